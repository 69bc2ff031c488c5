/*
 * Records and sends a voice message, driven by EventBus events for its conversation and direction.
 * send marks the message as waiting and starts recording tagged with taskId. A MessageStatusEvent
 * stops the recording, a RecordResultEvent stores the duration and the file, and a MessageAckEvent
 * that arrives before any result cancels both the recording and the task. Record errors and failed
 * start or stop calls post a ChatSettings with the code and cancel the task. Send acknowledgements
 * with msgType 4 end in onSendAck or fail, and AudioSendTask inherits all of these handlers.
 */
package com.ixtevo.ff.chat.message.send.task;

import android.text.TextUtils;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.event.MessageAckEvent;
import com.ixtevo.ff.chat.event.MessageStatusEvent;
import com.ixtevo.ff.chat.message.send.SenderCallback;
import com.ixtevo.ff.chat.model.ChatSettings;
import com.ixtevo.ff.chat.model.OwnerKind;
import com.ixtevo.ff.d.TorvaVanCenter;
import com.ixtevo.ff.sdk.event.RecordCancelEvent;
import com.ixtevo.ff.sdk.event.RecordErrorEvent;
import com.ixtevo.ff.sdk.event.RecordResultEvent;
import com.ixtevo.ff.session.SessionManager;
import com.torvavan.audio.IAudio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceRecordTask extends SendTask {
    public VoiceRecordTask(BaseMessage message, SenderCallback callback) {
        super(message,callback);
    }

    /**
     * Only posts an OwnerKind with the conversation id and the direction; it does not cancel this
     * task.
     */
    private void cancelRecordEvent() {
        long ownerId = message.getConversationId();
        int mode = message.getDirection();
        OwnerKind ownerKind = new OwnerKind();
        ownerKind.setOwnerId(ownerId);
        ownerKind.setKind(mode);
        EventBus.getDefault().post(
                ownerKind);
    }

    /**
     * Posts a ChatSettings with errCode as its level, and callers here pass 0 when the local start
     * or stop call fails. It then cancels, and onCancel releases the sender without cancelling its
     * prep task.
     */
    private void postRecordResult(int errCode) {
        ChatSettings chatSettings = new ChatSettings();
        chatSettings.setChatId(message.getConversationId());
        chatSettings.setMode(message.getDirection());
        chatSettings.setLevel(errCode);
        EventBus.getDefault().post(chatSettings);
        notifyCancel();
    }

    public void setRecordResult(int durationMillisecond, String filePath) {
        // Rounds up to whole seconds: 2500 ms gives 2 with a remainder of 500, so the result is 3,
        // while 2000 ms stays 2 and 1 ms gives 1.
        int intDuration = durationMillisecond / 1000;
        if (durationMillisecond - intDuration * 1000 > 0) {
            intDuration = intDuration + 1;
        }
        // The content holds the seconds as text, and extraJson holds the file path, which is the
        // field AudioSendTask sends from.
        message.setContent(String.valueOf(intDuration));
        message.setExtraJson(filePath);
        callback.setSending(true);
    }

    @Override
    public boolean send() {
        // Unlike the other tasks, this one makes no setSending call until a record result arrives.
        message.setReadState(2);
        IAudio audio = null;
        TorvaVanCenter torvaVanCenter = SessionManager.getConnectionManager();
        if (torvaVanCenter != null) {
            audio = torvaVanCenter.getAudio(
                    message.getConversationId(),
                    message.getDirection());
        }
        boolean result = false;
        if (audio != null) {
            // A return of 0 from startRecord counts as success. Any other value, or a missing
            // audio object, reports result 0 and cancels.
            result = audio.startRecord(taskId) == 0;
        }
        if (!result) {
            postRecordResult(0);
        }
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final MessageAckEvent messageAckEvent) {
        long userId = messageAckEvent.getUserId();
        // An empty content means no record result has been stored yet, so only a recording still
        // in progress is cancelled.
        if (userId == message
                .getConversationId()
                && messageAckEvent.getStatus() == message.getDirection()
                && TextUtils.isEmpty(message.getContent())) {
            // no audio file , remove temp message
            IAudio audio = null;
            TorvaVanCenter torvaVanCenter = SessionManager.getConnectionManager();
            if (torvaVanCenter != null) {
                audio = torvaVanCenter.getAudio(
                        message.getConversationId(),
                        message.getDirection());
            }
            if (audio != null) {
                audio.cancelRecord();
            }
            notifyCancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final MessageStatusEvent messageStatusEvent) {
        long userId = messageStatusEvent.getUserId();
        // A successful stop changes nothing here, and the task waits for the record result or
        // error events below. A failed stop reports 0 and cancels.
        if (userId == message
                .getConversationId()
                && messageStatusEvent.getStatus() == message.getDirection()) {
            boolean result = false;
            IAudio audio = null;
            TorvaVanCenter torvaVanCenter = SessionManager.getConnectionManager();
            if (torvaVanCenter != null) {
                audio = torvaVanCenter.getAudio(
                        message.getConversationId(),
                        message.getDirection());
            }
            if (audio != null) {
                result = audio.stopRecord() == 0;
            }
            if (!result) {
                postRecordResult(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final RecordCancelEvent recordCancelEvent) {
        // The local variable shadows the field, so the event's id is compared with this.taskId.
        long taskId = recordCancelEvent.getTaskId();
        if (taskId == this.taskId) {
            cancelRecordEvent();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final RecordResultEvent recordResultEvent) {
        long taskId = recordResultEvent.getTaskId();
        if (taskId == this.taskId) {
            setRecordResult(
                    recordResultEvent.getMillis(),
                    recordResultEvent.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final RecordErrorEvent recordErrorEvent) {
        long taskId = recordErrorEvent.getTaskId();
        if (taskId == this.taskId) {
            postRecordResult(recordErrorEvent.getCode());
        }
    }

    @Override
    public void onFriendSendMsg(int errorCode, long fromUser, long requestKey,
            long utcTime, short msgType, long taskId) {
        // Only msgType 4 with this task's id is handled, and this check also serves AudioSendTask.
        if (msgType == 4) {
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
        if (msgType == 4) {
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
