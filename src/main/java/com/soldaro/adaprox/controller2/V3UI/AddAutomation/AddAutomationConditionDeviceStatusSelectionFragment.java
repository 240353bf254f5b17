/*
 * Shows one device's operations that can serve as automation conditions as a stacked list of
 * selectable rows, then turns the ticked rows into scene conditions. onCreateView reads the device
 * id from the arguments and filters the device's operation template by the eligible dpids that the
 * hosting AddAutomationActivity keeps for that device. It then builds one BlockSelectionDecorator
 * row per qualifying operation inside operationContainer. The header's confirm handler walks the
 * rows together with the parallel shownOperations list and builds one SceneCondition and one
 * ADTargetOperation for each ticked row. It appends them to the activity as a new ADConditions
 * entry and opens the summary screen, while the back view returns to device selection.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.BlockDecorators.BlockSelectionDecorator;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ConditionSeekBarBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.SeekbarBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;

import java.util.ArrayList;
import java.util.List;

public class AddAutomationConditionDeviceStatusSelectionFragment extends Fragment {
    @BindView(R.id.scheduler_operation_header)
    HeaderBlock header;
    @BindView(R.id.scheduler_operation_container)
    ConstraintLayout operationContainer;
    /**
     * Rows in display order, read by index in the confirm handler. The list is cleared at the
     * start of onCreateView so that a recreated view does not keep rows from an earlier one.
     */
    private ArrayList<BlockSelectionDecorator> decorators = new ArrayList<>();
    private final static String TAG = "AddAutomationConditionDeviceStatusSelectionFragment";
    private ADDevice device;
    private Context context;
    /**
     * Hosting activity. It holds the eligible-dpid map, the shared ADConditions list that confirm
     * appends to, and the device beans used to build each condition.
     */
    AddAutomationActivity addAutomationActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.scheduler_operation_fragment, container, false);
        ButterKnife.bind(this, rootView);
        decorators.clear();
        // The cast requires this fragment to be hosted by AddAutomationActivity; any other host
        // throws ClassCastException.
        addAutomationActivity = (AddAutomationActivity) getActivity();

        context = inflater.getContext();
        Bundle args = getArguments();
        String devId = args.getString("ARG_DEVICE_ID");
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(devId);

        header.getTextView3().setText(getString(R.string.add_condition));
        List<String> validDpids = addAutomationActivity.deviceIdToEligibleDpidForConditionMap.get(devId);
        View previousBlock = null;
        List<ADTargetOperation> targetOperationList = device.getTargetOerationsTemplate();
        // Operations are gathered first and removed afterwards, because removing from the list
        // while iterating it with for-each would throw ConcurrentModificationException.
        List<ADTargetOperation> targetOperationToRemove = new ArrayList<>();
        for(ADTargetOperation targetOperation: targetOperationList)
            if(!validDpids.contains(targetOperation.getDatapoint().getDpId()))
                targetOperationToRemove.add(targetOperation);
        // The confirm handler reads command names from shownOperations at the same index
        // as in decorators.
        targetOperationList.removeAll(targetOperationToRemove);
        List<ADTargetOperation> shownOperations = new ArrayList<>();
        for (ADTargetOperation targetOperation : targetOperationList) {
            ADDatapoint datapoint = targetOperation.getDatapoint();
            String dpid = datapoint.getDpId();
            ADDatapointUIType uiType = datapoint.getUiType();

            Log.i(TAG, "dpid: " + datapoint.getDpId() + " uiposition: " + datapoint.getUiPosition() + " uiType: " + uiType);
            // Only datapoints placed in the control container or drawn as card switches get a row.
            // Every other operation is passed over, with no decorator and no shownOperations
            // entry.
            if(datapoint.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER)|| uiType.equals(ADDatapointUIType.CARD_SWITCH)) {
                GeneralBlock block = V3ADFactory.createBlock(context, operationContainer, device, datapoint, false, false, true);
                // An operation with a command name is shown as a label row in place of the factory
                // block. The factory's result is dropped, the switch is hidden and the label
                // carries the command name.
                if(targetOperation.getCommandName() != null) {
                    block = new LabelSwitchBlock(context);
                    ((LabelSwitchBlock) block).setDevice(device);
                    ((LabelSwitchBlock) block).setDatapoint(datapoint);
                    ((LabelSwitchBlock)block).getSwitchButton().setVisibility(View.INVISIBLE);
                    ((LabelSwitchBlock)block).getLeftLabel().setText(targetOperation.getCommandName());
                }
                // This check runs after the replacement above, so only a null factory block for an
                // operation without a command name is skipped. Skipping here also skips
                // shownOperations, which keeps it aligned with decorators.
                if(block == null) {
                    Log.i(TAG, "general block created by factory is null");
                    continue;
                }

                BlockSelectionDecorator blockSelectionDecorator = new BlockSelectionDecorator(context);
                blockSelectionDecorator.setId(View.generateViewId());
                blockSelectionDecorator.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                // The decorator is added before the ConstraintSet is cloned, so the clone already
                // contains its id and the connections below can refer to it.
                operationContainer.addView(blockSelectionDecorator);

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(operationContainer);
                // Rows are chained top to bottom. For rows A, B and C, A attaches to the container
                // top with its divider hidden, B sits under A, and C sits under B.
                if (previousBlock != null) {
                    constraintSet.connect(blockSelectionDecorator.getId(), ConstraintSet.TOP, previousBlock.getId(), ConstraintSet.BOTTOM, 0);
                } else {
                    constraintSet.connect(blockSelectionDecorator.getId(), ConstraintSet.TOP, operationContainer.getId(), ConstraintSet.TOP, 0);
                    block.setShowDivider(false);
                }
                constraintSet.connect(blockSelectionDecorator.getId(), ConstraintSet.START, operationContainer.getId(), ConstraintSet.START, 0);
                constraintSet.applyTo(operationContainer);

                blockSelectionDecorator.setComponent(block);
                // Both lists grow only here and together. For operations X, Y and Z where Y gets
                // no block, both lists hold X and Z, so index 1 means Z in each.
                decorators.add(blockSelectionDecorator);
                shownOperations.add(targetOperation);
                blockSelectionDecorator.getConstraintLayout().setClickable(true);

                blockSelectionDecorator.getComponent().setOperatable(false);

                previousBlock = blockSelectionDecorator;

            }
        }

        header.getTextView4().setVisibility(View.VISIBLE);
        header.getTextView4().setText(getString(R.string.confirm));
        header.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));

        // Rebuilds everything from the rows' current state on each tap, so the stored entry
        // reflects the ticks and values at the moment of the tap.
        header.getTextView4().setOnClickListener((View v) -> {
            List<SceneCondition> conditionList = new ArrayList<>();
            List<ADTargetOperation> targetOperations = new ArrayList<>();
            for (int i = 0; i < decorators.size(); i++) {
                BlockSelectionDecorator decoratedBlock = decorators.get(i);
                if (decoratedBlock.isTicked()) {
                    GeneralBlock block = decoratedBlock.getComponent();
                    String dpid = block.getDatapoint().getDpId();
                    // The new ADTargetOperation takes its datapoint from the device's dpid map.
                    // convert2connectionValue on the block's own datapoint turns the block's UI
                    // value into the value the rule carries.
                    ADDatapoint datapoint = device.getDpidADDatapointsMap().get(dpid);
                    Object connectionValue = block.getDatapoint().convert2connectionValue(block.getUiValue());
                    // The command name comes from the operation at the same index, and it is null
                    // for rows built by the factory.
                    ADTargetOperation targetOperation = new ADTargetOperation(datapoint, block.getUiValue(), shownOperations.get(i).getCommandName(), true);
                    // ConditionSeekBarBlock is tested before SeekbarBlock so that it uses its
                    // chosen operator rather than the fixed "==". The ValueRule gets the operator
                    // as the block returns it, while the ADTargetOperation stores "=" rewritten as
                    // "==". For example, "=" with the value 30 gives a rule with "=" and an
                    // operation with "==".
                    if (block instanceof ConditionSeekBarBlock) {
                        // The converted value must be an Integer here and in the next branch, or
                        // the cast throws ClassCastException.
                        Integer value = (Integer) connectionValue;
                        ValueRule valueRule = ValueRule.newInstance(dpid, ((ConditionSeekBarBlock) block).getOperator(), value);
                        String targetOperationOperator = ((ConditionSeekBarBlock)block).getOperator();
                        if(targetOperationOperator.equals("="))
                            targetOperationOperator = "==";
                        targetOperation.setOperator(targetOperationOperator);
                        // The condition's entity is "dp" followed by the dpid, so dpid "3" becomes
                        // "dp3". Its display text is the event string of the matching
                        // ADTargetOperation.
                        SceneCondition condition = SceneCondition.createDevCondition(addAutomationActivity.getConditionDeviceBeanById(devId), "dp" + dpid, valueRule);
                        condition.setExprDisplay(targetOperation.getEventString());
                        conditionList.add(condition);
                        targetOperations.add(targetOperation);
                    } else if (block instanceof SeekbarBlock) {
                        Integer value = (Integer) connectionValue;
                        ValueRule valueRule = ValueRule.newInstance(dpid, "==", value);
                        SceneCondition condition = SceneCondition.createDevCondition(addAutomationActivity.getConditionDeviceBeanById(devId), "dp" + dpid, valueRule);
                        condition.setExprDisplay(targetOperation.getEventString());
                        conditionList.add(condition);
                        targetOperations.add(targetOperation);
                    } else if (block instanceof LabelSwitchBlock) {
                        Boolean value = (Boolean) connectionValue;
                        BoolRule boolRule = new BoolRule(dpid, value);
                        SceneCondition condition = SceneCondition.createDevCondition(addAutomationActivity.getConditionDeviceBeanById(devId), "dp" + dpid, boolRule);
                        condition.setExprDisplay(targetOperation.getEventString());
                        conditionList.add(condition);
                        targetOperations.add(targetOperation);
                    }
                }
            }
            // If nothing is ticked, or only unsupported block types are ticked, an error popup is
            // shown and the screen stays open.
            if (conditionList.size() == 0) {
                Utils.showErrorPopup(getString(R.string.please_select_target_event), 3000);
            } else {
                // Each confirm appends a new entry, even when the device already has one in the
                // list.
                addAutomationActivity.ADConditions.add(new ADConditions(conditionList, devId, targetOperations));


                Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationconditiondevicestatusselectionfragment_to_adaprox_addautomationsummaryfragment);
            }
        });

        // Going back leaves ADConditions untouched and returns to the device selection screen.
        header.getLeftInvisibleView().setOnClickListener((View v) -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationconditiondevicestatusselectionfragment_to_adaprox_addautomationconditiondeviceselectionfragment);
        });
        return rootView;
    }
}
