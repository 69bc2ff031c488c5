/*
 * Extends BaseUser with the owner's friend, group and team collections and profile-change calls.
 * Each method passes its arguments to a private native method of its own and returns that method's
 * result unchanged. The ID fillers write into the caller's array, bounded by the given count.
 * getUserCount, getGroupCount and getTeamCount report how many entries exist. Friend and group IDs
 * are long and team IDs are int.
 */
package com.torvavan.user;

public class Owner extends BaseUser implements IFriendList,IGroupList,IOwner,ITeamList{
	/**
	 * Takes a native reference through BaseUser's constructor, which does nothing when context is
	 * 0.
	 */
	public Owner(long context) {
		super(context);
	}
	//IFriendList
	private native boolean nativeDelUser(long id);
	@Override
	public boolean delUser(long id) {
		return nativeDelUser(id);
	}

	
	private native int nativeGetUserCount();
	@Override
	public int getUserCount() {
		return nativeGetUserCount();
	}
	
	
	private native void nativeGetUserID(long[] buf, int count);
	@Override
	public void getUserID(long[] buf, int count) {
		// The caller owns buf; the native side fills it using count as the number of entries.
		nativeGetUserID( buf,count);
	}
	
	
	private native long nativeGetUser(long id);
	@Override
	public long getUser(long id) {
		return nativeGetUser(id);
	}
	
	//IGroupList
	private native boolean nativeDelGroup( long id );
	/**
	 * Group removal result comes straight from the native side.
	 */
	@Override
	public boolean delGroup( long id ) {
		return nativeDelGroup(id);
	}
	
	
	private native int nativeGetGroupCount();
	@Override
	public int getGroupCount() {
		return nativeGetGroupCount();
	}
	
	
	private native void nativeGetGroupID(long[] buf, int count) ;
	@Override
	public void getGroupID(long[] buf, int count) {
		nativeGetGroupID(buf,count);
	}
	
	
	private native long nativeGetGroup(long id);
	@Override
	public long getGroup(long id) {
		return nativeGetGroup(id);
	}
	
	
	//IOwner
	private native boolean nativeSetModifyFlag( boolean val );
	/**
	 * Overrides BaseUser's wrapper so the call goes to Owner's own private native, since
	 * BaseUser's native is private and cannot be reached from here.
	 */
	@Override
	public boolean setModifyFlag( boolean val ){
		return nativeSetModifyFlag(val);
	}
	

	private native boolean nativeSendModifyInfo();
	@Override
	public boolean sendModifyInfo(){
		return nativeSendModifyInfo();
	}
	
	private native long nativeGetFriendList();
	@Override
	public long getFriendList() {
		// Returns the friend collection as a long value from the native side, not as an
		// IFriendList object.
		return nativeGetFriendList();
	}
	
	
	private native long nativeGetGroupList();
	@Override
	public long getGroupList() {
		return nativeGetGroupList();
	}
	@Override
	
	public int release() {
		// Same behaviour as BaseUser.release: the handle is cleared there, and a second call
		// returns 0.
		return super.release();
	}
	
	
	//ITeamList
	private native int nativeGetTeamCount();
	@Override
	public int getTeamCount() {
		return nativeGetTeamCount();
	}
	
	private native void nativeGetTeamID( int[] buf, int count );
	@Override
	public void getTeamID(int[] buf, int count) {
		nativeGetTeamID( buf,count);
	}
	
	private native long nativeGetTeam(int id);
	/**
	 * Takes an int ID, matching ITeamList, whereas friends and groups use long IDs.
	 */
	@Override
	public long getTeam(int id) {
		return nativeGetTeam(id);
	}
	
	
}
