/*
 * Assigns the settings screen's three view fields from its layout and clears them again. The
 * one-argument constructor searches the activity's whole window, and unbind works only once.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

public class V3MainActivitySetupActivity_ViewBinding implements Unbinder {
  private V3MainActivitySetupActivity target;

  @UiThread
  public V3MainActivitySetupActivity_ViewBinding(V3MainActivitySetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V3MainActivitySetupActivity_ViewBinding(V3MainActivitySetupActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing or the view is of
    // another class.
    target.header = Utils.findRequiredViewAsType(source, R.id.main_setup_header, "field 'header'", HeaderBlock.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.main_setup_bottom_button, "field 'bottomButton'", MyLargeButton.class);
    target.aboutBlock = Utils.findRequiredViewAsType(source, R.id.main_setup_about_block, "field 'aboutBlock'", LabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3MainActivitySetupActivity target = this.target;
    // Because target is cleared before the fields, a second unbind finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.bottomButton = null;
    target.aboutBlock = null;
  }
}
