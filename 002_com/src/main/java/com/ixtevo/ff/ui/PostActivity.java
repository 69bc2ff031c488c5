/*
 * Shared base for the post-detail screens: it shows the post's header and web content in a
 * LandlordHolder and offers a horizontal row of quick replies that submit a canned comment in one
 * tap. Subclasses supply avatar loading and a quick-reply logging hook. bindPresenter creates the
 * quick-reply adapter and, until one fetch succeeds in the process, requests the quick-comment
 * list. The list and its loaded flag are static, so every instance shares them. When the fetch
 * lands, the header row's visibility is refreshed and the adapter is notified.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.UrlBuilder;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.QuickCommentBean;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.ImageLoader2;

import java.util.ArrayList;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public abstract class PostActivity extends PostBaseActivity {

    /**
     * Set only after a response with status 0, so a failed or non-zero fetch is retried by the
     * next activity that opens.
     */
    private static boolean quickCommentsLoaded = false;

    /**
     * Shared by every instance; it is cleared and refilled in place, so existing adapters keep
     * reading the same list.
     */
    private static ArrayList<QuickCommentBean> quickComments = new ArrayList<>();

    private QuickReplyAdapter quickReplyAdapter;

    @Override
    protected void bindPostAndScroll(ForumBeans.RaiderItem post, String commentId) {
        super.bindPostAndScroll(post, commentId);
        // webViewHolder stays null until createWebViewHolder runs, so the post is only pushed to a
        // holder that already exists.
        if (webViewHolder != null) {
            webViewHolder.bind(post);
        }
    }

    @Override
    protected void bindPresenter() {
        setContentView(R.layout.activity_post);
        setTitle(R.string.post_title);
        setShowFloor(true);

        tvCount.setVisibility(View.GONE);
        String postText = getString(R.string.reply_post);
        // The hint is reply_format applied to the reply_post text, i.e. a reply to the post
        // itself.
        etReply.setHint(getString(R.string.reply_format, postText));

        // Must exist before any LandlordHolder is built, because its constructor attaches it to
        // the row, and before the fetch completes, because the callback notifies it.
        quickReplyAdapter = new QuickReplyAdapter();

        showGuideIfNeeded();
    }

    abstract void loadAvatar(ForumBeans.RaiderItem post, ImageView ivAvatar);

    /**
     * Returns the reply_post text when there is no reply target, the target's nick (empty if null)
     * for a CommentItem, and an empty string for any other target type.
     */
    @Override
    public String getPostType() {
        String postText = "";
        if (replyTarget == null) {
            postText = getString(R.string.reply_post);
        } else if (replyTarget instanceof ForumBeans.CommentItem) {
            postText = Defaults.stringOrEmpty(replyTarget.getNick());
        }
        return postText;
    }

    @Override
    void onCommentSelected(ForumBeans.CommentItem comment) {
        // Only when hasMore is false is the loaded list known to reach the last comment, so
        // appending keeps the order; otherwise the new comment is left for a later page load.
        if (!hasMore) { /* the new comment happens to be at the bottom. Append it and notify */
            adapter.getItems().add(comment);
            adapter.notifyDataSetChanged();
        }
    }

    class QuickReplyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(PostActivity.this).inflate(R.layout.item_quick_reply, parent, false);
            return new QuickReplyHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            QuickCommentBean quickComment = quickComments.get(position);
            ((QuickReplyHolder) holder).bind(quickComment);
        }

        @Override
        public int getItemCount() {
            return quickComments == null ? 0 : quickComments.size();
        }
    }

    private void showGuideIfNeeded() {
        if (!quickCommentsLoaded) {
            Consumer<GenericsBeans.PagedResponse<QuickCommentBean>> success =
                    new Consumer<GenericsBeans.PagedResponse<QuickCommentBean>>() {
                @Override
                public void accept(GenericsBeans.PagedResponse<QuickCommentBean> data) {
                    // Only status 0 counts as success; other statuses leave the flag false and the
                    // list unchanged.
                    if (data.getStatus() == 0) {
                        quickCommentsLoaded = true;
                        // The list is cleared before adding, so the shared list holds exactly the
                        // latest rows; null data or rows leave it empty but still mark it loaded.
                        quickComments.clear();
                        if (data.getData() != null && data.getData().getRows() != null) {
                            quickComments.addAll(data.getData().getRows());
                        }
                        // The cast relies on webViewHolder having been created by
                        // createWebViewHolder, which always builds a LandlordHolder.
                        if (webViewHolder != null) {
                            ((LandlordHolder) webViewHolder).updateReplyVisibility();
                        }
                        quickReplyAdapter.notifyDataSetChanged();
                    }
                }
            };
            // Errors are swallowed; quickCommentsLoaded stays false, so the next activity tries
            // again.
            Consumer<Throwable> failure = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            };
            // bindUntilEvent ties this request to the activity's DESTROY event.
            WebHelper.getQuickComments()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(success, failure);
        }
    }

    @Override
    WebViewHolder createWebViewHolder(ViewGroup parent) {
        View v = getLayoutInflater().inflate(R.layout.item_post_landlord, parent, false);
        // Stored in webViewHolder so that bindPostAndScroll and the quick-comment callback can
        // reach it.
        webViewHolder = new LandlordHolder(v);
        return webViewHolder;
    }

    public class LandlordHolder extends WebViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rv_quick_reply)
        RecyclerView rvQuickReply;

        public LandlordHolder(View itemView) {
            super(itemView);
            rvQuickReply.setLayoutManager(new LinearLayoutManager(PostActivity.this, LinearLayoutManager.HORIZONTAL, false));
            rvQuickReply.setAdapter(quickReplyAdapter);
            // The row starts hidden while no quick comments are loaded; the fetch callback calls
            // this again once they arrive.
            updateReplyVisibility();
        }

        public void updateReplyVisibility() {
            if (quickComments == null || quickComments.size() == 0) {
                rvQuickReply.setVisibility(View.GONE);
            } else {
                rvQuickReply.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageProgress(int newProgress) {
            // newProgress is used directly as a visibility value for the web view, and it is
            // applied only when it differs from the current one.
            if (newProgress != webView.getVisibility()) {
                webView.setVisibility(newProgress);
            }
            // The quick-reply row follows the same value only when there are comments, so an empty
            // row stays GONE.
            if (quickComments != null && quickComments.size() > 0) {
                rvQuickReply.setVisibility(newProgress);
            }
        }

        @Override
        public void bind(ForumBeans.RaiderItem raider) {
            // The URL is read from the holder's post field and passed through UrlBuilder to
            // loadUrlOnce only when it is non-empty and canLoad is true.
            if (!TextUtils.isEmpty(post.getUrl()) && canLoad) {
                loadUrlOnce(UrlBuilder.buildUrl(post.getUrl()));
            }
        }

        @Override
        public void refresh() {
            // Does nothing until post is set; otherwise it fills the avatar, author and time, then
            // loads the page the same way as bind.
            if (post != null) {
                loadAvatar(post, ivAvatar);
                tvName.setText(post.getAuthor());
                tvTime.setText(post.getShowDatetime());
                if (!TextUtils.isEmpty(post.getUrl()) && canLoad) {
                    loadUrlOnce(UrlBuilder.buildUrl(post.getUrl()));
                }
            }
        }
    }

    class QuickReplyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_reply)
        ImageView ivReply;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        QuickCommentBean comment;

        public QuickReplyHolder(View itemView) {
            super(itemView);
            // Binds ivReply and tvReply so that bind can use them.
            ButterKnife.bind(QuickReplyHolder.this, itemView);
            itemView.setOnClickListener(QuickReplyHolder.this);
        }

        public void bind(QuickCommentBean quickComment) {
            // Kept so that onClick submits the comment this row currently shows, which changes as
            // the holder is recycled.
            comment = quickComment;
            ImageLoader2.loadDefault(PostActivity.this, comment.getImgUrl(), ivReply);
            tvReply.setText(comment.getContent());
        }

        @Override
        public void onClick(final View v) {
            logQuickReply();
            // Sends the quick comment's content and passes its id as the last argument, with the
            // other reply fields left as null or zero.
            submitReply(postId, comment.getContent(), null, 0, 0, null, null, 0, comment.getId());
        }


    }

    /**
     * Called just before each quick-reply submit; subclasses record the event here.
     */
    protected abstract void logQuickReply();
}
