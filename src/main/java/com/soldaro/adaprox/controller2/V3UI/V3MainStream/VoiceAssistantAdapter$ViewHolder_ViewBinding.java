/*
 * Attaches the image, name text, constraint layout and card fields of one
 * VoiceAssistantAdapter.ViewHolder to views in its card layout, and detaches them on unbind. Each
 * field is found by id inside the given item view and cast to its declared type. The card layout
 * must therefore contain all four ids with matching view classes, or construction throws.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;

public class VoiceAssistantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoiceAssistantAdapter.ViewHolder target;

  public VoiceAssistantAdapter$ViewHolder_ViewBinding(VoiceAssistantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vaImage = Utils.findRequiredViewAsType(source, R.id.voice_assistant_card_va_image, "field 'vaImage'", ImageView.class);
    target.vaName = Utils.findRequiredViewAsType(source, R.id.voice_assistant_card_va_name, "field 'vaName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.voice_assistant_card_constraint_layout, "field 'layout'", ConstraintLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.voice_assistant_card_cardview, "field 'card'", MyCardView.class);
  }

  @Override
  public void unbind() {
    VoiceAssistantAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vaImage = null;
    target.vaName = null;
    target.layout = null;
    target.card = null;
  }
}
