/*
 * Wraps a native group object held as a pointer. The constructor takes a reference through addref,
 * release drops it once and zeroes the pointer, and finalize calls release when the object is
 * collected. Most methods forward straight to native calls. getAudio and sendText go through the
 * App singleton, and sendText sends using this group's ID over the app's Connect.
 */
package com.torvavan.group;

import com.torvavan.app.App;
import com.torvavan.audio.AudioCallback;
import com.torvavan.audio.IAudio;
import com.torvavan.connect.Connect;

public class Group implements IGroup 
{
	/**
	 * A value of 0 means released, and from then on addref and release return 0 without any native
	 * call.
	 */
	private long mNativeContext;
		
	public Group (long nGroup)
	{
		mNativeContext = nGroup;
		addref();
	}

	
  ///获取群的ID
    private native long nativeGetID();

    ///获取群的名称 WString
	private native String nativeGetName();

    ///设置群的图标
    private native void nativeSetIcon(String sIcon);
    
    ///把群的修改信息发给其它群成员	
	private native boolean nativeSendModifyInfo();
    
    ///设置群的名称 WString
    private native void nativeSetName(String sName);

    ///获取群的备注
	private native String nativeGetRemark();

    ///设置群的备注
    private native void nativeSetRemark(String sRemark);

    ///获得群里用户数量
    private native int nativeGetUserCount();

    ///获取特定高层ID用户对象
    private native long nativeGetUser(long lGUID);

    ///进行引用计数
    private native int nativeAddRef();

    private native int nativeRelease();

    private native boolean nativeSetModifyFlag(boolean flag);

    private native void nativeGetUserID(long[] alGUID, int nCount);


    @Override
	public long getID()
	{
		return nativeGetID();
	}

    /* 获取群的名称 
     */
    @Override
	public String getName()
	{
		return nativeGetName();
	}

    /* 设置群的图标
     */
    @Override
	public void setIcon(String sIcon)
	{
		nativeSetIcon(sIcon);
	}

    /* 把群的修改信息发给其它群成员
     */
    @Override
	public boolean sendModifyInfo()
	{
		return nativeSendModifyInfo();
	}

    /* 设置群的名称 WString
     */
    @Override
	public void setName(String sName)
	{
		nativeSetName(sName);
	}

    /* 获取群的备注
     */
    @Override
	public String getRemark()
	{
		return nativeGetRemark();
	}

    /* 设置群的备注
     */
	@Override
	public void setRemark(String sRemark)
	{
		nativeSetRemark(sRemark);
	}


    /* 获得群里用户数量
     */
	@Override
	public int getUserCount()
	{
		return nativeGetUserCount();
	}

    /* 获取特定高层ID用户对象
     */
	@Override
	public long getUser(long lGUID)
	{
		return nativeGetUser(lGUID);
	}
	
	/**
	 * Returns the native result, or 0 once the pointer has been released.
	 */
	public  int addref()
	{
		if(mNativeContext != 0)
			return nativeAddRef();
		else
			return 0;
	}

	public int release()
	{
		if(mNativeContext != 0) 
		{
			// The pointer is zeroed right after this call, so a later release, including the one
			// from finalize, makes no second native call.
			int nRet = nativeRelease();
			mNativeContext = 0;
			return nRet;
		}
		else
			return 0;
	}
    

	@Override
	protected void finalize() throws Throwable {
		release();	
		super.finalize();
	}

	public void getUserID(long[] alGUID, int nCount)
	{
		nativeGetUserID(alGUID, nCount);
	}

	public IAudio getAudio(AudioCallback callback)
	{
		return App.getInstance().getGroupAudio(this,callback);
	}
	public boolean sendText(String s,long nMsgGuid)
	{
		Connect pConnect = App.getInstance().getConnect();
		// Returns false without sending when the app has no Connect.
		if(pConnect != null)
		{
			return pConnect.doSendGroupTextMessage(getID(),s,nMsgGuid);
		}
		return false;		
	}

	public boolean setModifyFlag(boolean flag){return nativeSetModifyFlag(flag);}
	
}
