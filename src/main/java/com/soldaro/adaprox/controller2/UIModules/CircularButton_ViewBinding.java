/*
 * Assigns a CircularButton's four view fields from the views with matching ids in a source view,
 * and nulls them on unbind. Each lookup fails if its id is absent or the view is not of the
 * expected class, so the button's layout must contain all four.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.CircularProgressView.CircularProgressView;
import com.soldaro.adaprox.controller2.R;

public class CircularButton_ViewBinding implements Unbinder {
  private CircularButton target;

  public CircularButton_ViewBinding(CircularButton target) {
    // With one argument, the button is also its own source view.
    this(target, target);
  }

  public CircularButton_ViewBinding(CircularButton target, View source) {
    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.circular_button_background, "field 'backgroundImageView'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.circular_button_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.circular_button_text, "field 'text'", TextView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_button_progress_bar, "field 'circularProgressView'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    CircularButton target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.icon = null;
    target.text = null;
    target.circularProgressView = null;
  }
}
