/*
 * ButterKnife binding for GroupIconHolder. The constructor looks up the icon view by id and stores
 * it in the holder, and unbind clears that field. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ThreadAdapter$GroupIconAdapter$GroupIconHolder_ViewBinding implements Unbinder {
    private ThreadAdapter.GroupIconAdapter.GroupIconHolder target;

    public ThreadAdapter$GroupIconAdapter$GroupIconHolder_ViewBinding(ThreadAdapter.GroupIconAdapter.GroupIconHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThreadAdapter.GroupIconAdapter.GroupIconHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
    }
}
