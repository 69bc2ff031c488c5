/*
 * Finds each view the fight-info screen uses in the inflated layout, stores it in the matching
 * FightInfoActivity field, and sends clicks on the avatar, join button, chat-group row and place
 * row to the activity's handlers. The base binding is set up first through super and released last
 * in unbind, after this class has cleared its own fields and listeners. The four clickable views
 * are also kept in private fields so that unbind can detach their listeners after the activity's
 * references are nulled. The constructor must run before the activity reads any bound field, and
 * unbind may run only once.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FightInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Lets unbind reach the activity; a null value means the bindings were already cleared.
   */
  private FightInfoActivity target;

  private View viewAvatar;

  private View viewJoin;

  private View viewChatGroup;

  private View viewPlace;

  public FightInfoActivity_ViewBinding(final FightInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout mismatch fails at bind time
    // instead of later as a null.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The avatar view is looked up once and used both as the field value and as the click source;
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's dispatch
    // has finished, so a quick double tap reaches onAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    // placeArrow has no type check, so the activity holds it as a plain View.
    target.placeArrow = Utils.findRequiredView(source, R.id.place_arrow, "field 'placeArrow'");
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", RelativeLayout.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onSubmitClick'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_group_layout, "field 'tvChatGroupLayout' and method 'onChatGroupClick'");
    target.tvChatGroupLayout = Utils.castView(view, R.id.tv_chat_group_layout, "field 'tvChatGroupLayout'", RelativeLayout.class);
    viewChatGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatGroupClick(v);
      }
    });
    target.tvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_name, "field 'tvChatGroupName'", TextView.class);
    // layoutPlace is stored as a plain View, and its handler takes no argument, unlike the other
    // three handlers, which receive the clicked view.
    view = Utils.findRequiredView(source, R.id.layout_place, "field 'layoutPlace' and method 'onPlaceClick'");
    target.layoutPlace = view;
    viewPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaceClick();
      }
    });
  }

  @Override
  public void unbind() {
    FightInfoActivity target = this.target;
    // A second unbind call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvStatus = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvGame = null;
    target.tvServer = null;
    target.tvDatetime = null;
    target.tvPlace = null;
    target.placeArrow = null;
    target.layoutContact = null;
    target.tvContact = null;
    target.tvIntroduce = null;
    target.rvMembers = null;
    target.tvMemberCount = null;
    target.btnJoin = null;
    target.tvChatGroupLayout = null;
    target.tvChatGroupName = null;
    target.layoutPlace = null;

    // Listeners are removed through the saved views, because the activity fields that pointed to
    // the same views were nulled above.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewChatGroup.setOnClickListener(null);
    viewChatGroup = null;
    viewPlace.setOnClickListener(null);
    viewPlace = null;

    // The base binding is released last, after this subclass has let go of its own views.
    super.unbind();
  }
}
