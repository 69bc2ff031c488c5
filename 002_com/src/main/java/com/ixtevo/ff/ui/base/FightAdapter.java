/*
 * Paged adapter for FightInfoBean items. Each row inflates item_fight and is bound through a
 * BasicFightHolder, which also receives the click callback and the display style.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.FightInfoBean;

public class FightAdapter extends PageLoaderAdapter<FightInfoBean> {


    protected ItemCallback listener = null;
    protected int viewStyle;

    public FightAdapter(Activity activity, ItemCallback listener, int viewStyle) {
        super(activity);
        this.listener = listener;
        this.viewStyle = viewStyle;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.item_fight, parent, false);
        return new BasicFightHolder(view, listener, viewStyle);
    }

    @Override
    protected void bindItemViewHolder(FightInfoBean item, RecyclerView.ViewHolder holder) {
        ((BasicFightHolder) holder).setItem(item);
    }
}
