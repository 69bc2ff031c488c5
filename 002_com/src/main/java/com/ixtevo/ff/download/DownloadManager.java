/*
 * Keeps the app-wide list of download tasks, rebuilt at first use from CacheStore records and kept
 * in step with the store as tasks are added or cancelled. enqueue turns an item into a
 * DownloadRecord, matches it against existing tasks by type and item, persists it if new, and
 * starts it. findTask and isDownloaded use the same matching, and isDownloaded and getLocalPath
 * use the URL-based paths from VideoUtils. The manager also listens on EventBus for connectivity
 * changes.
 */
package com.ixtevo.ff.download;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.download.DownloadModels.DownloadRecord;
import com.ixtevo.ff.download.DownloadModels.RecordType;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.receiver.NetworkReceiver;
import com.ixtevo.ff.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager instance;
    CacheStore store;
    List<TaskHolder> tasks;


    private DownloadManager() {
        store = new CacheStore(FFApplication.getContext());
        loadTasks();

        EventBus.getDefault().register(this);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }

        return instance;
    }

    private void loadTasks() {
        tasks = new ArrayList<>();
        List<DownloadRecord> records = store.loadAll();

        for (DownloadRecord record : records) {
            TaskHolder taskHolder = TaskFactory.createTask(record);
            if (taskHolder != null) {
                tasks.add(taskHolder);
            }
        }
    }

    /**
     * Pauses the task, then calls execute, which for HLS and MP4 video tasks deletes the
     * downloaded files, and finally drops the task from the list and its row from the store.
     * Matching is by identity, so a holder not in the list is ignored.
     */
    public void cancel(TaskHolder taskHolder) {
        for (TaskHolder task : tasks) {
            if (task == taskHolder) {
                task.getTask().pause();
                task.getTask().execute();

                // The break right after this removal keeps the for-each from advancing over the
                // changed list, which would throw ConcurrentModificationException.
                tasks.remove(task);
                store.deleteById(task.getRecord().getId());

                break;
            }
        }
    }

    /**
     * Only RaiderItem values become records; anything else returns with no effect. An existing
     * task with an equal record is reused and restarted. Otherwise the record is inserted first so
     * the new task carries its row id, and a failed insert means no task is created.
     */
    public void enqueue(RecordType type, Object item) {
        DownloadRecord record = null;

        if (item instanceof ForumBeans.RaiderItem) {
            ForumBeans.RaiderItem typedItem = (ForumBeans.RaiderItem) item;
            record = new DownloadRecord<>(type, typedItem);
        }

        if (record == null) {
            return;
        }

        TaskHolder taskHolder = null;

        for (TaskHolder task : tasks) {
            if (record.equals(task.getRecord())) {
                taskHolder = task;
                break;
            }
        }

        if (taskHolder == null) {
            long recordId = store.insert(record);
            if (recordId == -1) {
                return;
            }

            record.setId(recordId);
            taskHolder = TaskFactory.createTask(record);
            tasks.add(taskHolder);
        }

        taskHolder.start();
    }

    public TaskHolder findTask(RecordType type, Object item) {
        DownloadRecord record = null;

        if (item != null) {
            if (item instanceof ForumBeans.RaiderItem) {
                ForumBeans.RaiderItem typedItem = (ForumBeans.RaiderItem) item;
                record = new DownloadRecord<>(type, typedItem);
            }
        }

        if (record == null) {
            return null;
        }

        for (TaskHolder task : tasks) {
            if (record.equals(task.getRecord())) {
                return task;
            }
        }

        return null;
    }

    public List<TaskHolder> getTasks() {
        return tasks;
    }

    public int getTaskCount() {
        return tasks.size();
    }


    /**
     * Requires item to be a RaiderItem when type is RAIDER_ITEM. Returns true only for a complete
     * task. A format of "mp4" in any case, e.g. "MP4", counts at once; any other or empty format
     * is treated as HLS and needs the local playlist, which is written now from the downloaded one
     * if absent.
     */
    public boolean isDownloaded(RecordType type, Object item) {
        boolean downloaded = false;

        if (type == RecordType.RAIDER_ITEM) {
            ForumBeans.RaiderItem raiderItem = (ForumBeans.RaiderItem) item;
            TaskHolder taskHolder = getInstance().findTask(RecordType.RAIDER_ITEM, raiderItem);
            if (taskHolder != null && taskHolder.getTask().isComplete()) {
                // MP4格式
                String videoFormat = raiderItem.getVideoFormat();
                if (!TextUtils.isEmpty(videoFormat) && videoFormat.equalsIgnoreCase("mp4")) {
                    downloaded = true;
                }
                // M3U8格式
                else {
                    String localPath = VideoUtils.getLocalPlaylistPath(raiderItem.getVideoUrl());
                    if (!TextUtils.isEmpty(localPath)) {
                        File localFile = new File(localPath);
                        if (localFile.exists()) {
                            downloaded = true;
                        } else {
                            downloaded = VideoUtils.rewritePlaylist(raiderItem.getVideoUrl());
                        }
                    }
                }
            }
        }

        return downloaded;
    }

    /**
     * Returns the path to hand a player without checking completion: the MP4 file path, or for HLS
     * the local playlist path. For HLS it first tries to write that playlist when it is missing,
     * and returns the path even if that write fails.
     */
    public String getLocalPath(RecordType type, Object item) {
        String localPath = null;

        if (type == RecordType.RAIDER_ITEM) {
            ForumBeans.RaiderItem raiderItem = (ForumBeans.RaiderItem) item;

            // MP4格式
            String videoFormat = raiderItem.getVideoFormat();
            if (!TextUtils.isEmpty(videoFormat) && videoFormat.equalsIgnoreCase("mp4")) {
                localPath = VideoUtils.getMp4Path(raiderItem.getVideoUrl());
            }
            // M3U8格式
            else {
                localPath = VideoUtils.getLocalPlaylistPath(raiderItem.getVideoUrl());
                if (!TextUtils.isEmpty(localPath)) {
                    File localFile = new File(localPath);
                    if (!localFile.exists()) {
                        VideoUtils.rewritePlaylist(raiderItem.getVideoUrl());
                    }
                }
            }
        }

        return localPath;
    }

    public void pauseAll() {
        for (TaskHolder holder : tasks) {
            holder.getTask().pause();
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread; losing the connection altogether leaves
     * the tasks as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkReceiver.ConnectivityEvent event) {
        // 有网络但不是WiFi时暂停所有下载
        if (event.isConnected() && !NetworkUtils.isWifiConnected(FFApplication.getContext())) {
            pauseAll();
        }
    }

}
