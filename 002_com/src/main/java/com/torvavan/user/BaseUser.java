/*
 * Wraps a native user object reached through the handle kept in mNativeContext. The constructor
 * takes a native reference with addref, and release gives it back, either when called directly or
 * from finalize. Most getters and setters only forward to a native method, so their values and
 * failure results are decided on the native side. getShowName, isOwner and getNativeContext do
 * work in Java.
 */
package com.torvavan.user;

public class BaseUser {
	/**
	 * The field must be set before addref, because addref does nothing while the handle is 0; a
	 * zero context gives an object that never adds or releases a native reference.
	 */
	public BaseUser( long context ){
		mNativeContext = context;
		addref();
	}
	
	/**
	 * Zero means no handle. release resets it to 0, so a later release, including the one from
	 * finalize, skips nativeRelease.
	 */
	private long mNativeContext = 0;
	
	@Override
	protected void finalize() throws Throwable {
		// After an explicit release the handle is already 0, so this call returns without touching
		// the native side again.
		release();
		super.finalize();
	}

	public String getAccount() {
		return nativeGetAccount();
	}
	

	public int getAppID() {
		return nativeGetAppID();
	}

	public long getAppUserID() {
		return nativeGetAppUserID();
	}



	public String getBindPhone() {
		return nativeGetBindPhone();
	}



	public int getBirthday() {
		return nativeGetBirthday();
	}



	public String getCity() {
		return nativeGetCity();
	}



	/**
	 * Asks the native side for its context, whereas getNativeContext returns the Java-held handle,
	 * which reads 0 once release has run.
	 */
	public long getContext() {
		return nativeGetContext();
	}



	public String getCountry() {
		return nativeGetCountry();
	}



	public long getDataPtr() {
		return nativeGetDataPtr();
	}



	public int getHeaderIndex() {
		return nativeGetHeaderIndex();
	}



	public String getHeaderUrl() {
		return nativeGetHeaderUrl();
	}



	public long getID() {
		return nativeGetID();
	}



	public String getMood() {
		return nativeGetMood();
	}

	public long getNativeContext() {
		return mNativeContext;
	}


	public String getNickName() {
		return nativeGetNickName();
	}

	public int getOnlineStatus() {
		return nativeGetOnlineStatus();
	}
	

	public int getOnlineStatus1() {
		return nativeGetOnlineStatus1();
	}



	public int getOnlineStatus2() {
		return nativeGetOnlineStatus2();
	}



	public byte getOption() {
		return nativeGetOption();
	}



	public short getProtocolVer() {
		return nativeGetProtocolVer();
	}



	public String getProvince() {
		return nativeGetProvince();
	}



	public byte getRelationType() {
		return nativeGetRelationType();
	}



	public String getRemark() {
		return nativeGetRemark();
	}



	public int getSex() {
		return nativeGetSex();
	}



	/**
	 * Falls back from remark to nickname to the numeric ID, treating null and "" alike; e.g.
	 * remark "" and nickname null with ID 42 gives "42".
	 */
	public String getShowName() {
		String result = getRemark();
		if(result == null || result.length() < 1){
			result = getNickName();
			if(result == null || result.length() < 1){
				result = String.valueOf(getID());
			}
		}
		return result;
	}



	public byte getStatus() {
		return nativeGetStatus();
	}



	public short getTeamID() {
		return nativeGetTeamID();
	}



	public String getTeamOrder() {
		return nativeGetTeamOrder();
	}



	public int getType() {
		return nativeGetType();
	}



	/**
	 * Only the low 16 bits of the native type are compared, so type 0x10001 counts as the owner
	 * and type 2 does not.
	 */
	public boolean isOwner() {
		return (( nativeGetType() & 0xffff ) == 1);
	}

	public native void nativeSetAppID(int val);
	public void setAppID(int val) {
		nativeSetAppID(val);
	}
	
	public native void nativeSetAppUserID(long val);
	public void setAppUserID(long val) {
		nativeSetAppUserID(val);
	}

	/**
	 * Private, so Owner declares its own native of the same name and overrides the public wrapper.
	 */
	private native boolean nativeSetModifyFlag( boolean val );
	public boolean setModifyFlag( boolean val ){
		return nativeSetModifyFlag(val);
	}

	public native boolean nativeSetNickName( String val );
	public boolean setNickName( String val ){
		return nativeSetNickName(val);
	}
	
	public native boolean nativeSetMood( String val );
	public boolean setMood( String val ){
		return nativeSetMood(val);
	}

	public native boolean nativeSetRemark( String val );
	public boolean setRemark( String val ){
		return nativeSetRemark(val);
	}

	private native boolean nativeSendModifyInfo();
	public boolean sendModifyInfo(){
		return nativeSendModifyInfo();
	}

	private native int nativeRelease();
	/**
	 * Calls nativeRelease only while a handle is held and then clears it, so repeated calls return
	 * 0 without a native call.
	 */
	public int release() {
		int ret = 0;
		if( mNativeContext != 0 ){
			ret = nativeRelease();
			mNativeContext = 0;
		}
		return ret;
	}
	
	private native int nativeAddRef();
	/**
	 * Unlike release, this leaves mNativeContext unchanged, so it can run more than once on the
	 * same handle.
	 */
	public int addref() {
		int ret = 0;
		if( mNativeContext != 0 ){
			ret = nativeAddRef();
		}
		return ret;
	}
	
	/**
	 * Raw natives behind the getters; the wrappers add no checks, so a direct call gives the same
	 * result.
	 */
	public native long nativeGetDataPtr();
	public native long nativeGetID();
	public native String nativeGetAccount();
	public native String nativeGetNickName();
	private native int nativeGetSex();
	public native int nativeGetBirthday();
	public native String nativeGetCountry();
	public native String nativeGetProvince();
	public native String nativeGetCity();
	public native String nativeGetBindPhone();
	public native String nativeGetMood();
	public native String nativeGetHeaderUrl();
	private native int nativeGetHeaderIndex();
	public native byte nativeGetOption();
	public native short nativeGetProtocolVer();
	public native byte nativeGetStatus();
	public native int nativeGetOnlineStatus();
	public native int nativeGetOnlineStatus1();
	public native int nativeGetOnlineStatus2();
	public native short nativeGetTeamID();
	public native String nativeGetTeamOrder();
	public native int nativeGetType();
	public native byte nativeGetRelationType();
	public native String nativeGetRemark();
	public native int nativeGetAppID();
	public native long nativeGetAppUserID();
	public native long nativeGetContext();
}
