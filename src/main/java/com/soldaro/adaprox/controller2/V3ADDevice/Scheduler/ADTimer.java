/*
 * A one-shot scheduled event on a device, pairing an id with a model whose end date sets when it
 * fires, and reporting the time left until then. The constructor logs the model's events and end
 * time, so the model and its end date must be non-null.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.io.Serializable;
import java.util.Calendar;

public class ADTimer implements Serializable
{
   private static String TAG = "ADTimer";

   // Not serialized: the device lives in the app, not in a saved screen state.
   transient ADDevice device;

   String timerId;

   ADTimerModel model;


   //=============================================================================

   public ADTimer(String timerId, ADTimerModel model, ADDevice device)
   {
      this.timerId = timerId;
      this.model = model;
      this.device = device;

      Log.i(TAG, "initializing new ADTimer object");
      Log.i(TAG, "timer id: " + timerId);
      Log.i(TAG, "target operation: " + model.getEventString());
      Log.i(TAG, "target time: " + model.getEndDate().getTime());
   }


   /**
    * Negative once the end date has passed; the millisecond difference is narrowed to float before
    * dividing.
    */
   public double getRestTimeInSeconds()
   {
      Calendar c = Calendar.getInstance();

      double millis = model.getEndDate().getTimeInMillis() - c.getTimeInMillis();
      double secs = (float)millis / 1000;

      return secs;
   }

   public String getRestTime()
   {
      // Truncates and adds one second so the display does not show zero while time remains, e.g.
      // 3661.4 s gives 3662, shown as "01:01:02".
      int seconds = ((int)this.getRestTimeInSeconds())+1;

      int h = seconds / 3600;
      int m = (seconds / 60) % 60;
      int s = seconds % 60;

      String timeString = String.format("%02d:%02d:%02d", h,m,s);

      return timeString;
   }


   public String getTimerId()
   {
      return timerId;
   }

   public ADTimerModel getModel()
   {
      return model;
   }
}
