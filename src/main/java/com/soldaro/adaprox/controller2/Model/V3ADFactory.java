/*
 * Builds the app's runtime objects from stored models: homes with their rooms, devices and
 * members, plus scenes, and for each device its datapoints, card and scheduler presenters and
 * connection. createHome reads room, device and member models from RealmManager and passes them to
 * createRoom, createDevice and createMember, each of which returns null when the model's home id
 * differs from the home's. createDevice looks the pid up in ADProductManager, turns each datapoint
 * model into a datapoint through createDatapoint, then attaches the presenters and the connection.
 * createBlock builds the UI row for one datapoint and wires its listeners back to
 * ADDevice.uiUpdateDatapoint.
 */
package com.soldaro.adaprox.controller2.Model;

import android.content.Context;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.common.collect.BiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointCardSwitch;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointColor;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointFBTimer;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointFBWeekProgram;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointSwitch;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointValue;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnum;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumCharge;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumMode;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumSwitch;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumText;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.ADScene.ADScene;
import com.soldaro.adaprox.controller2.ADScene.ADSceneModel;
import com.soldaro.adaprox.controller2.Home.ADDeviceModel;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeModel;
import com.soldaro.adaprox.controller2.Home.ADMember;
import com.soldaro.adaprox.controller2.Home.ADMemberModel;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.Home.ADRoomModel;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UpdateHelperTimer;
import com.soldaro.adaprox.controller2.Realm.RealmManager;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ColorAndSaturationPickerBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ColorPickerSeekBarBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.ConditionSeekBarBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.SeekbarBlock;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnections.ADSRBleConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections.ADTYBleByGatewayConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections.ADTYBleConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections.ADTYBleWifiGatewayConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections.ADTYGroupConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections.ADTYWifiConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionHelper;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADData;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADFBSchedulerPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADSchedulerPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADCardPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADFBCardPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADNormalCardPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADSwitchCardPresenter;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Holds only static methods and the log tag, so every call works purely from its arguments and the
 * ADProductManager, RealmManager and ContextManager singletons.
 */
public class V3ADFactory {
    private static final String TAG = "V3ADFactory";

    /**
     * Returns null without building anything when the device model belongs to a different home
     * than the one given; otherwise it wraps model, home and room into one ADData and hands off to
     * the ADData overload. The room may be null, as createHome does for devices whose room is not
     * found.
     */
    public static ADDevice createDevice(ADDeviceModel model, ADHome home, ADRoom room, Context context){
        if (home.getHomeId()!=model.getHomeId()) return null;
        ADData data = new ADData(model,home,room);
        return createDevice(data,context);
    }

    /**
     * Same home-id guard and ADData wrapping as createDevice, but marks the data as a group before
     * delegating, so createConnection later picks a group connection, unless the category is the
     * BLE "adaprox" provider, which is checked first.
     */
    public static ADDevice createGroupDevice(ADDeviceModel model, ADHome home, ADRoom room, Context context){
        if (home.getHomeId()!=model.getHomeId()) return null;
        ADData data = new ADData(model,home,room);
        data.setIsGroup(true);
        Log.i(TAG,"createGroupDevice: "+model.getDevId());
        return createDevice(data,context);
    }



