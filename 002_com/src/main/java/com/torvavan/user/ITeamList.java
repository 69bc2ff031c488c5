/*
 * Team list keyed by int IDs: count teams, copy IDs into a buffer, get one.
 */
package com.torvavan.user;

public interface ITeamList {
	int		getTeamCount();
	void	getTeamID( int[] buf, int count );
	long	getTeam( int id );
}
