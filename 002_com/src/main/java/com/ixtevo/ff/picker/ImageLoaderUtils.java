/*
 * Sets up two separately configured image loaders and exposes static helpers that route display
 * and cancel calls to them. Each loader is built lazily as a process-wide singleton from the
 * application context on first use. Both share one disk-cache file-naming scheme and take their
 * default display options from option sets built at class load. The thumbnail loader limits images
 * to about 90dp in memory and on disk and runs two low-priority threads in FIFO order. The preview
 * loader sets only its pool size, memory cache, disk cache folder and options.
 */
package com.ixtevo.ff.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.util.DensityUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderUtils {

    private static DisplayImageOptions thumbnailOptions = buildThumbnailOptions();

    private static DisplayImageOptions previewOptions = buildPreviewOptions();

    /**
     * Names cache files by the URI's hash code. For a local file URI whose file exists, it also
     * appends the last-modified time, so a file edited at the same path gets a new cache entry
     * rather than reusing the old one.
     */
    private static FileNameGenerator fileNameGenerator = new FileNameGenerator() {

        @Override
        public String generate(String imageUri) {
            String name = String.valueOf(imageUri.hashCode());
            if (imageUri.startsWith("file://")) {
                File file = new File(imageUri.substring(7));
                if (file.exists()) {
                    name += String.valueOf(file.lastModified());
                }
            }
            return name;
        }
    };

    /**
     * Cancels only tasks held by the thumbnail loader.
     */
    public static void cancelDisplay(ImageView imageView) {
        ThumbnailImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    public static void displayThumbnail(String url, ImageView imageView) {
        // Routes to the preview loader and its option set.
        PreviewImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void displayPreview(String url, ImageView imageView) {
        // Routes to the thumbnail loader, so the image is decoded under that loader's 90dp size
        // limit and shows its gray loading placeholder.
        ThumbnailImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Preview options show no placeholder while loading and decode with power-of-two subsampling.
     * RGB_565 uses two bytes per pixel instead of four.
     */
    private static DisplayImageOptions buildPreviewOptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.pictures_no)
                .showImageOnFail(R.drawable.ttmsg_pic_invalid)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    /**
     * Differs from the preview set by a gray placeholder while loading and by leaving the scale
     * type at the library default.
     */
    private static DisplayImageOptions buildThumbnailOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.gray)
                .showImageForEmptyUri(R.drawable.pictures_no)
                .showImageOnFail(R.drawable.ttmsg_pic_invalid)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static class ThumbnailImageLoader extends ImageLoader {

        private static volatile ThumbnailImageLoader instance;

        /**
         * Double-checked locking: the volatile field is assigned only after init has run, so
         * another thread never receives a loader that is not yet configured.
         */
        public static ThumbnailImageLoader getInstance() {
            if (instance == null) {
                synchronized (ThumbnailImageLoader.class) {
                    if (instance == null) {
                        ThumbnailImageLoader imageLoader = new ThumbnailImageLoader();
                        initLoader(imageLoader, FFApplication.getInstance());
                        instance = imageLoader;
                    }
                }
            }

            return instance;
        }

        /**
         * 90dp is converted to pixels for the screen density, e.g. 180px at density 2, and used as
         * the maximum width and height for both the memory and the disk cache.
         */
        private static ImageLoader initLoader(ImageLoader loader, Context context) {
            // 缓存图片尺寸为90dp大小
            int imageWidthForMemoryCache = DensityUtils.dpToPx(context, 90.0F);
            File thumbnailCacheDir = new File(StorageUtils.getCacheDirectory(context), "thumbnail");
            UnlimitedDiskCache diskCache = new UnlimitedDiskCache(thumbnailCacheDir, null, fileNameGenerator);
            // The LRU memory cache is capped at 2 * 1024 * 1024 bytes, i.e. 2 MiB. The disk cache
            // lives in a thumbnail subfolder of the app cache directory, apart from the preview
            // cache.
            loader.init(new ImageLoaderConfiguration.Builder(context)
                            .memoryCacheExtraOptions(imageWidthForMemoryCache, imageWidthForMemoryCache)
                            .diskCacheExtraOptions(imageWidthForMemoryCache, imageWidthForMemoryCache, null)
                            .diskCache(diskCache)
                            .threadPoolSize(2)
                            .threadPriority(Thread.NORM_PRIORITY - 2)
                            .tasksProcessingOrder(QueueProcessingType.FIFO)
                            .defaultDisplayImageOptions(thumbnailOptions)
                            .diskCacheFileNameGenerator(fileNameGenerator)
                            .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                            .build()
            );

            return loader;
        }
    }

    public static class PreviewImageLoader extends ImageLoader {
        private static volatile PreviewImageLoader instance;

        /**
         * Uses the same lazy, locked construction as the thumbnail loader, but keeps its own
         * instance.
         */
        public static PreviewImageLoader getInstance() {
            if (instance == null) {
                synchronized (PreviewImageLoader.class) {
                    if (instance == null) {
                        PreviewImageLoader imageLoader = new PreviewImageLoader();
                        initLoader(imageLoader, FFApplication.getInstance());
                        instance = imageLoader;
                    }
                }
            }

            return instance;
        }

        private static ImageLoader initLoader(ImageLoader loader, Context context) {
            // Uses a preview subfolder and the shared name generator. No extra size limits are
            // configured for this loader's caches.
            File previewCacheDir = new File(StorageUtils.getCacheDirectory(context), "preview");
            UnlimitedDiskCache diskCache = new UnlimitedDiskCache(previewCacheDir, null, fileNameGenerator);
            loader.init(new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(2)
                    .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                    .diskCache(diskCache)
                    .defaultDisplayImageOptions(previewOptions)
                    .build());

            return loader;
        }
    }
}
