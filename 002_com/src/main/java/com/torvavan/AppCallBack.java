/*
 * Declares the events an app handles after registering with TTApi, whose register methods pass
 * this callback on to App.init. Requests made through TTApi, such as connect, sendGroupText,
 * addFriend or getGroupList, return a boolean straight away, and their outcome comes back later
 * through the matching method here that carries an int n32Result. The onNotify* methods and
 * several others, such as onKickOut, onRoamMessage or the progress methods, carry no result code.
 * The interface holds no state, so an implementation decides for itself which thread or handler it
 * forwards events to.
 */
package com.torvavan;

import com.torvavan.user.IOwner;

/**
 * Callback set the SDK reports into. Each on* method with an n32Result argument is the answer to
 * an earlier request, and the result is compared against Constants.TORVAVANResult. Each onNotify*
 * method is pushed without a request.
 */
public interface AppCallBack
{
	public void onConnect(int n32Result);
	/**
	 * Constants.TORVAVANResult lists the login failures as TTAPP_RESULT_LOGIN_* codes from 599 to
	 * 607, and 0 is its plain success value.
	 */
	public void onLogin(int n32Result, IOwner owner);
	/**
	 * Unlike the request answers, this argument is a reason code, and the connection codes 1 to 7
	 * in TORVAVANResult describe the dispatch, connection-manager and stream disconnect cases.
	 */
	public void onDisconnect(int n32Reason);
	public void onKickOut();
	public void onCreateGroup(int n32Result, long qwGroupId, boolean bNeedAccept);	
	public void onExitGroup(int n32Result, long qwGroupId);
	public void onJoinGroup(int n32Result, long qwGroupId, boolean bNeedAccept);
	public void onGroupSendText(int n32Result, long qwMsgId, long qwSendId, long qwGroupId, long qwTime);
	public void onNotifyGroupRecvText(long qwMsgId, long qwSendId, long qwGroupId, long qwTime, 
			short wExpireTime, short wFormat, int n32Size, String strText);
	public void onGroupSendStream(int n32Result, long qwMsgId, long qwSendId, long qwGroupId, long qwTime);
	public void onNotifyGroupRecvStream(long qwMsgId, long qwSendId, long qwGroupId, 
			int n32StreamId, long qwTime, String strPath);
	public void onNotifyGroupRecvFile(int n32Result, long qwMsgId, long qwSendId, long qwGroupId, long qwTime, 
			short wExpireTime, short wFormat, int n32Size, String strFileId, String strPath);
	public void onGroupSendMsg(int n32Result, long qwMsgId, long qwSendId, long qwGroupId, // 异步事件
			short wFormat, long qwTime);
	public void onNotifyGroupRecvCustom(long qwMsgId, long qwSendId, long qwGroupId, long qwTime, 
			short wExpireTime, short wFormat, int n32Size, String strContent);	
	public void onAddFriend(int n32Result, long qwFriendId); // 异步添加好友，没有返回好友昵称
	public void onDelFriend(int n32Result, long qwFriendId);
	public void onNotifyRecvText(long qwMsgId, long qwSendId, long qwTime, 
			short wExpireTime, short wFormat, int n32Size, String strText); // 收到文本
	public void onFriendSendStream(int n32Result, long qwMsgId, long qwSendId, long qwFriendId, long qwTime); // 发送说话开始
	public void onNotifyRecvSound(long qwMsgId, long qwSendId, long qwTime, int n32StreamId, String strPath); // 收到文件
	public void onFriendSendMsg(int n32Result, long qwMsgId, long qwSendId, long qwFriendId, short wFormat, long qwTime); // 发送自定义消息
	public void onNotifyRecvCustom(long qwMsgId, long qwSendId, long qwTime, 
			short wExpireTime, short wFormat, int n32Size, String strContent); // 收到自定义消息
	public void onGetFriendList(int n32Result);
	/**
	 * An implementation must override this method under exactly the spelling declared here, or it
	 * will not compile against the interface.
	 */
	public void onNoitfyUserStatus(long qwFriendId, byte bActiveState, byte bStatus);
	public void onStreamEnable(boolean bEnable);
	
	/**
	 * The element count arrives as n32Size next to the array rather than being taken from
	 * pIcon.length.
	 */
	public void onNotifyUserIcon(long[] pIcon, int n32Size);
	public void onModifyIcon(byte bType);
	public void onDelIcon(byte bType);
	
	public void onNotifyCreateGroup(long qwGroupId, long qwAdminId);
	public void onNotifyGroupInvited(long qwGroupId, long qwAdminId, long qwInvitedId, long qwTime);
	public void onNotifyGroupKickouted(long qwGroupId, long qwKickId, long qwOperaId, long qwTime);
	public void onNotifyGroupUserJoin(long qwGroupId, long qwUserId, long qwTime);
	public void onNotifyGroupUserExit(long qwGroupId, long qwUserId);	
	public void onNotifyGroupModifyInfo(long qwGroupId, long qwUserId);
	public void onNotifyGroupUserJoinAccept(long qwGroupId, long qwUserId, long qwOperaId);
	public void onNotifyGroupUserJoinRefuse(long qwGroupId, long qwUserId, long qwOperaId);
	
