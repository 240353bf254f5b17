package com.soldaro.adaprox.controller2.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An automation with a device-status and a time-of-day condition (a time condition deleted on the way; the add
 * row's delete removes nothing), matching all, a device action, a name and colour; saved, it shows in the list. A
 * second automation with two conditions of one device, matching all, is saved matching all.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAutomationTest {
    @Test
    public void savedAutomationShowsInTheList() {
        AppDriver app = new AppDriver();
        ScenesFlow.start(app, "Plug", "Kettle");
        ScenesFlow.add(app, "Add automation");
        app.tap("When a device status changes");
        app.tap("Kettle");
        ScenesFlow.setSwitch(app, "Power");
        app.tap("Confirm");
        assertNotNull(app.describe(), app.viewWithText("Power = On; "));
        ScenesFlow.scrollDown(app, R.id.add_automation_summary_fragment_condition_recyclerview);
        app.tap("Add condition");
        app.tap("At a time of day");
        app.tap("Confirm");
        int conditions = R.id.add_automation_summary_fragment_condition_recyclerview;
        ScenesFlow.scrollDown(app, conditions);
        ScenesFlow.swipeLeft(app, conditions, 0);
        app.tap("  Delete  ");
        assertNull(app.describe(), app.viewWithText("00:00 Never"));
        ScenesFlow.swipeLeft(app, conditions, 0); // the add row: its delete removes nothing
        app.tap("  Delete  ");
        assertEquals(2, ((RecyclerView) app.view(conditions)).getAdapter().getItemCount());
        app.tap("Add condition");
        app.tap("At a time of day");
        app.tap("Confirm");
        app.tap("Any");
        app.tap("When all conditions are met");
        assertNotNull(app.describe(), app.viewWithText("All"));

        app.tap("Add action");
        ScenesFlow.switchOn(app, "Aroma Diffuser", "Power");
        ScenesFlow.name(app, "My automation", "Evening mist");
        app.tap("Colour");
        ScenesFlow.pick(app, 2);
        app.tap("Save");

        assertEquals(V3MainActivity.class, app.top().getClass());
        assertNotNull(app.describe(), app.viewWithText("Evening mist#C02"));
        assertNotNull(app.describe(), app.viewWithText("Enabled"));

        // Two conditions of one device, matching all: the automation is saved matching all (type 2), not any (1).
        ScenesFlow.add(app, "Add automation");
        app.tap("When a device status changes");
        app.tap("Smart Bulb");
        ScenesFlow.setSwitch(app, "Power");
        app.tap("Brightness");
        app.tap("Confirm");
        app.tap("Add action");
        ScenesFlow.switchOn(app, "Aroma Diffuser", "Power");
        app.tap("Any");
        app.tap("When all conditions are met");
        app.tap("Save");
        SceneBean saved = null;
        for (SceneBean s : ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations) {
            if (s.getName().equals("My automation#C00")) saved = s;
        }
        assertNotNull(app.describe(), saved);
        assertEquals(2, saved.getConditions().size());
        assertEquals("match type (1 any, 2 all)", 2, saved.getMatchType());
    }
}
