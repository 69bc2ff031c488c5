/*
 * Shows the user's bet history as a paged, swipe-refreshable list. The SwipePageActivity base
 * drives paging through requestPage and createAdapter, and the adapter inflates item_bet rows.
 * Each ViewHolder renders one GuessHistory and uses TeamHelper for up to two GuessItem team
 * blocks. A match status of 3 is treated as finished: the row then shows the final amount and each
 * team's result. Any other status shows the status text and unknown-result icons. Tapping a row
 * opens GambleDetailActivity for the row's match id.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.bet.GuessHistory;
import com.ixtevo.ff.data.api.bet.GuessItem;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

public class MyGambleListActivity extends SwipePageActivity {
    @Override
    public Single<GenericsBeans.PagedResponse<GuessHistory>> requestPage(int page) {
        return WebHelper.getMyGuesses(page);
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new GambleListAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.bet_list_title);

        // swipeContainer is given this activity as its implementation.
        swipeContainer.setImp(this);
    }

    class GambleListAdapter extends PageLoaderAdapter<GuessHistory> {
        public GambleListAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(MyGambleListActivity.this).inflate(R.layout.item_bet, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(GuessHistory item, RecyclerView.ViewHolder holder) {
            // The base binding runs before the row's own fields are filled.
            super.bindViewHolder(item, holder);
            ViewHolder vh = (ViewHolder) holder;
            vh.bind(item);
        }
    }

    /**
     * One bet row. It keeps the bound item in bet so onClick can read its match id, and it builds
     * one TeamHelper per team block once, in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.view_value_background)
        View viewValueBackground;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.layout_team1)
        View layoutTeam1;
        @BindView(R.id.layout_team2)
        View layoutTeam2;
        @BindView(R.id.div_team)
        View divTeam;

        private GuessHistory bet;
        private TeamHelper team1Helper, team2Helper;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The binding has to come before the TeamHelpers are built, because layoutTeam1 and
            // layoutTeam2 are null until it runs.
            ButterKnife.bind(this, itemView);

            team1Helper = new TeamHelper(layoutTeam1);
            team2Helper = new TeamHelper(layoutTeam2);
        }

        public void bind(GuessHistory item) {
            this.bet = item;
            tvTitle.setText(item.getTitle());

            // For a finished match the final lucre picks the background: positive uses the win
            // image, zero uses the fall image with empty text, and negative uses the lose image.
            // Win and lose show the absolute value, so -50 shows "50" and only the background
            // carries the sign.
            if (item.getMatchStatus() == 3) {
                //结束

                if (item.getFinalLucre() > 0) {
                    viewValueBackground.setBackgroundResource(R.drawable.bet_result2_win);
                    tvValue.setText(String.valueOf(Math.abs(item.getFinalLucre())));
                } else if (item.getFinalLucre() == 0) {
                    viewValueBackground.setBackgroundResource(R.drawable.bet_result2_fall);
                    tvValue.setText("");
                } else {
                    viewValueBackground.setBackgroundResource(R.drawable.bet_result2_lose);
                    tvValue.setText(String.valueOf(Math.abs(item.getFinalLucre())));
                }

                // Both branches set the visibility of all three views because holders are reused,
                // so a view hidden for one row must be shown again for another.
                tvStatus.setVisibility(View.GONE);
                viewValueBackground.setVisibility(View.VISIBLE);
                tvValue.setVisibility(View.VISIBLE);
            } else {
                //未结束显示状态
                tvStatus.setText(item.getMatchStatusShow());
                tvStatus.setVisibility(View.VISIBLE);

                viewValueBackground.setVisibility(View.GONE);
                tvValue.setVisibility(View.GONE);
            }

            tvTime.setText(item.getTimeShow());

            // A null or empty item list hides both team blocks and the divider. One item shows
            // only the first block. Two or more items show both blocks, and any items after the
            // second are not shown.
            if (item.getItems() == null || item.getItems().size() == 0) {
                layoutTeam1.setVisibility(View.GONE);
                layoutTeam2.setVisibility(View.GONE);
                divTeam.setVisibility(View.GONE);
            } else if (item.getItems().size() == 1) {
                //\u5355\u573a
                layoutTeam1.setVisibility(View.VISIBLE);
                divTeam.setVisibility(View.GONE);
                layoutTeam2.setVisibility(View.GONE);

                team1Helper.bindTeam(item.getMatchStatus(), item.getItems().get(0));
            } else {
                layoutTeam1.setVisibility(View.VISIBLE);
                divTeam.setVisibility(View.VISIBLE);
                layoutTeam2.setVisibility(View.VISIBLE);

                team1Helper.bindTeam(item.getMatchStatus(), item.getItems().get(0));
                team2Helper.bindTeam(item.getMatchStatus(), item.getItems().get(1));
            }
        }

        @Override
        public void onClick(View v) {
            // bet is set in bind, which runs before a bound row can be clicked.
            Intent intent = GambleDetailActivity.createIntentById(MyGambleListActivity.this, bet.getMatchId());
            startActivity(intent);
        }
    }

    /**
     * Holds the views of one team block, bound by ButterKnife from the layout passed in, and fills
     * them from a GuessItem.
     */
    class TeamHelper {
        @BindView(R.id.iv_result_background)
        ImageView ivResultBackground;
        @BindView(R.id.tv_result)
        TextView tvResult;
        @BindView(R.id.tv_bet_team)
        TextView tvBetTeam;
        @BindView(R.id.tv_bet_odds)
        TextView tvBetOdds;
        @BindView(R.id.tv_bet_result)
        TextView tvBetResult;

        TeamHelper(View view) {
            ButterKnife.bind(this, view);
        }

        void bindTeam(int status, GuessItem item) {
            // Before the match is finished, every team shows the unknown icon and an empty result.
            if (status != 3) {
                ivResultBackground.setImageResource(R.drawable.bet_unknow);
                tvResult.setText("");
            } else {
                ivResultBackground.setImageResource(item.getIsWin() == 0 ?
                        R.drawable.bet_lose_background : R.drawable.bet_win_background);
                // "%+d" always prints a sign, so 30 becomes "+30", -30 becomes "-30" and 0 becomes
                // "+0"; it needs an integral value.
                tvResult.setText(String.format("%+d", item.getLucre()));
                // An isWin of 0 selects the lose image and color_1cccc69; any other value is
                // treated as a win.
                tvResult.setTextColor(ContextCompat.getColor(MyGambleListActivity.this, item.getIsWin() == 0 ?
                        R.color.color_1cccc69 : R.color.font_ff6060));
            }

            // The formatted strings are parsed as HTML, so markup in these resources shows as
            // styling rather than as raw tags.
            tvBetTeam.setText(Html.fromHtml(getString(R.string.bet_list_vote, item.getBetTeam())));
            tvBetOdds.setText(Html.fromHtml(getString(R.string.bet_list_odds, item.getOdds())));
            tvBetResult.setText(Html.fromHtml(getString(R.string.bet_list_value, item.getBetNum())));
        }
    }
}
