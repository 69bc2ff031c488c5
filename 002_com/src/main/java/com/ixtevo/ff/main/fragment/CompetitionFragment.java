/*
 * Hosts a two-page ViewPager with tabs, where page 0 holds a CompetitionInfoFragment and any other
 * page a CompetitionReportFragment, and sends the toolbar's filter action to whichever page is
 * current. onViewCreated sets the title and removes any page fragments restored from saved state,
 * found by their pager tags. It then calls setupPager, which builds the adapter and wires the tabs
 * and a page-change listener. The options menu is rebuilt on every prepare and gets menu_main only
 * while page 0 is showing.
 */
package com.ixtevo.ff.main.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.ixtevo.ff.R;

/**
 * 赛事 Fragment
 */
public class CompetitionFragment extends MainFragment {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    // 与 FragmentPagerAdapter 生成的 fragment tag 格式一致
    public static String makeFragmentTag(int viewId, long id) {
        // The format must match the tags the pager adapter gives its pages, or findFragmentByTag
        // in onViewCreated finds nothing to remove; for item 1 the result is the prefix, the
        // view_pager id, a colon and 1.
        return "android:switcher:" + viewId + ":" + id;
    }

    private void setupPager() {
        CompetitionPagerAdapter adapter = new CompetitionPagerAdapter(this, getActivity());

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new CompetitionPageChangeListener(this));
    }

    @Override
    protected void setupActionBar() {
        // setSupportActionBar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // getSupportActionBar can return null, so the back-button setting is skipped in that case.
        if (actionBar != null) {
            // 不显示返回键
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void showFilter(View target) {
        CompetitionPagerAdapter pagerAdapter = (CompetitionPagerAdapter) viewPager.getAdapter();
        int current = viewPager.getCurrentItem();
        // Casts by position: page 0 must be a CompetitionInfoFragment and every other page a
        // CompetitionReportFragment, so reordering the adapter's pages breaks these casts.
        if (current == 0) {
            CompetitionInfoFragment fragment = (CompetitionInfoFragment) pagerAdapter.getFragment(current);
            fragment.onFilterClick(target);
        } else {
            CompetitionReportFragment fragment = (CompetitionReportFragment) pagerAdapter.getFragment(current);
            fragment.onFilterClick(target);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                // The filter popup is anchored to the toolbar, and the event still goes on to the
                // superclass afterwards.
                showFilter(toolbar);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops items piling up on repeated prepares; on any page but 0 the menu
        // stays empty, so no filter item is offered there.
        menu.clear();
        MenuInflater inflater = getActivity().getMenuInflater();
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            inflater.inflate(R.menu.menu_main, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.competition_title));
        FragmentManager fm = getFragmentManager();
        if (savedInstanceState != null) {
            // 先清除原来的 fragment
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The bound of 2 matches the pager's two pages, and the removal is committed before
            // setupPager creates the new adapter.
            for (int i = 0; i < 2; ++i) {
                Fragment fragment = fm.findFragmentByTag(makeFragmentTag(R.id.view_pager, i));
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
        }
        setupPager();
    }
}
