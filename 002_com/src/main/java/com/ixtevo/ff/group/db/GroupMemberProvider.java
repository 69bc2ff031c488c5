/*
 * Caches each group's member list keyed by group id and mirrors it into the group_member table,
 * one (gid, uid) row per member. loadAll rebuilds the cache from the table, updateMembers replaces
 * one group's list in the cache and then rewrites its rows in a transaction, and getMembers hands
 * out copies. No events are posted here.
 */
package com.ixtevo.ff.group.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.LongSparseArray;

import com.ixtevo.ff.group.manager.GroupMember;
import com.ixtevo.ff.log.Logger;

import java.util.ArrayList;

public class GroupMemberProvider {

    private LongSparseArray<ArrayList<GroupMember>> cache = new LongSparseArray<>();

    GroupTableHelper helper;

    public GroupMemberProvider(GroupDatabaseHelper databaseHelper) {
        helper = new GroupTableHelper(databaseHelper, "group_member", 1);
    }

    /**
     * 根据gid从缓存获取 群成员列表
     *
     * @param gid 群ID
     * @return 群成员列表
     */
    public ArrayList<GroupMember> getMembers(long gid) {
        // A new list each call, empty when the group is not cached, so callers can change it
        // without touching the cache.
        ArrayList<GroupMember> members = new ArrayList<>();
        ArrayList<GroupMember> existList = cache.get(gid);

        if (existList != null)
            members.addAll(existList);

        return members;
    }

    public void release() {
        if (helper != null) {
            helper.closeAll();
            helper = null;
        }
    }

    public void updateMembers(long gid, long[] members) {
        // The cached list is reused and cleared rather than replaced; a null array leaves the
        // group cached with an empty list and deletes all its rows.
        ArrayList<GroupMember> existList = cache.get(gid);
        if (existList == null) {
            existList = new ArrayList<>();
            cache.put(gid, existList);
        } else {
            existList.clear();
        }

        if (members != null) {
            for (long userId : members) {
                GroupMember newUser = new GroupMember(gid, userId);
                // contains relies on GroupMember.equals; the table loop below inserts every array
                // element, so ids {7, 7, 9} give three rows while the cache skips an entry equal
                // to one already added.
                if (!existList.contains(newUser)) {
                    existList.add(newUser);
                }
            }
        }

        try {
            // Deleting and re-inserting inside one transaction replaces the group's rows together;
            // an exception skips setTransactionSuccessful, and the cache, already changed above,
            // is not restored.
            helper.beginTransaction();
            StringBuilder matchString = new StringBuilder().append("gid").append(" = ").append(gid);
            helper.deleteRows(matchString.toString());

            if (members != null) {
                for (long userId : members) {
                    ContentValues values = new ContentValues();
                    values.put("gid", gid);
                    values.put("uid", userId);

                    helper.insertRow(values);
                }
            }

            helper.setTransactionSuccessful();
        } catch (Exception ex) {
            Logger.error("GroupMemberProvider", "update Exception " + ex.getMessage());
        } finally {
            helper.endTransaction();

        }
    }

    public void loadAll() {
        cache.clear();
        Cursor memberCursor = null;

        try {
            memberCursor = helper.queryColumns(null);
            if (null != memberCursor && memberCursor.getCount() > 0 && memberCursor.moveToFirst()) {
                do {
                    GroupMember member = new GroupMember();
                    // Column 0 is gid and column 1 is uid, matching the order group_member was
                    // created with.
                    member.setGroupId(memberCursor.getLong(0));
                    member.setUserId(memberCursor.getLong(1));

                    ArrayList<GroupMember> existList = cache.get(member.getGroupId());
                    if (existList == null) {
                        existList = new ArrayList<>();
                        cache.put(member.getGroupId(), existList);
                    }

                    if (!existList.contains(member)) {
                        existList.add(member);
                    }

                } while (memberCursor.moveToNext());
            }
        } catch (Exception ex) {
            Logger.error("GroupMemberProvider", "initInner exception: " + ex.getMessage());

        } finally {
            if (null != memberCursor) {
                memberCursor.close();
            }
        }
    }
}
