/*
 * Shows paged netbar entries as list rows. The paging base class asks for a holder for each row
 * and then binds each model into it, setting name, address, price, logo, rating and, when it is
 * known, distance. Tapping a row passes its model to the current ItemCallback, and tapping the
 * distance opens the map screen for that netbar. Holder and adapter share the listener field,
 * which is read at click time.
 */
package com.ixtevo.ff.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.ui.NetbarMapActivity;
import com.ixtevo.ff.ui.RateHelper;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.ImageLoader2;

import java.text.DecimalFormat;

public class NetbarAdapter<T extends NetbarBean> extends PageLoaderAdapter<T> {

    /**
     * Every holder reads this at click time, so setListener also affects rows already on screen;
     * when it is null, row taps do nothing.
     */
    ItemCallback listener;
    /**
     * When set, logos load through the fragment; otherwise they load through the activity.
     */
    Fragment fragment;

    public NetbarAdapter(Activity activity,
                         Fragment fragment,
                         ItemCallback listener) {
        super(activity);
        this.fragment = fragment;
        this.listener = listener;
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new NetbarInfoHolder(
            inflater.inflate(R.layout.item_netbar, parent, false));
    }


    @Override
    protected void bindItemViewHolder(T model, RecyclerView.ViewHolder viewHolder) {
        NetbarInfoHolder holder = (NetbarInfoHolder) viewHolder;
        // Stored so the holder's click handlers act on the model now shown, since holders are
        // reused across rows.
        holder.setBean(model);
        // image
        if (fragment != null) {
            ImageLoader2.loadNetbarFragment(fragment, model.getFlogo(), holder.image);
        } else {
            ImageLoader2.loadNetbarImage(activity, model.getFlogo(), holder.image);
        }
        holder.netbarName.setText(Defaults.stringOrEmpty(model.getFname()));
        holder.netbarAddress.setText(Defaults.stringOrEmpty(model.getFaddress()));
        // The price text may contain HTML markup, which is rendered as styled text.
        holder.netbarPrice.setText(Html.fromHtml(model.getPricePerHour()));
        // Missing coordinates become 0 before the distance is computed.
        final double distance = LocationHelper.distanceToCurrent(Defaults.doubleOrZero(model.getFlat()), Defaults.doubleOrZero(model.getFlon()));
        if (distance > 0) {
            // The pattern gives two decimals and at least one integer digit: 0.456 shows as "0.46"
            // and 12.3 as "12.30".
            DecimalFormat gs = new DecimalFormat("##0.00");
            holder.netbarDistance.setVisibility(View.VISIBLE);
            holder.netbarDistance.setText(activity.getResources().getString(R.string.netbar_distance, gs.format(distance)));
        } else {
            // Hidden explicitly, because a reused holder may still show the previous row's
            // distance.
            holder.netbarDistance.setVisibility(View.GONE);
        }
        holder.rateHelper.setRating(model.getAvgStar());
    }

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    /**
     * An inner (non-static) class, so it can read the adapter's listener and activity.
     */
    class NetbarInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_image)
        ImageView image;

        @BindView(R.id.netbar_name)
        AppCompatTextView netbarName;

        @BindView(R.id.netbar_address)
        AppCompatTextView netbarAddress;

        @BindView(R.id.layout_rate)
        View layoutRate;

        @BindView(R.id.netbar_price)
        AppCompatTextView netbarPrice;

        @BindView(R.id.netbar_distance)
        AppCompatTextView netbarDistance;

        T bean;

        private RateHelper rateHelper = new RateHelper();

        NetbarInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // Must follow the bind call, which is what sets layoutRate.
            rateHelper.init(layoutRate, R.drawable.star_selected, R.drawable.star_unselected);
        }

        public void setBean(T bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // bean is the model last bound into this row by bindItemViewHolder.
                listener.accept(bean);
            }
        }

        @OnClick(R.id.netbar_distance)
        public void onClickNetbarAddress() {
            if (bean != null) {
                NetbarMapActivity.launch(activity, bean);
            }
        }
    }
}
