package com.ixtevo.ff.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.util.DensityUtil;
import com.synnapps.carouselview.CarouselView;

/**
 * Holder for the carousel row; its height is derived from the screen width.
 */
class SportsAdapter$CarouselHolder extends RecyclerView.ViewHolder {
    final SportsAdapter adapter;

    @Bind(R.id.carouselView) CarouselView carouselView;

    public SportsAdapter$CarouselHolder(SportsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);

        // height follows the screen width, plus a 10dp margin
        DisplayMetrics metrics = new DisplayMetrics();
        adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The cast requires the carousel to be the root view of the row.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                carouselView.getLayoutParams();
        // A 1080-pixel-wide screen gives 1080 / 2.73 = 395 pixels, before the 10dp is added.
        layoutParams.height = (int) (metrics.widthPixels / 2.73f);
        layoutParams.height += DensityUtil.dpToPx(adapter.activity, 10.0f);
        carouselView.setLayoutParams(layoutParams);
    }

    public void updateCarousel() {
        // When there are no matches the carousel is left unchanged, so it keeps whatever pages it
        // already had.
        if (adapter.matches != null && adapter.matches.size() != 0) {
            carouselView.setPageCount(adapter.matches.size());
            carouselView.setViewListener(adapter.carouselListener);
        }
    }
}
