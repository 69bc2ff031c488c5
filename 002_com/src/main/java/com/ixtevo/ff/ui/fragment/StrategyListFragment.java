/*
 * Paged list of strategy items with a toolbar. The SwipePageRefresh container gets this fragment
 * as its PageDataSource, which supplies the page request, a fresh RaiderAdapter, the cache key and
 * the response type. Rows are RaiderHolder subclasses whose click also records an event through
 * EventLogModule before running the base click.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.Single;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.AssistMainListBeans;
import com.ixtevo.ff.data.api.model.AssistRaiderListBeans;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.ui.RaiderHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;
import com.google.gson.reflect.TypeToken;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StrategyListFragment extends MainFragment implements SwipePageRefresh.PageDataSource {

    @BindView(R.id.swipe_container)
    protected SwipePageRefresh swipeContainer;

    @Override
    public Single<AssistRaiderListBeans.Response> loadPage(int pageIndex) {
        // pageIndex is passed unchanged to the web call.
        return WebHelper.getAssistRaiderList(pageIndex);
    }

    @Override
    public PageLoaderAdapter getAdapter() {
        // Each call builds a new adapter.
        return new RaiderAdapter(getActivity());
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();

        setHomeUpEnabled(true);
    }

    @Override
    public String getCacheKey() {
        return "assist_info";
    }

    @Override
    public TypeToken getResponseType() {
        // Matches the response class returned by loadPage.
        return TypeToken.get(AssistRaiderListBeans.Response.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_list_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitleRes(R.string.title_collection_assist);

        // swipeContainer is dereferenced here, so it must already be bound when onViewCreated
        // runs.
        swipeContainer.setImp(this);
    }

    /**
     * Adapter for ForumBeans.RaiderItem rows. createItemViewHolder inflates item_raider into the
     * Holder below.
     */
    class RaiderAdapter extends PageLoaderAdapter<ForumBeans.RaiderItem> {
        public RaiderAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.item_raider, parent, false), activity);
        }

        /**
         * The cast holds because createItemViewHolder only ever creates Holder.
         */
        @Override
        protected void bindItemViewHolder(ForumBeans.RaiderItem item, RecyclerView.ViewHolder viewHolder) {
            ((Holder) viewHolder).bind(item);
        }
    }

    static class Holder extends RaiderHolder {

        public Holder(View v, Activity activity) {
            super(v, activity);
        }

        /**
         * Logs the click with its static join point, then keeps the base RaiderHolder click
         * behaviour.
         */
        @Override
        @EventLog(btnName = "攻略详情", btnLocation = "神助攻")
        public void onClick(View v) {
            EventLogModule.getInstance().logEvent(Factory.makeJP(clickSig, this, this, v));
            super.onClick(v);
        }

        /**
         * Filled by the static initializer; it describes Holder.onClick with its View parameter.
         */
        private static JoinPoint.StaticPart clickSig;
        private static void initJoinPoints() {
            Factory factory = new Factory("StrategyListFragment.java", Holder.class);
            clickSig = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.ixtevo.ff.ui.fragment.StrategyListFragment$Holder", "android.view.View", "v", "", "void"), 109);
        }

        static {
            // Runs at class load, so clickSig is set before any onClick.
            initJoinPoints();
        }
    }

}
