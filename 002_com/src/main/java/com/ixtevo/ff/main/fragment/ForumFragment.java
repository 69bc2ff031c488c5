/*
 * Shows the forum report list in a swipe-refresh container, filtered by the tag chosen in
 * tagSelector. When the view is created, it restores cached tags from Storage and reselects the
 * last stored class id. Each tag choice is stored again and triggers a refresh, and loadPage sends
 * the selected id, the page number and a page size of 20.
 */
package com.ixtevo.ff.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CompetitionReportListBeans;
import com.ixtevo.ff.storage.Storage;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.base.TagSelectListener;
import com.ixtevo.ff.ui.base.TagSelector;
import com.ixtevo.ff.ui.baseui.PageDataSource;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

import java.lang.reflect.Type;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.baseui.LabelView;
import com.ixtevo.ff.util.ImageLoader;

public class ForumFragment extends MainFragment implements TagSelectListener, PageDataSource {

    private static final String TAG = ForumFragment.class.getSimpleName();

    @Bind(R.id.swipe_container)
    protected SwipePageRefresh swipe_container;

    @Bind(R.id.layout_selector)
    protected View layoutSelector;

    /**
     * Created with the fragment, but init and setListener run only in onViewCreated.
     */
    protected TagSelector tagSelector = new TagSelector();

    protected Handler handler;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forum;
    }

    static Gson gson = new Gson();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.bottom_menu_forum));
        handler = new Handler();
        tagSelector.init(getActivity(), view);
        tagSelector.setListener(this);

        String cachedTagString = Storage.getString("FORUM_CATEGORY");
        if (!TextUtils.isEmpty(cachedTagString)) {
            try {
                // The cached string is read through the shared gson field with
                // ForumCategoryTypeToken's type and cast to List; any failure is printed, and the
                // selector keeps whatever tags it already had.
                Type type = new ForumCategoryTypeToken(this).b();
                List categories = (List) gson.fromJson(cachedTagString, type);
                tagSelector.setTags(categories);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Falls back to id 0 when nothing is stored; onTagSelected writes the same key, so the
        // last choice carries over into the next view.
        tagSelector.select(Storage.getInt("forum_class", Integer.valueOf(0)).intValue());
        swipe_container.setImp(this);
    }

    @Override
    public void onTagSelected(int id) {
        // Saved under the key that onViewCreated reads, and then the list reloads for the new tag.
        Storage.put("forum_class", Integer.valueOf(id));
        swipe_container.refresh();
    }

    Runnable refreshRunnable = new ForumRefreshRunnable(this);

    @Override
    public boolean isLoading() {
        // Loading state comes only from the refresh indicator of swipe_container.
        return swipe_container.isRefreshing();
    }

    @Override
    public rx.Observable<CompetitionReportListBeans.Response> loadPage(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Example: page 3 on tag 5 sends page=3, size=20 and classification_id=5, and the response
        // then goes through a ForumPageTransform built with the same page number.
        builder.put("page", page).put("size", 20).put("classification_id", tagSelector.getSelectedId());
        return ApiService.fetchReportList(builder.build()).a(new ForumPageTransform(this, page));
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new ForumAdapter(getActivity());
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_result);
    }

    @Override
    public String getCacheKey() {
        // Must match the type described by getCacheTypeToken.
        return "KEY_FORUM_LIST";
    }

    @Override
    public TypeToken getCacheTypeToken() {
        return new ForumListTypeToken(this);
    }

    static class ForumHolder extends BaseViewHolder<CompetitionReportListBeans.Row> {

        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.lv_tag)
        LabelView lvTag;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_classifications)
        TextView tvClassifications;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_read)
        TextView tvRead;
        @Bind(R.id.tv_reply)
        TextView tvReply;

        public ForumHolder(View view) {
            super(view);

            // The whole row is clickable, and ForumItemClickListener receives both this holder and its
            // view.
            view.setOnClickListener(new ForumItemClickListener(this, view));
        }

        @Override
        public void bind(CompetitionReportListBeans.Row row) {
            Context itemContext = this.itemView.getContext();
            // Every branch sets visibility explicitly, so a reused holder never keeps the image or
            // label from an earlier row; the label can appear only together with a logo.
            if (!TextUtils.isEmpty(row.getFlogo())) {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemContext, row.getFlogo(), ivImage);
                String title = row.getFtagname();
                // The label is hidden when TextUtils.isEmpty is true for the tag name; otherwise
                // its background comes from the row's colour string.
                if (TextUtils.isEmpty(title)) {
                    lvTag.setVisibility(View.GONE);
                } else {
                    try {
                        int color = Color.parseColor(row.getFtagnamebgcolor());
                        lvTag.setLabelBackgroundColor(color);
                    } catch (Exception e) {
                        // 颜色格式无效时保持默认背景色
                    }
                    lvTag.setText(title);
                    lvTag.setVisibility(View.VISIBLE);
                }
            } else {
                ivImage.setVisibility(View.GONE);
                lvTag.setVisibility(View.GONE);
            }
            tvTitle.setText(row.getFtitle());
            tvName.setText(row.getFauthor());
            tvRead.setText(String.valueOf(row.getFviewcount()));
            String tag_string = row.getFtags();
            // Set to an empty string when there are no tags, so a recycled row drops its old text;
            // otherwise Html.fromHtml turns the markup into styled text.
            if (!TextUtils.isEmpty(tag_string)) {
                tvClassifications.setText(Html.fromHtml(tag_string));
            } else {
                tvClassifications.setText("");
            }
            tvTime.setText(row.getFreporttime());
            tvReply.setText(row.getFcommentcount());
        }
    }
}
