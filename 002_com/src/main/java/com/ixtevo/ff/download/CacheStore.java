/*
 * Stores download records as rows of the "cache" table, each holding the record type's enum name
 * and the item as JSON, and rebuilds typed records from those rows. insert yields the row id that
 * callers later pass to deleteById, and all methods share the one writable database opened in the
 * constructor.
 */
package com.ixtevo.ff.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.download.DownloadModels.DownloadRecord;
import com.ixtevo.ff.download.DownloadModels.RecordType;
import com.ixtevo.ff.storage.DatabaseHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CacheStore {
    private final SQLiteDatabase db;

    public CacheStore(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Returns the new row id, or -1 for a null record, when SQLite reports a failed insert, or
     * when the insert throws.
     */
    public long insert(DownloadRecord record) {
        if (record == null) {
            return -1;
        }

        ContentValues values = new ContentValues();
        values.put("type", record.getType().name());
        values.put("data", record.getData());

        try {
            return db.insert("cache", null, values);
        } catch (Exception ignore) {}

        return -1;
    }

    /**
     * Builds one record per readable row. Rows whose type name matches no RecordType are left out,
     * as are RAIDER_ITEM rows whose JSON cannot be parsed into an item, so the list can be shorter
     * than the table.
     */
    public List<DownloadRecord> loadAll() {
        Cursor cursor = db.rawQuery("SELECT * FROM cache", null);
        List<DownloadRecord> records = new ArrayList<>();

        try {
            if (!cursor.moveToFirst()) {
                return records;
            }
            do {
                String typeName = cursor.getString(cursor.getColumnIndex("type"));
                RecordType type = RecordType.fromName(typeName);
                // continue inside the do-while jumps to the moveToNext test, so a bad row is
                // skipped rather than ending the loop.
                if (type == null) {
                    continue;
                }

                String data = cursor.getString(cursor.getColumnIndex("data"));

                switch (type) {
                    case RAIDER_ITEM : {
                        ForumBeans.RaiderItem item = null;

                        try {
                            Gson gson = new Gson();
                            item = gson.fromJson(data, ForumBeans.RaiderItem.class);
                        } catch (Exception ignore) {}

                        if (item != null) {
                            long id = cursor.getLong(cursor.getColumnIndex("id"));
                            DownloadRecord<ForumBeans.RaiderItem> record = new DownloadRecord<>(id, type, data, item);
                            records.add(record);
                        }

                        break;
                    }

                }
            } while (cursor.moveToNext());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return records;
    }

    /**
     * True only when at least one row was deleted; false when no row has that id or the delete
     * throws.
     */
    public boolean deleteById(long id) {
        String where = "id = " + id;

        try {
            return db.delete("cache", where, null) > 0;
        } catch (Exception ignore) {}

        return false;
    }

}
