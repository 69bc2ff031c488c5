/*
 * Lists the user's collected forum posts as a paged RecyclerView and opens one of two post screens
 * when a row is tapped. loadPage supplies each page request, asking WebHelper.getCollectedMatchPosts
 * for 20 items. createAdapter supplies a PostAdapter that splits rows by the item's fromUser flag
 * into two layouts, plus a trailing loading-more row. A CollectionEvents.PageEvent does not reload
 * anything itself; it only calls markForRefresh.
 */
package com.ixtevo.ff.ui.collection;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.PostActivity0;
import com.ixtevo.ff.ui.PostActivity1;
import com.ixtevo.ff.ui.PostListHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.weaving.EventLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostFragment extends BaseCollectionFragment implements PostListHolder.OnPostActionListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netbar;
    }

    @Override
    public Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> loadPage(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // The page number is passed through unchanged, and the page size is fixed at 20 for every
        // request.
        builder.put("page", page);
        builder.put("size", 20);

        return WebHelper.getCollectedMatchPosts(builder.buildParams());
    }

    @Override
    public void onItemClick(View view, ForumBeans.RaiderItem item) {
        Intent intent = null;

        // Every row in this list is a collected post, so the item gets hasCollect 1 before it is
        // handed to the post screen's intent.
        item.setHasCollect(1);

        // fromUser 0 opens PostActivity0 and 1 opens PostActivity1. Any other value leaves intent
        // null, so the tap does nothing. For example, fromUser 2 renders with item_forum_mine in
        // the adapter but starts no activity.
        if (item.getFromUser() == 0){
            intent = getPostActivity0Intent(item);
        }else if (item.getFromUser() == 1){
            intent = getPostActivity1Intent(item);
        }

        if (intent != null){
            startActivity(intent);
        }
    }

    /**
     * The two routes are built in separate methods so each can carry its own EventLog tag:
     * different btnName values under the same btnLocation.
     */
    @EventLog(btnName = "游戏资讯", btnLocation = "帖子收藏")
    private Intent getPostActivity0Intent(ForumBeans.RaiderItem item) {
        return PostActivity0.newIntentForItem(getActivity(), item);
    }

    @EventLog(btnName = "玩家交流", btnLocation = "帖子收藏")
    private Intent getPostActivity1Intent(ForumBeans.RaiderItem item) {
        return PostActivity1.newIntentForItem(getActivity(), item);
    }

    @Override
    public PageLoaderAdapter<ForumBeans.RaiderItem> createAdapter() {
        // The fragment is passed both as the host Fragment and as the listener, so taps reported
        // by PostListHolder come back to onItemClick.
        return new PostAdapter(getActivity(), this, this);
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.collection_post_empty_tip);
    }

    public class PostAdapter extends PageLoaderAdapter<ForumBeans.RaiderItem> {

        private PostListHolder.OnPostActionListener listener;

        Fragment fragment;

        public PostAdapter(Activity activity, Fragment fragment, PostListHolder.OnPostActionListener listener) {
            super(activity);
            this.listener = listener;
            this.fragment = fragment;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions at or past getDataCount are the footer. With 20 loaded items, positions 0
            // to 19 get 0 or 1 from fromUser (any non-zero value gives 1), and position 20 gets
            // -1, the loading-more row.
            if (position < getDataCount()) {
                ForumBeans.RaiderItem item = getItem2(position);
                return item.getFromUser()==0 ? 0 : 1;
            } else {
                return -1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Maps the view type to a holder: -1 is the loading footer, 0 uses item_forum and 1
            // uses item_forum_mine. Any other type returns null.
            switch (viewType) {
                case -1:
                    holder = createLoadingMoreHolder(parent);
                    break;

                case 0:
                    holder = new PostListHolder(activity, fragment, LayoutInflater.from(activity).inflate(R.layout.item_forum, parent, false), listener);
                    break;

                case 1:
                    holder = new PostListHolder(activity, fragment, LayoutInflater.from(activity).inflate(R.layout.item_forum_mine, parent, false), listener);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)  {
            // The type is recomputed from the position, so the casts below rely on getItemViewType
            // giving the same answer it gave when the holder was created.
            switch (getItemViewType(position)) {
                case -1:
                    bindLoadingMoreHolder((LoadingMoreHolder) viewHolder);
                    break;

                case 0:
                    ((PostListHolder) viewHolder).bind(getItem2(position));
                    break;
                case 1:
                    ((PostListHolder) viewHolder).bind(getItem2(position));
                    break;
            }
        }
    }

    /**
     * POSTING runs this on the thread that posted the event. It only flags the list with
     * markForRefresh and starts no request here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CollectionEvents.PageEvent event) {
        markForRefresh();
    }
}
