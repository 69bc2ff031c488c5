/*
 * Orders conversation rows for the thread list. Rows with a remind time come before rows without
 * one, then rows are ordered by the later of sort time and remind time, descending, and finally by
 * row id, descending.
 */
package com.ixtevo.ff.chat.cache;

import com.ixtevo.ff.chat.message.ConversationItem;

import java.util.Comparator;

public class ThreadComparators {
    public static class RecentThreadComparator implements Comparator {

        public int compareThreads(ConversationItem t0, ConversationItem t1) {
            // 置顶
            if (t0.getRemindTime() > 0 && t1.getRemindTime() == 0) {
                return -1;
            } else if (t0.getRemindTime() == 0 && t1.getRemindTime() > 0) {
                return 1;
            }

            // Reached only when both rows have a remind time or both have none. For example, sort
            // 100 with remind 90 gives 100 and sort 50 with remind 120 gives 120, so the second
            // row sorts first.
            long t0SortTime = Math.max(t0.getSortTime(), t0.getRemindTime());
            long t1SortTime = Math.max(t1.getSortTime(), t1.getRemindTime());
            if (t0SortTime > t1SortTime) {
                return -1;
            }
            if (t0SortTime < t1SortTime) {
                return 1;
            }
            if (t0.getRowId() > t1.getRowId()) {
                return -1;
            }
            if (t0.getRowId() < t1.getRowId()) {
                return 1;
            }
            return 0;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareThreads((ConversationItem) lhs, (ConversationItem) rhs);
        }
    }

}
