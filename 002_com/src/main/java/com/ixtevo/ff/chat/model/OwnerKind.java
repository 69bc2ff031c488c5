/*
 * Mutable pair of an owner id and an integer kind, each with a getter and a setter.
 */
package com.ixtevo.ff.chat.model;

public class OwnerKind {
	private long ownerId;
	private int kind;

	public long getOwnerId() {
		return ownerId;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public int getKind() {
		return kind;
	}

}
