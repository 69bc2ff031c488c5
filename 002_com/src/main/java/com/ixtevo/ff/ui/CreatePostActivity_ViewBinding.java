/*
 * Binds every view of the post editor to CreatePostActivity, on top of the base activity's
 * bindings. It also wires four click handlers: emoji, image, tag and tag tip. For each view that
 * has both a field and a click method, one lookup is done. The result is cast to the field's type,
 * kept for unbind, and given a debouncing listener. unbind nulls every field, detaches the four
 * listeners, and then lets the base class clear its own bindings.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChatInputEditText;
import com.ixtevo.ff.ui.baseui.TagGroup;
import com.ixtevo.ff.ui.resizeLayout.ResizeRelativeLayout;

public class CreatePostActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreatePostActivity target;

  private View emojiView;

  private View imageView;

  private View tagView;

  private View tagTipView;

  public CreatePostActivity_ViewBinding(final CreatePostActivity target, View source) {
    // The base constructor binds the inherited views before any of this class's views are looked
    // up.
    super(target, source);

    this.target = target;

    View view;
    // layoutFocus and layoutTags are bound as plain Views, so no type check is done on them.
    target.layoutFocus = Utils.findRequiredView(source, R.id.layout_focus, "field 'layoutFocus'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.resize_layout, "field 'rootView'", ResizeRelativeLayout.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'mEmojiBtn' and method 'onEmojiClick'");
    // castView checks the view's type against the field's type, and a mismatch fails at bind time
    // instead of at first use.
    target.mEmojiBtn = Utils.castView(view, R.id.btn_emoji, "field 'mEmojiBtn'", ImageButton.class);
    // The raw view is kept separately from the typed field, because unbind needs it to remove the
    // listener after the field has been nulled.
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'mImageBtn' and method 'onImageClick'");
    target.mImageBtn = Utils.castView(view, R.id.btn_image, "field 'mImageBtn'", ImageButton.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tag, "field 'btnTag' and method 'onTagClick'");
    target.btnTag = Utils.castView(view, R.id.btn_tag, "field 'btnTag'", TextView.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick();
      }
    });
    target.mEmotionGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_smiley, "field 'mEmotionGridLayout'", LinearLayout.class);
    target.mImageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'mImageSelected'", RecyclerView.class);
    target.layoutTags = Utils.findRequiredView(source, R.id.layout_tags, "field 'layoutTags'");
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
    // The tag tip follows the same pattern as the buttons: one lookup serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tv_tag_tip, "field 'tvTagTip' and method 'onTagTipClick'");
    target.tvTagTip = Utils.castView(view, R.id.tv_tag_tip, "field 'tvTagTip'", TextView.class);
    tagTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagTipClick();
      }
    });
    // Both editors are bound as ChatInputEditText, so the layout must use that class for these
    // ids.
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", ChatInputEditText.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'postContent'", ChatInputEditText.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFocus = null;
    target.rootView = null;
    target.mEmojiBtn = null;
    target.mImageBtn = null;
    target.btnTag = null;
    target.mEmotionGridLayout = null;
    target.mImageSelected = null;
    target.layoutTags = null;
    target.tagGroup = null;
    target.tvTagTip = null;
    target.postTitle = null;
    target.postContent = null;
    target.tvImageCount = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into an
    // activity whose fields are now null.
    emojiView.setOnClickListener(null);
    emojiView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    tagTipView.setOnClickListener(null);
    tagTipView = null;

    // The base class is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
