package com.soldaro.adaprox.controller2.DeviceUI.AdvanceMenus.ADDetailActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADSRDevice;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Legacy advanced settings of a first-generation switch robot (the device whose serial number is
 * the "SerialNumber" extra): its SOS, setting and timer cards, whose actions are sent here.
 */
public class SwitchRobotAdvanceDetail extends AppCompatActivity {
    private ADSRDevice device;
    private SwitchRobotAdvanceDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = (ADSRDevice) V1LocalDeviceManager.getDeviceBySerialNumber(getIntent().getStringExtra("SerialNumber"));
        ArrayList<ADSRDevice> devices = new ArrayList<>();
        devices.add(device);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwitchRobotAdvanceDetailAdapter(devices, this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running stops with the screen; the device keeps its timer, which the
        // timer card counts down again when the screen is opened again.
        if (adapter.currentTimer != null) adapter.currentTimer.cancel();
    }

    public void startSOS() {
        device.operate("SWITCHROBOT_ENTER_SOS_COMMAND", null);
    }

    public void stopSOS() {
        device.operate("SWITCHROBOT_QUIT_SOS_COMMAND", null);
    }

    /** Whether the robot's on and off positions are swapped; kept with the device's data. */
    public void changeRevertStatus(boolean reverse) {
        device.getDeviceData().setReverseOnOffStatus(reverse);
        V1LocalDeviceManager.saveDeviceDatas(this);
    }

    /** Sends the framed timer command built by the timer card. */
    public void setAlarmClock(String message) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("FullTimerCommand", message);
        device.operate("SWITCHROBOT_SET_TIMER_COMMAND", options);
    }

    public void cancelAlarm() {
        device.operate("SWITCHROBOT_CANCEL_TIMER_COMMAND", null);
    }
}
