package com.torvavan.audio;

/**
 * Audio operations; int results follow the AUDIO_RET codes below, where 0 is success and -1 is a
 * generic failure.
 */
public interface IAudio {
	//	定义返回
    public static final int AUDIO_RET_FAILED
		= -1;
		
    public static final int AUDIO_RET_OK
		= 0;
		
    public static final int AUDIO_RET_NOINIT
	 = 1;
    /**
     * Returned by the native layer; the name suggests a recording shorter than one second, but the
     * check lives there.
     */
    public static final int AUDIO_RET_LESSONESECOND
	 = 2;
    public static final int AUDIO_RET_OPENAUDIODEVICEFAILED
	 = 3;
    public static final int AUDIO_RET_OPENAUDIOFILEFAILED
	 = 4;

    /// <summary>
    /// 获得播放的音量
    /// </summary>
    int getPlayLevel();

    /// <summary>
    /// 获得录音音量
    /// </summary>
    int getRecordLevel();

    /// <summary>
    /// 开始录音
    /// </summary>
    /// <returns>返回AUDIO_RET</returns>
    int startRecord(long nEndTime);
    /**
     * In Audio the group id is passed to native code in its duration parameter.
     */
    int sendRecord(String picPath, int nGroupID, long nMsgGuid);

    /// <summary>
    /// 停止录音
    /// </summary>
    /// <returns>返回AUDIO_RET</returns>
    int stopRecord();

    /// <summary>
    /// 申请主动取消录音
    /// </summary>
    int cancelRecord();


    /**
     * 设置单次录音的最大时长
     */
    int setMaxRecordTime(int useMillSecond);

    /// <summary>
    /// 设置混音系数
    /// </summary>
    void setPlayDefaultReverb(int nDefaultReverb);

    /// <summary>
    /// 设置默认音量
    /// </summary>
    void setPlayDefaultVolume(short nDefaultVolume);

    /// <summary>
    /// 开始播放
    /// </summary>
    int startPlay(String sPath, long nMsgGuid);

    /// <summary>
    /// 停止播放
    /// </summary>
    int stopPlay();

//停止播放
    int stopAudioPlay(long lMicId);
//开始播放
    long startAudioPlay(String fileName, long duration);
    /// <summary>
    /// 获得指定玩家播放的音量
    /// </summary>
    int getAudioPlayLevel(long nMicId);

}
