/*
 * Feeds week programs into a RecyclerView, one row per program, using the shared scheduler row
 * layout. Each bind shows the time as HH:MM, the operation text, weekday highlights and the
 * enabled switch; toggling the switch goes to the device's scheduler presenter, and tapping the
 * row asks the fragment to open that program's detail. The context passed in must be a
 * V3DeviceDetailActivity, since the device is taken from it in the constructor.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.MainStream.V2SchedulerDetailActivity;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails.V3ApplianceSchedulerFragment;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.suke.widget.SwitchButton;

import java.util.List;

public class V2SchedulerAdapter extends RecyclerView.Adapter<V2SchedulerItemViewHolder>
{

   List<ADWeekProgram> weekPrograms;

   Context activity;

   ADDevice device;

   V3ApplianceSchedulerFragment schedulerFragment;

   public V2SchedulerAdapter(Context activity, List<ADWeekProgram> weekPrograms, V3ApplianceSchedulerFragment schedulerFragment)
   {
      this.weekPrograms = weekPrograms;
      this.activity = activity;
      this.device = ((V3DeviceDetailActivity) activity).getDevice();
      this.schedulerFragment = schedulerFragment;
   }

   @Override
   public V2SchedulerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
      View view = LayoutInflater.from(activity).inflate(R.layout.scheduler_item_view,parent,false);

      V2SchedulerItemViewHolder holder = new V2SchedulerItemViewHolder(view, activity);

      return holder;
   }

   @Override
   public void onBindViewHolder(V2SchedulerItemViewHolder holder, int position)
   {
      // Captured as final so the listeners below act on the program bound at this moment, not on
      // whatever a recycled holder shows later.
      final ADWeekProgram weekProgram = weekPrograms.get(position);


      int h = weekProgram.getModel().getHour();
      int m = weekProgram.getModel().getMinute();
      // Seconds are not shown; e.g. hour 7, minute 5 gives "07:05".
      String timeString = String.format("%02d:%02d", h, m);
      holder.timeText.setText(timeString);

      // Must be set before setEnabled, which colours the weekday labels from this array.
      holder.selected = weekProgram.getModel().getWeekRepeats();

      holder.eventText.setText(weekProgram.getModel().getEventString());

      // enabled state
      holder.setEnabled(weekProgram.getModel().isEnabled());
      holder.switchButton.setChecked(weekProgram.getModel().isEnabled());

      // Listeners are replaced on every bind, since holders are reused for other positions.
      holder.switchButton.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(SwitchButton view, boolean isChecked)
         {
            device.getSchedulerPresenter().uiSetEnableWeekProgram(weekProgram, isChecked);
         }
      });

      // to week program detail
      holder.rippleLayout.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            schedulerFragment.toWeekProgramDetail(weekProgram);
         }
      });
   }

   @Override
   public int getItemCount()
   {
      return weekPrograms.size();
   }


   /**
    * Opens the detail screen with no extras, so it carries no program.
    */
   public void toSchedulerDetail()
   {
      Intent intent = new Intent(activity, V2SchedulerDetailActivity.class);
      activity.startActivity(intent);
   }

}
