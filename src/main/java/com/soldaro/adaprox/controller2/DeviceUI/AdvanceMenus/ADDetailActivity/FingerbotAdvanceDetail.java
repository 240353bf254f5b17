package com.soldaro.adaprox.controller2.DeviceUI.AdvanceMenus.ADDetailActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADFBDevice;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Legacy advanced settings of a first-generation fingerbot (the device whose serial number is the
 * "SerialNumber" extra): its profile, arm setting and timer cards, whose timer is sent here.
 */
public class FingerbotAdvanceDetail extends AppCompatActivity {
    private ADFBDevice device;
    private FingerbotAdvanceDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = (ADFBDevice) V1LocalDeviceManager.getDeviceBySerialNumber(getIntent().getStringExtra("SerialNumber"));
        ArrayList<ADFBDevice> devices = new ArrayList<>();
        devices.add(device);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FingerbotAdvanceDetailAdapter(devices, this);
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

    /** Sends the framed timer command, e.g. "*DM1800|002040$". */
    public void setAlarmClock(String message) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("FullTimerCommand", message);
        device.operate("FINGERBOT_SET_TIMER_COMMAND", options);
    }

    public void cancelAlarm() {
        device.operate("FINGERBOT_CANCEL_TIMER_COMMAND", null);
    }

    /** The timer card shows no timer any more: the stored device data now has none. */
    public void timerCanceledOrFinished() {
        V1LocalDeviceManager.saveDeviceDatas(this);
    }
}
