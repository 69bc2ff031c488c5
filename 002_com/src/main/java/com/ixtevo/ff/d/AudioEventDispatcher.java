/*
 * Turns each play and record callback from the audio layer into the matching ChatEvents object and
 * posts it on the default EventBus. The id, uid and error, percent or duration are passed through
 * unchanged. One lazily created instance serves the process. TorvaVanCenter.getAudio hands it to
 * both friend and group audio, so subscribers can tell the two apart only by the ids carried.
 */
package com.ixtevo.ff.d;

import com.torvavan.audio.AudioCallback;

import org.greenrobot.eventbus.EventBus;

public class AudioEventDispatcher implements AudioCallback {

    private AudioEventDispatcher() {

    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to
     * threads that skip the synchronized block.
     */
    private static volatile AudioEventDispatcher instance = null;

    public static AudioEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (AudioEventDispatcher.class) {
                if (instance == null)
                    instance = new AudioEventDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void onPlayBegin(long id, long uid) {
        EventBus.getDefault().post(new ChatEvents.PlayBeginEvent(id, uid));
    }

    @Override
    public void onPlayEnd(long id, int error, long uid) {
        EventBus.getDefault().post(new ChatEvents.PlayEndEvent(id, error, uid));
    }

    @Override
    public void onPlayError(long id, int error, long uid) {
        EventBus.getDefault().post(new ChatEvents.PlayErrorEvent(id, error, uid));
    }

    @Override
    public void onPlayProcess(long id, int percent, long uid) {
        EventBus.getDefault().post(new ChatEvents.PlayProcessEvent(id, percent, uid));
    }

    @Override
    public void onRecordBegin(long id, long uid) {
        EventBus.getDefault().post(new ChatEvents.RecordBeginEvent(id, uid));
    }

    /**
     * Record end is the only event that carries a duration and the audioId string.
     */
    @Override
    public void onRecordEnd(long id, int duration, long uid, String audioId) {
        EventBus.getDefault().post(new ChatEvents.RecordEndEvent(id, duration, uid, audioId));
    }

    @Override
    public void onRecordError(long id, int error, long uid) {
        EventBus.getDefault().post(new ChatEvents.RecordErrorEvent(id, error, uid));
    }

    @Override
    public void onRecordProcess(long id, int percent, long uid) {
        EventBus.getDefault().post(new ChatEvents.RecordProcessEvent(id, percent, uid));
    }
}
