/*
 * Shows a three-column grid of home devices for building or editing a device group. It runs in one
 * of three modes, chosen by the "SELECT_DEVICE_TYPE" intent extra. Picking a single base device
 * filters the current home's devices by category, with no network call. Picking the other members,
 * or editing an existing group, first queries the Tuya home SDK for compatible devices and builds
 * the grid in its success callback. In every mode the header's right view acts as "done" and reads
 * selection state from bound view holders, while a 200 ms timer preselects the ids passed in once
 * holders exist.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddGroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections.ADTYGroupConnection;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails.V2DeviceSelectionAdapter;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails.V2DeviceSelectionViewHolder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers start this for a result and read "GROUP_BASE_DEVICE_ID" (base mode) or
 * "GROUP_OTHER_DEVICES_IDS" (other-devices mode) from the returned intent; update mode saves the
 * group itself and sets no result data.
 */
public class AddGroupDeviceSelectionActivity extends AppCompatActivity {

    /**
     * Accepted values of the "SELECT_DEVICE_TYPE" extra; a non-null value matching none of them
     * leaves the grid unset, with only the back action wired.
     */
    public static final String SELECT_BASE_DEVICE = "SELECT_BASE_DEVICE";
    public static final String SELECT_OTHER_DEVICES = "SELECT_OTHER_DEVICES";
    public static final String UPDATE_GROUPED_DEVICES = "UPDATE_GROUPED_DEVICES";


    @BindView(R.id.device_selection_activity_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.device_selection_activity_header)
    HeaderBlock headerBlock;

    /**
     * Replaced from the intent in onCreate; the default only holds before that.
     */
    String type = SELECT_BASE_DEVICE;
    /**
     * In base mode this holds the preselected id and then the user's choice; in other-devices mode
     * it names the device kept out of the list.
     */
    String baseDeviceId = "";

