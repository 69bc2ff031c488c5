/*
 * Renders report rows in a paged RecyclerView list. onCreateViewHolder inflates
 * item_competition_report into a holder, and onBindViewHolder fills that holder from one
 * CompetitionReportListBeans.Row: logo image, title, subtitle, update time and view count.
 */
package com.ixtevo.ff.main.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionReportListBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.ImageLoader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import butterknife.ButterKnife;

public class CompetitionReportAdapter extends PageLoaderAdapter<CompetitionReportListBeans.Row> {

    public CompetitionReportAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CompetitionReportAdapter.CompetitionReportHolder(this, inflater.inflate(R.layout.item_competition_report, parent, false));
    }

    @Override
    protected void onBindViewHolder(CompetitionReportListBeans.Row row, RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder only returns CompetitionReportHolder
        // instances.
        CompetitionReportAdapter.CompetitionReportHolder reportHolder = (CompetitionReportAdapter.CompetitionReportHolder) holder;
        ImageLoader.load(activity, row.getFlogo(), reportHolder.image);
        reportHolder.tvTitle.setText(row.getFtitle());
        reportHolder.tvDes.setText(row.getFsubtitle());
        reportHolder.tvTime.setText(row.getFupdatetime());
        reportHolder.tvPv.setText(row.getFviewcount());
        // A new listener is set on every bind, so a recycled row view always refers to the row it
        // currently shows.
        reportHolder.itemView.setOnClickListener(new ReportItemClickListener(this, row));
    }

    static class CompetitionReportHolder extends RecyclerView.ViewHolder {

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

        CompetitionReportHolder(CompetitionReportAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Binding runs once per holder, after super(itemView), so a recycled holder reuses these
            // view references for every row it shows.
            ButterKnife.bind(this, itemView);
        }
    }
}
