/*
 * Applies the stored is_night_mode preference, off by default, either to the whole app through
 * AppCompatDelegate or to one Activity's resources by rewriting the night bits of uiMode.
 */
package com.ixtevo.ff.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatDelegate;

import com.ixtevo.ff.storage.PublicStorage;

public class NightModeUtils {

    public static void applyDefaultNightMode() {
        if (!PublicStorage.getBooleanOrDefault("is_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    public static void applyNightMode(Activity context) {
        if (PublicStorage.getBooleanOrDefault("is_night_mode", false)) {
            setUiMode(context, Configuration.UI_MODE_NIGHT_YES);
        } else {
            setUiMode(context, Configuration.UI_MODE_NIGHT_NO);
        }
    }

    private static void setUiMode(Activity context, int mode) {
        // Changes a copy of the current configuration, then writes it back.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Clears only the night bits and sets the chosen mode, so the UI-type bits of uiMode are
        // kept.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | mode;
        // Updates the Activity's resources in place without recreating the Activity.
        context.getResources().updateConfiguration(config, null);
    }
}
