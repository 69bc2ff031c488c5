/*
 * Pager adapter whose page count and tab titles both come from the titles array given at
 * construction. The subclass's createFragment builds each page's fragment, which is then kept in a
 * cache keyed by position. Later getItem calls for the same position return that same instance.
 */
package com.ixtevo.ff.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Variables
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private String[] titles;
    /**
     * Fragments already created, keyed by page position; entries are never removed.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        // The array is kept, not copied. Its length fixes the page count, and it must be non-null
        // before getCount or getPageTitle runs.
        this.titles = titles;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Implements FragmentPagerAdapter
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        // On the first request for a position, the page is built and cached, so createFragment
        // runs once per position as long as it returns non-null.
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public abstract Fragment createFragment(int position);
}
