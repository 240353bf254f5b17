/*
 * Connects an AutomationRowAdapter.ViewHolder to the views of its row. The constructor looks up
 * the name text, the seven image slots and the row container by id inside the given root view, and
 * stores each one in the holder's matching field. Calling unbind later sets those fields back to
 * null. The binding keeps its reference to the holder only until unbind runs.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class AutomationRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null so that a second call can
   * be detected.
   */
  private AutomationRowAdapter.ViewHolder target;

  public AutomationRowAdapter$ViewHolder_ViewBinding(AutomationRowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under source, or it fails with a message
    // naming the quoted field.
    target.automationName = Utils.findRequiredViewAsType(source, R.id.automation_row_automation_name, "field 'automationName'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.automation_row_image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.automation_row_image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.automation_row_image_3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.automation_row_image_4, "field 'image4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.automation_row_image_5, "field 'image5'", ImageView.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.automation_row_image_6, "field 'image6'", ImageView.class);
    target.image7 = Utils.findRequiredViewAsType(source, R.id.automation_row_image_7, "field 'image7'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.automation_row_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomationRowAdapter.ViewHolder target = this.target;
    // Unbinding works only once: the first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.automationName = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.image7 = null;
    target.constraintLayout = null;
  }
}
