/*
 * Friend list: count users, copy their IDs into a caller buffer, get or delete one by ID.
 */
package com.torvavan.user;

public interface IFriendList {
	boolean	delUser( long id );
	int	getUserCount();
	void  getUserID( long[] buf, int count );
	long	getUser( long id );
}
