/*
 * Connects AddSceneDelayFragment's annotated fields to the views in its inflated layout and clears
 * them again. The constructor looks up the header and the three wheel pickers by id, and each must
 * exist with the stated type. unbind nulls them so the fragment holds no views afterwards.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.weigan.loopview.LoopView;

public class AddSceneDelayFragment_ViewBinding implements Unbinder {
  private AddSceneDelayFragment target;

  @UiThread
  public AddSceneDelayFragment_ViewBinding(AddSceneDelayFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing or has another
    // type.
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_delay_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.add_scene_delay_fragment_hour_wheelview, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.add_scene_delay_fragment_minute_wheelview, "field 'minuteLoopView'", LoopView.class);
    target.secondLoopView = Utils.findRequiredViewAsType(source, R.id.add_scene_delay_fragment_second_wheelview, "field 'secondLoopView'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSceneDelayFragment target = this.target;
    // A second unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBlock = null;
    target.hourLoopView = null;
    target.minuteLoopView = null;
    target.secondLoopView = null;
  }
}
