package com.ixtevo.ff.chat.message.send;

/** Send callback, listen send success || error */
public interface SenderCallback {

    /** Called when the sending state or progress of the message changed */
    void setSending(boolean showNow);

    /** Called when the server acknowledged the message */
    void onComplete();

    /** Called when sending failed */
    void onError();

    /** Called when the send was cancelled */
    void onCancel();
}
