package com.ralnetra.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in backend: customers' points and their write-off (CreditVerificationActivity,
 * DuiHuanJiFenActivity; beans UserJiFenResp, CreditVerificationInfoReq, CreditVerificationInfo),
 * and the app-update download (DownloadApkService): an STS token and an OSS-compatible object
 * download (path style, http://host:port/bucket/key, the form the OSS SDK uses for an IP endpoint).
 * Customers come from the seed's "points" key; write-offs live in memory.
 */
final class MiscEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer server) {
        Store store = server.store();
        JSONArray customers = store.object("points").getJSONArray("customers");
        List<JSONObject> writeOffs = new ArrayList<>(); // newest first

        // UserJiFenResp {username, value} of the customer with this mobile.
        server.riderRoute("GET", "/api/user/point/mobile/{mobile}", call -> {
            String mobile = call.pathVar("mobile").trim();
            if (!mobile.matches("1\\d{10}")) throw new ApiError(ApiError.BAD_MOBILE, "手机号格式不正确");
            JSONObject c = customer(customers, "mobile", mobile);
            if (c == null) throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册用户");
            JSONObject o = new JSONObject(true);
            o.put("username", c.getString("username"));
            o.put("value", c.getIntValue("value"));
            return o;
        });

        // Body CreditVerificationInfoReq {username, value, gift}: the customer's balance falls by value.
        server.riderRoute("POST", "/api/user/point/write-off", call -> {
            JSONObject c = customer(customers, "username", call.bodyString("username"));
            if (c == null) throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            int value = call.body().getIntValue("value");
            if (value <= 0) throw new ApiError(ApiError.BAD_REQUEST, "请输入核销积分");
            if (value > c.getIntValue("value")) throw new ApiError(ApiError.BAD_REQUEST, "用户剩余积分不足");
            if (call.bodyString("gift").isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "请输入兑换礼品");
            c.put("value", c.getIntValue("value") - value);
            JSONObject record = new JSONObject(true); // CreditVerificationInfo
            record.put("nickname", c.getString("username"));
            record.put("value", value);
            record.put("gift", call.bodyString("gift"));
            record.put("riderName", call.rider().getString("name"));
            record.put("createDate", LocalDateTime.now().format(TIME));
            record.put("riderId", call.riderId());
            writeOffs.add(0, record);
            return null;
        });

        // The signed-in rider's write-offs, newest first: a plain list of CreditVerificationInfo.
        server.riderRoute("GET", "/api/user/point/write-off/page", call -> {
            int page = Math.max(1, call.queryInt("page", 1)), limit = Math.max(1, call.queryInt("limit", 20));
            List<JSONObject> mine = writeOffs.stream().filter(r -> call.riderId().equals(r.getString("riderId"))).toList();
            JSONArray rows = new JSONArray();
            for (JSONObject r : mine.subList(Math.min(mine.size(), (page - 1) * limit), Math.min(mine.size(), page * limit))) {
                JSONObject row = new JSONObject(true);
                for (String f : new String[]{"nickname", "value", "gift", "riderName", "createDate"}) row.put(f, r.get(f));
                rows.add(row);
            }
            return rows;
        });

        // STS credentials for the OSS download; data is the StsTokenBean as JSON text, as the app parses it.
        server.riderRoute("GET", "/api/oss/sts-token", call -> {
            JSONObject sts = new JSONObject(true);
            sts.put("accessKeyId", "STS.standin");
            sts.put("accessKeySecret", UUID.randomUUID().toString());
            sts.put("securityToken", UUID.randomUUID().toString());
            return sts.toJSONString();
        });

        // OSS GetObject on its own loopback port (the SDK reads its headers by their lower-case
        // names, which the JDK server would capitalise): "oss.endpoint" is its address.
        JSONObject oss = store.object("oss");
        oss.put("endpoint", startOss(store, oss, Map.of(oss.getString("key"), archive(oss.getString("note")))));
    }

    private static JSONObject customer(JSONArray customers, String field, String value) {
        for (Object c : customers) if (value.equals(((JSONObject) c).getString(field))) return (JSONObject) c;
        return null;
    }

    /**
     * Serves GET /bucket/key, path style as the SDK asks an IP endpoint: the object's bytes with the
     * CRC-64 header the SDK checks, counted under "downloads". The update package is a plain
     * archive, not an APK signed as the app: the app must refuse it. The accepting thread is a
     * daemon that ends with the JVM (BackendServer.stop leaves it running).
     */
    private static String startOss(Store store, JSONObject oss, Map<String, byte[]> objects) {
        ServerSocket socket;
        try {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                    String[] request = String.valueOf(in.readLine()).split(" ");
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        // the request headers (signature, STS token) are not checked
                    }
                    String prefix = "/" + oss.getString("bucket") + "/";
                    byte[] bytes = request.length > 1 && "GET".equals(request[0]) && request[1].startsWith(prefix)
                            ? objects.get(request[1].substring(prefix.length())) : null;
                    String head;
                    if (bytes == null) {
                        bytes = "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8);
                        head = "HTTP/1.1 404 Not Found\r\ncontent-type: application/xml\r\n";
                    } else {
                        synchronized (store) {
                            oss.put("downloads", oss.getIntValue("downloads") + 1);
                        }
                        head = "HTTP/1.1 200 OK\r\ncontent-type: application/vnd.android.package-archive\r\n"
                                + "x-oss-hash-crc64ecma: " + Long.toUnsignedString(crc64(bytes)) + "\r\n";
                    }
                    head += "x-oss-request-id: " + UUID.randomUUID() + "\r\ncontent-length: " + bytes.length
                            + "\r\nconnection: close\r\n\r\n";
                    OutputStream out = s.getOutputStream();
                    out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    // a dropped connection: wait for the next
                }
            }
        }, "standin-oss");
        accept.setDaemon(true);
        accept.start();
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** A zip holding one text entry. */
    private static byte[] archive(String note) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(note.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** CRC-64/ECMA-182 as OSS computes it (reflected, all bits set at start and end). */
    private static long crc64(byte[] bytes) {
        long crc = ~0L;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }
}
