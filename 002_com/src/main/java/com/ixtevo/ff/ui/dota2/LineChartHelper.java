/*
 * Drives a trends line chart with a filter picker: bind wires the views and configures the chart,
 * setData supplies trend data, and every state change funnels into refreshChart. refreshChart
 * redraws from the shared fields selectedFilter, show20 and data. The filter grid is a
 * RecyclerView whose adapter reads the outer filterNames and selectedFilter, so bind must run
 * before setData or selectFilter. The 20 and 100 buttons pick which of two trend lists feeds the
 * chart, and the chart's single dataset is reused across redraws.
 */
package com.ixtevo.ff.ui.dota2;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.dota2.Trends;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {

  @BindView(R.id.layout_dota2_line_chart)
  LinearLayout layoutRoot;
  @BindView(R.id.dota2_line_chart)
  LineChart mChart;
  @BindView(R.id.tv_select_filter)
  TextView tvSelectFilter;
  @BindView(R.id.filter_line)
  View filterLine;
  @BindView(R.id.recycler_view_round_arrow)
  ImageView recyclerViewRoundArrow;
  @BindView(R.id.filter_layout)
  RelativeLayout filterLayout;
  @BindView(R.id.filter_list_view)
  RecyclerView filterListView;
  @BindView(R.id.trends_btn_20)
  View btn20;
  @BindView(R.id.trends_btn_100)
  View btn100;
  @BindView(R.id.trends_tv_20)
  TextView tv20;
  @BindView(R.id.trends_tv_100)
  TextView tv100;

  /**
   * Index into filterNames and into the switch in refreshChart, where 0 picks getKills and 7 picks
   * getDenies.
   */
  int selectedFilter;

  /**
   * Records the new filter, updates the header label, and rebinds every grid cell so the highlight
   * moves, then redraws the chart.
   */
  public void selectFilter(int selected) {
    selectedFilter = selected;
    tvSelectFilter.setText(filterNames[selectedFilter]);
    adapter.notifyDataSetChanged();
    refreshChart();
  }

  String[] filterNames;
  boolean filterExpanded;
  Activity activity;
  FilterAdapter adapter;
  Trends.Data data;
  /**
   * True while the 20 list feeds the chart; it starts true to match btn20 being selected in bind.
   */
  boolean show20 = true;

  public void bind(final View view, final Activity activity) {
    ButterKnife.bind(this, view);

    this.activity = activity;

    filterNames = activity.getResources().getStringArray(R.array.line_chart_types);

    selectedFilter = 0;
    tvSelectFilter.setText(filterNames[selectedFilter]);
    filterExpanded = false;
    setFilterExpanded(filterExpanded);

    btn20.setSelected(true);
    btn100.setSelected(false);

    filterListView.setLayoutManager(new GridLayoutManager(activity, 5));
    adapter = new FilterAdapter( activity);
    filterListView.setAdapter(adapter);

    filterListView.setNestedScrollingEnabled(false);
    filterListView.setFocusable(false);

    // no description text
    mChart.getDescription().setEnabled(false);

    // disable touch gestures
    mChart.setTouchEnabled(false);

    // disable scaling and dragging
    mChart.setDragEnabled(false);
    mChart.setScaleEnabled(false);
    mChart.setPinchZoom(false);
    mChart.setDoubleTapToZoomEnabled(false);

    mChart.setDrawGridBackground(false);
    mChart.getAxisRight().setEnabled(false);

    XAxis xAxis = mChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setTextColor(this.activity.getResources().getColor(R.color.font_888888));

    mChart.getAxisLeft().setTextColor(this.activity.getResources().getColor(R.color.font_888888));

    // disable the legend ==> we only have one line
    mChart.getLegend().setEnabled(false);
  }

  /**
   * A null series counts as zero, so a missing list never breaks the max below.
   */
  private int trendSize(List<Trends.XYData> points) {
    if (points == null) return 0;
    return points.size();
  }


  /**
   * Returns the length of the longest of the eight series in one trend list; for example, kills
   * 15, gold 18 and the rest null gives 18.
   */
  private int maxTrendSize(Trends.TrendList trend) {
    if (trend == null) return 0;
    int kill = trendSize(trend.getKills());
    int death = trendSize(trend.getDeaths());
    int assist = trendSize(trend.getAssists());
    int kda = trendSize(trend.getKda());
    int gold = trendSize(trend.getGoldPerMin());
    int xp = trendSize(trend.getXpPerMin());
    int lastHits = trendSize(trend.getLastHits());
    int denies = trendSize(trend.getDenies());
    return Math.max(kill, Math.max(death, Math.max(assist, Math.max(kda, Math.max(gold, Math.max(xp, Math.max(lastHits, denies)))))));
  }

  /**
   * Reads the data field to decide how many matches the chart can claim. When the 20 list has
   * fewer than 20 points, the 100 list is never consulted; otherwise the larger of the two wins.
   * For example, a 20 list of 12 returns 12, while a 20 list of 20 and a 100 list of 87 returns
   * 87.
   */
  private int computeMaxCount(Trends.Data trends) {
    int count = 0;
    if (data == null) return 0;
    int size20 = maxTrendSize(data.get20());
    if (size20 < 20) {
      count = size20;
    } else {
      int size100 = maxTrendSize(data.get100());
      count = Math.max(size20, size100);
    }
    return count;
  }

  private void refreshChart() {

    // With maxCount 0 nothing is drawable, so the whole chart block is hidden.
    int maxCount = computeMaxCount(data);
    if (maxCount == 0) {
      layoutRoot.setVisibility(View.GONE);
    } else {
      layoutRoot.setVisibility(View.VISIBLE);
      // With fewer than 20 matches, only the 20 button remains, labelled with the actual count and
      // pinned to the right; for example, 12 matches gives a single button formatted with 12.
      // Otherwise the 20 button gets its fixed label and the 100 button shows the count.
      if (maxCount < 20) {
        // view 20
        btn100.setVisibility(View.GONE);
        tv20.setText(activity.getString(R.string.radar_times_format, maxCount));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn20.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn20.setLayoutParams(params);
      } else {
        // view 100 + 20
        btn100.setVisibility(View.VISIBLE);
        tv20.setText(activity.getString(R.string.radar_20));

        tv100.setText(activity.getString(R.string.radar_times_format, maxCount));
      }
      if (data == null) {
        layoutRoot.setVisibility(View.GONE);
      } else {
        if (data.get20() == null && data.get100() == null) {
          layoutRoot.setVisibility(View.GONE);
        } else {
          ArrayList<Entry> values = new ArrayList<>();

          // show20 chooses which list feeds the chart; a null list clears the chart rather than
          // leaving old points drawn.
          Trends.TrendList trend = null;
          if (show20) {
            trend = data.get20();
          } else {
            trend = data.get100();
          }
          if (trend == null) {
            mChart.clear();
            mChart.invalidate();
          } else {
            List<Trends.XYData> points = null;
            // Maps selectedFilter to a series. Any index outside 0 to 7 leaves points null, so the
            // chart is cleared.
            switch (selectedFilter) {
              case 0:
                points = trend.getKills();
                break;
              case 1:
                points = trend.getDeaths();
                break;
              case 2:
                points = trend.getAssists();
                break;
              case 3:
                points = trend.getKda();
                break;
              case 4:
                points = trend.getGoldPerMin();
                break;
              case 5:
                points = trend.getXpPerMin();
                break;
              case 6:
                points = trend.getLastHits();
                break;
              case 7:
                points = trend.getDenies();
                break;
            }
            if (points != null) {
              for (Trends.XYData p : points) {
                if (p != null) {
                  // Null points are skipped. x is converted with intValue and y with floatValue to
                  // build the chart entry.
                  values.add(new Entry(p.getX().intValue(), p.getY().floatValue()));
                }
              }
            }
            if (values.size() == 0) {
              mChart.clear();
              mChart.invalidate();
            } else {

              // Reuses the existing first dataset when present so its styling is kept.
              // notifyDataChanged then notifyDataSetChanged make the chart recompute its ranges
              // from the new values.
              if (mChart.getData() != null &&
                  mChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
              } else {
                // create a dataset
                LineDataSet set1 = new LineDataSet(values, "DataSet 1");

                // Styling is applied only when the dataset is first created: a thin blue line with
                // no point circles and no fill, and a zero value text size so point labels do not
                // show.
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setColor(0xff409cff);
                set1.setCircleColor(0xff409cff);
                set1.setLineWidth(1f);
                set1.setDrawCircles(false);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(0);
                set1.setDrawFilled(false);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);

                // set data
                mChart.setData(data);
              }
              mChart.invalidate();
            }
          }
        }
      }
    }
  }

  /**
   * Swaps the header arrow icon and shows or hides the divider, the arrow and the grid together.
   */
  private void setFilterExpanded(boolean expanded) {
    if (expanded) {
      tvSelectFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.trend_up, 0);
      filterLine.setVisibility(View.VISIBLE);
      recyclerViewRoundArrow.setVisibility(View.VISIBLE);
      filterLayout.setVisibility(View.VISIBLE);
    } else {
      tvSelectFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.trend_down, 0);
      filterLine.setVisibility(View.GONE);
      recyclerViewRoundArrow.setVisibility(View.GONE);
      filterLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Pairs a filter label with its position in filterNames; that index is what selectFilter
   * receives.
   */
  public class FilterItem {
    public int index;
    public String label;

    public FilterItem(int index, String label) {
      this.index = index;
      this.label = label;
    }
  }

  /**
   * Replacing the data redraws with the current filter and the current 20 or 100 choice unchanged.
   */
  public void setData(Trends.Data data) {
    this.data = data;
    refreshChart();
  }

  /**
   * Switches the source to the 100 list and flips the selected state of both buttons before
   * redrawing.
   */
  @OnClick(R.id.trends_btn_100)
  public void on100click(View v) {
    show20 = false;
    btn20.setSelected(false);
    btn100.setSelected(true);
    refreshChart();
  }

  @OnClick(R.id.trends_btn_20)
  public void on20click(View v) {
    show20 = true;
    btn20.setSelected(true);
    btn100.setSelected(false);
    refreshChart();
  }

  /**
   * Holds one FilterItem per filterNames entry, built once in the constructor, so the labels stay
   * fixed after bind.
   */
  public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Activity activity;

    private List<FilterItem> items;

    public FilterAdapter(Activity activity) {
      this.activity = activity;
      this.inflater = LayoutInflater.from(this.activity);
      items = new ArrayList<>();
      // Reads filterNames from the enclosing helper, which is why bind loads the array before
      // creating this adapter.
      for (int i = 0; i < filterNames.length; i++) {
        items.add(new FilterItem(i, filterNames[i]));
      }
    }

    private FilterItem getItem(int position) {
      return items.get(position);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((FilterHolder) holder).setItem(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FilterHolder(inflater.inflate(R.layout.item_dota2_line_chart_filter, parent, false), activity);
    }

    public class FilterHolder extends BaseViewHolder<FilterItem> {
      /**
       * Kept from the last bindItem so the click handler knows which index to select.
       */
      FilterItem item2;


      @BindView(R.id.tv_filter_info)
      TextView tvFilterInfo;
      private final Activity activity;

      public FilterHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
      }

      @Override
      public void bindItem(FilterItem item) {
        this.item2 = item;
        tvFilterInfo.setText(item.label);
        // The highlight follows the outer selectedFilter: a red border and red text for the chosen
        // cell, gray for the rest.
        if (selectedFilter == item.index) {
          tvFilterInfo.setBackgroundResource(R.drawable.round_red_border);
          tvFilterInfo.setTextColor(0xffff6060);
        } else {
          tvFilterInfo.setBackgroundResource(R.drawable.round_gray_border);
          tvFilterInfo.setTextColor(activity.getResources().getColor(R.color.font_666666_2));
        }
      }

      @OnClick(R.id.tv_filter_info)
      void onFilterClick(View v) {
        selectFilter(item2.index);
      }
    }
  }


  /**
   * Toggles the picker open or closed; the chosen filter is not affected.
   */
  @OnClick(R.id.tv_select_filter)
  public void onClickSelectFilter() {
    filterExpanded = !filterExpanded;
    setFilterExpanded(filterExpanded);
  }
}
