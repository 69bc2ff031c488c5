/*
 * Static helpers for chat display: unread badge text, a one-line snippet for a conversation's last
 * message, storage paths for message pictures, Gson parsing of card payloads, and splitting a hex
 * hash string into two BigInteger halves. The card and hex parsers catch parse errors and return
 * null rather than throwing.
 */
package com.ixtevo.ff.chat.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.log.Logger;
import com.google.gson.Gson;

import java.math.BigInteger;

public class ChatUtil {
    public static String formatBadge(long value, boolean brackets) {
        String text = "";
        // Zero and negative counts give an empty string; for example 5 gives "5", 150 gives "99+",
        // and with brackets "(99+)".
        if (value > 0) {
            text = (value <= 99 ? String.valueOf(value) : "99+");
            if (brackets) {
                text = "(" + text + ")";
            }
        }
        return text;
    }

    public static String getSnippet(Context context, ConversationItem item) {

        String snippet = "";

        // Text types show the stored content and the other listed types show a fixed string
        // resource; any type not listed shows the unsupported-type string.
        switch (item.getMsgType()) {
            case 0:
                snippet = "";
                break;

            case 1:
            case 9:
            case 17:
            case 261:
                snippet = item.getContent();
                // Cuts text to its first 100 chars; null or empty content passes through
                // unchanged, so the snippet can be null.
                if (!TextUtils.isEmpty(snippet) && snippet.length() > 100) {
                    snippet = snippet.substring(0, 100);
                }
                break;

            case 4:
                snippet = context.getString(R.string.new_msg_snippet_audio);
                break;

            case 5:
                snippet = context.getString(R.string.new_msg_snippet_pic);
                break;

            case 7:
                snippet = context.getString(R.string.new_msg_snippet_gsystem);
                break;

            case 255:
                // Shows the card title and falls back to the tip string when parsing gives null; a
                // parsed card with no title key yields a null snippet.
                MessageExtras.CardPayload cardPayload = parseCardPayload(item.getContent());
                if (cardPayload != null) {
                    snippet = cardPayload.getTitle();
                } else {
                    snippet = context.getString(R.string.new_msg_snippet_tip);
                }
                break;

            case 260:
                snippet = context.getString(R.string.new_msg_snippet_tip);
                break;

            case 263:
                snippet = "";
                break;

            default:
                snippet = context.getString(R.string.msg_type_unsupport);
                break;
        }

        return snippet;
    }

    public static MessageExtras.CardPayload parseCardPayload(String json) {
        try {
            // Any Gson failure, such as malformed JSON, is caught and reported as null.
            MessageExtras.CardPayload payload = new Gson().fromJson(json, MessageExtras.CardPayload.class);
            return payload;
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildMediaPath(String fileName, boolean original) {
        // A name with no dot gets ".jpg"; for example "a1b2" with original true becomes
        // externalDir + ".msgpic/.larger/a1b2.jpg", and false picks the .middle folder instead.
        if (!fileName.contains(".")) {
            fileName += ".jpg";
        }
        return original ? StoragePaths.externalDir + ".msgpic/.larger/" + fileName
                : StoragePaths.externalDir + ".msgpic/.middle/" + fileName;
    }

    public static void bindUnreadBadge(TextView unreadView, long unreadCount, boolean brackets) {
        String badge = formatBadge(unreadCount, brackets);
        unreadView.setText(badge);
        // Hides the view when the badge is empty, which happens when the count is zero or less.
        unreadView.setVisibility(TextUtils.isEmpty(badge) ? View.GONE : View.VISIBLE);
    }

    public static BigInteger parseHighHash(String md5Str) {
        String high = "";
        try {
            // Takes hex chars 0 to 15; for a string under 16 chars the substring throws and is
            // logged, the empty fallback then fails to parse, and the method returns null.
            high = md5Str.substring(0, 16);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("ChatModuleUtil", "getHighMd5 IndexOutOfBoundsException " + e.getMessage());
        }
        return parseBigInteger(high, 16);
    }

    public static BigInteger parseLowHash(String md5Str) {
        String low = "";
        try {
            // Takes hex chars 16 to 31, so the input needs at least 32 chars; shorter input ends
            // in null the same way as the high half.
            low = md5Str.substring(16, 32);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("ChatModuleUtil", "getLowMd5 IndexOutOfBoundsException " + e.getMessage());
        }
        return parseBigInteger(low, 16);
    }

    private static BigInteger parseBigInteger(String value, int radix) {
        BigInteger bigInt = null;
        try {
            if (value != null) {
                // Non-hex text throws NumberFormatException, which is logged and turned into null.
                bigInt = new BigInteger(value, radix);
            }
        } catch (Exception e) {
            Logger.error("ChatModuleUtil", "parseStringToBigInt Exception " + e.getMessage());
            bigInt = null;
        }
        return bigInt;
    }
}
