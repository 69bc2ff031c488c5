/*
 * Wires a GambleFragment to the views of its inflated layout. The constructor first lets the base
 * binding fill the toolbar and status fields. It then looks up each required view by id, stores it
 * in the fragment's field, and gives the clickable ones debounced listeners that forward taps to
 * the fragment's handlers. unbind reverses this, clearing fields and listeners before handing off
 * to the base class, and can run only once per binding.
 */
package com.ixtevo.ff.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleFragment_ViewBinding extends MainFragment_ViewBinding {
  /**
   * Held only so unbind can clear it; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private GambleFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can still detach
   * their listeners after the fragment's references have been nulled.
   */
  private View participatesView;
  private View characterVView;
  private View shengzuanView;
  private View btnJoinView;
  private View bindTipView;
  private View accountChooseView;

  public GambleFragment_ViewBinding(final GambleFragment target, View source) {
    // Must come first: the base binding fills toolbar, toolbarTitle and status, which the
    // fragment's base class relies on.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout, and the quoted text
    // names the field in that error; the AsType variant also checks that the view is of the given
    // class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_participates, "field 'tvParticipates' and method 'onParticipatesClick'");
    target.tvParticipates = Utils.castView(view, R.id.tv_participates, "field 'tvParticipates'", TextView.class);
    participatesView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the current one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParticipatesClick(v);
      }
    });
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.tvResultShow = Utils.findRequiredViewAsType(source, R.id.tv_result_show, "field 'tvResultShow'", TextView.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'layoutAccount'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_character_v, "field 'tvCharacterV' and method 'onCharacterVClick'");
    target.tvCharacterV = Utils.castView(view, R.id.tv_character_v, "field 'tvCharacterV'", TextView.class);
    characterVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharacterVClick(v);
      }
    });
    // Kept as a plain View, so no cast is made and any view type is accepted.
    target.vSelected = Utils.findRequiredView(source, R.id.v_selected, "field 'vSelected'");
    target.tvNumOfPeople = Utils.findRequiredViewAsType(source, R.id.tv_num_of_people, "field 'tvNumOfPeople'", TextView.class);
    target.rvScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'rvScreen'", RecyclerView.class);
    target.tvEarnResult = Utils.findRequiredViewAsType(source, R.id.tv_earn_result, "field 'tvEarnResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shengzuan, "field 'tvShengzuan' and method 'onShengzuanClick'");
    target.tvShengzuan = Utils.castView(view, R.id.tv_shengzuan, "field 'tvShengzuan'", TextView.class);
    shengzuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShengzuanClick(v);
      }
    });
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onBtnJoinClick'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnJoinClick(v);
      }
    });
    target.layoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_confirm, "field 'layoutConfirm'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_tip, "field 'tvBindTip' and method 'onBindTipClick'");
    target.tvBindTip = Utils.castView(view, R.id.tv_bind_tip, "field 'tvBindTip'", TextView.class);
    bindTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindTipClick(v);
      }
    });
    // This view is bound only for its click handler; the fragment has no field for it, so
    // accountChooseView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.layout_account_choose, "method 'onAccountChoose'");
    accountChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountChoose(v);
      }
    });
  }

  @Override
  public void unbind() {
    GambleFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tvParticipates = null;
    target.rvGame = null;
    target.tvResultShow = null;
    target.layoutAccount = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLine2 = null;
    target.tvOdds = null;
    target.tvCharacterV = null;
    target.vSelected = null;
    target.tvNumOfPeople = null;
    target.rvScreen = null;
    target.tvEarnResult = null;
    target.tvShengzuan = null;
    target.tvRules = null;
    target.btnJoin = null;
    target.layoutConfirm = null;
    target.tvTip = null;
    target.tvBindTip = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // reference the fragment.
    participatesView.setOnClickListener(null);
    participatesView = null;
    characterVView.setOnClickListener(null);
    characterVView = null;
    shengzuanView.setOnClickListener(null);
    shengzuanView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    bindTipView.setOnClickListener(null);
    bindTipView = null;
    accountChooseView.setOnClickListener(null);
    accountChooseView = null;

    // Called last, so the base toolbar and status fields are cleared after this class's own; the
    // base binding keeps its own target and runs its own single-use check.
    super.unbind();
  }
}
