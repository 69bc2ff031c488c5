/*
 * Bridges the app and a native messaging engine. Public do* methods pass login, contact, team,
 * message, group, offline-message, receipt and download requests to private native methods, mostly
 * unchanged. Protected on* methods carry results and notifications back into the app: each looks
 * up the app-wide AppCallBack when it runs and forwards its arguments. onLogin and onExitGroup
 * also update owner, audio and file state. mNativeContext is a reference-counted native handle
 * that addref and release guard. mAreaid is set by doLogin and read by onSetLoginPacketInfo when
 * it fills the login packet.
 */
package com.torvavan.connect;

import com.torvavan.AppCallBack;
import com.torvavan.app.App;
import com.torvavan.audio.Audio;
import com.torvavan.user.Owner;
import com.torvavan.util.Config;
import com.torvavan.util.PhoneUtil;

/**
 * Each instance wraps one native context. Requests go out through the do* methods, and results
 * come back as separate on* calls, so the boolean a do* method returns is only the native call's
 * own return value, not the outcome code the matching on* method later receives.
 */
public class Connect {

	/**
	 * Holds the native handle. A nonzero value means this object still holds a native reference.
	 * Zero means none, and then addref and release return 0 without calling native code.
	 */
	private long mNativeContext;
    /**
     * Area id of the most recent doLogin. It is kept so that onSetLoginPacketInfo can copy it into
     * the login packet with nativeSetAreaid.
     */
    private int  mAreaid;
    
    /**
     * Team operation codes passed as the opt argument of nativeFriendTeamOpt. doAddTeam sends 1,
     * doRenameTeam sends 2 and doDelTeam sends 3.
     */
    int TERM_OPT_NULL = 0;   //空
    
    int TERM_OPT_ADD = 1;   //添加群和好友列表分组
    
    int TERM_OPT_UPDATE = 2; //修改群和好友列表分组
    
    int TERM_OPT_DEL = 3;   //删除
    
	//////////////////////////////////////////////////////////////////////////////////////////
	public Connect(long nativeContext) {
		// The handle is stored before addref runs because addref tests mNativeContext.
		// Constructing with 0 therefore takes no native reference.
		mNativeContext = nativeContext;
		addref();
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Drops any reference still held when the object is collected. Because release zeroes the
		// handle, an earlier explicit release makes this call do nothing, so the native count is
		// never decremented twice.
		release();
		super.finalize();
	}
	
	public void setJniCallback() {
		// Registers this object with the native layer through nativeSetCallback.
		nativeSetCallback();
	}
	
	public int addref() {
		// Returns the count reported by nativeAddRef, or 0 without a native call when no handle is
		// held.
		return mNativeContext!=0 ? nativeAddRef() : 0;
	}
	
