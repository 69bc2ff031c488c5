/*
 * Keeps a sensitive-word list as a file in the app directory and loads it into TTApi, which
 * answers filter checks. The list version is kept in PublicStorage under "filter_words_version".
 * On first use, the singleton copies the bundled list from assets if no file exists, settles the
 * stored version and loads the file. checkFilterUpdate asks the server for the latest version. If
 * that version is higher, it downloads the new file over the old one and reloads it only after the
 * download finishes.
 */
package com.ixtevo.ff.util;

import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.FilterWordsCheckBeans;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.storage.StoragePaths;
import com.torvavan.TTApi;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * 脏词过滤工具类
 */
public class FilterWordsManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FilterWordsManager instance;

    private FilterWordsManager() {
        initFilterWords();
    }

    public static FilterWordsManager getInstance() {
        if (instance == null) {
            synchronized (FilterWordsManager.class) {
                if (instance == null) {
                    instance = new FilterWordsManager();
                }
            }
        }
        return instance;
    }

    // 下载脏词文件内容
    private void downloadFilterWords(String url, final int version) {
        FileDownloader fd = new FileDownloader();
        fd.download(url, getFilterFilePath(), new FileDownloader.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onContentLength(int length) {
            }

            @Override
            public void onProgress(int progress, int max) {
            }

            @Override
            public void onFinished(String path) {
                // The version is saved only after a finished download, so a failed download keeps
                // the old number and the next check tries again.
                PublicStorage.putInteger("filter_words_version", Integer.valueOf(version));
                TTApi.initKeyWords(getFilterFilePath()); // 重新加载脏词
            }

            @Override
            public void onFailed() {
            }
        });
    }

    // 初始化脏词
    private void initFilterWords() {
        // The bundled asset is copied only when no file exists yet, so a downloaded list is never
        // overwritten by the asset copy.
        if (!FileUtils.exists(getFilterFilePath())) {
            FileUtils.copyAssetDir(FFApplication.getInstance(), "filter", getFilterFilePath());
        }

        // An unset key reads as the default 1. In that case, and also when 1 was actually stored,
        // the version is replaced by the config value FILTER_WORDS_VERSION, so the first server
        // check compares against the bundled list's version.
        if (PublicStorage.getIntegerOrDefault("filter_words_version", Integer.valueOf(1)).intValue() == 1) {
            PublicStorage.putInteger("filter_words_version",
                    AppConfig.getInteger("FILTER_WORDS_VERSION"));
        }
        TTApi.initKeyWords(getFilterFilePath());
    }

    // filter文件路径
    private String getFilterFilePath() {
        return StoragePaths.appDir + "filter";
    }

    // 是否需要过滤
    public boolean isNeedFilter(String text) {
        return TTApi.isNeedFilter(text);
    }

    // 检查版本更新
    public void checkFilterUpdate() {
        Consumer<FilterWordsCheckBeans.Response> observer = new Consumer<FilterWordsCheckBeans.Response>() {
            @Override
            public void accept(FilterWordsCheckBeans.Response response) throws Exception {
                if (response.getStatus() != 0 || response.getData() == null)
                    return;

                int version = Defaults.intOrZero(response.getData().getVer());
                int currentVersion = PublicStorage.getIntegerOrDefault("filter_words_version", Integer.valueOf(1)).intValue();
                // Example: the server reports 5 and the stored value is 3, so a download starts.
                // If both are 5, nothing happens.
                if (version > currentVersion) {
                    downloadFilterWords(response.getData().getFileurl(), response.getData().getVer().intValue());
                }
            }
        };
        int currentVersion = PublicStorage.getIntegerOrDefault("filter_words_version", Integer.valueOf(1)).intValue();
        // The request runs on a new thread. Errors go to an empty consumer, so a failed check
        // silently leaves the current list in place.
        WebHelper.getFilterWordsCheck(currentVersion).subscribeOn(Schedulers.newThread()).subscribe(observer, Functions.emptyConsumer());
    }
}
