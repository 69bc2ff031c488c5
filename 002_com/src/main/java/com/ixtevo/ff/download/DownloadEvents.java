/*
 * Event types that video tasks post on EventBus to report a download's start, total size,
 * progress, finish or failure. Each event carries the PathTask it concerns so subscribers can tell
 * tasks apart. Size and progress events also carry a byte count, and ErrorEvent carries the
 * Throwable.
 */
package com.ixtevo.ff.download;

public class DownloadEvents {

    public static class StartEvent {
        PathTask task;

        public StartEvent(PathTask task) {
            this.task = task;
        }

        public PathTask getTask() {
            return task;
        }
    }

    public static class SizeEvent {
        PathTask task;
        long size;

        public SizeEvent(PathTask task, long size) {
            this.task = task;
            this.size = size;
        }

        public PathTask getTask() {
            return task;
        }

        public long getSize() {
            return size;
        }
    }

    public static class ProgressEvent {
        PathTask task;
        long progress;

        /**
         * progress is whatever byte value the posting listener passes; during the HLS playlist
         * phase it is always 0.
         */
        public ProgressEvent(PathTask task, long progress) {
            this.task = task;
            this.progress = progress;
        }

        public PathTask getTask() {
            return task;
        }

        public long getProgress() {
            return progress;
        }
    }

    public static class FinishEvent {
        PathTask task;

        public FinishEvent(PathTask task) {
            this.task = task;
        }

        public PathTask getTask() {
            return task;
        }
    }

    public static class ErrorEvent {
        PathTask task;
        Throwable error;

        public ErrorEvent(PathTask task, Throwable error) {
            this.task = task;
            this.error = error;
        }

        public PathTask getTask() {
            return task;
        }
    }

}
