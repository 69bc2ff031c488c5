/*
 * Searches players by keyword and lists the matches; tapping a match opens Dota2CharacterActivity
 * for a result. When that screen returns RESULT_OK, this screen passes the result on and closes.
 * The first keyword comes from the "str" extra set by createIntent, and onCreate searches with it
 * right away; later searches start from the OK view. The players field is shared: the success
 * callback replaces it and notifies CharacterAdapter, which reads its size and items.
 */
package com.ixtevo.ff.ui.dota2;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.util.ImageLoader2;

import java.util.List;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class Dota2CharacterSearchActivity extends BaseActivity2 {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Disabled while a request is running and re-enabled by either callback, so a second search
     * cannot start meanwhile.
     */
    @BindView(R.id.tv_ok)
    View viewOk;

    /**
     * Stays null until a successful response arrives, and the adapter then reports zero rows.
     */
    private List<PlayerInfo> players;
    private CharacterAdapter adapter;

    public static Intent createIntent(Context context, String searchStr) {
        Intent intent = new Intent(context, Dota2CharacterSearchActivity.class);
        // The key "str" must match the one read in onCreate.
        intent.putExtra("str", searchStr);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dota2_character_search);

        String s = getIntent().getStringExtra("str");
        etInput.setText(s);
        // The intent must carry the "str" extra: a null value passes setText but fails at
        // s.length().
        etInput.setSelection(s.length());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CharacterAdapter();
        rvList.setAdapter(adapter);

        // The first search runs even with blank text, unlike onOkClick, which rejects blank input.
        search();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startActivityForResult in CharacterHolder. Only RESULT_OK is
        // passed on; any other result leaves the user on this list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.tv_ok)
    void onOkClick(View view) {
        // Whitespace-only input counts as empty, so "   " shows the hint toast and sends no
        // request.
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            Toast.makeText(this, R.string.dota2_search_hint, Toast.LENGTH_SHORT).show();
        } else {
            search();
        }
    }

    public void search() {
        // Disables OK and shows a waiting tip. The success and error paths below each re-enable OK
        // and hide or replace the tip.
        viewOk.setEnabled(false);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.wait_please);

        Consumer<GenericsBeans.PagedResponse<PlayerInfo>> successConsumer = new Consumer<GenericsBeans.PagedResponse<PlayerInfo>>() {
            @Override
            public void accept(GenericsBeans.PagedResponse<PlayerInfo> response) {
                viewOk.setEnabled(true);

                if (response.getStatus() == 0) {
                    // Reset first, so a response with no data or no rows shows an error instead of
                    // leaving the previous list in place.
                    players = null;

                    if (response.getData() != null && response.getData().getRows() != null)
                        players = response.getData().getRows();

                    // There are three outcomes: a non-empty list hides the tip; an empty list
                    // keeps the tip visible with the empty-result text; and null shows the
                    // unknown-error text.
                    if (players != null) {
                        if (players.size() > 0)
                            tvTip.setVisibility(View.GONE);
                        else
                            tvTip.setText(R.string.empty_search_result);
                    } else {
                        tvTip.setText(R.string.error_unkonwn);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // A non-zero status leaves players and the adapter untouched, so earlier
                    // results stay on screen under the error text, which falls back to
                    // error_unkonwn.
                    String error = ResponseBeans.error(response, getString(R.string.error_unkonwn));
                    tvTip.setText(error);
                }
            }
        };

        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                viewOk.setEnabled(true);
                // A failed request shows only a generic error; the previous results stay listed.
                tvTip.setText(R.string.error_unkonwn);
            }
        };

        // The keyword is trimmed, so "  abc " is sent as "abc".
        String inputStr = etInput.getText().toString().trim();

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("keyword", (Object) inputStr);

        WebHelper.searchPlayer(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(successConsumer, errorConsumer);
    }

    /**
     * Reads the activity's players field directly, so it has to be notified whenever that field is
     * replaced.
     */
    class CharacterAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Dota2CharacterSearchActivity.this).inflate(R.layout.item_dota2_search, parent, false);
            return new CharacterHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CharacterHolder) holder).bind(players.get(position));
        }

        @Override
        public int getItemCount() {
            return players == null ? 0 : players.size();
        }
    }

    /**
     * Keeps the bound player, so a click opens the player for the row as it is currently bound.
     */
    class CharacterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_id)
        TextView tvId;

        PlayerInfo player;

        public CharacterHolder(View itemView) {
            super(itemView);

            // The whole row is clickable, not only the image or the name.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        public void bind(PlayerInfo player) {
            this.player = player;

            ImageLoader2.loadAvatar(Dota2CharacterSearchActivity.this, player.getAvatar(), ivImage);
            tvName.setText(player.getName());
            // The uid is shown through the dota2_id_format string resource.
            tvId.setText(getString(R.string.dota2_id_format, player.getUid()));
        }

        @Override
        public void onClick(View v) {
            // Started with request code 1 so that onActivityResult can recognise the reply and
            // close the search.
            Intent intent = Dota2CharacterActivity.createIntent(Dota2CharacterSearchActivity.this, player, true, true);
            startActivityForResult(intent, 1);
        }
    }
}
