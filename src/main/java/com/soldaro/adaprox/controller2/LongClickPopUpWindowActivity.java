/*
 * A popup-sized activity for setting a timer at a time of day or after a delay. onCreate picks the
 * light or dark theme from shared preferences, reads the position and address from the intent,
 * finds the picker and the at/after/on/off labels, and shrinks the window. setAlarm turns the
 * picked time and the highlighted choices into a command string. It sends that string and the
 * position as a local broadcast with ACTION_SET_ALARM.
 */
package com.soldaro.adaprox.controller2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LongClickPopUpWindowActivity extends AppCompatActivity {
    private TextView mTextAt;
    private TextView mTextAfter;
    private TextView mTextOn;
    private TextView mTextOff;
    private TimePicker mTimePicker;
    private String mAddress;
    private int mPosition;
    /**
     * Action of the local broadcast that carries the timer command built in setAlarm.
     */
    public static final String ACTION_SET_ALARM = "com.soldaro.adaprox.controller.ACTION_SET_ALARM";
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreferences= getSharedPreferences("com.soldaro.adaprox.controller", MODE_PRIVATE);
        boolean nightMode = sharedPreferences.getBoolean("nightMode", false);

        if(nightMode){
            // The theme is chosen before super.onCreate and setContentView so that the inflated
            // views use its attributes, including myTextColor.
            setTheme(R.style.AppDarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_timer_card);
        // Without extras, the position stays 0 and the address stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPosition = bundle.getInt("Position");
            mAddress = bundle.getString("Address");
        }
        initViews();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The window is sized to 80% of the display width and 60% of its height, for example 864
        // by 1152 on a 1080 by 1920 screen.
        getWindow().setLayout((int) (width * .8), (int) (height * .6));
    }

    protected void initViews() {
        mTimePicker = (TimePicker) findViewById(R.id.timePicker1);
        mTimePicker.setIs24HourView(true);
        mTextAt = (TextView) findViewById(R.id.time_setter_at);
        mTextAfter = (TextView) findViewById(R.id.time_setter_after);
        mTextOn = (TextView) findViewById(R.id.time_setter_on);
        mTextOff = (TextView) findViewById(R.id.time_setter_off);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the picker as hours and minutes. It then counts the seconds until the action and
     * appends the target hour and minute, as plain integers without padding, after "D" and the
     * on/off letter ("A" for on, "B" for off). The string ends with "00".
     */
    protected void setAlarm() {
        int minute = mTimePicker.getMinute();
        int hour = mTimePicker.getHour();
        Calendar currentTime = Calendar.getInstance();
        int nowHour = currentTime.get(Calendar.HOUR_OF_DAY);
        int nowMinute = currentTime.get(Calendar.MINUTE);
        int nowSecond = currentTime.get(Calendar.SECOND);
        boolean isOn = false;
        boolean isAfter = false;
        String message = "";

        // The choice is read from the text colour. Off drawn in myTextColor gives isOn false, and
        // After drawn in myTextColor gives isAfter true.
        if (mTextOff.getCurrentTextColor() == getColorvalue(R.attr.myTextColor))
            isOn = false;
        else
            isOn = true;

        // The colour is compared with the theme's resolved myTextColor value, so the labels must
        // be coloured from that same theme.
        if (mTextAfter.getCurrentTextColor() == getColorvalue(R.attr.myTextColor))
            isAfter = true;
        else
            isAfter = false;

        String onOffString = "";

        if (isOn)
            onOffString = "A";
        else
            onOffString = "B";


        // In after mode the picker is a delay. At 22:50 a delay of 1:30 gives 5400 seconds, minute
        // 80 rolls over to 20 with hour 24, which wraps to 0. The message is "DA" + "5400" + "0" +
        // "20" + "00".
        if (isAfter) {
            int secondLeft = hour * 3600 + minute * 60;
            int sum = nowHour + hour;
            minute = nowMinute + minute;
            if (minute >= 60) {
                sum = nowHour + hour + 1;
                minute = minute - 60;
            }
            if (sum >= 24) {
                sum = sum - 24;
            }
            message = "D" + onOffString + secondLeft + sum + minute + "00";
        } else {

            // At 10:15:30 with a target of 14:05, the count is 4*3600 - 10*60 - 30 = 13770
            // seconds. A target equal to the current minute is treated as already passed.
            if (hour > nowHour || hour == nowHour && minute > nowMinute) {
                int secondLeft = (hour - nowHour) * 3600 + (minute - nowMinute) * 60 - nowSecond;
                message = "D" + onOffString + secondLeft + hour + minute + "00";
            } else {
                // the chosen time has passed today, so count until it comes again tomorrow
                int secondLeft = (23 - nowHour + hour) * 3600 + (60 - nowMinute + minute) * 60 - nowSecond;
                // At 20:00:00 with a target of 7:30, the count is (23-20+7)*3600 + (60+30)*60 =
                // 41400 seconds, which is 11.5 hours.
                message = "D" + onOffString + secondLeft + hour + minute + "00";
            }
        }

        Intent intent = new Intent();
        intent.setAction(ACTION_SET_ALARM);
        intent.putExtra("Message", message);
        intent.putExtra("Position",mPosition);
        // Only receivers registered with LocalBroadcastManager in this process get the intent.
        LocalBroadcastManager.getInstance(LongClickPopUpWindowActivity.this).sendBroadcast(intent);

    }

    /**
     * Resolves a theme attribute against the current theme and returns its data field, which holds
     * the colour for a colour attribute.
     */
    public int getColorvalue(int attr) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attr, typedValue, true);
        int color  = typedValue.data;
        return color;
    }
}
