/*
 * Shows one strategy post on top of the shared post screen, which supplies the list, web content
 * and comments; this activity plugs in the strategy endpoints for fetching, collecting and
 * commenting. It also adds a header holder with an optional video cover and a recommendation list.
 * When a post is bound, the header loads its web page and a recommendations request fills the
 * header's list, as a 3-column video grid for type 2 posts and a plain list otherwise. Tapping the
 * cover either opens a browser for "url" format videos or plays the local copy or the stream in
 * the video layout, which follows the header while scrolling. The playRequested and
 * downloadRequested flags remember which action asked for storage permission, so the grant or
 * denial handlers act on or explain the right one.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.UrlBuilder;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.RaiderRecommendListBeans;
import com.ixtevo.ff.download.DownloadManager;
import com.ixtevo.ff.download.DownloadModels;
import com.ixtevo.ff.download.VideoUtils;
import com.ixtevo.ff.ui.collection.CollectionEvents;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.util.NetworkUtils;
import com.ixtevo.ff.video.VideoController;
import com.ixtevo.ff.video.VideoLayout;
import com.ixtevo.ff.weaving.EventLog;

import java.util.List;
import java.util.Map;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Registers itself as all three video layout listeners in bindPresenter.
 */
public class StrategyActivity extends PostBaseActivity implements VideoController.FullScreenChangeListener,
        VideoController.VideoDownloadListener,VideoLayout.VideoPlayListener{

    private static final String tag = StrategyActivity.class.getSimpleName();

    /**
     * Player shared with the header holder; onScrolled2 and the cover click both check its
     * visibility.
     */
    @BindView(R.id.video_layout)
    VideoLayout videoLayout;

    /**
     * Set by a cover tap and cleared by download taps and initRecyclerView; it only chooses which
     * permission-denied message to show.
     */
    private boolean playRequested;

    /**
     * 用户点了下载: 获得存储权限后下载(启动时的权限请求不下载)
     */
    private boolean downloadRequested;

    /**
     * Carries only the post id under "post_id", unlike newIntentForItem, which passes the whole
     * item under "post".
     */
    @EventLog(btnName = "攻略详情", btnLocation = "推送")
    public static Intent newIntent(Context context, long raider) {
        return new Intent(context, StrategyActivity.class)
                .putExtra("post_id", raider);
    }

    @EventLog(btnName = "攻略详情", btnLocation = "评论消息")
    public static Intent newIntent(Context context, long raider, String commentId) {
        return new Intent(context, StrategyActivity.class)
                .putExtra("post_id", raider)
                .putExtra("comment", commentId);
    }

    /**
     * Picks the screen for a tapped item. Example: offline, type 2, and already downloaded opens
     * the offline video detail screen with the strategy title. The same item online, or an item
     * not yet downloaded while offline, opens this activity with the item attached.
     */
    public static Intent newIntentForItem(Context context, ForumBeans.RaiderItem item) {
        Intent intent;
        if (!NetworkUtils.isNetworkAvailable(context) && item.getType() == 2 && DownloadManager.getInstance().isDownloaded(DownloadModels.RecordType.RAIDER_ITEM, item))
        {
            intent = VideoDetailActivity.newIntent(context, item, context.getString(R.string.strategy_title));
        }
        else
        {
            intent = new Intent(context, StrategyActivity.class);
            intent.putExtra("post", item);
        }
        return intent;
    }

    /**
     * Supplies the strategy endpoint the base class uses to load a post by id.
     */
    @Override
    protected Single fetchPost(long id) {
        return WebHelper.getRaiderItem(id);
    }

    /**
     * The (Object) cast selects the put overload that takes an Object for the collect type string.
     */
    @Override
    Single<CommonResponse> toggleCollect(long postId, String collectType) {
        WebParamsBuilder requestBuilder = new WebParamsBuilder();
        requestBuilder.put("raider_id", postId);
        requestBuilder.put("collect_type", (Object) collectType);
        return WebHelper.collectRaider(requestBuilder.buildParams());
    }

    @Override
    Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> postComment(Map<String, String> params)
    {
        // Comments are posted to "comments/addraider" and read from "comments/raiders" in
        // requestComments.
        return WebHelper.getForumCommentItem("comments/addraider", params);
    }

    /**
     * Renders recommendations in one of two styles fixed at construction: video tiles or regular
     * raider rows. Every row has the same style, so onBindViewHolder casts the holder without
     * checking the view type.
     */
    class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater = LayoutInflater.from(StrategyActivity.this);
        List<ForumBeans.RaiderItem> items;
        boolean videoStyle;

        public RecommendAdapter(boolean videoStyle) {
            this.videoStyle = videoStyle;
        }

        public void setItems(List<ForumBeans.RaiderItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setItems is called, so the adapter can be attached before any data
            // arrives.
            return items == null? 0: items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ForumBeans.RaiderItem item = items.get(position);
            if (videoStyle) {
                ((RecommendAdapter.RecommendVideoHolder) holder).bind(item);
            }
            else {
                ((RecommendAdapter.RaiderHolderInRecommend) holder).bind(item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (videoStyle) {
                View view = inflater.inflate(R.layout.item_recommend_video, parent, false);
                return new RecommendAdapter.RecommendVideoHolder(view, StrategyActivity.this);
            }
            else {
                View view = inflater.inflate(R.layout.item_raider, parent, false);
                return new RecommendAdapter.RaiderHolderInRecommend(view, StrategyActivity.this);
            }
        }

        /**
         * Tile with a picture and title; a tap goes through newIntentForItem, so offline it may
         * open the downloaded video detail instead of this activity.
         */
        class RecommendVideoHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            Activity activity;

            RecommendVideoHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.activity = activity;
            }

            public void bind(final ForumBeans.RaiderItem item) {
                // Prefers the logo and falls back to the picture when the logo is null or empty.
                if (!TextUtils.isEmpty(item.getLogo())) {
                    ImageLoader2.loadDefault(activity, item.getLogo(), image);
                }
                else {
                    ImageLoader2.loadDefault(activity, item.getPicture(), image);
                }
                tvTitle.setText(item.getTitle());
                // The listener is replaced on every bind, so a recycled tile opens the item it
                // currently shows rather than an earlier one.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @EventLog(btnName = "攻略推荐", btnLocation = "攻略详情")
                    public void onClick(View view) {
                        startStrategy(item);
                    }
                });
            }

            @EventLog(btnName = "攻略详情", btnLocation = "攻略推荐")
            private void startStrategy(ForumBeans.RaiderItem item) {
                Intent intent = newIntentForItem(activity, item);
                LoginGate.startWithReportLimit(activity, intent);
            }
        }

        /**
         * Reuses the standard raider row and only routes its click through doOnClick, so each of
         * the two EventLog annotations sits on its own method.
         */
        class RaiderHolderInRecommend extends RaiderHolder {

            public RaiderHolderInRecommend(View itemView, Activity activity) {
                super(itemView, activity);
            }

            @EventLog(btnName = "攻略详情", btnLocation = "攻略推荐")
            private void doOnClick(View v) {
                super.onClick(v);
            }

            @Override
            @EventLog(btnName = "攻略推荐", btnLocation = "攻略详情")
            public void onClick(View v) {
                doOnClick(v);
            }
        }
    }

    /**
     * Requests recommendations for postId and, on the main thread, passes a status 0 response with
     * non-null rows to the header holder; the subscription ends when the activity is destroyed.
     * Errors go to the empty consumer, so a failed request leaves the recommendation section as it
     * was.
     */
    private void initJoinPoints() {
        WebHelper.getRaiderRecommendations(postId)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RaiderRecommendListBeans.Response>() {

                    @Override
                    public void accept(RaiderRecommendListBeans.Response response)
                            throws Exception {
                        if (response.getStatus() == 0 && response.getRows() != null) {
                            ((StrategyHolder) webViewHolder).setRecommendItems(response.getRows());
                            adapter.notifyDataSetChanged();
                        }
                    }

                },
                        Functions.emptyConsumer());
    }



    /**
     * The holder is kept in webViewHolder so binding, recommendations and onPageProgress can reach
     * it later.
     */
    @Override
    public WebViewHolder createWebViewHolder(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.item_post_strategy, parent, false);
        webViewHolder = new StrategyHolder(view);
        return webViewHolder;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Resets the play flag and asks for storage at startup. Unless a download was requested, a
        // grant here starts nothing (see onStorageGranted), and a denial shows the download
        // message.
        playRequested = false;
        StrategyPermissions.requestStorage(this);
    }

    @Override
    protected void onScrolled2(RecyclerView recyclerView, int varX, int varY) {
        super.onScrolled2(recyclerView, varX, varY);
        int offset;
        if (videoLayout.getVisibility() == View.GONE || videoLayout.getMarginTop() != 0) {
            View child = layoutManager.findViewByPosition(0);
            if (child != null) {
                offset = child.getTop();
                videoLayout.setMarginTop(offset);
            }
        }
    }

    /**
     * Forwards straight to the video layout without touching playRequested or any permission
     * check.
     */
    public void playVideo(View statsView, String uriString, String title, String format, boolean update) {
        videoLayout.prepareToPlay(statsView, uriString, title, format, update);
    }

    @Override
    void onCommentSelected(ForumBeans.CommentItem commentItem) {
        adapter.getItems().add(0, commentItem);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(1);
    }

    @Override
    protected void bindPostAndScroll(ForumBeans.RaiderItem item, String scrollToCommentId) {
        super.bindPostAndScroll(item, scrollToCommentId);
        if (webViewHolder != null) {
            webViewHolder.bind(post);
        }
        initJoinPoints();
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        if (!isPlaying) {
            videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Single<ForumBeans.CommentPageResponse> requestComments(Map params) {
        return WebHelper.getCommentPage("comments/raiders",params);
    }

    @Override
    CollectionEvents.BaseEvent getCollectionInfo(String action) {
        // Reports collection changes for this post as an AssistEvent.
        return new CollectionEvents.AssistEvent(postId, action, true);
    }

    /**
     * 回复输入框中显示的回复对象
     */
    @Override
    public String getPostType()
    {
        // Example: with no reply target the input shows the strategy reply label; a comment target
        // shows its author's nick, or an empty string if the nick is missing; any other target
        // type shows an empty string.
        if (replyTarget == null)
        {
            return getString(R.string.reply_strategy);
        }
        else if(replyTarget instanceof ForumBeans.CommentItem)
        {
            return Defaults.stringOrEmpty(replyTarget.getNick());
        }
        else
        {
            return "";
        }
    }

    @Override
    void onCommentLongPressed(ForumBeans.CommentItem item) {
        // The fifth argument is 2 when the comment's vlv is 1 and 3 otherwise; the remaining
        // arguments come straight from the comment and postId.
        ReportDialogFragment.show3(this,
                1,
                item.getUid(),
                postId,
                item.getVlv() == 1 ? 2 : 3,
                item.getId(),
                item.getTxt());
    }

    /**
     * @param isFullScreen 用于VideoController的全屏状态回调。
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // The toolbar may be absent, so both branches check it before changing visibility.
        if (isFullScreen) {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        } else {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 用于初始化界面布局控件。
     */
    @Override
    public void bindPresenter() {
        // Sets the layout before touching etReply, toolbar and videoLayout, which belong to that
        // layout.
        setContentView(R.layout.activity_strategy);
        setTitle(R.string.strategy_title);

        String placeholder = getString(R.string.reply_strategy);
        // The hint fills the reply format with the same strategy label that getPostType returns
        // when there is no reply target.
        etReply.setHint(getString(R.string.reply_format, placeholder));

        if (toolbar != null) {
            // The player is offset by the toolbar's height; the cast assumes the toolbar's parent
            // is an AppBarLayout and throws otherwise.
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            videoLayout.setTopOffset(layoutParams.height);
        }

        // These registrations route full-screen, download and playback callbacks to the methods of
        // this activity.
        videoLayout.setActivity(this);
        videoLayout.setFullScreenChangeListener(this);
        videoLayout.setVideoDownloadListener(this);
        videoLayout.setVideoPlayListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The video layout sees key events first; only events it does not consume reach the
        // activity.
        if (videoLayout.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Downloads only when a download tap asked for the permission. The flag is cleared first so
     * that a later grant, such as one for playback, does not download again.
     */
    void onStorageGranted() {
        if (downloadRequested) {
            downloadRequested = false;
            downloadVideo();
        }
    }

    /**
     * 播放器上的下载按钮
     */
    @Override
    public void onDownloadClick() {
        // Clearing playRequested makes a denial show the download message rather than the play
        // message.
        playRequested = false;
        downloadRequested = true;
        StrategyPermissions.requestStorage(this);
    }

    /**
     * 下载当前攻略的视频
     */
    public void downloadVideo() {
        // Downloads the current post's video as a raider item, behind a confirmation shown on
        // layoutRoot.
        VideoUtils.downloadWithConfirm(this, layoutRoot, DownloadModels.RecordType.RAIDER_ITEM, post);
    }

    @Override
    WebHelper.SourceType createApi()
    {
        return WebHelper.SourceType.STRATEGY;
    }

    /**
     * Header row of the post list: the web page body, a video cover shown only when the post has a
     * video URL, and a recommendation list created on the first non-empty result. It reads the
     * activity's post and videoLayout directly rather than keeping its own copies.
     */
    public class StrategyHolder extends WebViewHolder {

        RecommendAdapter recommendAdapter;
        @BindView(R.id.video_cover_layout)
        RelativeLayout videoCoverLayout;
        @BindView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @BindView(R.id.video_total_time)
        TextView videoTotalTime;
        @BindView(R.id.video_cover_title)
        TextView videoCoverTitle;
        @BindView(R.id.video_download)
        ImageView videoDownload;

        @BindView(R.id.recommend_title)
        TextView recommendTitle;
        @BindView(R.id.recommend_recycler_view)
        RecyclerView recommendRecyclerView;

        public StrategyHolder(View itemView) {
            super(itemView);
        }



        private boolean hasVideo() {
            // Requires both a video URL on the post and a video layout to play in.
            return !TextUtils.isEmpty(post.getVideoUrl()) && videoLayout != null;
        }

        private boolean isVideoVisible() {
            // True while the player is on screen; the cover ignores taps during that time.
            return videoLayout != null && videoLayout.getVisibility() == View.VISIBLE;
        }

        @Override
        public void onPageProgress(int visiable) {
            Log.d(tag, String.format("setHeadVisiable %d", visiable));
            if (webView.getVisibility() != visiable) {
                Log.d(tag, String.format("visiable %d", visiable));
                webView.setVisibility(visiable);
            }
            if (!TextUtils.isEmpty(post.getVideoUrl())) {
                videoCoverLayout.setVisibility(visiable);
            }
            if (recommendAdapter != null) {
                recommendTitle.setVisibility(visiable);
                recommendRecyclerView.setVisibility(visiable);
            }
        }

        @Override
        public void bind(ForumBeans.RaiderItem item) {
            // Ignores the item argument and loads the page of the activity's current post, only
            // when it has a URL and canLoad is set.
            if (!TextUtils.isEmpty(post.getUrl()) && canLoad) {
                Log.d(tag, "updateWeb");
                loadUrlOnce(UrlBuilder.buildUrl(post.getUrl()));
            }
        }

        public void setRecommendItems(List<ForumBeans.RaiderItem> items) {
            // Null or empty lists return early, so the section is never set up without items.
            if (items == null || items.size() == 0) {
                return;
            }
            // Adapter, layout manager and visibility are set up once, on the first non-empty list;
            // later calls only swap the items.
            if (recommendAdapter == null) {
                // Type 2 posts get video tiles in a 3-column grid with 8 dp side margins; other
                // posts get one raider row per line.
                boolean videoStyle = post.getType() == 2;
                recommendAdapter = new RecommendAdapter(videoStyle);
                recommendTitle.setVisibility(View.VISIBLE);
                recommendRecyclerView.setVisibility(View.VISIBLE);

                RecyclerView.LayoutManager layoutManager;
                if (videoStyle) {
                    layoutManager = new GridLayoutManager(StrategyActivity.this, 3);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)recommendRecyclerView.getLayoutParams();
                    int margin = DensityUtils.dpToPx(StrategyActivity.this, 8.0F);
                    layoutParams.setMargins(margin, 0, margin, 0);
                }
                else {
                    layoutManager = new LinearLayoutManager(StrategyActivity.this);
                }
                recommendRecyclerView.setLayoutManager(layoutManager);
                recommendRecyclerView.setAdapter(recommendAdapter);
            }
            recommendAdapter.setItems(items);
            recommendAdapter.notifyDataSetChanged();
        }

        @Override
        public void refresh() {
            // Does nothing while there is no post.
            if (post != null) {
                // Without a video URL the cover is hidden. Otherwise the cover gets the height
                // VideoLayout computes, so it matches the player, and is then filled with the
                // picture, duration, title and download button.
                if (TextUtils.isEmpty(post.getVideoUrl())) {
                    videoCoverLayout.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = videoCoverLayout.getLayoutParams();
                    layoutParams.height = VideoLayout.computeVideoHeight(StrategyActivity.this);
                    videoCoverLayout.setLayoutParams(layoutParams);

                    ImageLoader2.loadWithRadius
                            (
                                    StrategyActivity.this, post.getPicture(), R.drawable.loading,
                                    videoCoverImage, 0
                            );
                    // The duration is shown as the raw number from the post, without time
                    // formatting.
                    videoTotalTime.setText(String.valueOf(post.getDuration()));
                    videoCoverTitle.setText(post.getTitle());
                    // For the "url" format (any case) the download icon is hidden, matching
                    // onVideoCoverClick, which opens such videos in a browser instead of the
                    // player; a null format shows the icon.
                    if (post.getVideoFormat() != null && post.getVideoFormat().equalsIgnoreCase("url")) {
                        videoDownload.setVisibility(View.GONE);
                    } else {
                        videoDownload.setVisibility(View.VISIBLE);
                    }
                    videoCoverLayout.setVisibility(View.VISIBLE);
                }


                // Same page load as bind, so refreshing also loads the web content when allowed.
                if (!TextUtils.isEmpty(post.getUrl()) && canLoad) {
                    Log.d(tag, "updateWeb");
                    loadUrlOnce(UrlBuilder.buildUrl(post.getUrl()));
                }
                // Rebinds existing recommendation rows; if no recommendations have arrived yet,
                // there is nothing to refresh.
                if (recommendAdapter != null) {
                    recommendAdapter.notifyDataSetChanged();
                }
            }


        }

        @OnClick(R.id.video_cover_layout)
        protected void onVideoCoverClick(View view) {
            if (post.getVideoFormat() != null && post.getVideoFormat().equalsIgnoreCase("url")) {
                BrowserTitleActivity.start(StrategyActivity.this, post.getTitle(), post.getVideoUrl(), 0);
            } else {
                if (hasVideo() && !isVideoVisible()) {
                    playRequested = true;

                    // Only the local-file path goes through the storage permission check; the
                    // stream path calls the player directly.
                    if (DownloadManager.getInstance().isDownloaded(DownloadModels.RecordType.RAIDER_ITEM, post)) {
                        String fullLocalPath = DownloadManager.getInstance().getLocalPath(DownloadModels.RecordType.RAIDER_ITEM, post);
                        StrategyPermissions.playVideoWithPermission(
                                StrategyActivity.this, view, fullLocalPath,
                                post.getTitle(), post.getVideoFormat(), false
                        );
                    }else{
                        videoLayout.prepareToPlay(view, post.getVideoUrl(), post.getTitle(), post.getVideoFormat(), false);

                    }
                }
            }
        }

        @OnClick(R.id.video_download)
        protected void onVideoDownloadClick(View view) {
            playRequested = false;
            downloadRequested = true;
            StrategyPermissions.requestStorage(StrategyActivity.this);
        }
    }

    /**
     * Chooses the denial message from playRequested: a cover tap for a local file shows the play
     * message, while download taps and the startup request show the download message.
     */
    private void showPermissionSnackbar()
    {
        if (playRequested)
        {
            Snackbar.make(
                    layoutRoot,
                    R.string.play_video_no_permission_write_external_storage,
                    Snackbar.LENGTH_LONG
            ).show();
        }
        else
        {
            Snackbar.make(
                    layoutRoot,
                    R.string.download_video_no_permission_write_external_storage,
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    @Override
    void onWriteStorageDenied()
    {
        showPermissionSnackbar();
    }

    @Override
    void onWriteStorageNeverAsked()
    {
        showPermissionSnackbar();
    }

    @Override public void onPause() {
        super.onPause();
        // The player is released when the activity pauses, and again through releaseOnStop when it
        // stops.
        videoLayout.releaseOnPauseLegacy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission helper receives the request code and grant results after the base class
        // has handled them.
        StrategyPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        videoLayout.releaseOnStop();
    }
}
