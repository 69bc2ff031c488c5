/*
 * Popup that lists games to filter the report list by. Each showAtAnchor call shows the base
 * window, then loadGames shows the progress bar, hides the grid and requests the game list,
 * passing the outcome to FilterLoadSuccessAction or FilterLoadErrorAction. onSubmit copies the
 * selected game ids into the owning fragment, refreshes its swipe container and closes the window.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.ui.baseui.BaseFilterWindow;
import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.ixtevo.ff.ui.baseui.FilterItem;

import java.util.ArrayList;
import java.util.List;

class CompetitionReportFragment$FilterWindow extends BaseFilterWindow {

    final CompetitionReportFragment reportFragment;

    List<FilterGamesBeans.Datum> games = new ArrayList<>();

    @Bind(R.id.game_progress)
    ProgressBar gameProgress;
    @Bind(R.id.filter_game)
    FilterGridView gameGridView;

    public CompetitionReportFragment$FilterWindow(CompetitionReportFragment reportFragment) {
        super(reportFragment.getActivity(), R.layout.layout_competition_report_filter);
        this.reportFragment = reportFragment;
    }

    @OnClick(R.id.filter_submit)
    void onSubmit() {
        // The ids must be stored before autoRefresh, because the refresh's loadPage reads
        // selectedGameIds.
        reportFragment.selectedGameIds = getSelectedGameIds();
        reportFragment.swipe_container.autoRefresh();
        dismiss();
    }

    private List<Long> getSelectedGameIds() {
        ArrayList<FilterItem> selected = gameGridView.getSelected();
        List<Long> ids = new ArrayList<>();
        // 仅选中 id 为 -1 的项时返回空列表
        if (selected.size() > 0 && !(selected.size() == 1 &&
                ((FilterGamesBeans.Datum) selected.get(0)).getGameId() == -1L)) {
            for (FilterItem item : selected) {
                // The cast requires every grid item to be a FilterGamesBeans.Datum.
                FilterGamesBeans.Datum d = (FilterGamesBeans.Datum) item;
                ids.add(d.getGameId());
            }
        }
        return ids;
    }

    @Override
    protected void onBindContent(View root) {
    }

    @Override
    public void showAtAnchor(View anchor, int offset) {
        super.showAtAnchor(anchor, offset);
        // The game list is requested again every time the window is shown.
        loadGames();
    }

    private void loadGames() {
        gameProgress.setVisibility(View.VISIBLE);
        gameGridView.setVisibility(View.GONE);
        FilterLoadErrorAction error = new FilterLoadErrorAction(this);
        FilterLoadSuccessAction success = new FilterLoadSuccessAction(this);
        ApiService.getFilterGames()
                .a(rx.a.b.a_2.a())
                .a(success, error);
    }
}
