/*
 * Exposes a user id that nothing in this class writes.
 */
package com.ixtevo.ff.chat.model;

public class UserRef {
	private long userId;

	public long getUserId() {
		return userId;
	}

	
}
