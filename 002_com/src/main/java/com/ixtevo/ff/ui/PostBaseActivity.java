/*
 * Shows one forum post as a list: row 0 is a web view of the post body, the next rows are its
 * paged top-level comments with their nested replies, and the last row is a loading or tip row.
 * Below the list sit a reply bar and a popup menu for favor, share, report and page jump. The
 * abstract methods supply the network calls and the web view holder, and this class drives them.
 * Start-up reads a post or a post id from the intent, then either loads one comment page or walks
 * pages until a target comment appears. Paging state is shared by the scroll listener, swipe
 * refresh, jump dialog and loading row: currentPage, loadedPages, totalPages, hasMore, loading and
 * loadFailed.
 */
package com.ixtevo.ff.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.chat.ui.ChatInputEditText;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.data.api.GraphUploadApi;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.picker.PickerIntents;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.base.LoadMoreScrollListener;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.base.LoadStatus;
import com.ixtevo.ff.ui.base.PagingState;
import com.ixtevo.ff.ui.baseui.FocusWebView;
import com.ixtevo.ff.ui.collection.CollectionEvents;
import com.ixtevo.ff.ui.resizeLayout.ResizeRelativeLayout;
import com.ixtevo.ff.util.ClipboardUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.FilterWordsManager;
import com.ixtevo.ff.util.FixedQueue;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.ImageUtils;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.weaving.AuthInternal;
import com.ixtevo.ff.weaving.EventLogModule;

import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as its own PagingState, so the adapter and the loading row ask this activity whether a load
 * is running and whether more data may follow.
 */
public abstract class PostBaseActivity extends BaseActivity2 implements PagingState, LoadStatus, Refreshable {
    private static final String TAG = PostBaseActivity.class.getSimpleName();
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    protected static final Gson gson = new Gson();

    /**
     * Created by the image upload step when the upload reply has a non-zero code or no data, so
     * that step yields a failure instead of a url and no comment is posted.
     */
    static class ResponseException extends Exception {

    }

    /**
     * Static descriptor for onReportClick, built once in the class initializer below; each click
     * combines it with the clicked view into a per-call join point that goes to
     * checkLoginForReport.
     */
    private static final JoinPoint.StaticPart reportClickJoinPoint;

