/*
 * Event wrapping one message.
 */
package com.ixtevo.ff.chat.model;

import com.ixtevo.ff.chat.message.BaseMessage;

public class MsgRevEvent {
	BaseMessage item;

	public BaseMessage getItem() {
		return item;
	}

	public void setItem(BaseMessage item) {
		this.item = item;
	}

	@Override
	public String toString() {
		// %s prints the item's toString, or the text null when no item is set.
		return String.format("MsgRevEvent [chatItem=%s]", item);
	}

	
}
