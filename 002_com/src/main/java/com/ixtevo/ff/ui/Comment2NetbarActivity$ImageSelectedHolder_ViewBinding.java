/*
 * Connects one ImageSelectedHolder to its item view: it fills the image field from R.id.image and
 * sends clicks on R.id.btn_del to onDelClick through a DebouncingOnClickListener. unbind undoes
 * both and may run only once; a second call throws IllegalStateException.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

import uk.co.senab.photoview.PhotoView;

public class Comment2NetbarActivity$ImageSelectedHolder_ViewBinding
  implements Unbinder
{
  private Comment2NetbarActivity.ImageSelectedHolder target;
  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewBtnDel;
  
  public Comment2NetbarActivity$ImageSelectedHolder_ViewBinding(final Comment2NetbarActivity.ImageSelectedHolder target, View source)
  {
    this.target = target;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    View view = Utils.findRequiredView(source, R.id.btn_del, "method 'onDelClick'");
    this.viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onDelClick();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    Comment2NetbarActivity.ImageSelectedHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.image = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
  }
}
