/*
 * Binds the five view fields of a SceneAdapter.ViewHolder to the views in an inflated scene card,
 * and clears them again: the constructor fills the fields and unbind nulls them, so after unbind
 * the holder must not touch its views.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class SceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneAdapter.ViewHolder target;

  public SceneAdapter$ViewHolder_ViewBinding(SceneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the card's view tree by id and casts the result; ButterKnife throws if
    // a view is missing or of another type, and the message names the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.scene_card_icon, "field 'icon'", MyDeviceIconView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.scene_card_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.scene_card_status, "field 'status'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.scene_card_card, "field 'card'", MyCardView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.scene_card_layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SceneAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.status = null;
    target.card = null;
    target.layout = null;
  }
}
