/*
 * Butter Knife binding for VoiceRevHolder. RevHolder_ViewBinding binds the inherited fields first,
 * then each of this holder's eight views is looked up by id and cast. unbind sets them to null and
 * then lets the parent clear its own.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class VoiceRevHolder_ViewBinding extends RevHolder_ViewBinding {
  private VoiceRevHolder target;

  public VoiceRevHolder_ViewBinding(VoiceRevHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is absent or has a different class, so a layout missing any
    // of these ids fails when the binding is created rather than on first use.
    target.leftPlayIcon = Utils.findRequiredViewAsType(source, R.id.left_play_icon, "field 'leftPlayIcon'", ImageView.class);
    target.leftAudioTime = Utils.findRequiredViewAsType(source, R.id.left_audio_time, "field 'leftAudioTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.msgContentAudioLeft = Utils.findRequiredViewAsType(source, R.id.msg_content_audio_left, "field 'msgContentAudioLeft'", LinearLayout.class);
    target.leftContentTime = Utils.findRequiredViewAsType(source, R.id.left_content_time, "field 'leftContentTime'", LinearLayout.class);
    target.audioIsPlayed = Utils.findRequiredViewAsType(source, R.id.audio_is_played, "field 'audioIsPlayed'", ImageView.class);
    target.layoutFooter = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'layoutFooter'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoiceRevHolder target = this.target;
    // Calling unbind twice throws; the target reference is dropped before the fields are cleared
    // so the guard sees it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftPlayIcon = null;
    target.leftAudioTime = null;
    target.progressBar = null;
    target.msgContentAudioLeft = null;
    target.leftContentTime = null;
    target.audioIsPlayed = null;
    target.layoutFooter = null;
    target.layoutRoot = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
