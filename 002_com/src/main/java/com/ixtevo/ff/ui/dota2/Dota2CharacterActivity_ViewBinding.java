/*
 * Extends the base character-activity binding: super binds the inherited fields first, then this
 * class binds the avatar, name, second line, bind layout, action button and tip, and sends the
 * button's clicks to onBoundClick. unbind runs in reverse order: it clears its own fields and
 * listener first and calls super.unbind last.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseCharacterActivity_ViewBinding;

public class Dota2CharacterActivity_ViewBinding extends BaseCharacterActivity_ViewBinding {
  private Dota2CharacterActivity target;

  /**
   * Keeps the button separately from target.btnAction, because that field is nulled in unbind
   * before the click listener is removed.
   */
  private View viewBtnAction;

  public Dota2CharacterActivity_ViewBinding(final Dota2CharacterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.layoutBind = Utils.findRequiredView(source, R.id.layout_bind, "field 'layoutBind'");
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onBoundClick'");
    target.btnAction = view;
    viewBtnAction = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onBoundClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoundClick();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2CharacterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvLine2 = null;
    target.layoutBind = null;
    target.btnAction = null;
    target.tvTip = null;

    // The listener holds the target, so it is detached here to drop that reference together with
    // the fields.
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;

    // super.unbind runs last, so the base fields are cleared only after this class's own fields.
    super.unbind();
  }
}
