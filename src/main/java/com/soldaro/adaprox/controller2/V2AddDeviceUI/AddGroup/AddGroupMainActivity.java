/*
 * Runs the screen for creating a device group of one product category: it shows a default name,
 * lets the user pick a base device and further devices through AddGroupDeviceSelectionActivity,
 * and on confirm creates the group in the current home via the Tuya SDK. The picks come back
 * through onActivityResult, which keeps the baseDevice, otherDeviceIDs and label state in step.
 * The two request codes decide which result branch runs. The confirm button checks that state
 * before any SDK call.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddGroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class AddGroupMainActivity extends AppCompatActivity {
    /**
     * Log tag used by the create-group callbacks.
     */
    static String TAG = "AddGroupMainActivity";

    @BindView(R.id.add_group_main_fragment_header)
    HeaderBlock header;
    @BindView(R.id.add_group_main_fragment_base_device_block)
    IconLabelLabelClickableBlock baseDeviceBlock;
    @BindView(R.id.add_group_main_fragment_group_name_block)
    IconLabelLabelClickableBlock groupNameBlock;
    @BindView(R.id.add_group_main_fragment_other_devices_block)
    IconLabelLabelClickableBlock otherDevicesBlock;

    @BindView(R.id.add_group_main_fragment_confirm_button)
    MyLargeButton addGroupButton;

    @BindView(R.id.add_group_main_fragment_product_image)
    ImageView productImageView;

    @BindView(R.id.add_group_main_fragment_product_name)
    TextView productNameTextView;

    @BindView(R.id.add_group_main_fragment_status)
    TextView statusTextView;


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int selectBaseDeviceRequestCode = 1;
    private static final int selectOtherDevicesRequestCode = 2;

    /**
     * Screen state: the chosen name, the base device object, and the IDs of the other devices,
     * which never hold the base device's ID once a base is set.
     */
    String categoryId;
    ADProductCategoryModel categoryModel;
    String groupName = "";
    ADDevice baseDevice = null;
    ArrayList<String> otherDeviceIDs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter animation applies to this activity's opening
        // transition.
        overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("ARG_CATEGORY_ID");
        // The category must resolve to a model, because the lines below dereference it without a
        // check.
        categoryModel = ADProductManager.getInstance().getCategoryModelByCid((categoryId));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_main_fragment);
        ButterKnife.bind(this);

        productNameTextView.setText(categoryModel.getCategoryName() + " " + getString(R.string.group));
        productImageView.setImageDrawable(Utils.getDrawableByName(this, categoryModel.getImageName()));

        // Label and groupName start as the category name plus the localized group word, so a user
        // who never opens the popup still submits a name.
        groupNameBlock.getRightLabel().setText(categoryModel.getCategoryName()  + " " + getString(R.string.group));
        groupName = categoryModel.getCategoryName()  + " " + getString(R.string.group);

        baseDeviceBlock.getRightLabel().setText("");
        otherDevicesBlock.getRightLabel().setText("0");

        header.getLeftInvisibleView().setOnClickListener(v -> {
            onBackPressed();
        });

        Utils.removeActionBar(this);

        groupNameBlock.getLayout().setOnClickListener(v -> {
            InputPopup popup = new InputPopup(
                    this, getString(R.string.group_name), getString(R.string.group_name),
                    categoryModel.getCategoryName() + " " + getString(R.string.group)
            );
            // groupName changes only when the popup was confirmed; dismissing it any other way
            // keeps the previous value. Input is trimmed first.
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(popup.isConfirmed()){
                        groupName = popup.getInputter().getInputter().getText().toString().trim();
                        groupNameBlock.getRightLabel().setText(groupName);
                    }
                }
            });
            popup.showPopupWindow();

        });

        baseDeviceBlock.getLayout().setOnClickListener(v -> {
            Intent i = new Intent(this, AddGroupDeviceSelectionActivity.class);
            i.putExtra("SELECT_DEVICE_TYPE", "SELECT_BASE_DEVICE");
            i.putExtra("ARG_CATEGORY_ID", categoryId);
            // Sends the current base device's ID only when one has already been chosen.
            if(baseDevice != null){
                i.putExtra("GROUP_BASE_DEVICE_ID", baseDevice.getData().getDeviceId());
            }
            startActivityForResult(i, selectBaseDeviceRequestCode);
        });

        otherDevicesBlock.getLayout().setOnClickListener(v -> {
            // Other devices can be picked only after a base device, because the selection screen
            // is given the base ID along with the current list.
            if (baseDevice == null)
                Utils.showErrorPopup(getString(R.string.please_select_base_device), 3000);
            else {
                Intent i2 = new Intent(this, AddGroupDeviceSelectionActivity.class);
                i2.putExtra("SELECT_DEVICE_TYPE", "SELECT_OTHER_DEVICES");
                i2.putExtra("GROUP_BASE_DEVICE_ID", baseDevice.getData().getDeviceId());
                i2.putStringArrayListExtra("GROUP_OTHER_DEVICES_IDS", otherDeviceIDs);
                startActivityForResult(i2, selectOtherDevicesRequestCode);
            }
        });

        addGroupButton.setOnClickListener(v -> {
            if (baseDevice == null){
                Utils.showErrorPopup(getString(R.string.please_select_base_device), 2000);
                return;
            }
            // Zero other devices is rejected because the base device plus at least one other makes
            // the two-device minimum.
            if (otherDeviceIDs.size() < 1) {
                Utils.showErrorPopup(getString(R.string.group_must_have_at_least_2_devices), 2000);
                return;
            }
            LoadingPopup popup = Utils.showLoadingPopup();

            // the group is created from the base device together with the selected other devices
            ArrayList<String> groupDeviceIDs = new ArrayList<String>(otherDeviceIDs);
            // Built on a copy so the base ID does not end up in otherDeviceIDs, which would change
            // the device count label and be sent back to the selection screen.
            groupDeviceIDs.add(baseDevice.getData().getDeviceId());
            // The group takes the base device's product id, so every member is created under that
            // product.
            TuyaHomeSdk.newHomeInstance(ADHomeManager.getInstance().getCurrentHomeId())
                    .createGroup(baseDevice.getData().getPid(), groupName, groupDeviceIDs, new ITuyaResultCallback<Long>() {
                        @Override
                        public void onSuccess(Long groupId) {
                            popup.dismiss();
                            Utils.showErrorPopup(getString(R.string.successfully_created_group), 2000);
                            Log.i(TAG, "successfully created group, id: " + groupId);
                            // Only a successful create closes the screen; on error it stays open
                            // with the same picks so the user can retry.
                            finish();
                        }
                        @Override
                        public void onError(String code, String error) {
                            popup.dismiss();
                            Utils.showErrorPopup(getString(R.string.failed_to_create_group), 2000);
                            Log.i(TAG, "failed to create group: " + code + " " + error);
                        }
                    });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent d) {
        super.onActivityResult(requestCode, resultCode, d);

        // Cancelled or failed selections leave the state as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case selectBaseDeviceRequestCode:
                String baseDeviceID = d.getStringExtra("GROUP_BASE_DEVICE_ID");
                baseDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(baseDeviceID);
                baseDeviceBlock.getRightLabel().setText(baseDevice.getData().getDeviceName());

                // A device just chosen as base is dropped from the others so it is not counted or
                // submitted twice, and the count label is rebuilt from the shortened list.
                otherDeviceIDs.remove(baseDeviceID);
                // Plural word only above one: 2 gives "2 " + devices, while 1 and 0 use the
                // singular string.
                otherDevicesBlock.getRightLabel().setText(
                        "" + otherDeviceIDs.size() + " "
                        + (otherDeviceIDs.size() > 1 ? getString(R.string.devices) : getString(R.string.device)));

                break;
            case selectOtherDevicesRequestCode:
                // The returned list replaces the previous one rather than being merged into it.
                otherDeviceIDs = d.getStringArrayListExtra("GROUP_OTHER_DEVICES_IDS");
                otherDevicesBlock.getRightLabel().setText(
                        "" + otherDeviceIDs.size() + " "
                                + (otherDeviceIDs.size() > 1 ? getString(R.string.devices) : getString(R.string.device)));
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit slide applies to this activity's closing transition.
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_right_exit);
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the default behaviour only when a support fragment manager is
        // present.
        if (getSupportFragmentManager() == null) return;
        super.onBackPressed();
    }
}
