/*
 * Stores string key-value settings in Java properties files and serves them through a content
 * provider, with static helpers that wrap the ContentResolver round trip. A helper appends an
 * absolute file path to the provider's authority URI and passes the key as the selection; query
 * and update turn the URI path back into that file and accept only files under
 * StoragePaths.appDir. Each file is read once into a Properties object cached per provider
 * instance, reads are served from memory, and each accepted update changes the cached object and
 * rewrites the whole file. Typed getters and setters convert values to and from strings and fall
 * back to the caller's default when nothing usable is stored.
 */
package com.ixtevo.ff.storage;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.ixtevo.ff.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

public class ConfigProvider extends ContentProvider {
    private static final Uri authorityUri = Uri.parse("content://com.ixtevo.ff.config");

    public static Boolean getBoolean(Context c, String path, String key, Boolean defaultValue) {
        String value = queryValue(c, path, key);
        // Only the exact string "true" reads as true; any other stored text, such as "TRUE" or
        // "1", gives false, and the default is used only when no value comes back.
        return value != null? "true".equals(value) : defaultValue;
    }

    public static Double getDouble(Context c, String path, String key, Double defaultValue) {
        String value = queryValue(c, path, key);
        if (value != null) {
            try {
                // A stored value that does not parse, such as "abc", is logged and the caller's
                // default is returned unchanged; getInteger and getLong follow the same rule.
                defaultValue = Double.valueOf(value);
            } catch (Exception exception) {
                Log.d("ContentProvider", String.format("exception path:%s key:%s, %s",
                        path, key, String.valueOf(exception)));
            }
        }

        return defaultValue;
    }

    public static Integer getInteger(Context c, String path, String key, Integer defaultValue) {
        String value = queryValue(c, path, key);
        if (value != null) {
            try {
                defaultValue = Integer.valueOf(value);
            } catch (Exception exception) {
                Log.d("ContentProvider", String.format("exception path:%s key:%s, %s",
                        path, key, String.valueOf(exception)));
            }
        }

        return defaultValue;
    }

    public static Long getLong(Context c, String path, String key, Long defaultValue) {
        String value = queryValue(c, path, key);
        if (value != null) {
            try {
                defaultValue = Long.valueOf(value);
            } catch (Exception exception) {
                Log.d("ContentProvider", String.format("exception path:%s key:%s, %s",
                        path, key, String.valueOf(exception)));
            }
        }

        return defaultValue;
    }

    public static String getStringOrDefault(Context c, String path, String key,
                                            String defaultValue) {
        String value = queryValue(c, path, key);
        return value != null? value : defaultValue;
    }

    public static void putBoolean(Context c, String path, String key, Boolean value) {
        // A null Boolean passes null through, which update treats as removing the key.
        updateValue(c, path, key, value == null? null : value? "true" : "false");
    }

    public static void putDouble(Context c, String path, String key, Double value) {
        updateValue(c, path, key, String.valueOf(value));
    }

    public static void putInteger(Context c, String path, String key, Integer value) {
        updateValue(c, path, key, String.valueOf(value));
    }

    public static void putLong(Context c, String path, String key, Long value) {
        updateValue(c, path, key, String.valueOf(value));
    }

    public static void putString(Context c, String path, String key, String value) {
        updateValue(c, path, key, value);
    }

    /**
     * Maps a file path to its loaded Properties; it is shared by every query and update on this
     * provider instance, and access is guarded by locking on the map itself.
     */
    private HashMap<String, Properties> propertiesCache = new HashMap<>();

    /**
     * Returns the stored string or null; null covers a missing key, a rejected path and an empty
     * cursor, and the cursor is closed whenever one is returned.
     */
    public static String queryValue(Context c, String path, String key) {
        String ret = null;
        ContentResolver resolver = c.getContentResolver();
        String uriString = String.format("%s%s", authorityUri, path);
        Cursor cursor = resolver.query(Uri.parse(uriString), null, key, null, null);
        // The provider answers with one row of one column, or with zero rows when the path is
        // rejected.
        if (cursor!=null&&cursor.moveToFirst()) {
            ret = cursor.getString(0);
        }
        if (cursor!=null) {
            cursor.close();
        }
        return ret;
    }

