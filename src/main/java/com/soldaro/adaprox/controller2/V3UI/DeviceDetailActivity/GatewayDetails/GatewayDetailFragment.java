/*
 * Shows a gateway device and its sub-devices, taken from the hosting V3DeviceDetailActivity.
 * onCreateView binds the views, builds a V2GatewayDeviceAdapter over the sub-device list,
 * registers the fragment as the device's sub-device delegate and starts a sync. The device then
 * calls back through subDevicesUpdated, subDeviceAdded and subDeviceRemoved, which refresh the
 * adapter and the device count, and onDestroyView drops the delegate again. The edit icon and save
 * text share one toggle, and the add icon opens V2DeviceSelectionActivity for this gateway.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDeviceSubdeviceDelegate;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;

import java.util.List;

public class GatewayDetailFragment extends Fragment implements ADDeviceSubdeviceDelegate {
    @BindView(R.id.gateway_detail_fragment_recyclerview)
    RecyclerView gatewayDevicesRecyclerView;
    @BindView(R.id.gateway_detail_fragment_device_icon)
    MyDeviceIconView icon;
    @BindView(R.id.gateway_detail_fragment_gateway_name)
    TextView gatewayName;
    @BindView(R.id.gateway_detail_fragment_status_view)
    DeviceStatusView gatewayStatusView;
    @BindView(R.id.gateway_detail_fragment_close_icon)
    ImageView closeIcon;
    @BindView(R.id.gateway_detail_fragment_edit_imageview)
    ImageView editIcon;
    @BindView(R.id.gateway_detail_fragment_add_imageview)
    ImageView addIcon;
    @BindView(R.id.gateway_detail_fragment_save_textt)
    TextView saveText;
    @BindView(R.id.gateway_detail_fragment_no_device_img)
    ImageView noDeviceImage;
    private ADDevice device;
    V2GatewayDeviceAdapter v2gda;
    boolean editMode = false;
    /**
     * Taken from the inflater in onCreateView and reused later by the delegate callbacks and
     * refreshContent to format the device count.
     */
    private Context context;
    private static final String TAG = "GatewayDetailFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v2_gateway_activity, container, false);
        // Must run before the tinting below: it fills the @BindView fields through
        // GatewayDetailFragment_ViewBinding, and each field is null until then.
        ButterKnife.bind(this, view);
        closeIcon.setColorFilter(Utils.getColorFromAttr(getActivity(), R.attr.v2_subTextColor1));
        editIcon.setColorFilter(Utils.getColorFromAttr(getActivity(), R.attr.v2_subTextColor1));
        addIcon.setColorFilter(Utils.getColorFromAttr(getActivity(), R.attr.v2_subTextColor1));
        context = inflater.getContext();
        // The cast ties this fragment to V3DeviceDetailActivity; the device it returns is the
        // gateway that every later step reads.
        device = ((V3DeviceDetailActivity) getActivity()).getDevice();

        closeIcon.setOnClickListener(clickedView -> {
            getActivity().finish();
        });

        v2gda = new V2GatewayDeviceAdapter(this, device.getSubDevices(), gatewayDevicesRecyclerView, device);
        gatewayDevicesRecyclerView.setAdapter(v2gda);

        addIcon.setOnClickListener(clickedView -> {
            addButtonClicked();
        });

        gatewayName.setText(device.getData().getDeviceName());
        // The x_devices format takes one number, the current sub-device count; subDevicesUpdated
        // and refreshContent rebuild the same text.
        gatewayStatusView.getText().setText(String.format(context.getString(R.string.x_devices), device.getSubDevices().size()));

        icon.setImageDrawable(Utils.getDrawableByName(context, device.getData().getCategoryModel().getOnDrawableName()));

        editIcon.setOnClickListener(clickedView -> {
            editPressed();
        });

        saveText.setOnClickListener(clickedView -> {
            editPressed();
        });

        // The delegate is set before sync is called, so results of that sync can reach
        // subDevicesUpdated and the other callbacks.
        device.setSubdeviceDelegate(this);
        device.getConnection().sync();


        Window window = getActivity().getWindow();
        // The translucent flag is cleared and the bar-background flag is added so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));

        return view;
    }


    private void addButtonClicked() {
        Intent intent = new Intent(getActivity(), V2DeviceSelectionActivity.class);
        // ARG_DEVICE_ID is the key V2DeviceSelectionActivity reads to look this gateway up in the
        // current home.
        intent.putExtra("ARG_DEVICE_ID", device.getData().getDeviceId());
        startActivity(intent);
    }

    /**
     * In edit mode only the save text shows; otherwise the edit and add icons show. The adapter is
     * told the new mode last.
     */
    private void editPressed() {
        editMode = !editMode;

        if (editMode) {
            saveText.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.INVISIBLE);
            addIcon.setVisibility(View.INVISIBLE);
        } else {
            saveText.setVisibility(View.INVISIBLE);
            editIcon.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.VISIBLE);
        }

        v2gda.setEditMode(editMode);
    }

    @Override
    public void subDevicesUpdated(List<ADDevice> devices) {
        // Swaps the adapter's list for the one the device reports and redraws every row, then
        // recounts from that list.
        v2gda.devices = devices;
        v2gda.notifyDataSetChanged();
        gatewayStatusView.getText().setText(String.format(context.getString(R.string.x_devices), devices.size()));
    }

    @Override
    public void subDeviceAdded(ADDevice device) {
        v2gda.notifyDataSetChanged();
    }

    @Override
    public void subDeviceRemoved(ADDevice device, int position) {
        // Animates only the removed row, so position must be the index the row had in the
        // adapter's list.
        v2gda.notifyItemRemoved(position);
    }

    @Override
    public void onDestroyView() {
        // Unregisters so that later device callbacks do not touch views that are gone; device is
        // still null if onCreateView never ran.
        if (device != null) {
            device.setSubdeviceDelegate(null);
        }
        super.onDestroyView();
    }

    /**
     * Builds a fresh adapter from the current sub-devices instead of updating the old one, then
     * shows the no-device image only when the count is 0. setEditMode is not called on the new
     * adapter here.
     */
    public void refreshContent() {
        v2gda = new V2GatewayDeviceAdapter(this, device.getSubDevices(), gatewayDevicesRecyclerView, device);
        gatewayDevicesRecyclerView.setAdapter(v2gda);
        gatewayStatusView.getText().setText(String.format(context.getString(R.string.x_devices), device.getSubDevices().size()));
        noDeviceImage.setVisibility(device.getSubDevices().size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
