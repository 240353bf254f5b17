/*
 * Builds the list of selectable operations for the current device and returns the ticked ones to
 * the host activity. Each operation template from the device becomes a row: either a block from
 * V3ADFactory or, when the template has a command name, a label row that shows that name. Each row
 * is wrapped in a BlockSelectionDecorator and chained below the previous one with ConstraintSet.
 * Rows whose datapoint already appears in the activity's targetOperations start ticked and show
 * the stored value. Tapping the header's left view rebuilds the activity's targetOperations from
 * the ticked rows and goes back. The fragment needs a SCHEDULER_TYPE argument and a
 * V3DeviceDetailActivity host.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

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

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.BlockDecorators.BlockSelectionDecorator;
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class V3OperationSelectionFragment extends Fragment {
    private final static String TAG = "V3OperationSelectionFragment";
    @BindView(R.id.scheduler_operation_header)
    HeaderBlock header;
    @BindView(R.id.scheduler_operation_container)
    ConstraintLayout operationContainer;
    private ADDevice device;
    private Context context;
    /**
     * Rows in top-to-bottom order; the confirm handler walks this list by index and pairs each
     * entry with decoratorTemplates.
     */
    private ArrayList<BlockSelectionDecorator> decorators = new ArrayList<>();
    // template operation for each entry of decorators, at the same index
    private ArrayList<ADTargetOperation> decoratorTemplates = new ArrayList<>();

    /**
     * Local copy of the activity's selections, loaded when the view is created and replaced on
     * confirm.
     */
    ArrayList<ADTargetOperation> targetOperations = new ArrayList<>();

    /**
     * Only a SCHEDULER_TYPE of TIMER_DETAIL clears it; the value decides whether each row's layout
     * reacts to taps.
     */
    boolean editable = true; // block will be clickable


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_operation_fragment, container, false);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here; a missing key yields "", which keeps editable
        // true.
        String type = this.getArguments().getString("SCHEDULER_TYPE", "");
        if (type.equals("TIMER_DETAIL"))
            editable = false;
        Log.i(TAG, "editable: "+ editable);

        context = inflater.getContext();

        this.device = ((V3DeviceDetailActivity) getActivity()).getDevice();

        // Cleared first so that recreating the view does not append the activity's operations a
        // second time.
        targetOperations.clear();
        targetOperations.addAll(((V3DeviceDetailActivity) getActivity()).targetOperations);


        // Holds the previous row so the next one can be anchored below it; null means the next row
        // is the first.
        BlockSelectionDecorator decorator = null;
        List<ADTargetOperation> targetOerationsTemplate = device.getTargetOerationsTemplate();
        for (ADTargetOperation template: targetOerationsTemplate){
            ADDatapoint datapoint = template.getDatapoint();
            String dpid = datapoint.getDpId();
            ADDatapointUIType uiType = datapoint.getUiType();
            Log.i(TAG, "dpid: "+ datapoint.getDpId() + " uiposition: "+ datapoint.getUiPosition() + " uiType: "+ uiType);

            // A datapoint is skipped only when it is neither in the control container nor a card
            // switch; meeting either condition is enough to keep it.
            if(!datapoint.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER)
                    && !uiType.equals(ADDatapointUIType.CARD_SWITCH))
                continue;

            GeneralBlock block = V3ADFactory.createBlock(context, operationContainer, device, datapoint, false, false);

            // A command name replaces the factory block with a label row whose switch is hidden,
            // so the factory's result is dropped, even when it was null.
            if (template.getCommandName() != null) {
                block = new LabelSwitchBlock(context);
                block.setDevice(device);
                block.setDatapoint(datapoint);
                ((LabelSwitchBlock) block).getSwitchButton().setVisibility(View.INVISIBLE);
                ((LabelSwitchBlock) block).getLeftLabel().setText(template.getCommandName());
            }
            // Reached only without a command name, when the factory returned no block for this
            // datapoint.
            if(block == null){
                Log.i(TAG, "general block created by factory is null");
                continue;
            }

            BlockSelectionDecorator newDecorator = new BlockSelectionDecorator(context);
            // ConstraintSet links views by ID, so each decorator needs a unique one before the
            // connections are made.
            newDecorator.setId(View.generateViewId());


            newDecorator.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            // The view is added before cloning so that the cloned set already contains it.
            operationContainer.addView(newDecorator);

            ConstraintSet set = new ConstraintSet();
            set.clone(operationContainer);
            // Subsequent rows hang from the bottom of the previous row; the first row pins to the
            // container's top and hides its divider.
            if (decorator != null) set.connect(newDecorator.getId(), ConstraintSet.TOP, decorator.getId(), ConstraintSet.BOTTOM, 0);
            else {
                set.connect(newDecorator.getId(), ConstraintSet.TOP, operationContainer.getId(), ConstraintSet.TOP, 0);
                block.setShowDivider(false);
            }
            set.connect(newDecorator.getId(), ConstraintSet.START, operationContainer.getId(), ConstraintSet.START, 0);

            set.applyTo(operationContainer);

            newDecorator.setComponent(block);
            decorators.add(newDecorator);
            decoratorTemplates.add(template);
            decorator = newDecorator;

            newDecorator.getConstraintLayout().setClickable(editable);
            // Rows start inactive; only rows matched to an existing operation below are made
            // operatable.
            newDecorator.getComponent().setOperatable(false);

            // Matching is by datapoint ID; if several stored operations share one ID, the last
            // one's value ends up on the block.
            for(ADTargetOperation operation: targetOperations){
                if(dpid.equals(operation.getDatapoint().getDpId())){
                    newDecorator.setTicked(true);
                    newDecorator.getComponent().setOperatable(true);
                    block.setUiValue(operation.getTargetUiValue());
                }
            }
        }

        // confirm the selections, store them in the activity and go back to the previous page
        header.getLeftInvisibleView().setOnClickListener((View v) ->{
            List<ADTargetOperation> operationList = new ArrayList<>();

            for (int i = 0; i < decorators.size(); i ++){
                BlockSelectionDecorator decorator1 = decorators.get(i);
                if(decorator1.isTicked()){
                    GeneralBlock generalBlock = decorator1.getComponent();
                    // Index i pairs the decorator with its template, so the two lists must stay
                    // the same length and order; the value is read from the block at tap time.
                    ADTargetOperation operation = new ADTargetOperation(generalBlock.getDatapoint(), generalBlock.getUiValue(), decoratorTemplates.get(i).getCommandName());
                    operationList.add(operation);
                    Log.i(TAG, "Creating target operation: "+ operation.getEventString());
                }
            }

            // The activity's list is the shared store that the scheduler detail fragment reads its
            // operations from.
            targetOperations.clear();
            targetOperations.addAll(operationList);

            ((V3DeviceDetailActivity) getActivity()).targetOperations.clear();
            ((V3DeviceDetailActivity) getActivity()).targetOperations.addAll(operationList);

            Log.i(TAG, "number of target operations: "+ operationList.size());

            ((V3DeviceDetailActivity) getActivity()).onBackPressed();
        });

        return view;
    }
}
