/*
 * Extends RadarHelper with two pie charts and extra title rows. setupViews colours the charts
 * after the parent setup, and setData hands the weekly values to the parent while keeping the
 * all-time list. The week and all buttons run the parent's handlers, then pass a stored list to
 * updateValues, which does nothing.
 */
package com.ixtevo.ff.ui.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.chart.PieChart;

import java.util.ArrayList;

/**
 * 雷达页的封装
 */
public class RadarFragmentHelper extends RadarHelper {
    @BindView(R.id.pc_score)
    PieChart pcScore;
    @BindView(R.id.pc_win)
    PieChart pcWin;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_kda)
    TextView tvKda;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_value5)
    TextView tvValue5;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    @BindView(R.id.tv_value6)
    TextView tvValue6;
    @BindView(R.id.tv_title7)
    TextView tvTitle7;
    @BindView(R.id.tv_value7)
    TextView tvValue7;

    private ArrayList<Float> wins;
    private ArrayList<Float> scores;

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        Context context = view.getContext();
        pcScore.setColor(ContextCompat.getColor(context, R.color.bg_ff6060));
        pcWin.setColor(ContextCompat.getColor(context, R.color.bg_2d3e50));
    }

    // 目前不做任何处理
    void updateValues(ArrayList values) {
    }

    /**
     * weekValues go to the parent's setScores; allValues are only stored, for on20click to pass
     * on.
     */
    public void setData(ArrayList<Float> weekValues, ArrayList<Float> allValues) {
        super.setScores(weekValues);
        this.scores = allValues;
    }

    @Override
    @OnClick(R.id.btn_week)
    public void on100click(View v) {
        super.on100click(v);
        updateValues(wins);
    }

    @Override
    @OnClick(R.id.btn_all)
    public void on20click(View v) {
        super.on20click(v);
        updateValues(scores);
    }

    public void setTitles(String[] titleStr, String[] valueStr) {
        super.setTitles(titleStr);
        // Titles 5 to 7 are written only when valueStr has exactly 8 entries, using its indexes 5,
        // 6 and 7; otherwise they keep their old text.
        if (valueStr.length == 8) {
            tvTitle5.setText(valueStr[5]);
            tvTitle6.setText(valueStr[6]);
            tvTitle7.setText(valueStr[7]);
        }
    }
}
