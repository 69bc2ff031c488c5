/*
 * Reads and writes conversation rows in the threads table through one connection that is built in
 * the constructor and shared by every method. Writes other than deleteThread run between
 * beginTransaction and endTransaction, and success is marked only after the last update or insert
 * returns. Each method catches its exceptions and logs them, so callers get 0, false or an empty
 * list instead of an exception. findThreadId and loadAllThreads read cursor columns by position in
 * COLUMNS, and createThread and updateThread put the same ConversationItem getters into the same
 * columns, so all of these must change together.
 */
package com.ixtevo.ff.chat.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.log.Logger;

import java.util.ArrayList;

public class ThreadStore {
	/**
	 * Set to null by close(). Any later call then throws inside its try block, and the exception
	 * is logged.
	 */
	ChatDatabaseConnection helper;
	static String TAG = "ChatThreadProvider";


	public ThreadStore(ChatDatabaseHelper helper) {
		this.helper = new ChatDatabaseConnection(helper,
				"threads", 1);
	}

	/**
	 * Finds the id of the thread whose uid equals the item's conversation id, matching thread_type
	 * 0 for incoming items and 1 for outgoing ones. Returns index 0 of COLUMNS (id) from the first
	 * row found, or 0 when no row matches, the cursor is null or the query throws.
	 */
	public long findThreadId(BaseMessage item) {
		long thread_id = 0;
		Cursor cur = null;
		String selection;
		if (item.isIncoming()) {
			selection = "uid = "
					+ item.getConversationId() 
					+" AND "
					+ "thread_type = 0";
		} else {
			selection = "uid = "
					+ item.getConversationId()
					+" AND "
					+ "thread_type = 1";
		}
		try {
			cur = helper.queryWithOrder(COLUMNS, selection, null);
			if (cur != null && cur.moveToFirst()) {
				thread_id = cur.getLong(0);
			}
		} catch (Exception e) {
			Logger.error(TAG,"getThreadId Exception "+e.getMessage());
		} finally {
			// Closing in finally releases the cursor on the exception path too.
			if (cur != null) {
				cur.close();
			}
		}
		return thread_id;
	}

	/**
	 * Inserts one row built from the item and returns what insertRowId gives, or 0 if any step
	 * throws. The item's row id is neither written nor set here, yet updateThread targets rows by
	 * getRowId(), so the returned id is the only link to the new row.
	 */
	public long createThread(ConversationItem item) {
		long id = 0;
		try {
			helper.beginTransaction();
			// Each getter goes into the column that loadAllThreads reads back into the matching
			// setter, e.g. getLastMsgId into user_id and user_id into setLastMsgId. Changing one
			// pairing needs the same change in updateThread and loadAllThreads.
			ContentValues sets = new ContentValues();
			sets.put("thread_type", item.getThreadType());
			sets.put("uid", item.getUid());
			sets.put("msg_id", item.getReadSeq());
			sets.put("user_id", item.getLastMsgId());
			sets.put("msg_type",item.getMsgType());
			sets.put("msg_subtype",item.getSubType());
			sets.put("timestamp", item.getSortTime());
			sets.put("source_type",item.getUnreadCount());
			sets.put("content", item.getContent());
			sets.put("draft",item.getTitle());
			sets.put("status", item.getState());
			sets.put("unread_count",item.getLastEditTime());
			sets.put("error_count", item.getPinTime());
			sets.put("hi_msg", item.getAtCount());
			sets.put("last_access",item.getDraftTime());
			sets.put("top",item.getRemindTime());
			// Booleans are stored as 1 or 0, and loadAllThreads treats only 1 as true.
			sets.put("is_notify",item.isVisible()?1:0);
			sets.put("is_show_block",item.isStarred()?1:0);
			id = helper.insertRowId(sets);
			// Reached only when every put and the insert finished without throwing.
			helper.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(TAG,"createThread Exception "+e.getMessage());
		} finally {
			// After close() the helper is null and beginTransaction has already thrown, so the
			// check stops a second exception here.
			if (helper != null) {
				helper.endTransaction();
			}
		}
		return id;
	}

