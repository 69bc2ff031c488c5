/*
 * Holds a sequence number and an integer state, both set only through setters.
 */
package com.ixtevo.ff.chat.model;

public class ChatEntry {
	private long sequence;
	private int state;

	public void setState(int state) {
		this.state = state;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}
}
