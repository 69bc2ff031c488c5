/*
 * Drives the sending of one message by pairing a send task and a prep task, both built by
 * SendTaskFactory, and acting as the send task's callback. pause runs the prep task and sets a
 * flag so the next resume skips running it again; resume then starts the send. Completion, error
 * and cancel all end in release, which tells the listener once and then releases both tasks.
 * Completion and error also cancel the prep task first.
 */
package com.ixtevo.ff.chat.message.send;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.send.prep.PrepTask;
import com.ixtevo.ff.chat.message.send.task.SendTask;

public class MessageSender implements SenderCallback {
    private PrepTask prepTask;
    private SendTask sendTask;
    private BaseMessage message;
    private boolean suppressed;
    private Listener listener;

    public interface Listener {
        void onDone();
    }

    public MessageSender(BaseMessage message) {
        this.message = message;
        sendTask = SendTaskFactory.createTask(message, this);
        prepTask = SendTaskFactory.createPrepTask(message);
    }

    public void release() {
        if (listener != null) {
            listener.onDone();
            // Cleared after the call so that a repeated release does not notify twice.
            listener = null;
        }
        sendTask.release();
        prepTask.release();
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setSending(final boolean immediately) {
        prepTask.setSending(immediately);
    }

    public void resume() {
        if (!suppressed) {
            prepTask.run();
        }
        suppressed = false;
        sendTask.send();
    }

    public void pause() {
        suppressed = true;
        prepTask.run();
    }

    @Override
    public void onComplete() {
        prepTask.cancel();
        release();
    }

    @Override
    public void onError() {
        prepTask.cancel();
        release();
    }

    @Override
    public void onCancel() {
        release();
    }
}