	/**
	 * Overwrites every listed column of the row whose id is item.getRowId() and returns
	 * updateRows' result, or false on any exception. uid and thread_type are overwritten too, so
	 * changing them changes which findThreadId lookup finds this row.
	 */
	public boolean updateThread(ConversationItem item) {
		boolean ret = false;
		try {
			helper.beginTransaction();
			ContentValues sets = new ContentValues();
			sets.put("thread_type", item.getThreadType());
			sets.put("uid", item.getUid());
			sets.put("msg_id", item.getReadSeq());
			sets.put("user_id", item.getLastMsgId());
			sets.put("msg_type",item.getMsgType());
			sets.put("msg_subtype",item.getSubType());
			sets.put("timestamp", item.getSortTime());
			sets.put("source_type",item.getUnreadCount());
			sets.put("content", item.getContent());
			sets.put("draft",item.getTitle());
			sets.put("status", item.getState());
			sets.put("unread_count",item.getLastEditTime());
			sets.put("error_count", item.getPinTime());
			sets.put("hi_msg", item.getAtCount());
			sets.put("last_access",item.getDraftTime());
			sets.put("top",item.getRemindTime());
			sets.put("is_notify",item.isVisible()?1:0);
			sets.put("is_show_block",item.isStarred()?1:0);
			long rowId = item.getRowId();
			ret = helper.updateRows("id = " + rowId, sets);
			helper.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(TAG,"updateThread Exception "+e.getMessage());
		} finally {
			if (helper != null) {
				helper.endTransaction();
			}
		}
		return ret;
	}

	/**
	 * Sets only the unread_count column to 0 on the row with this id and returns updateRows'
	 * result, or false on error. loadAllThreads passes that column to setLastEditTime, so the next
	 * load sees 0 there.
	 */
	public boolean setThreadRead(long threadId) {
		boolean ret = false;
		try {
			helper.beginTransaction();
			ContentValues sets = new ContentValues();
			sets.put("unread_count",0);
			ret = helper.updateRows("id = " + threadId, sets);
			helper.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(TAG,"setThreadRead Exception "+e.getMessage());
		} finally {
			if (helper != null) {
				helper.endTransaction();
			}
		}
		return ret;
	}
	
	/**
	 * Both updates commit or fail together in one transaction. Rows set to 3 don't match the 17/18
	 * condition, and rows set to 19 don't match the 0/1/2 condition, so their order does not
	 * matter: a row with status 18 ends at 19 and one with 2 ends at 3. A second run finds nothing
	 * to change unless new rows with those values were written in the meantime.
	 */
	public void migrateStatus(){
		try {
			helper.beginTransaction();
			ContentValues s1 = new ContentValues();
			s1.put("status", 3);
			ContentValues s2 = new ContentValues();
			//状态 0、1、2 改为 3，状态 17、18 改为 19
			s2.put("status", 19);
			helper.updateRows("status = 0 OR status = 1 OR status = 2", s1);
			helper.updateRows("status = 17 OR status = 18", s2);
			helper.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(TAG, "init Exception " + e.getMessage());
		} finally {
			if (helper != null) {
				helper.endTransaction();
			}
		}
	}
	
