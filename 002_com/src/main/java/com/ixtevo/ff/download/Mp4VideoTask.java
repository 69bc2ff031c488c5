/*
 * Downloads an MP4 video as one file to a cache path derived from its URL, handing all control to
 * a FileDownloadTask. Its listener turns that task's callbacks into EventBus events naming this
 * task, and execute removes the downloaded file.
 */
package com.ixtevo.ff.download;

import com.ixtevo.ff.util.FileUtils;

import org.greenrobot.eventbus.EventBus;

public class Mp4VideoTask extends PathTask {
    DownloadTask fileTask;

    public Mp4VideoTask(String url) {
        super(url);

        String localPath = VideoUtils.getMp4Path(url);
        fileTask = new FileDownloadTask(url, localPath, new Mp4EventBridge());
    }

    @Override
    public void start() {
        // A finished download is not started again.
        if (!isComplete()) {
            fileTask.start();
        }
    }

    @Override
    public void pause() {
        fileTask.pause();
    }

    @Override
    public boolean isComplete() {
        return fileTask.isComplete();
    }

    @Override
    public int getPercent() {
        return fileTask.getPercent();
    }

    @Override
    public long getTotalBytes() {
        return fileTask.getTotalBytes();
    }

    @Override
    public void execute() {
        // Uses the same URL-derived path as the download, so the file removed is the one fileTask
        // wrote.
        FileUtils.deleteFile(VideoUtils.getMp4Path(path));
    }

    /**
     * Each callback is reposted with this task as the source and the byte counts unchanged.
     */
    class Mp4EventBridge implements DownloadListener {

        @Override
        public void onStart() {
            EventBus.getDefault().post(new DownloadEvents.StartEvent(Mp4VideoTask.this));
        }

        @Override
        public void onProgress(long bytes) {
            EventBus.getDefault().post(new DownloadEvents.ProgressEvent(Mp4VideoTask.this, bytes));
        }

        @Override
        public void onError(Throwable error) {
            EventBus.getDefault().post(new DownloadEvents.ErrorEvent(Mp4VideoTask.this, error));
        }

        @Override
        public void onComplete() {
            EventBus.getDefault().post(new DownloadEvents.FinishEvent(Mp4VideoTask.this));
        }

        @Override
        public void onSizeKnown(long bytes) {
            EventBus.getDefault().post(new DownloadEvents.SizeEvent(Mp4VideoTask.this, bytes));
        }

    }


}
