/*
 * Loads the user's characters once in onCreate and lists them, choosing the request by the match
 * id extra. The response either fills characters, which CharacterAdapter reads directly, or leaves
 * the list empty and shows a tip instead. Tapping a row ends the screen with that character as its
 * result, so only an opener that started it for a result receives the choice.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 选择比赛账号: the game accounts the user has bound, for a competition (its match id) or, with a
 * match id below 0, for the game alone. A row tap returns the chosen Character under "result" with
 * RESULT_OK.
 */
public class MatchBindListActivity extends BaseActivity2 {

    private RecyclerView rvList;
    private TextView tvTip;
    /**
     * Null until a successful, non-empty response; the adapter counts it as zero rows.
     */
    private List<CompetitionInfoDetailBeans.Character> characters;

    public static Intent newIntent(Context context, long matchId, long gameId) {
        Intent intent = new Intent(context, MatchBindListActivity.class);
        intent.putExtra("match_id", matchId);
        intent.putExtra("game_id", gameId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(R.string.match_bind_list_title);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before the request, so the list exists, empty, while loading.
        rvList.setAdapter(new CharacterAdapter());

        // A missing match_id reads as 0 and goes to the competition request, not the game one; a
        // match id of -1 with game id 5 loads the characters for game 5.
        long matchId = getIntent().getLongExtra("match_id", 0);
        Single<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>> request = matchId < 0
                ? WebHelper.getGameCharacters(getIntent().getLongExtra("game_id", 0))
                : WebHelper.getCompetitionCharacters(matchId);
        request.observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>>() {
                    @Override
                    public void accept(GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character> response) {
                        // A non-zero status shows the response's error with the unknown-error text
                        // as default, a null or empty list shows the empty tip, and only real data
                        // hides the tip and fills the list.
                        if (response.getStatus() != 0) {
                            showTip(ResponseBeans.error(response, getString(R.string.error_unkonwn)));
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            showTip(getString(R.string.match_bind_list_empty));
                        } else {
                            tvTip.setVisibility(View.GONE);
                            characters = response.getData();
                            // The whole list is swapped in one step, so the adapter is told the
                            // full data set changed.
                            rvList.getAdapter().notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parse failures show the generic error and the list stays
                        // empty.
                        showTip(getString(R.string.error_unkonwn));
                    }
                });
    }

    /**
     * The list is never hidden here; with no data it simply has no rows under the tip.
     */
    private void showTip(String text) {
        tvTip.setText(text);
        tvTip.setVisibility(View.VISIBLE);
    }

    class CharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return characters == null ? 0 : characters.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row, and the row's tv_name is looked up at bind time.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_city_child, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // final lets the click listener keep this row's character; the listener is replaced on
            // each bind, so a recycled row returns the character it now shows.
            final CompetitionInfoDetailBeans.Character character = characters.get(position);
            TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
            // Account and message are joined by one space; account "abc" with message "x" shows as
            // "abc x".
            tvName.setText(String.format("%s %s", character.getGameAccount(), character.getShowMsg()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent result = new Intent();
                    // The character goes back under "result" with RESULT_OK and the screen closes
                    // at once.
                    result.putExtra("result", character);
                    setResult(RESULT_OK, result);
                    finish();
                }
            });
        }
    }
}
