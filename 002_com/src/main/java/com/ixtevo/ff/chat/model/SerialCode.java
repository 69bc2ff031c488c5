/*
 * Read-only serial and code; nothing in this class assigns either field.
 */
package com.ixtevo.ff.chat.model;

public class SerialCode {
	private long serial;
	private int code;

	public long getSerial() {
		return serial;
	}

	public int getCode() {
		return code;
	}

}
