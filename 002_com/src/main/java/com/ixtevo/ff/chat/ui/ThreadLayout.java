/*
 * Custom view that holds the conversation list and an empty-state tip. After the Activity is
 * supplied through setActivity, registerBus subscribes the view to EventBus, creates the
 * ThreadAdapter and loads the threads. A chat update reloads the list from the chat cache. Group
 * or user info updates only rebind the existing rows, so names and avatars are looked up again.
 */
package com.ixtevo.ff.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.model.ChatUpdateEvent;
import com.ixtevo.ff.d.ChatEvents;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.user.module.UserModuleEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreadLayout extends LinearLayout {
    @BindView(R.id.thread_list_view)
    RecyclerView threadListView;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    ThreadAdapter adapter;
    Activity activity;

    public ThreadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly under this
        // LinearLayout before ButterKnife binds them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_thread, this);
        ButterKnife.bind(this, rootView);
    }

    private void setupList() {
        adapter = new ThreadAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        threadListView.setLayoutManager(layoutManager);
        threadListView.setAdapter(adapter);
    }

    /**
     * Reloads the threads from the cache facade. The tip is shown when there is no chat manager or
     * when the list is null or empty.
     */
    private void refreshThreads() {
        ChatController chatManager = SessionManager.getChatManager();
        ArrayList<ConversationItem> threads = null;
        if (chatManager != null) {
            threads = chatManager.getCacheFacade().getThreads();
            adapter.setThreads(threads);
            adapter.notifyDataSetChanged();
        }

        if (threads == null || threads.size() == 0) {
            tvTip.setVisibility(VISIBLE);
        } else {
            tvTip.setVisibility(GONE);
        }
    }

    /**
     * setActivity must be called first, because setupList passes activity to the adapter. The
     * adapter exists only after this call, so notifyChanged must not run earlier.
     */
    public void registerBus() {
        EventBus.getDefault().register(this);
        setupList();
        refreshThreads();
    }

    public void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves the adapter in place; registering again builds a new adapter and reloads the list.
     */
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatUpdateEvent event) {
        refreshThreads();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.GroupInfoUpdateEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserModuleEvent.UpdateUserInfoEvent event) {
        adapter.notifyDataSetChanged();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