    public static void updateValue(Context c, String path, String key, String value) {
        ContentResolver resolver = c.getContentResolver();
        String uriString = String.format("%s%s", authorityUri, path);
        ContentValues values = new ContentValues();
        values.put("value", value);
        // The key goes in the selection argument and the value under "value"; a null value asks
        // the provider to remove the key.
        resolver.update(Uri.parse(uriString), values, key, null);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * Returns the URI path as a file path only when its canonical form lies strictly inside
     * appDir, so ".." segments that leave appDir, and appDir itself, are rejected; anything else
     * returns null.
     */
    private static String resolveFilePath(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        try {
            String base = new File(StoragePaths.appDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            if (canonical.startsWith(base + File.separator)) {
                // The original path is returned rather than the canonical one, so the original
                // path is also the cache key in loadProperties.
                return path;
            }
        } catch (IOException ioException) {
            Logger.error("ContentProvider", String.format("resolve IOException:%s", path));
        }
        return null;
    }

    /**
     * Returns the cached Properties for the file and loads it on first use; the unlocked lookup
     * serves the common case, and the second lookup under the lock stops two threads from loading
     * the same file twice.
     */
    private Properties loadProperties(String filepath) {
        Properties properties;
        synchronized (propertiesCache) {
            properties = propertiesCache.get(filepath);
        }
        if (properties == null) {
            synchronized (propertiesCache) {
                properties = propertiesCache.get(filepath);
                if (properties == null) {
                    properties = new Properties();
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = new FileInputStream(filepath);
                        properties.load(fileInputStream);
                    } catch (FileNotFoundException fileNotFoundException) {
                        Logger.error("ContentProvider", String.format("int FileNotFoundException:%s", filepath));
                    } catch (IOException ioException) {
                        Logger.error("ContentProvider", String.format("int IOException:%s", filepath));
                    } finally {
                        if (fileInputStream!=null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                                Logger.error("ContentProvider", String.format("int close IOException:%s", filepath));
                            }
                        }
                    }
                    // The set is cached even when the file was missing or unreadable, so this
                    // instance does not read that file again and later updates start from the
                    // empty set.
                    propertiesCache.put(filepath, properties);
                }
            }
        }
        return properties;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String filepath = resolveFilePath(uri);
        if (filepath == null) {
            // A rejected path yields an empty cursor, which queryValue reads as no value.
            return new MatrixCursor(new String[]{"value"}, 0);
        }
        Properties properties = loadProperties(filepath);
        // The selection carries the key; a missing key puts a single null in the row rather than
        // returning no row.
        String value = properties.getProperty(selection);
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"}, 1);
        MatrixCursor.RowBuilder rowBuilder = cursor.newRow();
        rowBuilder.add(value);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Sets or removes one key and writes the whole file; it returns 0 only when the path is
     * rejected.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        String value = values.getAsString("value");
        String filepath = resolveFilePath(uri);
        if (filepath == null) {
            return 0;
        }
        Logger.debug("ContentProvider", String.format("update %s %s=%s", filepath, selection, value));
        Properties properties = loadProperties(filepath);
        // Locking on the shared Properties object keeps two updates to the same file from
        // interleaving their edits and writes.
        synchronized (properties) {
            // A null value deletes the key, so putString with a null value clears a setting.
            if (value == null) {
                properties.remove(selection);
            } else {
                properties.put(selection, value);
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(filepath);
                // Writes every cached entry for the file, replacing its previous contents.
                properties.save(fileOutputStream, null);
            } catch (FileNotFoundException fileNotFoundException) {
                Logger.error("ContentProvider", String.format("update FileNotFoundException:%s", filepath));
            } finally {
                if (fileOutputStream!=null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                        Logger.error("ContentProvider", String.format("update IOException:%s", filepath));
                    }
                }
            }
        }
        return 1;
    }
}
