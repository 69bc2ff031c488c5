/*
 * Shows a two-column grid of videos for one classification, loaded page by page. start puts the
 * classification id and title into the intent. onCreate sets the title, and initPageLoader
 * attaches a VideoListHelper to the swipe-refresh layout with this activity as its PageDataSource.
 * The helper then calls loadPage, getAdapter and the other source methods, and VideoAdapter builds
 * VideoHolder rows whose clicks open the item's strategy page through LoginGate. The options menu
 * adds a jump to the offline video screen.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.VideoListBeans;
import com.ixtevo.ff.ui.base.BaseHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.LoginGate;
import com.google.gson.reflect.TypeToken;

public class VideoListActivity extends BaseActivity2 implements SwipePageRefresh.PageDataSource {
    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.layout_swipe_page_refresh) View layoutSwipePageRefresh;

    private VideoListHelper pageLoader;

    /**
     * Read from the intent in initPageLoader, 0 when the extra is missing, and sent with every
     * page request.
     */
    private int classificationId;

    /**
     * Must run after setContentView, because the bound layoutSwipePageRefresh view is handed to
     * the helper here; GridLayoutManager with span 2 places two items per row.
     */
    private void initPageLoader() {
        classificationId = getIntent().getIntExtra("classification_id", 0);
        pageLoader = new VideoListHelper();
        pageLoader.init(VideoListActivity.this, layoutSwipePageRefresh);
        pageLoader.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * The extra keys written here must match the ones read back in onCreate and initPageLoader.
     */
    public static void start(Activity activity, int classificationId, String title) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("classification_id", classificationId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @EventLog(btnName = "离线视频", btnLocation = "视频列表")
    private void showOfflineVideo() {
        startActivity(new Intent(this, OfflineVideoActivity.class));
    }

    @Override
    public String getCacheKey() {
        // No cache key is supplied, so this source gives the helper nothing to cache pages under.
        return null;
    }

    @Override
    public Single<VideoListBeans.VideoListResponse> loadPage(int page) {
        // Each call fetches only the requested page within the current classification, boxing
        // classificationId to Integer for WebHelper.
        return WebHelper.getVideoList(page, Integer.valueOf(classificationId));
    }

    @Override
    public TypeToken getResponseType() {
        return null;
    }

    @Override
    public PageLoaderAdapter getAdapter() {
        // A new VideoAdapter is built on every call rather than reused.
        return new VideoAdapter(this);
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the default video title string.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.video_title) : title);
        initPageLoader();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the offline-video item gets extra handling; every item, this one included, still
        // goes on to the superclass.
        if (id == R.id.menu_offline_video) {
            showOfflineVideo();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Row adapter for ForumBeans.RaiderItem; inflater and activity come from PageLoaderAdapter.
     */
    public class VideoAdapter extends PageLoaderAdapter<ForumBeans.RaiderItem> {

        public VideoAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return new VideoHolder(inflater.inflate(R.layout.item_video_inlist, parent, false));
        }

        @Override
        protected void bindItemViewHolder(ForumBeans.RaiderItem item, RecyclerView.ViewHolder holder) {
            ((VideoHolder) holder).bind(item);
        }

        class VideoHolder extends BaseHolder<ForumBeans.RaiderItem> implements View.OnClickListener {
            @BindView(R.id.image) ImageView image;
            @BindView(R.id.title) TextView title;
            @BindView(R.id.time) TextView time;
            @BindView(R.id.tv_time) TextView tvTime;
            @BindView(R.id.tv_read) TextView tvRead;
            @BindView(R.id.tv_reply) TextView tvReply;

            public VideoHolder(View itemView) {
                super(itemView);
                // The whole row is the click target, not just the image or title.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onBind(ForumBeans.RaiderItem item) {
                // The logo wins when it is non-empty; otherwise the picture URL is shown, even if
                // that is empty too.
                if (!TextUtils.isEmpty(item.getLogo())) {
                    ImageLoader2.displayImage(VideoAdapter.this.activity, item.getLogo(), image);
                } else {
                    ImageLoader2.displayImage(VideoAdapter.this.activity, item.getPicture(), image);
                }
                title.setText(item.getTitle());
                time.setText(item.getDuration());
                tvTime.setText(item.getShowDatetime());
                tvRead.setText(item.getViewCount());
                tvReply.setText(item.getCommentCount());
            }

            @Override
            @EventLog(btnName = "攻略详情", btnLocation = "视频列表")
            public void onClick(View v) {
                Intent intent = StrategyActivity.newIntentForItem(VideoAdapter.this.activity, item);
                LoginGate.startWithReportLimit(VideoAdapter.this.activity, intent);
            }
        }
    }

}
