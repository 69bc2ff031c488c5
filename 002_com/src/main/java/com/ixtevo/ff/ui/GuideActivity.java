/*
 * Runs a five-page swipeable guide with a row of dot indicators and a finish button that appears
 * only on the last page. onCreate must call setupPages before setupIndicators, since the dots are
 * sized from the pages list. PageChangeListener keeps the dots and the finish button in step with
 * the selected page. Tapping finish writes to PublicStorage under is_guide_showed and closes with
 * RESULT_OK.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.storage.PublicStorage;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager_guide) ViewPager viewpagerGuide;
    @BindView(R.id.pageviewGroup) LinearLayout pageviewGroup;
    @BindView(R.id.guide_finish) RelativeLayout guideFinish;

    /**
     * Holds one dot per page, indexed like pages; the listener relies on this to match dots to
     * page positions.
     */
    private ImageView[] pointViews;
    private ArrayList<ViewGroup> pages;
    private GuidePagerAdapter pagerAdapter;

    private void setupPages() {
        pages = new ArrayList<>();
        // Each page is a RelativeLayout wrapper with its layout inflated into it (attachToRoot
        // true). The list holds these wrappers, and the adapter adds them to the pager directly.
        RelativeLayout pageOne = new RelativeLayout(this);
        getLayoutInflater().inflate(R.layout.layout_guide_one, pageOne, true);
        pages.add(pageOne);

        RelativeLayout pageTwo = new RelativeLayout(this);
        getLayoutInflater().inflate(R.layout.layout_guide_two, pageTwo, true);
        pages.add(pageTwo);

        RelativeLayout pageThree = new RelativeLayout(this);
        getLayoutInflater().inflate(R.layout.layout_guide_three, pageThree, true);
        pages.add(pageThree);

        RelativeLayout pageFour = new RelativeLayout(this);
        getLayoutInflater().inflate(R.layout.layout_guide_four, pageFour, true);
        pages.add(pageFour);

        RelativeLayout pageFive = new RelativeLayout(this);
        getLayoutInflater().inflate(R.layout.layout_guide_five, pageFive, true);
        pages.add(pageFive);

        pagerAdapter = new GuidePagerAdapter(pages);
        viewpagerGuide.setAdapter(pagerAdapter);
        viewpagerGuide.addOnPageChangeListener(new PageChangeListener());
    }

    private void setupIndicators() {
        // Built after setupPages, so it holds five dots. The first starts active to match the
        // pager's initial page.
        pointViews = new ImageView[pages.size()];
        for (int i = 0; i < pointViews.length; i++) {
            // Each dot layout is inflated into its own LinearLayout wrapper, and that wrapper is
            // what joins the indicator row.
            LinearLayout linearLayout = new LinearLayout(this);
            getLayoutInflater().inflate(R.layout.layout_page_point, linearLayout, true);
            pointViews[i] = (ImageView) linearLayout.findViewById(R.id.imageview_page);

            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.point_act);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.point_normal);
            }
            pageviewGroup.addView(linearLayout);
        }
        // Finish stays hidden until the last page is selected.
        guideFinish.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setupPages();
        setupIndicators();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // On the last page (index 4 of 5) the dots hide and finish shows. On any other page
            // the dots return, the selected index gets the active drawable, the rest get the
            // normal one, and finish hides again.
            if (arg0 == pointViews.length - 1) {
                pageviewGroup.setVisibility(View.GONE);
                guideFinish.setVisibility(View.VISIBLE);
            } else {
                pageviewGroup.setVisibility(View.VISIBLE);
                for (int i = 0; i < pointViews.length; i++) {
                    if (i == arg0) {
                        pointViews[i].setBackgroundResource(R.drawable.point_act);
                    } else {
                        pointViews[i].setBackgroundResource(R.drawable.point_normal);
                    }
                }
                guideFinish.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Serves the prebuilt page views, which stay in the list and are reused. instantiateItem adds
     * the stored view and returns it as the key, isViewFromObject compares by identity, and
     * destroyItem removes the view from the pager.
     */
    class GuidePagerAdapter extends PagerAdapter {

        private ArrayList<ViewGroup> pages;

        public GuidePagerAdapter(ArrayList<ViewGroup> inPages) {
            this.pages = inPages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so pages are re-added rather than kept.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Saves no state, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

    @OnClick(R.id.guide_finish)
    void onGuideFinish(View view) {
        // Writes 7 under is_guide_showed before reporting RESULT_OK and closing.
        PublicStorage.putInteger("is_guide_showed", 7);
        setResult(RESULT_OK);
        finish();
    }
}
