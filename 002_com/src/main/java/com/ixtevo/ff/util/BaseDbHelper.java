/*
 * Wraps one SQLite table, named at construction, with insert, update, delete, query and
 * transaction calls. The protected database handle is never opened here, so a subclass must assign
 * it before any operation. While it is null, each operation logs an error and returns a neutral
 * value (0, null, false or -1) instead of throwing. closeAll releases the cursor held last and the
 * database and resets both to null, so a later call takes the null path.
 */
package com.ixtevo.ff.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.ff.log.Logger;

/**
 * 数据库操作
 */
public abstract class BaseDbHelper {
    /**
     * Shared by every operation below. closeAll sets it back to null.
     */
    protected SQLiteDatabase database;
    protected int version = 0;
    protected String tableName = null;
    /**
     * Each query overwrites this field, so closeAll can close only the cursor from the most recent
     * query.
     */
    protected Cursor cursor;

    /**
     * description: 构造函数（需要表名和表版本）
     */
    public BaseDbHelper(String tName, int ver) {
        tableName = tName;
        version = ver;
    }//构造函数

    /**
     * description: 删除符合条件的行
     */
    public int deleteRows(String where) {
        if (database == null) {
            Logger.error("IDBHelper", "delete");
            return 0;
        }
        // whereArgs is null, so where must be complete SQL with no "?" placeholders. Android
        // deletes every row when where is null. Returns the number of rows removed.
        return database.delete(tableName, where, null);
    }//deleteRows

    /**
     * description: 查询所有行的给出几列
     */
    public Cursor queryColumns(String[] columns) {
        if (database == null) {
            Logger.error("IDBHelper", "query");
            return null;
        }
        // No selection, grouping or ordering, so every row of the table is returned.
        cursor = database.query(tableName, columns, null, null, null, null, null);
        return cursor;
    }

    /**
     * description: 按条件查询给出几列, 并排序
     */
    public Cursor queryWithOrder(String[] columns, String where, String orderby) {
        if (database == null) {
            Logger.error("IDBHelper", "query");
            return null;
        }
        cursor = database.query(tableName, columns, where, null, null, null, orderby);
        return cursor;
    }

    /**
     * description: 关闭
     */
    public void closeAll() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * description: 插入一行
     */
    public boolean insertRow(ContentValues values) {
        if (database == null) {
            Logger.error("IDBHelper", "_insert");
            return false;
        }
        long ret = database.insert(tableName, null, values);
        // SQLiteDatabase.insert returns -1 on failure and a positive row id on success, so "ret >
        // 0" means the row was written.
        return ret > 0;
    }//insertRow

    /**
     * description: 更新符合条件的行
     */
    public boolean updateRows(String where, ContentValues values) {
        if (database == null) {
            Logger.error("IDBHelper", "_updateStatus");
            return false;
        }
        int ret = database.update(tableName, values, where, null);
        // True only when at least one row matched where and was changed. Zero matches gives false,
        // the same result as a missing database.
        return ret > 0;
    }//updateRows

    public long insertRowId(ContentValues values) {
        if (database == null) {
            Logger.error("IDBHelper", "_insert");
            return -1;
        }
        // Returns the new row id. -1 means either an insert failure or a missing database, and
        // callers cannot tell these apart.
        return database.insert(tableName, null, values);
    }//insertRowId

    /**
     * Call these in order: beginTransaction, then setTransactionSuccessful once the work is done,
     * then endTransaction. If setTransactionSuccessful is skipped, SQLite rolls back the work when
     * the transaction ends.
     */
    public void beginTransaction() {
        if (database != null)
            database.beginTransaction();
        else
            Logger.error("IDBHelper", "_beginTransaction");
    }//beginTransaction

    public void setTransactionSuccessful() {
        if (database != null)
            database.setTransactionSuccessful();
        else
            Logger.error("IDBHelper", "_setTransactionSuccessful");
    }//setTransactionSuccessful

    public void endTransaction() {
        if (database != null) {
            try {
                // Any exception from ending the transaction is logged and swallowed, so callers
                // are never told about a failed commit.
                database.endTransaction();
            } catch (Exception ex) {
                Logger.error("IDBHelper", "_endTransaction " + ex.getMessage());
            }
        } else
            Logger.error("IDBHelper", "_endTransaction");
    }//endTransaction
}//class
