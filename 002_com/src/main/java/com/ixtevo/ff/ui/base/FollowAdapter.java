/*
 * Shows a paged list of followed users, each row with avatar, nickname, latest post title and a
 * follow-status button. PageLoaderAdapter supplies the item list and footer row, while
 * FollowHolder fills each row. The shown relation comes from the row, overridden by the session
 * UserModule when one exists. Tapping the button either opens the user's home page or sends a
 * follow, unfollow or blacklist-removal request chosen by that relation. Success updates the row
 * and redraws the list; failure shows a Snackbar on rootView.
 */
package com.ixtevo.ff.ui.base;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.FollowBeans;
import com.ixtevo.ff.data.api.model.FollowListBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.HomePageActivity;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.util.FollowHelper;
import com.ixtevo.ff.util.ImageLoader2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class FollowAdapter extends PageLoaderAdapter<FollowListBeans.FollowInfo> {

    /**
     * Optional hook that receives the user id just before a row or status tap opens that user's
     * home page.
     */
    public interface OnUserClickListener {
        void onUserClick(long userId);
    }

    /**
     * Anchor view for the Snackbar shown by showError.
     */
    View rootView;
    OnUserClickListener userClickListener;

    public FollowAdapter(Activity activity, View rootView, OnUserClickListener userClickListener) {
        this(activity, rootView);
        this.userClickListener = userClickListener;
    }

    public FollowAdapter(Activity activity, View rootView) {
        super(activity);
        this.rootView = rootView;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view itself. parent is still
        // passed so layout params resolve against it.
        View view = inflater.inflate(R.layout.item_follow, parent, false);
        return new FollowHolder(view);
    }

    @Override
    protected void bindItemViewHolder(FollowListBeans.FollowInfo item, RecyclerView.ViewHolder holder) {
        // The cast holds because createItemViewHolder, the only place this adapter creates item
        // holders, always returns a FollowHolder.
        FollowHolder followHolder = (FollowHolder) holder;
        followHolder.bind(item);
    }

    class FollowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.follow_status)
        TextView followStatus;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.post)
        TextView post;

        FollowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Uses the server's message when it is non-empty. Otherwise it picks a fallback by the
         * relation the request was sent for: 1 or 3 gives un_follow_fail, 4 or 12 gives
         * un_black_fail, and 7 falls to follow_fail.
         */
        private void showError(int relation, String errorMsg) {
            if (TextUtils.isEmpty(errorMsg)) {
                Resources res = activity.getResources();
                int strId;
                switch (relation) {
                    case 1:
                    case 3:
                        strId = R.string.un_follow_fail;
                        break;
                    case 4:
                    case 12:
                        strId = R.string.un_black_fail;
                        break;
                    default:
                        strId = R.string.follow_fail;
                        break;
                }
                errorMsg = res.getString(strId);
            }
            Snackbar.make(rootView, errorMsg, Snackbar.LENGTH_LONG).show();
        }

        private void followUser(final FollowListBeans.FollowInfo info) {
            // Stays 0 when the row carries no attention user info, and that 0 is then sent as the
            // user id.
            long aUserId = 0;
            if (info.getAttentionUserInfo() != null) {
                aUserId = info.getAttentionUserInfo().getUserId();
            }
            int relation = info.getRelation();
            // The session UserModule, when present, overrides the relation stored in the row,
            // matching what bind displayed.
            UserModule module = SessionManager.getUserModule();
            if (module != null) {
                relation = module.getRelation(aUserId);
            }

            // Copied to a final local so both callbacks can report the relation the request was
            // chosen by.
            final int currentRelation = relation;
            Single<FollowBeans.Response> request;
            // Relations 1 and 3 send cancelFollow, 4 and 12 send removeBlacklist, and every other
            // value sends addFollow. showError maps the same groups to its fallback messages.
            switch (relation) {
                case 1:
                case 3:
                    request = WebHelper.cancelFollow(aUserId);
                    break;
                case 4:
                case 12:
                    request = WebHelper.removeBlacklist(aUserId);
                    break;
                default:
                    request = WebHelper.addFollow(aUserId);
            }

            // observeOn moves both callbacks to the main thread, where views and the adapter may
            // be touched.
            request.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<FollowBeans.Response>() {
                                @Override
                                public void accept(FollowBeans.Response response) throws Exception {
                                    // Status 0 counts as success. The row takes the relation
                                    // returned by the server, and the whole list redraws so the
                                    // button reflects it.
                                    if (response.getStatus() == 0) {
                                        info.setRelation(response.getData().getRelation());
                                        notifyDataSetChanged();
                                        Toast.makeText(
                                                activity, R.string.follow_success, Toast.LENGTH_LONG
                                        ).show();
                                    } else {
                                        // error stays null when the response has no error object,
                                        // which makes showError fall back to its own message.
                                        String error = null;
                                        if (response.getErrorMsg() != null) {
                                            error = response.getErrorMsg().getError();
                                        }
                                        showError(currentRelation, error);
                                    }
                                }
                            },
                            new Consumer() {
                                @Override
                                public void accept(Object throwable) throws Exception {
                                    // Any failure of the request itself, such as a network error,
                                    // gets the relation-based fallback message.
                                    showError(currentRelation, null);
                                }
                            }
                    );
        }

        public void bind(final FollowListBeans.FollowInfo info) {
            // Defaults used when the row has no attention user info: no icon, no name and user id
            // 0.
            String icon = null;
            String nickName = null;
            long userId = 0;

            if (info.getAttentionUserInfo() != null) {
                icon = info.getAttentionUserInfo().getIcon();
                nickName = info.getAttentionUserInfo().getNickname();
                userId = info.getAttentionUserInfo().getUserId();
            }

            ImageLoader2.loadAvatar(activity, icon, this.icon);
            name.setText(nickName);
            String defaultTitle = info.getLatestTitle();
            // An empty or null title hides the post line. Setting VISIBLE in the other branch is
            // needed because holders are reused.
            if (TextUtils.isEmpty(defaultTitle)) {
                post.setVisibility(View.GONE);
            } else {
                post.setText(defaultTitle);
                post.setVisibility(View.VISIBLE);
            }
            long myUserId = SessionManager.getImid();
            final long targetUserId = userId;
            // A row whose user id equals SessionManager.getImid() gets no follow button.
            if (userId == myUserId) {
                followStatus.setVisibility(View.GONE);
            } else {
                followStatus.setVisibility(View.VISIBLE);
                int relation = info.getRelation();
                UserModule module = SessionManager.getUserModule();
                if (module != null) {
                    relation = module.getRelation(userId);
                }

                followStatus.setText(FollowHelper.getFollowText(activity, relation));

                Drawable drawable = FollowHelper.getFollowDrawable(activity, relation);
                // The relation drawable goes above the text, because the second argument is the
                // top slot.
                followStatus.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                int color = FollowHelper.getFollowColor(activity, relation);
                followStatus.setTextColor(color);
                // For relations 1, 3, 4 and 12 the button acts like the row and opens the user's
                // page. Any other relation makes it send a request through followUser.
                switch (relation) {
                    case 1:
                    case 3:
                    case 4:
                    case 12: {
                        followStatus.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 进入到个人页面
                                        if (userClickListener != null) {
                                            userClickListener.onUserClick(targetUserId);
                                        }
                                        Intent intent = HomePageActivity.createIntent(activity, targetUserId);
                                        activity.startActivity(intent);
                                    }
                                }
                        );
                    }
                    break;
                    default:
                        followStatus.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        followUser(info);
                                    }
                                }
                        );
                }
            }

            // Reset on every bind so a recycled holder opens the user of its current row. The
            // listener is told first, then HomePageActivity starts.
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userClickListener != null) {
                                userClickListener.onUserClick(targetUserId);
                            }
                            Intent intent = HomePageActivity.createIntent(activity, targetUserId);
                            activity.startActivity(intent);
                        }
                    }
            );
        }
    }
}
