/*
 * Runs a vertical RecyclerView with a status row at each end. Position 0 shows the head state, the
 * last position shows the tail state, and the items fill the rows between. The helper is its own
 * scroll listener. When a scroll reaches an end whose state is normal, that end switches to
 * loading and its row is refreshed on a later main-thread pass. A tap on an error row retries that
 * end.
 */
package com.ixtevo.ff.ui.base;

import android.content.Context;
import android.os.Handler;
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

import java.util.List;

public class TwoFaceRecyclerViewHelper extends RecyclerView.OnScrollListener {
    private int tailState = 0;
    private int headState = 0;
    protected Context context;
    private Handler handler;
    private List items;
    protected RecyclerView recyclerView;
    protected TextView tipView;

    public TwoFaceRecyclerViewHelper(Context context, RecyclerView rv, TextView tipView) {
        this.context = context;
        recyclerView = rv;
        this.tipView = tipView;
        // The Handler binds to the constructing thread's Looper, so the helper must be built on a
        // thread that has one, normally the main thread.
        handler = new Handler();
        // onScrolled casts the layout manager to LinearLayoutManager, so it must not be replaced
        // with another kind.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(createAdapter());
        rv.addOnScrollListener(this);
    }

    protected int getContentViewType(int index) {
        // Content rows use type 0x10, which differs from the edge type 0, so the two kinds of row
        // are never recycled into each other.
        return 0x10;
    }

    protected int getEdgeViewType(int state) {
        return 0;
    }

    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Only the edge type 0 gets a holder here. Any other type, including the default content
        // type 0x10, returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.item_gamble_loading, parent, false);
                holder = new ScrollStatusHolder(view);
                break;
        }
        return holder;
    }


    protected RecyclerView.Adapter createAdapter() {
        return new TwoFaceAdapter();
    }


    /**
     * Position 0 is the head and the last position is the tail; content items sit one slot in.
     * Example: 3 items give 5 positions, so positions 1 to 3 map to items 0 to 2 and position 4 is
     * the tail.
     */
    protected Object getItem(int index) {
        return index == 0 ? new ScrollState(headState, true) :
                (items == null || index == countItems() - 1 ? new ScrollState(tailState, false) : items.get(index -
                        1));
    }

    protected void showTailLoading(boolean refresh) {
        tailState = ScrollState.STATE_LOADING;
        // The notification goes through the handler rather than being sent directly. This runs
        // from onScrolled, and RecyclerView rejects adapter notifications while it is scrolling or
        // computing a layout.
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(countItems() - 1);
                }
            }
        });
    }

    protected void showHeadLoading(boolean refresh) {
        headState = ScrollState.STATE_LOADING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        });
    }

    public int countItems() {
        int count = items == null ? 0 : items.size();
        // Two extra slots hold the head and tail rows, so a null or empty list still yields 2.
        return count + 2;
    }

    public void setItems(List items) {
        this.items = items;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setHeadState(int headState) {
        // Only stores the value. The head row shows it once the adapter rebinds position 0, for
        // example after setItems.
        this.headState = headState;
    }

    public void setTailState(int tailState) {
        this.tailState = tailState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Scrolling up checks the head; any other dy, including 0, checks the tail. Only
        // STATE_NORMAL starts loading, so an end that is loading, out of data or in error is not
        // triggered again. Example: with 3 items, last visible position 4 and a normal tail, the
        // tail starts loading.
        if (dy < 0) {
            if (lm.findFirstVisibleItemPosition() == 0 && headState == ScrollState.STATE_NORMAL) {
                showHeadLoading(true);
            }
        } else {
            if (lm.findLastVisibleItemPosition() == countItems() - 1 && tailState == ScrollState.STATE_NORMAL) {
                showTailLoading(true);
            }
        }
    }

    public static class ScrollState {
        /**
         * These values are compared by equality only, not combined as bit flags.
         */
        static final int STATE_NORMAL = 0x00;
        static final int STATE_NO_MORE = 0x01;
        static final int STATE_ERROR = 0x02;
        static final int STATE_LOADING = 0x04;

        int state;
        /**
         * True for the head row; it picks the top or end tip and decides which end onTipClick
         * retries.
         */
        boolean atTop;

        ScrollState(int state, boolean atTop) {
            this.state = state;
            this.atTop = atTop;
        }
    }

    public static class TwoFaceItemHolder extends RecyclerView.ViewHolder {
        protected Object item;

        public TwoFaceItemHolder(View itemView) {
            super(itemView);
            // bind works from the holder's runtime class, so a subclass's @BindView fields, such
            // as those of ScrollStatusHolder, are filled during construction.
            ButterKnife.bind(this, itemView);
        }

        public void setItem(Object item) {
            this.item = item;
        }
    }

    /**
     * This class is inner, not static, because onTipClick calls the helper's showHeadLoading and
     * showTailLoading.
     */
    public class ScrollStatusHolder extends TwoFaceItemHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        protected ScrollState state = (ScrollState) item;

        public ScrollStatusHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setItem(Object item) {
            super.setItem(item);
            state = (ScrollState) item;
            // A state value outside the four constants leaves both views as they were last bound.
            switch (state.state) {
                case ScrollState.STATE_NORMAL:
                    progressBar.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    break;
                case ScrollState.STATE_NO_MORE:
                    progressBar.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(state.atTop ? R.string.scroll_top : R.string.scroll_end);
                    break;
                case ScrollState.STATE_ERROR:
                    progressBar.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(R.string.load_error);
                    break;
                case ScrollState.STATE_LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @OnClick(R.id.tv_tip)
        void onTipClick() {
            // A retry happens only from the error state, and only for the end this row stands for;
            // taps in other states are ignored.
            if (state.state == ScrollState.STATE_ERROR) {
                if (state.atTop) {
                    showHeadLoading(false);
                } else {
                    showTailLoading(false);
                }
            }
        }
    }

    public class TwoFaceAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return countItems();
        }

        @Override
        public int getItemViewType(int position) {
            // The content type receives the adapter position, which is one more than the index
            // into items.
            return position == 0 ? getEdgeViewType(headState) : (position == getItemCount() - 1 ?
                    getEdgeViewType(tailState) : getContentViewType(position));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TwoFaceItemHolder) holder).setItem(getItem(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return TwoFaceRecyclerViewHelper.this.createViewHolder(parent, viewType);
        }
    }
}
