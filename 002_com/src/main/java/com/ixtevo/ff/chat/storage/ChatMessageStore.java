/*
 * Persists chat messages in the "messages" table through a ChatDatabaseConnection and rebuilds
 * them as PrivateMessage objects. Writes map getters on BaseMessage to named columns, while reads
 * rebuild messages from column positions 0 to 16, so both sides depend on the same table layout.
 * Ordering everywhere uses order1 then order2, filled from getLocalId and getClientId, and list
 * queries fetch newest-first with LIMIT and then reverse to oldest-first. Every method catches its
 * own exceptions, logs them and returns a default (0, null, false or an empty list) instead of
 * throwing. ThreadStore is consulted only when building a ConversationItem.
 */
package com.ixtevo.ff.chat.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.message.PrivateMessage;
import com.ixtevo.ff.log.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 聊天信息数据模块
 */
public class ChatMessageStore {

  /**
   * Tag passed to every Logger.error call in this class.
   */
  static String logTag = "ChatMessageProvider";
  /**
   * Supplies the top, notify and block values that getThreadInfo copies into a ConversationItem;
   * nothing else here uses it.
   */
  ThreadStore callback;

  /**
   * Shared by every method; release() nulls it, after which calls on it throw NullPointerException
   * inside each method's try, so they log and return their default result.
   */
  ChatDatabaseConnection db;

  public ChatMessageStore(ChatDatabaseHelper chatDatabaseHelper, ThreadStore notifyInterface) {
    // The connection is bound to the "messages" table; the meaning of the trailing 1 is not
    // visible here.
    db = new ChatDatabaseConnection(chatDatabaseHelper, "messages", 1);
    callback = notifyInterface;
  }

