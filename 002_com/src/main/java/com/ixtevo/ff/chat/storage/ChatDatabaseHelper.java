/*
 * Opens a SQLite database named chat.db at schema version 2 through `SQLiteOpenHelper`, giving the
 * base class the caller's context wrapped in `UserDbContext` with a user id. A fresh file gets
 * three tables from `onCreate`. An existing version 1 file gets only the `is_show_block` column
 * from `onUpgrade`. Each schema step catches and logs its own exception, so one failed statement
 * does not stop the others or the open. A downgrade is only logged.
 */
package com.ixtevo.ff.chat.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevo.ff.log.Logger;

public class ChatDatabaseHelper extends SQLiteOpenHelper {

    static String databaseName = "chat.db";
    /**
     * Raising this makes the base class call `onUpgrade` with the stored version as `oldVersion`.
     */
    static int databaseVersion = 2;
    String logTag = "ChatDataBase";

    public ChatDatabaseHelper(Context context, long userId) {
        super(new UserDbContext(context, userId), databaseName, null, databaseVersion);
    }

    private void createMessageTable(SQLiteDatabase db) {
        Logger.debug(logTag, "createMessageTable");
        try {
            // `id` is the local row key, separate from the `msg_id` column.
            String sql = "CREATE TABLE IF NOT EXISTS messages(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "thread_id INTEGER," +
                    "msg_id INTEGER," +
                    "from_uid INTEGER," +
                    "to_uid INTEGER," +
                    "msg_type INTEGER," +
                    "msg_subtype INTEGER," +
                    "timestamp INTEGER," +
                    "source_type INTEGER," +
                    "content TEXT," +
                    "status INTEGER," +
                    "unread INTEGER," +
                    "ext_data TEXT," +
                    "ext_state INTEGER," +
                    "invalid_state INTEGER," +
                    "order1 INTEGER," +
                    "order2 INTEGER" +
                    ");";

            // `IF NOT EXISTS` makes a rerun harmless. An error is only logged, so callers cannot
            // tell that the table is missing.
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.error(logTag, "createMessageTable Error " + e.getMessage());
        }
    }

    private void createGroupMessageTable(SQLiteDatabase db) {
        Logger.debug(logTag, "createGroupMessageTable");
        try {
            // Same columns as messages, plus `group_id` and `deleted`.
            String sql = "CREATE TABLE IF NOT EXISTS group_messages(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "thread_id INTEGER," +
                    "group_id INTEGER," +
                    "msg_id INTEGER," +
                    "from_uid INTEGER," +
                    "to_uid INTEGER," +
                    "msg_type INTEGER," +
                    "msg_subtype INTEGER," +
                    "timestamp INTEGER," +
                    "source_type INTEGER," +
                    "content TEXT," +
                    "status INTEGER," +
                    "unread INTEGER," +
                    "ext_data TEXT," +
                    "ext_state INTEGER," +
                    "invalid_state INTEGER," +
                    "order1 INTEGER," +
                    "order2 INTEGER," +
                    "deleted INTEGER" +
                    ");";
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.error(logTag, "createGroupMessageTable Error " + e.getMessage());
        }
    }

    private void createThreadTable(SQLiteDatabase db) {
        Logger.debug(logTag, "createThreadTable");
        try {
            // Rows inserted without the last two columns get `is_notify` 1 and `is_show_block` 0.
            String sql = "CREATE TABLE IF NOT EXISTS threads(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "thread_type INTEGER," +
                    "uid INTEGER," +
                    "msg_id INTEGER," +
                    "user_id INTEGER," +
                    "msg_type INTEGER," +
                    "msg_subtype INTEGER," +
                    "timestamp INTEGER," +
                    "source_type INTEGER," +
                    "content TEXT," +
                    "draft TEXT," +
                    "status INTEGER," +
                    "unread_count INTEGER," +
                    "error_count INTEGER," +
                    "hi_msg INTEGER," +
                    "last_access INTEGER," +
                    "top INTEGER, " +
                    "is_notify INTEGER DEFAULT 1, " +
                    "is_show_block INTEGER DEFAULT 0" +
                    ");";

            db.execSQL(sql);
        } catch (Exception e) {
            Logger.error(logTag, "createThreadTable Error " + e.getMessage());
        }
    }

    private void addIsShowBlockColumn(SQLiteDatabase db) {
        try {
            // Needed only for version 1 files, because fresh tables already have the column from
            // `createThreadTable`. SQLite rejects a duplicate column, so running this on such a
            // table would only log an error.
            String sql = "ALTER TABLE threads ADD COLUMN is_show_block INTEGER DEFAULT 0;";
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.error(logTag, "addBlock " + e.getMessage());
        }
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug(logTag, "onCreate");
        // The tables do not reference each other, so their order here has no effect.
        createMessageTable(db);
        createGroupMessageTable(db);
        createThreadTable(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(logTag, "onDowngrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(logTag, "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // Each case ends in break, so an upgrade runs only the step for its starting version;
        // today only 1 to 2 has one.
        switch (oldVersion) {
            case 1:
                addIsShowBlockColumn(db);
                break;
            default:
                break;
        }
    }

}
