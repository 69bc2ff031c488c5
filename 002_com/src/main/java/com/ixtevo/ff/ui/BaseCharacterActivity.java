/*
 * Base for tabbed screens whose pages are fragments. Once the layout is set, it fills the view
 * pager with an adapter built from the subclass's title array and ties the tab layout to the
 * pager. Subclasses supply each page's fragment through createFragment and the title array through
 * getTabTitlesId.
 */
package com.ixtevo.ff.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseFragmentPagerAdapter;

public abstract class BaseCharacterActivity extends BaseActivity2 {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    protected abstract Fragment createFragment(int position);
    // string array resource holding the tab titles
    protected abstract int getTabTitlesId();

    @Override
    public void setContentView(int layoutResID) {
        // The pager and tabs are used only after super.setContentView, which must have bound them;
        // running this earlier would find them null.
        super.setContentView(layoutResID);
        CharacterPagerAdapter adapter = new CharacterPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(getTabTitlesId()));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    class CharacterPagerAdapter extends BaseFragmentPagerAdapter {
        public CharacterPagerAdapter(FragmentManager fm, String[] titleArray) {
            super(fm, titleArray);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page request is passed on to the activity's abstract method with the same
            // position.
            return BaseCharacterActivity.this.createFragment(position);
        }
    }
}
