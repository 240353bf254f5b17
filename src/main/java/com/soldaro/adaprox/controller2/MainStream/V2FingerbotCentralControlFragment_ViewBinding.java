/*
 * Connects the fragment's annotated view fields to views in an inflated layout and disconnects
 * them later. The constructor looks up each id in the source view, checks the view's type and
 * assigns it to the matching field of the target. unbind sets those same fields back to null and
 * drops the target, so bindings can be cleared only once. The list of fields must stay in step
 * with the @BindView fields of V2FingerbotCentralControlFragment.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ColorPickerSeekBarBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.SeekbarBlock;

public class V2FingerbotCentralControlFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind; whether it is null shows whether bindings are active.
     */
    private V2FingerbotCentralControlFragment target;

    public V2FingerbotCentralControlFragment_ViewBinding(V2FingerbotCentralControlFragment target, View source){
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted field name appears in that error message.
        target.declineBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_detail_central_control_fragment_decline_block, "field 'declineBlock'", SeekbarBlock.class);
        target.riseBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_detail_central_control_fragment_rise_block, "field 'riseBlock'", SeekbarBlock.class);
        target.sustainBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_detail_central_control_fragment_sustain_block, "field 'sustainBlock'", SeekbarBlock.class);
        target.modeBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_detail_central_control_fragment_mode_block, "field 'modeBlock'", LabelLabelClickableBlock.class);
        target.reverseBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_detail_central_control_fragment_reverse_block, "field 'reverseBlock'", LabelSwitchBlock.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.fingerbot_detail_central_control_fragment_constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
        target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.fingerbot_detail_central_control_fragment_colorpicker_block, "field 'colorSeekBar'", ColorPickerSeekBarBlock.class);
    }

    @Override
    public void unbind() {
        V2FingerbotCentralControlFragment target = this.target;
        // A second call throws IllegalStateException, so unbind may run once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the fragment from holding these views after the
        // bindings are cleared.
        target.declineBlock = null;
        target.riseBlock = null;
        target.sustainBlock = null;
        target.modeBlock = null;
        target.reverseBlock = null;
        target.constraintLayout = null;
        target.colorSeekBar = null;
    }
}
