/*
 * Builds a scene whose actions are a Kettle power-on and a 4-second delay, then drags the delay
 * above the power row and edits it to 6 seconds. It checks the order both times by the rows'
 * screen heights. It then sets a name, colour 3 and icon 7, saves, and expects the main activity
 * with a card that encodes these choices.
 */
package com.soldaro.adaprox.controller2.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the scenes tab, a scene with a device action and a delay (moved above it, then edited), a name, colour
 * and icon; saved, it shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateSceneTest {
    @Test
    public void savedSceneShowsInTheList() {
        AppDriver app = new AppDriver();
        ScenesFlow.start(app, "Plug", "Kettle");
        ScenesFlow.add(app, "Add scene");
        ScenesFlow.switchOn(app, "Kettle", "Power");
        // A scene action row reads "Power: On; ", with a colon, where an automation condition
        // reads "Power = On; ".
        assertNotNull(app.describe(), app.viewWithText("Power: On; "));
        app.tap("Add action");
        // ScenesFlow.delay drags the seconds wheel up by 4 items, so the delay is 4 seconds.
        ScenesFlow.delay(app, R.id.add_scene_delay_fragment_second_wheelview, 4);

        // The 1000 ms hold before the drag makes it a long press, which picks up row 1 (the delay,
        // added second) and drops it on row 0.
        ScenesFlow.moveRow(app, R.id.add_scene_summary_fragment_action_recyclerview, 1, 0);
        // A smaller screen y means higher on the screen, so the delay row now sits above the power
        // row.
        assertTrue(app.describe(), top(app, "0 hour 0 minute 4 second") < top(app, "Power: On; "));
        app.tap("0 hour 0 minute 4 second");
        // The edit screen opens at 4 seconds, and two more items give the 6 seconds checked below.
        ScenesFlow.turn(app, R.id.add_scene_delay_fragment_second_wheelview, 2);
        app.tap("Confirm");
        assertTrue(app.describe(), top(app, "0 hour 0 minute 6 second") < top(app, "Power: On; "));

        ScenesFlow.name(app, "My scene", "Wake up");
        app.tap("Colour");
        ScenesFlow.pick(app, 3);
        app.tap("Icon");
        ScenesFlow.pick(app, 7);
        app.tap("Save");

        assertEquals(V3MainActivity.class, app.top().getClass());
        // The card text is the name, then "#I" with the icon index, then "#C" with the colour
        // index, each two digits, matching pick(7) and pick(3).
        assertNotNull(app.describe(), app.viewWithText("Wake up#I07#C03"));
        assertNotNull(app.describe(), app.viewWithText("Tap to run"));
    }

    /**
     * Returns the y coordinate on screen of the view showing that text, taken from the [x, y] pair
     * that getLocationOnScreen fills. If no view has the text, viewWithText gives null and this
     * throws.
     */
    private static int top(AppDriver app, String text) {
        int[] at = new int[2];
        app.viewWithText(text).getLocationOnScreen(at);
        return at[1];
    }
}
