package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity2;

/**
 * Hosts the competition and team lists as tabs over one pager.
 */
public class MyCompetitionActivity extends BaseActivity2 {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_competition);

        setTitle(R.string.my_competition_title);

        CompetitionPagerAdapter adapter = new CompetitionPagerAdapter(this, this);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
