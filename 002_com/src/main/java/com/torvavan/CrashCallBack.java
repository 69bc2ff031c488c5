package com.torvavan;

/**
 * Receives native crash signals that App.onSignalInfo forwards; passed to TTApi.registerEx.
 */
public interface CrashCallBack
{
	public void onSignalInfo(int sig, int code, String siginfo);
}
