/*
 * A paged follower list for one user. The user id comes from the intent, and each page is fetched
 * through WebHelper. The base swipe activity drives the loading through setImp and shows the list
 * with a FollowAdapter. The message for an empty list depends on whether the user is the signed-in
 * one.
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

public class FansActivity extends SwipePageActivity {

    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Taken from the "uid" extra, and 0 when that extra is absent.
     */
    long uid;

    @Override
    public PageLoaderAdapter createAdapter() {
        return new FansAdapter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    /**
     * Called by the swipe container with the page number, for the user read in onCreate.
     */
    @Override
    public Single<FollowListBeans.Response> requestPage(int pages) {
        return WebHelper.getFollowers(uid, pages);
    }

    @Override
    public String getEmptyText() {
        // The message for your own followers differs from the one shown when viewing someone
        // else's.
        return uid == SessionManager.getImid() ? getString(R.string.self_fans_empty) : getString(R.string.other_fans_empty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fans);
        uid = getIntent().getLongExtra("uid", 0);
        // This must run after uid is read, because the container calls requestPage and
        // getEmptyText on this activity.
        swipeContainer.setImp(this);

    }

    @Override
    protected void onResume() {
        // The rows are redrawn on each return to the screen, because a follow state may have
        // changed on another screen in the meantime.
        super.onResume();
        if (swipeContainer.getAdapter() != null) {
            swipeContainer.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Puts the user id in the extra that onCreate reads.
     */
    public static void start(Activity activity, long uid) {
        Intent intent = new Intent(activity, FansActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    public class FansAdapter extends FollowAdapter {
        FansAdapter(Activity activity) {
            // Passes the root layout, which is bound by the time the adapter is created.
            super(activity, root);
        }
    }
}
