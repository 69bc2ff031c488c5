/*
 * Connects MeFragment's layout views to its fields and click handlers, then releases those fields
 * again. bind first lets the MainFragment binder do its own binding. It then looks up each
 * required view under source by id, stores it in the matching MeFragment field, and gives
 * clickable views a listener that forwards the tapped View to a handler on the same target. unbind
 * runs after bind and nulls the same fields. Every lookup, cast and listener here refers to the
 * single target passed to bind.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevo.ff.R;

/**
 * The type parameter lets a subclass of MeFragment reuse this binder, because every field and
 * handler is reached through T.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> extends MainFragment$$ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an exception when the id is absent. The description names
        // both the field and the method, so the message says which binding needed the view.
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onDetailClick'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onDetailClick'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onDetailClick'");
        target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailClick(p0);
            }
        });
        // These views are only stored and get no listener. castView checks each one against its
        // field's declared type, for example TextView or ImageView.
        target.tvFight = finder.castView((View) finder.findRequiredView(source, R.id.tv_fight, "field 'tvFight'"), R.id.tv_fight, "field 'tvFight'");
        target.tvCompetition = finder.castView((View) finder.findRequiredView(source, R.id.tv_competition, "field 'tvCompetition'"), R.id.tv_competition, "field 'tvCompetition'");
        target.tvCollect = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
        target.tvInteral = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral, "field 'tvInteral'"), R.id.tv_integral, "field 'tvInteral'");
        target.ivCharacterAvatar = finder.castView((View) finder.findRequiredView(source, R.id.character_avatar, "field 'ivCharacterAvatar'"), R.id.character_avatar, "field 'ivCharacterAvatar'");
        target.tvCharacterName = finder.castView((View) finder.findRequiredView(source, R.id.tv_character_name, "field 'tvCharacterName'"), R.id.tv_character_name, "field 'tvCharacterName'");
        target.getTvCharacterLevelServer = finder.castView((View) finder.findRequiredView(source, R.id.tv_character_level_server, "field 'getTvCharacterLevelServer'"), R.id.tv_character_level_server, "field 'getTvCharacterLevelServer'");
        view = (View) finder.findRequiredView(source, R.id.layout_bound_tip, "field 'layoutBoundTip' and method 'onCharacterClick'");
        // The field is declared as plain View, so the found view is assigned directly with no
        // cast. It also gets the onCharacterClick listener, the same one as layoutCharacter below.
        target.layoutBoundTip = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCharacterClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_character, "field 'layoutCharacter' and method 'onCharacterClick'");
        target.layoutCharacter = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCharacterClick(p0);
            }
        });
        target.tvMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
        view = (View) finder.findRequiredView(source, R.id.layout_dynamic, "field 'layoutDynamic' and method 'onDynamicClick'");
        target.layoutDynamic = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDynamicClick(p0);
            }
        });
        target.tvDynamic = finder.castView((View) finder.findRequiredView(source, R.id.tv_dynamic_title, "field 'tvDynamic'"), R.id.tv_dynamic_title, "field 'tvDynamic'");
        target.container = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        target.scrollContainer = finder.castView((View) finder.findRequiredView(source, R.id.scroll_container, "field 'scrollContainer'"), R.id.scroll_container, "field 'scrollContainer'");
        // From here on, each view is needed only for its click handler. It is not kept in a field,
        // so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.layout_fight, "method 'onFightClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFightClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_competition, "method 'onCompetitionClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompetitionClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_collect, "method 'onCollectClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_integral, "method 'onIntegralClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntegralClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_message, "method 'onMessageClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ivAvatar = null;
        target.tvName = null;
        target.tvComplete = null;
        target.tvFight = null;
        target.tvCompetition = null;
        target.tvCollect = null;
        target.tvInteral = null;
        target.ivCharacterAvatar = null;
        target.tvCharacterName = null;
        target.getTvCharacterLevelServer = null;
        target.layoutBoundTip = null;
        target.layoutCharacter = null;
        target.tvMessage = null;
        target.layoutDynamic = null;
        target.tvDynamic = null;
        target.container = null;
        target.scrollContainer = null;
    }

}
