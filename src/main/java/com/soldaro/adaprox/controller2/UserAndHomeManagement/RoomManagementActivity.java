/*
 * Lists the rooms of one home, chosen by the SELECTED_HOME_ID extra, in a divided RecyclerView
 * using RoomAdapter in its room management mode. The adapter gets a copied list of room names and
 * the home's ADRoom list. deleteRoomByRoomName asks the home to remove the first room with a
 * matching name. Only when the callback reports no error does it drop that room from both the name
 * list and the passed room list; a failure shows an error popup for 2000 ms.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.LogIn.RoomAdapter;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RoomManagementActivity extends AppCompatActivity {
    /*
    Activity to delete rooms in the home given homeId
     */
    @BindView(R.id.room_management_recyclerview) RecyclerView roomRecyclerView;
    List<ADRoom> rooms;
    RoomAdapter roomAdapter;
    List<String> roomNames;
    long homeId;
    ADHome home;
    boolean deleteMode = false;
    private static final String TAG = "RoomManagementActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_management_activity);
        ButterKnife.bind(this);
        // If the extra is absent the id defaults to 0, which the check below treats as no home.
        homeId = getIntent().getLongExtra("SELECTED_HOME_ID", 0);
        home = ADHomeManager.getInstance().getHomeById(homeId);
        // With id 0 the method returns before any adapter is attached, so the list stays empty.
        if (homeId == 0) return;
        roomRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .color(Utils.getColorFromAttr(this, R.attr.v2_dividerColor)).sizeResId(R.dimen.divider_width)
            .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right).build());
        rooms = home.getRooms();
        // Wrapping the result in a new ArrayList gives a list that can have items removed, because
        // Collectors.toList does not promise mutability.
        roomNames = new ArrayList<>(rooms.stream().map(room->room.getName()).collect(Collectors.toList()));
        roomAdapter = new RoomAdapter(this, roomNames, roomRecyclerView);
        roomAdapter.roomManagementMode(rooms);
        roomRecyclerView.setAdapter(roomAdapter);
        roomRecyclerView.smoothScrollToPosition(roomAdapter.getItemCount()-1);
        roomRecyclerView.smoothScrollToPosition(0);
    }

    private void deleteRoomByRoomName(String roomName, List<ADRoom> rooms){
        for (ADRoom room:rooms){
            // Rooms are matched by name, and the break below stops at the first match, so with
            // duplicate names only the earliest one is removed.
            if (roomName.equals(room.getName())){
                long id = room.getRoomId();
                home.uiRemoveRoom(room, new ADCallbackErrorMsg() {
                    @Override
                    public void onResult(String errorMsg) {
                        // A null error message is how the callback signals success.
                        if (errorMsg==null) {
                            Log.i(TAG, String.format("remove room %s succeeded", roomName));
                            // remove(Object) drops the first equal name, which matches the single
                            // room removed here.
                            roomNames.remove(roomName);
                            rooms.remove(room);
                        } else {
                            Log.i(TAG, String.format("remove room %s failed", roomName));
                            Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMsg, 2000);
                        }
                    }
                });
                break;
            }
        }
    }
}
