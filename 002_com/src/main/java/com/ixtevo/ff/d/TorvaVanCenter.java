/*
 * Receives the messaging SDK's callbacks once register has passed it to TTApi. It keeps the owner
 * delivered at login and turns events into local state. Group records and member lists are written
 * through GroupManager and UserModule, incoming messages go to ChatController's message sender,
 * and results are posted on the default EventBus. Send, stream and upload progress events are
 * relayed to callbacks added with addCallback. The shared iterator field marks a running relay for
 * removeCallback. Group loading does nothing until onLogin has stored an owner.
 */
package com.ixtevo.ff.d;

import android.content.Context;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.cache.ChatCacheFacade;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.group.db.GroupEventPoster;
import com.ixtevo.ff.group.db.GroupInfoProvider;
import com.ixtevo.ff.group.db.GroupMemberProvider;
import com.ixtevo.ff.group.manager.GroupInfo;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.user.database.UserDataProvider;
import com.ixtevo.ff.user.module.UserInfo;
import com.ixtevo.ff.user.module.UserModule;
import com.torvavan.connect.Connect;
import com.ixtevo.ff.util.FilterWordsManager;
import com.ixtevo.ff.log.Logger;
import com.torvavan.AppCallBack;
import com.torvavan.TTApi;
import com.torvavan.audio.IAudio;
import com.torvavan.group.Group;
import com.torvavan.user.IOwner;
import com.torvavan.user.IUser;
import com.torvavan.user.Owner;
import com.torvavan.user.User;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class TorvaVanCenter extends AppCallBackAdapter {

    private Context context = null;

    /**
     * Set by onLogin whatever the result. While it is null, loadGroupInfo and loadGroupMembers
     * return null and onGetGroupList does nothing.
     */
    private Owner owner;

    /**
     * A HashSet, so a callback added twice is relayed once, and relay order is not defined.
     */
    private HashSet<AppCallBack> callbacks = new HashSet<>();
    /**
     * Non-null only while a relay loop is running, so removeCallback called from inside a callback
     * removes from a copy of the set instead of breaking the iteration.
     */
    private Iterator<AppCallBack> iterator;

    /**
     * Becomes true only on a login with result 0 and false on any disconnect; a failed login
     * leaves it unchanged.
     */
    private boolean loggedIn;

    public TorvaVanCenter(Context context) {
        this.context = context;
    }

    /**
     * Reuses the stored GroupInfo for the id when the group DAO has one, otherwise creates a new
     * one, then copies the SDK group into it. Returns null when there is no group manager or no
     * owner. The SDK group is released after copying, so the result must not depend on it.
     */
    private GroupInfo loadGroupInfo(long id) {
        GroupInfo info = null;
        GroupManager manager = SessionManager.getGroupManager();
        if (manager != null && owner != null) {
            GroupInfoProvider provider = manager.getGroupDao();
            Group group = new Group(owner.getGroup(id));
            Logger.debug("TorvaVanCenter", "get group " + group.getID() + " name = " + group.getName());

            info = provider.get(group.getID());
            if (info == null) {
                info = new GroupInfo();
            }
            info.updateFrom(group);

            group.release();
        }

        return info;
    }

    /**
     * Skips the save silently when the user module or its data provider is missing.
     */
    private void saveUsers(List<UserInfo> list) {
        UserModule module = SessionManager.getUserModule();
        if (module != null) {
            UserDataProvider provider = module.getUserDataProvider();
            if (provider != null) {
                provider.saveUserInfos(list);
            }
        }
    }

    private void addIfNotNull(GroupInfo info, List<GroupInfo> list) {
        if (info != null) {
            list.add(info);
        }
    }

    /**
     * Appends each user not already in to, judged by UserInfo.contains, so order is kept; e.g.
     * from [2,3] into [1,2] gives [1,2,3].
     */
    private void mergeUsers(List<UserInfo> from, List<UserInfo> to) {
        if (from != null && to != null) {
            for (UserInfo info : from) {
                if (!to.contains(info)) {
                    to.add(info);
                }
            }
        }
    }

    /**
     * Refreshes the group first, then adds a local system message of type 1 using mid as its
     * message id. The message is skipped when there is no chat manager.
     */
    private void handleGroupCreate(long gid, long mid, boolean shouldFetchUsers) {
        refreshGroup(gid, shouldFetchUsers);
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().sendSystemMessage(gid, context.getString(R.string.create_group_notify), 1, mid);
        }
    }

    /**
     * Loads the group record and members, writes the member ids, and then saves the group and the
     * users. users is null when there is no owner or the group has no members; setGroupMembers
     * skips that case.
     */
    private void refreshGroup(long gid, boolean shouldFetchUsers) {
        List<GroupInfo> gs = new ArrayList<>();
        addIfNotNull(loadGroupInfo(gid), gs);
        List<UserInfo> users = loadGroupMembers(gid);
        setGroupMembers(gid, users);
        saveGroups(gs);
        saveUsers(users);

        if (shouldFetchUsers) {
            UserModule userModule = SessionManager.getUserModule();
            userModule.fetchUserInfos(users);
        }
    }

    /**
     * Copies member ids in list order; e.g. users 11, 12, 13 give [11, 12, 13]. For a null or
     * empty list nothing is written, so the stored member list stays as it was.
     */
    private void setGroupMembers(long gid, List<UserInfo> users) {

        GroupManager manager = SessionManager.getGroupManager();
        if (manager != null) {
            GroupMemberProvider gmp = manager.getMemberDao();
            if (gmp != null && users != null && users.size() > 0) {
                long[] ids = new long[users.size()];
                for (int i = 0; i < users.size(); i++) {
                    ids[i] = users.get(i).getUserId();
                }
                gmp.updateMembers(gid, ids);
            }
        }
    }

    /**
     * Reads the member count, fills an id array from the SDK group, and takes each member's
     * UserInfo from the user module. Each SDK user is wrapped only to log its nickname and is
     * released at once. Duplicates are skipped. Returns null, not an empty list, when the owner is
     * unset or the count is 0.
     */
    private List<UserInfo> loadGroupMembers(long id) {
        List<UserInfo> users = null;
        if (owner != null) {
            Group group = new Group(owner.getGroup(id));
            int memCount = group.getUserCount();
            Logger.debug("TorvaVanCenter", "get group " + group.getID() + " memCount = " + memCount);
            if (memCount > 0) {
                users = new ArrayList<>();
                long[] memberIds = new long[memCount];
                group.getUserID(memberIds, memCount);
                for (int j = 0; j < memCount; j++) {
                    IUser user = new User(group.getUser(memberIds[j]));
                    Logger.debug("TorvaVanCenter", "get user " + memberIds[j] + " name = " + user.getNickName());

                    UserInfo info = SessionManager.getUserModule().getUserInfo(memberIds[j]);
                    if (!users.contains(info)) {
                        users.add(info);
                    }
                    user.release();
                }
            }
            group.release();
        }
        return users;
    }

    private void saveGroups(List<GroupInfo> list) {
        GroupManager manager = SessionManager.getGroupManager();
        if (manager != null) {
            manager.saveGroups(list);
        }
    }

    /**
     * Deletes the chat session for the group's thread, using session type 1, and then the group
     * record. Each step is skipped if its manager is missing.
     */
    private void removeGroup(long gid) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            ChatCacheFacade facade = controller.getCacheFacade();
            if (facade != null) {
                controller.deleteSession(facade.getThreadIdFor(gid, 1), 1);
            }
        }

        GroupManager gm = SessionManager.getGroupManager();
        if (gm != null) {
            gm.deleteGroup(gid);
        }
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * session_type 0 gives friend audio and any other value gives group audio. Both report to the
     * AudioEventDispatcher singleton, so playback and recording events arrive on the EventBus.
     */
    public IAudio getAudio(long who, int session_type) {
        return (session_type == 0) ? TTApi.getFriendAudio(who, AudioEventDispatcher.getInstance())
                : TTApi.getGroupAudio(who, AudioEventDispatcher.getInstance());
    }

    /**
     * Passes this object as the SDK callback together with the handler of BackWorkCenter's thread.
     */
    public void register() {
        TTApi.registerExHandler(context, Connect.eMsgRegSourceType.REG_TYPE_FIREFLY,
                StoragePaths.externalDir, this, BackWorkCenter.getInstance().getWorkThread().getHandler());// 将核心SDK注册到系统中
    }

    /**
     * null is ignored, and adding a callback already present has no effect.
     */
    public void addCallback(AppCallBack callback) {
        if (callback != null)
            callbacks.add(callback);
    }

    public void unregister() {
        TTApi.unregister();
    }

    /**
     * With a loop running, the set is replaced by a copy without the given callback, so the running
     * loop keeps iterating the set it started with.
     */
    public void removeCallback(AppCallBack callBack) {
        if (callBack != null) {
            // while dispatching, remove from a copy so the active iterator stays valid
            if (iterator != null) {
                // The running loop still walks the old set, so a callback it has not reached yet
                // still receives the current event.
                callbacks = new HashSet<>(callbacks);
                callbacks.remove(callBack);
            } else {
                callbacks.remove(callBack);
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void onConnect(int error_code) {

    }

    @Override
    public void onCreateGroup(int result, long gid, boolean reference) {

    }
    @Override
    public void onDisconnect(int error_code) {
        // Only the flag is cleared; the owner from the last login is kept.
        this.loggedIn = false;
    }

    @Override
    public void onDownloadImage(int count, long id, long step, long gid, int ts, String name_) {
        // The first field is true only when count is 0; e.g. count 2 gives false and count 0 gives
        // true.
        EventBus.getDefault().post(new ChatEvents.DownloadEvent(
                count == 0, id, step, gid, ts, name_));
    }

    @Override
    public void onExitGroup(int result, long gid) {
        // The local group and session are dropped only on success, but the change notice is posted
        // with the success flag for any result.
        if (result == 0) {
            removeGroup(gid);
        }
        GroupEventPoster.postNotifyChanged(result == 0, gid);
    }

    @Override
    public void onFriendSendMsg(int result, long id, long current, long index, short count, long percent) {
        // Setting the shared iterator tells removeCallback that a relay is running. It is cleared
        // once every callback has been called, and the other five relay methods follow the same
        // pattern.
        iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            iterator.next().onFriendSendMsg(result, id, current, index, count, percent);
        }

        iterator = null;
    }

    @Override
    public void onFriendSendStream(int result, long id, long from, long to, long percent) {
        iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            iterator.next().onFriendSendStream(result, id, from, to, percent);
        }

        iterator = null;
    }

    @Override
    public void onGetGroupList(int num) {
        // Acts only when num is 1 and an owner is set. Every group's record and member ids are
        // stored, and users from all groups are merged before one save. E.g. groups A with members
        // {1,2} and B with {2,3} save two groups and users [1,2,3].
        if (1 == num && owner != null) {
            int count = owner.getGroupCount();
            Logger.debug("TorvaVanCenter", "get group count = " + count);
            if (count > 0) {
                List<GroupInfo> gs = new ArrayList<>();
                List<UserInfo> users = new ArrayList<>();
                long[] groups = new long[count];
                owner.getGroupID(groups, count);
                for (int i = 0; i < count; i++) {
                    long id = groups[i];
                    addIfNotNull(loadGroupInfo(id), gs);
                    List<UserInfo> list = loadGroupMembers(id);
                    setGroupMembers(id, list);
                    mergeUsers(list, users);
                }

                saveGroups(gs);
                saveUsers(users);
            }
        }
    }

    @Override
    public void onGetGroupUserInfo(long gid) {
        // The update event is posted even when no group could be loaded.
        refreshGroup(gid, true);
        EventBus.getDefault().post(new ChatEvents.GroupInfoUpdateEvent(gid));
    }

    @Override
    public void onGroupSendMsg(int result, long id, long gid, long mid, short count, long percent) {
        iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            iterator.next().onGroupSendMsg(result, id, gid, mid, count, percent);
        }

        iterator = null;
    }

    @Override
    public void onGroupSendStream(int result, long id, long gid, long mid, long percent) {
        iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            iterator.next().onGroupSendStream(result, id, gid, mid, percent);
        }

        iterator = null;
    }

    @Override
    public void onGroupSendText(int result, long id, long to_id, long from_id, long percent) {
        iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            iterator.next().onGroupSendText(result, id, to_id, from_id, percent);
        }

        iterator = null;
    }

    @Override
    public void onJoinGroup(int result, long gid, boolean invite) {

    }

    @Override
    public void onLogin(int result, IOwner iOwner) {
        // The cast needs the SDK to pass an Owner. The owner is stored and the result posted
        // before the success check, so a failed login also replaces the owner.
        this.owner = (Owner) iOwner;
        getEventBus().post(new LoginEvents.LoginResult(result, iOwner));

        // Only a successful login sets the flag, requests friend and group offline messages, and
        // checks for a filter-word update.
        if (result == 0) {
            this.loggedIn = true;
            TTApi.getFriendOfflineMessage();
            TTApi.getGroupOfflineMessage();

            FilterWordsManager.getInstance().checkFilterUpdate();
        }
    }

    @Override
    public void onNotifyCreateGroup(long id, long timestamp) {
        // Unlike onNotifyGroupInvited, no member details are fetched here.
        handleGroupCreate(id, timestamp, false);
    }

    @Override
    public void onNotifyFriendsNewsUpdate(long userId, long newsId, int commentType, int commentCount) {
        // The order is swapped, so newsId goes first and userId second.
        ForumHelper.notifyCommentIfSelf(newsId, userId, commentType, commentCount);
    }

    @Override
    public void onNotifyGroupInvited(long gid, long from, long to, long timestamp) {
        handleGroupCreate(gid, timestamp, true);
    }

    @Override
    public void onNotifyGroupKickouted(long gid, long from, long to, long timestamp) {
        // When the removed user is this session's own id, the group and its chat session are
        // dropped; otherwise the group is refreshed without fetching member details. The
        // member-changed notice is posted in both cases.
        if (to == SessionManager.getImid()) {
            removeGroup(gid);
        } else {
            refreshGroup(gid, false);
        }
        GroupEventPoster.postMemberChanged(gid, to);
    }

    @Override
    public void onNotifyGroupRecvFile(int result, long gid, long fid, long tid, long timestamp, short comment_count, short file_type, int file_len, String filename, String save_path) {
        // Incoming messages are handed over unchanged and dropped silently when there is no chat
        // manager; the other receive handlers follow the same pattern.
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().receiveGroupFile(gid, fid, tid, timestamp, comment_count, file_type, file_len, filename, save_path);
        }
    }

    @Override
    public void onNotifyGroupRecvStream(long tid, long fid, long time, int file_type, long file_len, String file_name) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().receiveGroupStream(tid, fid, time, file_type, file_len, file_name);
        }
    }

    @Override
    public void onNotifyGroupRecvText(long gid, long tid, long from_id, long timestamp, short comment_count, short type, int len, String msg) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().receiveGroupText(gid, tid, from_id, timestamp, comment_count, type, len, msg);
        }
    }

    @Override
    public void onNotifyGroupUserExit(long gid, long to) {
        // Refreshes without fetching member details, then posts GroupInfoUpdateEvent for gid.
        refreshGroup(gid, false);
        EventBus.getDefault().post(new ChatEvents.GroupInfoUpdateEvent(gid));
    }

    @Override
    public void onNotifyGroupUserJoin(long gid, long uid, long ts) {
        // Only the members and their user records are stored, not the group record, and their
        // details are then requested from the user module.
        List<UserInfo> list = loadGroupMembers(gid);
        setGroupMembers(gid, list);
        saveUsers(list);
        UserModule userModule = SessionManager.getUserModule();
        userModule.fetchUserInfos(list);
    }

    @Override
    public void onNotifyRecvCustom(long r_from, long r_to, long r_msg_id, short r_flag, short r_count, int r_length, String r_custom) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().receiveCustom(r_from, r_to, r_msg_id, r_flag, r_count, r_length, r_custom);
        }
    }

    @Override
    public void onNotifyRecvFile(int result, long from_id, long to_id, long timestamp, short count, short type, int len, String from_name, String file_path) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().receiveFile(result, from_id, to_id, timestamp, count, type, len, from_name, file_path);
        }
    }

    @Override
    public void onNotifyRecvSound(long to_id, long timestamp, long len, int to_count, String from_id) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().receiveSound(to_id, timestamp, len, to_count, from_id);
        }
    }

    @Override
    public void onNotifyRecvText(long r_from, long r_to, long r_msg_id, short r_flag, short r_count, int r_length, String r_msg) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            controller.getMessageSender().receiveText(r_from, r_to, r_msg_id, r_flag, r_count, r_length, r_msg);
        }
    }

    @Override
    public void onReportUserMsg(int result, long to_id) {
        // Success here is result 1, whereas onLogin and onExitGroup treat 0 as success.
        EventBus.getDefault().post(new ChatEvents.ReportResultEvent(result == 1, to_id));
    }

    @Override
    public void onUploadProgress(long result, long id, int percent, int rate) {
        // Relays to every registered callback with the same shared-iterator marking as the send
        // relays.
        iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            iterator.next().onUploadProgress(result, id, percent, rate);
        }

        iterator = null;
    }

}
