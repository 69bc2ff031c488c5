/*
 * Opens a per-user SQLite database named user.db at schema version 4, which holds the user_info
 * table. New databases get the full table in onCreate. Older ones gain missing columns in
 * onUpgrade, which runs one step per version from the old version upward. Each schema step logs
 * its errors instead of throwing them.
 */
package com.ixtevo.ff.user.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevo.ff.chat.storage.UserDbContext;
import com.ixtevo.ff.log.Logger;

public class UserDatabaseHelper extends SQLiteOpenHelper {

    static String DATABASE_NAME = "user.db";
    static int DATABASE_VERSION = 4;

    private String TAG = "UserDataBase";

    public UserDatabaseHelper(Context context, long userId) {
        // The helper is given a UserDbContext made from the context and user id rather than the
        // plain context.
        super(new UserDbContext(context, userId), DATABASE_NAME, null, DATABASE_VERSION);
    }


    private void createUserInfoTable(SQLiteDatabase db) {
        Logger.debug(TAG, "createUserInfoTable");
        try {
            // IF NOT EXISTS together with the caught exception means onCreate never throws, even
            // if the table is already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS user_info(" +
                    "uid INTEGER,nick_name TEXT,icon TEXT,type INTEGER, " +
                    "notify INTEGER DEFAULT 1, relation INTEGER DEFAULT 0, need_show_hi_tip INTEGER DEFAULT 1" +
                    ");");
        } catch (Exception e) {
            Logger.error(TAG, "createUserInfoTable Error " + e.getMessage());
        }
    }

    private void addIconColumn(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE user_info ADD COLUMN icon Text;");
        } catch (Exception ex) {
            Logger.error(TAG, "addIcon " + ex.getMessage());
        }
    }

    private void addTypeColumn(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE user_info ADD COLUMN type Text;");
        } catch (Exception ex) {
            Logger.error(TAG, "addType " + ex.getMessage());
        }
    }

    private void addNotifyAndRelationColumns(SQLiteDatabase db) {
        // The three ALTERs share one try, so if one fails, the ones after it are not run.
        try {
            db.execSQL("ALTER TABLE user_info ADD COLUMN notify INTEGER DEFAULT 1;");
            db.execSQL("ALTER TABLE user_info ADD COLUMN relation INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE user_info ADD COLUMN need_show_hi_tip INTEGER DEFAULT 1;");
        } catch (Exception ex) {
            Logger.error(TAG, "addNotifyAndRelation " + ex.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug(TAG, "onCreate");
        createUserInfoTable(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overrides SQLiteOpenHelper's default, which throws on downgrade; here the existing
        // schema is kept and only logged.
        Logger.debug(TAG, "onDowngrade oldVersion:" + oldVersion +
                " newVersion:" + newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        Logger.debug(TAG, "onUpgrade oldVersion:" + oldVersion +
                " newVersion:" + newVersion);
        // The cases fall through on purpose: from version 1 all three steps run, from 2 the last
        // two, from 3 only the notify/relation step; 4 or any other value changes nothing.
        switch (oldVersion) {
            case 1:
                addIconColumn(db);
            case 2:
                addTypeColumn(db);
            case 3:
                addNotifyAndRelationColumns(db);
                break;
            default:
                break;
        }
    }
}
