/*
 * Builds one TextView per category in setTags and places them left to right, starting a new row
 * when the next tag would pass the width. onMeasure and onLayout walk the children with the same
 * wrapping rule and must stay in step. onMeasure measures each child and adds up row heights, and
 * onLayout reuses those measured sizes to position them. The selection exists only as each child's
 * selected state and text colour, and setTags resets it to none.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ClassificationBeans;

import java.util.List;

/**
 * The post categories as tags laid out in rows that wrap; one tag is selected at a time and a tap
 * selects it and tells the listener.
 */
public class TagGroup extends ViewGroup implements View.OnClickListener {

    public interface OnTagClickListener {
        void onTagClick(ClassificationBeans.Classification tag);
    }

    /**
     * 8dp in pixels: the gap between tags and between rows, and the base for tag padding (16dp
     * sides, 4dp top and bottom) and the 48dp minimum height.
     */
    private final int spacing;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTags(List<ClassificationBeans.Classification> tags) {
        removeAllViews();
        for (ClassificationBeans.Classification tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.getClassificationName());
            // The category object rides on its view so onClick can hand it back without a separate
            // list.
            view.setTag(tag);
            view.setPadding(spacing * 2, spacing / 2, spacing * 2, spacing / 2);
            view.setMinHeight(spacing * 6);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(this);
            addView(view);
        }
        // An index of -1 matches no child, so new tags start unselected.
        setSelectedIndex(-1);
    }

    /**
     * Any index outside 0..childCount-1 clears the selection.
     */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setSelected(i == index);
            view.setTextColor(ContextCompat.getColor(getContext(), i == index ? R.color.choose_selected_color : R.color.choose_unselected_color));
        }
    }

    @Override
    public void onClick(View v) {
        // The selection is updated before the listener runs, so the listener sees the new state.
        setSelectedIndex(indexOfChild(v));
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick((ClassificationBeans.Classification) v.getTag());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured unconstrained, so a tag is never shrunk to fit the width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test places the first tag of a row even if it is wider than the group;
            // with width 300, spacing 24 and three 120-wide tags, x goes 0, 144, 288, and the
            // third wraps since 288 + 120 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // The gap is added after each tag, so it sits between tags and is never checked
            // against the right edge.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the last row's top plus its tallest tag, resolved against the parent's height
        // spec.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width; the wrap points match onMeasure only while this equals the
        // measured width.
        int width = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Positions are relative to this group's top-left corner.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
