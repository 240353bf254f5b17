/*
 * Describes one action or condition that a timer or week program applies to a single device
 * datapoint: a target value in UI form, an optional command name, a condition flag and a
 * comparison operator. getTargetConnValue hands the UI value to the datapoint for conversion, and
 * getEventString builds the short text shown in scheduler lists. The datapoint is transient, so
 * after deserialization it is null until setDatapoint is called, and both getTargetConnValue and
 * getEventString without a command name need it.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointColor;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointSwitch;

import java.io.Serializable;

public class ADTargetOperation implements Serializable
{
   // Not serialized: the datapoint belongs to its device, which lives in the app.
   transient ADDatapoint datapoint;

   // ui value
   Object targetUiValue;

   // command name
   String commandName;

   // is this an event operation (set/change value) or an condition operation (watch value)
   boolean usedForCondition = false;


   //operator
   String operator = "=";


   public ADTargetOperation(ADDatapoint datapoint, Object targetUiValue, String commandName)
   {
      this.datapoint = datapoint;
      this.targetUiValue = targetUiValue;
      this.commandName = commandName;
   }

   public ADTargetOperation(ADDatapoint datapoint, Object targetUiValue, String commandName, boolean usedForCondition)
   {
      this.datapoint = datapoint;
      this.targetUiValue = targetUiValue;
      this.commandName = commandName;
      this.usedForCondition = usedForCondition;
   }

   public ADTargetOperation(ADDatapoint datapoint, Object targetUiValue, String commandName, boolean usedForCondition, String operator)
   {
      this.datapoint = datapoint;
      this.targetUiValue = targetUiValue;
      this.commandName = commandName;
      this.usedForCondition = usedForCondition;
      this.operator = operator;
   }

   /**
    * Needs a non-null datapoint; how the UI value becomes a connection value is left to the
    * datapoint type.
    */
   public Object getTargetConnValue()
   {
       return datapoint.convert2connectionValue(targetUiValue);
   }


   //================== get/set =====================================================

   public ADDatapoint getDatapoint()
   {
      return datapoint;
   }

   public void setDatapoint(ADDatapoint datapoint)
   {
      this.datapoint = datapoint;
   }

   public Object getTargetUiValue()
   {
      return targetUiValue;
   }

   public void setTargetUiValue(Object targetUiValue)
   {
      this.targetUiValue = targetUiValue;
   }

   public String getCommandName()
   {
      return commandName;
   }

   public void setCommandName(String commandName)
   {
      this.commandName = commandName;
   }

   public boolean isUsedForCondition()
   {
      return usedForCondition;
   }

   public void setUsedForCondition(boolean usedForCondition)
   {
      this.usedForCondition = usedForCondition;
   }

   public String getOperator()
   {
      return operator;
   }

   public void setOperator(String operator)
   {
      this.operator = operator;
   }

   /**
    * Returns the command name as-is when one is set; otherwise formats the datapoint name and
    * value, e.g. a non-switch value 21 on a datapoint named "Temp" gives "Temp: 21; ", or "Temp >
    * 21; " as a condition with operator ">".
    */
   public String getEventString()
   {
      if(commandName != null) return commandName;

      // Evaluated before the type checks, so a null target value throws here even for color
      // datapoints.
      String targetDisplay = this.targetUiValue.toString();

      if(this.datapoint instanceof ADDatapointSwitch)
      {
         // Switch targets are expected to hold a Boolean; any other type fails this cast.
         if((Boolean) this.targetUiValue) targetDisplay = "On";
         else targetDisplay = "Off";
      }
      else if(this.datapoint instanceof ADDatapointColor)
      {
         // Color targets skip the value, operator and name, returning a fixed label.
         return "Change Color;";
      }

      if(!usedForCondition)
      {
         return this.datapoint.getDisplayName() + ": " + targetDisplay + "; ";
      }
      else
      {
         return this.datapoint.getDisplayName() + " " + operator + " "  + targetDisplay + "; ";
      }
   }
}
