/*
 * Shows one player's row of a match record in a list. It is a RecyclerView holder that binds its
 * views once, in the constructor, and refills them for each GamerRecord in bindRecord. It takes
 * shared state from its owning RecordSideLayout: winColor is read once, when the holder is
 * created, while currentQquin and the resources are read on every bind. bindRecord loads the
 * champion, item and spell images through LolHelper, derives the KDA text and builds a line of tag
 * icons. It also highlights and expands the row of the current player. A click on the whole row
 * goes to a GamerClickListener that is given this holder and its parent.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;

import java.util.List;

class GamerHolder extends RecyclerView.ViewHolder {

    /**
     * The record most recently passed to bindRecord. It is null until the first bind.
     */
    BattleDetailBeans.GamerRecord record;
    /**
     * The owning layout. It supplies winColor, currentQquin and the resources used to decode tag
     * icons.
     */
    final RecordSideLayout parentLayout;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.tv_tags)
    TextView tvTage;
    @BindView(R.id.tv_kda)
    TextView tvKda;
    @BindView(R.id.tv_kda2)
    TextView tvKda2;

    @BindView(R.id.iv_item0)
    ImageView ivItem0;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.iv_item4)
    ImageView ivItem4;
    @BindView(R.id.iv_item5)
    ImageView ivItem5;
    @BindView(R.id.iv_item6)
    ImageView ivItem6;

    @BindView(R.id.tv_damage_done)
    TextView tvDamageDone;
    @BindView(R.id.tv_damage_taken)
    TextView TvDamageTaken;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_last_hit)
    TextView tvLastHit;

    @BindView(R.id.iv_summon_spell1)
    ImageView ivSummonSpell1;
    @BindView(R.id.iv_summon_spell2)
    ImageView ivSummonSpell2;
    @BindView(R.id.tv_ward_placed)
    TextView tvWardPlaced;
    @BindView(R.id.tv_ward_killed)
    TextView tvWardKilled;
    @BindView(R.id.layout_arrow)
    View layoutArrow;
    @BindView(R.id.layout_detail)
    View layoutDetail;
    @BindView(R.id.divider)
    View divider;

    public GamerHolder(RecordSideLayout parent, View itemView) {
        super(itemView);
        parentLayout = parent;
        // Binding must come before the setTextColor calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new GamerClickListener(this, parent));
        // winColor is copied only here. A later updateRecord that changes it does not recolor
        // holders that already exist.
        tvName.setTextColor(parent.winColor);
        tvKda2.setTextColor(parent.winColor);
    }

    /**
     * Every view is set on each call, whether or not the record has data for it. A reused holder
     * would otherwise keep values from the record it showed before.
     */
    public void bindRecord(BattleDetailBeans.GamerRecord gamer) {
        record = gamer;
        final Context context = ivAvatar.getContext();
        LolHelper.loadChampionAvatar(context, gamer.getChampionId(), ivAvatar);
        tvName.setText(gamer.getName());
        // The drawable goes on the right side of the name when the flag equals 1. Passing 0 clears
        // any icon left from an earlier record.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, gamer.getFlag() == 1 ? R.drawable.mvp : 0, 0);
        tvStatistics.setText(context.getString(R.string.game_record_detail_player_statistics, gamer.getJoinPercent(), gamer.getOutPercent()));

        // With zero deaths the division would give Infinity or NaN, so the text shows "-" instead.
        if (gamer.getNumDeaths() != 0) {
            // Example: 4 kills, 2 assists and 3 deaths give (4 + 2) / 3 * 3 = 6.0, which is then
            // passed to the format string.
            double kda = ((double) gamer.getChampionsKilled() + gamer.getAssists()) / (double) gamer.getNumDeaths() * 3;
            tvKda.setText(context.getString(R.string.game_record_detail_player_kda, kda));
        } else {
            tvKda.setText("-");
        }
        tvKda2.setText(String.format("%d/%d/%d", gamer.getChampionsKilled(), gamer.getNumDeaths(), gamer.getAssists()));

        List<BattleDetailBeans.Tag> taList = gamer.getBattleTagList();
        // A null or empty list blanks the text, so a reused holder shows no old icons.
        if (taList != null && taList.size() != 0) {

            // of the tags 5, 6 and 7 only the highest one is kept
            BattleDetailBeans.Tag kingTag = null;
            BattleDetailBeans.Tag lordTag = null;
            // maxRate stays 0 if none of the ids 5, 6 or 7 is present, and then neither removal
            // below happens.
            int maxRate = 0;
            for (int i = 0; i < taList.size(); i++) {
                BattleDetailBeans.Tag tag = taList.get(i);
                if (tag.getTagId() == 5) {
                    kingTag = tag;
                } else if (tag.getTagId() == 6) {
                    lordTag = tag;
                }
                if (tag.getTagId() == 5 || tag.getTagId() == 6 || tag.getTagId() == 7) {
                    maxRate = Math.max(maxRate, tag.getTagId());
                }
            }
            // Example: tags {5, 6, 3} give maxRate 6, so tag 5 is removed and tags 6 and 3 remain.
            // Tags {5, 7} leave only 7.
            if (maxRate >= 6 && kingTag != null) {
                taList.remove(kingTag);
            }
            if (maxRate >= 7 && lordTag != null) {
                taList.remove(lordTag);
            }
            // three blanks per tag, the first of each is replaced by the tag icon
            String blankStr = String.format("%1$100s", " ");
            // The padded string is 100 blanks, so the substring fits at most 33 tags. Two tags
            // give six blanks.
            blankStr = blankStr.substring(0, taList.size() * 3);
            SpannableStringBuilder builder = new SpannableStringBuilder(blankStr);
            for (int i = 0; i < taList.size(); i++) {
                BattleDetailBeans.Tag tag = taList.get(i);
                int resId = LolHelper.honorResid(tag.getTagId());
                // When honorResid returns 0 for a tag, its three blanks stay plain spaces and keep
                // their place in the line.
                if (resId != 0) {

                    // A new bitmap is decoded from the resources for every tag on every bind.
                    Bitmap bitmap = BitmapFactory.decodeResource(parentLayout.getResources(), resId);

                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    // The span covers exactly one character. For i = 1 it covers index 3 up to 4.
                    builder.setSpan(imageSpan, i * 3, i * 3 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            tvTage.setText(builder);
        } else {
            tvTage.setText("");
        }

        LolHelper.loadEquipmentAvatar(context, gamer.getItem0(), ivItem0);
        LolHelper.loadEquipmentAvatar(context, gamer.getItem1(), ivItem1);
        LolHelper.loadEquipmentAvatar(context, gamer.getItem2(), ivItem2);
        LolHelper.loadEquipmentAvatar(context, gamer.getItem3(), ivItem3);
        LolHelper.loadEquipmentAvatar(context, gamer.getItem4(), ivItem4);
        LolHelper.loadEquipmentAvatar(context, gamer.getItem5(), ivItem5);
        LolHelper.loadEquipmentAvatar(context, gamer.getItem6(), ivItem6);

        // A null or empty currentQquin makes every row count as not the current player.
        boolean isme = !TextUtils.isEmpty(parentLayout.currentQquin) && parentLayout.currentQquin.equals(gamer.getQquin());
        // Both branches set the background and both visibilities, so a recycled holder loses or
        // gains the highlight to match its new record.
        if (isme) {
            itemView.setBackgroundResource(R.color.record_item_me);
            layoutDetail.setVisibility(View.VISIBLE);
            layoutArrow.setVisibility(View.VISIBLE);
        } else {
            itemView.setBackgroundResource(android.R.color.white);
            layoutDetail.setVisibility(View.GONE);
            layoutArrow.setVisibility(View.GONE);
        }


        // The four totals are shown as plain numbers, with no grouping or units.
        tvDamageDone.setText(String.valueOf(gamer.getTotalDamageDealtToChampions()));
        TvDamageTaken.setText(String.valueOf(gamer.getTotalDamageTaken()));
        tvGold.setText(String.valueOf(gamer.getGoldEarned()));
        tvLastHit.setText(String.valueOf(gamer.getMinionsKilled()));

        LolHelper.loadSummonAvatar(context, gamer.getSummonSpell1Id(), ivSummonSpell1);
        LolHelper.loadSummonAvatar(context, gamer.getSummonSpell2Id(), ivSummonSpell2);

        // The cast requires that this view's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvWardPlaced.getLayoutParams();
        // Adding 1 keeps the weight above zero when no wards were placed: 0 wards give weight 1,
        // and 5 give 6.
        layoutParams.weight = gamer.getWardPlaced() + 1;
        tvWardPlaced.setLayoutParams(layoutParams);
        tvWardPlaced.setText(String.valueOf(gamer.getWardPlaced()));


        // The changed params are set back on the view so the new weight takes effect. The same is
        // done for placed wards above.
        layoutParams = (LinearLayout.LayoutParams) tvWardKilled.getLayoutParams();
        layoutParams.weight = gamer.getWardKilled() + 1;
        tvWardKilled.setLayoutParams(layoutParams);
        tvWardKilled.setText(String.valueOf(gamer.getWardKilled()));
    }

}
