/*
 * Keeps a cache of GroupInfo keyed by group id and mirrors it into the group_info table through a
 * GroupTableHelper opened for writing. init2 rebuilds the cache from the table, update2 and
 * updateAll put groups in the cache and then upsert one row each, and delete2 drops a group from
 * both. init2, update2 and delete2 then post an EventBus event, while updateAll posts none. get
 * and contains read only the cache, so a group shows there only after a load or update.
 */
package com.ixtevo.ff.group.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.LongSparseArray;

import com.ixtevo.ff.group.manager.GroupInfo;
import com.ixtevo.ff.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoProvider {

    private LongSparseArray<GroupInfo> cache = new LongSparseArray<>();

    GroupTableHelper helper;

    private final String tag = "GroupInfoProvider";

    public GroupInfoProvider(GroupDatabaseHelper databaseHelper) {
        helper = new GroupTableHelper(databaseHelper, "group_info", 1);
    }

    /**
     * 根据gid从缓存获取 群精简资料
     *
     * @param gid 群ID
     * @return 群精简资料
     */
    public GroupInfo get(long gid) {
        return cache.get(gid);
    }

    /**
     * 从数据库重新加载缓存
     */
    public void init2() {
        Logger.debug(tag, "init()");
        // Clearing first stops groups removed from the table from lingering; if the load fails
        // part way, the cache keeps only the rows read before the failure.
        cache.clear();
        initInner2();
        GroupEventPoster.postClear();
    }

    private void initInner2() {
        Logger.debug(tag, "initInner()");
        Cursor infoCursor = null;
        try {
            // Columns are read by position 0 to 8, so this depends on the query returning them in
            // creation order: gid, name, describe, member_count, creator, create_time, join_time,
            // status, notify.
            infoCursor = helper.queryColumns(null);
            if (null != infoCursor && infoCursor.getCount() > 0 && infoCursor.moveToFirst()) {
                do {
                    GroupInfo info = new GroupInfo();
                    info.setId(infoCursor.getLong(0));
                    info.setName(infoCursor.getString(1));
                    info.setIcon(infoCursor.getString(2));
                    info.setUserCount(infoCursor.getInt(3));
                    info.setCreateTime(infoCursor.getLong(4));
                    info.setUpdateTime(infoCursor.getLong(5));
                    info.setLastMsgTime(infoCursor.getLong(6));
                    info.setMaxMember(infoCursor.getInt(7));
                    info.setNotify(infoCursor.getInt(8) == 1);

                    cache.put(info.getId(), info);
                } while (infoCursor.moveToNext());
            }
        } catch (Exception ex) {
            Logger.error(tag, "initInner exception: " + ex.getMessage());
        } finally {
            if (null != infoCursor) {
                infoCursor.close();
            }
        }
    }

    /**
     * 刷新缓存update() -> updateInner()
     *
     * @param group 群精简资料
     */
    public void update2(GroupInfo group) {
        Logger.debug(tag, "update() info=" + group);
        // The cache is written before the table, so it holds the new group even when the table
        // write fails.
        cache.put(group.getId(), group);
        List<GroupInfo> groups = new ArrayList<>();
        groups.add(group);
        updateInner(groups);
        GroupEventPoster.postInfoUpdate(group);
    }

    /**
     * 刷新多条群精简资料数据
     */
    public void updateAll(List<GroupInfo> groupList) {
        Logger.debug(tag, "update list");
        if (null == groupList || groupList.size() == 0)
            return;

        for (GroupInfo group : groupList) {
            if (group != null) {
                cache.put(group.getId(), group);
            }
        }

        updateInner(groupList);
    }

    /**
     * Returns false for a null or empty list or when the last group's write fails; a list of only
     * nulls returns true, and with two groups whose first insert fails and second succeeds it also
     * returns true.
     */
    private boolean updateInner(List<GroupInfo> groupList) {
        Logger.debug(tag, "updateInner");
        boolean result = false;
        if (null == groupList || groupList.size() == 0) {
            Logger.debug(tag, "updateInner groupList = null");
            return result;
        }

        result = true;
        Cursor tmpCursor = null;
        try {
            for (GroupInfo group : groupList) {
                if (group == null)
                    continue;

                ContentValues values = new ContentValues();
                values.put("gid", group.getId());
                values.put("name", group.getName());
                // This pairing must mirror the positional reads in initInner2: icon goes to
                // describe, createTime to creator, updateTime to create_time, lastMsgTime to
                // join_time and maxMember to status.
                values.put("describe", group.getIcon());
                values.put("member_count", group.getUserCount());
                values.put("creator", group.getCreateTime());
                values.put("create_time", group.getUpdateTime());
                values.put("join_time", group.getLastMsgTime());
                values.put("status", group.getMaxMember());
                values.put("notify", group.isNotify() ? 1 : 0);

                // For gid 42 this gives the clause "gid = 42"; a row with that gid is updated,
                // otherwise one is inserted.
                StringBuilder matchString = new StringBuilder("gid").append(" = ").append(group.getId());
                tmpCursor = helper.queryWithOrder(null, matchString.toString(), null);
                if (null != tmpCursor && tmpCursor.getCount() > 0) {
                    result = helper.updateRows(matchString.toString(), values);
                } else {
                    result = helper.insertRow(values);
                }
                // Closing and nulling here frees each cursor before the next group is queried and
                // keeps finally from closing it twice.
                if (null != tmpCursor) {
                    tmpCursor.close();
                    tmpCursor = null;
                }
            }
        } catch (Exception ex) {
            Logger.error(tag, "updateInner Exception " + ex.getMessage());
        } finally {
            if (null != tmpCursor) {
                tmpCursor.close();
            }
        }
        Logger.debug(tag, "updateInner " + result);
        return result;
    }

    public void release() {
        // After release the helper is null, so later table access throws inside the try blocks and
        // is only logged, while cache changes still happen.
        if (helper != null) {
            helper.closeAll();
            helper = null;
        }
    }

    public boolean contains(long id) {
        return cache.get(id) != null;
    }

    /**
     * 删除群精简数据
     */
    public void delete2(long gid) {
        Logger.debug(tag, "delete() gid=" + gid);
        cache.remove(gid);
        deleteInner2(gid);
        // A delete is announced as a clear, an InfoChange with null info, not as the removed
        // group.
        GroupEventPoster.postClear();
    }

    /**
     * True only when at least one row was deleted; a gid with no row logs a failure and returns
     * false.
     */
    private boolean deleteInner2(long gid) {
        Logger.debug(tag, "deleteInner() gid=" + gid);
        boolean result = false;
        StringBuilder matchString = new StringBuilder("gid").append(" = ").append(gid);

        try {
            long num = helper.deleteRows(matchString.toString());
            if (num > 0) {
                result = true;
            } else {
                result = false;
            }
            if (!result) {
                Logger.error(tag, "deleteInner failed");
            }
        } catch (Exception ex) {
            Logger.error(tag, "deleteInner Exception " + ex.getMessage());
        }
        return result;
    }
}
