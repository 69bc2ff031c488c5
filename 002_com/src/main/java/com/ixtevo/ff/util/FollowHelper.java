/*
 * Maps follow-relation codes to the button text, drawables and colour shown for a user, and
 * applies server follow data to the session's cached user info. Codes 1, 3 and 4/12 have their own
 * text and drawables. Any other code falls back to the not-followed look. followListCallback
 * updates many users from one list response. A FollowCallback updates one user from the response
 * to a follow action.
 */
package com.ixtevo.ff.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.FollowBeans;
import com.ixtevo.ff.data.api.model.FollowListBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.user.module.UserInfo;
import com.ixtevo.ff.user.module.UserModule;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public class FollowHelper {
    /**
     * For each usable row, takes the cached UserInfo for that user id, writes the row's relation
     * into both the cached object and the bean, refreshes the cached object from the bean, and
     * collects it. The collected objects are then saved together in one call.
     */
    public static Consumer<FollowListBeans.Response> followListCallback = new Consumer<FollowListBeans.Response>() {
        @Override
        public void accept(FollowListBeans.Response response) {
            // A non-zero status or missing data ends the callback, and nothing is saved.
            if (response.getStatus() != 0 || response.getData() == null) {
                return;
            }

            List<FollowListBeans.FollowInfo> infos = response.getData().getRows();
            if (infos == null) return;
            UserModule userModule = SessionManager.getUserModule();
            // Without a logged-in user module there is no cache to update, so the response is
            // dropped.
            if (userModule == null) return;
            List<UserInfo> userInfos = new ArrayList<>();
            for (FollowListBeans.FollowInfo info : infos) {
                // Rows without the followed user's info are skipped, so the saved list can be
                // shorter than the rows, or empty.
                if (info == null || info.getAttentionUserInfo() == null) continue;
                UserInfo userInfo = userModule.getUserInfo(info.getAttentionUserInfo().getUserId());
                // The relation is set on both objects before updateFromBean, so both carry the
                // row's relation.
                userInfo.setRelation(info.getRelation());
                info.getAttentionUserInfo().setRelation(info.getRelation());
                userInfo.updateFromBean(info.getAttentionUserInfo());
                userInfos.add(userInfo);
            }

            userModule.saveUserInfos(userInfos);
        }
    };

    /**
     * 1 shows the followed text, 3 the mutual-follow text, 4 or 12 the blocked text. Anything
     * else, for example 0, shows the add-follow text.
     */
    public static String getFollowText(Context context, int relation) {
        switch (relation) {
            case 1:
                return context.getResources().getString(R.string.followed);

            case 3:
                return context.getResources().getString(R.string.follow_each);

            case 4:
            case 12:
                return context.getResources().getString(R.string.blacked);

            default:
                return context.getResources().getString(R.string.add_follow);
        }
    }

    public static Drawable getFollowDrawable(Context context, int relation) {
        switch (relation) {
            case 1:
                return context.getResources().getDrawable(R.drawable.followed_selector);

            case 3:
                return context.getResources().getDrawable(R.drawable.follow_each_selector);

            case 4:
            case 12:
                return context.getResources().getDrawable(R.drawable.blocked_selector);

            default:
                return context.getResources().getDrawable(R.drawable.follow_selector);
        }
    }

    /**
     * Unlike getFollowText, codes 1 and 4/12 show the action that undoes the relation (unfollow,
     * unblock). Code 3 keeps the mutual-follow text.
     */
    public static String getUnfollowText(Context context, int relation) {
        switch (relation) {
            case 1:
                return context.getResources().getString(R.string.un_follow);

            case 3:
                return context.getResources().getString(R.string.follow_each);

            case 4:
            case 12:
                return context.getResources().getString(R.string.un_black);

            default:
                return context.getResources().getString(R.string.add_follow);
        }
    }

    public static Drawable getFollowPageDrawable(Context context, int relation) {
        switch (relation) {
            case 1:
                return context.getResources().getDrawable(R.drawable.page_followed);

            case 3:
                return context.getResources().getDrawable(R.drawable.page_follow_each);

            case 4:
            case 12:
                return context.getResources().getDrawable(R.drawable.page_blocked);

            default:
                return context.getResources().getDrawable(R.drawable.page_follow);
        }
    }

    /**
     * All four known codes share the followed colour. Only unknown codes get the follow colour.
     */
    public static int getFollowColor(Context context, int relation) {
        switch (relation) {
            case 1:
            case 3:
            case 4:
            case 12:
                return context.getResources().getColor(R.color.followed);

            default:
                return context.getResources().getColor(R.color.follow);
        }
    }

    /**
     * The target user id is captured when the callback is made and paired with the relation from
     * the response. Nothing happens on a non-zero status, missing data or no logged-in user
     * module.
     */
    public static class FollowCallback implements Consumer<FollowBeans.Response> {
        long userId;

        public FollowCallback(long userId) {
            this.userId = userId;
        }

        @Override
        public void accept(FollowBeans.Response response) {
            if (response.getStatus() != 0 || response.getData() == null) {
                return;
            }

            UserModule userModule = SessionManager.getUserModule();
            if (userModule != null) {
                userModule.setRelation(userId, response.getData().getRelation());
            }
        }
    }
}
