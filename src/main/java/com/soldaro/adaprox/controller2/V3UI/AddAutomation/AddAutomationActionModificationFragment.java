/*
 * Lets the user change which datapoints an existing device action task sets, and to what values.
 * The task is found at position "INDEX" of the activity's tasks list. Its executor property map,
 * keyed by datapoint id, is converted to UI values. Then one selectable block is laid out, top to
 * bottom in a ConstraintLayout, for each template operation that belongs in the control container
 * or is a card switch. Blocks whose datapoint appears in the task start ticked and operable with
 * the task's value. Confirm gathers every ticked block's value in connection form, rebuilds the
 * executor property through the scene manager for a device or a group, and writes it into that
 * same task before going to the summary.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddAutomationActionModificationFragment extends Fragment {
    private static final String TAG = "AddAutomationActionModificationFragment";
    @BindView(R.id.scheduler_operation_header)
    HeaderBlock header;

    @BindView(R.id.scheduler_operation_container)
    ConstraintLayout operationContainer;

    /**
     * One decorator per shown block, in layout order. The confirm handler reads their tick state
     * and values.
     */
    private ArrayList<BlockSelectionDecorator> decorators = new ArrayList<>();
    private Context context;
    private ADDevice device;
    AddAutomationActivity addAutomationActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_operation_fragment, container, false);
        ButterKnife.bind(this, view);
        // The fragment instance can outlive its view, so this list is emptied to hold only the
        // blocks built for the new view.
        decorators.clear();

        addAutomationActivity = (AddAutomationActivity) getActivity();


        context = inflater.getContext();

        /*
        Create the device and its associated operations
        */
        Bundle bundle = getArguments();
        String deviceId = bundle.getString("ARG_DEVICE_ID");
        // Bundle.getInt returns 0 when "INDEX" is absent, so a missing argument edits the first
        // task. The index must be within the tasks list.
        int ind = bundle.getInt("INDEX");
        // The device must exist in the current home, because its datapoint map is read straight
        // away without a null check.
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);


        List<ADTargetOperation> operations = new ArrayList<>();
        SceneTask task = addAutomationActivity.tasks.get(ind);
        Map<String, Object> map = task.getExecutorProperty();
        Set<String> keys =  map.keySet();
        for(String key: keys){
            ADDatapoint adDatapoint = device.getDpidADDatapointsMap().get(key);
            // Keys with no datapoint on this device get no operation and no block. They are
            // therefore absent from the map rebuilt on confirm.
            if (adDatapoint == null) continue;
            Object propertyValue = map.get(key);
            ADTargetOperation operation = new ADTargetOperation(adDatapoint,  adDatapoint.convert2UiValue(propertyValue), null);
            operations.add(operation);
        }

        List<ADTargetOperation> allowedOperations = device.getTargetOerationsTemplate();
        View previousView = null;
        for (ADTargetOperation operation : allowedOperations) {
            ADDatapoint adDatapoint = operation.getDatapoint();
            String dpid = adDatapoint.getDpId();

            ADDatapointUIType uiType = adDatapoint.getUiType();
            Log.i(TAG, "dpid: " + adDatapoint.getDpId() + " uiposition: " + adDatapoint.getUiPosition() + " uiType: " + uiType);

            // A template operation is kept if its datapoint is in the control container or is
            // shown as a card switch. All others are skipped.
            if (!adDatapoint.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER) && !uiType.equals(ADDatapointUIType.CARD_SWITCH))
                continue;


            GeneralBlock generalBlock = V3ADFactory.createBlock(context, operationContainer, device, adDatapoint, false, false,  false);
            // When the operation has a command name, the factory's block is replaced. The null
            // check below therefore only skips null factory results for operations without a
            // command name.
            if (operation.getCommandName() != null) {
                // named commands are shown as a label without a switch
                generalBlock = new LabelSwitchBlock(context);
                generalBlock.setDevice(device);
                generalBlock.setDatapoint(adDatapoint);

                ((LabelSwitchBlock)generalBlock).getSwitchButton().setVisibility(View.INVISIBLE);
                ((LabelSwitchBlock) generalBlock).getLeftLabel().setText(operation.getCommandName());
            }

            if (generalBlock == null) {
                Log.i(TAG, "general block created by factory is null");
                continue;
            }


            BlockSelectionDecorator decoratedRootBlock = new BlockSelectionDecorator(context);
            // A generated id is needed because ConstraintSet connects views by id.
            decoratedRootBlock.setId(View.generateViewId());
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            decoratedRootBlock.setLayoutParams(lp);
            // The block is added before the clone, so the cloned set already contains it and can
            // constrain it.
            operationContainer.addView(decoratedRootBlock);
            // set decoratedRootBlock constraints
            ConstraintSet set = new ConstraintSet();
            set.clone(operationContainer);
            // Each block is pinned below the previous one. The first block is pinned to the
            // container's top and hides its divider, so no line appears above the list.
            if (previousView != null) {
                set.connect(decoratedRootBlock.getId(), ConstraintSet.TOP, previousView.getId(), ConstraintSet.BOTTOM, 0);

            } else {
                set.connect(decoratedRootBlock.getId(), ConstraintSet.TOP, operationContainer.getId(), ConstraintSet.TOP, 0);
                generalBlock.setShowDivider(false);
            }
            set.connect(decoratedRootBlock.getId(), ConstraintSet.START, operationContainer.getId(), ConstraintSet.START, 0);
            set.applyTo(operationContainer);


            decoratedRootBlock.setComponent(generalBlock);
            decorators.add(decoratedRootBlock);

            decoratedRootBlock.getConstraintLayout().setClickable(true);
            // Blocks start not operable. Only those matching a task datapoint are ticked and made
            // operable below.
            decoratedRootBlock.getComponent().setOperatable(false);
            // Operations come from unique map keys, so at most one matches each datapoint id, and
            // its value is loaded into the block.
            for (ADTargetOperation top : operations) {
                if (dpid.equals(top.getDatapoint().getDpId())) {
                    //found match
                    decoratedRootBlock.setTicked(true);
                    decoratedRootBlock.getComponent().setOperatable(true);

                    generalBlock.setUiValue(top.getTargetUiValue());
                }
            }


            previousView = decoratedRootBlock;

        }

        header.getTextView4().setVisibility(View.VISIBLE);
        header.getTextView4().setText(getString(R.string.confirm));
        header.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));
        header.getTextView4().setOnClickListener(v -> {

            HashMap<String, Object> operationMap = new HashMap<>();
            // Only ticked blocks contribute. Each one's UI value is converted back to a connection
            // value, keyed by datapoint id.
            for(int j = 0; j < decorators.size(); j++) {
                BlockSelectionDecorator decorator = decorators.get(j);
                if (!decorator.isTicked()) {
                    continue;
                }
                GeneralBlock operatableView = decorator.getComponent();
                operationMap.put(operatableView.getDatapoint().getDpId(), operatableView.getDatapoint().convert2connectionValue(operatableView.getUiValue()));
            }

            // If nothing is ticked, an error popup is shown for 3000 ms, the task stays unchanged,
            // and the screen does not navigate away.
            if(operationMap.keySet().size() == 0){
                Utils.showErrorPopup(getString(R.string.please_select_target_event), 3000L);
                return;
            }
            Map<String, Object> modifiedMap;
            // Groups are built with createDpGroupTask and a numeric id, so deviceId must parse as
            // a long. Only the executor property of the new task is kept and copied into the
            // existing task, which keeps its place in the list.
            if(!device.getData().isGroup()) {
                modifiedMap = TuyaHomeSdk.getSceneManagerInstance().createDpTask(deviceId, operationMap).getExecutorProperty();
                task.setExecutorProperty(modifiedMap);
            } else{
                modifiedMap = TuyaHomeSdk.getSceneManagerInstance().createDpGroupTask(Long.parseLong(deviceId), operationMap).getExecutorProperty();
                task.setExecutorProperty(modifiedMap);
            }

            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactionmodificationfragment_to_adaprox_addautomationsummaryfragment);
        });

        // The left header view returns to the summary without touching the task.
        header.getLeftInvisibleView().setOnClickListener(v -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactionmodificationfragment_to_adaprox_addautomationsummaryfragment);
        });


        return view;

    }
}
