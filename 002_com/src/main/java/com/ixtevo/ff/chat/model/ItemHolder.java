/*
 * Wraps one message; the package-private field lets classes in this package read or set it
 * directly.
 */
package com.ixtevo.ff.chat.model;

import com.ixtevo.ff.chat.message.BaseMessage;

public class ItemHolder {
	BaseMessage item;

	public BaseMessage getItem() {
		return item;
	}

	public void setItem(BaseMessage item) {
		this.item = item;
	}

}
