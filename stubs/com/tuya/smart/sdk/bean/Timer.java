// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.bean;

/** One timer of a device: at time ("HH:mm") on the days of loops ("1000001", Sunday first) set value (dps JSON). */
public class Timer {
    private String timerId;
    private String loops;
    private String time;
    private String value;
    private boolean open = true;

    public String getTimerId() { return timerId; }
    public void setTimerId(String timerId) { this.timerId = timerId; }
    public String getLoops() { return loops; }
    public void setLoops(String loops) { this.loops = loops; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}
