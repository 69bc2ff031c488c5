/*
 * A RecyclerView adapter that lists venues, each shown as a name and a logo. The list is owned by
 * the adapter and replaced in place through setNetbars. Every row uses one view type.
 * onCreateViewHolder inflates the row and binds its views, and onBindViewHolder fills them from
 * the entry at that position.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CompetitionRoundNetbarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Never null: it starts empty and is only cleared and refilled, so getItemCount can read its
     * size without a check.
     */
    private List<NetbarBean> netbars;

    public CompetitionRoundNetbarAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.netbars = new ArrayList<>();
    }

    private NetbarBean getNetbar(int position) {
        return netbars.get(position);
    }

    /**
     * Copies the given entries over the old ones; it does not notify the RecyclerView, so the
     * caller must do that. A null list leaves it empty.
     */
    public void setNetbars(List<NetbarBean> netbars) {
        this.netbars.clear();
        if (netbars != null) {
            this.netbars.addAll(netbars);
        }
    }

    @Override
    public int getItemCount() {
        return netbars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns RoundViewHolder.
        RoundViewHolder viewHolder = (RoundViewHolder) holder;
        NetbarBean netbar = getNetbar(position);
        viewHolder.netbarName.setText(netbar.getFname());
        // The logo is loaded by ImageLoader2 with the activity as context, into the holder's icon
        // view.
        ImageLoader2.loadDefault(activity, netbar.getFlogo(), viewHolder.netbarIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_competition_round_netbar, parent, false);
        return new RoundViewHolder(view);
    }

    static class RoundViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.netbar_icon)
        ImageView netbarIcon;
        @BindView(R.id.netbar_name)
        AppCompatTextView netbarName;

        RoundViewHolder(View itemView) {
            super(itemView);
            // Binds the row's icon and name fields from the inflated item view before the adapter
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
