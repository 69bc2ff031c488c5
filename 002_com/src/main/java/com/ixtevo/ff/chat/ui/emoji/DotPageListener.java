/*
 * Keeps a row of page-indicator dots in step with a ViewPager. When a page is selected, its dot
 * gets the current image and every other dot gets the normal one.
 */
package com.ixtevo.ff.chat.ui.emoji;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ixtevo.ff.R;

public class DotPageListener implements ViewPager.OnPageChangeListener {
    private ImageView[] dots;

    public DotPageListener(ImageView[] dots) {
        this.dots = dots;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position must index dots. Each other dot is reset, so exactly one dot shows as current.
        dots[position].setImageResource(R.drawable.emotion_dot_current);
        for (int i = 0; i < dots.length; i++) {
            if (i != position) {
                dots[i].setImageResource(R.drawable.emotion_dot_normal);
            }
        }
    }
}
