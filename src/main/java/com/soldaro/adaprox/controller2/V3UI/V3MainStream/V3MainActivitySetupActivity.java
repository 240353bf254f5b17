/*
 * Settings screen opened from the user page. It slides in from the right and offers a back
 * control, an about entry that opens a web page, and sign-out. Sign-out runs as a chain of
 * callbacks: a confirmation popup, then a loading popup and an asynchronous logout. On success it
 * disconnects the current home's devices, opens the login screen and finishes. Every close goes
 * through finish, which adds the slide-out animation.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.BottomConfirmationPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class V3MainActivitySetupActivity extends AppCompatActivity {
    @BindView(R.id.main_setup_bottom_button)
    MyLargeButton bottomButton;
    @BindView(R.id.main_setup_about_block)
    LabelClickableBlock aboutBlock;
    @BindView(R.id.main_setup_header)
    HeaderBlock header;

    private static final String TAG = "V3MainActivitySetupFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is requested first, so the new screen slides in from the right while
        // the caller stays still.
        overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);
        // The theme must be set before super.onCreate and setContentView, because views inflated
        // afterwards take their styling from it.
        if (Utils.isNightMode(this)) {
            /*
            Night mode is On
             */
            setTheme(R.style.AppDarkTheme);
        } else {
            /*
            Night mode is off, we use day mode
             */
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_setup_fragment);
        // Binding has to follow setContentView. It fills header, bottomButton and aboutBlock by
        // finding their ids in the window's views.
        ButterKnife.bind(this);

        Utils.removeActionBar(this);

        header.getLeftInvisibleView().setOnClickListener(view -> finish());
        aboutBlock.getLayout().setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example")));
        });
        bottomButton.setOnClickListener(view -> {
            // click the button
            // ask for confirmation before signing out
            final BottomConfirmationPopup popup = new BottomConfirmationPopup(V3MainActivitySetupActivity.this);
            popup.getTitleTextView().setText(getString(R.string.confirm_sign_out));
            // This listener runs on every dismissal, whether the user confirmed or backed out, so
            // the confirmed flag decides whether logout goes ahead.
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!popup.isConfirmed()) {
                        return;
                    }

                    final LoadingPopup loadingPopup = Utils.showLoadingPopup();
                    // Logout finishes in a callback, which dismisses the loading popup on both
                    // success and failure.
                    ADUser.getInstance().logout(V3MainActivitySetupActivity.this, new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String errorMsg) {
                            loadingPopup.dismiss();
                            // A null error message means success. On failure only a log line is
                            // written and the user stays on this screen.
                            if (errorMsg == null) {
                                // Devices are disconnected from a copy of the home's list, so the
                                // loop never walks the home's own collection while each device
                                // disconnects.
                                ArrayList<ADDevice> shouldDeleted = new ArrayList<>();
                                shouldDeleted.addAll(ADHomeManager.getInstance().getCurrentHome().getDevices());
                                for (ADDevice device : shouldDeleted) {
                                    device.uiDisconnect();
                                }
                                Utils.showMessage(ContextManager.getSharedInstance().getContext(), "Logout succeeded");
                                Log.i(TAG, "Logout succeeded");

                                Intent intent = new Intent(V3MainActivitySetupActivity.this, V3LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Log.i(TAG, "Logout failed");
                            }
                        }
                    });
                }
            });
            popup.showPopupWindow();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //animate slide out
        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
    }

    @Override
    public void finish() {
        // The transition is applied after super.finish, so every close slides the screen out while
        // the one below stays still. This covers the header control and a successful logout.
        super.finish();
        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Whenever a view holds focus, any touch hides the soft keyboard. The event is still
        // passed on afterwards, so the touch keeps its usual effect.
        if(getCurrentFocus()!=null){
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }
        return super.dispatchTouchEvent(ev);
    }
}