	/**
	 * Returns every thread row as a ConversationItem, newest timestamp first, with id descending
	 * as the tie-break. An empty table, a null cursor or an exception before the first row gives
	 * an empty list. An exception partway through returns the items already added.
	 */
	public ArrayList<ConversationItem> loadAllThreads() {
		ArrayList<ConversationItem> threadList = new ArrayList<ConversationItem>();
		Cursor cur = null;
		try {
			cur = helper.queryWithOrder(COLUMNS, null, "timestamp desc, id desc");
			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					// Cursor indexes 0 to 18 follow the order of COLUMNS, so inserting a name into
					// COLUMNS shifts every later index here.
					do {
						long rowId = cur.getLong(0);
						int thread_type = cur.getInt(1);
						long uid = cur.getLong(2);
						long msg_id = cur.getLong(3);
						long user_id = cur.getLong(4);
						short msg_type= cur.getShort(5);
						short msg_subtype = cur.getShort(6);
						long timestamp = cur.getLong(7);
						int source_type = cur.getInt(8);
						String content = cur.getString(9);
						String draft = cur.getString(10);
						int status = cur.getInt(11);
						long unread_count = cur.getLong(12);
						long error_count = cur.getLong(13);
						int hi_msg = cur.getInt(14);
						long last_access = cur.getLong(15);
						long top = cur.getLong(16);
						int notify = cur.getInt(17);
						int show_block = cur.getInt(18);
						
						ConversationItem item = new ConversationItem();
						item.setRowId(rowId);
						item.setThreadType(thread_type);
						item.setUid(uid);
						item.setReadSeq(msg_id);
						item.setLastMsgId(user_id);
						item.setMsgType(msg_type);
						item.setSubType(msg_subtype);
						item.setSortTime(timestamp);
						item.setUnreadCount(source_type);
						item.setContent(content);
						item.setTitle(draft);
						item.setState(status);
						item.setLastEditTime(unread_count);
						item.setPinTime(error_count);
						item.setAtCount(hi_msg);
						item.setDraftTime(last_access);
						item.setRemindTime(top);
						// Only a stored 1 gives true; 0 or any other value gives false.
						item.setVisible(notify==1?true:false);
						item.setStarred(show_block==1?true:false);
						threadList.add(item);
					} while (cur.moveToNext());
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, "init Exception " + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return threadList;
	}

	/**
	 * Runs outside any transaction. Returns true only when deleteRows reports at least one removed
	 * row, so a missing id or an exception gives false.
	 */
	public boolean deleteThread(long threadId) {
		boolean ret = false;
		//Delete sql entity
		String selection = "id = " + threadId;
		try {
			int result = helper.deleteRows(selection);
			if (result > 0) {
				ret = true;
			}
		} catch (Exception e) {
			Logger.error(TAG, "delThread Exception " + e.getMessage());
		}
		return ret;
	}

	/**
	 * Reads the top column of one thread. It returns 0 both when the stored value is 0 and when
	 * the id has no row or the query fails, so callers cannot tell these cases apart.
	 */
	public long getTopValue(long threadId) {
		long topValue = 0;
		Cursor cur = null;
		String selection = "id = " + threadId;
		try {
			String[] columns = { "top" };
			cur = helper.queryWithOrder(columns, selection, null);
			if (cur != null && cur.moveToFirst()) {
				topValue = cur.getLong(0);
			}
		} catch (Exception e) {
			Logger.error(TAG, "getTopValue Exception " + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return topValue;
	}

	/**
	 * Same pattern for is_notify, but it returns the raw stored int rather than a boolean.
	 */
	public int getNotifyValue(long threadId) {
		int notifyValue = 0;
		Cursor cur = null;
		String selection = "id = " + threadId;
		try {
			String[] columns = { "is_notify" };
			cur = helper.queryWithOrder(columns, selection, null);
			if (cur != null && cur.moveToFirst()) {
				notifyValue = cur.getInt(0);
			}
		} catch (Exception e) {
			Logger.error(TAG, "getNotifyValue Exception " + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return notifyValue;
	}

	/**
	 * True only for a stored 1 in is_show_block; a missing row or an error gives false.
	 */
	public boolean isShowBlock(long threadId) {
		int blockValue = 0;
		Cursor cur = null;
		String selection = "id = " + threadId;
		try {
			String[] columns = { "is_show_block" };
			cur = helper.queryWithOrder(columns, selection, null);
			if (cur != null && cur.moveToFirst()) {
				blockValue = cur.getInt(0);
			}
		} catch (Exception e) {
			Logger.error(TAG, "getBlockValue Exception " + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return blockValue==1?true:false;
	}

	/**
	 * Filled once in the static block when the class loads, before any instance can run a query;
	 * the id must stay at index 0 for findThreadId.
	 */
	static String[] COLUMNS = null;
	static {
		COLUMNS = new String[] { "id",
				"thread_type", "uid",
				"msg_id",
				"user_id",
				"msg_type",
				"msg_subtype",
				"timestamp",
				"source_type",
				"content",
				"draft",
				"status",
				"unread_count",
				"error_count",
				"hi_msg",
				"last_access",
				"top",
				"is_notify",
				"is_show_block" };
	}

	/**
	 * Closes the connection and drops it, so a second close does nothing.
	 */
	public void close() {
		if (helper != null) {
			helper.closeAll();
			helper = null;
		}
	}
}
