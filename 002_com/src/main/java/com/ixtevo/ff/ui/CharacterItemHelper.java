/*
 * Fills one character row and handles taps on it. bindView attaches the helper to a row view and
 * must run first, since bindData uses the bound views and the stored context. bindData then sets
 * the name, avatar, second line, verification badge, mark image and arrow according to the
 * player's game id. Both click handlers reuse the playerInfo and fromList from the last bindData
 * call. A tap on an unverified badge shows a tip popup, and a tap on the row opens a detail
 * activity only for game ids 7 and 2.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.ui.dota2.Dota2CharacterActivity;
import com.ixtevo.ff.ui.lol.LolCharacterActivity;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;

public class CharacterItemHelper implements View.OnClickListener {
    /**
     * Forwarded unchanged to the detail activity's intent when the row is tapped.
     */
    private boolean fromList;
    private Context context;
    protected PlayerInfo playerInfo;

    @BindView(R.id.tv_character_v)
    TextView tvCharacterV;

    @BindView(R.id.character_avatar)
    ImageView ivCharacterAvatar;

    @BindView(R.id.tv_character_name)
    TextView tvCharacterName;

    @BindView(R.id.tv_character_line2)
    TextView tvCharacterLine2;

    @BindView(R.id.iv_game)
    ImageView ivGame;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    public void bindView(Context context, View convertView) {
        this.context = context;
        // The whole row becomes the click target; ButterKnife.bind also wires the badge tap
        // through the generated binding.
        convertView.setOnClickListener(this);
        ButterKnife.bind(this, convertView);
    }

    public void bindData(PlayerInfo playerInfo, boolean fromList) {
        this.fromList = fromList;
        this.playerInfo = playerInfo;
        tvCharacterName.setText(playerInfo.getName());
        // Game id 7 loads its avatar by icon id and shows level and server; ids 2 and 13 show the
        // uid; id 12 shows the server name only; any other id leaves avatar and second line
        // untouched.
        if (playerInfo.getGameId() == PlayerInfo.GAME_LOL) {
            LolHelper.loadUserAvatar(context, playerInfo.getIconId(), ivCharacterAvatar);
            tvCharacterLine2.setText(context.getString(R.string.level_server_format, playerInfo.getLevel(), playerInfo.getServerName()));
        } else if (playerInfo.getGameId() == PlayerInfo.GAME_DOTA2) {
            ImageLoader2.loadAvatar(context, playerInfo.getAvatar(), ivCharacterAvatar);
            tvCharacterLine2.setText(context.getString(R.string.dota2_id_format, playerInfo.getUid()));
        } else if (playerInfo.getGameId() == PlayerInfo.GAME_TANK) {
            ImageLoader2.loadAvatar(context, playerInfo.getAvatar(), ivCharacterAvatar);
            tvCharacterLine2.setText(playerInfo.getServerName());
        } else if (playerInfo.getGameId() == PlayerInfo.GAME_MSANGO) {
            ImageLoader2.loadAvatar(context, playerInfo.getAvatar(), ivCharacterAvatar);
            tvCharacterLine2.setText(context.getString(R.string.dota2_id_format, playerInfo.getUid()));
        }

        // Only authStatus 1 gets the verified style; every other value, 0 included, gets the
        // unverified style.
        if (playerInfo.getAuthStatus() == PlayerInfo.AUTH_STATUS_V) {
            tvCharacterV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.character_v, 0, 0, 0);
            tvCharacterV.setTextColor(0xFF5BBBDC);
            tvCharacterV.setText(R.string.character_v);
        } else {
            tvCharacterV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.character_nv, 0, 0, 0);
            tvCharacterV.setTextColor(0xFFFF6060);
            tvCharacterV.setText(R.string.character_nv);
        }

        // A null or empty mark URL hides the image rather than loading nothing into it.
        if (TextUtils.isEmpty(playerInfo.getMarkImgUrl())) {
            ivGame.setVisibility(View.GONE);
        } else {
            ivGame.setVisibility(View.VISIBLE);
            ImageLoader2.loadDefault(context, playerInfo.getMarkImgUrl(), ivGame);
        }

        // ivArrow is bound optionally and may be null; it is shown only for the two game ids that
        // onClick opens.
        if (ivArrow != null) {
            if (playerInfo.getGameId() == PlayerInfo.GAME_LOL || playerInfo.getGameId() == PlayerInfo.GAME_DOTA2) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_character_v)
    void onCharacterVClick() {
        // Verified characters get no popup; the tap does nothing.
        if (playerInfo.getAuthStatus() != PlayerInfo.AUTH_STATUS_V) {
            View popView = LayoutInflater.from(context).inflate(R.layout.layout_character_v_tip, null);
            PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);
            int[] locations = new int[2];
            tvCharacterV.getLocationOnScreen(locations);
            // The popup is placed at the badge's screen x and 25dp above its top edge; for
            // example, a top at y=400px on a density-2 screen puts it at y=350px.
            popupWindow.showAtLocation(tvCharacterV, Gravity.NO_GRAVITY,
                locations[0], locations[1] - DensityUtils.dpToPx(context, 25.0F));

            TextView textView = (TextView) popView.findViewById(R.id.tv_content);

            // For game id 2, tapping the tip opens the STEAM_AUTHENTICATION_URL config value with
            // a null title, so the page's own title is shown, and token type 2.
            if (playerInfo.getGameId() == PlayerInfo.GAME_DOTA2) {
                textView.setText(R.string.character_v_tip_dota2);

                popView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = AppConfig.getString("STEAM_AUTHENTICATION_URL");

                        BrowserTitleActivity.startWithUrl(UiUtils.toActivity(context), null, url, 2);
                    }
                });
            } else {
                textView.setText(R.string.character_v_tip);

                // Other games show a tip that does nothing when tapped.
                popView.setOnClickListener(null);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only ids 7 and 2 have detail screens; taps on rows for other games are ignored.
        if (playerInfo.getGameId() == PlayerInfo.GAME_LOL) {
            Intent intent = LolCharacterActivity.createIntent(context, playerInfo, fromList);
            context.startActivity(intent);
        } else if (playerInfo.getGameId() == PlayerInfo.GAME_DOTA2) {
            Intent intent = Dota2CharacterActivity.createIntent(context, playerInfo, false, fromList);
            context.startActivity(intent);
        }
    }
}
