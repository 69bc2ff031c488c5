/*
 * Lists video categories in a three-column grid, loaded once from the server in onCreate. The
 * categories list is what the adapter reads, and only a successful reply replaces its content.
 * tvTip shows a waiting text during the load and an error text on failure. After a success it
 * shows an empty-result text if the list is empty and is hidden otherwise. Tapping a cell opens
 * the video list with that category's id and name.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.VideoListBeans;
import com.ixtevo.ff.ui.base.BaseHolder;
import com.ixtevo.ff.util.ImageLoader2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 视频分类: 从游戏圈的视频入口进入, 列出服务器的视频分类, 点击分类打开该分类的视频列表.
 */
public class VideoCategoryActivity extends BaseActivity2 {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Cleared and refilled in place, never replaced, because the inner adapter reads this field
     * directly.
     */
    private final List<VideoListBeans.VideoCategoryItem> categories = new ArrayList<>();
    private final CategoryAdapter adapter = new CategoryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_category);
        setTitle(R.string.video_title);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        loadCategories();
    }

    private void loadCategories() {
        // Shown before the request, so the tip stays visible on failure; both error paths change
        // only its text.
        tvTip.setText(R.string.wait_please);
        tvTip.setVisibility(View.VISIBLE);
        WebHelper.getVideoCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<VideoListBeans.VideoCategoryResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<VideoListBeans.VideoCategoryResponse>() {
                    @Override
                    public void accept(VideoListBeans.VideoCategoryResponse response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            categories.clear();
                            // The old entries are dropped before the new ones are added, so a
                            // reply replaces the list instead of appending to it.
                            categories.addAll(response.getData().getCategory());
                            adapter.notifyDataSetChanged();
                            // The text is set on every success, but it is visible only when the
                            // reply held no categories.
                            tvTip.setText(R.string.empty_result);
                            tvTip.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            // Uses the server's error text through ResponseBeans.error, with
                            // load_error_retry as the given default string.
                            tvTip.setText(ResponseBeans.error(response, getString(R.string.load_error_retry)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        tvTip.setText(R.string.load_error_retry);
                    }
                });
    }

    class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryHolder(getLayoutInflater().inflate(R.layout.item_video_category, parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            // Goes through BaseHolder.bind, which leads to onBind below. onClick reads the
            // inherited item field.
            holder.bind(categories.get(position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    class CategoryHolder extends BaseHolder<VideoListBeans.VideoCategoryItem> implements View.OnClickListener {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;

        CategoryHolder(View itemView) {
            super(itemView);
            // The whole cell is the click target; the holder itself is the listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBind(VideoListBeans.VideoCategoryItem item) {
            ImageLoader2.loadDefault(VideoCategoryActivity.this, item.getLogo(), image);
            title.setText(item.getName());
        }

        @Override
        public void onClick(View v) {
            VideoListActivity.start(VideoCategoryActivity.this, item.getId(), item.getName());
        }
    }
}
