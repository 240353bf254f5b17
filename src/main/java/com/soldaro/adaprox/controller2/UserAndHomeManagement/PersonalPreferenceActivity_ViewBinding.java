/*
 * Connects PersonalPreferenceActivity to its layout. The constructor finds the header block and
 * the two preference rows by id, checks their types and stores them in the activity's fields.
 * unbind clears them again, and a second unbind throws IllegalStateException.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;

public class PersonalPreferenceActivity_ViewBinding implements Unbinder {
  private PersonalPreferenceActivity target;

  @UiThread
  public PersonalPreferenceActivity_ViewBinding(PersonalPreferenceActivity target) {
    // This searches the window's decor view, so the content view must be set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalPreferenceActivity_ViewBinding(PersonalPreferenceActivity target, View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.personal_preference_header_block, "field 'headerBlock'", HeaderBlock.class);
    target.line1Temperature = Utils.findRequiredViewAsType(source, R.id.personal_preference_line1_temperature_unit, "field 'line1Temperature'", LabelLabelClickableBlock.class);
    target.line2TimeZone = Utils.findRequiredViewAsType(source, R.id.personal_preference_line2_time_zone, "field 'line2TimeZone'", LabelLabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPreferenceActivity target = this.target;
    // Clearing target before the fields makes this binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBlock = null;
    target.line1Temperature = null;
    target.line2TimeZone = null;
  }
}
