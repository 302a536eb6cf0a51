package com.ralnetra.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend: the in-memory state, seeded from the seed file (riders, shops, config and
 * lists). Handlers run one at a time (BackendServer locks on the store), so plain maps do.
 */
public final class Store {
    /** The whole seed as loaded; lists not modelled yet are read straight from it. */
    public final JSONObject seed;
    public final Map<String, JSONObject> riders = new LinkedHashMap<>();
    public final List<JSONObject> shops = new ArrayList<>();
    /** Orders saved by the app, oldest first (ReceivingOrderBean-shaped; EntryEndpoints' comment lists the fields). */
    public final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> code issued, not yet used
    private final Map<String, String> lastCodes = new HashMap<>(); // mobile -> last code issued, used or not
    private final Map<String, String> tokens = new HashMap<>(); // token -> rider id
    private final SecureRandom random = new SecureRandom();

    private Store(JSONObject seed) {
        this.seed = seed;
        for (Object r : seed.getJSONArray("riders")) riders.put(((JSONObject) r).getString("id"), (JSONObject) r);
        for (Object s : seed.getJSONArray("shops")) shops.add((JSONObject) s);
    }

    static Store load(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            throw new IOException("stand-in seed not found: " + file.toAbsolutePath()
                    + " (run from the project root or pass -Dstandin.seed=<file>)");
        }
        return new Store(JSON.parseObject(Files.readString(file, StandardCharsets.UTF_8), Feature.OrderedField));
    }

    public JSONObject riderByMobile(String mobile) {
        return riders.values().stream().filter(r -> mobile.equals(r.getString("mobile"))).findFirst().orElse(null);
    }

    public JSONObject riderByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : riders.get(id);
    }

    /** A random 4-digit code for the mobile; it replaces any earlier one. */
    public String issueSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        lastCodes.put(mobile, code);
        return code;
    }

    public String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Uses up the mobile's code if it matches. */
    public boolean takeSmsCode(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile) != null;
    }

    public String issueToken(String riderId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, riderId);
        return token;
    }

    public void dropToken(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The shops whose "riders" list holds the rider. */
    public List<JSONObject> shopsOf(String riderId) {
        return shops.stream().filter(s -> s.getJSONArray("riders").contains(riderId)).toList();
    }

    /** A seed list by key ([] when absent). */
    public JSONArray list(String key) {
        JSONArray a = seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** A seed object by key ({} when absent). */
    public JSONObject object(String key) {
        JSONObject o = seed.getJSONObject(key);
        return o == null ? new JSONObject() : o;
    }
}
