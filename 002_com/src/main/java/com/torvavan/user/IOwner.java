/*
 * Extends IUser with profile-modification calls and long handles to the friend and group lists.
 */
package com.torvavan.user;

public interface IOwner extends IUser {
	boolean setModifyFlag( boolean val );
	boolean sendModifyInfo();
	long getFriendList();
	long getGroupList();

}
