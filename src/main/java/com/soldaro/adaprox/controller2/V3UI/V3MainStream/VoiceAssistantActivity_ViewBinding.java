/*
 * Binds the recycler view and header block fields of a VoiceAssistantActivity to views found by
 * id, and nulls them in unbind. The one-argument form looks inside the window's decor view, so the
 * content view has to be set first. Any missing id or mismatched view type makes construction
 * throw.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class VoiceAssistantActivity_ViewBinding implements Unbinder {
  private VoiceAssistantActivity target;

  public VoiceAssistantActivity_ViewBinding(VoiceAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceAssistantActivity_ViewBinding(VoiceAssistantActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.voice_assistant_activity_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.voice_assistant_activity_header, "field 'headerBlock'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    VoiceAssistantActivity target = this.target;
    // Guards against clearing twice; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerBlock = null;
  }
}
