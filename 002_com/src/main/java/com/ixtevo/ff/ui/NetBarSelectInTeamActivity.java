/*
 * Lets the user pick one net bar from a list supplied by the caller and hands it back as the
 * activity result. start puts the list into the intent under "netbars" and launches for a result.
 * onCreate reads that list back and shows it through a NetbarAdapter. Picking an item returns it
 * under "netbar" with RESULT_OK and finishes.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.fragment.NetbarAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetBarSelectInTeamActivity extends BaseActivity2 implements ItemCallback<NetbarBean> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private NetbarAdapter adapter;
    ArrayList<NetbarBean> netbarList;

    /**
     * Called by the adapter when an item is picked, because this activity is passed to it as the
     * callback.
     */
    @Override
    public void accept(NetbarBean netbarBean) {
        // 设置返回的网吧信息
        Intent data = new Intent();
        data.putExtra("netbar", netbarBean);
        // The caller reads the chosen bean from the "netbar" extra in its onActivityResult, under
        // the request code given to start.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_bar_select_in_team);
        setTitle(R.string.netbar_select_title);
        initViews();
        // initViews must run first: it reads the list and creates the adapter that populateList
        // fills.
        populateList();
    }

    private void initViews() {
        Bundle b = getIntent().getExtras();
        // Expects the extras written by start, cast back to an ArrayList.
        netbarList = (ArrayList<NetbarBean>) b.getSerializable("netbars");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NetbarAdapter<>(this, null, this);
        recyclerView.setAdapter(adapter);
    }

    public static void start(Activity context, List<NetbarBean> netbars, int requestCode) {
        // With a null list nothing is launched, so the caller gets no result at all.
        if (netbars == null) {
            return;
        }
        Intent intent = new Intent(context, NetBarSelectInTeamActivity.class);
        // The list goes in as a Serializable and initViews reads it as an ArrayList, so callers
        // should pass an ArrayList.
        intent.putExtra("netbars", (Serializable) netbars);
        context.startActivityForResult(intent, requestCode);
    }

    private void populateList() {
        adapter.setItems(netbarList);
        // A full refresh, since the whole list is set at once.
        adapter.notifyDataSetChanged();
    }
}
