/*
 * Wraps a native client handle in one App object shared across the process and routes calls and
 * events between Java and native code. createInstance builds the handle and registers callbacks.
 * init must come next to set the source id, the save directory and a Handler, because connect,
 * disconnect and packet events are delivered only by posting to that Handler. connect stores the
 * credentials and then either logs in on the live Connect or asks native code to connect;
 * onConnect then creates the Connect and logs in. The many request methods forward to that Connect
 * and return false while none exists. An Owner and a single shared Audio object are also held
 * here, and release tears them all down before the native handle.
 */
package com.torvavan.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvavan.AppCallBack;
import com.torvavan.CrashCallBack;
import com.torvavan.audio.Audio;
import com.torvavan.audio.AudioCallback;
import com.torvavan.connect.Connect;
import com.torvavan.group.Group;
import com.torvavan.user.Owner;
import com.torvavan.util.Config;
import com.torvavan.util.PhoneUtil;

public class App implements UICallbackEvent {
	/**
	 * Set by every createInstance call, even one that returns an existing instance, so the last
	 * caller's crash listener wins; it is static so onSignalInfo can reach it without an instance.
	 */
	private static CrashCallBack 		mCrashCallBack; 
	
	/**
	 * volatile so that the double-checked locking in createInstance publishes a fully set-up
	 * instance to other threads.
	 */
	private static volatile App 		m_sInstance = null;
	/**
	 * Native handle from nativeCreateApp; 0 means released, and release relies on this to run its
	 * native teardown at most once.
	 */
	private long mNativeContext;
	
	/**
	 * Thread on which every callback runnable runs; it is null until init, and while it is null
	 * the connect, disconnect and packet notifications are dropped.
	 */
	private Handler 		mHandler;
	private String  		mToken;     //token
	/**
	 * Copied from init and sent with every login, together with the stored user id, token and area
	 * id.
	 */
	private int				mSrcid;		//源ID
	private int				mAreaid;
	private long 	        mUserid;	//用户id
	private long 	        mMsgToken;
	/**
	 * One Audio object shared by friend and group voice; the getters re-initialise it for each new
	 * target instead of creating another.
	 */
	private Audio           mAudio;		//群、好友语音对象
	private AppCallBack     mAppCallBack;
	/**
	 * Exists only between a successful onConnect and a disconnect whose result is not 5; all
	 * request methods depend on it.
	 */
	private Connect         mConnect;	//连接对象
	private Owner           mOwner;		//我(登录账号)
	
	/**
	 * Carries a connect result code to the handler thread; mAppCallBack is read when the runnable
	 * runs, not when it is posted, so a release in between suppresses the callback.
	 */
	private class ConnectRunable implements Runnable
	{
		public int  mResult;
		public ConnectRunable(int result)
		{
			mResult = result;
		}
		@Override
		public void run() {
			if (mAppCallBack != null) {
				mAppCallBack.onConnect(mResult);
			}
		}
	};
	
	/**
	 * Same pattern as ConnectRunable, carrying a disconnect result code to onDisconnect of the app
	 * callback.
	 */
	private class DisconnectRunable implements Runnable
	{
		public int  mResult;
		public DisconnectRunable(int result)
		{
			mResult = result;
		}
		@Override
		public void run() {
			if (mAppCallBack != null) {
				mAppCallBack.onDisconnect(mResult);
			}
		}
	};
	
	/**
	 * Runs onProcessEvent of the given target on the handler thread; onJniNotify posts it.
	 */
	private class UICallbackRunable implements Runnable
	{
		public UICallbackEvent  mCallback;
		public UICallbackRunable(UICallbackEvent callback) 
		{
			mCallback = callback;
		}
		@Override
		public void run() {
			if (mCallback != null) {
				mCallback.onProcessEvent();
			}
		}
	}
	
	/**
	 * Values passed to setAppFlag; createInstance passes NAF_NOMARL.
	 */
	public interface eNetAppFlag
	{
	    /** 正常 */
	    public static final int   NAF_NOMARL		       =  0x00000000;
	    /** 取得和设置游戏玩家账号用户  */
	    public static final int   NAF_GAME                   = 0x00000002;
	    /** 设置游戏玩家账号用户 */
	    public static final int   NAF_GAME_SETAPPACCOUNT      = 0x00000001;
	    /** 取得游戏玩家账号用户 */
	    public static final int   NAF_GAME_GETAPPACCOUNT      = 0x00000003;
	};
	
