/*
 * Netbar search screen. An empty input shows the saved history; any other text schedules a paged
 * keyword query on a Handler, delayed 500 ms and restarted on each change. Pressing the keyboard
 * search action or tapping a history row also saves the keyword to history and calls the logged
 * onSearchSubmitted hook. Result pages come from loadPage for the inherited swipe container, which
 * reads the keyword field set by submitSearch. Tapping a result either opens its detail screen or,
 * in select mode, returns it to the caller as the "netbar" extra.
 */
package com.ixtevo.ff.ui.search;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.ui.NetbarDetailActivity;
import com.ixtevo.ff.ui.SwipePageActivity;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.fragment.NetbarAdapter;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.weaving.EventLog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchNetbarActivity extends SwipePageActivity implements
        ItemCallback<NetbarBean> {

    private static final String TAG = "SearchNetbarActivity";

    /**
     * Intent extra key; when it is true, a tapped result is handed back to the caller instead of
     * opening details.
     */
    private static final String EXTRA_PARAM_SELECT_MODE = "select";
    @BindView(R.id.recycler_view_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.et_input)
    EditText       etInput;
    @BindView(R.id.layout_history)
    LinearLayout   layoutHistory;
    /**
     * Rows shown by HistoryAdapter. This is null when nothing has been saved, and getItemCount
     * treats null as zero rows.
     */
    private List<String>   history;
    /**
     * Holds the pending requestRunnable. New input, empty input and onDestroy each cancel it.
     */
    private Handler        handler = new Handler();
    private HistoryAdapter historyAdapter;
    private boolean selectMode = false;

    public static Intent newIntent(Activity activity, boolean selectMode) {
        Intent intent = new Intent(activity, SearchNetbarActivity.class);
        intent.putExtra(EXTRA_PARAM_SELECT_MODE, selectMode);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_netbar;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.debug(TAG, "onTextChanged s=" + s);
            // Clearing the input cancels any pending query and reloads history so entries saved
            // since creation appear. It also empties and hides the result list.
            if (TextUtils.isEmpty(s)) {
                handler.removeCallbacks(requestRunnable);
                layoutHistory.setVisibility(View.VISIBLE);
                history = SearchHistory.getSearchNetbarHistory();
                historyAdapter.notifyDataSetChanged();

                swipeContainer.setVisibility(View.GONE);
                swipeContainer.getAdapter().setItems(null);
                swipeContainer.getAdapter().notifyDataSetChanged();
            } else {
                String key = etInput.getText().toString();
                // Typed text is passed with fromTextChange true, so it is only scheduled: it is
                // not saved to history or logged.
                submitSearch(key, true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            //do nothing
        }
    };

    private TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Logger.debug(TAG, "onEditorAction search");
                        String key = etInput.getText().toString();
                        // The method returns false after this, so the editor's default handling of
                        // the action still runs.
                        submitSearch(key, false);
                    }
                    return false;
                }
            };

    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "run mRequestRunnable");
            // Runs only if 500 ms pass after the last submitSearch without a newer call cancelling
            // it.
            swipeContainer.refresh();
        }
    };

    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etInput.addTextChangedListener(textWatcher);
        etInput.setOnEditorActionListener(editorActionListener);

        // This is read once here and again whenever the input is cleared; the adapter shows
        // whatever list is current.
        history = SearchHistory.getSearchNetbarHistory();
        historyAdapter = new HistoryAdapter();
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewHistory.setAdapter(historyAdapter);

        selectMode = getIntent().getBooleanExtra(EXTRA_PARAM_SELECT_MODE, false);
        // Registers this activity as the container's source of the adapter, pages and empty text.
        swipeContainer.setImp(this);
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending runnable keeps a delayed refresh from firing after the screen is
        // destroyed.
        handler.removeCallbacks(requestRunnable);
        super.onDestroy();
    }


    @OnClick(R.id.tv_cancel)
    void onCancelClick(View view) {
        finish();
    }

    private void submitSearch(String s, boolean fromTextChange) {
        Logger.debug(TAG, "submitSearch key=" + s + ", auto=" + fromTextChange);
        // An empty key does nothing, so the history panel stays as it is.
        if (!TextUtils.isEmpty(s)) {
            // Only explicit searches (keyboard action or history tap) are recorded and logged.
            if (!fromTextChange) {
                SearchHistory.saveNetbarHistory(s);
                onSearchSubmitted();
            }
            keyword = s;
            layoutHistory.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
            // Cancelling before posting leaves one refresh: typing "a", "ab" and "abc" within 500
            // ms refreshes once, with keyword "abc".
            handler.removeCallbacks(requestRunnable);
            handler.postDelayed(requestRunnable, 500);
        }
    }

    public String getFooterText() {
        return null;
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new NetbarAdapter<>(this, null, this);
    }

    @Override
    public Single loadPage(int page) {
        // Each page asks for 10 netbars that match the keyword current when the page loads.
        return WebHelper.getNetbarListByFilter(
                SearchParams.mapKeywordParams(keyword, page,
                        10));
    }

    /** Reports an explicit search to the event log. */
    @EventLog(btnLocation = "网吧搜索", btnName = "搜索")
    void onSearchSubmitted() {
    }

    @EventLog(btnLocation = "网吧搜索", btnName = "网吧详情")
    @Override
    public void accept(NetbarBean netbar) {
        // In select mode the chosen netbar goes back as the RESULT_OK "netbar" extra, and the
        // screen closes.
        if (!selectMode) {
            NetbarDetailActivity.start(this, netbar);
        } else {
            Intent intent = new Intent();
            intent.putExtra("netbar", netbar);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public TypeToken getTypeToken() {
        return null;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_search_result);
    }

    /**
     * Reads the activity's history field directly, so callers that replace that field must call
     * notifyDataSetChanged.
     */
    class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater = LayoutInflater.from(SearchNetbarActivity.this);

        @Override
        public int getItemCount() {
            return history == null ? 0 : history.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            final String item = history.get(position);
            viewHolder.textView.setText(item);
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug(TAG, "onClick search");
                    // The watcher is detached while the text is set; otherwise onTextChanged would
                    // schedule a second search that is not saved. submitSearch then saves the item
                    // and schedules it once.
                    etInput.removeTextChangedListener(textWatcher);
                    etInput.setText(item);
                    // Puts the cursor after the filled-in text.
                    etInput.setSelection(etInput.length());
                    etInput.addTextChangedListener(textWatcher);
                    submitSearch(item, false);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_search, parent, false);
            return new HistoryViewHolder(itemView);
        }

    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_content)
        RelativeLayout mLayout;
        @BindView(R.id.tv_name)
        TextView textView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
