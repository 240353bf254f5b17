/*
 * Converts a feedback timer datapoint between a device command string and an ADTimer for the UI.
 * The wire format depends on the device's category name: "SwitchRobot" devices use a delimited
 * text form, and all others use a hex operation code followed by a hex delay. Decoding turns the
 * stored delay or clock time into an end date counted from now, acting on the device's switch
 * datapoint. Encoding reads the timer's enabled flag, its first target operation and its remaining
 * seconds. A disabled timer, an empty operation list, null, or a non-ADTimer all encode as
 * emptyCommand.
 */
package com.soldaro.adaprox.controller2.ADDatapoint;

import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimerModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * convert a feedback timer to timer or vice versa
 */
public class ADDatapointFBTimer extends ADDatapoint {
    private String emptyCommand = "0000000000";

    private String TAG = "ADDatapointFBTimer|";

    /**
     * Declared in value order, so values()[code] returns the constant whose value equals code; the
     * week program class reuses this enum.
     */
    enum ADFBOperation{
        cancel(0),
        click(1),
        switch_on(2),
        switch_off(3);

        final int value;

        ADFBOperation(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ADDatapointFBTimer(String dpId, String displayName, Object connectionValue, ADDevice device) {
        super(dpId, ADDatapointUIType.TIMER, ADDatapointUIPosition.TIMER, ADDatapointType.FB_TIMER, null, displayName, connectionValue, device);

        this.TAG += device.getData().getDeviceId();
    }

    @Override
    public Object convert2UiValue(Object value) {
        List<ADTargetOperation> targetOperations = new ArrayList<>();

        if(value == null){
            Log.i(TAG, "converting to ui value, input is null, returning null");
            return null;
        }

        String connectionValue = (String) value;
        // The star and dollar delimiters are stripped first, so the robot form *DA91|140530$ is
        // read as DA91|140530.
        connectionValue = connectionValue.replace("*", "").replace("$", "");

        if(device.getData().getCategoryModel().getCategoryName().equals("SwitchRobot")){
            // switch robot timer
            if(connectionValue.charAt(0) == 'X' || connectionValue.startsWith("00"))
                return null;

            Log.i(TAG, "converting2UiValue: " + connectionValue);

            boolean targetOperation = connectionValue.charAt(0) == 'A';
            Calendar calendar;

            // With a pipe, the decimal digits from index 2 up to the last pipe are seconds from
            // now, and the letter at index 1 picks the target. DA91|140530 therefore means switch
            // on in 91 seconds.
            if(connectionValue.contains("|")){
                // action timer
                targetOperation = connectionValue.charAt(1) == 'A';

                int seconds = Integer.parseInt(connectionValue.substring(2, connectionValue.lastIndexOf("|")));
                calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, seconds);
            } else{
                // clock timer
                String timeStr = connectionValue.substring(1);
                // Without a pipe, the letter at index 0 picks on (A) or off, and the next six
                // decimal digits are HHmmss; A123000 means switch on at 12:30:00.
                int targetHour = Integer.parseInt(timeStr.substring(0, 2));
                int targetMinute = Integer.parseInt(timeStr.substring(2, 4));
                int targetSecond = Integer.parseInt(timeStr.substring(4, 6));

                Calendar now = Calendar.getInstance();
                int currentHour = now.getTime().getHours();
                int currentMinute = now.getTime().getMinutes();
                int currentSecond = now.getTime().getSeconds();

                int triggerTimeInSeconds = 0;

                // A target time already passed today rolls over to tomorrow: at 23:00:00 with
                // target 01:00:00, the delay is 86400 − 22·3600 = 7200 seconds.
                if(currentHour > targetHour || (currentHour == targetHour && currentMinute > targetMinute) || (currentHour == targetHour && currentMinute == targetMinute && currentSecond > targetSecond))
                    // in the next day
                    triggerTimeInSeconds = 60 * 60 * 24 - (currentHour - targetHour) * 60 * 60 - (currentMinute - targetMinute) * 60 - (currentSecond - targetSecond);
                else
                    // in this day
                    triggerTimeInSeconds = (targetHour - currentHour) * 60 * 60 + (targetMinute - currentMinute) * 60 + (targetSecond - currentSecond);

                calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, triggerTimeInSeconds);
            }

            targetOperations.add(new ADTargetOperation(device.getSwitchDp(), targetOperation, null));
            ADTimerModel timerModel = new ADTimerModel(true, calendar, targetOperations);

            return new ADTimer(this.dpId, timerModel, device);
        } else {
            // traditional timer
            int operationCode = Integer.parseInt(connectionValue.substring(0, 2), 16);

            // The first two hex digits are the operation code and the rest is the delay in hex
            // seconds. 02000000B4 means switch on in 180 seconds, and code 00 decodes to null.
            if(operationCode == ADFBOperation.cancel.getValue()){
                // feedback timer is executed, or cancelled
                Log.i(TAG, "converting to ui value, target operation is CANCEL, returning null");
                return null;
            }

            ADFBOperation targetOperation = ADFBOperation.values()[Integer.parseInt(connectionValue.substring(0, 2), 16)];

            if(targetOperation.equals(ADFBOperation.click)){
                targetOperations.add(new ADTargetOperation(device.getSwitchDp(), true, "click"));
            } else if(targetOperation.equals(ADFBOperation.switch_off)){
                targetOperations.add(new ADTargetOperation(device.getSwitchDp(), false, null));
            } else if(targetOperation.equals(ADFBOperation.switch_on)){
                targetOperations.add(new ADTargetOperation(device.getSwitchDp(), true, null));
            }

            int seconds = Integer.parseInt(connectionValue.substring(2), 16);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND, seconds);

