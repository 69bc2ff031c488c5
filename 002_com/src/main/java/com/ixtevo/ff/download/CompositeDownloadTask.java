/*
 * Downloads a list of URLs as one task, one file at a time, to local paths chosen by a subclass
 * through toLocalPath. It acts as the listener of whichever part it started and relays that part's
 * events to its own listener. When a part completes, it calls start again to launch the next
 * unfinished part, until all parts are done. Status and byte counts are computed across all the
 * parts.
 */
package com.ixtevo.ff.download;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeDownloadTask implements DownloadListener, DownloadTask {

  final DownloadListener listener;
  List<FileDownloadTask> tasks;
  FileDownloadTask currentTask;
  boolean running;

  /**
   * Parts built here have no listener; start replaces a part with a new task that reports to this
   * object. A null URL list gives no parts, and that counts as complete.
   */
  public CompositeDownloadTask(List<String> urls, DownloadListener listener) {
    this.listener = listener;
    tasks = new ArrayList<>();
    if (urls != null) {
      for (int i = 0; i < urls.size(); i++) {
        final String url = urls.get(i);
        FileDownloadTask task = new FileDownloadTask(url, toLocalPath(url), null);
        tasks.add(task);
      }
    }
  }

  public abstract String toLocalPath(String url);

  @Override
  public void onStart() {
    running = true;
    if (listener != null) listener.onStart();
  }

  /**
   * The part's value is ignored; the listener receives the summed byte count of all parts.
   */
  @Override
  public void onProgress(long percent) {
    running = true;
    long totalBytes = getTotalBytes();
    if (listener != null) listener.onProgress(totalBytes);
  }

  @Override
  public void onError(Throwable e) {
    running = false;
    if (listener != null) listener.onError(e);
  }

  /**
   * If a part finishes while others remain, the listener gets the running byte total and the next
   * part is started.
   */
  @Override
  public void onComplete() {
    if (listener != null) {
      if (isComplete()) {
        running = false;
        listener.onComplete();
      } else {
        listener.onProgress(getTotalBytes());
        start();
      }
    }
  }

  /**
   * A part's pause arrives here, so the composite is marked not running and the summed byte count
   * is passed on.
   */
  @Override
  public void onSizeKnown(long totalBytes) {
    running = false;
    if (listener != null) listener.onSizeKnown(getTotalBytes());
  }

  @Override
  public void start() {
    for (int i = 0; i < tasks.size(); i++) {
      FileDownloadTask task = tasks.get(i);

      if (VideoUtils.isFinishedStatus(task.getPercent())) {
        break;
      }

      // the first unfinished part is restarted with this task as its listener
      if (!task.isComplete()) {
        FileDownloadTask latest = new FileDownloadTask(task.getUrl(), task.getPath(), this);
        tasks.set(i, latest);
        currentTask = latest;
        latest.start();
        break;
      }
    }
  }

  @Override
  public void pause() {
    if (currentTask != null) {
      if (VideoUtils.isFinishedStatus(currentTask.getPercent())) {
        currentTask.pause();
      }
    }
  }

  @Override
  public boolean isComplete() {
    for (DownloadTask task : tasks) {
      if (!task.isComplete()) return false;
    }
    return true;
  }

  @Override
  public int getPercent() {

    // status codes of the file downloader: 3 while running, -3 once finished
    if (running) return 3;
    if (isComplete()) return -3;

    // Otherwise the first part before the last whose status is not finished decides the result; if
    // all of those are finished, the last part's status is used. Example: statuses -3, s, t give
    // s.
    for (int i = 0; i < tasks.size() - 1; i++) {
      final int percent = tasks.get(i)
          .getPercent();

      if (percent != -3) return percent;
    }

    return tasks.get(tasks.size() - 1)
        .getPercent();
  }

  /**
   * Example: parts reporting 100, 250 and 0 bytes give 350.
   */
  @Override
  public long getTotalBytes() {
    long totalBytes = 0L;
    for (DownloadTask task : tasks) {
      totalBytes += task.getTotalBytes();
    }
    return totalBytes;
  }
}
