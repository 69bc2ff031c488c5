package com.ixtevo.ff.d;

/**
 * Events the IM callbacks post on the default EventBus for the chat screens.
 */
public class ChatEvents {

    /** A voice message began to play. */
    public static class PlayBeginEvent {
        private final long id;
        private final long uid;

        public PlayBeginEvent(long id, long uid) {
            this.id = id;
            this.uid = uid;
        }

        public long getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class PlayEndEvent {
        private final long id;
        private final int error;
        private final long uid;

        public PlayEndEvent(long id, int error, long uid) {
            this.id = id;
            this.error = error;
            this.uid = uid;
        }

        public long getId() {
            return id;
        }

        public int getError() {
            return error;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class PlayErrorEvent {
        private final long id;
        private final int error;
        private final long uid;

        public PlayErrorEvent(long id, int error, long uid) {
            this.id = id;
            this.error = error;
            this.uid = uid;
        }

        public long getId() {
            return id;
        }

        public int getError() {
            return error;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class PlayProcessEvent {
        private final long id;
        private final int percent;
        private final long uid;

        public PlayProcessEvent(long id, int percent, long uid) {
            this.id = id;
            this.percent = percent;
            this.uid = uid;
        }

        public long getId() {
            return id;
        }

        public int getPercent() {
            return percent;
        }

        public long getUid() {
            return uid;
        }
    }

    /** Recording of a voice message began. */
    public static class RecordBeginEvent {
        private final long id;
        private final long uid;

        public RecordBeginEvent(long id, long uid) {
            this.id = id;
            this.uid = uid;
        }

        public long getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class RecordEndEvent {
        private final long id;
        private final int duration;
        private final long uid;
        private final String audioId;

        public RecordEndEvent(long id, int duration, long uid, String audioId) {
            this.id = id;
            this.duration = duration;
            this.uid = uid;
            this.audioId = audioId;
        }

        public long getId() {
            return id;
        }

        public int getDuration() {
            return duration;
        }

        public long getUid() {
            return uid;
        }

        public String getAudioId() {
            return audioId;
        }
    }

    public static class RecordErrorEvent {
        private final long id;
        private final int error;
        private final long uid;

        public RecordErrorEvent(long id, int error, long uid) {
            this.id = id;
            this.error = error;
            this.uid = uid;
        }

        public long getId() {
            return id;
        }

        public int getError() {
            return error;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class RecordProcessEvent {
        private final long id;
        private final int percent;
        private final long uid;

        public RecordProcessEvent(long id, int percent, long uid) {
            this.id = id;
            this.percent = percent;
            this.uid = uid;
        }

        public long getId() {
            return id;
        }

        public int getPercent() {
            return percent;
        }

        public long getUid() {
            return uid;
        }
    }

    /** A chat picture finished downloading. */
    public static class DownloadEvent {
        private final boolean success;
        private final long peerUid;
        private final long receiverUid;
        private final long groupId;
        private final int imageType;
        private final String path;

        public DownloadEvent(boolean success, long peerUid, long receiverUid, long groupId, int imageType, String path) {
            this.success = success;
            this.peerUid = peerUid;
            this.receiverUid = receiverUid;
            this.groupId = groupId;
            this.imageType = imageType;
            this.path = path;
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

        public long getGroupId() {
            return groupId;
        }

        public int getImageType() {
            return imageType;
        }

        public String getPath() {
            return path;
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
        private final long toId;

        public ReportResultEvent(boolean success, long toId) {
            this.success = success;
            this.toId = toId;
        }

        public boolean isSuccess() {
            return success;
        }

        public long getToId() {
            return toId;
        }
    }
}
