/*
 * Wires MessageActivity to its layout by filling its three view fields and attaching click
 * handlers to the comment and new-friend rows, and undoes both in unbind. Each required lookup
 * makes ButterKnife throw, naming the quoted field or method, if the id is missing or the view has
 * the wrong type. The click listeners derive from DebouncingOnClickListener, which ignores rapid
 * repeat clicks.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ThreadLayout;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  /**
   * These layouts are kept so that unbind can detach their listeners.
   */
  private View commentLayout;
  private View newFriendLayout;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.threadLayout = Utils.findRequiredViewAsType(source, R.id.thread_layout, "field 'threadLayout'", ThreadLayout.class);
    target.ivNewComment = Utils.findRequiredViewAsType(source, R.id.iv_new_comment, "field 'ivNewComment'", ImageView.class);
    target.ivNewFriend = Utils.findRequiredViewAsType(source, R.id.iv_new_friend, "field 'ivNewFriend'", ImageView.class);

    commentLayout = Utils.findRequiredView(source, R.id.layout_comment, "method 'onCommentClick'");
    commentLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    newFriendLayout = Utils.findRequiredView(source, R.id.layout_new_friend, "method 'onNewFriendClick'");
    newFriendLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewFriendClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threadLayout = null;
    target.ivNewComment = null;
    target.ivNewFriend = null;

    commentLayout.setOnClickListener(null);
    commentLayout = null;
    newFriendLayout.setOnClickListener(null);
    newFriendLayout = null;

    // The base binding is released after this class's fields and listeners.
    super.unbind();
  }
}
