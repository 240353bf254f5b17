/*
 * Lets the user choose which of a device's controls a scene action sets, and to what value, then
 * writes the choice back into the matching task on the hosting AddSceneActivity. onCreateView
 * loads the device from ARG_DEVICE_ID and collects the values the first task for that device
 * already carries. It then builds one selectable row per eligible control in the device's
 * operation template, stacked in a ConstraintLayout and pre-ticked from those values. Confirm
 * turns the ticked rows into a datapoint map, builds a task for a group or a single device, and
 * copies its executor property into the existing tasks for the device.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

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

public class AddSceneActionModificationFragment extends Fragment {
    private static final String TAG = "AddSceneActionModificationFragment";

    private Context context;

    @BindView(R.id.scheduler_operation_header)
    HeaderBlock header;
    @BindView(R.id.scheduler_operation_container)
    ConstraintLayout operationContainer;
    private ADDevice device;
    /**
     * Holds one decorator per shown control, in display order; confirm reads tick state and values
     * only from this list. It is cleared in onCreateView because the fragment can outlive its
     * view.
     */
    private ArrayList<BlockSelectionDecorator> decorators = new ArrayList<>();
    AddSceneActivity addSceneActivity;

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.scheduler_operation_fragment, container, false);
        ButterKnife.bind(this,view);
        decorators.clear();

        addSceneActivity = (AddSceneActivity) getActivity();
        context = inflater.getContext();
        Bundle args = getArguments();
        String deviceID = args.getString("ARG_DEVICE_ID");
        // The device must exist in the current home, since its datapoint map and template are used
        // below.
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceID);

        List<ADTargetOperation> existingTargetOperation = new ArrayList<>();

        // Reads only the first task whose entity ID matches (see the break). Its property keys are
        // datapoint IDs; keys the device lacks are skipped, and values pass through
        // convert2UiValue. Example: {"1": true, "99": 5} on a device without datapoint "99" yields
        // one preset, for "1".
        for(SceneTask task:addSceneActivity.tasks){
            if(task.getEntityId().equals(deviceID)){
                Map<String, Object> property = task.getExecutorProperty();
                for(String key: property.keySet()){
                    ADDatapoint datapoint = device.getDpidADDatapointsMap().get(key);
                    if(datapoint == null) continue;
                    existingTargetOperation.add(new ADTargetOperation(datapoint,datapoint.convert2UiValue(property.get(key)),null));
                }
                break;
            }
        }

        // 前一个添加在总体布局中的选项
        BlockSelectionDecorator previousItem = null;
        // Only controls placed in the control container or shown as card switches are offered; the
        // rest of the template is skipped before any block is built.
        for(ADTargetOperation targetOperation: device.getTargetOerationsTemplate()){
            ADDatapoint datapoint = targetOperation.getDatapoint();
            String dpId = datapoint.getDpId();
            ADDatapointUIType type = datapoint.getUiType();
            Log.i(TAG,"dpid: "+ datapoint.getDpId()+" uiposition: "+datapoint.getUiPosition()+" uiType: "+type);
            if(!datapoint.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER) && !type.equals(ADDatapointUIType.CARD_SWITCH)){
                continue;
            }
            // The factory may return null. An operation with a command name always gets a
            // replacement block, so only unnamed operations can reach the null check below.
            GeneralBlock block = V3ADFactory.createBlock(context, operationContainer, device, datapoint, false, false, false);
            // 如果是别名选项，则需要LabelSwitchBlock展示对应名称
            if(targetOperation.getCommandName() != null){
                block = new LabelSwitchBlock(context);
                block.setDevice(device);
                block.setDatapoint(datapoint);
                ((LabelSwitchBlock) block).getSwitchButton().setVisibility(View.INVISIBLE);
                ((LabelSwitchBlock) block).getLeftLabel().setText(targetOperation.getCommandName());

            }
            if(block == null) {
                Log.i(TAG,"general block created by factory is null");
                continue;
            }
            // 装饰选项，使其具有状态
            BlockSelectionDecorator decorator = new  BlockSelectionDecorator(context);
            // A generated ID is needed because ConstraintSet links views by ID.
            decorator.setId(View.generateViewId());
            decorator.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT));
            // 将选项添加到布局中
            operationContainer.addView(decorator);
            // 设置选项位置
            ConstraintSet set = new ConstraintSet();
            // Cloning keeps the constraints of rows already placed. The new row is chained under
            // previousItem, or pinned to the container top if it is the first, and that first
            // block hides its divider.
            set.clone(operationContainer);
            if(previousItem != null){

                set.connect(decorator.getId(),ConstraintSet.TOP,previousItem.getId(),ConstraintSet.BOTTOM,0);
            }
            else{
                set.connect(decorator.getId(), ConstraintSet.TOP, operationContainer.getId(), ConstraintSet.TOP, 0);
                block.setShowDivider(false);
            }
            set.connect(decorator.getId(),ConstraintSet.START, operationContainer.getId(), ConstraintSet.START, 0);
            // Applied on every pass so that the next pass's clone includes this row.
            set.applyTo(operationContainer);
            // 选项为装饰器内部组件
            decorator.setComponent(block);
            decorators.add(decorator);
            previousItem = decorator;

            /*
                Notice:
                the following codes partially controls the behavior of decorator. After they are implemented, the decorator will not pass any click event on the block, which can prevent the user from controlling the block directly.
             */
            decorator.getConstraintLayout().setClickable(true);
            // Rows start inoperable; the presets below make rows already in the task operable
            // again.
            decorator.getComponent().setOperatable(false);

            // 根据预设的ADTargetOperation进行选择
            for(ADTargetOperation operation: existingTargetOperation){
                if(dpId.equals(operation.getDatapoint().getDpId())){
                    decorator.setTicked(true);
                    decorator.getComponent().setOperatable(true);
                    block.setUiValue(operation.getTargetUiValue());
                }
            }

        }
        header.getTextView4().setVisibility(View.VISIBLE);
        header.getTextView4().setText(getString(R.string.confirm));
        header.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_mainColor1));
        // Each ticked row adds dpId mapped to convert2connectionValue of its UI value. With
        // nothing ticked, an error popup shows for 3000 ms and no task changes.
        header.getTextView4().setOnClickListener(view1 -> {
            HashMap<String,Object> dpMap = new HashMap<>();
            for(int i = 0; i < decorators.size(); i++){
                BlockSelectionDecorator decorator = decorators.get(i);
                if(decorator.isTicked()){
                    GeneralBlock component = decorator.getComponent();
                    dpMap.put(component.getDatapoint().getDpId(),component.getDatapoint().convert2connectionValue(component.getUiValue()));
                }
            }
            if (dpMap.keySet().size() == 0) {
                Utils.showErrorPopup(getString(R.string.please_select_target_event), 3000L);
                return;
            }
            // A group needs the numeric group ID, so deviceID must parse as a long on that path; a
            // single device passes the string ID. In both branches the new task serves only as the
            // source of its executor property.
            if(!device.getData().isGroup()){
                SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask(deviceID,dpMap);
                // Every task for this device in the shared list is updated, not just the first one
                // read above; if none exists, the selection is dropped.
                for(SceneTask t:addSceneActivity.tasks){
                    if(t.getEntityId().equals(deviceID)){
                        t.setExecutorProperty(task.getExecutorProperty());
                    }
                }
            }else{
                SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpGroupTask(Long.parseLong(deviceID),dpMap);
                for(SceneTask t:addSceneActivity.tasks){
                    if(t.getEntityId().equals(deviceID)){

                        t.setExecutorProperty(task.getExecutorProperty());
                    }
                }
            }

            Navigation.findNavController(view1).navigate(R.id.adaprox_action_adaprox_addsceneactionmodificationfragment_to_adaprox_addscenesummaryfragment);
        });

        // Back leaves without changing any task.
        header.getLeftInvisibleView().setOnClickListener(view1 -> {
            Navigation.findNavController(view1).navigate(R.id.adaprox_action_adaprox_addsceneactionmodificationfragment_to_adaprox_addscenesummaryfragment);
        });

        return view;
    }
}
