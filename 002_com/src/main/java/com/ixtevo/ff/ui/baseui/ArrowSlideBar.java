/*
 * Vertical letter index bar that draws '#' and A to Z from top to bottom and reports which letter
 * a finger is over. Each touch maps its y position to a letter index, stores it as the selection
 * and passes it to the listener with a touching flag. While the finger is down, a round gray dot
 * marks that letter. onMeasure sets the row height that onDraw uses.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixtevo.ff.R;

public class ArrowSlideBar extends View {

    /**
     * Touch, measure and draw math all divide by the length of this array (27 entries), so the row
     * positions follow its contents.
     */
    public static String[] LETTERS = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnLetterChangeListener listener;

    private int viewWidth;

    private int viewHeight;

    private int padding = 3;

    private float itemHeight;

    private float letterWidth;

    private Paint textPaint = new Paint();

    private Paint pointPaint = new Paint();

    // the index of current selected letter
    private int selectedIndex = -1;

    // whether the bar is being touched
    private boolean touching = false;

    public ArrowSlideBar(Context context) {
        super(context);
        initPaints();
    }

    public ArrowSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        setPadding(padding, padding, padding, padding);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.choose_selected_color));
        textPaint.setTypeface(Typeface.MONOSPACE);
        // 13 sp is converted to pixels with the display metrics, so the letter size follows the
        // user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                13, getResources().getDisplayMetrics()));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.GRAY);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Every touch is handled here and true is returned, so the bar consumes each gesture that
     * reaches it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();

        // letter index under the touch point
        int index = (int) (y / getHeight() * LETTERS.length);

        // avoid index out of bounds
        if (index < 0) {
            index = 0;
        } else if (index > LETTERS.length - 1) {
            index = LETTERS.length - 1;
        }

        // Reports fire only when the index differs from this value, so moving within one letter's
        // row reports nothing.
        int last = selectedIndex;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // ACTION_UP resets the selection to -1, so the first down after a lift always
                // reports its letter.
                if (last != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        selectedIndex = index;

                        if (listener != null) {
                            listener.onLetterChanged(touching, index, LETTERS[index]);
                        }

                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (last != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        selectedIndex = index;

                        if (listener != null) {
                            listener.onLetterChanged(touching, index, LETTERS[index]);
                        }

                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Lifting clears the dot and reports the letter under the lift point with touching
                // false, even when it is the letter already reported.
                touching = false;
                selectedIndex = -1;

                if (listener != null) {
                    // out of bounds
                    if (index >= 0 && index < LETTERS.length) {
                        listener.onLetterChanged(touching, index, LETTERS[index]);
                    }
                }

                invalidate();
                break;
            default:
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        pointPaint.setStrokeWidth(textPaint.measureText("W") * 3);

        for (int i = 0; i < LETTERS.length; i++) {
            letterWidth = textPaint.measureText(LETTERS[i]);
            // center the letter horizontally
            float finalX = (viewWidth - letterWidth) / 2;
            // The baseline is the bottom of row i's slot. With itemHeight 20 and padding 3, '#'
            // sits at y 23 and 'Z' at 27 * 20 + 3 = 543.
            float finalY = (i + 1) * itemHeight + padding;

            if (i == selectedIndex) {
                // The dot is centred on the letter, half a letter width above its baseline. It is
                // drawn before the text so the letter stays on top.
                canvas.drawPoint(finalX + letterWidth * 0.5f, finalY - letterWidth * 0.5f, pointPaint);
            }

            canvas.drawText(LETTERS[i], finalX, finalY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact height spec is taken. Otherwise viewHeight keeps its previous value, which
        // is 0 on the first pass.
        if (modeHeight == MeasureSpec.EXACTLY) {
            viewHeight = sizeHeight;
        }

        // The division is integer, so itemHeight gets a whole number: a height of 550 gives (550 -
        // 6) / 27 = 20, leaving 4 px below the last row.
        itemHeight = (viewHeight - (padding * 2)) / LETTERS.length;

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (modeWidth == MeasureSpec.EXACTLY) {
            viewWidth = sizeWidth;
        } else {
            // The letters share one width in the monospace paint; the last one is measured, as
            // onDraw does last.
            viewWidth = (int) (textPaint.measureText(LETTERS[LETTERS.length - 1]) * 1.5 + padding * 2);
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setOnTouchLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangeListener {

        void onLetterChanged(boolean touching, int index, String letter);
    }

}
