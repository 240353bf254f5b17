/*
 * Shows one tab of the home screen as a two-column grid of device cards. The tab position decides
 * whether the grid holds every device of the current home or only one room's devices. The devices
 * are copied into a local list that backs the V2DeviceAdapter. A drag-and-drop move updates that
 * list, the adapter and the stored order of the room or the home. The fragment expects a
 * V3MainActivityMainFragment as its parent: it enables the parent's pull-to-refresh only when the
 * grid's first item is fully visible, and it copies the parent's edit mode when loading.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.MainStream.V2DeviceAdapter;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomFragment extends Fragment {

    @BindView(R.id.room_fragment_no_device_image)
    ImageView noDeviceImage;
    @BindView(R.id.room_fragment_no_device_text)
    TextView noDeviceText;

    @BindView(R.id.room_fragment_recyclerView)
    SwipeRecyclerView deviceRecyclerView;

    int positionInHomeList;
    long roomId;
    V2DeviceAdapter v2da;

    boolean firstCreate=true;
    String TAG="RoomFragment|";

    boolean editmode=false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_fragment, container, false);
        ButterKnife.bind(this, view);

        // the first tab shows all devices of the home and has no room (roomId -1)
        positionInHomeList=FragmentPagerItem.getPosition(getArguments())-1;
        // Tab position p maps to room index p-1. For example, tab 2 reads room 1 of getRooms(),
        // and tab 0 gives -1, which selects all devices.
        if (positionInHomeList==-1)
            roomId=-1;
        else
            roomId= ADHomeManager.getInstance().getCurrentHome().getRooms().get(positionInHomeList).getRoomId();

        // The room id is added to the log tag, giving for example "RoomFragment|-1" on the
        // all-devices tab.
        TAG+=roomId;
        loadDevices();
        return view;
    }

    public void loadDevices(){
        ((V3MainActivityMainFragment)getParentFragment()).pullRefreshLayout.setEnabled(true);

        GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
        deviceRecyclerView.setLayoutManager(glm);
        // 15 dp is converted to pixels for the screen density and passed with span count 2 to the
        // spacing decoration.
        float margin = Utils.dpToPixels(getActivity(), 15);
        deviceRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) margin, true));

        firstCreate=false;
        // The copy means a reorder swaps items here without touching the home's own lists; the new
        // order reaches storage only through the save calls in onItemMove.
        List devices=new ArrayList<>();
        if (roomId==-1)
            devices.addAll(ADHomeManager.getInstance().getCurrentHome().getDevices());
        else
            devices.addAll(ADHomeManager.getInstance().getCurrentHome().getRoomById(roomId).getDevices());

        Log.i(TAG,String.format("setting up recyclerview with %d devices",devices.size()));
        v2da = new V2DeviceAdapter((AppCompatActivity)getActivity(), devices, deviceRecyclerView);
        deviceRecyclerView.setAdapter(v2da);
        // A pool size of 0 for view types 0 and 1 discards scrapped holders of those types, so
        // every card that scrolls back into view is created afresh.
        deviceRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        deviceRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        v2da.gridLayoutManager = glm;

        OnItemMoveListener o=new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();

                // When no room object is found, the order is saved for the whole home from the
                // reordered local list.
                ADRoom r=ADHomeManager.getInstance().getCurrentHome().getRoomById(roomId);
                if (r!=null)
                    r.uiSetDeviceOrder(from,to);

                // Adjacent swaps walk the dragged item one step at a time and keep the others in
                // order. Moving from 1 to 3 swaps (1,2) and then (2,3), so [A,B,C,D] becomes
                // [A,C,D,B].
                if (from<to) {
                    for (int i = from; i < to; ++i) {
                        Collections.swap(devices, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; --i) {
                        Collections.swap(devices, i, i - 1);
                    }
                }

                v2da.notifyItemMoved(from, to);

                if (r!=null)
                    r.saveDevicesOrders();
                else{
                    ADHomeManager.getInstance().getCurrentHome().setUiDeviceOrder(devices);
                    ADHomeManager.getInstance().getCurrentHome().saveDeviceOrder();
                }

                // Returning true accepts the move, so the drag keeps going.
                return true;
            }
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        };
        deviceRecyclerView.setOnItemMoveListener(o);

        deviceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh is allowed only while item 0 is fully visible, so a downward pull in
                // mid-list scrolls instead of refreshing. When no item is fully visible the
                // position is -1, which disables refresh.
                int position = glm.findFirstCompletelyVisibleItemPosition();
                ((V3MainActivityMainFragment) getParentFragment()).pullRefreshLayout.setEnabled(position == 0);
            }
        });

        setNoDeviceViewsVisibility(devices.size()==0);
        if (getParentFragment() instanceof V3MainActivityMainFragment) {
            setEditMode(((V3MainActivityMainFragment) getParentFragment()).editMode);
        }
        // This sets the first refresh state before any scroll event. If the grid has not laid out
        // any child yet, the position is -1 and refresh stays off.
        int first=glm.findFirstCompletelyVisibleItemPosition();
        ((V3MainActivityMainFragment) getParentFragment()).pullRefreshLayout.setEnabled(first==0?true:false);
    }

    public void setNoDeviceViewsVisibility(boolean flag){
        // INVISIBLE keeps the empty-state views' space in the layout, unlike GONE.
        noDeviceImage.setVisibility(flag?View.VISIBLE:View.INVISIBLE);
        noDeviceText.setVisibility(flag?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * This relies on v2da, so it must not be called before loadDevices has created the adapter.
     */
    public void setEditMode(boolean flag){
        editmode=flag;
        if (editmode)
            v2da.enterEditMode();
        else
            v2da.leaveEditMode();
    }
}