	/**
	 * Returns the native handle; createInstance treats 0 as failure and then builds no App.
	 */
	private static native long nativeCreateApp(String path);
	private native int nativeRelease();
	private native void nativeProcessPacketEvent();
	private native void nativeSetCallback();
	private native void nativeSetProcessPacketThread(boolean enable);
	private native void nativeSetAppFlag(int flag);
	private native boolean nativeConnect(String ip,short port,String devInfo);
	private native void nativeDisconnect();
	private native void nativeRestoreConnect();
	private native void nativeSetSaveDataPath(String save_path);
	private native long nativeGetAudioClass(int type, long id);
	
	/**
	 * These keyword filter methods are static, so they can be called without any App instance.
	 */
	public static native boolean nativeInitKeyWords(String filepath);
	public static native boolean nativeIsNeedFilter(String src);
	public static native String nativeFilterKeyWord(String msg);
	
	/** 
	* @param filepath 关键字文件路径
	* @brief 初始化过滤关键字. 
	*/  
	public static boolean initKeyWords(String filepath)
	{
		return nativeInitKeyWords(filepath);
	}
	
	/** 
	* @param src 判断文本
	* @return false 无需过滤,ture 需过滤
	* @brief 判断是否需要过滤. 
	*/  
	public static boolean isNeedFilter(String src)
	{
		return nativeIsNeedFilter(src);
	}
	
	/** 
	* @param msg 待过滤文本
	* @return 过滤后的文本
	* @brief 过滤不雅文字. 
	*/  
	public static String filterKeyWord(String msg)
	{
		return nativeFilterKeyWord(msg);
	}
	
	/** 
	* @param path 路径
	* @return App实例
	* @brief 创建全局唯一的客户端实例对象. 
	* @note 该接口需在其它接口前调用
	*/  
    public static App createInstance(String path, CrashCallBack callback) {
    	// Stored before the instance check, so the listener is replaced even when an App already
    	// exists.
    	mCrashCallBack = callback;
    	
        // Double-checked locking: the unlocked check skips the lock once an instance exists, and
        // the locked check stops two threads from both creating one.
        if (m_sInstance == null) {
            synchronized (App.class) {
                if (m_sInstance == null) {
                    long nativeContext = nativeCreateApp(path);
                    // On a 0 handle nothing is published, this call returns null, and a later call
                    // tries again.
                    if (nativeContext != 0) {
                        App instance = new App(nativeContext);
                        // Callbacks, flag and thread mode are set before the instance is assigned,
                        // so no caller of getInstance sees a half-configured App.
                        instance.setJniCallback();
                        instance.setAppFlag(eNetAppFlag.NAF_NOMARL);
                        instance.setProcessPacketThread(false);
                        m_sInstance = instance;
                    }
                }
            }
        } 
        // Returns the existing instance, the newly built one, or null if native creation failed.
        return m_sInstance;
    }
    
    /**
    * @brief 销毁全局唯一的客户端实例对象. 
    * @note 该接口需在其它接口后调用
    */
    public static void destroyInstance() {
        // A second call is harmless because it finds null; getInstance returns null afterwards
        // until createInstance runs again.
        if (m_sInstance != null) {
        	m_sInstance.release();
        	m_sInstance = null;
        }
    }
    
    /**
     * @param [in]siginfo 错误描述
     * @brief 异常信息通知 。
     * @note 异常回调函数
     */
    public static void onSignalInfo(final int sig, final int code, String siginfo)
    {
    	// Passed straight to the listener on the calling thread rather than through mHandler;
    	// nothing happens if no listener was given.
    	if (mCrashCallBack != null) {
    		mCrashCallBack.onSignalInfo(sig, code, siginfo);
    	}
    }
    
    /**
     * @param nativeContext 本地对象句柄
     * @brief App 构造函数。
     */
    public App(long nativeContext) {
        // Does no native setup itself; createInstance adds the callback, flag and thread settings,
        // so an App built directly skips them.
        mNativeContext = nativeContext;
    }
    
