/*
 * Converts a feedback week program between a ten-hex-digit command and an ADWeekProgram for the
 * UI. The command is five bytes: an operation code from ADDatapointFBTimer's enum, a byte packing
 * seven repeat flags above an enable bit, then hour, minute and second as one hex byte each.
 * Encoding picks the operation from the device's mode datapoint and the first target operation,
 * and maps null, a non-ADWeekProgram or an empty operation list to emptyCommand. Decoding rebuilds
 * a single switch-datapoint target operation and returns null for null, non-string input or the
 * cancel code.
 */
package com.soldaro.adaprox.controller2.ADDatapoint;

import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgramModel;

import java.util.ArrayList;
import java.util.List;

public class ADDatapointFBWeekProgram extends ADDatapoint {
    private String TAG = "ADDatapointFBWeekProgram|";

    private static final String emptyCommand = "0000000000";

    public ADDatapointFBWeekProgram(String dpId, String connectionValue, String displayName, ADDevice device) {
        super(dpId, ADDatapointUIType.SCHEDULER, ADDatapointUIPosition.SCHEDULER, ADDatapointType.FB_WEEK_PROGRAM, null, displayName, connectionValue, device);

        TAG += device.getData().getDeviceId();
    }

    @Override
    public Object convert2connectionValue(Object value) {
        // command string info:
        //      operationcode 1byte (0x00 - 0x03)
        //      repeats and enable 1byte
        //      target hour 1byte
        //      target minute 1byte
        //      target second 1byte

        if(value == null){
            Log.i(TAG, "converting to connection value, input is null");
            return emptyCommand;
        }

        ADWeekProgram adWeekProgram;

        try {
            adWeekProgram = (ADWeekProgram)value;
            Log.i(TAG, "converting to connection value, successfully parsed to ADWeekProgram");
        } catch (Exception e){
            Log.i(TAG, "converting to connection value, input cannot be pased to ADWeekProgram");
            return emptyCommand;
        }

        int hour = adWeekProgram.getModel().getHour();
        int minute = adWeekProgram.getModel().getMinute();
        int second = adWeekProgram.getModel().getSecond();

        boolean[] repeats = adWeekProgram.getModel().getWeekRepeats();
        // Unlike ADDatapointFBTimer, a disabled program is still encoded; enabled only clears the
        // low bit of the second byte.
        boolean enabled = adWeekProgram.getModel().isEnabled();

        List<ADTargetOperation> targetOperations = adWeekProgram.getModel().getTargetOperations();

        if(targetOperations.size() == 0)
            return emptyCommand;

        String operationCodeString = "";

        // Same mode rule as the timer: "Switch" mode encodes switch_on or switch_off from the
        // first operation's Boolean, and any other mode encodes click.
        if(device.getModeDp().uiValueAsString().equals("Switch")){
            if((Boolean) (targetOperations.get(0).getTargetUiValue())){
                operationCodeString = String.format("%02X", ADDatapointFBTimer.ADFBOperation.switch_on.getValue() & (0xFF));
            } else {
                operationCodeString = String.format("%02X", ADDatapointFBTimer.ADFBOperation.switch_off.getValue() & (0xFF));
            }
        } else {
            operationCodeString = String.format("%02X", ADDatapointFBTimer.ADFBOperation.click.getValue() & (0xFF));
        }

        // Each piece gets a trailing space that is stripped at the end, and %X prints a negative
        // byte such as 0x83 as 83. A switch_on program repeating on indices 0 and 6, enabled, at
        // 07:30:00 gives 0283071E00.
        operationCodeString += String.format("%02X ", convertRepeatsAndEnableToByte(repeats, enabled));
        operationCodeString += String.format("%02X ", hour & 0xFF);
        operationCodeString += String.format("%02X ", minute & 0xFF);
        operationCodeString += String.format("%02X ", second & 0xFF);

        return operationCodeString.replace(" ", "");
    }

