package com.ixtevo.ff.chat.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtevo.ff.util.BaseDbHelper;
import com.ixtevo.ff.log.Logger;

public class ChatDatabaseConnection extends BaseDbHelper {

    String logTag = "ChatDataBaseHelp";

    /**
     * The flag is passed to the base class as its version, which the check below reads.
     */
    public ChatDatabaseConnection(ChatDatabaseHelper helper, String name, int flag) {
        super(name, flag);
        try {
            // open mode 1 requests a writable database, 2 a readable one
            if (version == 1) {
                database = helper.getWritableDatabase();
            } else if (version == 2) {
                database = helper.getReadableDatabase();
            }
        } catch (SQLiteException e) {
            Logger.error(logTag, "_openDatabase Exception:" + e.getMessage());
        }
        // The constructor does not throw on failure: database stays null and only an error is
        // logged, so callers must check it.
        if (database == null) {
            Logger.error(logTag, "_openDatabase " + version);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
