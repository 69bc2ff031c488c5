package com.ixtevo.ff.chat.ui;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.ixtevo.ff.chat.ui.emoji.EmojiAdapterFactory;
import com.ixtevo.ff.main.FFApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picture emoji are written in text as their code, "[e1]" to "[e34]" in the order of
 * EmojiAdapterFactory.iconPages, and shown as the picture.
 */
public class EmojiLookup {
    private static final Pattern CODE = Pattern.compile("\\[e(\\d{1,2})\\]");
    private static EmojiLookup instance;

    public static synchronized EmojiLookup getInstance() {
        if (instance == null) {
            instance = new EmojiLookup();
        }
        return instance;
    }

    /** The code of picture emoji number index (from 0). */
    public String getCode(int index) {
        return "[e" + (index + 1) + "]";
    }

    private int getIcon(int number) {
        for (int[] page : EmojiAdapterFactory.iconPages) {
            if (number >= 1 && number <= page.length) {
                return page[number - 1];
            }
            number -= page.length;
        }
        return 0;
    }

    /**
     * Puts a picture over each emoji code in text; returns the mark span that tells text was
     * looked at.
     */
    public Object buildSpan(Spannable text) {
        for (ImageSpan old : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(old);
        }
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            int icon = getIcon(Integer.parseInt(matcher.group(1)));
            if (icon != 0) {
                text.setSpan(new ImageSpan(FFApplication.getContext(), icon), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return new NoCopySpan.Concrete();
    }
}
