/*
 * Feeds a SwipePageRefresh with pages of one netbar's comments: the refresh view calls loadPage
 * for data and getAdapter for the list. Each comment is shown by a NetbarCommentHolder with full
 * text. The netbar id and name come from the intent; the name is the title and is handed to every
 * holder for the editor.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.NetbarCommentBean;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

import io.reactivex.Single;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All rating comments of one netbar, newest first, page by page. A comment published meanwhile
 * reloads the list.
 */
public class NetbarCommentsActivity extends BaseActivity2 implements SwipePageRefresh.PageDataSource {

    @BindView(R.id.swipe_container)
    SwipePageRefresh swipeContainer;

    /**
     * A missing id extra reads as 0.
     */
    private long netbarId;
    private String netbarName;

    public static Intent createIntent(Context context, long netbarId, String netbarName) {
        Intent intent = new Intent(context, NetbarCommentsActivity.class);
        intent.putExtra("id", netbarId);
        intent.putExtra("name", netbarName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netbarId = getIntent().getLongExtra("id", 0);
        netbarName = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_netbar_comments);
        setTitle(netbarName);
        // Registers this activity as the page source; it follows setContentView because it uses a
        // view from that layout.
        swipeContainer.setImp(this);
    }

    @Override
    public Single loadPage(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Each request asks for up to 20 comments of the page the refresh view passes in.
        builder.put("netbar_id", netbarId).put("page", page).put("size", 20);
        return WebHelper.getNetbarComments(builder.buildParams());
    }

    @Override
    public PageLoaderAdapter getAdapter() {
        // Each call makes a new adapter; its holders show the full text (true) and get the netbar
        // name.
        return new PageLoaderAdapter<NetbarCommentBean>(this) {
            @Override
            protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
                NetbarCommentHolder holder = new NetbarCommentHolder(inflater.inflate(R.layout.item_netbar_comment, parent, false), true);
                holder.setNetbarName(netbarName);
                return holder;
            }

            @Override
            protected void bindItemViewHolder(NetbarCommentBean item, RecyclerView.ViewHolder holder) {
                ((NetbarCommentHolder) holder).bindComment(item);
            }
        };
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.netbar_comment_empty_tip);
    }

    /**
     * The comments are not cached.
     */
    @Override
    public String getCacheKey() {
        return "";
    }

    @Override
    public TypeToken getResponseType() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetbarCommentBean comment) {
        // Comments for other netbars are ignored; one for this netbar reloads the list.
        if (comment.getNetbarId() == netbarId) {
            swipeContainer.refresh();
        }
    }
}
