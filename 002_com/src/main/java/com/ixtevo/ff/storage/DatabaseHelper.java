/*
 * Opens the app's SQLite database "ff.db" at schema version 1 and creates its single cache table
 * when the database is first created.
 */
package com.ixtevo.ff.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevo.ff.log.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {
    static String databaseName = "ff.db";
    static int databaseVersion = 1;

    String tag = "FFDataBase";

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * Rows hold free-form type and data text under an auto-incrementing id; IF NOT EXISTS and the
     * catch keep a repeated or failed creation from throwing, and a failure is only logged.
     */
    private void createCacheTable(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS cache(id INTEGER PRIMARY KEY AUTOINCREMENT,type TEXT,data TEXT);");
        } catch (Exception exception) {
            Logger.error(tag, "createCacheTable Error " + exception.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createCacheTable(db);
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws when the stored version is
     * newer; both upgrade and downgrade only log here, so raising databaseVersion alone changes no
     * schema.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(tag, "onDowngrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(tag, "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
    }
}
