/*
 * Abstract paged list of fights. It supplies the layout, tells the swipe pager to parse responses
 * as FightListBeans.Response, and opens FightInfoActivity for a tapped item through its
 * ItemCallback.
 */
package com.ixtevo.ff.ui.fragment;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.google.gson.reflect.TypeToken;

public abstract class FightListFragment extends SwipePageFragment implements ItemCallback<FightInfoBean>{


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fight;
    }

    @Override
    public void accept(FightInfoBean fightInfoBean) {
        startActivity(FightInfoActivity.newIntentFromBean(getActivity(), fightInfoBean));
    }

    @Override
    public TypeToken getResponseType() {
        return TypeToken.get(FightListBeans.Response.class);
    }
}
