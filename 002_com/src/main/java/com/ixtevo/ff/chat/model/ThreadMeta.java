/*
 * Mutable holder for a thread id, a type and a timestamp.
 */
package com.ixtevo.ff.chat.model;

public class ThreadMeta {
	private long threadId;
	private int type;

	public long getThreadId() {
		return threadId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setThreadId(long threadId) {
		this.threadId = threadId;
	}

	public int getType() {
		return type;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Declared after the methods but is an ordinary instance field like the others.
	 */
	private long timestamp;
}
