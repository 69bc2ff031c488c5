package com.ixtevo.ff.ui;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.ui.base.BasicFightHolder;
import com.ixtevo.ff.ui.base.ItemClickListener;

/**
 * 我创建的城战列表的Items holder
 */
public class MyFightActivity$CreatedFightFragment$FightHolder extends BasicFightHolder {

    @Bind(R.id.btn_action)
    View btnAction;

    @Bind(R.id.btn_manage)
    View btnManage;


    /**
     * The view fields are bound by the base constructor, so they can be used right after super.
     */
    public MyFightActivity$CreatedFightFragment$FightHolder(View itemView, ItemClickListener<FightInfoBean> clickListener) {
        super(itemView, clickListener);

        // Created fights hide the join action and show the manage button instead.
        btnAction.setVisibility(View.GONE);
        btnManage.setVisibility(View.VISIBLE);
    }


    /**
     * bean is the item last bound to this holder, so a recycled holder opens the fight it shows
     * now.
     */
    @OnClick(R.id.btn_manage)
    void onManageClick(View view) {
        Intent intent = FightManageActivity.newIntent(view.getContext(), bean);
        view.getContext().startActivity(intent);
    }

}
