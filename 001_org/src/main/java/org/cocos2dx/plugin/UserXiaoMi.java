/*
 * Builds the user plugin on XiaoMiWrapper, which holds the login flag and account, and turns SDK
 * callbacks into PluginUserBase init and login results.
 */
package org.cocos2dx.plugin;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Hashtable;

import org.cocos2dx.plugin.extend.PluginUserBase;

public class UserXiaoMi extends PluginUserBase  {	
	public UserXiaoMi(Context context) {
		super(context);
		TAG = "UserXiaoMi";
	}

	@Override
	public void initSdk(final Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				XiaoMiWrapper.initSdk(mContext);
				
				// Reported every time, even when the wrapper skips a repeated init.
				initSucess();
			}
		});
	}

	@Override
	public void login() {
		// An existing login returns with no callback.
		if (isLogined()) {
			return;
		}
		
		XiaoMiWrapper.login(mContext, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accounts) {
				// The wrapper has already set its login flag, so isLogined is true inside
				// loginSucess. Code -18006 reports neither result.
				if (code == 0) {
					loginSucess();
				} else if (-18006 != code){
					loginFail();
				}
			}
		});

	}

	@Override
	public void logout() {
		if (isLogined()) {
			return;
		}
	}

	@Override
	public boolean isLogined() {
		return XiaoMiWrapper.isLogined();
	}

	@Override
	public String getSessionID() {
		// The uid, as decimal text, is the session ID. The access token below is the account's
		// session id.
		return isLogined() ? Long.toString(XiaoMiWrapper.getAccountInfo().getUid()) : "";
	}

	@Override
	public String getAccessToken() {
		return isLogined() ? XiaoMiWrapper.getAccountInfo().getSessionId() : "";
	}

	@Override
	public String getSDKVersion() {
		return XiaoMiWrapper.getSDKVersion();
	}
}
