/*
 * Builds one automation through the screens, with a Kettle power condition and an Aroma Diffuser
 * power-on action, then opens its card's menu three times to disable, run and enable it. The label
 * on the card is checked after each step. The run step also reads the diffuser's data point "1",
 * so it shows that running a disabled automation works and leaves it disabled.
 */
package com.soldaro.adaprox.controller2.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The automations page lists a saved automation; its card disables, runs and enables it again. */
@RunWith(RobolectricTestRunner.class)
public class AutomationListTest {
    @Test
    public void automationIsDisabledRunAndEnabled() {
        // ScenesFlow.start launches the app, signs up, adds one Plug-category device named Kettle,
        // then opens the scenes tab.
        AppDriver app = new AppDriver();
        ScenesFlow.start(app, "Plug", "Kettle");
        ScenesFlow.add(app, "Add automation");
        app.tap("When a device status changes");
        app.tap("Kettle");
        ScenesFlow.setSwitch(app, "Power");
        app.tap("Confirm");
        app.tap("Add action");
        ScenesFlow.switchOn(app, "Aroma Diffuser", "Power");
        app.tap("Save");
        assertNotNull(app.describe(), app.viewWithText("Enabled"));

        // The card's text is the default name plus "#C" and the colour index, which is 00 because
        // no colour was picked.
        app.tap("My automation#C00");
        app.tap("Disable");
        assertNotNull(app.describe(), app.viewWithText("Disabled"));
        app.tap("My automation#C00");
        app.tap("Run now");
        // Run now sets the action even though the automation is disabled.
        assertEquals(true, Devices.inCurrentHome("Aroma Diffuser").getDps().get("1"));
        // Running does not switch the automation back on.
        assertNotNull(app.describe(), app.viewWithText("Disabled"));
        app.tap("My automation#C00");
        app.tap("Enable");
        assertNotNull(app.describe(), app.viewWithText("Enabled"));
    }
}
