/*
 * Wraps one FileDownloader download of a URL to a local path and turns the library's callbacks
 * into DownloadListener calls: pending becomes onStart, progress becomes onProgress, completed
 * becomes onComplete, error becomes onError, and paused becomes onSizeKnown. It caches completion
 * and the downloaded byte count from those callbacks. Otherwise it asks the library for the status
 * and bytes so far by task id and path. Progress callbacks come at most once a second, and the
 * library retries a failed download up to ten times.
 */
package com.ixtevo.ff.download;

import com.ixtevo.ff.log.Logger;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class FileDownloadTask extends FileDownloadListener implements DownloadTask {

  final String url;
  final String path;
  final DownloadListener listener;
  BaseDownloadTask downloadTask;
  /**
   * Null until completion is known, then kept as true.
   */
  Boolean completed;
  /**
   * Last byte count from a progress callback, or the file length once the download has finished.
   */
  Long downloadedBytes;

  public FileDownloadTask(String url, String path, DownloadListener listener) {
    this.url = url;
    this.path = path;
    this.listener = listener;

    // A library task is built here already, so status and byte queries have a task id before start
    // is called.
    downloadTask = FileDownloader.getImpl()
        .create(url)
        .setPath(path)
        .setCallbackProgressMinInterval(1000)
        .setAutoRetryTimes(10)
        .setListener(this);
  }

  // download finished
  @Override
  protected void completed(BaseDownloadTask task) {
    completed = true;
    Logger.debug("VideoDownloader", "completed " + url + " " + path);
    if (listener != null) listener.onComplete();
  }

  // download about to start
  @Override
  protected void pending(BaseDownloadTask task, int completedBytes, int totalBytes) {
    if (listener != null) listener.onStart();
  }

  @Override
  protected void error(BaseDownloadTask task, Throwable e) {
    Logger.debug("VideoDownloader", "err " + e.getMessage() + " " + url + " " + path);
    if (listener != null) listener.onError(e);
  }

  @Override
  protected void warn(BaseDownloadTask task) {

  }

  // progress update
  @Override
  protected void progress(BaseDownloadTask task, int completedBytes, int totalBytes) {
    downloadedBytes = (long) completedBytes;
    if (listener != null) listener.onProgress(completedBytes);
  }

  // download stopped before finishing
  @Override
  protected void paused(BaseDownloadTask task, int completedBytes, int totalBytes) {
    if (listener != null) listener.onSizeKnown(completedBytes);
  }

  @Override
  public void start() {
    Logger.debug("VideoDownloader", "start " + url + " " + path);
    // Each start builds a fresh library task with the same settings and replaces the previous one.
    downloadTask = FileDownloader.getImpl()
        .create(url)
        .setPath(path)
        .setCallbackProgressMinInterval(1000)
        .setAutoRetryTimes(10)
        .setListener(this);
    downloadTask.start();
  }

  @Override
  public void pause() {
    Logger.debug("VideoDownloader", "pause " + url + " " + path);
    downloadTask.pause();
  }

  @Override
  public boolean isComplete() {
    // A cached value wins; otherwise a library status of -3, the finished code noted in
    // CompositeDownloadTask, is cached as true.
    if (completed != null) return completed;
    if (FileDownloader.getImpl()
        .getStatus(downloadTask.getId(), path) == -3) {
      completed = true;
      return true;
    }
    return false;
  }

  @Override
  public int getPercent() {
    // Returns the library's raw status for this id and path, not a percentage.
    return FileDownloader.getImpl()
        .getStatus(downloadTask.getId(), path);
  }

  @Override
  public long getTotalBytes() {

    // A zero count is treated like no count, so the finished-file and bytes-so-far fallbacks below
    // run.
    if (downloadedBytes != null && downloadedBytes != 0) return downloadedBytes;

    if (FileDownloader.getImpl()
        .getStatus(downloadTask.getId(), path) == -3) {
      downloadedBytes = new File(path).length();
      return downloadedBytes;
    }

    return FileDownloader.getImpl()
        .getSoFar(downloadTask.getId());
  }

  public String getUrl() {
    return url;
  }

  public String getPath() {
    return path;
  }
}
