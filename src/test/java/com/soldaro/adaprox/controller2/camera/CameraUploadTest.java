/*
 * Writes two images and one video into the camera's album folder, ticks all three in the local
 * album, and uploads them with the title Front door typed into every text field on the upload
 * page. The result arrives asynchronously, so the test polls for the completion line. It then
 * checks the failure message for the video and that StandInPhotoStorage kept two images for the
 * device, each carrying the title.
 */
package com.soldaro.adaprox.controller2.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.adding.Devices;
import com.tuya.smart.android.network.StandInPhotoStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Album images ticked and uploaded with a title, which the cloud keeps with them; a video among them is refused. */
@RunWith(RobolectricTestRunner.class)
public class CameraUploadTest {
    /**
     * Two images the upload accepts and one video it refuses, which is why the expected result is
     * 2 uploaded and 1 failed.
     */
    private static final String[] SAVED = {"door.jpg", "yard.png", "clip.mp4"};

    @Test
    public void tickedImagesAreUploadedWithTheirTitleAndAVideoIsRefused() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Camera", "Porch");
        String devId = Devices.inCurrentHome("Porch").getDevId();
        // what the camera's panel saved earlier
        File album = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ipc_album/" + devId);
        album.mkdirs();
        // The contents are just the names' bytes; the test depends only on the file types.
        for (String name : SAVED) Files.write(new File(album, name).toPath(), name.getBytes());

        app.longPress(app.viewWithText("Porch"));
        app.tap("Local album");
        // Child 0 of each row is its tick box.
        for (String name : SAVED) app.tap(((ViewGroup) app.viewWithText(name).getParent()).getChildAt(0));
        app.tap("Upload selected");
        // The page is taken as the parent of its Upload label; every EditText in it gets the
        // title, so the field's position does not matter.
        ViewGroup page = (ViewGroup) app.viewWithText("Upload").getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setText("Front door");
        }
        app.tap("Upload with title");
        String done = "Complete: 2 uploaded, 1 failed";
        // Polls up to 250 times, 20 ms apart (about 5 s of wall time), running the main looper
        // each round so results posted to it reach the screen; it stops as soon as the line
        // appears.
        for (int i = 0; i < 250 && app.viewWithText(done) == null; i++) {
            AppDriver.idle();
            Thread.sleep(20);
        }
        assertNotNull(app.describe(), app.viewWithText(done));
        assertNotNull(app.describe(), app.viewWithText("Failed: Only JPEG and PNG images can be stored"));
        List<JSONObject> saved = StandInPhotoStorage.savedImages(devId);
        assertEquals(2, saved.size());
        for (JSONObject image : saved) assertEquals("Front door", image.getString("title"));
    }
}
