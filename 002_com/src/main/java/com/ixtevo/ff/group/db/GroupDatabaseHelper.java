/*
 * Opens a per-user SQLite file named group.db at schema version 1. On first creation it makes two
 * tables: group_info, one row per group with a notify column defaulting to 1, and group_member,
 * one (gid, uid) pair per row. Neither table declares a key or unique constraint, so uniqueness is
 * left to whoever writes the rows. Upgrades and downgrades only log and leave the tables as they
 * are.
 */
package com.ixtevo.ff.group.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevo.ff.chat.storage.UserDbContext;
import com.ixtevo.ff.log.Logger;

public class GroupDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The context is wrapped in a UserDbContext built from the user id before SQLiteOpenHelper
     * sees it, and SQLiteOpenHelper resolves the file name group.db through that wrapped context.
     */
    public GroupDatabaseHelper(Context context, long userId) {
        super(new UserDbContext(context, userId), "group.db", null, 1);
    }

    /**
     * IF NOT EXISTS lets the statement run against a file that already has the table; an SQL error
     * is logged and swallowed, so onCreate still returns normally.
     */
    private void createGroupInfoTable(SQLiteDatabase db) {
        Logger.debug("GroupDataBase", "createGroupInfoTable");
        try {
            StringBuilder createTableSql = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS group_info(").append("gid")
                    .append(" INTEGER, ").append("name")
                    .append(" Text, ").append("describe")
                    .append(" Text, ").append("member_count")
                    .append(" INTEGER, ").append("creator")
                    .append(" INTEGER, ").append("create_time")
                    .append(" INTEGER, ").append("join_time")
                    .append(" INTEGER, ").append("status")
                    .append(" INTEGER, ").append("notify")
                    .append(" INTEGER DEFAULT 1")
                    .append(");");
            db.execSQL(createTableSql.toString());

        } catch (Exception e) {
            Logger.error("GroupDataBase", "createGroupInfoTable " + e.getMessage());
        }
    }

    private void createGroupMemberTable(SQLiteDatabase db) {
        Logger.debug("GroupDataBase", "createGroupMemberTable");
        try {
            StringBuilder createTableSql = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS group_member(").append("gid")
                    .append(" INTEGER, ").append("uid")
                    .append(" INTEGER")
                    .append(");");
            db.execSQL(createTableSql.toString());

        } catch (Exception e) {
            Logger.error("GroupDataBase", "createGroupMemberTable " + e.getMessage());
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("GroupDataBase", "onCreate");
        createGroupInfoTable(db);
        createGroupMemberTable(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("GroupDataBase", "onDowngrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("GroupDataBase", "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
    }
}
