package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity2;

/**
 * 我的城战
 */
public class MyFightActivity extends BaseActivity2 {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView also binds the @Bind fields, so tabLayout and viewPager are null until
        // this call returns.
        setContentView(R.layout.activity_my_fight);
        setTitle(R.string.my_fight_title);

        FightPagerAdapter adapter = new FightPagerAdapter(this, this);

        viewPager.setAdapter(adapter);

        // Tabs are built from the adapter's page titles, so the adapter has to be set on the pager
        // before this call.
        tabLayout.setupWithViewPager(viewPager);
    }


}
