/*
 * Renders each competition row of a paged list as a card and opens a detail screen when the card
 * is tapped. The page loader base class creates holders through onCreateHolder and hands each row
 * to bindRow, which passes it to the holder. The holder fills the title, an optional time line,
 * the cover image and the status badge. Its click handler copies the row's fields into intent
 * extras, so the detail screen gets them without another lookup.
 */
package com.ixtevo.ff.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.ContextUtil;
import com.ixtevo.ff.util.ImageLoader;
import com.ixtevo.ff.util.StatisticsUtil;

public class CompetitionInfoAdapter extends PageLoaderAdapter<CompetitionInfoListBeans.Row> {


    public CompetitionInfoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to the RecyclerView.
        return new CompetitionInfoHolder(
                inflater.inflate(R.layout.item_competition_info, parent, false));
    }

    /**
     * The cast holds because onCreateHolder is the only place holders are created, and it always
     * builds a CompetitionInfoHolder.
     */
    @Override
    protected void bindRow(CompetitionInfoListBeans.Row row, RecyclerView.ViewHolder holder) {
        ((CompetitionInfoHolder) holder).bindRow(row);
    }

    /**
     * Its view fields start null and are filled by the generated view binder when the constructor
     * calls ButterKnife.bind.
     */
    public static class CompetitionInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_competition_info_root)
        protected RelativeLayout itemCompetitionInfoRoot;
        @Bind(R.id.image)
        protected ImageView image;
        @Bind(R.id.competition_status)
        protected AppCompatTextView competitionStatus;
        @Bind(R.id.title)
        protected AppCompatTextView title;
        @Bind(R.id.competition_time)
        protected AppCompatTextView competitionTime;

        public CompetitionInfoHolder(View itemView) {
            super(itemView);
            // This must run before bindRow, since bindRow reads every bound field.
            ButterKnife.bind(this, itemView);
        }

        protected void bindRow(CompetitionInfoListBeans.Row row) {
            // The context comes from a bound view, and the activity derived from it is captured by
            // the click lambda to launch the detail screen.
            Context context = title.getContext();
            Activity activity = ContextUtil.getActivity(context);

            title.setText(row.getMatchName());
            // Holders are recycled, so each branch sets visibility explicitly; otherwise a row
            // with no start time could show a previous row's time.
            if (row.getStartTime() != null) {
                // match type 3 is an activity rather than a competition
                if (row.getMatchType() == 3) {
                    competitionTime.setText(context.getString(R.string.activity_time, row.getStartTime()));
                } else {
                    competitionTime.setText(context.getString(R.string.competition_time, row.getStartTime()));
                }
                competitionTime.setVisibility(View.VISIBLE);
            } else {
                competitionTime.setVisibility(View.GONE);
            }
            // match_loading is the placeholder drawable passed to the loader along with the row's
            // image URL.
            ImageLoader.load(context, row.getImgUrl(), R.drawable.match_loading, image);

            CompetitionStatusBinder.bind(row.getStatusId(),
                    StatisticsUtil.getStatusType(row.getMatchType()), competitionStatus);
            // The listener is replaced on every bind, so a recycled card opens the row it
            // currently shows rather than an earlier one.
            itemView.setClickable(true);
            itemView.setOnClickListener((view) -> {
                Intent intent = new Intent(activity, CompetitionInfoDetailActivity.class);
                // The extra keys are plain strings, and the receiving screen must read them under
                // exactly these names.
                intent.putExtra("matchId", row.get_id());
                intent.putExtra("matchImgUrl", row.getImgUrl());
                intent.putExtra("matchName", row.getMatchName());
                intent.putExtra("matchType", row.getMatchType());
                intent.putExtra("startTime", row.getStartTime());
                intent.putExtra("endTime", row.getEndTime());
                intent.putExtra("remarks", row.getRemarks());
                intent.putExtra("statusId", row.getStatusId());
                activity.startActivity(intent);
            });
        }
    }
}
