/*
 * Pairs a download record with the PathTask that performs it.
 */
package com.ixtevo.ff.download;

import com.ixtevo.ff.download.DownloadModels.DownloadRecord;

public class TaskHolder {
    DownloadRecord record;
    PathTask task;

    public TaskHolder(DownloadRecord record) {
        this.record = record;
    }

    public DownloadRecord getRecord() {
        return record;
    }

    public PathTask getTask() {
        return task;
    }

    /**
     * Does nothing while no task has been assigned.
     */
    public void start() {
        if (task != null) {
            task.start();
        }
    }

}
