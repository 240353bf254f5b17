/*
 * Shows a device's week programs and timers in two lists and sends taps to add or detail screens.
 * onCreateView takes the device from the hosting V3DeviceDetailActivity, registers this fragment
 * as the scheduler presenter's listener and fills both lists. The presenter's update callbacks
 * later refill them. Before navigating, the fragment writes starting values such as hour, minute
 * and repeats onto the activity's fields, and the destination gets its mode through a
 * "SCHEDULER_TYPE" bundle string. firstTimeInitialize is true only while onCreateView runs, which
 * limits divider decorations to one per list per view.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AddSchedulerPopup;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.V2SchedulerAdapter;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.V2TimerAdapter;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADSchedulerPresenter;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADSchedulerPresenterDelegate;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class V3ApplianceSchedulerFragment extends Fragment implements ADSchedulerPresenterDelegate {
    /**
     * Values of the SCHEDULER_TYPE bundle argument for showing an existing week program and for
     * creating a new one.
     */
    public final static String SCHEDULER_DETAIL = "SCHEDULER_DETAIL";
    public final static String ADD_SCHEDULER = "ADD_SCHEDULER";

    @BindView(R.id.appliances_scheduler_fragment_header)
    HeaderBlock header;
    private ADDevice device;
    private ADSchedulerPresenter schedulerPresenter;
    private V2SchedulerAdapter weekProgramAdapter;
    private V2TimerAdapter timerAdapter;
    @BindView(R.id.appliances_scheduler_fragment_scheduler_recyclerview)
    RecyclerView schedulerRecyclerView;
    @BindView(R.id.appliances_scheduler_fragment_timer_recyclerview)
    RecyclerView timerRecyclerView;
    @BindView(R.id.appliances_scheduler_no_scheduler_image)
    ImageView noSchedulerImage;
    @BindView(R.id.appliances_scheduler_no_scheduler_text)
    TextView noSchedulerText;

    private Context context;
    /**
     * Set true at the start of onCreateView and false at its end, so the load methods add their
     * divider decoration only on the first fill; reloads from presenter callbacks would otherwise
     * stack another divider each time.
     */
    boolean firstTimeInitialize = true;
    private String TAG = "V3ApplianceSchedulerFragment|";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        firstTimeInitialize = true;
        View root = inflater.inflate(R.layout.v3_appliances_scheduler_fragment, container, false);
        ButterKnife.bind(this, root);
        context = inflater.getContext();
        // The hosting activity must be a V3DeviceDetailActivity, or this cast throws
        // ClassCastException.
        device = ((V3DeviceDetailActivity)getActivity()).getDevice();
        TAG = "V3ApplianceSchedulerFragment|" + device.getData().getDeviceId();
        schedulerPresenter = device.getSchedulerPresenter();
        // After this call, presenter updates arrive through onDeivceSchedulersUpdated and
        // onDeivceTimersUpdated and reload the matching list.
        schedulerPresenter.setListener(this);

        header.getLeftInvisibleView().setOnClickListener(view -> getActivity().finish());
        header.getRightInvisibleView().setOnClickListener(view -> addIconClicked());

        loadWeekPrograms(schedulerPresenter.getWeekPrograms());
        loadTimers(schedulerPresenter.getTimers());
        for(ADWeekProgram weekProgram:schedulerPresenter.getWeekPrograms()) {
            Log.i(TAG, weekProgram.getModel().getEventString());
        }
        firstTimeInitialize = false;
        return root;
    }

    /**
     * If neither kind can be added, an error popup shows for 3000 ms. Otherwise the category name
     * picks the path: SwitchRobot goes straight to a new timer, Fingerbot gets a popup to choose
     * either kind, and any other category goes to a new week program.
     */
    private void addIconClicked(){
        if(schedulerPresenter.canAddTimer()||schedulerPresenter.canAddWeekProgram()){
            if(device.getData().getCategoryModel().getCategoryName().equals("SwitchRobot")){
                toAddTimer();
            } else if(device.getData().getCategoryModel().getCategoryName().equals("Fingerbot")){
                // Fingerbot supports both kinds, so let the user pick one
                AddSchedulerPopup popup = new AddSchedulerPopup(context);
                popup.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.RIGHT);
                if(!schedulerPresenter.canAddWeekProgram()) {
                    // Greys out an option that cannot be added; its click handler below also
                    // returns early, so tapping it leaves the popup open.
                    popup.getAddWeekProgramText().setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
                }
                if(!schedulerPresenter.canAddTimer()) {
                    popup.getAddTimerText().setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
                }
                popup.getRipple1().setOnClickListener(view -> {
                    if(!schedulerPresenter.canAddWeekProgram()) return;
                    popup.dismiss();
                    toAddWeekProgram();
                });
                popup.getRipple2().setOnClickListener(view -> {
                    if(!schedulerPresenter.canAddTimer()) return;
                    toAddTimer();
                    popup.dismiss();
                });
                popup.showPopupWindow(header.getRightIcon());

            } else {
                toAddWeekProgram();

            }
        } else {
            Utils.showErrorPopup(context, context.getString(R.string.cannot_add_scheduler_message), 3000L);
        }
    }

    private void loadTimers(List<ADTimer> timers){
        if(firstTimeInitialize)
            timerRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(Utils.getColorFromAttr(context, R.attr.v2_dividerColor)).sizeResId(R.dimen.divider_width)
                    .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right).build());
        // drop timers that have already run out
        Iterator<ADTimer> iterator = timers.iterator();
        // Removes timers whose remaining time is zero or less from the list passed in, not from a
        // copy made here.
        while(iterator.hasNext()) {
            ADTimer timer = iterator.next();
            if(timer.getRestTimeInSeconds()<=0){
                iterator.remove();
            }
        }
        // A new adapter replaces the old one on every load instead of updating it in place.
        timerAdapter = new V2TimerAdapter(context, timers, this);
        timerRecyclerView.setAdapter(timerAdapter);
        updateNoSchedulerViews();
    }

    public void loadWeekPrograms(List<ADWeekProgram> weekPrograms) {
        if(firstTimeInitialize)
            schedulerRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(Utils.getColorFromAttr(context, R.attr.v2_dividerColor)).sizeResId(R.dimen.divider_width)
                    .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right).build());

        weekProgramAdapter = new V2SchedulerAdapter(context, weekPrograms, this);
        schedulerRecyclerView.setAdapter(weekProgramAdapter);
        updateNoSchedulerViews();
    }


    /**
     * Seeds the activity's hour and minute from the program, then opens the same destination as
     * toAddWeekProgram. It passes SCHEDULER_DETAIL mode and the program as a Serializable under
     * WEEK_PROGRAM_OBJECT; second, operations and repeats are not reset here.
     */
    public void toWeekProgramDetail(ADWeekProgram weekProgram){
        ((V3DeviceDetailActivity)getActivity()).hour = weekProgram.getModel().getHour();
        ((V3DeviceDetailActivity)getActivity()).minute = weekProgram.getModel().getMinute();
        Bundle bundle = new Bundle();
        bundle.putString("SCHEDULER_TYPE",SCHEDULER_DETAIL );
        bundle.putSerializable("WEEK_PROGRAM_OBJECT", weekProgram);
        Navigation.findNavController(getActivity(), R.id.v3_device_detail_activity_nav_host_fragment)
                .navigate(R.id.action_appliances_bottom_nav_scheduler_to_v3AddSchedulerFragment, bundle);
    }

    /**
     * Opens the timer detail destination in TIMER_DETAIL mode with the timer under ADTIMER_OBJECT;
     * unlike the add paths, it writes no activity fields.
     */
    public void toTimerDetail(ADTimer timer){
        Bundle bundle = new Bundle();
        bundle.putString("SCHEDULER_TYPE", "TIMER_DETAIL");
        bundle.putSerializable("ADTIMER_OBJECT", timer);
        Navigation.findNavController(getActivity(), R.id.v3_device_detail_activity_nav_host_fragment)
                .navigate(R.id.action_appliances_bottom_nav_scheduler_to_v3TimerDetailFragment, bundle);
    }

    @Override
    public void onDeivceSchedulersUpdated(List<ADWeekProgram> weekPrograms, ADDevice device) {
        Log.i(TAG, "schedulers updated");
        loadWeekPrograms(weekPrograms);
    }

    @Override
    public void onDeivceTimersUpdated(List<ADTimer> timers, ADDevice device) {
        Log.i(TAG, "timers updated");
        loadTimers(timers);
    }

    /**
     * Resets the activity's shared fields to 0:00:00, an empty operation list and seven false
     * repeat flags. It then opens the timer detail destination in ADD_TIMER mode, the same
     * destination toTimerDetail uses.
     */
    private void toAddTimer(){
        ((V3DeviceDetailActivity)getActivity()).hour = 0;
        ((V3DeviceDetailActivity)getActivity()).minute = 0;
        ((V3DeviceDetailActivity)getActivity()).second = 0;
        ((V3DeviceDetailActivity)getActivity()).targetOperations = new ArrayList<>();
        ((V3DeviceDetailActivity)getActivity()).repeats = new boolean[]{false, false, false, false, false, false, false};
        Bundle bundle = new Bundle();
        bundle.putString("SCHEDULER_TYPE", "ADD_TIMER");
        Navigation.findNavController(getActivity(), R.id.v3_device_detail_activity_nav_host_fragment)
                .navigate(R.id.action_appliances_bottom_nav_scheduler_to_v3TimerDetailFragment, bundle);
    }


    /**
     * Works like toAddTimer, except the time starts at the current local time and the destination
     * is the add-scheduler screen in ADD_SCHEDULER mode. For example, tapping add at 14:05:30
     * seeds hour 14, minute 5 and second 30.
     */
    private void toAddWeekProgram() {
        ((V3DeviceDetailActivity)getActivity()).hour = new Date().getHours();
        ((V3DeviceDetailActivity)getActivity()).minute = new Date().getMinutes();
        ((V3DeviceDetailActivity)getActivity()).second = new Date().getSeconds();
        ((V3DeviceDetailActivity)getActivity()).targetOperations = new ArrayList<>();
        ((V3DeviceDetailActivity)getActivity()).repeats = new boolean[]{false, false, false, false, false, false, false};
        Bundle bundle = new Bundle();
        bundle.putString("SCHEDULER_TYPE", ADD_SCHEDULER);
        Navigation.findNavController(getActivity(), R.id.v3_device_detail_activity_nav_host_fragment)
                .navigate(R.id.action_appliances_bottom_nav_scheduler_to_v3AddSchedulerFragment, bundle);
    }

    /**
     * The empty-state image and text show only when the presenter reports zero timers and zero
     * week programs. INVISIBLE hides them but keeps their layout space.
     */
    public void updateNoSchedulerViews(){
        // Counts come from the presenter's lists, not from the adapters just built.
        if(schedulerPresenter.getTimers().size() == 0 && schedulerPresenter.getWeekPrograms().size() == 0){
            noSchedulerImage.setVisibility(View.VISIBLE);
            noSchedulerText.setVisibility(View.VISIBLE);
        } else {
            noSchedulerImage.setVisibility(View.INVISIBLE);
            noSchedulerText.setVisibility(View.INVISIBLE);
        }
    }
}
