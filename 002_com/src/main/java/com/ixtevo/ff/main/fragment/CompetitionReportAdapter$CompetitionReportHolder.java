/*
 * Holds the views of one report row, which ButterKnife binds in the constructor, and keeps a
 * reference to the adapter that created it.
 */
package com.ixtevo.ff.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;

class CompetitionReportAdapter$CompetitionReportHolder extends RecyclerView.ViewHolder {

    final CompetitionReportAdapter adapter;

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_pv)
    TextView tvPv;
    @Bind(R.id.tv_uv)
    TextView tvUv;

    CompetitionReportAdapter$CompetitionReportHolder(CompetitionReportAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding runs once per holder, after super(itemView), so a recycled holder reuses these
        // view references for every row it shows.
        ButterKnife.bind(this, itemView);
    }
}
