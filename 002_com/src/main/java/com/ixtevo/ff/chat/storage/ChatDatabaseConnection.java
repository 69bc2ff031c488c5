package com.ixtevo.ff.chat.storage;

import android.database.sqlite.SQLiteException;

import com.ixtevo.ff.util.BaseDbHelper;
import com.ixtevo.ff.log.Logger;

public class ChatDatabaseConnection extends BaseDbHelper {

    String logTag = "ChatDataBaseHelp";

    /**
     * The flag is passed to the base class, which sets openMode as the check below expects.
     */
    public ChatDatabaseConnection(ChatDatabaseHelper helper, String name, int flag) {
        super(name, flag);
        try {
            // open mode 1 requests a writable database, 2 a readable one
            if (openMode == 1) {
                database = helper.getWritableDatabase();
            } else if (openMode == 2) {
                database = helper.getReadableDatabase();
            }
        } catch (SQLiteException e) {
            Logger.error(logTag, "_openDatabase Exception:" + e.getMessage());
        }
        // The constructor does not throw on failure: database stays null and only an error is
        // logged, so callers must check it.
        if (database == null) {
            Logger.error(logTag, "_openDatabase " + openMode);
        }
    }

}
