// Stand-in for the Tuya camera panel framework (not served by any registry): a page of the panel host's stand-in,
// which creates the panel classes of src/main/java/com/tuya for one camera and shows what they report.
package com.tuya.smart.camera.panel;

import android.widget.TextView;

import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.presenter.AlbumContentPresenter;
import com.tuya.smart.ipc.localphotovideo.view.IAlbumContentView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/** One photo or video of the album, as AlbumContentPresenter shows it: deleting it goes on to the next one. */
class StandInAlbumContentPage extends StandInPage implements IAlbumContentView {
    private final AlbumContentPresenter presenter;
    private final TextView name;
    private final TextView time;

    StandInAlbumContentPage(StandInCameraPanelActivity activity, String devId, MediaBean file, List<MediaBean> files, int position) {
        super(activity, devId);
        name = text("");
        time = text("");
        changeFile(file);
        presenter = new AlbumContentPresenter(activity, this, file, files, position);
        button(activity.getString(R.string.camera_panel_delete), v -> presenter.deleteFile());
    }

    @Override
    public void changeFile(MediaBean mediaBean) {
        name.setText(new File(mediaBean.path).getName());
        time.setText(DateFormat.getDateTimeInstance().format(new Date(mediaBean.time)));
    }

    /** The last one was deleted: back to the album. */
    @Override
    public void back(boolean changed) {
        activity.showPage(new StandInAlbumPage(activity, devId));
    }

    @Override
    void onClose() {
        presenter.onDestroy();
    }
}