    @Override
    public Object convert2UiValue(Object value) {
        boolean[] repeats = new boolean[]{false, false, false, false, false, false, false};
        boolean enabled;

        ADDatapointFBTimer.ADFBOperation operation;
        List<ADTargetOperation> targetOperations = new ArrayList<>();

        int hour;
        int minute;
        int second;

        if(value == null){
            Log.i(TAG, "converting to ui value, input is null, returning null");
            return null;
        }

        Log.i(TAG, "converting connection value: " + value);

        String connectionValue;

        try{
            connectionValue = (String) value;
        } catch (Exception e){
            Log.i(TAG, "converting to ui value, input cannot be cast to string, returning null");
            return null;
        }

        int operationCode = Integer.parseInt(connectionValue.substring(0, 2), 16);

        if(operationCode == ADDatapointFBTimer.ADFBOperation.cancel.getValue()){
            // feedback timer is executed, or cancelled
            Log.i(TAG, "converting to ui value, target operation is CANCEL, returning null");
            return null;
        }

        // Bytes are read at fixed offsets, so the input must hold at least ten hex digits; hour,
        // minute and second are hex, so 1E reads as 30.
        int repeatAndEnable = Integer.parseInt(connectionValue.substring(2, 4), 16);

        hour = Integer.parseInt(connectionValue.substring(4, 6), 16);
        minute = Integer.parseInt(connectionValue.substring(6, 8), 16);
        second = Integer.parseInt(connectionValue.substring(8, 10), 16);

        // The low bit is the enable flag; 0x83 is 131, which is odd, so the program is enabled.
        enabled = repeatAndEnable % 2 == 1;

        String reapeatsAndEnableBinaryString = Integer.toBinaryString(repeatAndEnable);

        // left-pad to 8 bits
        int paddingLength = 8 - reapeatsAndEnableBinaryString.length();
        for(int i = 0; i < paddingLength; i++)
            reapeatsAndEnableBinaryString = "0" + reapeatsAndEnableBinaryString;

        Log.i(TAG, "reapeatsAndEnableBinaryString: " + reapeatsAndEnableBinaryString);

        // After padding, character i is bit 7−i, so repeats[0] is the most significant bit; 3 pads
        // to 00000011, leaving only repeats[6] set.
        for(int i = 0; i < 7; i++)
            repeats[i] = (reapeatsAndEnableBinaryString.charAt(i) == '1');

        // Same ordinal lookup as the timer; code 0 has already returned, so only click, switch_on
        // or switch_off remain for codes 1 to 3.
        operation = ADDatapointFBTimer.ADFBOperation.values()[Integer.parseInt(connectionValue.substring(0, 2), 16)];

        if(operation.equals(ADDatapointFBTimer.ADFBOperation.click)){
            targetOperations.add(new ADTargetOperation(device.getSwitchDp(), true, "click"));
        } else if(operation.equals(ADDatapointFBTimer.ADFBOperation.switch_off)){
            targetOperations.add(new ADTargetOperation(device.getSwitchDp(), false, null));
        } else if(operation.equals(ADDatapointFBTimer.ADFBOperation.switch_on)){
            targetOperations.add(new ADTargetOperation(device.getSwitchDp(), true, null));
        }

        ADWeekProgramModel weekProgramModel = new ADWeekProgramModel(hour, minute, second, repeats, enabled, targetOperations);

        Log.i(TAG, "week program created");

        return new ADWeekProgram(this.dpId, weekProgramModel, device);
    }

    /**
     * Packs the seven repeat flags and then the enable flag, shifting left before each, so the
     * first repeat lands in bit 7 and enable in bit 0. For example,
     * [true,false,false,false,false,false,true] with enable gives 10000011, that is 0x83, held as
     * the signed byte -125.
     */
    private byte convertRepeatsAndEnableToByte(boolean[] repeats, boolean enable){
        List<Boolean> bits = new ArrayList<>();

        for(boolean b : repeats){
            bits.add(b);
        }

        bits.add(enable);

        byte val = 0;

        for (int i = 0; i < bits.size(); i++)
        {
            val <<= 1;
            if(bits.get(i))
                val |= 1;
        }

        return val;
    }
}
