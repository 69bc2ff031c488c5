/*
 * Drives a row of five star buttons as a rating control, showing the chosen rating as filled stars
 * and a matching text. setup or init must run before anything else, because it binds the views,
 * builds the star array and loads the rating texts that setRating relies on. Star clicks call
 * setRating with 1 to 5, which repaints the stars, updates the text and notifies the listener.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.util.DensityUtils;

/**
 * 评分器：五颗星，可带标题和评分文本。
 */
public class RateHelper {

    interface OnRateChangeListener {
        void onRateChanged(RateHelper rater, int oldRating, int newRating);
    }

    @BindView(R.id.tv_rate_title)
    protected TextView tvRateTitle;
    @BindView(R.id.ib_star1)
    protected ImageButton ibStar1;
    @BindView(R.id.ib_star2)
    protected ImageButton ibStar2;
    @BindView(R.id.ib_star3)
    protected ImageButton ibStar3;
    @BindView(R.id.ib_star4)
    protected ImageButton ibStar4;
    @BindView(R.id.ib_star5)
    protected ImageButton ibStar5;
    @BindView(R.id.tv_rate_value)
    protected TextView tvRateValue;

    protected OnRateChangeListener listener;

    private ImageButton[] starButtons;
    private String[] rateValues;
    private int selectedResId;
    private int unselectedResId;
    /**
     * Starts at 0, so the first listener call reports 0 as the old rating.
     */
    private int rating;
    private boolean enabled;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // Values outside 0 to 5 are ignored, with no repaint and no notification.
        if (rating < 0 || rating > 5) {
            return;
        }

        // Example: rating 3 fills buttons 0 to 2 and empties buttons 3 and 4.
        for (int i = 0; i < rating; ++i) {
            starButtons[i].setImageResource(selectedResId);
        }

        for (int i = rating; i < 5; ++i) {
            starButtons[i].setImageResource(unselectedResId);
        }

        // rateValues is indexed from rating 1, so rating 3 shows entry 2; rating 0 leaves the text
        // as it was.
        if (rating > 0 && tvRateValue != null) {
            tvRateValue.setText(rateValues[rating - 1]);
        }

        // The listener sees the old value because the field is updated only after the call;
        // setting the same rating again still notifies.
        if (listener != null) {
            OnRateChangeListener l = listener;
            l.onRateChanged(this, this.rating, rating);
        }

        this.rating = rating;
    }

    /**
     * 无标题，星星不可点击（只读显示）。
     */
    public void init(View view, int selectedResId, int unselectedResId) {
        setup(view, 0, selectedResId, unselectedResId);
    }

    /**
     * titleResId 为 0 时星星不可点击，且不设置标题。
     */
    public void setup(View view, int titleResId, int selectedResId, int unselectedResId) {
        this.selectedResId = selectedResId;
        this.unselectedResId = unselectedResId;
        ButterKnife.bind(this, view);

        Context context = view.getContext();

        starButtons = new ImageButton[]{ibStar1, ibStar2, ibStar3, ibStar4, ibStar5};
        rateValues = context.getResources().getStringArray(R.array.rate_values);

        int margin;
        // The unselected drawable picks the spacing on each side of a star: 2dp for small stars,
        // 6dp for big stars, and 4dp for the middle size or any other drawable.
        switch (unselectedResId) {
            case R.drawable.star_unselected:
                margin = DensityUtils.dpToPx(context, 2);
                break;
            case R.drawable.star_middle:
            default:
                margin = DensityUtils.dpToPx(context, 4);
                break;
            case R.drawable.star_big:
                margin = DensityUtils.dpToPx(context, 6);
                break;
        }

        enabled = titleResId != 0;

        for (ImageButton starButton : starButtons) {
            starButton.setEnabled(enabled);
            // The cast requires each star's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starButton.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            starButton.setLayoutParams(params);
        }

        if (tvRateTitle != null && titleResId != 0) {
            tvRateTitle.setText(titleResId);
        }
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.ib_star1)
    void onStar1Click(View v) {
        setRating(1);
    }

    @OnClick(R.id.ib_star2)
    void onStar2Click(View v) {
        setRating(2);
    }

    @OnClick(R.id.ib_star3)
    void onStar3Click(View v) {
        setRating(3);
    }

    @OnClick(R.id.ib_star4)
    void onStar4Click(View v) {
        setRating(4);
    }

    @OnClick(R.id.ib_star5)
    void onStar5Click(View v) {
        setRating(5);
    }

}
