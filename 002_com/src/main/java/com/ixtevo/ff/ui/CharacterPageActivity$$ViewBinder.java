/*
 * Connects the activity's @Bind fields and @OnClick methods to views in its inflated layout. bind
 * first lets the base binder handle inherited fields, then looks up each id in source through
 * finder and casts the view to the field's type. findRequiredView fails with the given description
 * when an id is absent, so every listed id must exist in the layout. unbind reverses this by
 * clearing each field. The assignments here must stay in step with the annotations in
 * CharacterPageActivity.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by CharacterPageActivity so the binder can write that class's package-private
 * fields directly.
 */
public class CharacterPageActivity$$ViewBinder<T extends CharacterPageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Fields typed as plain View need no cast; typed fields go through castView, which checks
        // the found view against the field's type.
        view = (View) finder.findRequiredView(source, R.id.layout_profile, "field 'layoutProfile'");
        target.layoutProfile = view;
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvname'");
        target.tvname = finder.castView(view, R.id.tv_name, "field 'tvname'");
        view = (View) finder.findRequiredView(source, R.id.tv_character_title, "field 'tvCharacterTitle'");
        target.tvCharacterTitle = finder.castView(view, R.id.tv_character_title, "field 'tvCharacterTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_game_avatar, "field 'ivGameAvatar'");
        target.ivGameAvatar = finder.castView(view, R.id.iv_game_avatar, "field 'ivGameAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_game_nickname, "field 'tvGameNickname'");
        target.tvGameNickname = finder.castView(view, R.id.tv_game_nickname, "field 'tvGameNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_game_level_server, "field 'tvGameLevelServer'");
        target.tvGameLevelServer = finder.castView(view, R.id.tv_game_level_server, "field 'tvGameLevelServer'");
        view = (View) finder.findRequiredView(source, R.id.iv_tier, "field 'ivTier'");
        target.ivTier = finder.castView(view, R.id.iv_tier, "field 'ivTier'");
        view = (View) finder.findRequiredView(source, R.id.tv_tier, "field 'tvTier'");
        target.tvTier = finder.castView(view, R.id.tv_tier, "field 'tvTier'");
        view = (View) finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
        target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
        view = (View) finder.findRequiredView(source, R.id.tv_win, "field 'tvWin'");
        target.tvWin = finder.castView(view, R.id.tv_win, "field 'tvWin'");
        view = (View) finder.findRequiredView(source, R.id.tv_kda, "field 'tvKda'");
        target.tvKda = finder.castView(view, R.id.tv_kda, "field 'tvKda'");
        view = (View) finder.findRequiredView(source, R.id.tv_kda2, "field 'tvKda2'");
        target.tvKda2 = finder.castView(view, R.id.tv_kda2, "field 'tvKda2'");
        view = (View) finder.findRequiredView(source, R.id.layout_heros, "field 'layoutHeros'");
        target.layoutHeros = view;
        view = (View) finder.findRequiredView(source, R.id.hero1, "field 'hero1'");
        target.hero1 = finder.castView(view, R.id.hero1, "field 'hero1'");
        view = (View) finder.findRequiredView(source, R.id.hero2, "field 'hero2'");
        target.hero2 = finder.castView(view, R.id.hero2, "field 'hero2'");
        view = (View) finder.findRequiredView(source, R.id.hero3, "field 'hero3'");
        target.hero3 = finder.castView(view, R.id.hero3, "field 'hero3'");
        view = (View) finder.findRequiredView(source, R.id.layout_position, "field 'layoutPosition'");
        target.layoutPosition = view;
        view = (View) finder.findRequiredView(source, R.id.rv_best_position, "field 'rvPosition'");
        target.rvPosition = finder.castView(view, R.id.rv_best_position, "field 'rvPosition'");
        view = (View) finder.findRequiredView(source, R.id.layout_records, "field 'layoutRecords'");
        target.layoutRecords = view;
        view = (View) finder.findRequiredView(source, R.id.rv_records, "field 'records'");
        target.records = finder.castView(view, R.id.rv_records, "field 'records'");
        view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        // tv_trophy backs both a field and a click method, so one lookup serves both and its
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.tv_trophy, "field 'tvtrophy' and method 'onTrophyClick'");
        target.tvtrophy = finder.castView(view, R.id.tv_trophy, "field 'tvtrophy'");
        // DebouncingOnClickListener helps keep a quick double tap from calling onTrophyClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTrophyClick(p0);
            }
        });
        // layout_record_title has no field; it is looked up only to attach the click that calls
        // onRecordListClick.
        view = (View) finder.findRequiredView(source, R.id.layout_record_title, "method 'onRecordListClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRecordListClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind set, after the base binder clears its own; the click listeners
     * stay on their views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.layoutProfile = null;
        target.ivAvatar = null;
        target.tvname = null;
        target.tvCharacterTitle = null;
        target.ivGameAvatar = null;
        target.tvGameNickname = null;
        target.tvGameLevelServer = null;
        target.ivTier = null;
        target.tvTier = null;
        target.tvTimes = null;
        target.tvWin = null;
        target.tvKda = null;
        target.tvKda2 = null;
        target.layoutHeros = null;
        target.hero1 = null;
        target.hero2 = null;
        target.hero3 = null;
        target.layoutPosition = null;
        target.rvPosition = null;
        target.layoutRecords = null;
        target.records = null;
        target.tvTip = null;
        target.tvtrophy = null;
    }
}
