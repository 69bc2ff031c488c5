// Stands in for the IM servers (dispatch, login, message relay, groups, file store) that the
// native core libtorvavan of the com.torvavan client talks to; neither can be had. ImCore is the
// client side. Wire format: one JSON object per line, with "op" naming the request or reply.
package stubs.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * In-memory IM relay at TORVAVAN_DISPATCH_IP/PORT of /assets/config.properties. Messages to a user
 * who is not logged in are kept until that user asks for offline messages after the next login.
 */
public class ImRelay {
    private static boolean started;
    /** The relay this class loader started, for the backend's group joins. */
    private static ImRelay running;

    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<Long, Grp> groups = new HashMap<>();
    /** message id -> sender, for reports; message id -> base64 content of a picture */
    private final Map<Long, Long> senders = new HashMap<>();
    private final Map<Long, String> pictures = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private long nextMsgId = 1;
    private long nextGroupId = 1;

    private static class Account {
        long id;
        String nick = "";
        Conn conn;
        final Set<Long> friends = new LinkedHashSet<>();
        final List<JsonObject> offline = new ArrayList<>();
    }

    private static class Grp {
        long id;
        String name;
        long admin;
        final Set<Long> members = new LinkedHashSet<>();
    }

    private class Conn extends Thread {
        final Socket socket;
        PrintWriter out;
        long uid;

        Conn(Socket socket) {
            this.socket = socket;
            setDaemon(true);
        }

        synchronized void send(JsonObject o) {
            out.println(o);
        }

