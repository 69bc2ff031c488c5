/*
 * Exposes a message id that nothing in this class writes.
 */
package com.ixtevo.ff.chat.model;

public class MsgRef {
	private long msgId;

	public long getMsgId() {
		return msgId;
	}
}
