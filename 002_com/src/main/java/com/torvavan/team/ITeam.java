/*
 * Declares team access: ID, name, member lookup and reference counting.
 */
package com.torvavan.team;

public interface ITeam 
{

	long getID();

	String getName();

	void setName(String sName);

	long getUser(long lGUID);

	int getUserCount();

	void getUserID(long[] alGUID, int nCount);
	
	int addref();	  
	int release();	
}