	public int release() {
		int count = 0;
		if (mNativeContext!=0) {
			// Only the first call after a nonzero handle reaches nativeRelease. Clearing the field
			// right after means later calls, including the one from finalize, return 0.
			count = nativeRelease();
			mNativeContext = 0;
		}
		return count;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doLogin(long userid, String pwd, int regsource, int areaid) {
		// The area id is stored before nativeLogin so that onSetLoginPacketInfo copies this
		// login's area into the packet rather than the one from the previous login.
		mAreaid = areaid;
		return nativeLogin(userid, pwd, regsource);
	}
	
	public boolean doLogout() {
		// Logout only forwards to native code. mAreaid and the handle stay as they are.
		return nativeLogout();
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doModifyIcon(String path) {
		// Uploads a new icon with icon type 0 and a reserve value of 0. Only the file path comes
		// from the caller.
		return nativeModifyIcon((byte)0, path, 0);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doRenameTeam(int id, String name) {
		// Renaming and adding share one native operation and differ only in the opt code; id and
		// name are passed on as given.
		return nativeFriendTeamOpt(TERM_OPT_UPDATE, id, name);
	}
	
	public boolean doAddTeam(int id, String name) {
		return nativeFriendTeamOpt(TERM_OPT_ADD, id, name);
	}
	
	public boolean doDelTeam(int id) {
		// Team ids 0 and 1, and any negative id, are refused here with false and never reach
		// native code. For example, doDelTeam(1) returns false while doDelTeam(2) sends opt 3.
		if (id < 2) return false;
		// Deletion needs no team name, so an empty string fills the name argument.
		return nativeFriendTeamOpt(TERM_OPT_DEL, id, "");
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doSendFriendFileMessage(long to, String filepath, long msgid) {
		// File messages to a friend go through the native picture-message call, with the caller's
		// path and message id.
		return nativeSendFriendPictureMsg(to, filepath, msgid);
	}
	
	public boolean doSendFriendTextMessage(long to, String msg, long msgid) {
		return nativeSendFriendTextMsg(to, msg, msgid);
	}
	
	public boolean doSendFriendVoiceFile(long to, String filepath, int size, long msgid) {
		// The size argument is passed into the native parameter declared as playtime.
		return nativeSendFriendSoundMsg(to, filepath, size, msgid);
	}
	
	public boolean doSendFriendCustomMsg(long to, short type, String msg, long msgid) {
		return nativeSendFriendCustomMsg(to, type, msg, msgid);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doCreateGroup(String name, long[] users, int count) {
		// count is passed on separately from users, so it is the caller's job to make it match the
		// number of ids the native side should read.
		return nativeCreateGroup(name, users, count);
	}
	
	public boolean doInviteGroup(long groupid, long[] members, int count) {
		// Inviting members and joining a group both use nativeJoinGroup. Here the caller's member
		// list and count are passed on.
		return nativeJoinGroup(groupid, members, count);
	}
	
	public boolean doJoinGroup(long groupid) {
		// Joining oneself lists no members. The one-element array only supplies a non-empty array,
		// and the count of 0 tells native code to read none of it.
		return nativeJoinGroup(groupid, new long[1], 0);
	}
	
	public boolean doExitGroup(long groupid) {
		return nativeExitGroup(groupid);
	}
	
	public boolean doKickoutGroupMember(long groupid, long[] members, int count) {
		// The member array and count are passed unchanged, as in doInviteGroup.
		return nativeKickoutGroupMember(groupid, members, count);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doSendGroupFileMessage(long groupid, String filepath, long msgid) {
		return nativeSendGroupPictureMsg(groupid, filepath, msgid);
	}
	
	public boolean doSendGroupTextMessage(long groupid, String msg, long msgid) {
		return nativeSendGroupTextMsg(groupid, msg, msgid);
	}
	
	public boolean doSendGroupAudioFile(long groupid, String filepath, int size, long msgid) {
		return nativeSendGroupSoundMsg(groupid, filepath, size, msgid);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doAddFriend(long userid) {
		return nativeAddFriend(userid);
	}
	
	public boolean doDelFriend(long userid) {
		return nativeDelFriend(userid);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doGetUserInfo(long[] userids, int count) {
		return nativeGetUserInfo(userids, count);
	}
	
	public boolean doUpdateRemark(long userid, String remark) {
		return nativeUpdateRemark(userid, remark);
	}
	
	public boolean doUpdateTeamID(long userid, int newTeamID) {
		return nativeUpdateTeamID(userid, newTeamID);
	}
	
	public boolean doGetFriendList() {
		return nativeGetFriendList();
	}
	
	public boolean doGetGroupList() {
		return nativeGetGroupList();
	}
	
	public boolean doGetGroupInfo(long[] groupids, int count) {
		return nativeGetGroupInfo(groupids, count);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doReportUserMsg(long userid, long groupid, long msgid, int type, String desc, String exteninfo) {
		// The six arguments are passed in order to nativeReportUserMsg, whose third and fourth
		// parameters are declared starttime and endtime.
		return nativeReportUserMsg(userid, groupid, msgid, type, desc, exteninfo);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean doGetOfflineMessage(int type, int date) {
		// type and date fill the two int parameters that nativeGetOfflineMessage declares as seq1
		// and seq2.
		return nativeGetOfflineMessage(type, date);
	}
	
	public boolean doGetOfflineMessageCount() {
		return nativeGetOfflineMessageCount();
	}
	
	public boolean doGetUnReadMsgIDList() {
		return nativeGetUnReadMsgIDList();
	}
	
	public boolean doGetMessageContent(long[] msgids, int count) {
		// Fetches message bodies for the first count ids. Each body arrives through
		// onGetMessageContent.
		return nativeGetMessageContent(msgids, count);
	}
	
	public boolean doGetFriendOfflineMessage() {
		return nativeGetFriendOfflineMessage();
	}
	
	public boolean doGetGroupOfflineMessage() {
		return nativeGetGroupOfflineMessage();
	}
	
	public boolean doGetGroupOfflineMessageCount() {
		return nativeGetGroupOfflineMessageCount();
	}
	
	public boolean doGetGroupOfflineMsgIDList(long[] groupids, int count) {
		return nativeGetGroupOfflineMsgIDList(groupids, count);
	}
	
	/**
	 * Requests group offline content for one group. The results come back through
	 * onGetGroupOfflineContent.
	 */
	public boolean doGetGroupOfflineContent(long groupid, long[] msgids, int count) {
		return nativeGetGroupOfflineContent(groupid, msgids, count);
	}
	
	public boolean doGetRoamMessage(long msgid, int count) {
		// msgid fills the native parameter declared gid.
		return nativeGetRoamMessage(msgid, count);
	}
	
	public boolean doSendReceiptGroupMsgNty(long userid, long groupid, long msgid, int timestamp, int reg_src) {
		// Sends a group read receipt. msgid and timestamp fill the native parameters declared
		// starttime and endtime, and reg_src fills endseq.
		return nativeSendReceiptGroupMsgNty(userid, groupid, msgid, timestamp, reg_src);
	}
	
	public boolean doSendReceiptGroupOfflineMsgNty(long[] groupids, int count, int timestamp, int reg_src) {
		return nativeSendReceiptGroupOfflineMsgNty(groupids, count, timestamp, reg_src);
	}
	
	public boolean doSendReceiptMsgNty(long msgid, long userid, int timestamp, int reg_src) {
		return nativeSendReceiptMsgNty(msgid, userid, timestamp, reg_src);
	}
    
    public boolean doDownloadImage(long userid, long msgid, long filesize, int filetype, String saveFile) {
    	// Requests an image download to saveFile. Progress and completion come back through
    	// onDownloadProgress and onDownloadImage.
    	return nativeDownloadImage(userid, msgid, filesize, filetype, saveFile);
    }
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected void onGetUserAppInfo(int result, long releaseTime, long updateTime) {
		// Every on* method looks up the callback again each time it runs instead of caching it, so
		// a callback replaced in App takes effect for the next event. When none is set, the event
		// is dropped here. releaseTime and updateTime are not passed on.
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetUserAppInfo(result);
		}
	}
	
	protected void onLogin(int result, long userid) {
		// Stays null for failed logins, so the callback receives a null owner with any result
		// other than 0 or 599.
		Owner owner = null;
		
		// Both 0 and 599 are treated as a login that sets the owner. For example, result 599 with
		// userid 42 calls SetOwner(42), while result 1 leaves owner null.
		if ((result == 0) || (599 == result)) {
			owner = App.getInstance().SetOwner(userid);
		}
		
		// The callback is fetched after SetOwner so the listener already sees the new owner in App
		// when onLogin reaches it.
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onLogin(result, owner);
		}
	}

	protected void onKickOut() {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onKickOut();
		}
	}
	
	protected void onModifyIcon(byte type) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onModifyIcon(type);
		}
	}
	
	protected void onDelIcon(byte type) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onDelIcon(type);
		}
	}
	
	protected void onGetFriendList(int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetFriendList(result);
		}
	}
	
	protected void onGetGroupList(int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetGroupList(result);
		}
	}
	
	protected void onGetTeamList(int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetTeamList(result);
		}
	}
	
