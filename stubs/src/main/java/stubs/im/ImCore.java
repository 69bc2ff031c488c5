// Stands in for the native core libtorvavan of the com.torvavan IM client (which can't be had):
// one ImCore per native App context. TorvavanShadows routes the client's native methods here.
package stubs.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the link to the ImRelay, and the logged-in user's friends, users and groups behind the
 * native handles that Owner, User and Group wrap. Replies and pushes arrive as the native side
 * delivers them: the reader thread queues the packet and calls App.onNotifyPacketEvent, App posts
 * to its handler, and nativeProcessPacketEvent there updates the lists and calls the Connect
 * callback. App.onConnect and App.onDisconnect are called from the link thread.
 */
public class ImCore {
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final List<String> KEY_WORDS = new CopyOnWriteArrayList<>();

    static class UserRec {
        long id;
        long handle;
        String nick = "";
        ImCore core;
    }

    static class GroupRec {
        long id;
        long handle;
        String name = "";
        final List<Long> members = new CopyOnWriteArrayList<>();
        ImCore core;
    }

    final long handle;
    final String savePath;
    private Object app;
    private Socket socket;
    private PrintWriter out;
    private String ip;
    private int port;
    private long seq;
    private final Queue<JsonObject> packets = new ConcurrentLinkedQueue<>();
    long ownerId;
    final Map<Long, UserRec> users = new ConcurrentHashMap<>();
    final List<Long> friends = new CopyOnWriteArrayList<>();
    final Map<Long, GroupRec> groups = Collections.synchronizedMap(new LinkedHashMap<Long, GroupRec>());

    ImCore(String savePath) {
        this.savePath = savePath == null ? "" : (savePath.endsWith("/") ? savePath : savePath + "/");
        handle = register(this);
    }

    static long register(Object o) {
        long h = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(h, o);
        return h;
    }

    static Object object(long handle) {
        return HANDLES.get(handle);
    }

    static void unregister(long handle) {
        HANDLES.remove(handle);
    }

    /** The object behind the mNativeContext handle of a com.torvavan wrapper. */
    static Object of(Object wrapper) {
        for (Class<?> c = wrapper.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("mNativeContext");
                f.setAccessible(true);
                return object(f.getLong(wrapper));
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** Calls a (protected) Java method of the client, as JNI would. */
    static Object call(Object target, String name, Object... args) {
        // Walks up from the target's class and takes the first declared method whose name and
        // argument count match. JNI instead resolves a method by its name and exact type
        // signature, so two overloads with the same number of parameters are not told apart here,
        // and which one runs depends on getDeclaredMethods order.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    static JsonArray ids(long[] ids, int count) {
        JsonArray a = new JsonArray();
        for (int i = 0; ids != null && i < count && i < ids.length; i++) a.add(ids[i]);
        return a;
    }

    // ---- link ----

    synchronized boolean connect(Object app, String ip, int port) {
        this.app = app;
        this.ip = ip;
        this.port = port;
        if (socket == null) {
            final Socket s = new Socket();
            socket = s;
            Thread t = new Thread(() -> link(s), "torvavan-link");
            t.setDaemon(true);
            t.start();
        }
        return true;
    }

    synchronized void restore() {
        if (socket == null && ip != null) connect(app, ip, port);
    }

    private void link(Socket s) {
        BufferedReader in;
        try {
            s.connect(new InetSocketAddress(ip, port), 5000);
            in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            synchronized (this) {
                out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            }
        } catch (IOException e) {
            synchronized (this) {
                if (socket == s) socket = null;
            }
            call(app, "onConnect", 1, handle);
            return;
        }
        call(app, "onConnect", 0, handle);
        try {
            String line;
            while ((line = in.readLine()) != null) {
                packets.add(JsonParser.parseString(line).getAsJsonObject());
                call(app, "onNotifyPacketEvent", 0);
            }
        } catch (IOException e) {
            // link dropped
        }
        if (close(s)) call(app, "onDisconnect", 2, handle);
    }

    /** Closes s if it is still the link; false when it was closed already. */
    private synchronized boolean close(Socket s) {
        if (socket != s) return false;
        socket = null;
        out = null;
        try {
            s.close();
        } catch (IOException e) {
            // closed anyway
        }
        return true;
    }

    void disconnect() {
        Socket s = socket;
        if (s != null && close(s)) call(app, "onDisconnect", 2, handle);
    }

    void release() {
        Socket s = socket;
        if (s != null) close(s);
        for (UserRec u : users.values()) unregister(u.handle);
        for (GroupRec g : groups.values()) unregister(g.handle);
        unregister(handle);
    }

    /** Sends one request; false when there is no link. */
    synchronized boolean send(String op, Object... kv) {
        if (out == null) return false;
        out.println(ImRelay.obj(op, kv));
        return !out.checkError();
    }

    synchronized long nextSeq() {
        return ++seq;
    }

    /** Sends a file as a message; false when it can't be read. */
    boolean sendFile(long to, boolean group, int type, String path, int playtime, long client) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return false;
        }
        return send("msg", "to", to, "gid", group ? to : 0, "group", group, "type", type, "client", client, "file", new File(path).getName(),
                "size", data.length, "playtime", playtime, "data", Base64.getEncoder().encodeToString(data));
    }

