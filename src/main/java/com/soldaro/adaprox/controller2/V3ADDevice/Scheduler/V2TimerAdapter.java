/*
 * Shows pending timers in a RecyclerView with a live countdown per row, reusing the scheduler row
 * layout in timer mode. Each bind sets the remaining time and event text, wires a tap to the
 * fragment's timer detail, and starts an Android CountDownTimer that refreshes the time every
 * second. Countdowns are kept per holder in a map so a rebind cancels the old one; when one
 * finishes, its timer is removed from the shared list and the whole list is redrawn.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails.V3ApplianceSchedulerFragment;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TimerAdapter extends RecyclerView.Adapter<V2SchedulerItemViewHolder>
{

   private String TAG = "V2TimerAdapter";

   List<ADTimer> timers;

   Context activity;

   ADDevice device;

   V3ApplianceSchedulerFragment schedulerFragment;

   /**
    * Keyed by holder, since holders are recycled across positions; at most one running countdown
    * per holder.
    */
   private final Map<V2SchedulerItemViewHolder, CountDownTimer> holderTimers = new HashMap<>();

   //==================================================================================================

   public V2TimerAdapter(Context activity, List<ADTimer> timers, V3ApplianceSchedulerFragment schedulerFragment)
   {
      this.timers = timers;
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
      holder.setTimerMode(true);
      final ADTimer adTimer = timers.get(position);

      Log.i(TAG, "timer: " + adTimer);
      Log.i(TAG, "target time: " + adTimer.getModel().getEndDate().getTime());
      Log.i(TAG, "current time: " + Calendar.getInstance().getTime());

      // Same rounding as getRestTime, e.g. 9.3 s left gives 10, so the countdown runs 10000 ms.
      int totalSeconds = ((int) adTimer.getRestTimeInSeconds()) + 1;

      Log.i(TAG, "remaining seconds: " + totalSeconds);

      String timeString = adTimer.getRestTime();
      holder.timeText.setText(timeString);

      holder.eventText.setText(adTimer.getModel().getEventString());

      holder.rippleLayout.setOnClickListener(view -> {
         schedulerFragment.toTimerDetail(adTimer);
      });

      // Cancelled before starting a new one, otherwise the old countdown would keep writing
      // another timer's time into this reused row.
      CountDownTimer previousTimer = holderTimers.remove(holder);
      if(previousTimer != null)
      {
         previousTimer.cancel();
      }
      holderTimers.put(holder, new CountDownTimer(totalSeconds * 1000, 1000)
      {
         @Override
         public void onTick(long l)
         {
            if(holder != null && adTimer != null)
            {
               holder.timeText.setText(adTimer.getRestTime());
            }
         }

         @Override
         public void onFinish()
         {
            holder.timeText.setText("00:00:00");
            // Removes from the list passed into the constructor, which is shared with the caller.
            timers.remove(adTimer);
            notifyDataSetChanged();
         }
      }.start());
   }

   @Override
   public int getItemCount()
   {
      return timers.size();
   }


}
