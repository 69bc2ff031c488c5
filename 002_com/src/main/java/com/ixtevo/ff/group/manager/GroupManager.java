/*
 * Wraps one group database: the constructor opens a GroupDatabaseHelper for the given imid and
 * builds the group and member providers on it, and the other methods share these three objects.
 * Reads go straight to the group provider on the caller's thread. Writes (notify flag, saving,
 * deleting) and release are posted to the shared background work thread, so they run in the order
 * they were posted. release nulls the providers and the helper, so no other method should be
 * called after it. requestGroupInfo only asks the server through TTApi and does not touch the
 * cache itself.
 */
package com.ixtevo.ff.group.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixtevo.ff.d.BackWorkCenter;
import com.ixtevo.ff.group.db.GroupDatabaseHelper;
import com.ixtevo.ff.group.db.GroupInfoProvider;
import com.ixtevo.ff.group.db.GroupMemberProvider;
import com.torvavan.TTApi;

import java.util.List;

public class GroupManager {

    GroupInfoProvider groupDao;
    GroupMemberProvider memberDao;
    GroupDatabaseHelper dbHelper;

    /**
     * imid is passed only to the helper, and both providers are built on that one helper instance.
     */
    public GroupManager(Context context, long imid) {
        dbHelper = new GroupDatabaseHelper(context, imid);
        groupDao = new GroupInfoProvider(dbHelper);
        memberDao = new GroupMemberProvider(dbHelper);
    }


    /**
     * 获取群信息
     */
    public GroupInfo getGroupInfo(long gid) {
        return groupDao.get(gid);
    }

    /**
     * 加载群的所有信息
     */
    public void clearCache() {
        // Both providers are re-initialised one after the other on the caller's thread, not on the
        // work thread.
        groupDao.init2();
        memberDao.loadAll();
    }

    /**
     * 设置群免打扰
     */
    public void setGroupNotify(final long groupId, final boolean notify) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // The read and the write happen together on the work thread, so a notify change
                // posted after saveGroups sees the saved record. An unknown group id is ignored.
                GroupInfo info = groupDao.get(groupId);
                if (info != null) {
                    info.setNotify(notify);
                    groupDao.update2(info);
                }
            }
        });
    }

    /**
     * 保存群信息
     */
    public void saveGroups(final List<GroupInfo> groups) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // The list is read later on the work thread, so callers should not change it after
                // passing it in.
                groupDao.updateAll(groups);
            }
        });
    }

    /**
     * 获得群名称
     */
    public String getGroupName(long gid) {
        GroupInfo info = getGroupInfo(gid);
        String name = info == null ? null : info.getName();
        // Falls back to the id as text when the group is unknown or its name is empty; for
        // example, gid 42 with no name gives "42".
        return TextUtils.isEmpty(name) ? String.valueOf(gid) : name;
    }


    /**
     * 释放
     */
    public void release() {
        // Runs on the work thread so that writes already queued there finish first.
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // The null checks make a repeated release skip objects already released. Both
                // providers are released before the helper they were built on is closed.
                if (groupDao != null) {
                    groupDao.release();
                    groupDao = null;
                }

                if (memberDao != null) {
                    memberDao.release();
                    memberDao = null;
                }

                if (dbHelper != null) {
                    dbHelper.close();
                    dbHelper = null;
                }
            }
        });
    }


    public GroupInfoProvider getGroupDao() {
        return groupDao;
    }

    /**
     * 删除群
     */
    public void deleteGroup(final long gid) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // Deletion is queued behind any earlier writes on the same work thread.
                groupDao.delete2(gid);
            }
        });
    }

    public GroupMemberProvider getMemberDao() {
        return memberDao;
    }

    /**
     * 是否有这个群
     */
    public boolean hasGroup(long gid) {
        return groupDao.contains(gid);
    }

    /**
     * 请求及更新群信息
     */
    public void requestGroupInfo(long gid) {
        // Wraps the single id in an array for the TTApi call; nothing is returned or cached here.
        TTApi.getGroupInfo(new long[]{gid}, 1);
    }



    /**
     * 缺少群信息时进行获取
     */
    public void fetchGroupInfoIfMissing(long gid) {
        GroupInfo info = getGroupInfo(gid);
        //更新群信息
        if (info == null || TextUtils.isEmpty(info.getName())) {
            requestGroupInfo(gid);
        }
    }
}
