/*
 * Lists MatchInfo items in a RecyclerView. Each row inflates the match record layout into a
 * Dota2MatchListHolder that holds the click callback, and binding passes the row's item to that
 * holder.
 */
package com.ixtevo.ff.ui.dota2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.dota2.MatchInfo;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

public class RecentMatchesAdapter extends PageLoaderAdapter<MatchInfo> {

  ItemCallback clickListener;

  public RecentMatchesAdapter(Activity activity, ItemCallback clickListener) {
    super(activity);
    this.clickListener = clickListener;
  }

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
    // attachToRoot is false because the RecyclerView attaches each row itself.
    View itemView = inflater.inflate(R.layout.item_dota2_match_record, parent, false);
    return new Dota2MatchListHolder(itemView, clickListener);
  }

  @Override
  protected void bindItemViewHolder(MatchInfo item, RecyclerView.ViewHolder viewHolder) {
    ((Dota2MatchListHolder) viewHolder).setItem(item);
  }

  @Override
  public int getItemCount() {
    // Only data rows are counted, so 5 matches give 5 rows.
    return getDataCount();
  }
}
