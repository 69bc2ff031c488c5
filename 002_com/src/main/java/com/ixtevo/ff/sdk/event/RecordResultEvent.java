package com.ixtevo.ff.sdk.event;

/**
 * Posted when the task's recording is done: its length in ms and the file it was written to.
 */
public class RecordResultEvent {
    private final long taskId;
    private final int millis;
    private final String text;

    public RecordResultEvent(long taskId, int millis, String text) {
        this.taskId = taskId;
        this.millis = millis;
        this.text = text;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getMillis() {
        return millis;
    }

    public String getText() {
        return text;
    }
}
