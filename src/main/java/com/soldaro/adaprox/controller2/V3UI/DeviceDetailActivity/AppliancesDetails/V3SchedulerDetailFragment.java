/*
 * Shows the page for adding a new weekly schedule or editing an existing one, chosen by the
 * SCHEDULER_TYPE argument. In edit mode, the ADWeekProgram comes from the bundle and supplies the
 * repeat days and operations. In add mode, the repeat days come from the host activity. Two
 * LoopView wheels pick the time and write each change into the activity's hour and minute, so the
 * choice survives a trip to the operation selection page. Day buttons toggle the repeats array,
 * the event row opens operation selection, and the header's save view creates or updates the
 * program through the device's scheduler presenter. The bottom button deletes the program.
 * refreshContent reloads the operations after returning from operation selection.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.content.Context;
import android.os.Bundle;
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
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgramModel;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class V3SchedulerDetailFragment extends Fragment {
  private final static String TAG = "V3SchedulerDetailFragment";

  @BindView(R.id.scheduler_detail_header)
  HeaderBlock headerBlock;
  @BindView(R.id.scheduler_detail_repeat_block)
  LabelLabelBlock repeatBlock;
  @BindView(R.id.scheduler_detail_event_block)
  LabelLabelClickableBlock eventBlock;
  @BindView(R.id.scheduler_detail_fri)
  TextView friText;
  @BindView(R.id.scheduler_detail_mon)
  TextView monText;
  @BindView(R.id.scheduler_detail_sat)
  TextView satText;
  @BindView(R.id.scheduler_detail_sun)
  TextView sunText;
  @BindView(R.id.scheduler_detail_thu)
  TextView thuText;
  @BindView(R.id.scheduler_detail_tue)
  TextView tueText;
  @BindView(R.id.scheduler_detail_wed)
  TextView wedText;
  @BindView(R.id.scheduler_detail_hour_wheelview)
  LoopView hourLoopView;
  @BindView(R.id.scheduler_detail_minute_wheelview)
  LoopView minuteLoopView;

  @BindView(R.id.scheduler_detail_delete_button)
  MyLargeButton bottomButton;

  /* The purpose of using this bimap is to treat the view ID as the keys and view IDs as found in the XML file for TextView (and others) are
   * generated automatically by aapt (the key), while the value of the map are index of the days in an array,
   * indexed starting from Sunday (i.e. Sunday = index 0, Monday = index 1, ... )*/
  BiMap<Integer, Integer> idIndexMap = HashBiMap.create();

  /**
   * In edit mode this is the model's own list, which is also handed to the activity so operation
   * selection starts from it.
   */
  List<ADTargetOperation> targetOperations = new ArrayList<ADTargetOperation>();

  /**
   * Seven flags, Sunday first; day taps write straight into whichever array was obtained in
   * onCreateView.
   */
  boolean[] repeats = null;
  /**
   * Cleared only when the argument is SCHEDULER_DETAIL.
   */
  boolean addSchedulerMode = true;

  private ADDevice mDevice;

  private Context mContext;

  /**
   * Set only in edit mode; it stays null in add mode.
   */
  ADWeekProgram weekProgram = null;

  /**
   * Zero-padded labels "00".."23" and "00".."59", so a wheel index equals the number it shows.
   */
  ArrayList<String> hourArrayList = new ArrayList<>();
  ArrayList<String> minuteArrayList = new ArrayList<>();


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Log.i(TAG, "onCreateView");
    View view = inflater.inflate(R.layout.v2_scheduler_detail_activity, container, false);
    ButterKnife.bind(this, view);


    mContext = inflater.getContext();
    mDevice = ((V3DeviceDetailActivity) getActivity()).getDevice();


    // get attributes from bundle or from main activity
    Bundle bundle = this.getArguments();
    String type = bundle.getString("SCHEDULER_TYPE", "");
    if (type.equals("SCHEDULER_DETAIL")) {
      addSchedulerMode = false;
      // In edit mode the bundle must carry WEEK_PROGRAM_OBJECT, since the branch below
      // dereferences it.
      weekProgram = (ADWeekProgram) bundle.getSerializable("WEEK_PROGRAM_OBJECT");
    }
    if(addSchedulerMode) {
      repeats = ((V3DeviceDetailActivity) getActivity()).repeats;
    } else {
      repeats = weekProgram.getModel().getWeekRepeats();
      targetOperations = weekProgram.getModel().getTargetOperations();
      ((V3DeviceDetailActivity) getActivity()).targetOperations = (ArrayList) targetOperations;
    }
    // Runs after repeats and weekProgram are set because both text updates read them.
    updateRepeatText();
    refreshEventText();


    // setup loop views
    hourArrayList.clear();
    minuteArrayList.clear();
    // For example, i = 7 formats as "07".
    IntStream.range(0, 24).forEach( i-> hourArrayList.add(String.format("%02d", i)));
    IntStream.range(0, 60).forEach( i -> minuteArrayList.add(String.format("%02d", i)));

    setupLoopViews(true);

    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The view ID picks the day index, so tapping Tuesday flips repeats[2], and the style then
        // follows the new value.
        repeats[idIndexMap.get(v.getId())] = !repeats[idIndexMap.get(v.getId())];
        if (repeats[idIndexMap.get(v.getId())] ) { // checked
          TextView textView = (TextView) v;
          textView.setBackground(mContext.getDrawable(R.drawable.v2_text_button_background_horizontal_rounded_no_fill));
          textView.setTextColor(Utils.getColorFromAttr(mContext, R.attr.v2_mainColor1));
        } else {
          TextView textView = (TextView) v;
          textView.setBackground(mContext.getDrawable(R.drawable.v2_text_button_backgtound_horizontal_rounded_place_holder));
          textView.setTextColor(Utils.getColorFromAttr(mContext, R.attr.v2_textColor1));
        }

        updateRepeatText();
      }
    };

    // Fixed day-to-index mapping; the click listener and the painting loop below depend on all
    // seven entries.
    idIndexMap.put(sunText.getId(), 0);
    idIndexMap.put(monText.getId(), 1);
    idIndexMap.put(tueText.getId(), 2);
    idIndexMap.put(wedText.getId(), 3);
    idIndexMap.put(thuText.getId(), 4);
    idIndexMap.put(friText.getId(), 5);
    idIndexMap.put(satText.getId(), 6);
    sunText.setOnClickListener(listener); monText.setOnClickListener(listener); tueText.setOnClickListener(listener);
    wedText.setOnClickListener(listener); thuText.setOnClickListener(listener); friText.setOnClickListener(listener);
    satText.setOnClickListener(listener);

    // set repeat day button backgrounds according to the current repeats
    for(int idx = 0; idx< 7; idx++)
    {
      // The inverse map turns a day index back into its button ID to paint the initial state.
      int viewId = idIndexMap.inverse().get(idx);
      TextView textView = (TextView) view.findViewById(viewId);
      textView.setBackground(mContext.getDrawable(
              repeats[idx] ? R.drawable.v2_text_button_background_horizontal_rounded_no_fill:
                      R.drawable.v2_text_button_backgtound_horizontal_rounded_place_holder));
    }

    eventBlock.getLayout().setOnClickListener((View v) -> {
      Bundle bundleOperation = new Bundle();
      // The operation fragment disables editing only for TIMER_DETAIL, so both values sent here
      // leave its rows editable.
      bundleOperation.putString("SCHEDULER_TYPE", addSchedulerMode ? "ADD_SCHEDULER" : "SCHEDULER_DETAIL");
      Navigation.findNavController(v).navigate(R.id.action_v3AddSchedulerFragment_to_v3SchedulerOperationFragment, bundleOperation);
    });

    headerBlock.getTextView4().setOnClickListener((View v) ->{
      // Saving needs at least one operation; otherwise an error popup shows for 2000 ms and
      // nothing is stored.
      if(targetOperations.size() == 0){
        Utils.showErrorPopup(mContext, mContext.getString(R.string.must_have_event_notification), 2000L);
        return;
      }

      if(addSchedulerMode) {
        // Index to label to int; for example, index 7 gives "07" and then 7, the same as the
        // index.
        int hour = Integer.parseInt(hourArrayList.get(hourLoopView.getSelectedItem()));
        int min = Integer.parseInt(minuteArrayList.get(minuteLoopView.getSelectedItem()));

        ADWeekProgramModel model = new ADWeekProgramModel(hour, min, 0, repeats, true, targetOperations);

        mDevice.getSchedulerPresenter().uiAddWeekProgram(model);

        getActivity().onBackPressed();
      } else {
        // Edit mode stores the selected indexes directly, which match the parsed values used in
        // add mode.
        weekProgram.getModel().setWeekRepeats(repeats);
        weekProgram.getModel().setHour(hourLoopView.getSelectedItem());
        weekProgram.getModel().setMinute(minuteLoopView.getSelectedItem());
        weekProgram.getModel().setTargetOperations(targetOperations);
        mDevice.getSchedulerPresenter().uiUpdateWeekProgram(weekProgram, weekProgram.getModel());

        getActivity().onBackPressed();
      }
    });
    headerBlock.getLeftInvisibleView().setOnClickListener((View v) -> {
        getActivity().onBackPressed();
    });

    // Only edit mode shows delete, so the remove call is reached only when weekProgram is set.
    bottomButton.setVisibility(addSchedulerMode ? View.INVISIBLE: View.VISIBLE);
    bottomButton.setOnClickListener((View v) ->{
      mDevice.getSchedulerPresenter().uiRemoveWeekProgram(weekProgram);
      getActivity().onBackPressed();
    });

    return view;
  }

  /**
   * On the first call, sets the items, style, listeners and start position; on later calls, only
   * moves the wheels to the activity's stored hour and minute.
   */
  public void setupLoopViews(boolean firstTime){
    Log.i(TAG, "setupLoopViews, firstTime: "+firstTime);

    // These copies are used only for the log line below.
    int hour = ((V3DeviceDetailActivity) getActivity()).hour;
    int minute = ((V3DeviceDetailActivity) getActivity()).minute;

    Log.i(TAG, String.format("hour and minute read from main activity: %s %s", hour, minute));

    if (firstTime)
    {
      hourLoopView.setItems(hourArrayList);
      hourLoopView.setItemsVisibleCount(5);
      hourLoopView.setCenterTextColor(Utils.getColorFromAttr(mContext, R.attr.v2_textColor1));
      hourLoopView.setOuterTextColor(Utils.getColorFromAttr(mContext, R.attr.v2_textColor3));
      hourLoopView.setTextSize(48);
      // Every wheel change is written back to the activity, which is where later calls read the
      // position from.
      hourLoopView.setListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
          Log.i(TAG, "hour changed to: "+  index);
          ((V3DeviceDetailActivity)getActivity()).hour = index;
        }
      });

      minuteLoopView.setItems(minuteArrayList);
      minuteLoopView.setItemsVisibleCount(5);
      minuteLoopView.setCenterTextColor(Utils.getColorFromAttr(mContext, R.attr.v2_textColor1));
      minuteLoopView.setOuterTextColor(Utils.getColorFromAttr(mContext, R.attr.v2_textColor3));
      minuteLoopView.setTextSize(48);
      minuteLoopView.setListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
          Log.i(TAG, "minute changed to: "+  index);
          ((V3DeviceDetailActivity)getActivity()).minute= index;
        }
      });

      //setup initial position to the loop views
      hourLoopView.setInitPosition(((V3DeviceDetailActivity) getActivity()).hour);
      // Wheels open at the activity's stored time, so a time chosen before leaving for operation
      // selection is restored.
      minuteLoopView.setInitPosition(((V3DeviceDetailActivity) getActivity()).minute);
    }
    else {
      hourLoopView.setCurrentPosition(((V3DeviceDetailActivity) getActivity()).hour);
      minuteLoopView.setCurrentPosition(((V3DeviceDetailActivity) getActivity()).minute);
    }

  }

  // refresh the "repeat" row based on the number of days being selected
  private void updateRepeatText(){
    // For example, 0 days gives "never", 7 gives "everyday", and 3 gives "on selected days".
    int numRepeats = selectedDaysCount();
    if(numRepeats == 0){
      repeatBlock.getRightLabel().setText(getString(R.string.never));
    } else if (numRepeats == 7){
      repeatBlock.getRightLabel().setText(getString(R.string.everyday));
    } else {
      repeatBlock.getRightLabel().setText(getString(R.string.on_selected_days));
    }
  }

  // calculate the number of days being selected
  private int selectedDaysCount(){
    int count = 0;
    for(boolean day: repeats){
      if(day)
        count++;
    }
    return count;
  }

  /**
   * Takes the activity's list itself, so a later save uses whatever operation selection stored
   * there.
   */
  public void refreshContent(){
    Log.i(TAG, "refresh content");
    // reload the target operations from the activity and refresh the page
    targetOperations = ((V3DeviceDetailActivity) this.getActivity()).targetOperations;
    refreshEventText();
    // Not the first call, so only the wheel positions are reset.
    setupLoopViews(false);
  }

  // refresh the "event" row based on the target operations being selected
  public void refreshEventText(){
    // In edit mode the text comes from the stored program's model rather than from
    // targetOperations.
    if(!addSchedulerMode){
      eventBlock.getRightLabel().setText(weekProgram.getModel().getEventString());
      return;
    }
    StringBuilder builder = new StringBuilder();
    // Event strings are joined without a separator; an empty result falls back to the placeholder
    // text.
    for(ADTargetOperation operation: targetOperations){
      builder.append(operation.getEventString());
    }

    if(builder.length() == 0){
      eventBlock.getRightLabel().setText(mContext.getString(R.string.target_event));
    } else {
      eventBlock.getRightLabel().setText(builder.toString());
    }
  }
}
