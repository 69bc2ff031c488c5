/*
 * Binds the LolCharacterActivity header views (avatar, name, second line and status tip) after the
 * base character-page binding has run. unbind clears these four fields and then hands over to the
 * base unbind. Any missing id or wrong view type makes the constructor throw.
 */
package com.ixtevo.ff.ui.lol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseCharacterActivity_ViewBinding;

public class LolCharacterActivity_ViewBinding extends BaseCharacterActivity_ViewBinding {
  private LolCharacterActivity target;

  public LolCharacterActivity_ViewBinding(LolCharacterActivity target, View source) {
    // The base binding runs first, so its views are bound before the header fields.
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LolCharacterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvLine2 = null;
    target.tvTip = null;

    // The base unbind runs last, after this class has checked and cleared its own target.
    super.unbind();
  }
}
