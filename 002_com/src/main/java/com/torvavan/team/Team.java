/*
 * Wraps a native team object held as a pointer. The constructor takes a reference through addref,
 * release calls nativeRelease at most once and zeroes the pointer, and finalize calls release when
 * the object is collected. All other methods forward straight to native calls.
 */
package com.torvavan.team;

public class Team implements ITeam 
{
	private long mNativeContext;

	public Team(long nGroup)
	{
		mNativeContext = nGroup;
		addref();
	}

	private native long nativeGetID();

	private native String nativeGetName();

	private native void nativeSetName(String sName);

	private native long nativeGetUser(long lGUID);

	private native int nativeGetUserCount();

	private native void nativeGetUserID(long[] alGUID, int nCount);

	//进行引用计数
	private native int nativeAddRef();

	private native int nativeRelease();

	@Override
	public long getID() 
	{
		return nativeGetID();
	}

	@Override
	public String getName() 
	{
		return nativeGetName();
	}

	@Override
	public void setName(String sName)
	{
		nativeSetName(sName);
	}

	@Override
	public long getUser(long lGUID)
	{
		return nativeGetUser(lGUID);
	}

	@Override
	public int getUserCount() 
	{
		return nativeGetUserCount();
	}

	@Override
	public void getUserID(long[] alGUID, int nCount)
	{
		nativeGetUserID(alGUID, nCount);
	}

	
	@Override
	public int addref() 
	{
		if(mNativeContext != 0)
			return nativeAddRef();
		else
			return 0;
	}
	@Override
	public int release() 
	{
		// After the first release the pointer is 0, so later calls, including the one from
		// finalize, return 0 without a native call.
		if(mNativeContext != 0) 
		{
			int nRet = nativeRelease();
			mNativeContext = 0;
			return nRet;
		}
		else
			return 0;
	}
	
	@Override
	protected void finalize() throws Throwable {
		release();	
		super.finalize();
	}	
}
