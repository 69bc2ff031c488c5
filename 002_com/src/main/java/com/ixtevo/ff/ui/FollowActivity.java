/*
 * Lists the users that a given user follows, page by page. start passes the user id as the "uid"
 * extra. onCreate reads it back, defaulting to 0, and registers the activity as the paging source.
 * After that, loadPage fetches each page for that id and FollowListAdapter shows the rows.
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
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.base.FollowAdapter;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

public class FollowActivity extends SwipePageActivity {
    public static void start(Activity context, long userId) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }


    /**
     * Hands the bound root layout to FollowAdapter at construction, so the adapter must be created
     * after view binding has filled root.
     */
    public class FollowListAdapter extends FollowAdapter {
        FollowListAdapter(Activity context) {
            super(context, root);
        }
    }

    @BindView(R.id.root) RelativeLayout root;

    long userId;

    @Override protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override public Single<FollowListBeans.Response> loadPage(int page) {
        return WebHelper.getFollowList(userId, page);
    }

    @Override public PageLoaderAdapter createAdapter() {
        return new FollowListAdapter(this);
    }

    @Override public String getEmptyText() {
        // The empty message differs depending on whether the list belongs to the signed-in user or
        // to someone else.
        return (userId==SessionManager.getImid()
                ? getString(R.string.self_follow_empty) : getString(R.string.other_follow_empty));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.follow);
        // 解析参数
        this.userId = getIntent().getLongExtra("uid", 0);
        // 开始页面
        swipeContainer.setImp(this);
    }

    /**
     * Redraws the current rows each time the screen returns to the foreground, skipping the redraw
     * while the container has no adapter yet.
     */
    @Override protected void onResume() {
        super.onResume();
        // 刷新一遍列表显示
        if (swipeContainer.getAdapter()!=null) {
            swipeContainer.getAdapter().notifyDataSetChanged();
        }
    }
}
