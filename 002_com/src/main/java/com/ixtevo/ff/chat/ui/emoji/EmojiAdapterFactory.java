/*
 * Builds the GridView adapter for one page of the emoji panel. Type 1 gives an icon page from
 * iconPages. Type 2 gives a text-emoji page whose rows are sized by pageSizes and whose strings
 * are cut from a string-array resource. Any other type gives null. The string array is loaded once
 * into a static field, and every later call reuses it.
 */
package com.ixtevo.ff.chat.ui.emoji;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.ixtevo.ff.R;

import java.util.ArrayList;

public class EmojiAdapterFactory {

    // 图片表情gridview内容
    public static final int[][] iconPages = {
            { R.drawable.xxe01, R.drawable.xxe02, R.drawable.xxe03, R.drawable.xxe04,
              R.drawable.xxe05, R.drawable.xxe06, R.drawable.xxe07, R.drawable.xxe08,
              R.drawable.xxe09, R.drawable.xxe10, R.drawable.xxe11, R.drawable.xxe12,
              R.drawable.xxe13, R.drawable.xxe14, R.drawable.xxe15, R.drawable.xxe16,
              R.drawable.xxe17 },
            { R.drawable.xxe18, R.drawable.xxe19, R.drawable.xxe20, R.drawable.xxe21,
              R.drawable.xxe22, R.drawable.xxe23, R.drawable.xxe24, R.drawable.xxe25,
              R.drawable.xxe26, R.drawable.xxe27, R.drawable.xxe28, R.drawable.xxe29,
              R.drawable.xxe30, R.drawable.xxe31, R.drawable.xxe32, R.drawable.xxe33,
              R.drawable.xxe34 } };

    // 文字表情gridview每页数量
    public static final int[][] pageSizes = { { 5, 5, 4 }, { 3, 3, 2 }, { 3, 3, 4 }, { 2, 2, 1 } };

    /**
     * Filled from resources on the first text-page request, then kept and shared by every later
     * call.
     */
    public static String[] emojiTexts;

    /**
     * page must index iconPages (0 or 1) for type 1, or pageSizes (0 to 3) for type 2.
     */
    public static BaseAdapter createAdapter(Context context, GridView grid, int type, int page) {
        switch (type) {
            case 1:
                int[] icons = iconPages[page];
                return new EmotionIconAdapter(context, grid, icons);
            case 2:
                int[] pageSize = pageSizes[page];
                return new TextEmojiAdapter(context, grid, pageSize, getEmojiTexts(context, page));
            default:
                return null;
        }
    }

    // 获取某页文字表情的文本数组
    private static ArrayList<String> getEmojiTexts(Context context, int page) {
        ArrayList<String> texts = new ArrayList<String>();
        if (emojiTexts == null) {
            emojiTexts = context.getResources().getStringArray(R.array.text_emoji);
        }
        // from counts the strings on all earlier pages, and to adds this page's row sizes. For
        // example, page 2 gives from = (5+5+4) + (3+3+2) = 22 and to = 22 + (3+3+4) = 32.
        int from = 0, to = 0;
        for (int p = 0; p < page; p++) {
            int[] pgSize = pageSizes[p];
            for (int i = 0; i < pgSize.length; i++) {
                from += pgSize[i];
            }
        }
        to = from;
        int[] pgSize = pageSizes[page];
        for (int i = 0; i < pgSize.length; i++) {
            to += pgSize[i];
        }
        // The resource array must hold at least to entries for the requested page.
        for (int i = from; i < to; i++) {
            texts.add(emojiTexts[i]);
        }
        return texts;
    }
}
