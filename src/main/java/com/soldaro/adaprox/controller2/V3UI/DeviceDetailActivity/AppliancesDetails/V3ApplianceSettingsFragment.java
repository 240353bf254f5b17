/*
 * Shows the settings screen for one device or device group taken from the hosting detail activity:
 * its name, its id, a firmware check or the group's member count, and a remove button.
 * onCreateView binds the views, wires every click handler and then relabels the blocks when the
 * device is a group. Each action calls a ui* method on the device and treats a null error string
 * as success. The fragment registers itself as the device's group delegate in onCreateView and
 * unregisters in onStop, so pushed membership changes reach the count label only in between.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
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
import com.soldaro.adaprox.controller2.V3ADDevice.ADDeviceGroupDeviceDelegate;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class V3ApplianceSettingsFragment extends Fragment implements ADDeviceGroupDeviceDelegate {
    private final static String TAG = "V3ApplianceSettingsFragment";
    private ITuyaOta tuyaOta;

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

    /**
     * Taken from the inflater in onCreateView and used for strings and popups inside the handlers.
     */
    Context context;
    /**
     * Shared with the hosting activity. Every handler below reads it, and it is assigned only when
     * the host is a V3DeviceDetailActivity, so the fragment relies on that host.
     */
    ADDevice device;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = inflater;
        View v = inflater.inflate(R.layout.v3_appliances_settings_fragment, container, false);

        context = layoutInflater.getContext();
        if (getActivity() instanceof V3DeviceDetailActivity) {
            device = ((V3DeviceDetailActivity) getActivity()).getDevice();
            // Registering here pairs with the null reset in onStop.
            device.setGroupDeviceDelegate(this);

        }
        // Binding must happen before any view field is touched below; until then those fields are
        // null.
        ButterKnife.bind(this, v);
        // The header's left area acts as back and closes the whole activity, not just this
        // fragment.
        headerBlock.getLeftInvisibleView().setOnClickListener(v1 -> {
            getActivity().finish();
        });
        deviceIdBlock.getRightLabel().setText(device.getData().getDeviceId());


        // Tapping the id copies it to the clipboard and shows a two-second notice.
        deviceIdBlock.getLayout().setOnClickListener(v5 -> {
            String devId = device.getData().getDeviceId();
            Utils.setClipboard(getContext(), devId);
            Utils.showErrorPopup(getString(R.string.devid_copied_to_clipboard), 2000);
        });
        nameBlock.getRightLabel().setText(device.getData().getDeviceName());
        nameBlock.getLayout().setOnClickListener(v2 -> {
            // Renaming reuses the remove permission for the device's home. Without it a denial is
            // shown and no popup opens.
            if (!ADUser.getInstance().canRemoveDevice(device.getData().getHome())) {
                Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), ErrorMessages.PERMISSION_DENIED, 2000);
                return;
            }
            String title = context.getString(R.string.device_name);
            // The current label text seeds the input, so after a successful rename the next popup
            // starts from the new name.
            String currDeviceName = (String) nameBlock.getRightLabel().getText();
            String hint = context.getString(R.string.new_device_name);
            InputPopup popup = new InputPopup(context, title, hint, currDeviceName);
            popup.setCharacterLimit(30);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing without confirming leaves everything unchanged.
                    if (!popup.isConfirmed()) {
                        return;
                    }
                    LoadingPopup loadingPopup = Utils.showLoadingPopup();
                    // Surrounding spaces are trimmed before sending, so "  Lamp " goes out as
                    // "Lamp".
                    String newDeviceName = popup.getInputter().getInputter().getText().toString().trim();
                    device.uiUpdateDeviceName(newDeviceName, new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String errorMsg) {
                            loadingPopup.dismiss();
                            // A null errorMsg means success. Only then are the label and the
                            // cached device data updated. On failure the old name stays and the
                            // error is shown.
                            if (errorMsg == null) {
                                nameBlock.getRightLabel().setText(newDeviceName);
                                device.getData().setDeviceName(newDeviceName);
                            } else {
                                Utils.showErrorPopup(errorMsg, 2000L);
                            }
                        }
                    });
                }
            });
            popup.showPopupWindow();
        });


        checkUpdateBlock.getLayout().setOnClickListener(v3 -> {
            // BLE devices get the no-upgrade notice straight away, and uiCheckFirmwareUpdate is
            // not called for that connection type.
            if (device.getData().getCategoryModel().getConnectionType().equals(ADConnectionType.BLE)) {
                Utils.showErrorPopup(ContextManager.getSharedInstance().getContext().getString(R.string.no_available_upgrade), 2000);
                return;
            }
            LoadingPopup loadingPopup = Utils.showLoadingPopup();
            device.uiCheckFirmwareUpdate(new ADCallbackErrorMsg() {
                @Override
                public void onResult(String errorMsg) {
                    loadingPopup.dismiss();
                    if (errorMsg == null) {
                        // A successful check is followed by reading hasAvailableOTA on the
                        // connection to decide whether an upgrade exists.
                        if (!device.getConnection().hasAvailableOTA()) {
                            Utils.showErrorPopup(ContextManager.getSharedInstance().getContext().getString(R.string.no_available_upgrade), 2000);
                        } else {
                            AlertPopUp alertPopUp = new AlertPopUp(ContextManager.getSharedInstance().getContext(), true);
                            // Outside taps cannot dismiss it, so the dialog closes only through
                            // its buttons and isConfirmed reflects the user's choice.
                            alertPopUp.setOutSideDismiss(false);
                            alertPopUp.getRightText().setText(ContextManager.getSharedInstance().getContext().getString(R.string.confirm));
                            alertPopUp.getRightText().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));
                            alertPopUp.getLeftText().setText(ContextManager.getSharedInstance().getContext().getString(R.string.cancel));
                            alertPopUp.getLeftText().setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_textColor1));
                            // The version offered by the connection's upgrade info is formatted
                            // into the confirmation text.
                            alertPopUp.getMessage().setText(String.format(ContextManager.getSharedInstance().getContext().getString(R.string.confirm_update_text), device.getConnection().getUpgradeInfoBean().getVersion()));
                            alertPopUp.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (alertPopUp.isConfirmed()) {
                                        // The upgrade is started with no result callback, and the
                                        // activity closes right away.
                                        device.uiUpgradeFirmware();
                                        getActivity().finish();
                                    }
                                }
                            });
                            alertPopUp.showPopupWindow();

                        }
                    } else {
                        Utils.showErrorPopup(errorMsg, 2000);
                    }
                }
            });

        });


        removeButton.setOnClickListener(v12 -> {
            AlertPopUp alertPopup = new AlertPopUp(getContext(), true);
            // Groups get the dismiss-group wording, single devices the delete wording.
            alertPopup.getMessage().setText(getString(device.getData().isGroup() ? R.string.reconfirm_dismiss_group : R.string.reconfirm_delete_device_message));
            alertPopup.getRightText().setText(getString(R.string.confirm));
            alertPopup.getLeftText().setText(getString(R.string.cancel));
            alertPopup.setOutSideDismiss(false);
            alertPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (alertPopup.isConfirmed()) {
                        device.uiRemove(new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String errorMsg) {
                                if (errorMsg == null) {
                                    // The device is dropped from the current home's list and the
                                    // screen closed only after removal succeeds. On failure the
                                    // device stays and the error is shown.
                                    ADHomeManager.getInstance().getCurrentHome().removeDevice(device);
                                    getActivity().finish();
                                } else {
                                    Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMsg, 2000);
                                }
                            }
                        });
                    }
                }
            });
            alertPopup.showPopupWindow();
        });

        // Disabling comes after the click listener is set, because Android's setOnClickListener
        // makes a view clickable again; reversing the order would re-enable the button.
        if (!ADUser.getInstance().canRemoveDevice(device.getData().getHome())) {
            removeButton.setStyle(MyLargeButton.MyButtonStyle.WARNING_DISABLED);
            removeButton.setClickable(false);
        }


        // For groups, the blocks are relabelled and the check-update block becomes a member count
        // that opens device selection.
        if (device.getData().isGroup()) {

            deviceIdBlock.getLeftLabel().setText(context.getString(R.string.group_id));
            nameBlock.getLeftLabel().setText(context.getString(R.string.group_name));
            checkUpdateBlock.getLeftLabel().setText(context.getString(R.string.devices));
            // Plural only above one: 3 ids give "3 devices", while 1 gives "1 device", and 0 also
            // takes the singular word.
            checkUpdateBlock.getRightLabel().setText(device.getGroupedDeviceIds().size() + " " + (getString(device.getGroupedDeviceIds().size() > 1 ? R.string.devices : R.string.device)));
            removeButton.setText(context.getString(R.string.dismiss_group));
            // This replaces the firmware-check listener set earlier, since a view holds a single
            // click listener, so groups never run the update check.
            checkUpdateBlock.getLayout().setOnClickListener(v3->{
                Intent updateIntent = new Intent(getActivity(), AddGroupDeviceSelectionActivity.class);
                // The selection screen receives the group id and a copy of the current member ids,
                // tagged to update an existing group.
                updateIntent.putExtra("SELECT_DEVICE_TYPE", "UPDATE_GROUPED_DEVICES");
                updateIntent.putExtra("GROUP_ID", device.getData().getDeviceId());
                updateIntent.putStringArrayListExtra("DEVICE_IDS_IN_GROUP", new ArrayList<String>(device.getGroupedDeviceIds()));
                getActivity().startActivity(updateIntent);
            });
        }

        return v;
    }

    /**
     * Recomputes the count label from the device's current member ids with the same
     * singular/plural rule; it does nothing for single devices.
     */
    public void refreshGroupCount(){
        if (device.getData().isGroup()){
            checkUpdateBlock.getRightLabel().setText(device.getGroupedDeviceIds().size() + " " + (getString(device.getGroupedDeviceIds().size() > 1 ? R.string.devices : R.string.device)));
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets the count again once the view exists, using the same rule as onCreateView.
        if (device.getData().isGroup()){
            checkUpdateBlock.getRightLabel().setText(device.getGroupedDeviceIds().size() + " " + (getString(device.getGroupedDeviceIds().size() > 1 ? R.string.devices : R.string.device)));
        }
    }

    @Override
    public void groupDevicesUpdated(List<String> ids) {
        // Uses the list passed in rather than reading the device, so the label follows the ids
        // delivered with the callback.
        int count = ids.size();
        checkUpdateBlock.getRightLabel().setText(count + " " + (getString(count > 1 ? R.string.devices : R.string.device)));
    }

    /**
     * Single additions and removals leave the label alone; the count changes only through
     * groupDevicesUpdated.
     */
    @Override
    public void groupDeviceAdded(ADDevice _device) {

    }

    @Override
    public void groupDeviceRemoved(ADDevice _device, int index) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering stops the device from calling back into a stopped fragment. Registration
        // happens again only when onCreateView runs.
        this.device.setGroupDeviceDelegate(null);
    }
}
