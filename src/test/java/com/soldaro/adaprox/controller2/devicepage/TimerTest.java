package com.soldaro.adaprox.controller2.devicepage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A two-minute timer is added to the robot, counts down in the list and on its page (kept while the app is in the background), and is deleted; a short timer ending behind its operation screen leaves that screen open. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    @Test
    public void timerIsAddedCountsDownAndIsDeleted() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Fingerbot", "Desk bot");
        DevicePage.longPress(app, "Desk bot");
        app.tap("Schedule");
        addClickTimer(app, R.id.timer_detail_minute_wheelview, 2);

        String listed = app.describe();
        assertTrue(listed, listed.matches("(?s).*\\n  00:01:5\\d\\n  click\\n.*"));
        app.tap("click");
        String page = app.describe();
        assertTrue(page, page.matches("(?s).*\\n  00\\n  :\\n  01\\n  :\\n  [45]\\d\\n.*"));
        app.toBackground();
        app.toForeground();
        assertNotNull(app.describe(), app.viewWithText("Delete"));
        app.tap("Delete");
        assertNull(app.describe(), app.viewWithText("click"));
        assertNotNull(app.viewWithText("No timers or week programs yet"));

        // A short timer ends while its operation screen is open: that screen stays on top.
        addClickTimer(app, R.id.timer_detail_second_wheelview, 12);
        app.tap("click");
        assertNotNull(app.describe(), app.view(R.id.timer_detail_countdown_second_text));
        app.tap("Event");
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        app.follow();
        assertNotNull(app.describe(), app.view(R.id.scheduler_operation_header));
    }

    /** On the schedule: add a timer, one wheel turned by rows, whose event is a click; saved. */
    private static void addClickTimer(AppDriver app, int wheelId, int rows) {
        DevicePage.header(app, R.id.appliances_scheduler_fragment_header, true);
        app.tap("Add timer");
        DevicePage.turnWheel(app, wheelId, rows);
        app.tap("Event");
        app.tap("Click");
        DevicePage.header(app, R.id.scheduler_operation_header, false);
        app.tap("Save");
    }
}
