/*
 * Stand-in for the cocos2d-x plugin-x in-app pay plug-in base: the calls the host makes and the
 * pay results a plug-in reports to it.
 */
package org.cocos2dx.plugin.extend;

import android.content.Context;

import java.util.Hashtable;

public abstract class PluginIAPBase extends PluginBase {
    public PluginIAPBase(Context context) {
        super(context);
    }

    public abstract void payForProduct(Hashtable<String, String> productInfo);

    public abstract String getSDKVersion();

    protected void paySucess() {
        report("paySucess");
    }

    protected void payCancel() {
        report("payCancel");
    }

    protected void payFail() {
        report("payFail");
    }
}
