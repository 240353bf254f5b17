/*
 * Opens the login screen from a fresh launch and taps the agreement link. The popup must carry its
 * title, its web view must have loaded the bundled asset page, and that asset must mention the
 * agreement.
 */
package com.soldaro.adaprox.controller2.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The login screen's agreement link opens the user agreement page in a web popup. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {
    @Test
    public void agreementLinkShowsTheAgreementPage() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.tap("Log in");

        app.tap("I agree to the User Agreement");

        assertNotNull(app.describe(), app.viewWithText("User agreement"));
        WebView page = (WebView) app.view(R.id.web_pop_up_webview);
        // Robolectric's web view renders nothing, so the shadow's last loaded URL shows what was
        // requested. The asset file is then read directly to check its content.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/user_agreement.html", url);
        try (InputStream in = page.getContext().getAssets().open("user_agreement.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("User Agreement"));
        }
    }
}
