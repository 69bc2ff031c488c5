/*
 * Lists the heroes an account has played as a three-column grid of cells, paged through loadPage
 * with the account's uid. onCreate reads the uid and calls setupGrid, which creates the grid
 * layout manager. createAdapter reads that layout manager to attach a span lookup, so it must run
 * after setupGrid. Hero cells take one column and the footer takes the full row. Tapping a cell
 * opens the hero screen for that hero and account.
 */
package com.ixtevo.ff.ui.dota2;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.dota2.Dota2Helper;
import com.ixtevo.ff.data.api.dota2.HeroInfo;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.SwipePageActivity;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

public class Dota2HeroListActivity extends SwipePageActivity {
  class HeroListAdapter extends PageLoaderAdapter<HeroInfo> {

    public HeroListAdapter(Activity activity) {
      super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
      return new HeroUsedHolder(inflater.inflate(R.layout.item_dota2_hero_used, parent, false));
    }

    @Override
    protected void bindItemViewHolder(HeroInfo item, RecyclerView.ViewHolder holder) {
      ((HeroUsedHolder)holder).setItem(item);
    }

    /** A hero takes one column; the loading footer takes the whole row. */
    int getSpanSize(int position, int spanCount) {
      // With the grid's 3 columns, a hero cell (type 0) returns 1 and any other row returns 3,
      // filling the whole line.
      return getItemViewType(position) == 0 ? 1 : spanCount;
    }
  }

  class HeroUsedHolder extends BaseViewHolder<HeroInfo> implements View.OnClickListener {
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.mmr)
    TextView mmr;
    @BindView(R.id.win_rate)
    TextView winRate;
    @BindView(R.id.hero_name)
    TextView heroName;
    @BindView(R.id.hero_image)
    ImageView heroImage;
    @BindView(R.id.layout_mmr)
    LinearLayout layoutMMR;

    public HeroUsedHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // item is the HeroInfo last bound through super.bindItem; uid is passed as the account
      // extra.
      Intent intent = Dota2HeroActivity.createIntent(Dota2HeroListActivity.this,
          uid, item.getHeroId(), item.getHeroName());
      startActivity(intent);
    }

    @Override
    public void bindItem(HeroInfo heroUsedInfo) {
      super.bindItem(heroUsedInfo);
      heroName.setText(heroUsedInfo.getHeroName());
      Dota2Helper.loadHero(heroImage.getContext(), heroUsedInfo.getHeroId(), heroUsedInfo.getHeroIcon(), heroImage);
      times.setText(String.valueOf(heroUsedInfo.getUseNum()));
      winRate.setText(heroUsedInfo.getWinRate());

      // The MMR block is hidden for every cell, so the mmr field is never filled here.
      layoutMMR.setVisibility(View.GONE);
    }
  }

  public static void start(Activity activity, String uid) {
    Intent intent = new Intent(activity, Dota2HeroListActivity.class);
    intent.putExtra("uid", uid);
    activity.startActivity(intent);
  }

  private String uid;
  /**
   * Created by setupGrid and read again by the span lookup on each layout pass.
   */
  private GridLayoutManager layoutManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.dota2_hero_used);
    uid = getIntent().getStringExtra("uid");
    setupGrid();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dota2_used_heros;
  }

  private void setupGrid() {
    layoutManager = new GridLayoutManager(this, 3);
    swipeContainer.setImp(this);
    swipeContainer.setLayoutManager(layoutManager);
  }

  @Override
  public Single<GenericsBeans.PagedResponse<HeroInfo>> loadPage(int page) {
    // Passes null as the second argument, where the hero screen passes a list of hero ids.
    return WebHelper.getHeroList(uid, null, page);
  }

  @Override
  public PageLoaderAdapter createAdapter() {
    final HeroListAdapter adapter = new HeroListAdapter(this);
    // The lookup asks the adapter on every call, so the span follows the current item count and
    // the layout manager's live column count.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return adapter.getSpanSize(position, layoutManager.getSpanCount());
      }
    });
    return adapter;
  }
}
