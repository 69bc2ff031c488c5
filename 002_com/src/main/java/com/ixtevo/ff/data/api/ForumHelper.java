/*
 * Tracks a flag for new comment replies to the signed-in user and declares the forum's Retrofit
 * endpoints. When a comment targets that user, notifyCommentIfSelf stores true under
 * "notify_comment" in OwnerStorage and posts a NewsUpdateEvent on the default EventBus.
 * hasCommentNotify reads the flag, and clearCommentNotify resets it and posts the same event, so
 * subscribers re-read the flag after every change. The nested ForumApi interface sends every
 * request as a form-encoded POST built from a caller-supplied field map and returns an RxJava
 * Single of the typed response.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.model.AssistRaiderListBeans;
import com.ixtevo.ff.data.api.model.ClassificationBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.NetbarCommentBean;
import com.ixtevo.ff.data.api.model.QuickCommentBean;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.OwnerStorage;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Helper class for forum-related api calls.
 */
public class ForumHelper {

    /**
     * Carries no data; subscribers react to the event's class alone.
     */
    public static class CreatePostEvent {
    }

    /**
     * Posted whenever the comment flag is set or cleared, so listeners can re-query
     * hasCommentNotify().
     */
    public static class NewsUpdateEvent {
    }

    /**
     * Show notification if comment to self.
     *
     * @param userId User's ID whose matters commented.
     */
    public static void notifyCommentIfSelf(long id, long userId, int type, int commType) {
        // Only userId decides the outcome: the flag is raised only when it equals the current
        // session's id, so comments on other users' content change nothing.
        if (userId == SessionManager.getImid()) {
            // Stored before the event is posted, so a subscriber that reads hasCommentNotify()
            // while handling the event already sees true.
            OwnerStorage.putBoolean("notify_comment", true);
            EventBus.getDefault().post(new NewsUpdateEvent());
        }
    }

    /**
     * Judge if there is any comment notification.
     *
     * @return if there is any comment notification;
     */
    public static boolean hasCommentNotify() {
        // Returns false when the key has never been written.
        return OwnerStorage.getBooleanOrDefault("notify_comment", false);
    }

    /**
     * Clear comment notification.
     */
    public static void clearCommentNotify() {
        OwnerStorage.putBoolean("notify_comment", false);
        // Posted unconditionally, even when the flag was already false.
        EventBus.getDefault().post(new NewsUpdateEvent());
    }

    /**
     * Retrofit APIs for forum module.
     */
    public interface ForumApi {

        /**
         * Paged list of reply notifications; paging and filter keys travel in args as form fields,
         * and the leading slash resolves the path from the host root.
         */
        @FormUrlEncoded
        @POST("/comments/reply2me")
        Single<GenericsBeans.PagedResponse<ForumBeans.NotifyItem>> getReplyToMeList(
                @FieldMap Map<String, String> args
        );

        /**
         * {path} is filled from the caller's string, so one method serves several endpoints that
         * share this response shape. Retrofit URL-encodes the value by default, so a slash inside
         * it does not act as a path separator.
         */
        @FormUrlEncoded
        @POST("/{path}")
        Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> getCommentItem(
                @Path("path") String path, @FieldMap Map<String, String> args
        );

        /**
         * Uses the same path substitution as getCommentItem, but the reply is a whole comment page
         * rather than a single item.
         */
        @FormUrlEncoded
        @POST("/{path}")
        Single<ForumBeans.CommentPageResponse> getCommentPage(
                @Path("path") String path, @FieldMap Map<String, String> args
        );

        /**
         * Get classification.
         */
        @FormUrlEncoded
        @POST("/classification/get")
        Single<GenericsBeans.BaseResponse<ClassificationBeans.ClassificationData>> getClassificationList(
                @FieldMap Map<String, String> params
        );

        /**
         * Get post item.
         */
        @FormUrlEncoded
        @POST("/{path}")
        Single<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> getRaiderItem(
                @Path("path") String path, @FieldMap Map<String, String> params
        );

        /**
         * Save interflow.
         */
        @FormUrlEncoded
        @POST("/interflow/save")
        Single<CommonResponse> saveInterflow(
                @FieldMap Map<String, String> params
        );

        /**
         * Get interflow post list.
         */
        @FormUrlEncoded
        @POST("/interflow/list")
        Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> getInterflowList(
                @FieldMap Map<String, String> params
        );

        /**
         * Shares the request and response types of getInterflowList but targets
         * /interflow/hislist.
         */
        @FormUrlEncoded
        @POST("/interflow/hislist")
        Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> getInterflowHisList(
                @FieldMap Map<String, String> params
        );

        /**
         * Report raider post.
         */
        @FormUrlEncoded
        @POST("/tipoff/raider")
        Single<ResponseBeans.BaseResponse> reportRaider(
                @FieldMap Map<String, String> params
        );

        /**
         * Report common post.
         */
        @FormUrlEncoded
        @POST("/tipoff/post")
        Single<ResponseBeans.BaseResponse> reportPost(
                @FieldMap Map<String, String> params
        );

        /**
         * Report note comment.
         */
        @FormUrlEncoded
        @POST("/tipoff/note")
        Single<ResponseBeans.BaseResponse> reportNote(
                @FieldMap Map<String, String> params
        );

        /**
         * Delete report.
         */
        @FormUrlEncoded
        @POST("/tipoff/del")
        Single<ResponseBeans.BaseResponse> deleteReport(
                @FieldMap Map<String, String> params
        );

        /**
         * Get quick comment.
         */
        @FormUrlEncoded
        @POST("/comments/quickcommentlist")
        Single<GenericsBeans.PagedResponse<QuickCommentBean>> getQuickCommentList(
                @FieldMap Map<String, String> params
        );

        /**
         * Get raider list.
         */
        @FormUrlEncoded
        @POST("/raider/raiderlist")
        Single<AssistRaiderListBeans.Response> getAssistRaiderList(
                @FieldMap Map<String, String> params
        );

        /**
         * Get raider detail.
         */
        @FormUrlEncoded
        @POST("/raider/raiderview")
        Single<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> getRaiderView(
                @FieldMap Map<String, String> params
        );

        /**
         * 发表网吧评论接口
         */
        @FormUrlEncoded
        @POST("/comments/addnetbar")
        Single<GenericsBeans.BaseResponse<NetbarCommentBean>> addNetbarComment(
                @FieldMap Map<String, String> params
        );

        /**
         * Paged listing of the same NetbarCommentBean type that addNetbarComment returns.
         */
        @FormUrlEncoded
        @POST("/comments/netbars")
        Single<GenericsBeans.PagedResponse<NetbarCommentBean>> getNetbarComments(
                @FieldMap Map<String, String> params
        );

        /**
         * Unlike getNetbarComments, the reply is wrapped as a single BaseResponse rather than a
         * paged one.
         */
        @FormUrlEncoded
        @POST("/comments/mynetbarcomments")
        Single<GenericsBeans.BaseResponse<NetbarCommentBean>> getMyNetbarComments(
                @FieldMap Map<String, String> params
        );
    }
}
