/*
 * Lists collected competitions as rows of a paged RecyclerView. The PageLoaderAdapter base calls
 * createItemViewHolder to inflate item_mycompetition_info into a CompetitionInfoHolder, and
 * onBindViewHolder to fill that holder from one CompetitionInfoListBeans.Row. The holder sets the
 * title, start time, image and status style, and makes the whole row open the competition's detail
 * screen.
 */
package com.ixtevo.ff.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.ui.CompetitionInfoDetailActivity;
import com.ixtevo.ff.ui.CompetitionStatusHelper;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.weaving.EventLog;

public class MyCompetitionInfoAdapter extends PageLoaderAdapter<CompetitionInfoListBeans.Row> {

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_mycompetition_info, parent, false);
    return new CompetitionInfoHolder(view);
  }

  @Override
  protected void bindItemViewHolder(CompetitionInfoListBeans.Row data, RecyclerView.ViewHolder holder) {
    CompetitionInfoHolder vh = (CompetitionInfoHolder) holder;
    vh.bind(data);
  }

  /**
   * Passed to ImageLoader2 on every bind, so each row's image load is tied to this fragment.
   */
  Fragment fragment;

  public MyCompetitionInfoAdapter(Activity activity, Fragment fragment) {
    super(activity);
    this.fragment = fragment;
  }

  public class CompetitionInfoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_competition_info_root)
    protected RelativeLayout itemCompetitionInfoRoot;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.title)
    protected AppCompatTextView title;
    @BindView(R.id.competition_status)
    protected AppCompatTextView competitionStatus;
    @BindView(R.id.competition_time)
    protected AppCompatTextView competitionTime;


    public CompetitionInfoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Holders are reused for different rows, so every view is set on each call, including
     * visibility in both branches of the start-time check.
     */
    protected void bind(CompetitionInfoListBeans.Row row) {
      Context context = title.getContext();
      final Activity activity = UiUtils.toActivity(context);

      title.setText(row.getMatchName());

      // With no start time the time line is hidden rather than formatted with a null argument.
      if (row.getStartTime() != null) {
        competitionTime.setText(context.getString(R.string.competition_time, row.getStartTime()));
        competitionTime.setVisibility(View.VISIBLE);
      } else {
        competitionTime.setVisibility(View.GONE);
      }


      ImageLoader2.loadDefault(fragment, row.getImgUrl(), image);

      CompetitionStatusHelper.setStatusStyle(row.getStatusId(), competitionStatus);

      itemView.setClickable(true);
      // The listener is replaced on each bind so a recycled holder opens the row it now shows;
      // rows without a match id stay clickable but the click does nothing.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        @EventLog(btnName = "赛事活动", btnLocation = "赛事收藏")
        public void onClick(View v) {
          if (row.getMatchId() != null)
            CompetitionInfoDetailActivity.launchFromInfoRow(activity, row.getMatchId(), row);
        }
      });
    }
  }

}