    /**
     * @brief 获取全局唯一的客户端实例对象。 
     * @return App全局对象
     */
    public static App getInstance() {
        return m_sInstance;
    }
    
    @Override
    protected void finalize() throws Throwable {
    	// release checks mNativeContext, so after an earlier explicit release this does no native
    	// work.
    	release();
        super.finalize();
    }
    
    /**
     * @param src_id 源ID
     * @brief  App 初始化
     */
    public void init(Context context, int src_id, String dir, AppCallBack callback, Handler handler)
    {
    	// The Config values are static and shared; for example, src_id 7 gives SRC_NAME "X7".
    	Config.SRC_ID = src_id;
    	Config.SRC_NAME = "X" + src_id;
    	Config.SAVE_DATA_PATH = dir;
    	mAppCallBack = callback;
    	mSrcid = src_id;
    	
    	PhoneUtil.init(context);
    	mHandler = handler;
    	// Without a handler from the caller, all callbacks run on the main thread.
    	if (mHandler == null) {
    	    mHandler = new Handler(Looper.getMainLooper());		
    	}
    }
    
    public void setSaveDataPath(String save_path) 
    {
    	// Only the native side receives this path; Config.SAVE_DATA_PATH set in init stays
    	// unchanged.
    	nativeSetSaveDataPath(save_path);
    }

    /**
     * @brief App 资源销毁
     */
    public int release() {
    	int ret = 0;
    	// Cleared first so that runnables already posted to mHandler find no callback when they
    	// run.
    	mAppCallBack = null;
    	// Connect, Audio and Owner are released and nulled before nativeRelease, so later request
    	// methods return false or null.
    	if (mConnect != null) {
    		mConnect.release();
    		mConnect = null;
    	}
    	if (mAudio != null) {
    		mAudio.release();
    		mAudio = null;
    	}
    	if (mOwner != null) {
    		mOwner.release();
    		mOwner = null;
    	}
    	// Config is cleared only on the first release; a second call finds the handle at 0 and
    	// returns 0 without any native work.
    	if (mNativeContext != 0) {
    		Config.clear();
    	}
    	
        if (mNativeContext != 0) {
            ret = nativeRelease();
            mNativeContext = 0;
        }
        return ret;
    }
    
    /**
     * @brief App 设置事件支持
     */
    public void setJniCallback() {
    	nativeSetCallback();
    }
    
    /**
     * @param enable true 创建,false 不创建
     * @brief 创建数据包处理线程  
     * @note 无需手动调用
     */
    public void setProcessPacketThread(boolean enable) {
    	nativeSetProcessPacketThread(enable);
    }
    
    /**
     * @param flag 类型
     * @brief 设置App标志
     * @note 无需手动调用
     */
    public void setAppFlag(int flag)
    {
    	nativeSetAppFlag(flag);
    }
    
    /**
     * @brief 连接服务器,已连接时直接登录
     * @param ip  服务器IP
     * @param port 服务器端口
     */
    public boolean connect(long userId,int areaid,String token,String ip,short port)
    {
    	boolean ret = false;
    	// Credentials are stored before connecting because onConnect reads them to log in once a
    	// connection is reported.
    	mUserid = userId;
    	mToken = token;
    	mAreaid = areaid;
    	// When a Connect already exists, ip and port are ignored and only a login is sent.
    	if (mConnect != null) {
    	    ret = mConnect.doLogin(mUserid,mToken, mSrcid, mAreaid);
    	} else {
    		// The machine code from PhoneUtil is sent as the device info; login happens later in
    		// onConnect.
    		ret = nativeConnect(ip, port, PhoneUtil.getMachineCode());
    	}
    	return ret;
    }
    
    /**
     * No Java code here calls this method. A result of 0 counts as success: any older Connect is
     * released, a new one wraps connectClass, and login is sent at once with the stored
     * credentials. The app callback is posted for every result, success or not.
     */
    protected void onConnect(int result,long connectClass) {
    	if (result == 0) {
    		if (mConnect != null) 
    		{
    			mConnect.release();
    			mConnect = null;
    		}
    		mConnect = new Connect(connectClass);
    		mConnect.setJniCallback();
    		mConnect.doLogin(mUserid,mToken, mSrcid, mAreaid);
    	}
    	if (mHandler != null) {
    		mHandler.post(new ConnectRunable(result));
    	}
    }
    
