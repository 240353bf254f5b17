/*
 * Holds the views of one scheduler list row and colours them according to whether the entry is
 * enabled and which weekdays it repeats on. ButterKnife fills the view fields in the constructor,
 * after which the seven weekday labels are collected in Sunday-to-Saturday order. Callers set
 * selected before setEnabled, since the colouring reads it; setTimerMode hides the weekday labels
 * and switch for timer rows.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

public class V2SchedulerItemViewHolder extends RecyclerView.ViewHolder
{
   @BindView(R.id.scheduler_item_constraint_layout)
   ConstraintLayout layout;

   @BindView(R.id.scheduler_item_enable_switch)
   SwitchButton switchButton;

   @BindView(R.id.scheduler_item_time)
   TextView timeText;

   @BindView(R.id.scheduler_item_event_text)
   TextView eventText;

   @BindView(R.id.scheduler_item_ripple_layout)
   MaterialRippleLayout rippleLayout;

   //sun mon tue wed
   @BindView(R.id.scheduler_item_sun)
   TextView sunText;
   @BindView(R.id.scheduler_item_mon)
   TextView monText;
   @BindView(R.id.scheduler_item_tue)
   TextView tueText;
   @BindView(R.id.scheduler_item_wed)
   TextView wedText;

   //thu fri sat
   @BindView(R.id.scheduler_item_thu)
   TextView thuText;
   @BindView(R.id.scheduler_item_fri)
   TextView friText;
   @BindView(R.id.scheduler_item_sat)
   TextView satText;

   /**
    * Records the last value passed to setEnabled; nothing in this class reads it back.
    */
   boolean enabled = true;

   /**
    * Replaced by the week-program adapter with the program's own array, one flag per weekday
    * label.
    */
   boolean selected[] = {false, false, false,false, false, false, false};

   ArrayList<TextView> weekdayTextViews = new ArrayList<>();

   Context context;


   public V2SchedulerItemViewHolder(View itemView, Context context)
   {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Must follow ButterKnife.bind, otherwise the list would hold nulls; index order here
      // matches the selected array.
      weekdayTextViews.addAll(Arrays.asList(sunText, monText, tueText, wedText,thuText,friText,satText));
      this.context = context;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;


      if(enabled)
      {
         displayEnabledUI();
      }
      else
      {
         displayDisabledUI();
      }
   }

   public void displayDisabledUI()
   {
      // Selected days use a main colour and the rest a plain text colour, both from the dimmer
      // disabled palette.
      IntStream.range(0,7).forEach(i -> weekdayTextViews.get(i).setTextColor(Utils.getColorFromAttr(context, selected[i] ? R.attr.v2_mainColor4 : R.attr.v2_textColor4)));
      timeText.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor4));
      eventText.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor4));
   }

   public void displayEnabledUI()
   {
      IntStream.range(0,7).forEach(i -> weekdayTextViews.get(i).setTextColor(Utils.getColorFromAttr(context, selected[i] ? R.attr.v2_mainColor1 : R.attr.v2_textColor3)));
      timeText.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
      eventText.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
   }

   /**
    * Only hides; passing false changes nothing, so visibility is not restored by this method.
    */
   public void setTimerMode(boolean isTimer)
   {
      if(isTimer)
      {
         IntStream.range(0,7).forEach(i -> weekdayTextViews.get(i).setVisibility(View.INVISIBLE));
         switchButton.setVisibility(View.INVISIBLE);
      }


   }
}
