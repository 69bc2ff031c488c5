/*
 * Lets the user pick a competition area for a match and returns it to the caller. The match id
 * arrives in the extra set by createIntent, and onCreate sets up the list and requests that
 * match's areas. The response either fills the areas list that the adapter reads or shows an error
 * tip. Tapping a row puts its area into the result intent under "result", sets RESULT_OK and
 * finishes.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛区选择
 */

public class MatchAreaSelectActivity extends BaseActivity2 {
    final String swipePageName = SwipePageActivity.class.getSimpleName();

    @BindView(R.id.rv_list)
    protected RecyclerView rvList;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private AreaAdapter adapter;
    /**
     * Null until a non-empty, status-0 response arrives. The adapter treats null as zero rows.
     */
    private List<CompetitionInfoDetailBeans.Area> areas;

    /**
     * The chosen area comes back only through setResult, so a caller that needs it must start this
     * intent for a result.
     */
    public static Intent createIntent(Context context, long matchId) {
        Intent i = new Intent(context, MatchAreaSelectActivity.class);
        i.putExtra("matchId", matchId);

        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        setTitle(R.string.competition_area_title);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaAdapter();
        rvList.setAdapter(adapter);

        // A missing extra gives 0, which is still sent as the match id.
        loadAreas(getIntent().getLongExtra("matchId", 0));
    }

    void loadAreas(long matchId) {
        Consumer<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Area>> observer =
                new Consumer<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Area>>() {
                    @Override
                    public void accept(GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Area> response) {
                        // A nonzero status, null data and an empty list all count as failure. The
                        // tip shows the text from ResponseBeans.error, called with the
                        // unknown-error string, and the list keeps its earlier content.
                        if (response.getStatus() != 0 || response.getData() == null || response.getData().size() == 0) {
                            String msg = ResponseBeans.error(response, getString(R.string.error_unkonwn));
                            tvTip.setText(msg);
                            tvTip.setVisibility(View.VISIBLE);
                            return;
                        }

                        tvTip.setVisibility(View.GONE);
                        // The list reference is replaced as a whole, so notifyDataSetChanged is
                        // needed to redraw every row.
                        areas = response.getData();
                        adapter.notifyDataSetChanged();
                    }
                };

        // A failed request shows the generic error text and leaves the list as it was.
        Consumer<Throwable> errHandler = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                tvTip.setText(R.string.error_unkonwn);
                tvTip.setVisibility(View.VISIBLE);
            }
        };

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("match_id", matchId);
        WebHelper.getAreaInfo(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer, errHandler);
    }

    class AreaAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Null areas report zero rows, so the list stays empty until data loads.
            return areas == null ? 0 : areas.size();
        }

        /**
         * Only called for positions below getItemCount, so areas is non-null whenever this runs.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AreaHolder) holder).bind(areas.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MatchAreaSelectActivity.this).inflate(R.layout.item_city_child, parent, false);
            return new AreaHolder(v);
        }
    }

    /**
     * The click listener is set once in the constructor and reads area, which bind replaces as
     * rows are recycled, so a tap always returns the area currently shown.
     */
    class AreaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tvName;
        CompetitionInfoDetailBeans.Area area;

        public AreaHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            ButterKnife.bind(this, itemView);
        }

        public void bind(CompetitionInfoDetailBeans.Area area) {
            this.area = area;
            tvName.setText(area.getName());
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent();
            // The chosen area travels under the key "result"; finishing right after setResult
            // delivers it to the caller.
            i.putExtra("result", this.area);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
