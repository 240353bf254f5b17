/*
 * Automation tab inside the scene-and-automation page. It lists the current home's scenes that
 * have at least one condition and shows empty-state views when none do. It follows the parent's
 * edit mode. It also switches the parent's pull-to-refresh so that pulling works only while the
 * first row is fully visible. setEditMode needs loadScenes to have built the adapter first.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class V3MainAutomationFragment extends Fragment {
    @BindView(R.id.room_fragment_recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.room_fragment_no_device_image)
    ImageView noDeviceImage;
    @BindView(R.id.room_fragment_no_device_text)
    TextView noDeviceText;
    String TAG = "V3MainAutomationFragment";
    AutomationAdapter automationAdapter;
    /**
     * Last edit mode applied. loadScenes copies the parent's flag into it.
     */
    boolean editmode = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.room_fragment, container, false);
        ButterKnife.bind(this,view);
        loadScenes();
        return view;
    }
    /**
     * The parent lookup below casts without a check, so this fragment must be hosted by
     * V3MainActivitySceneAndAutomationFragment.
     */
    public void loadScenes(){
        /**
         *  init the adapter and its attributes
         */

        PullRefreshLayout pullRefreshLayout = ((V3MainActivitySceneAndAutomationFragment)this.getParentFragment()).pullRefreshLayout;
        pullRefreshLayout.setEnabled(true);
        LinearLayoutManager glm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(glm);
        noDeviceText.setText(getString(R.string.no_automation));
        List<SceneBean> scenes = new ArrayList<>();
        for(SceneBean scene: ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations){
            // Only entries with a non-empty condition list count as automations. Entries with null
            // or zero conditions are left out.
            if(scene.getConditions()!=null && scene.getConditions().size()>0){
                scenes.add(scene);
            }
        }
        automationAdapter = new AutomationAdapter(scenes, getActivity());
        // A pool size of zero for view type 0 keeps no scrapped rows, so rows are created anew
        // rather than reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.setAdapter(automationAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Scroll events can arrive after the fragment has left its parent. In that case
                // the refresh switch is skipped.
                if(getParentFragment() == null){
                    return;
                }
                // Refresh stays enabled only while row 0 is fully shown, so a downward drag in
                // mid-list scrolls the list instead of refreshing.
                if(glm.findFirstCompletelyVisibleItemPosition() == 0){
                    ((V3MainActivitySceneAndAutomationFragment)V3MainAutomationFragment.this.getParentFragment()).pullRefreshLayout.setEnabled(true);
                }else{
                    ((V3MainActivitySceneAndAutomationFragment)V3MainAutomationFragment.this.getParentFragment()).pullRefreshLayout.setEnabled(false);
                }
            }
        });
        setNoDeviceViewsVisibility(scenes.size() == 0);
        if(getParentFragment() instanceof V3MainActivitySceneAndAutomationFragment){
            setEditMode(((V3MainActivitySceneAndAutomationFragment)getParentFragment()).editMode);
        }
    }

    public void setNoDeviceViewsVisibility(boolean visible){
        // Hiding uses INVISIBLE, so the empty-state views keep their space in the layout.
        noDeviceImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        noDeviceText.setVisibility(visible == false ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Calling this before loadScenes has created automationAdapter throws a NullPointerException.
     */
    public void setEditMode(boolean editmode){
        this.editmode = editmode;
        if(editmode){
            this.automationAdapter.enterEditMode();
        }else{
            this.automationAdapter.leaveEditMode();
        }
    }
}
