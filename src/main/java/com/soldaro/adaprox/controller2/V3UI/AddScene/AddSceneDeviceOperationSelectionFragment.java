/*
 * Shows the operations a chosen device can be set to, wraps each one in a tickable selection row,
 * and turns the ticked rows into one Tuya datapoint task added to AddSceneActivity. onCreateView
 * resolves the device from the ARG_DEVICE_ID argument, builds a block for each qualifying
 * operation, stacks the rows in the constraint container and records them in decorators. The
 * confirm handler later reads those decorators, collects the datapoint values and chooses a group
 * task or a single-device task. onDestroyView empties the list so a rebuilt view starts fresh.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.HashMap;

public class AddSceneDeviceOperationSelectionFragment extends Fragment {
    private static final String TAG = "AddSceneDeviceSelectionFragment";

    @BindView(R.id.scheduler_operation_header) HeaderBlock header;
    @BindView(R.id.scheduler_operation_container) ConstraintLayout operationContainer;

    private ADDevice device;
    private Context context;
    /**
     * Rows in screen order. onCreateView fills this list and the confirm handler reads it, so both
     * must refer to the same view instance.
     */
    private ArrayList<BlockSelectionDecorator> decorators = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.scheduler_operation_fragment, container, false);
        ButterKnife.bind(this, v);
        context = inflater.getContext();
        String devId = getArguments().getString("ARG_DEVICE_ID");
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(devId);

        // The last row added, used to anchor the next row beneath it.
        View previousDecorator = null;
        for(ADTargetOperation operation : device.getTargetOerationsTemplate()) {
            ADDatapoint datapoint = operation.getDatapoint();
            String dpId = datapoint.getDpId();
            ADDatapointUIType uiType = datapoint.getUiType();
            Log.i(TAG, "dpid: " + datapoint.getDpId() + " uiposition: " + datapoint.getUiPosition() + " uiType: " + uiType);

            // Only datapoints shown in the control container or as a card switch are offered.
            // Every other datapoint is skipped.
            if (!(datapoint.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER)
                    || uiType.equals(ADDatapointUIType.CARD_SWITCH)))
                continue;

            // The factory may return null. That case is handled below, unless a command name
            // replaces the block first.
            GeneralBlock generalBlock = V3ADFactory.createBlock(context, operationContainer, device, datapoint, false, false);

            if (operation.getCommandName() != null) { // Include label if not null.
                // The factory's block is discarded in favour of a label row with its switch
                // hidden, so the row shows the command name instead of a control.
                generalBlock = new LabelSwitchBlock(context);
                generalBlock.setDevice(device);
                generalBlock.setDatapoint(datapoint);
                LabelSwitchBlock switchBlock = (LabelSwitchBlock) generalBlock;
                switchBlock.getSwitchButton().setVisibility(View.INVISIBLE);
                switchBlock.getLeftLabel().setText(operation.getCommandName());
            }

            if (generalBlock == null) {
                Log.i(TAG, "general block created by factory is null");
            } else {
                BlockSelectionDecorator blockSelectionDecorator = new BlockSelectionDecorator(context);
                // A generated id is needed because ConstraintSet connects views only by id.
                blockSelectionDecorator.setId(View.generateViewId());
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                blockSelectionDecorator.setLayoutParams(params);
                operationContainer.addView(blockSelectionDecorator);

                // The set is cloned after addView so that it already includes the new row.
                // Applying it rewrites the container's constraints.
                ConstraintSet set = new ConstraintSet();
                set.clone(operationContainer);
                if(previousDecorator != null)
                    set.connect(blockSelectionDecorator.getId(), ConstraintSet.TOP, previousDecorator.getId(), ConstraintSet.BOTTOM, 0);
                else {
                    set.connect(blockSelectionDecorator.getId(), ConstraintSet.TOP, operationContainer.getId(), ConstraintSet.TOP, 0);
                    // The first row is pinned to the top of the container and shows no divider.
                    generalBlock.setShowDivider(false);
                }
                set.connect(blockSelectionDecorator.getId(), ConstraintSet.START, operationContainer.getId(), ConstraintSet.START, 0);
                set.applyTo(operationContainer);

                blockSelectionDecorator.setComponent(generalBlock);
                decorators.add(blockSelectionDecorator);

                // The decorator takes the clicks; the wrapped block itself is not operable.
                blockSelectionDecorator.getConstraintLayout().setClickable(true);
                blockSelectionDecorator.getComponent().setOperatable(false);

                previousDecorator = blockSelectionDecorator;
            }
        }

        header.getTextView4().setVisibility(View.VISIBLE);
        header.getTextView4().setText(getString(R.string.confirm));
        header.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));
        header.getTextView4().setOnClickListener(v1->{
            // Maps the datapoint id of each ticked row to its current UI value, converted to the
            // form sent to the device. For example, two ticked rows give two entries.
            HashMap<String, Object> dpToTickedMap = new HashMap<>();
            for(int i=0; i<decorators.size(); i++){
                BlockSelectionDecorator decorator = decorators.get(i);
                if(decorator.isTicked()){
                    GeneralBlock block = decorator.getComponent();
                    dpToTickedMap.put(block.getDatapoint().getDpId(), block.getDatapoint().convert2connectionValue(block.getUiValue()));
                }
            }
            // If nothing is ticked, no task is created and the screen stays open.
            if(dpToTickedMap.keySet().size() == 0){
                Utils.showErrorPopup(getString(R.string.please_select_target_event), 3000);
                return;
            }
            // A group is addressed by its numeric id, so for groups devId is parsed into a long
            // before the task is created.
            if (!device.getData().isGroup()) {
                SceneTask sceneTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(devId, dpToTickedMap);
                ((AddSceneActivity) getActivity()).getTasks().add(sceneTask);
            } else {
                SceneTask sceneTask = TuyaHomeSdk.getSceneManagerInstance().createDpGroupTask(Long.parseLong(devId), dpToTickedMap);
                ((AddSceneActivity)getActivity()).getTasks().add(sceneTask);
            }
            Navigation.findNavController(v1).navigate(R.id
                    .adaprox_action_adaprox_addscenedeviceoperationselectionfragment_to_adaprox_addscenesummaryfragment);
        });
        header.getLeftInvisibleView().setOnClickListener(v1->{
            Navigation.findNavController(v1).navigate(R.id
                    .adaprox_action_adaprox_addscenedeviceoperationselectionfragment_to_adaprox_addscenedeviceselectionfragment);
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list outlives the view. Without clearing it, a recreated view would append new rows
        // after stale ones, and the confirm handler would read views that are no longer shown.
        decorators.clear();
    }
}
