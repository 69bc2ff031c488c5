/*
 * Connects a member row's layout to its holder. Seven views are looked up by id and stored in the
 * holder's fields, and taps on the avatar, kick and chat views go to the holder's handlers through
 * debounced listeners. Those three clickable views are also kept here so unbind can remove their
 * listeners. unbind nulls every bound field and refuses to run twice.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FightManageActivity$MemberHolder_ViewBinding implements Unbinder {
  private FightManageActivity.MemberHolder target;

  private View viewIvAvatar;

  private View viewIvKick;

  private View viewIvChat;

  public FightManageActivity$MemberHolder_ViewBinding(final FightManageActivity.MemberHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // row, so every id listed here must exist in the item layout.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The avatar handler receives the tapped view, which it uses for a Context; the kick and
        // chat handlers take no argument.
        target.onAvatarClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kick, "field 'ivKick' and method 'onKickClick'");
    target.ivKick = Utils.castView(view, R.id.iv_kick, "field 'ivKick'", ImageView.class);
    viewIvKick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onChatClick'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClick();
      }
    });
    target.tvEmtpy = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmtpy'", TextView.class);
  }

  @Override
  public void unbind() {
    FightManageActivity.MemberHolder target = this.target;
    // target is captured and cleared before anything else, so a repeated unbind throws instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCharacter = null;
    target.tvStatistics = null;
    target.ivKick = null;
    target.ivChat = null;
    target.tvEmtpy = null;

    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewIvKick.setOnClickListener(null);
    viewIvKick = null;
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
  }
}
