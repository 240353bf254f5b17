/*
 * Binds the settings activity's single delete button by id, from the window's decor view or a
 * given root, and clears it on unbind. A missing or non-Button view makes binding throw, and a
 * second unbind throws IllegalStateException.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class V2GeneralDeviceSettingsActivity_ViewBinding implements Unbinder {
  private V2GeneralDeviceSettingsActivity target;

  public V2GeneralDeviceSettingsActivity_ViewBinding(V2GeneralDeviceSettingsActivity target) {
    // Delegates with the decor view, so the lookup covers the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public V2GeneralDeviceSettingsActivity_ViewBinding(V2GeneralDeviceSettingsActivity target,
      View source) {
    this.target = target;

    target.removeDeviceButton = Utils.findRequiredViewAsType(source, R.id.device_settings_delete_button, "field 'removeDeviceButton'", Button.class);
  }

  @Override
  public void unbind() {
    V2GeneralDeviceSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeDeviceButton = null;
  }
}