	public void onGroupInviteAdd(long qwGroupId, long qwSendId, long qwRecvId, String strGroupName, long qwTime);
	public void onGroupInviteAccept(int n32Result, int n32OPtype, long qwGroupId, long qwRecvId, long qwSendId);
	
	public void onFriendTeamOpt(int n32Result, int n32OPtype, int n32TeamId, String TeamName);
	
	public void onGetOwnerInfo(int n32Result);
	public void onSetOwnerInfo(int n32Result);
	public void onSetOwnerAppInfo(int n32Result);
	public void onGetUserAppInfo(int n32Result);
	public void onGetUserInfo(int n32Result, long qwSeqNo, long qwUserId);
	public void onGetGroupUserInfo(long qwGroupId);
	public void onGetGroupList(int n32Result);
	public void onGetTeamList(int n32Result);
	public void onSetGroupInfo(int n32Result, long qwGroupId);
	public void onNotifySetGroupInfo(long qwTime);
	
	/**
	 * The event carries two news ids, one long and one int, and both are passed through as
	 * separate arguments.
	 */
	public void onNotifyFriendsNewsUpdate(long qwUserId, long qwNeewsId, int n32Type, int n32NeewsId);
	public void onNotifyFriendRelation(byte bRelation, long qwUserId, int n32TeamId, int n32Blacklist);
	public void onGetRemark(int n32Result);
	public void onUpdateRemark(int n32Result, long qwUserId);
	public void onGetOfflineMessageCount(long qwSessionId, int n32Sum, boolean bIsEnd);
	public void onGetOfflineMessageList(int n32Result, boolean bIsEnd, int n32Sum, int n32Start,
			int n32Index, long[] qwList);
	/**
	 * This callback reports success as the boolean bResult rather than an n32Result code, so it is
	 * not compared with TORVAVANResult values.
	 */
	public void onGetMessageContent(boolean bResult, long qwMsgId, long qwSendId, long qwSessionId,
			long qwMsgTime, short wMsgType, short wClientType, int n32MsgLen, String strMsgText);
	public void onRoamMessage(long qwMsgId, long qwSendId, long qwSessionId, long qwMsgTime, short wMsgType,
			short wClientType, int n32MsgLen, String strMsgText);
	public void onGetGroupOfflineMessageCount(long qwGroupId, int n32Sum, boolean bIsEnd);
	public void onGetGroupOfflineMessageList(int n32Result, long qwGroupId, boolean bIsEnd, int n32Sum, long[] qwList);
	/**
	 * This method also reports success as a boolean, as onGetMessageContent does, rather than as a
	 * TORVAVANResult code.
	 */
	public void onGetGroupOfflineContent(boolean bResult, long qwMsgId, long qwUserId, long qwGroupId,
			long qwMsgTime, short wMsgType, short wClientType, int n32MsgLen, String strMsgText);
	public void onUnReadMsgIDList(long qwSessionId, int n32Count);
	public void onNotifyMuLogin(byte bPlatform, byte bStatus, byte bReserve, String strErrorText);
	public void onNotifyRecvFile(int n32Result, long qwMsgId, long qwSendId, long qwTime, 
			short wExpireTime, short wFormat, int n32Size, String strFileName, String strFilePath);
	/**
	 * Both lengths are ints, so computing a percentage needs care: 512 / 1024 in int arithmetic is
	 * 0, whereas 512 * 100 / 1024 gives 50. Once n32CurLen exceeds 21474836, multiplying it by 100
	 * overflows int, so widen it to long first.
	 */
	public void onUploadProgress(long qwMsgId, long qwWriteId, int n32CurLen, int n32TotalLen);
	public void onDownloadProgress(long qwMsgId, long qwWriteId, int n32CurLen, int n32TotalLen);
	
	/**
	 * TTApi.downloadImage takes the same n32ImageType, and Constants.TORVAVANDownloadImageType
	 * offers SMALL (1) and LARGER (2).
	 */
	public void onDownloadImage(int n32Result, long qwMsgId, long qwRecvId, long qwGroupId, int n32ImageType, String strPhoto);
	
	public void onReportUserMsg(int n32Result, long qwMsgId);
	
	/**
	 * n32MsgType and n32StateCode share their names with the arguments of TTApi.sendReceiptMsgNty
	 * and sendReceiptGroupMsgNty.
	 */
	public void onNotifyReceiptMsg(long qwMsgId, long qwSendId, long qwRecvId, int n32MsgType, int n32Platform, int n32StateCode);

}
