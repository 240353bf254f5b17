// Stand-in for the Tuya camera panel framework (not served by any registry): a page of the panel host's stand-in,
// which creates the panel classes of src/main/java/com/tuya for one camera and shows what they report.
package com.tuya.smart.camera.panel;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.react.bridge.ReadableMap;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.uploadimage.AbsUploadImage;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.uploadimage.UploadImageV1;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.uploadimage.UploadImageV2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the album images the user chose to the cloud: Upload saves them without a title (UploadImageV1), Upload
 * with title with the field's text (UploadImageV2). Each image goes as its gallery content Uri; each
 * batchUploadProgress event that the uploader emits in the runtime stand-in is shown (counts, errors).
 */
class StandInUploadPage extends StandInPage {
    private final List<String> imagePaths;
    private final EditText title;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AbsUploadImage> uploads = new ArrayList<>();

    StandInUploadPage(StandInCameraPanelActivity activity, String devId, List<String> imagePaths) {
        super(activity, devId);
        this.imagePaths = imagePaths;
        for (String path : imagePaths) text(new File(path).getName());
        title = new EditText(activity);
        title.setHint(R.string.camera_upload_title_hint);
        content.addView(title);
        button(activity.getString(R.string.camera_upload), v -> upload(false));
        button(activity.getString(R.string.camera_upload_with_title), v -> upload(true));
    }

    private void upload(boolean withTitle) {
        List<ImageBean> images = new ArrayList<>();
        for (String path : imagePaths) {
            ImageBean image = new ImageBean();
            image.image = StandInGalleryProvider.uriOf(activity, path).toString();
            if (withTitle) image.title = title.getText().toString();
            images.add(image);
        }
        // Events come from background threads (the SDK's, the HTTP client's): shown on the main thread.
        StandInReactContext runtime = new StandInReactContext(activity.getApplicationContext(), (name, data) -> {
            if ("batchUploadProgress".equals(name)) main.post(() -> show((ReadableMap) data));
        });
        String taskId = devId + "-" + (uploads.size() + 1);
        uploads.add(withTitle ? new UploadImageV2(runtime, taskId, devId, images) : new UploadImageV1(runtime, taskId, devId, images));
    }

    /** The counts so far or at the end, and the error of an image that failed. */
    private void show(ReadableMap event) {
        int done = event.getBoolean("complete") ? R.string.camera_upload_complete : R.string.camera_upload_progress;
        text(activity.getString(done, event.getInt("uploaded"), event.getInt("failed")));
        if (event.hasKey("error")) text(activity.getString(R.string.camera_upload_error, event.getMap("error").getString("message")));
    }

    @Override
    void onClose() {
        for (AbsUploadImage upload : uploads) upload.onDestroy();
    }
}
