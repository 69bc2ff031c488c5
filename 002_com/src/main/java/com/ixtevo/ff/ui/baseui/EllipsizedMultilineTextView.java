/*
 * Shortens a multi-line TextView's text so it ends with an ellipsis on its last allowed line,
 * keeping span markup that falls inside the kept text. A caller passes text to setOriginalText,
 * which shows it and marks ellipsizing as pending. The next onLayout, once the width is known,
 * cuts the text with ellipsizeText, reformats it, shows it and posts another layout pass.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;

public class EllipsizedMultilineTextView extends TextView {

    private CharSequence originalText;
    private String ellipsis = "...";
    /**
     * Set by setOriginalText and cleared in onLayout, so each new text is cut once rather than on
     * every layout pass.
     */
    private boolean ellipsizePending = false;

    private int maxLines;

    public EllipsizedMultilineTextView(Context context) {
        super(context);
    }

    public EllipsizedMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readMaxLinesAttribute(context, attrs);
    }

    public EllipsizedMultilineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readMaxLinesAttribute(context, attrs);
    }

    private void readMaxLinesAttribute(Context context, AttributeSet attrs) {
        // Only the framework maxLines attribute is requested, so index 0 of the array refers to
        // it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
        int maxLines = a.getInt(0, 2); // Read maxLines, use a default of 2
        a.recycle();
        setMaxLines(maxLines); // Set the property
    }

    /**
     * Keeps every line before the last allowed one and squeezes the rest into one line of the
     * given pixel width. For example, with maxLines 2 and a 100-character text whose second line
     * starts at offset 40, chars 0 to 40 are kept and chars 40 to 100 go to TextUtils.ellipsize.
     * Null, empty text or a width of -1 return the input unchanged.
     */
    public CharSequence ellipsizeText(CharSequence text, int width) {
        if (text == null ||
                text.length() == 0 ||
                width == -1) {
            return text;
        }
        // When the view has no layout yet, a StaticLayout at the view's width minus compound
        // padding supplies the line breaks.
        Layout layout = getLayout();
        if (layout == null) {
            layout = new StaticLayout(text, 0, text.length(), getPaint(), getWidth()-getCompoundPaddingLeft()-getCompoundPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        }
        // maxLines below 1 is treated as 1, since getLineStart cannot take -1; the one-argument
        // constructor never sets maxLines, leaving it 0.
        int startLine = Math.max(maxLines - 1, 0);
        int startOffset = layout.getLineStart(startLine);
        CharSequence remainingText = text.subSequence(startOffset, text.length());
        CharSequence lastLine = TextUtils.ellipsize(remainingText, getPaint(), width, TextUtils.TruncateAt.END);

        SpannableStringBuilder b = new SpannableStringBuilder();
        // Only plain characters are appended here, so spans are copied in below.
        b.append(text.toString(), 0, startOffset);
        if (!TextUtils.isEmpty(lastLine)) {
            b.append(lastLine.toString());
        }

        // Spans keep their original offsets; those starting past the new length are dropped and
        // those crossing it end at it.
        if (text instanceof Spanned) {
            // get all markup span boundaries
            Spanned sp = (Spanned) text;
            Object[] spans = sp.getSpans(0, sp.length(), Object.class);
            int len = b.length();
            for (int i = 0; i < spans.length; i++) {
                Object span = spans[i];
                int start = sp.getSpanStart(span);
                int end = sp.getSpanEnd(span);
                int flags = sp.getSpanFlags(span);
                // we only set markup which starts before the end,
                //  all others are cut completely
                if (start <= len) {
                    b.setSpan(span, start, Math.min(end, len), flags);
                }
            }
        }
        return b;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (ellipsizePending && originalText instanceof Spannable) {
            int ellipsisWidth = (int) getPaint().measureText(ellipsis);
            CharSequence ellipsizedText = ellipsizeText(originalText, right - left - ellipsisWidth);
            // toString drops the spans built by ellipsizeText; ChatMessageUtils.formatText
            // rebuilds the shown text from the plain string.
            originalText = ChatMessageUtils.formatText(ellipsizedText.toString());
            setText(originalText);
            ellipsizePending = false;
            // Another layout is requested after the current pass ends, so the view measures the
            // shorter text; the cleared flag stops that pass from cutting again.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // ellipsizeText reads this copy to choose the line it cuts from.
        this.maxLines = maxLines;
    }

    /**
     * Ellipsizing happens only for text set here; plain setText leaves the pending flag as it is.
     */
    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText;
        ellipsizePending = true;
        setText(originalText);
    }

}
