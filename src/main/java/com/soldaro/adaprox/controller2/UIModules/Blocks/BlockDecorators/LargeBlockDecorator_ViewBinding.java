/*
 * Connects LargeBlockDecorator's bound fields to the container, icon and gray layer found in its
 * inflated layout.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks.BlockDecorators;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LargeBlockDecorator_ViewBinding implements Unbinder {
  private LargeBlockDecorator target;

  @UiThread
  public LargeBlockDecorator_ViewBinding(LargeBlockDecorator target) {
    // The target view is also the root to search, since the layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public LargeBlockDecorator_ViewBinding(LargeBlockDecorator target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has another type, so a mismatched
    // layout fails at bind time.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.block_selection_decorator_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.selectableIconView = Utils.findRequiredViewAsType(source, R.id.block_selection_decorator_selectable_view, "field 'selectableIconView'", CircleImageView.class);
    target.grayLayer = Utils.findRequiredView(source, R.id.block_selection_decorator_gray_layer, "field 'grayLayer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeBlockDecorator target = this.target;
    // unbind can run once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.selectableIconView = null;
    target.grayLayer = null;
  }
}
