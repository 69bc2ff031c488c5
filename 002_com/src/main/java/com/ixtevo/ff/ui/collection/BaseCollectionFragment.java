/*
 * Shared base for the collection tabs: it supplies no subtitle and no header adapter, passes
 * itself to EventBus.getDefault() in onViewCreated and again in onDestroyView, and turns markForRefresh
 * calls into one swipe_container.refresh() call on the next onResume.
 */
package com.ixtevo.ff.ui.collection;

import android.os.Bundle;
import android.view.View;

import com.ixtevo.ff.ui.fragment.SwipePageFragment;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.reflect.TypeToken;

public abstract class BaseCollectionFragment extends SwipePageFragment {

  // Set by a collection event; the list reloads on the next resume.
  private boolean refreshPending = false;

  protected void markForRefresh() {
    refreshPending = true;
  }

  @Override
  public String getSubtitle() {
    return null;
  }

  @Override
  public TypeToken getHeaderAdapter() {
    return null;
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (refreshPending) {
      swipe_container.refresh();
      // Cleared after use so a later resume with no new event makes no further call.
      refreshPending = false;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventBus.getDefault().register(this);
  }
}
