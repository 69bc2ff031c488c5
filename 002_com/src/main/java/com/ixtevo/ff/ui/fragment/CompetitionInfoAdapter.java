/*
 * Feeds competition and activity rows into a paged RecyclerView list. The adapter inflates one
 * item layout per holder. Each holder sizes its banner image from the screen width once, when it
 * is created. On every bind it fills the title, start time, image and status from a row and sets a
 * click that opens that row. The holder is an inner class, so it reads the activity and fragment
 * from its enclosing adapter.
 */
package com.ixtevo.ff.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.ui.CompetitionStatusHelper;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.weaving.EventLog;

public class CompetitionInfoAdapter extends PageLoaderAdapter<CompetitionInfoListBeans.Row> {
    /**
     * Kept so that image loading in each holder gets the fragment that owns the list, while the
     * activity comes from the parent adapter.
     */
    final Fragment fragment;

    public CompetitionInfoAdapter(Activity activity, Fragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so RecyclerView can attach the item itself; the parent
        // is still passed so that the layout params of the item root are resolved.
        return new CompetitionInfoHolder(this.inflater.inflate(R.layout.item_competition_info, parent, false));
    }

    @Override
    protected void bindItemViewHolder(CompetitionInfoListBeans.Row item, RecyclerView.ViewHolder viewHolder) {
        ((CompetitionInfoHolder) viewHolder).bind(item);
    }

    public class CompetitionInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.competition_status)
        protected AppCompatTextView competitionStatus;
        @BindView(R.id.competition_time)
        protected AppCompatTextView competitionTime;
        @BindView(R.id.image)
        protected ImageView image;
        @BindView(R.id.item_competition_info_root)
        protected RelativeLayout itemCompetitionInfoRoot;
        @BindView(R.id.title)
        protected AppCompatTextView title;

        public CompetitionInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            DisplayMetrics dm = new DisplayMetrics();
            CompetitionInfoAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Image height follows the screen width minus the side margins, at a fixed aspect ratio.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.image.getLayoutParams();
            // With a 1080 px wide screen and 10 dp equal to 30 px, the height is (1080 - 60) /
            // 2.34, about 435.9, truncated to 435 px.
            lp.height = (int) ((dm.widthPixels - DensityUtils.dpToPx(CompetitionInfoAdapter.this.activity, 10.0f) * 2) / 2.34);
            this.image.setLayoutParams(lp);
        }

        protected void bind(final CompetitionInfoListBeans.Row row) {
            this.title.setText(row.getMatchName());
            // Holders are reused across rows, so the time view is shown or hidden on every bind
            // rather than left as a previous row set it.
            if (row.getStartTime() != null) {
                // Match type 3 uses the activity wording and other types the competition wording.
                // A null match type counts as 0 here, giving the competition wording.
                if (Defaults.intOrZero(row.getMatchType()) == 3) {
                    this.competitionTime.setText(CompetitionInfoAdapter.this.activity.getString(R.string.activity_time, row.getStartTime()));
                } else {
                    this.competitionTime.setText(CompetitionInfoAdapter.this.activity.getString(R.string.competition_time, row.getStartTime()));
                }
                // 0 is View.VISIBLE and 8 below is View.GONE, so a row without a start time takes
                // no space for the time line.
                this.competitionTime.setVisibility(0);
            } else {
                this.competitionTime.setVisibility(8);
            }
            ImageLoader2.loadWithPlaceholder(CompetitionInfoAdapter.this.fragment, row.getImgUrl(), R.drawable.match_loading, this.image);
            CompetitionStatusHelper.setStatusText(row.getStatusId(), Defaults.intOrZero(row.getMatchType()), this.competitionStatus);
            this.itemView.setClickable(true);
            // A new listener is set on each bind, so a recycled holder always opens the row it
            // currently shows, captured through the final parameter.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @EventLog(btnName = "赛事活动", btnLocation = "官方赛事")
                public void onClick(View view) {
                    CompetitionStatusHelper.openCompetition(CompetitionInfoAdapter.this.activity, row);
                }
            });
        }
    }
}
