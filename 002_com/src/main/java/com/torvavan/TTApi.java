/*
 * Static entry point the app calls. Loading the class first loads the torvavan native library. A
 * register method then builds the App through App.createInstance and init, handing over the
 * AppCallBack. Most other methods run light argument checks and then forward to App.getInstance(),
 * returning false or null when a check fails. Only some of them check App.getInstance() for null
 * first. The rest dereference it directly and throw NullPointerException whenever it returns null,
 * so register must run before them.
 */
package com.torvavan;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.torvavan.app.App;
import com.torvavan.audio.AudioCallback;
import com.torvavan.audio.IAudio;
import com.torvavan.group.IGroup;

public class TTApi {
	
    static {
        // Runs once, when TTApi is first initialised, before any of its methods. If the library
        // cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("torvavan");
    }

    /**
     * The three register variants differ only in which optional argument they supply: this one
     * passes null for both the CrashCallBack and the Handler. userAgent goes to both
     * createInstance and init.
     */
    public static void register(Context ctx, int deviceType, String userAgent, AppCallBack callBack) {
        App.createInstance(userAgent, null).init(ctx, deviceType, userAgent, callBack, null);
    }

    public static void registerEx(Context ctx, int deviceType, String userAgent, AppCallBack callBack, CrashCallBack crashCallBack) {
        App.createInstance(userAgent, crashCallBack).init(ctx, deviceType, userAgent, callBack, null);
    }

    public static void registerExHandler(Context ctx, int deviceType, String userAgent, AppCallBack callBack, Handler handler) {
        App.createInstance(userAgent, null).init(ctx, deviceType, userAgent, callBack, handler);
    }

    public static void unregister() {
        App.destroyInstance();
    }

	/**
	 * The && short-circuits, so false is returned without calling App when no instance exists.
	 */
	public static boolean connect(long userId, int connectType, String password, String token, short clientVerId) {
		return App.getInstance() != null && App.getInstance().connect(userId, connectType, password, token, clientVerId);
	}

    public static void disconnect() {
        if(App.getInstance() != null)
            App.getInstance().disconnect();
    }

    /**
     * A receiverId of 0 is rejected before App is touched, but App.getInstance() is not
     * null-checked here.
     */
    public static boolean sendFriendVoiceFile(long receiverId, String voicePath, int voiceTime, long msgId) {
        return receiverId!=0 && App.getInstance().sendFriendVoiceFile(receiverId, voicePath, voiceTime, msgId);
    }

    public static boolean sendGroupVoiceFile(long groupId, String voicePath, int voiceTime, long msgId) {
        return groupId!=0 && App.getInstance().sendGroupVoiceFile(groupId, voicePath, voiceTime, msgId);
    }

    /**
     * Only the path is tested: TextUtils.isEmpty treats both null and "" as empty, and receiverId
     * is not checked, unlike in the voice-file senders.
     */
    public static boolean sendFriendFile(long receiverId, String filePath, long msgId) {
        return !TextUtils.isEmpty(filePath) && App.getInstance().sendFriendFileMessage(
                receiverId, filePath, msgId);
    }

    public static boolean sendGroupFile(long groupId, String filePath, long msgId) {
        return !TextUtils.isEmpty(filePath) && App.getInstance().sendGroupFileMessage(
                groupId, filePath, msgId);
    }

    public static boolean sendFriendText(long receiverId, String text, long msgId) {
        return !TextUtils.isEmpty(text) && App.getInstance().sendFriendTextMessage(
                receiverId, text, msgId);
    }

    /**
     * Requires groupId > 0, so negative ids are rejected here, whereas other group calls only
     * reject 0.
     */
    public static boolean sendGroupText(long groupId, String text, long msgId) {
        return groupId > 0 && !TextUtils.isEmpty(text) && App.getInstance().sendGroupTextMessage(
                groupId, text, msgId);
    }

    /**
     * Only receiverId is tested, and the text may be empty or null when it reaches App.
     */
    public static boolean sendFriendCustomMsg(long receiverId, short format, String text, long msgId) {
        return receiverId != 0
                && App.getInstance().sendFriendCustomMsg(receiverId, format, text, msgId);
    }

    public static boolean addFriend(long userId) {
        return userId != 0 && App.getInstance().addFriend(userId);
    }

    public static boolean delFriend(long userId) {
        return userId != 0 && App.getInstance().delFriend(userId);
    }

    public static boolean getFriendList() {
		return App.getInstance().getFriendList();
	}
    
    public static boolean modifyIcon(String path) {
    	return App.getInstance().ModifyIcon(path);
    }

    /**
     * Returns null when qwUserId is 0, when the callback is null or when no App instance exists,
     * so callers must null-check the IAudio.
     */
    public static IAudio getFriendAudio(long qwUserId, AudioCallback recorderCallBack) {
        return qwUserId!=0 && recorderCallBack!=null && App.getInstance()!=null
                ? App.getInstance().getFriendAudio(qwUserId, recorderCallBack)
                : null;
    }

    public static IAudio getGroupAudio(long qwGroupId, AudioCallback recorderCallBack) {
        return qwGroupId!=0 && recorderCallBack!=null && App.getInstance()!=null
                ? App.getInstance().getGroupAudio(qwGroupId, recorderCallBack)
                : null;
    }

    /**
     * This overload asks the IGroup itself and never goes through App.
     */
    public static IAudio getGroupAudio(IGroup group, AudioCallback recorderCallBack) {
        return group!=null && recorderCallBack!=null ? group.getAudio(recorderCallBack) : null;
    }

    public static boolean updateRemark(long qwUserId, String remark) {
    	return qwUserId!=0 && App.getInstance().updateRemark(qwUserId, remark);
    }
    
