/*
 * Opens the database a table helper works on, choosing writable or readable access from the type
 * passed to BaseDbHelper. Type 1 opens the writable database and type 2 the readable one. Any
 * other type, or a SQLiteException while opening, leaves database null and logs it; construction
 * still succeeds.
 */
package com.ixtevo.ff.user.database;

import android.database.sqlite.SQLiteException;

import com.ixtevo.ff.util.BaseDbHelper;
import com.ixtevo.ff.log.Logger;

public class UserDatabaseTable extends BaseDbHelper {
    String TAG = "UserDataBaseHelp";

    public UserDatabaseTable(UserDatabaseHelper databaseHelper,
                             String tableName, int dbType) {
        super(tableName, dbType);
        try {
            if (this.version == 1) {
                database = databaseHelper.getWritableDatabase();
            } else if (this.version == 2) {
                database = databaseHelper.getReadableDatabase();
            }
        } catch (SQLiteException e) {
            Logger.error(TAG, "_openDatabase Exception:" + e.getMessage());
        }
        if (database == null) {
            Logger.error(TAG, "_openDatabase " + this.version);
        }
    }

}
