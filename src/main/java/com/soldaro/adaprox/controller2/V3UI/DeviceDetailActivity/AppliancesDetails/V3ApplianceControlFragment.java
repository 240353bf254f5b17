/*
 * Builds and maintains the appliance control screen. It takes the device from the hosting detail
 * activity and fills the large device card. It subscribes itself and the card to the device's card
 * presenter, and itself to the mode datapoint. It then stacks one block per displayed datapoint in
 * a ConstraintLayout, each block pinned below the one before. When the mode datapoint changes,
 * onDeviceDatapointsUpdated compares the shown blocks with the new mode's list, then keeps,
 * removes or creates blocks and chains them again. Card status toggles whether blocks can be
 * operated, but only when the switch datapoint is critical. unbindWithDevice drops every
 * subscription; it runs before setup and when the view is destroyed.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.animation.Animator;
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

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointCardSwitch;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumMode;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ColorAndSaturationPickerBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ColorPickerSeekBarBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.SeekbarBlock;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADCardPresenterSubscriber;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DeviceUI.V3LargeDeviceCardView;

import java.util.ArrayList;
import java.util.List;

public class V3ApplianceControlFragment extends Fragment implements ADCardPresenterSubscriber, ADDeviceDatapointSubscriber{

    private static final String TAG = "V3DeviceDetailApplianceControlFragment";

    @BindView(R.id.v3_appliance_control_fragment_device_card)
    V3LargeDeviceCardView largeDeviceCardView;

    @BindView(R.id.v3_appliance_control_fragment_block_container)
    ConstraintLayout blockContainer;

    @BindView(R.id.appliances_control_fragment_header)
    HeaderBlock header;

    /**
     * Set in onViewCreated. The callbacks and unbindWithDevice dereference it without a null
     * check, so they rely on onViewCreated having run first.
     */
    private ADDevice device;
    /**
     * The inflater's context, kept so V3ADFactory can build blocks later, including during mode
     * changes.
     */
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        Log.i(TAG, "On create");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.v3_appliances_control_fragment, container, false);
        // Fills the annotated view fields, which onViewCreated uses right away.
        ButterKnife.bind(this, view);
        context = inflater.getContext();
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.i(TAG, "View created");
        // The cast requires the host activity to be V3DeviceDetailActivity.
        device = ((V3DeviceDetailActivity)getActivity()).getDevice();
        // Runs before anything subscribes, so subscriptions left from an earlier view of this
        // fragment are not doubled.
        unbindWithDevice();

        //clear block container
        for(int i = 0; i < blockContainer.getChildCount(); ){
            // The index stays 0: each removal shifts the next child into slot 0, so the loop ends
            // when the container is empty.
            blockContainer.removeView(blockContainer.getChildAt(i));
        }

        // The product name comes from the product model looked up by the device's pid.
        largeDeviceCardView.getProductName().setText(ADProductManager.getInstance().getProductModel(device.getData().getPid()).getProductName());

        largeDeviceCardView.getDeviceName().setText(device.getData().getDeviceName());

        // The card takes the presenter first and then subscribes to it, so later card updates
        // reach it.
        largeDeviceCardView.setPresenter(device.getCardPresenter());
        device.getCardPresenter().takeSubscription(largeDeviceCardView);

        // The fragment listens to card status changes and, separately, to the mode datapoint only;
        // changes to other datapoints reach their own blocks.
        device.getCardPresenter().takeSubscription(this);
        device.addDpSubscriber(this, device.getModeDp());


        // Shows the presenter's current state right away instead of waiting for the next update.
        largeDeviceCardView.syncStatusWithPresenter();

        largeDeviceCardView.getCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                largeDeviceCardView.getPresenter().uiClicked();
            }
        });

        //Set up header view
        header.getLeftInvisibleView().setOnClickListener(view1 -> {
            // Subscriptions are dropped before finishing, so the device stops calling into this
            // fragment and its blocks.
            unbindWithDevice();
            getActivity().finish();
        });



        //BLOCK GENERATION STARTING HERE!
        View previousBlock = null;

        List<String> dpsToDisplay;

        //FIRST: collect the ids of all dps
        ArrayList<String> dpsDefaultDisplay = new ArrayList<>();
        // The default list holds every datapoint id in the device's list order. It is used as is
        // when the device has no mode datapoint.
        for(ADDatapoint dp : device.getDatapointArrayList()){
            dpsDefaultDisplay.add(dp.getDpId());
        }


        //SECOND: if the device has a mode dp, show only the dps of the current mode.
        dpsToDisplay = dpsDefaultDisplay;

        // With a mode datapoint, the list becomes the ids mapped to its current connection value.
        // For example, if that value maps to ["1","3"], only datapoints 1 and 3 are considered.
        ADDatapointEnumMode enumSceneDp = device.getModeDp();
        if(enumSceneDp != null){
            dpsToDisplay = enumSceneDp.getModeDpDict().get(enumSceneDp.getConnectionValue());
        }

        //No dps listed for the current mode: display nothing
        if(dpsToDisplay == null){
            dpsToDisplay = new ArrayList<>();
        }

        Log.i(TAG, "dps to display: " + dpsToDisplay );


            //this is for inflating dps by fixed layout order
            for(String dpid : dpsToDisplay){

                // Each listed id is expected to be a key of getDataPoints(), because dp is
                // dereferenced directly. The order of dpsToDisplay sets the top-to-bottom order of
                // the blocks.
                ADDatapoint dp = device.getDataPoints().get(dpid);
                ADDatapointUIType uiType = dp.getUiType();

                Log.i(TAG, "dpid: " + dp.getDpId() + " uiposition: " + dp.getUiPosition() + " uiType: " + uiType);

                // Only datapoints placed in CONTROL_CONTAINER get a block. Other listed ids are
                // passed over.
                if(dp.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER)){

                    if(dpsToDisplay != null){
                        if(!dpsToDisplay.contains(dp.getDpId())){
                            continue;
                        }
                    }

                    //start inflating the ui.
                    GeneralBlock uiBlock = null;

                    // The factory may return null for a datapoint that has no block, which is
                    // skipped below.
                    uiBlock = V3ADFactory.createBlock(context,
                            blockContainer,
                            device,
                            dp, true, true);

                    // Slider and colour picker blocks are set not to update their UI when the
                    // datapoint changes. instanceof is false for null, so this check cannot throw
                    // before the null check.
                    if(uiBlock instanceof SeekbarBlock || uiBlock instanceof ColorPickerSeekBarBlock || uiBlock instanceof ColorAndSaturationPickerBlock){
                        uiBlock.setShouldUpdateUiWhenDpChanged(false);
                    }

                    if(uiBlock == null){
                        continue;
                    }

                    // A fresh id is needed because ConstraintSet connections refer to views only
                    // by id.
                    uiBlock.setId(View.generateViewId());


                    // Full container width, with the height taken from the block's content.
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    uiBlock.setLayoutParams(layoutParams);

                    blockContainer.addView(uiBlock);


                    // The set is cloned after addView, so it already includes the new child when
                    // its constraints are connected and applied.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(blockContainer);

                    // The first block is pinned to the container top and hides its divider. Each
                    // later block hangs from the bottom of the previous one. With blocks A, B and
                    // C, A sits at the top, B under A and C under B.
                    if(previousBlock != null){
                        set.connect(uiBlock.getId(), ConstraintSet.TOP, previousBlock.getId(), ConstraintSet.BOTTOM, 0);
                    }else{
                        set.connect(uiBlock.getId(), ConstraintSet.TOP, blockContainer.getId(), ConstraintSet.TOP, 0);
                        uiBlock.setShowDivider(false);
                    }
                    // Every block aligns its start edge with the container's start edge.
                    set.connect(uiBlock.getId(), ConstraintSet.START, blockContainer.getId(), ConstraintSet.START, 0);
                    set.applyTo(blockContainer);

                    previousBlock = uiBlock;
                }
            }



        // Applies the current card status to the newly built blocks.
        syncStatusWithPresenter();
    }

    @Override
    public void onDeviceNameUpdated(String deviceName) {

    }

    @Override
    public void onDeviceRemoved(ADDevice device) {

    }

    @Override
    public void onBatteryUpdated(boolean isCharging, int batteryLabel, ADChargeStatus status) {

    }

    @Override
    public void onCardNotifyBatteryNotIdeal() {

    }

    @Override
    public void onConnectionUpdated(ADConnectionType connectionType, String connectionString) {

    }

    @Override
    public void onCardBusyUpdated(boolean enabled) {

    }

    @Override
    public void onCardBatteryAction() {

    }

    @Override
    public void onDeviceOTAUpdated(String version, ADConnectionOTAStatus otaStatus, int progress, ADDevice adDevice) {

    }

    /**
     * A DISCONNECTED status finishes the whole detail activity, and the operability loop below
     * still runs afterwards.
     */
    @Override
    public void onCardStatusUpdated(ADCardStatus cardStatus, String deviceButtonString, String deviceCardString, String deviceCardImageLink) {
        if(cardStatus.equals(ADCardStatus.DISCONNECTED)){
            getActivity().finish();
        }

        // When the switch datapoint is not critical, block operability is left as it is.
        ADDatapointCardSwitch switchDp = device.getSwitchDp();
        if(!switchDp.isCriticalDp()){
            return;
        }

        //Also set control dps that are clickable on and off
        for(int i = 0; i < blockContainer.getChildCount(); i++){
            // Every child is cast to GeneralBlock, so the container must hold only blocks.
            GeneralBlock uiBlock = (GeneralBlock)blockContainer.getChildAt(i);
            // Blocks can be operated only for POSITIVE. Any other status, DISCONNECTED included,
            // disables them.
            uiBlock.setOperatable((cardStatus.equals(ADCardStatus.POSITIVE)));
        }

    }







    /**
     * Subscriptions are dropped here so the device and presenter stop calling a fragment whose
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        unbindWithDevice();
        super.onDestroyView();
    }

    /**
     * Follows the same rule as onCardStatusUpdated, but reads the status from the device's card
     * presenter instead of taking it as a parameter.
     */
    @Override
    public void syncStatusWithPresenter() {



        ADDatapointCardSwitch switchDp = device.getSwitchDp();
        if(!switchDp.isCriticalDp()){
            return;
        }

        //Also set control dps that are clickable on and off
        for(int i = 0; i < blockContainer.getChildCount(); i++){
            GeneralBlock uiBlock = (GeneralBlock)blockContainer.getChildAt(i);
            uiBlock.setOperatable(device.getCardPresenter().getCardStatus().equals(ADCardStatus.POSITIVE));
        }
    }


    /**
     * Only the first element of updatedDps is looked at. A null list, an empty list or a null
     * first element ends the call. Only a mode datapoint triggers any work.
     */
    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> updatedDps, ADDevice device) {
        if(updatedDps == null){
            return;
        }
        if(updatedDps.size() == 0){
            return;
        }
        if(updatedDps.get(0) == null){
            return;
        }

        Log.i(TAG, "on device datapoints updated has " + updatedDps.size() + " items");
        ADDatapoint dp = updatedDps.get(0);

        //Reflect changes of mode dps here by rebuilding the displayed blocks
        if(dp instanceof ADDatapointEnumMode){

            // Sets the removal animation to 3000 ms. This requires the container to already have a
            // LayoutTransition, since getLayoutTransition returns null otherwise.
            LayoutTransition transition = blockContainer.getLayoutTransition();
            Animator changeIn = transition.getAnimator(LayoutTransition.DISAPPEARING);
            changeIn.setDuration(3000);
            transition.setAnimator(LayoutTransition.DISAPPEARING,changeIn);
            blockContainer.setLayoutTransition(transition);


            ADDatapointEnumMode enumSceneDp = (ADDatapointEnumMode)dp;
            // A fresh copy is made because ids are removed from it below, and the list held in the
            // mode dict must stay unchanged.
            ArrayList<String> dpsToDisplay = new ArrayList<>();
            // A mode with no entry in the dict displays no blocks, as in onViewCreated.
            List<String> modeDps = enumSceneDp.getModeDpDict().get(dp.getConnectionValue());
            if(modeDps != null){
                dpsToDisplay.addAll(modeDps);
            }


            Log.i(TAG, "mode: " + dp.getConnectionValue() + "dpsToDisplay: " + dpsToDisplay);


                    // Cloned before any change. It collects the new chain for the kept blocks and
                    // is applied at the end.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(blockContainer);

                    View previousBlock = null;


                    //First, go through every existing dp and I need to examine if I can keep the block
                    for(int i = 0; i < blockContainer.getChildCount(); i++){
                        // Every child is treated as a GeneralBlock that also implements
                        // ADDeviceDatapointSubscriber.
                        GeneralBlock uiBlock = (GeneralBlock) blockContainer.getChildAt(i);
                        String dpid = uiBlock.getDatapoint().getDpId();

                        // The block showing the mode datapoint itself gets its right label set to
                        // the mode's UI value. The cast requires that block to be a
                        // LabelLabelClickableBlock.
                        if(uiBlock.getDatapoint().equals(dp)){
                            LabelLabelClickableBlock infoBlock = (LabelLabelClickableBlock)uiBlock;
                            infoBlock.getRightLabel().setText(dp.getUiValue().toString());
                        }

                        // Blocks whose datapoint is missing from the new mode's list are removed
                        // and unsubscribed.
                        if(!dpsToDisplay.contains(dpid)){
                            //Remove unnecessary blocks
                            blockContainer.removeView(uiBlock);
                            // Removing a child shifts the next one into slot i. Stepping back
                            // makes the loop check that child instead of skipping it.
                            i--;
                            Log.i(TAG, "removing block with dpid: " + dpid);
                            device.removeDpSubscriber((ADDeviceDatapointSubscriber) uiBlock);
                        }else{


                            // Kept ids are removed from the list, so the second loop creates only
                            // missing blocks. With [1,2,5] shown and a new mode of [1,3], blocks 2
                            // and 5 are removed, block 1 is kept at the top, the list becomes [3],
                            // and block 3 is created under block 1.
                            dpsToDisplay.remove(dpid);

                            // Subscribes the kept block again to its own datapoint id.
                            device.addDpSubscriberByDpid((ADDeviceDatapointSubscriber) uiBlock, dpid);
                            Log.i(TAG, "keeping block with dpid: " + dpid);
                            if(previousBlock != null){
                                set.connect(uiBlock.getId(), ConstraintSet.TOP, previousBlock.getId(), ConstraintSet.BOTTOM, 0);
                            }else{
                                // Kept blocks keep their existing order. The first one is pinned
                                // to the parent top.
                                set.connect(uiBlock.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                            }
                            previousBlock = uiBlock;
                        }

                    }

                    ///Second, create a new block and add it to the container again
                    for(String dpid : dpsToDisplay){
                        //create the block, add view, set layout params

                        ADDatapoint currentDp = device.getDpidADDatapointsMap().get(dpid);

                        Log.i(TAG, "adding block with dpid: " + dpid);
                        // Unlike onViewCreated, no UI position check is made here. Every listed id
                        // not already shown gets a block, and the boolean arguments differ from
                        // the ones used at view creation.
                        GeneralBlock dpUiBlock = V3ADFactory.createBlock(context,
                                blockContainer,
                                device,
                                currentDp, true, false);
                        // instanceof is false for null, so this runs before the null check without
                        // throwing.
                        if(dpUiBlock instanceof SeekbarBlock || dpUiBlock instanceof ColorPickerSeekBarBlock || dpUiBlock instanceof ColorAndSaturationPickerBlock){
                            dpUiBlock.setShouldUpdateUiWhenDpChanged(false);
                        }
                        if(dpUiBlock == null){
                            continue;
                        }
                        dpUiBlock.setId(View.generateViewId());
                        ConstraintLayout.LayoutParams currentBlockLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // New blocks are constrained through their LayoutParams, not through the
                        // set. They chain after the last kept or new block, or after the parent
                        // top when none exists.
                        if(previousBlock != null){
                            currentBlockLayout.topToBottom = previousBlock.getId();
                        }else{
                            currentBlockLayout.topToTop = ConstraintSet.PARENT_ID;
                        }
                        currentBlockLayout.startToStart = ConstraintSet.PARENT_ID;
                        dpUiBlock.setLayoutParams(currentBlockLayout);
                        blockContainer.addView(dpUiBlock, currentBlockLayout);

                        previousBlock = dpUiBlock;
                    }




            // Applies the rechained constraints that were collected for the kept blocks.
            set.applyTo(blockContainer);
        }

    }


    /**
     * Drops the fragment's datapoint subscription, each block's subscription and both card
     * presenter subscriptions, so nothing on the device keeps calling this view.
     */
    private void unbindWithDevice(){
        Log.i(TAG, "unbinding with device");
        device.removeDpSubscriber(this);
        for(int i = 0; i < blockContainer.getChildCount(); i++){
            GeneralBlock uiBlock = (GeneralBlock)blockContainer.getChildAt(i);
            device.removeDpSubscriber((ADDeviceDatapointSubscriber) uiBlock);
        }

        device.getCardPresenter().takeUnsubscription(this);
        device.getCardPresenter().takeUnsubscription(largeDeviceCardView);
    }
}
