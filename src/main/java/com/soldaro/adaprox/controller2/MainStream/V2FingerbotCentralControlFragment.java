/*
 * Shows a fingerbot's central-control screen built from seek bar, label, switch and color picker
 * blocks inside a ConstraintLayout. Creating the view binds the fields, slows the layout's
 * disappearing animation to 3000 ms and attaches a listener to the reverse switch. Turning reverse
 * on inserts a new color picker block between the sustain block and the reverse block by rewriting
 * constraints. Turning it off reattaches the reverse block under the sustain block and removes the
 * inserted block. The tempNewSeekbarBlock field is the only link between those two steps.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ColorPickerSeekBarBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.SeekbarBlock;
import com.suke.widget.SwitchButton;

public class V2FingerbotCentralControlFragment extends Fragment{

    private static final String TAG = "V2FingerbotCentralControlFragment";

    @BindView(R.id.fingerbot_detail_central_control_fragment_decline_block)
    SeekbarBlock declineBlock;
    @BindView(R.id.fingerbot_detail_central_control_fragment_rise_block)
    SeekbarBlock riseBlock;
    @BindView(R.id.fingerbot_detail_central_control_fragment_sustain_block)
    SeekbarBlock sustainBlock;
    @BindView(R.id.fingerbot_detail_central_control_fragment_mode_block)
    LabelLabelClickableBlock modeBlock;
    @BindView(R.id.fingerbot_detail_central_control_fragment_reverse_block)
    LabelSwitchBlock reverseBlock;
    @BindView(R.id.fingerbot_detail_central_control_fragment_constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.fingerbot_detail_central_control_fragment_colorpicker_block)
    ColorPickerSeekBarBlock colorSeekBar;

    /**
     * The block added while reverse is on, null otherwise; the off branch needs it to find the
     * view to remove.
     */
    private ColorPickerSeekBarBlock tempNewSeekbarBlock;
    private Context context;
    private LayoutInflater inflater;


    /**
     * Attaches the given bundle as the fragment's arguments, which onViewCreated reads back
     * through getArguments.
     */
    public static V2FingerbotCentralControlFragment newInstance(Bundle bundle) {
        V2FingerbotCentralControlFragment v2FingerbotCentralControlFragment = new V2FingerbotCentralControlFragment();
        v2FingerbotCentralControlFragment.setArguments(bundle);
        return v2FingerbotCentralControlFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.v2_fingerbot_center_control_fragment, container, false);
        // Binding must happen right after inflation, before constraintLayout and reverseBlock are
        // used below.
        ButterKnife.bind(this, v);
        this.inflater = inflater;
        this.context=inflater.getContext();
        // getLayoutTransition returns null when the layout declares no transition, so the layout
        // resource must declare one for the next call to work.
        LayoutTransition layoutTransition=constraintLayout.getLayoutTransition();

        // Only the disappearing animator changes, so views removed from the layout animate out
        // over three seconds while the other transitions keep their durations.
        layoutTransition.setAnimator(
                LayoutTransition.DISAPPEARING,
                layoutTransition.getAnimator(LayoutTransition.DISAPPEARING).setDuration(3000));

        constraintLayout.setLayoutTransition(layoutTransition);

        // Inserts a color picker block below the sustain block while reverse is checked
        this.reverseBlock.getSwitchButton().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Each check creates a fresh block with a generated id, because ConstraintSet
                    // addresses views only by id.
                    tempNewSeekbarBlock = new ColorPickerSeekBarBlock(inflater.getContext());
                    tempNewSeekbarBlock.setId(View.generateViewId());
                    constraintLayout.addView(tempNewSeekbarBlock);
                    ConstraintSet set = new ConstraintSet();
                    // Cloning after addView makes the set include the new view, so the connections
                    // below can apply to it.
                    set.clone(constraintLayout);
                    set.connect(tempNewSeekbarBlock.getId(),ConstraintSet.TOP,sustainBlock.getId(),ConstraintSet.BOTTOM,0);
                    set.connect(tempNewSeekbarBlock.getId(),ConstraintSet.LEFT,constraintLayout.getId(),ConstraintSet.LEFT,0);
                    // The reverse block's old top link must be cleared before it is relinked,
                    // giving the vertical order sustain, color picker, reverse.
                    set.clear(reverseBlock.getId(),ConstraintSet.TOP);
                    set.connect(reverseBlock.getId(),ConstraintSet.TOP,tempNewSeekbarBlock.getId(),ConstraintSet.BOTTOM,0);
                    set.applyTo(constraintLayout);
                }else{
                    // Unchecking when no block was inserted, for example before any check, leaves
                    // the layout untouched.
                    if(tempNewSeekbarBlock==null){
                        return;
                    }

                    ConstraintSet set = new ConstraintSet();
                    set.clone(constraintLayout);
                    set.clear(tempNewSeekbarBlock.getId(),ConstraintSet.TOP);
                    set.clear(tempNewSeekbarBlock.getId(),ConstraintSet.LEFT);
                    set.clear(reverseBlock.getId(),ConstraintSet.TOP);
                    // Restores the order before the insert: the reverse block directly below the
                    // sustain block.
                    set.connect(reverseBlock.getId(),ConstraintSet.TOP,sustainBlock.getId(),ConstraintSet.BOTTOM,0);
                    // Removing the view plays the three-second disappearing animation set on the
                    // layout transition.
                    constraintLayout.removeView(tempNewSeekbarBlock);
                    set.applyTo(constraintLayout);
                    // Clearing the field lets the next check insert a new block and makes a
                    // repeated uncheck return early.
                    tempNewSeekbarBlock = null;

                }
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
    }




}
