/*
 * Shows the settings screen for one device or group, found by the id passed in the launching
 * intent, and lets the user copy its id, rename it, check for and start a firmware upgrade, or
 * remove it. onCreate picks the theme, looks the device up in the current home, inflates and binds
 * the views, and then wires each block's click handler. Each handler works on the shared device
 * field and reports back through ADCallbackErrorMsg, where a null message means success. For
 * groups the same blocks are relabelled, and the update block opens the member editor instead.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddGroup.AddGroupDeviceSelectionActivity;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class DeviceSettingsActivity extends AppCompatActivity {
    private final static String TAG = "DeviceSettingsActivity";
    /**
     * Set once in onCreate from the current home. Every click handler reads it, so the screen is
     * only populated when the lookup succeeds.
     */
    ADDevice device;

    @BindView(R.id.appliances_settings_fragment_header)
    HeaderBlock headerBlock;
    @BindView(R.id.appliances_settings_fragment_name_block)
    LabelLabelClickableBlock nameBlock;
    @BindView(R.id.appliances_settings_fragment_device_id_block)
    LabelLabelBlock deviceIdBlock;
    @BindView(R.id.appliances_settings_fragment_check_update_block)
    LabelLabelClickableBlock checkUpdateBlock;
    @BindView(R.id.appliances_settings_fragment_remove_device_button)
    MyLargeButton removeButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //from bottom open animation
        overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);

        // The theme is chosen before super.onCreate and setContentView, so the inflated layout
        // picks up the dark or light attributes.
        boolean isNightMode = Utils.isNightMode(this);
        if (isNightMode) {
            //set dark theme
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        Utils.removeActionBar(this);

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("ARG_DEVICE_ID");
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
        // With no matching device the screen closes at once; no layout is set and no views are bound.
        if (device == null) {
            finish();
            return;
        }

        setContentView(R.layout.v3_appliances_settings_fragment);
        // Fills the @BindView fields through the generated binding. It must follow setContentView,
        // because the views are looked up in the inflated hierarchy.
        ButterKnife.bind(this);
        //Header
        headerBlock.getLeftInvisibleView().setOnClickListener((v) -> {
            finish();
        });

        //Device id
        deviceIdBlock.getRightLabel().setText(device.getData().getDeviceId());
        // Tapping the id row copies the raw id to the clipboard and confirms with a short message
        // shown for 2000 ms.
        deviceIdBlock.getLayout().setOnClickListener((v) -> {
            Utils.setClipboard(DeviceSettingsActivity.this, device.getData().getDeviceId());
            Utils.showErrorPopup(getString(R.string.devid_copied_to_clipboard), 2000L);
        });

        nameBlock.getRightLabel().setText(device.getData().getDeviceName());
        nameBlock.getLayout().setOnClickListener((v) -> {
            // Renaming is gated by the same canRemoveDevice permission that disables the remove
            // button below.
            if (!ADUser.getInstance().canRemoveDevice(device.getData().getHome())) {
                Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), ErrorMessages.PERMISSION_DENIED, 2000L);
                return;
            }
            //change device name
            InputPopup popup = new InputPopup(this, getString(R.string.device_name),
                    getString(R.string.new_device_name), (String) nameBlock.getRightLabel().getText());
            // Limits new names to 30 characters. The current name from the label is the popup's
            // starting text.
            popup.setCharacterLimit(30);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // The dismiss listener runs however the popup closes, so only a confirmed
                    // input goes on to the update.
                    if (!popup.isConfirmed()) {
                        return;
                    }

                    LoadingPopup loadingPopup = Utils.showLoadingPopup();
                    // Surrounding whitespace is trimmed, so "  Lamp " is sent as "Lamp".
                    String newName = popup.getInputter().getInputter().getText().toString().trim();

                    device.uiUpdateDeviceName(newName, new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String errorMsg) {
                            loadingPopup.dismiss();
                            // The label and the cached name change only after the update succeeds.
                            // On error both keep the old name and the message is shown.
                            if (errorMsg == null) {
                                nameBlock.getRightLabel().setText(newName);
                                device.getData().setDeviceName(newName);
                            } else {
                                Utils.showErrorPopup(errorMsg, 2000L);
                            }
                        }
                    });
                }
            });
            popup.showPopupWindow();


        });


        //check update
        checkUpdateBlock.getLayout().setOnClickListener((v) -> {
            // BLE devices get the no-upgrade message straight away, and no update check is made.
            if (device.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.BLE)) {
                Utils.showErrorPopup(ContextManager.getSharedInstance().getContext().getString(R.string.no_available_upgrade), 2000L);
                return;
            }
            //get device upgrade info
            LoadingPopup loadingPopup = Utils.showLoadingPopup();
            device.uiCheckFirmwareUpdate(new ADCallbackErrorMsg() {
                @Override
                public void onResult(String errorMsg) {
                    loadingPopup.dismiss();
                    if (errorMsg != null) {
                        Utils.showErrorPopup(errorMsg, 2000L);
                    } else {
                        //success
                        if (!device.getConnection().hasAvailableOTA()) {
                            //no upgrade
                            Utils.showErrorPopup(ContextManager.getSharedInstance().getContext().getString(R.string.no_available_upgrade), 2000L);
                        } else {
                            //has upgrade
                            AlertPopUp confirmUpdatePopup = new AlertPopUp(ContextManager.getSharedInstance().getContext(), true);
                            // Touches outside are ignored, so only the two buttons close the
                            // dialog and isConfirmed reflects the user's choice.
                            confirmUpdatePopup.setOutSideDismiss(false);
                            confirmUpdatePopup.getRightText().setText(ContextManager.getSharedInstance().getContext().getString(R.string.confirm));
                            confirmUpdatePopup.getRightText().setTextColor(Utils.getColorFromAttr(DeviceSettingsActivity.this, R.attr.v2_mainColor1));
                            confirmUpdatePopup.getLeftText().setText(ContextManager.getSharedInstance().getContext().getString(R.string.cancel));
                            confirmUpdatePopup.getLeftText().setTextColor(Utils.getColorFromAttr(DeviceSettingsActivity.this, R.attr.v2_textColor1));
                            // The available version string is placed into the localized
                            // confirmation text.
                            confirmUpdatePopup.getMessage().setText(String.format(ContextManager.getSharedInstance().getContext().getString(R.string.confirm_update_text), device.getConnection().getUpgradeInfoBean().getVersion()));
                            confirmUpdatePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {

                                @Override
                                public void onDismiss() {
                                    if (confirmUpdatePopup.isConfirmed()) {
                                        // The upgrade is started and the screen closes without
                                        // waiting for the upgrade to finish.
                                        device.uiUpgradeFirmware();
                                        finish();
                                    }
                                }
                            });
                            confirmUpdatePopup.showPopupWindow();
                        }


                    }
                }
            });
        });


        //remove device

        removeButton.setOnClickListener((v) -> {
            AlertPopUp confirmRemovePopup = new AlertPopUp(this, true);
            //set message
            int message = device.getData().isGroup() ? R.string.reconfirm_dismiss_group : R.string.reconfirm_delete_device_message ;
            confirmRemovePopup.getMessage().setText(getString(message));
            confirmRemovePopup.getRightText().setText(getString(R.string.confirm));
            confirmRemovePopup.getLeftText().setText(getString(R.string.cancel));
            confirmRemovePopup.setOutSideDismiss(false);

            confirmRemovePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (confirmRemovePopup.isConfirmed()) {
                        //remove device
                        device.uiRemove(new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String errorMsg) {
                                if (errorMsg != null) {
                                    Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMsg, 2000L);
                                } else {
                                    // The device is dropped from the local home only after the
                                    // remove call succeeds, and then the screen closes.
                                    ADHomeManager.getInstance().getCurrentHome().removeDevice(device);
                                    finish();
                                }
                            }
                        });
                    }
                }
            });


            confirmRemovePopup.showPopupWindow();


        });

        if (!ADUser.getInstance().canRemoveDevice(device.getData().getHome())) {
            // Users without permission see a disabled-style button. setClickable(false) also stops
            // the listener set above from firing.
            removeButton.setStyle(MyLargeButton.MyButtonStyle.WARNING_DISABLED);
            removeButton.setClickable(false);
        }



        //for groups
        if(device.getData().isGroup()) {
            deviceIdBlock.getLeftLabel().setText(getString(R.string.group_id));
            nameBlock.getLeftLabel().setText(getString(R.string.group_name));
            checkUpdateBlock.getLeftLabel().setText(getString(R.string.devices));
            // The count is singular for zero or one member and plural otherwise, for example "1
            // device" or "3 devices".
            checkUpdateBlock.getRightLabel().setText((device.getGroupedDeviceIds().size()+"")+" "+getString(device.getGroupedDeviceIds().size() <= 1
                    ? R.string.device
                    : R.string.devices));
            removeButton.setText(getString(R.string.dismiss_group));
            checkUpdateBlock.getLayout().setOnClickListener((v) -> {
                Intent selectGroupDeviceIntent = new Intent(this, AddGroupDeviceSelectionActivity.class);
                selectGroupDeviceIntent.putExtra("SELECT_DEVICE_TYPE", "UPDATE_GROUPED_DEVICES");
                selectGroupDeviceIntent.putExtra("GROUP_ID", device.getData().getDeviceId());
                // The ids are copied into an ArrayList because putStringArrayListExtra only
                // accepts that type. The editor receives the current members together with the
                // group id.
                selectGroupDeviceIntent.putStringArrayListExtra("DEVICE_IDS_IN_GROUP", new ArrayList<>(device.getGroupedDeviceIds()));
                startActivity(selectGroupDeviceIntent);
            });
        }


    }





    @Override
    public void finish() {
        Log.i(TAG, "finish called");
        super.finish();
        //to bottom exit animation
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
    }
}
