/*
 * Shows the user's collections as five swipeable tabs: a ViewPager fed by CollectionPagerAdapter,
 * with a TabLayout showing its page titles. start and startAtPage put the wanted tab index into
 * the "page_index" extra, and onCreate reads it back. setupViewPager then selects that page once
 * the adapter and tabs are wired. The adapter builds each tab's fragment on first request and
 * keeps it in a cache keyed by position.
 */
package com.ixtevo.ff.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.fragment.BaseFragment;

public class CollectionActivity extends BaseActivity2 {

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  /**
   * Tab to open on; stays 0 when the intent has no "page_index" extra.
   */
  private int pageIndex = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collection);
    setTitle(R.string.title_collection_all);

    pageIndex = getIntent().getIntExtra("page_index", 0);

    setupViewPager();
  }

  private void setupViewPager() {
    CollectionPagerAdapter pagerAdapter = new CollectionPagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    // setupWithViewPager must follow setAdapter so the tabs are built from the adapter's titles,
    // and setCurrentItem comes last so the chosen tab ends up selected; for example
    // startAtPage(activity, 2) opens on the CompetitionInfoFragment2 tab.
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setCurrentItem(pageIndex);
  }

  public static void start(Activity context) {
    startAtPage(context, 0);
  }

  public static void startAtPage(Activity context, int index) {
    Intent starter = new Intent(context, CollectionActivity.class);
    starter.putExtra("page_index", index);
    context.startActivity(starter);
  }

  /**
   * The titles array order must match the switch in getItem: titles[i] labels the fragment created
   * for case i, so reordering one without the other mislabels tabs.
   */
  public class CollectionPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    /**
     * Fragments already created, by position; FragmentPagerAdapter calls getItem only when its
     * FragmentManager holds no fragment for that position, and this cache then hands back the
     * earlier instance instead of a new one.
     */
    private SparseArray<BaseFragment> fragmentCache = new SparseArray<>();

    public CollectionPagerAdapter(AppCompatActivity activity) {
      super(activity.getSupportFragmentManager());
      titles = new String[]{
          activity.getString(R.string.title_collection_assist),
          activity.getString(R.string.title_collection_post),
          activity.getString(R.string.title_collection_competition),
          activity.getString(R.string.title_collection_fight),
          activity.getString(R.string.title_collection_netbar)
      };
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
      BaseFragment fragment = fragmentCache.get(position);
      if (fragment == null) {
        // A position outside 0 to 4 leaves fragment null, and that null is cached and returned;
        // getCount returns 5, so the pager asks only for 0 to 4.
        switch (position) {
          case 0:
            fragment = new AssistFragment();
            break;
          case 1:
            fragment = new PostFragment();
            break;
          case 2:
            fragment = new CompetitionInfoFragment2();
            break;
          case 3:
            fragment = new MyFightFragment();
            break;
          case 4:
            fragment = new MyNetbarFragment();
            break;
        }
        fragmentCache.put(position, fragment);
      }
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}
