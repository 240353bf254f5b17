/*
 * Shows two rules on the add-scene screens. Confirming an untouched delay wheel (0 seconds) gives
 * an error. Deleting the only action and then saving gives another. Both are checked by the
 * message text on screen.
 */
package com.soldaro.adaprox.controller2.scenes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add-scene screens refuse a delay of 0 seconds and a scene with no action. */
@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {
    @Test
    public void zeroDelayAndEmptySceneAreRefused() {
        AppDriver app = new AppDriver();
        // No devices are added, since start only adds devices for the names it is given.
        ScenesFlow.start(app);
        ScenesFlow.add(app, "Add scene");
        // Confirming without turning the wheel submits 0 seconds.
        app.tap("Delay");
        app.tap("Confirm");
        assertNotNull(app.describe(), app.viewWithText("The delay cannot be 0 seconds"));

        // The refused delay keeps its screen open, so the wheel is turned there and confirmed
        // again.
        ScenesFlow.turn(app, R.id.add_scene_delay_fragment_second_wheelview, 5);
        app.tap("Confirm");
        assertNotNull(app.describe(), app.viewWithText("0 hour 0 minute 5 second"));
        // Swiping row 0 uncovers its delete. Removing the only action leaves the scene empty for
        // the save below.
        ScenesFlow.swipeLeft(app, R.id.add_scene_summary_fragment_action_recyclerview, 0);
        app.tap("  Delete  ");
        assertNull(app.describe(), app.viewWithText("0 hour 0 minute 5 second"));

        app.tap("Save");
        assertNotNull(app.describe(), app.viewWithText("Add at least one action first"));
    }
}
