/*
 * Sends a text message through the friend or group text API, chosen by isIncoming and tagged with
 * taskId. The matching acknowledgement callbacks then end in onSendAck or fail.
 */
package com.ixtevo.ff.chat.message.send.task;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.send.SenderCallback;
import com.torvavan.TTApi;

public class TextSendTask extends SendTask {
    public TextSendTask(BaseMessage message,SenderCallback callback) {
        super(message,callback);
    }

    @Override
    public boolean send() {
        // read state 2: waiting for the send acknowledgement
        message.setReadState(2);
        callback.setSending(true);
        boolean result = false;
        if(message.isIncoming()){
            result = TTApi.sendFriendText(message.getSenderUid(),
                    message.getContent(), taskId);
        }else{
            result = TTApi.sendGroupText(message.getGroupId(),
                    message.getContent(), taskId);
        }
        // A false return from the API fails the task at once, before send returns true.
        if (!result) {
            fail();
        }
        return true;
    }

    @Override
    public void onFriendSendMsg(int errorCode, long fromUser, long requestKey,
            long utcTime, short msgType, long taskId) {
        // Only msgType 1 or 9 with this task's id is handled, because other callbacks belong to
        // other tasks. A non-zero error code fails the send; otherwise requestKey and utcTime go
        // to onSendAck.
        if (msgType == 1
                || msgType == 9) {
            if (taskId == this.taskId) {
                if (errorCode != 0) {
                    fail();
                } else {
                    onSendAck(requestKey, utcTime);
                }
            }
        }
    }

    @Override
    public void onGroupSendMsg(int errorCode, long groupId, long requestKey,
            long utcTime, short msgType, long taskId) {
        if (msgType == 1
                || msgType == 9) {
            if (taskId == this.taskId) {
                if (errorCode != 0) {
                    fail();
                } else {
                    onSendAck(requestKey, utcTime);
                }
            }
        }
    }
}