    /**
     * The ADDevice is constructed before the product lookup, so an unknown pid still allocates a
     * device, but the caller only ever gets null back in that case.
     */
    public static ADDevice createDevice(ADData data, Context context){
        ADDevice device = new ADDevice(data,context);
        Log.i(TAG,"creating device by factory, pid: " + data.getPid());
        Log.i(TAG,"pids in product manager: "+ADProductManager.getInstance().getProductModels().keySet());
        // The pid is the only key into the product registry; a pid not registered there makes the
        // whole device unavailable, which the previous log line helps diagnose by printing every
        // registered pid.
        ADProductModel productModel = ADProductManager.getInstance().getProductModel(data.getPid());
        if (productModel==null) return null;
        ADProductCategoryModel cateModel = productModel.getCategoryModel();
        // Category and product models must be on the data before the datapoint loop and before
        // createConnection, which reads the category's provider and connection type from the data.
        data.setCategoryModel(cateModel);
        data.setProductModel(productModel);
        // Each datapoint model is turned into a datapoint and added to the device; models
        // createDatapoint cannot map come back as null and are logged and skipped rather than
        // failing the device.
        for (ADDatapointModel dpModel : productModel.getDatapointModels()){
            ADDatapoint dp = createDatapoint(device,dpModel);
            if (dp!=null) {
                device.addDatapoint(dp);
                Log.i(TAG,"dpid: "+dpModel.getDpid() + " uitype: "+dp.getUiType());
                // Role fields are filled by an else-if chain, so each datapoint takes at most one
                // role, and if two datapoints match the same role, the later one in the model list
                // replaces the earlier. The battery branch tests the UI type instead of the class
                // and casts to ADDatapointValue, so it relies on battery datapoints being declared
                // with type VALUE, the only branch of createDatapoint that builds that class.
                if (dp instanceof ADDatapointCardSwitch){
                    device.setSwitchDp((ADDatapointCardSwitch) dp);
                } else if(dp instanceof ADDatapointEnumMode) {
                    device.setModeDp((ADDatapointEnumMode) dp);
                } else if (dp instanceof ADDatapointEnumCharge){
                    device.setChargeDp((ADDatapointEnumCharge) dp);
                } else if (dp.getUiType().equals(ADDatapointUIType.CARD_BATTERY)){
                    device.setBatteryDp((ADDatapointValue) dp);
                }
            } else {
                Log.i(TAG,"creating device and datapoint is null!");
            }
        }
        // The presenters are created after the loop because createCardPresenter reads the switch,
        // battery and charge roles and both presenters look datapoints up by dpid in the device's
        // map.
        device.setCardPresenter(createCardPresenter(device,cateModel));
        device.setSchedulerPresenter(createSchedulerPresenter(device));
        device.setConnection(createConnection(device));
        return device;
    }

    /**
     * Dispatches first on the datapoint's value type and then, for BOOL and ENUMERATE, on its UI
     * type; any combination not listed, such as an ENUMERATE with a UI type outside the four
     * handled, falls through to the final null.
     */
    public static ADDatapoint createDatapoint(ADDevice device, ADDatapointModel model) {
        Log.i(TAG,String.format("Creating datapoint: pid: %s, dpid : %s, uitype: %s",device.getData().getPid(),model.getDpid(),model.getUiType()));
        String dpid = model.getDpid();
        String displayName = model.getDisplayName();
        ADDatapointType dpType = model.getType();
        ADDatapointUIType uiType = model.getUiType();
        Object defaultValue = model.getDefaultValue();
        ADDatapointUIPosition ui_position = model.getUi_position();
        String unit = model.getUnit();

        // The two checks against this pid literal only add log output; they do not change which
        // datapoint is built.
        if (device.getData().getPid().equals("jaqpf2gLCUmF7vXw")){
            Log.i(TAG,"creating dp for jaqpf2gLCUmF7vXw: "+dpid);
        }

        if (device.getData().getPid().equals("jaqpf2gLCUmF7vXw") && uiType.equals(ADDatapointUIType.CARD_BATTERY)){
            Log.i(TAG,"batteryDP found: "+dpid);
        }

        // A BOOL shown as the card switch becomes the card-switch class, which carries the model's
        // disable-control flag and no UI type or position; every other BOOL becomes a plain switch
        // with its own UI type and position.
        if (dpType.equals(ADDatapointType.BOOL)){
            if (model.getUiType().equals(ADDatapointUIType.CARD_SWITCH))
                return new ADDatapointCardSwitch(model.getDisableControl(),dpid,displayName,defaultValue,device);
            return new ADDatapointSwitch(dpid,uiType,ui_position,displayName,defaultValue,device);
        }
        else if (dpType.equals(ADDatapointType.VALUE)){
            // VALUE datapoints receive the connection-side minimum and maximum, the decimal count,
            // and the real-time and percentage-display flags that createBlock later uses to scale
            // slider progress and decide whether to send while dragging.
            return new ADDatapointValue(model.getMinConnValue(),model.getMaxConnValue(),model.getDecimal(),model.getRealtimeUpdate(),model.getPercentageDisplay(),dpid,uiType,ui_position,dpType,unit,displayName, defaultValue, device);
        }
        else if (dpType.equals(ADDatapointType.COLOR)){
            return new ADDatapointColor(dpid,displayName,defaultValue,device, model.getEncodeFormat());
        }
        else if (dpType.equals(ADDatapointType.ENUMERATE)){
            if (uiType.equals(ADDatapointUIType.ENUM_BLOCK)){
                // Every enum variant casts the default value to String and the enum dictionary to
                // BiMap, so enum models must supply both in those forms; the mode variant also
                // receives the model's mode dictionary.
                return new ADDatapointEnumText(dpid, (String) defaultValue,displayName,(BiMap) model.getEnumDict(), ui_position,device);
            }
            else if (uiType.equals(ADDatapointUIType.SWITCH_BLOCK)){
                return new ADDatapointEnumSwitch(dpid,(String) defaultValue,displayName,(BiMap) model.getEnumDict(),ui_position,device);
            }
            else if(uiType.equals(ADDatapointUIType.MODE_ENUM_BLOCK)){
                return new ADDatapointEnumMode(dpid,(String) defaultValue,displayName,(BiMap) model.getEnumDict(),model.getModeDpDict(),device);
            }
            else if(uiType.equals(ADDatapointUIType.CARD_CHARGE)){
                return new ADDatapointEnumCharge(dpid, (String) defaultValue,displayName,(BiMap) model.getEnumDict(),device);
            }
        }
        else if (dpType.equals(ADDatapointType.FB_WEEK_PROGRAM)){
            // The week-program datapoint likewise needs a String default value, while the timer
            // variant below passes the default through untyped.
            return new ADDatapointFBWeekProgram(dpid,(String) defaultValue,displayName,device);
        }
        else if (dpType.equals(ADDatapointType.FB_TIMER)){
            return new ADDatapointFBTimer(dpid,displayName,defaultValue,device);
        }
        return null;
    }


