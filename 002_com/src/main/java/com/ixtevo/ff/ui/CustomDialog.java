/*
 * Shows a dialog fragment built from a CustomDialogBuilder, which travels to the fragment in its
 * arguments. onCreate reads the builder back. onCreateView applies its cancel settings to the
 * platform dialog. onViewCreated binds the buttons, then puts the content and button texts in
 * place. The content is chosen in this order: the message, then a layout id, then a custom view. A
 * button with empty text is hidden. A button click goes to its listener if one is set, and
 * otherwise just dismisses.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;

import java.io.Serializable;

/**
 * Dialog fragment driven by a CustomDialogBuilder passed as a Serializable argument. The builder's
 * Activity, View and listeners are transient and are not kept across a saved state.
 */
public class CustomDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreate, and used by every later callback.
     */
    private CustomDialogBuilder builder;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    /**
     * The builder is stored under the key that onCreate reads back.
     */
    public static CustomDialog newInstance(CustomDialogBuilder builder) {
        CustomDialog fragment = new CustomDialog();
        Bundle args = new Bundle();
        args.putSerializable("builder", builder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For example, with a message set, the message layout is used even if a custom view was given.
     * With no message and a layout id of 0, the custom view is used, and if that is null as well,
     * no content is added.
     */
    protected void setupContent(LinearLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View contentView;
        if (!TextUtils.isEmpty(builder.message)) {
            TextView textView = (TextView) inflater.inflate(R.layout.dialog_layout_message, parent, false);
            textView.setText(builder.message);
            contentView = textView;
        } else {
            if(builder.layoutResId!=0){
                contentView = inflater.inflate(builder.layoutResId,parent, false);
            }else{
                contentView = builder.customView;
            }
        }
        if (contentView != null) {
            // Removing first avoids an error from adding a view that is already a child of this
            // parent. Index 0 puts the content ahead of the layout's other children.
            parent.removeView(contentView);
            parent.addView(contentView, 0);
        }

        // TextUtils.isEmpty treats null and "" the same, so an unset button text hides that
        // button.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(builder.positiveText);
        } else {
            btnOk.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.negativeText)) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(builder.negativeText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * When a listener is set, it replaces the dismiss, so the listener must close the dialog
     * itself if that is wanted.
     */
    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = (CustomDialogBuilder) getArguments().getSerializable("builder");
        if (builder == null) {
            // Dismissing here does not stop the later callbacks, which still read builder.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is used here, before the view exists. No-title has to be requested before the
        // dialog's content is set.
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return inflater.inflate(R.layout.dialog_custom, container, false);
    }

    @OnClick(R.id.btn_ok)
    void onSubmitClick() {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        } else {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because setupContent writes to btnOk and btnCancel.
        ButterKnife.bind(this, view);
        setupContent((LinearLayout) view);
    }

    /**
     * Collects the dialog's settings. Activity, views and listeners are transient, while texts,
     * the layout id and the two cancel flags are serialized.
     */
    public static class CustomDialogBuilder implements Serializable{
        /**
         * The resource-id setters and show use it, so they need the builder that was created with
         * it.
         */
        private transient Activity activity;

        private CharSequence message;

        private int layoutResId;
        private transient View customView;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private CharSequence positiveText;
        private transient DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private transient DialogInterface.OnClickListener negativeListener;

        public CustomDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The text resource is resolved right away through the activity, so the builder stores
         * text, not an id.
         */
        public CustomDialogBuilder setPositiveButton(int positiveTextRes, DialogInterface.OnClickListener listener) {
            this.positiveText = activity.getText(positiveTextRes);
            this.positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setCustomView(View view) {
            this.customView = view;
            // Clearing the layout id lets this view be used when no message is set.
            layoutResId = 0;
            return this;
        }

        public CustomDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }
        public CustomDialog create(){
            return newInstance(this);
        }

        public CustomDialogBuilder setNegativeButton(int negativeTextRes, DialogInterface.OnClickListener listener) {
            this.negativeText = activity.getText(negativeTextRes);
            this.negativeListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The dialog is shown on the platform fragment manager with the tag "ConfirmDialog". The
         * fragment is returned so that the caller can dismiss it.
         */
        public CustomDialog show(){
            CustomDialog dialog = create();
            dialog.show(activity.getFragmentManager(), "ConfirmDialog");
            return dialog;
        }
    }
}
