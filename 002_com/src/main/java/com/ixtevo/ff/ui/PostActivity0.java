/*
 * Specialises PostActivity for posts from the official source. It supplies the endpoints for
 * listing, posting, fetching and collecting, the report dialog arguments and the avatar loader.
 * Entry points build intents that carry post_id, an optional comment, or a whole RaiderItem under
 * post. Each method annotated with @EventLog first builds an AspectJ JoinPoint from a static part
 * prepared in the static initializer and passes it to EventLogModule.logEvent, so the event is
 * recorded before the method's own body runs.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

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

public class PostActivity0 extends PostActivity {
    /**
     * These must be filled before any logging method runs; the static block below does that when
     * the class loads.
     */
    private static JoinPoint.StaticPart newIntentStaticPart = null;
    private static JoinPoint.StaticPart newIntentCommentStaticPart = null;
    private static JoinPoint.StaticPart doShareStaticPart = null;
    private static JoinPoint.StaticPart logQuickReplyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point metadata handed to the @EventLog advice
    private static void initStaticParts() {
        // Each static part records the method's name, declaring type, parameter types and names,
        // and return type; logEvent receives it together with the call's arguments.
        Factory factory = new Factory("PostActivity0.java", PostActivity0.class);
        newIntentStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "newIntent", "com.ixtevo.ff.ui.PostActivity0", "android.content.Context:long",
                        "context:id", "", "android.content.Intent"), 46);
        newIntentCommentStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "newIntent", "com.ixtevo.ff.ui.PostActivity0",
                        "android.content.Context:long:java.lang.String", "context:id:comment_id", "",
                        "android.content.Intent"), 53);
        doShareStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "doShare", "com.ixtevo.ff.ui.PostActivity0", "", "", "", "void"), 102);
        logQuickReplyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "logQuickReply", "com.ixtevo.ff.ui.PostActivity0", "", "", "", "void"), 108);
    }

    @EventLog(btnName = "游戏资讯", btnLocation = "推送")
    public static Intent newIntent(Context context, long postId) {
        // A static method has no this or target, hence the two nulls; the long id is boxed for the
        // argument list.
        JoinPoint joinPoint = Factory.makeJP(newIntentStaticPart, null, null, context, Conversions.longObject(postId));
        EventLogModule.getInstance().logEvent(joinPoint);
        Intent intent = new Intent(context, PostActivity0.class);
        intent.putExtra("post_id", postId);
        return intent;
    }

    @EventLog(btnName = "游戏资讯", btnLocation = "评论消息")
    public static Intent newIntent(Context context, long postId, String comment) {
        // Same as the single-id form, but the argument array also carries the comment string.
        JoinPoint joinPoint = Factory.makeJP(newIntentCommentStaticPart, null, null,
                new Object[]{context, Conversions.longObject(postId), comment});
        EventLogModule.getInstance().logEvent(joinPoint);
        Intent intent = new Intent(context, PostActivity0.class);
        intent.putExtra("post_id", postId);
        // The comment is stored as a separate extra beside post_id.
        intent.putExtra("comment", comment);
        return intent;
    }

    /**
     * Not annotated and builds no JoinPoint, so opening a post from an item records no event.
     */
    public static Intent newIntentForItem(Context context, ForumBeans.RaiderItem raider) {
        Intent intent = new Intent(context, PostActivity0.class);
        intent.putExtra("post", raider);
        return intent;
    }

    @Override
    void loadAvatar(ForumBeans.RaiderItem post, ImageView ivAvatar) {
        ImageLoader2.loadAvatar(this, post.getAvatar(), ivAvatar);
    }

    @Override
    public Single<ForumBeans.CommentPageResponse> requestComments(Map params) {
        return WebHelper.getCommentPage("comments/posts", params);
    }

    @Override
    Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> postComment(Map<String, String> params) {
        return WebHelper.getForumCommentItem("comments/addpost", params);
    }

    @Override
    Single<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> fetchPost(long postId) {
        WebParamsBuilder webParamsBuilder = new WebParamsBuilder();
        // An official post's detail is looked up by post_id under match/info.
        webParamsBuilder.put("post_id", Long.valueOf(postId));
        return WebHelper.getRaiderDetail("match/info", webParamsBuilder.buildParams());
    }

    @Override
    Single<CommonResponse> toggleCollect(long postId, String target) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // The collect request sends the activity's postId field as match_id and target as
        // collect_type.
        builder.put("match_id", Long.valueOf(this.postId));
        builder.put("collect_type", (Object) target);
        return WebHelper.collectMatchPost(builder.buildParams());
    }

    @Override
    BaseEvent getCollectionInfo(String target) {
        // Differs from PostActivity1 only in its first argument, which is 0 here.
        return new PageEvent(0, postId, target, true);
    }

    @Override
    void onCommentLongPressed(ForumBeans.CommentItem comment) {
        // A comment whose vlv is 1 maps to 2, and any other value maps to 3; the second argument
        // is 2 for this screen.
        ReportDialogFragment.show3(this, 2, comment.getUid(), postId, comment.getVlv() == 1 ? 2 : 3, comment.getId(), comment.getTxt());
    }

    @Override
    WebHelper.SourceType createApi() {
        return WebHelper.SourceType.OFFICIAL;
    }

    @EventLog(btnName = "快速评论", btnLocation = "游戏资讯")
    @Override
    protected void logQuickReply() {
        // this is passed as both the this and the target of the join point, with no arguments.
        JoinPoint joinPoint = Factory.makeJP(logQuickReplyStaticPart, this, this);
        EventLogModule.getInstance().logEvent(joinPoint);
    }

    @EventLog(btnName = "游戏资讯分享", btnLocation = "游戏资讯")
    @Override
    protected void doShare() {
        JoinPoint joinPoint = Factory.makeJP(doShareStaticPart, this, this);
        EventLogModule.getInstance().logEvent(joinPoint);
        // The event is logged before the inherited share runs.
        super.doShare();
    }
}
