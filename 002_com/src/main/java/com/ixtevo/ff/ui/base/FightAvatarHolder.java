package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.util.ImageLoader;

/**
 * Shows one user's avatar. It reuses the member_icon id from the competition member layout.
 */
public class FightAvatarHolder extends BaseViewHolder<UserBean> {

    @Bind(R.id.member_icon)
    ImageView avatar;

    FightAvatarHolder(View v) {
        super(v);
    }

    @Override
    public void bindData(UserBean t) {
        // Uses the view's own context, so no Activity has to be passed in.
        ImageLoader.load(avatar.getContext(), t.getFicon(), avatar);
    }
}
