/*
 * Lists an account's recent matches page by page, passing null as the hero list, and opens a
 * match's detail screen when a row is tapped. The activity is its own row callback and hands
 * itself to RecentMatchesAdapter in createAdapter.
 */
package com.ixtevo.ff.ui.dota2;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.dota2.MatchInfo;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.SwipePageActivity;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

public class Dota2MatchListActivity extends SwipePageActivity
    implements ItemCallback<MatchInfo> {

  public static void start(Activity activity, String account) {
    Intent intent = new Intent(activity, Dota2MatchListActivity.class);
    // The account travels under the "uid" key, which onCreate reads back.
    intent.putExtra("uid", account);
    activity.startActivity(intent);
  }

  private String uid;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dota2_match_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.dota2_hero_recent_match);
    uid = getIntent().getStringExtra("uid");
    swipeContainer.setImp(this);
  }

  @Override
  public Single<GenericsBeans.PagedResponse<MatchInfo>> loadPage(int page) {
    // Passes null where the hero screen passes its hero list.
    return WebHelper.getMatchList(uid, null, page);
  }

  @Override
  public void accept(MatchInfo matchInfo) {
    // The stored uid becomes the account extra of the detail screen.
    startActivity(Dota2MatchActivity.createIntent(this, uid, matchInfo.getMatchId()));
  }

  @Override
  public PageLoaderAdapter createAdapter() {
    return new RecentMatchesAdapter(this, this);
  }
}
