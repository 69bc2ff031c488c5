package com.ixtevo.ff.chat.handler;

/**
 * Callback invoked when a controller finishes processing a message.
 */
public interface ChatCallback {

    /**
     * A callback for the successful handling of an event.
     */
    void onComplete();

}
