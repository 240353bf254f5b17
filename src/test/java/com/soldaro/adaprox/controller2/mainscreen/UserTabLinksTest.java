/*
 * Signs up, opens the user tab and follows each link that leaves the app: the voice-assistants
 * page's two assistant links, the website link and the contact entry. The header's left control
 * returns from the voice-assistants page to the main activity in between. The intents sent to
 * other apps are read from app.otherApps by index, 0 to 3, in the order of these four taps.
 */
package com.soldaro.adaprox.controller2.mainscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.VoiceAssistantActivity;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the user tab, the voice assistants page and its links, the website link and the contact mail. */
@RunWith(RobolectricTestRunner.class)
public class UserTabLinksTest {
    @Test
    public void opensVoiceAssistantsWebsiteAndMail() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.signUp(app);
        app.tap("Me");

        app.tap("Voice assistants");
        assertEquals(VoiceAssistantActivity.class, app.top().getClass());
        app.tap("Google Assistant");
        app.tap("Amazon Alexa");
        // Both assistant taps happen before any check, so each is checked by its place in the
        // list: the first tap at 0, the second at 1.
        assertEquals(Intent.ACTION_VIEW, app.otherApps.get(0).getAction());
        assertEquals("https://assistant.google.com/", app.otherApps.get(0).getDataString());
        assertEquals("https://alexa.amazon.com/", app.otherApps.get(1).getDataString());
        // The voice-assistants page is closed through its header's left invisible view rather than
        // the system back.
        app.tap(((HeaderBlock) app.top().findViewById(R.id.voice_assistant_activity_header)).getLeftInvisibleView());
        assertEquals(V3MainActivity.class, app.top().getClass());

        app.tap("Official website");
        assertEquals(Intent.ACTION_VIEW, app.otherApps.get(2).getAction());
        assertEquals("https://www.example.com/adaprox", app.otherApps.get(2).getDataString());

        app.tap("Contact us");
        // Contact us starts a chooser that wraps the mail intent. The send action, type and
        // recipients are therefore read from the chooser's EXTRA_INTENT.
        Intent chooser = app.otherApps.get(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // message/rfc822 is the MIME type of an email message.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"info@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
