/*
 * Describes a weekly repeating schedule: a time of day, seven weekday repeat flags, an enabled
 * flag and the operations to run. The scheduler list adapter reads hour and minute for the row's
 * time text and hands the repeat flags to the row so it can colour the weekday labels.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ADWeekProgramModel implements Serializable
{
   protected int hour = 0;

   protected int minute = 0;

   protected int second = 0;

   /**
    * The list row colours its label i from entry i, with labels ordered Sunday to Saturday, so the
    * array needs seven entries.
    */
   protected boolean[] weekRepeats = {false,false,false,false,false,false,false};

   protected boolean enabled = false;

   protected List<ADTargetOperation> targetOperations = new ArrayList<>();

   public ADWeekProgramModel() {
      super();
   }

   /**
    * Stores the array and list as given, so later changes by the caller show up here; a repeat
    * array shorter than seven breaks the row colouring.
    */
   public ADWeekProgramModel(int hour, int minute, int second, boolean[] weekRepeats, boolean enabled, List<ADTargetOperation> targetOperations)
   {
      super();
      this.hour = hour;
      this.minute = minute;
      this.second = second;
      this.weekRepeats = weekRepeats;
      this.enabled = enabled;
      this.targetOperations = targetOperations;
   }


   //============================== get/set ======================================================

   public int getHour()
   {
      return hour;
   }

   public int getMinute()
   {
      return minute;
   }

   public int getSecond()
   {
      return second;
   }

   /**
    * Returns the internal array; the list row keeps a reference to it.
    */
   public boolean[] getWeekRepeats()
   {
      return weekRepeats;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public List<ADTargetOperation> getTargetOperations() { return targetOperations; }

   /**
    * Same joining as the timer model: operation descriptions in list order, empty when there are
    * none.
    */
   public String getEventString()
   {
      String eventString = "";
      for(ADTargetOperation op : targetOperations)
      {
         eventString += op.getEventString();
      }

      return eventString;
   }

   public void setHour(int hour)
   {
      this.hour = hour;
   }

   public void setMinute(int minute)
   {
      this.minute = minute;
   }

   public void setSecond(int second)
   {
      this.second = second;
   }

   public void setWeekRepeats(boolean[] weekRepeats)
   {
      this.weekRepeats = weekRepeats;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   public void setTargetOperations(List<ADTargetOperation> targetOperations)
   {
      this.targetOperations = targetOperations;
   }
}
