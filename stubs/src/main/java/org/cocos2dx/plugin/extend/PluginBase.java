/*
 * Stand-in for what the cocos2d-x plugin-x base classes (PluginUserBase, PluginIAPBase,
 * PluginAnalyticsBase) share: the context and activity a plug-in was made with, its log TAG,
 * and the report of a result to the host through PluginWrapper.
 */
package org.cocos2dx.plugin.extend;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.cocos2dx.plugin.PluginWrapper;

public abstract class PluginBase {
    protected Context mContext;
    /** The context when it is an Activity, else null. */
    protected Activity mActivity;
    protected String TAG = getClass().getSimpleName();

    public PluginBase(Context context) {
        mContext = context;
        mActivity = context instanceof Activity ? (Activity) context : null;
    }

    protected void LogE(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }

    protected void report(String result) {
        PluginWrapper.reportResult(TAG, result);
    }
}
