/*
 * Base class for forum list fragments that show a tag selector above a swipe-to-refresh page list.
 * onViewCreated binds the views, builds a SwipePageRefreshHelper around layoutSwipePageRefresh and
 * hooks the TagSelector to the helper's RecyclerView. It then fills the tags from JSON stored
 * under the subclass's getStorageKey. Choosing a tag refreshes the list through the helper, and
 * the response type is fixed here to a paged list of RaiderItem.
 */
package com.ixtevo.ff.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ClassificationBeans;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.PostListHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.base.TagSelector;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.ui.baseui.SwipePageRefreshHelper;
import com.ixtevo.ff.util.DensityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class ForumBaseFragment extends MainFragment implements PostListHolder.OnPostActionListener, TagSelector.OnTagSelectedListener, SwipePageRefresh.PageDataSource {
    private static final String TAG = ForumBaseFragment.class.getSimpleName();
    /**
     * A single Gson shared by all instances, used here only to parse the stored classifications.
     */
    protected static Gson gson = new Gson();
    protected TagSelector tagSelector = new TagSelector();
    /**
     * Null until onViewCreated runs, so onTagSelected depends on the view having been created.
     */
    SwipePageRefreshHelper refreshHelper;
    protected Handler handler;
    private ArrayList<ClassificationBeans.Classification> classifications;

    @BindView(R.id.layout_selector)
    protected View layoutSelector;
    @BindView(R.id.layout_swipe_page_refresh)
    protected View layoutSwipePageRefresh;

    @Override
    public void onTagSelected(Integer tagId) {
        // The tag id is not used here; a selection only triggers a refresh.
        refreshHelper.refresh();
    }

    protected abstract String getCategoryKey();

    public abstract PageLoaderAdapter createAdapter();

    public abstract String getEmptyTip();

    public abstract String getListCacheKey();

    @Override
    public PageLoaderAdapter getAdapter() {
        return createAdapter();
    }

    @Override
    public String getEmptyText() {
        return getEmptyTip();
    }

    @Override
    public String getCacheKey() {
        return getListCacheKey();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        setHomeUpEnabled(true);
    }

    @Override
    public TypeToken getResponseType() {
        // The anonymous subclass keeps the generic type arguments available to Gson at runtime.
        return new TypeToken<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>>() {};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum_child, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        handler = new Handler();
        refreshHelper = new SwipePageRefreshHelper();
        refreshHelper.init(this, layoutSwipePageRefresh);
        // The spinner offsets are given in dp and converted to pixels: the start is 54dp and the
        // end is 100dp.
        refreshHelper.swipeRefreshLayout.setProgressViewOffset(false, DensityUtils.dpToPx(getContext(), 54.0F), DensityUtils.dpToPx(getContext(), 100.0F));

        // The selector receives the helper's RecyclerView, so the helper must be initialised
        // first.
        tagSelector.init(getActivity(), layoutSelector, refreshHelper.getRecyclerView());
        tagSelector.setOnTagSelectedListener(this);

        String json = PublicStorage.getString(getCategoryKey());
        // When nothing is stored, the selector gets no tags. When the JSON cannot be parsed, the
        // stack trace is printed and the selector is left unchanged.
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new TypeToken<ArrayList<ClassificationBeans.Classification>>() {}.getType();
                classifications = gson.fromJson(json, type);
                tagSelector.setTags(classifications);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
