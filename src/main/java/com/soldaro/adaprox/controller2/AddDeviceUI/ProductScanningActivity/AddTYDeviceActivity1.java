/*
 * Shows the status-check layout with a button that opens AddTYDeviceActivity2. The theme follows
 * night mode and must be chosen before super.onCreate, so that the layout inflated by
 * setContentView picks up the right styles. A 1 s slide is set as this window's exit transition,
 * which pairs with the fade that AddTYDeviceActivity2 sets on its own window.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.transition.Slide;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AddTYDeviceActivity1 extends AppCompatActivity {

    private Button theButton;
    private TextView status;
    private TextView tip;
    private int phase = 1;
    private AVLoadingIndicatorView searchingIndicator;

    protected void onCreate(Bundle savedInstanceState) {
        if(Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_status_check);
        // The transition is set on the window before the views are wired, so it is already in
        // place when the button first starts the next screen.
        setupWindowAnimations();
        initViews();
    }
    private void initViews(){
        theButton = (Button) findViewById(R.id.confirm_rapid_blink_button);
        theButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain intent with no extras; this activity stays on the back stack under the
                // new one.
                Intent intent = new Intent(AddTYDeviceActivity1.this, AddTYDeviceActivity2.class);
                startActivity(intent);
            }
        });
    }
    private void enterSearchPhase(){
        phase = 2;
        status.setText("Searching");
        YoYo.with(Techniques.FadeOutLeft)
                .duration(500)
                .playOn(theButton);
        searchingIndicator.setVisibility(View.VISIBLE);
        tip.setText("This process may take up to two minutes");
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                enterWifiConfiguringPhase();
            }
        }.start();
    }
    private void enterWifiConfiguringPhase(){
        phase = 3;
        theButton.setText("Confirm Wi-Fi Configuration");
        searchingIndicator.setVisibility(View.INVISIBLE);
        YoYo.with(Techniques.FadeInRight)
                .duration(500)
                .playOn(theButton);
    }
    private void setupWindowAnimations(){
        // The slide runs for 1000 ms as the exit transition, matching the 1000 ms fade that
        // AddTYDeviceActivity2 uses to enter.
        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setExitTransition(slide);
    }
}
