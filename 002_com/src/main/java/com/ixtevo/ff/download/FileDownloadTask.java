package com.ixtevo.ff.download;

import com.ixtevo.ff.log.Logger;
import com.liulishuo.filedownloader.p;

import java.io.File;

/**
 * One URL-to-path download; downloader callbacks are forwarded to an optional listener and
 * completion and byte counts are cached.
 */
public class FileDownloadTask extends com.liulishuo.filedownloader.h implements DownloadTask {

  final String url;
  final String path;
  final DownloadListener listener;
  com.liulishuo.filedownloader.a_2 downloadTask;
  Boolean completed;
  Long downloadedBytes;

  public FileDownloadTask(String url, String path, DownloadListener listener) {
    this.url = url;
    this.path = path;
    this.listener = listener;

    // A task is built at construction so status queries work before start(); start() builds a
    // fresh one.
    downloadTask = p.a()
        .a(url)
        .a(path)
        .b(1000)
        .c(10)
        .a(this);
  }

  // download finished
  @Override
  protected void a(com.liulishuo.filedownloader.a_2 task) {
    // Completion is cached here and never reset by this class, so isComplete() answers true from
    // then on.
    completed = true;
    Logger.debug("VideoDownloader", "completed " + url + " " + path);
    if (listener != null) listener.onComplete();
  }

  // download about to start
  @Override
  protected void a(com.liulishuo.filedownloader.a_2 task, int completedBytes, int totalBytes) {
    if (listener != null) listener.onStart();
  }

  @Override
  protected void a(com.liulishuo.filedownloader.a_2 task, Throwable e) {
    Logger.debug("VideoDownloader", "err " + e.getMessage() + " " + url + " " + path);
    if (listener != null) listener.onError(e);
  }

  @Override
  protected void b(com.liulishuo.filedownloader.a_2 task) {

  }

  // progress update
  @Override
  protected void b(com.liulishuo.filedownloader.a_2 task, int completedBytes, int totalBytes) {
    downloadedBytes = (long) completedBytes;
    if (listener != null) listener.onProgress(completedBytes);
  }

  // download stopped before finishing
  @Override
  protected void c(com.liulishuo.filedownloader.a_2 task, int completedBytes, int totalBytes) {
    // The listener receives the bytes completed so far, not a total size.
    if (listener != null) listener.onSizeKnown(completedBytes);
  }

  @Override
  public void start() {
    Logger.debug("VideoDownloader", "start " + url + " " + path);
    downloadTask = p.a()
        .a(url)
        .a(path)
        .b(1000)
        .c(10)
        .a(this);
    // A new downloader task is created on every start, so the one being paused or queried is
    // always the latest.
    downloadTask.c();
  }

  @Override
  public void pause() {
    Logger.debug("VideoDownloader", "pause " + url + " " + path);
    downloadTask.d();
  }

  @Override
  public boolean isComplete() {
    // A null cache means completion is unknown, so the downloader's stored status for this path is
    // asked for instead.
    if (completed != null) return completed;
    if (p.a()
        .a(downloadTask.e(), path) == -3) {
      completed = true;
      return true;
    }
    return false;
  }

  @Override
  public int getPercent() {
    return p.a()
        .a(downloadTask.e(), path);
  }

  @Override
  public long getTotalBytes() {

    // A cached count of zero is treated as unknown and looked up again.
    if (downloadedBytes != null && downloadedBytes != 0) return downloadedBytes;

    if (p.a()
        .a(downloadTask.e(), path) == -3) {
      // Once finished, the file length on disk is cached as the byte count.
      downloadedBytes = new File(path).length();
      return downloadedBytes;
    }

    return p.a()
        .a(downloadTask.e());
  }

  public String getUrl() {
    return url;
  }

  public String getPath() {
    return path;
  }
}
