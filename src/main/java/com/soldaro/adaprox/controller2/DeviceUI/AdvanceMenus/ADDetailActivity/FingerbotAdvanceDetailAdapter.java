/*
 * Shows three cards in a RecyclerView for one fingerbot device: its profile name, its arm stroke
 * and sustain settings, and a click timer. The constructor picks the device and serial number, and
 * the holders later look the live device or its data up again through V1LocalDeviceManager by that
 * serial number. The timer card turns the picker's time into an alarm message, which it hands to
 * the activity's setAlarmClock. When the device already holds a timer, the card counts down to
 * that timer's target time instead. The one currentTimer field is shared, so at most one countdown
 * runs at a time. Cancelling or finishing the countdown clears the stored timer and tells the
 * activity through timerCanceledOrFinished.
 */
package com.soldaro.adaprox.controller2.DeviceUI.AdvanceMenus.ADDetailActivity;

import android.content.res.Resources;
import android.icu.util.Calendar;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADFBDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADFBDevice;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FingerbotAdvanceDetailAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The device address is appended in the constructor, so each log line names the device.
     */
    public String TAG= "FBDetailAdapter|";
    private FingerbotAdvanceDetail mActivity;
    /**
     * Owned by the adapter rather than a holder, so a new countdown can cancel whatever countdown
     * is already running before it starts.
     */
    public CountDownTimer currentTimer;
    public ArrayList<ADFBDevice> mDeviceArrayList;
    public ADFBDevice mDevice;
    public String mSerialNumber;

    public FingerbotAdvanceDetailAdapter(ArrayList<ADFBDevice> list, FingerbotAdvanceDetail activity){
        super();
        this.mActivity = activity;
        this.mDeviceArrayList = list;
        // Only the first entry is used as the displayed device, so the list must not be empty or
        // get(0) throws IndexOutOfBoundsException.
        this.mDevice = mDeviceArrayList.get(0);
        TAG=TAG+mDevice.getmAddress();
        this.mSerialNumber = mDevice.getDeviceData().getSerialNumber();
        Log.i(TAG,mDeviceArrayList.size()+"Devices in list");
        // Stable ids are simply the positions returned by getItemId, which works because the three
        // cards never move.
        setHasStableIds(true);
    }

    /**
     * Builds "DM" plus the counter, a bar, then the target time as six zero-padded digits. For
     * example, counter 1785 with 10, 0, 0 gives "DM1785|100000". The counter is the number of
     * seconds until the click, as computed by setAlarmClock.
     */
    private String getAlarmMessage(int counter,int hour2,int min2,int sec2){
        String message ="";
        message = "DM"+counter+"|";
        String hour =""+hour2;
        if ((hour2)<10){
            hour="0"+hour;
        }
        String min = ""+min2;
        if ((min2)<10){
            min="0"+min;
        }
        String sec = ""+sec2;
        if ((sec2)<10){
            sec="0"+sec;
        }
        message += hour+min+sec;
        return message;
    }

    @Override
    public int getItemCount() {
        if (mDevice == null)return 0;
        // The count is fixed at three cards (profile, arm setting, timer) whenever a device is
        // present.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the profile card, 1 to the arm settings and 2 to the timer, which is
        // the same mapping that onCreateViewHolder and onBindViewHolder switch on.
        return position % 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        switch (viewType) {
            case 0:
                Log.i(TAG,"Setting view created");
                view =inflater.inflate(R.layout.fingerbot_profile_card,parent,false);
                return new ViewHolderForSetting(view);

            case 1:

                view = inflater.inflate(R.layout.fingerbot_arm_setting_card,parent,false);
                Log.i(TAG,"Arm Setting view created");
                return new ViewHolderForArmSetting(view);

            case 2:

                view =inflater.inflate(R.layout.click_timer_card,parent,false);
                Log.i(TAG,"Timer view created");
                return new ViewHolderForTimer(view);

        }
        // Only reached for a view type outside 0 to 2, which getItemViewType does not produce for
        // the three positions.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.i(TAG,"Viewholders binded");
        switch (holder.getItemViewType()){
            case 0:
                ViewHolderForSetting viewHolderForSetting = (ViewHolderForSetting) holder;
                viewHolderForSetting.mTextInputEditText.setText(mDevice.getDeviceData().getName());
                break;
            case 2:
                ViewHolderForTimer viewHolderForTimer= (ViewHolderForTimer) holder;
                // The timer card takes the list entry at its own position, not the first entry the
                // other cards use.
                ADFBDevice fbDevice = mDeviceArrayList.get(position);
                viewHolderForTimer.mDevice = fbDevice;
                // First resets the card to the "set a timer" layout with "at" highlighted, so a
                // recycled holder shows no leftover countdown state.
                viewHolderForTimer.mSetButton.setVisibility(View.VISIBLE);
                viewHolderForTimer.mTimePicker.setVisibility(View.VISIBLE);
                viewHolderForTimer.mTextAlreadyHasTimer.setVisibility(View.INVISIBLE);
                viewHolderForTimer.mCancelButton.setVisibility(View.GONE);
                viewHolderForTimer.mTextShow.setVisibility(View.INVISIBLE);
                viewHolderForTimer.mTexttarget.setVisibility(View.INVISIBLE);
                viewHolderForTimer.mTextAt.setTextColor(viewHolderForTimer.getColorvalue(R.attr.myTextColor));
                viewHolderForTimer.mTextAfter.setTextColor(viewHolderForTimer.getColorvalue(R.attr.myTextColorLightLight));
                viewHolderForTimer.changeFirstLineVisivility(true);
                // A null timer, or 'X' as its second character, means no timer is set. cancelTimer
                // then also clears the stored timer and notifies the activity.
                if (fbDevice.getDeviceData().getTimer() == null||fbDevice.getDeviceData().getTimer().charAt(1) =='X'){
                    viewHolderForTimer.cancelTimer();
                }else {
                    viewHolderForTimer.startTimer(fbDevice.getDeviceData().getTimer());

                }
                break;
            case 1:
                ViewHolderForArmSetting viewHolderForArmSetting =(ViewHolderForArmSetting) holder;
                int currentstroke = mDevice.getDeviceData().getStroke();
                int currentsustain = mDevice.getDeviceData().getSustain();


                viewHolderForArmSetting.strokeTextView.setText(currentstroke+"%");
                viewHolderForArmSetting.strokeSeekbar.setProgress(currentstroke);


                // Sustain is stored in tenths of a second, so 15 is shown as "1.5s".
                viewHolderForArmSetting.sustainTextView.setText(currentsustain*1.0/10+"s");
                viewHolderForArmSetting.sustainSeekbar.setProgress(currentsustain);



        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolderForSetting extends RecyclerView.ViewHolder{

        public TextInputEditText mTextInputEditText;
        public View view;
        public ViewHolderForSetting(View view){
            super(view);
            mTextInputEditText = (TextInputEditText)view.findViewById(R.id.fingerbot_profile_name_input);
            this.view = view;
        }
    }



    /**
     * Whether the picker holds a clock time ("at") or a duration ("after") is stored only in the
     * text colors of mTextAt and mTextAfter. Both the toggle and setAlarmClock read it back by
     * comparing those colors with the resolved myTextColor.
     */
    public class ViewHolderForTimer extends ViewHolder{

        private TextView mTextShow;
        private Button mCancelButton;
        private TextView mTextAlreadyHasTimer;
        private Button mAtAfterButton;
        private TextView mTextAfter;
        private TextView mTextAt;
        private Button mSetButton;
        private TextView mTextTurn;
        public TextView mTexttarget;
        private TimePicker mTimePicker;
        protected ADFBDevice mDevice;
        private OnClickListener textOnclickListener;

        public ViewHolderForTimer(View view){
            super(view);
            mTimePicker = (TimePicker) view.findViewById(R.id.timePicker1);
            // The 24-hour mode means getHour returns 0 to 23, which setAlarmClock's arithmetic
            // relies on.
            mTimePicker.setIs24HourView(true);
            textOnclickListener= new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.time_cancel:
                            mActivity.cancelAlarm();
                            break;
                        case R.id.timer_af_after_invisible_button:
                            // If "at" is highlighted, the click switches to "after" and zeroes the
                            // picker so it reads as a duration. Otherwise it switches back to "at"
                            // and loads the current clock time.
                            if (mTextAt.getCurrentTextColor() == getColorvalue(R.attr.myTextColor))
                            {
                                mTextAfter.setTextColor(getColorvalue(R.attr.myTextColor));
                                mTextAt.setTextColor(getColorvalue(R.attr.myTextColorLightLight));
                                mTimePicker.setHour(0);
                                mTimePicker.setMinute(0);
                            }
                            else
                            {
                                mTextAt.setTextColor(getColorvalue(R.attr.myTextColor));
                                mTextAfter.setTextColor(getColorvalue(R.attr.myTextColorLightLight));
                                Calendar now = Calendar.getInstance();
                                int hour = now.get(Calendar.HOUR_OF_DAY);
                                int minute = now.get(Calendar.MINUTE);
                                mTimePicker.setMinute(minute);
                                mTimePicker.setHour(hour);
                            }
                            break;
                        case R.id.time_setter_set:
                            setAlarmClock();
                            break;
                    }
                }
            };
            mAtAfterButton = (Button)view.findViewById(R.id.timer_af_after_invisible_button);
            mAtAfterButton.setOnClickListener(textOnclickListener);
            mTextAlreadyHasTimer= (TextView) view.findViewById(R.id.timer_already_has_timer);

            mCancelButton=(Button)view.findViewById(R.id.time_cancel);
            mTextShow = (TextView)view.findViewById(R.id.timer_show_time);
            mCancelButton.setOnClickListener(textOnclickListener);
            mTexttarget=(TextView)view.findViewById(R.id.timer_target);
            mTextTurn=(TextView)view.findViewById(R.id.time_setter_turn);
            mTextAt=(TextView)view.findViewById(R.id.time_setter_at);
            mTextAfter=(TextView)view.findViewById(R.id.time_setter_after);
            mSetButton = (Button)view.findViewById(R.id.time_setter_set);
            mSetButton.setOnClickListener(textOnclickListener);
        }


        public void changeFirstLineVisivility(boolean b){
            mTextAfter.setVisibility(b?View.VISIBLE:View.INVISIBLE);
            mTextAt.setVisibility(b?View.VISIBLE:View.INVISIBLE);
            mTextTurn.setVisibility(b?View.VISIBLE:View.INVISIBLE);
        }

        /**
         * Resolves a theme attribute against the activity's theme and returns the color int, so
         * the highlight comparisons match whatever the current theme defines.
         */
        public int getColorvalue(int attr){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mActivity.getTheme();
            theme.resolveAttribute(attr, typedValue, true);
            int color = typedValue.data;
            return color;
        }

        protected void setAlarmClock(){
            String message = null;
            // true when "after" is not highlighted, i.e. the picker holds a clock time
            boolean atClockTime = mTextAfter.getCurrentTextColor() == getColorvalue(R.attr.myTextColor) ? false:true;
            int minute = mTimePicker.getMinute();
            int hour2 = mTimePicker.getHour();

            Calendar now = Calendar.getInstance();
            int hour3 = now.get(Calendar.HOUR_OF_DAY);
            int min3 = now.get(Calendar.MINUTE);
            int sec3 = now.get(Calendar.SECOND);

            if (atClockTime){
                int counter = 0;
                // The picked time counts as already passed when it is at or before the current
                // minute. Choosing the current minute therefore schedules the click for the same
                // minute tomorrow.
                if (hour2<=hour3&&(hour2!=hour3||minute<=min3)) {
                    // chosen time has already passed today, so count into tomorrow
                    counter = 0-sec3;
                    // Counts the seconds to midnight, then adds the time from midnight to the
                    // target. For example, now 22:30:15 and picked 08:00 gives -15 + 7200 - 1800 +
                    // 28800 = 34185 seconds, which is 9h29m45s.
                    counter+=(24-hour3)*60*60;
                    if (hour2==0 ) {
                        // With target hour 0, the hours are already covered by the time to
                        // midnight, so only the minute difference is added. For example, now
                        // 22:30:15 and picked 00:10 gives -15 + 7200 - 1200 = 5985.
                        counter+=60*(minute-min3);
                    }else{
                        counter += (0 - min3) * 60+minute*60+hour2*60*60;

                    }

                    message  = getAlarmMessage(counter, hour2, minute, 0);
                }
                else{
                    // For a target later today the counter is the plain difference. For example,
                    // now 09:30:15 and picked 10:00 gives -15 - 1800 + 3600 = 1785.
                    counter = 0-sec3+(minute-min3)*60 +
                            (hour2 - hour3) * 3600;
                    message = getAlarmMessage(counter, hour2, minute, 0);
                }
            }
            else{
                // picker holds a duration; target time is now plus that duration
                int counter = minute*60+hour2*60*60;
                // Adds the duration to the current time with one carry. For example, now 23:50:20
                // and a duration of 1:15 gives 65 minutes, which becomes 5 with hour 25, then hour
                // 1, so the message is "DM4500|010520".
                int targetMin = min3+minute;
                int targetHour = hour3+hour2;
                if (targetMin>=60){
                    targetMin -= 60;
                    targetHour++;
                }
                if (targetHour>=24) targetHour -= 24;
                message = getAlarmMessage(counter, targetHour, targetMin, sec3);
            }
            // Wrapped in '*' and '$' before being handed to the activity.
            mActivity.setAlarmClock("*"+message+"$");
            Log.i(TAG,"Alarm message is: "+message);


        }


        public void startTimer(String timer){

            // Mirrors the no-timer test in onBindViewHolder. In that case nothing happens here.
            if (timer==null||timer.charAt(1)=='X'){

            }
            else{
                Log.i(TAG,"Displaying view with timer");
                // Replaces the holder's device with the one currently registered under the
                // adapter's serial number.
                mDevice = (ADFBDevice) V1LocalDeviceManager.getDeviceBySerialNumber(mSerialNumber);
                mSetButton.setVisibility(View.GONE);
                mTimePicker.setVisibility(View.INVISIBLE);
                mTextAlreadyHasTimer.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.VISIBLE);
                mTextShow.setVisibility(View.VISIBLE);
                mTexttarget.setVisibility(View.VISIBLE);

                mTextShow.setTextSize(40);
                changeFirstLineVisivility(false);
                Log.i(TAG,"Timer is: "+timer);
                final int[] hour = { 0 };
                final int[] min = { 0 };
                final int[] sec = { 0 };

                mTextAt.setTextColor(getColorvalue(R.attr.myTextColor));
                mTextAfter.setTextColor(getColorvalue(R.attr.myTextColorLight));


                // Characters 1 to 6 of the timer string are read as two-digit hour, minute and
                // second of the target time. Character 0 is skipped.
                mTextShow.setText(timer.substring(1,3)+":"+timer.substring(3,5)+":"+timer.substring(5,7));
                int hour_finish = Integer.parseInt(timer.substring(1,3));
                int min_finish = Integer.parseInt(timer.substring(3,5));
                int sec_finish = Integer.parseInt(timer.substring(5,7));


                mTexttarget.setText( "This device will click at " + String.format("%02d:%02d:%02d", hour_finish, min_finish, sec_finish));

                Calendar now = Calendar.getInstance();
                int hour3 = now.get(Calendar.HOUR_OF_DAY);
                int min3 = now.get(Calendar.MINUTE);
                int sec3 = now.get(Calendar.SECOND);

                int counter = 0;
                // Same rollover rule as setAlarmClock but at second granularity, so a target equal
                // to the current second counts as tomorrow.
                if (hour_finish <= hour3 && (hour_finish != hour3 || min_finish <= min3) && (hour_finish != hour3 || min_finish != min3 || sec_finish <= sec3)) {
                    // target time has already passed today, so count into tomorrow
                    counter = 0 - sec3;

                    counter += (24 - hour3) * 60 * 60;
                    if (hour_finish == 0) {
                        counter += 60 * (min_finish - min3);

                        counter += sec_finish;

                    } else {
                        counter += (0 - min3) * 60 + min_finish * 60 + hour_finish * 60 * 60 + sec_finish;
                    }
                } else {
                    counter = 0 - sec3 + (min_finish - min3) * 60 +
                            (hour_finish - hour3) * 3600;
                    counter += sec_finish;
                }
                // Subtracts field by field with a borrow to get the remaining time for display.
                // For example, target 08:00:00 at 22:30:15 gives sec -15 → 45, min -31 → 29, hour
                // -15 → 9, which is 09:29:45 and matches counter 34185.
                hour[0] = hour_finish - hour3;
                min[0] =min_finish - min3;
                sec[0]=sec_finish - sec3;
                if (sec[0]<0){
                    sec[0]+=60;
                    min[0]--;
                }
                if (min[0]<0){
                    min[0]+=60;
                    hour[0]--;
                }
                // After the minute borrow, hour is at least -24, so one wrap of 24 is enough.
                if (hour[0] < 0){
                    hour[0]+=24;
                }

                Log.i(TAG,"Timer total counting seconds: "+counter);

                if (currentTimer != null) {
                    currentTimer.cancel();
                }
                // Counts for counter seconds with a one-second tick. Any previous countdown was
                // cancelled just above.
                currentTimer= new CountDownTimer(counter * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Update the textview with new text
                        mTextShow.setText(String.format("%02d:%02d:%02d", hour[0], min[0], sec[0]));
                        Log.i(TAG,"Setting countdown timer to "+String.format("%02d:%02d:%02d", hour[0], min[0], sec[0]));
                        // The label is written before the decrement, so each tick shows the
                        // remaining time and then moves the arrays one second on. Single-element
                        // arrays let the anonymous timer change values captured from this method.
                        sec[0]--;
                        if (sec[0] < 0) {
                            sec[0] = 59;
                            min[0] --;
                            if (min[0] < 0){
                                min[0]=59;
                                hour[0]--;
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the card returns to the set-timer layout and
                        // the stored timer is cleared.
                        cancelTimer();
                    }
                };
                currentTimer.start();

            }

        }


        public void cancelTimer(){
            Log.i(TAG,"Displaying no timer view");
            if (currentTimer !=null)
            {
                currentTimer.cancel();
                // Set to null so a later startTimer or cancelTimer does not cancel an already
                // stopped timer.
                currentTimer = null;

            }
            mSetButton.setVisibility(View.VISIBLE);
            mTimePicker.setVisibility(View.VISIBLE);
            mTextAlreadyHasTimer.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.GONE);
            mTextShow.setVisibility(View.INVISIBLE);
            mTexttarget.setVisibility(View.INVISIBLE);
            changeFirstLineVisivility(true);
            ((ADFBDeviceData) V1LocalDeviceManager.getDeviceDataBySerialNumber(mSerialNumber)).setTimer(null);
            // Runs after the layout reset and the clearing of the stored timer, so the activity
            // sees the cleared state.
            mActivity.timerCanceledOrFinished();
        }
    }



    class ViewHolderForArmSetting extends ViewHolder{
        public SeekBar strokeSeekbar;
        public SeekBar sustainSeekbar;
        public TextView strokeTextView;
        public TextView sustainTextView;

        /**
         * Record the last released slider values. The starting values are 100 and 2.
         */
        public int tempStroke = 100;
        public int tempSustain =2;

        public ViewHolderForArmSetting(View view){
            super(view);
            strokeSeekbar = (SeekBar) view.findViewById(R.id.fingerbot_arm_setting_stroke_seekbar);
            sustainSeekbar = (SeekBar) view.findViewById(R.id.fingerbot_arm_setting_sustain_seekbar);
            strokeTextView = (TextView) view.findViewById(R.id.fingerbot_arm_setting_stroke_value);
            sustainTextView = (TextView) view.findViewById(R.id.fingerbot_arm_setting_sustain_value);
            strokeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the label changes while dragging. The device command is sent once, on
                    // release.
                    strokeTextView.setText(progress+"%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release the stroke goes to the device as a "Stroke" entry, and the same
                    // value is written into the device data that onBindViewHolder reads on the
                    // next bind.
                    Integer progress = (Integer) seekBar.getProgress();
                    HashMap<String,Object> dps = new HashMap<>();
                    dps.put("Stroke",progress);
                    ((ADFBDevice)V1LocalDeviceManager.getDeviceBySerialNumber(mSerialNumber)).operate("FINGERBOT_UPDATE_STROKE",dps);
                    ((ADFBDevice)V1LocalDeviceManager.getDeviceBySerialNumber(mSerialNumber)).getDeviceData().setStroke(progress);
                    tempStroke = progress;
                }
            });
            sustainSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging, the label shows tenths of a second. onBindViewHolder shows
                    // the stored value the same way.
                    sustainTextView.setText(progress*1.0/10+"s");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Follows the same pattern as stroke: a "Sustain" entry is sent on release and
                    // the value is then written into the stored device data.
                    Integer progress = (Integer) seekBar.getProgress();
                    HashMap<String,Object> dps = new HashMap<>();
                    dps.put("Sustain",progress);
                    ((ADFBDevice)V1LocalDeviceManager.getDeviceBySerialNumber(mSerialNumber)).operate("FINGERBOT_UPDATE_SUSTAIN",dps);
                    tempSustain =progress;
                    ((ADFBDevice)V1LocalDeviceManager.getDeviceBySerialNumber(mSerialNumber)).getDeviceData().setSustain(progress);
                }
            });
        }
    }

}
