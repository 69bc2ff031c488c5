/*
 * Receives audio playback and recording events that Audio forwards from its protected on* methods.
 * onRecordEnd also receives the path of the recorded file.
 */
package com.torvavan.audio;

public interface AudioCallback {
	
	//播放结束
    public void onPlayEnd (long Audio, int Res, long MsgCode);
    //播放开始
    public void onPlayBegin(long Audio, long Value);
    //播放出错
    public void onPlayError(long Audio, int  Res, long MsgCode);
    
    public void onPlayProcess(long Audio, int Value, long MsgCode);
    

    public void onRecordBegin(long Audio, long Value);

    public void onRecordEnd(long Audio, int Res, long MsgCode, String sFileName);

    public void onRecordError(long Audio, int Res, long MsgCode);

    public void onRecordProcess(long Audio, int Value, long MsgCode);

}
