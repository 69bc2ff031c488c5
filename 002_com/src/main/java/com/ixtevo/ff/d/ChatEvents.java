package com.ixtevo.ff.d;

import com.ixtevo.ff.sdk.event.RecordCancelEvent;
import com.ixtevo.ff.sdk.event.RecordResultEvent;

/**
 * Events the IM callbacks post on the default EventBus for the chat screens. Play and record
 * events carry the code the voice task or player gave the audio session (the sequence).
 */
public class ChatEvents {

    public static class PlayBeginEvent {
        private final long sequence;

        public PlayBeginEvent(long id, long sequence) {
            this.sequence = sequence;
        }

        public long getSequence() {
            return sequence;
        }
    }

    public static class PlayEndEvent {
        private final long sequence;

        public PlayEndEvent(long id, int error, long sequence) {
            this.sequence = sequence;
        }

        public long getSequence() {
            return sequence;
        }
    }

    public static class PlayErrorEvent {
        private final long sequence;

        public PlayErrorEvent(long id, int error, long sequence) {
            this.sequence = sequence;
        }

        public long getSequence() {
            return sequence;
        }
    }

    public static class PlayProcessEvent {
        public PlayProcessEvent(long id, int percent, long sequence) {
        }
    }

    /** Recording began; the voice task listens for it as RecordCancelEvent. */
    public static class RecordBeginEvent extends RecordCancelEvent {
        public RecordBeginEvent(long id, long taskId) {
            super(taskId);
        }
    }

    /** Recording ended with its length in ms and the file written. */
    public static class RecordEndEvent extends RecordResultEvent {
        public RecordEndEvent(long id, int millis, long taskId, String path) {
            super(taskId, millis, path);
        }
    }

    public static class RecordErrorEvent extends com.ixtevo.ff.sdk.event.RecordErrorEvent {
        public RecordErrorEvent(long id, int error, long taskId) {
            super(taskId, error);
        }
    }

    public static class RecordProcessEvent {
        public RecordProcessEvent(long id, int percent, long taskId) {
        }
    }

    /** A chat picture finished downloading. */
    public static class DownloadEvent {
        private final boolean success;
        private final long peerUid;
        private final long receiverUid;

        public DownloadEvent(boolean success, long receiverUid, long peerUid, long groupId, int imageType, String path) {
            this.success = success;
            this.peerUid = peerUid;
            this.receiverUid = receiverUid;
        }

        public boolean isSuccess() {
            return success;
        }

        public long getPeerUid() {
            return peerUid;
        }

        public long getReceiverUid() {
            return receiverUid;
        }
    }

    /** A group's name, members or settings changed. */
    public static class GroupInfoUpdateEvent {
        private final long groupId;

        public GroupInfoUpdateEvent(long groupId) {
            this.groupId = groupId;
        }

        public long getGroupId() {
            return groupId;
        }
    }

    /** The server's answer to reporting a message. */
    public static class ReportResultEvent {
        private final boolean success;

        public ReportResultEvent(boolean success, long msgId) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
