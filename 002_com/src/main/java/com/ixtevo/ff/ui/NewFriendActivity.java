/*
 * Shows a paged list of new followers. A swipe page gets each page from WebHelper.getNewFriends
 * and renders it with a FollowAdapter subclass, and tapping a user marks that user viewed. Each
 * time the screen comes to the front, the adapter is refreshed and the stored "new_friend" flag is
 * cleared.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.FollowListBeans;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.base.FollowAdapter;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import io.reactivex.internal.functions.Functions;

/**
 * 新的朋友页面
 */

public class NewFriendActivity extends SwipePageActivity implements FollowAdapter.OnUserClickListener {

    @BindView(R.id.root)
    RelativeLayout root;

    public static void start(Activity context) {
        Intent intent = new Intent(context, NewFriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * An inner class so its constructor can pass the activity's bound root layout and the activity
     * itself as the click listener; root is read when the adapter is built, so that value is what
     * the adapter gets.
     */
    public class NewFriendAdapter extends FollowAdapter {
        NewFriendAdapter(Activity context) {
            super(context, root, NewFriendActivity.this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    public Single<FollowListBeans.Response> loadPage(int page) {
        return WebHelper.getNewFriends(page);
    }

    /**
     * Clicking a follower marks it viewed; the same handler object is passed for both callbacks
     * of the returned call.
     */
    @Override
    public void onUserClick(long userId) {
        WebHelper.markNewFriendViewed(userId).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new NewFriendAdapter(this);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.new_friend_empty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.new_friend_title);
        // Passes this activity, with its page, adapter and empty-text overrides, to the swipe
        // container.
        swipeContainer.setImp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because the container may have no adapter yet; when it has one, its rows are
        // redrawn on every return to this screen.
        if (swipeContainer.getAdapter() != null)
            swipeContainer.getAdapter().notifyDataSetChanged();
        // Reset on every resume, after the refresh, so the flag stays false while this screen has
        // been shown.
        PublicStorage.putBoolean("new_friend", false);
    }
}
