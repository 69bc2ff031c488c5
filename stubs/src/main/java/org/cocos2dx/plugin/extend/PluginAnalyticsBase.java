/*
 * Stand-in for the cocos2d-x plugin-x analytics plug-in base; the host calls the event methods
 * of the plug-in itself, and analytics reports no results.
 */
package org.cocos2dx.plugin.extend;

import android.content.Context;

public abstract class PluginAnalyticsBase extends PluginBase {
    public PluginAnalyticsBase(Context context) {
        super(context);
    }
}
