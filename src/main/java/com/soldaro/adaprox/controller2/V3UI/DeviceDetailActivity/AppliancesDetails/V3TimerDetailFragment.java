/*
 * Shows one countdown timer for a device, either as an editor for a new timer or as a live
 * countdown of an existing one, depending on the SCHEDULER_TYPE argument. onCreateView builds the
 * wheel label lists, wires the wheels and click handlers and, in detail mode, starts a one-second
 * CountDownTimer that redraws the remaining time from the ADTimer. The host V3DeviceDetailActivity
 * holds the shared state: the target operation list and the last hour, minute and second wheel
 * indexes, which refreshContent reads back. Saving turns the wheel offsets into an absolute time
 * and hands a new timer model to the device's scheduler presenter. The bottom button removes the
 * timer being shown.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimerModel;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.IntStream;

public class V3TimerDetailFragment extends Fragment {
    private static final String TAG="V3TimerDetailFragment";
    /**
     * Values of the SCHEDULER_TYPE argument. TIMER_DETAIL selects detail mode; any other value,
     * including a missing one, leaves add mode on. The value is also passed on when navigating to
     * the operation screen.
     */
    public static final String TIMER_DETAIL="TIMER_DETAIL";
    public static final String ADD_TIMER="ADD_TIMER";

    @BindView(R.id.timer_detail_header)
    HeaderBlock headerBlock;

    @BindView(R.id.timer_detail_hour_wheelview)
    LoopView hourLoopView;

    @BindView(R.id.timer_detail_minute_wheelview)
    LoopView minuteLoopView;

    @BindView(R.id.timer_detail_second_wheelview)
    LoopView secondLoopView;

    @BindView(R.id.timer_detail_event_block)
    LabelLabelClickableBlock eventBlock;

    @BindView(R.id.timer_detail_delete_button)
    MyLargeButton bottomButton;

    @BindView(R.id.textView2)
    TextView leftColon;

    @BindView(R.id.textView3)
    TextView rightColon;

    @BindView(R.id.timer_detail_countdown_hour_text)
    TextView countDownHourText;

    @BindView(R.id.timer_detail_countdown_minute_text)
    TextView countDownMinuteText;

    @BindView(R.id.timer_detail_countdown_second_text)
    TextView countDownSecondText;

    private Context context;
    private ADDevice device;


    /**
     * Reassigned from the activity's list in onCreateView, refreshContent and refreshEventText, so
     * it points at the activity's list rather than holding a copy.
     */
    List<ADTargetOperation> targetOperations=new ArrayList<>();
    BiMap<Integer,Integer> idIndexMap= HashBiMap.create();

    /**
     * Stays true unless the arguments say TIMER_DETAIL. timer stays null in add mode and is read
     * from the ADTIMER_OBJECT argument in detail mode.
     */
    boolean addTimerMode=true;
    ADTimer timer=null;

    /**
     * Two-digit wheel labels. Each list starts at 00, so a wheel index equals the value it shows;
     * the save handler and the activity's stored indexes rely on this.
     */
    ArrayList<String> hourArrayList= new ArrayList<String>();
    ArrayList<String> minuteArrayList= new ArrayList<String>();
    ArrayList<String> secondArrayList= new ArrayList<String>();

    /**
     * Created only in detail mode; cancelled and dropped in onDestroyView.
     */
    CountDownTimer updateTextTimer=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.v3_appliances_timer_detail_fragment, container, false);

        ButterKnife.bind(this,rootView);
        context=inflater.getContext();
        // The host must be a V3DeviceDetailActivity, or this cast throws.
        device=((V3DeviceDetailActivity)getActivity()).getDevice();

        Bundle bundle=this.getArguments();
        String schedulerType=bundle.getString("SCHEDULER_TYPE","");
        if (schedulerType.equals(TIMER_DETAIL)){
            addTimerMode =false;
            timer=(ADTimer) bundle.getSerializable("ADTIMER_OBJECT");
        }
        Log.i(TAG,"Add timer mode: "+ addTimerMode);

        if (!addTimerMode){
            // Adds one extra second so the countdown runs until the remaining time reaches zero.
            // For example, 90 seconds left gives 91000 ms.
            long millisInFuture= (long) (timer.getRestTimeInSeconds()+1)*1000;


            updateTextTimer=new CountDownTimer(millisInFuture,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timer!=null) {
                        int hour;
                        int minute;
                        int second;
                        // The text comes from the timer's own remaining time, not from
                        // millisUntilFinished, so it stays tied to the timer rather than to this
                        // CountDownTimer's count. For example, 3725 seconds gives hour 1, minute
                        // 62 % 60 = 2 and second 5, shown as 01:02:05.
                        int remainSeconds = (int) timer.getRestTimeInSeconds();

                        hour = remainSeconds / 3600;
                        minute = (remainSeconds / 60) % 60;
                        second = remainSeconds % 60;

                        countDownHourText.setText(String.format("%02d", hour));
                        countDownMinuteText.setText(String.format("%02d", minute));
                        countDownSecondText.setText(String.format("%02d", second));
                    }
                }

                @Override
                public void onFinish() {

                    // The fragment may already be detached when the countdown ends. Otherwise the
                    // expired timer's screen is closed.
                    if (getActivity()==null) return;

                    getActivity().onBackPressed();
                }
            };

            // After the countdown starts, the next line replaces the activity's operation list
            // with this timer's operations, cast to ArrayList, so the shared state matches the
            // timer being shown.
            updateTextTimer.start();

            ((V3DeviceDetailActivity)getActivity()).targetOperations= (ArrayList<ADTargetOperation>) timer.getModel().getTargetOperations();
        }

        // Cleared first so a recreated view does not add a second set of labels: 24 hours (00-23),
        // 60 minutes and 60 seconds (00-59).
        hourArrayList.clear();
        minuteArrayList.clear();
        secondArrayList.clear();
        IntStream.range(0,24).forEach( hour-> {
            hourArrayList.add(String.format("%02d",hour));
        });
        IntStream.range(0,60).forEach( minute-> {
            minuteArrayList.add(String.format("%02d",minute));
        });
        IntStream.range(0,60).forEach( second-> {
            secondArrayList.add(String.format("%02d",second));
        });

        // The wheels start at the indexes the activity remembered, so a selection made before
        // leaving for the operation screen is kept.
        setupLoopViews(true);

        // Runs after the detail-mode branch, so in detail mode this picks up the timer's
        // operations that were just stored in the activity.
        targetOperations=((V3DeviceDetailActivity)getActivity()).targetOperations;
        refreshEventText();


        eventBlock.getLayout().setOnClickListener( view -> {

            Bundle bundle1=new Bundle();
            // Tells the operation screen which mode this screen is in, using the same
            // SCHEDULER_TYPE key.
            bundle1.putString("SCHEDULER_TYPE", (addTimerMode)? ADD_TIMER :TIMER_DETAIL);

            Navigation.findNavController(view).navigate(R.id.action_v3TimerDetailFragment_to_v3SchedulerOperationFragment,bundle1);

        });

        headerBlock.getTextView4().setOnClickListener(view1 -> {

            // Saving needs at least one target operation. With none, an error popup shows for 2000
            // ms and nothing is sent.
            if (targetOperations.size()==0){
                Utils.showErrorPopup(context,context.getString(R.string.must_have_event_notification),2000L);
                return;
            }

            // Labels are parsed back into numbers; because the lists start at 00, each number
            // equals the selected index.
            int hour=Integer.parseInt(hourArrayList.get(hourLoopView.getSelectedItem()));
            int minute=Integer.parseInt(minuteArrayList.get(minuteLoopView.getSelectedItem()));
            int second=Integer.parseInt(secondArrayList.get(secondLoopView.getSelectedItem()));

            Log.i(TAG,"Selected hour: "+hour+ " minute: "+minute+" second: "+second);

            // The wheels hold a duration, not a clock time, so it is added to the current time and
            // Calendar.add carries any overflow. For example, 23:50:30 plus 0 h 20 m 45 s gives
            // 00:11:15 on the next day.
            Calendar calendar=Calendar.getInstance();
            calendar.add(Calendar.HOUR_OF_DAY,hour);
            calendar.add(Calendar.MINUTE,minute);
            calendar.add(Calendar.SECOND,second);

            Log.i(TAG,"target time: "+calendar.getTime());

            // The model gets the absolute end time and the shared operations list itself, not a
            // copy.
            ADTimerModel timerModel=new ADTimerModel(true,calendar,targetOperations);
            device.getSchedulerPresenter().uiAddTimer(timerModel);

            getActivity().onBackPressed();

        });

        headerBlock.getLeftInvisibleView().setOnClickListener((view -> {
            getActivity().onBackPressed();
        }));

        headerBlock.getLeftInvisibleView().setOnClickListener((view -> {
            getActivity().onBackPressed();
        }));

        // Visible only in detail mode, where timer is set. In add mode displayCountDownView makes
        // it invisible, so it receives no clicks while timer is null.
        bottomButton.setOnClickListener((view -> {

            device.getSchedulerPresenter().uiRemoveTimer(timer);
            getActivity().onBackPressed();

        }));

        // Detail mode shows the countdown and the remove button; add mode shows the wheels and the
        // save action.
        displayCountDownView(!addTimerMode);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks from writing to the countdown labels and stops onFinish
        // from pressing back after this view is gone.
        if (updateTextTimer!=null) {
            updateTextTimer.cancel();
            updateTextTimer=null;
        }
        super.onDestroyView();
    }

    /**
     * With createViews true, fully configures the three wheels and places them at the activity's
     * remembered indexes. With false, it only moves the wheels to those indexes. The listeners
     * write each new index back to the activity, so the selection outlives this view.
     */
    public void setupLoopViews(boolean createViews){

        if (createViews) {

            hourLoopView.setItems(hourArrayList);
            hourLoopView.setItemsVisibleCount(5);
            hourLoopView.setCenterTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            hourLoopView.setOuterTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
            hourLoopView.setTextSize(48f);
            hourLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    ((V3DeviceDetailActivity) getActivity()).hour = index;

                    Log.i(TAG, "hour changed to  " + hourLoopView.getSelectedItem());
                }
            });

            minuteLoopView.setItems(minuteArrayList);
            minuteLoopView.setItemsVisibleCount(5);
            minuteLoopView.setCenterTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            minuteLoopView.setOuterTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
            minuteLoopView.setTextSize(48f);
            minuteLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {

                    ((V3DeviceDetailActivity) getActivity()).minute = index;

                }
            });

            secondLoopView.setItems(secondArrayList);
            secondLoopView.setItemsVisibleCount(5);
            secondLoopView.setCenterTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            secondLoopView.setOuterTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
            secondLoopView.setTextSize(48f);
            secondLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {

                    ((V3DeviceDetailActivity) getActivity()).second = index;

                }
            });

            Log.i(TAG,"selected hour in activity: "+((V3DeviceDetailActivity)getActivity()).hour);
            Log.i(TAG,"selected minute in activity: "+((V3DeviceDetailActivity)getActivity()).minute);
            Log.i(TAG,"selected second in activity: "+((V3DeviceDetailActivity)getActivity()).second);
            hourLoopView.setInitPosition(((V3DeviceDetailActivity) getActivity()).hour);
            minuteLoopView.setInitPosition(((V3DeviceDetailActivity) getActivity()).minute);
            secondLoopView.setInitPosition(((V3DeviceDetailActivity) getActivity()).second);

        }

        else {
            // This path is used by refreshContent to resync wheels that are already configured.
            Log.i(TAG,"selected hour in activity: "+((V3DeviceDetailActivity)getActivity()).hour);
            Log.i(TAG,"selected minute in activity: "+((V3DeviceDetailActivity)getActivity()).minute);
            Log.i(TAG,"selected second in activity: "+((V3DeviceDetailActivity)getActivity()).second);
            hourLoopView.setCurrentPosition(((V3DeviceDetailActivity) getActivity()).hour);
            minuteLoopView.setCurrentPosition(((V3DeviceDetailActivity) getActivity()).minute);
            secondLoopView.setCurrentPosition(((V3DeviceDetailActivity) getActivity()).second);
        }

    }

    /**
     * Re-reads the shared operations and wheel positions from the activity, for use when this view
     * already exists and that state may have changed.
     */
    public void refreshContent(){

        targetOperations=((V3DeviceDetailActivity)getActivity()).targetOperations;
        refreshEventText();
        setupLoopViews(false);

    }

    /**
     * In detail mode the row shows the timer model's own event text and ignores the shared list.
     */
    public void refreshEventText(){
        if (!addTimerMode){
            eventBlock.getRightLabel().setText(timer.getModel().getEventString());
            return;
        }

        targetOperations=((V3DeviceDetailActivity)getActivity()).targetOperations;

        StringBuilder stringBuilder=new StringBuilder();

        // Event strings are joined with no separator.
        for (ADTargetOperation targetOperation: targetOperations){
            stringBuilder.append(targetOperation.getEventString());
        }

        // An empty list, or operations whose texts are all empty, falls back to the placeholder
        // string.
        if (stringBuilder.length()==0){
            eventBlock.getRightLabel().setText(context.getString(R.string.target_event));
        }
        else{
            eventBlock.getRightLabel().setText(stringBuilder.toString());
        }
    }


    /**
     * Uses INVISIBLE rather than GONE so each hidden view keeps its space and the layout does not
     * shift between modes.
     */
    public void displayCountDownView(boolean showCountDownView){

        hourLoopView.setVisibility((showCountDownView)? View.INVISIBLE:View.VISIBLE);
        minuteLoopView.setVisibility((showCountDownView)? View.INVISIBLE:View.VISIBLE);
        secondLoopView.setVisibility((showCountDownView)? View.INVISIBLE:View.VISIBLE);

        countDownHourText.setVisibility((showCountDownView)? View.VISIBLE: View.INVISIBLE);
        countDownMinuteText.setVisibility((showCountDownView)? View.VISIBLE: View.INVISIBLE);
        countDownSecondText.setVisibility((showCountDownView)? View.VISIBLE: View.INVISIBLE);

        headerBlock.getTextView4().setVisibility((showCountDownView)? View.INVISIBLE:View.VISIBLE);
        bottomButton.setVisibility((showCountDownView)? View.VISIBLE:View.INVISIBLE);
    }
}
