/*
 * Plain payloads carried on EventBus by GroupEventPoster: a member change holds a group and user
 * id, an info change holds a GroupInfo that is null for a clear, and a notify change holds the
 * flag with its group id.
 */
package com.ixtevo.ff.group.db;

import com.ixtevo.ff.group.manager.GroupInfo;

public class GroupEvents {

    public static class MemberChange {
        public long gid;
        public long uid;

        public MemberChange(long gid, long uid) {
            this.gid = gid;
            this.uid = uid;
        }
    }

    public static class InfoChange {
        private GroupInfo info;

        public InfoChange(GroupInfo info) {
            this.info = info;
        }

        public GroupInfo getInfo() {
            return info;
        }
    }

    public static class ClearAll {
    }

    public static class NotifyChange {
        public boolean notify;
        public long gid;

        public NotifyChange(boolean notify, long id) {
            this.notify = notify;
            this.gid = id;
        }
    }
}
