/*
 * Builds the emoji picker inside a layout. Each entry of types adds pages in order: type 1 adds
 * one grid page per icon page, and any other type adds one per text page. The pages go into a
 * ViewPager above a row of page dots. A pick is inserted at the input's cursor, and delete sends a
 * key press to it. The input is held in a static weak reference that every panel shares, so the
 * last setup call decides where all pages type. Nothing is typed once that input has been
 * collected.
 */
package com.ixtevo.ff.chat.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.emoji.DotPageListener;
import com.ixtevo.ff.chat.ui.emoji.EmojiAdapterFactory;
import com.ixtevo.ff.chat.ui.emoji.PagerPageAdapter;
import com.ixtevo.ff.chat.ui.emoji.TextEmojiAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoji pages in a pager with page dots, put into the emoji layout (chatting_grid_smiley inside
 * the given root, else the root itself). Type 1 pages hold picture emoji, type 2 pages text emoji;
 * a pick is typed into the input, delete removes the character before the cursor.
 */
public class EmojiPanel {

    /**
     * Text emoji adapters hand the picked text to this callback.
     */
    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String text);
    }

    /** The input the last set up panel types into. */
    private static WeakReference<ChatInputEditText> input;
    private final LinearLayout layout;

    /**
     * When root has no chatting_grid_smiley child, root itself must be a LinearLayout, or the cast
     * throws.
     */
    public EmojiPanel(View root) {
        View grid = root.findViewById(R.id.chatting_grid_smiley);
        layout = (LinearLayout) (grid != null ? grid : root);
    }

    /**
     * Sends a full press, down then up, so the input handles it like a hardware delete key. Does
     * nothing when no input is set or it was collected.
     */
    public static void sendBackspace() {
        ChatInputEditText input = EmojiPanel.input != null ? EmojiPanel.input.get() : null;
        if (input != null) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    private static void type(String text) {
        ChatInputEditText input = EmojiPanel.input != null ? EmojiPanel.input.get() : null;
        if (input != null) {
            // getSelectionStart gives -1 when the input has no cursor, so it is clamped to 0 and
            // the text goes at the start. Selected text is not replaced; the emoji is inserted
            // before it.
            int start = Math.max(input.getSelectionStart(), 0);
            input.getText().insert(start, text);
        }
    }

    public void init(Activity activity, ChatInputEditText editText, ArrayList<Integer> types) {
        setup(activity, editText, types);
    }

    /**
     * Each call rebinds the static input and replaces all of the layout's children. For example,
     * types [1, 2] with 3 icon pages and 2 text pages gives 5 pages and 5 dots, with only the
     * first dot marked current.
     */
    public void setup(Activity activity, ChatInputEditText editText, ArrayList<Integer> types) {
        input = new WeakReference<>(editText);
        List<View> pages = new ArrayList<>();
        for (int type : types) {
            int pageCount = type == 1 ? EmojiAdapterFactory.iconPages.length : EmojiAdapterFactory.pageSizes.length;
            for (int page = 0; page < pageCount; page++) {
                pages.add(createPage(activity, type, page));
            }
        }

        ViewPager pager = new ViewPager(activity);
        LinearLayout dotLayout = new LinearLayout(activity);
        dotLayout.setGravity(Gravity.CENTER);
        ImageView[] dots = new ImageView[pages.size()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(activity);
            dots[i].setImageResource(i == 0 ? R.drawable.emotion_dot_current : R.drawable.emotion_dot_normal);
            dotLayout.addView(dots[i]);
        }
        pager.setAdapter(new PagerPageAdapter(pages));
        pager.addOnPageChangeListener(new DotPageListener(dots));

        layout.removeAllViews();
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the pager fill whatever height the dot row leaves.
        layout.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(dotLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createPage(Activity activity, int type, final int page) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(type == 1 ? 6 : 1);
        BaseAdapter adapter = EmojiAdapterFactory.createAdapter(activity, grid, type, page);
        // Text adapters report picks through the listener, while picture grids get an item click
        // handler instead.
        if (adapter instanceof TextEmojiAdapter) {
            ((TextEmojiAdapter) adapter).setListener(new OnEmojiSelectedListener() {
                @Override
                public void onEmojiSelected(String text) {
                    type(text);
                }
            });
        } else {
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Cell 17, the last cell of the third row of six, is checked before the icon
                    // range. It always deletes, and cells past the page's icons do nothing.
                    if (position == 17) {
                        sendBackspace();
                    } else if (position < EmojiAdapterFactory.iconPages[page].length) {
                        // Adds the icon counts of all earlier pages. With 17 icons on page 0, cell
                        // 2 on page 1 gives index 19, which is typed as [e20].
                        int index = position;
                        for (int p = 0; p < page; p++) {
                            index += EmojiAdapterFactory.iconPages[p].length;
                        }
                        type(EmojiLookup.getInstance().getCode(index));
                    }
                }
            });
        }
        grid.setAdapter(adapter);
        return grid;
    }
}
