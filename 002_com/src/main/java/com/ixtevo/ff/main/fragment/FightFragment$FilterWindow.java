/*
 * Drop-down pop-up that filters the fight list by game, organizer and date status. initView fills
 * the organizer and status grids from string arrays and gives each item its array position as its
 * id. onSubmit reads the three grids, turns the selections into request values, writes them
 * directly into the owning FightFragment's fields and refreshes its list before the pop-up closes.
 */
package com.ixtevo.ff.main.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.FilterGamesBeans$Datum;
import com.ixtevo.ff.ui.baseui.BasePopupWindow;
import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.ixtevo.ff.ui.baseui.FilterMode;
import com.ixtevo.ff.ui.baseui.Selectable;
import com.ixtevo.ff.ui.baseui.SelectableItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 比赛筛选弹出框
 */
class FightFragment$FilterWindow extends BasePopupWindow {
    /**
     * The fragment whose filter fields onSubmit overwrites and whose swipe_container it refreshes.
     */
    final FightFragment owner;

    public FightFragment$FilterWindow(FightFragment owner) {
        super(owner.getActivity(), R.layout.layout_fight_filter);
        this.owner = owner;
    }

    @Bind(R.id.filter_game)
    FilterGridView gameGridView;

    @Bind(R.id.filter_organizer)
    FilterGridView organizerGridView;

    @Bind(R.id.filter_status)
    FilterGridView statusGridView;

    private List<SelectableItem> organizerItems;

    private List<SelectableItem> statusItems;

    @Bind(R.id.game_progress)
    ProgressBar gameProgress;

    private List<Long> getSelectedGameIds() {
        List<Selectable> selectedGames = gameGridView.getSelected();
        List<Long> gameIds = new ArrayList<Long>();
        if (selectedGames.size() > 0) {
            // A lone selection whose game id is -1 gives an empty list, the same as selecting
            // nothing; otherwise every selected id is added. Each selectable in the game grid must
            // be a FilterGamesBeans$Datum, or the cast fails.
            if (selectedGames.size() == 1 && ((FilterGamesBeans$Datum) selectedGames.get(0)).getGameId() == -1) {
                return gameIds;
            } else {
                for (Selectable item : selectedGames) {
                    gameIds.add(((FilterGamesBeans$Datum) item).getGameId());
                }
            }
        }
        return gameIds;
    }

    @Override
    protected void initView(View contentView) {
        Resources resources = owner.getResources();

        String[] items = resources.getStringArray(R.array.fight_organizer_array);
        organizerItems = new LinkedList<SelectableItem>();
        // Ids are array positions 0, 1, 2 and so on, and onSubmit uses them to index its value
        // tables, so the arrays and those tables must stay in the same order.
        int index = 0;
        for (String item : items) {
            organizerItems.add(new SelectableItem(index++, item, false));
        }
        organizerGridView.setItems(organizerItems, FilterMode.ALL);

        items = resources.getStringArray(R.array.fight_status_array);
        statusItems = new LinkedList<SelectableItem>();
        index = 0;
        for (String item : items) {
            statusItems.add(new SelectableItem(index++, item, false));
        }
        statusGridView.setItems(statusItems, FilterMode.ALL);
    }

    /**
     * 筛选确定..
     */
    @OnClick(R.id.filter_submit)
    void onSubmit() {
        owner.gameIds = getSelectedGameIds();
        List<Selectable> selectedOrganizers = organizerGridView.getSelected();
        // Reset before reading, so an empty organizer selection clears the previous filter.
        owner.authorType = "";
        if (selectedOrganizers.size() != 0) {
            String[] authorTypes = {"", "user", "self"};
            int authorTypeIndex = ((SelectableItem) selectedOrganizers.get(0)).getId();
            // Only the first selected organizer counts: for example, id 2 gives self and id 0
            // gives an empty string.
            owner.authorType = authorTypes[authorTypeIndex];
        }
        List<Selectable> selectedStatus = statusGridView.getSelected();
        owner.dateStatus = "";
        if (selectedStatus.size() != 0) {
            String[] dateStatuses = {"", "reg", "started"};
            int statusIndex = ((SelectableItem) selectedStatus.get(0)).getId();
            // Works the same way as the organizer lookup: for example, id 1 gives reg.
            owner.dateStatus = dateStatuses[statusIndex];
        }
        // The reload runs through FightFragment.loadPage, which reads the fields set above.
        owner.swipe_container.refresh();
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
