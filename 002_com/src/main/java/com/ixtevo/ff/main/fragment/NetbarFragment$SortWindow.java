package com.ixtevo.ff.main.fragment;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.BasePopupWindow;

/**
 * Popup listing the sort options; only one option is highlighted at a time.
 */
public class NetbarFragment$SortWindow extends BasePopupWindow {

    @Bind(R.id.tv_distance)
    AppCompatTextView tvDistance;

    @Bind(R.id.tv_environment)
    AppCompatTextView tvEnvironment;

    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;

    @Bind(R.id.tv_hot)
    AppCompatTextView tvHot;

    @Bind(R.id.tv_appraise)
    AppCompatTextView tvAppraise;

    AppCompatTextView selected;
    AppCompatTextView lastSelected;

    NetbarFragment fragment;

    protected NetbarFragment$SortWindow() {
        // The popup is created with no content and zero size; initView does nothing.
        super(null, 0);
    }

    @Override
    protected void initView(View rootView) {

    }

    // restores the previous option's style and highlights the newly selected one
    public void selectSortOrder(int order) {

        // On the first selection lastSelected is null, so nothing is restored. Clicking the same
        // option twice restores it and then highlights it again.
        if (lastSelected != null) {
            lastSelected.setBackgroundColor(Color.WHITE);
            // This requires fragment to be set; otherwise any second selection throws.
            lastSelected.setTextColor(fragment.getResources().getColor(R.color.choose_unselected_color));
        }

        if (selected != null) {
            selected.setBackgroundColor(fragment.getResources().getColor(R.color.background_detail));
            selected.setTextColor(fragment.getResources().getColor(R.color.choose_selected_color));
        }

        // The current choice is remembered so the next selection can restore its style.
        lastSelected = selected;
    }

    @OnClick(R.id.tv_distance)
    void onSortByDistance() {
        selected = tvDistance;
        selectSortOrder(1);
    }

    @OnClick(R.id.tv_environment)
    void onSortByEnvironment() {
        selected = tvEnvironment;
        selectSortOrder(2);
    }

    @OnClick(R.id.tv_price)
    void onSortByPrice() {
        selected = tvPrice;
        selectSortOrder(3);
    }

    @OnClick(R.id.tv_hot)
    void onSortByHot() {
        selected = tvHot;
        selectSortOrder(4);
    }

    @OnClick(R.id.tv_appraise)
    void onSortByAppraise() {
        selected = tvAppraise;
        selectSortOrder(5);
    }
}
