/*
 * Keeps user profiles in an in-memory LongSparseArray keyed by user id and mirrors them into the
 * user_info table. Every save updates the cache first and then writes the row: it looks for an
 * existing row by uid, updates it if found, and inserts one if not. loadAllUserInfos clears the
 * cache and rebuilds it from every stored row. getUserInfo reads only the cache, so stored
 * profiles are visible only after loadAllUserInfos has run or after they have been saved.
 */
package com.ixtevo.ff.user.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.LongSparseArray;

import com.ixtevo.ff.user.module.UserInfo;
import com.ixtevo.ff.log.Logger;

import java.util.List;

public class UserDataProvider {

    UserDatabaseTable userTable;
    /**
     * Static, so every provider instance shares one cache; entries stay until loadAllUserInfos
     * clears it.
     */
    private static LongSparseArray<UserInfo> userInfoCache = new LongSparseArray<>();

    public UserDataProvider(UserDatabaseHelper databaseHelper) {
        // dbType 1 makes UserDatabaseTable open the helper's writable database.
        userTable = new UserDatabaseTable(databaseHelper, "user_info", 1);
    }

    public UserInfo getUserInfo(long userId) {
        // Never queries the table; ids that were never loaded or saved give null.
        return userInfoCache.get(userId);
    }

    public void close() {
        if (userTable != null) {
            userTable.closeAll();
            userTable = null;
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        // The cache is written before the database, so it holds the new values even when the write
        // below throws and is only logged.
        userInfoCache.put(userInfo.getUserId(), userInfo);
        Cursor cursor = null;
        try {
            ContentValues values = new ContentValues();
            values.put("uid", userInfo.getUserId());
            values.put("nick_name", userInfo.getNickname());
            values.put("icon", userInfo.getIcon());
            values.put("type", userInfo.getType());
            // Booleans are stored as 1 or 0 and read back in loadAllUserInfos by comparing with 1.
            values.put("notify", userInfo.isNotify()?1:0);
            values.put("relation", userInfo.getRelation());
            values.put("need_show_hi_tip", userInfo.isNeedShowHiTip() ? 1 : 0);
            // Built from the numeric id, so user 42 gives "uid = 42"; the same clause serves both
            // the existence query and the update.
            StringBuilder where = new StringBuilder();
            where.append("uid");
            where.append(" = ");
            where.append(userInfo.getUserId());
            cursor = userTable.queryWithOrder(null, where.toString(), null);
            // Any matching row means update, which rewrites every row with this uid; no row means
            // insert.
            if (cursor != null && cursor.getCount() > 0) {
                //update
                userTable.updateRows(where.toString(), values);
            } else {
                //insert
                userTable.insertRow(values);
            }
        } catch (Exception exp) {
            // Failures are logged and swallowed, so the caller cannot tell whether the row was
            // written.
            Logger.error("UserDataProvider", "update Exception " + exp.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * A null or empty list returns before touching the cache or starting a transaction.
     */
    public void saveUserInfos(List<UserInfo> userInfos) {
        if (userInfos == null || userInfos.size() <= 0) {
            return;
        }
        for (UserInfo user : userInfos) {
            // Null entries are skipped for the cache, and the loop below skips them as well.
            if (user != null) {
                userInfoCache.put(user.getUserId(), user);
            }
        }
        Cursor cursor = null;
        try {
            // All rows are written in one transaction, so an exception before
            // setTransactionSuccessful stops the rest of the batch while the cache already holds
            // every non-null entry.
            userTable.beginTransaction();
            for (UserInfo userInfo : userInfos) {
                if (userInfo == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("uid", userInfo.getUserId());
                values.put("nick_name", userInfo.getNickname());
                values.put("icon", userInfo.getIcon());
                values.put("type", userInfo.getType());
                values.put("notify", userInfo.isNotify()?1:0);
                values.put("relation", userInfo.getRelation());
                values.put("need_show_hi_tip", userInfo.isNeedShowHiTip() ? 1 : 0);
                StringBuilder where = new StringBuilder();
                where.append("uid");
                where.append(" = ");
                where.append(userInfo.getUserId());
                cursor = userTable.queryWithOrder(null, where.toString(), null);
                if (cursor != null && cursor.getCount() > 0) {
                    //update
                    userTable.updateRows(where.toString(), values);
                } else {
                    //insert
                    userTable.insertRow(values);
                }
                // Each cursor is closed inside the loop, so the finally block only has to close
                // one left open by an exception.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
            userTable.setTransactionSuccessful();
        } catch (Exception exp) {
            Logger.error("UserDataProvider", "update Exception " + exp.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (userTable != null) {
                // Runs after both success and failure, pairing with the beginTransaction above.
                userTable.endTransaction();
            }
        }
    }


    /**
     * Replaces the whole cache with the table's contents; an empty table leaves the cache empty.
     */
    public void loadAllUserInfos() {
        userInfoCache.clear();
        Cursor cursor = null;
        try {
            cursor = userTable.queryColumns(null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // Columns are read by position, in the order the table declares them: uid,
                    // nick_name, icon, type, notify, relation, need_show_hi_tip.
                    UserInfo userInfo = new UserInfo(cursor.getLong(0));
                    userInfo.setNickname(cursor.getString(1));
                    userInfo.setIcon(cursor.getString(2));
                    userInfo.setType(cursor.getInt(3));
                    userInfo.setNotify(cursor.getInt(4) == 1);
                    userInfo.setRelation(cursor.getInt(5));
                    userInfo.setNeedShowHiTip(cursor.getInt(6) == 1);
                    userInfoCache.put(userInfo.getUserId(), userInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the cache keeps only the rows read before the exception.
            Logger.error("UserDataProvider", "initInner exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
