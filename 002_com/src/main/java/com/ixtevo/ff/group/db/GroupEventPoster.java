/*
 * Static helpers that post the GroupEvents types on the default EventBus. A clear is sent as an
 * InfoChange carrying null, so getInfo() on that event returns null rather than a group.
 */
package com.ixtevo.ff.group.db;

import com.ixtevo.ff.group.manager.GroupInfo;

import org.greenrobot.eventbus.EventBus;

public class GroupEventPoster {

    public static void postClear() {
        postInfoUpdate(null);
    }

    public static void postMemberChanged(long gid, long uid) {
        EventBus.getDefault().post(new GroupEvents.MemberChange(gid, uid));
    }

    public static void postInfoUpdate(GroupInfo info) {
        EventBus.getDefault().post(new GroupEvents.InfoChange(info));
    }

    public static void postNotifyChanged(boolean notify, long id) {
        EventBus.getDefault().post(new GroupEvents.NotifyChange(notify, id));
    }
}
