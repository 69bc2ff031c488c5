/*
 * Shows a confirmation dialog for joining a fight, filling its layout from the FightInfoBean given
 * to newInstance and sending a join request when the user confirms. Views are bound in
 * onCreateView and filled straight away by populateViews, which dismisses the dialog when no fight
 * info is set. The confirm path disables the button and shows the host activity's loading dialog.
 * Both the success and error callbacks hide the loading dialog and enable the button again. Each
 * outcome that closes the dialog first posts the response on WebHelper's event bus.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.dialog.BaseDialog;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.ImageLoader2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class FightJoinDialog extends BaseDialog {
  /**
   * The fight info is kept only in a field, not in the fragment arguments.
   */
  public static FightJoinDialog newInstance(FightInfoBean info) {
    FightJoinDialog dlg = new FightJoinDialog();
    dlg.fightInfo = info;
    return dlg;
  }

  @BindView(R.id.iv_image)
  ImageView ivImage;
  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_game)
  TextView tvGame;
  @BindView(R.id.tv_server)
  TextView tvServer;
  @BindView(R.id.tv_datetime)
  TextView tvDatetime;
  @BindView(R.id.tv_place)
  TextView tvPlace;
  @BindView(R.id.tv_contact)
  TextView tvContact;
  @BindView(R.id.tv_introduce)
  TextView tvIntroduce;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.tv_chat_group_layout)
  RelativeLayout tvChatGroupLayout;
  @BindView(R.id.tv_chat_group_name)
  TextView tvChatGroupName;
  @BindView(R.id.layout_contact)
  RelativeLayout layoutContact;
  @BindView(R.id.btn_ok)
  View btnOk;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Requested before the view is returned, because a window feature has to be set before the
    // dialog's content is installed; this removes the title bar.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    View view = inflater.inflate(R.layout.dialog_fight_join, container, false);
    ButterKnife.bind(this, view);

    // populateViews reads the bound fields, so it must run after ButterKnife.bind.
    populateViews();
    return view;
  }

  private void populateViews() {
    // With no fight info the dialog closes itself, though the inflated view is still returned to
    // the framework.
    if (fightInfo == null) {
      dismiss();
      return;
    }

    GameServerBean gameServer = fightInfo.getGame();
    // When the fight has no game, the game, server and banner views keep their layout defaults.
    if (gameServer != null) {
      tvGame.setText(gameServer.getFname());
      // For example, area "East" with a null server name shows "East-" rather than "East-null".
      tvServer.setText(String.format("%s-%s",
          emptyIfNull(gameServer.getAreaName()), emptyIfNull(gameServer.getServerName())));
      ImageLoader2.loadDefault(this, gameServer.getFbanner(), ivImage);
    }

    UserBean owner = fightInfo.getOwner();
    if (owner != null) {
      ImageLoader2.loadAvatar(this, owner.getIcon(), ivAvatar);
    }

    tvTitle.setText(fightInfo.getFtitle());
    tvDatetime.setText(fightInfo.getFstarttime());

    // Online fights show a fixed label; other fights show the netbar name, or no text when there
    // is no netbar.
    if (BeanConstants.FightType.ONLINE.equals(fightInfo.getFtype())) {
      tvPlace.setText(R.string.fight_type_online);
    } else {
      NetbarBean netbar = fightInfo.getNetbar();
      String place = netbar == null ? null : netbar.getFname();
      place = BeanConstants.FightType.ONLINE.equals(Integer.valueOf(fightInfo.getFtype())) ? getString(R.string.fight_type_online) : place;
      tvPlace.setText(place);
    }

    // A chat group id of zero hides the whole chat-group row; any other id shows a row whose name
    // is built from the fight title.
    if (Defaults.longOrZero(Long.valueOf(fightInfo.getFchatgroupid())) == 0L) {
      tvChatGroupLayout.setVisibility(View.GONE);
    } else {
      tvChatGroupLayout.setVisibility(View.VISIBLE);
      tvChatGroupName.setText(getString(R.string.new_fight_chat_group_name, fightInfo.getFtitle()));
    }

    //假如隐藏
    if (TextUtils.isEmpty(fightInfo.getFcontact())) {
      layoutContact.setVisibility(View.GONE);
    } else {
      tvContact.setText(fightInfo.getFcontact());
      layoutContact.setVisibility(View.VISIBLE);
    }
    tvIntroduce.setText(fightInfo.getFdetail());

    // The tip is formatted with the contact even when the contact row above was hidden because the
    // contact was empty.
    tvTip.setText(getString(R.string.fight_confirm_join_tip, fightInfo.getFcontact()));
  }


  /**
   * Stops String.format from printing "null" for a missing area or server name.
   */
  protected String emptyIfNull(String s) {
    return s == null ? "" : s;
  }

  @OnClick(R.id.btn_cancel)
  void onCancelClick() {
    dismiss();
  }

  @OnClick(R.id.btn_ok)
  void onCommitClick() {
    // Disabling the button blocks a second join request while one is running; every callback below
    // enables it again.
    btnOk.setEnabled(false);
    Consumer<JoinFightBeans.Response> successObserver = new Consumer<JoinFightBeans.Response>() {
      @Override
      public void accept(JoinFightBeans.Response response) throws Exception {
        FightJoinDialog.this.hideLoading();

        btnOk.setEnabled(true);
        // Status 0 posts the response on the event bus and closes the dialog.
        if (response != null && response.getStatus() == 0) {
          WebHelper.getEventBus().post(response);
          dismiss();

        } else if (response != null && response.getStatus() == 1025) {
          // Status 1025 shows the fight_join_canceled message, then posts the response and closes
          // the dialog as on success.
          Toast.makeText(getActivity(), R.string.fight_join_canceled, Toast.LENGTH_LONG).show();
          WebHelper.getEventBus().post(response);
          dismiss();

        } else {
          // Any other status, or a null response, shows the text ResponseBeans.error returns, with
          // fight_join_failed as the fallback; the dialog stays open with the button enabled.
          String errorMsg = ResponseBeans.error(response, getString(R.string.fight_join_failed));
          Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();

          // Status 1024 shows the error text but still posts the response and closes the dialog.
          if (response != null && response.getStatus() == 1024) {
            WebHelper.getEventBus().post(response);
            dismiss();
          }
        }
      }
    };
    // Runs when the request itself fails: it restores the button and loading state and shows the
    // generic failure text, but posts nothing and leaves the dialog open.
    Consumer<Object> errorObserver = new Consumer<Object>() {
      @Override
      public void accept(Object t) throws Exception {
        FightJoinDialog.this.hideLoading();
        btnOk.setEnabled(true);

        Toast.makeText(getActivity(), R.string.fight_join_failed, Toast.LENGTH_LONG).show();
      }
    };

    showLoading(R.string.wait_please);
    // Results arrive on the main thread because the callbacks update views. The subscription ends
    // at the fragment's DESTROY event, so no callback runs on a destroyed dialog.
    WebHelper.joinFight(Long.valueOf(fightInfo.getFfightid()))
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(successObserver, errorObserver);
  }

  /**
   * If the host is not a BaseActivity, or the dialog is detached and getActivity returns null, the
   * call does nothing; showLoading behaves the same way.
   */
  public void hideLoading() {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).hideLoadingDialog();
    }
  }

  public void showLoading(int mesId) {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showLoading(mesId);
    }
  }

  /**
   * Set only by newInstance; a null value makes populateViews dismiss the dialog.
   */
  private FightInfoBean fightInfo;
}
