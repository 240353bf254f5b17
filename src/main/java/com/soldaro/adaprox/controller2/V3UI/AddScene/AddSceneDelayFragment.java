/*
 * Lets the user pick a delay of hours, minutes and seconds on three wheel pickers and turns it
 * into a Tuya delay task in the scene that AddSceneActivity is building. onCreateView reads
 * optional starting values and a task index from its arguments, fills the three string lists,
 * configures the wheels through setupLoopViews and then selects the starting values. Confirming
 * either replaces the executor property of the task at that index or appends a new task, then
 * moves to the summary screen. The back area returns to the choice of action type.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.stream.IntStream;

public class AddSceneDelayFragment extends Fragment {
    private static final String TAG = "AddSceneDelayFragment";
    @BindView(R.id.add_scene_delay_fragment_header) HeaderBlock headerBlock;
    @BindView(R.id.add_scene_delay_fragment_hour_wheelview) LoopView hourLoopView;
    @BindView(R.id.add_scene_delay_fragment_minute_wheelview) LoopView minuteLoopView;
    @BindView(R.id.add_scene_delay_fragment_second_wheelview) LoopView secondLoopView;

    ArrayList<String> hourArrayList = new ArrayList<>();
    ArrayList<String> minuteArrayList = new ArrayList<>();
    ArrayList<String> secondArrayList = new ArrayList<>();
    /**
     * Starting wheel positions. Every list begins at "00" and counts up by one, so a position is
     * also the number it shows.
     */
    int initialHours = 0;
    int initialMinutes = 0;
    int initialSeconds = 0;

    private AddSceneActivity addSceneActivity;
    private ADDevice device;
    /**
     * Index into the activity's task list of the delay being edited. -1 means a new delay is
     * appended instead.
     */
    int position = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adaprox_add_scene_delay_fragment, container, false);
        ButterKnife.bind(this, view);
        addSceneActivity = (AddSceneActivity) getActivity();

        Bundle bundle = getArguments();
        if(bundle != null){
            initialHours = bundle.getInt("hours", 0);
            initialMinutes = bundle.getInt("minutes", 0);
            initialSeconds = bundle.getInt("seconds", 0);
            position = bundle.getInt("index", -1);
        }

        // The lists are fields, so clearing them keeps a recreated view from doubling the entries.
        hourArrayList.clear();
        minuteArrayList.clear();
        secondArrayList.clear();
        // Hours offer only 00 to 04, while minutes and seconds run from 00 to 59.
        IntStream.range(0, 5).forEach( i->{
            hourArrayList.add(String.format("%02d", i));
        });
        IntStream.range(0, 60).forEach( i->{
            minuteArrayList.add(String.format("%02d", i));
        });
        IntStream.range(0, 60).forEach( i->{
            secondArrayList.add(String.format("%02d", i));
        });

        // Items must be set before the positions below are applied, since those positions index
        // into these lists.
        setupLoopViews();
        hourLoopView.setInitPosition(initialHours);
        minuteLoopView.setInitPosition(initialMinutes);
        secondLoopView.setInitPosition(initialSeconds);
        hourLoopView.setCurrentPosition(initialHours);
        minuteLoopView.setCurrentPosition(initialMinutes);
        secondLoopView.setCurrentPosition(initialSeconds);

        headerBlock.getTextView4().setOnClickListener(v->{
            // getSelectedItem gives an index, which equals the chosen value because each list
            // starts at zero.
            int hours = hourLoopView.getSelectedItem();
            int minutes = minuteLoopView.getSelectedItem();
            int seconds = secondLoopView.getSelectedItem();
            Log.i(TAG, String.format("selected time: %d:%d:%d", hours, minutes, seconds));

            // A zero delay is rejected and the user stays on this screen.
            if(hours == 0 && minutes == 0 && seconds == 0){
                Utils.showErrorPopup(getString(R.string.delay_cannot_be_0_seconds), 3000);
                return;
            }

            // Hours are folded into the minutes argument, so 2 h 15 min 30 s becomes 135 minutes
            // and 30 seconds.
            SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDelayTask(hours*60 + minutes, seconds);
            if (position != -1) {
                // Editing keeps the existing task object and only swaps in the new executor
                // property, so the task keeps its place in the scene order.
                addSceneActivity.getTasks().get(position).setExecutorProperty(task.getExecutorProperty());
            } else {
                addSceneActivity.getTasks().add(task);
            }
            Navigation.findNavController(v).navigate(R.id
                    .adaprox_action_adaprox_addscenedelayfragment_to_adaprox_addscenesummaryfragment);
        });

        headerBlock.getLeftInvisibleView().setOnClickListener(v->{
            Navigation.findNavController(v).navigate(R.id
                    .adaprox_action_adaprox_addscenedelayfragment_to_adaprox_addsceneselecttargetactiontypefragment);
        });

        headerBlock.getTextView4().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));

        return view;
    }

    /**
     * Must run after the lists are filled and after addSceneActivity is assigned, because the
     * colours are resolved from that activity.
     */
    public void setupLoopViews(){
        hourLoopView.setItems(hourArrayList);
        hourLoopView.setItemsVisibleCount(5);
        hourLoopView.setCenterTextColor(Utils.getColorFromAttr(addSceneActivity, R.attr.v2_textColor1));
        hourLoopView.setOuterTextColor(Utils.getColorFromAttr(addSceneActivity, R.attr.v2_textColor3));
        hourLoopView.setTextSize(48);

        minuteLoopView.setItems(minuteArrayList);
        minuteLoopView.setItemsVisibleCount(5);
        minuteLoopView.setCenterTextColor(Utils.getColorFromAttr(addSceneActivity, R.attr.v2_textColor1));
        minuteLoopView.setOuterTextColor(Utils.getColorFromAttr(addSceneActivity, R.attr.v2_textColor3));
        minuteLoopView.setTextSize(48);

        secondLoopView.setItems(secondArrayList);
        secondLoopView.setItemsVisibleCount(5);
        secondLoopView.setCenterTextColor(Utils.getColorFromAttr(addSceneActivity, R.attr.v2_textColor1));
        secondLoopView.setOuterTextColor(Utils.getColorFromAttr(addSceneActivity, R.attr.v2_textColor3));
        secondLoopView.setTextSize(48);
    }
}
