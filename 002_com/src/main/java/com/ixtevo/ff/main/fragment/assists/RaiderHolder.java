/*
 * Binds one RaiderItem into a list row: image, first tag, title, subtitle, time and counts. A tap
 * opens StrategyActivity for the item through LoginHelper.
 */
package com.ixtevo.ff.main.fragment.assists;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.Tag;
import com.ixtevo.ff.ui.StrategyActivity;
import com.ixtevo.ff.ui.base.BaseViewHolder2;
import com.ixtevo.ff.ui.baseui.LabelView;
import com.ixtevo.ff.util.ImageLoader;
import com.ixtevo.ff.util.LoginHelper;

public class RaiderHolder extends BaseViewHolder2<ForumBeans.RaiderItem> implements View.OnClickListener{

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.lv_tag)
    LabelView lvTag;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_pv)
    TextView tvPv;
    @Bind(R.id.tv_uv)
    TextView tvUv;

    Activity activity;

    public RaiderHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        // The whole row is the click target.
        view.setOnClickListener(this);
    }

    @Override
    public void bindItem(ForumBeans.RaiderItem item) {
        // Uses the smaller picture and falls back to the full one when pictureMin is empty.
        if (!TextUtils.isEmpty(item.getPictureMin())) {
            ImageLoader.loadImage(activity, item.getPictureMin(), image);
        } else {
            ImageLoader.loadImage(activity, item.getPicture(), image);
        }
        // Only the first tag is shown. A null tag or an empty tag name hides the label.
        if (item.getTags() != null && item.getTags().size() > 0) {
            Tag tag = item.getTags().get(0);
            if (tag != null && !TextUtils.isEmpty(tag.getTagName())) {
                // A null or malformed colour string makes parseColor throw. The error is ignored
                // and the label keeps its previous background.
                try {
                    lvTag.setLabelBackgroundColor(Color.parseColor(tag.getTagColor()));
                } catch (Exception e) {
                }
                lvTag.setText(tag.getTagName());
                lvTag.setVisibility(View.VISIBLE);
            } else {
                lvTag.setVisibility(View.GONE);
            }
        } else {
            lvTag.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        tvDes.setText(item.getSubTitle());
        tvTime.setText(item.getShowDatetime());
        tvPv.setText(item.getViewCount());
        tvUv.setText(item.getCommentCount());

    }

    @Override
    public void onClick(View v) {
        // data comes from BaseViewHolder2; LoginHelper decides how the intent is started.
        Intent intent = StrategyActivity.newIntent(activity, data);
        LoginHelper.startWithLogin(activity, intent);
    }


}
