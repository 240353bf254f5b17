package com.soldaro.adaprox.controller2.MainStream;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.soldaro.adaprox.controller2.LongClickPopUpWindowActivity;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;

/**
 * The first-generation main screen. Only the members that its device cards (DeviceAdapater) and
 * UserManager use are here.
 */
public class MainActivity extends AppCompatActivity {
    /** Set when this screen started another activity (e.g. the login screen) on top of itself. */
    public boolean spawnedOtherActivity = false;
    /** Reads "Edit", or "Done" while the cards are being edited. */
    public Button editButton;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens the timer popup for the card's device, with its position and serial number.
     */
    public void cardLongPressed(int position) {
        Intent intent = new Intent(this, LongClickPopUpWindowActivity.class);
        intent.putExtra("Position", position);
        intent.putExtra("Address", V1LocalDeviceManager.getDevices().get(position).getDeviceData().getSerialNumber());
        spawnedOtherActivity = true;
        startActivity(intent);
    }

    /**
     * Disconnects and forgets the device, and saves the list of the remaining ones.
     */
    public void deleteDeviceBySerialNumber(String serialNumber) {
        V1LocalDeviceManager.removeDeviceBySerialNumber(serialNumber, true);
        V1LocalDeviceManager.saveDeviceDatas(this);
    }
}
