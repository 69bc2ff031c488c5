/*
 * Shows battle records in a paged list. The base page-loader adapter asks this subclass to inflate
 * an item_game_record row wrapped in a LolMatchHolder, then to bind each Battle to that holder.
 * The click callback given to the constructor is passed to every holder it creates.
 */
package com.ixtevo.ff.ui.lol;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

/**
 * 战绩RecycleViewAdapter
 */

class BattleRecordAdapter extends PageLoaderAdapter<BattleDetailBeans.Battle> {

  ItemCallback listener;

  public BattleRecordAdapter(Activity activity , ItemCallback listener) {
    super(activity);
    this.listener = listener;
  }

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_game_record, parent, false);
    return new LolMatchHolder(view , listener);
  }

  @Override
  protected void bindItemViewHolder(BattleDetailBeans.Battle item, RecyclerView.ViewHolder vh) {
    ((LolMatchHolder) vh).setItem(item);
  }
}