        @Override
        public void run() {
            try {
                out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    handle(this, JsonParser.parseString(line).getAsJsonObject());
                }
            } catch (IOException e) {
                // link gone
            }
            synchronized (ImRelay.this) {
                detach(this);
            }
        }
    }

    /**
     * Starts the relay once per class loader; when the port is already bound (a relay of another
     * Robolectric sandbox in this JVM) that one serves.
     */
    public static synchronized void start() {
        if (started) return;
        Properties config = new Properties();
        try (InputStream in = ImRelay.class.getResourceAsStream("/assets/config.properties")) {
            config.load(in);
            ServerSocket server = new ServerSocket(Integer.parseInt(config.getProperty("TORVAVAN_DISPATCH_PORT").trim()), 50,
                    InetAddress.getByName(config.getProperty("TORVAVAN_DISPATCH_IP").trim()));
            running = new ImRelay();
            running.listen(server);
        } catch (BindException e) {
            // already served
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /**
     * The backend's side of a fight's or team's chat group: the group is made with its owner on
     * first use, and the user joins it and is told so as after an invitation.
     */
    public static void joinGroup(long gid, String name, long owner, long uid) {
        ImRelay relay = running;
        if (relay == null) return;
        synchronized (relay) {
            Grp g = relay.groups.get(gid);
            if (g == null) {
                g = new Grp();
                g.id = gid;
                g.name = name;
                g.admin = owner;
                g.members.add(owner);
                relay.groups.put(gid, g);
            }
            if (g.members.add(uid)) {
                long now = System.currentTimeMillis() / 1000;
                relay.toMembers(g, uid, obj("userJoin", "group", relay.group(g), "uid", uid, "time", now));
                relay.deliver(uid, obj("invited", "group", relay.group(g), "admin", owner, "uid", uid, "time", now), false);
            }
        }
    }

    /**
     * The forum's side of a comment: the user whose post or comment was answered is told, if
     * logged in (the client's friends-news notify).
     */
    public static void friendsNews(long uid, long newsId, int type, int count) {
        ImRelay relay = running;
        if (relay == null) return;
        synchronized (relay) {
            relay.deliver(uid, obj("news", "uid", uid, "newsId", newsId, "type", type, "count", count), false);
        }
    }

    private void listen(final ServerSocket server) {
        Thread t = new Thread(() -> {
            try {
                while (true) new Conn(server.accept()).start();
            } catch (IOException e) {
                // closed
            }
        }, "im-relay");
        t.setDaemon(true);
        t.start();
    }

    private Account account(long uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            a = new Account();
            a.id = uid;
            accounts.put(uid, a);
        }
        return a;
    }

    private void detach(Conn c) {
        if (c.uid != 0 && account(c.uid).conn == c) account(c.uid).conn = null;
        c.uid = 0;
    }

    static JsonObject obj(String op, Object... kv) {
        JsonObject o = new JsonObject();
        if (op != null) o.addProperty("op", op);
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private JsonObject user(long uid) {
        return obj(null, "id", uid, "nick", account(uid).nick);
    }

    private JsonObject group(Grp g) {
        JsonArray users = new JsonArray();
        for (long m : g.members) users.add(user(m));
        return obj(null, "id", g.id, "name", g.name, "admin", g.admin, "users", users);
    }

    private static long[] ids(JsonObject req) {
        JsonArray a = req.has("ids") ? req.getAsJsonArray("ids") : new JsonArray();
        long[] ids = new long[a.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = a.get(i).getAsLong();
        return ids;
    }

    /** Sends to a logged-in user; a message (keep) waits for the next login otherwise. */
    private void deliver(long uid, JsonObject o, boolean keep) {
        Account a = account(uid);
        if (a.conn != null) a.conn.send(o);
        else if (keep) a.offline.add(o);
    }

    private void toMembers(Grp g, long except, JsonObject o) {
        for (long m : g.members) if (m != except) deliver(m, o, false);
    }

    private synchronized void handle(Conn c, JsonObject req) {
        String op = req.get("op").getAsString();
        long now = System.currentTimeMillis() / 1000;
        if (op.equals("login")) {
            long uid = req.get("uid").getAsLong();
            String token = req.has("token") ? req.get("token").getAsString() : "";
            if (uid == 0 || token.isEmpty()) {
                c.send(obj("login", "result", 606));
                return;
            }
            detach(c);
            Account a = account(uid);
            if (a.conn != null) {
                a.conn.send(obj("kick"));
                a.conn.uid = 0;
            }
            a.conn = c;
            c.uid = uid;
            c.send(obj("login", "result", 0, "user", user(uid)));
            return;
        }
        if (c.uid == 0) return;
        Account me = account(c.uid);
        long gid = req.has("gid") ? req.get("gid").getAsLong() : 0;
        Grp g = groups.get(gid);
        switch (op) {
            case "logout":
                detach(c);
                break;
            case "friends": {
                JsonArray users = new JsonArray();
                for (long f : me.friends) users.add(user(f));
                c.send(obj("friends", "users", users));
                break;
            }
            case "addFriend":
            case "delFriend": {
                long id = req.get("id").getAsLong();
                boolean add = op.equals("addFriend");
                int result = id != me.id && (add ? me.friends.add(id) : me.friends.remove(id)) ? 0 : 1;
                if (result == 0) {
                    if (add) account(id).friends.add(me.id);
                    else account(id).friends.remove(me.id);
                }
                c.send(obj(op, "result", result, "id", id));
                break;
            }
            case "users": {
                JsonArray users = new JsonArray();
                for (long id : ids(req)) users.add(user(id));
                c.send(obj("users", "seq", req.get("seq").getAsLong(), "users", users));
                break;
            }
            case "groups": {
                JsonArray list = new JsonArray();
                for (Grp each : groups.values()) if (each.members.contains(me.id)) list.add(group(each));
                c.send(obj("groups", "groups", list));
                break;
            }
            case "groupInfo":
                for (long id : ids(req)) {
                    if (groups.containsKey(id)) c.send(obj("groupInfo", "group", group(groups.get(id))));
                }
                break;
            case "createGroup": {
                g = new Grp();
                g.id = nextGroupId++;
                g.name = req.get("name").getAsString();
                g.admin = me.id;
                g.members.add(me.id);
                for (long id : ids(req)) g.members.add(id);
                groups.put(g.id, g);
                c.send(obj("createGroup", "result", 0, "gid", g.id));
                toMembers(g, 0, obj("groupCreated", "group", group(g), "admin", me.id));
                break;
            }
            case "join": {
                long[] invited = ids(req);
                // joining oneself, or inviting others as a member
                int result = g == null ? 1000 : invited.length > 0 && !g.members.contains(me.id) ? 1004 : 0;
                if (result == 0) {
                    if (invited.length == 0) {
                        if (req.has("nick")) me.nick = req.get("nick").getAsString();
                        invited = new long[]{me.id};
                    }
                    for (long id : invited) {
                        if (!g.members.add(id)) continue;
                        JsonObject joined = obj("userJoin", "group", group(g), "uid", id, "time", now);
                        toMembers(g, id, joined);
                        if (id != me.id) deliver(id, obj("invited", "group", group(g), "admin", me.id, "uid", id, "time", now), false);
                    }
                }
                c.send(obj("join", "result", result, "gid", gid, "group", g == null ? null : group(g)));
                break;
            }
            case "exit": {
                int result = g != null && g.members.remove(me.id) ? 0 : 1004;
                c.send(obj("exit", "result", result, "gid", gid));
                if (result == 0) toMembers(g, 0, obj("userExit", "group", group(g), "uid", me.id));
                break;
            }
            case "kick":
                if (g == null || g.admin != me.id) break;
                for (long id : ids(req)) {
                    if (id == me.id || !g.members.contains(id)) continue;
                    JsonObject kicked = obj("kicked", "group", group(g), "by", me.id, "uid", id, "time", now);
                    toMembers(g, 0, kicked);
                    g.members.remove(id);
                }
                break;
            case "msg": {
                long to = req.get("to").getAsLong();
                boolean toGroup = req.get("group").getAsBoolean();
                int result = !toGroup ? (to != 0 ? 0 : 800) : g == null ? 1000 : !g.members.contains(me.id) ? 1004 : 0;
                long id = result == 0 ? nextMsgId++ : 0;
                c.send(obj("ack", "result", result, "to", to, "group", toGroup, "msgId", id, "time", now,
                        "type", req.get("type"), "client", req.get("client"), "size", req.get("size")));
                if (result != 0) break;
                senders.put(id, me.id);
                if (req.has("data") && req.get("type").getAsInt() == 5) pictures.put(id, req.get("data").getAsString());
                JsonObject msg = req.deepCopy();
                msg.addProperty("op", "msg");
                msg.addProperty("msgId", id);
                msg.addProperty("from", me.id);
                msg.addProperty("time", now);
                if (toGroup) {
                    for (long m : g.members) if (m != me.id) deliver(m, msg, true);
                } else {
                    deliver(to, msg, true);
                }
                break;
            }
            case "offline": {
                boolean ofGroups = req.get("group").getAsBoolean();
                for (Iterator<JsonObject> it = me.offline.iterator(); it.hasNext(); ) {
                    JsonObject msg = it.next();
                    if (msg.get("group").getAsBoolean() == ofGroups) {
                        c.send(msg);
                        it.remove();
                    }
                }
                break;
            }
            case "report": {
                long msgId = req.get("msgId").getAsLong();
                Long sender = senders.get(msgId);
                boolean known = sender != null && sender == req.get("sender").getAsLong();
                if (known) reports.add(req);
                c.send(obj("report", "result", known ? 1 : 0, "msgId", msgId));
                break;
            }
            case "image": {
                String data = pictures.get(req.get("msgId").getAsLong());
                JsonObject reply = req.deepCopy();
                reply.addProperty("result", data != null ? 0 : 1);
                if (data != null) reply.addProperty("data", data);
                c.send(reply);
                break;
            }
            default:
                break;
        }
    }
}
