/*
 * Full-screen pager over a list of image addresses, with a one-based position label. launch passes
 * the starting index and the list. onCreate reads them, fixes count from the list size, sets up
 * the inner pager adapter and jumps to the starting page. Page changes arrive through
 * onPageSelected, which stores the new index and refreshes the label. The pager adapter inflates
 * one view per page and tears it down when the pager drops it.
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

import com.ixtevo.ff.R;
import com.ixtevo.ff.picker.ImageLoaderUtils;
import com.ixtevo.ff.ui.baseui.ViewCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 网吧相册的详细界面,支持滑动
 * <p>
 */
public class NetbarGalleryDetailActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener {

  private int currentIndex;
  private int count;
  private PreviewPagerAdapter pagerAdapter;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.tv_index) AppCompatTextView tvIndex;
  private List<String> imagePaths;

  private void updateIndexText() {
    // currentIndex is zero-based, so index 2 of 5 images shows 3/5.
    tvIndex.setText((currentIndex + 1) + "/" + count);
  }

  public static void launch(Activity activity, int index, ArrayList<String> paths) {
    Intent intent = new Intent(activity, NetbarGalleryDetailActivity.class);
    intent.putExtra("index", index);
    intent.putStringArrayListExtra("array", paths);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_netbar_gallery_detail);
    ButterKnife.bind(this);
    setTitle(R.string.netbar_gallery_detail);
    currentIndex = getIntent().getIntExtra("index", 0);
    imagePaths = getIntent().getStringArrayListExtra("array");
    // count is taken once here and getCount returns it, so a later change to imagePaths does not
    // change the page count.
    count = imagePaths == null ? 0 : imagePaths.size();

    pagerAdapter = new NetbarGalleryDetailActivity.PreviewPagerAdapter();
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(currentIndex);
    // The listener is added after the jump to the starting page, so the label for that first page
    // comes from the explicit call below.
    viewPager.addOnPageChangeListener(this);
    updateIndexText();
  }


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageSelected(int position) {
    currentIndex = position;
    updateIndexText();
  }

  class PreviewPagerAdapter extends PagerAdapter {

    LayoutInflater inflater = LayoutInflater.from(NetbarGalleryDetailActivity.this);

    public PreviewPagerAdapter() {}

    @Override
    public int getItemPosition(Object object) {
      // Reporting every page as gone makes the pager recreate all pages whenever the adapter's
      // data set is notified as changed.
      return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      View view = inflater.inflate(R.layout.item_picker_image_preview, container, false);
      ViewCache viewCache = new ViewCache(view);
      // The ViewCache is stored as the tag so destroyItem can get back to the same image view and
      // root view.
      view.setTag(viewCache);
      final ImageView imageView = (ImageView) viewCache.findView(R.id.image);
      ImageLoaderUtils.displayThumbnail(imagePaths.get(position), imageView);
      imageView.setTag(position);
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View) object;
      ViewCache viewCache = (ViewCache) view.getTag();
      ImageView imageView = (ImageView) viewCache.findView(R.id.image);
      // Clears the image so the removed page no longer holds its bitmap.
      imageView.setImageBitmap(null);
      container.removeView(viewCache.getRootView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself as the key, so an identity comparison is
      // enough.
      return view == object;
    }

    @Override
    public int getCount() {
      return count;
    }
  }
}
