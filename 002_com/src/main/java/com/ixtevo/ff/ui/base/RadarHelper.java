/*
 * Drives a radar chart with two score sets, one for each button. Clicking btn_20 or btn_100 loads
 * that set into the shared RadarData, redraws the chart and marks only that button as selected.
 * setupViews must run before any other method, because it binds the views the others use.
 */
package com.ixtevo.ff.ui.base;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.chart.RadarChart;
import com.ixtevo.ff.ui.chart.RadarData;
import com.ixtevo.ff.util.DensityUtils;

import java.util.ArrayList;

public class RadarHelper {
    @BindView(R.id.btn_20)
    View btn20;
    @BindView(R.id.btn_100)
    View btn100;
    @BindView(R.id.radar_chart)
    RadarChart radarChart;
    /**
     * This single data object is given to the chart once. Clicks change its values in place, so
     * invalidate is enough to redraw.
     */
    RadarData radarData=new RadarData();
    private ArrayList<Float> data20;
    private ArrayList<Float> data100;
    public void setupViews(View parent){
        ButterKnife.bind(this,parent);
        Context context=parent.getContext();
        radarChart.setAxisWidth(1.0F);
        radarChart.setData(radarData);
        // Text sizes are given in sp and converted to pixels for the current display density.
        radarChart.setAxisTextSize(DensityUtils.spToPx(context,12.0F));
        radarChart.setAxisValueTextSize(DensityUtils.spToPx(context,14.0F));
        btn20.setSelected(true);
        btn100.setSelected(false);
    }
    public void setTitles(String[] types){
        radarChart.setTypes(types);
    }
    /**
     * Only stores the list; the chart shows it after the next on20click.
     */
    public void setScores(ArrayList<Float> data20){
        this.data20=data20;
    }

    @OnClick(R.id.btn_100)
    public void on100click(View v){
        radarData.setValues(data100);
        radarChart.invalidate();
        btn20.setSelected(false);
        btn100.setSelected(true);

    }
    @OnClick(R.id.btn_20)
    public void on20click(View v){
        radarData.setValues(data20);
        radarChart.invalidate();
        btn20.setSelected(true);
        btn100.setSelected(false);
    }
}
