package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.ui.base.BaseHolder;
import com.ixtevo.ff.ui.baseui.LabelView;
import com.ixtevo.ff.util.ImageLoader2;

import java.util.List;

/**
 * Binds one RaiderItem row. Several views are optional and missing from some layouts, so each is
 * null-checked before use.
 */
public class PostListHolder extends BaseHolder<ForumBeans.RaiderItem> implements View.OnClickListener {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.lv_tag)
    LabelView lvTag;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_classifications)
    TextView tvClassifications;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_read)
    TextView tvRead;

    @BindView(R.id.tv_reply)
    TextView tvReply;


    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.v_subtitle)
    View vSubtitle;


    @BindView(R.id.rv_images)
    RecyclerView rvImages;

    private Activity activity;
    private Fragment fragment;
    private PostItemListener listener;

    private ImageAdapter imageAdapter;

    public PostListHolder(Activity activity, Fragment fragment, View itemView, PostItemListener listener) {
        super(itemView);
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
        // Row clicks go to the listener, and clicks on the image go to onImageClick.
        itemView.setOnClickListener(this);
        // rv_images is optional; only layouts that have it get the horizontal image strip.
        if (rvImages != null) {
            // Keeps the strip out of nested scrolling with the enclosing list.
            rvImages.setNestedScrollingEnabled(false);
            imageAdapter = new ImageAdapter();
            rvImages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvImages.setAdapter(imageAdapter);
        }
    }

    @Override
    public void bind(ForumBeans.RaiderItem item) {
        this.item = item;

        // fromUser picks the image. 1 shows the author avatar, 0 shows the logo with an optional
        // tag, and any other value hides both image and tag.
        if (item.getFromUser()==1) {
            ivImage.setVisibility(View.VISIBLE);
            // The fragment is used for loading when one was given; otherwise the activity is used.
            if (fragment != null) {
                ImageLoader2.loadAvatar(fragment, item.getAvatar(), ivImage);
            } else {
                    ImageLoader2.loadAvatar(activity, item.getAvatar(), ivImage);
            }
            if (lvTag != null) {
                lvTag.setVisibility(View.GONE);
            }
        } else if (item.getFromUser()==0) {
            ivImage.setVisibility(View.VISIBLE);
            if (fragment != null) {
                ImageLoader2.loadLogo(fragment, item.getLogo(), ivImage);
            } else {
                ImageLoader2.loadLogo(activity, item.getLogo(), ivImage);
            }
            if (lvTag != null) {
                String tagName = item.getFtagname();
                if (TextUtils.isEmpty(tagName)) {
                    lvTag.setVisibility(View.GONE);
                } else {
                    // A missing or unparseable color is ignored. The label keeps its previous
                    // background, and the text is still set.
                    try {
                        lvTag.setLabelBackgroundColor(Color.parseColor(item.getFtagnamebgcolor()));
                    } catch (Exception e) {
                        // ignore
                    }
                    lvTag.setText(tagName);
                    lvTag.setVisibility(View.VISIBLE);
                }

            }

        } else {
            ivImage.setVisibility(View.GONE);
            if (lvTag != null) {
                lvTag.setVisibility(View.GONE);
            }
        }
        tvTitle.setText(item.getTitle());

        if (tvName != null) {
            tvName.setText(item.getAuthor());
        }


        tvRead.setText(String.valueOf(item.getViewCount()));

        // The subtitle text and its companion view share one visibility, which is gone when the
        // subtitle is empty.
        int visibility = TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE;
        if (tvSubtitle != null) {
            tvSubtitle.setVisibility(visibility);
            tvSubtitle.setText(item.getSubTitle());
        }
        if (vSubtitle != null) {
            vSubtitle.setVisibility(visibility);
        }

        String tag = item.getFtags();
        if (!TextUtils.isEmpty(tag)) {
            tvClassifications.setText(Html.fromHtml(tag));
        } else {
            // Cleared explicitly so a reused row does not keep the tags of an earlier item.
            tvClassifications.setText("");
        }

        tvTime.setText(item.getShowDatetime());
        tvReply.setText(item.getCommentCount());

        if (rvImages != null) {
            // With no images the strip is hidden. The adapter keeps its old list, but that list is
            // not shown.
            if (item.getImgs() != null && item.getImgs().size() > 0) {
                imageAdapter.images = item.getImgs();
                imageAdapter.notifyDataSetChanged();
                rvImages.setVisibility(View.VISIBLE);
            } else {
                rvImages.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, item);
        }
    }

    @OnClick(R.id.iv_image)
    void onImageClick() {
        // Only user posts open a profile; for other rows the click does nothing.
        if(item.getFromUser()==1) {
            Context context = ivImage.getContext();
            context.startActivity(HomePageActivity.createIntent(context, item.getUser_id()));
        }
    }

    public interface PostItemListener {
        void onItemClick(View v, ForumBeans.RaiderItem item);
    }

    /**
     * The name the lists and the forum screens give the row listener.
     */
    public interface OnPostActionListener extends PostItemListener {
    }


    class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindImage(String imageUrl) {
            // Thumbnails always load through the outer activity, even when the holder was built
            // for a fragment.
            ImageLoader2.loadImage(activity, imageUrl, imageView);
        }
    }

    class ImageAdapter extends RecyclerView.Adapter {
        private List<String> images;

        @Override
        public int getItemCount() {
            if (images == null) {
                return 0;
            } else {
                // At most three thumbnails are shown. For example, 5 images give a count of 3, so
                // positions never go past index 2.
                return images.size() > 3 ? 3 : images.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageHolder) holder).bindImage(images.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(activity).inflate(R.layout.item_post_image, parent, false));
        }
    }

}
