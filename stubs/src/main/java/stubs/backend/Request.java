// Stands in for the backend's request handling: one parsed request to the backend stand-in
// (query, form, multipart or raw body) and the user its php_token names.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Request {

    public final String method;
    public final String path;
    /** Query, form and multipart text fields. */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart files by field name, and their file names. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileNames = new HashMap<>();
    public final byte[] body;
    private final String contentType;
    private final Store store;

    Request(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type.toLowerCase();
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        parseQuery(exchange.getRequestURI().getRawQuery());
        if (isForm()) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    public boolean isForm() {
        return contentType.startsWith("application/x-www-form-urlencoded");
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(name, content);
                fileNames.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public String str(String key) {
        return params.get(key);
    }

    public String str(String key, String fallback) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public long number(String key, long fallback) {
        try {
            return Long.parseLong(str(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int integer(String key, int fallback) {
        return (int) number(key, fallback);
    }

    /** The page asked for, from 1. */
    public int page() {
        return Math.max(1, integer("page", 1));
    }

    /** Rows per page ("size" or "page_size"), 20 if not given. */
    public int size() {
        return Math.max(1, integer("size", integer("page_size", 20)));
    }

    /** The user whose php_token and user_id the request carries, or null. */
    public JsonObject user() {
        Long userId = store.userOfToken(str("php_token"));
        return userId != null && userId == number("user_id", -1) ? store.user(userId) : null;
    }

    /** The logged-in user; otherwise the reply is status 999. */
    public JsonObject login() {
        JsonObject user = user();
        if (user == null) {
            throw new Backend.Fail(Backend.LOGIN_REQUIRED, "please log in");
        }
        return user;
    }

    /** The logged-in user with a bound phone; a user without one gets status 20023. */
    public JsonObject boundUser() {
        JsonObject user = login();
        if (Store.text(user, "mobile").isEmpty()) {
            throw new Backend.Fail(Backend.SESSION_INVALID, "please bind a phone first");
        }
        return user;
    }
}
