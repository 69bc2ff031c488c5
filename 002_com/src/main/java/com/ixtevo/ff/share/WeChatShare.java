/*
 * Sends webpage and image shares to WeChat through one shared IWXAPI client and reports successful
 * results back to whoever started them. Each share builds a SendMessageToWX.Req tagged with a
 * time-based transaction id, stores the caller's callback under that id, and sends the request.
 * The singleton is registered on the default EventBus, so a SendMessageToWX.Resp posted there is
 * matched to its callback by transaction id on the main thread. Callers need to be on the UI
 * thread, since an unsupported install gets an alert dialog instead of a request.
 */
package com.ixtevo.ff.share;

import io.reactivex.Single;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ShareBeans;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.ImageUtils;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.storage.StoragePaths;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatShare {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile WeChatShare instance = null;

    private static final String tag = WeChatShare.class.getSimpleName();

    private final IWXAPI api;
    /**
     * Callbacks waiting for a WeChat response, keyed by request transaction id; an entry is added
     * only when a callback is given and is removed when the matching response arrives.
     */
    private Map<String, Single> pendingCallbacks = new HashMap<>();

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from building two clients and registering twice on the EventBus.
     */
    public static WeChatShare getInstance() {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare();
                }
            }
        }
        return instance;
    }

    private WeChatShare() {
        api = WXAPIFactory.createWXAPI(FFApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registration is what lets onEventMainThread receive responses; nothing here unregisters
        // the singleton, so it stays subscribed for the life of the process.
        EventBus.getDefault().register(this);
    }

    /**
     * Joins the type prefix and the current millisecond count, e.g. "img" and 1234 give "img1234";
     * two requests of one type in the same millisecond get the same id, and the later callback
     * replaces the earlier one in pendingCallbacks.
     */
    private String buildTransaction(String type) {
        return (type == null)? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    public void shareWebpage(Activity curActivity, String title, String desc, String url, String imgUrl,
                             Bitmap bitmap, boolean timeline, Single callback) {
        // A missing WeChat app, or one below the SDK's minimum supported API level, gets an alert
        // and nothing is sent.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.MIN_SDK_INT) {
            new AlertDialog.Builder(curActivity).setMessage(R.string.share_wx_not_support)
                    .setPositiveButton(R.string.ok, null).show();
            return;
        }

        // An empty title or url returns without feedback and without storing the callback.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // Without a caller bitmap, the app launcher icon is used as the thumbnail.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(curActivity.getResources(), R.mipmap.ic_launcher);
        }
        msg.thumbData = FileUtils.compressBitmap(bitmap, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // timeline selects the timeline scene; otherwise the share goes to the chat session scene.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // The callback is stored before sendReq so that a response cannot arrive before its
        // callback is registered.
        if (callback != null) {
            pendingCallbacks.put(req.transaction, callback);
        }

        api.sendReq(req);
    }

    /**
     * Writes the bitmap as a JPEG in the external tmp directory, builds a small thumbnail from it,
     * and shares the file through shareImage; returns false if nothing was sent.
     */
    public boolean shareBitmap(Activity curActivity, Bitmap bitmap, boolean timeline, Single callback) {
        boolean share = false;
        // A null bitmap, or a file that can't be written, aborts before anything is shared.
        int jpegQuality = ImageUtils.getJpegQualityForSize(bitmap, 1024);
        if (bitmap == null) {
            return false;
        }
        // The file name is the current millisecond count, so each call writes a new file; nothing
        // here deletes it afterward.
        String tmpPath = StoragePaths.tmpDir + String.valueOf(System.currentTimeMillis()) + ".jpg";
        if (!ImageUtils.saveBitmapToFile(bitmap, tmpPath, jpegQuality)) {
            return false;
        }
        byte[] bytes = FileUtils.compressBitmap(bitmap, 150.0F, 150.0F, 30);
        // Goes through getInstance, which is this same object, so the callback lands in the same
        // pendingCallbacks map.
        share = WeChatShare.getInstance().shareImage(curActivity, bytes, tmpPath, timeline, callback);

        return share;
    }

    /**
     * Shares an image file by path; the return value is sendReq's result, and false also covers an
     * unsupported install or an empty path.
     */
    public boolean shareImage(Activity curActivity, byte[] thumbData, String imgPath, boolean timeline, Single callback) {
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.MIN_SDK_INT) {
            new AlertDialog.Builder(curActivity).setMessage(R.string.share_wx_not_support)
                    .setPositiveButton(R.string.ok, null).show();
            return false;
        }

        if (TextUtils.isEmpty(imgPath)) {
            return false;
        }

        WXImageObject image = new WXImageObject();
        image.setImagePath(imgPath);
        WXMediaMessage msg = new WXMediaMessage(image);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        if (callback != null) {
            pendingCallbacks.put(req.transaction, callback);
        }

        return api.sendReq(req);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * EventBus delivers responses here on the main thread; only a response that has a stored
     * callback and an ERR_OK code takes the success path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendMessageToWX.Resp resp) {
        Log.d(tag, "onEventMainThread Resp");

        String transaction = resp.transaction;
        // The callback is removed before errCode is checked, so a cancelled or failed share drops
        // its callback without calling it.
        Single callback = pendingCallbacks.remove(transaction);
        if (callback != null) {
            // On success the callback is handed to ShareDialogs, the in-progress flag is cleared,
            // and a ShareResult(true) event is posted; nothing is posted for other codes.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ShareDialogs.handleShareResult(callback);
                ShareDialogs.shareInProgress = false;
                EventBus.getDefault().post(new ShareBeans.ShareResult(true));
            }
        }
    }
}
