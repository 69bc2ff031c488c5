/*
 * Shows member avatars in a RecyclerView, using one AvatarHolder per member and capping the number
 * shown at maxItems.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.ui.base.AvatarHolder;

import java.util.ArrayList;
import java.util.List;

public class CompetitionMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Upper bound on rows, whatever the list size.
     */
    private final int maxItems = 12;

    private final Activity activity;
    private final LayoutInflater inflater;

    private List<UserBean> members;

    public CompetitionMemberAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.members = new ArrayList<>();
    }

    private UserBean getItem(int pos) {
        return members.get(pos);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show up here; the argument must not be null, since addAll rejects null.
     */
    public void setMembers(List<UserBean> members) {
        this.members.clear();
        this.members.addAll(members);
    }

    @Override
    public int getItemCount() {
        // For example, 20 members show 12 rows and 5 members show 5, so getItem never goes past
        // the cap.
        return Math.min(maxItems, members.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AvatarHolder) holder).bind(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_competition_member, parent, false);
        // The activity is handed to each holder along with the inflated row.
        return new AvatarHolder(itemView, activity);
    }

}
