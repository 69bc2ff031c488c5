/*
 * Implements AppCallBack with empty bodies, so a subclass overrides only the events it handles and
 * drops every other SDK event. TorvaVanCenter extends it and overrides the login, group,
 * incoming-message and progress events. Its parameter names do not always match the subclass's
 * names for the same positions, so read a position's meaning from the overriding code.
 */
package com.ixtevo.ff.d;

import com.torvavan.AppCallBack;
import com.torvavan.user.IOwner;

/**
 * Has no state; an instance ignores every event it is given.
 */
public class AppCallBackAdapter implements AppCallBack {


    @Override
    public void onAddFriend(int result, long id) {

    }

    @Override
    public void onConnect(int connect_count) {

    }

    @Override
    public void onCreateGroup(int result, long gid, boolean is_mine) {

    }

    @Override
    public void onDelFriend(int result, long id) {

    }

    @Override
    public void onDelIcon(byte type) {

    }

    /**
     * TorvaVanCenter overrides this to clear its logged-in flag whatever the error code is.
     */
    @Override
    public void onDisconnect(int error_code) {

    }

    /**
     * The parameter names here differ from those used in TorvaVanCenter for the same position; the
     * subclass names are the ones its code acts on.
     */
    @Override
    public void onDownloadImage(int remain_count, long msg_id, long totaol_count, long recv_id_, int send_timestamp, String image_type) {

    }

    @Override
    public void onDownloadProgress(long id, long uid, int percent, int rate) {

    }

    /**
     * TorvaVanCenter's override removes the group locally only when error is 0, and posts the
     * outcome in either case.
     */
    @Override
    public void onExitGroup(int error, long gid) {

    }

    /**
     * One of the six events TorvaVanCenter relays unchanged to the callbacks added through its
     * addCallback. The other five are onFriendSendStream, onGroupSendMsg, onGroupSendStream,
     * onGroupSendText and onUploadProgress.
     */
    @Override
    public void onFriendSendMsg(int error_code, long msg_id, long to_id, long msg_count, short type, long timestamp) {

    }

    @Override
    public void onFriendSendStream(int type, long id, long size, long index, long max) {

    }

    @Override
    public void onFriendTeamOpt(int result, int teamid, int update_time, String optinfo) {

    }

    @Override
    public void onGetFriendList(int result) {

    }

    /**
     * TorvaVanCenter acts only when num is 1. It then reloads the records and members of all the
     * owner's groups and stores them.
     */
    @Override
    public void onGetGroupList(int num) {

    }

    @Override
    public void onGetGroupOfflineContent(boolean ret, long gid, long ct, long rid, long lid, short msg, short stamp, int v, String content) {

    }

    @Override
    public void onGetGroupOfflineMessageCount(long tms, int num, boolean more) {

    }

    @Override
    public void onGetGroupOfflineMessageList(int result, long gid, boolean more, int count, long mid[]) {

    }

    /**
     * TorvaVanCenter reloads the group and its members for gid, asks for the member details and
     * posts GroupInfoUpdateEvent.
     */
    @Override
    public void onGetGroupUserInfo(long gid) {

    }

    @Override
    public void onGetMessageContent(boolean ret, long from, long to, long msg, long ct, short type, short sub_type, int length, String content) {

    }

    @Override
    public void onGetOfflineMessageCount(long tms, int count, boolean more) {

    }

    @Override
    public void onGetOfflineMessageList(int len, boolean m, int ct, int c, int v, long ids[]) {

    }

    @Override
    public void onGetOwnerInfo(int ec) {

    }

    @Override
    public void onGetRemark(int result) {

    }

    @Override
    public void onGetTeamList(int ec) {

    }

    @Override
    public void onGetUserAppInfo(int result) {

    }

    @Override
    public void onGetUserInfo(int result, long uid, long max) {

    }

    @Override
    public void onGroupInviteAccept(int type, int result, long gid, long uid, long ts) {

    }

    @Override
    public void onGroupInviteAdd(long gid, long uid, long inviter, String name, long sign) {

    }

    @Override
    public void onGroupSendMsg(int error_code, long gid, long group, long msg_count, short type, long timestamp) {

    }

    @Override
    public void onGroupSendStream(int type, long id, long size, long index, long max) {

    }

    @Override
    public void onGroupSendText(int result, long gid, long to_id, long group_id, long msg_count) {

    }

    @Override
    public void onJoinGroup(int result, long gid, boolean join) {

    }

    @Override
    public void onKickOut() {

    }

    /**
     * Does nothing here; TorvaVanCenter overrides it to keep the owner and set the logged-in state.
     */
    @Override
    public void onLogin(int result, IOwner owner) {

    }

