/*
 * Base RecyclerView adapter for paged lists that owns an item list and always appends one footer
 * row after the data. Data rows have view type 0 and are created and filled by subclass hooks. The
 * footer has type -1 and a LoadingMoreHolder that shows a spinner, an end or error tip, or
 * nothing, based on the LoadStatus and RecyclerView the caller hands in. Tapping the error tip
 * calls the OnLoadMoreListener so the caller can retry the next page.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含一个尾部的加载器, 用于分页加载
 */
public abstract class PageLoaderAdapter<ITEM> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 加载更多的点击事件 */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected final Activity activity;
    protected final LayoutInflater inflater;
    protected RecyclerView recyclerView;
    protected LoadStatus loadStatus;
    protected OnLoadMoreListener loadMoreListener;
    /**
     * Owned by the adapter: setItems and addItems copy elements into it rather than keeping the
     * caller's list.
     */
    protected List<ITEM> items;

    public PageLoaderAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        items = new ArrayList<>();
    }

    protected LoadingMoreHolder createLoadingMoreHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.infinite_loading, parent, false);
        return new LoadingMoreHolder(root);
    }

    /**
     * Subclasses override this to build data rows; this default returns null.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return null;
    }

    protected void bindItemViewHolder(ITEM item, RecyclerView.ViewHolder holder) {
        bindViewHolder(item, holder);
    }

    /** Subclasses fill a row under this name or under bindItemViewHolder. */
    protected void bindViewHolder(ITEM item, RecyclerView.ViewHolder holder) {
    }

    protected ITEM getItem2(int position) {
        return items.get(position);
    }

    /**
     * Neither setItems nor addItems notifies the adapter, so callers trigger the redraw. A null
     * list clears the data here but leaves it unchanged in addItems.
     */
    public void setItems(List<ITEM> row) {
        items.clear();
        if (row != null) {
            items.addAll(row);
        }
    }

    public void addItems(List<ITEM> newRows) {
        if (newRows != null) {
            items.addAll(newRows);
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change the adapter's
     * data.
     */
    public List getItems() {
        return items;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setLoadStatus(LoadStatus loadStatus) {
        this.loadStatus = loadStatus;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    protected void bindLoadingMoreHolder(LoadingMoreHolder holder) {
        holder.updateState(loadStatus, recyclerView);
    }

    /**
     * Maps data positions to 1 and passes the given viewType through for the footer. With 3 items,
     * position 2 gives 1, and position 3 with viewType 7 gives 7.
     */
    public int resolveViewType(int position, int viewType) {
        return position < getDataCount() ? 1 : viewType;
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * The footer is counted even with no data, so an empty list still has one row.
     */
    @Override
    public int getItemCount() {
        // 正常的数量 + 最后一项(FOOTER)
        return getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0: 普通项, -1: 尾部加载项
        return position < getDataCount() ? 0 : -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                int dataPosition = position;
                // Data position equals adapter position because the footer is last. getItem2 would
                // throw for the footer index, which this branch never receives.
                bindItemViewHolder(getItem2(dataPosition), holder);
            }
            break;

            case -1: {
                bindLoadingMoreHolder((LoadingMoreHolder) holder);
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case -1:
                holder = createLoadingMoreHolder(parent);
                break;

            case 0:
                holder = createItemViewHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * 包含加载状态的Holder
     */
    public class LoadingMoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        protected ProgressBar progressBar;
        @BindView(R.id.tv_tip)
        protected TextView tvTip;

        public LoadingMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        protected void updateState(LoadStatus loadStatus, RecyclerView recyclerView) {
            // Without a status or a RecyclerView the footer stays blank.
            if (loadStatus == null || recyclerView == null) {
                progressBar.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                return;
            }

            // 不在首位 && 正在加载 => 显示progressBar
            boolean showProgress = getAdapterPosition() > 0
                    && loadStatus.isLoading();
            // The footer's adapter position equals the data count, so a position above 0 means at
            // least one data row. An empty list therefore shows no spinner even while loading.
            progressBar.setVisibility(showProgress
                                      ? View.VISIBLE
                                      : View.GONE);

            boolean showText = false;
            if (!showProgress) {
                // When not loading, the tip shows only if there is data and item 0 is not fully
                // visible, as after scrolling down. The cast requires a LinearLayoutManager.
                showText = getDataCount() != 0
                        && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0;
            }

            tvTip.setVisibility(showText
                                ? View.VISIBLE
                                : View.GONE);

            // The text is set even when hidden. Only the error tip is clickable, so only it can
            // reach onTipClick.
            if (loadStatus.isError()) {
                tvTip.setText(R.string.load_error);
                tvTip.setClickable(true);
            } else {
                tvTip.setClickable(false);
                tvTip.setText(R.string.scroll_end);
            }
        }

        @OnClick(R.id.tv_tip)
        void onTipClick(View view) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

}
