package com.ixtevo.ff.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.data.api.model.NetbarListBeans;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.location.LocationStateEvent;
import com.ixtevo.ff.ui.NetbarDetailActivity;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.ui.search.SearchAddressActivity;
import com.ixtevo.ff.ui.search.SearchNetbarActivity;
import com.ixtevo.ff.log.Logger;

import io.reactivex.Single;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.reflect.TypeToken;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import com.ixtevo.ff.ui.baseui.BasePopupWindow;

/**
 * Netbar list screen; the title follows the current address, and location events trigger reloads.
 */
public class NetbarFragment extends MainFragment implements SwipePageRefresh.PageDataSource {

    private NetbarAdapter adapter;

    @BindView(R.id.swipe_container)
    protected SwipePageRefresh swipe_container;

    private boolean firstLoad = true;

    private boolean locationEnabled = false;

    /**
     * This is the default listener; an activity that implements ItemCallback replaces it in
     * onActivityCreated.
     */
    private ItemCallback listener = new ItemCallback<NetbarBean>() {
        @Override
        public void accept(NetbarBean bean) {
            NetbarDetailActivity.start(getActivity(), bean);
        }
    };

    public CharSequence buildTitle(Context context) {

        CharSequence title;

        String address = LocationHelper.currentStreet();
        if (!TextUtils.isEmpty(address)) {
            // Addresses longer than 14 characters are cut to 12 plus "...", so a 20-character
            // address shows as 15 characters.
            if (address.length() > 14) {
                address = address.substring(0, 12) + "...";
            }
            // the leading space is replaced by the location icon
            SpannableStringBuilder builder = new SpannableStringBuilder("  " + address);
            ImageSpan span = new ImageSpan(context, R.drawable.netbar_location, ImageSpan.ALIGN_BASELINE);
            // The span covers only the first of the two leading spaces; the second space separates
            // the icon from the text.
            builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            title = builder;
        } else {
            title = context.getString(R.string.netbar_title);
        }

        return title;
    }

    @Override
    public Single<NetbarListBeans.Response> loadPage(int page) {
        Logger.debug("NetbarFragment", "requestData");
        // Pages are requested ten items at a time.
        return WebHelper.getNetbarListByFilter(SearchParams.locationPageParams(
                page, 10));
    }

    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
    }

    @Override
    protected void setupActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
        }
    }

    protected int getToolbarLayout() {
        return R.layout.fragment_netbar_toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getToolbarLayout(), container, false);
    }


    @Override
    public PageLoaderAdapter<NetbarBean> getAdapter() {
        adapter = new NetbarAdapter<NetbarBean>(getActivity(), this, listener);
        return adapter;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.netbar_empty_tip);
    }

    @Override
    public String getCacheKey() {
        // This key names the cached list, so changing it drops any list cached earlier.
        return "netbar_list";
    }

    @Override
    public TypeToken getResponseType() {
        return TypeToken.get(NetbarListBeans.Response.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof ItemCallback) {
            listener = (ItemCallback) getActivity();
            // The adapter may already have been created with the default listener, so it is
            // updated here as well.
            if (adapter != null) {
                adapter.setListener(listener);
            }
        }

        setToolbarTitle(buildTitle(getActivity()));

        swipe_container.setImp(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, paired with the registration in onViewCreated, stops events from
        // reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaiduSuggestionBeans.Result result) {
        Logger.debug("NetbarFragment", "onEventMainThread BaiduSuggestionBeans.Result=" + result);

        // The title is only rebuilt while the fragment is visible, but the list is refreshed in
        // either case.
        if (isVisible()) {
            setToolbarTitle(buildTitle(getActivity()));
        }
        swipe_container.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationStateEvent ev) {

        Logger.debug("NetbarFragment", "onEventMainThread LocationStateEvent=" + ev.state);

        // Only state 2 causes any update; events in every other state are ignored.
        if (ev.state == 2) {
            if (isVisible()) {
                setToolbarTitle(buildTitle(getActivity()));
            }
            // reload on the first fix or a manual request, otherwise only refresh distances
            if (firstLoad || ev.manualFlag) {
                firstLoad = false;
                swipe_container.refresh();
            } else {
                if (adapter != null) {
                    // Rebinding the rows recomputes their distances against the new location
                    // without fetching the list again.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R.id.toolbar)
    void onToolbarClick() {
        SearchAddressActivity.launch(getActivity());
    }

    @OnClick(R.id.layout_header)
    void onHeaderClick() {
        Intent intent = SearchNetbarActivity.newIntent(getActivity(), locationEnabled);
        // The fragment starts the search through its activity with request code 1, so the result
        // is delivered to the activity.
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Popup listing the sort options; only one option is highlighted at a time.
     */
    public static class SortWindow extends BasePopupWindow {

        @BindView(R.id.tv_distance)
        AppCompatTextView tvDistance;

        @BindView(R.id.tv_environment)
        AppCompatTextView tvEnvironment;

        @BindView(R.id.tv_price)
        AppCompatTextView tvPrice;

        @BindView(R.id.tv_hot)
        AppCompatTextView tvHot;

        @BindView(R.id.tv_appraise)
        AppCompatTextView tvAppraise;

        AppCompatTextView selected;
        AppCompatTextView lastSelected;

        NetbarFragment fragment;

        protected SortWindow() {
            // The popup is created with no content and zero size; initView does nothing.
            super(null, 0);
        }

        @Override
        protected void initView(View rootView) {

        }

        // restores the previous option's style and highlights the newly selected one
        public void selectSortOrder(int order) {

            // On the first selection lastSelected is null, so nothing is restored. Clicking the same
            // option twice restores it and then highlights it again.
            if (lastSelected != null) {
                lastSelected.setBackgroundColor(Color.WHITE);
                // This requires fragment to be set; otherwise any second selection throws.
                lastSelected.setTextColor(fragment.getResources().getColor(R.color.choose_unselected_color));
            }

            if (selected != null) {
                selected.setBackgroundColor(fragment.getResources().getColor(R.color.background_detail));
                selected.setTextColor(fragment.getResources().getColor(R.color.choose_selected_color));
            }

            // The current choice is remembered so the next selection can restore its style.
            lastSelected = selected;
        }

        @OnClick(R.id.tv_distance)
        void onSortByDistance() {
            selected = tvDistance;
            selectSortOrder(1);
        }

        @OnClick(R.id.tv_environment)
        void onSortByEnvironment() {
            selected = tvEnvironment;
            selectSortOrder(2);
        }

        @OnClick(R.id.tv_price)
        void onSortByPrice() {
            selected = tvPrice;
            selectSortOrder(3);
        }

        @OnClick(R.id.tv_hot)
        void onSortByHot() {
            selected = tvHot;
            selectSortOrder(4);
        }

        @OnClick(R.id.tv_appraise)
        void onSortByAppraise() {
            selected = tvAppraise;
            selectSortOrder(5);
        }
    }
}
