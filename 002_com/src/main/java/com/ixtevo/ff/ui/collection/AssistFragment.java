/*
 * Collection tab of saved guides. loadPage sends the page number to WebHelper.getCollectedRaiders, and
 * the base fragment passes the loaded items to AssistAdapter, which shows each one with an
 * AssistRaiderHolder inflated from item_raider. An AssistEvent marks the list for a refresh on the
 * next resume.
 */
package com.ixtevo.ff.ui.collection;

import io.reactivex.Single;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.AssistRaiderListBeans;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.ui.RaiderHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.weaving.EventLog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AssistFragment extends BaseCollectionFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netbar;
    }



    @Override
    public Single<AssistRaiderListBeans.Response> loadPage(int page) {
        WebParamsBuilder params = new WebParamsBuilder();

        params.put("page", (Object) page);

        return (Single<AssistRaiderListBeans.Response>) (Single) WebHelper.getCollectedRaiders(params.buildParams());
    }

    @Override
    public PageLoaderAdapter<ForumBeans.RaiderItem> createAdapter() {
        return new AssistAdapter(getActivity());
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.collection_assist_empty_tip);
    }


    /**
     * ****************************
     * Adapter
     * ****************************
     */
    public class AssistAdapter extends PageLoaderAdapter<ForumBeans.RaiderItem> {

        class AssistRaiderHolder extends RaiderHolder {

            public AssistRaiderHolder(View itemView, Activity activity) {
                super(itemView, activity);
            }

            @Override
            @EventLog(btnName = "攻略详情", btnLocation = "攻略收藏")
            public void onClick(View v) {
                super.onClick(v);
            }
        }

        public AssistAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_raider, parent, false);
            // Each holder gets the fragment's activity as it is when that holder is created.
            return new AssistRaiderHolder(view, AssistFragment.this.getActivity());
        }

        @Override
        protected void bindItemViewHolder(ForumBeans.RaiderItem data, RecyclerView.ViewHolder holder) {
            // createItemViewHolder builds only AssistRaiderHolder, so this cast holds for item
            // rows.
            AssistRaiderHolder vh = (AssistRaiderHolder) holder;
            vh.bind(data);
        }
    }

    /**
     * POSTING delivers on the thread that posts the event; the handler only sets a flag, so no UI
     * work happens here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CollectionEvents.AssistEvent event) {
        markForRefresh();
    }
}
