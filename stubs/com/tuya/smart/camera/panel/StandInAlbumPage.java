// Stand-in for the Tuya camera panel framework (not served by any registry): a page of the panel host's stand-in,
// which creates the panel classes of src/main/java/com/tuya for one camera and shows what they report.
package com.tuya.smart.camera.panel;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaTimeBean;
import com.tuya.smart.ipc.localphotovideo.presenter.LocalPhotoOrVideoPresenter;
import com.tuya.smart.ipc.localphotovideo.view.ILocalPhotoOrVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera's local album as LocalPhotoOrVideoPresenter lists it: a heading per day and its photos and videos,
 * each with a tick box; the ticked ones are uploaded (StandInUploadPage) or deleted together, and a tap on a name
 * opens it (StandInAlbumContentPage).
 */
class StandInAlbumPage extends StandInPage implements ILocalPhotoOrVideoView {
    private final LocalPhotoOrVideoPresenter presenter;

    StandInAlbumPage(StandInCameraPanelActivity activity, String devId) {
        super(activity, devId);
        text(activity.getString(R.string.camera_panel_album_empty));
        presenter = new LocalPhotoOrVideoPresenter(activity, this, devId);
    }

    @Override
    public void initData(List<IMediaBean> mediaBeans) {
        updateData(mediaBeans);
    }

    @Override
    public void updateData(List<IMediaBean> mediaBeans) {
        content.removeAllViews();
        List<MediaBean> files = new ArrayList<>();
        for (IMediaBean item : mediaBeans) {
            if (item instanceof MediaBean) files.add((MediaBean) item);
        }
        if (files.isEmpty()) text(activity.getString(R.string.camera_panel_album_empty));
        for (IMediaBean item : mediaBeans) {
            if (item instanceof MediaTimeBean) {
                text(((MediaTimeBean) item).time);
                continue;
            }
            MediaBean file = (MediaBean) item;
            LinearLayout row = new LinearLayout(activity);
            CheckBox tick = new CheckBox(activity);
            tick.setChecked(file.isSelect);
            tick.setOnCheckedChangeListener((box, checked) -> file.isSelect = checked);
            row.addView(tick);
            TextView name = new TextView(activity);
            name.setText(new File(file.path).getName());
            name.setOnClickListener(v -> activity.showPage(new StandInAlbumContentPage(activity, devId, file, files, files.indexOf(file))));
            row.addView(name);
            content.addView(row);
        }
        button(activity.getString(R.string.camera_panel_album_upload), v -> {
            List<String> chosen = new ArrayList<>();
            for (MediaBean file : files) {
                if (file.isSelect) chosen.add(file.path);
            }
            if (chosen.isEmpty()) {
                Toast.makeText(activity, R.string.camera_panel_album_select_first, Toast.LENGTH_SHORT).show();
            } else {
                activity.showPage(new StandInUploadPage(activity, devId, chosen));
            }
        });
        button(activity.getString(R.string.camera_panel_album_delete), v -> {
            if (presenter.hasSelectFiles()) {
                presenter.deleteFiles();
            } else {
                Toast.makeText(activity, R.string.camera_panel_album_select_first, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    void onClose() {
        presenter.onDestroy();
    }
}
