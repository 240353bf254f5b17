/*
 * Drives the three cards of a switch robot's advanced detail screen: an SOS start/stop button, a
 * settings card for the name and inverted on/off status, and a timer card. The adapter keeps the
 * first device of the given list and maps positions 0, 1 and 2 to the three card types. The
 * holders pass user actions to the activity (startSOS, stopSOS, changeRevertStatus, setAlarmClock,
 * cancelAlarm). The timer card encodes a new alarm as a text command through getAlarmMessage. When
 * bound, it reads the device's stored timer string and runs a one-second countdown kept in the
 * adapter-wide currentTimer field.
 */
package com.soldaro.adaprox.controller2.DeviceUI.AdvanceMenus.ADDetailActivity;

import android.content.res.Resources;
import android.icu.util.Calendar;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADSRDevice;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;

import java.util.ArrayList;

public class SwitchRobotAdvanceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The device address is appended in the constructor, so log lines from the adapter and all its
     * holders carry it.
     */
    public String TAG = "SBDetailAdapter|";


    /**
     * The list must hold at least one device, since only element 0 is read; mDevice and address
     * both come from it, and the other entries are only counted in the log.
     */
    public SwitchRobotAdvanceDetailAdapter(ArrayList<ADSRDevice> mDeviceArrayList, SwitchRobotAdvanceDetail mActivity) {
        this.mActivity = mActivity;
        this.mDeviceArrayList = mDeviceArrayList;
        this.mDevice = mDeviceArrayList.get(0);
        Log.i(TAG,mDeviceArrayList.size() + "Devices in list");
        TAG = TAG + mDevice.getmAddress();
        address = mDevice.getmAddress();
    }

    private SwitchRobotAdvanceDetail mActivity;
    public ArrayList<ADSRDevice> mDeviceArrayList;
    public ADSRDevice mDevice;
    public String address;
    /**
     * A single countdown shared by every holder: startTimer cancels the previous one before
     * replacing it, and cancelTimer cancels it and sets it back to null.
     */
    public CountDownTimer currentTimer;
    /**
     * Builds "D", then "A" to turn on or "B" to turn off, then the seconds count with no padding,
     * then "|" and the target time as two-digit hh, mm, ss; for example (true, 3600, 9, 5, 0)
     * gives "DA3600|090500".
     */
    private String getAlarmMessage(boolean turnon,int time,int hour, int min, int second){
        String message;
        String tmp = "D";
        tmp += turnon? "A":"B";
        tmp += time;
        tmp += "|";
        // hh
        message = tmp;
        if(hour < 10){
            message += "0";
        }
        message += hour;
        // mm
        if(min < 10){
            message += "0";
        }
        message += min;
        // ss
        if(second < 10){
            message += "0";
        }
        message += second;
        return message;
    }

    @Override
    public int getItemCount() {
        // The card set is fixed: three items whenever a device is present, none otherwise.
        return mDevice == null? 0:3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the SOS card, 1 the settings card and 2 the timer card.
        return (position % 3);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View itemView;
        switch (viewType){
            case 0:
                Log.i(TAG,"SOS view created");
                itemView = inflater.inflate(R.layout.switchrobot_sos_card,parent,false);
                return new ViewHolderForSoS(itemView);
            case 1:
                itemView = inflater.inflate(R.layout.switchrobot_setting_card,parent,false);
                Log.i(TAG,"Setting view created");
                return new ViewHolderForSetting(itemView);
            case 2:
                itemView = inflater.inflate(R.layout.switch_timer_card,parent,false);
                Log.i(TAG,"Timer view created");
                return new ViewHolderForTimer(itemView);
        }

        // Reached only for view types outside 0 to 2, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case 0:
                ViewHolderForSoS viewHolderForSoS = (ViewHolderForSoS)holder;
                // The SOS card binds nothing; its on/off state lives only in the holder.
                break;
            case 1:
                ViewHolderForSetting viewHolderForSetting = (ViewHolderForSetting)holder;
                // The name comes from the adapter's mDevice, captured once in the constructor.
                viewHolderForSetting.mTextInputEditText.setText(mDevice.getDeviceData().getName());
                // The switch listener is attached in the holder constructor, so setChecked here
                // also calls changeRevertStatus whenever it changes the switch state.
                if(mDevice.getDeviceData().isReverseOnOffStatus()){
                    viewHolderForSetting.mInverteSwitch.setChecked(true);
                }
                else{
                    viewHolderForSetting.mInverteSwitch.setChecked(false);
                }
                break;
            case 2:
                ViewHolderForTimer viewHolderForTimer = (ViewHolderForTimer)holder;
                // The timer card looks the device up again by address instead of using mDevice, so
                // it shows whatever V1LocalDeviceManager currently holds for that address.
                ADSRDevice device =(ADSRDevice) V1LocalDeviceManager.getDeviceBySerialNumber(address);
                viewHolderForTimer.mDevice = device;
                // A second character of 'X' marks "no timer"; that case and a null timer both go
                // to cancelTimer, which stops any countdown and restores the setter controls.
                if(device.getDeviceData().getTimer() != null && device.getDeviceData().getTimer().charAt(1) != 'X'){
                    viewHolderForTimer.startTimer(device.getDeviceData().getTimer());
                }
                else{
                    viewHolderForTimer.cancelTimer();
                }
                break;
        }
    }


    class ViewHolderForSoS extends RecyclerView.ViewHolder{
        /**
         * Tracks only what this button last sent; it starts false no matter what the device is
         * doing.
         */
        public boolean isSOSOn = false;
        public ImageButton start_stop;
        public ViewHolderForSoS(View itemView) {
            super(itemView);
            start_stop = (ImageButton)itemView.findViewById(R.id.sos_card_start_stop_buttom);
            start_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isSOSOn){
                        mActivity.stopSOS();
                        isSOSOn = false;
                    }
                    else{
                        mActivity.startSOS();
                        isSOSOn = true;
                    }
                }
            });
        }
    }

    class ViewHolderForSetting extends RecyclerView.ViewHolder{
        public TextInputEditText mTextInputEditText;
        public Switch mInverteSwitch;

        public ViewHolderForSetting(View itemView) {
            super(itemView);
            mTextInputEditText = (TextInputEditText)itemView.findViewById(R.id.device_setting_card_name_input);
            mInverteSwitch = (Switch)itemView.findViewById(R.id.device_setting_invert_status_switch);
            mInverteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each switch change, whether from the user or from setChecked in
                    // onBindViewHolder, passes the new inverted flag to the activity.
                    mActivity.changeRevertStatus(isChecked);
                }
            });
        }
    }

    /**
     * The card has two modes: a setter (time picker, Set button, on/off and at/after toggles) and
     * a running view (target text, countdown, Cancel); startTimer and cancelTimer switch between
     * them.
     */
    public class ViewHolderForTimer extends RecyclerView.ViewHolder{
        private TimePicker mTimePicker;
        private Button mOnOffButton;
        private Button mAfAfterButton;
        private Button mCancelButton;
        private TextView mTextAlreadyHasTimer;
        private TextView mTextShow;
        public TextView mTexttarget;
        private TextView mTextTurn;
        private TextView mTextAt;
        private TextView mTextAfter;
        private TextView mTextOn;
        private TextView mTextOff;
        private Button mSetButton;
        /**
         * Set by onBindViewHolder before the user can press Set; setAlarmClock reads its reverse
         * flag from it.
         */
        protected ADSRDevice mDevice;

        public ViewHolderForTimer(View itemView) {
            super(itemView);
            mTimePicker = itemView.findViewById(R.id.timePicker1);
            mTimePicker.setIs24HourView(true);
            // One listener serves all four buttons by view id. The on/off and at/after choices are
            // stored only as which label of each pair has the myTextColor highlight, and
            // setAlarmClock reads them back the same way.
            textOnclickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.time_setter_set:
                            setAlarmClock();
                            break;
                        case R.id.time_cancel:
                            mActivity.cancelAlarm();
                            break;
                        case R.id.timer_on_off_invisible_button:
                            // If "off" is highlighted, switch the highlight to "on"; otherwise
                            // switch it to "off".
                            if(mTextOff.getCurrentTextColor() == getColorvalue(R.attr.myTextColor)){
                                mTextOn.setTextColor(getColorvalue(R.attr.myTextColor));
                                mTextOff.setTextColor(getColorvalue(R.attr.myTextColorLight));
                            }
                            else{
                                mTextOff.setTextColor(getColorvalue(R.attr.myTextColor));
                                mTextOn.setTextColor(getColorvalue(R.attr.myTextColorLight));
                            }
                            break;
                        case R.id.timer_af_after_invisible_button:
                            // Moving to "after" zeroes the picker so it reads as a duration;
                            // moving back to "at" loads the current clock time.
                            if(mTextAt.getCurrentTextColor() == getColorvalue(R.attr.myTextColor)){
                                mTextAfter.setTextColor(getColorvalue(R.attr.myTextColor));
                                mTextAt.setTextColor(getColorvalue(R.attr.myTextColorLight));
                                mTimePicker.setHour(0);
                                mTimePicker.setMinute(0);
                            }
                            else{
                                mTextAt.setTextColor(getColorvalue(R.attr.myTextColor));
                                mTextAfter.setTextColor(getColorvalue(R.attr.myTextColorLight));
                                Calendar calendar1 = Calendar.getInstance();
                                int hour = calendar1.get(Calendar.HOUR_OF_DAY);
                                int minute = calendar1.get(Calendar.MINUTE);
                                mTimePicker.setMinute(minute);
                                mTimePicker.setHour(hour);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            mOnOffButton = itemView.findViewById(R.id.timer_on_off_invisible_button);
            mOnOffButton.setOnClickListener(textOnclickListener);
            mAfAfterButton = itemView.findViewById(R.id.timer_af_after_invisible_button);
            mAfAfterButton.setOnClickListener(textOnclickListener);
            mTextAlreadyHasTimer = itemView.findViewById(R.id.timer_already_has_timer);
            mCancelButton = itemView.findViewById(R.id.time_cancel);
            mTextShow = itemView.findViewById(R.id.timer_show_time);
            mCancelButton.setOnClickListener(textOnclickListener);
            mTexttarget = itemView.findViewById(R.id.timer_target);
            mTextTurn = itemView.findViewById(R.id.time_setter_turn);
            mTextAt = itemView.findViewById(R.id.time_setter_at);
            mTextAfter = itemView.findViewById(R.id.time_setter_after);
            mTextOn = itemView.findViewById(R.id.time_setter_on);
            mTextOff = itemView.findViewById(R.id.time_setter_off);
            mSetButton = itemView.findViewById(R.id.time_setter_set);
            mSetButton.setOnClickListener(textOnclickListener);
        }
        /**
         * Shows or hides the row of turn/on/off/at/after labels; INVISIBLE keeps their layout
         * space, so the card does not reflow.
         */
        public void changeFirstLineVisivility(boolean need){
            mTextAfter.setVisibility(need ? View.VISIBLE:View.INVISIBLE);
            mTextAt.setVisibility(need ? View.VISIBLE:View.INVISIBLE);
            mTextOff.setVisibility(need ? View.VISIBLE:View.INVISIBLE);
            mTextOn.setVisibility(need ? View.VISIBLE:View.INVISIBLE);
            mTextTurn.setVisibility(need ? View.VISIBLE:View.INVISIBLE);
        }

        private View.OnClickListener textOnclickListener;
        /**
         * Resolves a theme attribute through the activity's theme, following references, and
         * returns the packed color int; the same value is used both to paint labels and to compare
         * their colors.
         */
        public int getColorvalue(int attr){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mActivity.getTheme();
            theme.resolveAttribute(attr, typedValue,true);
            int color = typedValue.data;
            return color;
        }

        /**
         * Reads the picker and the two label toggles, works out the seconds until firing and the
         * target clock time, and sends the framed command through the activity.
         */
        protected void setAlarmClock(){
            int mintues = mTimePicker.getMinute();
            int hours = mTimePicker.getHour();
            Calendar calendar1= Calendar.getInstance();
            int curHour = calendar1.get(Calendar.HOUR_OF_DAY);
            int curMin = calendar1.get(Calendar.MINUTE);
            int curSecond = calendar1.get(Calendar.SECOND);
            // The "off" label not being highlighted means the user chose "turn on".
            boolean isOn = mTextOff.getCurrentTextColor() != getColorvalue(R.attr.myTextColor);
            // "after" not highlighted: the picker holds a clock time to fire at
            boolean isAt = mTextAfter.getCurrentTextColor() != getColorvalue(R.attr.myTextColor);
            // With the inverted status set, the choice is flipped before sending, so a chosen "on"
            // goes out as 'B'; startTimer undoes the same flip when decoding.
            isOn = mDevice.getDeviceData().isReverseOnOffStatus()^isOn;
            String timeStr = "";
            if(isAt){
                // Today's case: now 10:20:30 and picker 11:05 gives (5 - 20) * 60 + 1 * 3600 - 30
                // = 2670 seconds; the sent seconds field of the target is always 0.
                if(hours > curHour || (hours == curHour && mintues > curMin) ){
                    int totalShowingSeconds = (mintues - curMin) * 60 + (hours - curHour) * 3600 - curSecond ;
                    timeStr = getAlarmMessage(isOn,totalShowingSeconds,hours,mintues,0);
                }
                else{
                    // the target time is on the next day
                    int totalShowingSeconds = (mintues - curMin) * 60 - curSecond + hours * 3600 + (24 - curHour) * 3600;
                    // Example: now 10:20:30 and picker 08:00 gives -1200 - 30 + 28800 + 50400 =
                    // 77970 seconds (21:39:30). A picker equal to the current minute also lands
                    // here, giving almost a full day.
                    timeStr = getAlarmMessage(isOn,totalShowingSeconds,hours,mintues,0);
                }
            }
            else{
                // In "after" mode the picker is a duration, and the target is now plus that
                // duration, keeping the current seconds. Now 10:20:30 plus 1:50 gives 6600
                // seconds, minutes 70 carry to 10, hour 12, ending "|121030". Minutes carry at
                // most once because both values are below 60.
                int totalShowingSeconds = hours * 3600 + mintues * 60;
                int finalSecond = curSecond, finalMin = curMin + mintues, finalHour = curHour + hours;
                if (finalMin >= 60) {
                    finalMin -= 60;
                    finalHour += 1;
                }
                if (finalHour >= 24) {
                    finalHour -= 24;
                }
                timeStr = getAlarmMessage(isOn, totalShowingSeconds, finalHour, finalMin, finalSecond);
            }
            // The command is framed with "*" at the start and "$" at the end before the activity
            // sends it.
            mActivity.setAlarmClock("*"+timeStr+"$");
            Log.i(TAG,"Alarm message is: " + timeStr);
        }

        /**
         * Expects character 0 to be 'A' or 'B' and characters 1 to 6 to be the target time as
         * hhmmss; the 'X' check repeats the caller's guard.
         */
        public void startTimer(String timerStr){
            if(timerStr != null && timerStr.charAt(1) != 'X'){
                // Fetched again here only to read the inverted flag used in decoding.
                ADSRDevice deviceBySerialNumber = (ADSRDevice)V1LocalDeviceManager.getDeviceBySerialNumber(address);
                int hour,minute,second;
                // Switches the card to the running view and hides the setter controls.
                mSetButton.setVisibility(View.GONE);
                mTimePicker.setVisibility(View.INVISIBLE);
                mTextAlreadyHasTimer.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.VISIBLE);
                mTextShow.setVisibility(View.VISIBLE);
                mTexttarget.setVisibility(View.VISIBLE);
                changeFirstLineVisivility(false);
                Log.i(TAG,"Timer is: "+timerStr);
                // Mirrors the XOR in setAlarmClock: 'A' means turn on unless the status is
                // inverted, and 'B' means turn on only when it is.
                boolean isToTurnOn =
                        (timerStr.charAt(0) == 'A' && !deviceBySerialNumber.getDeviceData().isReverseOnOffStatus()) ||
                                (timerStr.charAt(0) == 'B' && deviceBySerialNumber.getDeviceData().isReverseOnOffStatus());
                if(isToTurnOn){
                    mTextOn.setTextColor(getColorvalue(R.attr.myTextColor));
                    mTextOff.setTextColor(getColorvalue(R.attr.myTextColorLight));
                }else{
                    mTextOn.setTextColor(getColorvalue(R.attr.myTextColorLight));
                    mTextOff.setTextColor(getColorvalue(R.attr.myTextColor));
                }
                // A stored timer is always a clock time, so "at" is highlighted.
                mTextAt.setTextColor(getColorvalue(R.attr.myTextColor));
                mTextAfter.setTextColor(getColorvalue(R.attr.myTextColorLight));
                mTextShow.setText(timerStr.substring(1,3)+":"+timerStr.substring(3,5)+":"+timerStr.substring(5,7));
                hour = Integer.parseInt(timerStr.substring(1,3));
                minute = Integer.parseInt(timerStr.substring(3,5));
                second = Integer.parseInt(timerStr.substring(5,7));
                mTexttarget.setText("This device will turn "+ (isToTurnOn ? "on":"off") +" at " + String.format("%02d:%02d:%02d", hour,minute,second));
                Calendar calendar1= Calendar.getInstance();
                int curHour = calendar1.get(Calendar.HOUR_OF_DAY);
                int curMin = calendar1.get(Calendar.MINUTE);
                int curSecond = calendar1.get(Calendar.SECOND);
                int totalCountingSeconds = 0;
                // Same today-or-tomorrow split as setAlarmClock, but with seconds; a target equal
                // to the current second counts as tomorrow, giving 86400 seconds.
                if (hour > curHour || (hour == curHour && minute > curMin) ||
                        (hour == curHour && minute == curMin && second > curSecond)) {
                    totalCountingSeconds = (minute - curMin) * 60 + (hour - curHour) * 3600 + second - curSecond;
                }
                else {
                    // the target time is on the next day
                    totalCountingSeconds = (minute - curMin) * 60 + second - curSecond + (24 - curHour) * 3600 + hour * 3600;
                }

                //show counting down on mTextShow

                int hour2timer = hour - curHour;
                // Subtraction with borrowing gives the same remaining time as h/m/s fields. For
                // target 08:00:00 and now 10:20:30, the differences -2, -20, -30 become 30
                // seconds, 39 minutes and 21 hours, which is 21:39:30 and matches 77970 seconds.
                int min2timer  = minute - curMin;
                int second2timer = second - curSecond;
                if(second2timer < 0){
                    second2timer += 60;
                    min2timer -= 1;
                }
                if(min2timer < 0){
                    min2timer += 60;
                    hour2timer -= 1;
                }
                if(hour2timer < 0){
                    hour2timer += 24;
                }
                Log.i(TAG,"Timer total counting seconds: " + totalCountingSeconds);
                final int startHour = hour2timer;
                final int startMinute = min2timer;
                final int startSecond = second2timer;
                // Stops the previous countdown so only one timer updates the shared mTextShow.
                if(currentTimer != null){
                    currentTimer.cancel();
                }
                // At most 86400 seconds, so the millisecond product stays within int range; it
                // ticks once per second.
                currentTimer = new CountDownTimer(totalCountingSeconds * 1000,1000) {

                    int hourG = startHour;
                    int minuteG = startMinute;
                    int secondG = startSecond;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The display comes from the decremented fields rather than from
                        // millisUntilFinished: each tick shows the current value, then subtracts
                        // one second with borrowing.
                        mTextShow.setText(String.format("%02d:%02d:%02d",  hourG, minuteG,secondG));
                        mTextShow.setTextSize(40);
                        Log.i(TAG,"Setting countdown timer to " + String.format("%02d:%02d:%02d",  hourG, minuteG,secondG));
                        if (--secondG < 0) {
                            secondG = 59;
                            if (--minuteG < 0) {
                                minuteG = 59;
                                hourG--;
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the card returns to setter mode.
                        cancelTimer();
                    }
                };
                currentTimer.start();
            }
        }

        /**
         * Stops any running countdown and restores the setter view with the defaults "on" and "at"
         * highlighted; with no timer running, only the view is reset.
         */
        public void cancelTimer(){
            if(currentTimer != null){
                currentTimer.cancel();
                currentTimer = null;
            }
            mSetButton.setVisibility(View.VISIBLE);
            mTimePicker.setVisibility(View.VISIBLE);
            mTextAlreadyHasTimer.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.GONE);
            mTextShow.setVisibility(View.INVISIBLE);
            mTexttarget.setVisibility(View.INVISIBLE);
            mTextOn.setTextColor(getColorvalue(R.attr.myTextColor));
            mTextOff.setTextColor(getColorvalue(R.attr.myTextColorLight));
            mTextAt.setTextColor(getColorvalue(R.attr.myTextColor));
            mTextAfter.setTextColor(getColorvalue(R.attr.myTextColorLight));
            changeFirstLineVisivility(true);
        }
    }
}
