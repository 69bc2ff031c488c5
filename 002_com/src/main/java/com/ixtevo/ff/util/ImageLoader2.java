/*
 * Static helpers that load images into views with Glide. The Context and Fragment overloads pick a
 * RequestManager and pass it to a few internal builders. The builders share one pattern: an empty
 * url loads the placeholder resource itself, and any other url loads with a placeholder, disk
 * caching and a transform chain (centre crop, then rounding or circle clipping) with animation
 * turned off. loadBubble first sizes the view from the image file's own dimensions. It then falls
 * back to a backup url, then to a fixed invalid-picture image.
 */
package com.ixtevo.ff.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.media.transform.BubbleTransforms;
import com.ixtevo.ff.media.transform.CircleTransform;
import com.ixtevo.ff.media.transform.CoverTransform;
import com.ixtevo.ff.media.transform.RoundedTransform;
import com.ixtevo.ff.media.transform.VideoCoverTransform;

import java.io.File;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageLoader2 {
    public static long getCacheSize(Context context) {
        File imageCache = Glide.getPhotoCacheDir(context);
        // Returns the byte size of Glide's photo cache directory, or 0 when Glide reports no
        // directory.
        return imageCache == null ? 0 : FileUtils.getSize(imageCache);
    }

    private static Pair<Integer, Integer> sizeFromResource(Context context, int resId, ImageView imageView) {
        // Decodes the whole resource only to read its pixel size. The view's layout is then set to
        // that size so it matches what is loaded next.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = bitmap.getWidth();
        lp.height = bitmap.getHeight();
        imageView.setLayoutParams(lp);
        return Pair.create(bitmap.getWidth(), bitmap.getHeight());
    }

    private static Pair<Integer, Integer> sizeFromFile(String file, ImageView imageView, int maxSize) {
        float w = 0;
        float h = 0;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight from the file header without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            options.inJustDecodeBounds = false;

            w = options.outWidth;
            h = options.outHeight;

            // Keeps the aspect ratio while fitting the longer side to maxSize. Example: maxSize
            // 300 and a 600x400 image give overMax 2, so the size becomes 300x200. Images within
            // the limit keep their size.
            if (w > maxSize || h > maxSize) {
                float overMax = Math.max((w / maxSize), (h / maxSize));
                w = w / overMax;
                h = h / overMax;
            }
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = (int) w;
            lp.height = (int) h;
            imageView.setLayoutParams(lp);
        } catch (Exception ignore) {
        }

        // Any exception leaves the values from before it, at first 0. loadBubble treats a
        // non-positive width or height as unusable.
        return Pair.create((int) w, (int) h);
    }

    private static RequestManager getRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * Fetches a 100x100 centre-cropped bitmap in the background and stores it on shareModel when
     * Glide delivers it. A null model or an empty url does nothing.
     */
    public static void loadShareThumb(Context context, final ShareModel shareModel) {
        if (null != shareModel) {
            String imgUrl = shareModel.getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                getRequestManager(context)
                        .load(imgUrl)
                        .asBitmap()
                        .centerCrop()
                        .into(new SimpleTarget<Bitmap>(100, 100) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation animation) {
                                shareModel.setThumbBmp(bitmap);
                            }
                        });
            }
        }
    }

    public static void loadWithPlaceholder(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // Same as loadWithRadius with a fixed 4-pixel corner radius.
        loadWithRadius(context, url, placeholder, imageView, 4);
    }

    public static void loadWithRadius(Context context, String url, @DrawableRes int placeholder, ImageView imageView, int radius) {
        loadInternal(getRequestManager(context), context, url, placeholder, imageView, radius);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadCircleInternal(getRequestManager(context), context, url, imageView, R.drawable.avatar);
    }

    public static void loadCircle(Context context, String url, ImageView imageView, int placeholder) {
        loadCircleInternal(getRequestManager(context), context, url, imageView, placeholder);
    }

    /**
     * Header images get the plain crop and round chain. Other images also get VideoCoverTransform
     * between cropping and rounding, and Glide applies the transforms in array order.
     */
    public static void loadImage(Context context, String url, ImageView imageView, boolean isHeader) {
        if (isHeader) {
            loadWithRadius(context, url, R.drawable.loading, imageView, 4);
        } else {
            RequestManager rm = getRequestManager(context);
            (TextUtils.isEmpty(url) ?
                    rm.load(Integer.valueOf(R.drawable.loading)) :
                    rm.load(url).placeholder(R.drawable.loading).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new VideoCoverTransform(context), new RoundedTransform(context, 4)}).dontAnimate().into(imageView);
        }
    }

    /**
     * id and a 20dp size go to CoverTransform, with 10-pixel rounding applied last. An empty url
     * shows the loading drawable through the same chain.
     */
    public static void loadCover(Context context, String url, String id, ImageView imageView) {
        RequestManager rm = getRequestManager(context);
        (TextUtils.isEmpty(url) ?
                rm.load(Integer.valueOf(R.drawable.loading)) :
                rm.load(url).placeholder(R.drawable.loading).error(R.drawable.loading).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new BitmapTransformation[]{new CenterCrop(context), new CoverTransform(context, DensityUtils.dpToPx(context, 20.0F), id), new RoundedTransform(context, 10)}).dontAnimate().into(imageView);
    }

    public static void loadWithPlaceholder(Fragment fragment, String url, @DrawableRes int placeholder, ImageView imageView) {
        loadWithRadius(fragment, url, placeholder, imageView, 4);
    }

    public static void loadWithRadius(Fragment fragment, String url, @DrawableRes int placeholder, ImageView imageView, int radius) {
        loadInternal(getRequestManager(fragment), fragment.getContext(), url, placeholder, imageView, radius);
    }

    public static void loadAvatar(Fragment fragment, String url, ImageView imageView) {
        loadCircleInternal(getRequestManager(fragment), fragment.getContext(), url, imageView, R.drawable.avatar);
    }

    /**
     * An empty url loads the placeholder resource through the same crop and round chain, so it
     * looks like a real image. The placeholder is also used when a load fails.
     */
    private static void loadInternal(RequestManager requestManager, Context context, String url, @DrawableRes int placeholder, ImageView imageView, int radius) {
        (TextUtils.isEmpty(url) ?
                requestManager.load(Integer.valueOf(placeholder)) :
                requestManager.load(url).placeholder(placeholder).error(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedTransform(context, radius)}).dontAnimate().into(imageView);
    }

    /**
     * Shows the loading drawable while fetching and the netbar avatar on failure or when the url
     * is empty.
     */
    private static void loadNetbarAvatar(RequestManager requestManager, Context context, String url, ImageView imageView) {
        (TextUtils.isEmpty(url) ?
                requestManager.load(Integer.valueOf(R.drawable.avatar_netbar)) :
                requestManager.load(url).placeholder(R.drawable.loading).error(R.drawable.avatar_netbar).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedTransform(context, 4)}).dontAnimate().into(imageView);
    }

    /**
     * SOURCE disk caching stores only the original download, and each circle crop is redone from
     * it.
     */
    private static void loadCircleInternal(RequestManager requestManager, Context context, String url, ImageView imageView, int placeholder) {
        (TextUtils.isEmpty(url) ?
                requestManager.load(Integer.valueOf(placeholder)) :
                requestManager.load(url).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE))
                .centerCrop().transform(new BitmapTransformation[]{new CircleTransform(context)}).dontAnimate().into(imageView);
    }


    /**
     * url must be a local file path, because its size is read straight from the file. Disk caching
     * is off, and the final size is forced to the measured size, capped at 150dp. Returns true
     * when either url gave a usable size. Returns false when the invalid-picture image is shown at
     * its natural size.
     */
    public static boolean loadBubble(Context context, String url, String backUpUrl, ImageView imageView, boolean isRight, final int fileType) {

        Pair<Integer, Integer> size = sizeFromFile(url, imageView, DensityUtils.dpToPx(context, 150.0F));
        if (size.first > 0 && size.second > 0) {
            getRequestManager(context)
                    .load(url)
                    .placeholder(R.color.background_dark)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new BitmapTransformation[]{isRight ? new BubbleTransforms.RightBubbleTransform(context, url, fileType) : new BubbleTransforms.LeftBubbleTransform(context, url, fileType)})
                    .override(size.first, size.second)
                    .error(R.drawable.ttmsg_pic_invalid)
                    .into(imageView);
            return true;
        } else if (!TextUtils.isEmpty(backUpUrl)) {
            // The backup is tried with a null backup of its own, so there is at most one retry.
            return loadBubble(context, backUpUrl, null, imageView, isRight, fileType);
        } else {
            Pair<Integer, Integer> pair = sizeFromResource(context, R.drawable.ttmsg_pic_invalid, imageView);
            getRequestManager(context)
                    .load(Integer.valueOf(R.drawable.ttmsg_pic_invalid))
                    .dontAnimate()
                    .placeholder(R.color.background_dark)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(pair.first, pair.second)
                    .into(imageView);
            return false;
        }
    }

    public static void clearMemory(Context context) {
        // Despite the name, this clears Glide's disk cache. Glide expects this call off the main
        // thread.
        Glide.get(context).clearDiskCache();
    }

    public static void loadDefault(Context context, String url, ImageView imageView) {
        loadWithRadius(context, url, R.drawable.loading, imageView, 4);
    }

    public static void loadDefault(Fragment fragment, String url, ImageView imageView) {
        loadWithRadius(fragment, url, R.drawable.loading, imageView, 4);
    }

    /**
     * Picks the most specific Glide.with overload, so requests follow the activity's lifecycle
     * when the context is one. Other contexts fall back to Glide.with(Context).
     */
    public static RequestManager getRequestManager(Context context) {
        if (context instanceof FragmentActivity) {
            return Glide.with((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return Glide.with((Activity) context);
        } else {
            return Glide.with(context);
        }
    }

    public static void loadOriginal(Context context, String url, ImageView imageView) {
        // No placeholder, crop or transform, so the image keeps its original proportions.
        RequestManager rm = Glide.with(context);
        rm.load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadNetbarFragment(Fragment fragment, String url, ImageView imageView) {
        loadNetbarAvatar(getRequestManager(fragment), fragment.getContext(), url, imageView);
    }

    public static void loadNetbarImage(Context context, String url, ImageView imageView) {
        loadNetbarAvatar(getRequestManager(context), context, url, imageView);
    }
}
