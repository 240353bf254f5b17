/*
 * Wires the automation card's views into an AutomationAdapter.ViewHolder and clears them again.
 * The constructor looks up each of the ten views by id in the inflated card and stores it in the
 * holder's matching field. unbind nulls the same fields and drops the holder reference, so it can
 * succeed only once per binding.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;

public class AutomationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private AutomationAdapter.ViewHolder target;

  @UiThread
  public AutomationAdapter$ViewHolder_ViewBinding(AutomationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. A layout change therefore fails when the card is created, not later when a
    // field is first used.
    target.card = Utils.findRequiredViewAsType(source, R.id.automation_card_card, "field 'card'", MyCardView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.automation_card_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.automation_card_status, "field 'status'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.automation_card_image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.automation_card_image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.automation_card_image_3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.automation_card_image_4, "field 'image4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.automation_card_image_5, "field 'image5'", ImageView.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.automation_card_image_6, "field 'image6'", ImageView.class);
    target.image7 = Utils.findRequiredViewAsType(source, R.id.automation_card_image_7, "field 'image7'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomationAdapter.ViewHolder target = this.target;
    // A second unbind ends here, because the first one set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.name = null;
    target.status = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.image7 = null;
  }
}
