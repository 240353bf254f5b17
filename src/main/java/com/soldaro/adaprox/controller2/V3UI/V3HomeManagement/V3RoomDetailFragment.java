/*
 * Shows one room with its name, its devices and a delete button, and gates renaming and deleting
 * on the current user's permission for the home. onCreateView resolves the home and room from the
 * ids in the fragment arguments through ADHomeManager, then attaches the listeners and
 * RoomDeviceAdapter. Renaming and deleting each open a popup whose dismiss listener checks whether
 * the user confirmed, shows a loading popup and calls a ui method on the room. That method's
 * callback gives null on success or an error message. Navigation back, and to device selection,
 * passes the home id and room id in a Bundle.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class V3RoomDetailFragment extends Fragment {
    long roomId;
    long homeId;
    ADRoom room;
    ADHome home;
    /**
     * Read once from room.getDevices() in onCreateView and shared with RoomDeviceAdapter.
     */
    List<ADDevice> devices;

    @BindView(R.id.room_detail_headerBlock)HeaderBlock header;
    @BindView(R.id.room_detail_device_recyclerView)RecyclerView deviceRecyclerView;
    @BindView(R.id.room_detail_edit_text)TextView editText;
    @BindView(R.id.room_detail_room_name_block)LabelLabelClickableBlock roomNameBlock;
    @BindView(R.id.room_detail_delete_button)MyLargeButton myLargeButton;

    private static final String TAG = "V3RoomDetailFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.room_detail_fragment, container, false);
        ButterKnife.bind(this, v);

        /* fetch data*/
        homeId = getArguments().getLong("SELECTED_HOME_ID", -1);
        roomId = getArguments().getLong("SELECTED_ROOM_ID", -1);
        home = ADHomeManager.getInstance().getHomeById(homeId);
        room = home.getRoomById(roomId);
        devices = room.getDevices();

        /* listeners*/
        editText.setOnClickListener(v1 -> {
            enterDeviceSelectionPage(v1);
        });

        header.getLeftInvisibleView().setOnClickListener(v1 -> {
            Bundle bundle = new Bundle();
            bundle.putLong("SELECTED_HOME_ID", homeId);
            // The back action goes to room management with both ids; the delete flow also triggers
            // it in code after a successful removal.
            bundle.putLong("SELECTED_ROOM_ID", room.getRoomId());
            Navigation.findNavController(v1).navigate(R.id.action_v3RoomDetailFragment_to_v3HomeRoomManagementFragment, bundle);
        });

        roomNameBlock.getRightLabel().setText(room.getName());
        roomNameBlock.getLayout().setOnClickListener(v1 -> {
            // Permission is checked on each tap; without it a PERMISSION_DENIED error popup shows
            // and the rename popup never opens.
            if (!ADUser.getInstance().canEditAndRemoveRoom(home)){
                Utils.showErrorPopup(getActivity(), ErrorMessages.PERMISSION_DENIED, 2000);
                return;
            }
            InputPopup popup = new InputPopup(getActivity(), getActivity().getString(R.string.rename_room), getActivity().getString(R.string.new_room_name),room.getName());
            // Outside taps do not dismiss it; the dismiss listener then reads isConfirmed to tell
            // a confirmed entry from a cancelled one.
            popup.setOutSideDismiss(false);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popup.isConfirmed()){
                        LoadingPopup loadingPopup = Utils.showLoadingPopup();
                        // Whitespace at both ends is trimmed, and an empty result is not rejected
                        // here before it is passed to uiSetName.
                        String newName = popup.getInputter().getInputter().getText().toString().trim();
                        room.uiSetName(newName, new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String errorMsg) {
                                // The loading popup closes on both success and failure; the label
                                // changes only when errorMsg is null, so a failed rename leaves
                                // the old name shown.
                                loadingPopup.dismiss();
                                if (errorMsg == null){
                                    roomNameBlock.getRightLabel().setText(newName);
                                }else{
                                    Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMsg, 2000);
                                }
                            }
                        });
                    }
                }
            });
            popup.showPopupWindow();
        });

        /* initialize view*/
        int color = Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor);
        HorizontalDividerItemDecoration b = new HorizontalDividerItemDecoration.Builder(getActivity()).color(color).sizeResId(R.dimen.divider_width).marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right).build();
        deviceRecyclerView.addItemDecoration(b);

        RoomDeviceAdapter adapter = new RoomDeviceAdapter(devices, getActivity(), this);
        deviceRecyclerView.setAdapter(adapter);

        // Without permission the button is styled WARNING_DISABLED and gets no click listener, so
        // tapping it does nothing.
        if (!ADUser.getInstance().canEditAndRemoveRoom(home)){
            myLargeButton.setStyle(MyLargeButton.MyButtonStyle.WARNING_DISABLED);
        }else{
            myLargeButton.setOnClickListener(v1 -> {
                AlertPopUp up = new AlertPopUp(getActivity(), false);
                up.getMessage().setText(getActivity().getString(R.string.confirm_delete_room));
                up.setOutSideDismiss(false);
                up.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (up.isConfirmed()){
                            LoadingPopup loadingPopup = Utils.showLoadingPopup();
                            room.uiRemove(new ADCallbackErrorMsg() {
                                @Override
                                public void onResult(String errorMsg) {
                                    loadingPopup.dismiss();
                                    if (errorMsg == null){
                                        // performClick reuses the back listener above, so the
                                        // screen navigates to room management with the current ids
                                        // before the success popup is shown.
                                        header.getLeftInvisibleView().performClick();
                                        Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), ContextManager.getSharedInstance().getContext().getString(R.string.delete_room_succeeded), 2000);
                                    }else{
                                        Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMsg, 2000);
                                    }
                                }
                            });
                        }
                    }
                });
                up.showPopupWindow();
            });
        }

        return v;
    }

    /**
     * Sends the home and room ids to the device selection screen; button must sit inside a
     * navigation host, or findNavController throws.
     */
    public void enterDeviceSelectionPage(View button){
        Bundle b = new Bundle();
        b.putLong("SELECTED_HOME_ID", homeId);
        b.putLong("SELECTED_ROOM_ID", room.getRoomId());
        Navigation.findNavController(button).navigate(R.id.action_v3RoomDetailFragment_to_roomDeviceSelectionFragment, b);
    }

}
