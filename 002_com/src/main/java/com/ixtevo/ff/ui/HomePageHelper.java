/*
 * Fills a player header with avatar, nickname and a second text line from a PlayerInfo, and picks
 * which statistics panel to show from the game id. bindView must run first, because it finds the
 * host activity, binds the views and attaches both statistics helpers. In the GAME_LOL branch a
 * rank request is also sent. Its response fills playerData, which feeds the LoL statistics panel
 * and decides whether the trophy button appears and which page it opens. playerInfo and playerData
 * are shared between showPlayerInfo, the network callbacks and the click handler.
 */
package com.ixtevo.ff.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.ui.dota2.BaseStatisticsHelper;
import com.ixtevo.ff.ui.lol.LolStatisticsHelper;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class HomePageHelper {

    @BindView(R.id.iv_game_avatar)
    ImageView ivGameAvatar;
    @BindView(R.id.tv_game_nickname)
    TextView tvGameNickname;
    @BindView(R.id.tv_game_line2)
    TextView tvGameLine2;
    @BindView(R.id.layout_lol_statistics)
    View layoutLolStatistics;
    @BindView(R.id.layout_statistics)
    View layoutStatistics;
    @BindView(R.id.ib_trophy)
    ImageButton ibTrophy;

    /**
     * Both helpers are attached to their sub-layouts in bindView. After showPlayerInfo at most one
     * of their panels is visible.
     */
    private BaseStatisticsHelper baseStatisticsHelper = new BaseStatisticsHelper();
    private LolStatisticsHelper lolStatisticsHelper = new LolStatisticsHelper();

    private PlayerInfo playerInfo;

    /**
     * Rank data from the last status-0 response. Each showPlayerInfo call resets it to null, and
     * onTrophyClick reads it.
     */
    private PlayerBeans.Data playerData;

    /**
     * Used for strings, image loading and tying requests to the activity lifecycle. The cast in
     * bindView throws ClassCastException if the view's context does not resolve to an
     * RxAppCompatActivity.
     */
    private RxAppCompatActivity activity;

    public void bindView(View view) {
        activity = (RxAppCompatActivity) UiUtils.toActivity(view.getContext());
        // Binding comes before the helpers are attached, since layoutLolStatistics and
        // layoutStatistics stay null until this call.
        ButterKnife.bind(this, view);

        lolStatisticsHelper.bindView(layoutLolStatistics);
        baseStatisticsHelper.bind(layoutStatistics,activity);
        baseStatisticsHelper.setGameIconVisibility(View.VISIBLE);
    }

    /**
     * A null info only clears the field, so the views keep whatever they showed before.
     */
    public void showPlayerInfo(PlayerInfo info) {
        this.playerInfo = info;
        if (this.playerInfo != null) {
            // The previous player's rank data is dropped and the trophy hidden. Only a later rank
            // response with a non-empty url can show the trophy again.
            playerData = null;
            ibTrophy.setVisibility(View.GONE);
            tvGameNickname.setText(info.getName());
            if (playerInfo.getGameId() == PlayerInfo.GAME_LOL) {
                layoutLolStatistics.setVisibility(View.VISIBLE);
                layoutStatistics.setVisibility(View.GONE);
                LolHelper.loadUserAvatar(activity, info.getIconId(), ivGameAvatar);
                tvGameLine2.setText(activity.getString(R.string.level_server_format, info.getLevel(), info.getServerName()));

                // This branch does not fill the statistics panel directly; the rank callbacks do,
                // once the request ends.
                loadRankData(info.getUid(),info.getAreaId());
            } else if (info.getGameId() == PlayerInfo.GAME_DOTA2) {
                layoutLolStatistics.setVisibility(View.GONE);
                layoutStatistics.setVisibility(View.VISIBLE);
                ImageLoader2.loadAvatar(activity, info.getAvatar(), ivGameAvatar);
                tvGameLine2.setText(activity.getString(R.string.dota2_id_format, info.getUid()));
                baseStatisticsHelper.bindPlayerInfo(info);
            } else {
                layoutLolStatistics.setVisibility(View.GONE);
                layoutStatistics.setVisibility(View.GONE);
                ImageLoader2.loadAvatar(activity, info.getAvatar(), ivGameAvatar);
                tvGameLine2.setText(activity.getString(R.string.dota2_id_format, info.getUid()));
            }
        }
    }

    /**
     * Sends uid as "qquin" and areaId as "areaid". Both callbacks end by calling showStatistics,
     * so the panel is filled whether the request succeeds, returns a nonzero status or fails.
     */
    private void loadRankData(String uid, int areaId) {
        Consumer<PlayerBeans.Response> responseObserver = new Consumer<PlayerBeans.Response>() {
            @Override
            public void accept(PlayerBeans.Response response) throws Exception {
                // Only status 0 updates playerData. With any other status, playerData keeps its
                // current value and the trophy stays hidden.
                if(response.getStatus() == 0){
                    playerData = response.getData();
                    // A null or empty rank page url leaves the trophy gone, which matches the
                    // check in onTrophyClick.
                    if (!TextUtils.isEmpty(response.getData().getRankPageUrl())) {
                        ibTrophy.setVisibility(View.VISIBLE);
                    }
                }
                lolStatisticsHelper.showStatistics(playerInfo,playerData);
            }
        };

        Consumer errorHandler = new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                lolStatisticsHelper.showStatistics(playerInfo,playerData);
            }
        };

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("qquin", uid);
        builder.put("areaid", areaId);
        // Callbacks run on the main thread because they touch views. The subscription is disposed
        // when the activity is destroyed, so no callback runs after that.
        WebHelper.getPlayerRoleView(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(responseObserver,errorHandler);
    }

    /**
     * Opens the rank page only when rank data with a non-empty url is present. Otherwise the click
     * does nothing.
     */
    @OnClick(R.id.ib_trophy)
    void onTrophyClick(View v){
        if (playerData != null && !TextUtils.isEmpty(playerData.getRankPageUrl())) {
            BrowserTitleActivity.start(activity,"",playerData.getRankPageUrl(),2);
        }
    }
}