    /**
     * Both maps are keyed by card status. POSITIVE shows the category's "on" drawable, and
     * NEGATIVE, CONNECTING and DISCONNECTED all share the "off" drawable. Only POSITIVE and
     * NEGATIVE get an animation, off-to-on and on-to-off respectively, so the other two statuses
     * have no entry in the animation map.
     */
    public static ADCardPresenter createCardPresenter(ADDevice device, ADProductCategoryModel cateModel) {
        Map<ADCardStatus,String> drawableMap = new HashMap<>();
        drawableMap.put(ADCardStatus.POSITIVE,cateModel.getOnDrawableName());
        drawableMap.put(ADCardStatus.NEGATIVE,cateModel.getOffDrawableName());
        drawableMap.put(ADCardStatus.CONNECTING,cateModel.getOffDrawableName());
        drawableMap.put(ADCardStatus.DISCONNECTED,cateModel.getOffDrawableName());

        Map<ADCardStatus,String> animpathMap = new HashMap<>();
        animpathMap.put(ADCardStatus.POSITIVE,cateModel.getOff2onAnimationPath());
        animpathMap.put(ADCardStatus.NEGATIVE,cateModel.getOn2offAnimationPath());

        ADCardPresenter cardPresenter;
        List<ADDatapoint> responsiblePoints = new ArrayList<>();
        // The category name picks the presenter class. Fingerbot and SwitchRobot devices subscribe
        // to fixed dpid lists looked up in the device's datapoint map, while all other categories
        // subscribe only to whichever of the switch, battery and charge roles createDevice filled.
        if (cateModel.getCategoryName().equals("Fingerbot")){
            cardPresenter = new ADFBCardPresenter(device,drawableMap,animpathMap);
            responsiblePoints.add(device.getDataPoints().get("10"));
            responsiblePoints.add(device.getDataPoints().get("8"));
            responsiblePoints.add(device.getDataPoints().get("2"));
            responsiblePoints.add(device.getDataPoints().get("11"));
            responsiblePoints.add(device.getDataPoints().get("12"));
            responsiblePoints.add(device.getDataPoints().get("13"));
            responsiblePoints.add(device.getDataPoints().get("101"));
        }
        else if (cateModel.getCategoryName().equals("SwitchRobot")){
            cardPresenter = new ADSwitchCardPresenter(device,drawableMap,animpathMap);
            responsiblePoints.add(device.getDataPoints().get("1"));
            responsiblePoints.add(device.getDataPoints().get("2"));
            responsiblePoints.add(device.getDataPoints().get("3"));
        }
        else {
            // Outside the two named categories, a device with a card-switch datapoint gets the
            // switch presenter, and one without gets the normal presenter; the mode role is never
            // subscribed here.
            if (device.getSwitchDp()!=null){
                cardPresenter = new ADSwitchCardPresenter(device,drawableMap,animpathMap);
            }
            else{
                cardPresenter = new ADNormalCardPresenter(device,drawableMap,animpathMap);
            }
            if (device.getSwitchDp()!=null){
                responsiblePoints.add(device.getSwitchDp());
            }
            if (device.getBatteryDp()!=null){
                responsiblePoints.add(device.getBatteryDp());
            }
            if (device.getChargeDp()!=null){
                responsiblePoints.add(device.getChargeDp());
            }
        }

        // The presenter is registered as a subscriber of exactly the collected datapoints, so only
        // changes to those points reach the card.
        device.addDpSubscriber(cardPresenter,responsiblePoints);
        return cardPresenter;
    }

