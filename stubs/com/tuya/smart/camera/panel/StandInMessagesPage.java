// Stand-in for the Tuya camera panel framework (not served by any registry): a page of the panel host's stand-in,
// which creates the panel classes of src/main/java/com/tuya for one camera and shows what they report.
package com.tuya.smart.camera.panel;

import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.ipc.messagecenter.model.CameraAudioModel;
import com.tuya.smart.ipc.messagecenter.model.CameraPhotoModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The camera's motion alerts as the cloud holds them, each its time and a tick box with its text; the ticked ones are deleted through
 * the message models (photo alerts alone through CameraPhotoModel). An alert with a sound clip gets Play, Pause,
 * Resume and Stop, played by CameraAudioModel. A status line shows what the models report; the list reloads after
 * a delete.
 */
class StandInMessagesPage extends StandInPage implements Handler.Callback {
    private final SafeHandler handler = new SafeHandler(this);
    private final CameraAudioModel audio;
    private final CameraPhotoModel photo;
    private final List<StandInCloud.Alert> ticked = new ArrayList<>();
    private TextView status;

    StandInMessagesPage(StandInCameraPanelActivity activity, String devId) {
        super(activity, devId);
        audio = new CameraAudioModel(activity, devId, handler);
        photo = new CameraPhotoModel(activity, handler);
        audio.onResume();
        show();
    }

    private void show() {
        CharSequence said = status == null ? "" : status.getText();
        content.removeAllViews();
        ticked.clear();
        status = text(said);
        List<StandInCloud.Alert> alerts = StandInCloud.alerts(devId);
        if (alerts.isEmpty()) text(activity.getString(R.string.camera_panel_messages_none));
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        for (StandInCloud.Alert a : alerts) {
            text(format.format(new Date(a.time * 1000)));
            CheckBox box = new CheckBox(activity);
            box.setText(a.text);
            box.setOnCheckedChangeListener((b, on) -> {
                if (on) ticked.add(a); else ticked.remove(a);
            });
            content.addView(box);
            if (a.audioUrl == null) continue;
            button(activity.getString(R.string.camera_panel_play), v -> audio.playAudio(a.audioUrl, a.audioKey, 0));
            button(activity.getString(R.string.camera_panel_pause), v -> audio.pauseAudio());
            button(activity.getString(R.string.camera_panel_resume), v -> audio.resumeAudio());
            button(activity.getString(R.string.camera_panel_stop), v -> audio.stopAudio());
        }
        if (!alerts.isEmpty()) button(activity.getString(R.string.camera_panel_delete), v -> delete());
    }

    private void delete() {
        if (ticked.isEmpty()) return;
        StringBuilder ids = new StringBuilder();
        boolean photos = true;
        for (StandInCloud.Alert a : ticked) {
            ids.append(ids.length() == 0 ? "" : ",").append(a.id);
            photos &= a.photoUrl != null;
        }
        if (photos) {
            photo.deleteMessage(ids.toString());
        } else {
            audio.deleteMessage(ids.toString());
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 10099:
                report(msg, R.string.camera_panel_player_ready, R.string.camera_panel_play);
                break;
            case 11001:
                report(msg, R.string.camera_panel_playing, R.string.camera_panel_play);
                break;
            case 10100:
                Map<?, ?> at = (Map<?, ?>) msg.obj;
                status.setText(activity.getString(R.string.camera_panel_progress,
                        ((Number) at.get("progress")).longValue() / 1000, ((Number) at.get("duration")).longValue() / 1000));
                break;
            case 11002:
                report(msg, R.string.camera_panel_paused, R.string.camera_panel_pause);
                break;
            case 11003:
                report(msg, R.string.camera_panel_resumed, R.string.camera_panel_resume);
                break;
            case 11004:
                report(msg, R.string.camera_panel_stopped, R.string.camera_panel_stop);
                break;
            case 10104:
                report(msg, R.string.camera_panel_played, R.string.camera_panel_play);
                break;
            case 11005:
                report(msg, R.string.camera_panel_deleted, R.string.camera_panel_delete);
                show();
                break;
            default:
                break;
        }
        return true;
    }

    /** The status: what was done (arg1 0), or that the action failed, with the error code when one came. */
    private void report(Message msg, int done, int action) {
        String name = activity.getString(action);
        status.setText(msg.arg1 == 0 ? activity.getString(done) : msg.obj instanceof Integer
                ? activity.getString(R.string.camera_panel_failed_code, name, (Integer) msg.obj)
                : activity.getString(R.string.camera_panel_failed, name));
    }

    @Override
    void onClose() {
        audio.onPause();
        audio.onDestroy();
        photo.onDestroy();
        handler.destroy();
    }
}
