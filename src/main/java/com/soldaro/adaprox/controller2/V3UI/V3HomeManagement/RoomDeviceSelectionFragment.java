/*
 * Lets the user pick which of a home's devices belong to one room and saves that choice.
 * onCreateView reads the home and room ids from the fragment arguments, looks both up through
 * ADHomeManager, and fills a three-column grid with every device of the home. The header's right
 * view gathers the ticked devices, sends them to the room under a loading popup and returns to the
 * room detail screen. The left view returns without saving. Both ways back pass the same two ids.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceSelectionFragment extends Fragment {
  private static final String TAG = "RoomDeviceSelectionFragment";
  @BindView(R.id.device_selection_activity_recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.device_selection_activity_header)
  HeaderBlock header;
  /**
   * Set to the room's devices when the view is created; the confirm handler builds its own local
   * list instead.
   */
  List<ADDevice> devices;
  ADRoom room;
  long homeId;
  private ADHome home;
  private long roomId;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.v2_device_selection_activity, container, false);
    ButterKnife.bind(this, view);
    // Expects arguments carrying both ids, and expects the home and room to exist in
    // ADHomeManager, since the lookups below are used without checks.
    homeId = getArguments().getLong("SELECTED_HOME_ID");
    roomId = getArguments().getLong("SELECTED_ROOM_ID");
    home = ADHomeManager.getInstance().getHomeById(homeId);
    room = home.getRoomById(roomId);
    devices = room.getDevices();
    header.getTextView3().setText(room.getName());
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
    recyclerView.setLayoutManager(gridLayoutManager);
    float pixels = Utils.dpToPixels(getActivity(), 15);
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) pixels, false));

    // The grid gets the home's full device list, so position i stands for
    // home.getDevices().get(i), which the confirm loop relies on.
    RoomDeviceSelectionAdapter adapter =
        new RoomDeviceSelectionAdapter(getActivity(), home.getDevices(), recyclerView, roomId);
    recyclerView.setAdapter(adapter);

    header.getRightInvisibleView().setOnClickListener(v -> {
      LoadingPopup popup = Utils.showLoadingPopup();

      List<ADDevice> devices = new ArrayList<>();
      // Example: with five devices and only positions 0 to 2 on screen, those three are read from
      // their holders' selected flag and positions 3 and 4 from adapter.isSelected.
      for (int i = 0; i < adapter.getItemCount(); i++) {
        RoomDeviceSelectionAdapter.ViewHolder holder =
            (RoomDeviceSelectionAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(
                i);
        // A device with no bound holder keeps the user's tap, or else its place in this room.
        ADDevice device = home.getDevices().get(i);
        if (holder != null ? holder.selected : adapter.isSelected(device)) {
          devices.add(device);
        }
      }
      Log.i(TAG, "device selected: ");

      room.uiUpdateDevices(devices, new ADCallbackErrorMsg() {
        @Override
        public void onResult(@Nullable String errorMsg) {
          // The popup is closed and the screen is left on both outcomes; an error is first shown
          // for 2000 ms.
          popup.dismiss();
          if (errorMsg != null) {
            Utils.showErrorPopup(getActivity(), errorMsg, 2000);
          }
          Bundle bundle = new Bundle();
          bundle.putLong("SELECTED_HOME_ID", homeId);
          bundle.putLong("SELECTED_ROOM_ID", room.getRoomId());
          Navigation.findNavController(v)
              .navigate(R.id.action_roomDeviceSelectionFragment_to_v3RoomDetailFragment, bundle);
        }
      });
    });

    // Leaves without calling uiUpdateDevices, so taps in the grid are dropped.
    header.getLeftInvisibleView().setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putLong("SELECTED_HOME_ID", homeId);
      bundle.putLong("SELECTED_ROOM_ID", room.getRoomId());
      Navigation.findNavController(v)
          .navigate(R.id.action_roomDeviceSelectionFragment_to_v3RoomDetailFragment, bundle);
    });
    return view;
  }
}
