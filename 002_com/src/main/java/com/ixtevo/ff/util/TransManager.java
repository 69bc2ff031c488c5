/*
 * Tracks pending transactions in a map keyed by id, along with per-type counters and groups of
 * ids. expireTimedOut scans the map. For each transaction past its timeout it calls the callback
 * with the stored result and posts the Trans on the default EventBus; then cancelTrans removes it
 * from the map and its group and lowers the counter for its type. A group is dropped only when it
 * is closed and its last member leaves.
 */
package com.ixtevo.ff.util;

import org.greenrobot.eventbus.EventBus;

import com.ixtevo.ff.log.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TransManager {
    public interface TransCallback {
        void onResult(long transId, int transType, int resultCode, Object data);
    }

    public static class TransGroup {
        public HashSet<Long> transIds = new HashSet<>();
        public boolean closed;

        TransGroup() {
        }
    }

    public static class Trans {
        public int startTime;
        public int timeoutSeconds;
        public long groupId;
        public long transId;
        public int transType;
        public int resultCode;
        public Object data;
        public TransManager.TransCallback callback;

        Trans() {
        }
    }

    private long nextTransId = 1;
    private byte seed = 1;

    /**
     * A ConcurrentHashMap iterator tolerates the removals cancelTrans makes during the
     * expireTimedOut scan.
     */
    private ConcurrentHashMap<Long, Trans> transMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, Integer> typeCounts = new ConcurrentHashMap<>();
    private HashMap<Byte, Long> lastGroupIdByType = new HashMap<>();
    private ConcurrentHashMap<Long, TransGroup> groupMap = new ConcurrentHashMap<>();

    private BackgroundThread sender;

    public TransManager(BackgroundThread sender) {
        this.sender = sender;
    }

    /**
     * synchronized stops two threads from interleaving this get-then-put. Returns false when the
     * type has no counter, and an entry stays in place at zero.
     */
    private synchronized boolean decrementTypeCount(int uTransType) {
        Logger.debug("CYpvPiS5AizOdMoWPZIZYFkwInLsgDIp", "descTransType uTransType:" + uTransType);
        boolean res = false;
        Integer val = this.typeCounts.get(uTransType);
        if (val != null) {
            this.typeCounts.put(uTransType, val - 1);
            res = true;
        }
        return res;
    }

    /**
     * An open group is kept even when empty. A missing group returns false silently, while an id
     * missing from an existing group is logged.
     */
    private boolean removeFromGroup(long transId, long transGroupId) {
        boolean result = false;
        TransGroup group = this.groupMap.get(transGroupId);

        if (group != null) {
            result = group.transIds.remove(transId);
            if (result && group.closed && group.transIds.isEmpty()) {
                this.removeGroup(transGroupId);
            }

            if (!result) {
                Logger.error("CYpvPiS5AizOdMoWPZIZYFkwInLsgDIp",
                        "removeTransFromGroup no trans transId=" + transId + " transGroupId=" + transGroupId);
            }
        }

        return result;
    }

    public void removeGroup(long groupId) {
        this.groupMap.remove(groupId);
    }

    /**
     * Notifies and cancels every transaction whose timeout has passed.
     *
     * @return whether any transaction was pending before the check
     */
    public boolean expireTimedOut() {
        Iterator<Map.Entry<Long, Trans>> it = this.transMap.entrySet().iterator();
        // Reports only whether the map was non-empty before the scan, not whether anything
        // expired.
        boolean hasTrans = this.transMap.size() > 0;

        while (it.hasNext()) {
            Trans t = it.next().getValue();
            // The comparison is strict: with startTime 100 and timeoutSeconds 30, the transaction
            // expires at 131, not 130.
            if (t != null && AppVersionUtils.currentTimeSeconds() - t.startTime > t.timeoutSeconds) {
                if (t.callback != null) {
                    t.callback.onResult(t.transId, t.transType, t.resultCode, t.data);
                }

                EventBus.getDefault().post(t);
                this.cancelTrans(t.transId, t.transType);
                t.data = null;
            }
        }
        return hasTrans;
    }

    /**
     * The counter lowered is the one for the uTransType passed in, not value.transType. A removed
     * id still returns false when that type has no counter.
     */
    public boolean cancelTrans(long transId, int uTransType) {
        Trans value = transMap.get(transId);
        boolean bResult = false;
        if (value != null) {
            if (value.groupId != 0L) {
                this.removeFromGroup(transId, value.groupId);
            }

            transMap.remove(transId);
            bResult = this.decrementTypeCount(uTransType);
        }

        return bResult;
    }
}
