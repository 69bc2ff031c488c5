/*
 * Turns persisted records and video formats into concrete task objects.
 */
package com.ixtevo.ff.download;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.download.DownloadModels.DownloadRecord;

public class TaskFactory {

    /**
     * A RAIDER_ITEM record yields a VideoDownloadTask for its item; the item must be a RaiderItem
     * for the cast to succeed.
     */
    public static TaskHolder createTask(DownloadRecord record) {
        TaskHolder holder = null;

        switch (record.getType()) {
            case RAIDER_ITEM : {
                ForumBeans.RaiderItem item = (ForumBeans.RaiderItem) record.getItem();
                holder = new VideoDownloadTask(record, item);

                break;
            }
        }

        return holder;
    }

    /**
     * An empty format or an exact "m3u8" picks HLS. Every other value, including "mp4" and a
     * differently cased "M3U8", picks a single MP4 file download.
     */
    public static PathTask createVideoTask(String videoFormat, String url) {
        PathTask task;

        if (TextUtils.isEmpty(videoFormat)) {
            task = new HlsVideoTask(url);
        } else {
            switch (videoFormat) {
                case "m3u8" :
                    task = new HlsVideoTask(url);
                    break;

                case "mp4" :
                    task = new Mp4VideoTask(url);
                    break;

                default:
                    task = new Mp4VideoTask(url);

            }
        }

        return task;
    }

}
