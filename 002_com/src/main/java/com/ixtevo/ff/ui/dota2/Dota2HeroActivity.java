/*
 * Shows one hero's statistics for an account above a paged list of that account's matches. The
 * intent extras give the account, the hero id and the title. onCreate starts a one-off statistics
 * request, and match pages come through loadPage. The adapter puts a header at position 0, the
 * matches after it and a footer last. The header reads the shared statistics field, which stays
 * null until the request succeeds; success then triggers a full adapter refresh. Tapping a match
 * opens the match detail screen for the same account.
 */
package com.ixtevo.ff.ui.dota2;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.dota2.Dota2Statistics;
import com.ixtevo.ff.data.api.dota2.MatchInfo;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.SwipePageActivity;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class Dota2HeroActivity extends SwipePageActivity {

  public static Intent createIntent(Context context, String account, int heroId, String heroName) {
    Intent intent = new Intent(context, Dota2HeroActivity.class);
    intent.putExtra("account", account);
    intent.putExtra("hero_id", heroId);
    intent.putExtra("hero_name", heroName);
    return intent;
  }

  class HeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_times_value)
    TextView tvTimesValue;
    @BindView(R.id.tv_win_value)
    TextView tvWinValue;
    @BindView(R.id.tv_win_ladder_value)
    TextView tvWinKadderValue;

    public HeaderHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Shows dashes while statistics is null, which covers both the time before the reply and a
     * failed request; otherwise it fills the match count, win rate and ranked win rate.
     */
    public void bindStatistics() {
      if (statistics == null) {
        tvTimesValue.setText("- -");
        tvWinValue.setText("- -");
        tvWinKadderValue.setText("- -");
      } else {
        tvTimesValue.setText(String.valueOf(statistics.getMatchNum()));
        tvWinValue.setText(statistics.getWinRate());
        tvWinKadderValue.setText(statistics.getRankWinRate());
      }
    }
  }

  class HeroMatchAdapter extends PageLoaderAdapter {

    public HeroMatchAdapter(Activity activity) {
      super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
      View v =
          LayoutInflater.from(Dota2HeroActivity.this)
              .inflate(R.layout.item_dota2_match_record, parent, false);
      return new Dota2MatchListHolder(v, matchClickListener);
    }

    // Shift by one to skip the header row.
    protected MatchInfo getMatchItem(int pos) {
      return (MatchInfo) super.getItem2(pos - 1);
    }

    @Override
    public int getItemCount() {
      // One extra slot is for the header and one for the footer, so 3 matches give 5 positions.
      return getDataCount() + 2;
    }

    @Override
    protected void bindItemViewHolder(Object item, RecyclerView.ViewHolder holder) {
      bindMatch((MatchInfo) item, holder);
    }

    protected void bindMatch(MatchInfo item, RecyclerView.ViewHolder holder) {
      ((Dota2MatchListHolder) holder).setItem(item);
    }

    // Position 0 is the statistics header, the last position is the footer.
    @Override
    public int getItemViewType(int position) {
      // With 3 matches, position 0 gives 1 (header), positions 1 to 3 give 0 (match) and position
      // 4 gives -1 (footer).
      if (position < getDataCount() + 1) {
        if (position == 0) {
          return 1;
        }
        return 0;
      }
      return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Only the header type is built here; the match and footer types fall through to the base
      // adapter.
      if (viewType == 1) {
        View v =
            LayoutInflater.from(Dota2HeroActivity.this)
                .inflate(R.layout.layout_dota2_hero_header, parent, false);
        return new HeaderHolder(v);
      }
      return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The header has no data item, so it is bound from the statistics field and kept away from
      // the base binding path.
      if (getItemViewType(position) == 1) {
        ((HeaderHolder) holder).bindStatistics();
        return;
      }
      super.onBindViewHolder(holder, position);
    }

    @Override
    protected Object getItem2(int pos) {
      return getMatchItem(pos);
    }
  }

  private String account;
  private int heroId;
  private List<Integer> heroIds;
  /**
   * Null until loadStatistics succeeds; read by HeaderHolder.bindStatistics.
   */
  private Dota2Statistics statistics;

  /**
   * Given to every match row holder; opens the match detail for the tapped match with the same
   * account.
   */
  ItemCallback<MatchInfo> matchClickListener =
      new ItemCallback<MatchInfo>() {
        @Override
        public void accept(MatchInfo matchInfo) {
          Intent intent =
              Dota2MatchActivity.createIntent(Dota2HeroActivity.this, account, matchInfo.getMatchId());
          startActivity(intent);
        }
      };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getIntent().getStringExtra("hero_name"));
    account = getIntent().getStringExtra("account");
    // Falls back to 0 when the extra is absent.
    heroId = getIntent().getIntExtra("hero_id", 0);
    // A one-element list holding this hero's id, sent with every page request.
    heroIds =
        new ArrayList<Integer>() {
          {
            add(heroId);
          }
        };
    swipeContainer.setImp(this);
    swipeContainer.setBackgroundResource(R.color.bg_white);

    loadStatistics();
  }

  private void loadStatistics() {
    Consumer<GenericsBeans.BaseResponse<Dota2Statistics>> observer =
        new Consumer<GenericsBeans.BaseResponse<Dota2Statistics>>() {
          @Override
          public void accept(GenericsBeans.BaseResponse<Dota2Statistics> dota2StatisticsBaseResponse) {
            // Status 0 with data is the only case that updates the header; any other reply leaves
            // the dashes.
            if (dota2StatisticsBaseResponse.getStatus() == 0
                && dota2StatisticsBaseResponse.getData() != null) {
              statistics = dota2StatisticsBaseResponse.getData();
              // Refreshes the whole list so the header row is bound again with the new statistics.
              swipeContainer.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
          }
        };

    // Results arrive on the main thread because the callback touches views, and the subscription
    // ends at DESTROY. Errors go to an empty consumer, so a failed request changes nothing on
    // screen.
    WebHelper.getHeroStatistics(account, heroId)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer, Functions.emptyConsumer());
  }

  @Override
  public Single<GenericsBeans.PagedResponse<MatchInfo>> loadPage(int page) {
    return WebHelper.getMatchList(account, heroIds, page);
  }

  @Override
  public PageLoaderAdapter createAdapter() {
    return new HeroMatchAdapter(this);
  }
}
