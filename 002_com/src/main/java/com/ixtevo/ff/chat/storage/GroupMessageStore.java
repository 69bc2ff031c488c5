/*
 * Stores group chat messages in one SQLite table and reads them back as GroupMessage objects.
 * Every write goes through toValues and every read through query and toMessage, which pair each
 * message field with the same column, so a stored message reads back with the same field values
 * and with its row id as msgId. Order throughout is order1 then order2, filled from the local id
 * and the client id. Single-row lookups go through queryOne, which adds LIMIT 1 to the order. The
 * ThreadStore passed in is asked only for per-thread flags when a group summary is built.
 */
package com.ixtevo.ff.chat.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.message.GroupMessage;
import com.ixtevo.ff.log.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 群聊信息数据模块: the "group_messages" table, with the same columns as ChatMessageStore plus
 * group_id. Failures are logged and give 0, false, null or an empty list.
 */
public class GroupMessageStore {

    static String logTag = "GroupMessageProvider";
    /**
     * Read only by getLatestGroupItem, for the top, notify and block values of a thread row.
     */
    ThreadStore callback;

    ChatDatabaseConnection db;

    public GroupMessageStore(ChatDatabaseHelper chatDatabaseHelper, ThreadStore notifyInterface) {
        db = new ChatDatabaseConnection(chatDatabaseHelper, "group_messages", 1);
        callback = notifyInterface;
    }

    /**
     * Turns each value into its string through String.valueOf, since SQLite selection arguments
     * are strings; for example, args(5L, 12L) gives {"5", "12"}.
     */
    private static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * Columns are filled by the pairs below, not by what their names suggest, and toMessage reads
     * back the same pairs, so a change here must be made there too. The id column is left out, so
     * insert lets the database assign it and update keeps it.
     */
    private ContentValues toValues(BaseMessage item) {
        ContentValues values = new ContentValues();
        values.put("thread_id", item.getThreadId());
        values.put("group_id", item.getGroupId());
        values.put("msg_id", item.getPeerUid());
        values.put("from_uid", item.getReceiverUid());
        values.put("to_uid", item.getSenderUid());
        values.put("msg_type", item.getKind());
        values.put("msg_subtype", item.getStatus());
        values.put("timestamp", item.getTimestamp());
        values.put("source_type", item.getSendState());
        values.put("content", item.getContent());
        values.put("status", item.getReadState());
        values.put("unread", item.getMediaType());
        values.put("ext_data", item.getExtraJson());
        values.put("ext_state", item.getExpireTime());
        values.put("invalid_state", item.getPriority());
        values.put("order1", item.getLocalId());
        values.put("order2", item.getClientId());
        return values;
    }

    /**
     * The row's id becomes msgId, which updateChatItem and deleteChatItem use as the key.
     */
    private BaseMessage toMessage(Cursor c) {
        BaseMessage item = new GroupMessage();
        item.setMsgId(c.getLong(c.getColumnIndex("id")));
        item.setThreadId(c.getLong(c.getColumnIndex("thread_id")));
        item.setGroupId(c.getLong(c.getColumnIndex("group_id")));
        item.setPeerUid(c.getLong(c.getColumnIndex("msg_id")));
        item.setReceiverUid(c.getLong(c.getColumnIndex("from_uid")));
        item.setSenderUid(c.getLong(c.getColumnIndex("to_uid")));
        item.setKind(c.getShort(c.getColumnIndex("msg_type")));
        item.setStatus(c.getShort(c.getColumnIndex("msg_subtype")));
        item.setTimestamp(c.getLong(c.getColumnIndex("timestamp")));
        item.setSendState(c.getInt(c.getColumnIndex("source_type")));
        item.setContent(c.getString(c.getColumnIndex("content")));
        item.setReadState(c.getInt(c.getColumnIndex("status")));
        item.setMediaType(c.getInt(c.getColumnIndex("unread")));
        item.setExtraJson(c.getString(c.getColumnIndex("ext_data")));
        item.setExpireTime(c.getLong(c.getColumnIndex("ext_state")));
        item.setPriority(c.getInt(c.getColumnIndex("invalid_state")));
        item.setLocalId(c.getLong(c.getColumnIndex("order1")));
        item.setClientId(c.getLong(c.getColumnIndex("order2")));
        return item;
    }