            ADTimerModel timerModel = new ADTimerModel(true, calendar, targetOperations);

            return new ADTimer(this.dpId, timerModel, device);
        }
    }

    @Override
    public Object convert2connectionValue(Object value) {
        // Boorik command string is defined as;
        //      byte 1-2: target Operation
        //      byte 3-10: delay
        // Switch robot command string defined as;
        //      '*D' + 'A' or 'B' + (distr+1) + '|' + (target hour) + (target minute) + (target second) + '$'

        if(value == null){
            return this.emptyCommand;
        }

        ADTimer adTimer = null;

        try{
            adTimer = (ADTimer) value;
        } catch (Exception e){
            return this.emptyCommand;
        }

        boolean enabled = adTimer.getModel().getEnabled();
        List<ADTargetOperation> targetOperations = adTimer.getModel().getTargetOperations();

        Calendar targetDateTime = adTimer.getModel().getEndDate();

        if(!enabled || targetOperations.size() == 0){
            // timer is disabled or no target operations, send default 0 command
            return this.emptyCommand;
        } else {
            String command = "";

            if(device.getData().getCategoryModel().getCategoryName().equals("SwitchRobot")){
                // switch robot timer
                command += "*D";
                // Only the first target operation is encoded, and its UI value must be a Boolean;
                // true sends A, false sends B.
                String target = ((Boolean) (targetOperations.get(0).getTargetUiValue())) ? "A" : "B";
                command += target;
                // The int addition runs before the string append, so 90 remaining seconds write
                // 91. With end time 14:05:30 and target on, the full command is *DA91|140530$.
                command += (int) adTimer.getRestTimeInSeconds() + 1;
                command += "|";
                // Locale.US keeps the HHmmss digits ASCII whatever the device locale is.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss", Locale.US);
                command += simpleDateFormat.format(targetDateTime.getTime());
                command += "$";

                return command;
            } else {
                // boorik timer
                String operationCodeString = "";

                // The operation code comes from the device's mode datapoint: in "Switch" mode the
                // first operation picks switch_on or switch_off, and in any other mode click is
                // sent.
                if(device.getModeDp().uiValueAsString().equals("Switch")){
                    if((Boolean) (targetOperations.get(0).getTargetUiValue())){
                        operationCodeString = String.format("%02X", ADFBOperation.switch_on.getValue() & (0xFF));
                    } else {
                        operationCodeString = String.format("%02X", ADFBOperation.switch_off.getValue() & (0xFF));
                    }
                } else {
                    operationCodeString = String.format("%02X", ADFBOperation.click.getValue() & (0xFF));
                }

                // The delay is masked to 24 bits and padded to eight hex digits, so 180 seconds
                // becomes 000000B4 and the top two digits stay 00.
                String restTimeString = String.format("%08X", ((int) adTimer.getRestTimeInSeconds()) & 0xFFFFFF);

                return operationCodeString + restTimeString;
            }


        }
    }
}
