/*
 * Binds a BaseDbHelper table accessor to one table of the group database, taking a writable
 * database when the inherited version is 1 and a readable one when it is 2; an open failure, or
 * ending with no database, is logged.
 */
package com.ixtevo.ff.group.db;

import android.database.sqlite.SQLiteException;

import com.ixtevo.ff.util.BaseDbHelper;
import com.ixtevo.ff.log.Logger;

public class GroupTableHelper extends BaseDbHelper {

    public GroupTableHelper(GroupDatabaseHelper databaseHelper, String tableName, int dbVersion) {
        super(tableName, dbVersion);

        try {
            if (version == 1) {
                database = databaseHelper.getWritableDatabase();
            } else if (version == 2) {
                database = databaseHelper.getReadableDatabase();
            }
        } catch (SQLiteException e) {
            Logger.error("GroupDataBaseHelp", "_openDatabase Exception:" + e.getMessage());
        }

        if (database == null) {
            Logger.error("GroupDataBaseHelp", "_openDatabase " + version);
        }
    }
}
