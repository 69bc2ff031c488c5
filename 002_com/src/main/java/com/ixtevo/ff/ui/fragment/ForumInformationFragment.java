/*
 * Shows the paged information list on the same ForumBaseFragment hooks as
 * ForumCommunicationFragment, but with its own cache and category keys, layout, empty text and
 * endpoint. Page 1 also fetches categories with (1, 0), puts an "all" entry with id -1 first,
 * stores the list under FORUM_CATEGORY0 and updates the selector through the handler. Rows are
 * stamped with setFromUser(0) and open in PostActivity0 through LoginGate after a logged click.
 * This fragment has no post creation menu and no event subscription.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.ClassificationBeans;
import com.ixtevo.ff.data.api.model.ClassificationBeans.Classification;
import com.ixtevo.ff.data.api.model.ClassificationBeans.ClassificationData;
import com.ixtevo.ff.data.api.model.ForumBeans.RaiderItem;
import com.ixtevo.ff.data.api.model.GenericsBeans.BaseResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans.PagedResponse;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;
import com.ixtevo.ff.ui.PostActivity0;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.PostListAdapter;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ForumInformationFragment extends ForumBaseFragment {

    @Override
    @EventLog(btnName = "游戏资讯", btnLocation = "游戏圈")
    public void onItemClick(View view, RaiderItem raiderItem) {
        // The click is logged with itemClickSignature before navigating, whatever the login state;
        // gating is left to LoginGate.startWithReportLimit.
        JoinPoint joinPoint = Factory.makeJP(itemClickSignature, this, (Object) this, (Object) view, (Object) raiderItem);
        EventLogModule.getInstance().logEvent(joinPoint);
        Intent intent = PostActivity0.newIntentForItem(getActivity(), raiderItem);
        LoginGate.startWithReportLimit(getActivity(), intent);
    }

    @Override
    public Single<PagedResponse<RaiderItem>> loadPage(int i) {
        // Only page 1 reloads categories; later pages reuse the current selector items.
        if (i == 1) {
            loadCategories();
        }
        Consumer<PagedResponse<RaiderItem>> apiObserver = new Consumer<PagedResponse<RaiderItem>>() {
            @Override
            public void accept(PagedResponse<RaiderItem> pagedResponse) {
                // Rows are marked with 0 only when the status is 0 and the rows are present; other
                // responses pass through untouched.
                if (pagedResponse.getStatus() == 0) {
                    if (pagedResponse.getData() != null && pagedResponse.getData().getRows() != null) {
                        for (RaiderItem item : pagedResponse.getData().getRows()) {
                            item.setFromUser(0);
                        }
                    }
                }
            }
        };
        // The "all" entry's id -1 becomes null. The parameter here is named classification_id, not
        // the cate_id used by ForumCommunicationFragment; for example, page 2 with category 5
        // sends page=2, size=20, classification_id=5.
        Integer classificationId = tagSelector.getSelectedId() == -1 ? null : tagSelector.getSelectedId();
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", i)
                .put("size", 20)
                .put("classification_id", classificationId);
        Single<PagedResponse<RaiderItem>> result =
                WebHelper.getMatchReports(builder.buildParams());
        // This is the same observeOn(AndroidSchedulers.mainThread()) call that loadCategories makes, and it runs before
        // the stamping callback is attached through doOnSuccess.
        result = result.observeOn(AndroidSchedulers.mainThread());
        result = result.doOnSuccess(apiObserver);
        return result;
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new PostListAdapter(getActivity(), R.layout.item_forum, this);
    }

    @Override
    public String getEmptyTip() {
        return getString(R.string.empty_result);
    }

    @Override
    protected String getCategoryKey() {
        // This must equal the literal written in loadCategories, or the stored categories would be
        // saved under one key and read under another.
        return "FORUM_CATEGORY0";
    }

    @Override
    public String getListCacheKey() {
        return "KEY_FORUM_LIST0";
    }

    private static JoinPoint.StaticPart itemClickSignature = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // These strings are not checked against onItemClick, so they go stale if its name or
        // parameters change.
        Factory factory = new Factory("ForumInformationFragment.java", ForumInformationFragment.class);
        itemClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.ixtevo.ff.ui.fragment.ForumInformationFragment", "android.view.View:com.ixtevo.ff.data.api.model.ForumBeans$RaiderItem", "view:raiderItem", "", "void"), 97);
    }

    private void loadCategories() {
        Consumer<BaseResponse<ClassificationData>> categoryObserver = new Consumer<BaseResponse<ClassificationData>>() {
            @Override
            public void accept(BaseResponse<ClassificationData> forumDataResponse) {
                if (forumDataResponse.getStatus() == 0) {
                    // Missing or empty categories become null and hide the selector; otherwise [A,
                    // B] from the server becomes [all, A, B], with "all" carrying id -1.
                    ArrayList<ClassificationBeans.Classification> categoryList =
                            forumDataResponse.getData() != null && forumDataResponse.getData().getCategory() != null
                                    && forumDataResponse.getData().getCategory().size() > 0 ? forumDataResponse.getData().getCategory() : null;
                    if (null != categoryList) {
                        Classification all = new Classification();
                        all.setClassificationId(-1);
                        all.setClassificationName(getString(R.string.post_all));
                        categoryList.add(0, all);
                    }
                    // Null is stored as well when the server returns no categories.
                    PublicStorage.putString("FORUM_CATEGORY0", gson.toJson(categoryList));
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
        // Failures are ignored, so the selector and the stored categories stay unchanged.
        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        };
        // The second argument, 0, is the only difference from ForumCommunicationFragment's
        // category request, which passes 3.
        WebHelper.getClassificationData(1, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(categoryObserver, errorObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the title is set here, with no options menu and no EventBus registration, so a
        // CreatePostEvent does not refresh this list.
        setToolbarTitleRes(R.string.forum_information);
    }
}
