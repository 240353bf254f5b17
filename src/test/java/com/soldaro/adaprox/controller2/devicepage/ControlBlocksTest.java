/*
 * Adds a robot, opens its detail page by long-pressing its card, and works its control blocks.
 * Dragging the hold-time seekbar from 20% to 60% of its width must change the shown value away
 * from 0 s and write the same whole seconds to data point 10. Choosing Switch mode must write
 * "switch" to data point 8, remove the hold-time block and show the arm text. After the rebuild,
 * the block that follows must be laid out below the mode block.
 */
package com.soldaro.adaprox.controller2.devicepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.SeekbarBlock;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A long press opens the device page; its blocks follow the mode, and a new hold time reaches the device. */
@RunWith(RobolectricTestRunner.class)
public class ControlBlocksTest {
    @Test
    public void holdTimeReachesTheRobotAndTheModeRebuildsTheBlocks() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Fingerbot", "Desk bot");
        DevicePage.longPress(app, "Desk bot");
        assertEquals(app.describe(), V3DeviceDetailActivity.class, app.top().getClass());
        assertNotNull(app.viewWithText("Click"));

        View block = app.viewWithText("Hold time");
        while (!(block instanceof SeekbarBlock)) block = (View) block.getParent();
        SeekBar bar = ((SeekbarBlock) block).getSeekBar();
        // Starts 20% across at mid-height and moves right by 40% of the width, with no vertical
        // movement.
        DevicePage.drag(app, bar, bar.getWidth() * 0.2f, bar.getHeight() / 2f, bar.getWidth() * 0.4f, 0);
        String shown = ((SeekbarBlock) block).getRightText().getText().toString();
        assertNotEquals("0 s", shown);
        // The value is read through Number because its boxed type may vary, then " s" is appended
        // to match the label; for example, 3 gives "3 s".
        assertEquals(shown, ((Number) Devices.inCurrentHome("Desk bot").getDps().get("10")).intValue() + " s");

        app.tap("Mode");
        app.tap("Switch");
        assertNull(app.describe(), app.viewWithText("Hold time"));
        assertNotNull(app.viewWithText("Arm up means on"));
        assertEquals("switch", Devices.inCurrentHome("Desk bot").getDps().get("8"));
        // The block that followed the removed one now sits below the mode block, not over it.
        View mode = block(app, "Mode");
        View armDown = block(app, "Arm down position");
        // Equal values pass, so blocks that touch are accepted and only an overlap fails.
        assertTrue("arm down top " + armDown.getTop() + " above mode bottom " + mode.getBottom(), armDown.getTop() >= mode.getBottom());
    }

    /** The control block that shows this text. */
    private static View block(AppDriver app, String text) {
        // The climb starts at the view returned for the text and stops at the first GeneralBlock
        // ancestor.
        View v = app.viewWithText(text);
        while (!(v instanceof GeneralBlock)) v = (View) v.getParent();
        return v;
    }
}
