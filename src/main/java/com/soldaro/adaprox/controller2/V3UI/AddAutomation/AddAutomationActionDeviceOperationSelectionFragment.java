/*
 * Lists selectable operations for one device, found by the "ARG_DEVICE_ID" argument in the current
 * home. Template operations are kept when their datapoint sits in the control container or is a
 * card switch. Each kept operation gets a block, wrapped in a BlockSelectionDecorator and stacked
 * vertically in a ConstraintLayout. On confirm, the ticked blocks' UI values are converted into a
 * map from datapoint id to connection value. That map becomes a dp task, or a group task for group
 * devices, appended to the host activity's tasks before moving to the summary screen.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.HashMap;

public class AddAutomationActionDeviceOperationSelectionFragment extends Fragment {
    private static final String TAG = "AddAutomationActionDeviceOperationSelectionFragment";

    @BindView(R.id.scheduler_operation_header)
    HeaderBlock header;
    @BindView(R.id.scheduler_operation_container)
    ConstraintLayout operationContainer;
    /**
     * Holds decorators in on-screen order for the confirm handler. It is cleared on each view
     * creation so stale decorators from an earlier view are not read.
     */
    private ArrayList<BlockSelectionDecorator> decorators = new ArrayList<>();
    private Context context;
    private ADDevice device;

    public AddAutomationActionDeviceOperationSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflatedView = inflater.inflate(R.layout.scheduler_operation_fragment, container, false);
        ButterKnife.bind(this, inflatedView);
        decorators.clear();
        context = inflater.getContext();

        GeneralBlock currentBlock = null;
        View previousView = null;
        // Needs non-null arguments, and a device id that exists in the current home, or the loop
        // below fails on a null device.
        String deviceId = getArguments().getString("ARG_DEVICE_ID");
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
        for(ADTargetOperation op : device.getTargetOerationsTemplate()){
            ADDatapoint dp = op.getDatapoint();
            dp.getDpId();
            ADDatapointUIType type =  dp.getUiType();
            Log.i(TAG,"dpid: " + dp.getDpId() + " uiposition: " +  dp.getUiPosition() + " uiType: " +  type);
            // Datapoints in other positions and of other types get no row.
            if(dp.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER) || type.equals(ADDatapointUIType.CARD_SWITCH)){
                currentBlock = V3ADFactory.createBlock(context,operationContainer,  device, dp, false, false);
                // A command name replaces the factory block with a label row showing that name and
                // a hidden switch, so such an operation gets a row even when the factory returned
                // null.
                if (op.getCommandName() != null){
                    // Custom Command
                    currentBlock = new LabelSwitchBlock(context);
                    currentBlock.setDevice(device);
                    currentBlock.setDatapoint(dp);
                    ((LabelSwitchBlock) currentBlock).getSwitchButton().setVisibility(View.INVISIBLE);
                    ((LabelSwitchBlock) currentBlock).getLeftLabel().setText(op.getCommandName());
                }
                if(currentBlock != null){
                    BlockSelectionDecorator decorator = new BlockSelectionDecorator(context);
                    // A generated id lets the ConstraintSet use this decorator as the anchor for
                    // the next one.
                    decorator.setId(View.generateViewId());
                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    decorator.setLayoutParams(lp);
                    operationContainer.addView(decorator);
                    ConstraintSet set = new ConstraintSet();
                    // Cloning after addView makes the set include the new decorator, and applyTo
                    // writes the new constraints back.
                    set.clone(operationContainer);
                    // The first decorator is pinned to the container's top and its block hides the
                    // divider. Each later one hangs below the previous decorator, forming one
                    // column.
                    if (previousView != null) {
                        set.connect(decorator.getId(), ConstraintSet.TOP, previousView.getId(), ConstraintSet.BOTTOM, 0);
                    } else {
                        set.connect(decorator.getId(), ConstraintSet.TOP, operationContainer.getId(), ConstraintSet.TOP, 0);
                        currentBlock.setShowDivider(false);
                    }
                    set.connect(decorator.getId(),
                            ConstraintSet.START,
                            operationContainer.getId(), ConstraintSet.START, 0);


                    set.applyTo(operationContainer);
                    decorator.setComponent(currentBlock);
                    decorators.add(decorator);
                    decorator.getConstraintLayout().setClickable(true);
                    // getComponent returns the block just set, so this has to follow setComponent.
                    decorator.getComponent().setOperatable(false);
                    previousView = decorator;
                } else {
                    Log.i(TAG,"general block created by factory is null");
                }

            }
        }
        header.getTextView4().setVisibility(View.VISIBLE);
        header.getTextView4().setText(getString(R.string.confirm));
        header.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));
        header.getTextView4().setOnClickListener(view -> {
            HashMap<String,Object> dpMap = new HashMap<>();
            // Only ticked rows contribute. If two ticked blocks share a datapoint id, the later
            // one overwrites the earlier value in the map.
            for(int i = 0; i < decorators.size(); i++){
                BlockSelectionDecorator decorator = decorators.get(i);
                if(decorator.isTicked()){
                    GeneralBlock block = decorator.getComponent();
                    dpMap.put(block.getDatapoint().getDpId(),
                            block.getDatapoint().convert2connectionValue(block.getUiValue()));
                }
            }
            // With nothing ticked, an error shows and the screen stays open without adding a task.
            if(dpMap.keySet().size() == 0){
                Utils.showErrorPopup(getString(R.string.please_select_target_event),3000);
                return;
            } else {
                if(!device.getData().isGroup()) {
                    SceneTask dpTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(deviceId, dpMap);
                    ((AddAutomationActivity) getActivity()).getTasks().add(dpTask);
                } else{
                    // Group devices use their id parsed as a long, and a non-numeric id throws
                    // NumberFormatException. Other devices use the string id.
                    SceneTask dpTask = TuyaHomeSdk.getSceneManagerInstance().createDpGroupTask(Long.parseLong(deviceId), dpMap);
                    ((AddAutomationActivity) getActivity()).getTasks().add(dpTask);
                }
            }
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactiondeviceoperationselectionfragment_to_adaprox_addautomationsummaryfragment);
        });
        // Going back adds no task.
        header.getLeftInvisibleView().setOnClickListener(view -> {
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactiondeviceoperationselectionfragment_to_adaprox_addautomationactiondeviceselectionfragment);
        });
        return inflatedView;
    }
}
