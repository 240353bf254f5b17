/*
 * Binds LoadingPopup's progress view from the inflated popup content and releases it on unbind;
 * the lookup throws if the layout has no view with that id or it is not a CircularProgressView.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.CircularProgressView.CircularProgressView;
import com.soldaro.adaprox.controller2.R;

public class LoadingPopup_ViewBinding implements Unbinder {
  private LoadingPopup target;

  @UiThread
  public LoadingPopup_ViewBinding(LoadingPopup target, View source) {
    this.target = target;

    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.loading_popup_circular_progress_view, "field 'circularProgressView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingPopup target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circularProgressView = null;
  }
}
