/*
 * Handles what comes back after a share. handleShareResult subscribes to the result Single and
 * posts the parsed response on EventBus. showConfirmDialog turns a response into an optional
 * confirm dialog whose button either posts a ShareUrlEvent or opens OneRmbActivity.
 * shareInProgress is a static flag that ShareManager clears when a QQ share completes.
 */
package com.ixtevo.ff.share;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ShareBeans;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.ui.OneRmbActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.internal.functions.Functions;

public class ShareDialogs {

	static final String TAG = ShareDialogs.class.getSimpleName();

	public static boolean shareInProgress = false;

	/**
	 * 分享成功后，解析后台返回的内容并发送事件
	 */
	public static void handleShareResult(Single<String> observable) {
		// An empty or null result posts nothing. Otherwise the JSON is parsed into a Response and
		// posted on EventBus; a body that cannot be parsed is logged and posts nothing.
		observable.subscribe(new Consumer<String>() {
			@Override
			public void accept(String result) throws Exception {
				// This runs on whatever thread the Single emits on. For ShareDialog's Single that
				// is the io scheduler, so the EventBus post happens there too.
				Log.d(TAG, String.format("onShareSuccess %s", String.valueOf(result)));
				if (!TextUtils.isEmpty(result)) {
					ShareBeans.Response response;
					try {
						response = new Gson().fromJson(result, ShareBeans.Response.class);
					} catch (JsonParseException e) {
						Log.w(TAG, "onShareSuccess unparsable result", e);
						return;
					}
					EventBus.getDefault().post(response);
				}
			}
		}, Functions.emptyConsumer());
	}

	/**
	 * 用于分享后显示响应的模态弹窗
	 */
	public static void showConfirmDialog(ShareBeans.Response response, final Activity activity) {
		// A dialog is shown only for status 0 with data of type 0 and a confirm block. Any other
		// response shows nothing.
		if (response != null && response.getStatus() == 0
				&& response.getData() != null
				&& response.getData().getConfirm() != null
				&& response.getData().getType() != null
				&& response.getData().getType().intValue() == 0) {

			String titleOrMsg = response.getData().getMsg();
			String button = response.getData().getConfirm().getText();
			final String url = response.getData().getConfirm().getUrl();
			// A missing target defaults to 1, which opens OneRmbActivity. Only an explicit 0 posts
			// a ShareUrlEvent instead.
			final int target = Defaults.intOrDefault(response.getData().getConfirm().getTarget(), 1);
			// The message, the button text and the URL must all be non-empty, or no dialog
			// appears.
			if (!TextUtils.isEmpty(titleOrMsg) && !TextUtils.isEmpty(button) && !TextUtils.isEmpty(url)) {
				ConfirmDialog.show(activity, titleOrMsg, button, activity.getString(R.string.action_cancel), new ConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						if(target == 0) {
							EventBus.getDefault().post(new ShareUrlEvent(url));
						} else {
							OneRmbActivity.start(activity, url);
						}
					}
				});
			}
		}
	}

	/**
	 * Carries the confirm URL to the EventBus subscriber that handles target 0.
	 */
	public static class ShareUrlEvent {
		String url;

		public ShareUrlEvent(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

}
