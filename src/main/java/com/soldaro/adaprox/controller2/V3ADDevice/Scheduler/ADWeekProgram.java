/*
 * Pairs a repeating weekly schedule model with its id and the device it belongs to. The device is
 * transient, so getDevice returns null after the object is deserialized.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.io.Serializable;

public class ADWeekProgram implements Serializable
{
   // Not serialized: the device lives in the app, not in a saved screen state.
   transient ADDevice device;

   String weekProgramId;

   ADWeekProgramModel model;

   public ADWeekProgram(String weekProgramId, ADWeekProgramModel model, ADDevice device)
   {
      this.weekProgramId = weekProgramId;
      this.model = model;
      this.device = device;
   }

   public String getWeekProgramId()
   {
      return weekProgramId;
   }

   public ADWeekProgramModel getModel()
   {
      return model;
   }

   public ADDevice getDevice()
   {
      return device;
   }
}