    /**
     * Any exception is logged, and the rows read before it are returned, possibly none. The
     * finally block closes the cursor whether or not the read failed.
     */
    private ArrayList<BaseMessage> query(String selection, String[] selectionArgs, String order) {
        ArrayList<BaseMessage> list = new ArrayList<BaseMessage>();
        Cursor c = null;
        try {
            c = db.getDatabase().query("group_messages", null, selection, selectionArgs, null, null, order);
            while (c.moveToNext()) {
                list.add(toMessage(c));
            }
        } catch (Exception e) {
            Logger.error(logTag, "query Exception " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * order must not be null, since LIMIT 1 is appended to it, and every caller passes one; gives
     * null when no row matches.
     */
    private BaseMessage queryOne(String selection, String[] selectionArgs, String order) {
        ArrayList<BaseMessage> list = query(selection, selectionArgs, order + " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 插入一条消息; 0 when the same message is stored already.
     */
    public long insertChatItem(BaseMessage item) {
        // A duplicate is a row equal in msg_id, from_uid, to_uid, order1 and order2; it returns 0
        // without writing.
        if (isStored(item)) {
            return 0;
        }
        try {
            return db.insertRowId(toValues(item));
        } catch (Exception e) {
            Logger.error(logTag, "createChatItem Exception " + e.getMessage());
            return 0;
        }
    }

    private boolean isStored(BaseMessage item) {
        return queryOne("msg_id = ? AND from_uid = ? AND to_uid = ? AND order1 = ? AND order2 = ?",
                args(item.getPeerUid(), item.getReceiverUid(), item.getSenderUid(), item.getLocalId(),
                        item.getClientId()), "id") != null;
    }

    /**
     * The row is found by msgId; gives false when no row has that id or the update throws.
     */
    public boolean updateChatItem(BaseMessage item) {
        try {
            return db.getDatabase().update("group_messages", toValues(item), "id = ?", args(item.getMsgId())) > 0;
        } catch (Exception e) {
            Logger.error(logTag, "updateChatItem Exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取某一时间点的消息
     */
    public BaseMessage getChatItem(long threadId, long timeStamp) {
        // Among rows sharing the timestamp, the one highest in order1, then order2, is returned.
        return queryOne("thread_id = ? AND timestamp = ?", args(threadId, timeStamp), "order1 desc, order2 desc");
    }

    public BaseMessage getChatItemByMsgId(long groupId, long msgId) {
        return queryOne("group_id = ? AND msg_id = ?", args(groupId, msgId), "id");
    }

    /**
     * 获取最近消息, oldest first.
     */
    public ArrayList<BaseMessage> getChatItems(long threadId, int recent) {
        // The newest rows are read newest first and then reversed: recent 20 over 50 rows gives
        // rows 31 to 50, oldest first. SQLite treats a negative limit as no limit.
        ArrayList<BaseMessage> list = query("thread_id = ?", args(threadId), "order1 desc, order2 desc LIMIT " + recent);
        Collections.reverse(list);
        return list;
    }

    /**
     * 获取更多消息: the given one and up to moreStep-1 before it, oldest first.
     */
    public ArrayList<BaseMessage> getChatItemsBefore(BaseMessage nowItem, int moreStep) {
        // Rows with the same order1 and an order2 not above nowItem's, or with a lower order1.
        // nowItem itself is included, so moreStep 20 gives it plus at most 19 older rows; msg_id
        // desc breaks ties on equal order values.
        ArrayList<BaseMessage> list = query("thread_id = ? AND ((order1 = ? AND order2 <= ?) OR order1 < ?)",
                args(nowItem.getThreadId(), nowItem.getLocalId(), nowItem.getClientId(), nowItem.getLocalId()),
                "order1 desc, order2 desc, msg_id desc LIMIT " + moreStep);
        Collections.reverse(list);
        return list;
    }

    public BaseMessage getFirstChatItem(long threadId) {
        return queryOne("thread_id = ?", args(threadId), "order1 asc, order2 asc");
    }

    public BaseMessage getLatestItem(long threadId) {
        return queryOne("thread_id = ?", args(threadId), "order1 desc, order2 desc");
    }

    public ArrayList<BaseMessage> getPicChatList(long threadId) {
        // Kind 5 is the one ChatAdapter shows with picture rows; results run oldest first.
        return query("thread_id = ? AND msg_type = 5", args(threadId), "order1 asc, order2 asc");
    }

    /**
     * 获取会话信息 of a group, from its latest message.
     */
    public ConversationItem getLatestGroupItem(long groupId) {
        // The group's newest row over all its threads feeds the summary; a group with no rows
        // gives null.
        BaseMessage last = queryOne("group_id = ?", args(groupId), "order1 desc, order2 desc");
        if (last == null) {
            return null;
        }
        ConversationItem info = new ConversationItem();
        info.setRowId(last.getThreadId());
        // The summary's row id is the message's thread id, and threadType is always 1 here.
        info.setThreadType(1);
        info.setUid(groupId);
        info.setReadSeq(last.getPeerUid());
        info.setLastMsgId(last.getReceiverUid());
        info.setMsgType(last.getKind());
        info.setSubType(last.getStatus());
        info.setSortTime(last.getTimestamp());
        info.setUnreadCount(last.getSendState());
        info.setContent(last.getContent());
        info.setState(last.getReadState());
        // A second query over the whole group counts its rows whose unread column is 1, and that
        // count goes to setLastEditTime.
        info.setLastEditTime(query("group_id = ? AND unread = 1", args(groupId), null).size());
        info.setRemindTime(callback.getTopValue(info.getRowId()));
        // Visible only when the thread's notify value is exactly 1.
        info.setVisible(callback.getNotifyValue(info.getRowId()) == 1);
        info.setStarred(callback.isShowBlock(info.getRowId()));
        return info;
    }

    public boolean isChatExist(BaseMessage chatItem) {
        // Unlike isStored, this matches on timestamp instead of the order columns.
        return queryOne("msg_id = ? AND from_uid = ? AND to_uid = ? AND timestamp = ?",
                args(chatItem.getPeerUid(), chatItem.getReceiverUid(), chatItem.getSenderUid(),
                        chatItem.getTimestamp()), "id") != null;
    }

    public boolean deleteChatItem(BaseMessage msg) {
        return delete("id = ?", args(msg.getMsgId()));
    }

    public boolean deleteThread(long threadId) {
        return delete("thread_id = ?", args(threadId));
    }

    private boolean delete(String where, String[] whereArgs) {
        try {
            return db.getDatabase().delete("group_messages", where, whereArgs) > 0;
        } catch (Exception e) {
            Logger.error(logTag, "delete Exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 更新未读
     */
    public boolean setThreadRead(long threadId) {
        // Every row of the thread is set, not only the unread ones, so the result is true whenever
        // the thread has any rows.
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        try {
            return db.getDatabase().update("group_messages", values, "thread_id = ?", args(threadId)) > 0;
        } catch (Exception e) {
            Logger.error(logTag, "setThreadRead Exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 重置中间状态: sending states become failed (3), 17 and 18 become 19.
     */
    public void resetInterruptedStatus() {
        // The two updates touch disjoint status sets, so their order does not matter, and the
        // second put replaces status in the same values. Both share one try, so a failure in the
        // first skips the second.
        try {
            ContentValues values = new ContentValues();
            values.put("status", 3);
            db.getDatabase().update("group_messages", values, "status IN (0, 1, 2)", null);
            values.put("status", 19);
            db.getDatabase().update("group_messages", values, "status IN (17, 18)", null);
        } catch (Exception e) {
            Logger.error(logTag, "init Exception " + e.getMessage());
        }
    }

    public void close() {
        // A second call does nothing, since the first one sets db to null.
        if (db != null) {
            db.closeAll();
            db = null;
        }
    }
}
