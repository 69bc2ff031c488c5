/*
 * Forum hub screen where four tappable layouts each start another screen. Video goes straight to
 * the video category screen, and the other three go through FragmentActivity, each with a
 * different integer argument. The toolbar title is set after the view is created, and the up arrow
 * is turned off.
 */
package com.ixtevo.ff.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.FragmentActivity;
import com.ixtevo.ff.ui.VideoCategoryActivity;
import com.ixtevo.ff.weaving.EventLog;

public class ForumFragment extends MainFragment {

    private static final String TAG = ForumFragment.class.getSimpleName();

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        setHomeUpEnabled(false);
    }

    @OnClick(R.id.layout_video)
    @EventLog(btnName = "视频列表", btnLocation = "游戏圈")
    void onVideoClick(View v) {
        startActivity(new Intent(getActivity(), VideoCategoryActivity.class));
    }

    @OnClick(R.id.layout_assist)
    @EventLog(btnName = "神助攻", btnLocation = "游戏圈")
    void onAssistClick(View v) {
        // Each of the three handlers passes a distinct type, TYPE_STRATEGY, TYPE_INFORMATION or
        // TYPE_COMMUNICATION, to FragmentActivity.createIntent.
        startActivity(FragmentActivity.createIntent(getActivity(), FragmentActivity.TYPE_STRATEGY));
    }

    @OnClick(R.id.layout_information)
    @EventLog(btnName = "游戏资讯", btnLocation = "游戏圈")
    void onInformationClick(View v) {
        startActivity(FragmentActivity.createIntent(getActivity(), FragmentActivity.TYPE_INFORMATION));
    }

    @OnClick(R.id.layout_communication)
    @EventLog(btnName = "玩家交流", btnLocation = "游戏圈")
    void onCommunicationClick(View v) {
        startActivity(FragmentActivity.createIntent(getActivity(), FragmentActivity.TYPE_COMMUNICATION));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.bottom_menu_forum));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum, container, false);
    }
}
