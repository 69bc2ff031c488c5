/*
 * Attaches ForumFragment's four click handlers to the video, assist, information and communication
 * layouts, and detaches them in unbind. Each view is kept in a field only so that unbind can clear
 * its listener.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ForumFragment_ViewBinding extends MainFragment_ViewBinding {
  private ForumFragment target;

  private View videoView;

  private View assistView;

  private View informationView;

  private View communicationView;

  public ForumFragment_ViewBinding(final ForumFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The local view variable is reused for each lookup; unbind relies on the stored fields, not
    // on the local variable.
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onVideoClick'");
    videoView = view;
    // The debouncing listener ignores a quick second tap, so one tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_assist, "method 'onAssistClick'");
    assistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssistClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_information, "method 'onInformationClick'");
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInformationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_communication, "method 'onCommunicationClick'");
    communicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommunicationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears the target field directly; as in the other bindings, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    videoView.setOnClickListener(null);
    videoView = null;
    assistView.setOnClickListener(null);
    assistView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    communicationView.setOnClickListener(null);
    communicationView = null;

    // The parent's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