	protected void onGetUserInfo(int type, long selfTime, long listTime) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetUserInfo(type, selfTime, listTime);
		}
	}
	
	/**
	 * userids and count are forwarded together, and the callback receives count as given.
	 */
	protected void onNotifyUserIcon(long[] userids, int count) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyUserIcon(userids, count);
		}
	}
	
	protected void onNotifyMuLogin(byte type, byte status, byte clienttype, String desc) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyMuLogin(type, status, clienttype, desc);
		}
	}
	
	protected void onAddFriend(int result, long userid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onAddFriend(result, userid);
		}
	}
	
	protected void onDelFriend(int result, long userid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onDelFriend(result, userid);
		}
	}
	
	protected void onFriendTeamOpt(int result, int teamid, int teamid2, String teamname) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onFriendTeamOpt(result, teamid, teamid2, teamname);
		}
	}
	
	protected void onUpdateRemark(int result, long userid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onUpdateRemark(result, userid);
		}
	}
	
	protected void onReportUserMsg(int result, long msgid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onReportUserMsg(result, msgid);
		}
	}
	
	protected void onGetOfflineMessageCount(long userid, int count, boolean isfinish) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetOfflineMessageCount(userid, count, isfinish);
		}
	}
	
	/**
	 * Forwards the offline message id list page. start and count are passed along unchanged for
	 * the callback to place msglist.
	 */
	protected void onGetOfflineMessageList(int result, boolean isSingle, int issrvsave, int count, int start, long[] msglist) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetOfflineMessageList(result, isSingle, issrvsave, count, start, msglist);
		}
	}
	
	protected void onNotifyFriendRelation(byte type, long userid, int status, int notifymsgid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyFriendRelation(type, userid, status, notifymsgid);
		}
	}
	
	protected void onNoitfyUserStatus(long userid, byte status, byte emType) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNoitfyUserStatus(userid, status, emType);
		}
	}
	
	protected void onNotifyFriendsNewsUpdate(long uid, long timestamp, int userType, int newsType) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyFriendsNewsUpdate(uid, timestamp, userType, newsType);
		}
	}
	
	protected void onNotifyRecvText(long userid, long msgid, long time, short textlen, short fontflag, int reserve, String content) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyRecvText(userid, msgid, time, textlen, fontflag, reserve, content);
		}
	}
	
	protected void onNotifyRecvCustom(long userid, long msgid, long time, short length, short type, int reserve, String content) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyRecvCustom(userid, msgid, time, length, type, reserve, content);
		}
	}
	
	protected void onNotifyRecvFile(int result, long userid, long msgid, long time, short msglen, short filetype, int reserve, String md5, String filename) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyRecvFile(result, userid, msgid, time, msglen, filetype, reserve, md5, filename);
		}
	}
	
	protected void onNotifyRecvSound(long userid, long msgid, long fileid, int filesize, String filename) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyRecvSound(userid, msgid, fileid, filesize, filename);
		}
	}
	
	protected void onNotifyReceiptMsg(long lCallID, long lSenderID, long lClientMark, int nStatus, int nTimeStamp, int nSvrMsgID) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyReceiptMsg(lCallID, lSenderID, lClientMark, nStatus, nTimeStamp, nSvrMsgID);
		}
	}
	
	protected void onUnReadMsgIDList(long userid, int unreadcount) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onUnReadMsgIDList(userid, unreadcount);
		}
	}
	
	/**
	 * isSingle distinguishes single-chat content from group content, and the callback receives it
	 * with all the other fields unchanged.
	 */
	protected void onGetMessageContent(boolean isSingle, long msgid, long groupid, long receiver, long sendtime,
					short msglen, short mesgtype, int fontflag, String msgcontent) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetMessageContent(isSingle, msgid, groupid, receiver, sendtime, msglen, mesgtype, fontflag, msgcontent);
		}
	}
	
	protected void onGetGroupOfflineMessageCount(long groupid, int count, boolean finished) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetGroupOfflineMessageCount(groupid, count, finished);
		}
	}
	
	protected void onGetGroupOfflineMessageList(int result, long groupid, boolean finished, int count, long[] msglist) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetGroupOfflineMessageList(result, groupid, finished, count, msglist);
		}
	}
	
	protected void onGetOwnerInfo(int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetOwnerInfo(result);
		}
	}

	protected void onSetOwnerInfo(int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onSetOwnerInfo(result);
		}
	}
	
	protected void onSetOwnerAppInfo(int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onSetOwnerAppInfo(result);
		}
	}
	
	protected void onCreateGroup(int result, long groupid, boolean inviteAllowed) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onCreateGroup(result, groupid, inviteAllowed);
		}
	}
	
	protected void onJoinGroup(int result, long groupid, boolean bNewGroup) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onJoinGroup(result, groupid, bNewGroup);
		}
	}
	
	protected void onExitGroup(int result, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			// The listener is told about every exit result, including failures, before any cleanup
			// happens.
			back.onExitGroup(result, groupid);
		}
		
		// Cleanup below runs only for result 0. Any other code leaves audio and stored files as
		// they were.
		if (result != 0) return;
		
		// The group audio object from App, if any, is stopped before doUninit so playback is not
		// left running when its resources are torn down.
		Audio r = App.getInstance().getGroupAudio(null,null);
	    if(r!=null){
	    	r.stopPlay();
	    	r.doUninit();
	    }
	    // Deletes the folder that Config.getUserPath(1, groupid) names for the group just left.
	    PhoneUtil.delFolder(Config.getUserPath(1, groupid));
	}
	
	protected void onGetRemark(int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetRemark(result);
		}
	}
	
	protected void onUploadProgress(long userid, long msgid, int size, int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onUploadProgress(userid, msgid, size, result);
		}
	}
	
	protected void onDownloadProgress(long userid, long msgid, int size, int result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onDownloadProgress(userid, msgid, size, result);
		}
	}
	
	protected void onDownloadImage(int result, long userid, long msgid, long filesize, int filetype, String filepath) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onDownloadImage(result, userid, msgid, filesize, filetype, filepath);
		}
	}
	
	/**
	 * Friend send results are forwarded under the callback's onFriendSendMsg name.
	 */
	protected void onSendMsg(int result, long userid, long sendtime, long msgid, short datalen, long msgtype) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onFriendSendMsg(result, userid, sendtime, msgid, datalen, msgtype);
		}
	}
	
	protected void onGroupUserAdd(long userid, long groupid, int type) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
		}
	}
	
	protected void onGroupUserDel(long userid, long groupid, int type) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
		}
	}
	
	protected void onNotifyCreateGroup(long userid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyCreateGroup(userid, groupid);
		}
	}
	
	protected void onNotifyGroupUserExit(long userid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupUserExit(userid, groupid);
		}
	}
	
	protected void onNotifyGroupUserJoinAccept(long time, long userid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupUserJoinAccept(time, userid, groupid);
		}
	}
	
	protected void onNotifyGroupUserJoinRefuse(long time, long userid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupUserJoinRefuse(time, userid, groupid);
		}
	}
	
	protected void onNotifyGroupInvited(long time, long userid, long deviceid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupInvited(time, userid, deviceid, groupid);
		}
	}
	
	protected void onNotifyGroupKickouted(long time, long userid, long reserve, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupKickouted(time, userid, reserve, groupid);
		}
	}
	
	protected void onNotifyGroupUserJoin(long time, long userid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupUserJoin(time, userid, groupid);
		}
	}
	
	protected void onGroupInviteAccept(int result, int status, long timeStamp, long userid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGroupInviteAccept(result, status, timeStamp, userid, groupid);
		}
	}
	
	/**
	 * Same arguments as onSendMsg, but sent to the group path of the callback.
	 */
	protected void onGroupSendMsg(int result, long userid, long sendtime, long msgid, short datalen, long msgtype) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGroupSendMsg(result, userid, sendtime, msgid, datalen, msgtype);
		}
	}
	
	/**
	 * Unlike onGroupSendMsg, this reports a group id and a separate timestamp rather than a user
	 * id and a message type.
	 */
	protected void onGroupSendText(int result, long groupid, long sendtime, long msgid, long timestamp) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGroupSendText(result, groupid, sendtime, msgid, timestamp);
		}
	}
	
	protected void onNotifySetGroupInfo(long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifySetGroupInfo(groupid);
		}
	}
	
	protected void onGroupInviteAdd(long time, long deviceid, long userid, String msg, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGroupInviteAdd(time, deviceid, userid, msg, groupid);
		}
	}
	
	protected void onNotifyGroupModifyInfo(long userid, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupModifyInfo(userid, groupid);
		}
	}
	
	/**
	 * Forwards only the boolean flag; nothing is stored here.
	 */
	protected void onStreamEnable(boolean result) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onStreamEnable(result);
		}
	}
	
	protected void onGroupSendStream(int result, long groupid, long sendtime, long msgid, long fileid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGroupSendStream(result, groupid, sendtime, msgid, fileid);
		}
	}
	
	protected void onFriendSendStream(int result, long userid, long sendtime, long msgid, long fileid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onFriendSendStream(result, userid, sendtime, msgid, fileid);
		}
	}
	
	protected void onGetGroupUserInfo(long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetGroupUserInfo(groupid);
		}
	}
	
	protected void onSetGroupInfo(int result, long groupid) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onSetGroupInfo(result, groupid);
		}
	}
	
	/**
	 * Both groupid and gid are passed through, keeping their order for the callback.
	 */
	protected void onNotifyGroupRecvText(long groupid, long gid, long sendtime, long userid, short msglen, short fontflag, int reserve, String content) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupRecvText(groupid, gid, sendtime, userid, msglen, fontflag, reserve, content);
		}
	}
	
	protected void onNotifyGroupRecvCustom(long groupid, long gid, long sendtime, long userid, short msglen, short msgstyle, int timestamp, String msg) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupRecvCustom(groupid, gid, sendtime, userid, msglen, msgstyle, timestamp, msg);
		}
	}
	
	protected void onNotifyGroupRecvFile(int result, long groupid, long gid, long sendtime, long userid, short msglen, short filetype, int timestamp, String md5, String filename) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onNotifyGroupRecvFile(result, groupid, gid, sendtime, userid, msglen, filetype, timestamp, md5, filename);
		}
	}
	
	protected void onNotifyGroupRecvStream(long groupid, long gid, long userid, int type, int timestamp, long msgid, String filename) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			// Only stream type 4 reaches the callback. Other types are dropped, and the type
			// itself is not passed on because only this one value is forwarded.
			if (type == 4 ) {
			back.onNotifyGroupRecvStream(groupid, gid, userid, timestamp, msgid, filename);
			}
		}
	}
	
	/**
	 * Roamed messages are forwarded with the resource id alongside the message id, unchanged.
	 */
	protected void onRoamMessage(long gid, long u64ResourceID, long msgid, long sendtime, short msglen, short msgstyle, int timestamp, String msg) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onRoamMessage(gid, u64ResourceID, msgid, sendtime, msglen, msgstyle, timestamp, msg);
		}
	}
	
	/**
	 * bIsGroup tells the callback whether the content belongs to a group.
	 */
	protected void onGetGroupOfflineContent(boolean bIsGroup, long groupid, long resourceid, long msgid, long timestamp, short msglen, short msgstyle, int reserve, String msg) {
		AppCallBack back = App.getInstance().getAppCallBack();
		if (back != null) {
			back.onGetGroupOfflineContent(bIsGroup, groupid, resourceid, msgid, timestamp, msglen, msgstyle, reserve, msg);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected boolean onSetLoginPacketInfo(long userid) {
		// The long received is handed to LoginPacket as its native context, so every native setter
		// below acts on whatever that value refers to.
		LoginPacket packet = new LoginPacket(userid);
		packet.nativeSetAcctType(3);
		// Network type byte: 0x01 when PhoneUtil.getNetWorkIntType() returns 3, otherwise 0x02.
		// These match NETWORK_WIFI and NETWORK_WLAN in eClientNetworkType, so an int type of 2
		// sends 0x02.
		packet.nativeSetNetType((byte)((PhoneUtil.getNetWorkIntType() == 3) ? 0x01 : 0x02));
		// OS type 0 is OS_ANDROID in ePlatType.
		packet.nativeSetOSType((byte)0);
		packet.nativeSetNewUserFlag(false);
		packet.nativeSetClientVersion(3000);
		packet.nativeSetLoginInfo(PhoneUtil.getTelephoneInfo());
		packet.nativeSetNetInfo(PhoneUtil.getNetWorkType());
		packet.nativeSetDev1(PhoneUtil.getDevId1());
		packet.nativeSetDev2(PhoneUtil.getDevId2());
		packet.nativeSetProductID(3);
		// Uses the area id stored by the latest doLogin. Before any doLogin it is the int default,
		// 0.
		packet.nativeSetAreaid(mAreaid);
		// Clears the packet's handle once all fields are set, so the packet no longer refers to
		// the native context after this method.
		packet.release();
		
		// Always returns true, whatever the setters did.
		return true;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	private native int    nativeAddRef();
	private native int    nativeRelease();
	
	/**
	 * Native side of setJniCallback.
	 */
	private native void	  nativeSetCallback();
	private native void   nativeSendData(byte[] data, int size);
	private native void   nativeSetConnectTimeout(int connectTime);
	private native void   nativeSetReconnectTimeout(int reconnectTime);
	private native void   nativeSetKeepliveTimeout(int timeout);
	private native void   nativeSetKeepliveInterval(int keepliveTime);
	private native void   nativeSetBufferSize(int inSize, int outSize);
	
	/**
	 * Login sends only user id, password and registration source. The area id travels separately
	 * through the login packet.
	 */
	private native boolean nativeLogin(long userID, String pwd, int regsource);
	private native boolean nativeLoginHF(String type, String extdata);
	private native boolean nativeLogout();
	
	/**
	 * opt takes the TERM_OPT_* codes. TeamName is ignored in meaning for deletes, which pass an
	 * empty string.
	 */
	private native boolean nativeFriendTeamOpt(int opt, int teamID, String TeamName);
	
	private native boolean nativeModifyIconIndex(int idx);
	private native boolean nativeModifyIcon(byte type, String filepath, int reserve);
	private native boolean nativeDelIcon(byte type);
	private native boolean nativeUpdateRemark(long fid, String remark);
	private native boolean nativeUpdateTeamID(long fid, int teamID);
	
	private native boolean nativeGetFriendList();
	private native boolean nativeGetGroupList();
	private native boolean nativeGetOfflineMessage(int seq1, int seq2);
	private native boolean nativeGetUnReadMsgIDList();
	private native boolean nativeGetMessageContent(long[] msgids, int size);
	private native boolean nativeGetOfflineMessageCount();
	
	private native boolean nativeGetUserInfo(long[] userIDs, int count);
	
	private native boolean nativeReportUserMsg(long userid, long groupid, long starttime, int endtime, String desc, String exteninfo);
	
	private native boolean nativeAddFriend(long userid);
	private native boolean nativeDelFriend(long userid);
	
	private native boolean nativeCreateGroup(String name, long[] userids, int count);
	private native boolean nativeExitGroup(long gid);
	private native boolean nativeJoinGroup(long gid, long[] userids, int count);
	private native boolean nativeKickoutGroupMember(long gid, long[] userids, int count);
	private native boolean nativeGetRoamMessage(long gid, int count);
	private native boolean nativeGroupInviteAccept(long groupid, long userid, long time, int result, String msg);
	
	private native boolean nativeSendFriendTextMsg(long userid, String str, long msgid);
	private native boolean nativeSendFriendPictureMsg(long userid, String filename, long msgid);
	private native boolean nativeSendFriendSoundMsg(long userid, String filename, int playtime, long msgid);
	private native boolean nativeSendFriendCustomMsg(long userid, short type, String msg, long msgid);
	
	private native boolean nativeSendGroupTextMsg(long userid, String str, long msgid);
	private native boolean nativeSendGroupPictureMsg(long groupid, String filename, long msgid);
	private native boolean nativeSendGroupSoundMsg(long groupid, String filename, int playtime, long msgid);
	private native boolean nativeSendGroupCustomMsg(long groupid, short type, String msg, long msgid);
	private native boolean nativeSendGroupStreamFile(long userid, String filename, int fileType, long msgid);
	
	private native boolean nativeSendReceiptMsgNty(long msgid, long userid, int timestamp, int reg_src);
	private native boolean nativeSendReceiptGroupMsgNty(long userid, long groupid, long starttime, int endtime, int endseq);
	private native boolean nativeSendReceiptGroupOfflineMsgNty(long[] groupids, int size, int endtime, int endseq);
	
	private native boolean nativeGetGroupInfo(long[] userIDs, int count);
	private native boolean nativeGetFriendOfflineMessage();
	private native boolean nativeGetGroupOfflineMessage();
	private native boolean nativeGetGroupOfflineMessageCount();
	private native boolean nativeGetGroupOfflineMsgIDList(long[] groupids, int count);
	private native boolean nativeGetGroupOfflineContent(long groupid, long[] msgids, int count);
    
    private native boolean nativeDownloadImage(long userid, long msgid, long filesize, int filetype, String filepath);
	
	/**
	 * Inner class, so each packet is tied to an enclosing Connect. It holds a native handle and
	 * exposes setters used by onSetLoginPacketInfo to fill login fields one by one.
	 */
	public class LoginPacket {
		private long mNativeContext;
		
		/**
		 * Only clears the Java field. No native method is called, unlike Connect.release.
		 */
		public void release() {
			mNativeContext = 0;
		}
		
		public LoginPacket(long nativeContext) {
			mNativeContext = nativeContext;
		}
		
		/**
		 * Also only clears the Java field; nothing native is freed here.
		 */
		@Override
		protected void finalize() throws Throwable {
			mNativeContext = 0;
			super.finalize();
		}
		
		public native void nativeSetAccount(String account);
		public native void nativeSetPasswd(String passwd);
		public native void nativeSetAcctType(int type);
		public native void nativeSetNetType(byte type);
		public native void nativeSetOSType(byte type);
		public native void nativeSetNewUserFlag(boolean isnew);
		public native void nativeSetClientVersion(int version);
		public native void nativeSetLoginInfo(String info);
		public native void nativeSetNetInfo(String info);
		public native void nativeSetDev1(long dev1);
		public native void nativeSetDev2(long dev2);
		public native void nativeSetProductID(int id);
		public native void nativeSetImid(long Imid);
		public native void nativeSetCallId(long lcallid);
		public native void nativeSetAreaid(int areaid);
		public native void nativeSetPhoneId(long phoneid);
		public native void nativeSetSourceType(int reg_src);
	}
	
	/**
	 * Platform codes. Values from OS_MSG_BEGIN (32) to OS_MSG_END (48) bracket the message-client
	 * entries 33 to 35, and OS_UNKNOW is 63.
	 */
	public interface ePlatType {
		byte OS_ANDROID = 0;
		byte OS_IPHONE = 1;
		byte OS_IPAD = 2;
		byte OS_SYMBIAN = 3;
		byte OS_WINDOWS = 5;
        byte OS_MAC = 6;
		/**
		 * Lower bound of the message-client range; the entries after it count up from 33.
		 */
		byte OS_MSG_BEGIN = 32;
		byte OS_ANDROID_MSG = 33;
		byte OS_IPHONE_MSG = 34;
		byte OS_OTHER_IOS_MSG = 35;
		byte OS_MSG_END = 48;
		byte OS_UNKNOW = 63;
	}
	
	/**
	 * Client network codes. onSetLoginPacketInfo sends only 1 or 2 from this set.
	 */
	public interface eClientNetworkType {
		byte NETWORK_UNKOWN = 0;
        byte NETWORK_WIFI = 1;
        byte NETWORK_WLAN = 2;
        byte NETWORK_LAN = 3;
	}
	
	/**
	 * Registration source codes. The values up to 3 are direct sources, 32 starts the third-party
	 * range, 64 starts its server sub-range, and 111 ends it.
	 */
	public interface eMsgRegSourceType {
		int REG_SRC_MSG = 0;
		int REG_SRC_TONGTONG = 1;
		int REG_SRC_FRIEND = 2;
        int REGISTER_SRC_DOLPHIN  = 3;  //Dolphin的用户注册到MSG系统

        // 第三方类型
        int REG_THIRD_START = 32;
        /**
         * Derived from REG_THIRD_START: 32 + 1 = 33.
         */
        int REG_THIRD_WORK_FLOW = REG_THIRD_START+1;
        /**
         * 32 + 3 = 35. It is declared before the 34 entry, so the declaration order does not
         * follow the numbers.
         */
        int REG_THIRD_GAME_MSG = REG_THIRD_START+3;
        /**
         * 32 + 2 = 34.
         */
        int REG_PUBLIC_SEND_MSG = REG_THIRD_START+2;

        int REG_TYPE_FIREFLY = 53;
        /**
         * Start of the third-party server sub-range, at 64, inside the span that ends at
         * REG_THIRD_END (111).
         */
        int REG_THIRD_SVR_START = 64;
        int REG_THIRD_END = 111;
	}
}
