/*
 * Builds intents that open PickerActivity, passing the maximum number of images in the COUNT
 * extra.
 */
package com.ixtevo.ff.picker;

import android.content.Context;
import android.content.Intent;

/**
 * 相册intent构建
 */
public class PickerIntents {

    public static Intent createIntent(Context context, int maxCount) {
        Intent intent = new Intent(context, PickerActivity.class);
        intent.putExtra("COUNT", maxCount);
        return intent;
    }

    public static Intent createPickIntent(Context context, int maxCount) {
        Intent intent = new Intent(context, PickerActivity.class);
        intent.putExtra("COUNT", maxCount);
        // The pick variant also sets the pick extra to true for the activity to read.
        intent.putExtra("pick", true);
        return intent;
    }
}
