/*
 * Opens the title-less browser screen for a URL, with a tokenType extra of 1 added to the launch
 * intent.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;

public class OneRmbActivity extends BrowserNoTitleActivity {

	public static void start(Activity activity, String url) {
		Intent intent = new Intent(activity, OneRmbActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("tokenType", 1);
		activity.startActivity(intent);
	}
}
