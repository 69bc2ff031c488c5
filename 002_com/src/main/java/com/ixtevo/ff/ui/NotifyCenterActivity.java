/*
 * Lists stored push notifications. On create it parses a JSON array from the "push_content"
 * storage key, then shows a tip when nothing is listed or fills a recycler view with one row per
 * notification. Tapping a row hands that notification's style, id and url to MainActivity, and
 * opening the screen clears the "push_new" flag.
 */
package com.ixtevo.ff.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.PushDataBeans;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.DateFormatter;
import com.ixtevo.ff.util.GenericTypes;

import java.util.List;

public class NotifyCenterActivity extends BaseActivity2 {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Stays null when parsing fails; both the empty check and the adapter handle null.
     */
    List<PushDataBeans.PushData> pushList;

    /**
     * Routes through MainActivity instead of opening a target screen here, passing the push style
     * as push_type along with its id and url.
     */
    void openPush(PushDataBeans.PushData pushData) {
        int pushType = Defaults.intOrZero(pushData.getStyle());
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("push_type", pushType);
        intent.putExtra("push_id", Defaults.intOrZero(pushData.getId()));
        intent.putExtra("push_url", pushData.getUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notify_center_title);
        setContentView(R.layout.activity_notify_center);
        // Must follow setContentView, because binding looks the fields up in the inflated layout.
        ButterKnife.bind(this);
        String local = PublicStorage.getStringOrDefault("push_content", "");
        // Bad stored JSON must not stop the screen from opening, so any exception is dropped;
        // pushList then stays null and the tip is shown.
        try {
            // Gson needs the parameterized List-of-PushData type; with a raw List class it would
            // build generic maps instead of PushData objects.
            GenericTypes.ListParameterizedType type = new GenericTypes.ListParameterizedType(PushDataBeans.PushData.class);
            pushList = (List<PushDataBeans.PushData>) gson.fromJson(local, type);
        } catch (Exception e) {
            //ignore
        }

        // With no items, the recycler view gets no layout manager or adapter at all, and only the
        // tip is visible.
        if (pushList == null || pushList.size() == 0) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            NotifyAdapter adapter = new NotifyAdapter();
            recyclerView.setAdapter(adapter);
        }
        // Cleared whether or not anything could be parsed, so opening this screen always resets
        // the flag.
        PublicStorage.putBoolean("push_new", false);
    }

    public class NotifyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // The null guard only matters if this adapter is ever attached before a list was
            // parsed.
            return pushList == null ? 0 : pushList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NotifyHolder notifyHolder = (NotifyHolder) holder;
            // The cast holds because onCreateViewHolder only ever returns NotifyHolder.
            notifyHolder.bind(pushList.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(NotifyCenterActivity.this);
            View view = inflater.inflate(R.layout.item_notify, parent, false);
            NotifyHolder holder = new NotifyHolder(view);
            return holder;
        }
    }

    public class NotifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.system_notify_content)
        TextView systemNotifyContent;
        /**
         * Stored by bind so a tap acts on the item this recycled row currently shows.
         */
        PushDataBeans.PushData pushData;

        NotifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(PushDataBeans.PushData pushData) {
            this.pushData = pushData;
            // The stored time is treated as seconds and converted to milliseconds, for example
            // 1600000000 becomes 1600000000000; the long literal keeps the product from
            // overflowing int.
            time.setText(DateFormatter.formatChatTime(NotifyCenterActivity.this, pushData.getTime() * 1000L));
            systemNotifyContent.setText(pushData.getBody());
        }

        @OnClick(R.id.system_notify_layout)
        public void onNotifyClick() {
            openPush(pushData);
        }
    }
}
