/*
 * Lets the user pick one server of a previously chosen game and returns the pair to the caller.
 * createIntent packs the game into the intent. onCreate reads it back, finishes at once if it is
 * missing, and otherwise requests the server list by the game's id. ServerAdapter reads the shared
 * servers field that the success callback fills. A row tap returns the game and the server under
 * KEY_GAME and KEY_SERVER with RESULT_OK.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.base.DividerItemDecoration;
import com.ixtevo.ff.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class GameServerActivity extends BaseActivity2 {

    /**
     * These keys serve both the incoming game extra and the returned result.
     */
    public static final String KEY_GAME = "game";
    public static final String KEY_SERVER = "server";
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.rv_server)
    RecyclerView rvSever;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private GameServerActivity.ServerAdapter adapter;

    private FilterGamesBeans.Datum game;
    private List<GameServerBean> servers;

    public static Intent createIntent(Context context, FilterGamesBeans.Datum game) {
        Intent intent = new Intent(context, GameServerActivity.class);
        intent.putExtra(KEY_GAME, game);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The literal key equals KEY_GAME. Returning before setContentView means the layout and
        // list are never set up when the game is absent.
        game = (FilterGamesBeans.Datum) getIntent().getSerializableExtra("game");
        if (game == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_game_server);

        rvSever.setLayoutManager(new LinearLayoutManager(this));
        rvSever.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        adapter = new GameServerActivity.ServerAdapter();
        rvSever.setAdapter(adapter);

        setTitle(R.string.game_server_title);
        tvGame.setText(game.getTitle());

        loadServers(game.getGameId());
    }

    /**
     * Enters the loading state and requests servers for one game, sending the id as the game_ids
     * parameter. Results are observed on the main thread since both callbacks update views.
     */
    private void loadServers(long gameId) {
        rvSever.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.game_server_loading_tip);

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("game_ids", gameId);

        Consumer<GenericsBeans.BaseResponse<ArrayList<GameServerBean>>> success = new Consumer<GenericsBeans.BaseResponse<ArrayList<GameServerBean>>>() {
            @Override
            public void accept(GenericsBeans.BaseResponse<ArrayList<GameServerBean>> response) {
                // Status 0 counts as success. A null response or any other status shows the
                // empty-servers tip and leaves the list hidden from the loading state.
                if (response != null && response.getStatus() == 0) {
                    // A null data list makes getItemCount return 0, so the list becomes visible
                    // but empty.
                    servers = response.getData();
                    adapter.notifyDataSetChanged();
                    rvSever.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(R.string.game_server_empty_tip);
                }
            }
        };
        Consumer<Object> error = new Consumer<Object>() {
            @Override
            public void accept(Object object) {
                // Picks the check-network or the service-unavailable tip from connectivity at the
                // moment of the error.
                tvTip.setVisibility(View.VISIBLE);
                if (!NetworkUtils.isNetworkAvailable(GameServerActivity.this)) {
                    tvTip.setText(R.string.tip_check_network_first);
                } else {
                    tvTip.setText(R.string.tip_service_unavailable);
                }
            }
        };
        WebHelper.getGameServerList(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(success, error);
    }

    /**
     * Keeps no copy of servers; notifyDataSetChanged after each reassignment is what refreshes it.
     */
    private class ServerAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return servers == null ? 0 : servers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GameServerActivity.ServerHolder serverHolder = (GameServerActivity.ServerHolder) holder;
            serverHolder.bind(servers.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_game_server, parent, false);
            return new GameServerActivity.ServerHolder(view);
        }
    }

    protected class ServerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;

        /**
         * Set on every bind, so a recycled row returns the server it currently shows.
         */
        private GameServerBean server;

        public ServerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bindViews() {
            tvTitle.setText(server.getTitle());
        }

        public void bind(GameServerBean server) {
            this.server = server;
            bindViews();
        }

        @Override
        public void onClick(View view) {
            // Carries both the game this screen was opened with and the tapped server.
            // GameListActivity relays this intent unchanged to its own caller.
            Intent extra = new Intent();
            extra.putExtra(KEY_GAME, game);
            extra.putExtra(KEY_SERVER, server);
            setResult(RESULT_OK, extra);
            finish();
        }
    }
}
