/*
 * Event that carries an updated message; its field is package-private and can also be set
 * directly.
 */
package com.ixtevo.ff.chat.model;

import com.ixtevo.ff.chat.message.BaseMessage;

public class ItemUpdateEvent {
	BaseMessage item;

	public BaseMessage getItem() {
		return item;
	}

	public void setItem(BaseMessage item) {
		this.item = item;
	}

}
