package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.ui.base.BasicFightHolder;
import com.ixtevo.ff.ui.base.ItemClickListener;

/**
 * Holder for joined fights. The join button is hidden because the user has already joined.
 */
public class MyFightActivity$JoinedFightFragment$FightHolder extends BasicFightHolder {

    @Bind(R.id.btn_action)
    View btnAction;

    public MyFightActivity$JoinedFightFragment$FightHolder(View itemView, ItemClickListener<FightInfoBean> clickListener) {
        super(itemView, clickListener);

        btnAction.setVisibility(View.GONE);
    }
}
