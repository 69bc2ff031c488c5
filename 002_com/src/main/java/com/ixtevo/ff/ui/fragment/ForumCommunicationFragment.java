/*
 * Shows a paged list of user posts, filtered by a category selector, using the hooks
 * ForumBaseFragment calls: loadPage, createAdapter and the cache and category keys. Requesting
 * page 1 also refetches the category list, puts an "all" entry with id -1 first, stores the list
 * under the category key and hands it to the selector through the handler. Every returned row is
 * marked with setFromUser(1) before it reaches the adapter. Creating a post is logged and then
 * checked for login, opening an item goes through LoginGate, and a CreatePostEvent received while
 * the view exists refreshes the list.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.ClassificationBeans;
import com.ixtevo.ff.data.api.model.ClassificationBeans.Classification;
import com.ixtevo.ff.data.api.model.ClassificationBeans.ClassificationData;
import com.ixtevo.ff.data.api.model.ForumBeans.RaiderItem;
import com.ixtevo.ff.data.api.model.GenericsBeans.BaseResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans.PagedResponse;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.weaving.AuthInternal;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;
import com.ixtevo.ff.ui.CreatePostActivity;
import com.ixtevo.ff.ui.PostActivity1;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.PostListAdapter;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ForumCommunicationFragment extends ForumBaseFragment {

    @Override
    public String getEmptyTip() {
        return getString(R.string.user_post_empty_tip);
    }

    @Override
    public String getListCacheKey() {
        // This key differs from "KEY_FORUM_LIST0" in ForumInformationFragment, so the two lists
        // keep separate cache entries.
        return "KEY_FORUM_LIST1";
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new PostListAdapter(getActivity(), R.layout.item_forum_mine, this);
    }

    @Override
    public Single<PagedResponse<RaiderItem>> loadPage(int i) {
        // Only page 1 triggers a category reload; later pages keep whatever the selector already
        // holds.
        if (i == 1) {
            loadCategories();
        }
        Consumer<PagedResponse<RaiderItem>> apiObserver = new Consumer<PagedResponse<RaiderItem>>() {
            @Override
            public void accept(PagedResponse<RaiderItem> pagedResponse) {
                // Rows are stamped only when the status is 0 and both the data and its rows are
                // non-null; any other response passes through unchanged.
                if (pagedResponse.getStatus() == 0) {
                    if (pagedResponse.getData() != null && pagedResponse.getData().getRows() != null) {
                        for (RaiderItem item : pagedResponse.getData().getRows()) {
                            item.setFromUser(1);
                        }
                    }
                }
            }
        };
        // -1 is the id loadCategories gives the synthetic "all" entry, so choosing it sends null
        // for cate_id instead of -1.
        Integer classificationId = tagSelector.getSelectedId() == -1 ? null : tagSelector.getSelectedId();
        WebParamsBuilder builder = new WebParamsBuilder();
        // The page number comes straight from the caller and the size is fixed at 20; for example,
        // loadPage(3) with category 7 selected builds page=3, size=20, cate_id=7.
        builder.put("page", i)
                .put("size", 20)
                .put("cate_id", classificationId);
        Single<PagedResponse<RaiderItem>> observable = WebHelper.getRaiderItemsByTag(builder.buildParams());
        // The stamping callback is attached through doOnSuccess. Unlike ForumInformationFragment's loadPage,
        // this chain has no observeOn(AndroidSchedulers.mainThread()) call.
        return observable.doOnSuccess(apiObserver);
    }

    @Override
    protected String getCategoryKey() {
        return "FORUM_CATEGORY1";
    }

    /**
     * These are built once in the static initializer and passed to Factory.makeJP with the target and
     * arguments each time the matching method runs.
     */
    private static JoinPoint.StaticPart startCreatePostSignature = null;
    private static JoinPoint.StaticPart itemClickSignature = null;


    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The method names, declaring class, parameter types and parameter names here are plain
        // strings, so they are not checked against the real methods when those change.
        Factory factory = new Factory("ForumCommunicationFragment.java", ForumCommunicationFragment.class);
        startCreatePostSignature = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startCreatePostActivity", "com.ixtevo.ff.ui.fragment.ForumCommunicationFragment", "android.view.View", "view", "", "void"), 86);
        itemClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.ixtevo.ff.ui.fragment.ForumCommunicationFragment", "android.view.View:com.ixtevo.ff.data.api.model.ForumBeans$RaiderItem", "view:raiderItem", "", "void"), 143);
    }

    // Creating a post requires a logged-in user; otherwise the login screen is shown.
    private static final Object aroundStartCreatePost(ForumCommunicationFragment fragment, View view, JoinPoint joinPoint, AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Login is judged only by SessionManager.getImid() being 0. The Activity is resolved from
        // the context of the first recorded argument, which is the view given to startCreatePost,
        // and the method always returns null.
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            startCreatePostActivity(fragment, view, proceedingJoinPoint);
        }
        return null;
    }

    @EventLog(btnName = "发帖", btnLocation = "游戏圈")
    private void startCreatePost(View view) {
        // Logging runs before the login check, so the tap is recorded even when the user is sent
        // to the login screen instead.
        JoinPoint joinPoint = Factory.makeJP(startCreatePostSignature, this, (Object) this, (Object) view);
        EventLogModule.getInstance().logEvent(joinPoint);
        aroundStartCreatePost(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Reached only from aroundStartCreatePost, after the user id was found to be non-zero.
     */
    private static final void startCreatePostActivity(ForumCommunicationFragment fragment, View view, JoinPoint joinPoint) {
        fragment.startActivity(CreatePostActivity.newIntent(fragment.getActivity()));
    }

    @Override
    @EventLog(btnName = "玩家交流", btnLocation = "游戏圈")
    public void onItemClick(View view, RaiderItem raiderItem) {
        // There is no SessionManager check here; the click is logged, and gating is left to
        // LoginGate.startWithReportLimit with the PostActivity1 intent.
        JoinPoint joinPoint = Factory.makeJP(itemClickSignature, this, (Object) this, (Object) view, (Object) raiderItem);
        EventLogModule.getInstance().logEvent(joinPoint);
        Intent intent = PostActivity1.newIntentForItem(getActivity(), raiderItem);
        LoginGate.startWithReportLimit(getActivity(), intent);
    }

    private void loadCategories() {
        Consumer<BaseResponse<ClassificationData>> categoryObserver = new Consumer<BaseResponse<ClassificationData>>() {
            @Override
            public void accept(BaseResponse<ClassificationData> forumDataResponse) {
                if (forumDataResponse.getStatus() == 0) {
                    // A missing or empty category list becomes null, which hides the selector.
                    // Otherwise an "all" entry with id -1 goes to index 0, so a server list [A, B]
                    // becomes [all, A, B].
                    ArrayList<ClassificationBeans.Classification> categoryList =
                            forumDataResponse.getData() != null && forumDataResponse.getData().getCategory() != null
                                    && forumDataResponse.getData().getCategory().size() > 0 ? forumDataResponse.getData().getCategory() : null;
                    if (null != categoryList) {
                        Classification all = new Classification();
                        all.setClassificationId(-1);
                        all.setClassificationName(getString(R.string.post_all));
                        categoryList.add(0, all);
                    }
                    // This literal must match getCategoryKey. Null is passed to gson.toJson and stored
                    // too when there are no categories.
                    PublicStorage.putString("FORUM_CATEGORY1", gson.toJson(categoryList));
                    // The view updates are posted to the handler instead of being applied inside
                    // the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            layoutSelector.setVisibility(categoryList == null ? View.GONE : View.VISIBLE);
                            tagSelector.setTags(categoryList);
                        }
                    });
                }
            }

        };
        // Errors are ignored, so a failed request leaves the selector and the stored categories as
        // they were.
        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        };
        // The second argument, 3, is the only difference from ForumInformationFragment's category
        // request, which passes 0.
        WebHelper.getClassificationData(1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(categoryObserver, errorObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitleRes(R.string.forum_communication);
        setHasOptionsMenu(true);
        // This pairs with the unregister in onDestroyView, so CreatePostEvent is delivered only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.forum, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.create_post:
                // The toolbar is passed as the view so aroundStartCreatePost can resolve an
                // Activity from its context; super's result is still returned for every item.
                startCreatePost(toolbar);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroyView() {
        // Without this, EventBus would keep holding the fragment after its view is gone and would
        // still deliver refresh events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForumHelper.CreatePostEvent createPostEvent) {
        // A newly created post triggers a full list refresh through refreshHelper on the main
        // thread.
        refreshHelper.refresh();
    }
}