    /**
     * @brief 断开连接 
     */
    public void disconnect()
    {
    	// mConnect is left as it is here; it is dropped only in onDisconnect.
    	nativeDisconnect();
    }

    /**
     * @brief 重连机制
     */
    public void restoreConnect()
    {
    	nativeRestoreConnect();
    }
    
    /**
     * Any result other than 5 releases the Connect, so request methods return false until the next
     * successful onConnect; the app callback is posted in every case.
     */
    protected void onDisconnect(int result,long connectClass) {
    	// result 5: keep the connection object
    	if (5 != result) {
    		if (mConnect != null) 
    		{
    			mConnect.release();
    			mConnect = null;
    		}
    	}
    	if (mHandler != null) {
    		mHandler.post(new DisconnectRunable(result));
    	}
    }
    
    /**
     * Like every request method below, this returns false without sending anything while mConnect
     * is null; otherwise it returns the result of the matching Connect call.
     */
    public boolean addFriend(long friendid) {
    	boolean ret = false;
    	if (mConnect != null) {
    		ret = mConnect.doAddFriend(friendid);
    	}
    	return ret;
    }
    
    public boolean delFriend(long friendid) {
    	boolean ret = false;
    	if (mConnect != null) {
    		ret = mConnect.doDelFriend(friendid);
    	}
    	return ret;
    }
    
    public boolean updateTeamID(long friendid,int teamid) {
    	boolean ret = false;
    	if (mConnect != null) {
    		ret = mConnect.doUpdateTeamID(friendid, teamid);
    	}
    	return ret;
    }
    
    public boolean updateRemark(long friendid,String remark) {
    	boolean ret = false;
    	if (mConnect != null) {
    		ret = mConnect.doUpdateRemark(friendid, remark);
    	}
    	return ret;
    }
    
    public boolean getFriendList() {
    	boolean ret = false;
    	if (mConnect != null) {
    		ret = mConnect.doGetFriendList();
    	}
    	return ret;
    }
    
