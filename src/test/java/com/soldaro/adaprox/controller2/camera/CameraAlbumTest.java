/*
 * Drives the app through its UI on Robolectric. It adds a camera, writes three files straight into
 * the app's files directory under ipc_album plus the device id, then opens the album from a long
 * press on the camera card. The test checks that a day heading shows for the backdated file and
 * that a delete with nothing ticked is refused with a toast. A ticked file must be removed from
 * disk along with its now-empty day heading, and after each single delete the album must show
 * another file, until only the empty message is left.
 */
package com.soldaro.adaprox.controller2.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The camera's local album by day: several ticked and deleted, then one opened, deleted, and the next shown. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {
    /**
     * Milliseconds in a day (86,400,000); the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void photosAreDeletedTickedOrOneByOne() throws IOException {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Camera", "Porch");
        // what the camera's panel saved earlier: two today, one yesterday
        File album = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ipc_album/" + Devices.inCurrentHome("Porch").getDevId());
        long now = System.currentTimeMillis();
        File old = save(album, "old.jpg", now - DAY);
        save(album, "clip.mp4", now - 60_000);
        save(album, "snap.jpg", now);
        // The heading text expected for old.jpg's day; Locale.US keeps the digits ASCII whatever
        // the default locale is.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now - DAY));

        app.longPress(app.viewWithText("Porch"));
        app.tap("Local album");
        assertNotNull(app.describe(), app.viewWithText(yesterday));
        app.tap("Delete selected");
        assertEquals("Select photos or videos first", ShadowToast.getTextOfLatestToast());

        // Child 0 of a file's row is taken as its tick box, so only old.jpg is marked.
        app.tap(((ViewGroup) app.viewWithText("old.jpg").getParent()).getChildAt(0));
        app.tap("Delete selected");
        assertNull(app.describe(), app.viewWithText("old.jpg"));
        // old.jpg was the only file dated a day back, so its heading must disappear with it.
        assertNull(app.describe(), app.viewWithText(yesterday));
        assertFalse(old.exists());

        app.tap("snap.jpg");
        app.tap("Delete");
        // After snap.jpg is deleted from its own view, clip.mp4 must be shown next; the second
        // delete empties the album.
        assertNotNull(app.describe(), app.viewWithText("clip.mp4"));
        app.tap("Delete");
        assertNotNull(app.describe(), app.viewWithText("No photos or videos"));
    }

    /**
     * Writes the name as the file's bytes so the file is not empty, then backdates its
     * modification time, which sets the day the album files it under; mkdirs does nothing once the
     * folder exists.
     */
    private static File save(File album, String name, long time) throws IOException {
        album.mkdirs();
        File file = new File(album, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(time);
        return file;
    }
}
