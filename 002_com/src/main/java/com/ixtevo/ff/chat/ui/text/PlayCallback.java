package com.ixtevo.ff.chat.ui.text;

/**
 * Callback for a voice message's countdown, used to update the UI once per second.
 */
public interface PlayCallback {
    /**
     * 秒数更新回调。
     *
     * @param remaining 剩余的秒数
     */
    void onProgress(int remaining);

    /**
     * 播放/倒计时结束回调。
     */
    void onFinish();
}
