/*
 * Connects CharacterItemHelper's annotated fields to the views in a row and sends badge taps to
 * onCharacterVClick through a debouncing listener. Every view is required except ivArrow, which is
 * looked up optionally. unbind clears every field and the badge listener, and a second call throws
 * because target is set to null on the first.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class CharacterItemHelper_ViewBinding implements Unbinder {
  private CharacterItemHelper target;

  /**
   * Kept so that unbind can still remove the badge's click listener after the target's fields are
   * cleared.
   */
  private View characterVView;

  public CharacterItemHelper_ViewBinding(final CharacterItemHelper target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the field and supplies the view for the listener; the description
    // names both the field and the method for the error raised when the id is missing.
    target.tvCharacterV = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_character_v, "field 'tvCharacterV' and method 'onCharacterVClick'"), R.id.tv_character_v, "field 'tvCharacterV'", TextView.class);
    characterVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharacterVClick();
      }
    });
    target.ivCharacterAvatar = Utils.findRequiredViewAsType(source, R.id.character_avatar, "field 'ivCharacterAvatar'", ImageView.class);
    target.tvCharacterName = Utils.findRequiredViewAsType(source, R.id.tv_character_name, "field 'tvCharacterName'", TextView.class);
    target.tvCharacterLine2 = Utils.findRequiredViewAsType(source, R.id.tv_character_line2, "field 'tvCharacterLine2'", TextView.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    // Optional lookup: a layout without this id leaves the field null instead of throwing.
    target.ivArrow = Utils.findOptionalViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CharacterItemHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCharacterV = null;
    target.ivCharacterAvatar = null;
    target.tvCharacterName = null;
    target.tvCharacterLine2 = null;
    target.ivGame = null;
    target.ivArrow = null;

    characterVView.setOnClickListener(null);
    characterVView = null;
  }
}
