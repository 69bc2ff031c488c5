/*
 * Horizontal single-choice tag strip. setTags fills it, each tag shows as a text chip, and tapping
 * a chip toggles it as the selection. The selection is stored as selectedId and reported to the
 * listener, with -1 when cleared. After each layout, the more button shows only if some tag is not
 * fully visible. init must run before setTags or any click, because it binds the views and creates
 * the adapter.
 */
package com.ixtevo.ff.ui.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ClassificationBeans;

import java.util.ArrayList;
import java.util.List;

public class TagSelector {
    @BindView(R.id.rv_tags)
    protected RecyclerView rv_tags;
    @BindView(R.id.ib_more)
    protected ImageButton ib_more;

    private Context context;
    protected TagAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected List<ClassificationBeans.Classification> tags = new ArrayList<>();
    /**
     * Id of the selected tag, or -1 for none; at most one tag is selected at a time.
     */
    protected int selectedId = -1;
    protected OnTagSelectedListener listener = null;
    private ListHeaderPadding popup;
    View root;

    public int getSelectedId() {
        return selectedId;
    }

    public void init(Context context, View root, RecyclerView recyclerView) {
        this.context = context;
        this.root = root;
        ButterKnife.bind(this, root);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int first = findFirstCompletelyVisibleItemPosition();
                int last = findLastCompletelyVisibleItemPosition();
                // The button shows if the tags fully in view do not span the whole list. Example:
                // 6 tags with 0 to 3 fully visible gives 3 < 5, so it shows. With no tags, both
                // positions are -1 and size - 1 is -1, so it stays hidden.
                int visibility = first > 0 || (tags != null && last < tags.size() - 1) ? View.VISIBLE : View.INVISIBLE;
                ib_more.setVisibility(visibility);
            }
        };
        rv_tags.setLayoutManager(layoutManager);
        adapter = new TagAdapter();
        rv_tags.setAdapter(adapter);
        ib_more.setVisibility(View.INVISIBLE);
        popup = new ListHeaderPadding(context, root, recyclerView);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    public void setTags(List<ClassificationBeans.Classification> tags) {
        // The list is refilled in place and null empties it. selectedId is kept, so a new tag with
        // the same id shows as selected.
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ib_more)
    void onIbMoreClick(View view) {
        int last = layoutManager.findLastVisibleItemPosition();
        // Asks the strip to scroll to the item after the last one that is even partly visible.
        rv_tags.scrollToPosition(last + 1);
    }

    protected class TagAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TagViewHolder) holder).bind(tags.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_forum_tag, parent, false);
            return new TagViewHolder(view);
        }
    }

    class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ClassificationBeans.Classification classification;
        protected TextView textView;

        public TagViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must itself be a TextView.
            textView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        public void bind(ClassificationBeans.Classification classification) {
            this.classification = classification;
            textView.setText(classification.getClassificationName());
            // A chip is selected only when its id matches selectedId, so rebinding clears every
            // other chip.
            textView.setSelected(classification.getClassificationId() == selectedId);
        }

        @Override
        public void onClick(View v) {
            // Tapping the selected chip clears the selection to -1, and tapping any other chip
            // selects it. Example: with tag 3 selected, tapping tag 7 sets selectedId to 7, and
            // the rebind below deselects tag 3.
            textView.setSelected(!textView.isSelected());
            selectedId = textView.isSelected() ? classification.getClassificationId() : -1;
            if (listener != null) {
                listener.onTagSelected(selectedId);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnTagSelectedListener {
        void onTagSelected(Integer tagId);
    }
}
