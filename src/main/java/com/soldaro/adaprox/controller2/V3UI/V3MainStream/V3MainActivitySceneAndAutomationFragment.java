/*
 * Shows the home's scenes and automations in a two-tab pager under a header with edit, save and
 * add controls. onViewCreated wires the buttons and pull-to-refresh and then always calls
 * loadContent, which sets the title, rebuilds the tabs through setupViewPages and leaves edit
 * mode. There is no first-display loading path here, unlike the device fragment. The edit toggle
 * changes only the header and is not passed to the child pages.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.content.Intent;
import android.os.Bundle;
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
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AddSomethingPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3UI.AddAutomation.AddAutomationActivity;
import com.soldaro.adaprox.controller2.V3UI.AddScene.AddSceneActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import razerdp.basepopup.BasePopupWindow;

public class V3MainActivitySceneAndAutomationFragment extends Fragment
{
    private final static String TAG = "V3MainActivityMainFragment";

//DATA
boolean editMode = false;
//DATA

//COMPONENTS AND VIEWS
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_pull_refresh_layout)PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_edit_imageview)ImageView editImageView;
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_add_imageview)ImageView addImageView;
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_save_textt)TextView saveText;
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_constraintlayout)ConstraintLayout constraintLayout;
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_smartTabLayout)SmartTabLayout smartTabLayout;
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_viewpager)ViewPager viewPager;
    @BindView(R.id.v3_main_activity_scene_and_automation_fragment_line1_title)TextView homeNameTextView;
    /**
     * Nothing in this class creates the popup, which is why refreshContent checks it for null
     * before dismissing.
     */
    LoadingPopup loadingPopup;
//COMPONENTS AND VIEWS

//VIEW PAGER SETUP
FragmentPagerItems pageItems;
/**
 * Replaced on every setupViewPages call together with pageItems.
 */
FragmentPagerItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_main_activity_scene_and_automation_fragment, container, false);
        // Binds the annotated fields to views in this layout; they stay null until this call.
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
        // The add button's visibility is not set here, so it keeps the layout's value until edit
        // mode is left once.
        addImageView.setOnClickListener(V->onAddPressed());

        //Refresh feature
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
                    @Override
                    public void onResult(String errorMsg) {
                        // The spinner stops regardless of errorMsg, and errors are not shown on
                        // this path.
                        pullRefreshLayout.setRefreshing(false);
                        loadContent();
                    }
                });
            }
        });
        // Tabs are built at once on every view creation; a network refresh happens only through
        // pull-to-refresh or refreshContent.
        loadContent();
    }//ON VIEW CREATED

    /**
     * Toggling twice restores the header; refreshContent and loadContent call it only when
     * editMode is on, to switch it off.
     */
    public void onEditPressed(){
        editMode = !editMode;

        if(editMode){
            saveText.setVisibility(View.VISIBLE);
            editImageView.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the icons' layout space for Save; when edit mode ends, the add
            // button's visibility uses the same canAddDevice check against the current home as the
            // device fragment.
            addImageView.setVisibility(View.INVISIBLE);
        }else{
            saveText.setVisibility(View.INVISIBLE);
            editImageView.setVisibility(View.VISIBLE);
            addImageView.setVisibility(ADUser.getInstance().canAddDevice(ADHomeManager.getInstance().getCurrentHome())
                    ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Reuses the add popup with its two entries relabelled by the scene and automation strings,
     * each sending the user to its own creation activity.
     */
    public void onAddPressed(){
        AddSomethingPopup addSomethingPopup = new AddSomethingPopup(getActivity());
        addSomethingPopup.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.RIGHT);
        addSomethingPopup.getAddDeviceText().setText(R.string.add_scene);
        addSomethingPopup.getAddGroupText().setText(R.string.add_automation);
        addSomethingPopup.getAddDeviceRipple().setOnClickListener((view1)->{
            editMode = false;
            addSomethingPopup.dismiss();
            startActivity(new Intent(getActivity(), AddSceneActivity.class));
        });
        addSomethingPopup.getAddGroupRipple().setOnClickListener((view1)->{
            editMode = false;
            addSomethingPopup.dismiss();
            startActivity(new Intent(getActivity(), AddAutomationActivity.class));
        });
        addSomethingPopup.showPopupWindow();
    }

    /**
     * Always yields exactly two pages, scene then automation, whatever the current home holds, so
     * unlike the device tabs it never returns early.
     */
    public void setupViewPages(){
        //Set up view pagers
        Log.i(TAG, "setting up view pagers");

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        creator.add(getString(R.string.scene),V3MainSceneFragment.class);
        creator.add(getString(R.string.automation),V3MainAutomationFragment.class);
        pageItems = creator.create();
        // Both pages are held by this fragment's child fragment manager.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pageItems);
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
        smartTabLayout.setClickable(true);
    }

    /**
     * Updates the title at once, then rebuilds the tabs when the refresh callback returns.
     */
    public void refreshContent(){
        Log.i(TAG,"refreshing");
        if(ADHomeManager.getInstance().getCurrentHome()!=null)
            homeNameTextView.setText(ADHomeManager.getInstance().getCurrentHome().getName());
        ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
            @Override
            public void onResult(String errorMsg) {
                if(loadingPopup!=null) loadingPopup.dismiss();
                // The error popup lasts 3000 ms and appears only while the Tuya SDK reports a
                // logged-in user.
                if(errorMsg!=null && TuyaHomeSdk.getUserInstance().isLogin()){
                    Utils.showErrorPopup(errorMsg,3000L);
                }
                // The pages are only rebuilt while the fragment is still attached.
                if (getActivity() != null) setupViewPages();
            }
        });
        // Runs before the refresh returns, so edit mode ends immediately rather than after the
        // pages are rebuilt.
        if(editMode) onEditPressed();
    }

    /**
     * Synchronous counterpart of refreshContent, used by onViewCreated and by pull-to-refresh.
     */
    public void loadContent(){
        if(ADHomeManager.getInstance().getCurrentHome()!=null)
            homeNameTextView.setText(ADHomeManager.getInstance().getCurrentHome().getName());
        setupViewPages();
        if(editMode) onEditPressed();
    }
}//FRAGMENT
