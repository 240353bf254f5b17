/*
 * Connects BlockSelectionDecorator's bound fields to the views in its inflated layout, and clears
 * them again on unbind.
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

public class BlockSelectionDecorator_ViewBinding implements Unbinder {
  private BlockSelectionDecorator target;

  @UiThread
  public BlockSelectionDecorator_ViewBinding(BlockSelectionDecorator target) {
    // The decorator is itself the root of its inflated layout, so it serves as both the target and
    // the view to search.
    this(target, target);
  }

  @UiThread
  public BlockSelectionDecorator_ViewBinding(BlockSelectionDecorator target, View source) {
    this.target = target;

    // Each lookup searches source by id; a required view that is absent or of the wrong type
    // throws instead of leaving the field null.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.block_selection_decorator_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.selectableIconView = Utils.findRequiredViewAsType(source, R.id.block_selection_decorator_selectable_view, "field 'selectableIconView'", CircleImageView.class);
    target.grayLayer = Utils.findRequiredView(source, R.id.block_selection_decorator_gray_layer, "field 'grayLayer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockSelectionDecorator target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.selectableIconView = null;
    target.grayLayer = null;
  }
}
