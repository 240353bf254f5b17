/*
 * Process-wide holder for an application context and the main activity, created in a static block.
 * Other helpers read the context from here, so it must be set before they run. refreshMainFragment
 * uses the stored activity to reach its first fragment and asks it to reload its content.
 */
package com.soldaro.adaprox.controller2.MyUtils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivityMainFragment;

import java.util.List;

public class ContextManager {

    private static ContextManager sharedInstance;
    private Context context;
    private V3MainActivity mainActivity;

    static {
        sharedInstance = new ContextManager();
    }

    private ContextManager() {
    }

    public static ContextManager getSharedInstance() {
        return sharedInstance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public V3MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(V3MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Returns silently when no activity is stored, when the fragment list is empty, or when the
     * first fragment is not the main fragment. Only index 0 is checked, so a main fragment at a
     * later position is not refreshed.
     */
    public void refreshMainFragment() {
        if (mainActivity == null) {
            return;
        }
        List<Fragment> fragments = mainActivity.getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        Fragment fragment = fragments.get(0);
        if (fragment instanceof V3MainActivityMainFragment) {
            V3MainActivityMainFragment mainFragment = (V3MainActivityMainFragment) fragment;
            mainFragment.refreshContent();
        }
    }
}
