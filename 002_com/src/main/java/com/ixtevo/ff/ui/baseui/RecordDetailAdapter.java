/*
 * Adapter that inflates item_record_gamer rows, each a GamerHolder tied to the owning
 * RecordSideLayout, and fills them from that layout's gamerRecords list.
 */
package com.ixtevo.ff.ui.baseui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;

/**
 * The player rows of one side, read from the side layout's gamerRecords at bind time.
 */
class RecordDetailAdapter extends RecyclerView.Adapter<GamerHolder> {
    private final RecordSideLayout parent;

    RecordDetailAdapter(RecordSideLayout parent) {
        this.parent = parent;
    }

    @Override
    public GamerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record_gamer, viewGroup, false);
        return new GamerHolder(parent, view);
    }

    @Override
    public void onBindViewHolder(GamerHolder holder, int position) {
        // Reads the list on every bind, so after gamerRecords is replaced the adapter has to be
        // notified before rows show it.
        holder.bindRecord(parent.gamerRecords.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return parent.gamerRecords == null ? 0 : parent.gamerRecords.size();
    }
}
