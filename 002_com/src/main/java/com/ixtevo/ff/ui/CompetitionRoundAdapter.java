/*
 * Shows a list of competition rounds in a RecyclerView, one row per round. Each row has a text
 * summary, a horizontal nested list of netbars and a sign-up status image. Callers hand the rounds
 * to setItems, which copies them into the adapter's own list. onCreateViewHolder inflates a row,
 * and its holder builds the nested netbar adapter once. onBindViewHolder then refills that nested
 * adapter and the other views for each position.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.ui.baseui.WrappingLinearLayoutManager;
import com.ixtevo.ff.util.Defaults;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.ixtevo.ff.ui
 * @Description: 赛事场次报名适配器
 */
public class CompetitionRoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * This list belongs to the adapter and is never null, because setItems replaces its contents
     * in place. That lets getItemCount work before any data arrives.
     */
    private List<CompetitionRoundBeans.Doc> items;
    final Activity activity;

    public CompetitionRoundAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        items = new ArrayList<>();
    }

    private CompetitionRoundBeans.Doc getItem(int position) {
        return items.get(position);
    }

    /**
     * Clears first and then copies, so a null argument leaves the adapter empty. No notify call is
     * made here, so the caller has to trigger a refresh afterwards.
     */
    public void setItems(List<CompetitionRoundBeans.Doc> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RoundViewHolder instances.
        CompetitionRoundAdapter.RoundViewHolder holder1 = (CompetitionRoundAdapter.RoundViewHolder) holder;

        CompetitionRoundBeans.Doc round = getItem(position);
        // A missing match order is shown as 1, and missing start time or address go through
        // stringOrEmpty before formatting.
        holder1.roundInfo.setText(activity.getResources().getString(R.string.competition_round,
                Defaults.intOrDefault(round.getMatchOrder(), 1), Defaults.stringOrEmpty(round.getStartTime()),
                Defaults.stringOrEmpty(round.getAddress())));

        // The nested adapter is reused when a holder moves to another position. It must therefore
        // get this round's netbars and be notified on every bind, or it would keep showing the
        // previous round's netbars.
        holder1.netbarAdapter.setNetbars(round.getInfo());

        holder1.netbarAdapter.notifyDataSetChanged();

        // 1: signing up, 4: signed up, anything else: sign-up finished
        switch (Defaults.intOrZero(round.getProcessStatus())){
            case 1:
                holder1.signStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.round_signing));
                break;
            case 4:
                holder1.signStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.round_signed));
                break;
            default:
                holder1.signStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.round_sign_finish));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new CompetitionRoundAdapter.RoundViewHolder(inflater.inflate(R.layout.item_competition_round, parent, false));
    }

    class RoundViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.round_info)
        AppCompatTextView roundInfo;

        @BindView(R.id.recycler_view_netbar)
        RecyclerView recyclerViewNetbar;

        @BindView(R.id.sign_status)
        ImageView signStatus;

        CompetitionRoundNetbarAdapter netbarAdapter;

        RoundViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each row gets its own horizontal layout manager and netbar adapter. They are created
            // once here rather than on every bind.
            LinearLayoutManager layoutManager = new WrappingLinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewNetbar.setLayoutManager(layoutManager);

            netbarAdapter = new CompetitionRoundNetbarAdapter(activity);
            recyclerViewNetbar.setAdapter(netbarAdapter);
        }
    }
}
