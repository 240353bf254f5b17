/*
 * Shows the rooms of one home in a divided list and lets the user go back to the home detail
 * screen. onCreateView reads the home id and role from the fragment arguments, finds the home
 * through ADHomeManager, copies its room names and hands its room list to
 * RoomAdapterForRoomManagement. A separate helper asks the Tuya home SDK to remove a room matched
 * by name and, on success, drops that name from the cached name list.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class V3HomeRoomManagementFragment extends Fragment {
    private static final String TAG = "V3HomeRoomManagementFragment";
    @BindView(R.id.room_management_recyclerview)RecyclerView roomRecyclerView;
    @BindView(R.id.room_management_header)HeaderBlock header;

    /**
     * Taken from the SELECTED_HOME_ID argument, where 0 means no home was passed.
     */
    long homeId;
    int myRole;

    List<ADRoom> rooms;
    List<String> roomNames;
    RoomAdapterForRoomManagement ra;
    boolean deleteMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.room_management_activity, container, false);
        ButterKnife.bind(this, v);

        /* intent transfer*/
        homeId = getArguments().getLong("SELECTED_HOME_ID", 0);
        myRole = getArguments().getInt("MY_ROLE_IN_HOME", 0);
        // Returning here skips the divider, adapter and back listener, so the list stays empty and
        // the header's back area does nothing.
        if (homeId == 0){
            return v;
        }

        /* initialize recycler view*/
        int role = myRole;
        int color = Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor);
        HorizontalDividerItemDecoration b = new HorizontalDividerItemDecoration.Builder(getActivity()).color(color).sizeResId(R.dimen.divider_width).marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right).build();
        roomRecyclerView.addItemDecoration(b);
        // A pool size of zero for view types 0 and 1 keeps no recycled rows of those types, so the
        // adapter creates a fresh row view each time one is needed.
        roomRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        roomRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);

        ADHome h = ADHomeManager.getInstance().getHomeById(homeId);
        rooms = h.getRooms();
        // Wrapped in an ArrayList so the list supports remove, which the delete helper calls on
        // success.
        roomNames = new ArrayList<>(rooms.stream().map(ADRoom:: getName).collect(Collectors.toList()));
        ra = new RoomAdapterForRoomManagement(getActivity(), rooms, homeId);
        roomRecyclerView.setAdapter(ra);

        /* listener*/
        header.getLeftInvisibleView().setOnClickListener(v1 -> {
            Bundle bundle = new Bundle();
            // The id is passed back under the same key this fragment read it from.
            bundle.putLong("SELECTED_HOME_ID", homeId);
            Navigation.findNavController(v1).navigate(R.id.action_v3HomeRoomManagementFragment_to_v3HomeDetailFragment, bundle);
        });

        return v;
    }

    /**
     * Removes only the first room whose name equals targetName and then stops; with no match
     * nothing is sent. The removal finishes asynchronously, roomNames changes only in the success
     * callback, and errors are only logged.
     */
    private void deleteRoomByRoomName(String targetName, List<ADRoom> rooms){
        for (ADRoom r : rooms){
            if (targetName.equals(r.getName())){
                long targetRoomId = r.getRoomId();
                TuyaHomeSdk.newHomeInstance(homeId).removeRoom(targetRoomId, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Log.i(TAG, String.format("remove room %s failed", targetName));
                    }
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, String.format("remove room %s succeeded", targetName));
                        roomNames.remove(targetName);
                    }
                });
                break;
            }
        }
    }

}
