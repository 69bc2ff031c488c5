/*
 * Turns a chat message into what its row shows: content as text with emoji pictures, as a voice
 * length in seconds, as a bubble width, and as sender and chat names. It also offers a resend
 * prompt for a failed send. Several methods are aliases that return the same result. A static list
 * holds the current chat's messages for whoever sets and reads it.
 */
package com.ixtevo.ff.chat.ui.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.util.Patterns;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.ui.EmojiLookup;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.util.DateFormatter;
import com.ixtevo.ff.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads what chat rows show from a message: text with emoji, voice length (its content, in
 * seconds), sender and chat names.
 */
public class ChatMessageUtils {
    /** Links, which posts may not hold. */
    public static final Pattern URL_PATTERN = Patterns.WEB_URL;

    /** The messages of the chat on screen, set by its adapter. */
    private static List<BaseMessage> messages = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getMessages.
     */
    public static void setMessages(List<BaseMessage> list) {
        messages = list;
    }

    public static List<BaseMessage> getMessages() {
        return messages;
    }

    /**
     * getContent, getTextContent and getContentText all return the raw content unchanged.
     */
    public static String getContent(BaseMessage message) {
        return message.getContent();
    }

    public static String getTextContent(BaseMessage message) {
        return message.getContent();
    }

    public static String getContentText(BaseMessage message) {
        return message.getContent();
    }

    /** Text with its emoji codes shown as pictures. */
    public static CharSequence toDisplayText(String text) {
        // Null text becomes an empty string, so the result is never null.
        SpannableString result = new SpannableString(text == null ? "" : text);
        // buildSpan sets the picture spans on result in place.
        EmojiLookup.getInstance().buildSpan(result);
        return result;
    }

    public static CharSequence toSpannable(String text) {
        return toDisplayText(text);
    }

    public static CharSequence formatText(String text) {
        return toDisplayText(text);
    }

    /**
     * Voice content is read as whole seconds. Content that is null or not a number, such as
     * ordinary text, gives 0.
     */
    public static int getAudioDuration(BaseMessage message) {
        try {
            return Integer.parseInt(message.getContent());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * getDurationSeconds and getRecordTarget both return getAudioDuration.
     */
    public static int getDurationSeconds(BaseMessage message) {
        return getAudioDuration(message);
    }

    public static int getRecordTarget(BaseMessage message) {
        return getAudioDuration(message);
    }

    public static String getAudioTimeText(BaseMessage message) {
        return DateFormatter.formatSeconds(getAudioDuration(message));
    }

    /**
     * Voice bubbles grow 4dp a second from 70dp, up to 60 seconds.
     */
    public static float getAudioWidth(Activity activity, int seconds) {
        // Seconds are clamped to 0..60: 10 s gives 70 + 40 = 110dp, 90 s gives 70 + 240 = 310dp,
        // and a negative length gives 70dp.
        return DensityUtils.dpToPx(activity, 70 + 4 * Math.min(Math.max(seconds, 0), 60));
    }

    public static String getSenderName(BaseMessage message) {
        UserModule userModule = SessionManager.getUserModule();
        // Gives an empty name when no user module is available.
        return userModule == null ? "" : userModule.getUserName(message.getReceiverUid());
    }

    public static String getThreadName(long groupId) {
        GroupManager groupManager = SessionManager.getGroupManager();
        // Falls back to the group id as text when no group manager is available.
        return groupManager == null ? String.valueOf(groupId) : groupManager.getGroupName(groupId);
    }

    /**
     * Asks whether to send the failed message again.
     */
    public static void handleSendError(Activity activity, final BaseMessage message) {
        // Cancel only closes the dialog. Confirming hands the message to the chat loader's
        // notifyMessage, which is skipped when no chat manager is present.
        new AlertDialog.Builder(activity).setMessage(R.string.chat_resend)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.chat_resend_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChatController chatManager = SessionManager.getChatManager();
                        if (chatManager != null) {
                            chatManager.getLoader().notifyMessage(message);
                        }
                    }
                }).show();
    }
}
