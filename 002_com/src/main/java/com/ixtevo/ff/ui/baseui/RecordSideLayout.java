/*
 * Shows one side of a match: a summary line with the side's result, gold and KDA, above a nested
 * list of its players. Every constructor inflates the layout and wires the RecyclerView with a
 * RecordDetailAdapter that is given this layout. updateRecord then stores the player list, the
 * current player's id and the win color, fills the summary and asks the adapter to refresh.
 * GamerHolder reads currentQquin, winColor and the resources back from this layout.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;

import java.util.List;

public class RecordSideLayout extends RelativeLayout {

    @BindView(R.id.iv_side)
    ImageView ivSide;
    @BindView(R.id.tv_kda)
    TextView tvKda;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    private RecordDetailAdapter detailAdapter;

    List<BattleDetailBeans.GamerRecord> gamerRecords;

    /**
     * Compared against each player in GamerHolder.bindRecord to pick the row to highlight. Null or
     * empty highlights none.
     */
    String currentQquin;
    /**
     * Stays 0 until the first updateRecord. Holders created before that call read that value.
     */
    int winColor;

    public RecordSideLayout(Context context) {
        super(context);
        // All three constructors call setupView, so the views exist whether the layout is created
        // in code or from XML.
        setupView(context);
    }

    public RecordSideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }


    public RecordSideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }


    /**
     * The fields are assigned before notifyDataSetChanged, so the rebinds that follow see the new
     * list and current player. Only win == 1 counts as a win; any other value is shown as a loss.
     */
    public void updateRecord(List<BattleDetailBeans.GamerRecord> gamerRecords,int win, int gold, int kill, int death, int assist, String qquin) {
        this.gamerRecords = gamerRecords;
        this.currentQquin=qquin;
        winColor = ContextCompat.getColor(ivSide.getContext(), win == 1 ? R.color.win_win : R.color.win_lose);
        tvGold.setTextColor(winColor);
        tvKda.setTextColor(winColor);

        tvGold.setText(String.valueOf(gold));
        tvKda.setText(String.format("%d/%d/%d", kill, death, assist));
        ivSide.setImageResource(win == 1 ? R.drawable.side_win : R.drawable.side_lose);
        detailAdapter.notifyDataSetChanged();
    }

    void setupView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the id lookups in ButterKnife.bind(this) find
        // its children.
        inflater.inflate(R.layout.layout_record_side, this, true);
        ButterKnife.bind(this);
        rvDetail.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not scroll on its own, leaving scrolling to any
        // scrolling container around it.
        rvDetail.setNestedScrollingEnabled(false);
        detailAdapter = new RecordDetailAdapter(this);
        rvDetail.setAdapter(detailAdapter);
    }

}
