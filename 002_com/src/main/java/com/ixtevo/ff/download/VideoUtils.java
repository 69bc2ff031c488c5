/*
 * Maps video URLs to cache paths and puts downloads behind network checks and dialogs. Every local
 * path comes from the MD5 of the URL under StoragePaths.cacheDir, so one URL always maps to the
 * same HLS directory or MP4 file. HlsVideoTask stores the playlist and segments in that directory,
 * and rewritePlaylist writes a "local" playlist whose entries point at those segment files. The
 * two dialog methods check the "allow_cache_no_wifi" setting on mobile data and then either
 * enqueue through DownloadManager or start a given task.
 */
package com.ixtevo.ff.download;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.download.DownloadModels.RecordType;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.ui.SettingActivity;
import com.ixtevo.ff.util.Md5Utils;
import com.ixtevo.ff.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class VideoUtils {

    public static String getSegmentPath(String url) {
        String localPath = null;

        if (!TextUtils.isEmpty(url)) {
            String[] parts = url.split("/");
            String fileName = null;
            int count = parts.length;

            if (count > 0) {
                fileName = parts[count - 1];
            }

            if (!TextUtils.isEmpty(fileName)) {
                String baseDir = VideoUtils.getHlsDir(url);
                localPath = baseDir + fileName;
            }
        }

        return localPath;
    }

    public static String resolveSegmentPath(String playlistUrl, String segmentUrl) {
        String segmentPath = null;

        if (!TextUtils.isEmpty(playlistUrl) && !TextUtils.isEmpty(segmentUrl)) {
            String fileName = segmentUrl;

            int index = fileName.lastIndexOf("/");
            if (index != -1) {
                fileName = fileName.substring(index + 1, fileName.length());
            }

            fileName = fileName.replace("?", "");

            String baseDir = VideoUtils.getHlsDir(playlistUrl);
            segmentPath = baseDir + fileName;
        }

        return segmentPath;
    }

    public static void downloadWithConfirm(final Activity activity, final View tipView,
                                    final RecordType recordType, final Object value) {
        // An already complete download only shows a notice; no dialog appears.
        if (DownloadManager.getInstance().isDownloaded(recordType, value)) {
            Snackbar.make(tipView, R.string.video_downloaded_tip, Snackbar.LENGTH_LONG).show();
            return;
        }

        // No connection at all counts as not mobile, so it falls through to the plain confirmation
        // below.
        boolean isNetworkMobile = NetworkUtils.isNetworkAvailable(activity) && !NetworkUtils.isWifiConnected(activity);

        if (isNetworkMobile) {
            // Without the mobile-data setting, the dialog can only lead to settings; nothing is
            // enqueued.
            if (!PublicStorage.getBooleanOrDefault("allow_cache_no_wifi", false)) {
                // 用户是否要去设置页面
                ConfirmDialog.show(activity, activity.getString(R.string.not_allow_cache_no_wifi_confirm),
                        activity.getString(R.string.go_setting), activity.getString(R.string.close),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 跳转到设置页面
                                Intent intent = new Intent(activity, SettingActivity.class);
                                activity.startActivity(intent);
                            }
                        });
            } else {
                // 当前在移动网络下并且允许离线缓存视频
                ConfirmDialog.show(activity, activity.getString(R.string.offline_video_no_wifi_cache_confirm),
                        activity.getString(R.string.yes), activity.getString(R.string.no),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 添加到缓存队列中
                                DownloadManager.getInstance().enqueue(recordType, value);
                                Snackbar.make(tipView, R.string.video_downloading_tip, Snackbar.LENGTH_LONG).show();
                            }
                        });
            }
        } else {
            // 普通的确认是否要缓存
            ConfirmDialog.show(activity, activity.getString(R.string.download_video_confirm),
                    activity.getString(R.string.yes), activity.getString(R.string.no), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 添加到缓存队列中
                            DownloadManager.getInstance().enqueue(recordType, value);
                            Snackbar.make(tipView, R.string.video_downloading_tip, Snackbar.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Applies the same network gating as downloadWithConfirm but starts the given task instead of
     * enqueuing. On Wi-Fi or with no connection it starts the task at once.
     */
    public static void startWithNetworkCheck(final Activity activity, final PathTask task) {
        boolean isNetworkMobile = NetworkUtils.isNetworkAvailable(activity) && !NetworkUtils.isWifiConnected(activity);

        if (isNetworkMobile) {
            if (!PublicStorage.getBooleanOrDefault("allow_cache_no_wifi", false)) {
                // 用户是否要去设置页面
                ConfirmDialog.show(activity, activity.getString(R.string.not_allow_cache_no_wifi_confirm),
                        activity.getString(R.string.go_setting), activity.getString(R.string.close),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 跳转到设置页面
                                Intent intent = new Intent(activity, SettingActivity.class);
                                activity.startActivity(intent);
                            }
                        });
            } else {
                // 当前在移动网络下并且允许离线缓存视频
                ConfirmDialog.show(activity, activity.getString(R.string.offline_video_no_wifi_cache_confirm),
                        activity.getString(R.string.yes), activity.getString(R.string.no),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                task.start();
                            }
                        });
            }
        } else {
            task.start();
        }
    }

    /**
     * True for exactly the status values 1, 2, 3 and 6; any other value, including 0, is false.
     */
    public static boolean isFinishedStatus(int status) {
        return (status == 1) || (status == 6) || (status == 2) || (status == 3);
    }

    /**
     * Hashing the URL's bytes keeps equal URLs in one directory, and the trailing "/" lets callers
     * append file names directly. Returns null for an empty URL.
     */
    public static String getHlsDir(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        byte[] bytes = url.getBytes();

        String md5 = Md5Utils.md5OfBytes(bytes);

        return StoragePaths.cacheDir + "video/hls/" + md5 + "/";
    }

    /**
     * Same naming as getHlsDir, but a single ".mp4" file under "video/mp4/".
     */
    public static String getMp4Path(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        byte[] bytes = url.getBytes();

        String md5 = Md5Utils.md5OfBytes(bytes);

        return StoragePaths.cacheDir + "video/mp4/" + md5 + ".mp4";
    }

    /**
     * The rewritten playlist lives in the HLS directory as a file named "local", beside the
     * downloaded one.
     */
    public static String getLocalPlaylistPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String baseDir = VideoUtils.getHlsDir(url);

        return baseDir + "local";
    }

    public static String getParentUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String parent = null;

        int index = url.lastIndexOf("/");
        if (index != -1) {
            parent = url.substring(0, index);
        }

        return parent;
    }

    // 重写在线的M3U8格式的播放列表到本地新的播放列表
    public static boolean rewritePlaylist(String videoUrl) {
        // Reads the downloaded playlist and writes the local one line by line. Empty lines are
        // dropped, "#" lines are copied as they are, and every other line becomes the absolute
        // local segment path, e.g. "seg1.ts?k=1" becomes "<hls dir>seg1.tsk=1". Returns false when
        // either path is empty or reading or writing fails.
        boolean writeSuccess = false;

        String fromPath = getSegmentPath(videoUrl);
        String toPath = getLocalPlaylistPath(videoUrl);

        String baseDir = getHlsDir(videoUrl);

        if (!TextUtils.isEmpty(fromPath) && !TextUtils.isEmpty(toPath)) {
            FileReader fileReader = null;
            FileWriter fileWriter = null;
            try {
                fileReader = new FileReader(fromPath);
                fileWriter = new FileWriter(toPath);
                BufferedReader reader = new BufferedReader(fileReader);

                String line;
                while ((line = reader.readLine()) != null) {
                    if (!TextUtils.isEmpty(line)) {
                        // 注释直接保存
                        if (line.startsWith("#")) {
                            fileWriter.write(line);
                            fileWriter.write("\n");
                        }
                        // 视频的实际分段
                        else {
                            String fileName = line;

                            int index = fileName.lastIndexOf("/");
                            if (index != -1) {
                                fileName = fileName.substring(index + 1, fileName.length());
                            }

                            fileName = fileName.replace("?", "");

                            // baseDir ends with "/", so the file name is appended without a
                            // separator.
                            fileWriter.write(baseDir + fileName);
                            fileWriter.write("\n");
                        }
                    }
                }

                // These closes flush the writer before success is recorded; closing again in
                // finally has no further effect on these streams.
                reader.close();
                fileReader.close();
                fileWriter.close();

                // Only set when the whole file was copied; on IOException the reader and writer
                // are closed and the partial local playlist is removed.
                writeSuccess = true;
            } catch (IOException ignore) {
            } finally {
                closeQuietly(fileReader);
                closeQuietly(fileWriter);
                // When the reader fails to open, fileWriter is still null, so an existing local
                // playlist is left untouched.
                if (!writeSuccess && fileWriter != null) {
                    new File(toPath).delete();
                }
            }
        }

        return writeSuccess;
    }

    /**
     * Closes a possibly null stream and ignores any IOException, so cleanup in finally cannot turn
     * the method's result into an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

}
