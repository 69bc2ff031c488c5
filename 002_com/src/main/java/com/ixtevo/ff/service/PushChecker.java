/*
 * Polls the server for push messages on a self-rescheduling timer and shows them as system
 * notifications. A Handler message with what 1 runs requestPush, whose callbacks queue the next
 * message on success, server error and failure alike, so one check keeps the loop going. checkNow
 * and a connected event on the EventBus cut the wait to zero. Received items are shown, merged
 * with those kept in PublicStorage under push_content, trimmed to two and saved, then a
 * PushUpdateEvent is posted.
 */
package com.ixtevo.ff.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.SendThrottle;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.PushDataBeans;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.receiver.NetworkReceiver;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.GenericTypes;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PushChecker {

    private static volatile PushChecker instance;

    /**
     * Lazy double-checked creation; the constructor registers on the default EventBus, so the
     * first call also starts listening for connectivity events.
     */
    public static PushChecker getInstance() {
        if (instance == null) {
            synchronized (PushChecker.class) {
                if (instance == null) {
                    instance = new PushChecker();
                }
            }
        }
        return instance;
    }

    private static Gson gson = new Gson();
    final String tag = "PushChecker";
    private int requestCode; // pendingIntent使用唯一的requestCode来控制startActivity的一些参数
    private int notificationId; // 多条推送时,每次show应该使用不同的notificationId
    private Disposable subscription;
    /**
     * Delays are in seconds: a 60 s floor, an 1800 s ceiling, and 600 s after a failed request.
     */
    private final int minDelay = 1 * 60;
    private final int maxDelay = 30 * 60;
    private final int errorDelay = 10 * 60;

    private PushChecker() {
        EventBus.getDefault().register(this);
    }

    /**
     * Takes seconds and converts them to milliseconds; it adds a message without removing queued
     * ones, so callers wanting a single pending check remove them first, as checkNow does.
     */
    private void scheduleCheck(int checkDelay) {
        Logger.debug(tag, "checkDelay " + checkDelay);

        if (checkDelay == 0) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessageDelayed(1, checkDelay * 1000);
        }
    }

    private void showNotification(PushDataBeans.PushData pushData) {

        // Skips null data, empty bodies and any style outside 0 to 8.
        if (pushData == null || TextUtils.isEmpty(pushData.getBody())) return;

        final int pushType = Defaults.intOrZero(pushData.getStyle());
        if (pushType < 0 || pushType > 8) {
            //无效的推送类型
            return;
        }

        Context context = FFApplication.getContext();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(FileUtils.getNotificationIcon());
        mBuilder.setTicker(pushData.getBody());
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setContentText(pushData.getBody());
        mBuilder.setAutoCancel(true);

        // Sound is added only when SendThrottle.canSend() returns true; the notification is shown
        // either way.
        if (SendThrottle.canSend()) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        // 在Android 手机中, 传进去的Intent一定要有.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push_type", pushType);
        intent.putExtra("push_id", Defaults.intOrZero(pushData.getId()));
        intent.putExtra("push_url", pushData.getUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Pre-incrementing requestCode gives each notification its own PendingIntent, so
        // FLAG_CANCEL_CURRENT does not cancel an earlier notification's intent and each keeps its
        // own extras.
        PendingIntent resultIntent = PendingIntent.getActivity(context, ++requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultIntent);

        Notification notification = mBuilder.build();
        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 300;
        notification.ledOffMS = 1000;
        // This assignment replaces any flags the builder set, leaving only lights and auto-cancel.
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // A new id per call keeps earlier notifications on screen instead of replacing them;
            // exceptions from notify are dropped.
            nm.notify(++notificationId, notification);
        } catch (Exception e) {

        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    requestPush();
                    break;
            }
        }
    };

    private void requestPush() {

        // Disposing the previous request first stops a slow earlier response from scheduling a
        // second loop beside the new one.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        // User push request
        Consumer<PushDataBeans.Response> mSubscriber = new Consumer<PushDataBeans.Response>() {

            @Override
            public void accept(PushDataBeans.Response response) throws Exception {

                Logger.debug(tag, "onNext " + new Gson().toJson(response));

                int delay;
                if (response.getStatus() == 0 && response.getData() != null) {

                    // Server pullTime is clamped: 0 becomes 1800, 30 becomes 60, 300 stays 300,
                    // 5000 becomes 1800.
                    delay = Defaults.intOrZero(response.getData().getPullTime());
                    if (delay == 0) {
                        delay = maxDelay;
                    } else if (delay <= minDelay) {
                        delay = minDelay;
                    } else if (delay >= maxDelay) {
                        delay = maxDelay;
                    }
                    // The next check is queued before the push list is handled, whatever the list
                    // holds.
                    scheduleCheck(delay);

                    List<PushDataBeans.PushData> pushList = response.getData().getPushDataList();
                    if (pushList != null && pushList.size() > 0) {

                        for (PushDataBeans.PushData data : pushList) {
                            if (data != null) {
                                showNotification(data);
                            }
                        }

                        // Empty or unreadable stored JSON leaves oldData null, and only the new
                        // items are kept.
                        String content = PublicStorage.getStringOrDefault("push_content", "");
                        List<PushDataBeans.PushData> oldData = null;
                        try {
                            GenericTypes.ListParameterizedType type =
                                    new GenericTypes.ListParameterizedType(PushDataBeans.PushData.class);
                            oldData = (List<PushDataBeans.PushData>) gson.fromJson(content, type);
                        } catch (Exception ex) {

                        }
                        if (oldData != null) {
                            // New items stay ahead of the stored ones, so the trim below keeps the
                            // newest.
                            pushList.addAll(oldData);
                        }
                        // 只保留两条push记录
                        int size = pushList.size();
                        // Removing index 2 once per extra entry keeps the first two; for 3 new
                        // plus 2 stored, size 5 gives three removals.
                        for (int i = 2; i < size; i++) {
                            pushList.remove(2);
                        }
                        PublicStorage.putString("push_content", gson.toJson(pushList));
                        // The flag and the event are set only when at least one item arrived.
                        PublicStorage.putBoolean("push_new", true);
                        EventBus.getDefault().post(new PushUpdateEvent());
                    }

                } else {
                    delay = maxDelay;
                    // 如果push服务出错,30分钟后再重试一次
                    scheduleCheck(delay);
                }
            }
        };

        // Any failure of the request retries after errorDelay, 600 s.
        Consumer errorAction = new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                scheduleCheck(errorDelay);
            }
        };

        // The Disposable is kept so the next requestPush can cancel this request.
        subscription = WebHelper.getPushData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber, errorAction);
    }

    /**
     * Drops queued checks and runs one at once through the Handler rather than calling requestPush
     * directly.
     */
    public void checkNow() {
        handler.removeMessages(1);
        scheduleCheck(0);
    }

    /**
     * Only a change to connected triggers a check; losing the network leaves the schedule as it
     * is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkReceiver.ConnectivityEvent event) {
        Logger.debug(tag, "NetworkChangeEvent " + event.isConnected());
        if (event.isConnected()) {
            // 网络连接时立即检测一次,并开始定时检测
            handler.removeMessages(1);
            scheduleCheck(0);
        }
    }

    /**
     * Marker event with no data, posted after the stored push list changes.
     */
    public static class PushUpdateEvent {
    }
}
