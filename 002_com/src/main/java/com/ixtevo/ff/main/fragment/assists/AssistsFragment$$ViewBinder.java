/*
 * Fills AssistsFragment's swipe_container and videoLayout after the parent binder's fields, and
 * clears both on unbind.
 */
package com.ixtevo.ff.main.fragment.assists;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;
import com.ixtevo.ff.main.fragment.MainFragment$$ViewBinder;

public class AssistsFragment$$ViewBinder<T extends AssistsFragment> extends MainFragment$$ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Both views are required. A missing id makes findRequiredView throw, and the quoted text
        // names the field in the error.
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
        target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
        view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
        target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.swipe_container = null;
        target.videoLayout = null;
    }
}
