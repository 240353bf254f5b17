/*
 * Attaches the recycler view and the cancel and confirm text views of a SceneIconSelectionPopup to
 * views found in its layout by the color selection ids, and detaches them on unbind. Each lookup
 * must find a view of the stated class. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class SceneIconSelectionPopup_ViewBinding implements Unbinder {
  private SceneIconSelectionPopup target;

  public SceneIconSelectionPopup_ViewBinding(SceneIconSelectionPopup target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scene_color_selection_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.scene_color_selection_left_text, "field 'cancelText'", TextView.class);
    target.confirmText = Utils.findRequiredViewAsType(source, R.id.scene_color_selection_right_text, "field 'confirmText'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneIconSelectionPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancelText = null;
    target.confirmText = null;
  }
}
