/*
 * Connects a MeFragment to its profile layout. After the base binding sets up toolbar and status,
 * each required view is looked up and stored in the fragment, and the clickable ones get debounced
 * listeners that call the fragment's handlers. Seven views are clickable, and each keeps a private
 * reference here so unbind can detach its listener. unbind then clears the fragment's fields and
 * defers to the base.
 */
package com.ixtevo.ff.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MeFragment_ViewBinding extends MainFragment_ViewBinding {
  private MeFragment target;

  /**
   * One reference per clickable view, kept so unbind can remove its listener.
   */
  private View ivAvatarView;
  private View tvNameView;
  private View tvCompleteView;
  private View layoutBoundTipView;
  private View tvFollowView;
  private View tvFansView;
  private View characterAllView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // Runs first so toolbar, title and status are set before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws an exception whose message includes the quoted field and method names;
    // castView also throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvaterclick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvaterclick(v);
      }
    });
    // Both the name view and the completion view call onDetailClick, each passing the view that
    // was tapped.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onDetailClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onDetailClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bound_tip, "field 'layoutBoundTip' and method 'onCharacterClick'");
    // Stored as a plain View with no type check, as is layoutCharacter below.
    target.layoutBoundTip = view;
    layoutBoundTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharacterClick(v);
      }
    });
    target.layoutCharacter = Utils.findRequiredView(source, R.id.layout_character, "field 'layoutCharacter'");
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onFollowClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onFansClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFansClick(v);
      }
    });
    // The id is character_all while the field is tvCharacterAll; the quoted error text uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.character_all, "field 'tvCharacterAll' and method 'onCharacterAllClick'");
    target.tvCharacterAll = Utils.castView(view, R.id.character_all, "field 'tvCharacterAll'", TextView.class);
    characterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharacterAllClick(v);
      }
    });
    // These last three views are display-only and get no listener.
    target.tvCharacterV = Utils.findRequiredViewAsType(source, R.id.tv_character_v, "field 'tvCharacterV'", TextView.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvlist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Single use: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvComplete = null;
    target.layoutBoundTip = null;
    target.layoutCharacter = null;
    target.scrollContainer = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvCharacterAll = null;
    target.tvCharacterV = null;
    target.ivGame = null;
    target.rvlist = null;

    // Removing the listeners drops their hold on the fragment once the binding is released.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    layoutBoundTipView.setOnClickListener(null);
    layoutBoundTipView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    characterAllView.setOnClickListener(null);
    characterAllView = null;

    // Base fields are cleared last, after the fragment's own.
    super.unbind();
  }
}
