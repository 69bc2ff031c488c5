/*
 * Shows filter options as a four-column grid whose cells toggle selection when tapped. setItems
 * wraps each Selectable in a FilterItem that reads and writes selection on the caller's object,
 * assigns per-item modes and makes sure something is selected. Taps go to FilterHolder.onClick,
 * which applies the rules of the item's mode or the grid's mode, refreshes the rows and then
 * notifies the OnChangedListener. getSelected reads back the wrapped objects that end up selected.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.GridSpacingItemDecoration;
import com.ixtevo.ff.util.DensityUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterGridView extends RecyclerView {

    private FilterAdapter adapter = new FilterAdapter();
    /**
     * Shared by the adapter and every holder; replaced wholesale by setItems.
     */
    private final ArrayList<FilterItem> items = new ArrayList<>();
    /**
     * Grid-wide mode from the last setItems call; onClick checks it for items whose own mode is
     * NONE.
     */
    private FilterMode mode = FilterMode.NONE;
    private OnChangedListener changedListener;

    public FilterGridView(Context context) {
        super(context);
        initView(context);
    }

    public FilterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        int columnCount = 4;
        int spacing = DensityUtils.dpToPx(context, 10f);
        addItemDecoration(new GridSpacingItemDecoration(columnCount, spacing, false));
        setLayoutManager(new GridLayoutManager(context, columnCount));
        setAdapter(adapter);
    }

    /**
     * Copies selection from source items onto destination items with a matching id. A matched
     * source item is removed from srcList, which changes the caller's list, so it cannot match a
     * later destination item; the break right after the removal stops the inner loop from
     * iterating the changed list. Destination items with no match keep their state. Returns true
     * only if every destination item is selected afterwards, and true for an empty destList.
     */
    public static <T extends Selectable> boolean syncSelection(List<T> destList, List<T> srcList, IdMatcher<T> idMatcher) {
        boolean allSelected = true;
        for (T destItem : destList) {
            for (T srcItem : srcList) {
                if (idMatcher.sameId(srcItem, destItem)) {
                    destItem.setSelected(srcItem.isSelected());
                    srcList.remove(srcItem);
                    break;
                }
            }
            if (!destItem.isSelected()) {
                allSelected = false;
            }
        }
        return allSelected;
    }

    /**
     * In ALL mode every item gets mode ALL; in FIRST mode only the first item gets FIRST and the
     * rest stay NONE. If no item came in selected, the first one is selected, so a non-empty grid
     * always starts with a selection.
     */
    public void setItems(List<? extends Selectable> itemList, FilterMode mode) {
        items.clear();
        this.mode = mode;
        int selectedCount = 0;
        for (Selectable item : itemList) {
            FilterItem holder = new FilterItem(item);
            if (FilterMode.ALL.equals(mode)) {
                holder.setMode(mode);
            }
            items.add(holder);
            if (holder.isSelected()) {
                selectedCount++;
            }
        }
        if (selectedCount == 0 && items.size() > 0) {
            items.get(0).setSelected(true);
        }
        if (FilterMode.FIRST.equals(mode) && itemList.size() > 0) {
            items.get(0).setMode(FilterMode.FIRST);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are reported as handled without reaching the RecyclerView, so dragging does
        // not scroll the grid; other events are dispatched normally.
        return (ev.getAction() == MotionEvent.ACTION_MOVE) || super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the caller's objects, not the FilterItem wrappers, in grid order.
     */
    public ArrayList<Selectable> getSelected() {
        ArrayList<Selectable> selected = new ArrayList<>();
        for (FilterItem item : items) {
            if (item.isSelected()) {
                selected.add(item.getWrapped());
            }
        }
        return selected;
    }

    public void setChangedListener(OnChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    private class FilterAdapter extends Adapter {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FilterItem item = items.get(position);
            FilterHolder titleHolder = (FilterHolder) holder;
            titleHolder.bindItem(item);
            titleHolder.title.setText(item.getTitle());
            titleHolder.refreshSelected();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_filter, parent, false));
        }
    }


    /**
     * Holders are created and bound only by FilterAdapter; bindItem must run before
     * refreshSelected or onClick, which read item.
     */
    protected class FilterHolder extends ViewHolder implements OnClickListener {

        @BindView(R.id.title) protected TextView title;
        private FilterItem item;

        public FilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void refreshSelected() {
            title.setSelected(item.isSelected());
        }

        public void bindItem(FilterItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // ALL mode acts as single choice: tapping an unselected item clears all others, and
            // tapping the selected one changes nothing.
            if (FilterMode.ALL.equals(item.getMode())) {
                if (!item.isSelected()) {
                    for (FilterItem each : items) {
                        if (!each.equals(item)) {
                            each.setSelected(false);
                        }
                    }
                    item.setSelected(true);
                    adapter.notifyDataSetChanged();
                }
            } else if (FilterMode.FIRST.equals(item.getMode())){
                if (!item.isSelected()) {
                    for (FilterItem each : items) {
                        each.setSelected(false);
                    }
                    item.setSelected(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // In a FIRST grid, choosing every other item collapses back to the first one. For
                // example, with four items where items 1 and 2 are selected, tapping item 3 makes
                // 1 to 3 all selected, so the first is selected and 1 to 3 are cleared.
                item.setSelected(!item.isSelected());
                if (FilterMode.FIRST.equals(mode)) {
                    boolean allSelected = true;
                    for (int i = 1; i < items.size(); i++) {
                        FilterItem temp = items.get(i);
                        if (!temp.isSelected()) {
                            allSelected = false;
                            break;
                        }
                    }
                    FilterItem first = items.get(0);
                    if (!allSelected) {
                        first.setSelected(false);
                    } else {
                        first.setSelected(true);
                        for (int i = 1; i < items.size(); i++) {
                            items.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside FIRST mode only this row's state changed, so only its title is
                    // refreshed.
                    refreshSelected();
                }
            }
            if (changedListener != null) {
                changedListener.onChanged(FilterGridView.this);
            }
        }

    }

    public interface OnChangedListener {
        void onChanged(FilterGridView grid);
    }

    public interface IdMatcher<T> {
        boolean sameId(T o1, T o2);
    }

    public interface Selectable {
        String getTitle();
        boolean isSelected();
        void setSelected(boolean selected);
    }

    public enum FilterMode {
        NONE, FIRST, ALL
    }

    /**
     * Selection and title delegate to the wrapped object, so changes made by the grid show up in
     * the caller's items; only the mode is held here, NONE by default.
     */
    public static class FilterItem implements Selectable {

        private Selectable wrapped;
        private FilterMode mode = FilterMode.NONE;
        
        public FilterItem(Selectable wrapped) {
            this.wrapped = wrapped;
        }

        public Selectable getWrapped() {
            return wrapped;
        }

        public void setMode(FilterMode mode) {
            this.mode = mode;
        }

        public FilterMode getMode() {
            return mode;
        }

        @Override
        public String getTitle() {
            return wrapped.getTitle();
        }

        @Override
        public boolean isSelected() {
            return wrapped.isSelected();
        }

        @Override
        public void setSelected(boolean selected) {
            wrapped.setSelected(selected);
        }

        @Override
        public String toString() {
            return "FilterItem{" +
                    "value='" + wrapped + '\'' +
                    ", exclusive=" + mode +
                    '}';
        }
    }


    /**
     * Plain Selectable for Gson, with id, title and selected fields exposed under those JSON
     * names.
     */
    public static class FilterItemData implements Selectable {
        @Expose @SerializedName("id") private int id;
        @Expose @SerializedName("title") private String title;
        @Expose @SerializedName("selected") private boolean selected;

        public FilterItemData() {}

        public FilterItemData(int id, String title, boolean selected) {
            this.id = id;
            this.title = title;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