    /**
     * Re-reads the product model by pid instead of using the one stored on the data, so it depends
     * on the pid still being registered; createDevice only calls it after that lookup has already
     * succeeded.
     */
    public static ADSchedulerPresenter createSchedulerPresenter(ADDevice device) {
        // For Fingerbot the program is dpid "3" and dpids "4" to "7" are passed as its related
        // points; the presenter subscribes to all five, "3" through "7".
        if (ADProductManager.getInstance().getProductModel(device.getData().getPid()).getCategoryModel().getCategoryName().equals("Fingerbot")){
            ADDatapoint fbProgramDp = device.getDataPoints().get("3");
            List<ADDatapoint> reponsiblePoint = new ArrayList<>();
            reponsiblePoint.add(device.getDataPoints().get("4"));
            reponsiblePoint.add(device.getDataPoints().get("5"));
            reponsiblePoint.add(device.getDataPoints().get("6"));
            reponsiblePoint.add(device.getDataPoints().get("7"));
            ADFBSchedulerPresenter presenter = new ADFBSchedulerPresenter(device,fbProgramDp,reponsiblePoint);
            device.addDpSubscriberByDpid(presenter,"3","4","5","6","7");
            return presenter;
        }
        else if (ADProductManager.getInstance().getProductModel(device.getData().getPid()).getCategoryModel().getCategoryName().equals("SwitchRobot")){
            // SwitchRobot uses dpid "4" as the program with an empty related list and subscribes
            // to that one dpid only; every other category gets a plain ADSchedulerPresenter with
            // no subscription made here.
            ADDatapoint fbProgramDp = device.getDataPoints().get("4");
            List<ADDatapoint> reponsiblePoint = new ArrayList<>();
            ADFBSchedulerPresenter presenter = new ADFBSchedulerPresenter(device,fbProgramDp,reponsiblePoint);
            device.addDpSubscriberByDpid(presenter,"4");
            return presenter;
        }
        return new ADSchedulerPresenter(device);
    }

    /**
     * Convenience overload that always builds the ordinary, not conditioned, variant of a slider.
     */
    public static GeneralBlock createBlock(Context context, ConstraintLayout blockContainer, ADDevice device, ADDatapoint datapoint, boolean shouldSendDpCommand, boolean shouldUpdateUiWhenDpChanged){
        return createBlock(context,blockContainer,device,datapoint,shouldSendDpCommand,shouldUpdateUiWhenDpChanged,false);
    }

