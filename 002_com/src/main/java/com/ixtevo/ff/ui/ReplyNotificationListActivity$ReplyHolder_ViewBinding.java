/*
 * Binds the views of one reply-notification row to a ReplyHolder's fields and routes three row
 * views to its click handlers. The constructor finds each view by id in the row view; a missing id
 * or a view of the wrong type makes the Butter Knife lookup throw. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed into one call. unbind reverses
 * the work: it nulls the holder's fields and detaches the three listeners, and it may run only
 * once per binding.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.EllipsizedMultilineTextView;

public class ReplyNotificationListActivity$ReplyHolder_ViewBinding implements Unbinder {
  private ReplyNotificationListActivity.ReplyHolder target;

  private View avatarView;

  private View replyView;

  private View postView;

  public ReplyNotificationListActivity$ReplyHolder_ViewBinding(
      final ReplyNotificationListActivity.ReplyHolder target, View source) {
    this.target = target;

    View view;
    // The avatar view is both a bound field and a click target, so it is looked up once and also
    // kept in avatarView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvMyWord = Utils.findRequiredViewAsType(source, R.id.tv_my_word, "field 'tvMyWord'", EllipsizedMultilineTextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // tv_reply and layout_post have no holder field; they are only click targets, so each is kept
    // in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onReplyClick'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_post, "method 'onPostClick'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyNotificationListActivity.ReplyHolder target = this.target;
    // A null target marks the binding as already cleared, so a second unbind call fails here
    // instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvWord = null;
    target.tvMyWord = null;
    target.tvPreview = null;
    target.ivPreview = null;
    target.ivImage = null;

    // Each anonymous listener captures the holder, so detaching it removes the view's reference to
    // the holder, not just this binding's.
    avatarView.setOnClickListener(null);
    avatarView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
