/*
 * Shows each scene that has no conditions as a selectable row, with its name and an icon taken
 * from a '#Inn' marker in the name. Tapping a row turns the scene into a task through the Tuya
 * scene manager. The task is appended to the hosting AddAutomationActivity's task list, and the
 * app then navigates to the automation summary.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.List;

public class SceneRowAdapter extends RecyclerView.Adapter<SceneRowAdapter.ViewHolder> {

    private static final String TAG = "SceneRowAdapter";

    /**
     * A filtered copy built once in the constructor, so later changes to the caller's list are not
     * seen.
     */
    List<SceneBean> sceneBeanList = new ArrayList<>();
    Activity activity;

    /**
     * sceneBeans must be non-null because it is iterated here. The activity is kept for inflation,
     * for resources and for the cast on tap.
     */
    public SceneRowAdapter(List<SceneBean> sceneBeans, Activity activity) {
        this.activity = activity;

        // Only scenes without conditions are listed
        for (SceneBean sceneBean: sceneBeans ) {
            // A null condition list counts as empty, so such scenes are kept too.
            if (sceneBean.getConditions()==null || sceneBean.getConditions().size()<=0)
                sceneBeanList.add(sceneBean);
        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = null;
        itemView = LayoutInflater.from(activity).inflate(R.layout.adaprox_add_scene_device_row_to_select, parent, false);

        Log.i(TAG, "onCreateViewHolder");
        ViewHolder vh = new ViewHolder(itemView, viewType);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull SceneRowAdapter.ViewHolder holder, int position) {

        SceneBean sceneBean = sceneBeanList.get(position);

        String sceneName = sceneBean.getName();

        // A "#Inn" suffix in the name selects the scene icon
        int iconIndex = sceneName.lastIndexOf("#I");
        // "Night#I07" parses 7 and loads the drawable "scene_7". Without the marker, or when the two
        // characters after "#I" are not digits, the row shows no icon, as the layout has none.
        if (iconIndex!=-1 && Utils.hasTwoDigits(sceneName, iconIndex + 2)) {
            // The digit check above keeps parseInt from throwing here.
            Integer sceneIconInt = Integer.parseInt(sceneName.substring(iconIndex + 2, iconIndex + 4));
            holder.iconView.setImageDrawable(activity.getDrawable(Utils.getResId("scene_" + sceneIconInt, com.soldaro.adaprox.controller2.R.drawable.class)));
        } else {
            // Clearing is needed because a recycled holder would otherwise keep the previous
            // scene's icon.
            holder.iconView.setImageDrawable(null);
        }

        holder.deviceName.setText(sceneName);

        Utils.addRippleEffect(holder.constraintLayout);
        holder.constraintLayout.setOnClickListener(view -> {

            // activity must be an AddAutomationActivity, or the cast throws. Each tap appends
            // another task, with no check for one already added.
            SceneTask sceneTask = TuyaHomeSdk.getSceneManagerInstance().createSceneTask(sceneBean);
            ((AddAutomationActivity)activity).tasks.add(sceneTask);

            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactiontriggersceneselectionfragment_to_adaprox_addautomationsummaryfragment);


        });

    }

    @Override
    public int getItemCount() {
        // Counts only the filtered scenes, not the list that was passed in.
        return sceneBeanList.size();
    }






    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        /**
         * getItemViewType is not overridden, so the value passed in is always the RecyclerView
         * default of 0.
         */
        int viewType = 0;
        @BindView(R.id.add_scene_device_row_to_select_device_icon)
        MyDeviceIconView iconView;

        @BindView(R.id.add_scene_device_row_to_select_device_name)
        TextView deviceName;

        @BindView(R.id.add_scene_device_row_to_select_device_constraintlayout)
        ConstraintLayout constraintLayout;




        public ViewHolder(View view,  int viewType) {
            super(view);
            this.viewType = viewType;
            itemView = view;

            ButterKnife.bind(this, view);



        }
    }
}
