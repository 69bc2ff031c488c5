// Stands in for the backend's database: the in-memory data of the backend stand-in, seeded from
// stubs/seed.json (one top-level section per kind of row), plus sessions, SMS and image codes and
// uploaded files.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

    private static final SecureRandom random = new SecureRandom();

    private JsonObject data;
    /** php_token -> user id, chat_token -> user id, user id -> auth data of the user's session. */
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, JsonObject> auths = new HashMap<>();
    private final Map<String, Long> chatSessions = new HashMap<>();
    /** Tokens of a login that still waits for an SMS code (12015) or a phone to bind (20001). */
    private final Map<String, Long> pending = new HashMap<>();
    /** Last SMS code sent to each mobile, and the image code of each captcha session key. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    /** Uploaded files by their path on the web host. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    Store() {
        reset();
    }

    /** Back to the seed, with no sessions, codes or uploads. */
    public synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/seed.json")) {
            // "${WEB}" in the seed is the web host, so image URLs follow the config.
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${WEB}", Backend.url(Backend.WEB, ""));
            data = JsonParser.parseString(seed).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        auths.clear();
        chatSessions.clear();
        pending.clear();
        smsCodes.clear();
        imageCodes.clear();
        uploads.clear();
    }

    /** The rows of a section, made empty if the seed has none. */
    public synchronized JsonArray rows(String section) {
        if (!data.has(section)) {
            data.add(section, new JsonArray());
        }
        return data.getAsJsonArray(section);
    }

    public synchronized List<JsonObject> list(String section, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows(section)) {
            if (filter.test(row.getAsJsonObject())) {
                list.add(row.getAsJsonObject());
            }
        }
        return list;
    }

    /** The first row whose key has the value (compared as text), or null. */
    public synchronized JsonObject find(String section, String key, Object value) {
        List<JsonObject> found = list(section, row -> text(row, key).equals(String.valueOf(value)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row, giving it the next id under idKey when it has none. */
    public synchronized JsonObject insert(String section, String idKey, JsonObject row) {
        if (!row.has(idKey)) {
            long max = 0;
            for (JsonElement r : rows(section)) {
                max = Math.max(max, r.getAsJsonObject().has(idKey) ? r.getAsJsonObject().get(idKey).getAsLong() : 0);
            }
            row.addProperty(idKey, max + 1);
        }
        rows(section).add(row);
        return row;
    }

    public synchronized boolean remove(String section, JsonObject row) {
        return rows(section).remove(row);
    }

    /** A field as text, "" when absent or null. */
    public static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public JsonObject user(long userId) {
        return find("users", "user_id", userId);
    }

    /** A user by mobile or user name. */
    public synchronized JsonObject userByAccount(String account) {
        JsonObject user = find("users", "mobile", account);
        return user != null || account.isEmpty() ? user : find("users", "user_name", account);
    }

    /**
     * Starts a session for the user: the auth reply data the app keeps (user_id, mobile, php_token,
     * chat_token, yyg_token). An earlier session of the user ends.
     */
    public synchronized JsonObject login(long userId) {
        sessions.values().removeIf(id -> id == userId);
        chatSessions.values().removeIf(id -> id == userId);
        String phpToken = newToken();
        String chatToken = newToken();
        sessions.put(phpToken, userId);
        chatSessions.put(chatToken, userId);
        JsonObject auth = new JsonObject();
        auth.addProperty("user_id", userId);
        auth.addProperty("mobile", text(user(userId), "mobile"));
        auth.addProperty("php_token", phpToken);
        auth.addProperty("chat_token", chatToken);
        auth.addProperty("yyg_token", Backend.md5(phpToken + userId));
        auths.put(userId, auth);
        return auth;
    }

    /** The auth data of the user's running session with the mobile as it is now. */
    public synchronized JsonObject auth(long userId) {
        JsonObject auth = auths.get(userId).deepCopy();
        auth.addProperty("mobile", text(user(userId), "mobile"));
        return auth;
    }

    public synchronized Long userOfToken(String phpToken) {
        return phpToken == null ? null : sessions.get(phpToken);
    }

    /** The user a chat_token was issued to, for the IM stand-in; null if none. */
    public synchronized Long userOfChatToken(String chatToken) {
        return chatToken == null ? null : chatSessions.get(chatToken);
    }

    synchronized String pend(long userId) {
        String token = newToken();
        pending.put(token, userId);
        return token;
    }

    /** The user a pending token was given to, which is used up. */
    synchronized Long takePending(String token) {
        return token == null ? null : pending.remove(token);
    }

    synchronized Long peekPending(String token) {
        return token == null ? null : pending.get(token);
    }

    synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last SMS code "sent" to a mobile, for tests; null if none. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Whether the code is the last one sent to the mobile; a matched code is used up. */
    synchronized boolean takeSms(String mobile, String code) {
        boolean ok = mobile != null && code != null && code.equals(smsCodes.get(mobile));
        if (ok) {
            smsCodes.remove(mobile);
        }
        return ok;
    }

    synchronized String newCaptcha() {
        String key = newToken();
        imageCodes.put(key, String.format("%04d", random.nextInt(10000)));
        return key;
    }

    /** The code an image captcha shows, for tests; null if none. */
    public synchronized String imageCode(String sessionKey) {
        return sessionKey == null ? null : imageCodes.get(sessionKey);
    }

    public synchronized void putUpload(String path, byte[] bytes) {
        uploads.put(path, bytes);
    }

    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    private static String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }
}
