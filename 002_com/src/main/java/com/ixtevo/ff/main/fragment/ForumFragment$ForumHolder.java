/*
 * Holds one row of the forum list and fills it from a CompetitionReportListBeans$Row. The logo
 * image and the coloured tag label appear only when the row has a logo. Title, author, read count,
 * time and reply count are always set, and the tag string is rendered as HTML.
 */
package com.ixtevo.ff.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionReportListBeans$Row;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.baseui.LabelView;
import com.ixtevo.ff.util.ImageLoader;

class ForumFragment$ForumHolder extends BaseViewHolder<CompetitionReportListBeans$Row> {

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.lv_tag)
    LabelView lvTag;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_classifications)
    TextView tvClassifications;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_read)
    TextView tvRead;
    @Bind(R.id.tv_reply)
    TextView tvReply;

    public ForumFragment$ForumHolder(View view) {
        super(view);

        // The whole row is clickable, and ForumItemClickListener receives both this holder and its
        // view.
        view.setOnClickListener(new ForumItemClickListener(this, view));
    }

    @Override
    public void bind(CompetitionReportListBeans$Row row) {
        Context itemContext = this.itemView.getContext();
        // Every branch sets visibility explicitly, so a reused holder never keeps the image or
        // label from an earlier row; the label can appear only together with a logo.
        if (!TextUtils.isEmpty(row.getFlogo())) {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(itemContext, row.getFlogo(), ivImage);
            String title = row.getFtagname();
            // The label is hidden when com.a.a.a.a.i.a returns true for the tag name; otherwise
            // its background comes from the row's colour string.
            if (com.a.a.a.a.i.a(title)) {
                lvTag.setVisibility(View.GONE);
            } else {
                try {
                    int color = Color.parseColor(row.getFtagnamebgcolor());
                    lvTag.setLabelBackgroundColor(color);
                } catch (Exception e) {
                    // 颜色格式无效时保持默认背景色
                }
                lvTag.setText(title);
                lvTag.setVisibility(View.VISIBLE);
            }
        } else {
            ivImage.setVisibility(View.GONE);
            lvTag.setVisibility(View.GONE);
        }
        tvTitle.setText(row.getFtitle());
        tvName.setText(row.getFauthor());
        tvRead.setText(String.valueOf(row.getFviewcount()));
        String tag_string = row.getFtags();
        // Set to an empty string when there are no tags, so a recycled row drops its old text;
        // otherwise Html.fromHtml turns the markup into styled text.
        if (!TextUtils.isEmpty(tag_string)) {
            tvClassifications.setText(Html.fromHtml(tag_string));
        } else {
            tvClassifications.setText("");
        }
        tvTime.setText(row.getFreporttime());
        tvReply.setText(row.getFcommentcount());
    }
}
