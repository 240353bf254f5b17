/*
 * Lets the user choose a delay on three wheels for hours, minutes and seconds, then turns it into
 * a delay SceneTask on the host activity's task list. The optional arguments "hours", "minutes"
 * and "seconds" preset the wheels. The argument "index" chooses between editing the task at that
 * position and appending a new one (-1 or absent). Confirm is the header's fourth text view and
 * leads to the summary screen. The left view leads back to type selection. An all-zero delay is
 * refused with an error popup.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.stream.IntStream;

public class AddAutomationActionDelayFragment extends Fragment {

    private static final String TAG = "AddAutomationActionDelayFragment";

    @BindView(R.id.add_automation_action_delay_fragment_header)
    HeaderBlock headerBlock;
    @BindView(R.id.add_automation_action_delay_fragment_hour_wheelview)
    LoopView hourLoopView;
    @BindView(R.id.add_automation_action_delay_fragment_minute_wheelview)
    LoopView minuteLoopView;
    @BindView(R.id.add_automation_action_delay_fragment_second_wheelview)
    LoopView secondLoopView;

    /**
     * Each wheel's item list starts at 0 and steps by 1, so a selected index equals the number it
     * shows.
     */
    ArrayList<String> hourArrayList = new ArrayList<>();
    ArrayList<String> minuteArrayList = new ArrayList<>();
    ArrayList<String> secondArrayList = new ArrayList<>();

    private AddAutomationActivity addAutomationActivity;

    /**
     * These are used as wheel indices, so they must stay within the list ranges of 0 to 4 for
     * hours and 0 to 59 for minutes and seconds.
     */
    int initialHours = 0;
    int initialMinutes = 0;
    int initialSeconds = 0;
    /**
     * -1 means append a new task; any other value is a position in the activity's task list to
     * edit.
     */
    int position = -1;

    public AddAutomationActionDelayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflatedView = inflater.inflate(R.layout.adaprox_add_automation_action_delay_fragment, container, false);

        ButterKnife.bind(this, inflatedView);
        addAutomationActivity = (AddAutomationActivity) getActivity();
        if(getArguments() != null){
            initialHours = getArguments().getInt("hours", 0);
            initialMinutes = getArguments().getInt("minutes", 0);
            initialSeconds = getArguments().getInt("seconds", 0);
            position = getArguments().getInt("index", -1);
        }
        // The lists are fields, so clearing them stops entries from doubling if onCreateView runs
        // again on the same instance.
        hourArrayList.clear();
        minuteArrayList.clear();
        secondArrayList.clear();
        // Gives hours "00" to "04", while minutes and seconds below run from "00" to "59".
        IntStream.range(0,5).forEach(i -> hourArrayList.add(String.format("%02d", i)));
        IntStream.range(0,60).forEach(i -> minuteArrayList.add(String.format("%02d", i)));
        IntStream.range(0,60).forEach(i -> secondArrayList.add(String.format("%02d", i)));

        // Items have to be set before the initial positions are applied below, and the wheel
        // colours need addAutomationActivity assigned above.
        setupLoopViews();
        hourLoopView.setInitPosition(initialHours);
        minuteLoopView.setInitPosition(initialMinutes);
        secondLoopView.setInitPosition(initialSeconds);

        // The current position receives the same preset index as the initial one, so the wheel
        // opens on the preset value.
        hourLoopView.setCurrentPosition(initialHours);
        minuteLoopView.setCurrentPosition(initialMinutes);
        secondLoopView.setCurrentPosition(initialSeconds);

        headerBlock.getTextView4().setOnClickListener(view -> {
            // The selected index doubles as the value because of how the lists were built.
            int hours = hourLoopView.getSelectedItem();
            int minutes = minuteLoopView.getSelectedItem();
            int seconds = secondLoopView.getSelectedItem();
            Log.i(TAG, String.format("selected time: %d:%d:%d",hours, minutes, seconds));
            if(hours == 0 && minutes == 0 && seconds == 0){
                Utils.showErrorPopup(getString(R.string.delay_cannot_be_0_seconds), 3000);
                return;
            }
            // Hours are folded into minutes. For example, 1 h 30 min 15 s becomes
            // createDelayTask(90, 15).
            SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDelayTask(hours * 60 + minutes, seconds);
            if(position != -1){
                // Only the executor property is replaced, so the existing task keeps its place in
                // the list. The index must be valid, or get throws.
                addAutomationActivity.getTasks().get(position).setExecutorProperty(task.getExecutorProperty());
            } else{
                addAutomationActivity.getTasks().add(task);
            }
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactiondelayfragment_to_adaprox_addautomationsummaryfragment);
        });

        headerBlock.getLeftInvisibleView().setOnClickListener(view -> {
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactiondelayfragment_to_adaprox_addautomationactiontypeselectionfragment);
        });

        headerBlock.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_mainColor1));
        return inflatedView;
    }

    /**
     * Gives all three wheels the same look: five visible rows, text size 48, and centre and outer
     * colours resolved from theme attributes against the host activity.
     */
    public void setupLoopViews(){
        hourLoopView.setItems(hourArrayList);
        hourLoopView.setItemsVisibleCount(5);
        hourLoopView.setCenterTextColor(Utils.getColorFromAttr(addAutomationActivity,R.attr.v2_textColor1));
        hourLoopView.setOuterTextColor(Utils.getColorFromAttr(addAutomationActivity,R.attr.v2_textColor3));
        hourLoopView.setTextSize(48);

        minuteLoopView.setItems(minuteArrayList);
        minuteLoopView.setItemsVisibleCount(5);
        minuteLoopView.setCenterTextColor(Utils.getColorFromAttr(addAutomationActivity,R.attr.v2_textColor1));
        minuteLoopView.setOuterTextColor(Utils.getColorFromAttr(addAutomationActivity,R.attr.v2_textColor3));
        minuteLoopView.setTextSize(48);

        secondLoopView.setItems(secondArrayList);
        secondLoopView.setItemsVisibleCount(5);
        secondLoopView.setCenterTextColor(Utils.getColorFromAttr(addAutomationActivity,R.attr.v2_textColor1));
        secondLoopView.setOuterTextColor(Utils.getColorFromAttr(addAutomationActivity,R.attr.v2_textColor3));
        secondLoopView.setTextSize(48);
    }
}
