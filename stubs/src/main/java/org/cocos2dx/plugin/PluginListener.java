/*
 * Stand-in for the cocos2d-x plugin-x PluginListener: what a plug-in registered with
 * PluginWrapper.addListener is told of the host activity.
 */
package org.cocos2dx.plugin;

import android.content.Intent;

public interface PluginListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onDestroy();

    void onStop();
}
