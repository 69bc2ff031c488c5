/*
 * Sends links and images to QQ and Qzone through one Tencent instance, and remembers the Single to
 * run after the share. Each share method stores the caller's Single in pendingSubscriber before
 * calling the SDK. listener.onComplete then subscribes it through ShareDialogs.handleShareResult,
 * clears shareInProgress, posts ShareResult(true) and drops it. Only one pending Single is kept,
 * so a newer share replaces an older unfinished one.
 */
package com.ixtevo.ff.share;

import io.reactivex.Single;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtevo.ff.data.api.model.ShareBeans;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.storage.StoragePaths;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ShareManager {
    private static final String TAG = ShareManager.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ShareManager instance;

    /**
     * Null when no share is waiting. onCancel and onError leave it set until the next share
     * overwrites it.
     */
    Single pendingSubscriber;

    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // A completion with nothing pending is ignored, so a repeated callback cannot run the
            // same Single twice.
            if (pendingSubscriber != null) {
                ShareDialogs.handleShareResult(pendingSubscriber);
                ShareDialogs.shareInProgress = false;
                EventBus.getDefault().post(new ShareBeans.ShareResult(true));
                pendingSubscriber = null;
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError arg0) {
        }

    };

    /**
     * Built with the application instance when the singleton is created, not with any activity
     * passed to the share calls.
     */
    private Tencent tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", FFApplication.getInstance());

    public static ShareManager getInstance() {

        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }

        return instance;
    }

    private ShareManager() {
    }

    /************************QQ好友的分享***********************/

    public void shareImage(Activity activity, Bitmap bitmap, Single shareObservable) {
        // Every image share writes to this same fixed temp path, so each new image replaces the
        // last one.
        String path = StoragePaths.tmpDir + "temp.jpg";
        FileUtils.saveBitmap(bitmap, path);
        shareImageFile(activity, path, shareObservable);
    }

    public void shareImageFile(Activity activity, String path, Single shareObservable) {
        // An empty path sends nothing and leaves any earlier pending Single in place.
        if (!TextUtils.isEmpty(path)) {
            pendingSubscriber = shareObservable;

            try {
                final Bundle params = new Bundle();
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl", path);
                // null is passed as the listener here, and the same holds for every SDK call in
                // this class.
                tencent.shareToQQ(activity, params, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareToQQ(Activity activity, String title, String description, String targetUrl, String imageUrl, Single shareObservable) {
        // Title and target URL are required. Without them nothing is sent and no Single is stored.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(targetUrl)) {
            return;
        }

        // Stored before the SDK call, so it stays pending even if shareToQQ throws, because that
        // exception is ignored.
        pendingSubscriber = shareObservable;

        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", description);
            params.putString("targetUrl", targetUrl);
            params.putString("imageUrl", imageUrl);
            tencent.shareToQQ(activity, params, null);
        } catch (Exception e) {
        }
    }

    /************************QQ空间的分享***********************/

    public Tencent getTencent() {
        return tencent;
    }

    public void shareImageToQzone(Activity activity, Bitmap bitmap, Single shareObservable) {
        String path = StoragePaths.tmpDir + "temp.jpg";
        FileUtils.saveBitmap(bitmap, path);
        shareImageFileToQzone(activity, path, shareObservable);
    }

    public void shareImageFileToQzone(Activity activity, String path, Single shareObservable) {
        if (!TextUtils.isEmpty(path)) {
            pendingSubscriber = shareObservable;

            try {
                final Bundle params = new Bundle();
                params.putInt("req_type", 5);
                // Same request as shareImageFile with cflag 1 added, still sent through shareToQQ.
                params.putInt("cflag", 1);
                params.putString("imageLocalUrl", path);
                tencent.shareToQQ(activity, params, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareToQzone(Activity activity, String title, String description, String targetUrl, String imageUrl, Single shareObservable) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(targetUrl)) {
            pendingSubscriber = shareObservable;

            try {
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", description);
                params.putString("targetUrl", targetUrl);

                // Qzone takes the image as a one-element list, so a null imageUrl becomes a list
                // holding null.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(imageUrl);
                params.putStringArrayList("imageUrl", imageList);
                tencent.shareToQzone(activity, params, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only way the listener leaves this class, since the share calls above pass null.
     */
    public IUiListener getListener() {
        return listener;
    }
}
