/*
 * Butter Knife binding for VoiceSendHolder. SendHolder_ViewBinding binds the inherited fields
 * first, then the six right-side views are looked up by id. unbind sets this class's fields to
 * null and then calls the parent.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class VoiceSendHolder_ViewBinding extends SendHolder_ViewBinding {
  private VoiceSendHolder target;

  public VoiceSendHolder_ViewBinding(VoiceSendHolder target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class throws here, when the binding is created.
    target.rightAudioTime = Utils.findRequiredViewAsType(source, R.id.right_audio_time, "field 'rightAudioTime'", TextView.class);
    target.rightPlayIcon = Utils.findRequiredViewAsType(source, R.id.right_play_icon, "field 'rightPlayIcon'", ImageView.class);
    target.msgContentAudioRight = Utils.findRequiredViewAsType(source, R.id.msg_content_audio_right, "field 'msgContentAudioRight'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rightContentTime = Utils.findRequiredViewAsType(source, R.id.right_content_time, "field 'rightContentTime'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoiceSendHolder target = this.target;
    // A second unbind is rejected, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightAudioTime = null;
    target.rightPlayIcon = null;
    target.msgContentAudioRight = null;
    target.progressBar = null;
    target.rightContentTime = null;
    target.layoutRoot = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
