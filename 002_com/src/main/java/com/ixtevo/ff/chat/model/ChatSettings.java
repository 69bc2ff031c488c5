/*
 * Mutable holder for a chat id, mode and level; level can be set but never read here.
 */
package com.ixtevo.ff.chat.model;

public class ChatSettings {
	private long chatId;
	private int mode;
	private int level;

	public long getChatId() {
		return chatId;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setChatId(long chatId) {
		this.chatId = chatId;
	}

	public int getMode() {
		return mode;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
