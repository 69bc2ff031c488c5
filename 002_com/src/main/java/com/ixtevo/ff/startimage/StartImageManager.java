/*
 * Keeps the launch-screen image in step with the server. fetchStartImage asks the web API for the
 * current image data, stores it as JSON in public preferences and downloads the image file when it
 * is not yet on disk. The file path for an image is the app directory plus the MD5 of its URL, so
 * the same URL always maps to the same file. getCachedData and getCachedImagePath read back what
 * the last successful fetch stored. The class is a lazily created singleton.
 */
package com.ixtevo.ff.startimage;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.StartImageBeans;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.Md5Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class StartImageManager {

    private static final String KEY_START_IMAGE = "key_start_image";
    private volatile static StartImageManager instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static StartImageManager getInstance() {
        if (instance == null) {
            synchronized (StartImageManager.class) {
                if (instance == null) {
                    instance = new StartImageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty URL.
     */
    private String cachePathFor(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) return null;
        return StoragePaths.appDir + Md5Utils.md5OfBytes(imgUrl.getBytes());
    }

    /**
     * Starts an asynchronous download to the cache path, with progress callbacks set to 0 times.
     * Every listener method has an empty body, so no callback has any effect.
     */
    private void downloadImage(String imgUrl) {
        FileDownloader.getImpl()
                .create(imgUrl)
                .setPath(cachePathFor(imgUrl))
                .setCallbackProgressTimes(0)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {

                    }

                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }
                })
                .start();
    }

    private String getCachedImageUrl() {
        StartImageBeans.Data data = getCachedData();
        return data == null ? null : data.getImg();
    }

    /**
     * Only a response with status 0 changes anything. Missing data or an empty image URL sets the
     * stored entry to an empty string, which getCachedData treats as nothing cached; the old file
     * is not deleted in that case. The previous file is deleted only when the stored URL differs
     * from the new one, ignoring case.
     */
    public void fetchStartImage() {
        Consumer observer = new Consumer<StartImageBeans.Response>() {
            @Override
            public void accept(StartImageBeans.Response response) throws Exception {
                if (response.getStatus() != 0) return;
                if (response.getData() == null) {
                    PublicStorage.putString(KEY_START_IMAGE, "");
                } else {
                    String imgUrl = response.getData().getImg();
                    if (TextUtils.isEmpty(imgUrl)) {
                        PublicStorage.putString(KEY_START_IMAGE, "");
                    } else {
                        // 获取目前缓存的图片地址，并跟传进来的进行比较
                        // 不相同则删除旧的缓存图
                        String cacheImgUrl = getCachedImageUrl();
                        if (cacheImgUrl != null && !cacheImgUrl.equalsIgnoreCase(imgUrl)) {
                            FileUtils.deleteFile(cachePathFor(cacheImgUrl));
                        }

                        Gson gson = new Gson();
                        PublicStorage.putString(KEY_START_IMAGE, gson.toJson(response.getData()));
                        String cachePath = cachePathFor(imgUrl);
                        // The download is skipped when the file already exists, so fetching the
                        // same URL again starts no new download.
                        if (!TextUtils.isEmpty(cachePath) && !new File(cachePath).exists()) {
                            downloadImage(imgUrl);
                        }
                    }
                }
            }
        };
        // Responses are handled on the main thread. Errors go to an empty consumer and are
        // dropped, leaving the stored entry unchanged.
        WebHelper.getStartImage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, Functions.emptyConsumer());
    }

    /**
     * Stored JSON that fails to parse is ignored and gives null, the same as an empty or missing
     * entry.
     */
    public StartImageBeans.Data getCachedData() {
        String payload = PublicStorage.getStringOrDefault(KEY_START_IMAGE, "");
        StartImageBeans.Data data = null;
        if (!TextUtils.isEmpty(payload)) {
            try {
                Gson gson = new Gson();
                data = gson.fromJson(payload, StartImageBeans.Data.class);
            } catch (Exception e) {
                //do nothing
            }
        }
        return data;
    }

    /**
     * Returns the path where the image is stored, whether or not its download has finished.
     */
    public String getCachedImagePath() {
        String imgUrl = getCachedImageUrl();
        if (imgUrl == null) return null;
        return cachePathFor(imgUrl);
    }
}
