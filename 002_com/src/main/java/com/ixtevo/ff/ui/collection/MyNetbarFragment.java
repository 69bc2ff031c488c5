/*
 * Collection tab of saved netbars: loadPage fetches with SearchParams.pageParams, createAdapter
 * builds a NetbarAdapter with a click listener, and a NetbarEvent marks the list to refresh on the
 * next resume. Clicks open NetbarDetailActivity by default, or go to the hosting activity when it
 * implements ItemCallback.
 */
package com.ixtevo.ff.ui.collection;

import io.reactivex.Single;

import android.os.Bundle;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.data.api.model.NetbarListBeans;
import com.ixtevo.ff.ui.NetbarDetailActivity;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.fragment.NetbarAdapter;
import com.ixtevo.ff.weaving.EventLog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MyNetbarFragment extends BaseCollectionFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netbar;
    }

    @Override
    public Single<NetbarListBeans.Response> loadPage(int page) {
        return WebHelper.getCollectedNetbars(SearchParams.pageParams(page));
    }

    /**
     * Default click handler; it captures this fragment and reads getActivity only when a click
     * arrives.
     */
    private ItemCallback<NetbarBean> listener = new ItemCallback<NetbarBean>() {
        @Override
        @EventLog(btnName = "网吧详情", btnLocation = "网吧收藏")
        public void accept(NetbarBean item) {
            NetbarDetailActivity.launch(MyNetbarFragment.this.getActivity(), item);
        }
    };

    /**
     * Kept so onActivityCreated can swap the new listener into an adapter that already exists.
     */
    private NetbarAdapter adapter;

    @Override
    public PageLoaderAdapter<NetbarBean> createAdapter() {
        adapter = new NetbarAdapter(getActivity(), this, listener);
        return adapter;
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.collection_netbar_empty_tip);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A hosting activity that handles item clicks replaces the default listener.
        if (getActivity() instanceof ItemCallback) {
            listener = (ItemCallback<NetbarBean>) getActivity();
            // adapter stays null until createAdapter runs; in that case the replaced listener is
            // only stored, and createAdapter passes it in later.
            if (adapter != null) {
                adapter.setListener(listener);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CollectionEvents.NetbarEvent event) {
        markForRefresh();
    }
}
