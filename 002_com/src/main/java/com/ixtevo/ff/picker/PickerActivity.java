/*
 * The grid adapter drives selection through the SelectionCallback methods, and the selected list
 * is the only record of what was picked, in pick order. Switching albums replaces only the
 * adapter's items, so picks from several albums add up. Done and a single pick both return the
 * list's paths with RESULT_OK. Leaving any other way keeps the default canceled result.
 */
package com.ixtevo.ff.picker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.util.Album;
import com.ixtevo.ff.util.ImageItem;
import com.ixtevo.ff.util.ImageLister;

import java.util.ArrayList;

/**
 * Picks up to "COUNT" images from the device's albums (all images at first) and returns their
 * file paths as the "PICK_PATH" extra. With a count of 1 a tap on an image picks it.
 */
public class PickerActivity extends BaseActivity2 implements SelectionCallback, AlbumPickerView.OnAlbumSelectedListener {

    private int maxCount;
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePickerAdapter adapter;
    private View layoutAlbum;
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        setTitle(R.string.image_picker_album_all);
        // Defaults to 1, so a caller that passes no COUNT gets single-tap picking.
        maxCount = getIntent().getIntExtra("COUNT", 1);

        adapter = new ImagePickerAdapter(this);
        adapter.setSelectionCallback(this);
        adapter.setItems(ImageLister.listImages(this));
        ((GridView) findViewById(R.id.grid)).setAdapter(adapter);

        AlbumPickerView albumView = new AlbumPickerView(this);
        albumView.setAlbumListener(this);
        layoutAlbum = findViewById(R.id.layout_album);
        ((ViewGroup) layoutAlbum).addView(albumView);
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutAlbum.setVisibility(layoutAlbum.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        tvDone = (TextView) findViewById(R.id.tv_done);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        // Run once here so Done starts disabled and shows zero of the maximum.
        updateDone();
    }

    private void updateDone() {
        tvDone.setEnabled(!selected.isEmpty());
        // For example, two picks with a maximum of nine pass 2 and 9 to the format string.
        tvDone.setText(getString(R.string.image_picker_done, selected.size(), maxCount));
    }

    private void finishWithSelection() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : selected) {
            paths.add(item.getPathWithoutScheme());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("PICK_PATH", paths));
        finish();
    }

    /**
     * The "all" entry has count 0; any other album lists the images beside its cover.
     */
    @Override
    public void onAlbumPicked(Album album) {
        // Only the item source changes; selected is left as it is.
        adapter.setItems(album.getCount() == 0 ? ImageLister.listImages(this) : ImageLister.listSiblings(album.getCoverPath()));
        adapter.notifyDataSetChanged();
        layoutAlbum.setVisibility(View.GONE);
        setTitle(album.getName());
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public void select(ImageItem item) {
        // Appended at the end, so its selection index is the previous size; with a maximum of 1
        // the first pick returns at once.
        selected.add(item);
        if (maxCount == 1) {
            finishWithSelection();
        } else {
            updateDone();
        }
    }

    @Override
    public int getSelectedCount() {
        return selected.size();
    }

    @Override
    public boolean isSelected(ImageItem item) {
        // isSelected, deselect and getSelectionIndex all match items by ImageItem.equals.
        return selected.contains(item);
    }

    @Override
    public void openPreview(ImageItem item) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        // The preview loads getPath, while the result uses getPathWithoutScheme.
        ImageLoaderUtils.displayPreview(item.getPath(), image);
        dialog.setContentView(image);
        dialog.show();
    }

    @Override
    public void deselect(ImageItem item) {
        // Later picks move down one place: removing A from A, B, C makes B index 0 and C index 1.
        selected.remove(item);
        updateDone();
    }

    @Override
    public int getSelectionIndex(ImageItem item) {
        // Returns -1 when the item is not selected.
        return selected.indexOf(item);
    }
}
