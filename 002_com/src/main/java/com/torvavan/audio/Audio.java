/*
 * Wraps a native audio object, held as a pointer passed to the constructor, and drives it through
 * native calls for recording, playback, volume levels and sending recordings. doInit binds the
 * object to an ID type and ID and calls nativeInit only when that pair changes. startRecord picks
 * the file path from Config and keeps it in mVoicepath, and onRecordEnd later hands that path to
 * the callback. The protected on* event methods forward to the registered AudioCallback when one
 * is set. release clears the Java state and frees the native object once, and finalize calls
 * release as a backstop.
 */
package com.torvavan.audio;

import com.torvavan.app.App;
import com.torvavan.app.UICallbackEvent;
import com.torvavan.util.Config;
import com.torvavan.util.PhoneUtil;

public class Audio implements UICallbackEvent, IAudio 
{
    public static final int STREAM_IDTYPE_PERSONAL= 0; 	//个人对讲
    public static final int STREAM_IDTYPE_GROUP= 1;		//群对讲 

    /**
     * Nonzero while the native object is held. release calls nativeRelease only while this is
     * nonzero and then zeroes it, so a later release or finalize skips the native call.
     */
    private long mNativeContext = 0; //C++中使用，保存CPP类对象 
	private AudioCallback mAudioCallback;
	/**
	 * mIDType and mID keep the last pair passed to nativeInit. doUninit and release reset both to
	 * 0, so a following doInit(0, 0) returns false without calling nativeInit.
	 */
	private int mIDType = 0;
	private long mID = 0;
	/**
	 * Stays null until the first startRecord and is overwritten by each later one.
	 */
	private String mVoicepath; // 本地存放录音文件的路径(绝对路径)
    
    public native void nativeInit(int idType, long id);
    public native void nativeRelease();
    public native int nativeGetPlayLevel();
    public native int nativeGetRecordLevel();
    public native void nativeProcessEvent();
    public native void nativeSetCallback();	    
   
    public native int nativeStartRecord(String filePath, int stream_type, long end_time, int usage);
    public native int nativeStopRecord();
    public native int nativeCancelRecord();
    public native int nativeGetAudioPlayLevel(long user);
    public native int nativeStartPlay(String fileName, long duration, int usage);
    public native int nativeStopPlay();
    public native int nativeSetMaxRecordTime(int timeout);
    public native void nativeSetDefaultReverb(int threshold);
    public native void nativeSetDefaultVolume(short volume);
    
    public native int nativeSendRecord(String filePath, int duration, long param);
    
    public native int nativeStopAudioPlay(long guid);
    public native long nativeStartAudioPlay(String fileName, long duration, int usage);

    public Audio(long WaveITTAudio)
    {
    	mNativeContext = WaveITTAudio;
    }
    
    /**
     * Returns true and calls nativeInit only when either value differs from the stored pair. For
     * example, doInit(1, 5) called twice returns true and then false, with no second native call.
     */
    public boolean doInit(int type, long id) 
    {
    	if (mIDType != type || mID != id) 
    	{
        	mIDType = type;
        	mID = id;
        	nativeInit(type, id);
        	return true;
		} 
    	else {
    		return false;
		}
    }


	/**
	 * Resets only the Java fields and makes no native call. The next doInit with a nonzero pair
	 * will call nativeInit again.
	 */
	public void doUninit() {
		mIDType = 0;
		mID = 0;	
	}
    
	@Override
	protected void finalize() throws Throwable 
	{
		release();	
		super.finalize();
	}
	
	@Override
	public void onProcessEvent()
    {
    	nativeProcessEvent();
    }
    
	/**
	 * id1 is ignored. This object is handed to App only when an App instance exists.
	 */
	protected void onNotifyAudioEvent(int id1)
	{
		App app =App.getInstance();
		if(app != null)
		{
			app.onJniNotify(this);
		}
	}
    
    
    public void release() 
    {
    	mIDType = 0;
    	mID = 0;
    	// Once the callback is cleared, every on* event method does nothing.
    	mAudioCallback = null;
      	if(mNativeContext != 0)
      	{
	    	nativeRelease();
	    	mNativeContext = 0;
      	}

    }
    
    /* 获得播放的音量
     */
    @Override
    public int getPlayLevel() {
    	return nativeGetPlayLevel();
    }
    
    /* 获得录音音量
     */
    @Override
    public int getRecordLevel() {
    	return nativeGetRecordLevel();
    }
    
    /* 开始录音
     */
    @Override
    public int startRecord(long endTime) 
    {
    	//用户录音时获取文件名(含路径)
    	String Voicepath = Config.getVoicePath(mIDType, mID);
    	// Kept so that onRecordEnd can report which file this recording went to.
    	mVoicepath = Voicepath;

    	//创建路径
    	PhoneUtil.createPath(Voicepath);
    	// Usage and stream type are fixed here, and endTime is passed through unchanged.
    	int nPlayType = 0;
    	int stream_type = 1000;
	    int nRet = nativeStartRecord(Voicepath, stream_type, endTime,nPlayType);
	    return nRet;
    }

