/*
 * Assigns IconSelectionPopup's cross icon, confirm button, grid and avatar image from the popup's
 * inflated content, and clears them on unbind. Every lookup is required, so the layout must
 * contain all four ids with views of the declared types, or binding throws before the popup's
 * constructor can use them.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IconSelectionPopup_ViewBinding implements Unbinder {
  private IconSelectionPopup target;

  @UiThread
  public IconSelectionPopup_ViewBinding(IconSelectionPopup target, View source) {
    this.target = target;

    target.crossIcon = Utils.findRequiredViewAsType(source, R.id.popup_fingerbot_event_selection_cross_icon, "field 'crossIcon'", ImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.popup_icon_selection_confirm_button, "field 'confirmButton'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.popup_icon_selection_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainAvatar = Utils.findRequiredViewAsType(source, R.id.popup_icon_selection_selected_avatar_icon, "field 'mainAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconSelectionPopup target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws rather than
    // repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crossIcon = null;
    target.confirmButton = null;
    target.recyclerView = null;
    target.mainAvatar = null;
  }
}
