/*
 * Shows the current home's manual scenes in a two-column swipe grid, with an empty-state image and
 * text when there are none. onCreateView inflates the layout and binds the views, then loadScenes
 * filters the scenes, builds the SceneAdapter and copies edit mode from the parent. The parent's
 * pull-to-refresh layout is shared: loadScenes turns it on, and a scroll listener then keeps it on
 * only while the grid sits at its top.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class V3MainSceneFragment extends Fragment {
    String TAG = "V3MainSceneFragment";
    @BindView(R.id.room_fragment_no_device_image)
    ImageView noDeviceImage;
    @BindView(R.id.room_fragment_no_device_text)
    TextView noDeviceText;
    @BindView(R.id.room_fragment_recyclerView)
    SwipeRecyclerView recyclerView;
    SceneAdapter sceneAdapter;
    boolean editmode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_fragment, container, false);
        ButterKnife.bind(this, view);
        loadScenes();
        return view;
    }

    /**
     * Needs bound views and a parent that is a V3MainActivitySceneAndAutomationFragment, since the
     * parent is cast without a check on the next line.
     */
    public void loadScenes() {
        PullRefreshLayout pullRefreshLayout = ((V3MainActivitySceneAndAutomationFragment) getParentFragment()).pullRefreshLayout;
        pullRefreshLayout.setEnabled(true);
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(glm);
        float gapPx = Utils.dpToPixels(getActivity(),15);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int)gapPx, true));
        noDeviceText.setText(getString(R.string.no_scenes));
        List<SceneBean> sceneBeans = new ArrayList<>();
        // Only manual scenes (no conditions) belong here; the rest are automations
        for (SceneBean s : ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations) {
            if(s.getConditions()!=null && s.getConditions().size()>0) continue;
            sceneBeans.add(s);
        }
        sceneAdapter = new SceneAdapter(sceneBeans, getActivity());
        // A pool size of 0 for view type 0 keeps no detached holders, so every item of that type
        // gets a fresh holder from the adapter instead of a reused one.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.setAdapter(sceneAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Pull-to-refresh stays enabled only while item 0 is fully visible; for example, once
            // the grid is scrolled so that item 2 is the first fully visible, refresh is turned
            // off.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips the update when the fragment has no parent, where the cast below would
                // otherwise fail.
                if(getParentFragment()==null) return;
                ((V3MainActivitySceneAndAutomationFragment) getParentFragment()).pullRefreshLayout
                        .setEnabled(glm.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        // The argument is true only for an empty list, which makes the empty-state views visible.
        setNoDeviceViewsVisibility(!(sceneBeans.size()!=0));
        if(getParentFragment() instanceof V3MainActivitySceneAndAutomationFragment)
            setEditMode(((V3MainActivitySceneAndAutomationFragment) getParentFragment()).editMode);
    }

    public void setNoDeviceViewsVisibility(boolean noScenes) {
        noDeviceImage.setVisibility(noScenes?View.VISIBLE:View.INVISIBLE);
        noDeviceText.setVisibility(noScenes?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Must run after loadScenes has created sceneAdapter; it stores the mode and forwards it to
     * the adapter as enter or leave.
     */
    public void setEditMode(boolean mode) {
        editmode = mode;
        if (mode) {
            sceneAdapter.enterEditMode();
        } else {
            sceneAdapter.leaveEditMode();
        }
    }
}
