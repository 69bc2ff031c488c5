/*
 * Base for download tasks that carry a local path and do their work in execute, which subclasses
 * supply.
 */
package com.ixtevo.ff.download;

public abstract class PathTask implements DownloadTask {

  String path;

  public PathTask(String path) {
    this.path = path;
  }

  public abstract void execute();
}
