package com.torvavan.user;

/**
 * A friend or group member, wrapped from the native user handle that IFriendList.getUser or
 * IGroup.getUser returns.
 */
public class User extends BaseUser implements IUser {
	public User(long context) {
		super(context);
	}
}
