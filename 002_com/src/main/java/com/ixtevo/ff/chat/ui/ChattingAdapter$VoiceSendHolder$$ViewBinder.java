/*
 * Binds the sent voice row: super.bind fills the shared fields and the optional sending
 * indicators, then six required lookups fill the duration label, play icon, audio bubble, progress
 * bar, duration layout and root layout. unbind walks back up through super before nulling the six
 * added fields.
 */
package com.ixtevo.ff.chat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class ChattingAdapter$VoiceSendHolder$$ViewBinder<T extends ChattingAdapter.VoiceSendHolder>
        extends ChattingAdapter$SendHolder$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.right_audio_time, "field 'rightAudioTime'");
        target.rightAudioTime = finder.castView(view, R.id.right_audio_time, "field 'rightAudioTime'");

        view = finder.findRequiredView(source, R.id.right_play_icon, "field 'rightPlayIcon'");
        target.rightPlayIcon = finder.castView(view, R.id.right_play_icon, "field 'rightPlayIcon'");

        view = finder.findRequiredView(source, R.id.msg_content_audio_right, "field 'msgContentAudioRight'");
        target.msgContentAudioRight = finder.castView(view, R.id.msg_content_audio_right, "field 'msgContentAudioRight'");

        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");

        view = finder.findRequiredView(source, R.id.right_content_time, "field 'rightContentTime'");
        target.rightContentTime = finder.castView(view, R.id.right_content_time, "field 'rightContentTime'");

        // Required because VoiceSendHolder's constructor sets a click listener on layoutRoot right
        // after binding, so a missing root id fails here with a clear message.
        view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
        target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rightAudioTime = null;
        target.rightPlayIcon = null;
        target.msgContentAudioRight = null;
        target.progressBar = null;
        target.rightContentTime = null;
        target.layoutRoot = null;
    }
}
