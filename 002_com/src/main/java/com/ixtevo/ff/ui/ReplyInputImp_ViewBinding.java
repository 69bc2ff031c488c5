/*
 * Connects a ReplyInputImp to the views under a given root: each view the class uses is looked up
 * as required and assigned to its field, and the cover, image, remove, add and emoji views get
 * click listeners that call the matching no-argument handler. Binding happens once in the
 * constructor; unbind clears the fields and listeners and can run only once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChatInputEditText;

public class ReplyInputImp_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ReplyInputImp target;

  /**
   * These five fields keep the clickable views so that unbind can detach their listeners after the
   * target's fields are set to null.
   */
  private View layoutCoverView;

  private View imageButtonView;

  private View removeButtonView;

  private View addButtonView;

  private View emojiButtonView;

  public ReplyInputImp_ViewBinding(final ReplyInputImp target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once with a message naming the field if the id is missing, and
    // the typed variants also fail when the view has another class; for example, et_reply must be
    // a ChatInputEditText.
    target.layoutInput = Utils.findRequiredView(source, R.id.layout_input, "field 'layoutInput'");
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", ChatInputEditText.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_cover, "field 'layoutCover' and method 'onCoverClick'");
    // The cover is stored as a plain View, so it needs no cast.
    target.layoutCover = view;
    layoutCoverView = view;
    // Debouncing drops clicks that arrive before the re-enable it posts to the main thread has
    // run, across all such listeners; the clicked view is not passed to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'mImageBtn' and method 'onImageClick'");
    target.mImageBtn = Utils.castView(view, R.id.btn_image, "field 'mImageBtn'", ImageButton.class);
    imageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_remove, "field 'ibRemove' and method 'onRemoveClick'");
    target.ibRemove = Utils.castView(view, R.id.ib_remove, "field 'ibRemove'", ImageButton.class);
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onAddClick'");
    target.ibAdd = Utils.castView(view, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.mImagelayout = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'mImagelayout'", RelativeLayout.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.mEmotionGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_smiley, "field 'mEmotionGridLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'mEmojiBtn' and method 'onEmojiClick'");
    target.mEmojiBtn = Utils.castView(view, R.id.btn_emoji, "field 'mEmojiBtn'", ImageButton.class);
    emojiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyInputImp target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutInput = null;
    target.etReply = null;
    target.tvPublish = null;
    target.layoutCover = null;
    target.mImageBtn = null;
    target.ivImage = null;
    target.ibRemove = null;
    target.ibAdd = null;
    target.mImagelayout = null;
    target.tvImageCount = null;
    target.mEmotionGridLayout = null;
    target.mEmojiBtn = null;

    // Removing the listeners stops a tap from reaching handlers that would now find null view
    // fields.
    layoutCoverView.setOnClickListener(null);
    layoutCoverView = null;
    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    emojiButtonView.setOnClickListener(null);
    emojiButtonView = null;
  }
}
