package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans$Row;
import com.ixtevo.ff.main.fragment.CompetitionStatusBinder;
import com.ixtevo.ff.util.ContextUtil;
import com.ixtevo.ff.util.ImageLoader;

/**
 * Row view for one competition; binding happens once in the constructor so rows can be rebound on
 * recycle.
 */
public class MyCompetitionActivity$CompetitionFragment$CompetitionHolder extends RecyclerView$ViewHolder {
    @Bind(R.id.image)
    protected ImageView image;
    @Bind(R.id.competition_status)
    protected AppCompatTextView competitionStatus;
    @Bind(R.id.title)
    protected AppCompatTextView title;
    @Bind(R.id.competition_time)
    protected AppCompatTextView competitionTime;
    final MyCompetitionActivity$CompetitionFragment fragment;

    public MyCompetitionActivity$CompetitionFragment$CompetitionHolder(MyCompetitionActivity$CompetitionFragment fragment,
            View itemView) {
        super(itemView);
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every branch sets visibility explicitly so a recycled view never keeps state from its
     * previous row.
     */
    protected void bindRow(final MyCompetitionBeans$Row row) {
        final Context context = this.title.getContext();
        // The activity is resolved from the view context and handed to the click listener.
        final Activity activity = ContextUtil.getActivity(context);

        this.title.setText(row.getFtitle());

        // Without a start time the line is hidden instead of showing an empty formatted string.
        if (row.getFstarttime() != null) {
            this.competitionTime.setText(context.getString(R.string.competition_time, row.getFstarttime()));
            this.competitionTime.setVisibility(View.VISIBLE);
        } else {
            this.competitionTime.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(context, row.getFlogo(), this.image);
        this.setStatus(row.getFprocessStatus(), this.competitionStatus);

        // A fresh listener each bind ties the click to the current row, not the one first shown in
        // this holder.
        this.itemView.setClickable(true);
        this.itemView.setOnClickListener(new MyCompetitionActivity$CompetitionFragment$CompetitionHolder$CompetitionClickListener(
                this, row, activity));
    }

    protected void setStatus(Integer ffightmatchstatus, AppCompatTextView competitionStatus) {
        // A null status hides the label; any non-null value is passed on to
        // CompetitionStatusBinder.
        if (ffightmatchstatus == null) {
            competitionStatus.setVisibility(View.GONE);
        } else {
            competitionStatus.setVisibility(View.VISIBLE);
            CompetitionStatusBinder.bindStatus(ffightmatchstatus, competitionStatus);
        }
    }
}
