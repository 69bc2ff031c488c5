/*
 * Connects HomePageActivity's bound fields and click handlers to views under a source root, and
 * clears them again. The constructor finds each view by id, and a missing view or a view of the
 * wrong type fails with a message naming the field or method. It then attaches debouncing
 * listeners that call the activity's six click methods. The six clickable views are kept in fields
 * so unbind can detach them. unbind clears the target first, so a second call throws.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class HomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private HomePageActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View characterAllView;

  private View postAllView;

  private View followView;

  private View chatView;

  private View followListView;

  private View fansListView;

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.layoutProfile = Utils.findRequiredView(source, R.id.layout_profile, "field 'layoutProfile'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvname'", TextView.class);
    target.tvCharacterTitle = Utils.findRequiredViewAsType(source, R.id.tv_character_title, "field 'tvCharacterTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layoutCharacterTitle = Utils.findRequiredView(source, R.id.layout_character_title, "field 'layoutCharacterTitle'");
    target.layoutPostTitle = Utils.findRequiredView(source, R.id.layout_post_title, "field 'layoutPostTitle'");
    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rv_posts, "field 'rvPosts'", RecyclerView.class);
    target.layoutRole = Utils.findRequiredView(source, R.id.layout_role, "field 'layoutRole'");
    // A single lookup serves both the field and the click method; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onFollowListClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followListView = view;
    // The listener holds the final target, so it keeps the activity reachable until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onFansListClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    fansListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFansListClick();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.followStatus = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'followStatus'", TextView.class);
    target.divPostBottom = Utils.findRequiredView(source, R.id.div_post_bottom, "field 'divPostBottom'");
    // Views bound only to a method are stored here, not on the activity.
    view = Utils.findRequiredView(source, R.id.tv_character_all, "method 'onCharacterAllClick'");
    characterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharacterAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_all, "method 'onPostAllClick'");
    postAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "method 'onFollowClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded so the handler can reach its context.
        target.onFollowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chat, "method 'onChatClick'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.layoutProfile = null;
    target.ivAvatar = null;
    target.tvname = null;
    target.tvCharacterTitle = null;
    target.tvTip = null;
    target.layoutCharacterTitle = null;
    target.layoutPostTitle = null;
    target.rvPosts = null;
    target.layoutRole = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.layoutBottom = null;
    target.followStatus = null;
    target.divPostBottom = null;

    // Removing each listener drops its reference to the activity before the view field is cleared.
    followListView.setOnClickListener(null);
    followListView = null;
    fansListView.setOnClickListener(null);
    fansListView = null;
    characterAllView.setOnClickListener(null);
    characterAllView = null;
    postAllView.setOnClickListener(null);
    postAllView = null;
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;

    // The base class clears its bindings last, after this class's own.
    super.unbind();
  }
}
