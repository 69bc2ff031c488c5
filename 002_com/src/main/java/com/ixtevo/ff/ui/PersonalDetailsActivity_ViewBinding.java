/*
 * Wires the personal-details screen's views into PersonalDetailsActivity and later undoes that
 * wiring. The constructor first lets BaseActivity_ViewBinding bind the inherited views. It then
 * looks up five display views by id, plus five row layouts whose clicks go to the matching handler
 * on the target. unbind must run at most once after construction: it clears the target's fields,
 * detaches each row's click listener and then defers to the base class.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PersonalDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is set to null by unbind, which is how a
   * second call is detected.
   */
  private PersonalDetailsActivity target;

  /**
   * The row layouts are kept only so unbind can remove their click listeners.
   */
  private View avatarLayout;

  private View nicknameLayout;

  private View mobileLayout;

  private View sexLayout;

  private View areaLayout;

  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails, rather than returning null, when the layout lacks the id or
    // the view has another type; the quoted text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onAvatarClick'");
    avatarLayout = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'onNicknameClick'");
    nicknameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNicknameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mobile, "method 'onMobileClick'");
    mobileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMobileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onSexClick'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'onAreaClick'");
    areaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAreaClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvMobile = null;
    target.tvSex = null;
    target.tvArea = null;

    // The listeners are removed so the anonymous classes, which capture target, no longer keep the
    // activity reachable through these views.
    avatarLayout.setOnClickListener(null);
    avatarLayout = null;
    nicknameLayout.setOnClickListener(null);
    nicknameLayout = null;
    mobileLayout.setOnClickListener(null);
    mobileLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    areaLayout.setOnClickListener(null);
    areaLayout = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
