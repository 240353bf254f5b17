/*
 * Routes the add-device flow between its screens: each fragment calls createAndShowFragment with
 * the views it wants carried over and a Bundle whose ARG_NEXT_FRAGMENT value selects the next
 * screen. The chosen fragment receives that same Bundle as its arguments and gets slide and
 * shared-element transitions. It then replaces the contents of the activity's container and is put
 * on the back stack. The only state is one static activity reference, which setActivity must fill
 * before any screen change, because both the transaction and the finish path dereference it.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.AddTYDeviceFragments;

import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.AddDeviceUI.DetailsTransition;
import com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity.AddGeneralTYDeviceActivity;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;

import java.util.HashMap;

public class AddDeviceFragmentManager {

    static final String TAG = "AddDeviceFragmentManager";
    /**
     * Static and shared by every caller; holds the activity whose fragment manager, string
     * resources and finish() this class uses.
     */
    private static AddGeneralTYDeviceActivity activity;

    private static final AddDeviceFragmentManager ourInstance = new AddDeviceFragmentManager();

    public static AddDeviceFragmentManager getInstance() {
        return ourInstance;
    }



    public static void createAndShowFragment(HashMap<String, View> sharedElements, Bundle args) {

        // A missing key reads as -1, which matches no case in the switch below and so ends the
        // activity.
        int nextFragment = args.getInt("ARG_NEXT_FRAGMENT", -1);

        if (nextFragment == - 1) {
            Log.i(TAG, "No next fragment required");
        }

        Log.i(TAG, "status text address: " + sharedElements.get(activity.getString(R.string.shared_element_status)));
        Fragment fragmentObject = new Fragment();

        // Codes 2 to 5 pick the searching, Wi-Fi, pairing and naming screens. Any other value,
        // including -1, finishes the activity and returns before a transaction is built.
        switch (nextFragment) {
            case 2:
                fragmentObject = SearchingFragement.newInstance(args);
                break;
            case 3:
                fragmentObject = WifiConfigureFragment.newInstance(args);
                break;
            case 4:
                fragmentObject = PairingFragment.newInstance(args);
                break;
            case 5:
                fragmentObject = Namingfragment.newInstance(args);
                break;
            default:
                activity.finish();
                return;
        }

        fragmentObject.setSharedElementEnterTransition(new DetailsTransition());
        fragmentObject.setEnterTransition(new Slide(Gravity.RIGHT));
        fragmentObject.setExitTransition(new Slide(Gravity.LEFT));
        fragmentObject.setSharedElementReturnTransition(new DetailsTransition());
        // With overlap disabled, the incoming fragment's enter transition waits until the outgoing
        // fragment's exit transition has ended.
        fragmentObject.setAllowEnterTransitionOverlap(false);
        fragmentObject.setAllowReturnTransitionOverlap(false);

        // The searching indicator and the view with id add_tuya_device_pairing_cpv are excluded
        // from the slides, so they stay in place while the rest of their screen moves.
        if (nextFragment == 2) {
            fragmentObject.setEnterTransition(new Slide(Gravity.RIGHT).excludeTarget(R.id.add_tuya_device_searching_indicator,true));
            fragmentObject.setExitTransition(new Slide(Gravity.LEFT).excludeTarget(R.id.add_tuya_device_searching_indicator, true));
        } else if (nextFragment == 4) {
            fragmentObject.setEnterTransition(new Slide(Gravity.RIGHT).excludeTarget(R.id.add_tuya_device_pairing_cpv, true));
            fragmentObject.setExitTransition(new Slide(Gravity.LEFT).excludeTarget(R.id.add_tuya_device_pairing_cpv, true));
        }

        // Each view is looked up by the same string resource the fragments used as its map key,
        // and is paired with that string as its transition name; addToBackStack lets Back restore
        // the previous screen.
        activity.getSupportFragmentManager().beginTransaction()
                .addSharedElement(sharedElements.get(activity.getString(R.string.shared_element_product_image)), activity.getString(R.string.shared_element_product_image))
                .addSharedElement(sharedElements.get(activity.getString(R.string.shared_element_product_name)), activity.getString(R.string.shared_element_product_name))
                .addSharedElement(sharedElements.get(activity.getString(R.string.shared_element_status)), activity.getString(R.string.shared_element_status))
                .addSharedElement(sharedElements.get(activity.getString(R.string.shared_element_cancel_button)), activity.getString(R.string.shared_element_cancel_button))
                .replace(R.id.add_device_container, fragmentObject)
                .addToBackStack("AddDeviceFragmentManager")
                .commit();

    }

    public static AddGeneralTYDeviceActivity getActivity() {
        return activity;
    }

    public static void setActivity(AddGeneralTYDeviceActivity activity) {
        AddDeviceFragmentManager.activity = activity;
    }
}
