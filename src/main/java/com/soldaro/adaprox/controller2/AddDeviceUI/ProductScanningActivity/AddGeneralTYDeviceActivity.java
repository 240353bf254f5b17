/*
 * Starts the device-adding flow for one product: it looks up the product from the "productId"
 * extra, builds the step arguments from it, and shows the first step fragment with slide and
 * shared-element transitions. Only two listed product ids get StatusCheckFragement with a
 * next-step value of 3; any other id keeps a plain empty Fragment. The activity registers itself
 * with AddDeviceFragmentManager before committing, because the step fragments call that manager to
 * move on. Back presses are ignored.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity;

import android.os.Bundle;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.AddDeviceUI.AddTYDeviceFragments.AddDeviceFragmentManager;
import com.soldaro.adaprox.controller2.AddDeviceUI.AddTYDeviceFragments.StatusCheckFragement;
import com.soldaro.adaprox.controller2.AddDeviceUI.DetailsTransition;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class AddGeneralTYDeviceActivity extends AppCompatActivity {
    private static final String TAG = "AddGeneralTYDeviceActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so the inflated layout uses it.
        if(Utils.isNightMode(this)){
            setTheme(R.style.AppDarkTheme);
        }else
            setTheme(R.style.AppTheme);


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_general_ty_device);


        // Product data is initialized before the lookup below reads it.
        ProductManager.getInstance().init();

        Bundle extra = getIntent().getExtras();

        String productId = "";
        if (extra != null) {
            productId = extra.getString("productId");
        }

        final ProductManager.Product product = ProductManager.getProductById(productId);

        Bundle args = new Bundle();
        args.putString("ARG_PRODUCT_ID", product.getProductId());
        args.putString("ARG_PRODUCT_NAME", product.getName());
        // -1 remains for product ids that the switch does not handle.
        args.putInt("ARG_NEXT_FRAGMENT", -1);
        Log.i(TAG, "Putted Image code: " + product.getImageCode());

        Fragment fragment = new Fragment();


        switch (productId) {
            case "keyth3n5me5jqu95":
            case "jaqpf2gLCUmF7vXw":

                args.putInt("ARG_NEXT_FRAGMENT", 3);
                fragment = StatusCheckFragement.newInstance(args);
                break;
        }

        // The exit slides out to the left and the entry comes in from the right; with overlaps
        // off, the entering transition waits for the exiting one to finish.
        fragment.setExitTransition(new Slide(Gravity.LEFT));
        fragment.setEnterTransition(new Slide(Gravity.RIGHT));
        fragment.setSharedElementEnterTransition(new DetailsTransition());
        fragment.setSharedElementReturnTransition(new DetailsTransition());
        fragment.setAllowReturnTransitionOverlap(false);
        fragment.setAllowEnterTransitionOverlap(false);

        AddDeviceFragmentManager.setActivity(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.add_device_container, fragment).commit();

    }

    @Override
    public void onBackPressed() {
    }
}
