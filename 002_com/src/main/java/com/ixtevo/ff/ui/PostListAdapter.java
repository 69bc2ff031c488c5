/*
 * Supplies rows for a paged post list: each row view is inflated from the layout given at
 * construction and wrapped in a PostListHolder sharing one action listener, and binding hands each
 * item to its holder.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

public class PostListAdapter extends PageLoaderAdapter<ForumBeans.RaiderItem> {

    /**
     * Not set by the constructor; each holder receives whatever value this field holds at the
     * moment that holder is created.
     */
    Fragment fragment;
    private int layoutRes;
    private PostListHolder.OnPostActionListener itemListener;

    public PostListAdapter(Activity context, int layoutRes, PostListHolder.OnPostActionListener itemListener) {
        super(context);
        this.layoutRes = layoutRes;
        this.itemListener = itemListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(activity).inflate(layoutRes, viewGroup, false);

        return new PostListHolder(activity, fragment, view, itemListener);
    }

    @Override
    protected void bindItemViewHolder(ForumBeans.RaiderItem item, RecyclerView.ViewHolder viewHolder) {
        // The cast holds for holders built by createItemViewHolder.
        PostListHolder holder = (PostListHolder) viewHolder;
        holder.bind(item);
    }

}
