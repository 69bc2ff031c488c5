/*
 * Shows a list of games fetched from the server and lets the user pick one, then relays the game
 * and server chosen on the next screen back to whoever started this one. onCreate attaches
 * GameAdapter, which reads the shared games field that loadGames fills from the asynchronous
 * response. Tapping a row opens GameServerActivity for a result under requestCode. An OK result
 * with that code is passed straight through with setResult and finish. The feedback link stays
 * hidden until a load succeeds.
 */
package com.ixtevo.ff.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.ui.base.DividerItemDecoration;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.NetworkUtils;

import java.util.List;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class GameListActivity extends BaseActivity2 {

    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    private GameAdapter adapter;
    /**
     * Null until a load succeeds; the adapter treats null as an empty list.
     */
    private List<FilterGamesBeans.Datum> games;
    /**
     * Ties GameServerActivity's result back to this screen in onActivityResult, where the
     * parameter of the same name hides this field.
     */
    private final int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);

        rvGame.setLayoutManager(new LinearLayoutManager(this));
        rvGame.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        adapter = new GameAdapter();
        rvGame.setAdapter(adapter);

        // Runs after the adapter is set, because the success callback calls notifyDataSetChanged
        // on it.
        loadGames();

        setTitle(R.string.game_list_title);
        // ORs in the underline flag, keeping the view's existing paint flags.
        tvFeedback.setPaintFlags(tvFeedback.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        layoutFeedback.setVisibility(View.GONE);
    }

    /**
     * Puts the screen into its loading state (list hidden, tip shown) before subscribing. Results
     * are observed on the main thread because both callbacks touch views.
     */
    private void loadGames() {
        rvGame.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.game_list_loading_tip);

        Consumer<FilterGamesBeans.Response> success = new Consumer<FilterGamesBeans.Response>() {
            @Override
            public void accept(FilterGamesBeans.Response response) {
                // Status 0 counts as success. A null response or any other status shows the
                // service-unavailable tip and leaves the list hidden from the loading state.
                if (response != null && response.getStatus() == 0) {
                    // Replaces the list reference outright, which is why notifyDataSetChanged is
                    // the refresh used; a null data list shows zero rows.
                    games = response.getData();
                    adapter.notifyDataSetChanged();
                    rvGame.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    layoutFeedback.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(R.string.tip_service_unavailable);
                }
            }
        };
        Consumer<Object> error = new Consumer<Object>() {
            @Override
            public void accept(Object object) {
                // On a stream error the tip depends on connectivity at that moment: no network
                // gives the check-network tip, otherwise the service-unavailable tip.
                tvTip.setVisibility(View.VISIBLE);
                if (!NetworkUtils.isNetworkAvailable(GameListActivity.this)) {
                    tvTip.setText(R.string.tip_check_network_first);
                } else {
                    tvTip.setText(R.string.tip_service_unavailable);
                }
            }
        };
        WebHelper.getFilterGames()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(success, error);
    }

    @OnClick(R.id.tv_feedback)
    void onFeedbackClick() {
        FeedbackActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this screen's own request is relayed, with the picked game and
        // server in data. A cancelled server pick leaves this list open.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Keeps no copy of games, so it must be notified whenever that field is reassigned.
     */
    private class GameAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return games == null ? 0 : games.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GameHolder gameHolder = (GameHolder) holder;
            gameHolder.bind(games.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes the parent for layout params but attachToRoot false, since the RecyclerView
            // attaches the row itself.
            View view = getLayoutInflater().inflate(R.layout.item_game_list, parent, false);
            return new GameHolder(view);
        }
    }

    /**
     * Binds its views with ButterKnife and is its own click listener. game holds the item bound
     * last, so a recycled row opens whatever it currently shows.
     */
    protected class GameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        private FilterGamesBeans.Datum game;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bindViews() {
            tvTitle.setText(game.getTitle());
            ImageLoader2.loadDefault(GameListActivity.this, game.getLogo(), ivImage);
        }

        public void bind(FilterGamesBeans.Datum game) {
            this.game = game;
            bindViews();
        }

        @Override
        public void onClick(View view) {
            // Hands the bound game to the server picker and waits for its result under
            // requestCode.
            Intent intent = GameServerActivity.createIntent(GameListActivity.this, game);
            startActivityForResult(intent, requestCode);
        }
    }
}