    // ---- the lists behind Owner, User and Group ----

    UserRec user(long id) {
        UserRec u = users.get(id);
        if (u == null) {
            u = new UserRec();
            u.id = id;
            u.core = this;
            u.handle = register(u);
            users.put(id, u);
        }
        return u;
    }

    private UserRec user(JsonObject o) {
        UserRec u = user(o.get("id").getAsLong());
        u.nick = o.get("nick").getAsString();
        return u;
    }

    private GroupRec group(JsonObject o) {
        long id = o.get("id").getAsLong();
        GroupRec g = groups.get(id);
        if (g == null) {
            g = new GroupRec();
            g.id = id;
            g.core = this;
            g.handle = register(g);
            groups.put(id, g);
        }
        g.name = o.get("name").getAsString();
        List<Long> members = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("users")) members.add(user(e.getAsJsonObject()).id);
        g.members.clear();
        g.members.addAll(members);
        return g;
    }

    private void dropGroup(long gid) {
        GroupRec g = groups.remove(gid);
        if (g != null) unregister(g.handle);
    }

    private String save(String dir, String name, String base64) throws IOException {
        File f = new File(savePath + dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Base64.getDecoder().decode(base64));
        return f.getPath();
    }

    // ---- packets ----

    /** nativeProcessPacketEvent: runs on the App's handler thread. */
    void process() {
        JsonObject p;
        while ((p = packets.poll()) != null) {
            Object connect = app == null ? null : call(app, "getConnect");
            if (connect != null) {
                try {
                    dispatch(connect, p);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static int i(JsonObject p, String k) {
        return p.has(k) ? p.get(k).getAsInt() : 0;
    }

    private static long l(JsonObject p, String k) {
        return p.has(k) ? p.get(k).getAsLong() : 0;
    }

    private static String s(JsonObject p, String k) {
        return p.has(k) ? p.get(k).getAsString() : "";
    }

    private void dispatch(Object c, JsonObject p) throws IOException {
        long gid = p.has("group") && p.get("group").isJsonObject() ? group(p.getAsJsonObject("group")).id : l(p, "gid");
        switch (s(p, "op")) {
            case "login": {
                int result = i(p, "result");
                long owner = 0;
                if (result == 0) {
                    UserRec u = user(p.getAsJsonObject("user"));
                    ownerId = u.id;
                    owner = u.handle;
                }
                call(c, "onLogin", result, owner);
                break;
            }
            case "kick":
                call(c, "onKickOut");
                disconnect();
                break;
            case "friends":
                friends.clear();
                for (JsonElement e : p.getAsJsonArray("users")) friends.add(user(e.getAsJsonObject()).id);
                call(c, "onGetFriendList", 1);
                break;
            case "addFriend":
            case "delFriend":
                if (i(p, "result") == 0) {
                    if (p.get("op").getAsString().equals("addFriend")) friends.add(l(p, "id"));
                    else friends.remove(Long.valueOf(l(p, "id")));
                }
                call(c, p.get("op").getAsString().equals("addFriend") ? "onAddFriend" : "onDelFriend", i(p, "result"), l(p, "id"));
                break;
            case "users":
                for (JsonElement e : p.getAsJsonArray("users")) {
                    call(c, "onGetUserInfo", 0, l(p, "seq"), user(e.getAsJsonObject()).id);
                }
                break;
            case "groups":
                for (Long id : new ArrayList<>(groups.keySet())) dropGroup(id);
                for (JsonElement e : p.getAsJsonArray("groups")) group(e.getAsJsonObject());
                call(c, "onGetGroupList", 1);
                break;
            case "groupInfo":
                call(c, "onGetGroupUserInfo", gid);
                break;
            case "createGroup":
                call(c, "onCreateGroup", i(p, "result"), gid, false);
                break;
            case "groupCreated":
                call(c, "onNotifyCreateGroup", gid, l(p, "admin"));
                break;
            case "join":
                call(c, "onJoinGroup", i(p, "result"), gid, false);
                break;
            case "invited":
                call(c, "onNotifyGroupInvited", gid, l(p, "admin"), l(p, "uid"), l(p, "time"));
                break;
            case "userJoin":
                call(c, "onNotifyGroupUserJoin", gid, l(p, "uid"), l(p, "time"));
                break;
            case "exit":
                if (i(p, "result") == 0) dropGroup(gid);
                call(c, "onExitGroup", i(p, "result"), gid);
                break;
            case "userExit":
                call(c, "onNotifyGroupUserExit", gid, l(p, "uid"));
                break;
            case "kicked":
                if (l(p, "uid") == ownerId) dropGroup(gid);
                else groups.get(gid).members.remove(Long.valueOf(l(p, "uid")));
                call(c, "onNotifyGroupKickouted", gid, l(p, "by"), l(p, "uid"), l(p, "time"));
                break;
            case "ack": {
                short type = (short) i(p, "type");
                if (type == 5) call(c, "onUploadProgress", l(p, "to"), l(p, "client"), i(p, "size"), i(p, "size"));
                call(c, p.get("group").getAsBoolean() ? "onGroupSendMsg" : "onSendMsg",
                        i(p, "result"), l(p, "to"), l(p, "msgId"), l(p, "time"), type, l(p, "client"));
                break;
            }
            case "msg":
                receive(c, p);
                break;
            case "news":
                call(c, "onNotifyFriendsNewsUpdate", l(p, "uid"), l(p, "newsId"), i(p, "type"), i(p, "count"));
                break;
            case "report":
                call(c, "onReportUserMsg", i(p, "result"), l(p, "msgId"));
                break;
            case "image": {
                int result = i(p, "result");
                String path = result == 0 ? save(".msgpic/.larger/", new File(s(p, "name")).getName(), s(p, "data")) : "";
                call(c, "onDownloadImage", result, l(p, "a"), l(p, "msgId"), l(p, "b"), i(p, "type"), path);
                break;
            }
            default:
                break;
        }
    }

    private void receive(Object c, JsonObject p) throws IOException {
        boolean group = p.get("group").getAsBoolean();
        long id = l(p, "msgId"), from = l(p, "from"), to = l(p, "to"), time = l(p, "time");
        short type = (short) i(p, "type");
        String text = s(p, "text");
        // As Connect's callbacks take them and the app reads them: the sender (after the group)
        // first, then the message id; a custom message's type where a text has its expiry.
        if (type == 5) {
            // the picture's name under .msgpic/.middle/ of the save path, where the app looks
            String name = new File(save(".msgpic/.middle/", s(p, "file"), s(p, "data"))).getName();
            if (group) call(c, "onNotifyGroupRecvFile", 0, to, from, id, time, (short) 0, type, i(p, "size"), s(p, "file"), name);
            else call(c, "onNotifyRecvFile", 0, from, id, time, (short) 0, type, i(p, "size"), s(p, "file"), name);
        } else if (type == 4) {
            String path = save(".voice/", id + ".vce", s(p, "data"));
            if (group) call(c, "onNotifyGroupRecvStream", to, from, id, 4, i(p, "playtime"), time, path);
            else call(c, "onNotifyRecvSound", from, id, time, i(p, "playtime"), path);
        } else if (type == 255) {
            call(c, "onNotifyRecvCustom", from, id, time, type, (short) i(p, "format"), text.length(), text);
        } else if (group) {
            call(c, "onNotifyGroupRecvText", to, from, id, time, (short) 0, type, text.length(), text);
        } else {
            call(c, "onNotifyRecvText", from, id, time, (short) 0, type, text.length(), text);
        }
    }

    // ---- keyword filter (static in the native core) ----

    static boolean initKeyWords(String path) {
        List<String> words = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) words.add(line.trim().toLowerCase(Locale.ROOT));
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
        KEY_WORDS.clear();
        KEY_WORDS.addAll(words);
        return true;
    }

    static boolean isNeedFilter(String src) {
        if (src == null) return false;
        String lower = src.toLowerCase(Locale.ROOT);
        for (String w : KEY_WORDS) if (lower.contains(w)) return true;
        return false;
    }

    static String filterKeyWord(String msg) {
        if (msg == null) return null;
        StringBuilder b = new StringBuilder(msg);
        String lower = msg.toLowerCase(Locale.ROOT);
        for (String w : KEY_WORDS) {
            for (int at = lower.indexOf(w); at >= 0; at = lower.indexOf(w, at + 1)) {
                for (int k = at; k < at + w.length() && k < b.length(); k++) b.setCharAt(k, '*');
            }
        }
        return b.toString();
    }
}
