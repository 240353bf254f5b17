/*
 * Adds a plug, opens its schedule and adds a week program: the hour wheel is turned one row,
 * Monday is ticked and Power is chosen as the event. The expected list text is read from the hour
 * and minute fields of V3DeviceDetailActivity, so the test does not depend on the starting time.
 * The entry is then edited and its enable switch turned off, and the switch must stay off after
 * the page moves to Control and back. Finally the entry is deleted, leaving the empty message.
 */
package com.soldaro.adaprox.controller2.devicepage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.soldaro.adaprox.controller2.adding.Devices;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A week schedule of the plug (kept by the cloud) is added, edited, disabled and deleted. */
@RunWith(RobolectricTestRunner.class)
public class WeekScheduleTest {
    @Test
    public void weekScheduleIsAddedEditedDisabledAndDeleted() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Plug", "Kettle");
        DevicePage.longPress(app, "Kettle");
        app.tap("Schedule");
        // The right corner of the scheduler header opens a new schedule.
        DevicePage.header(app, R.id.appliances_scheduler_fragment_header, true);
        DevicePage.turnWheel(app, R.id.scheduler_detail_hour_wheelview, 1);
        app.tap("Mon");
        app.tap("Event");
        app.tap("Power");
        DevicePage.header(app, R.id.scheduler_operation_header, false);
        // Read before Save, while the detail activity still holds the wheels' values.
        String time = chosenTime(app);
        app.tap("Save");
        assertNotNull(app.describe(), app.viewWithText(time));
        // The event summary is its name and value followed by "; ".
        assertNotNull(app.viewWithText("Power: Off; "));

        app.tap(time);
        // After a look at the event and back, a full turn of the hour wheel (24 rows) brings back the same hour.
        app.tap("Event");
        DevicePage.header(app, R.id.scheduler_operation_header, false);
        DevicePage.turnWheel(app, R.id.scheduler_detail_hour_wheelview, 24);
        DevicePage.turnWheel(app, R.id.scheduler_detail_minute_wheelview, 3);
        // Keeps the first three characters of the old time ("HH:") and takes the minutes now
        // shown; for example, 07:15 with the wheels now on 07:18 gives 07:18.
        String edited = time.substring(0, 3) + chosenTime(app).substring(3);
        app.tap("Save");
        assertNotNull(app.describe(), app.viewWithText(edited));

        // A touch rather than a tap, because the switch reacts to touches.
        DevicePage.touch(app, app.view(R.id.scheduler_item_enable_switch));
        // Moving to Control and back to Schedule shows the list again, and the unchecked state
        // must survive that.
        app.tap("Control");
        app.tap("Schedule");
        assertFalse(((SwitchButton) app.view(R.id.scheduler_item_enable_switch)).isChecked());

        app.tap(edited);
        app.tap("Delete");
        assertNotNull(app.describe(), app.viewWithText("No timers or week programs yet"));
    }

    /** The time the wheels of the open schedule show. */
    private static String chosenTime(AppDriver app) {
        V3DeviceDetailActivity page = (V3DeviceDetailActivity) app.top();
        // %02d pads each value to two digits; for example, hour 7 and minute 5 give 07:05.
        return String.format("%02d:%02d", page.hour, page.minute);
    }
}
