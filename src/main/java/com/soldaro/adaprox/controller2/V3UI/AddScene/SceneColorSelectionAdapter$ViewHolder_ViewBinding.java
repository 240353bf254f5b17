/*
 * Attaches the three child views of one color item to a SceneColorSelectionAdapter.ViewHolder and
 * detaches them again. The constructor finds each view in source by id and stores it in the
 * matching holder field. unbind clears those fields and the stored target, so a binding can be
 * undone only once.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class SceneColorSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneColorSelectionAdapter.ViewHolder target;

  public SceneColorSelectionAdapter$ViewHolder_ViewBinding(SceneColorSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from source
    // or the view is not of the given class.
    target.backgroundCirdle = Utils.findRequiredViewAsType(source, R.id.scene_color_item_background_circle, "field 'backgroundCirdle'", ImageView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.scene_color_item_tick, "field 'tick'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.scene_color_item_circle_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SceneColorSelectionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundCirdle = null;
    target.tick = null;
    target.constraintLayout = null;
  }
}
