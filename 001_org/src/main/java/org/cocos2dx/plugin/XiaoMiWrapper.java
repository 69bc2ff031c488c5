/*
 * Keeps process-wide static state for the MiCommplatform SDK: whether init ran, whether a login
 * succeeded, and that login's account. UserXiaoMi and IAPXiaoMi both read it, so a login made
 * through one is seen by the other.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class XiaoMiWrapper {
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String APP_KEY = "YOUR_APP_KEY";
	/**
	 * Null until a login reports code 0, so callers check isLogined first.
	 */
	static MiAccountInfo accountInfo;
	public static MiAppInfo appInfo;
	private static boolean mInited;
	static boolean mLogined;

	public static MiAccountInfo getAccountInfo() {
		return accountInfo;
	}

	public static boolean isInited() {
		return mInited;
	}

	public static boolean isLogined() {
		return mLogined;
	}
	
	public static String getSDKVersion() {
		return "";
	}
	
	public static void initSdk(Context ctx) {
		if (isInited()) {
			return;
		}
		
		// Set before Init runs, so every later call stops at the guard.
		mInited = true;
		
		appInfo = new MiAppInfo();
		appInfo.setAppId(APP_ID);
		appInfo.setAppKey(APP_KEY);

		MiCommplatform.Init(ctx, appInfo);
	}

	public static void login(Context ctx, final OnLoginProcessListener curListener) {

		final Context curCtx = ctx;
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					// ctx must be an Activity for this cast.
					MiCommplatform.getInstance().miLogin((Activity)curCtx, new OnLoginProcessListener() {
										public void finishLoginProcess(int code,MiAccountInfo accounts) {
											// Only code 0 changes stored state, and it does so
											// before the caller's listener runs; other codes leave
											// any earlier login in place.
											if (code == 0) {
												accountInfo = accounts;
												mLogined = true;
											}
											
											curListener.finishLoginProcess(code, accounts);
								         }
									 });
				} catch (Exception e) {
					// login errors are ignored; the listener is not called
				}
			}
		});
	}
}
