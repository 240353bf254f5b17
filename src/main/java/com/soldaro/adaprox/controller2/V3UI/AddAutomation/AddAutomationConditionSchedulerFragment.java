/*
 * Lets the user pick a time of day and a set of weekdays, and turns them into a scheduler
 * condition for the automation being built in AddAutomationActivity. onCreateView binds the views
 * and resets the day flags. If arguments exist, it restores the hours, minutes, list position and
 * a repeat mask, and restyles the day buttons to match. All seven day buttons share one click
 * listener, which flips a flag through idIndexMap and refreshes the repeat label. The header's
 * save control reads both wheels and the flags, builds a Tuya TimerRule and SceneCondition,
 * replaces or appends the condition, then navigates to the summary.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.stream.IntStream;

public class AddAutomationConditionSchedulerFragment extends Fragment {
    private static final String TAG = "AddAutomationConditionSchedulerFragment";
    @BindView(R.id.add_automation_condition_scheduler_fragment_header)
    HeaderBlock headerBlock;
    @BindView(R.id.add_automation_condition_scheduler_fragment_hour_wheelview)
    LoopView hourLoopView;
    @BindView(R.id.add_automation_condition_scheduler_fragment_minute_wheelview)
    LoopView minuteLoopView;
    @BindView(R.id.add_automation_condition_scheduler_fragment_repeat_block)
    LabelLabelBlock repeatBlock;
    @BindView(R.id.add_automation_condition_scheduler_fragment_sun)
    TextView sunText;
    @BindView(R.id.add_automation_condition_scheduler_fragment_mon)
    TextView monText;
    @BindView(R.id.add_automation_condition_scheduler_fragment_tue)
    TextView tueText;
    @BindView(R.id.add_automation_condition_scheduler_fragment_wed)
    TextView wedText;
    @BindView(R.id.add_automation_condition_scheduler_fragment_thu)
    TextView thuText;
    @BindView(R.id.add_automation_condition_scheduler_fragment_fri)
    TextView friText;
    @BindView(R.id.add_automation_condition_scheduler_fragment_sat)
    TextView satText;

    /**
     * Host activity, cast in onCreateView; it holds the ADConditions collection that the save
     * handler edits and supplies drawables and theme colours.
     */
    private AddAutomationActivity addAutomationActivity;

    /**
     * Links each day button's view id to its index in repeats, Sunday = 0 through Saturday = 6.
     * Clicks use the forward direction, and inverse() finds a button from its index when
     * restoring.
     */
    BiMap<Integer, Integer> idIndexMap = HashBiMap.create();

    /**
     * Two-digit wheel labels, "00"–"23" and "00"–"59". Label i is i itself, so a wheel's selected
     * index equals the hour or minute value.
     */
    ArrayList<String> hourArrayList = new ArrayList<>();
    ArrayList<String> minuteArrayList = new ArrayList<>();

    /**
     * One flag per day in idIndexMap order; it is also the source of the mask written into the
     * TimerRule.
     */
    boolean[] repeats;
    int initialHours = 0;
    int initialMinutes = 0;
    /**
     * Index of the condition being edited, or -1 when saving should add a new one.
     */
    int position = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adaprox_add_automation_condition_scheduler_fragment, container, false);
        ButterKnife.bind(this, v);

        addAutomationActivity = (AddAutomationActivity) getActivity();

        Bundle bundle = getArguments();

        // Recreated on every view creation, so flags never carry over from an earlier view; only
        // the "repeats" argument can preselect days.
        repeats = new boolean[]{false, false, false, false, false, false, false};

        idIndexMap.put(sunText.getId(), 0);
        idIndexMap.put(monText.getId(), 1);
        idIndexMap.put(tueText.getId(), 2);
        idIndexMap.put(wedText.getId(), 3);
        idIndexMap.put(thuText.getId(), 4);
        idIndexMap.put(friText.getId(), 5);
        idIndexMap.put(satText.getId(), 6);

        if(bundle != null){
            initialHours = bundle.getInt("hours", 0);
            initialMinutes = bundle.getInt("minutes", 0);
            position = bundle.getInt("index", -1);
            // Each '1' at index i turns on day i and any other character leaves it off, so
            // "0100010" selects Monday and Friday; a missing argument gives "0000000", with every
            // day off.
            String repeat = bundle.getString("repeats", "0000000");

            for(int i = 0; i < repeat.length(); i ++){
                if(repeat.charAt(i) == '1'){
                    repeats[i] = true;
                }
            }

            updateRepeatText();

            // Restores each day's background and text colour from the parsed flags. Runs only when
            // arguments were passed.
            for(int i = 0; i < 7; i ++){
                ((TextView)v.findViewById(idIndexMap.inverse().get(i))).setBackground(addAutomationActivity.getDrawable(repeats[i] ?
                        R.drawable.v2_text_button_background_horizontal_rounded_no_fill : R.drawable.v2_text_button_backgtound_horizontal_rounded_place_holder));
                ((TextView)v.findViewById(idIndexMap.inverse().get(i))).setTextColor(Utils.getColorFromAttr(addAutomationActivity, repeats[i] ?
                        R.attr.v2_mainColor1 : R.attr.v2_textColor1));
            }
        }

        // Shared by all seven day buttons; the clicked view's id picks the index, so only views
        // registered in idIndexMap may use it.
        View.OnClickListener repeatClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the day's flag, e.g. tapping Wednesday toggles repeats[3].
                repeats[idIndexMap.get(view.getId())] = !repeats[idIndexMap.get(view.getId())];

                // Styling follows the new flag value, using the same drawable and colour pairs as
                // the restore loop so clicked and restored days look alike.
                if(repeats[idIndexMap.get(view.getId())]){
                    ((TextView) view).setBackground(addAutomationActivity.getDrawable(R.drawable.v2_text_button_background_horizontal_rounded_no_fill));
                    ((TextView) view).setTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_mainColor1));
                } else {
                    ((TextView) view).setBackground(addAutomationActivity.getDrawable(R.drawable.v2_text_button_backgtound_horizontal_rounded_place_holder));
                    ((TextView) view).setTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_textColor1));
                }

                updateRepeatText();
            }
        };

        sunText.setOnClickListener(repeatClickListener);
        monText.setOnClickListener(repeatClickListener);
        tueText.setOnClickListener(repeatClickListener);
        wedText.setOnClickListener(repeatClickListener);
        thuText.setOnClickListener(repeatClickListener);
        friText.setOnClickListener(repeatClickListener);
        satText.setOnClickListener(repeatClickListener);

        // The lists are fields that outlive the view, so clearing before filling keeps them at 24
        // and 60 entries instead of growing on each onCreateView.
        hourArrayList.clear();
        minuteArrayList.clear();
        IntStream.range(0, 24).forEach(hour -> hourArrayList.add(String.format("%02d", hour)));
        IntStream.range(0, 60).forEach(minute -> minuteArrayList.add(String.format("%02d", minute)));

        setupLoopViews();

        // Starts both wheels on the restored time; with no arguments both stay at index 0, showing
        // 00:00.
        hourLoopView.setInitPosition(initialHours);
        minuteLoopView.setInitPosition(initialMinutes);

        hourLoopView.setCurrentPosition(initialHours);
        minuteLoopView.setCurrentPosition(initialMinutes);

        // The header's fourth text view acts as the save control.
        headerBlock.getTextView4().setOnClickListener(view -> {
            int hour = hourLoopView.getSelectedItem();
            int minute = minuteLoopView.getSelectedItem();

            // Selected indices equal the values, so hour 7 and minute 5 give "07:05".
            String timer = String.format(Locale.US, "%02d:%02d", hour, minute);

            Log.i(TAG, "selected time: " + timer);

            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Today's date as an eight-digit year, month, day code.
            String dateCode = String.format(Locale.US, "%04d%02d%02d", year, month, day);

            String repeatDetail = "";

            // Builds the mask in the same Sunday-first order that the "repeats" argument is parsed
            // in, so Monday and Friday yield "0100010" and an edited condition round-trips.
            for(boolean b : repeats){
                repeatDetail += (b ? "1" : "0");
            }

            // The rule combines the signed-in user's timezone id, the mask, the HH:mm time and
            // today's date code.
            TimerRule timerRule = TimerRule.newInstance(TuyaHomeSdk.getUserInstance().getUser().getTimezoneId(), repeatDetail, timer, dateCode);

            // The display name is the time plus the current repeat label, e.g. "07:05 " followed
            // by the text set by updateRepeatText.
            SceneCondition sceneCondition = SceneCondition.createTimerCondition(timer + " " + repeatBlock.getRightLabel().getText().toString(), "Scheduler condition", "timer", timerRule);

            // When editing, the entry at position is replaced only if it exists and is a Scheduler
            // condition; otherwise nothing changes, yet the screen still moves to the summary.
            if(position != -1) {
                ADConditions c = addAutomationActivity.ADConditions.get(position);

                if(c != null) {
                    if(c.type.equals(ADConditions.ConditionType.Scheduler)) {
                        c.setSchedulerCondition(sceneCondition);
                    }
                }

            } else {
                ADConditions adConditions = new ADConditions(sceneCondition);
                addAutomationActivity.ADConditions.add(adConditions);
            }

            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationconditionschedulerfragment_to_adaprox_addautomationsummaryfragment);
        });

        // Back returns to the type selection without saving.
        headerBlock.getLeftInvisibleView().setOnClickListener(view -> Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationconditionschedulerfragment_to_adaprox_addautomationconditiontypeselectionfragment));

        headerBlock.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));

        return v;
    }

    /**
     * Gives both wheels their labels, five visible rows, theme colours and size 48 text; call it
     * only after hourArrayList and minuteArrayList are filled.
     */
    public void setupLoopViews(){
        hourLoopView.setItems(hourArrayList);
        hourLoopView.setItemsVisibleCount(5);
        hourLoopView.setCenterTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_textColor1));
        hourLoopView.setOuterTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_textColor3));
        hourLoopView.setTextSize(48);

        minuteLoopView.setItems(minuteArrayList);
        minuteLoopView.setItemsVisibleCount(5);
        minuteLoopView.setCenterTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_textColor1));
        minuteLoopView.setOuterTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_textColor3));
        minuteLoopView.setTextSize(48);
    }

    /**
     * Sets the repeat label from the number of chosen days: 0 shows never, 7 shows everyday, and 1
     * to 6 (e.g. three days) shows on_selected_days.
     */
    private void updateRepeatText(){
        int n = selectedDaysCount();

        if(n == 0){
            repeatBlock.getRightLabel().setText(getString(R.string.never));
        } else if (n == 7) {
            repeatBlock.getRightLabel().setText(getString(R.string.everyday));
        } else {
            repeatBlock.getRightLabel().setText(getString(R.string.on_selected_days));
        }
    }

    /**
     * Counts the true flags in repeats, giving a value from 0 to 7.
     */
    private int selectedDaysCount(){
        int count = 0;

        for(boolean b : repeats){
            if(b){
                count ++;
            }
        }

        return count;
    }
}
