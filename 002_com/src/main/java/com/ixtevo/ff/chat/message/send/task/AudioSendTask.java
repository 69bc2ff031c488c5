/*
 * Resends a voice message whose recording already exists, and reuses VoiceRecordTask's
 * acknowledgement and record-event handling. send marks the message as waiting and asks the
 * connection's audio object for this conversation and direction to send the file path held in
 * extraJson to the record target, tagged with taskId. A missing connection, a missing audio object
 * or a non-zero return fails the task at once.
 */
package com.ixtevo.ff.chat.message.send.task;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.send.SenderCallback;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.d.TorvaVanCenter;
import com.ixtevo.ff.session.SessionManager;
import com.torvavan.audio.IAudio;

public class AudioSendTask extends VoiceRecordTask {

    public AudioSendTask(BaseMessage message, SenderCallback callback) {
        super(message,callback);
    }

    @Override
    public boolean send() {
        message.setReadState(2);
        callback.setSending(true);
        boolean result = false;
        IAudio audio = null;
        TorvaVanCenter torvaVanCenter = SessionManager.getConnectionManager();
        if (torvaVanCenter != null) {
            audio = torvaVanCenter.getAudio(
                    message.getConversationId(),
                    message.getDirection());
        }
        if (audio != null) {
            result = audio.sendRecord(
                    message.getExtraJson(),
                    ChatMessageUtils.getRecordTarget(message),
                    taskId) == 0;
        }
        if (!result) {
            fail();
        }
        return true;
    }

}