  /**
   * 插入一条消息
   */
  public long insertChatItem(BaseMessage item) {
    // Returns the new row id from insertRowId, or 0 when a matching row already exists or any step
    // throws.
    Cursor c = null;
    long id = 0;
    try {
      // The existence check and the insert run in one transaction so both work on the same view of
      // the table.
      db.beginTransaction();
      // Duplicate key is five columns: msg_id, from_uid, to_uid, order1 and order2, filled here
      // from getPeerUid, getReceiverUid, getSenderUid, getLocalId and getClientId, matching the
      // columns written below.
      String selection = "msg_id = " + item.getPeerUid() + " AND "
          + "from_uid = " + item.getReceiverUid() + " AND "
          + "to_uid = " + item.getSenderUid()
          + " AND order1 = " + item.getLocalId()
          + " AND order2 = " + item.getClientId();
      c = db.queryWithOrder(null, selection, null);
      // A null cursor is treated like an empty result, so the row is inserted.
      if (c == null || c.getCount() == 0) {
        ContentValues values = new ContentValues();
        values.put("thread_id", item.getThreadId());
        values.put("msg_id", item.getPeerUid());
        values.put("from_uid", item.getReceiverUid());
        values.put("to_uid", item.getSenderUid());
        values.put("msg_type", item.getKind());
        values.put("msg_subtype", item.getStatus());
        values.put("timestamp", item.getTimestamp());
        values.put("source_type", item.getSendState());
        values.put("content", item.getContent());
        values.put("status", item.getReadState());
        // The unread column is filled from getMediaType; getUnreadCount counts rows where it
        // equals 1 and markThreadRead sets it to 0.
        values.put("unread", item.getMediaType());
        values.put("ext_data", item.getExtraJson());
        values.put("ext_state", item.getExpireTime());
        values.put("invalid_state",
            item.getPriority());
        values.put("order1", item.getLocalId());
        values.put("order2", item.getClientId());
        id = db.insertRowId(values);
      } else {
        Logger.error(logTag,
            "createChatItem exist msgid = " + item.getPeerUid() + " fromid = "
                + item.getReceiverUid() + " toid = " + item.getSenderUid() + " order1 = "
                + item.getLocalId() + " order2 = " + item.getClientId());
        // Zero tells the caller that nothing was inserted.
        id = 0;
      }
      // Reached only if no exception was thrown; otherwise endTransaction runs without it being
      // marked successful.
      db.setTransactionSuccessful();
    } catch (Exception e) {
      Logger.error(logTag, "createChatItem Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
      // db may already be null after release(), so endTransaction is guarded.
      if (db != null) {
        db.endTransaction();
      }
    }
    return id;
  }

  /**
   * 获取最后一条消息
   */
  public BaseMessage getLastChatItem(long threadId) {
    // Returns the message with the highest (order1, order2) in the thread, or null when the thread
    // has no rows or the query fails.
    String selection = "thread_id = " + threadId;
    Cursor c = null;
    BaseMessage chatItem = null;
    try {
      c = db.queryWithOrder(null, selection,
          "order1 desc, " +
              "order2 desc" + " LIMIT 1");
      if (c != null) {
        if (c.moveToFirst()) {
          // Fields are read by column position, so the column order of the "messages" table must
          // match these indexes 0 to 16.
          chatItem = new PrivateMessage();
          chatItem.setMsgId(c.getLong(0));
          chatItem.setThreadId(c.getLong(1));
          chatItem.setPeerUid(c.getLong(2));
          chatItem.setReceiverUid(c.getLong(3));
          chatItem.setSenderUid(c.getLong(4));
          chatItem.setKind(c.getShort(5));
          chatItem.setStatus(c.getShort(6));
          chatItem.setTimestamp(c.getLong(7));
          chatItem.setSendState(c.getInt(8));
          chatItem.setContent(c.getString(9));
          chatItem.setReadState(c.getInt(10));
          chatItem.setMediaType(c.getInt(11));
          chatItem.setExtraJson(c.getString(12));
          chatItem.setExpireTime(c.getLong(13));
          chatItem.setPriority(c.getInt(14));
          chatItem.setLocalId(c.getLong(15));
          chatItem.setClientId(c.getLong(16));
        }
      }
    } catch (Exception e) {
      Logger.error(logTag, "getLastChatItem Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    return chatItem;
  }
  
  /**
   * 获取某一时间点的消息
   */
  public BaseMessage getChatItemByTimestamp(long threadId, long timeStamp)
  {
	    // Matches the exact timestamp; if several rows in the thread share it, the descending
	    // order picks the one with the highest order1, then order2.
	    String selection = "thread_id = " + threadId
	    	      + " AND timestamp = " + timeStamp;
	    Cursor c = null;
	    BaseMessage chatItem = null;
	    try {
	      c = db.queryWithOrder(null, selection,
	          "order1 desc, " +
	              "order2 desc" + " LIMIT 1");
	      if (c != null) {
	        if (c.moveToFirst()) {
	          chatItem = new PrivateMessage();
	          chatItem.setMsgId(c.getLong(0));
	          chatItem.setThreadId(c.getLong(1));
	          chatItem.setPeerUid(c.getLong(2));
	          chatItem.setReceiverUid(c.getLong(3));
	          chatItem.setSenderUid(c.getLong(4));
	          chatItem.setKind(c.getShort(5));
	          chatItem.setStatus(c.getShort(6));
	          chatItem.setTimestamp(c.getLong(7));
	          chatItem.setSendState(c.getInt(8));
	          chatItem.setContent(c.getString(9));
	          chatItem.setReadState(c.getInt(10));
	          chatItem.setMediaType(c.getInt(11));
	          chatItem.setExtraJson(c.getString(12));
	          chatItem.setExpireTime(c.getLong(13));
	          chatItem.setPriority(c.getInt(14));
	          chatItem.setLocalId(c.getLong(15));
	          chatItem.setClientId(c.getLong(16));
	      	}
	      }
	    } catch (Exception e) {
	      // The log text names getLastChatItem even though this is the timestamp lookup, so search
	      // logs accordingly.
	      Logger.error(logTag, "getLastChatItem Exception " + e.getMessage());
	    } finally {
	      if (c != null) {
	        c.close();
	        c = null;
	      }
	    }
	    return chatItem; 
  }
  
  /**
   * 获取最近消息
   */
  public ArrayList<BaseMessage> getRecentChats(long threadId, int recent) {
    // Fetches the newest `recent` rows of the thread and returns them oldest-first; an empty list
    // on no rows or on failure.
    String selection = "thread_id = " + threadId;
    Cursor c = null;
    ArrayList<BaseMessage> list = new ArrayList<BaseMessage>();
    try {
      c = db.queryWithOrder(null, selection,
          "order1 desc, " +
              "order2 desc " + " LIMIT " + recent);
       if (c != null) {
        if (c.moveToFirst()) {
          do {
            PrivateMessage chatItem = new PrivateMessage();
            chatItem.setMsgId(c.getLong(0));
            chatItem.setThreadId(c.getLong(1));
            chatItem.setPeerUid(c.getLong(2));
            chatItem.setReceiverUid(c.getLong(3));
            chatItem.setSenderUid(c.getLong(4));
            chatItem.setKind(c.getShort(5));
            chatItem.setStatus(c.getShort(6));
            chatItem.setTimestamp(c.getLong(7));
            chatItem.setSendState(c.getInt(8));
            chatItem.setContent(c.getString(9));
            chatItem.setReadState(c.getInt(10));
            chatItem.setMediaType(c.getInt(11));
            chatItem.setExtraJson(c.getString(12));
            chatItem.setExpireTime(c.getLong(13));
            chatItem.setPriority(c.getInt(14));
            chatItem.setLocalId(c.getLong(15));
            chatItem.setClientId(c.getLong(16));
            list.add(chatItem);
          } while (c.moveToNext());
        }
      }
    } catch (Exception e) {
      Logger.error(logTag, "getLastChatItem Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    // The query sorts descending to make LIMIT keep the newest rows; reversing puts them back in
    // ascending order for display.
    Collections.reverse(list);
    return list;
  }

  /**
   * 获取更多消息
   */
  public ArrayList<BaseMessage> getMoreChats(BaseMessage nowItem, int moreStep) {
    Cursor c = null;
    ArrayList<BaseMessage> list = new ArrayList<BaseMessage>();
    // Selects rows at or before nowItem in (order1, order2) order. With nowItem at order1 = 10,
    // order2 = 3, rows (10,3), (10,2) and any row with order1 < 10 match, so nowItem itself is
    // included because of the <=.
    String selection = "thread_id = " + nowItem.getThreadId()
        + " AND  ( ( order1 = " + nowItem.getLocalId()
        + " AND order2 <= " + nowItem.getClientId()
        + " ) OR  ( order1"
        + " < " + nowItem.getLocalId() + " ))";
    try {
      c = db.queryWithOrder(null, selection,
          "order1 desc, " +
              "order2 desc, " +
              "msg_id desc" + "  LIMIT " + moreStep);
      if (c != null) {
        if (c.moveToFirst()) {
          do {
            PrivateMessage chatItem = new PrivateMessage();
            chatItem.setMsgId(c.getLong(0));
            chatItem.setThreadId(c.getLong(1));
            chatItem.setPeerUid(c.getLong(2));
            chatItem.setReceiverUid(c.getLong(3));
            chatItem.setSenderUid(c.getLong(4));
            chatItem.setKind(c.getShort(5));
            chatItem.setStatus(c.getShort(6));
            chatItem.setTimestamp(c.getLong(7));
            chatItem.setSendState(c.getInt(8));
            chatItem.setContent(c.getString(9));
            chatItem.setReadState(c.getInt(10));
            chatItem.setMediaType(c.getInt(11));
            chatItem.setExtraJson(c.getString(12));
            chatItem.setExpireTime(c.getLong(13));
            chatItem.setPriority(c.getInt(14));
            chatItem.setLocalId(c.getLong(15));
            chatItem.setClientId(c.getLong(16));
            list.add(chatItem);
          } while (c.moveToNext());
        }
      }
    } catch (Exception e) {
      Logger.error(logTag, "getChatMoreDetails Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    // Rows arrive newest-first so LIMIT keeps the ones nearest nowItem; reversing returns them
    // oldest-first, ready to prepend to an ascending list.
    Collections.reverse(list);
    return list;
  }

  /**
   * 释放连接
   */
  public void release() {
    // Closes the connection once and nulls the field so a second call does nothing.
    if (db != null) {
      db.closeAll();
      db = null;
    }
  }

  /**
   * 获取会话信息
   */
  public ConversationItem getThreadInfo(long uid) {
    // Builds a ConversationItem from the newest row, by (order1, order2), where uid is either
    // from_uid or to_uid; returns null if there is none.
    Cursor c = null;
    ConversationItem info = null;
    String selection = "from_uid = " + uid
        + " OR to_uid = " + uid;
    try {
      c = db.queryWithOrder(null, selection,
          "order1 desc, " +
              "order2 desc LIMIT 1");
      if (c != null) {
        if (c.moveToFirst()) {
          info = new ConversationItem();
          // Values come from raw column positions, mostly different from the message setters:
          // position 1 becomes the row id used below with ThreadStore.
          info.setRowId(c.getLong(1));
          info.setThreadType(0);
          info.setUid(uid);
          info.setReadSeq(c.getLong(2));
          info.setLastMsgId(c.getLong(3));
          info.setMsgType(c.getShort(5));
          info.setSubType(c.getShort(6));
          info.setSortTime(c.getLong(7));
          info.setUnreadCount(c.getInt(8));
          info.setContent(c.getString(9));
          info.setState(c.getInt(10));
          // getUnreadCount opens a second query on the same connection while this cursor is still
          // open.
          info.setLastEditTime(getUnreadCount(uid));
          info.setPinTime(0l);
          info.setDraftTime(0l);
          info.setRemindTime(callback.getTopValue(info.getRowId()));
          // Visible only when ThreadStore reports exactly 1 for the row id; any other value gives
          // false.
          info.setVisible(callback.getNotifyValue(info.getRowId()) == 1);
          info.setStarred(callback.isShowBlock(info.getRowId()));
        }
      }
    } catch (Exception e) {
      // The log text says getUnreadCount, not getThreadInfo.
      Logger.error(logTag, "getUnreadCount Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    return info;
  }

  /**
   * 重置中间状态
   */
  public void resetInterruptedStatus() {
    // Rewrites rows with status 0, 1 or 2 to 3, and 17 or 18 to 19, inside one transaction; the
    // meaning of these codes is not defined here.
    try {
      db.beginTransaction();
      ContentValues values = new ContentValues();
      values.put("status", 3);
      db.updateRows("status = 0 OR status = 1 OR status = 2",
          values);

      ContentValues values1 = new ContentValues();
      values1.put("status", 19);
      // Both updates share the transaction begun above, and neither is marked successful if either
      // throws.
      db.updateRows("status = 17 OR status = 18", values1);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      Logger.error(logTag, "init Exception " + e.getMessage());
    } finally {
      if (db != null) {
        db.endTransaction();
      }
    }
  }

  /**
   * 更新消息
   */
  public boolean updateChatItem(BaseMessage item) {
    // Overwrites every mapped column of the row whose id equals getMsgId, using the same column
    // mapping as insertChatItem; returns what updateRows reports, or false on an exception.
    boolean suc = false;
    try {
      db.beginTransaction();
      ContentValues values = new ContentValues();
      values.put("thread_id", item.getThreadId());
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
      long msgId = item.getMsgId();
      // The match is on the id column, not msg_id, so the item must carry the value read from
      // position 0 by the read methods.
      suc = db.updateRows("id = " + msgId, values);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      Logger.error(logTag, "updateChatItem Exception " + e.getMessage());
    } finally {
      if (db != null) {
        db.endTransaction();
      }
    }
    return suc;
  }

  /**
   * 消息数量
   */
  public long getUnreadCount(long uid) {
    // Counts rows sent from uid that still have unread = 1 by fetching them and taking the cursor
    // size; returns 0 on failure.
    Cursor c = null;
    int count = 0;
    String selection =
        "from_uid = " + uid
            + " AND unread = 1";
    try {
      c = db.queryWithOrder(null, selection, null);
      if (c != null) {
        count = c.getCount();
      }
    } catch (Exception e) {
      Logger.error(logTag, "getUnreadCount Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    return count;
  }


  /**
   * 删除消息
   */
  public boolean deleteChatItem(BaseMessage msg) {
    // Deletes by the id column without a transaction; true only when at least one row was removed.
    String selection = "id = " + msg.getMsgId();
    boolean suc = false;
    try {
      int count = db.deleteRows(selection);
      if (count > 0) {
        suc = true;
      }
    } catch (Exception e) {
      Logger.error(logTag, "delChatItem Exception " + e.getMessage());
    }
    return suc;
  }

  /**
   * 更新未读
   */
  public boolean markThreadRead(long threadId) {
    // Clears unread on every row of the thread, which is what getUnreadCount counts; returns the
    // updateRows result.
    boolean suc = false;
    try {
      db.beginTransaction();
      ContentValues values = new ContentValues();
      values.put("unread", 0);
      suc = db.updateRows(
          "thread_id = " + threadId,
          values);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      Logger.error(logTag, "setThreadRead Exception " + e.getMessage());
    } finally {
      if (db != null) {
        db.endTransaction();
      }
    }
    return suc;
  }

  /**
   * 判断是否存在
   */
  public boolean isChatExist(BaseMessage chatItem) {
    Cursor c = null;
    boolean exist = false;
    // Unlike insertChatItem's duplicate check, this one compares timestamp instead of order1 and
    // order2, so the two can disagree about the same message.
    String selection = "msg_id = " + chatItem.getPeerUid()
        + " AND from_uid = " + chatItem.getReceiverUid()
        + " AND to_uid = " + chatItem.getSenderUid()
        + " AND timestamp = " + chatItem.getTimestamp();

    try {
      c = db.queryWithOrder(null, selection, null);
      // Any matching row, one or many, counts as existing; a null cursor counts as absent.
      if (c != null && c.getCount() != 0) {
        exist = true;
      }
    } catch (Exception e) {
      Logger.error(logTag, "isChatExist Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    return exist;
  }

  /**
   * 删除会话
   */
  public boolean deleteThread(long threadId) {
    // Removes every message of the thread in one delete without a transaction; false if none
    // matched or it failed.
    String selection = "thread_id = " + threadId;
    boolean suc = false;
    try {
      int count = db.deleteRows(selection);
      if (count > 0) {
        suc = true;
      }
    } catch (Exception e) {
      Logger.error(logTag, "delThread Exception " + e.getMessage());
    }
    return suc;
  }

  /**
   * 获取第一条消息
   */
  public BaseMessage getFirstChatItem(long threadId) {
    // Mirror of getLastChatItem with ascending order, giving the row with the smallest (order1,
    // order2).
    Cursor c = null;
    BaseMessage chatItem = null;
    String selection = "thread_id = " + threadId;
    try {

      c = db.queryWithOrder(null, selection,
          "order1 asc, " +
              "order2 asc" + " LIMIT 1");
      if (c != null) {
        if (c.moveToFirst()) {
          chatItem = new PrivateMessage();
          chatItem.setMsgId(c.getLong(0));
          chatItem.setThreadId(c.getLong(1));
          chatItem.setPeerUid(c.getLong(2));
          chatItem.setReceiverUid(c.getLong(3));
          chatItem.setSenderUid(c.getLong(4));
          chatItem.setKind(c.getShort(5));
          chatItem.setStatus(c.getShort(6));
          chatItem.setTimestamp(c.getLong(7));
          chatItem.setSendState(c.getInt(8));
          chatItem.setContent(c.getString(9));
          chatItem.setReadState(c.getInt(10));
          chatItem.setMediaType(c.getInt(11));
          chatItem.setExtraJson(c.getString(12));
          chatItem.setExpireTime(c.getLong(13));
          chatItem.setPriority(c.getInt(14));
          chatItem.setLocalId(c.getLong(15));
          chatItem.setClientId(c.getLong(16));
        }
      }
    } catch (Exception e) {
      Logger.error(logTag, "getLastChatItem Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    return chatItem;
  }

  /**
   * 获取单条消息
   */
  public BaseMessage getChatItemByMsgId(long msgid) {
    Cursor c = null;
    BaseMessage chatItem = null;
    // Filters on the msg_id column, which insertChatItem fills from getPeerUid, not on the id
    // column used by update and delete.
    String selection = "msg_id = " + msgid;
    try {
      // No sort order is given, so when several rows share msg_id the row returned is whichever
      // the query yields first.
      c = db.queryWithOrder(null, selection, null);

      if (c != null) {
        if (c.moveToFirst()) {
          chatItem = new PrivateMessage();
          chatItem.setMsgId(c.getLong(0));
          chatItem.setThreadId(c.getLong(1));
          chatItem.setPeerUid(c.getLong(2));
          chatItem.setReceiverUid(c.getLong(3));
          chatItem.setSenderUid(c.getLong(4));
          chatItem.setKind(c.getShort(5));
          chatItem.setStatus(c.getShort(6));
          chatItem.setTimestamp(c.getLong(7));
          chatItem.setSendState(c.getInt(8));
          chatItem.setContent(c.getString(9));
          chatItem.setReadState(c.getInt(10));
          chatItem.setMediaType(c.getInt(11));
          chatItem.setExtraJson(c.getString(12));
          chatItem.setExpireTime(c.getLong(13));
          chatItem.setPriority(c.getInt(14));
          chatItem.setLocalId(c.getLong(15));
          chatItem.setClientId(c.getLong(16));
        }
      }
    } catch (Exception e) {
      Logger.error(logTag, "getLastChatItem Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    return chatItem;
  }

  /**
   * 图片消息列表
   */
  public ArrayList<BaseMessage> getPicChatList(long threadId) {
    Cursor c = null;
    ArrayList<BaseMessage> list = new ArrayList<BaseMessage>();
    // Only rows whose msg_type, written from getKind, equals 5 are returned; there is no LIMIT, so
    // the whole thread's matches are loaded.
    String selection = "thread_id = " + threadId
        + " AND msg_type = 5";
    try {
      c = db.queryWithOrder(null, selection,
          "order1 desc, " +
              "order2 desc ");
      if (c != null) {
        if (c.moveToFirst()) {
          do {
            PrivateMessage chatItem = new PrivateMessage();
            chatItem.setMsgId(c.getLong(0));
            chatItem.setThreadId(c.getLong(1));
            chatItem.setPeerUid(c.getLong(2));
            chatItem.setReceiverUid(c.getLong(3));
            chatItem.setSenderUid(c.getLong(4));
            chatItem.setKind(c.getShort(5));
            chatItem.setStatus(c.getShort(6));
            chatItem.setTimestamp(c.getLong(7));
            chatItem.setSendState(c.getInt(8));
            chatItem.setContent(c.getString(9));
            chatItem.setReadState(c.getInt(10));
            chatItem.setMediaType(c.getInt(11));
            chatItem.setExtraJson(c.getString(12));
            chatItem.setExpireTime(c.getLong(13));
            chatItem.setPriority(c.getInt(14));
            chatItem.setLocalId(c.getLong(15));
            chatItem.setClientId(c.getLong(16));
            list.add(chatItem);
          } while (c.moveToNext());
        }
      }
    } catch (Exception e) {
      Logger.error(logTag, "getPicChatList Exception " + e.getMessage());
    } finally {
      if (c != null) {
        c.close();
        c = null;
      }
    }
    // Reversing the descending result yields these messages oldest-first, like the other list
    // methods.
    Collections.reverse(list);
    return list;
  }
}
