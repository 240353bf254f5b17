/*
 * Binds the circle, tick and layout views of one icon item to a SceneIconAdapter.ViewHolder and
 * releases them in unbind. The ids are the color item's ids because SceneIconAdapter inflates the
 * same item layout as the color adapter.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class SceneIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneIconAdapter.ViewHolder target;

  public SceneIconAdapter$ViewHolder_ViewBinding(SceneIconAdapter.ViewHolder target, View source) {
    this.target = target;

    target.backgroundCirdle = Utils.findRequiredViewAsType(source, R.id.scene_color_item_background_circle, "field 'backgroundCirdle'", ImageView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.scene_color_item_tick, "field 'tick'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.scene_color_item_circle_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SceneIconAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundCirdle = null;
    target.tick = null;
    target.constraintLayout = null;
  }
}
