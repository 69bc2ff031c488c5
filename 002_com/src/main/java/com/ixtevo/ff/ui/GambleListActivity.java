/*
 * Shows a paged list of matches that grows both ways from today. Later pages are added at the tail
 * and earlier pages at the head, and both go through loadGambles and renderGambles into the shared
 * items list. items holds DateHeader and Match objects in display order. GambleListHelper picks a
 * row layout for each entry and calls back into loadGambles when either end of the list is
 * reached. The toolbar opens a FilterWindow whose game list is fetched once and cached in filters;
 * choosing a game calls selectFilter, which resets items and both page counters before loading
 * again.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.bet.GuessGame;
import com.ixtevo.ff.data.api.bet.Match;
import com.ixtevo.ff.data.api.bet.MatchDateGroup;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.base.DividerItemDecoration;
import com.ixtevo.ff.ui.base.TwoFaceRecyclerViewHelper;
import com.ixtevo.ff.ui.baseui.DimPopupWindow;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.NetworkUtils;
import com.ixtevo.ff.weaving.EventLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class GambleListActivity extends BaseActivity2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Null means no game is chosen; loadGambles then sends game id 0 and buildTitle falls back to
     * the default title string.
     */
    private GuessGame selectedFilter;
    /**
     * Created on the first toolbar click and reused on every later click.
     */
    private FilterWindow filterWindow;
    /**
     * Game list cached by loadFilters, with an extra id-0 entry at index 0. It stays null until
     * the first successful fetch, and a non-null value is what lets FilterWindow.refresh skip the
     * network.
     */
    private List<GuessGame> filters;
    protected TwoFaceRecyclerViewHelper helper;
    /**
     * Page numbers for the tail (future) and head (prev) directions. Both start at 1, selectFilter
     * resets them, and only GambleListHelper advances them.
     */
    protected int futurePage = 1;
    protected int prevPage = 1;
    /**
     * DateHeader and Match objects in display order, shared by both load directions and handed to
     * helper.setItems after every change.
     */
    private LinkedList<Object> items = new LinkedList<>();

    /**
     * 构造标题
     */
    public CharSequence buildTitle(Context context) {
        // The trailing space added next is replaced by the drop-down arrow image. For a name of 4
        // characters the text has length 5, and the span covers index 4 to 5, which is only the
        // space.
        String title = selectedFilter == null ? context.getString(R.string.gamble_list_title) : selectedFilter.getGameName();
        title += " ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        ssb.setSpan(new ImageSpan(context, R.drawable.netbar_list_down_selector, ImageSpan.ALIGN_BASELINE), title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 选择赛事项目
     */
    public void selectFilter(GuessGame item) {
        // Order matters here. items is cleared and both pages are reset before loadGambles(false),
        // so renderGambles sees an empty list and starts again with the today header. The tip
        // stays visible, so any failure of this reload is reported in tvTip rather than at the
        // list edges.
        selectedFilter = item;
        setTitle(buildTitle(this));
        tvTip.setText(R.string.wait_please);
        tvTip.setVisibility(View.VISIBLE);
        items.clear();
        futurePage = 1;
        prevPage = 1;
        loadGambles(false);
    }

    /**
     * 加载赛事列表
     */
    public void loadGambles(final boolean prev) {
        // Requests one page in the prev or future direction for the selected game, using id 0 when
        // none is chosen, and the page counter of that direction.
        WebHelper.getGuessList(selectedFilter == null ? 0 : selectedFilter.getGameId(), prev ? "prev" : "future", prev ? prevPage : futurePage)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(GambleListActivity.this.<GenericsBeans.BaseResponse<MatchDateGroup>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<GenericsBeans.BaseResponse<MatchDateGroup>>() {
                    // Status 0 with non-null rows renders the page. Status 0 without data changes
                    // nothing, not even the loading state at that end.
                    @Override
                    public void accept(GenericsBeans.BaseResponse<MatchDateGroup> response) throws Exception {
                        RecyclerView.Adapter adapter = rvList.getAdapter();
                        if (response.getStatus() == 0) {
                            if (response.getData() != null && response.getData().getRows() != null) {
                                renderGambles(response.getData().getRows(), prev, response.getData().getDate());
                                // Only the first tail page of a fresh list starts the first head
                                // load, so earlier matches are fetched after the today section
                                // exists.
                                if (!prev && futurePage == 1) {
                                    loadGambles(true);
                                }
                            }
                        } else {
                            // While tvTip is still visible nothing has been rendered yet, so the
                            // error text goes to the tip. Otherwise the failed end gets state 2
                            // and only that edge row is redrawn: position 0 for the head,
                            // countItems() - 1 for the tail.
                            if (tvTip.getVisibility() == View.VISIBLE) {
                                int message;
                                if (NetworkUtils.isNetworkAvailable(GambleListActivity.this)) {
                                    message = R.string.error_unkonwn;
                                } else {
                                    message = R.string.tip_check_network_first;
                                }
                                tvTip.setText(message);
                            } else if (prev) {
                                helper.setHeadState(2);
                                if (adapter != null) {
                                    adapter.notifyItemChanged(0);
                                }
                            } else {
                                helper.setTailState(2);
                                if (adapter != null) {
                                    adapter.notifyItemChanged(helper.countItems() - 1);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On a thrown error, the failed end gets state 2 and the list is set again
                    // even while the tip is visible. The tip text then picks the unknown-error or
                    // check-network message through NetworkUtils.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (prev) {
                            helper.setHeadState(2);
                        } else {
                            helper.setTailState(2);
                        }
                        helper.setItems(items);
                        if (tvTip.getVisibility() == View.VISIBLE) {
                            int message;
                            if (NetworkUtils.isNetworkAvailable(GambleListActivity.this)) {
                                message = R.string.error_unkonwn;
                            } else {
                                message = R.string.tip_check_network_first;
                            }
                            tvTip.setText(message);
                        }
                    }
                });
    }

    /**
     * Merges one page into items. today is the date sent with the response and is read only when
     * items is empty, to choose which today header to add.
     */
    private void renderGambles(List<Match> matches, boolean prev, String today) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        if (prev) {
            // Row count before the merge, used after it to work out how many rows were put in
            // front.
            int count = items.size();
            String date = "";
            // items.get(0) is cast to DateHeader, relying on every render leaving a header at
            // index 0. If that header carries the same date as the last match of this page, it is
            // removed so the date is not shown twice.
            if (items.size() > 0 && matches.size() > 0) {
                DateHeader first = (DateHeader) items.get(0);
                Match matchLast = matches.get(matches.size() - 1);
                date = first.getText();
                if (TextUtils.equals(date, matchLast.getMatchDate())) {
                    items.remove(0);
                }
            }
            // Matches are inserted at index 0 from last to first, so the page keeps its order in
            // front of the older rows. A header is pushed in front of the first match of each
            // date.
            for (int i = matches.size() - 1; i >= 0; i--) {
                Match match = matches.get(i);
                items.add(0, match);
                if (i == 0 || !TextUtils.equals(matches.get(i - 1).getMatchDate(), match.getMatchDate())) {
                    items.add(0, new DateHeader(match.getMatchDate()));
                }
            }
            // Makes items start with a header again, using the date of the page's first match.
            if (items.size() > 0 && !(items.get(0) instanceof DateHeader)) {
                String firstDate = matches.get(0).getMatchDate();
                items.add(0, new DateHeader(firstDate));
            }
            // Fewer than 20 rows sets head state 1, and 20 or more sets 0. For example, a page of
            // 7 gives 1 and a page of 20 gives 0.
            helper.setHeadState(matches.size() < 20 ? 1 : 0);
            helper.setItems(items);
            if (layoutManager != null) {
                // Scrolls to the number of added rows plus one; with 10 rows before the merge and
                // 25 after, that is position 16.
                layoutManager.scrollToPositionWithOffset(items.size() - count + 1, 0);
            }
        } else {
            // Tail merge. date starts from the last row when that row is a Match, so a page that
            // continues the same day adds no header.
            String date = "";
            if (items.size() > 0) {
                if (items.get(items.size() - 1) instanceof Match) {
                    date = ((Match) items.get(items.size() - 1)).getMatchDate();
                }
            } else {
                // First tail page of an empty list. A today header is always added; it uses the
                // empty-today text and the flag when the page is empty or its first match is not
                // on today. date is then set to today, so a first match on today needs no extra
                // header.
                boolean noMatchToday = matches.size() == 0 || !TextUtils.equals(matches.get(0).getMatchDate(), today);
                items.add(new DateHeader(getString(noMatchToday ? R.string.gamble_list_today_empty : R.string.gamble_list_today), noMatchToday));
                date = today;
            }
            for (int i = 0; i < matches.size(); i++) {
                Match match = matches.get(i);
                if (!TextUtils.equals(match.getMatchDate(), date)) {
                    date = match.getMatchDate();
                    items.add(new DateHeader(date));
                }
                items.add(match);
            }
            // Same threshold as the head: 20 or more rows gives tail state 0, and fewer gives 1.
            helper.setTailState(matches.size() >= 20 ? 0 : 1);
            helper.setItems(items);
            // Hiding the tip here is what later sends failures to the list edges instead of tvTip.
            if (tvTip.getVisibility() == View.VISIBLE) {
                tvTip.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(buildTitle(this));
        helper = new GambleListHelper(this, rvList, tvTip);
        // The tail starts in state 4; a successful first page then sets it to 0 or 1 in
        // renderGambles.
        helper.setTailState(4);
        rvList.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        loadGambles(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gamble_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @EventLog(btnName = "我的竞猜", btnLocation = "竞猜")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_my) {
            // An imid of 0 opens LoginActivity, and any other value opens MyGambleListActivity.
            // super is called in both cases and for every other menu item.
            if (SessionManager.getImid() == 0) {
                startActivity(LoginActivity.createIntent(this, null, true));
            } else {
                startActivity(new Intent(this, MyGambleListActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.toolbar)
    @EventLog(btnName = "全部竞猜", btnLocation = "竞猜")
    void onToolbarClick(View view) {
        // The window is built once and kept. refresh runs after every showAsDropDown, so the rows
        // are bound again against the current selectedFilter.
        if (filterWindow == null) {
            filterWindow = new FilterWindow(this);
        }
        if (!filterWindow.isShowing()) {
            filterWindow.showAsDropDown(view);
            filterWindow.refresh();
        }
    }

    class FilterAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Zero rows until filters has been loaded.
            return filters == null ? 0 : filters.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The bounds check also covers filters being null or having changed size.
            if (filters != null && position >= 0 && position < filters.size()) {
                ((FilterHolder) holder).bindItem(filters.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(GambleListActivity.this).inflate(R.layout.item_gamble_game, parent, false);
            return new FilterHolder(convertView);
        }
    }

    class FilterWindow extends DimPopupWindow {
        @BindView(R.id.list)
        RecyclerView list;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        FilterAdapter adapter;

        public FilterWindow(Activity mContext) {
            super(mContext, R.layout.layout_gamble_game_list);
        }

        @Override
        protected void onContentInflated(View view) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(GambleListActivity.this);
            list.setLayoutManager(mLayoutManager);
            adapter = new FilterAdapter();
            list.setAdapter(adapter);
        }

        public void refresh() {
            // With a cached list, only a rebind is needed. Otherwise the wait tip is shown and the
            // list is fetched through loadFilters, whose first step fills filters.
            if (filters != null) {
                adapter.notifyDataSetChanged();
                tvTip.setVisibility(View.GONE);
                return;
            }
            tvTip.setText(R.string.wait_please);
            tvTip.setVisibility(View.VISIBLE);
            loadFilters()
                    .subscribe(new Consumer<GenericsBeans.ListResponse<GuessGame>>() {
                        @Override
                        public void accept(GenericsBeans.ListResponse<GuessGame> response) throws Exception {
                            // Status 0 means filters has been set, so rebinding shows it. Any
                            // other status puts an error in the tip, built by ResponseBeans.error
                            // with the unknown-error or check-network string as the default,
                            // chosen by NetworkUtils.isNetworkAvailable.
                            if (response.getStatus() == 0) {
                                adapter.notifyDataSetChanged();
                                tvTip.setVisibility(View.GONE);
                            } else {
                                int message = NetworkUtils.isNetworkAvailable(GambleListActivity.this) ? R.string.error_unkonwn : R.string.tip_check_network_first;
                                String result = ResponseBeans.error(response, getString(message));
                                tvTip.setText(result);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            int message = NetworkUtils.isNetworkAvailable(GambleListActivity.this) ? R.string.error_unkonwn : R.string.tip_check_network_first;
                            tvTip.setText(message);
                        }
                    });
        }
    }

    /**
     * Returns the fetch chain. Its first step caches response.getData() in filters on status 0 and
     * prepends a GuessGame with id 0 named after the default title, so the list offers an entry
     * equal to having no filter.
     */
    private Single loadFilters() {
        return WebHelper.getGuessGames()
                .doOnSuccess(new Consumer<GenericsBeans.ListResponse<GuessGame>>() {
                    @Override
                    public void accept(GenericsBeans.ListResponse<GuessGame> response) throws Exception {
                        if (response.getStatus() == 0) {
                            filters = response.getData();
                            if (filters != null) {
                                GuessGame first = new GuessGame(0, getString(R.string.gamble_list_title));
                                filters.add(0, first);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(GambleListActivity.this.<GenericsBeans.ListResponse<GuessGame>>bindUntilEvent(ActivityEvent.DESTROY));
    }

    class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        private GuessGame item;

        public FilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindItem(GuessGame filter) {
            item = filter;
            tvTitle.setText(filter.getGameName());
            // A row counts as selected when its id equals the selected game's id, or, with no
            // selection, when it is the id-0 entry. The selected row is marked.
            boolean isSelected = selectedFilter != null && selectedFilter.getGameId() == filter.getGameId() ||
                    selectedFilter == null && filter.getGameId() == 0;
            tvTitle.setSelected(isSelected);
        }

        @Override
        public void onClick(View v) {
            // Tapping the game that is already selected clears the selection to null; any other
            // row, including the id-0 entry, becomes the selection. Either way, selectFilter
            // reloads the list and then the window closes.
            boolean hasSelected = selectedFilter != null && selectedFilter.getGameId() == item.getGameId();
            if (hasSelected) {
                selectFilter(null);
            } else {
                selectFilter(item);
            }
            filterWindow.dismiss();
        }
    }

    class EndItemHolder extends TwoFaceRecyclerViewHelper.TwoFaceItemHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar_left)
        ImageView ivAvatarLeft;
        @BindView(R.id.tv_name_left)
        TextView tvNameLeft;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_avatar_right)
        ImageView ivAvatarRight;
        @BindView(R.id.tv_name_right)
        TextView tvNameRight;

        public EndItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(Object item) {
            super.setItem(item);
            Match match = (Match) item;
            ImageLoader2.loadWithPlaceholder(GambleListActivity.this, match.getLogoA(), R.drawable.gamble_loading, ivAvatarLeft);
            tvNameLeft.setText(match.getTeamA());
            ImageLoader2.loadWithPlaceholder(GambleListActivity.this, match.getLogoB(), R.drawable.gamble_loading, ivAvatarRight);
            tvNameRight.setText(match.getTeamB());
            tvStatus.setText(match.getMatchStatusShow());
            // The score format string goes through Html.fromHtml, so markup in it is rendered
            // rather than shown as text.
            tvScore.setText(Html.fromHtml(getString(R.string.gamble_list_score_format, match.getScoreA(), match.getScoreB())));
            tvName.setText(match.getCompetitionName());
        }

        @Override
        public void onClick(View v) {
            openDetail((Match) item);
        }
    }

    class FutureItemHolder extends TwoFaceRecyclerViewHelper.TwoFaceItemHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar_left)
        ImageView ivAvatarLeft;
        @BindView(R.id.tv_name_left)
        TextView tvNameLeft;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_avatar_right)
        ImageView ivAvatarRight;
        @BindView(R.id.tv_name_right)
        TextView tvNameRight;

        public FutureItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(Object item) {
            super.setItem(item);
            Match match = (Match) item;
            ImageLoader2.loadWithPlaceholder(GambleListActivity.this, match.getLogoA(), R.drawable.gamble_loading, ivAvatarLeft);
            tvNameLeft.setText(match.getTeamA());
            ImageLoader2.loadWithPlaceholder(GambleListActivity.this, match.getLogoB(), R.drawable.gamble_loading, ivAvatarRight);
            tvNameRight.setText(match.getTeamB());
            tvStatus.setText(match.getMatchStatusShow());
            // Only status 0 shows the start time. Status 1 rows also use this holder, as set in
            // getContentViewType, and show the started text instead.
            if (match.getMatchStatus() == 0) {
                tvTime.setText(match.getMatchTime());
            } else {
                tvTime.setText(R.string.gamble_list_started);
            }
            tvName.setText(match.getCompetitionName());
        }

        @Override
        public void onClick(View v) {
            openDetail((Match) item);
        }
    }


    class DateHeader {
        private String text;
        /**
         * True only for the today header built from the empty-today text; DateItemHolder then uses
         * bg_e9e9e9 instead of bg_f5f5fa.
         */
        private boolean flag;

        DateHeader(String text) {
            this(text, false);
        }

        DateHeader(String text, boolean flag) {
            this.text = text;
            this.flag = flag;
        }

        public String getText() {
            return text;
        }

        public boolean getFlag() {
            return flag;
        }
    }

    class GambleListHelper extends TwoFaceRecyclerViewHelper {
        /**
         * Row type 19 marks DateHeader rows, while 17 and 18 pick the future and ended match
         * layouts.
         */
        private static final int BODY_TYPE_DATE = 19;

        public GambleListHelper(Context context, RecyclerView rvList, TextView tvTip) {
            super(context, rvList, tvTip);
        }

        @Override
        protected int getContentViewType(int position) {
            // Match status 0 or 1 maps to 17 and FutureItemHolder. Any other status, or any other
            // object, maps to 18 and EndItemHolder.
            Object item = getItem(position);
            int type;
            if (item instanceof DateHeader) {
                type = BODY_TYPE_DATE;
            } else if (item instanceof Match) {
                Match match = (Match) item;
                if (match.getMatchStatus() == 0 || match.getMatchStatus() == 1) {
                    type = 17;
                } else {
                    type = 18;
                }
            } else {
                type = 18;
            }
            return type;
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 17: {
                    View convertView = LayoutInflater.from(context).inflate(R.layout.item_gamble_future, parent, false);
                    holder = new FutureItemHolder(convertView);
                    break;
                }
                case 18: {
                    View convertView = LayoutInflater.from(context).inflate(R.layout.item_gamble_end, parent, false);
                    holder = new EndItemHolder(convertView);
                    break;
                }
                case BODY_TYPE_DATE: {
                    View convertView = LayoutInflater.from(context).inflate(R.layout.item_gamble_time, parent, false);
                    holder = new DateItemHolder(convertView);
                    break;
                }
                // Types not produced by getContentViewType are built by the base helper.
                default: {
                    holder = super.createViewHolder(parent, viewType);
                }
            }
            return holder;
        }

        @Override
        protected void showTailLoading(boolean refresh) {
            super.showTailLoading(refresh);
            // A normal scroll (true) advances the tail page counter; a retry (false) asks for the
            // same page again.
            if (refresh) {
                futurePage++;
            }
            loadGambles(false);
        }

        @Override
        protected void showHeadLoading(boolean refresh) {
            super.showHeadLoading(refresh);
            // Same rule for the head: a normal scroll (true) advances prevPage before
            // loadGambles(true); a retry (false) asks for the same page again.
            if (refresh) {
                prevPage++;
            }
            loadGambles(true);
        }
    }

    /**
     * 日期
     */
    class DateItemHolder extends TwoFaceRecyclerViewHelper.TwoFaceItemHolder {
        @BindView(R.id.container)
        View container;
        @BindView(R.id.tv_time)
        TextView tvTime;


        public DateItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setItem(Object item) {
            super.setItem(item);
            // This cast holds because only DateHeader entries get type 19 and therefore this
            // holder.
            DateHeader dateHeader = (DateHeader) item;
            tvTime.setText(dateHeader.getText());
            container.setBackgroundResource(dateHeader.getFlag() ? R.color.bg_e9e9e9 : R.color.bg_f5f5fa);
        }
    }

    /**
     * 打开赛事详情
     */
    private void openDetail(Match match) {
        // 赛事详情
        startActivity(GambleDetailActivity.createIntentWithMatch(this, match));
    }
}
