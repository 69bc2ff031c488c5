package com.ixtevo.ff.sdk.event;

/**
 * Posted when the task's recording failed, with the audio session's error code.
 */
public class RecordErrorEvent {
    private final long taskId;
    private final int code;

    public RecordErrorEvent(long taskId, int code) {
        this.taskId = taskId;
        this.code = code;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getCode() {
        return code;
    }
}