    static {
        Factory factory = new Factory("PostBaseActivity.java", MenuWindow.class);
        reportClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onReportClick", "com.ixtevo.ff.ui.PostBaseActivity$MenuWindow", "android.view.View",
                        "view", "", "void"), 1790);
    }

    // login check woven around the report click
    private static final Object checkLoginForReport(MenuWindow window, View view, JoinPoint joinPoint,
                                                    AuthInternal authInternal, ProceedingJoinPoint closure) {
        // The clicked view is element 0 of the closure's array; its context is turned into the
        // activity that would start the login screen.
        Activity activity = UiUtils.toActivity(((View) closure.getArgs()[0]).getContext());
        // A stored id of 0 means no user is logged in, so the login screen opens and the report
        // dialog is never shown.
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            report(window, view, closure);
        }
        return null;
    }

    private static final void report(MenuWindow window, View view, JoinPoint joinPoint) {
        // Opens the report dialog for the hosting activity's postId, with the literal arguments as
        // they stand, then closes the popup menu.
        ReportDialogFragment.show3(window.getActivity(), 3, 0L, window.getActivity().postId, 1, "", null);
        window.dismiss();
    }

    /**
     * Popup opened from the toolbar's more item. Its layout comes from getMenuLayoutRes, and the
     * report row is bound as optional, so layouts without that row still work. A new instance is
     * built on every open, so it always shows the current favorState and shareModel.
     */
    public class MenuWindow extends PopupWindow {
        @BindView(R.id.menu_favor)
        TextView menuFavor;
        @BindView(R.id.menu_share)
        TextView menuShare;
        @BindView(R.id.menu_share_div)
        View menuShareDiv;
        View menuView;

        /**
         * Starts at wrap-content size; inflateMenu then replaces the width with a fixed dimension.
         */
        public MenuWindow(int layoutRes) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            inflateMenu(layoutRes);
            this.setAnimationStyle(android.R.style.Animation);
        }

        private PostBaseActivity getActivity() {
            return PostBaseActivity.this;
        }

        protected void inflateMenu(int layoutRes) {
            menuView = LayoutInflater.from(PostBaseActivity.this).inflate(layoutRes, null);
            this.setContentView(menuView);
            this.setWidth((int) PostBaseActivity.this.getResources().getDimension(R.dimen.post_menu_width));

            // Binding has to happen here, before menuFavor, menuShare and menuShareDiv are read in
            // the lines below.
            ButterKnife.bind(this, menuView);
            setupPopup(PostBaseActivity.this);

            // Icon is chosen once, from favorState at inflate time: 1 shows the favored icon, any
            // other value including the initial -1 shows the unfavored one.
            menuFavor.setCompoundDrawablesWithIntrinsicBounds(favorState == 1 ?
                    R.drawable.selector_menu_post_favor : R.drawable.selector_menu_post_unfavor, 0, 0, 0);

            // Share and its divider are hidden together when bindPost found no share model on the
            // post.
            int visibility = shareModel == null ? View.GONE : View.VISIBLE;
            menuShare.setVisibility(visibility);
            menuShareDiv.setVisibility(visibility);
        }

        /**
         * Makes the popup close on outside touches and on the menu key. A drawable with no bitmap
         * gives it a background without drawing anything.
         */
        public void setupPopup(final Context context) {
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
            this.getContentView().setFocusableInTouchMode(true);
            this.getContentView().setFocusable(true);
            this.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    boolean result = false;
                    // Only the first down event of the menu key is handled; it closes the popup if
                    // open and is reported as consumed even when the popup was already closed.
                    if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 &&
                            event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (isShowing()) {
                            dismiss();
                        }
                        result = true;
                    }
                    return result;
                }
            });
        }

        public void showMenu() {
            // Anchored to the toolbar view with id menu_more, shifted 9 dp left and 9 dp up from
            // the default drop-down spot.
            View parent = findViewById(R.id.menu_more);
            super.showAsDropDown(parent, DensityUtils.dpToPx(parent.getContext(), -9.0F),
                    DensityUtils.dpToPx(parent.getContext(), -9.0F));
            // 半透明背景
            View padding = (View) getContentView().getParent();
            // On API 23 and above the popup's window root sits one level higher, so one more
            // getParent is needed before its WindowManager params can be read.
            if (Build.VERSION.SDK_INT >= 23) {
                padding = (View) padding.getParent();
            }

            WindowManager wm = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) padding.getLayoutParams();
            // Replaces all window flags with FLAG_DIM_BEHIND at a dim amount of 0.01, then pushes
            // the change with updateViewLayout.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.01f;
            wm.updateViewLayout(padding, params);

            if (menuView != null) {
                Animation animation = AnimationUtils.loadAnimation(getContentView().getContext(),
                        R.anim.anim_filter_popup_in);
                menuView.startAnimation(animation);
            }
        }

        @Optional
        @OnClick(R.id.menu_report)
        void onReportClick(View view) {
            // Builds the per-click join point from the static descriptor and passes it both as the
            // join point and as the closure, so the login check can read the clicked view from it.
            JoinPoint joinPoint = Factory.makeJP(reportClickJoinPoint, this, this, view);
            checkLoginForReport(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

        @OnClick(R.id.menu_favor)
        void onFavorClick(View view) {
            favor(view);
            dismiss();
        }

        @OnClick(R.id.menu_share)
        void onShareClick(View view) {
            doShare();
            dismiss();
        }

        @OnClick(R.id.menu_jump)
        void onJumpClick(View view) {
            dismiss();
            // Jump is refused while tvTip is still visible or a page is loading. tvTip is hidden
            // only in showGuideIfNeeded, after the web content is ready, so page counts may not be
            // settled before then.
            if (tvTip.getVisibility() == View.VISIBLE || isLoadingMore())
                Toast.makeText(PostBaseActivity.this, R.string.comment_jump_preparing, Toast.LENGTH_SHORT).show();
            else {
                // totalPages stays 0 until a comment page response arrives, so a post with no
                // loaded pages has nothing to jump to.
                if (totalPages == 0) {
                    Toast.makeText(PostBaseActivity.this, R.string.tip_first_post, Toast.LENGTH_SHORT).show();
                } else if (currentPage == 0 && loadedPages >= totalPages) {
                    Toast.makeText(PostBaseActivity.this, R.string.comment_jump_full, Toast.LENGTH_SHORT).show();
                } else {
                    // Closes the reply input first so the jump dialog opens over a plain list.
                    hideReplyInput();
                    new DialogJump().show(getSupportFragmentManager(), "JumpDialog");
                }
            }
        }
    }

    /**
     * Asks for a 1-based comment page and reloads the list from it. It reads totalPages and
     * loadedPages and writes currentPage on the hosting PostBaseActivity. It is static, so it
     * reaches the activity through getActivity and dismisses itself when that is null.
     */
    public static class DialogJump extends DialogFragment {
        @BindView(R.id.et_page)
        EditText etPage;
        @BindView(R.id.tv_current)
        TextView tvCurrent;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View result = inflater.inflate(R.layout.dialog_comment_jump, container, false);
            ButterKnife.bind(this, result);
            bindCurrentPage();
            return result;
        }

        @OnClick(R.id.btn_ok)
        void onOkClick() {
            PostBaseActivity postBaseActivity = (PostBaseActivity) getActivity();
            if (postBaseActivity == null) {
                dismiss();
                return;
            }
            if (TextUtils.isEmpty(etPage.getText().toString())) {
                Toast.makeText(postBaseActivity, R.string.comment_jump_empty_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            int total = postBaseActivity.totalPages;
            // Range check against totalPages: with 5 pages, entries 1 to 5 pass and 0 or 6 show
            // the range tip.
            int page = Integer.parseInt(etPage.getText().toString());
            if (page <= 0 || page > total) {
                Toast.makeText(postBaseActivity, R.string.comment_jump_range_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            hideActivityInput();
            dismiss();

            // jump to
            postBaseActivity.currentPage = page - 1;
            postBaseActivity.reloadPage();
        }

        void hideActivityInput() {
            PostBaseActivity postBaseActivity = (PostBaseActivity) getActivity();
            if (postBaseActivity != null) {
                postBaseActivity.hideReplyInput();
            }
        }

        @OnClick(R.id.btn_cancel)
        void onCancelClick() {
            hideActivityInput();
            dismiss();
        }

        /**
         * Shows loadedPages, the count of pages in the current window, against totalPages; a
         * dialog that has lost its activity closes.
         */
        public void bindCurrentPage() {
            PostBaseActivity postBaseActivity = (PostBaseActivity) getActivity();
            if (postBaseActivity == null) {
                dismiss();
                return;
            }

            int total = postBaseActivity.totalPages;
            int current = postBaseActivity.loadedPages;
            tvCurrent.setText(getString(R.string.comment_jump_current_format, current, total));
        }
    }

    /**
     * Static descriptor for onPublishClick, combined on each click with the view into the join
     * point passed to checkLoginForPublish.
     */
    private static final JoinPoint.StaticPart onPublishClickJoinPoint;

    static {
        Factory factory = new Factory("PostBaseActivity.java", PostBaseActivity.class);
        onPublishClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onPublishClick", "com.ixtevo.ff.ui.PostBaseActivity", "android.view.View", "view", "", "void"), 381);
    }

    /**
     * tvPublish and layoutRefresh take turns: publish shows while the reply input is open
     * (showReplyInput), refresh shows otherwise (onCreate and refresh).
     */
    @BindView(R.id.tv_publish)
    View tvPublish;
    @BindView(R.id.layout_refresh)
    View layoutRefresh;
    /**
     * Page-level tip. reloadPage sets it to wait_please, a failed web load sets load_error,
     * showGuideIfNeeded hides it, and tapping it retries a failed comment load.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.et_reply)
    ChatInputEditText etReply;
    @BindView(R.id.resize_layout)
    ResizeRelativeLayout layoutRoot;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_image)
    ImageButton mImageBtn;
    @BindView(R.id.btn_emoji)
    ImageButton mEmojiBtn;

    /**
     * Set in initRecyclerView, which runs from setContentView through initPage.
     */
    protected LinearLayoutManager layoutManager;

    /**
     * Holder for the post web view in row 0; reloadPage and onDestroy use it, so they expect row 0
     * to have been created.
     */
    protected WebViewHolder webViewHolder;
    protected PostAdapter adapter;
    protected MenuWindow menuWindow;
    /**
     * Created in initRecyclerView; touch listeners, key handling, publish and picked images all go
     * through it.
     */
    protected ReplyInputImp replyInput;
    protected Handler handler;

    protected ForumBeans.RaiderItem post;
    protected long postId;
    protected String oid;
    protected ShareModel shareModel;
    /**
     * Maps a top-level comment id to the PostHolder that last bound it, so sendReply can rebind
     * that one row after adding a nested reply.
     */
    protected HashMap<String, PostHolder> holderMap = new HashMap<>();
    /**
     * Ids of comments whose nested replies are shown in full. PostHolder.bind reads it; it grows
     * on view-all clicks, after posting a nested reply, and when scrolling to a pending comment
     * with more than four replies.
     */
    protected Set<String> expandedIds = new HashSet<>();
    /**
     * Comment being replied to; null means a reply to the post itself. publishReply derives all
     * the reply-level parameters from it.
     */
    protected ForumBeans.CommentItem replyTarget;
    /**
     * Set in setContentView; showGuideIfNeeded measures the guide delay from it.
     */
    protected long loadStartTime;
    private LoadMoreScrollListener scrollListener;
    /**
     * True from the start of loadComments until either of its callbacks runs; loadNextPage does
     * nothing while it is set.
     */
    protected boolean loading;

    abstract Single<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> fetchPost(long postId);

    abstract CollectionEvents.BaseEvent getCollectionInfo(String type);

    /**
     * Comment to scroll to once the web content is ready; scrollToPendingComment clears it after
     * one try.
     */
    private String pendingCommentId;
    /**
     * Set only by onPageFinished after a load that had no error for its url; while false,
     * showGuideIfNeeded does nothing.
     */
    private boolean guideEnabled = false;
    /**
     * Handle of the latest load started by loadNextPage; reloadPage disposes it before starting
     * over. Loads started by locateComment are not kept here.
     */
    private Disposable loadDisposable;

    abstract void onCommentLongPressed(ForumBeans.CommentItem comment);

    // 递归 - 这也叫递归...
    private Single<ForumBeans.CommentPageResponse> loadCommentPages(final long postId, final int page,
              final Predicate<ForumBeans.CommentPageResponse> predicate) {
        // Requests a page and, while the predicate rejects the response, requests the next page
        // and folds it into the earlier response. Starting at page 2 with the target on page 4:
        // page 4 is accepted, page 3's data takes page 4's page and pages values plus its rows,
        // and page 2's data takes the same from page 3. The caller gets one response holding the
        // rows of pages 2 to 4.
        return requestCommentPage(postId, page).flatMap(new Function<ForumBeans.CommentPageResponse,
                Single<ForumBeans.CommentPageResponse>>() {
            @Override
            public Single<ForumBeans.CommentPageResponse> apply(final ForumBeans.CommentPageResponse response)
                    throws Exception {
                if (predicate.test(response)) {
                    return Single.just(response);
                }
                return loadCommentPages(postId, page + 1, predicate)
                        .flatMap(new Function<ForumBeans.CommentPageResponse, Single<ForumBeans.CommentPageResponse>>() {
                            @Override
                            public Single<ForumBeans.CommentPageResponse> apply(
                                    ForumBeans.CommentPageResponse response1) throws Exception {
                                GenericsBeans.PagedData current = response.getData();
                                GenericsBeans.PagedData next = response1.getData();
                                current.setPage(next.getPage());
                                current.setPages(next.getPages());
                                current.getRows().addAll(next.getRows());
                                return Single.just(response);
                            }
                        });
            }
        });
    }

    /**
     * Page size is fixed at 20 rows; loadComments' scroll to position 20 relies on the same value.
     */
    private Single<ForumBeans.CommentPageResponse> requestCommentPage(long postId, int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("pid", Long.valueOf(postId));
        builder.put("page", (Object) Integer.valueOf(page));
        builder.put("rows", (Object) Integer.valueOf(20));
        return requestComments(builder.buildParams());
    }

    public abstract Single<ForumBeans.CommentPageResponse> requestComments(Map params);

    /**
     * favorState takes the post's hasCollect value. The share model, when there is one, is given
     * type 205 and the post id before share dialogs use it.
     */
    protected void bindPost(ForumBeans.RaiderItem item) {
        this.post = item;
        tvCount.setText(post.getCommentCount());
        this.favorState = post.getHasCollect();
        shareModel = this.post.getShare();
        if (shareModel != null) {
            shareModel.setType(205);
            shareModel.setId(post.getId());
        }
    }

    /**
     * Without a comment id it loads the next page as usual; with one it keeps loading pages until
     * that comment is found. invalidateOptionsMenu makes onPrepareOptionsMenu run again.
     */
    protected void bindPostAndScroll(ForumBeans.RaiderItem item, String commentId) {
        bindPost(item);
        invalidateOptionsMenu();
        if (TextUtils.isEmpty(commentId)) {
            loadNextPage();
        } else {
            locateComment(commentId);
        }
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    /**
     * A new MenuWindow is built each time, so the favor icon and share rows reflect the current
     * state.
     */
    protected void showMenu() {
        menuWindow = new MenuWindow(getMenuLayoutRes());
        menuWindow.showMenu();
    }

    /**
     * Used when the intent carried only an id. A non-zero status or an error shows a message and
     * closes the activity, because no post can be shown without this response.
     */
    protected void loadPost(long postId, final String commentId) {
        Consumer<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> observer = new Consumer<GenericsBeans
                .BaseResponse<ForumBeans.RaiderItem>>() {
            @Override
            public void accept(GenericsBeans.BaseResponse<ForumBeans.RaiderItem> response) {
                if (response.getStatus() == 0) {
                    bindPostAndScroll(response.getData(), commentId);
                } else {
                    String error = ResponseBeans.error(response, getString(R.string.invalidate_params));
                    Toast.makeText(PostBaseActivity.this,
                            error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Toast.makeText(PostBaseActivity.this, R.string.invalidate_params, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        fetchPost(postId).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer, errorObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either a serialized post or a non-zero post id must be present; with neither, the
        // activity closes at once.
        String commentId = getIntent().getStringExtra("comment");
        long postId2 = getIntent().getLongExtra("post_id", 0);
        ForumBeans.RaiderItem post2 = (ForumBeans.RaiderItem) getIntent().getSerializableExtra("post");

        if (post2 == null && postId2 == 0) {
            Toast.makeText(this, R.string.invalidate_params, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // bindPresenter runs first; the bound views and replyInput used in the following lines
        // must be ready when it returns.
        bindPresenter();
        etReply.setOnTouchListener(replyTouchListener);
        mImageBtn.setOnTouchListener(replyTouchListener);
        mEmojiBtn.setOnTouchListener(replyTouchListener);
        // false because the first comment page is requested later, by bindPostAndScroll.
        setAdapter(new PostAdapter(this), false);
        tvPublish.setVisibility(View.INVISIBLE);
        layoutRefresh.setVisibility(View.VISIBLE);

        // With a full post it is shown at once and loadPostDetail refreshes it quietly; with only
        // an id, loadPost must succeed before anything is bound.
        if (post2 != null) {
            setPostId(post2.getId());
            loadPostDetail(post2.getId());
            bindPostAndScroll(post2, commentId);
        } else {
            setPostId(postId2);
            loadPost(postId2, commentId);
        }
    }

    abstract void bindPresenter();

    /**
     * Each content view set makes a new handler, rebuilds the recycler and reply input through
     * initPage, resets the page counters and restarts the guide timer.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        handler = new Handler();
        initPage();
        loadStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Releases the post web view before the activity goes away.
        if (webViewHolder != null && webViewHolder.webView != null) {
            webViewHolder.webView.removeAllViews();
            webViewHolder.webView.destroy();
        }
        super.onDestroy();
    }

    abstract WebHelper.SourceType createApi();

    /**
     * Quiet refresh of a post that came in the intent: status 0 rebinds it and rebuilds the
     * options menu, a non-zero status leaves the intent's copy as it is.
     */
    protected void loadPostDetail(long pid) {
        Consumer<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> observer = new Consumer<GenericsBeans
                .BaseResponse<ForumBeans.RaiderItem>>() {
            @Override
            public void accept(GenericsBeans.BaseResponse<ForumBeans.RaiderItem> response) {
                if (response.getStatus() == 0) {
                    bindPost(response.getData());
                    invalidateOptionsMenu();
                }
            }
        };
        fetchPost(pid).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer, Functions.emptyConsumer());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The reply input gets each key first; only keys it does not handle reach the activity.
        if (replyInput.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected int getMenuLayoutRes() {
        return R.layout.menu_post;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            showMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears and re-inflates every time, so repeated invalidateOptionsMenu calls never stack
     * duplicate items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    protected void setShowFloor(boolean showFloor) {
        this.showFloor = showFloor;
    }

    /**
     * Linear search over top-level comments only; nested replies in getRms are not searched, so
     * sendReply passes a top-level id here.
     */
    protected ForumBeans.CommentItem findComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return null;
        }
        List<ForumBeans.CommentItem> comments = adapter.getItems();
        if (comments != null) {
            for (ForumBeans.CommentItem comment : comments) {
                if (commentId.equals(comment.getId())) {
                    return comment;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index in the comment list, which is one less than the row position because row 0
     * is the post.
     */
    protected int indexOfComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return -1;
        }
        List<ForumBeans.CommentItem> comments = adapter.getItems();
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                ForumBeans.CommentItem comment = comments.get(i);
                if (commentId.equals(comment.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Remembers the id for scrollToPendingComment. If the comment is not loaded yet, it loads from
     * the next unloaded page onward until a page holds it. Example: loadedPages 0 and the comment
     * on page 3 gives one merged response for pages 1 to 3.
     */
    protected void locateComment(final String commentId) {
        pendingCommentId = commentId;
        ForumBeans.CommentItem comment = findComment(commentId);
        Predicate<ForumBeans.CommentPageResponse> predicate = new Predicate<ForumBeans.CommentPageResponse>() {
            @Override
            public boolean test(ForumBeans.CommentPageResponse response) {
                if (response.getStatus() == 0) {
                    for (ForumBeans.CommentItem item : response.getData().getRows()) {
                        if (commentId.equals(item.getId())) {
                            return true;
                        }
                    }
                    // Stops at the last page, so an id that is on no page ends the search instead
                    // of requesting pages forever.
                    return response.getData().getPage() >= response.getData().getPages();
                }
                // A non-zero status ends the search as well; loadComments then marks the load as
                // failed.
                return true;
            }
        };
        if (comment == null) {
            loadComments(postId, loadedPages + 1, predicate);
        }
    }

    protected void doShare() {
        if (shareModel != null) {
            ShareDialog.share(this, shareModel);
        }
    }

    /**
     * Goes through the same login check as report and publish; submitCollect runs only for a
     * logged-in user.
     */
    protected void favor(View view) {
        JoinPoint joinPoint = Factory.makeJP(submitCollectJoinPoint, this, this, view);
        checkLoginForCollect(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // login check woven around the collect action
    private static final Object checkLoginForCollect(PostBaseActivity postBaseActivity, View view,
                                                     JoinPoint joinPoint, AuthInternal authInternal, ProceedingJoinPoint closure) {
        Activity activity = UiUtils.toActivity(((View) closure.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            submitCollect(postBaseActivity, view, closure);
        }
        return null;
    }

    /**
     * Static descriptor for submitCollect, built once and combined on each favor click with the
     * view into the join point.
     */
    private static final JoinPoint.StaticPart submitCollectJoinPoint;

    static {
        Factory factory = new Factory("PostBaseActivity.java", PostBaseActivity.class);
        submitCollectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "submitCollect", "com.ixtevo.ff.ui.PostBaseActivity", "android.view.View", "view", "", "void"), 591);
    }

    /**
     * -1 until a post is bound, then the post's hasCollect value; 1 means favored, and any other
     * value makes the next toggle an add.
     */
    protected int favorState = -1;

    /**
     * Sends cancel when favorState is 1 and add otherwise. On status 0 it flips favorState, shows
     * the result and passes getCollectionInfo(type) to the EventBus; on any other status or an
     * error it only shows a failure result.
     */
    private static final void submitCollect(final PostBaseActivity activity, View view, JoinPoint jp) {
        final String type = activity.favorState == 1 ? "cancel" : "add";
        Consumer<CommonResponse> observer = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) throws Exception {
                if (response.getStatus() == 0) {
                    // Reads favorState again instead of using type, so a value of -1 becomes 1
                    // after a successful add.
                    if (activity.favorState == 1) {
                        activity.favorState = 0;
                    } else {
                        activity.favorState = 1;
                    }
                    UiUtils.showCollectResult(activity, type, true, response);
                    EventBus.getDefault().post(activity.getCollectionInfo(type));
                } else {
                    UiUtils.showCollectResult(activity, type, false, response);
                }
            }
        };
        Consumer error = new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                UiUtils.showCollectResult(activity, type, false, null);
            }
        };
        activity.toggleCollect(activity.postId, type).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer, error);
    }

    abstract Single<CommonResponse> toggleCollect(long id, String cmd);

    /**
     * If row 2 is fully visible, the current page reloads in place. Otherwise the list jumps to
     * row 1. Example: rows 0 to 3 fully visible gives a reload; rows 10 to 14 give a scroll to the
     * first comment.
     */
    @OnClick(R.id.layout_refresh)
    void onRefreshClick() {
        LinearLayoutManager m = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int first = m.findFirstCompletelyVisibleItemPosition();
        int last = m.findLastCompletelyVisibleItemPosition();
        if (last >= 2 && first <= 2) {
            reloadPage();
        } else {
            Log.d(TAG, "recyclerView.scrollToPosition(" + "index + 1" + ")");
            recyclerView.scrollToPosition(1);
        }
    }

    /**
     * Called when the web content reports ready, and acts only after a clean page finish. It hides
     * the tip, scrolls to any pending comment and, if the guide was never shown, schedules it
     * about 10 s after setContentView. Ready at 3 s leaves 7000 ms, so it is posted with that
     * delay; ready at 8.5 s leaves 1500 ms, under 2000, so it runs at once.
     */
    private void showGuideIfNeeded() {
        if (guideEnabled) {
            tvTip.setVisibility(View.GONE);
            scrollToPendingComment();
            int value = PublicStorage.getIntegerOrDefault("post_guide", 0);
            if (value == 0) {
                long duration = 10000 - (System.currentTimeMillis() - loadStartTime);
                if (duration < 2000) {
                    guideRunnable.run();
                } else {
                    // Drops any earlier posting so repeated content-ready calls keep only one
                    // pending guide.
                    handler.removeCallbacks(guideRunnable);
                    handler.postDelayed(guideRunnable, duration);
                }
            }
        }
    }

    /**
     * Tries once: the id is cleared whether or not the comment was found among the loaded rows.
     */
    private void scrollToPendingComment() {
        if (!TextUtils.isEmpty(pendingCommentId)) {
            int index = indexOfComment(pendingCommentId);
            if (index >= 0) {
                // Over four replies the collapsed row shows only three, so the comment is marked
                // expanded before the scroll.
                if (((ForumBeans.CommentItem) adapter.getItems().get(index)).getRms().size() > 4) {
                    expandedIds.add(pendingCommentId);
                    adapter.notifyDataSetChanged();
                }
                Log.d(TAG, "recyclerView.scrollToPosition(index + 1)");
                // position 0 holds the post itself
                recyclerView.scrollToPosition(index + 1);
            }
            pendingCommentId = null;
        }
    }

    private boolean showFloor = false;
    /**
     * Set by pull-to-refresh when it steps back to an earlier page; loadComments then scrolls to
     * row 20.
     */
    protected boolean scrollAfterLoad = false;
    protected boolean loadFailed = false;
    /**
     * 0-based index of the first page in the list window; updateCommentList replaces items for a
     * page at or below it and appends pages after it.
     */
    protected int currentPage = 0;
    /**
     * Number of pages loaded into the window; the next request is for page loadedPages + 1
     * (1-based).
     */
    protected int loadedPages = 0;
    /**
     * Page total from the latest successful response; the jump dialog checks input against it.
     */
    protected int totalPages = 0;
    /**
     * True while the latest response's page is below its page total.
     */
    boolean hasMore = false;

    @Override
    public boolean isLoadingMore() {
        return loading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean isError() {
        return loadFailed;
    }

    @Override
    public boolean hasMoreData() {
        // A failed load also counts as more data, so the loading row stays and can be tapped to
        // retry.
        return hasMore || loadFailed;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    void initRecyclerView() {
        // replyInput is rebuilt with the recycler, so it is ready whenever setContentView has run.
        replyInput = new ReplyInputImp(this, layoutRoot, recyclerView, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        scrollListener = new LoadMoreScrollListener(layoutManager, this) {
            @Override
            public void onLoadMore() {
                // Scroll-triggered loads stop after a failure; only a tap on a tip or a reload
                // starts loading again.
                if (!loading && !loadFailed) {
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onScrolled2(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down steps the window back a page: with currentPage 3 and no failure it
                // becomes 2, reloadPage requests page 3 and replaces the list, then the list
                // scrolls to row 20. After a failure currentPage is kept, so the same page is
                // tried again.
                if (currentPage > 0) {
                    scrollAfterLoad = true;
                    if (!isLoadFailed()) {
                        currentPage--;
                    }
                } else {
                    scrollAfterLoad = false;
                }

                reloadPage();
            }
        });
    }

    /**
     * Empty hook that subclasses can override to react to list scrolling; the scroll listener
     * calls it after its own handling.
     */
    protected void onScrolled2(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Restarts loading from currentPage. The web view's page progress shows only when the window
     * starts at the first page.
     */
    public void reloadPage() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (currentPage > 0) {
            webViewHolder.onPageProgress(View.GONE);
        } else {
            webViewHolder.onPageProgress(View.VISIBLE);
        }
        // Resetting loadedPages to currentPage makes the next request fetch page currentPage + 1,
        // and makes updateCommentList replace the list instead of appending.
        loadedPages = currentPage;
        swipeRefreshLayout.setRefreshing(true);
        tvTip.setText(R.string.wait_please);
        // loading is cleared by hand because the disposed request may never reach its callbacks,
        // which would leave loadNextPage blocked.
        loading = false;
        loadNextPage();
    }

    /**
     * Returns an empty list when the response, its data or its rows are null, so callers never get
     * null.
     */
    protected List getRows2(final ResponseBeans.PagedResponse response) {
        return (response == null || response.getData() == null || response.getData().getRows() == null) ?
                new ArrayList() : response.getData().getRows();
    }

    public void loadNextPage() {
        if (loading) {
            return;
        }
        // The predicate always accepts, so exactly one page is requested.
        Predicate<Object> completePredicate = new Predicate<Object>() {
            @Override
            public boolean test(Object response) {
                return true;
            }
        };
        loadDisposable = loadComments(postId, loadedPages + 1, (Predicate) completePredicate);
    }

    /**
     * Send times of accepted replies, with a capacity of three; submitReply reads them to slow
     * down rapid posting.
     */
    private FixedQueue<Long> postTimestamps = new FixedQueue<>(3);

    @OnClick(R.id.tv_publish)
    void onPublishClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onPublishClickJoinPoint, this, this, view);
        checkLoginForPublish(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // login check woven around the publish click
    private static final Object checkLoginForPublish(PostBaseActivity postBaseActivity, View view,
                                                     JoinPoint joinPoint, AuthInternal authInternal, ProceedingJoinPoint closure) {
        Activity activity = UiUtils.toActivity(((View) closure.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            publishReply(postBaseActivity, view, closure);
        }
        return null;
    }

    /**
     * Builds reply parameters from replyTarget. With no target, every level and id is 0 or null,
     * which makes a reply to the post. A top-level target (rlv 1) makes rid its own id; a nested
     * target passes on its rid, so the reply always sits under a top-level comment. Text may be
     * empty if an image is attached; filtered words block the send.
     */
    private static final void publishReply(PostBaseActivity postBaseActivity, View view, JoinPoint joinPoint) {
        String content = postBaseActivity.etReply.getText().toString().trim();
        String path = postBaseActivity.replyInput.getImagePath();
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(path)) {
            Toast.makeText(postBaseActivity, R.string.empty_comment, Toast.LENGTH_SHORT).show();
            return;
        }
        if (FilterWordsManager.getInstance().isNeedFilter(content)) {
            Toast.makeText(postBaseActivity, R.string.send_filter, Toast.LENGTH_LONG).show();
            return;
        }
        // qType is always 0 on this path.
        int vlv = postBaseActivity.replyTarget == null ? 0 : postBaseActivity.replyTarget.getVlv();
        int rlv = postBaseActivity.replyTarget == null ? 0 : postBaseActivity.replyTarget.getRlv();
        String tid = postBaseActivity.replyTarget == null ? null : postBaseActivity.replyTarget.getId();
        String rid = postBaseActivity.replyTarget == null ? null : (postBaseActivity.replyTarget.getRlv() == 1 ?
                postBaseActivity.replyTarget.getId() : postBaseActivity.replyTarget.getRid());
        long tuid = postBaseActivity.replyTarget == null ? 0 : postBaseActivity.replyTarget.getUid();
        int qType = 0;
        postBaseActivity.submitReply(postBaseActivity.postId, content, path, vlv, rlv, tid, rid, tuid, qType);
    }

    public void submitReply(long pid, String content, String path, int vlv, int rlv, String tid, String rid,
                            long tuid, int qType) {
        long now = System.currentTimeMillis();
        // Refuses when the entries at indices 0 and 2 are under 30 s apart and the one at index 2
        // is under 60 s old. With entries 0 s, 10 s and 20 s, a try at 50 s is refused (20 − 0 <
        // 30 and 50 − 20 < 60) and a try at 81 s goes through.
        if (postTimestamps.size() == 3 && postTimestamps.get(2) - postTimestamps.get(0) < 30 * 1000 &&
                (now - postTimestamps.get(2) < 60 * 1000)) {
            Toast.makeText(PostBaseActivity.this, R.string.quick_post_fast_tip, Toast.LENGTH_SHORT).show();
        } else {
            postTimestamps.add(System.currentTimeMillis());
            sendReply(pid, content, path, vlv, rlv, tid, rid, tuid, qType);
        }
    }

    /**
     * Shows progress, then runs path (or empty string), optional image upload, comment post with
     * the returned url as img, and the result callbacks. The same builder serves both steps, so
     * img is added just before postComment reads the params.
     */
    private void sendReply(long pid, String content, String path, int vlv, int rlv, final String tid, final String rid,
                          long tuid, int qType) {
        showProgress(R.string.wait_please);
        final WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("pid", Long.valueOf(pid));
        builder.put("oid", oid);
        builder.put("txt", (Object) content);
        builder.put("vlv", (Object) Integer.valueOf(vlv));
        builder.put("rlv", (Object) Integer.valueOf(rlv));
        builder.put("uid", Long.valueOf(SessionManager.getImid()));
        builder.put("tid", tid);
        builder.put("rid", rid);
        builder.put("tuid", tuid);
        builder.put("q_type", qType);

        Function<String, Single<String>> imageUploader = new Function<String, Single<String>>() {
            @Override
            public Single<String> apply(String path1) {
                // No image: an empty url goes straight on and img is sent empty.
                if (TextUtils.isEmpty(path1)) {
                    return Single.just("");
                } else {
                    int netType = 4;
                    Function<GraphUploadApi.GraphResponse, SingleSource<String>> urlParser = new Function<GraphUploadApi
                            .GraphResponse, SingleSource<String>>() {
                        @Override
                        public SingleSource<String> apply(GraphUploadApi.GraphResponse response) {
                            Single result;
                            // Code 0 with data yields the url, with null turned into an empty
                            // string. Anything else yields a ResponseException, so the post step
                            // never runs.
                            if (response.getCode().intValue() == 0 && response.getData() != null) {
                                String url = response.getData().getUrl();
                                if (TextUtils.isEmpty(url)) {
                                    url = "";
                                }
                                result = Single.just(url);
                            } else {
                                result = Single.error(new ResponseException());
                            }
                            return result;
                        }
                    };

                    // Compresses into a sibling file with a _temp suffix, bounded by 1280 by 720,
                    // and uploads that file.
                    String imagePath = path1 + "_temp";
                    ImageUtils.compressImageFile(path1, imagePath, 1280f, 720f, 128);
                    return WebHelper.uploadPhoto(imagePath, SessionManager.getImid(),
                            netType).retry(2L).flatMap(urlParser);
                }
            }
        };

        Function<String, Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>>> commentPoster = new Function<String,
                Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>>>() {
            @Override
            public Single apply(String imageUrl) {
                builder.put("img", imageUrl);
                return postComment(builder.buildParams());
            }
        };

        Consumer<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> observer =
                new Consumer<GenericsBeans.BaseResponse<ForumBeans.CommentItem>>() {
            @Override
            public void accept(GenericsBeans.BaseResponse<ForumBeans.CommentItem> response) {
                dismissProgress();
                if (response.getStatus() == 0) {
                    ForumBeans.CommentItem comment = response.getData();
                    // oid is taken from the first response that carries one and kept after that.
                    if (!TextUtils.isEmpty(comment.getOid()) && TextUtils.isEmpty(oid)) {
                        oid = comment.getOid();
                    }
                    // A top-level reply goes to onCommentSelected. A nested reply is added to its
                    // parent's replies, the parent is marked expanded, and only its row is rebound
                    // through holderMap.
                    if (comment.getRlv() == 1) {
                        onCommentSelected(comment);
                    } else {
                        ForumBeans.CommentItem parent = findComment(rid);
                        if (parent != null) {
                            parent.getRms().add(comment);
                            expandedIds.add(rid);
                            PostHolder holder = holderMap.get(rid);
                            if (holder != null && holder.comment == parent) {
                                holder.bind(parent);
                            }
                        }
                    }

                    etReply.setText("");
                    replyInput.setImagePath(null);
                    try {
                        // The count is kept as a string; if it does not parse as an int, the
                        // displayed count is left as it was.
                        post.setCommentCount(String.valueOf((Integer.parseInt(post.getCommentCount()) + 1)));
                        tvCount.setText(post.getCommentCount());
                    } catch (Exception ex) {
                    }
                    hideReplyInput();
                    Toast.makeText(PostBaseActivity.this, R.string.reply_success, Toast.LENGTH_SHORT).show();
                } else {
                    String error = ResponseBeans.error(response, getString(R.string.reply_failed));
                    Toast.makeText(PostBaseActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        Consumer<Throwable> errObserver = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissProgress();
                Toast.makeText(PostBaseActivity.this, R.string.reply_failed
                        , Toast.LENGTH_SHORT).show();
                throwable.printStackTrace();
            }
        };

        Single.just(TextUtils.isEmpty(path) ? "" : path).subscribeOn(Schedulers.io())
                .flatMap(imageUploader).flatMap(commentPoster).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer, errObserver);
    }

    abstract Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> postComment(Map<String, String> map);

    abstract void onCommentSelected(ForumBeans.CommentItem item);

    protected void hideReplyInput() {
        replyInput.onCoverClick();
    }

    /**
     * The image button shows only for replies to the post (replyTarget null), and publish takes
     * the refresh button's place while the input is open.
     */
    protected void showReplyInput(View target, View anchor) {
        replyInput.showReply(target, anchor);
        mImageBtn.setVisibility(replyTarget == null ? View.VISIBLE : View.GONE);
        tvPublish.setVisibility(View.VISIBLE);
        layoutRefresh.setVisibility(View.GONE);
        String type = getPostType();
        etReply.setHint(getString(R.string.reply_format, type));
    }

    public abstract String getPostType();

    Handler replyHandler = new Handler();

    /**
     * Touching the reply bar while its cover is not visible switches to a reply to the post,
     * clearing any draft written for a comment. Returns false so the touched view still gets the
     * touch.
     */
    View.OnTouchListener replyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!replyInput.isCoverVisible()) {
                if (replyTarget != null) {
                    etReply.setText("");
                    replyInput.setImagePath(null);
                }
                replyTarget = null;
                showReplyInput(null, view);
            }
            return false;
        }
    };

    /**
     * Shared by top-level rows (PostHolder) and nested reply rows (CommentHolder).
     */
    CommentClickListener commentClickListener = new CommentClickListener() {
        @Override
        public void onCommentClick(View view, Object commentItem) {
            // Choosing another target throws away the draft text and image; tapping the same
            // comment keeps the draft.
            if (replyTarget != commentItem) {
                etReply.setText("");
                replyInput.setImagePath(null);
            }
            replyTarget = (ForumBeans.CommentItem) commentItem;
            showReplyInput(view, etReply);
        }

        // On status 0 it removes the comment, top-level or nested, and lowers the count, never
        // below 0. On failure it shows the server's message, or delete_failed when there is none,
        // in a Snackbar.
        void deleteComment(final ForumBeans.CommentItem comment) {
            showProgress(R.string.wait_please);
            Consumer<ResponseBeans.BaseResponse> observer = new Consumer<ResponseBeans.BaseResponse>() {
                @Override
                public void accept(ResponseBeans.BaseResponse response) throws Exception {
                    dismissProgress();
                    if (response.getStatus() == 0) {
                        adapter.removeComment(comment);
                        adapter.notifyDataSetChanged();
                        try {
                            int count = Integer.parseInt(post.getCommentCount()) - 1;
                            post.setCommentCount(String.valueOf(Math.max(0, count)));
                            tvCount.setText(post.getCommentCount());
                        } catch (Exception ex) {
                        }
                    } else {
                        String error = null;
                        if (response.getErrorMsg() != null) {
                            error = response.getErrorMsg().getError();
                        }
                        String message = TextUtils.isEmpty(error) ? getString(R.string.delete_failed) : error;
                        Snackbar.make(layoutRoot, message, Snackbar.LENGTH_LONG).show();
                    }
                }
            };
            Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissProgress();
                    Snackbar.make(layoutRoot, R.string.delete_failed, Snackbar.LENGTH_LONG).show();
                }
            };
            WebHelper.deleteComment(createApi(), postId, comment)
                    .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer, errorObserver);
        }

        @Override
        public boolean onCommentLongClick(final View view, Object commentItem) {
            boolean canDelete = false;
            boolean handled = true;
            if (commentItem != null && commentItem instanceof ForumBeans.CommentItem) {
                final ForumBeans.CommentItem comment = (ForumBeans.CommentItem) commentItem;
                String[] options;
                // Only the logged-in author gets the delete option, at index 3. For everyone else
                // index 3 is cancel, which is why case 3 also checks deletable.
                if (SessionManager.isLoggedIn() && comment.getUid() == SessionManager.getImid()) {
                    options = new String[]{getString(R.string.reply), getString(R.string.report),
                            getString(R.string.chat_copy), getString(R.string.delete), getString(R.string.cancel)};
                    canDelete = true;
                } else {
                    options = new String[]{getString(R.string.reply), getString(R.string.report),
                            getString(R.string.chat_copy), getString(R.string.cancel)};
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(PostBaseActivity.this);
                final boolean deletable = canDelete;
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                if (replyTarget != comment) {
                                    etReply.setText("");
                                    replyInput.setImagePath(null);
                                }
                                replyTarget = comment;
                                replyHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showReplyInput(view, etReply);
                                    }
                                }, 100L);
                                break;
                            case 1:
                                onCommentLongPressed(comment);
                                break;
                            case 2:
                                EventLogModule.logButtonPress(PostBaseActivity.this, "\u957f\u6309\u5185\u5bb9\u590d\u5236",
                                        "\u8bc4\u8bba");
                                ClipboardUtils.copy(PostBaseActivity.this, comment.getTxt());
                                break;
                            case 3:
                                if (deletable) {
                                    deleteComment(comment);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                handled = false;
            }
            return handled;
        }
    };

    /**
     * Sets loading, clears loadFailed, then runs loadCommentPages. On status 0, totalPages and
     * hasMore come from the merged response, the rows go to updateCommentList, and oid is filled
     * once. A non-zero status or an error sets loadFailed. Both paths clear loading and the
     * refresh spinner, then refresh the adapter so the loading row redraws.
     */
    private Disposable loadComments(final long postId, final int page, final Predicate<ForumBeans
            .CommentPageResponse> predicate) {
        loading = true;
        loadFailed = false;
        Consumer<ForumBeans.CommentPageResponse> observer =
                new Consumer<ForumBeans.CommentPageResponse>() {
                    @Override
                    public void accept(final ForumBeans.CommentPageResponse result) throws Exception {
                        if (result.getStatus() == 0) {
                            loadFailed = false;
                            totalPages = result.getData().getPages();
                            // Page 3 of 5 leaves hasMore true; page 5 of 5 makes it false.
                            hasMore = !(result.getData().getPage() >=
                                    result.getData().getPages());
                            List rows = getRows2(result);

                            // Passes loadedPages before it moves to the last page in the response.
                            // The first load after reloadPage passes currentPage, which replaces
                            // the list; later loads pass larger values and append.
                            updateCommentList(loadedPages, rows);
                            loadedPages = result.getData().getPage();
                            ForumBeans.PostItem pd = result.getData().getPost();
                            if (pd != null && !TextUtils.isEmpty(pd.getId()) && TextUtils.isEmpty(oid)) {
                                oid = pd.getId();
                            }
                        } else {
                            loadFailed = true;
                        }

                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();

                        if (scrollAfterLoad) {
                            Log.d(TAG, "recyclerView.scrollToPosition(" + "PAGE_SIZE" + ")");
                            // Row 20 matches the 20-row page size: the last comment of one full
                            // page, since row 0 is the post.
                            recyclerView.scrollToPosition(20);
                        }
                    }
                };
        Consumer<Throwable> observer2 = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadFailed = true;
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        };

        return loadCommentPages(postId, page, predicate).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer, observer2);
    }

    /**
     * A page index at or below currentPage replaces the items; a higher one appends to them.
     */
    private void updateCommentList(int currentPage, List rows) {
        if (currentPage <= this.currentPage) {
            adapter.setItems(rows);
        } else {
            adapter.addItems(rows);
        }
    }

    /**
     * Page counters go back to 0 after the recycler and reply input are rebuilt.
     */
    protected void initPage() {
        initRecyclerView();
        currentPage = 0;
        loadedPages = 0;
    }

    /**
     * Also sets the adapter's load-more listener, which is skipped while loading. loadNow requests
     * the next page at once.
     */
    protected void setAdapter(PostAdapter adapter, boolean loadNow) {
        this.adapter = adapter;
        this.adapter.setLoadStatus(this);
        this.adapter.setRecyclerView(recyclerView);
        this.adapter.setLoadMoreListener(new PageLoaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!loading) {
                    loadNextPage();
                }
            }
        });
        recyclerView.setAdapter(this.adapter);
        if (loadNow) {
            loadNextPage();
        }
    }

    /**
     * Row 0 is the post web view, rows 1 to n are top-level comments, and the last row shows
     * loading or a tip, so the count is items + 2. With 3 comments there are 5 rows, and row 4 is
     * the loading row.
     */
    class PostAdapter extends PageLoaderAdapter<ForumBeans.CommentItem> {
        public PostAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return ((items == null ? 0 : items.size()) + 2);
        }

        @Override
        protected ForumBeans.CommentItem getItem2(int i) {
            return getItemAt(i);
        }

        protected ForumBeans.CommentItem getItemAt(int i) {
            // Row 0 maps to null; row i maps to items[i − 1].
            return i == 0 ? null : items.get(i - 1);
        }

        @Override
        public int getItemViewType(int i) {
            // Types: 1 for the post row, 0 for comment rows, -1 for the last row.
            if (i == 0) {
                return 1;
            } else if (i < getItemCount() - 1) {
                return 0;
            }

            // loading view
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View view = inflater.inflate(R.layout.item_reply, parent, false);
                    return new PostHolder(view, commentClickListener);

                case 1:
                    return createWebViewHolder(parent);

                case -1:
                    return new LoadingMoreHolder(inflater.inflate(R.layout.item_loading, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (getItemViewType(i)) {
                case -1:
                    LoadingMoreHolder loadingHolder = (LoadingMoreHolder) viewHolder;
                    loadingHolder.bindState(loadStatus, recyclerView);
                    break;

                case 0:
                    ForumBeans.CommentItem item = getItemAt(i);
                    PostHolder holder = (PostHolder) viewHolder;
                    holder.bind(item, i);
                    break;

                case 1:
                    WebViewHolder holder2 = (WebViewHolder) viewHolder;
                    holder2.refresh();
                    break;
            }
        }

        protected class LoadingMoreHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.progressBar)
            protected ProgressBar progressBar;
            @BindView(R.id.tv_tip)
            protected TextView tvTip;

            public LoadingMoreHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * With no paging state or recycler, both views hide. While loading, only the progress
             * bar shows. Otherwise the tip shows load_error after a failed load, tip_first_post
             * with an icon when there are no comments, and scroll_end when there are.
             */
            protected void bindState(PagingState loadMore, RecyclerView rv) {
                if (loadMore == null || rv == null) {
                    progressBar.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    return;
                }
                boolean loading = loadMore.isLoadingMore();
                int loadingVisible = loading ? View.VISIBLE : View.GONE;
                progressBar.setVisibility(loadingVisible);
                int tipVisible = loading ? View.GONE : View.VISIBLE;
                tvTip.setVisibility(tipVisible);

                if (PostBaseActivity.this.isLoadFailed()) {
                    tvTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvTip.setText(R.string.load_error);
                } else {
                    if (PostAdapter.this.getDataCount() == 0) {
                        tvTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon, 0, 0);
                        tvTip.setText(R.string.tip_first_post);
                    } else {
                        tvTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvTip.setText(R.string.scroll_end);
                    }
                }
            }

            @OnClick(R.id.tv_tip)
            void onTipClick(View view) {
                // Tapping the tip calls the load-more listener, which setAdapter wires to
                // loadNextPage when no load is running.
                if (PostAdapter.this.loadMoreListener != null) {
                    PostAdapter.this.loadMoreListener.onLoadMore();
                }
            }
        }

        /**
         * A top-level comment (rlv 1) leaves the list; any other is removed from every parent
         * whose replies contain it.
         */
        public void removeComment(ForumBeans.CommentItem comment) {
            if (items != null && comment != null) {
                if (comment.getRlv() == 1) {
                    items.remove(comment);
                } else {
                    for (ForumBeans.CommentItem pc : items) {
                        if (pc != null && pc.getRms() != null && pc.getRms().contains(comment)) {
                            pc.getRms().remove(comment);
                        }
                    }
                }
            }
        }
    }

    abstract WebViewHolder createWebViewHolder(ViewGroup parent);

    /**
     * Hosts the post body. loadUrlOnce and the client share canLoad: a load clears it and blocks
     * network images, an error for the same url sets it back, and onPageFinished reads canLoad
     * false as success, which enables the guide, and true as failure, which shows load_error.
     */
    abstract static class WebViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview)
        FocusWebView webView;

        protected boolean canLoad = true;

        public WebViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setListener(webViewListener);
        }

        public abstract void onPageProgress(int visibility);

        /**
         * Content ready on the web view makes the hosting activity show its guide if that is due.
         */
        FocusWebView.OnContentReadyListener webViewListener = new FocusWebView.OnContentReadyListener() {
            @Override
            public void onContentReady() {
                ((PostBaseActivity) UiUtils.toActivity(webView.getContext())).showGuideIfNeeded();
            }
        };

        WebViewClient webViewClient = new WebViewClient() {
            private String lastUrl;

            // Only an error for the url most recently started counts, so errors reported for other
            // urls leave canLoad false.
            private void markLoaded(String url) {
                if (url != null && url.equals(lastUrl)) {
                    canLoad = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                lastUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images, blocked by loadUrlOnce, are allowed again once the page
                // finishes.
                webView.getSettings().setBlockNetworkImage(false);
                PostBaseActivity postActivity = (PostBaseActivity) UiUtils.toActivity(webView.getContext());
                if (!canLoad) {
                    postActivity.guideEnabled = true;
                } else {
                    postActivity.tvTip.setText(R.string.load_error);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String summary = "errorCode = " + errorCode + " description = " + description +
                        " failingUrl = " + failingUrl;
                Logger.debug(TAG, summary);
                markLoaded(failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request and error objects are read only on API 23 and above.
                if (Build.VERSION.SDK_INT >= 23) {
                    String summary = "errorCode = " + error.getErrorCode() + " description = " +
                            error.getDescription();
                    Logger.debug(TAG, summary);
                    String url = request == null || request.getUrl() == null ? null :
                            request.getUrl().toString();
                    markLoaded(url);
                }
            }
        };

        /**
         * Ignores calls until the previous load has failed for its url, so rebinding row 0 does
         * not reload the page.
         */
        protected void loadUrlOnce(String url) {
            if (canLoad) {
                canLoad = false;
                webView.getSettings().setBlockNetworkImage(true);
                webView.loadUrl(url);
            }
        }

        public abstract void bind(ForumBeans.RaiderItem post);

        public abstract void refresh();
    }

    /**
     * Shows a comment's nested replies: the first shownCount of them, plus a view-all row when
     * some are hidden. With 6 replies and shownCount 3 there are 4 rows, and row 3 is view-all.
     * With shownCount equal to the size, min(size + 1, size) leaves no view-all row.
     */
    static class CommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private PostBaseActivity activity;
        private CommentClickListener listener;
        private List<ForumBeans.CommentItem> comments;
        private int shownCount;
        private String commentId;
        private final int TYPE_COMMENT = 1;
        private final int TYPE_MORE = 2;

        public CommentAdapter(PostBaseActivity activity, CommentClickListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public void setData(String commentId, List<ForumBeans.CommentItem> comments, int shownCount) {
            this.commentId = commentId;
            this.comments = comments;
            this.shownCount = shownCount;
        }

        @Override
        public int getItemCount() {
            return comments == null || comments.size() == 0 ? 0 : Math.min(shownCount + 1, comments.size());
        }

        @Override
        public int getItemViewType(int position) {
            // View-all appears only at position shownCount and only when shownCount differs from
            // the size.
            return shownCount != comments.size() && position == shownCount ? TYPE_MORE : TYPE_COMMENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            if (viewType == TYPE_COMMENT) {
                View view = activity.getLayoutInflater().inflate(R.layout.item_post_reply_item, parent, false);
                holder = new CommentHolder(view, listener);
            } else if (viewType == TYPE_MORE) {
                View view = activity.getLayoutInflater().inflate(R.layout.item_post_reply_more, parent, false);
                holder = new ViewAllReplyHolder(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentAdapter.this.onClick(v);
                    }
                });
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_COMMENT:
                    CommentHolder itemHolder = (CommentHolder) holder;
                    itemHolder.setItem(comments.get(position));
                    break;
                case TYPE_MORE:
                    ViewAllReplyHolder moreHolder = (ViewAllReplyHolder) holder;
                    moreHolder.setItem(comments.size());
                    break;
            }
        }

        /**
         * Shows all replies and records the parent id in expandedIds, so later binds of that row
         * stay expanded.
         */
        @Override
        public void onClick(View v) {
            shownCount = comments.size();
            activity.expandedIds.add(commentId);
            notifyDataSetChanged();
        }
    }

    static class CommentHolder extends BaseViewHolder<ForumBeans.CommentItem> {
        public CommentHolder(View itemView, final CommentClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClick(CommentHolder.this.itemView, CommentHolder.this.item);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onCommentLongClick(v, CommentHolder.this.item);
                }
            });
        }

        /**
         * The prefix is post_reply1, naming the target's nick, only when rid is empty or differs
         * from tid, tuid differs from uid, and tid is set; otherwise it is post_reply with the
         * author's nick. Example: rid A, tid B and different users give post_reply1. The prefix is
         * parsed as HTML, then the message text is appended.
         */
        @Override
        public void bindItem(ForumBeans.CommentItem item) {
            Context context = itemView.getContext();
            String html = null;
            if (TextUtils.isEmpty(item.getRid()) || !item.getRid().equals(item.getTid())) {
                if (item.getTuid() == item.getUid()) {
                    html = context.getString(R.string.post_reply, item.getNick());
                } else {
                    if (TextUtils.isEmpty(item.getTid())) {
                        html = context.getString(R.string.post_reply, item.getNick());
                    } else {
                        html = context.getString(R.string.post_reply1, item.getNick(), item.getTnick());
                    }
                }
            } else {
                html = context.getString(R.string.post_reply, item.getNick());
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html));
            if (!TextUtils.isEmpty(item.getTxt())) {
                builder.append(ChatMessageUtils.toSpannable(item.getTxt()));
            }
            ((TextView) itemView).setText(builder);
        }
    }

    /**
     * On click it detaches its listener and shows wait_please before asking the adapter to expand,
     * so a second tap cannot fire again.
     */
    static class ViewAllReplyHolder extends BaseViewHolder<Integer> {
        public ViewAllReplyHolder(final View itemView, final View.OnClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewAllReplyHolder.this.itemView.setOnClickListener(null);
                    Context context = ViewAllReplyHolder.this.itemView.getContext();
                    String hint = context.getString(R.string.wait_please);
                    ((TextView) ViewAllReplyHolder.this.itemView).setText(hint);
                    listener.onClick(v);
                }
            });
        }

        @Override
        public void bindItem(Integer size) {
            Context context = itemView.getContext();
            String hint = context.getString(R.string.view_all_reply, size);
            ((TextView) itemView).setText(hint);
        }
    }

    public interface CommentClickListener {
        void onCommentClick(View view, Object commentItem);

        boolean onCommentLongClick(View view, Object commentItem);
    }

    /**
     * Row for one top-level comment with its nested replies in an inner list. It registers itself
     * in holderMap under the comment id.
     */
    class PostHolder extends RecyclerView.ViewHolder {
        private ForumBeans.CommentItem comment;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.layout_arrow)
        View layoutArrow;
        @BindView(R.id.rv_reply)
        RecyclerView rvReply;
        @BindView(R.id.tv_floor)
        TextView tvFloor;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_word)
        TextView tvWord;
        PostBaseActivity activity;
        private CommentAdapter replyAdapter;

        public PostHolder(View view, final CommentClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            Context context = view.getContext();
            this.activity = (PostBaseActivity) UiUtils.toActivity(context);
            // showFloor is read only here, so setShowFloor affects only holders created after the
            // call.
            tvFloor.setVisibility(this.activity.showFloor ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClick(v, PostHolder.this.comment);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onCommentLongClick(v, PostHolder.this.comment);
                }
            });
            rvReply.setLayoutManager(new LinearLayoutManager(context));
            rvReply.setNestedScrollingEnabled(false);
            // One reply adapter per holder, given new data on every bind.
            replyAdapter = new CommentAdapter(this.activity, listener);
        }

        /**
         * Reply data comes from the comment field, so bind(item, position) must have run on this
         * holder before this method is called on its own.
         */
        public void bind(ForumBeans.CommentItem item) {
            Context context = itemView.getContext();
            ImageLoader2.loadAvatar(PostBaseActivity.this, item.getIco(), ivAvatar);
            tvName.setText(item.getNick());
            if (!TextUtils.isEmpty(item.getTxt())) {
                tvWord.setVisibility(View.VISIBLE);
                tvWord.setText(ChatMessageUtils.toSpannable(item.getTxt()));
            } else {
                tvWord.setVisibility(View.GONE);
                tvWord.setText("");
            }
            tvTime.setText(item.getRtm());
            tvFloor.setText(context.getString(R.string.floor_format, Integer.valueOf(item.getFloor())));
            if (TextUtils.isEmpty(item.getImg())) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(PostBaseActivity.this, item.getImg(), ivImage);
            }
            List<ForumBeans.CommentItem> replies = comment.getRms();
            if (replies != null && replies.size() > 0) {
                rvReply.setVisibility(View.VISIBLE);
                layoutArrow.setVisibility(View.VISIBLE);
            } else {
                rvReply.setVisibility(View.GONE);
                layoutArrow.setVisibility(View.GONE);
            }
            boolean expanded = activity.expandedIds.contains(comment.getId());
            // exactly four replies are shown in full, otherwise three before the "view all" row
            int replyCount = replies == null ? 0 : replies.size();
            int collapsedCount = replyCount != 4 ? 3 : 4;
            replyAdapter.setData(comment.getId(), replies,
                    expanded ? replyCount : collapsedCount);
            rvReply.setAdapter(replyAdapter);
            // Registered after each bind so sendReply can rebind this row directly by comment id.
            activity.holderMap.put(comment.getId(), this);
        }

        public void bind(ForumBeans.CommentItem item, int position) {
            comment = item;
            bind(item);
        }

        @OnClick(R.id.iv_avatar)
        void onAvatarClick(View view) {
            Context context = view.getContext();
            context.startActivity(HomePageActivity.createIntent(context, comment.getUid()));
        }

        @OnClick(R.id.iv_image)
        void onImageClick(View view) {
            ArrayList<String> images = new ArrayList<>(1);
            images.add(comment.getImg());
            WebImageGalleryDetailActivity.start(PostBaseActivity.this, 0, images);
        }
    }

    /**
     * Inflates the guide stub once; after inflation findViewById no longer finds the stub, so
     * later runs do nothing. The guide shows captured images of the refresh button and the reply
     * bar. Tapping the first moves to the second step and performs a refresh click; tapping the
     * second hides the guide and opens a reply to the post. post_guide is stored as 1 so the guide
     * is not scheduled again.
     */
    private Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            ViewStub vs = (ViewStub) findViewById(R.id.vs_guide);
            if (vs != null) {
                vs.inflate();
                final View guideRoot = findViewById(R.id.guide_root);
                final View peace1 = guideRoot.findViewById(R.id.guide_peace_1);
                final View peace2 = guideRoot.findViewById(R.id.guide_peace_2);
                ImageView btnCopy = (ImageView) guideRoot.findViewById(R.id.guide_btn);
                ImageView inputCopy = (ImageView) guideRoot.findViewById(R.id.guide_input);
                btnCopy.setImageBitmap(UiUtils.captureView(layoutRefresh));
                inputCopy.setImageBitmap(UiUtils.captureView(etReply));
                btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        peace1.setVisibility(View.GONE);
                        peace2.setVisibility(View.VISIBLE);
                        onRefreshClick();
                    }
                });
                inputCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guideRoot.setVisibility(View.INVISIBLE);
                        etReply.requestFocus();
                        // replyTouchListener never reads the event, so null is passed here.
                        replyTouchListener.onTouch(etReply, null);
                    }
                });
                PublicStorage.putInteger("post_guide", 1);
            }
        }
    };

    /**
     * Puts the refresh button back in place of publish.
     */
    @Override
    public void refresh() {
        tvPublish.setVisibility(View.INVISIBLE);
        layoutRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    void onWriteStorageNeverAsked() {
        Toast.makeText(this, R.string.send_pic_no_permission_write_external_storage, Toast.LENGTH_SHORT).show();
    }

    @Override
    void onWriteStorageDenied() {
        Toast.makeText(this, R.string.send_pic_no_permission_write_external_storage, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_tip)
    void onTipClick() {
        // Retries only when the last comment load failed and nothing is loading.
        if (!loading && loadFailed) {
            reloadPage();
        }
    }

    protected void pickImage() {
        Intent intent = PickerIntents.createPickIntent(this, 1);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with at least one path sets the reply image; the first path is
        // used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    ArrayList<String> result = data.getStringArrayListExtra("PICK_PATH");
                    if (result != null && result.size() > 0) {
                        replyInput.setImagePath(result.get(0));
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also handed to PostBasePermissions for this activity.
        PostBasePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
