/*
 * Takes a fresh account from the register success screen, reached through the shared Accounts flow
 * with the mailed code, to the main screen. On the way it changes the avatar through the icon
 * picker, types a nickname and presses Next. The Me tab must then show both the nickname and the
 * email, proving the choices reached the account and not only the success screen.
 */
package com.soldaro.adaprox.controller2.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new account registers with the mailed code, picks an avatar and a nickname, and lands on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Test
    public void newAccountRegistersAndLandsOnTheMainScreen() {
        AppDriver app = new AppDriver();
        Accounts.registerToSuccessScreen(app, "ann@example.com");
        assertNotNull(app.describe(), app.viewWithText("ann@example.com"));

        ImageView avatar = (ImageView) app.view(R.id.login_register_success_avatar);
        Drawable before = avatar.getDrawable();
        app.tap("Modify");
        // Index 1 of the icon list is chosen here, where the profile test uses index 0. The
        // constant-state comparison below ties the avatar to that exact icon's drawable source.
        ImageView icon = ((RecyclerView) app.view(R.id.popup_icon_selection_recyclerView)).getChildAt(1).findViewById(R.id.avatar_selection_circleImageView);
        app.tap(icon);
        app.tap("Confirm");
        assertNotSame(before, avatar.getDrawable());
        assertSame(icon.getDrawable().getConstantState(), avatar.getDrawable().getConstantState());
        app.type(R.id.module_label_input_block_edit_text, "Ann");
        app.tap("Next");

        assertEquals(V3MainActivity.class, app.top().getClass());
        app.tap("Me");
        assertNotNull(app.describe(), app.viewWithText("Ann"));
        assertNotNull(app.viewWithText("ann@example.com"));
    }
}
