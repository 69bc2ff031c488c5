package com.ixtevo.ff.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.weaving.EventLog;
import com.google.gson.reflect.TypeToken;

/**
 * Lists the forum posts of one user, given by the "imid" extra.
 */
public class PostListActivity extends SwipePageActivity implements PostListHolder.OnPostActionListener {
    public static Intent createIntent(Context context, long userId, String name) {
        // These extra keys must match the ones read in onCreate.
        Intent intent = new Intent(context, PostListActivity.class);
        intent.putExtra("imid", userId);
        intent.putExtra("name", name);
        return intent;
    }

    private long imid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, imid is 0, and 0 is then sent as the uid filter.
        imid = getIntent().getLongExtra("imid", 0);
        setTitle(getIntent().getStringExtra("name"));
        swipeContainer.setImp(this);
    }

    @Override
    public String getEmptyText() {
        // The empty-list text differs when the list belongs to the signed-in user.
        return imid == SessionManager.getImid() ? getString(R.string.post_list_empty_me) : getString(R.string.post_list_empty_other);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public TypeToken getItemDecoration() {
        return null;
    }

    @Override
    public Single requestPage(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Page size is fixed at 20; the page number comes from the caller.
        builder.put("page", page).put("size", 20);
        builder.put("uid", imid);
        Consumer observer = new Consumer<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>>() {
            @Override
            public void accept(GenericsBeans.PagedResponse<ForumBeans.RaiderItem> data) {
                // Rows are marked fromUser 1 so PostListHolder shows the author avatar, hides the
                // tag and opens the author's home page on an avatar click. Null data or null rows
                // are skipped.
                if (data.getData() != null&& data.getData().getRows() != null) {
                    for (ForumBeans.RaiderItem item : data.getData().getRows()) {
                        item.setFromUser(1);
                    }
                }
            }
        };
        return WebHelper.getRaiderItemsByKind(builder.buildParams()).doOnSuccess(observer);
    }

    @EventLog(btnName = "玩家交流", btnLocation = "我的帖子")
    @Override
    public void onItemClick(View v, ForumBeans.RaiderItem item) {
        LoginGate.startWithReportLimit(this, PostActivity1.newIntentForItem(this, item));
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        // This activity is also the item click listener.
        return new PostListAdapter(this, R.layout.item_forum_mine, this);
    }
}
