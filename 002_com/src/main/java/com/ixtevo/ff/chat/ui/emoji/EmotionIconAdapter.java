/*
 * Adapts one page of image emoji to a GridView of 18 cells. Cells below the page's icon count show
 * those icons, cell 17 shows the delete key, and any cells in between are kept but hidden. Views
 * are reused through a holder stored as the view's tag, and each cell's height is set to a third
 * of the grid's current height on every bind.
 */
package com.ixtevo.ff.chat.ui.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtevo.ff.R;

public class EmotionIconAdapter extends BaseAdapter {

    private int[] icons;
    private int iconCount;
    private LayoutInflater inflater;

    private GridView grid;

    public EmotionIconAdapter(Context context, GridView grid, int[] icons) {
        this.icons = icons;
        this.iconCount = icons.length;
        this.inflater = LayoutInflater.from(context);
        this.grid = grid;
    }

    @Override
    public int getCount() {
        // Fixed at 18, so the delete key sits in the last cell whatever the page's icon count. A
        // full page in iconPages has 17 icons, filling cells 0 to 16.
        return 18;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id, or null for the delete cell and any empty cell.
        if (position < iconCount) {
            return icons[position];
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        final View view;
        EmotionIconHolder holder;
        if (convert == null) {
            view = inflater.inflate(R.layout.layout_grid_item_common, parent, false);
            holder = new EmotionIconHolder();
            holder.root = (LinearLayout) view;
            holder.icon = (ImageView) view.findViewById(R.id.btn_appicon);
            view.setTag(holder);
        } else {
            view = convert;
            holder = (EmotionIconHolder) view.getTag();
        }
        // Applied on every bind, reused views included. Before the grid is laid out, getHeight
        // returns 0, and so the cell height is 0 too.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grid.getHeight() / 3));
        holder.root.setBackgroundResource(R.drawable.bg_emotion_selector);
        holder.icon.setVisibility(View.VISIBLE);
        // Checked before the icon count, so cell 17 shows the delete key even on a page with more
        // icons.
        if (position == 17) {
            holder.icon.setImageResource(R.drawable.emoji_del_selector);
        } else if (position < iconCount) {
            holder.icon.setImageResource(icons[position]);
        } else {
            // INVISIBLE rather than GONE, so the empty cell keeps its space in the grid.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private class EmotionIconHolder {
        LinearLayout root;
        ImageView icon;
    }
}
