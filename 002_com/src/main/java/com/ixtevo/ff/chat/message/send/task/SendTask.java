/*
 * Base class for the send tasks. The constructor gives each task a new taskId and registers it for
 * connection callbacks and EventBus events. Subclasses implement send and route results to
 * onSendAck or fail, which set the read state and report to the SenderCallback. release undoes
 * both registrations and clears the fields. A task cancels itself when an ItemHolder holding the
 * same message object is posted, or when a UserIdEvent matching its thread id is posted.
 */
package com.ixtevo.ff.chat.message.send.task;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.event.UserIdEvent;
import com.ixtevo.ff.chat.message.send.SenderCallback;
import com.ixtevo.ff.chat.model.ItemHolder;
import com.ixtevo.ff.d.AppCallBackAdapter;
import com.ixtevo.ff.d.IdGenerator;
import com.ixtevo.ff.d.TorvaVanCenter;
import com.ixtevo.ff.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** send abstract class */
public abstract class SendTask extends AppCallBackAdapter {
    /**
     * Tag passed to the SDK calls and compared with the task ids in callbacks; release sets it to
     * 0.
     */
    long taskId;
    BaseMessage message;
    SenderCallback callback;

    public SendTask(BaseMessage message, SenderCallback cb) {
        taskId = IdGenerator.nextId();
        this.message = message;
        callback = cb;
        TorvaVanCenter torvaVanCenter = SessionManager.getConnectionManager();
        if (torvaVanCenter != null) {
            torvaVanCenter.addCallback(this);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * msgId becomes the peer uid, and a non-zero server time in seconds is converted to
     * milliseconds, so 1000 gives 1000000. A time of zero keeps the existing timestamp.
     */
    protected void onSendAck(long msgId, long secondsTime) {
        // read state 4: acknowledged by the server
        message.setReadState(4);
        message.setPeerUid(msgId);
        if (secondsTime != 0) {
            message.setTimestamp(secondsTime * 1000);
        }
        callback.onComplete();
    }

    public abstract boolean send();

    public void release() {
        taskId = 0;
        message = null;
        callback = null;
        TorvaVanCenter torvaVanCenter = SessionManager.getConnectionManager();
        if (torvaVanCenter != null) {
            torvaVanCenter.removeCallback(this);
        }
        EventBus.getDefault().unregister(this);
    }

    protected void fail() {
        // read state 3: send failed
        message.setReadState(3);
        callback.onError();
    }

    protected void notifyCancel() {
        callback.onCancel();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final ItemHolder itemHolder) {
        BaseMessage baseMessage = itemHolder.getItem();
        // Compared by identity, not by equals.
        if (message == baseMessage) {
            notifyCancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final UserIdEvent userIdEvent) {
        long threadId = message.getThreadId();
        long userId = userIdEvent.getUserId();
        if (threadId == userId) {
            notifyCancel();
        }
    }


}
