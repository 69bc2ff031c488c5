/*
 * Stacks a zoomable image view under the circular overlay, with both filling the layout. Both
 * children get the same horizontal padding, so the hole and the image view share one inset.
 * Cropping is delegated to the image view's clip method.
 */
package com.ixtevo.ff.ui.avatarcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    private ZoomImageView imageView;
    private ClipBorderView borderView;
    private int padding = 38;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ZoomImageView(context);
        borderView = new ClipBorderView(context);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(imageView, lp);
        this.addView(borderView, lp);

        // The 38 dp is converted to pixels here, for example 114 px at density 3, before it is
        // handed to both children.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, getResources().getDisplayMetrics());
        imageView.setHorizontalPadding(padding);
        borderView.setHorizontalPadding(padding);
    }

    public Bitmap getClippedBitmap() {
        return imageView.clip();
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
