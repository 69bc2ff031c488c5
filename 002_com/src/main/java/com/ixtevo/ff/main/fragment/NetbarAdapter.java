/*
 * Renders a paged list of netbar beans into item_netbar rows. PageLoaderAdapter calls
 * createViewHolder and bindViewHolder. Binding fills the image, name, address and price views,
 * shows a formatted distance from the current location when it is positive, and records the bean
 * on the holder. A row click reaches its holder, which forwards the bean it last had bound to the
 * adapter's listener. The listener is read at click time, so setListener also affects rows already
 * on screen.
 */
package com.ixtevo.ff.main.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.ui.base.ItemClickListener;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.ImageLoader;
import com.ixtevo.ff.util.StatisticsUtil;

import java.text.DecimalFormat;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import butterknife.Bind;
import butterknife.ButterKnife;

public class NetbarAdapter<T extends NetbarBean> extends PageLoaderAdapter<T> {

    ItemClickListener listener;

    public NetbarAdapter(Activity activity, ItemClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_netbar, parent, false);
        NetbarAdapter.NetbarInfoHolder holder = new NetbarAdapter.NetbarInfoHolder(this, view);
        return holder;
    }

    @Override
    protected void bindViewHolder(T data, final RecyclerView.ViewHolder holder) {

        NetbarAdapter.NetbarInfoHolder netbarInfoHolder = (NetbarAdapter.NetbarInfoHolder) holder;
        // Stored so onClick reports the bean this row now shows; holders are recycled, so a bean
        // kept from an earlier bind would be wrong.
        netbarInfoHolder.setBean(data);

        ImageLoader.loadImage(activity, data.getFlogo(), netbarInfoHolder.image);
        netbarInfoHolder.netbarName.setText(StatisticsUtil.safeValue(data.getFname()));
        netbarInfoHolder.netbarAddress.setText(StatisticsUtil.safeValue(data.getFaddress()));
        netbarInfoHolder.netbarPrice.setText(Html.fromHtml(data.getPricePerHour()));

        // distance from the current location; hidden when unknown
        double distance = LocationHelper.getDistance(StatisticsUtil.safeValue(data.getFlat()),
                StatisticsUtil.safeValue(data.getFlon()));
        // Visibility is set in both branches because a recycled holder may still carry VISIBLE or
        // GONE from its previous row. The pattern keeps at least one integer digit and exactly two
        // decimals: 1.5 becomes 1.50 and 12 becomes 12.00. A distance of 0 or below hides the
        // view.
        if (distance > 0) {
            DecimalFormat df = new DecimalFormat("##0.00");
            final String distanceText = df.format(distance);
            netbarInfoHolder.netbarDistance.setVisibility(View.VISIBLE);
            netbarInfoHolder.netbarDistance.setText(activity.getResources()
                    .getString(R.string.netbar_distance, distanceText));
        } else {
            netbarInfoHolder.netbarDistance.setVisibility(View.GONE);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * One list row; clicks on the whole item view are handled here rather than on each child view.
     */
    static class NetbarInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final NetbarAdapter adapter;

        @Bind(R.id.iv_image) ImageView image;
        @Bind(R.id.netbar_name) AppCompatTextView netbarName;
        @Bind(R.id.netbar_address) AppCompatTextView netbarAddress;
        @Bind(R.id.netbar_price) AppCompatTextView netbarPrice;
        @Bind(R.id.netbar_distance) AppCompatTextView netbarDistance;

        NetbarBean bean;

        NetbarInfoHolder(NetbarAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setBean(NetbarBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored.
            if (adapter.listener != null) {
                adapter.listener.onItemClick(bean);
            }
        }
    }
}
