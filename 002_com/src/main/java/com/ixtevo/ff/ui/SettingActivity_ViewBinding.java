/*
 * Connects SettingActivity's fields to views in its layout and sends clicks on eleven views to its
 * handlers, after the base binding has run through super. A view that backs a field is cast to
 * that field's type, while a view with only a handler is looked up and kept in a private field.
 * unbind nulls the seven fields, removes every listener and then lets the base binding clear its
 * part. A second call to unbind throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.StorageSwitchView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Each of the view fields below holds a clicked view only so that unbind can remove its
   * listener. Handler-only views, such as the account row, have no other reference.
   */
  private View viewLayoutInvite;

  private View viewBtnLogout;

  private View viewNotifySet;

  private View viewWifiVideoSet;

  private View viewSwitchAllowCacheNoWifi;

  private View viewLayoutAccount;

  private View viewLayoutCache;

  private View viewLayoutFeedback;

  private View viewLayoutAbout;

  private View viewLayoutUpdate;

  private View viewLayoutScore;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The base binding runs first, so its fields and listeners are in place before this binding's.
    // unbind reverses that order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field and method when the
    // layout lacks the id. A layout that drops one of these ids therefore fails as soon as the
    // screen opens.
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layoutInvite' and method 'onInviteClick'");
    // castView checks that the view is a RelativeLayout and throws with the same description if it
    // is not.
    target.layoutInvite = Utils.castView(view, R.id.layout_invite, "field 'layoutInvite'", RelativeLayout.class);
    viewLayoutInvite = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so fast taps do not
    // run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onLogoutClick'");
    // No cast is needed because btnLogout is declared as a plain View.
    target.btnLogout = view;
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notify_set, "field 'notifySet' and method 'onNotifyClick'");
    target.notifySet = Utils.castView(view, R.id.notify_set, "field 'notifySet'", StorageSwitchView.class);
    viewNotifySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_wifi_video_set, "field 'wifiVideoSet' and method 'onWifiVideoClick'");
    target.wifiVideoSet = Utils.castView(view, R.id.notify_wifi_video_set, "field 'wifiVideoSet'", StorageSwitchView.class);
    viewWifiVideoSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_allow_cache_no_wifi, "field 'switchAllowCacheNoWifi' and method 'onAllowCacheNoWifiClick'");
    target.switchAllowCacheNoWifi = Utils.castView(view, R.id.switch_allow_cache_no_wifi, "field 'switchAllowCacheNoWifi'", StorageSwitchView.class);
    viewSwitchAllowCacheNoWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowCacheNoWifiClick();
      }
    });
    // The account row has no field, and only its listener is bound.
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onAccountClick'");
    viewLayoutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onCacheClick'");
    viewLayoutCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onFeedbackClick'");
    viewLayoutFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onAboutClick'");
    viewLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onUpdateClick'");
    viewLayoutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_score, "method 'onScoreClick'");
    viewLayoutScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of clearing
    // everything twice.
    this.target = null;

    target.layoutInvite = null;
    target.tvCache = null;
    target.btnLogout = null;
    target.ivUpdate = null;
    target.notifySet = null;
    target.wifiVideoSet = null;
    target.switchAllowCacheNoWifi = null;

    // Each held view loses its listener, so the anonymous listeners, which capture target, no
    // longer call into the activity or keep it reachable through the views.
    viewLayoutInvite.setOnClickListener(null);
    viewLayoutInvite = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewNotifySet.setOnClickListener(null);
    viewNotifySet = null;
    viewWifiVideoSet.setOnClickListener(null);
    viewWifiVideoSet = null;
    viewSwitchAllowCacheNoWifi.setOnClickListener(null);
    viewSwitchAllowCacheNoWifi = null;
    viewLayoutAccount.setOnClickListener(null);
    viewLayoutAccount = null;
    viewLayoutCache.setOnClickListener(null);
    viewLayoutCache = null;
    viewLayoutFeedback.setOnClickListener(null);
    viewLayoutFeedback = null;
    viewLayoutAbout.setOnClickListener(null);
    viewLayoutAbout = null;
    viewLayoutUpdate.setOnClickListener(null);
    viewLayoutUpdate = null;
    viewLayoutScore.setOnClickListener(null);
    viewLayoutScore = null;

    // The base binding is cleared last, after this binding's own fields.
    super.unbind();
  }
}
