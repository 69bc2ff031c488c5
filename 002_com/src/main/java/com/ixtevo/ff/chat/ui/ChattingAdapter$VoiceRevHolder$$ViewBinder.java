/*
 * Binds the received voice row's eight extra views after the parent chain has filled the nickname
 * and the shared header, avatar, footer and optional past-time fields. Every lookup here is
 * required, so a layout lacking any of the ids throws when the holder is built. unbind clears the
 * parent chain first and then these eight fields.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$VoiceRevHolder$$ViewBinder<T extends ChattingAdapter.VoiceRevHolder>
        extends ChattingAdapter$RevHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.left_play_icon, "field 'leftPlayIcon'");
        target.leftPlayIcon = finder.castView(view, R.id.left_play_icon, "field 'leftPlayIcon'");

        view = finder.findRequiredView(source, R.id.left_audio_time, "field 'leftAudioTime'");
        target.leftAudioTime = finder.castView(view, R.id.left_audio_time, "field 'leftAudioTime'");

        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");

        view = finder.findRequiredView(source, R.id.msg_content_audio_left, "field 'msgContentAudioLeft'");
        target.msgContentAudioLeft = finder.castView(view, R.id.msg_content_audio_left, "field 'msgContentAudioLeft'");

        view = finder.findRequiredView(source, R.id.left_content_time, "field 'leftContentTime'");
        target.leftContentTime = finder.castView(view, R.id.left_content_time, "field 'leftContentTime'");

        view = finder.findRequiredView(source, R.id.audio_is_played, "field 'audioIsPlayed'");
        target.audioIsPlayed = finder.castView(view, R.id.audio_is_played, "field 'audioIsPlayed'");

        // Same id as the shared footer lookup. Here it fills the layoutFooter field that
        // VoiceRevHolder declares itself, which hides the ChatHolder field set by super.bind, so
        // both fields end up pointing at the same view.
        view = finder.findRequiredView(source, R.id.layout_footer, "field 'layoutFooter'");
        target.layoutFooter = finder.castView(view, R.id.layout_footer, "field 'layoutFooter'");

        view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
        target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.leftPlayIcon = null;
        target.leftAudioTime = null;
        target.progressBar = null;
        target.msgContentAudioLeft = null;
        target.leftContentTime = null;
        target.audioIsPlayed = null;
        target.layoutFooter = null;
        target.layoutRoot = null;
    }
}
