// Stand-in for the Tuya camera panel framework (not served by any registry): the host of the panel's settings
// classes in src/main/java/com/tuya, doing their host's part in memory.
package com.tuya.smart.camera.panel;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.TuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.camera.uiview.adapter.item.CheckItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SwitchItem;
import com.tuya.smart.camera.uiview.adapter.item.TitleItem;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panelmore.func.FuncAntiFlickerChoose;
import com.tuya.smart.ipc.panelmore.func.FuncCameraWorkModeChoose;
import com.tuya.smart.ipc.panelmore.func.FuncChangeChime;
import com.tuya.smart.ipc.panelmore.func.FuncChangeRecordModel;
import com.tuya.smart.ipc.panelmore.model.CameraSettingModel;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.function.Supplier;

/**
 * The camera panel's "more settings" screen: the list that CameraSettingModel builds for the camera, rebuilt when
 * the model or the camera reports a change. A tap or a switch goes to the model, whose functions act on the
 * camera's datapoints; the request codes they send open the choice pages (work mode, chime, anti-flicker, SD
 * recording mode) or run the model's actions (firmware check, restart, remove, offline notice). The panel's own
 * pages (album, messages) and those that the access-point and sub-device rows open show in place of the list until
 * Back (StandInPage).
 */
public class StandInCameraPanelActivity extends AppCompatActivity implements Handler.Callback {
    public static final String EXTRA_DEV_ID = "camera_dev_id";

    private CameraSettingModel model;
    private TuyaMqttCameraDeviceManager camera;
    private ITuyaDevice device;
    private SafeHandler handler;
    private ICameraFunc page;
    private StandInPage shown;
    private String devId;
    private ScrollView scroll;
    private LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        scroll = new ScrollView(this);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        setContentView(scroll);
        ActivityUtils.addCameraScreen(this);
        handler = new SafeHandler(this);
        camera = new TuyaMqttCameraDeviceManager(devId);
        // The panel offers the access-point mode to a camera that has it.
        new SharedPreferencesUtil(this, devId).setBooleanValue("mode_ap_support", camera.getCurrentApModel() != null);
        model = new CameraSettingModel(this, handler, devId);
        device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                show();
            }

            @Override
            public void onRemoved(String id) {
                finish();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                show();
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
                model.updateDeviceName();
            }
        });
        show();
    }

    /** A camera: a device of the user's homes with the camera's datapoints. */
    public static boolean isCamera(String devId) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) return false;
        for (String dp : bean.getDps().keySet()) {
            if (dp.startsWith(TuyaMqttCameraDeviceManager.DP_PREFIX)) return true;
        }
        return false;
    }

    private void show() {
        rows.removeAllViews();
        if (page == null) {
            rows.addView(entry(com.soldaro.adaprox.controller2.R.string.camera_panel_album, () -> new StandInAlbumPage(this, devId)));
            rows.addView(entry(com.soldaro.adaprox.controller2.R.string.camera_panel_messages, () -> new StandInMessagesPage(this, devId)));
        }
        for (IDisplayableItem item : page == null ? model.getListShowData() : page.getDisplayableItemClassType(this)) {
            rows.addView(row(item));
        }
    }

    private void open(ICameraFunc choices) {
        page = choices;
        show();
    }

    /** Shows the page in place of the list, or the list again for null. */
    void showPage(StandInPage next) {
        if (shown != null) shown.onClose();
        shown = next;
        if (next == null) {
            setContentView(scroll);
            show();
        } else {
            ScrollView pageScroll = new ScrollView(this);
            pageScroll.addView(next.content);
            setContentView(pageScroll);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1203: // the model's list changed
            case 1030: // offline notice changed
                show();
                break;
            case 1200: // the camera was removed
                finish();
                break;
            case 1201:
            case 1205:
                Toast.makeText(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case 1402: // the firmware check answered
                List<?> firmware = (List<?>) msg.obj;
                if (!firmware.isEmpty()) {
                    UpgradeInfoBean info = (UpgradeInfoBean) firmware.get(0);
                    Toast.makeText(this, getString(com.soldaro.adaprox.controller2.R.string.camera_panel_firmware,
                            info.getCurrentVersion(), info.getVersion()), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1025:
                model.checkVersion();
                break;
            case 1216:
                new AlertDialog.Builder(this).setMessage(com.soldaro.adaprox.controller2.R.string.camera_panel_remove_confirm)
                        .setPositiveButton(android.R.string.ok, (d, w) -> model.removeDevice())
                        .setNegativeButton(android.R.string.cancel, null).show();
                break;
            case 1225:
                model.restartDevice();
                break;
            case 1310:
                model.restartStationDevice();
                break;
            case 1401:
                model.setOfflineNotice(msg.arg1 == 1);
                break;
            case 1215:
                showPage(new StandInApPage(this, devId));
                break;
            case 1408:
                showPage(new StandInGatewayPage(this, devId));
                break;
            case 1231:
                open(new FuncCameraWorkModeChoose(camera));
                break;
            case 1226:
                open(new FuncChangeChime(camera));
                break;
            case 1111:
                open(new FuncAntiFlickerChoose(camera));
                break;
            case 1213:
                open(new FuncChangeRecordModel(camera));
                break;
            case 1000: // a choice of the work mode or anti-flicker page
                if (page instanceof FuncAntiFlickerChoose) {
                    for (AntiFlickerMode mode : AntiFlickerMode.values()) {
                        if (mode.getDpValue().equals(String.valueOf(msg.obj))) camera.setAntiFlicker(mode);
                    }
                } else if (page instanceof FuncCameraWorkModeChoose) {
                    for (CameraWorkMode mode : CameraWorkMode.values()) {
                        if (mode.getDpValue().equals(msg.obj)) camera.setCameraMode(mode);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(IDisplayableItem item) {
        if (page != null) {
            page.onOperate(item.getId(), ICameraFunc.OPERATE_TYPE.CLICK, true, handler);
        } else {
            model.onOperateClickItem(item.getId());
        }
    }

    @Override
    public void onBackPressed() {
        if (shown != null) {
            showPage(null);
        } else if (page != null) {
            open(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (shown != null) shown.onClose();
        ActivityUtils.removeCameraScreen(this);
        handler.destroy();
        model.onDestroy();
        camera.onDestroy();
        device.onDestroy();
        super.onDestroy();
    }

    /** A row of the panel's own pages above the settings. */
    private View entry(int title, Supplier<StandInPage> page) {
        TextView row = new TextView(this);
        row.setText(title);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(v -> showPage(page.get()));
        return row;
    }

    /** A heading, or a title with its value and a switch or a check mark. */
    private View row(IDisplayableItem item) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 24, 32, 24);
        TextView title = new TextView(this);
        title.setText(item.getTitle());
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (item instanceof TitleItem) return row;
        if (item instanceof NormaItem && ((NormaItem) item).getSubTitle() != null) {
            TextView value = new TextView(this);
            value.setText(((NormaItem) item).getSubTitle());
            row.addView(value);
        }
        if (item instanceof SwitchItem) {
            Switch onOff = new Switch(this);
            onOff.setChecked(((SwitchItem) item).isOn());
            onOff.setOnCheckedChangeListener((b, checked) -> model.onOperateSwitchItem(item.getId(), checked));
            row.addView(onOff);
            return row;
        }
        if (item instanceof CheckItem && ((CheckItem) item).isChecked()) {
            TextView check = new TextView(this);
            check.setText("\u2713");
            row.addView(check);
        }
        row.setOnClickListener(v -> tap(item));
        return row;
    }
}
