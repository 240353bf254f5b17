/*
 * ImageView that shows a battery icon. It uses a fixed drawable while the battery is charging or
 * fully charged; otherwise batteryLevelToDrawable picks one of six level drawables. updateBattery
 * also sets visibility from its enabled argument and sets haveBeenChanged once a level other than
 * -1 arrives.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;

public class BatteryImageView extends ImageView {

    Context context;
    public boolean haveBeenChanged = false;
    private int battery;
    private ADChargeStatus chargeStatus;
    private boolean enabled;

    public BatteryImageView(Context context) {
        super(context);
        this.context = context;
    }

    public BatteryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void updateBattery(boolean enabled, int batteryLevel, ADChargeStatus status){

        // A level of -1 does not set the flag; once set, the flag stays true for this view.
        if(batteryLevel != -1){
            haveBeenChanged = true;
        }

        setVisibility(enabled ? VISIBLE : INVISIBLE);

        // status must be non-null, since equals is called on it; in the two charge states the
        // stored battery level is left unchanged.
        if(status.equals(ADChargeStatus.CHARGE_DONE)){
            setImageDrawable(context.getDrawable(R.drawable.v2_battery_charge_done));
        }
        else if(status.equals(ADChargeStatus.CHARGING)){
            setImageDrawable(context.getDrawable(R.drawable.v2_battery_charging));
        }
        else{
            battery = batteryLevel;
            setImageDrawable(context.getDrawable(batteryLevelToDrawable(battery)));
        }
    }

    public int batteryLevelToDrawable(int batteryLevel){
        int id;

        // The ranges fall in steps of about one sixth: 70 maps to v2_battery80, 50 to
        // v2_battery40, and 16, 0 or -1 to v2_battery0.
        if (batteryLevel > 83)
            id = R.drawable.v2_battery100;
        else if (batteryLevel <= 83 && batteryLevel > 66)
            id = R.drawable.v2_battery80;
        else if (batteryLevel <= 66 && batteryLevel > 50)
            id = R.drawable.v2_battery60;
        else if(batteryLevel <= 50 && batteryLevel > 33)
            id = R.drawable.v2_battery40;
        else if(batteryLevel <= 33 && batteryLevel > 16)
            id = R.drawable.v2_battery20;
        else
            id = R.drawable.v2_battery0;

        return id;
    }
}
