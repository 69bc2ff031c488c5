/*
 * Shows a paged list of reply notifications and lets the user answer any of them from one shared
 * input bar. The activity is the page source for swipeContainer: loadPage fetches pages of 20,
 * createAdapter supplies ReplyAdapter, and each ReplyHolder renders one NotifyItem. Tapping reply
 * in a row stores that item in targetItem and opens the input bar. Publishing builds a comment
 * request from targetItem and the typed text, and the post category chooses the endpoint.
 * targetItem is set only by onReplyClick, so publishing before any row's reply tap shows an error
 * toast.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChatInputEditText;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.EllipsizedMultilineTextView;
import com.ixtevo.ff.ui.resizeLayout.ResizeRelativeLayout;
import com.ixtevo.ff.util.FilterWordsManager;
import com.ixtevo.ff.util.ImageLoader2;

import java.util.Map;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ReplyNotificationListActivity extends SwipePageActivity implements Refreshable {

    private static final String TAG = ReplyNotificationListActivity.class.getSimpleName();

    @BindView(R.id.et_reply)
    ChatInputEditText etReply;
    @BindView(R.id.layout_input)
    View layoutInput;
    @BindView(R.id.btn_image)
    View btnImage;
    @BindView(R.id.resize_layout)
    ResizeRelativeLayout layoutRoot;

    /**
     * Created in onCreate; it shows and hides the reply input over the list and gets the first
     * chance to handle key presses.
     */
    ReplyInputImp replyInput;

    /**
     * The notification the user last chose to reply to; it stays set after a successful send, so
     * tapping the same row again keeps the current hint.
     */
    ForumBeans.NotifyItem targetItem;

    /**
     * Checks run in order and the first failure only shows a toast: empty trimmed text, a filtered
     * word, no chosen item, then a chosen item without a post. For example, "   " trims to empty
     * and shows empty_comment. A null request means the post category has no comment endpoint.
     */
    @OnClick(R.id.tv_publish)
    void onPublishClick() {
        String content = etReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.empty_comment, Toast.LENGTH_SHORT).show();
        } else if (FilterWordsManager.getInstance().isNeedFilter(content)) {
            Toast.makeText(this, R.string.send_filter, Toast.LENGTH_LONG).show();
        } else if (targetItem == null) {
            Toast.makeText(this, R.string.error_unkonwn, Toast.LENGTH_SHORT).show();
        } else if (targetItem.getPost() == null || targetItem == null) {
            Toast.makeText(this, R.string.error_unkonwn, Toast.LENGTH_SHORT).show();
        } else {
            Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> observable = createCommentRequest(targetItem, content);
            if (observable == null) {
                Toast.makeText(this, R.string.action_commit_unable, Toast.LENGTH_SHORT).show();
            } else {
                // The progress dialog opens before subscribing and both consumers dismiss it, so
                // it closes on success, on an error status and on a failure.
                showProgress(R.string.wait_please);
                // Results are handled on the main thread because they update views, and the
                // subscription ends at DESTROY so no callback touches a destroyed activity.
                observable.observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<GenericsBeans.BaseResponse<ForumBeans.CommentItem>>() {
                            @Override
                            public void accept(GenericsBeans.BaseResponse<ForumBeans.CommentItem> response) {
                                dismissProgress();
                                // Status 0 means success; any other status shows the server's
                                // error text, or action_commit_fail when the response has none.
                                if (response.getStatus() != 0) {
                                    String errorHint = ResponseBeans.error(response, getString(R.string.action_commit_fail));
                                    Toast.makeText(ReplyNotificationListActivity.this, errorHint, Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    // The draft is cleared and onCoverClick is called only after a
                                    // successful send, so a failed send keeps the typed text.
                                    etReply.setText("");
                                    replyInput.onCoverClick();
                                    Toast.makeText(ReplyNotificationListActivity.this, R.string.action_commit_success,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissProgress();
                                Toast.makeText(ReplyNotificationListActivity.this, R.string.action_commit_fail, Toast.LENGTH_SHORT)
                                        .show();
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_notification_list;
    }

    /**
     * Requests one page of 20 rows; the page number and size reach the server through the map
     * built by SearchParams.build.
     */
    @Override
    public Single<GenericsBeans.PagedResponse<ForumBeans.NotifyItem>> loadPage(int page) {
        Map searchParam = SearchParams.build(page, 20, null);
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", (Object) Integer.valueOf(page));
        builder.put("rows", (Object) Integer.valueOf(20));
        return WebHelper.getReplyNotifications(searchParam);
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    public String getCacheFileName() {
        return null;
    }

    @Override
    public TypeToken getTypeToken() {
        return null;
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new ReplyAdapter(this);
    }

    /**
     * Hides the input bar, so a reply box opened for one row is not left open over the refreshed
     * list.
     */
    @Override
    public void refresh() {
        layoutInput.setVisibility(View.GONE);
    }

    /**
     * swipeContainer must get this activity as its page source before its RecyclerView is passed
     * to ReplyInputImp. ForumHelper.clearCommentNotify runs each time the activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.reply_notification_title);
        swipeContainer.setImp(this);
        replyInput = new ReplyInputImp(this, layoutRoot, swipeContainer.getRecyclerView(), this);
        layoutInput.setVisibility(View.GONE);
        ForumHelper.clearCommentNotify();
    }

    /**
     * Requires item.getPost() to be non-null, because it is dereferenced at once; onPublishClick
     * checks this. The reply id depends on rlv: when rlv is 1 the notification's oid is sent as
     * rid, otherwise its own rid is sent. For example, with rlv 1, oid "a" and rid "b", both tid
     * and rid are "a". uid is the signed-in session id and tuid is the notification's author.
     * Returns null for any category other than 1, 2 or 3.
     */
    Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> createCommentRequest(ForumBeans.NotifyItem item, String content) {
        ForumBeans.PostItem post = item.getPost();
        long pid = post.getPid();
        int vlv = item.getVlv();
        int rlv = item.getRlv();

        String oid = item.getOid();
        String rid = item.getRlv() == 1 ? item.getOid() : item.getRid();
        long tuid = item.getUid();

        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("pid", Long.valueOf(pid));
        paramsBuilder.put("oid", post.getId());
        paramsBuilder.put("txt", (Object) content);
        paramsBuilder.put("vlv", (Object) Integer.valueOf(vlv));
        paramsBuilder.put("rlv", (Object) Integer.valueOf(rlv));
        paramsBuilder.put("uid", Long.valueOf(SessionManager.getImid()));
        paramsBuilder.put("tid", oid);
        paramsBuilder.put("rid", rid);
        paramsBuilder.put("tuid", tuid);

        // The post category selects the comment endpoint; other categories cannot be commented on
        if (post.getCate() == 1) {
            return WebHelper.getForumCommentItem("comments/addraider", paramsBuilder.buildParams());
        } else if (post.getCate() == 2) {
            return WebHelper.getForumCommentItem("comments/addpost", paramsBuilder.buildParams());
        } else if (post.getCate() == 3) {
            return WebHelper.getForumCommentItem("comments/addnote", paramsBuilder.buildParams());
        } else {
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When replyInput consumes the key, for example a back press while the reply box is open,
        // the activity does not handle it further.
        if (replyInput.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates item_reply_notification for each row and passes each item to its ReplyHolder.
     */
    class ReplyAdapter extends PageLoaderAdapter<ForumBeans.NotifyItem> {

        public ReplyAdapter(Activity context) {
            super(context);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_reply_notification, parent, false);
            return new ReplyHolder(view);
        }

        @Override
        protected void bindItemViewHolder(ForumBeans.NotifyItem item, RecyclerView.ViewHolder holder) {
            ((ReplyHolder) holder).setItem(item);
        }
    }

    /**
     * Its views are bound by ReplyHolder_ViewBinding, and its click handlers act on the item the
     * row currently shows.
     */
    class ReplyHolder extends BaseViewHolder<ForumBeans.NotifyItem> {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_my_word)
        EllipsizedMultilineTextView tvMyWord;

        @BindView(R.id.tv_preview)
        TextView tvPreview;
        @BindView(R.id.iv_preview)
        ImageView ivPreview;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public ReplyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each view's visibility and content are set on every path, so a recycled row never keeps
         * values from the item it showed before.
         */
        @Override
        public void bindItem(ForumBeans.NotifyItem data) {
            itemView.getContext();
            ImageLoader2.loadAvatar(ReplyNotificationListActivity.this, data.getIco(), ivAvatar);
            tvName.setText(data.getNick());
            if (!TextUtils.isEmpty(data.getTxt())) {
                tvWord.setVisibility(View.VISIBLE);
                tvWord.setText(ChatMessageUtils.toSpannable(data.getTxt()));
            } else {
                tvWord.setVisibility(View.GONE);
                tvWord.setText("");
            }
            if (TextUtils.isEmpty(data.getImg())) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader2.loadDefault(ReplyNotificationListActivity.this, data.getImg(), ivImage);
            }

            ForumBeans.CommentItem comment = data.getCms();

            // Without a comment object the time and quoted text are cleared, so a recycled row
            // does not show another item's values.
            if (comment != null) {
                String str;
                String myTxt = comment.getTxt();
                // When the comment has no text but has an image, the reply_only_image string
                // stands in for it; when it has neither, myTxt is passed to the format string
                // unchanged.
                if (TextUtils.isEmpty(myTxt)) {
                    if (!TextUtils.isEmpty(comment.getImg())) {
                        myTxt = getString(R.string.reply_only_image);
                    }
                }
                str = getString(R.string.reply_notification_me,
                        comment.getNick(), myTxt);
                tvMyWord.setOriginalText(ChatMessageUtils.toSpannable(str));
                // The time is shown only when a comment object exists.
                tvTime.setText(data.getRtm());
            } else {
                tvMyWord.setOriginalText(ChatMessageUtils.toSpannable(""));
                tvTime.setText("");
            }

            ForumBeans.PostItem post = data.getPost();
            // A post logo is preferred over the title: with a logo only the image shows, without
            // one only the title shows, and with no post neither shows.
            if (post != null) {
                if (!TextUtils.isEmpty(post.getLogo())) {
                    tvPreview.setVisibility(View.GONE);
                    ivPreview.setVisibility(View.VISIBLE);
                    ImageLoader2.loadDefault(ReplyNotificationListActivity.this, post.getLogo(), ivPreview);

                } else {
                    tvPreview.setVisibility(View.VISIBLE);
                    ivPreview.setVisibility(View.GONE);
                    tvPreview.setText(post.getTitle());
                }
            } else {
                tvPreview.setVisibility(View.GONE);
                ivPreview.setVisibility(View.GONE);
            }
        }

        /**
         * Opens the home page of the notification's author.
         */
        @OnClick(R.id.iv_avatar)
        void onAvatarClick() {
            Context context = ReplyNotificationListActivity.this;
            startActivity(HomePageActivity.createIntent(context, item.getUid()));
        }

        /**
         * The draft and hint are reset only when the user switches to a different notification, so
         * tapping reply on the same row again keeps the typed text. The image button is hidden
         * while this input is open.
         */
        @OnClick(R.id.tv_reply)
        void onReplyClick() {
            if (targetItem != item) {
                targetItem = item;
                etReply.setText("");
                etReply.setHint(getString(R.string.reply) + item.getNick());
            }
            replyInput.showReply(itemView, etReply);
            layoutInput.setVisibility(View.VISIBLE);
            btnImage.setVisibility(View.GONE);
        }

        /**
         * Categories 1, 2 and 3 open StrategyActivity, PostActivity0 and PostActivity1 with the
         * post's pid and the notification's rid; this is the same category split as
         * createCommentRequest. Any other category, or no post, does nothing.
         */
        @OnClick(R.id.layout_post)
        void onPostClick() {
            Context context = ivAvatar.getContext();
            if (item.getPost() != null) {
                Intent intent = null;
                if (item.getPost().getCate() == 1) {
                    intent = StrategyActivity.newIntent(context, item.getPost().getPid(), item.getRid());
                } else if (item.getPost().getCate() == 2) {
                    intent = PostActivity0.newIntent(context, item.getPost().getPid(), item.getRid());
                } else if (item.getPost().getCate() == 3) {
                    intent = PostActivity1.newIntent(context, item.getPost().getPid(), item.getRid());
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    }
}
