/*
 * Represents one device and sits between its connection and its UI. The connection calls the
 * connection... methods with new datapoint values, status, name, subdevices and week programs. The
 * device stores these and forwards them to the card, scheduler and timer presenters, the datapoint
 * and connection subscribers, and the delegates. The ui... methods go the other way, turning UI
 * requests into connection calls, and several of them return silently when no connection is set.
 * Datapoints must be registered with addDatapoint before updates or dpid-based subscriptions can
 * find them. A card presenter must be set before setConnection or any status, name or signal
 * callback runs, because those call it without checking.
 */
package com.soldaro.adaprox.controller2.V3ADDevice;

import android.content.Context;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointCardSwitch;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointValue;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumCharge;
import com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints.ADDatapointEnumMode;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimerModel;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgramModel;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceConnectionSubscriber;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADSchedulerPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADTimerPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADCardPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADDevice {

    /**
     * The constructor appends the device id so that every log line from this instance names its
     * device.
     */
    private String TAG = "ADDevice|";

    // data
    protected ADData data;

    // the connection
    protected ADConnection connection;

    // the context
    private Context context;

    // the presenter
    protected ADCardPresenter cardPresenter;
    /**
     * Set separately from the card presenter; the scheduler presenter must be set before week
     * programs arrive from the connection, because connectionWeekProgramsUpdated calls it
     * directly.
     */
    protected ADTimerPresenter timerPresenter;
    protected ADSchedulerPresenter schedulerPresenter;

    // datapoints
    protected Map<String, ADDatapoint> dpidADDatapointsMap = new HashMap<>();
    /**
     * Holds the same datapoints as the map, in the order addDatapoint was called;
     * getTargetOerationsTemplate walks this list. A second datapoint with an existing dpId
     * replaces the map entry but is appended here as well.
     */
    protected ArrayList<ADDatapoint> datapointArrayList = new ArrayList<>();

    // subdevices
    protected List<ADDevice> subDevices = new ArrayList<>();

    // subdevices delegate
    protected ADDeviceSubdeviceDelegate subdeviceDelegate;

    // ids of the grouped devices
    protected List<String> groupedDeviceIds = new ArrayList<>();

    // group device delegate
    protected ADDeviceGroupDeviceDelegate groupDeviceDelegate;

    // possible datapoints
    protected ADDatapointCardSwitch switchDp = null;
    /**
     * These role-specific datapoints stay null until their setters are called;
     * connectionStatusUpdated and getTargetOerationsTemplate check some of them for null before
     * use.
     */
    protected ADDatapointEnumMode modeDp = null;
    protected ADDatapointEnumCharge chargeDp = null;
    protected ADDatapointValue batteryDp = null;
    /**
     * data must not be null, because its device id is read here to build the log tag.
     */
    public ADDevice(ADData data, Context context) {
        this.data = data;
        this.context = context;

        TAG += data.getDeviceId();
    }

    public Context getContext() {
        return context;
    }

    public Map<String, ADDatapoint> getDataPoints() {
        return dpidADDatapointsMap;
    }

    public List<ADDevice> getSubDevices() {
        return subDevices;
    }

    public List<String> getGroupedDeviceIds() {
        return groupedDeviceIds;
    }

    public void setGroupedDeviceIds(List<String> groupedDeviceIds) {
        this.groupedDeviceIds = groupedDeviceIds;
    }

    public ADDatapointCardSwitch getSwitchDp() {
        return switchDp;
    }

    public ADDatapointEnumMode getModeDp() {
        return modeDp;
    }

    public ADDatapointEnumCharge getChargeDp() {
        return chargeDp;
    }

    public ADDatapointValue getBatteryDp() {
        return batteryDp;
    }

    public void setSwitchDp(ADDatapointCardSwitch dp) {
        switchDp = dp;
    }

    public void setModeDp(ADDatapointEnumMode dp) {
        modeDp = dp;
    }

    public void setChargeDp(ADDatapointEnumCharge dp) {
        chargeDp = dp;
    }

    public void setBatteryDp(ADDatapointValue dp) {
        // dp must not be null, since its id is read for the log message before it is stored.
        Log.i(TAG, dp.getDpId() + "is set as battery dp");
        batteryDp = dp;
    }

    // connection delegate methods
    public void connectionDpsUpdated(Map<String, Object> dpConnValues) {
        // A null or empty update returns early, so no datapoint subscriber is called.
        if (dpConnValues == null || dpConnValues.keySet().size() == 0) return;

        // init the updated datapoints
        List<ADDatapoint> updatedDatapoints = new ArrayList<>();

        // Ids with no registered datapoint are skipped. For example, {"1": true, "99": 5} with
        // only "1" registered updates one datapoint, and only that one is offered to subscribers.
        for (String dpid : dpConnValues.keySet()) {
            // get the datapoint
            ADDatapoint datapoint = dpidADDatapointsMap.get(dpid);
            if (datapoint == null) continue;

            // set the connection value
            datapoint.setConnectionValue(dpConnValues.get(dpid));

            // and store this datapoint
            updatedDatapoints.add(datapoint);
        }

        // get the subscribers
        List<ADDeviceDatapointSubscriber> subscribers = new ArrayList<>();
        // The keys are copied into a new list first, so a subscriber that adds or removes
        // subscriptions during its callback does not modify the HashMap key set while it is being
        // iterated.
        subscribers.addAll(dpSubscriberDict.keySet());

        // update each subscriber with the updated data points
        for (ADDeviceDatapointSubscriber subscriber : subscribers) {

            if (subscriber == null) continue;

            // init this subscribers updated datapoint list
            List<ADDatapoint> subscriberDatapoints = dpSubscriberDict.get(subscriber);
            // Collects the intersection of this subscriber's datapoints and the updated ones, in
            // update order; contains relies on ADDatapoint's equals.
            List<ADDatapoint> subscriberUpdatedDps = new ArrayList<>();

            // check if the subscribers datapoints match the updated datapoints
            for (ADDatapoint datapoint : updatedDatapoints) {
                if (subscriberDatapoints != null && subscriberDatapoints.contains(datapoint)) {
                    subscriberUpdatedDps.add(datapoint);
                }
            }

            // update this subscriber

            Log.i(TAG, "Subscriber: " + subscriber.getClass().getSimpleName());
            // Every subscriber is called, including those whose list came out empty, so a
            // subscriber has to handle an empty update.
            subscriber.onDeviceDatapointsUpdated(subscriberUpdatedDps, this);

        }
    }
    public void connectionRemoved() {
    }

    public void connectionNameUpdated(String name) {
        Log.i(TAG, "connectionNameUpdated: "+name);

        // update the data
        data.setDeviceName(name);
        // The new name is stored in data before the card is told, so the card reads the updated
        // name.
        cardPresenter.notifyAllName();

    }

    public void connectionStatusUpdated(ADConnectionStatus status) {
        // Connection subscribers are told first, for every status, and receive only the device;
        // the card is then updated by status.
        for (ADDeviceConnectionSubscriber subscriber: connectionSubscribers) {
            subscriber.onDeviceConnectionUpdated(this);
        }

        // Statuses other than these three leave the card unchanged.
        if (status.equals(ADConnectionStatus.DISCONNECTED)) {
            cardPresenter.deviceDisconnected();
        } else if (status.equals(ADConnectionStatus.CONNECTING)) {
            cardPresenter.deviceConnecting();
        } else if (status.equals(ADConnectionStatus.CONNECTED)) {
            cardPresenter.deviceConnected();
            if (batteryDp != null) {
                // Assumes the battery UI value is a Double; intValue truncates, so 87.9 shows as
                // 87.
                cardPresenter.setBatteryLevel(((Double)batteryDp.getUiValue()).intValue());
            }
        }

    }

    public void connectionSignalStrengthUpdated(String signalStrength) {
        // change the signal strength
        cardPresenter.setSignalStrength(signalStrength);
    }

    public void connectionOTAAvailable(String version) {

    }
    public void connectionOTAUpdated(ADConnectionOTAStatus status, int progress) {
        // Forwards the OTA status and progress to the card with null as the first argument and
        // this device as the last.
        cardPresenter.onDeviceOTAUpdated(null, status,progress,this);
        Log.i(TAG, String.format("connectionOTAUpdated, status: %s, progress: %d", status.toString(), progress));
    }
    public void connectionSubdevicesUpdated(List<ADDevice> devices) {
        // save the new devices
        subDevices = devices;

        // call the callback
        if (subdeviceDelegate == null) return;
        subdeviceDelegate.subDevicesUpdated(subDevices);
    }

    public void connectionSubdeviceRemoved(String deviceId) {
        // row tracks the list position so the delegate can remove the matching row; removing the
        // third subdevice reports row 2.
        int row = 0;
        for (ADDevice subdevice : subDevices) {
            if (subdevice.getData().getDeviceId().equals(deviceId)) {
                // remove the subdevice
                subDevices.remove(subdevice);

                // call the callback
                if (subdeviceDelegate == null) return;
                // The list is modified only right before a return or break, so the for-each never
                // continues over the changed list and only the first match is removed.
                subdeviceDelegate.subDeviceRemoved(subdevice, row);

                // break
                break;
            }
            row++;
        }
    }

    public void connectionSubdeviceAdded(String deviceId) {
        // pull the device from the home
        ADDevice subdevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);

        // add the subdevice
        subDevices.add(subdevice);

        // update the delegate
        if (subdeviceDelegate == null) return;
        subdeviceDelegate.subDeviceAdded(subdevice);
    }

    public void connectionGroupDeviceIdsUpdated(List<String> deviceIds) {
        // The ids are only passed on to the delegate; groupedDeviceIds changes only through
        // setGroupedDeviceIds.
        if (groupDeviceDelegate == null) return;

        groupDeviceDelegate.groupDevicesUpdated(deviceIds);
    }

    public void log() {

    }
    public void connectionWeekProgramsUpdated(Map<String, ADWeekProgramModel> weekProgramModels) {
        // convert the models to objects
        ArrayList<ADWeekProgram> newWeekPrograms = new ArrayList<>();
        // The list is rebuilt from every entry, each key with its model, so the presenter always
        // gets the full current set, in the map's key iteration order.
        for (String key : weekProgramModels.keySet()) {
            newWeekPrograms.add(new ADWeekProgram(key, weekProgramModels.get(key), this));
        }

        // tell the presenter
        schedulerPresenter.onDeviceWeekProgramsUpdated(newWeekPrograms);
    }
    /**
     * The new connection replaces the old one, then connect and sync are called on it, and the
     * card is shown its connection type with 0 as the second argument.
     */
    public void connectionResetConnection(ADConnection connection) {
        // set the new connection
        this.connection = connection;

        // connect
        connection.connect();
        connection.sync();

        // update the card
        cardPresenter.deviceConnectionUpdate(connection.getConnectionType(), 0);
    }

    // returns this devices data
    public ADData getData() {
        return data;
    }

    // returns this devices connection
    public ADConnection getConnection() {
        return connection;
    }

    // adds a datapoint to the dict
    public void addDatapoint(ADDatapoint datapoint) {
        // add by dpId
        dpidADDatapointsMap.put(datapoint.getDpId(), datapoint);

        // add the array
        datapointArrayList.add(datapoint);
    }

    // sets the presenter for this device
    public void setCardPresenter(ADCardPresenter presenter) {
        cardPresenter = presenter;

    }

    public void setTimerPresenter(ADTimerPresenter presenter) {
        this.timerPresenter = presenter;
    }

    public void setSchedulerPresenter(ADSchedulerPresenter presenter) {
        this.schedulerPresenter = presenter;
    }

    // sets the connection for this device
    public void setConnection(ADConnection connection) {
        // The card presenter must already be set, because the connection type is pushed to it at
        // once.
        this.connection = connection;

        // set the connection type for the card
        cardPresenter.setConnectionType(connection.getConnectionType());
    }

    // implement the connection delegate methods
    public void connectionTypeUpdated(ADConnectionType connectionType) {
        // notify the ui the card that the connection type has been changed
        cardPresenter.setConnectionType(connectionType);
    }

    // ui methods
    public void uiAddTimer(ADTimerModel timerModel) {
        // create a map containing the datapoint codes and target values
        Map<String, Object> dpMap = new HashMap<>();

        // populate the map from the timers target operations
        for (ADTargetOperation targetOperations : timerModel.getTargetOperations()) {
            // add this targetOperation value to the map
            dpMap.put(targetOperations.getDatapoint().getDpId(), targetOperations.getTargetConnValue());
        }

        // have the connection add this timer
        connection.addTimer(timerModel.getEndDate(), dpMap);
    }

    /**
     * The timer is removed by its id alone.
     */
    public void uiRemoveTimer(ADTimer timer) {
        // have the connection remove it
        connection.removeTimer(timer.getTimerId());
    }

    /**
     * The weekday flags become a string of 1s and 0s, for example [true, false, true] becomes
     * "101"; the enabled flag is not sent when adding.
     */
    public void uiAddWeekProgram(ADWeekProgramModel model) {

        // get the loop string
        String loopString = ADDeviceUtils.getWeekLoopStringFromBools(model.getWeekRepeats());

        // get the map
        Map<String, Object> targetOperationsMap = ADDeviceUtils.targetOperationsToDpMap(model.getTargetOperations());

        // add the program
        connection.addWeekProgram(loopString, model.getHour(), model.getMinute(), targetOperationsMap);

    }

    /**
     * Unlike uiAddWeekProgram, the program's existing id and the model's enabled flag are also
     * sent.
     */
    public void uiUpdateWeekProgram(ADWeekProgram program, ADWeekProgramModel model) {

        // get the loop string
        String loopString = ADDeviceUtils.getWeekLoopStringFromBools(model.getWeekRepeats());

        // get the map
        Map<String, Object> targetOperationsMap = ADDeviceUtils.targetOperationsToDpMap(model.getTargetOperations());

        // update the program
        connection.updateWeekProgram(program.getWeekProgramId(), loopString, model.getHour(), model.getMinute(), targetOperationsMap, model.isEnabled());

    }

    public void uiSetEnableWeekProgram(ADWeekProgram program, boolean newEnable) {
        connection.setEnableWeekProgram(program.getWeekProgramId(), newEnable);
    }

    public void uiRemoveWeekProgram(ADWeekProgram program) {
        // have the connection remove it
        connection.removeWeekProgram(program.getWeekProgramId());
    }

    /**
     * With no connection, the change is dropped without notice.
     */
    public void uiUpdateDatapoint(ADDatapoint datapoint) {
        if (connection == null) {
            return;
        }

        // update connection
        Map<String, Object> dpConnValue = new HashMap<>();
        // Only this one datapoint is sent, with its current connection value, so the caller must
        // set the new value on the datapoint before calling.
        dpConnValue.put(datapoint.getDpId(), datapoint.getConnectionValue());
        Log.i(TAG, "ui update datapoint: " + dpConnValue);
        connection.setDatapoints(dpConnValue);
    }

    public void uiRemove(ADCallbackErrorMsg callback) {
        if(connection == null) {
            // With no connection the callback gets CONNECTION_ERROR at once and nothing is
            // attempted.
            callback.onResult(ErrorMessages.CONNECTION_ERROR);
        } else {
            // The wrapper passes the connection's error string to the caller unchanged.
            connection.remove(new ADCallbackErrorMsg() {
                @Override
                public void onResult(String error) {
                    callback.onResult(error);
                }
            });
        }

    }

    public void uiConnect() {
        if (connection == null) return;
        connection.connect();
    }

    public void uiDisconnect() {
        if (connection == null) return;
        connection.disconnect();
    }

    public void uiUpgradeFirmware() {
        if (connection == null) return;
        connection.upgradeFirmware();
    }

    public void uiCheckFirmwareUpdate(ADCallbackErrorMsg callback) {
        if (connection == null) {
            // With no connection the callback is answered with null.
            callback.onResult(null);
            return;
        }
        connection.getFirmwareUpgradeInfo(callback);
    }

    public void uiSync() {
        if (connection == null) return;
        connection.sync();
    }

    public void uiAddSubdevices(List<ADDevice> devices, ADCallbackErrorMsg callback) {
        // With no connection the callback is never called, so the caller gets no result.
        if (connection == null) return;
        connection.addSubdevices(devices, callback);
    }

    public void uiRemoveSubdevices(List<ADDevice> devices, ADCallbackErrorMsg callback) {
        if (connection == null) return;
        connection.removeSubdevices(devices, callback);
    }

    /**
     * Unlike most ui methods, this one has no check for a missing connection.
     */
    public void uiUpdateDeviceName(String deviceName, ADCallbackErrorMsg callback) {
        // tell the connection
        connection.setName(deviceName, callback);
    }






    // connection subscriber functions
    protected List<ADDeviceConnectionSubscriber> connectionSubscribers = new ArrayList<>();

    /**
     * Duplicates are not checked; a subscriber added twice is notified twice, and each
     * removeConnectionSubscriber call removes only one copy.
     */
    public void addConnectionSubscriber(ADDeviceConnectionSubscriber subscriber) {
        connectionSubscribers.add(subscriber);
    }

    public void removeConnectionSubscriber(ADDeviceConnectionSubscriber subscriber) {
        connectionSubscribers.remove(subscriber);
    }




    // Device Datapoints Subscriber Functions
    private Map<ADDeviceDatapointSubscriber, List<ADDatapoint>> dpSubscriberDict = new HashMap<>();
    private Map<String, ADDeviceDatapointSubscriber> dpidSubscriberDict = new HashMap<>();

    /**
     * Replaces any list this subscriber had; the caller's list is stored itself, so later changes
     * to it change what the subscriber hears.
     */
    public void addDpSubscriber(ADDeviceDatapointSubscriber subscriber, List<ADDatapoint> datapoints) {
        // remove the old datapoints
        dpSubscriberDict.remove(subscriber);

        // add the new datapoints
        dpSubscriberDict.put(subscriber, datapoints);
    }
    public void addDpSubscriber(ADDeviceDatapointSubscriber subscriber, ADDatapoint datapoint) {

        // A null datapoint returns before any change, so the subscriber's previous subscription
        // stays in place.
        if (datapoint == null) return;

        // create an array with the datapoint
        List<ADDatapoint> datapointArr = new ArrayList<>();
        datapointArr.add(datapoint);

        // remove the old datapoints
        dpSubscriberDict.remove(subscriber);

        // add the new datapoints
        dpSubscriberDict.put(subscriber, datapointArr);
    }

    /**
     * Unknown dpids are dropped. A subscriber whose ids are all unknown is still registered with
     * an empty list and still called on every update.
     */
    public void addDpSubscriberByDpid(ADDeviceDatapointSubscriber subscriber, String... dpids) {
        // create a list
        List<ADDatapoint> datapoints = new ArrayList<>();

        // grap the datapoints
        for (String dpid: dpids) {
            ADDatapoint datapoint = dpidADDatapointsMap.get(dpid);
            if (datapoint != null) {
                datapoints.add(datapoint);
            }
        }

        // add the subscriber
        dpSubscriberDict.put(subscriber, datapoints);
    }
    /**
     * Same as above for a single id; an unknown id leaves the subscriber registered with an empty
     * list.
     */
    public void addDpSubscriberByDpid(ADDeviceDatapointSubscriber subscriber, String dpidIn) {
        // create a list
        List<ADDatapoint> datapoints = new ArrayList<>();

        // get the datapoint from the array
        ADDatapoint datapoint = dpidADDatapointsMap.get(dpidIn);

        if (datapoint != null) {
            datapoints.add(datapoint);
        }

        // remove the old datapoints
        dpSubscriberDict.remove(subscriber);

        // add the datapoints
        dpSubscriberDict.put(subscriber, datapoints);
    }

    public void removeDpSubscriber(ADDeviceDatapointSubscriber subscriber) {
        dpSubscriberDict.remove(subscriber);
    }

    // helper
    public List<ADTargetOperation> getTargetOerationsTemplate() {

        // Builds target operations prefilled from the datapoints' current UI values; which
        // datapoints are used depends on the product category and the mode.
        List<ADTargetOperation> ret = new ArrayList<>();

        // check the productCategory
        String category = ADProductManager.getInstance().getProductModel(data.getPid()).getCategoryModel().getCategoryName();
        // The category is read through the product manager using this device's pid.
        if (category.equals("Fingerbot")) {

            // if the mode is currently click add the switchDp turning on
            if (this.modeDp.uiValueAsString().equals("Click")) {
                // In Click mode the switch target is fixed to true with "Click" as the third
                // argument; otherwise the switch keeps its current UI value and null.
                ret.add(new ADTargetOperation(switchDp, true, "Click"));
            } else {
                ret.add(new ADTargetOperation(switchDp, switchDp.getUiValue(), null));
            }
        } else {
            // add the switchDp if it exists
            if (this.switchDp != null) {
                ret.add(new ADTargetOperation(switchDp, switchDp.getUiValue(), null));
            }

            // add the modeDp if it exists
            if (this.modeDp != null) {
                // The mode's dict maps the current mode connection value to the list of dp ids
                // used in that mode; the raw cast treats that entry as a list of strings.
                List<String> modeDps = (List<String>) (List) this.modeDp.getModeDpDict().get(this.modeDp.getConnectionValue());
                for (String modeDp: modeDps) {
                    // The mode datapoint itself is included only when its UI type is LABEL_BLOCK;
                    // every other id in the list is always added.
                    if (modeDp.equals(this.modeDp.getDpId()) && !dpidADDatapointsMap.get(modeDp).getUiType().equals(ADDatapointUIType.LABEL_BLOCK)) continue;
                    // Each listed id is expected to be registered in dpidADDatapointsMap.
                    ret.add(new ADTargetOperation(dpidADDatapointsMap.get(modeDp), dpidADDatapointsMap.get(modeDp).getUiValue(), null));
                }
            } else {
                // show all controls
                for (ADDatapoint datapoint : datapointArrayList) {
                    // Without a mode datapoint, every datapoint placed in the control container is
                    // taken except label blocks, in datapointArrayList order.
                    if (datapoint.getUiPosition().equals(ADDatapointUIPosition.CONTROL_CONTAINER) && !datapoint.getUiType().equals(ADDatapointUIType.LABEL_BLOCK)) {
                        ret.add(new ADTargetOperation(datapoint, datapoint.getUiValue(), null));
                    }
                }
            }
        }

        return ret;
    }
    /**
     * The connection is cleared first, so the ui methods that check for a missing connection
     * become no-ops afterwards.
     */
    public void removeLocalData() {
        // set the connection to null
        connection = null;

        // remove the data
        data.delete();

        // Subscribers are told of the deletion before the lists are replaced, so they still
        // receive the call.
        for (ADDeviceConnectionSubscriber subscriber: connectionSubscribers) {
            subscriber.onDeviceDeleted(this);
        }

        // remove the subscribers
        connectionSubscribers = new ArrayList<>();
        // Fresh maps replace the old ones, which drops every datapoint subscription.
        dpSubscriberDict = new HashMap<>();
        dpidSubscriberDict = new HashMap<>();

    }

    public Map<String, ADDatapoint> getDpidADDatapointsMap() {
        return dpidADDatapointsMap;
    }

    public ADCardPresenter getCardPresenter() {
        return cardPresenter;
    }

    public ADSchedulerPresenter getSchedulerPresenter() {
        return schedulerPresenter;
    }

    public ADDeviceSubdeviceDelegate getSubdeviceDelegate() {
        return subdeviceDelegate;
    }

    public void setSubdeviceDelegate(ADDeviceSubdeviceDelegate subdeviceDelegate) {
        this.subdeviceDelegate = subdeviceDelegate;
    }

    public void setGroupDeviceDelegate(ADDeviceGroupDeviceDelegate groupDeviceDelegate) {
        this.groupDeviceDelegate = groupDeviceDelegate;
    }

    public ADTimerPresenter getTimerPresenter() {
        return timerPresenter;
    }

    public ArrayList<ADDatapoint> getDatapointArrayList() {
        return datapointArrayList;
    }
}