    /**
     * No argument is checked, and n32Type is presumably one of the values in
     * Constants.TORVAVANReportType.
     */
    public static boolean reportUserMsg(long qwMsgId, long qwRecvId, long qwSendId, int n32Type, String strExtra, String strMsg) {
    	return App.getInstance().reportUserMsg(qwMsgId, qwRecvId, qwSendId, n32Type, strExtra, strMsg);
    }

    public static boolean downloadImage(long qwMsgId, long qwRecvId, long qwGroupId, int n32ImageType, String strMsg) {
    	return App.getInstance().downloadImage(qwMsgId, qwRecvId, qwGroupId, n32ImageType, strMsg);
    }

    /**
     * Only the session id is checked, and n32MsgCount is passed on as given.
     */
    public static boolean getRoamMessage(long qwSessionId, int n32MsgCount) {
    	return qwSessionId!=0 && App.getInstance().getRoamMessage(qwSessionId, n32MsgCount);    	
    }
    
    public static boolean getFriendOfflineMessage() {
    	return App.getInstance().getFriendOfflineMessage();
    }

    public static boolean getGroupInfo(long[] groupIds, int count) {
        return App.getInstance().getGroupInfo(groupIds, count);
    }

    public static boolean getUserInfo(long[] userIds, int count) {
        return App.getInstance().getUserInfo(userIds, count);
    }

    public static boolean getGroupOfflineMessage() {
    	return App.getInstance().getGroupOfflineMessage();
    }
    
    public static boolean getUnReadMsgIDList() {
    	return App.getInstance().getUnReadMsgIDList();
    }
    
    /**
     * A qwMsgId of 0 is rejected, while qwSessionId and the codes go through unchecked.
     */
    public static boolean sendReceiptMsgNty(long qwMsgId, long qwSessionId, 
    		int n32MsgType, int n32StateCode) {
    	return qwMsgId!=0 && App.getInstance().sendReceiptMsgNty(qwMsgId, qwSessionId, n32MsgType, n32StateCode);
    }
    
    public static boolean sendReceiptGroupMsgNty(long qwMsgId, long qwUserId, long qwGroupId,
    		int n32MsgType, int n32StateCode) {
    	return qwMsgId!=0 && App.getInstance().sendReceiptGroupMsgNty(qwMsgId, qwUserId, qwGroupId, n32MsgType, n32StateCode);
    }
    
    public static void restoreConnect() {
        if(App.getInstance() != null)
            App.getInstance().restoreConnect();
    }
    
    public static boolean getGroupList() {
    	return App.getInstance().getGroupList();
    }

    public static boolean inviteGroup(long groupId, long[] invitedIds, int sUserNum) {
        return App.getInstance() != null && App.getInstance().inviteGroup(groupId, invitedIds, sUserNum);
    }

    /**
     * The plain join passes a null joinText to App.joinGroup, whereas joinGroupEx passes the
     * caller's text.
     */
    public static boolean joinGroup(long groupId) {
        return App.getInstance() != null && App.getInstance().joinGroup(groupId, null);
    }

    public static boolean joinGroupEx(long groupId, String joinText) {
        return App.getInstance() != null && App.getInstance().joinGroup(groupId, joinText);
    }
    
    /**
     * The forwarding targets GetMessageContent, GetOfflineMessage and GetOfflineMessageCount start
     * with a capital letter in App.
     */
    public static boolean getMessageContent(long[] qwMsgIdList, int size) {
    	return App.getInstance().GetMessageContent(qwMsgIdList, size);
    }
    
    public static boolean getOfflineMessage(int nMode, int n32MsgCount) {
    	return App.getInstance().GetOfflineMessage(nMode, n32MsgCount);
    }
    
    public static boolean getOfflineMessageCount() {
    	return App.getInstance().GetOfflineMessageCount();
    }
    
    public static boolean getGroupOfflineMessageCount() {
    	return App.getInstance().getGroupOfflineMessageCount();
    }
    
    /**
     * The count must be above 0, but the array is forwarded without comparing its length to
     * n32MsgCount.
     */
    public static boolean getGroupOfflineContent(long qwSessionId, long[] qwMsgIdList, int n32MsgCount) {
    	return n32MsgCount>0 && App.getInstance().getGroupOfflineContent(qwSessionId, qwMsgIdList, n32MsgCount);
    }
    
    /**
     * As with the content request, only n32GroupCount is checked, and the id array is passed as
     * is.
     */
    public static boolean getGroupOfflineMsgIDList(long[] qwGroupIdList, int n32GroupCount) {
    	return n32GroupCount>0 && App.getInstance().getGroupOfflineMsgIDList(qwGroupIdList, n32GroupCount);
    }

    public static boolean exitGroup(long groupId) {
        return App.getInstance() != null && App.getInstance().exitGroup(groupId);
    }

    public static boolean KickoutGroupMember(long groupId, long[] kickOutList, int size) {
        return App.getInstance() != null && App.getInstance().KickoutGroupMember(groupId, kickOutList, size);
    }

    public static boolean createGroup(String groupName, long[] initMemberIds, int count) {
        return App.getInstance() != null && App.getInstance().createGroup(groupName, initMemberIds, count);
    }

    /**
     * These keyword helpers call static App methods instead of App.getInstance(), so no instance
     * check guards them here.
     */
    public static boolean initKeyWords(String strKeyWords) {
        return App.initKeyWords(strKeyWords);
    }

    public static boolean isNeedFilter(String strKeyWords) {
        return App.isNeedFilter(strKeyWords);
    }

    public static String filterKeyWord(String keywords) { return App.filterKeyWord(keywords);}
}
