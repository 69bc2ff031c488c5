/*
 * Shows a swipeable full-screen gallery of image URLs, opening at a chosen index, with an
 * "n/total" counter and a save button. start packs the index and URL list into the intent.
 * onCreate reads them back, clamps the index, installs GalleryPagerAdapter and then listens for
 * page changes, which keep currentIndex and the counter in step. onSaveClick saves whichever image
 * currentIndex points at.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.picker.ImageLoaderUtils;
import com.ixtevo.ff.ui.baseui.ViewCache;
import com.ixtevo.ff.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class WebImageGalleryDetailActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener {

    /**
     * Zero-based; shared by the counter, the pager position and the save action.
     */
    private int currentIndex;
    /**
     * Number of URLs, 0 when the array extra is missing; also the adapter's page count.
     */
    private int imageCount;
    private List<String> imageUrls;
    private GalleryPagerAdapter adapter;

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tv_index) AppCompatTextView tvIndex;

    private void updateIndexText() {
        // Shows a one-based position, e.g. index 2 of 5 images reads "3/5"; an empty gallery reads
        // "1/0".
        tvIndex.setText((currentIndex + 1) + "/" + imageCount);
    }

    public static void start(Activity activity, int index, ArrayList<String> imageUrls) {
        Intent intent = new Intent(activity, WebImageGalleryDetailActivity.class);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("array", imageUrls);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_image_gallery_detail);
        ButterKnife.bind(this);
        currentIndex = getIntent().getIntExtra("index", 0);
        imageUrls = getIntent().getStringArrayListExtra("array");

        // A missing list counts as empty, so getCount never touches null.
        imageCount = imageUrls == null ? 0 : imageUrls.size();

        // An out-of-range index resets to the first image, e.g. index 7 with 5 images, or any
        // index when there are none.
        if (currentIndex < 0 || currentIndex >= imageCount) {
            currentIndex = 0;
        }

        adapter = new GalleryPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The listener is added after setCurrentItem, so the initial position does not arrive
        // through onPageSelected; updateIndexText is called directly below instead.
        viewPager.addOnPageChangeListener(this);

        updateIndexText();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        updateIndexText();
    }

    @OnClick(R.id.tv_save)
    public void onSaveClick() {
        // Nothing to save when the gallery is empty
        if (currentIndex < imageCount) {
            FileUtils.saveImage(this, imageUrls.get(currentIndex));
        }
    }

    class GalleryPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;

        public GalleryPagerAdapter() {
            inflater = LayoutInflater.from(WebImageGalleryDetailActivity.this);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and tagged with its ViewCache so destroyItem can find
            // the same ImageView again.
            View view = inflater.inflate(R.layout.item_picker_image_preview, container, false);
            ViewCache viewCache = new ViewCache(view);
            view.setTag(viewCache);

            ImageView imageView = viewCache.findView(R.id.image);

            ImageLoaderUtils.displayThumbnail(imageUrls.get(position), imageView);
            imageView.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewCache viewCache = (ViewCache) ((View) object).getTag();
            ImageView imageView = viewCache.findView(R.id.image);
            // The bitmap is cleared before the page is removed so the detached view stops holding
            // the image.
            imageView.setImageBitmap(null);
            container.removeView(viewCache.getRootView());
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on a data-set change and
            // rebuild it.
            return POSITION_NONE;
        }
    }
}
