package com.ixtevo.ff.sdk.event;

/**
 * Posted when the audio session has begun recording for the task.
 */
public class RecordCancelEvent {
    private final long taskId;

    public RecordCancelEvent(long taskId) {
        this.taskId = taskId;
    }

    public long getTaskId() {
        return taskId;
    }
}
