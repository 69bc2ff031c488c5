/*
 * Shows competition information in two swipeable tabs and adds a drop-down status filter to the
 * toolbar menu. Each tab is a CompetitionInfoFragment. The second tab is limited to
 * competition-only data and the first is not. The adapter caches the fragment it creates or
 * restores for each position. currentFragment reads that cache through getItem. This lets the
 * filter popup read and change the status filter of whichever tab is showing, and then refresh
 * that tab.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.DimPopupWindow;
import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.ixtevo.ff.ui.fragment.CompetitionInfoFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CompetitionListActivity extends BaseActivity2 {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in onCreate. Every currentFragment call depends on it, so none of the public helpers
     * may run before onCreate.
     */
    CompetitionPagerAdapter pagerAdapter;
    /**
     * Created lazily on the first filter tap and reused, so its views and bindings are built once
     * per activity.
     */
    private FilterWindow filterWindow;

    /**
     * getItem returns the cached instance for the pager's current page. It only builds a new
     * fragment when nothing is cached for that position.
     */
    public CompetitionInfoFragment currentFragment() {
        return (CompetitionInfoFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Only stores the list on the fragment. The caller must still call reloadFragment for the new
     * filter to show, as onSubmit does.
     */
    public void applyFilter(List<Integer> status) {
        currentFragment().setStatusFilter(status);
    }

    public List<Integer> getSelectedFilter() {
        return currentFragment().getStatusFilter();
    }

    public void reloadFragment() {
        currentFragment().refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_list);
        // The adapter must be set on the pager before setupWithViewPager, which takes its tabs and
        // titles from that adapter.
        pagerAdapter = new CompetitionPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The popup is created on first use and kept, anchored to the toolbar; a tap while it is
        // showing does nothing.
        if (item.getItemId() == R.id.menu_filter) {
            if (filterWindow == null) {
                filterWindow = new FilterWindow();
            }
            if (!filterWindow.isShowing()) {
                filterWindow.showDropDown(toolbar, 0);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The page count and the tab titles come from one string array. Positions 0 and 1 are the only
     * ones that build a fragment.
     */
    public class CompetitionPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps each position to its fragment, so currentFragment gets the same instance the pager
         * shows and not a fresh, unattached one.
         */
        private SparseArray<CompetitionInfoFragment> fragmentCache = new SparseArray<>();
        /**
         * The outer activity's resources are read when the adapter is constructed. Constructing it
         * in onCreate is therefore fine.
         */
        private String[] pageTitles = getResources().getStringArray(R.array.competition_sub_title);

        public CompetitionPagerAdapter(AppCompatActivity activity) {
            super(activity.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A cache hit skips creation, so repeated getItem calls from currentFragment return
            // one stable instance per position.
            CompetitionInfoFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new CompetitionInfoFragment();
                        fragment.setCompetitionOnly(false);
                        break;
                    case 1:
                        fragment = new CompetitionInfoFragment();
                        fragment.setCompetitionOnly(true);
                        break;
                }
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        /**
         * Records whichever instance the pager actually shows, including fragments the fragment
         * manager restored without calling getItem, which get their page's match types again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof CompetitionInfoFragment) {
                ((CompetitionInfoFragment) item).setCompetitionOnly(position == 1);
                fragmentCache.put(position, (CompetitionInfoFragment) item);
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    /**
     * The status filter popup. Each time it opens it rebuilds its status items from the current
     * tab's filter. On submit it writes the chosen ids back to that tab.
     */
    class FilterWindow extends DimPopupWindow {
        CompetitionListActivity activity;

        @BindView(R.id.game_progress)
        ProgressBar gameProgress;
        @BindView(R.id.filter_game)
        FilterGridView gameGridView;
        @BindView(R.id.filter_status)
        FilterGridView statusGridView;
        @BindView(R.id.city_progress)
        ProgressBar cityProgress;
        @BindView(R.id.filter_city)
        FilterGridView cityGridView;

        /**
         * Rebuilt on every showDropDown, so the items always match the current tab's filter at the
         * moment the popup opened.
         */
        private List<FilterGridView.FilterItemData> statusItems;

        protected FilterWindow() {
            super(CompetitionListActivity.this, R.layout.layout_competition_info_filter);
            activity = CompetitionListActivity.this;
        }

        /**
         * Turns the grid's selection into status ids. A selection of only id 0 gives an empty
         * list. Any other selection gives its ids in the grid's order. For example, {0} gives [],
         * {2} gives [2], and {0, 2} gives [0, 2]. Nothing selected also gives [].
         */
        private List<Integer> getSelectedStatus() {
            ArrayList<FilterGridView.Selectable> selected = statusGridView.getSelected();

            List<Integer> result = new ArrayList<>();
            if (selected.size() > 0) {
                if (selected.size() == 1 && ((FilterGridView.FilterItemData) selected.get(0)).getId() == 0) {
                    // 选中的是全部, 并且只有全部, 返回空
                } else {
                    for (FilterGridView.Selectable selectable : selected) {
                        result.add(((FilterGridView.FilterItemData) selectable).getId());
                    }
                }
            }
            return result;
        }

        @Override
        public void showDropDown(View anchorView, int topPadding) {
            // The base popup is shown first, so the status grid is filled while the popup is
            // already on screen.
            super.showDropDown(anchorView, topPadding);

            List<Integer> filter = activity.getSelectedFilter();

            String[] stateName = activity.getResources().getStringArray(R.array.competition_status_array);
            statusItems = new LinkedList<>();
            // Ids follow the array's index from 0. The item at index 0 therefore has id 0, which
            // getSelectedStatus treats as the lone-selection case.
            int id = 0;
            for (String str : stateName) {
                boolean selected;
                if (filter != null) {
                    // For example, with filter [2] and three status names, items 0 and 1 start
                    // unselected and item 2 starts selected. A null filter leaves every item
                    // unselected.
                    selected = filter.contains(id);
                } else {
                    selected = false;
                }
                statusItems.add(new FilterGridView.FilterItemData(id++, str, selected));
            }

            statusGridView.setItems(statusItems, FilterGridView.FilterMode.FIRST);
        }

        @OnClick(R.id.filter_submit)
        void onSubmit() {
            activity.applyFilter(getSelectedStatus());
            activity.reloadFragment();
            dismiss();
        }

        /**
         * Left empty: the binding that fills the fields is done elsewhere, so there is nothing
         * more to set up when the content is inflated.
         */
        @Override
        protected void onContentInflated(View view) {
        }
    }
}
