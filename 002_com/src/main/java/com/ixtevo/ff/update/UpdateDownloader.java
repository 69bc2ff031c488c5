/*
 * Downloads an update APK named after its expected MD5, checks the file's hash against that name,
 * and relays each download callback to a notification and to one caller-supplied listener.
 * startDownload works on a background thread, guards against concurrent downloads with the
 * downloading flag, and reuses an already valid file instead of downloading. FileDownloader calls
 * back into this instance; each callback is posted to the main thread, where the notification is
 * updated, the listener called and, on finish or failure, downloading cleared.
 */
package com.ixtevo.ff.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.UpdateBeans;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.util.FileDownloader;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.Md5Utils;

import java.io.File;

public class UpdateDownloader implements FileDownloader.DownloadListener {

    private static volatile UpdateDownloader instance = null;

    /**
     * Holds only the latest startDownload caller's listener; an earlier caller stops receiving
     * callbacks once it is replaced.
     */
    FileDownloader.DownloadListener listener;

    /**
     * Tested and set under the instance lock in startDownload and cleared on the main thread, so a
     * new download cannot start until the previous one's finish or failure has run there.
     */
    volatile boolean downloading;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Notification id 200, using the application context, created once with the singleton.
     */
    DownloadNotification notification = new DownloadNotification(200,
                                                    FFApplication.getInstance());

    /**
     * The way to get the current instance of UpdateDownloader.
     */
    public static UpdateDownloader getInstance() {
        if(instance == null) {
            synchronized (UpdateDownloader.class) {
                if(instance == null) {
                    instance = new UpdateDownloader();
                }
            }
        }

        return instance;
    }

    private UpdateDownloader() {
    }

    /**
     * Valid only when the file exists and its name without extension equals the hex MD5 of its
     * contents, ignoring case; md5OfString hashes the file at the given path and yields null or
     * empty when it can't, which fails the comparison for any non-empty name.
     */
    private boolean isApkValid(String apkPath) {
        boolean valid = false;

        if(FileUtils.exists(apkPath)) {
            String md5 = getFileNameWithoutExtension(apkPath);
            if(md5 != null) {
                String localMD5 = Md5Utils.md5OfString(apkPath);
                if(md5.equalsIgnoreCase(localMD5)) {
                    valid = true;
                }
            }
        }

        return valid;
    }

    /**
     * Takes the text between the last "/" and the last "."; e.g. "/dl/ab12.apk" gives "ab12". A
     * name with no dot makes lastIndexOf return -1, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    private String getFileNameWithoutExtension(String filePath) {
        String name = null;
        if(filePath != null) {
            String fileName = filePath.substring(
                    filePath.lastIndexOf("/") + 1, filePath.length());
            name = fileName.substring(0, fileName.lastIndexOf("."));
        }

        return name;
    }

    @Override
    public void onStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notification.showOngoing(R.string.download_update_start_title,
                        R.string.download_update_start_content,
                        R.string.download_update_start);

                if(listener != null) {
                    listener.onStart();
                }
            }
        });

    }

    @Override
    public void onContentLength(final int contentLength) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notification.dismiss();

                if(listener != null) {
                    listener.onContentLength(contentLength);
                }
            }
        });
    }

    @Override
    public void onProgress(final int progress, final int totalSize) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notification.updateProgress(R.string.download_update_start_title,
                        progress, totalSize);

                if(listener != null) {
                    listener.onProgress(progress, totalSize);
                }
            }
        });

    }

    @Override
    public void onFinished(final String apkPath) {
        // Validation runs on the calling thread before anything is posted; a bad file is deleted,
        // so the next attempt downloads again instead of reusing it.
        if(!isApkValid(apkPath)) {
            if(apkPath != null) {
                new File(apkPath).delete();
            }
            onFailed();
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notification.showInstall(R.string.download_update_result_title,
                        R.string.download_update_success, apkPath);
                // Cleared only here and in onFailed, on the main thread, after the final
                // notification is shown.
                downloading = false;

                if(listener != null) {
                    listener.onFinished(apkPath);
                }
            }
        });

    }

    @Override
    public void onFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notification.showResult(R.string.download_update_result_title,
                        R.string.download_update_fail);
                downloading = false;

                if(listener != null) {
                    listener.onFailed();
                }
            }
        });

    }

    public void startDownload(final Context context, final UpdateBeans.Data data,
                              FileDownloader.DownloadListener downloadListener) {
        listener = downloadListener;
        
        // Missing data or an empty MD5 fails at once, which posts the failure notification and
        // calls the new listener.
        if(data == null || TextUtils.isEmpty(data.getFmd5())) {
            onFailed();
        } else {
            // Hashing an existing file and starting the download happen off the caller's thread.
            new Thread() {
                @Override
                public void run() {
                    boolean start;
                    // Test-and-set under the instance lock: only the first of overlapping calls
                    // gets start true; later ones end with no callback, though their listener has
                    // already replaced the earlier one.
                    synchronized (UpdateDownloader.this) {
                        start = !downloading;
                        downloading = true;
                    }
                    if(start) {
                        // The file name carries the expected hash, which isApkValid later reads
                        // back from the path.
                        String apkName = data.getFmd5() + ".apk";
                        String downloadPath = StoragePaths.getDownloadDir(context) + File.separator
                                + apkName;
                        if(!isApkValid(downloadPath)) {

                            new FileDownloader().download(data.getFlink(), downloadPath,
                                    UpdateDownloader.this);
                        } else {
                            // A file already on disk with a matching hash skips the network and
                            // goes straight to the install notification.
                            onFinished(downloadPath);
                        }
                    }
                }
            }.start();
        }
    }
}
