/*
 * Finds the four views of one notification row beneath the row's root view and stores them in the
 * view holder's fields; unbind sets those fields back to null. ButterKnife.bind(this, itemView) in
 * the holder's constructor locates this class by name, so each row gets its own binding object.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(
      NotificationAdapter.NotificationViewHolder target, View source) {
    // The source is the inflated row view, so ids resolve within that row only and not across the
    // list.
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.notification_item_card, "field 'card'", CardView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.notification_item_message, "field 'message'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.notification_item_title, "field 'title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.notification_item_constraintlayout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind twice throws instead
    // of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.message = null;
    target.title = null;
    target.layout = null;
  }
}
