/*
 * Plays one voice message through the SDK audio object and runs a once-a-second countdown on the
 * given Handler, reporting the remaining seconds to an optional PlayCallback. play starts the
 * audio and records its sequence. The countdown starts only when resumeIfMatch receives that
 * sequence, and ends through stopIfMatch, abortIfMatch, stop, or by running down to zero. At zero,
 * if autoNext is set, the next qualifying message in the chat list is handed to VoicePlayManager.
 * release clears the handler, message and callback, so no countdown call may follow it.
 */
package com.ixtevo.ff.chat.ui.text;

import android.os.Handler;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.d.TorvaVanCenter;
import com.ixtevo.ff.session.SessionManager;

import com.torvavan.audio.IAudio;

import java.util.List;

public class VoicePlayer {
    /**
     * Shared by all players: the result of the latest findNextMessage, which the following
     * player's countdown reads again.
     */
    private static BaseMessage nextMessage;
    private static boolean nextIsLast;

    private Handler handler;
    public BaseMessage message;
    /**
     * Seconds left, starting at the message's duration and lowered by one on each tick.
     */
    public int remaining;
    public boolean playing;

    /**
     * The sequence passed to play; audio events carry it back so the manager can match them to
     * this player.
     */
    public long id;

    public boolean autoNext;
    private boolean continuous;
    private PlayCallback callback;

    public VoicePlayer(Handler handler, BaseMessage message, boolean continuous,
            PlayCallback callback) {
        this.handler = handler;
        this.message = message;
        this.continuous = continuous;
        this.callback = callback;
        // Auto-advance is enabled only when isToOtherUser is true and the expire time is exactly
        // 1.
        if (message != null && message.isToOtherUser() && message.getExpireTime() == 1L) {
            autoNext = true;
        }
    }

    private IAudio getAudioPlayer() {
        TorvaVanCenter sdk = SessionManager.getConnectionManager();
        if (sdk != null) {
            // Looked up per conversation and direction on each call; it is null while there is no
            // connection manager.
            return sdk.getAudio(message.getConversationId(), message.getDirection());
        } else {
            return null;
        }
    }

    private String getAudioUrl() {
        // The message's extra JSON is passed to the audio object as the play source.
        return message == null ? null : message.getExtraJson();
    }

    private void findNextMessage() {
        nextMessage = null;
        nextIsLast = false;
        List<BaseMessage> messageList = ChatMessageUtils.getMessages();
        int messageCount = messageList.size();
        // If the message is not in the list, indexOf gives -1 and no next message is chosen.
        int currentMessage = messageList.indexOf(message);

        // 不是最后一个语音消息，且未过期
        if (currentMessage >= 0 && currentMessage < messageCount - 1) {
            BaseMessage tryNextMessage = messageList.get(currentMessage + 1);
            // The next message qualifies only with an expire time of 1 and a timestamp under
            // 600000 ms after this one. For example, a gap of 599999 passes but 600000 does not.
            if (tryNextMessage.getExpireTime() == 1L
                    && tryNextMessage.getTimestamp() - message.getTimestamp() < 600000L) {
                nextMessage = tryNextMessage;
                // Records that the chosen message is the final one in the list.
                if (currentMessage + 1 == messageCount - 1) {
                    nextIsLast = true;
                }
            }
        }
    }

    /**
     * 退出前必须调用
     */
    public void release() {
        handler = null;
        message = null;
        callback = null;
    }

    /**
     * 设置更新UI的回调。
     */
    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * 取消倒计时，并按需停止播放音频文件。
     *
     * @param cancelTimer 是否停止音频播放
     */
    public void stop(boolean cancelTimer) {
        // Runs first, so onFinish fires and pending ticks are removed whether or not the audio is
        // stopped.
        cancelCountdown();

        // The countdown calls stop(false) when it reaches zero, which leaves the audio object
        // untouched.
        if (cancelTimer) {
            IAudio player = getAudioPlayer();
            if (player != null) {
                player.stopPlay();
            }
        }
        playing = false;
    }

    public boolean play(long sequence) {
        this.id = sequence;
        // Set before starting, so the first onProgress reports the full duration.
        remaining = ChatMessageUtils.getDurationSeconds(message);

        IAudio player = getAudioPlayer();
        // A startPlay result of 0 counts as success. Anything else returns false, and the caller
        // drops this player.
        if (player != null && player.startPlay(getAudioUrl(), sequence) == 0) {
            if (autoNext) {
                // Runs only after a successful start, and only for autoNext messages.
                SessionManager.getChatManager().recordMessage(message);
            }
            if (callback != null) {
                callback.onProgress(remaining);
            }
            playing = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean isMessage(BaseMessage message) {
        // Identity comparison, so a different object with the same content does not match.
        return this.message == message;
    }

    public void startCountdown() {
        // Needs a live handler. The first tick comes one second after this call.
        handler.postDelayed(countdownTask, 1000);
    }

    public boolean resumeIfMatch(long sequence) {
        if (sequence == id) {
            startCountdown();
            return true;
        } else {
            return false;
        }
    }

    public void cancelCountdown() {
        if (callback != null) {
            callback.onFinish();
        }
        handler.removeCallbacks(countdownTask);
    }

    public boolean stopIfMatch(long sequence) {
        // A sequence from an earlier play is ignored and returns false, leaving this player
        // running.
        if (sequence == this.id) {
            playing = false;
            cancelCountdown();
            return true;
        } else {
            return false;
        }
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The first tick decrements one second after startCountdown posts it.
            remaining--;
            if (callback != null) {
                callback.onProgress(remaining);
            }
            // For example, from 3 the ticks report 2, 1 and 0. The tick that reaches 0 ends the
            // countdown instead of posting again.
            if (remaining > 0) {
                if (handler != null) { // in case this will throw NPE
                    handler.postDelayed(countdownTask, 1000);
                }
            } else {
                // 停止播放
                stop(false);

                // 自动播放下一条语音消息
                if (autoNext) {
                    // nextIsLast still holds the result of the latest lookup. When the chain
                    // advanced by itself, that is the lookup that chose this message, so in
                    // continuous mode the chain stops after the list's last message.
                    if (continuous && nextIsLast) {
                        return;
                    }
                    findNextMessage();
                    if (nextMessage != null) {
                        // Goes through the manager's 500 ms delay, so the manager creates the next
                        // player, not this one.
                        VoicePlayManager.getInstance().schedulePlay(nextMessage);
                    }
                }
            }
        }
    };

    public int getRemaining() {
        return remaining;
    }

    public boolean abortIfMatch(long sequence) {
        // Same effect as stopIfMatch; the manager releases the player when this returns true.
        if (sequence == this.id) {
            playing = false;
            cancelCountdown();
            return true;
        } else {
            return false;
        }
    }

}
