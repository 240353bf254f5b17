/*
 * Shows the current home's devices in a tabbed pager: an "All" tab comes first, then one tab per
 * room, under a header with edit, save and add controls. onViewCreated wires the buttons and
 * pull-to-refresh. On the first display it refreshes behind a loading popup; otherwise it builds
 * the tabs at once from cached home data. Both refreshContent and loadContent end in
 * setupViewPages, which rebuilds the adapter from ADHomeManager's current home, and both leave
 * edit mode if it is on. editMode is the state that the header buttons and the child room pages
 * share, and onEditPressed flips it and pushes it to every child fragment.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MainStream.V2DeviceAdapter;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AddSomethingPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceProductSelectionActivity;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import razerdp.basepopup.BasePopupWindow;

public class V3MainActivityMainFragment extends Fragment
{
    private final static String TAG = "V3MainActivityMainFragment";

//DATA
boolean editMode = false;
boolean firstTimeDisplay = true;
Handler handler = new Handler();
//DATA

//COMPONENTS AND VIEWS
    @BindView(R.id.v3_main_activity_main_fragment_pull_refresh_layout)PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.v3_main_activity_main_fragment_edit_imageview)ImageView editImageView;
    @BindView(R.id.v3_main_activity_main_fragment_add_imageview)ImageView addImageView;
    @BindView(R.id.v3_main_activity_main_fragment_save_textt)TextView saveText;
    @BindView(R.id.v3_main_activity_main_fragment_constraintlayout)ConstraintLayout constraintLayout;
    @BindView(R.id.v3_main_activity_main_fragment_smartTabLayout)SmartTabLayout smartTabLayout;
    @BindView(R.id.v3_main_activity_main_fragment_viewpager)ViewPager viewPager;
    @BindView(R.id.v3_main_activity_main_fragment_line1_title)TextView homeNameTextView;
    /**
     * Only created on the first display in onViewCreated; refreshContent dismisses it when its
     * refresh callback arrives.
     */
    LoadingPopup loadingPopup;
    V2DeviceAdapter v2da;
//COMPONENTS AND VIEWS

//VIEW PAGER SETUP
FragmentPagerItems pageItems;
/**
 * Replaced on every setupViewPages call together with pageItems, so the old room pages are swapped
 * out rather than updated.
 */
FragmentPagerItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_main_activity_main_fragment, container, false);
        // Fills the @BindView fields; every view field above is null until this runs, so nothing
        // may touch them before onViewCreated.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //Set up names
        if(ADHomeManager.getInstance().getCurrentHome()!=null)
            homeNameTextView.setText(ADHomeManager.getInstance().getCurrentHome().getName());

        //Button visibility and functions
        editImageView.setOnClickListener(v->onEditPressed());
        saveText.setOnClickListener(v->onEditPressed());
        addImageView.setOnClickListener(V->onAddPressed());

        // The add button is only shown or hidden here when a user is logged in and a home is
        // selected; otherwise it keeps the visibility from the layout.
        if(ADUser.getInstance().isLogin() && ADHomeManager.getInstance().getCurrentHome()!=null){
            addImageView.setVisibility(ADUser.getInstance().canAddDevice(ADHomeManager.getInstance().getCurrentHome())
                    ? View.VISIBLE : View.GONE);
        }

        //Refresh feature
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
                    @Override
                    public void onResult(String errorMsg) {
                        // The spinner stops whatever errorMsg holds, then the tabs are rebuilt
                        // from the refreshed data; errors are not shown on this path.
                        pullRefreshLayout.setRefreshing(false);
                        loadContent();
                    }
                });
            }
        });

        // The host must be V3MainActivity. Its flag makes the loading popup and network refresh
        // happen once per activity, so later creations of this view take the loadContent path.
        if(((V3MainActivity)getActivity()).firstTimeDisplayMainFragment){
            loadingPopup = new LoadingPopup(getActivity());
            loadingPopup.showPopupWindow();
            ((V3MainActivity)getActivity()).firstTimeDisplayMainFragment = false;

            //check and refresh for any new room or device
            ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
                @Override
                public void onResult(String errorMsg) {
                    // refreshContent issues its own refresh, so the tabs are built and the popup
                    // dismissed only when that second callback returns.
                    refreshContent();
                }
            });
        }else{
            // Builds the tabs synchronously from whatever ADHomeManager already holds, with no
            // network wait.
            loadContent();
        }
    }//ON VIEW CREATED

    /**
     * Toggles edit mode; calling it twice returns the header to the same state, which is how
     * refreshContent and loadContent switch edit mode off.
     */
    public void onEditPressed(){
        editMode = !editMode;
        // Every child fragment is cast to RoomFragment, so only room pages may live in the child
        // fragment manager.
        for(Fragment f : getChildFragmentManager().getFragments()){
            ((RoomFragment)f).setEditMode(editMode);
        }
        if(editMode){
            saveText.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the icons' layout space while Save takes their place; the add button
            // uses GONE only when the user lacks the permission.
            editImageView.setVisibility(View.INVISIBLE);
            addImageView.setVisibility(View.INVISIBLE);
        }else{
            saveText.setVisibility(View.INVISIBLE);
            editImageView.setVisibility(View.VISIBLE);
            addImageView.setVisibility(ADUser.getInstance().canAddDevice(ADHomeManager.getInstance().getCurrentHome())
                    ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Opens a popup aligned to the right of its anchor. Both of its entries open product selection
     * and differ only in the ADD_DEVICE_TYPE extra: ADD_A_DEVICE or ADD_A_GROUP.
     */
    public void onAddPressed(){
        AddSomethingPopup addSomethingPopup = new AddSomethingPopup(getActivity());
        addSomethingPopup.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.RIGHT);
        addSomethingPopup.getAddDeviceRipple().setOnClickListener((view1)->{
            editMode = false;
            addSomethingPopup.dismiss();
            Intent i = new Intent(getActivity(), V2AddDeviceProductSelectionActivity.class);
            i.putExtra("ADD_DEVICE_TYPE", "ADD_A_DEVICE");
            startActivity(i);
        });
        addSomethingPopup.getAddGroupRipple().setOnClickListener((view1)->{
            editMode = false;
            addSomethingPopup.dismiss();
            Intent i = new Intent(getActivity(), V2AddDeviceProductSelectionActivity.class);
            i.putExtra("ADD_DEVICE_TYPE", "ADD_A_GROUP");
            startActivity(i);
        });
        addSomethingPopup.showPopupWindow();
    }

    /**
     * Builds the tab list fresh each time: for a home whose rooms are Kitchen and Bedroom, it
     * yields three RoomFragment pages titled All, Kitchen and Bedroom, in that order.
     */
    public void setupViewPages(){
        //Set up view pagers
        Log.i(TAG, "setting up view pagers");

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        creator.add("All",RoomFragment.class);
        // With no current home the method returns before creating an adapter, so the pager keeps
        // whatever pages it had.
        if(ADHomeManager.getInstance().getCurrentHome()==null) return;
        for(ADRoom r :  ADHomeManager.getInstance().getCurrentHome().getRooms()){
            creator.add(r.getName(),RoomFragment.class);
        }
        pageItems = creator.create();
        // The pages are children of this fragment, which is why onEditPressed reaches them through
        // getChildFragmentManager.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pageItems);
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
        smartTabLayout.setClickable(true);
    }
    public void toLogin() {
        Intent i = new Intent(getActivity(), V3LoginActivity.class);
        startActivity(i);
    }
    /**
     * Updates the title immediately, then asks ADHomeManager to refresh and rebuilds the tabs in
     * its callback.
     */
    public void refreshContent(){
        Log.i(TAG,"refreshing");
        if(ADHomeManager.getInstance().getCurrentHome()!=null)
            homeNameTextView.setText(ADHomeManager.getInstance().getCurrentHome().getName());
        ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
            @Override
            public void onResult(String errorMsg) {
                if(loadingPopup!=null) loadingPopup.dismiss();
                // Errors are shown for 3000 ms only while the Tuya SDK still reports a logged-in
                // user, so a failed refresh after logout shows nothing.
                if(errorMsg!=null && TuyaHomeSdk.getUserInstance().isLogin()){
                    Utils.showErrorPopup(errorMsg,3000L);
                }
                // The pages are only rebuilt while the fragment is still attached.
                if (getActivity() != null) setupViewPages();
            }
        });
        // Runs right after the refresh is issued, not after it returns, so edit mode ends before
        // the new pages exist.
        if(editMode) onEditPressed();
    }

    /**
     * Does the same as refreshContent without the network call; pull-to-refresh and every display
     * after the first use it.
     */
    public void loadContent(){
        if(ADHomeManager.getInstance().getCurrentHome()!=null)
            homeNameTextView.setText(ADHomeManager.getInstance().getCurrentHome().getName());
        setupViewPages();
        if(editMode) onEditPressed();
    }
}//FRAGMENT
