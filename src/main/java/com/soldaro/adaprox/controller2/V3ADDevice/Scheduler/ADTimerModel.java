/*
 * Holds what a timer does and when: an ordered list of target operations, an end date and an
 * enabled flag. getEventString joins the operations' descriptions for display in the timer list.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ADTimerModel implements Serializable
{
   protected List<ADTargetOperation> targetOperations;

   protected Calendar endDate;

   protected Boolean enabled = false;

   /**
    * Leaves endDate null, so it must be set before anything reads the end date.
    */
   public ADTimerModel()
   {
      targetOperations = new ArrayList<>();
   }

   /**
    * Stores the given list itself rather than a copy; a null list makes getEventString throw.
    */
   public ADTimerModel(boolean enabled, Calendar end, List<ADTargetOperation> targetOperations)
   {
      this.enabled = enabled;
      this.endDate = end;
      this.targetOperations = targetOperations;
   }



   //============================= get/set =======================================================

   public Boolean getEnabled()
   {
      return enabled;
   }

   public void setEnabled(Boolean enabled)
   {
      this.enabled = enabled;
   }

   public List<ADTargetOperation> getTargetOperations()
   {
      return targetOperations;
   }

   public void setTargetOperations(List<ADTargetOperation> targetOperations)
   {
      this.targetOperations = targetOperations;
   }

   public Calendar getEndDate()
   {
      return endDate;
   }

   public void setEndDate(Calendar endDate)
   {
      this.endDate = endDate;
   }

   /**
    * Concatenates in list order with no extra separator; an empty list gives an empty string.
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

}
