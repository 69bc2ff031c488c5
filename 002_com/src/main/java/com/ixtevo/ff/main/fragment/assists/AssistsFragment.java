/*
 * Hosts the assists page: a swipe-and-page list whose data source is this fragment, with a video
 * layout above it. loadPage fetches page 1 through the main endpoint and later pages through the
 * page endpoint. createAdapter builds an AssistsAdapter that also becomes the pageController.
 * Pause, resume, stop, hide and destroy callbacks are forwarded to the videoLayout and the
 * controller. Full-screen changes hide or show the toolbar and the bottom menu.
 */
package com.ixtevo.ff.main.fragment.assists;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.model.AssistMainListBeans;
import com.ixtevo.ff.main.fragment.BottomMenuLayout;
import com.ixtevo.ff.main.fragment.MainFragment;
import com.ixtevo.ff.ui.VideoListActivity;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.PageDataSource;
import com.ixtevo.ff.video.VideoLayout;
import com.ixtevo.ff.video.VideoLoadListener;
import com.google.gson.reflect.TypeToken;

public class AssistsFragment extends MainFragment implements PageDataSource, VideoLoadListener {

    Handler handler;
    Runnable refreshTask = new AssistsRefreshTask(this);

    /**
     * Null when the fragment was built with the no-argument constructor. Android also uses that
     * constructor when it recreates a fragment, so every use is null-checked.
     */
    BottomMenuLayout bottomMenu;
    @Bind(R.id.video_layout)
    VideoLayout videoLayout;
    VideoStateListener pageController;

    public AssistsFragment() {
    }

    /**
     * The lint check is suppressed because fragments are expected to have only a no-argument
     * constructor. The menu passed here does not survive recreation.
     */
    @SuppressLint("ValidFragment")
    public AssistsFragment(BottomMenuLayout bottomMenu) {
        this.bottomMenu = bottomMenu;
    }

    private void setPageController(VideoStateListener controller) {
        pageController = controller;
    }

    @Bind(R.id.swipe_container)
    protected AssistsSwipePageRefresh swipe_container;

    /**
     * Page 1 goes through the main endpoint, and AssistsRequestCallback consumes its result. Other
     * pages return ApiService.getAssistsPage's result directly, so the caller receives whatever
     * that call returns.
     */
    @Override
    public rx.Observable loadPage(int page) {
        rx.Observable subscription = null;
        if (page == 1) {
            subscription = ApiService.getAssistsMain().doOnNext(new AssistsRequestCallback(this));
        } else {
            subscription = ApiService.getAssistsPage(page);
        }

        return subscription;
    }

    @Override
    public void setToolbarsVisible(boolean fullScreen) {
        if (fullScreen) {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
            if (bottomMenu != null) {
                bottomMenu.setVisibility(View.GONE);
            }
        } else {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
            if (bottomMenu != null) {
                bottomMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean scrollToTop() {
        return swipe_container.scrollToTop();
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return videoLayout.dispatchKeyEvent(event);
    }

    @Override
    protected void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_assists;
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        AssistsAdapter adapter = new AssistsAdapter(getActivity(), videoLayout, this);
        setPageController(adapter);
        return adapter;
    }

    @Override
    public String getFilter() {
        return null;
    }

    @Override
    public String getStorageKey() {
        return "assist_info";
    }

    @Override
    public TypeToken getResponseType() {
        return TypeToken.get(AssistMainListBeans.Response.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_assists, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageController != null) {
            pageController.release();
        }
        setPageController(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            videoLayout.e();
            if (pageController != null) {
                pageController.pause();
            }
        } else {
            if (pageController != null) {
                pageController.resume();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_video_list: {
                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                getActivity().startActivity(intent);
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoLayout.c();
        if (pageController != null) {
            pageController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageController != null) {
            pageController.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        videoLayout.d();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipe_container.setImp(this);
        if (toolbar != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            videoLayout.setTopOffset(lp.height);
        }
        videoLayout.setFullScreenChangeListener(this);
        setToolbarTitle(getString(R.string.bottom_menu_assisis));
        handler = new Handler();
    }
}
