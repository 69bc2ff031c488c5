/*
 * Group list: count groups, copy their IDs into a caller buffer, get or delete one by ID.
 */
package com.torvavan.user;

public interface IGroupList{
	boolean	delGroup( long id );
	int	getGroupCount();
	void  getGroupID( long[] buf, int count );
	long	getGroup( long id );
}
