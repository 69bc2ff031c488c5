/*
 * Shows a list of users as avatar rows in a RecyclerView. setUsers replaces the list and asks for
 * a full rebind. The row count comes from that list, each row is inflated from one layout into an
 * AvatarHolder, and binding hands the holder the user at its position.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.UserBean;

import java.util.List;

public class FightMemberAdapter extends BaseAdapter2 {

    /**
     * Held by reference as passed to setUsers; null means no rows, as getItemCount then reports 0.
     */
    private List<UserBean> users = null;

    public FightMemberAdapter(Activity activity) {
        super(activity);
    }

    public AvatarHolder createAvatarHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fight_member, parent, false);

        return new AvatarHolder(view, activity);
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    protected UserBean getUser(int position) {
        // No null or bounds check here, so callers must pass a position below getItemCount after
        // setUsers.
        return users.get(position);
    }

    @Override
    protected Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder; viewType is passed on but createAvatarHolder does not
        // use it.
        return createAvatarHolder(parent, viewType);
    }

    /** The avatar rows are BaseHolders, bound by their own bind. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AvatarHolder) holder).bind(getUser(position));
    }
}
