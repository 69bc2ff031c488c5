/*
 * Pairs a download record with an item and stores, in the inherited task field, the task
 * TaskFactory builds from the item's video format and URL.
 */
package com.ixtevo.ff.download;

import com.ixtevo.ff.data.api.model.ForumBeans;

public class VideoDownloadTask extends TaskHolder {

  ForumBeans.RaiderItem item;

  public VideoDownloadTask(DownloadModels.DownloadRecord record, ForumBeans.RaiderItem item) {
    super(record);
    this.item = item;
    this.task = TaskFactory.createVideoTask(item.getVideoFormat(), item.getVideoUrl());
  }
}
