/*
 * Fills all fourteen view fields of a DeviceBottomNavigationBar from views with matching ids in a
 * source view, and nulls the same fourteen on unbind. The divider and the four invisible buttons
 * are taken as plain Views via findRequiredView. The icons, labels and layout are type-checked
 * with findRequiredViewAsType. A missing id or mismatched class stops binding with an exception
 * that names the field.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class DeviceBottomNavigationBar_ViewBinding implements Unbinder {
  private DeviceBottomNavigationBar target;

  public DeviceBottomNavigationBar_ViewBinding(DeviceBottomNavigationBar target) {
    // The one-argument form treats the bar as its own source view.
    this(target, target);
  }

  public DeviceBottomNavigationBar_ViewBinding(DeviceBottomNavigationBar target, View source) {
    this.target = target;

    // Lookups run in declaration order. If one fails, fields assigned before it stay set, because
    // nothing is rolled back.
    target.divider = Utils.findRequiredView(source, R.id.device_bottom_navigation_bar_divider, "field 'divider'");
    target.controlIcon = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_control_icon, "field 'controlIcon'", ImageView.class);
    target.schedulerIcon = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_scheduler_icon, "field 'schedulerIcon'", ImageView.class);
    target.timerIcon = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_timer_icon, "field 'timerIcon'", ImageView.class);
    target.settingIcon = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_setting_icon, "field 'settingIcon'", ImageView.class);
    target.controlText = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_control_text, "field 'controlText'", TextView.class);
    target.schedulerText = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_scheduler_text, "field 'schedulerText'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_timer_text, "field 'timerText'", TextView.class);
    target.settingText = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_setting_text, "field 'settingText'", TextView.class);
    // layout must be a ConstraintLayout, and the bar's constructor later casts its background to
    // ColorDrawable.
    target.layout = Utils.findRequiredViewAsType(source, R.id.device_bottom_navigation_bar_layout, "field 'layout'", ConstraintLayout.class);
    // The four invisible buttons need no cast because the bar stores them as View.
    target.controlInvisibleButton = Utils.findRequiredView(source, R.id.device_bottom_navigation_bar_control_invisible_button, "field 'controlInvisibleButton'");
    target.schedulerInvisibleButton = Utils.findRequiredView(source, R.id.device_bottom_navigation_bar_scheduler_invisible_button, "field 'schedulerInvisibleButton'");
    target.timerInvisibleButton = Utils.findRequiredView(source, R.id.device_bottom_navigation_bar_timer_invisible_button, "field 'timerInvisibleButton'");
    target.settingInvisibleButton = Utils.findRequiredView(source, R.id.device_bottom_navigation_bar_setting_invisible_button, "field 'settingInvisibleButton'");
  }

  @Override
  public void unbind() {
    DeviceBottomNavigationBar target = this.target;
    // The null check makes unbind single-use: the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the bar's references to its child views. After this, a getter
    // returns null and select throws NullPointerException.
    target.divider = null;
    target.controlIcon = null;
    target.schedulerIcon = null;
    target.timerIcon = null;
    target.settingIcon = null;
    target.controlText = null;
    target.schedulerText = null;
    target.timerText = null;
    target.settingText = null;
    target.layout = null;
    target.controlInvisibleButton = null;
    target.schedulerInvisibleButton = null;
    target.timerInvisibleButton = null;
    target.settingInvisibleButton = null;
  }
}
