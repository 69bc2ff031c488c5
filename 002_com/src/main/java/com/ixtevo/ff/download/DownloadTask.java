/*
 * Controls one download: start, pause, and query completion, percent done and total bytes.
 */
package com.ixtevo.ff.download;

public interface DownloadTask {
    void start();
    void pause();
    boolean isComplete();
    int getPercent();
    long getTotalBytes();
}
