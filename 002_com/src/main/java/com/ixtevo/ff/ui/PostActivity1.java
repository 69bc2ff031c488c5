/*
 * Specialises PostActivity for user posts from the USER source, using the note endpoints, ids
 * keyed as id, and a menu of its own. Unlike PostActivity0, it has only the comment-carrying
 * logged newIntent, and tapping its avatar opens the author's home page. Each logged method builds
 * an AspectJ JoinPoint from static parts filled when the class loads and passes it to
 * EventLogModule.logEvent before running its body.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.collection.CollectionEvents.BaseEvent;
import com.ixtevo.ff.ui.collection.CollectionEvents.PageEvent;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.Map;

public class PostActivity1 extends PostActivity {
    /**
     * Filled once by the static initializer; they must be set before newIntent, doShare or
     * logQuickReply can log.
     */
    private static JoinPoint.StaticPart newIntentStaticPart = null;
    private static JoinPoint.StaticPart doShareStaticPart = null;
    private static JoinPoint.StaticPart logQuickReplyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point metadata handed to the @EventLog advice
    private static void initStaticParts() {
        Factory factory = new Factory("PostActivity1.java", PostActivity1.class);
        newIntentStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "newIntent", "com.ixtevo.ff.ui.PostActivity1",
                        "android.content.Context:long:java.lang.String", "context:id:comment_id", "",
                        "android.content.Intent"), 43);
        doShareStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "doShare", "com.ixtevo.ff.ui.PostActivity1", "", "", "", "void"), 100);
        logQuickReplyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "logQuickReply", "com.ixtevo.ff.ui.PostActivity1", "", "", "", "void"), 106);
    }

    @EventLog(btnName = "玩家交流", btnLocation = "评论消息")
    public static Intent newIntent(Context context, long postId, String comment) {
        // The arguments are packed with the long id boxed, so logEvent sees the context, id and
        // comment.
        JoinPoint joinPoint = Factory.makeJP(newIntentStaticPart, null, null,
                new Object[]{context, Conversions.longObject(postId), comment});
        EventLogModule.getInstance().logEvent(joinPoint);
        Intent intent = new Intent(context, PostActivity1.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("comment", comment);
        return intent;
    }

    /**
     * This entry point records no event.
     */
    public static Intent newIntentForItem(Context context, ForumBeans.RaiderItem raider) {
        Intent intent = new Intent(context, PostActivity1.class);
        intent.putExtra("post", raider);
        return intent;
    }

    @Override
    void loadAvatar(final ForumBeans.RaiderItem post, ImageView ivAvatar) {
        ImageLoader2.loadAvatar(this, post.getAvatar(), ivAvatar);
        // The listener captures post, and refresh calls this method, so each refresh replaces the
        // listener with one for the post being shown.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HomePageActivity for the post's user_id.
                Intent intent = HomePageActivity.createIntent(PostActivity1.this, post.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public Single<ForumBeans.CommentPageResponse> requestComments(Map params) {
        return WebHelper.getCommentPage("comments/notes", params);
    }

    @Override
    Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> postComment(Map<String, String> params) {
        return WebHelper.getForumCommentItem("comments/addnote", params);
    }

    @Override
    Single<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> fetchPost(long postId) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // A user post is looked up by id under interflow/one, rather than by post_id.
        builder.put("id", Long.valueOf(postId));
        return WebHelper.getRaiderDetail("interflow/one", builder.buildParams());
    }

    @Override
    Single<CommonResponse> toggleCollect(long postId, String target) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Sends the activity's postId field as id and target as collect_type.
        builder.put("id", Long.valueOf(this.postId));
        builder.put("collect_type", (Object) target);
        return WebHelper.collectInterflowPost(builder.buildParams());
    }

    @Override
    BaseEvent getCollectionInfo(String target) {
        // Differs from PostActivity0 only in its first argument, which is 1 here.
        return new PageEvent(1, postId, target, true);
    }

    @Override
    void onCommentLongPressed(ForumBeans.CommentItem comment) {
        // The second argument is 3 here, where PostActivity0 passes 2; vlv 1 still maps to 2 and
        // anything else to 3.
        ReportDialogFragment.show3(this, 3, comment.getUid(), postId, comment.getVlv() == 1 ? 2 : 3, comment.getId(), comment.getTxt());
    }

    @Override
    WebHelper.SourceType createApi() {
        return WebHelper.SourceType.USER;
    }

    @EventLog(btnName = "快速评论", btnLocation = "玩家交流")
    @Override
    protected void logQuickReply() {
        // Only logs the event; the caller submits the reply right after.
        JoinPoint joinPoint = Factory.makeJP(logQuickReplyStaticPart, this, this);
        EventLogModule.getInstance().logEvent(joinPoint);
    }

    @EventLog(btnName = "玩家交流分享", btnLocation = "玩家交流")
    @Override
    protected void doShare() {
        JoinPoint joinPoint = Factory.makeJP(doShareStaticPart, this, this);
        EventLogModule.getInstance().logEvent(joinPoint);
        // The event is logged before the inherited share runs.
        super.doShare();
    }

    @Override
    protected int getMenuLayoutRes() {
        // Replaces the inherited menu resource with menu_post1.
        return R.layout.menu_post1;
    }
}
