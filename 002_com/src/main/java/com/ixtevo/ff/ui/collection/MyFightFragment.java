/*
 * Collection tab of the user's fights, built on FightListFragment rather than
 * BaseCollectionFragment, so it keeps its own refresh flag and subscriptions. Pages load through
 * WebHelper.getFavoriteFights and are shown by a FightAdapter in MODE_ACTION. Any
 * CommonResponse, JoinFightBeans.Response or FightEvent only sets refreshPending. onResume then
 * calls swipe_container.refresh() once and clears the flag.
 */
package com.ixtevo.ff.ui.collection;

import io.reactivex.Single;

import android.os.Bundle;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.ui.base.BasicFightHolder;
import com.ixtevo.ff.ui.base.FightAdapter;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.weaving.EventLog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MyFightFragment extends com.ixtevo.ff.ui.fragment.FightListFragment {


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_fight;
  }

  @Override
  public Single<FightListBeans.Response> loadPage(int page) {
    WebParamsBuilder params = new WebParamsBuilder();
    params.put("page", (Object) page);
    return WebHelper.getFavoriteFights(params.buildParams());
  }

  @Override
  @EventLog(btnName = "约战详情", btnLocation = "约战收藏")
  public void accept(FightInfoBean row) {
    super.accept(row);
  }

  @Override
  public PageLoaderAdapter getAdapter() {
    return new FightAdapter(getActivity(), this, BasicFightHolder.MODE_ACTION);
  }

  @Override
  public String getEmptyText() {
    return getString(R.string.collection_fight_empty_tip);
  }

  public String getSubtitle() {
    return null;
  }

  @Override
  public String getCacheKey() {
    return null;
  }

  private boolean refreshPending = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Passed to WebHelper.getEventBus().a in onCreate and to .b in onDestroy, so the subscriptions
    // span the fragment's whole lifetime rather than just its view.
    WebHelper.getEventBus().register(this);
  }

  @Override
  public void onDestroy() {
    WebHelper.getEventBus().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(CommonResponse response) {
    refreshPending = true;
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(JoinFightBeans.Response response) {
    refreshPending = true;
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(CollectionEvents.FightEvent event) {
    refreshPending = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (refreshPending) {
      swipe_container.refresh();
      refreshPending = false;
    }
  }
}
