package com.ixtevo.ff.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.storage.StoragePaths;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: copies out of the assets, deletes, existence checks.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Bytes of a file, or of all files under a folder.
     */
    public static long getSize(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            size += getSize(child);
        }
        return size;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Deletes a folder with everything in it.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            } else {
                child.delete();
            }
        }
        dir.delete();
    }

    /**
     * Makes the folder of a download and drops what an earlier try left at its path.
     */
    public static void prepareDownloadFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        file.delete();
    }

    /** Makes the folder a file is about to be written in. */
    public static void prepareFile(String path) {
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
    }

    public static boolean copyFile(String srcPath, String destPath) {
        prepareFile(destPath);
        try (InputStream in = new java.io.FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A file path or a file:// uri (the assets are under file:///android_asset/).
     */
    public static boolean isLocalUri(Uri uri) {
        return uri != null && (uri.getScheme() == null || "file".equals(uri.getScheme()));
    }

    public static void copyAsset(Context context, String assetName, String destPath) {
        try (InputStream in = context.getAssets().open(assetName)) {
            File dest = new File(destPath);
            dest.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            com.ixtevo.ff.log.Logger.error("FileUtils", "copyAsset " + assetName + ": " + e);
        }
    }

    /**
     * Copies an assets folder, file by file, to dest; an asset that is a file is copied to dest.
     */
    public static void copyAssetDir(Context context, String assetPath, String dest) {
        try {
            String[] names = context.getAssets().list(assetPath);
            if (names == null || names.length == 0) {
                copyAsset(context, assetPath, dest);
            }
            for (String name : names == null ? new String[0] : names) {
                copyAssetDir(context, assetPath + "/" + name, dest + "/" + name);
            }
        } catch (IOException e) {
            com.ixtevo.ff.log.Logger.error("FileUtils", "copyAssetDir " + assetPath + ": " + e);
        }
    }

    /**
     * The signed-out user's temporary files go.
     */
    public static void onLogout(Context context) {
        File[] files = new File(StoragePaths.tempDir).listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
    }

    /** Toasts the server's message of a failed reply, or the given text when it sent none. */
    public static void showResponseError(Context context, ResponseBeans.BaseResponse response, int defaultResId) {
        Toast.makeText(context, ResponseBeans.error(response, context.getString(defaultResId)), Toast.LENGTH_LONG).show();
    }

    /** The small icon of the app's notifications. */
    public static int getNotificationIcon() {
        return R.drawable.icon;
    }

    /**
     * The integer "category_id" meta-data entry, which names this build's line of releases to the
     * update server; 0 when absent.
     */
    public static int getCategoryId(Context context) {
        try {
            android.os.Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? 0 : metaData.getInt("category_id", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The intent that asks the system to install the downloaded package file. */
    public static Intent createInstallIntent(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startInstall(Context context, Intent installIntent) {
        context.startActivity(installIntent);
    }

    /** Clears what the app shows outside its screens before its process ends, e.g. after a crash. */
    public static void exitApp(Context context) {
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** Writes the bitmap as a full-quality JPEG at path. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return ImageUtils.saveBitmapToFile(bitmap, path, 100);
    }

    /** Tells the media scanner about a new picture file so the gallery shows it. */
    public static void refreshGallery(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** Loads the image at url and saves it into the picture folder, then reports where. */
    public static void saveImage(final Context context, String url) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                String path = StoragePaths.pictureDir + System.currentTimeMillis() + ".jpg";
                if (saveBitmap(bitmap, path)) {
                    refreshGallery(context, path);
                    UiUtils.showToast(context, context.getString(R.string.save_image_success, path));
                }
            }
        });
    }

    /** Offers the text to the apps that take plain text, through the system chooser. */
    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /** Offers the bitmap, saved to a temporary JPEG, to the apps that take images. */
    public static void shareBitmap(Context context, String title, Bitmap bitmap) {
        String path = StoragePaths.tmpDir + System.currentTimeMillis() + ".jpg";
        if (saveBitmap(bitmap, path)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            context.startActivity(Intent.createChooser(intent, title));
        }
    }

    /** The bitmap as PNG bytes; recycle frees the bitmap afterwards. */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** The bitmap scaled down to fit width x height, as JPEG bytes of the given quality. */
    public static byte[] compressBitmap(Bitmap bitmap, float width, float height, int quality) {
        float scale = Math.min(1f, Math.min(width / bitmap.getWidth(), height / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** MD5 of the given parts read one after another, as 32 hex digits. */
    public static String md5Of(byte[][] parts) throws java.security.NoSuchAlgorithmException {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
        for (byte[] part : parts) {
            md.update(part);
        }
        return String.format("%032x", new java.math.BigInteger(1, md.digest()));
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /** The picture at path, sampled down to about width x height; null if it can't be read. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = Math.max(1, Math.min(opts.outWidth / width, opts.outHeight / height));
        opts.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeFile(path, opts);
    }

    /** The bitmap scaled down to fit width x height, saved as a JPEG of at most sizeKb KiB. */
    public static boolean saveBitmap(Bitmap bitmap, String path, float width, float height, int sizeKb) {
        float scale = Math.min(1f, Math.min(width / bitmap.getWidth(), height / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        return ImageUtils.saveBitmapToFile(scaled, path, ImageUtils.getJpegQualityForSize(scaled, sizeKb));
    }
}
