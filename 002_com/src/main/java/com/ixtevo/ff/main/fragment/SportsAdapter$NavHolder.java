package com.ixtevo.ff.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.FragmentActivity;

/**
 * Holder for the navigation row; each entry opens FragmentActivity with a different "type" extra.
 */
class SportsAdapter$NavHolder extends RecyclerView.ViewHolder {

    final SportsAdapter adapter;

    public SportsAdapter$NavHolder(SportsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.layout_competition)
    void onClickCompetition(View view) {
        // The view's own context is used, so no reference to the adapter's activity is needed
        // here.
        Context context = view.getContext();
        Intent intent = new Intent(context, FragmentActivity.class);
        // The "type" values are 2 for competition, 1 for fight and 3 for netbar; FragmentActivity
        // reads this extra.
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    @OnClick(R.id.layout_fight)
    void onClickFight(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @OnClick(R.id.layout_netbar)
    void onClickNetbar(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }
}
