/*
 * Holds one row of the best-position list. The constructor binds its three text views, and
 * bindItem writes a PositionItem's title, its use count through the character_times string, and
 * its win rate with one decimal and a percent sign.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;

class CharacterPageActivity$PositionHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_times)
    TextView tvTimes;

    @Bind(R.id.tv_tier)
    TextView tvTier;

    final CharacterPageActivity activity;

    public CharacterPageActivity$PositionHolder(CharacterPageActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(int position, PositionItem item) {
        tvTitle.setText(item.title);
        tvTimes.setText(activity.getString(R.string.character_times, item.times));
        tvTier.setText(String.format("%.1f%%", item.winRate));
        // Odd rows get item2 and even rows white, so the stripes follow the adapter position: row
        // 0 white, row 1 item2, row 2 white.
        itemView.setBackgroundResource(position % 2 == 1 ? R.color.item2 : android.R.color.white);
    }
}
