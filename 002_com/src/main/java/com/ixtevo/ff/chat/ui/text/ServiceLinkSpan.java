/*
 * A link span whose click ignores its own URL. Instead it opens the configured SERVICE_URL in
 * BrowserTitleActivity, with an empty title, from the clicked view's activity.
 */
package com.ixtevo.ff.chat.ui.text;

import android.text.style.URLSpan;
import android.view.View;

import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.ui.BrowserTitleActivity;
import com.ixtevo.ff.util.UiUtils;

public class ServiceLinkSpan extends URLSpan {

    public ServiceLinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        BrowserTitleActivity.start(UiUtils.toActivity(widget.getContext()), "", AppConfig.getString("SERVICE_URL"), 0);
    }
}
