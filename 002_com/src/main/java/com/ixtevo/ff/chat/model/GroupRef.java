/*
 * Exposes a group id that nothing in this class writes, so it stays 0 here.
 */
package com.ixtevo.ff.chat.model;

public class GroupRef {
	private long groupId;

	public long getGroupId() {
		return groupId;
	}

}
