/*
 * Static helpers that show a CustomDialog with a message and one or two buttons and route the taps
 * to optional callbacks. Every overload builds a DialogClickListener, which dismisses the dialog
 * on any tap, then calls confirmListener for the positive button or cancelListener for the
 * negative one. Only the five-text overload sets a cancel callback; the others pass null, so their
 * negative button only closes the dialog.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;

import com.ixtevo.ff.R;

import java.io.Serializable;

public class ConfirmDialog extends DialogFragment{
    public static void showDialog(Activity activity, String message, int buttonCount, final
    ConfirmListener listener){
        DialogClickListener dialogClickListener = new DialogClickListener(listener, null);

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
        builder.setMessage(message);
        // A buttonCount of 1 gives only OK; any other value, including 0 or 3, gives OK and
        // Cancel.
        switch (buttonCount) {
            case 1:
                builder.setPositiveButton(R.string.ok, dialogClickListener);
                break;
            default:
                builder.setPositiveButton(R.string.ok, dialogClickListener);
                builder.setNegativeButton(R.string.cancel, dialogClickListener);
                break;

        }
        builder.show();
    }

    public static void showDialog(Activity activity, String message, final ConfirmListener
            listener){
        // Same as buttonCount 2, so OK and Cancel.
        showDialog(activity, message, 2, listener);
    }

    public static void showDialog(Activity activity, String message, String text, final
    ConfirmListener listener){
        // Single button whose label is the given text; there is no negative button.
        DialogClickListener dialogClickListener = new DialogClickListener(listener, null);

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(text, dialogClickListener);
        builder.show();
    }

    public static void showDialog(Activity activity, String message, String positive, String negative, final
    ConfirmListener listener){
        DialogClickListener dialogClickListener = new DialogClickListener(listener, null);

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(positive, dialogClickListener);
        builder.setNegativeButton(negative, dialogClickListener);
        builder.show();
    }

    /**
     * 自定义确认回调
     *
     * @param confirmListener   用户点击确认时的回调
     * @param cancelListener    用户点击取消时的回调
     */
    public static void showDialog(Activity activity, String message, String positiveText, String negativeText,
                                  ConfirmListener confirmListener, ShareCallback cancelListener){
        // The only overload whose negative button runs a callback.
        DialogClickListener dialogClickListener = new DialogClickListener(confirmListener, cancelListener);

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, dialogClickListener);
        builder.setNegativeButton(negativeText, dialogClickListener);
        builder.show();
    }

    /** The name most callers use for the showDialog forms. */
    public static void show(Activity activity, String message, ConfirmListener listener) {
        showDialog(activity, message, listener);
    }

    public static void show(Activity activity, String message, String text, ConfirmListener listener) {
        showDialog(activity, message, text, listener);
    }

    public static void show(Activity activity, String message, String positive, String negative,
            ConfirmListener listener) {
        showDialog(activity, message, positive, negative, listener);
    }

    private static class DialogClickListener implements DialogInterface.OnClickListener {

        private ConfirmListener confirmListener;
        private ShareCallback cancelListener;

        public DialogClickListener(ConfirmListener confirmListener, ShareCallback cancelListener) {
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissed first, so the dialog is gone before either callback runs.
            dialog.dismiss();
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    // A null listener makes the tap only close the dialog.
                    if(confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if(cancelListener != null){
                        cancelListener.onCancel();
                    }
            }
        }
    }

    /**
     * Extends Serializable, so any implementation must be serializable as a type.
     */
    public interface ConfirmListener extends Serializable {
        void onConfirm();
    }

    /**
     * 取消时的回调
     */
    public interface ShareCallback extends Serializable{
        void onCancel();
    }
}
