/*
 * Shows the searching layout with the night-mode or day theme, which is set before super.onCreate,
 * and gives its window a 1 s fade as the enter transition.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity;

import android.os.Bundle;
import android.transition.Fade;

import androidx.appcompat.app.AppCompatActivity;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class AddTYDeviceActivity2 extends AppCompatActivity  {

    protected void onCreate(Bundle savedInstanceState) {
        if(Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_searching);
        setupWindowAnimations();

    }
    private void setupWindowAnimations() {
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);
    }
}