    /* 停止录音
     */
    @Override
    public int stopRecord() 
    {
    	return nativeStopRecord();
    }
    
    /* 申请主动取消录音
     */
    @Override
    public int cancelRecord() 
    {
	    return nativeCancelRecord();
    }
    
	/** 
	 * 获得指定玩家播放的音量
	 */
    @Override
	public int getAudioPlayLevel(long user)
	{
		return nativeGetAudioPlayLevel(user);
	}
	
	/*
	 * 设置单次录音的最大时长，最大60000毫秒
	 */
    @Override
    public int setMaxRecordTime(int useMillSecond) 
    {
	    // Only values above 60000 are clamped, so 90000 becomes 60000. Zero and negative values
	    // reach the native call unchanged.
	    return nativeSetMaxRecordTime((useMillSecond > 60000 ? 60000:useMillSecond));
    }
    
    
    /**
     * 设置音频播放的混音系数
     */
    @Override
    public void setPlayDefaultReverb(int reverb) 
    {
    	nativeSetDefaultReverb(reverb);    		
    }
	
    /**
     * 设置音频播放的默认音量
     */
    @Override
    public void setPlayDefaultVolume(short volume) 
    {
    	nativeSetDefaultVolume(volume);
    }
    
    /* 开始播放
     */
    @Override
    public int startPlay(String path,long user) 
    {
	    // user is passed as the second native argument, and usage is fixed at 0.
	    return nativeStartPlay(path, user, 0);    	
    }

    /* 停止播放
     */
    @Override
    public int stopPlay()
    {
		return nativeStopPlay();    	
    }

	/**
	 * 发送录音文件
	 */
    @Override
	public int sendRecord(String picPath,int nGroupID,long nMsgGuid)
	{
		return nativeSendRecord(picPath, nGroupID, nMsgGuid);
	}
    
    
	@Override
	public int stopAudioPlay(long guid) {
		return nativeStopAudioPlay(guid);
	}
	@Override
	public long startAudioPlay(String sgin, long timeStamp) {
		return nativeStartAudioPlay(sgin, timeStamp, 0);
	}
    
    
	/**
	 * id1 is dropped, and the other three values are forwarded unchanged.
	 */
	protected void onPlayEnd(int id1,long WaveIttAudio,int usage,long nMsgGuid)
	{
		if (mAudioCallback != null) 
			mAudioCallback.onPlayEnd(WaveIttAudio,usage,nMsgGuid);
	}
    
	//开始播放
	protected void onPlayBegin(int reserve1,long WaveIttAudio,long nWaveTimeLen)
	{
		if (mAudioCallback != null) 
			mAudioCallback.onPlayBegin(WaveIttAudio,nWaveTimeLen);
	}
	
	protected void onPlayError(int reserve1,long WaveIttAudio, int nErrCode,long nMsgCode)
	{
		if (mAudioCallback != null) 
			mAudioCallback.onPlayError(WaveIttAudio,nErrCode,nMsgCode);
	}
	
	//播放中 
	protected void onPlayProcess(int reserve1,long WaveIttAudio,int nProcess,long nMsgCode)
	{
		if (mAudioCallback != null) 
			mAudioCallback.onPlayProcess(WaveIttAudio,nProcess,nMsgCode);
	}
	//开始声音录制
	protected void onRecordBegin(int reserve1,long WaveIttAudio,long nWaveTimeLen)
	{
		if (mAudioCallback != null) 
			mAudioCallback.onRecordBegin(WaveIttAudio,nWaveTimeLen);
	}
	
	
	//声音录制结束
	protected void onRecordEnd(int reserve1,long WaveIttAudio, int nErrCode,long nMsgCode)
	{
		// Adds mVoicepath, the path chosen by the most recent startRecord.
		if (mAudioCallback != null) 
			mAudioCallback.onRecordEnd(WaveIttAudio,nErrCode,nMsgCode,mVoicepath);
	}
	
	//声音录制发生错误
	protected void onRecordError(int reserve1,long WaveIttAudio,int nErrCode,long nMsgCode)
	{
		if (mAudioCallback != null) 
			mAudioCallback.onRecordError(WaveIttAudio,nErrCode,nMsgCode);
	}
	
	//声音录制中 
	protected void onRecordProcess(int reserve1,long WaveIttAudio,int nProcess,long nMsgCode)
	{
		if (mAudioCallback != null) 
			mAudioCallback.onRecordProcess(WaveIttAudio,nProcess,nMsgCode);
	}
	
	//注册回调响应声音事件
	public void setGroupAudioCallback(AudioCallback callback)
	{
		// Passing null turns off forwarding of all audio events.
		if(mAudioCallback != callback)
			mAudioCallback = callback;			
	}

	public void setJniCallback()
	{
		nativeSetCallback();
	}
}
