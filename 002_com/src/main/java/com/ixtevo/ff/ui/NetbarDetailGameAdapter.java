/*
 * Recycler adapter that shows one game logo per row. Each row inflates the game item layout, its
 * holder binds the icon view, and binding a position loads that game's logo address into the icon
 * through the shared image loader, with the activity as context.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarInfoDetailBeans;
import com.ixtevo.ff.util.ImageLoader2;

import java.util.List;

/**
 * 会员game适配器
 *
 */
public class NetbarDetailGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<NetbarInfoDetailBeans.Game> games;

    private NetbarInfoDetailBeans.Game getGame(int position) {
        // Throws IndexOutOfBoundsException outside 0..size-1; the recycler only asks for positions
        // below getItemCount.
        return games.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no holder is created or bound.
        return games == null ? 0 : games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_netbar_detail_game, parent, false);
        return new MemberViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MemberViewHolder viewHolder = (MemberViewHolder) holder;
        NetbarInfoDetailBeans.Game game = getGame(position);
        ImageLoader2.loadDefault(activity, game.getFlogo(), viewHolder.memberIcon);
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.member_icon) ImageView memberIcon;


        MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
