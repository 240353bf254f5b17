// Stand-in for the Tuya camera panel framework (not served by any registry): a page of the panel host's stand-in,
// which creates the panel classes of src/main/java/com/tuya for one camera and shows what they report.
package com.tuya.smart.camera.panel;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.ipc.ap.presenter.CameraAPPresenter;
import com.tuya.smart.ipc.ap.view.ICameraAPView;

/**
 * The camera's access-point mode as CameraAPPresenter checks and switches it: the state, the access point's name
 * and password fields, and one button that switches the mode on or off (the presenter checks the password).
 */
class StandInApPage extends StandInPage implements ICameraAPView {
    private final CameraAPPresenter presenter;
    private final TextView state;
    private final EditText ssid;
    private final EditText password;

    StandInApPage(StandInCameraPanelActivity activity, String devId) {
        super(activity, devId);
        state = text("");
        ssid = new EditText(activity);
        ssid.setHint(R.string.camera_panel_ap_ssid);
        content.addView(ssid);
        password = new EditText(activity);
        password.setHint(R.string.camera_panel_ap_password);
        content.addView(password);
        presenter = new CameraAPPresenter(activity, devId, this);
        button(activity.getString(R.string.camera_panel_ap_switch), v ->
                presenter.apmodelAction(ssid.getText().toString(), password.getText().toString()));
        presenter.checkAPModel();
    }

    private void say(int text) {
        state.setText(text);
    }

    @Override
    public void showLoading() {
        say(R.string.camera_panel_wait);
    }

    @Override
    public void hideLoading() {
        state.setText("");
    }

    @Override
    public void showDeviceAPModel() {
        state.setText(activity.getString(R.string.camera_panel_ap_on, presenter.getSSid()));
    }

    @Override
    public void showDeviceUnAPModel(String name) {
        say(R.string.camera_panel_ap_off);
        ssid.setText(name);
    }

    @Override
    public void showUnDeviceStatus() {
        say(R.string.camera_panel_ap_unknown);
    }

    @Override
    public void showStartDeviceAPModelSuccess() {
        presenter.checkAPModel();
    }

    @Override
    public void showStartDeviceAPModelFail() {
        say(R.string.camera_panel_ap_failed);
    }

    @Override
    public void showStopDeviceAPModelSuccess() {
        presenter.checkAPModel();
    }

    @Override
    public void showStopDeviceAPModelFail() {
        say(R.string.camera_panel_ap_failed);
    }

    /** The camera sets its clock over its access point first, if the user agrees. */
    @Override
    public void showAPSyncTimeDialog(String name, String pwd) {
        new AlertDialog.Builder(activity).setMessage(R.string.camera_panel_ap_sync_time)
                .setPositiveButton(android.R.string.ok, (d, w) -> presenter.enableAPModel(1, name, pwd))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    void onClose() {
        presenter.onDestroy();
    }
}
