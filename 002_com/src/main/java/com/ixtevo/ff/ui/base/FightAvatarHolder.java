/*
 * A view holder that shows a user by loading the user's icon into its member_icon image view.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.util.ImageLoader2;

public class FightAvatarHolder extends BaseViewHolder<UserBean> {

    @BindView(R.id.member_icon)
    ImageView avatar;

    FightAvatarHolder(View v) {
        super(v);
    }

    /**
     * The avatar view must already be bound, since its context drives the image load.
     */
    @Override
    public void bindItem(UserBean t) {
        ImageLoader2.loadAvatar(avatar.getContext(), t.getIcon(), avatar);
    }
}
