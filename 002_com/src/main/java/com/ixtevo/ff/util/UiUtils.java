/*
 * Static Android UI helpers. They find the Activity behind a context, draw a view into a bitmap,
 * show toasts for collect results, expand and lock ExpandableListView groups, probe soft-keyboard
 * state, open the dialer and size the navigation bar. Most act immediately on the calling thread,
 * but isSoftInputShown blocks for up to about half a second waiting on an input-method callback.
 */
package com.ixtevo.ff.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ResponseBeans;

public class UiUtils {

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. A null
     * context, or a chain ending in a non-wrapper context without one, gives null.
     */
    public static Activity toActivity(Context ctx) {
        if (ctx == null) {
            return null;
        } else if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else if (ctx instanceof ContextWrapper) {
            return toActivity(((ContextWrapper) ctx).getBaseContext());
        }
        return null;
    }

    public static Bitmap captureView(View view) {
        // An unmeasured view is measured with UNSPECIFIED specs, so it takes its own wanted size,
        // and is laid out at the origin. A measured view is laid out again at its current bounds.
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }

        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config
                .ARGB_8888);
        Canvas bmpCanvas = new Canvas(bitmap);

        // Render this view (and all of its children) to the given Canvas
        view.draw(bmpCanvas);
        return bitmap;
    }

    /**
     * Toast string resource
     */
    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * Toast string message
     */
    public static void showToast(Context context, String message) {
        showToastWithDuration(context, message, Toast.LENGTH_LONG);
    }

    public static void showToastWithDuration(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * On failure, the server's error text is built into the message when present and non-empty;
     * otherwise the plain failure string is shown. A transType other than "add" or "cancel" shows
     * nothing.
     */
    public static void showCollectResult(Context context, String transType, boolean success,
                                         ResponseBeans.BaseResponse response) {
        if (success) {
            // These compare string contents, so any string equal to "add" or "cancel" matches.
            if ("add".equals(transType)) {
                showToastRes(context, R.string.collect_success);
            } else if ("cancel".equals(transType)) {
                showToastRes(context, R.string.cancel_collect_success);
            }
        } else {
            String errorMsg = null;
            if (response != null && response.getErrorMsg() != null) {
                errorMsg = response.getErrorMsg().getError();
            }

            if ("add".equals(transType)) {
                if (TextUtils.isEmpty(errorMsg)) {
                    showToastRes(context, R.string.collect_failed);
                } else {
                    showToast(context, context.getString(R.string.collect_failed_because, errorMsg));
                }
            } else if ("cancel".equals(transType)) {
                if (TextUtils.isEmpty(errorMsg)) {
                    showToastRes(context, R.string.cancel_collect_failed);
                } else {
                    showToast(context, context.getString(R.string.cancel_collect_failed_because, errorMsg));
                }
            }
        }
    }

    /**
     * 默认展开所有项目
     */
    public static void expandAllGroups(ExpandableListView listView) {
        if (listView != null && listView.getExpandableListAdapter() != null) {
            int groupCount = listView.getExpandableListAdapter().getGroupCount();
            // Expands every index from 0 to getGroupCount() - 1. A null list or adapter does
            // nothing.
            for (int index = 0; index < groupCount; index++) {
                listView.expandGroup(index);
            }
        }
    }

    public static boolean isSoftInputShown(InputMethodManager imm, View view) {
        ImeResultReceiver receiver = new ImeResultReceiver();

        // This call also requests that the keyboard be shown, and the receiver gets the outcome
        // code.
        imm.showSoftInput(view, 0, receiver);

        int res = receiver.awaitResult();

        // Only the two UNCHANGED codes give true. RESULT_SHOWN, RESULT_HIDDEN or the -1 left by a
        // timeout give false.
        return res == InputMethodManager.RESULT_UNCHANGED_SHOWN
                || res == InputMethodManager.RESULT_UNCHANGED_HIDDEN;
    }

    public static void dialPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToastRes(context, R.string.dial_phone_empty);
        } else {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and places no call. If no
                // activity can handle it, the exception becomes a failure toast.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                context.startActivity(intent);
            } catch (Exception e) {
                UiUtils.showToastRes(context, R.string.dial_phone_failed);
            }
        }
    }

    public static void disableGroupClick(ExpandableListView listView) {
        if (listView != null) {
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true marks the click as handled, so the list skips its own expand
                    // and collapse; combined with expandAllGroups, groups stay open.
                    return true;
                }
            });
        }
    }

    public static class ImeResultReceiver extends ResultReceiver {
        public static final Parcelable.Creator<ResultReceiver> CREATOR = null;
        /**
         * volatile makes the write in onReceiveResult, made on another thread, visible to the
         * polling loop. -1 means no result yet.
         */
        public volatile int resultCode;

        public ImeResultReceiver() {
            // A null handler makes onReceiveResult run on a binder thread instead of a looper, so
            // the caller can poll without waiting on its own queue.
            super(null);
            this.resultCode = -1;
        }

        public int awaitResult() {
            try {
                int i = 0;
                // Polls every 100 ms and stops once i reaches 500, after five sleeps, returning -1
                // if nothing arrived. An interrupt ends the wait early and returns the current
                // code.
                while (this.resultCode == -1
                        && i < 500) {
                    Thread.sleep(100);
                    i += 100;
                }
            } catch (InterruptedException e) {
                Log.e("IMMResult", e.getMessage());
            }
            return this.resultCode;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
        }
    }

    /**
     * 判断底部导航栏是否存在
     */
    static boolean hasNavigationBar(Context context) {
        boolean result = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            // config_showNavigationBar表示底部navigation bar是否应该默认显示.
            // 返回true说明默认显示navigation bar,即有navigation bar.否则无
            result = resources.getBoolean(id);
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Without the platform resource, a device with neither a permanent menu key nor a back
            // key is assumed to have an on-screen bar.
            result = !hasMenuKey && !hasBackKey;
        }
        return result;
    }

    /**
     * @return 返回底部导航栏的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navH = 0;
        Resources resources = context.getResources();
        // Returns 0 when there is no bar or the dimension resource is not found.
        if (hasNavigationBar(context)) {
            int orientation = resources.getConfiguration().orientation;
            int resourceId = 0;
            // In portrait both branches read navigation_bar_height. In landscape, large screens
            // read navigation_bar_height_landscape and others read navigation_bar_width.
            if (isXLargeScreen(context)) {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
            } else {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
            }
            if (resourceId > 0) {
                navH = resources.getDimensionPixelSize(resourceId);
            }
        }
        return navH;
    }

    private static boolean isXLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Both LARGE and XLARGE pass, because the masked size is compared with >=.
        if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

}
