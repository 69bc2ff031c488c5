/*
 * Computes the app's fixed directory paths once, in a static initializer that runs on first use of
 * the class and needs the application instance to exist. Internal paths sit beside the app's files
 * directory and external ones under the shared external storage root; the initializer creates most
 * of them. Helpers build file paths in the internal temp and external tmp directories and pick a
 * downloads directory.
 */
package com.ixtevo.ff.storage;

import android.content.Context;
import android.os.Environment;

import com.ixtevo.ff.main.FFApplication;

import java.io.File;

public class StoragePaths {
    public final static String appDataRoot;
    public final static String appDir;
    public final static String tempDir;
    public final static String externalDir;
    public final static String tmpDir;
    public final static String pictureDir;
    public final static String configDir;
    public final static String cacheDir;
    public final static String avatarTmpPath;

    static {
        String filesDir = FFApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
        // Keeps everything up to and including the last slash, so "/a/b/files" gives "/a/b/" and
        // appDir becomes "/a/b/ff/".
        appDataRoot = filesDir.substring(0, filesDir.lastIndexOf("/") + 1);
        appDir = appDataRoot + "ff/";
        tempDir = appDir + "temp/";
        externalDir = Environment.getExternalStorageDirectory() + "/firefly/ff/";
        tmpDir = externalDir + ".tmp/";
        pictureDir = externalDir + "picture/";
        configDir = externalDir + ".config/";
        cacheDir = externalDir + ".cache/";
        avatarTmpPath = tempDir + "avatar_tmp.jpg";

        // Only some directories are created here; cacheDir is not.
        new File(appDir).mkdir();
        new File(tempDir).mkdir();
        // mkdirs builds the whole external chain, and the single-level mkdir calls after it rely
        // on that parent, just as tempDir relies on appDir being made first.
        new File(externalDir).mkdirs();
        new File(tmpDir).mkdir();
        new File(pictureDir).mkdir();
        new File(configDir).mkdir();
        new File(externalDir, "download").mkdir();
    }

    /**
     * tempDir is internal, under appDir, while getTmpFile uses the external .tmp directory.
     */
    public static File getTempFile(String filename) {
        return new File(tempDir, filename);
    }

    /**
     * Prefers the app-specific external downloads directory and falls back to
     * externalDir/download/ when it is unavailable or cannot be created; the preferred path comes
     * back without a trailing slash, the fallback with one.
     */
    public static String getDownloadDir(Context context) {
        File directory = context.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS);
        if (directory == null) {
            return externalDir + "download/";
        }
        if (!directory.exists() && !directory.mkdirs()) {
            return externalDir + "download/";
        }
        return directory.getPath();
    }

    public static File getTmpFile(String filename) {
        return new File(tmpDir, filename);
    }
}
