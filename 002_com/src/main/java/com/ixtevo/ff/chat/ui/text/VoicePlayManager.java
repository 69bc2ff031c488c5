/*
 * Holds at most one VoicePlayer for the process and routes all playback through it. UI calls
 * start, replace, toggle off or stop that player. Audio events from the EventBus start, end or
 * abort its countdown. Each play gets a new sequence number, so events belonging to an earlier
 * player no longer match. Delayed plays and countdown ticks run on the Handler from setHandler,
 * which must be set before schedulePlay or startPlay and is cleared by release.
 */
package com.ixtevo.ff.chat.ui.text;

import android.os.Handler;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.d.ChatEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音播放管理类。播放语音消息之前，必须先setHandler()，退出页面之前，必须调用release()。<br><br>
 *
 * 使用方法：<br>
 * <code>
 *     VoicePlayManager.getInstance().setHandler(handler);
 * </code><br><br>
 *
 * 更新UI<br>
 * <code>
 *     VoicePlayManager.getInstance().setPlayCallback(message, callback);
 * </code><br><br>
 *
 * 退出时
 * <code>
 *     VoicePlayManager.getInstance().setPlayCallback(message, null);
 *     VoicePlayManager.getInstance().release();
 * </code><br>
 */
public class VoicePlayManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile VoicePlayManager instance;

    private Handler handler;
    /**
     * Counts play requests and is raised before each play; players compare audio events against
     * the value they were given.
     */
    private long sequence;

    private VoicePlayer player = null;
    private BaseMessage message;

    public static VoicePlayManager getInstance() {
        if (instance == null) {
            synchronized (VoicePlayManager.class) {
                if (instance == null) {
                    instance = new VoicePlayManager();
                }
            }
        }
        return instance;
    }

    private VoicePlayManager() {
        // Registered once here, so from then on the single instance receives the three play events
        // handled below.
        EventBus.getDefault().register(this);
    }

    /**
     * 继续当前播放的倒计时。
     */
    public void resumeCountdown(long sequence) {
        // Restarts the countdown of whichever player is current, with the first tick one second
        // later.
        if (player != null) {
            player.startCountdown();
        }
    }

    /**
     * 设置Handler。
     * @param handler Handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 安排在500ms后播放语音。
     *
     * @param message 语音消息
     */
    public void schedulePlay(BaseMessage message) {
        this.message = message;
        // Removing the pending run first means several calls within 500 ms play only the last
        // message.
        handler.removeCallbacks(delayedPlay);
        handler.postDelayed(delayedPlay, 500);
    }

    private Runnable delayedPlay = new Runnable() {
        @Override
        public void run() {
            // Plays the message schedulePlay stored last, with showWarning true and no callback.
            if (message != null) {
                startPlay(message, true, null);
            }
        }
    };

    /**
     * 设置播放回调。用于更新UI。
     */
    public void setPlayCallback(BaseMessage message, PlayCallback callback) {
        // Only the live player's callback changes; a message that is not playing is ignored. So
        // passing null on exit detaches the UI only from the current player.
        if (player != null && player.isMessage(message)) {
            player.setCallback(callback);
        }
    }

    /**
     * 立即播放语音。
     *
     * @param message 语音消息
     */
    public void startPlay(BaseMessage message, boolean showWarning, PlayCallback callback) {
        // Calling this for the message already playing stops it and starts nothing, so a second
        // tap acts as a toggle. Any other message first stops the old player, then gets its own
        // player.
        boolean samePlayer = false;
        if (player != null) {
            samePlayer = player.isMessage(message);
            // stop previous
            player.stop(true);
            player.release();
            player = null;
        }

        if (!samePlayer) {
            player = new VoicePlayer(handler, message, showWarning, callback);
            // The pre-increment gives this player a sequence no earlier player had. If the audio
            // fails to start, the player is released and dropped at once.
            if (!player.play(++ sequence)) {
                player.release();
                player = null;
            }
        }
    }

    /**
     * 退出时调用，释放引用。
     */
    public void release() {
        // Stops the current player and drops any pending scheduled play before clearing references.
        stopCurrent();
        if (handler != null) {
            handler.removeCallbacks(delayedPlay);
        }
        handler = null;
        player = null;
    }

    /**
     * 取消倒计时并释放当前播放器。
     */
    public void stopPlayback(long sequence) {
        if (player != null) {
            // Unlike stopCurrent, this does not ask the audio object to stop. It only ends the
            // countdown and drops the player.
            player.cancelCountdown();
            player.release();
            player = null;
        }
    }

    /**
     * 指定消息是否正在播放。
     *
     * @param message 消息
     * @return 是否正在播放
     */
    public boolean isPlaying(BaseMessage message) {
        return player != null && player.isMessage(message);
    }

    /**
     * 获取剩余倒计时的秒数。
     *
     * @param message 消息
     * @return 剩余的秒数，没有播放时返回0
     */
    public int getRemainingSeconds(BaseMessage message) {
        // Only the player of the given message reports remaining seconds.
        if (player != null && player.isMessage(message)) {
            return player.getRemaining();
        } else {
            return 0;
        }
    }

    /**
     * 停止当前语音播放并取消倒计时。
     */
    public void stopCurrent() {
        if (player != null) {
            // stop(true) ends the countdown and stops the audio before the references are cleared.
            player.stop(true);
            player.release();
            player = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.PlayBeginEvent e) {
        // Audio has started, so the countdown begins, but only if the event's sequence matches the
        // current player.
        if (player != null) {
            player.resumeIfMatch(e.getSequence());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.PlayEndEvent e) {
        if (player != null) {
            // Playback ended. A matching player is released and forgotten; a stale sequence leaves
            // the current player untouched.
            if (player.stopIfMatch(e.getSequence())) {
                player.release();
                player = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.PlayErrorEvent e) {
        if (player != null) {
            // Handled the same way as the end event, but for a playback error.
            if (player.abortIfMatch(e.getSequence())) {
                player.release();
                player = null;
            }
        }
    }

}
