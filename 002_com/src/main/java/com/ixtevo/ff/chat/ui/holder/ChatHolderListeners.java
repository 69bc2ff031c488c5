/*
 * Long-press handlers for chat message views. Each one opens a cancelable list dialog whose
 * entries act on the message of a ChatHolder. A handler reads the holder's message when the long
 * press fires and captures it in the dialog's click listener, so the chosen entry acts on that
 * message even if the holder shows another one before the user picks. Deleting goes through
 * SessionManager's chat manager, reporting opens ReportDialogFragment, and copying hands the
 * message text to ClipboardUtils.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.ReportDialogFragment;
import com.ixtevo.ff.util.ClipboardUtils;

public class ChatHolderListeners {



    /**
     * Offers a single delete entry; the activity supplies both the dialog context and the entry
     * label.
     */
    public static class DeleteLongClickListener implements View.OnLongClickListener {
        Activity activity;
        ChatHolder holder;

        public DeleteLongClickListener(Activity activity, ChatHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            // The message is read when the long press happens, not when an entry is tapped; the
            // final local is what the anonymous listener later acts on.
            final BaseMessage message = holder.getMessage();
            String[] items = new String[]{activity.getResources().getString(R.string.delete)};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The index is the entry's position in items, so 0 is delete; the default
                    // branch ignores any other index.
                    switch (which) {
                        case 0:
                            SessionManager.getChatManager().removeMessage(message);
                            break;

                        default:
                            break;
                    }
                }
            });
            // A back press or a touch outside the list closes the dialog without calling the click
            // listener, so nothing is removed.
            builder.setCancelable(true);
            AlertDialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
            // Returning false tells the View framework that the long press was not consumed.
            return false;
        }
    }

    /**
     * Offers delete at index 0 and report at index 1, in the order items is built; both voice
     * holders attach this one.
     */
    public static class DeleteReportLongClickListener implements View.OnLongClickListener {
        Activity activity;
        ChatHolder holder;

        public DeleteReportLongClickListener(Activity activity, ChatHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            final BaseMessage message = holder.getMessage();
            String[] items = new String[]{activity.getResources().getString(R.string.delete), activity.getResources().getString(R.string.report)};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            SessionManager.getChatManager().removeMessage(message);
                            break;

                        case 1:
                            ReportDialogFragment.showForChat(activity, message);
                            break;

                        default:
                            break;
                    }
                }
            });
            builder.setCancelable(true);
            AlertDialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
            return false;
        }
    }

    /**
     * Shows the same two entries in the same order as DeleteReportLongClickListener and runs the
     * same action for each.
     */
    public static class DeleteReportMenuLongClickListener implements View.OnLongClickListener {
        Activity activity;
        ChatHolder holder;

        public DeleteReportMenuLongClickListener(Activity activity, ChatHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            final BaseMessage message = holder.getMessage();
            String[] items = new String[]{activity.getResources().getString(R.string.delete), activity.getResources().getString(R.string.report)};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            SessionManager.getChatManager().removeMessage(message);
                            break;

                        case 1:
                            ReportDialogFragment.showForChat(activity, message);
                            break;

                        default:
                            break;
                    }
                }
            });
            builder.setCancelable(true);
            AlertDialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
            return false;
        }
    }

    /**
     * Offers copy, delete and report at indexes 0, 1 and 2; TextSendHolder attaches it to its text
     * bubble.
     */
    public static class CopyDeleteReportLongClickListener implements View.OnLongClickListener {
        Activity activity;
        ChatHolder holder;

        public CopyDeleteReportLongClickListener(Activity activity, ChatHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            final BaseMessage message = holder.getMessage();
            // Unlike the other listeners, this one dereferences the message as soon as the long
            // press fires, so the holder must have a message by then; the text copied is the
            // content read at this moment.
            final String content = message.getContent();
            String[] items = new String[]{activity.getResources().getString(R.string.chat_copy), activity.getResources().getString(R.string.delete), activity.getResources().getString(R.string.report)};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Each index is one higher than in the delete/report listeners because copy
                    // comes first; reordering items means changing these cases to match.
                    switch (which) {
                        case 0:
                            ClipboardUtils.copy(activity, content);
                            break;
                        case 1:
                            SessionManager.getChatManager().removeMessage(message);
                            break;
                        case 2:
                            ReportDialogFragment.showForChat(activity, message);
                            break;
                        default:
                            break;
                    }
                }

            });

            builder.setCancelable(true);
            AlertDialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
            return false;
        }
    }
}
