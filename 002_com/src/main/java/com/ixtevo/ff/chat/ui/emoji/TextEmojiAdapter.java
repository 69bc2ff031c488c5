/*
 * Adapts one page of text emoji to a GridView in which each item is a row of up to five emoji
 * slots. pageSizes gives how many strings each row holds, and texts holds all of the page's
 * strings in row order; a row's share is found by summing the sizes of the rows before it. The
 * first row shows a divider line, and the last row shows a delete key that sends a backspace
 * through EmojiPanel. Tapping an emoji passes its string to the listener set by setListener.
 */
package com.ixtevo.ff.chat.ui.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.EmojiPanel;

import java.util.ArrayList;
import java.util.List;

public class TextEmojiAdapter extends BaseAdapter {
    private int[] pageSizes;
    private ArrayList<String> texts;
    /**
     * Optional: while it is null, taps on emoji are ignored.
     */
    private EmojiPanel.OnEmojiSelectedListener listener;
    private Context context;
    private LayoutInflater inflater;

    private GridView grid;

    public TextEmojiAdapter(Context context, GridView grid, int[] pageSizes,
            ArrayList<String> texts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pageSizes = pageSizes;
        this.texts = texts;
        this.grid = grid;
    }

    public void setListener(EmojiPanel.OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One grid item per row, so a page sized {5, 5, 4} has three items.
        return pageSizes.length;
    }

    @Override
    public Object getItem(int position) {
        if (position < pageSizes.length) {
            return pageSizes[position];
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
        int i;
        View firstLineView;
        TextEmojiHolder holder;
        // A holder is built once per inflated view and found again through the tag when the view
        // is reused.
        if (convert == null) {
            view = inflater.inflate(R.layout.layout_grid_item_text_emoji, parent, false);
            holder = new TextEmojiHolder();
            holder.firstLine = view.findViewById(R.id.view_first_line);
            // 填充5个表情布局
            i = 0;
            holder.emojiLayouts[i] = (LinearLayout) view.findViewById(R.id.layout_emoji_1);
            holder.emojiTexts[i] = (TextView) view.findViewById(R.id.tv_text_emoji_1);
            i = 1;
            holder.emojiLayouts[i] = (LinearLayout) view.findViewById(R.id.layout_emoji_2);
            holder.emojiTexts[i] = (TextView) view.findViewById(R.id.tv_text_emoji_2);
            i = 2;
            holder.emojiLayouts[i] = (LinearLayout) view.findViewById(R.id.layout_emoji_3);
            holder.emojiTexts[i] = (TextView) view.findViewById(R.id.tv_text_emoji_3);
            i = 3;
            holder.emojiLayouts[i] = (LinearLayout) view.findViewById(R.id.layout_emoji_4);
            holder.emojiTexts[i] = (TextView) view.findViewById(R.id.tv_text_emoji_4);
            i = 4;
            holder.emojiLayouts[i] = (LinearLayout) view.findViewById(R.id.layout_emoji_5);
            holder.emojiTexts[i] = (TextView) view.findViewById(R.id.tv_text_emoji_5);
            // 填充删除键布局
            holder.deleteButton = (LinearLayout) view.findViewById(R.id.layout_emoji_del);
            view.setTag(holder);
        } else {
            view = convert;
            holder = (TextEmojiHolder) view.getTag();
        }

        // 设置表格的高度
        int height = grid.getHeight();
        // Each row gets an equal share of the grid height. For example, a grid 300 px high with
        // three rows gives 100 px rows; before layout the height is 0.
        height /= pageSizes.length;
        // The cast holds because inflating with the GridView as parent gives the view
        // AbsListView.LayoutParams.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);

        // 第一行显示分割线，否则不显示
        firstLineView = holder.firstLine;
        if (position == 0) {
            firstLineView.setVisibility(View.VISIBLE);
        } else {
            firstLineView.setVisibility(View.GONE);
        }
        if (position == getCount() - 1) { // 最后一行显示删除按钮，否则不显示
            holder.deleteButton.setVisibility(View.VISIBLE);
            // A new click listener is set on each bind, replacing the one left from the view's
            // earlier use.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmojiPanel.sendBackspace();
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // 填充表格
        i = 0;
        // i becomes this row's offset in texts. For {5, 5, 4} at position 2 it is 10, so the row
        // takes texts 10 to 13.
        for (int p = 0; p < position; p++) {
            i += pageSizes[p];
        }
        int pagesize = pageSizes[position];
        int mark = i;
        mark += pagesize;
        // texts must hold at least the sum of all row sizes, or subList throws.
        List<String> pageTexts = texts.subList(i, mark);
        // Slots past the row's size are hidden, for example slot 4 in a row of 4. A row larger
        // than 5 shows only its first five strings.
        for (i = 0; i < holder.emojiTexts.length; i++) {
            if (i < pageTexts.size()) {
                holder.emojiLayouts[i].setVisibility(View.VISIBLE);
                // Captured per slot, so each click listener reports the string bound to its own
                // slot.
                final String text = pageTexts.get(i);
                // 设置文字
                holder.emojiTexts[i].setText(text);
                holder.emojiTexts[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read at click time, so a listener set after binding still
                        // receives taps.
                        if (listener != null) {
                            listener.onEmojiSelected(text);
                        }
                    }
                });
            } else {
                holder.emojiLayouts[i].setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Keeps a row's views so reuse avoids findViewById. Both arrays have five slots, matching the
     * five emoji views looked up in getView.
     */
    private class TextEmojiHolder {
        View firstLine;
        LinearLayout[] emojiLayouts;
        TextView[] emojiTexts;
        LinearLayout deleteButton;

        TextEmojiHolder() {
            emojiLayouts = new LinearLayout[5];
            emojiTexts = new TextView[5];
        }
    }
}
