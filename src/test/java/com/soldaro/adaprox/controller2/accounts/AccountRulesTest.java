/*
 * Registers through the screens, reads the mailed code back from the log, and first enters a wrong
 * code and then the real one. It then taps Next with the nickname empty, and finally gives a
 * nickname and reaches the main activity.
 */
package com.soldaro.adaprox.controller2.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration's refusals: a wrong verification code, then an empty nickname; each shows its error and the flow goes on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Test
    public void wrongCodeAndEmptyNicknameAreRefused() {
        AppDriver app = new AppDriver();
        app.launch();
        app.tap("Register");
        Accounts.typeEmailAndPassword(app, "gil@example.com", Accounts.PASSWORD);
        app.tap(app.view(R.id.login_register_circular_button));
        String code = Accounts.mailedCode("gil@example.com");
        // Keeps the first five characters and bumps the sixth digit, with '9' wrapping to '0':
        // 123456 gives 123457, and 123459 gives 123450. A code shorter than six characters throws
        // here.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));

        // app.type() would advance the clock up to 2 s (20 × 100 ms) and could close the error
        // popup; typeAndLook runs only what is due now.
        Accounts.typeAndLook(app, R.id.login_verification_pinview, wrong);
        assertNotNull(app.describe(), app.viewWithText("ILLEGAL_CODEThe verification code is wrong or expired"));
        // Lets the popup close before the real code is typed.
        app.follow();
        app.type(R.id.login_verification_pinview, code);

        Accounts.tapAndLook(app.viewWithText("Next"));
        assertNotNull(app.describe(), app.viewWithText("Nickname must not be empty"));
        app.follow();
        app.type(R.id.module_label_input_block_edit_text, "Gil");
        // app.tap() follows the activities that the tap starts, so top() is already the new
        // screen.
        app.tap("Next");
        assertEquals(V3MainActivity.class, app.top().getClass());
    }
}
