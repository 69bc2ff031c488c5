/*
 * Wires the sort popup's five option views (distance, environment, price, hot and appraise) into a
 * SortWindow. For each id it stores the view in the matching field and attaches a debounced click
 * listener that calls the matching onSortBy method. That method records the selected view and
 * passes its order number on to selectSortOrder. unbind clears the five fields but leaves the
 * listeners on the views.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class NetbarFragment$SortWindow$$ViewBinder<T extends NetbarFragment.SortWindow> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a layout missing this id reports
        // both uses in its failure message.
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onSortByDistance'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        // The debouncing listener drops further clicks until the main thread has processed the
        // current one, so a quick double tap does not sort twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSortByDistance();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_environment, "field 'tvEnvironment' and method 'onSortByEnvironment'");
        target.tvEnvironment = finder.castView(view, R.id.tv_environment, "field 'tvEnvironment'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSortByEnvironment();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onSortByPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSortByPrice();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onSortByHot'");
        target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSortByHot();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_appraise, "field 'tvAppraise' and method 'onSortByAppraise'");
        target.tvAppraise = finder.castView(view, R.id.tv_appraise, "field 'tvAppraise'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSortByAppraise();
                    }
                });
    }

    /**
     * Only references are dropped; the views keep the colours set by the last selection.
     */
    @Override public void unbind(T target) {
        target.tvDistance = null;
        target.tvEnvironment = null;
        target.tvPrice = null;
        target.tvHot = null;
        target.tvAppraise = null;
    }
}
