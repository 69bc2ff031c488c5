/*
 * Decides whether an arriving message should raise a system notification and, if it should, builds
 * and posts it. notifyMessage runs shouldNotify, looks up the message's conversation in the chat
 * cache, and passes both to showNotification. Every notification uses one fixed id, so each new
 * one replaces the last and cancelNotification removes it. Sound goes through SendThrottle, so a
 * burst of messages plays at most one sound every three seconds.
 */
package com.ixtevo.ff.chat.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.cache.ChatCacheFacade;
import com.ixtevo.ff.chat.storage.ChatMessageHelper;
import com.ixtevo.ff.chat.ui.ChattingActivity;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.group.manager.GroupInfo;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.MessageActivity;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.util.BadgeUtils;
import com.ixtevo.ff.util.FileUtils;

public class MessageNotifier {

    /**
     * One id shared by notify and both cancel paths; changing it in only one place would leave old
     * notifications behind.
     */
    private final int notificationId = 100001;

    private void showNotification(BaseMessage msg, ConversationItem conv) {

        Context context = FFApplication.getAppContext();
        ChatCacheFacade threads = SessionManager.getChatManager().getCacheFacade();
        // Both totals come from the cache with argument 2; threadCount picks a single-thread or a
        // summary layout, and messageCount goes into the title or text.
        long messageCount = threads.getTotalCount(2);
        long threadCount = threads.countThreads(2);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(FileUtils.getNotificationIcon());
        StringBuilder ticker = new StringBuilder();

        // Messages of kind 260 get no sender prefix, so their ticker is just the snippet.
        if (msg.getKind() != 260) {
            ticker.append(ChatMessageUtils.getSenderName(msg));
            ticker.append(": ");
        }

        String snippet = ChatUtil.getSnippet(context, conv);
        ticker.append(snippet);

        builder.setTicker(ticker);
        // With one thread, type 0 shows the sender name as title and the snippet as text, while
        // type 1 shows the thread name and the sender-prefixed ticker; 3 messages put the name and
        // 3 into the title. Other thread types set no title or text.
        if (threadCount == 1) {
            if (conv.getThreadType() == 0) {
                if (messageCount == 1) {
                    builder.setContentTitle(ChatMessageUtils.getSenderName(msg));
                    builder.setContentText(snippet);
                } else {
                    builder.setContentTitle(context.getString(R.string.notification_normal_title_name_num,
                            ChatMessageUtils.getSenderName(msg), messageCount));
                    builder.setContentText(snippet);
                }
            } else if (conv.getThreadType() == 1) {
                if (messageCount == 1) {
                    builder.setContentTitle(ChatMessageUtils.getThreadName(conv.getUid()));
                    builder.setContentText(ticker);
                } else {
                    builder.setContentTitle(context.getString(R.string.notification_normal_title_name_num,
                            ChatMessageUtils.getThreadName(conv.getUid()), messageCount));
                    builder.setContentText(ticker);
                }
            }
        } else {
            // With several threads the text only counts them, for example 2 threads and 5
            // messages, with no sender or snippet.
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.notification_normal_content_name_num,
                    threadCount, messageCount));
        }

        builder.setAutoCancel(true);
        // canSend also records the time, so calling it here uses up the sound for the next three
        // seconds.
        if (SendThrottle.canSend()) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }

        // Create the Main/chatting Activity open intent
        Intent openIntent;
        // A single thread opens straight into that chat with its uid and thread type as extras;
        // otherwise the message list opens.
        if (threadCount == 1) {
            openIntent = new Intent(context, ChattingActivity.class);
            openIntent.putExtra("uid", conv.getUid());
            openIntent.putExtra("thread_type", conv.getThreadType());
        } else {
            openIntent = new Intent(context, MessageActivity.class);
        }

        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, in step with the single notification id.
        PendingIntent p = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(p);

        Notification notify = builder.build();
        // Green LED, 300 ms on and 1000 ms off; FLAG_SHOW_LIGHTS is set so the light settings are
        // used.
        notify.ledARGB = 0xff00ff00;
        notify.ledOnMS = 300;
        notify.ledOffMS = 1000;
        notify.flags |= android.app.Notification.FLAG_SHOW_LIGHTS;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Cancels first so the replacement is posted fresh; any exception from the manager or
            // the badge call is swallowed, and then no notification shows.
            manager.cancel(notificationId);
            if (BadgeUtils.isXiaomi()) {
                BadgeUtils.setMiuiBadge(notify);
            }
            manager.notify(notificationId, notify);
        } catch (Exception ignored) {
        }
    }

    private boolean shouldNotify(BaseMessage msg) {
        // The global switch defaults to on when never stored, and kind 263 never notifies.
        boolean val = PublicStorage.getBooleanOrDefault("is_enable_notify", true);
        if (val && msg.getKind() != 263) {
            // Groups are checked through their GroupInfo and private chats through the receiver's
            // user info; a missing manager or group info does not block the notification.
            if (msg.isGroup()) {
                GroupManager gm = SessionManager.getGroupManager();
                if (gm != null) {
                    GroupInfo info = gm.getGroupInfo(msg.getGroupId());
                    if (info != null && !info.isNotify()) {
                        return false;
                    }
                }
            } else {
                UserModule m = SessionManager.getUserModule();
                if (m != null && !m.getUserInfo(msg.getReceiverUid()).isNotify()) {
                    return false;
                }
            }
            // Even when all switches allow it, a message for the chat that is currently open gives
            // no notification.
            if (!ChatMessageHelper.isCurrentChat(msg)) {
                return true;
            }
        }
        return false;
    }

    public void clearNotification() {
        // Same as cancelNotification.
        cancelNotification();
    }

    public void notifyMessage(BaseMessage message) {

        if (message == null) {
            return;
        }

        if (!shouldNotify(message)) {
            return;
        }

        // A message whose conversation is not in the cache is dropped with no notification.
        ConversationItem item = SessionManager.getChatManager().
                getCacheFacade().findThread(message);
        if (item == null) {
            return;
        }
        showNotification(message, item);
    }

    public void cancelNotification() {
        Context context = FFApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            manager.cancel(notificationId);
        } catch (Exception ignored) {
        }
    }
}
