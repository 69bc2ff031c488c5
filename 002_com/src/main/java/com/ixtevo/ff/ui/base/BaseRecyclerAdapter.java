/*
 * Adapter base for paged lists of CompetitionTeamBeans.Row items, binding each row by passing it
 * to a BasicTeamHolder.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixtevo.ff.data.api.model.CompetitionTeamBeans;

public abstract class BaseRecyclerAdapter extends PageLoaderAdapter<CompetitionTeamBeans.Row> {

    public BaseRecyclerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void bindItemViewHolder(CompetitionTeamBeans.Row item, RecyclerView.ViewHolder holder) {
        ((BasicTeamHolder) holder).setItem(item);
    }
}