    /**
     * shouldSendDpCommand decides whether user input is written to the datapoint and pushed
     * through device.uiUpdateDatapoint or only shown in the block's own views.
     * shouldUpdateUiWhenDpChanged decides whether the block subscribes to later changes of the
     * datapoint. A UI type without a branch returns null before the common setup at the end, so
     * such datapoints get no block and no subscription.
     */
    public static GeneralBlock createBlock(Context context, ConstraintLayout blockContainer, ADDevice device, ADDatapoint datapoint, boolean shouldSendDpCommand, boolean shouldUpdateUiWhenDpChanged, boolean isConditionedSeekbar){
        ADDatapointUIType uiType = datapoint.getUiType();
        GeneralBlock block = null;
        // Mode and plain enum datapoints share a two-label row whose right label shows the current
        // UI value and opens a selection popup when tapped.
        if (uiType.equals(ADDatapointUIType.MODE_ENUM_BLOCK) || uiType.equals(ADDatapointUIType.ENUM_BLOCK)){
            LabelLabelClickableBlock labelLabelClickableBlock = new LabelLabelClickableBlock(context);
            block = labelLabelClickableBlock;


            labelLabelClickableBlock.getLeftLabel().setText(datapoint.getDisplayName());
            labelLabelClickableBlock.getRightLabel().setText((String) datapoint.getUiValue());
            labelLabelClickableBlock.getLayout().setOnClickListener(v->{
                List<String> optionsList = new ArrayList<>();
                // The popup offers the enum dictionary's values, not its keys, and starts on the
                // current UI value, so that value has to be one of the dictionary's values to be
                // shown as selected.
                optionsList.addAll(((BiMap<String, String>) ((ADDatapointEnum) datapoint).getEnumDict()).values());
                String initialPick = (String) datapoint.getUiValue();
                SelectionPopup selectionPopup = new SelectionPopup(context,optionsList,initialPick);
                selectionPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Without send permission the choice only replaces the right label text;
                        // with it the choice becomes the datapoint's UI value and is sent, and the
                        // label is not touched directly here.
                        String selected = selectionPopup.getSelectedOption();
                        if (!shouldSendDpCommand){
                            labelLabelClickableBlock.getRightLabel().setText(selected);
                            return;
                        }
                        datapoint.setUiValue(selected);
                        device.uiUpdateDatapoint(datapoint);
                    }
                });
                selectionPopup.showPopupWindow();
            });

            labelLabelClickableBlock.setBlockContainer(blockContainer);
        }
        else if (uiType.equals(ADDatapointUIType.SLIDER_BLOCK)){
            ADDatapointValue datapointValue = (ADDatapointValue) datapoint;
            boolean realTimeUpdate = datapointValue.getRealtimeUpdate();
            // The conditioned slider has listeners that only refresh the right label, so dragging
            // it never writes the datapoint or sends anything, whatever shouldSendDpCommand says.
            if (isConditionedSeekbar){
                ConditionSeekBarBlock seekbarBlock = new ConditionSeekBarBlock(context);
                block = seekbarBlock;
                seekbarBlock.getLeftText().setText(datapoint.getDisplayName());
                Log.i(TAG, "dpid: "+datapoint.getDpId()+ " format: "+datapoint.getFormat());
                seekbarBlock.getRightText().setText(String.format(datapointValue.getFormat(),datapointValue.getUiValue()));
                // Progress is the datapoint's percentage times 100, truncated by the int cast, so
                // the seek bar works on a 0 to 100 scale; for example a percentage of 0.375
                // becomes progress 37.
                seekbarBlock.getSeekBar().setProgress((int)(datapointValue.getPercentage() * 100));
                seekbarBlock.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        seekbarBlock.getRightText().setText(String.format(datapointValue.getFormat(),datapointValue.seekBarProgressToUiValue(progress)));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            } else{
                // The ordinary slider always updates its label while dragging and, when sending is
                // allowed, writes the value on release; while dragging it writes as well, but only
                // for real-time datapoints.
                SeekbarBlock seekbarBlock = new SeekbarBlock(context);
                block = seekbarBlock;
                seekbarBlock.getLeftText().setText(datapoint.getDisplayName());
                Log.i(TAG, "dpid: "+datapoint.getDpId()+ " format: "+datapoint.getFormat());
                seekbarBlock.getRightText().setText(String.format(datapointValue.getFormat(),datapointValue.getUiValue()));
                // The initial progress is set before the listener is attached, so showing the
                // stored value does not trigger a send.
                seekbarBlock.getSeekBar().setProgress((int)(datapointValue.getPercentage() * 100));
                // Created once per block and shared by the listener, this timer gates real-time
                // sends; canUpdate is asked on every progress change and only calls it allows
                // reach the device, which limits traffic during a fast drag.
                UpdateHelperTimer helperTimer = new UpdateHelperTimer(100);
                seekbarBlock.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        seekbarBlock.getRightText().setText(String.format(datapointValue.getFormat(),datapointValue.seekBarProgressToUiValue(progress)));
                        if (!shouldSendDpCommand) return;
                        if (realTimeUpdate){
                            if (helperTimer.canUpdate()){
                                datapoint.setUiValue(datapointValue.seekBarProgressToUiValue(progress));
                                device.uiUpdateDatapoint(datapoint);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbarBlock.getRightText().setText(String.format(datapointValue.getFormat(),datapointValue.seekBarProgressToUiValue(seekBar.getProgress())));
                        if (!shouldSendDpCommand) return;
                        // The release always sends the final position, even for real-time
                        // datapoints, so a last movement that the timer skipped is still
                        // delivered.
                        datapoint.setUiValue(datapointValue.seekBarProgressToUiValue(seekBar.getProgress()));
                        device.uiUpdateDatapoint(datapoint);
                    }
                });
            }

        }
        else if (uiType.equals(ADDatapointUIType.COLOR_TEMP_BLOCK)){
            ColorPickerSeekBarBlock colorTempBlock = new ColorPickerSeekBarBlock(context);
            block = colorTempBlock;
            // The color-temperature block works in the datapoint's connection range rather than
            // through its percentage. It casts the UI value to double, so that value must be a
            // Double, and the maximum and minimum connection values must differ, since their
            // difference is a divisor.
            ADDatapointValue colorTempDp = (ADDatapointValue) datapoint;
            Integer maxConValue = colorTempDp.getConnMaxValue().intValue();
            Integer minConValue = colorTempDp.getConnMinValue().intValue();
            double cUi = (double) colorTempDp.getUiValue();
            boolean realTimeUpdate = colorTempDp.getRealtimeUpdate();
            // Maps the current value linearly onto 0 to 100; for example, with a minimum of 0, a
            // maximum of 1000 and a value of 250, (250 - 0) / 1000 * 100 gives progress 25. This
            // block has no value label to keep updated.
            Integer percentage = (int) ((cUi - minConValue) * 1.0 / ( maxConValue-minConValue) * 100);
            colorTempBlock.getLeftText().setText(colorTempDp.getDisplayName());
            colorTempBlock.getSeekbar().setProgress(percentage);
            UpdateHelperTimer helperTimer = new UpdateHelperTimer(150);
            colorTempBlock.getSeekbar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!shouldSendDpCommand) return;
                    if (realTimeUpdate){
                        if (helperTimer.canUpdate()){
                            // The reverse mapping turns progress back into a connection value,
                            // progress 25 giving 0.25 * 1000 + 0 = 250, and it is written with
                            // setConnectionValue, unlike the slider, which writes a UI value.
                            Integer value = (int) ((double) progress/100 * (maxConValue-minConValue)+minConValue) ;
                            Log.i(TAG, "Setting color temp: "+value);
                            datapoint.setConnectionValue(value);
                            device.uiUpdateDatapoint(datapoint);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (!shouldSendDpCommand) return;
                    // On release the final position is always sent, so a last change skipped by
                    // the 150 ms timer is not lost.
                    int value = (int) ((double) seekBar.getProgress()/100 * (maxConValue-minConValue)+minConValue) ;
                    datapoint.setConnectionValue(value);
                    device.uiUpdateDatapoint(datapoint);
                }
            });
        }
        else if (uiType.equals(ADDatapointUIType.COLOR_BLOCK)) {
            // The block is seeded with the datapoint's current value, cast to Integer, before any
            // listener exists, so the initial colors cause no send.
            ColorAndSaturationPickerBlock colorAndSaturationPickerBlock = new ColorAndSaturationPickerBlock(context);
            block = colorAndSaturationPickerBlock;
            colorAndSaturationPickerBlock.getLeftText().setText(datapoint.getDisplayName());
            colorAndSaturationPickerBlock.setColorsByRGB((Integer)datapoint.getUiValue());
            // One timer is shared by the hue, saturation and brightness bars, so a send allowed
            // for one bar can hold back sends from the other two within the same interval.
            UpdateHelperTimer helperTimer = new UpdateHelperTimer(150);
            colorAndSaturationPickerBlock.getColorSeekbar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // we need to do this to make the pointer color updated
                    colorAndSaturationPickerBlock.colorProgressChanged();
                    if (!shouldSendDpCommand) return;
                    if (helperTimer.canUpdate()){
                        // Whichever bar moved, the value sent is the block's combined current
                        // color including brightness, so every bar writes the same kind of value
                        // to the datapoint.
                        int currentColorWithV = colorAndSaturationPickerBlock.getCurrentColorWithV();
                        datapoint.setUiValue(currentColorWithV);
                        device.uiUpdateDatapoint(datapoint);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (!shouldSendDpCommand) return;
                    // As with the other bars, the release sends the combined color
                    // unconditionally, so a final change skipped by the timer still reaches the
                    // device.
                    int currentColorWithV = colorAndSaturationPickerBlock.getCurrentColorWithV();
                    datapoint.setUiValue(currentColorWithV);
                    device.uiUpdateDatapoint(datapoint);
                }
            });
            colorAndSaturationPickerBlock.getSaturationSeekbar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // we need to do this to make the pointer color updated
                    colorAndSaturationPickerBlock.saturationProgressChanged();
                    if (!shouldSendDpCommand) return;
                    if (helperTimer.canUpdate()){
                        int currentColorWithV = colorAndSaturationPickerBlock.getCurrentColorWithV();
                        datapoint.setUiValue(currentColorWithV);
                        device.uiUpdateDatapoint(datapoint);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (!shouldSendDpCommand) return;
                    int currentColorWithV = colorAndSaturationPickerBlock.getCurrentColorWithV();
                    datapoint.setUiValue(currentColorWithV);
                    device.uiUpdateDatapoint(datapoint);
                }
            });
            colorAndSaturationPickerBlock.getBrightnessSeekbar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The percentage label follows the brightness bar's raw 0 to 100 progress and
                    // is updated even when sending is disabled.
                    colorAndSaturationPickerBlock.getBrightnessPercentageText().setText(seekBar.getProgress()+ "%");
                    if (!shouldSendDpCommand) return;
                    if (helperTimer.canUpdate()){
                        int currentColorWithV = colorAndSaturationPickerBlock.getCurrentColorWithV();
                        datapoint.setUiValue(currentColorWithV);
                        device.uiUpdateDatapoint(datapoint);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (!shouldSendDpCommand) return;
                    int currentColorWithV = colorAndSaturationPickerBlock.getCurrentColorWithV();
                    datapoint.setUiValue(currentColorWithV);
                    device.uiUpdateDatapoint(datapoint);
                }
            });
        }
        else if (uiType.equals(ADDatapointUIType.CARD_SWITCH)||uiType.equals(ADDatapointUIType.SWITCH_BLOCK)){
            // Card switches and enum-backed switch blocks share one row. The initial checked state
            // is read through whichever of the two switch classes the datapoint is, and this
            // happens before the listener is attached, so it sends nothing.
            LabelSwitchBlock labelSwitchBlock = new LabelSwitchBlock(context);
            block = labelSwitchBlock;
            labelSwitchBlock.getLeftLabel().setText(datapoint.getDisplayName());
            if (datapoint instanceof ADDatapointSwitch){
                labelSwitchBlock.getSwitchButton().setChecked(((ADDatapointSwitch) datapoint).uiValueAsBool());
            }
            else if (datapoint instanceof ADDatapointEnumSwitch){
                labelSwitchBlock.getSwitchButton().setChecked(((ADDatapointEnumSwitch) datapoint).uiValueAsBool());
            }
            labelSwitchBlock.getSwitchButton().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (!shouldSendDpCommand) return;
                    // The switch always writes a Boolean as the UI value, for plain and
                    // enum-backed switches alike.
                    datapoint.setUiValue(isChecked);
                    device.uiUpdateDatapoint(datapoint);
                }
            });
        }
        else if (uiType.equals(ADDatapointUIType.LABEL_BLOCK)) {
            // A read-only row that formats the UI value with the datapoint's format string; it has
            // no listener, so shouldSendDpCommand has no effect here.
            LabelLabelBlock labelLabelBlock = new LabelLabelBlock(context);
            block = labelLabelBlock;
            labelLabelBlock.getRightLabel().setText(String.format(datapoint.getFormat(),datapoint.getUiValue()));
            labelLabelBlock.getLeftLabel().setText(datapoint.getDisplayName());
        }
        else{
            return null;
        }

        // Every block gets its datapoint, device and update flag here, after the branch, which is
        // why unsupported UI types return early above rather than reach this with a null block.
        block.setDatapoint(datapoint);
        block.setDevice(device);
        block.setShouldUpdateUiWhenDpChanged(shouldUpdateUiWhenDpChanged);

        if (shouldUpdateUiWhenDpChanged){
            // Subscribing casts the block to the subscriber interface, so each block class built
            // above must implement it whenever it is created with shouldUpdateUiWhenDpChanged set.
            device.addDpSubscriber((ADDeviceDatapointSubscriber) block,datapoint);
        }
        return block;
    }

    /**
     * Returns null when the room model belongs to a different home; otherwise the room is bound to
     * that home.
     */
    public static ADRoom createRoom(ADRoomModel model,ADHome home){
        if (model.getHomeId()!=home.getHomeId()) return null;
        ADRoom room = new ADRoom(model,home);
        return room;
    }

    public static ADMember createMember(ADMemberModel model, ADHome home){
        // Same home-id guard as the other creators, reading the member model's id through
        // getHomdId.
        if (home.getHomeId()!=model.getHomdId()) return null;
        return new ADMember(model,home);
    }

    /**
     * The order of steps matters: rooms are added first so that each device can find its room by
     * id, then the devices, then the members. All of them are built with the shared application
     * context from ContextManager.
     */
    public static ADHome createHome(ADHomeModel model){
        ADHome home = new ADHome(model,ContextManager.getSharedInstance().getContext());
        for (ADRoomModel rModel : RealmManager.getInstance().getRoomModelsByHomeId(model.getHomeId())){
            ADRoom r = createRoom(rModel,home);
            home.ftAddRoom(r);
        }
        for (ADDeviceModel dModel : RealmManager.getInstance().getDeviceModels(model.getHomeId())){
            // A device whose room id matches an added room is added to both that room and the
            // home; a device whose room is not found is built only if its pid is registered, and
            // then it is added to the home alone, with a null room.
            ADRoom room = home.getRoomById(dModel.getRoomId());
            if (room!=null){
                ADDevice device = createDevice(dModel,home,room,ContextManager.getSharedInstance().getContext());
                room.ftAddDevice(device);
                home.ftAddDevice(device);
            } else{
                ADProductModel productModel = ADProductManager.getInstance().getProductModel(dModel.getPid());
                if (productModel!=null){
                    ADDevice device = createDevice(dModel,home,null,ContextManager.getSharedInstance().getContext());
                    home.ftAddDevice(device);
                }
            }
        }
        for (ADMemberModel memberModel : RealmManager.getInstance().getMemberModelsByHomeId(model.getHomeId())){
            ADMember member = createMember(memberModel,home);
            home.ftAddMember(member);
        }

        return home;
    }

    /**
     * The checks run in a fixed order, and the first match wins. An "adaprox" BLE category always
     * gets the ADSR BLE connection, even for groups. Any other group gets a group connection. The
     * remaining devices are chosen by connection type, and a type matching none of the branches
     * leaves the result null.
     */
    public static ADConnection createConnection(ADDevice adDevice) {
        Log.i(TAG,"Creating connection for "+adDevice.getData().getDeviceId()+", isGroup: "+adDevice.getData().isGroup());
        ADConnection connection = null;
        if (adDevice.getData().getCategoryModel().getProvider().equals("adaprox") && adDevice.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.BLE)){
            connection = new ADSRBleConnection(adDevice);
        }
        else if (adDevice.getData().isGroup()){
            // The group instance is keyed by the device id parsed as a long, so group ids must be
            // numeric strings or parseLong throws.
            connection = new ADTYGroupConnection(adDevice,TuyaHomeSdk.newGroupInstance(Long.parseLong(adDevice.getData().getDeviceId())));
        }
        else if (adDevice.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.BLE)){
            // A BLE device reported online through a gateway is reached through that gateway;
            // otherwise a direct BLE connection is used, and this choice is made only once, when
            // the connection is created.
            if (ADConnectionHelper.isOnlineByGateway(adDevice.getData().getDeviceId())){
                connection = new ADTYBleByGatewayConnection(adDevice);
            } else{
                connection = new ADTYBleConnection(adDevice);
            }
        }
        else if (adDevice.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.WIFI)){
            connection = new ADTYWifiConnection(adDevice);
        }
        else if (adDevice.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.BLE_WIFI_GATEWAY)){
            connection = new ADTYBleWifiGatewayConnection(adDevice);
        }

        return connection;
    }

    /**
     * Logs and returns null when the scene model belongs to another home; otherwise the scene is
     * bound to the given home.
     */
    public static ADScene createScene(ADSceneModel model, ADHome home) {
        if (home.getHomeId()!=model.getHomeId()){
            Log.i(TAG,"homeId does not match when creating scene!");
            return null;
        } else{
            return new ADScene(model,home);
        }
    }
}
