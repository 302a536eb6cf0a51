package com.ralnetra.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the bank-payment part's services (com.garlevel), written from its callers; billing
 * services, so nothing is ever paid.
 *
 * The pay gateway: HTTPS (the part only speaks https to it) on 127.0.0.1, started by the first
 * {@link #address()} call; the part finds it with -Dgarlevel.gateway=&lt;address()&gt;. Its TLS key
 * and certificate are made by keytool at start, and this JVM is set to trust that certificate (as
 * a device trusts the real gateway's). Requests are POST .../&lt;transcode&gt; with the part's signed and
 * RSA/AES-encrypted envelope; the stand-in holds no key to open it or check its signature, so it
 * answers from its one pending order: ebankPayInit the order (paid at CCB), ebankPayProcess the
 * CCB SDK's parameters, ebankPayBillQuery unpaid (LE1001), bankcardquery the user's card,
 * bankcardunbind done. GET / answers "ok" (the part's route probe).
 *
 * The IP service: POST /iprouter/route on the backend server (-Dgarlevel.ipService=
 * http://127.0.0.1:&lt;port&gt;/iprouter/route). It holds no key to sign route data, so its answer
 * carries no signature and the part leaves its routes as they are.
 */
public final class GatewayEndpoints {
    private static final char[] PASSWORD = "standin".toCharArray();
    private static final Map<String, String> received = new ConcurrentHashMap<>();
    private static HttpsServer gateway;

    private GatewayEndpoints() {
    }

    static void register(BackendServer server) {
        server.openRoute("POST", "/iprouter/route", call -> {
            JSONObject data = new JSONObject(true);
            data.put("preferedIp", gateway == null ? "" : "127.0.0.1:" + gateway.getAddress().getPort());
            data.put("ipList", "");
            JSONObject answer = new JSONObject(true);
            answer.put("code", "ok");
            answer.put("sign", "");
            answer.put("data", data);
            return new BackendServer.Raw("application/json;charset=UTF-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The gateway's address (ip:port), started on the first call. */
    public static synchronized String address() {
        if (gateway == null) {
            try {
                gateway = startGateway();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in gateway: " + e, e);
            }
        }
        return "127.0.0.1:" + gateway.getAddress().getPort();
    }

    /** The last request body the gateway got for the transcode, or null. */
    public static String lastRequest(String transcode) {
        return received.get(transcode);
    }

    private static HttpsServer startGateway() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-gateway");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", GatewayEndpoints::serve);
        server.start();
        return server;
    }

    /**
     * The gateway's key and certificate, made once per JVM (kept in the system property
     * standin.gateway.keys, so every gateway of this JVM has the certificate it trusts).
     */
    private static Path keys() throws Exception {
        String made = System.getProperty("standin.gateway.keys");
        if (made != null) return Paths.get(made);
        Path dir = Files.createTempDirectory("standin-gateway");
        Path keys = dir.resolve("gateway.p12");
        Path trust = dir.resolve("trust.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "7", "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool: " + out);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            keyStore.load(in, PASSWORD);
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("gateway", keyStore.getCertificate("gateway"));
        try (OutputStream os = Files.newOutputStream(trust)) {
            trustStore.store(os, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("standin.gateway.keys", keys.toString());
        return keys;
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            if ("GET".equals(ex.getRequestMethod())) {
                answer = "ok";
            } else {
                String transcode = path.substring(path.lastIndexOf('/') + 1);
                received.put(transcode, body);
                answer = answer(transcode).toJSONString();
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static JSONObject reply(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("ret_code", code);
        o.put("ret_msg", msg);
        return o;
    }

    private static JSONObject answer(String transcode) {
        switch (transcode) {
            case "ebankPayInit": {
                JSONObject o = reply("0000", "交易成功");
                o.put("oid_partner", "201800000001");
                o.put("user_id", "rider-13812340001");
                o.put("no_order", "XBL202400000001");
                o.put("money_order", "100.00");
                o.put("bank_code", "01050000");
                o.put("return_url", "https://www.example/pay/return");
                return o;
            }
            case "ebankPayProcess": {
                JSONObject params = new JSONObject(true);
                params.put("ORDERID", "XBL202400000001");
                params.put("PAYMENT", "100.00");
                params.put("epccGwMsg", "");
                JSONObject o = reply("0000", "交易成功");
                o.put("result_type", "3");
                o.put("pay_url", "https://bank.example/ccb/pay");
                o.put("pay_params", params);
                return o;
            }
            case "ebankPayBillQuery": {
                JSONObject o = reply("LE1001", "订单未支付");
                o.put("no_order", "XBL202400000001");
                o.put("money_order", "100.00");
                return o;
            }
            case "bankcardquery": {
                JSONObject card = new JSONObject(true);
                card.put("cardno", "621700******0001");
                card.put("bankname", "建设银行储蓄卡(0001)");
                card.put("cardtype", "2");
                card.put("bankcode", "01050000");
                card.put("cardlength", "19");
                card.put("cardname", "龙卡储蓄卡");
                card.put("fill_element_flag", "0");
                card.put("agreementList", new JSONArray());
                JSONObject o = reply("0000", "交易成功");
                o.put("flag_cert_vali", "1");
                o.put("cardList", new JSONArray().fluentAdd(card));
                return o;
            }
            case "bankcardunbind":
                return reply("0000", "解绑成功");
            default:
                return reply("LE9999", "交易不存在: " + transcode);
        }
    }
}
