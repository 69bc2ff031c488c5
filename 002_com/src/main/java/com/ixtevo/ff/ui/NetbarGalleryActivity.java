/*
 * Shows a gallery of image addresses in a three-column grid. launch puts the address list in the
 * intent under the key array, onCreate reads it back into imagePaths, and the inner adapter reads
 * that same field for its count and for each cell, so the adapter depends on onCreate having set
 * it. Tapping a cell opens the swipeable detail screen at that cell's position with the full list.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 网吧相册界面
 *
 */
public class NetbarGalleryActivity extends BaseActivity2 {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  private GalleryAdapter adapter;
  private ArrayList<String> imagePaths;

  /**
   * The key array must match the one read in onCreate and by the detail screen.
   */
  public static void launch(Activity activity, ArrayList<String> paths) {
    Intent intent = new Intent(activity, NetbarGalleryActivity.class);
    intent.putStringArrayListExtra("array", paths);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_netbar_gallery);
    setTitle(R.string.netbar_gallery);
    imagePaths = getIntent().getStringArrayListExtra("array");
    // Three cells per row; with 7 paths the grid shows rows of 3, 3 and 1.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    adapter = new GalleryAdapter();
    recyclerView.setAdapter(adapter);
  }

  class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater = LayoutInflater.from(NetbarGalleryActivity.this);

    public GalleryAdapter() {}

    @Override
    public int getItemCount() {
      // A missing extra leaves imagePaths null, which shows as an empty grid.
      return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
      ImageLoader2.loadDefault(NetbarGalleryActivity.this, imagePaths.get(position), galleryViewHolder.imageView);
      galleryViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // position is the value captured when this holder was last bound, and it becomes the
          // detail screen's starting page.
          NetbarGalleryDetailActivity.launch(NetbarGalleryActivity.this, position, imagePaths);
        }
      });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = inflater.inflate(R.layout.item_netbar_gallery, parent, false);
      return new GalleryViewHolder(itemView);
    }
  }

  class GalleryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image) ImageView imageView;

    GalleryViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