    public boolean delTeam(int teamid){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doDelTeam(teamid);
    	}
    	return ret;
    }
    
    public boolean addTeam(int teamid,String name) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doAddTeam(teamid,name);
    	}
    	return ret;
    }
    
    public boolean renameTeam(int teamid,String name) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doRenameTeam(teamid,name);
    	}
    	return ret;
    }
    
    /**
     * coun is passed through with the array; nothing here checks it against members.length.
     */
    public boolean createGroup(String group_name,long[] members,int coun) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doCreateGroup(group_name, members,coun);
    	}
    	return ret;
    }
    
    /**
     * The nickname is stored on the Owner only when a Connect and an Owner both exist; with a null
     * nickName the Owner keeps its current name.
     */
    public boolean joinGroup(long groupid, String nickName) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		if (nickName != null && mOwner != null) {
    			mOwner.setNickName(nickName);
    		}
    		ret = mConnect.doJoinGroup(groupid);
    	}
    	return ret;
    }
    
    public boolean exitGroup(long groupid){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doExitGroup(groupid);
    	}
    	return ret;
    }
    
    public boolean inviteGroup(long groupid,long[] members,int coun){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doInviteGroup(groupid, members, coun);
    	}
    	return ret;
    }
    
    public boolean KickoutGroupMember(long groupid,long[] members,int coun){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doKickoutGroupMember(groupid, members, coun);
    	}
    	return ret;
    }
    
    public boolean getGroupList(){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetGroupList();
    	}
    	return ret;
    }
    
    public boolean getGroupInfo(long[] groupids,int coun){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetGroupInfo(groupids,coun);
    	}
    	return ret;
    }
    
    public boolean getFriendOfflineMessage(){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetFriendOfflineMessage();
    	}
    	return ret;
    }
    
    public boolean getGroupOfflineMsgIDList(long[] groupids,int coun){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetGroupOfflineMsgIDList(groupids,coun);
    	}
    	return ret;
    }
    
    public boolean getGroupOfflineContent(long groupid,long[] msgid,int coun){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetGroupOfflineContent(groupid, msgid, coun);
    	}
    	return ret;
    }
    
    public boolean getGroupOfflineMessage(){
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetGroupOfflineMessage();
    	}
    	return ret;
    }
    
    public boolean GetOfflineMessage(int srcid,int count) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetOfflineMessage(srcid, count);
    	}
    	return ret;
    }
    
    public boolean GetMessageContent(long[] msgids,int count) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetMessageContent(msgids, count);
    	}
    	return ret;
    }
    
    public boolean downloadImage(long fromid, long msgid, long toid, int type, String filepath) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doDownloadImage(fromid, msgid, toid, type, filepath);
    	}
    	return ret;
    }
    
    public boolean getUserInfo(long[] toids, int count) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetUserInfo(toids, count);
    	}
    	return ret;
    }
    
    public boolean sendFriendTextMessage(long toid, String imgname, long msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendFriendTextMessage(toid, imgname, msgid);
    	}
    	return ret;
    }
    
    public boolean sendFriendVoiceFile(long groupId, String filename, int second, long msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendFriendVoiceFile(groupId, filename, second, msgid);
    	}
    	return ret;
    }
    
    public boolean sendFriendFileMessage(long toid, String imgname, long msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendFriendFileMessage(toid,imgname, msgid);
    	}
    	return ret;
    }
    
    public boolean sendFriendCustomMsg(long toid, short type, String msg, long msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendFriendCustomMsg(toid, type, msg, msgid);
    	}
    	return ret;
    }
    
    public boolean reportUserMsg(long audituserid, long toid, long msgid, int type, String content, String reserved) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doReportUserMsg(audituserid, toid, msgid, type, content, reserved);
    	}
    	return ret;
    }
    
    public boolean sendReceiptMsgNty(long friendid, long msgid, int mtype, int msn) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendReceiptMsgNty(friendid, msgid, mtype, msn);
    	}
    	return ret;
    }
    
    public boolean sendReceiptGroupMsgNty(long groupid, long friendid, long msgid, int mtype, int msn) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendReceiptGroupMsgNty(groupid, friendid, msgid, mtype, msn);
    	}
    	return ret;
    }
    
    public boolean sendReceiptGroupOfflineMsgNty(long[] msgids, int groupid, int mtype, int msn) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendReceiptGroupOfflineMsgNty(msgids, groupid, mtype, msn);
    	}
    	return ret;
    }
    
    public boolean sendGroupVoiceFile(long groupId, String filename, int second, long msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendGroupAudioFile(groupId, filename, second, msgid);
    	}
    	return ret;
    }
    
    public boolean sendGroupTextMessage(long toid, String imgname, long msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendGroupTextMessage(toid, imgname, msgid);
    	}
    	return ret;
    }
    
    public boolean sendGroupFileMessage(long toid, String imgname, long msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doSendGroupFileMessage(toid,imgname, msgid);
    	}
    	return ret;
    }
    
    public boolean GetOfflineMessageCount() {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetOfflineMessageCount();
    	}
    	return ret;
    }
    
    public boolean getGroupOfflineMessageCount() {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetGroupOfflineMessageCount();
    	}
    	return ret;
    }
    
    public boolean getUnReadMsgIDList() {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetUnReadMsgIDList();
    	}
    	return ret;
    }
    
    public boolean getRoamMessage(long chatid,int msgid) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doGetRoamMessage(chatid,msgid);
    	}
    	return ret;
    }
    
    public boolean ModifyIcon(String imgname) {
    	boolean ret = false; 
    	if (mConnect != null) {
    		ret = mConnect.doModifyIcon(imgname);
    	}
    	return ret;
    }
    
    /**
     * Creates the Owner only once. A later call with another userid still returns the first Owner,
     * so SetOwner(1) followed by SetOwner(2) returns the Owner for 1 until release clears it.
     */
    public Owner SetOwner(long userid) {
    	if (null == mOwner) {
    		mOwner = new Owner(userid);
    	}
    	return mOwner;
    }
    
    public Owner getOwner()
    {
    	return mOwner;
    }
    
    public Connect getConnect() {
    	return mConnect;
    }
    
    /**
     * Builds a new Group wrapper around the Owner's group on every call and returns null when no
     * Owner is set.
     */
    public Group getGroup(long groupid) {
    	Group group = null;
    	if (mOwner != null) {
    		group = new Group(mOwner.getGroup(groupid));
    	}
    	return group;
    }
    
    // audio type: 0 = friend, 1 = group
    public Audio getFriendAudio(long to_id, AudioCallback audio_cb) 
    {
    	// A to_id of 0 or less returns the shared Audio as it was last set up, which is null if
    	// none exists yet.
    	Audio audio = null;
    	if (to_id <= 0) //使用上次记录的对象
    	{
    		audio = mAudio;
    	} else {
	    	// On first use this asks native code for an audio context of type 0 for this friend;
	    	// if that gives 0, mAudio stays null and null is returned.
	    	if (mAudio == null) {
	    		long audioContext = nativeGetAudioClass(0,to_id);
	    		if (audioContext != 0) {
	    			mAudio = new Audio(audioContext);
	    			mAudio.setJniCallback();
	    			mAudio.doInit(0, to_id);
	    			// On creation the callback is set even when it is null; on reuse below, it is
	    			// replaced only when non-null, so the old callback stays.
	    			mAudio.setGroupAudioCallback(audio_cb);
	    		} 
	    	} else {
	    		// Reuse re-targets the same object to this friend, so a group session set up
	    		// earlier on it is re-initialised.
	    		mAudio.doInit(0, to_id);
	    		if (audio_cb != null)
	    			mAudio.setGroupAudioCallback(audio_cb);
	    	} 
	    	audio = mAudio;
    	}
    	return audio;
    }

    /**
     * Same flow as getFriendAudio with type 1 and the group's ID; a null group returns the shared
     * Audio unchanged.
     */
    public Audio getGroupAudio(Group group, AudioCallback audio_cb)
    {
    	Audio audio = null;
    	if (group == null) //使用上次记录的对象
    	{
    		audio = mAudio;
    	} else {
	    	if (mAudio == null) {
	    		long audioContext = nativeGetAudioClass(1,group.getID());
	    		if (audioContext != 0) {
	    			mAudio = new Audio(audioContext);
	    			mAudio.setJniCallback();
	    			mAudio.doInit(1, group.getID());
	    			mAudio.setGroupAudioCallback(audio_cb);
	    		} 
	    	} else {
	    		mAudio.doInit(1, group.getID());
	    		if (audio_cb != null)
	    			mAudio.setGroupAudioCallback(audio_cb);
	    	} 
	    	audio = mAudio;
    	}
    	return audio;
    }
    
    /**
     * Same as the Group overload but takes the ID directly; an ID of 0 or less returns the shared
     * Audio unchanged.
     */
    public Audio getGroupAudio(long groupid, AudioCallback audio_cb) 
    {
    	Audio audio = null;
    	if (groupid <= 0) //使用上次记录的对象
    	{
    		audio = mAudio;
    	} else {
	    	if (mAudio == null) {
	    		long audioContext = nativeGetAudioClass(1,groupid);
	    		if (audioContext != 0) {
	    			mAudio = new Audio(audioContext);
	    			mAudio.setJniCallback();
	    			mAudio.doInit(1, groupid);
	    			mAudio.setGroupAudioCallback(audio_cb);
	    		} 
	    	} else {
	    		mAudio.doInit(1, groupid);
	    		if (audio_cb != null)
	    			mAudio.setGroupAudioCallback(audio_cb);
	    	} 
	    	audio = mAudio;
    	}
    	return audio;
    }
    
	/**
	 * Posts the target's onProcessEvent to the handler thread; before init sets mHandler, the
	 * event is dropped without notice.
	 */
	public void onJniNotify(UICallbackEvent callback)
	{
		if (mHandler != null) {
    		mHandler.post(new UICallbackRunable(callback));
    	}
	}
	
	/**
	 * type is ignored; each packet notification leads to exactly one nativeProcessPacketEvent call
	 * on the handler thread.
	 */
	protected void onNotifyPacketEvent(int type){
		onJniNotify(this);
	}
	
	/**
	 * Runs on the handler thread through UICallbackRunable, after onNotifyPacketEvent posts this
	 * App as the target.
	 */
	@Override
	public void onProcessEvent() {
		nativeProcessPacketEvent();
	}
	
	public AppCallBack getAppCallBack()
	{
		return mAppCallBack;
	}
}
