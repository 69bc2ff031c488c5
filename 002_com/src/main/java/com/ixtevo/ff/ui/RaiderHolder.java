/*
 * Shows one strategy item in a list row and opens its detail screen when the row is tapped. bind
 * fills the picture, an optional first-tag label, the title, subtitle, time and two counters from
 * the item. onClick turns the stored context into an activity and starts the detail intent through
 * the login gate.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.Tag;
import com.ixtevo.ff.ui.base.BaseHolder;
import com.ixtevo.ff.ui.baseui.LabelView;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.util.UiUtils;

public class RaiderHolder extends BaseHolder<ForumBeans.RaiderItem> implements View.OnClickListener {

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.lv_tag)
    LabelView lvTag;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_pv)
    TextView tvPv;

    @BindView(R.id.tv_uv)
    TextView tvUv;

    private Context context;

    public RaiderHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ForumBeans.RaiderItem item) {
        this.item = item;

        // The logo is used when it is non-empty; otherwise the picture URL is loaded instead.
        if (!TextUtils.isEmpty(item.getLogo())) {
            ImageLoader2.loadDefault(context, item.getLogo(), image);
        } else {
            ImageLoader2.loadDefault(context, item.getPicture(), image);
        }

        // Only the first tag is shown; a null list, an empty list, a null tag or an empty tag name
        // all hide the label.
        if (item.getTags() != null && item.getTags().size() > 0) {
            Tag tag = item.getTags().get(0);
            if (tag != null && !TextUtils.isEmpty(tag.getTagName())) {
                // A color string that fails to parse is ignored, leaving the label's previous
                // background.
                try {
                    lvTag.setLabelBackgroundColor(Color.parseColor(tag.getTagColor()));
                } catch (Exception e) {
                    // ignore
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
        // The intent is built from the item stored by the last bind.
        Intent intent = StrategyActivity.newIntentForItem(context, item);
        LoginGate.startWithReportLimit(UiUtils.toActivity(context), intent);
    }
}
