/*
 * Recycler adapter listing hardware entries as name and value text pairs. The adapter owns its
 * list, which the constructor creates empty and setHardwareList refills in place. Each bound row
 * reads one entry and writes its name and value into the two text views bound by the holder.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.HardwareModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 硬件的适配器
 *
 */
public class NetbarDetailHardwareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final LayoutInflater inflater;
    private List<HardwareModel> hardwareList;

    public NetbarDetailHardwareAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Starting with an empty list lets getItemCount return zero without a null check before
        // any data is set.
        hardwareList = new ArrayList<>();
    }

    private HardwareModel getHardware(int position) {
        return hardwareList.get(position);
    }

    /**
     * Copies the given entries into the owned list rather than keeping the caller's list. It does
     * not notify observers itself. A null argument throws from addAll after the old entries are
     * already cleared.
     */
    public void setHardwareList(List<HardwareModel> list) {
        hardwareList.clear();
        hardwareList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return hardwareList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_netbar_detail_hardware, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        HardwareModel hardware = getHardware(position);
        viewHolder.tvName.setText(hardware.getName());
        viewHolder.tvValue.setText(hardware.getVaule());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_value)
        AppCompatTextView tvValue;


        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
