/*
 * Stand-in for the cocos2d-x plugin-x user (sign-in) plug-in base: the calls the host makes and
 * the init and login results a plug-in reports to it.
 */
package org.cocos2dx.plugin.extend;

import android.content.Context;

import java.util.Hashtable;

public abstract class PluginUserBase extends PluginBase {
    public PluginUserBase(Context context) {
        super(context);
    }

    public abstract void initSdk(Hashtable<String, String> cpInfo);

    public abstract void login();

    public abstract void logout();

    public abstract boolean isLogined();

    public abstract String getSessionID();

    public abstract String getAccessToken();

    public abstract String getSDKVersion();

    protected void initSucess() {
        report("initSucess");
    }

    protected void loginSucess() {
        report("loginSucess");
    }

    protected void loginFail() {
        report("loginFail");
    }
}
