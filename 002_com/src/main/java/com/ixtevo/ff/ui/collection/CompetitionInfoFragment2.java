/*
 * Collection tab of saved competitions: loadPage sends the page number to
 * WebHelper.getCollectedCompetitions, and createAdapter renders the rows with
 * MyCompetitionInfoAdapter. A CompetitionEvent marks the list to refresh on the next resume.
 */
package com.ixtevo.ff.ui.collection;

import io.reactivex.Single;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CompetitionInfoFragment2 extends BaseCollectionFragment {

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_competition_info;
  }

  @Override
  public Single<CompetitionInfoListBeans.Response> loadPage(int page) {
    WebParamsBuilder params = new WebParamsBuilder();
    params.put("page", page);
    return WebHelper.getCollectedCompetitions(params.buildParams());
  }

  @Override
  public PageLoaderAdapter<CompetitionInfoListBeans.Row> createAdapter() {
    // This fragment is passed in so the adapter ties its image loads to it.
    return new MyCompetitionInfoAdapter(getActivity(), this);
  }

  @Override
  public String getEmptyTip() {
    return getString(R.string.collection_competition_empty_tip);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(CollectionEvents.CompetitionEvent event) {
    markForRefresh();
  }

}
