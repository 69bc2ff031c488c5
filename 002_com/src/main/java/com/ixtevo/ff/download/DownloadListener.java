/*
 * Callbacks through which a download reports start, known size, byte progress, error and
 * completion.
 */
package com.ixtevo.ff.download;

public interface DownloadListener {
    void onStart();
    void onProgress(long bytes);
    void onError(Throwable error);
    void onComplete();
    void onSizeKnown(long bytes);
}
