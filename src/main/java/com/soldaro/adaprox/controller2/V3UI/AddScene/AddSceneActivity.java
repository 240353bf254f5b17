/*
 * Hosts the add-scene flow. It applies the day or night theme, shows the add-scene navigation
 * graph, and keeps the scene being built, chiefly the task list that the action fragments read and
 * edit through direct field access. Entry and exit use slide-up and slide-down animations, and
 * every touch hides the soft keyboard.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.List;

public class AddSceneActivity extends AppCompatActivity {

    public static final String TAG = "AddSceneActivity";

    /**
     * Shared, mutable list of scene actions; fragments append to it and edit entries in place by
     * index, so positions here are the indexes they pass around.
     */
    List<SceneTask> tasks = new ArrayList<>();

    int colorIndex = 0;
    int sceneIconIndex = 0;
    String sceneName;
    int color;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the activity's views are
        // created.
        overridePendingTransition(R.anim.bottom_to_mid_enter,R.anim.stay_still);

        if(Utils.isNightMode(this)){
            setTheme(R.style.AppDarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.adaprox_add_scene_activity);
        ButterKnife.bind(this);
        Utils.removeActionBar(this);

        Navigation.findNavController(this, R.id.v3_add_scene_activity_nav_host_fragment).setGraph(R.navigation.add_scene_nav_graph);

        // Starts with the default name and color index 0.
        sceneName = getString(R.string.default_scene_name);
        color = getColor(R.color.sceneColor0);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay_still,R.anim.mid_to_bottom_exit);
    }

    @Override
    public void finish() {
        // Runs before super.finish on every exit that goes through finish.
        Utils.initializeServices(this);


        super.finish();
        overridePendingTransition(R.anim.stay_still,R.anim.mid_to_bottom_exit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While any view has focus, a touch hides the keyboard; the event is then dispatched as
        // usual.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    public List<SceneTask> getTasks() {
        return tasks;
    }
}
