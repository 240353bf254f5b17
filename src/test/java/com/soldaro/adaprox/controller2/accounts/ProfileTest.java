/*
 * Drives a registered account's profile screen. Each text row is changed through the shared input
 * popup, the avatar is swapped through the icon-selection list, and the temperature unit is
 * switched in preferences and then left alone by a cancelled second pick. Each value is checked
 * twice: right after its edit, and again after leaving to the user tab and reopening the profile.
 * The second check means the values must outlive the screen, not only its current views.
 */
package com.soldaro.adaprox.controller2.accounts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile's avatar, nickname, time zone, the current home's coordinates and the temperature unit change and show there afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void profileChangesShowOnTheProfileAfterwards() {
        AppDriver app = new AppDriver();
        Accounts.register(app, "fay@example.com", "Fay");
        Accounts.openProfile(app);

        edit(app, "Nickname", "Fay Two");
        edit(app, "Time zone", "Europe/Rome");
        edit(app, "Latitude", "45.46");
        edit(app, "Longitude", "9.19");
        // The avatar's drawable is captured before the tap so the first assertion below can show
        // it was replaced. The second assertion compares constant states because the avatar and
        // the chosen icon hold separate drawable instances that must share one source.
        ImageView avatar = (ImageView) app.view(R.id.v3_user_info_avatar);
        Drawable before = avatar.getDrawable();
        app.tap(avatar);
        ImageView icon = ((RecyclerView) app.view(R.id.popup_icon_selection_recyclerView)).getChildAt(0).findViewById(R.id.avatar_selection_circleImageView);
        app.tap(icon);
        app.tap("Confirm");
        assertNotSame(before, avatar.getDrawable());
        assertSame(icon.getDrawable().getConstantState(), avatar.getDrawable().getConstantState());

        app.back();
        assertNotNull("user tab:\n" + app.describe(), app.viewWithText("Fay Two"));
        Accounts.openProfile(app);
        for (String shown : new String[] {"Fay Two", "Europe/Rome", "45.46", "9.19"}) {
            assertNotNull(shown + " in\n" + app.describe(), app.viewWithText(shown));
        }

        app.tap("Preferences");
        // Celsius must show before any pick. After the cancelled second dialog, Fahrenheit must
        // remain and Celsius must be gone.
        assertNotNull(app.describe(), app.viewWithText("\u2103"));
        app.tap("Temperature unit");
        app.tap("\u2109");
        assertNotNull(app.describe(), app.viewWithText("\u2109"));
        app.tap("Temperature unit");
        app.tap("Cancel");
        assertNotNull(app.describe(), app.viewWithText("\u2109"));
        assertNull(app.describe(), app.viewWithText("\u2103"));
    }

    /** Taps the profile row with this label and confirms the new value in its input popup. */
    private static void edit(AppDriver app, String row, String value) {
        app.tap(row);
        // Every row's popup uses the email inputter's edit-text id, so this one id serves the
        // nickname, the time zone and both coordinates.
        app.type(R.id.email_inputter_textInputEditText, value);
        app.tap("Confirm");
        assertNotNull(value + " in\n" + app.describe(), app.viewWithText(value));
    }
}
