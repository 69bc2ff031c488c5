// Stands in for the JNI side of the native core libtorvavan (which can't be had): Robolectric
// shadows for the native methods of the com.torvavan client that the app reaches, registered in
// robolectric.properties with com.torvavan instrumented (Robolectric turns its
// System.loadLibrary into a no-op). Natives not shadowed here keep Robolectric's default result.
package stubs.im;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TorvavanShadows {

    private static ImCore core(Object wrapper) {
        Object o = ImCore.of(wrapper);
        return o instanceof ImCore ? (ImCore) o : null;
    }

    @Implements(className = "com.torvavan.app.App", isInAndroidSdk = false)
    public static class ShadowApp {
        @RealObject Object real;

        @Implementation
        protected static long nativeCreateApp(String path) {
            return new ImCore(path).handle;
        }

        @Implementation
        protected int nativeRelease() {
            core(real).release();
            return 0;
        }

        @Implementation
        protected void nativeProcessPacketEvent() {
            core(real).process();
        }

        @Implementation
        protected boolean nativeConnect(String ip, short port, String devInfo) {
            return core(real).connect(real, ip, port);
        }

        @Implementation
        protected void nativeDisconnect() {
            core(real).disconnect();
        }

        @Implementation
        protected void nativeRestoreConnect() {
            core(real).restore();
        }

        @Implementation
        protected long nativeGetAudioClass(int type, long id) {
            return ImCore.register(core(real));
        }

        @Implementation
        protected static boolean nativeInitKeyWords(String filepath) {
            return ImCore.initKeyWords(filepath);
        }

        @Implementation
        protected static boolean nativeIsNeedFilter(String src) {
            return ImCore.isNeedFilter(src);
        }

        @Implementation
        protected static String nativeFilterKeyWord(String msg) {
            return ImCore.filterKeyWord(msg);
        }
    }

    @Implements(className = "com.torvavan.connect.Connect", isInAndroidSdk = false)
    public static class ShadowConnect {
        @RealObject Object real;

        private boolean send(String op, Object... kv) {
            ImCore core = core(real);
            return core != null && core.send(op, kv);
        }

        private boolean sendFile(long to, boolean group, int type, String path, int playtime, long msgid) {
            ImCore core = core(real);
            return core != null && core.sendFile(to, group, type, path, playtime, msgid);
        }

        @Implementation
        protected boolean nativeLogin(long userID, String pwd, int regsource) {
            ImCore.call(real, "onSetLoginPacketInfo", userID);
            return send("login", "uid", userID, "token", pwd, "src", regsource);
        }

        @Implementation
        protected boolean nativeLogout() {
            return send("logout");
        }

        @Implementation
        protected boolean nativeGetFriendList() {
            return send("friends");
        }

        @Implementation
        protected boolean nativeAddFriend(long userid) {
            return send("addFriend", "id", userid);
        }

        @Implementation
        protected boolean nativeDelFriend(long userid) {
            return send("delFriend", "id", userid);
        }

        @Implementation
        protected boolean nativeGetUserInfo(long[] userIDs, int count) {
            ImCore core = core(real);
            return core != null && core.send("users", "seq", core.nextSeq(), "ids", ImCore.ids(userIDs, count));
        }

        @Implementation
        protected boolean nativeGetGroupList() {
            return send("groups");
        }

        @Implementation
        protected boolean nativeGetGroupInfo(long[] ids, int count) {
            return send("groupInfo", "ids", ImCore.ids(ids, count));
        }

        @Implementation
        protected boolean nativeCreateGroup(String name, long[] userids, int count) {
            return send("createGroup", "name", name, "ids", ImCore.ids(userids, count));
        }

        @Implementation
        protected boolean nativeJoinGroup(long gid, long[] userids, int count) {
            ImCore core = core(real);
            ImCore.UserRec me = core == null ? null : core.users.get(core.ownerId);
            return send("join", "gid", gid, "ids", ImCore.ids(userids, count), "nick", me == null ? null : me.nick);
        }

        @Implementation
        protected boolean nativeExitGroup(long gid) {
            return send("exit", "gid", gid);
        }

        @Implementation
        protected boolean nativeKickoutGroupMember(long gid, long[] userids, int count) {
            return send("kick", "gid", gid, "ids", ImCore.ids(userids, count));
        }

        @Implementation
        protected boolean nativeSendFriendTextMsg(long userid, String str, long msgid) {
            return send("msg", "to", userid, "group", false, "type", 1, "client", msgid, "text", str);
        }

        @Implementation
        protected boolean nativeSendFriendCustomMsg(long userid, short type, String msg, long msgid) {
            return send("msg", "to", userid, "group", false, "type", 255, "format", type, "client", msgid, "text", msg);
        }

        @Implementation
        protected boolean nativeSendFriendPictureMsg(long userid, String filename, long msgid) {
            return sendFile(userid, false, 5, filename, 0, msgid);
        }

        @Implementation
        protected boolean nativeSendFriendSoundMsg(long userid, String filename, int playtime, long msgid) {
            return sendFile(userid, false, 4, filename, playtime, msgid);
        }

        @Implementation
        protected boolean nativeSendGroupTextMsg(long groupid, String str, long msgid) {
            return send("msg", "to", groupid, "gid", groupid, "group", true, "type", 1, "client", msgid, "text", str);
        }

        @Implementation
        protected boolean nativeSendGroupPictureMsg(long groupid, String filename, long msgid) {
            return sendFile(groupid, true, 5, filename, 0, msgid);
        }

        @Implementation
        protected boolean nativeSendGroupSoundMsg(long groupid, String filename, int playtime, long msgid) {
            return sendFile(groupid, true, 4, filename, playtime, msgid);
        }

        @Implementation
        protected boolean nativeGetFriendOfflineMessage() {
            return send("offline", "group", false);
        }

        @Implementation
        protected boolean nativeGetGroupOfflineMessage() {
            return send("offline", "group", true);
        }

        /** As TTApi.reportUserMsg passes them: room (friend or group), sender, message id. */
        @Implementation
        protected boolean nativeReportUserMsg(long room, long sender, long msgId, int type, String desc, String exteninfo) {
            return send("report", "room", room, "sender", sender, "msgId", msgId, "type", type, "desc", desc);
        }

        /** As TTApi.downloadImage passes them: a, message id, b (echoed back), image type, name. */
        @Implementation
        protected boolean nativeDownloadImage(long a, long msgId, long b, int type, String name) {
            return send("image", "a", a, "msgId", msgId, "b", b, "type", type, "name", name);
        }
    }

    @Implements(className = "com.torvavan.user.BaseUser", isInAndroidSdk = false)
    public static class ShadowBaseUser {
        @RealObject Object real;

        ImCore.UserRec rec() {
            Object o = ImCore.of(real);
            return o instanceof ImCore.UserRec ? (ImCore.UserRec) o : null;
        }

        @Implementation
        protected long nativeGetID() {
            return rec() == null ? 0 : rec().id;
        }

        @Implementation
        protected String nativeGetNickName() {
            return rec() == null ? null : rec().nick;
        }

        /** 1 marks the logged-in user (isOwner). */
        @Implementation
        protected int nativeGetType() {
            return rec() != null && rec().id == rec().core.ownerId ? 1 : 0;
        }

        @Implementation
        protected boolean nativeSetNickName(String val) {
            if (rec() == null) return false;
            rec().nick = val == null ? "" : val;
            return true;
        }
    }

    @Implements(className = "com.torvavan.user.Owner", isInAndroidSdk = false)
    public static class ShadowOwner extends ShadowBaseUser {

        private ImCore core() {
            return rec() == null ? null : rec().core;
        }

        @Implementation
        protected int nativeGetUserCount() {
            return core() == null ? 0 : core().friends.size();
        }

        @Implementation
        protected void nativeGetUserID(long[] buf, int count) {
            Object[] ids = core() == null ? new Object[0] : core().friends.toArray();
            for (int i = 0; i < count && i < ids.length && i < buf.length; i++) buf[i] = (Long) ids[i];
        }

        @Implementation
        protected long nativeGetUser(long id) {
            return core() == null || !core().friends.contains(id) ? 0 : core().user(id).handle;
        }

        @Implementation
        protected int nativeGetGroupCount() {
            return core() == null ? 0 : core().groups.size();
        }

        @Implementation
        protected void nativeGetGroupID(long[] buf, int count) {
            Object[] ids = core() == null ? new Object[0] : core().groups.keySet().toArray();
            for (int i = 0; i < count && i < ids.length && i < buf.length; i++) buf[i] = (Long) ids[i];
        }

        @Implementation
        protected long nativeGetGroup(long id) {
            ImCore.GroupRec g = core() == null ? null : core().groups.get(id);
            return g == null ? 0 : g.handle;
        }
    }

    @Implements(className = "com.torvavan.group.Group", isInAndroidSdk = false)
    public static class ShadowGroup {
        @RealObject Object real;

        private ImCore.GroupRec rec() {
            Object o = ImCore.of(real);
            return o instanceof ImCore.GroupRec ? (ImCore.GroupRec) o : null;
        }

        @Implementation
        protected long nativeGetID() {
            return rec() == null ? 0 : rec().id;
        }

        @Implementation
        protected String nativeGetName() {
            return rec() == null ? null : rec().name;
        }

        @Implementation
        protected int nativeGetUserCount() {
            return rec() == null ? 0 : rec().members.size();
        }

        @Implementation
        protected void nativeGetUserID(long[] buf, int count) {
            Object[] ids = rec() == null ? new Object[0] : rec().members.toArray();
            for (int i = 0; i < count && i < ids.length && i < buf.length; i++) buf[i] = (Long) ids[i];
        }

        @Implementation
        protected long nativeGetUser(long id) {
            return rec() == null || !rec().members.contains(id) ? 0 : rec().core.user(id).handle;
        }
    }

    /**
     * There is no microphone or speaker here: a recording is silence (8 kHz 16-bit mono PCM) as
     * long as it ran, and playing a file takes as long as its length says. A finished recording
     * goes to the session's friend or group as a voice message under its record code.
     */
    @Implements(className = "com.torvavan.audio.Audio", isInAndroidSdk = false)
    public static class ShadowAudio {
        private static final int BYTES_PER_MS = 16;
        @RealObject Object real;
        private int type;
        private long id;
        private String recordPath;
        private long recordStart;
        private long recordCode;
        private long playCode;
        private TimerTask playing;
        private final Queue<Object[]> events = new ConcurrentLinkedQueue<>();
        private static final Timer TIMER = new Timer("torvavan-audio", true);

        private void post(Object... event) {
            events.add(event);
            ImCore.call(real, "onNotifyAudioEvent", 0);
        }

        @Implementation
        protected void nativeInit(int idType, long id) {
            this.type = idType;
            this.id = id;
        }

        @Implementation
        protected void nativeProcessEvent() {
            Object[] e;
            while ((e = events.poll()) != null) {
                Object[] args = new Object[e.length - 1];
                System.arraycopy(e, 1, args, 0, args.length);
                ImCore.call(real, (String) e[0], args);
            }
        }

        @Implementation
        protected int nativeStartRecord(String filePath, int streamType, long endTime, int usage) {
            if (recordPath != null) return -1;
            recordPath = filePath;
            recordStart = System.currentTimeMillis();
            recordCode = endTime;
            post("onRecordBegin", 0, 0L, endTime);
            return 0;
        }

        @Implementation
        protected int nativeStopRecord() {
            if (recordPath == null) return -1;
            int ms = (int) (System.currentTimeMillis() - recordStart);
            try (RandomAccessFile f = new RandomAccessFile(recordPath, "rw")) {
                f.setLength((long) ms * BYTES_PER_MS);
            } catch (IOException e) {
                recordPath = null;
                post("onRecordError", 0, 0L, -1, recordCode);
                return 0;
            }
            String path = recordPath;
            recordPath = null;
            post("onRecordEnd", 0, 0L, ms, recordCode);
            ImCore core = (ImCore) ImCore.of(real);
            if (core != null) core.sendFile(id, type == 1, 4, path, (ms + 999) / 1000, recordCode);
            return 0;
        }

        @Implementation
        protected int nativeCancelRecord() {
            if (recordPath == null) return -1;
            new File(recordPath).delete();
            recordPath = null;
            return 0;
        }

        @Implementation
        protected int nativeSendRecord(String filePath, int duration, long msgGuid) {
            ImCore core = (ImCore) ImCore.of(real);
            return core != null && core.sendFile(id, type == 1, 4, filePath, duration, msgGuid) ? 0 : -1;
        }

        @Implementation
        protected synchronized int nativeStartPlay(String fileName, long code, int usage) {
            File f = new File(fileName);
            if (!f.isFile()) return -1;
            nativeStopPlay();
            playCode = code;
            post("onPlayBegin", 0, 0L, code);
            playing = new TimerTask() {
                @Override
                public void run() {
                    synchronized (ShadowAudio.this) {
                        if (playing == this) {
                            playing = null;
                            post("onPlayEnd", 0, 0L, 0, playCode);
                        }
                    }
                }
            };
            TIMER.schedule(playing, f.length() / BYTES_PER_MS);
            return 0;
        }

        @Implementation
        protected synchronized int nativeStopPlay() {
            if (playing == null) return -1;
            playing.cancel();
            playing = null;
            post("onPlayEnd", 0, 0L, 0, playCode);
            return 0;
        }
    }
}
