/*
 * Lists competition rounds, each row showing the first word of its start time and of its address
 * plus a round-number chip, and keeps one selected position. Tapping a chip stores its position,
 * redraws every row so that only that chip gets the red border, and reports the position to the
 * ChooseRoundListener. A position of -1 means nothing is selected; getSelectedRound and
 * getSelectedOrder read the stored position against the list currently held.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.util.Defaults;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CompetitionRoundBeans.Doc> rounds;

    protected final Activity activity;
    protected final LayoutInflater inflater;
    /**
     * -1 means no selection. setSelectedPosition neither checks the value nor redraws, so callers
     * must notify the adapter themselves.
     */
    private int selectedPosition = -1;
    private ChooseRoundListener listener;
    public ChooseRoundAdapter(Activity activity, ChooseRoundListener listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.listener = listener;
        rounds = new ArrayList<>();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null list is ignored and the previous one kept; the list is held by reference and no
     * redraw is triggered here.
     */
    public void setRounds(List<CompetitionRoundBeans.Doc> rounds) {
        if (rounds != null) {
            this.rounds = rounds;
        }
    }

    public CompetitionRoundBeans.Doc getSelectedRound() {
        if (selectedPosition != -1) {
            return getRound(selectedPosition);

        } else {
            return null;
        }
    }

    /**
     * Returns -1 when nothing is selected or when the selected round has no match order; for
     * example, a selected row whose round has order 3 returns 3.
     */
    public int getSelectedOrder() {
        int result = -1;
        if (selectedPosition != -1) {
            CompetitionRoundBeans.Doc selectedRound = getRound(selectedPosition);
            if (selectedRound != null) {
                result = Defaults.intOrDefault(selectedRound.getMatchOrder(), -1);
            }
        } else {
            result = selectedPosition;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return rounds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CompetitionRoundBeans.Doc round = getRound(position);
        RoundViewHolder roundViewHolder = (RoundViewHolder) holder;

        roundViewHolder.roundTime.setText(extractFirstWord(Defaults.stringOrEmpty(round.getStartTime())));
        roundViewHolder.roundArea.setText(extractFirstWord(Defaults.stringOrEmpty(round.getAddress())));
        // A missing match order is shown as round 1.
        roundViewHolder.roundIndex.setText(activity.getString(R.string.round, Defaults.intOrDefault(round.getMatchOrder(), 1)));
        roundViewHolder.roundIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound; notifyDataSetChanged rebinds every
                // row, so the old chip loses its red border and the new one gains it.
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onRoundSelected(selectedPosition);
            }
        });
        if (position == selectedPosition) {
            roundViewHolder.roundIndex.setBackgroundResource(R.drawable.round_red_border);
            roundViewHolder.roundIndex.setTextColor(0xFFFF6060);
        } else {
            roundViewHolder.roundIndex.setBackgroundResource(R.drawable.round_gray_border);
            roundViewHolder.roundIndex.setTextColor(activity.getResources().getColor(R.color.font_666666_2));
        }

        // The divider is hidden only under the last row: with 4 rounds, rows 0 to 2 show it and
        // row 3 does not.
        if (position < getItemCount() - 1) {
            roundViewHolder.roundDiv.setVisibility(View.VISIBLE);
        } else {
            roundViewHolder.roundDiv.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_round_choose, parent, false);
        return new RoundViewHolder(view);
    }

    class RoundViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.round_time)
        AppCompatTextView roundTime;
        @BindView(R.id.round_area)
        AppCompatTextView roundArea;
        @BindView(R.id.round_index)
        AppCompatTextView roundIndex;
        @BindView(R.id.round_div)
        View roundDiv;

        RoundViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Splits on single spaces and keeps the first piece, so "Hall 3" gives "Hall"; empty input, or
     * input starting with a space, gives "".
     */
    private String extractFirstWord(String origin) {
        String result = "";
        if (!TextUtils.isEmpty(origin)) {
            String[] split = origin.split(" ");
            if (split.length >= 1) {
                if (!TextUtils.isEmpty(split[0])) {
                    result = split[0];
                }
            }
        }
        return result;
    }

    /**
     * No bounds check: an index outside the list throws the list's IndexOutOfBoundsException.
     */
    private CompetitionRoundBeans.Doc getRound(int index) {
        return rounds.get(index);
    }

    public interface ChooseRoundListener {
        void onRoundSelected(int selectedPosition);
    }
}
