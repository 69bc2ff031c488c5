/*
 * Carries one page of chat messages: a count, a current message, the list of items and a hasMore
 * flag.
 */
package com.ixtevo.ff.chat.model;

import com.ixtevo.ff.chat.message.BaseMessage;

import java.util.ArrayList;

public class ChatState {
	int count;
	BaseMessage current;
	ArrayList<BaseMessage> items;
	boolean hasMore;

	public BaseMessage getCurrent() {
		return current;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(BaseMessage current) {
		this.current = current;
	}

	/**
	 * The list reference is stored as given, and getItems returns that same reference, so changes
	 * made through either side are shared.
	 */
	public void setItems(ArrayList<BaseMessage> items) {
		this.items = items;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public ArrayList<BaseMessage> getItems() {
		return items;
	}

	public boolean hasMore() {
		return hasMore;
	}

}
