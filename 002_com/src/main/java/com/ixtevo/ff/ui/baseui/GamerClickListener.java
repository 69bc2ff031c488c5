package com.ixtevo.ff.ui.baseui;

import android.view.View;

/**
 * A tap on a player row opens or closes its detail part (damage, gold, spells, wards) and the
 * arrow above it.
 */
class GamerClickListener implements View.OnClickListener {
    private final GamerHolder holder;

    GamerClickListener(GamerHolder holder, RecordSideLayout parent) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int visibility = holder.layoutDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        holder.layoutDetail.setVisibility(visibility);
        holder.layoutArrow.setVisibility(visibility);
    }
}
