/*
 * Binds image items into picker cells and turns taps into selection changes through a
 * SelectionCallback, which holds the selection, its order and the maximum count. When the maximum
 * is 1, tapping the image selects it at once and the check badge is hidden. Otherwise, tapping the
 * image opens a preview, the badge or the cover toggles selection, and the badge shows the item's
 * 1-based place in the selection order.
 */
package com.ixtevo.ff.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.ViewCache;
import com.ixtevo.ff.util.ImageItem;

import java.util.List;

public class ImagePickerAdapter extends BaseAdapter {

    private Context context;

    private List<ImageItem> items;

    private SelectionCallback selectionCallback = null;

    ImagePickerAdapter(Context context) {
        this.context = context;
    }

    private void bindItem(ViewCache holder, final ImageItem item) {
        ImageView image = (ImageView) holder.findView(R.id.image);
        View cover = holder.findView(R.id.selected_cover);
        final TextView check = (TextView) holder.findView(R.id.selected);
        ImageLoaderUtils.displayPreview(item.getPath(), image);

        // Single mode needs a callback that reports a maximum of 1; a null callback counts as
        // multi-select.
        boolean isSingleMode = selectionCallback != null && selectionCallback.getMaxCount() == 1;
        if (!isSingleMode) {
            check.setVisibility(View.VISIBLE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectionCallback != null) {
                        selectionCallback.openPreview(item);
                    }
                }
            });

            check.setOnClickListener(new SelectClickListener(item, check));
            cover.setOnClickListener(new SelectClickListener(item, check));

            boolean select = selectionCallback.isSelected(item);
            int selectIcon = select ? R.drawable.pictures_selected : R.drawable.pictures_unselected;
            check.setBackgroundDrawable(context.getResources().getDrawable(selectIcon));

            // The badge number is the 1-based selection order, e.g. index 2 shows 3. A selected
            // item for which the callback returns -1 gets no number.
            if (select) {
                int index = selectionCallback.getSelectionIndex(item);
                if (index != -1) {
                    check.setText(String.valueOf(index + 1));
                } else {
                    check.setText("");
                }
            } else {
                check.setText("");
            }
        } else {
            check.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionCallback.select(item);
                }
            });

        }

    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache holder = null;

        // A cell is inflated only when none is recycled; its ViewCache tag lets recycled cells
        // skip repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_image_picker, parent, false);
            holder = new ViewCache(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewCache) convertView.getTag();
        }

        bindItem(holder, (ImageItem) getItem(position));
        return convertView;
    }


    class SelectClickListener implements View.OnClickListener {

        ImageItem item;

        TextView countView;

        SelectClickListener(ImageItem item, TextView countView) {
            this.item = item;
            this.countView = countView;
        }

        @Override
        public void onClick(View v) {
            if (selectionCallback != null) {
                // The count is read before any change, so a new selection is numbered count + 1
                // without a further query.
                int count = selectionCallback.getSelectedCount();
                if (selectionCallback.isSelected(item)) {
                    // Index and total are read before deselect, since the item's place in the
                    // order is needed to decide whether other cells must renumber.
                    int index = selectionCallback.getSelectionIndex(item);
                    int totalCount = selectionCallback.getSelectedCount();
                    selectionCallback.deselect(item);

                    //当按照先后顺序显示Number时，只需要更新 index 大于选择取消的item
                    if (index != totalCount - 1) {
                        // For example, with A, B and C selected at indices 0, 1 and 2, dropping B
                        // (1 != 2) rebinds every cell so C shows 2. Dropping C (2 == 2) skips the
                        // rebind, and only this badge is reset below.
                        notifyDataSetChanged();
                    }
                    countView.setBackgroundDrawable(context.getResources().
                            getDrawable(R.drawable.pictures_unselected));
                    countView.setText("");
                } else {
                    // At the limit nothing is selected and a long toast states the maximum.
                    if (count < selectionCallback.getMaxCount()) {
                        selectionCallback.select(item);
                        // The badge is set directly from the earlier count rather than from the
                        // callback's index.
                        countView.setText(String.valueOf(count + 1));
                        countView.setBackgroundDrawable(context.getResources().
                                getDrawable(R.drawable.pictures_selected));
                    } else {
                        Toast.makeText(context, context.getString(R.string.image_picker_waring_max,
                                selectionCallback.getMaxCount()), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

}
