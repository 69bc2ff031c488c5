package com.ixtevo.ff.main.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarBean;

/**
 * Row holder for a netbar; the whole row is clickable and reports the bean that was last bound to
 * it.
 */
class NetbarAdapter$NetbarInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final NetbarAdapter adapter;

    @Bind(R.id.iv_image) ImageView image;
    @Bind(R.id.netbar_name) AppCompatTextView netbarName;
    @Bind(R.id.netbar_address) AppCompatTextView netbarAddress;
    @Bind(R.id.netbar_price) AppCompatTextView netbarPrice;
    @Bind(R.id.netbar_distance) AppCompatTextView netbarDistance;

    NetbarBean bean;

    NetbarAdapter$NetbarInfoHolder(NetbarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        // One click listener is attached per holder, and it reads the current bean at click time,
        // so recycling the holder needs no rebinding.
        itemView.setOnClickListener(this);
    }

    public void setBean(NetbarBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored rather than failing.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(bean);
        }
    }
}