    String baseDeviceCategoryId = "" ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen slides in from the bottom; finish() applies
        // the matching exit.
        overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_device_selection_activity);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("SELECT_DEVICE_TYPE");
        // Shared by the list-building code and the done handlers, which index it by adapter
        // position, so its order must match what the adapter was given.
        List<ADDevice> devices = new ArrayList<>();

        if(type.equals(SELECT_BASE_DEVICE)){
            baseDeviceCategoryId = getIntent().getStringExtra("ARG_CATEGORY_ID");


            baseDeviceId = getIntent().getStringExtra("GROUP_BASE_DEVICE_ID");
            for (ADDevice d : ADHomeManager.getInstance().getCurrentHome().getDevices()) {
                // Keeps only non-group devices whose category id equals the requested one; for
                // example, with category "A" a group of category "A" and a plug of category "B"
                // are both left out.
                if(d.getData().getCategoryModel().getCid().equals(baseDeviceCategoryId) && !d.getData().isGroup()) {
                    devices.add(d);
                }
            }

            V2DeviceSelectionAdapter deviceSelectionAdapter = new V2DeviceSelectionAdapter(this,devices, recyclerView,true);
            GridLayoutManager layoutManager = new GridLayoutManager(this,3);
            recyclerView.setLayoutManager(layoutManager);
            float margin = Utils.dpToPixels(this, 15);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) margin, false));
            recyclerView.setAdapter(deviceSelectionAdapter);

            // press on done button
            headerBlock.getRightInvisibleView().setOnClickListener(v->{
                boolean oneSelected = false;
                // Only positions whose holder is currently bound can be inspected, and the loop
                // stops at the first selected one, so at most one id is returned.
                for (int i = 0; i < deviceSelectionAdapter.getItemCount(); i++) {
                    V2DeviceSelectionViewHolder vh = (V2DeviceSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);

                    if(vh != null && vh.selected){
                        baseDeviceId = vh.device.getData().getDeviceId();
                        oneSelected = true;
                        break;
                    }
                }

                // With nothing selected the screen stays open and shows an error instead of
                // returning.
                if(!oneSelected){
                    Utils.showErrorPopup(this.getString(R.string.must_select_exact_one_device),3000);
                    return;
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra("GROUP_BASE_DEVICE_ID",baseDeviceId);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            });

            // Fires onFinish once after 200 ms on the main thread, giving the RecyclerView time to
            // lay out so findViewHolderForAdapterPosition can return holders.
            CountDownTimer c = new CountDownTimer(200, 200) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {

                    if(baseDeviceId != null && baseDeviceId.length() > 0){
                        for (int i = 0; i < deviceSelectionAdapter.getItemCount(); i++) {
                            V2DeviceSelectionViewHolder vh = (V2DeviceSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);

                            // Marks the preselected holder and records it as the adapter's last
                            // selected holder, so a later tap in the adapter knows which holder is
                            // currently selected.
                            if (vh != null && vh.device.getData().getDeviceId().equals(baseDeviceId)) {
                                vh.select();
                                deviceSelectionAdapter.lastSelectedViewHolder = vh;
                                break;
                            }
                        }

                    }


                }
            };
            c.start();

        }
        else if(type.equals(SELECT_OTHER_DEVICES)){
            baseDeviceId = getIntent().getStringExtra("GROUP_BASE_DEVICE_ID");

            // May be null; every later use checks for that first.
            ArrayList<String> initialDevicesIdsToSelect = getIntent().getStringArrayListExtra("GROUP_OTHER_DEVICES_IDS");


            // show popup , load group select device list , if failed display error and finish activity

            // find base device in loaded group devices and exclude it

            // load selected devices setted initially

            // when user press done , compose the ids list and send back , then finish activity


            ADDevice baseDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(baseDeviceId);
            // Dismissed in both SDK callbacks before anything else happens.
            LoadingPopup lp = Utils.showLoadingPopup();




            // Asks for devices compatible with the base device's product id, passing -1 where
            // update mode passes the existing group's id.
            TuyaHomeSdk.newHomeInstance(ADHomeManager.getInstance().getCurrentHomeId()).queryDeviceListToAddGroup(-1, baseDevice.getData().getProductModel().getPid(), new ITuyaResultCallback<List<GroupDeviceBean>>() {
                @Override
                public void onSuccess(List<GroupDeviceBean> result) {

                    lp.dismiss();
                    for (GroupDeviceBean d : result) {
                        // Each SDK entry is mapped back to a device of the current home; ids the
                        // home doesn't know are dropped and the base device is skipped, so SDK
                        // results [A, base, X-unknown] become [A].
                        ADDevice realDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(d.getDeviceBean().getDevId());
                        if(realDevice != null){
                            if(!realDevice.getData().getDeviceId().equals(baseDeviceId))devices.add(realDevice);
                        }
                    }

                    // Built inside the callback, so the grid stays empty until the query returns.
                    V2DeviceSelectionAdapter deviceSelectionAdapter = new V2DeviceSelectionAdapter(AddGroupDeviceSelectionActivity.this,devices, recyclerView);
                    GridLayoutManager layoutManager = new GridLayoutManager(AddGroupDeviceSelectionActivity.this,3);
                    recyclerView.setLayoutManager(layoutManager);
                    float margin = Utils.dpToPixels(AddGroupDeviceSelectionActivity.this, 15);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) margin, false));
                    recyclerView.setAdapter(deviceSelectionAdapter);


                    // press on done button
                    headerBlock.getRightInvisibleView().setOnClickListener(v->{
                        ArrayList<String> devicesIdsToSelect = new ArrayList<>();

                        for (int i = 0; i < deviceSelectionAdapter.getItemCount(); i++) {
                            V2DeviceSelectionViewHolder vh = (V2DeviceSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            // A device with no bound holder keeps the selection it was opened with.
                            String id = devices.get(i).getData().getDeviceId();
                            // Bound holders report their live state; otherwise membership in the
                            // initial id list decides, so unscrolled devices neither gain nor lose
                            // selection.
                            if(vh != null ? vh.selected : initialDevicesIdsToSelect != null && initialDevicesIdsToSelect.contains(id)){
                                devicesIdsToSelect.add(id);
                            }
                        }
                        Intent returnIntent = new Intent();
                        returnIntent.putStringArrayListExtra("GROUP_OTHER_DEVICES_IDS",devicesIdsToSelect);
                        setResult(Activity.RESULT_OK,returnIntent);
                        finish();
                    });


                    CountDownTimer c = new CountDownTimer(200, 200) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {

                            if(initialDevicesIdsToSelect != null && initialDevicesIdsToSelect.size() > 0){
                                for (int i = 0; i < deviceSelectionAdapter.getItemCount(); i++) {
                                    V2DeviceSelectionViewHolder vh = (V2DeviceSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                                    // Preselection stops at the first position with no bound
                                    // holder; later initially selected devices show unselected but
                                    // are still returned by the done handler through the initial
                                    // list.
                                    if(vh == null)return;

                                    if (initialDevicesIdsToSelect.contains(vh.device.getData().getDeviceId())) {
                                        vh.select();
                                    }
                                }
                            }

                        }
                    };
                    c.start();

                }

                @Override
                public void onError(String code, String error) {
                    lp.dismiss();
                    // On a failed query the caller receives RESULT_CANCELED with an empty intent
                    // and the screen closes.
                    Utils.showErrorPopup(AddGroupDeviceSelectionActivity.this.getString(R.string.failed_to_fetch_compatible_devices),3000);
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_CANCELED,returnIntent);
                    finish();
                }
            });
        }

        else if(type.equals(UPDATE_GROUPED_DEVICES)){
            // The same id is parsed as a number for the SDK query and used as a device id to find
            // the group in the home.
            String groupId = getIntent().getStringExtra("GROUP_ID");
            ArrayList<String> deviceIdsInGroup = getIntent().getStringArrayListExtra("DEVICE_IDS_IN_GROUP");

            // Without current members there is no product id to query by, so the screen closes at
            // once with no result.
            if(deviceIdsInGroup == null || deviceIdsInGroup.size() == 0){
                finish();
                return;
            }
            LoadingPopup lp = Utils.showLoadingPopup();

            // The product id comes from the first listed member; a groupId that isn't a decimal
            // number makes Long.parseLong throw NumberFormatException.
            TuyaHomeSdk.newHomeInstance(ADHomeManager.getInstance().getCurrentHomeId()).queryDeviceListToAddGroup(Long.parseLong(groupId),ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceIdsInGroup.get(0)).getData().getPid(), new ITuyaResultCallback<List<GroupDeviceBean>>() {
                @Override
                public void onSuccess(List<GroupDeviceBean> result) {

                    lp.dismiss();
                    for (GroupDeviceBean d : result) {
                        ADDevice realDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(d.getDeviceBean().getDevId());

                        // Unlike the other-devices mode, nothing is excluded, so the grid can
                        // contain the current members for deselection.
                        if(realDevice != null) devices.add(realDevice);
                    }

                    V2DeviceSelectionAdapter deviceSelectionAdapter = new V2DeviceSelectionAdapter(AddGroupDeviceSelectionActivity.this,devices, recyclerView);
                    GridLayoutManager layoutManager = new GridLayoutManager(AddGroupDeviceSelectionActivity.this,3);
                    recyclerView.setLayoutManager(layoutManager);
                    float margin = Utils.dpToPixels(AddGroupDeviceSelectionActivity.this, 15);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) margin, false));
                    recyclerView.setAdapter(deviceSelectionAdapter);


                    // press on done button
                    headerBlock.getRightInvisibleView().setOnClickListener(v->{
                        ArrayList<String> devicesIdsToSelect = new ArrayList<>();

                        for (int i = 0; i < deviceSelectionAdapter.getItemCount(); i++) {
                            V2DeviceSelectionViewHolder vh = (V2DeviceSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            // A device with no bound holder keeps the selection it was opened with.
                            String id = devices.get(i).getData().getDeviceId();
                            // Same rule as above: unbound positions keep their original group
                            // membership.
                            if(vh != null ? vh.selected : deviceIdsInGroup.contains(id)){
                                devicesIdsToSelect.add(id);
                            }
                        }

                        // An empty selection is refused and the screen stays open, so a group
                        // always keeps at least one device.
                        if(devicesIdsToSelect.size() == 0){
                            Utils.showErrorPopup(AddGroupDeviceSelectionActivity.this.getString(R.string.group_cannot_be_empty),3000);
                            return;
                        }

                        // The group is itself a device of the home, and its connection is cast to
                        // the group connection type to push the new member list.
                        ADDevice group = ADHomeManager.getInstance().getCurrentHome().getDeviceById(groupId);
                        LoadingPopup p = Utils.showLoadingPopup();
                        ((ADTYGroupConnection) group.getConnection()).updateGroupDevices(devicesIdsToSelect, new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String error) {
                                p.dismiss();
                                // A null error means the update succeeded; otherwise the popup
                                // shows and the screen stays open for another try.
                                if(error == null){
                                    finish();
                                }
                                else{
                                    Utils.showErrorPopup(error,3000);
                                }
                            }
                        });
                    });


                    CountDownTimer c = new CountDownTimer(200, 200) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {

                            // Never false here, because an empty list closed the screen before the
                            // query.
                            if(deviceIdsInGroup != null && deviceIdsInGroup.size() > 0){
                                for (int i = 0; i < deviceSelectionAdapter.getItemCount(); i++) {
                                    V2DeviceSelectionViewHolder vh = (V2DeviceSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                                    if(vh == null)return;

                                    if (deviceIdsInGroup.contains(vh.device.getData().getDeviceId())) {
                                        vh.select();
                                    }
                                }
                            }

                        }
                    };
                    c.start();

                }

                @Override
                public void onError(String code, String error) {
                    lp.dismiss();
                    Utils.showErrorPopup(AddGroupDeviceSelectionActivity.this.getString(R.string.failed_to_fetch_compatible_devices),3000);
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_CANCELED,returnIntent);
                    finish();
                }
            });
        }



        // Leaving this way calls no setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        headerBlock.getLeftInvisibleView().setOnClickListener(v->{
            finish();
        });


        Utils.removeActionBar(this);
    }

    @Override
    public void finish() {
        // Every close path goes through here, so the slide-down exit animation runs even after
        // setResult or an error.
        super.finish();
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
    }
}