    @Override
    public void onModifyIcon(byte type) {

    }

    @Override
    public void onNoitfyUserStatus(long uid, byte online_status, byte device_type) {

    }

    /**
     * TorvaVanCenter names the second value timestamp. It passes that value on as the message id
     * of the group-created system message.
     */
    @Override
    public void onNotifyCreateGroup(long gid, long uid) {

    }

    @Override
    public void onNotifyFriendRelation(byte action, long id, int uid, int tms) {

    }

    /**
     * TorvaVanCenter names these positions userId, newsId, commentType and commentCount. It passes
     * newsId before userId to ForumHelper.
     */
    @Override
    public void onNotifyFriendsNewsUpdate(long msg_id, long to_id, int msg_type, int type) {

    }

    /**
     * In TorvaVanCenter the first value is used as the group id and the last as the message id of
     * the system message. The two middle values are not read there.
     */
    @Override
    public void onNotifyGroupInvited(long tid, long firend_id, long listsize, long ts) {

    }

    /**
     * TorvaVanCenter reads the first value as the group id and the third as the removed user. It
     * compares that user with the session's own id to decide between dropping the group and
     * refreshing it.
     */
    @Override
    public void onNotifyGroupKickouted(long sender, long gid, long uid, long timestamp) {

    }

    @Override
    public void onNotifyGroupModifyInfo(long gid, long sign) {

    }

    @Override
    public void onNotifyGroupRecvCustom(long r_from, long r_to, long r_gid, long r_mid, short r_flag, short r_type, int r_timestamp, String r_custom) {

    }

    @Override
    public void onNotifyGroupRecvFile(int len, long r_from, long r_to, long r_gid, long r_mid, short r_flag, short r_type, int r_timestamp, String file_name, String hashcode) {

    }

    @Override
    public void onNotifyGroupRecvStream(long r_from, long r_to, long r_gid, int r_mid, long r_flag, String stream_path) {

    }

    @Override
    public void onNotifyGroupRecvText(long r_from, long r_to, long r_gid, long r_mid, short r_flag, short r_type, int r_timestamp, String r_msg) {

    }

    @Override
    public void onNotifyGroupUserExit(long gid, long uid) {

    }

    /**
     * TorvaVanCenter reloads and stores the members of gid and fetches their details, but does not
     * update the group record itself.
     */
    @Override
    public void onNotifyGroupUserJoin(long gid, long uid, long ts) {

    }

    @Override
    public void onNotifyGroupUserJoinAccept(long uid, long gid, long ts) {

    }

    @Override
    public void onNotifyGroupUserJoinRefuse(long uid, long gip, long muid) {

    }

    @Override
    public void onNotifyMuLogin(byte action, byte type, byte ec, String cn) {

    }

    @Override
    public void onNotifyReceiptMsg(long tms, long sm, long sn, int ts, int me, int status) {

    }

    @Override
    public void onNotifyRecvCustom(long r_from, long r_to, long r_mid, short r_flag, short r_type, int r_timestamp, String r_custom) {

    }

    @Override
    public void onNotifyRecvFile(int len, long r_from, long r_to, long r_mid, short r_flag, short r_type, int r_timestamp, String file_name, String hashcode) {

    }

    @Override
    public void onNotifyRecvSound(long r_from, long r_to, long r_mid, int r_timestamp, String r_audio) {

    }

    @Override
    public void onNotifyRecvText(long r_from, long r_to, long r_mid, short r_flag, short r_type, int r_timestamp, String r_msg) {

    }

    @Override
    public void onNotifySetGroupInfo(long gid) {

    }

    @Override
    public void onNotifyUserIcon(long[] to_ids, int status) {

    }

    /**
     * TorvaVanCenter treats result 1 as success here, while its login and exit handlers treat 0 as
     * success.
     */
    @Override
    public void onReportUserMsg(int result, long to_id) {

    }

    @Override
    public void onRoamMessage(long r_from, long r_to, long r_mid, long r_timestamp, short r_flag, short r_type, int r_length, String msg) {

    }

    @Override
    public void onSetGroupInfo(int result, long gid) {

    }

    @Override
    public void onSetOwnerAppInfo(int result) {

    }

    @Override
    public void onSetOwnerInfo(int result) {

    }

    @Override
    public void onStreamEnable(boolean ret) {

    }

    @Override
    public void onUnReadMsgIDList(long uid, int len) {

    }

    @Override
    public void onUpdateRemark(int result, long id) {

    }

    /**
     * TorvaVanCenter names the first two values result and id and relays all four values to its
     * callbacks.
     */
    @Override
    public void onUploadProgress(long id, long uid, int percent, int rate) {

    }


}
