/*
 * Shows a list of game characters, either passed in through the intent or, for the user's own
 * list, reloaded from SessionManager. createIntent and onCreate share the "infos" and "mine"
 * extras. When isMine is set, the adapter appends one extra row that opens the bind screen. A
 * successful result from that screen, a session update event and each onResume all reload players
 * and refresh the whole list.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.weaving.EventLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCharacterListActivity extends BaseActivity2 {

    final String tag = SwipePageActivity.class.getSimpleName();

    @BindView(R.id.rv_list)
    protected RecyclerView rvList;
    private boolean isMine = false;
    private ArrayList<PlayerInfo> players;

    /**
     * Packs the list and flag under the keys onCreate reads back; a null infos list comes back as
     * null and gives an empty list.
     */
    public static Intent createIntent(Context context, ArrayList<PlayerInfo> infos, boolean mine) {
        Intent intent = new Intent(context, GameCharacterListActivity.class);
        intent.putParcelableArrayListExtra("infos", infos);
        intent.putExtra("mine", mine);
        return intent;
    }
    @EventLog(btnName = "绑定游戏角色", btnLocation = "我的喵")
    private void startBindGameCharacterActivity() {
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(new Intent(GameCharacterListActivity.this, BindGameCharacterActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the event and onResume paths, this reload does not test isMine; the bind row that
        // starts this request exists only when isMine is set.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            players = SessionManager.getPlayers();
            rvList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_list);
        setTitle(R.string.character_game_character);

        players = getIntent().getParcelableArrayListExtra("infos");
        isMine = getIntent().getBooleanExtra("mine", false);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new CharacterListAdapter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.UpdateBean updateBean) {
        if (!isMine) {
            return;
        }
        players = SessionManager.getPlayers();
        rvList.getAdapter().notifyDataSetChanged();
    }

    class CharacterListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // Example with three players and isMine set: positions 0 to 2 give type 1, and
            // position 3 gives type 2, the bind row.
            return position >= players.size() && isMine ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            // A null list yields no rows, which also keeps getItemViewType and onBindViewHolder
            // from reading a null players. With three players the count is 4 when isMine is set
            // and 3 otherwise.
            return players == null ? 0 : players.size() + (isMine ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns types 1 and 2, so one of the branches below always
            // assigns a holder.
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(GameCharacterListActivity.this);
            // Character Item
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.item_player, parent, false);
                holder = new CharacterItemHolder(view);
            }
            // Bind
            else if (viewType == 2) {
                View view = inflater.inflate(R.layout.item_player_bind, parent, false);
                holder = new BindHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Character Item
            if (holder instanceof CharacterItemHolder) {
                PlayerInfo info = players.get(position);
                ((CharacterItemHolder) holder).bind(info);
            }
        }
    }

    class CharacterItemHolder extends RecyclerView.ViewHolder {
        /**
         * One helper per holder, bound to this item view once and reused for every PlayerInfo
         * bound into the row later.
         */
        private CharacterItemHelper itemHelper = new CharacterItemHelper();

        public CharacterItemHolder(View itemView) {
            super(itemView);
            itemHelper.bindView(GameCharacterListActivity.this, itemView);
        }

        public void bind(PlayerInfo info) {
            // Passes the activity's current isMine flag with each bind.
            itemHelper.bindData(info, isMine);
        }
    }

    class BindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_bind_tip)
        TextView tvBindTip;

        public BindHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, not just the tip text.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
            tvBindTip.setText(R.string.bind_game_character_bind_more);
        }

        @Override
        public void onClick(View view) {
            startBindGameCharacterActivity();
        }
    }

    @Override
    protected void onResume() {
        // Reloaded on every resume, which also covers returning from the bind screen.
        super.onResume();
        if (isMine) {
            players = SessionManager.getPlayers();
            rvList.getAdapter().notifyDataSetChanged();
        }
    }

}
