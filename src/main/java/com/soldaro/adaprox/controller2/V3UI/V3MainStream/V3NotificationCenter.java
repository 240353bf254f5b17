/*
 * Full-screen activity that lists family invitation notifications below a header block, with a 15
 * dp gap between rows. onCreate sets the slide-in transition and the day or night theme before
 * super.onCreate, then inflates the layout, binds the views and attaches the adapter. Closing
 * through finish first runs Utils.initializeServices and then plays the slide-out transition. Each
 * touch also hides the soft keyboard whenever a view has focus.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class V3NotificationCenter extends AppCompatActivity {

    @BindView(R.id.notification_center_header_block)
    HeaderBlock header;
    @BindView(R.id.notification_center_recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);
        // The theme is picked before super.onCreate and setContentView so that the inflated views
        // use it.
        if (Utils.isNightMode(this))
            this.setTheme(R.style.AppDarkTheme);
        else
            this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_center);
        ButterKnife.bind(this);

        List<FamilyInvitationNotification> familyInvitationNotifications = new ArrayList<>();
        NotificationAdapter notificationAdapter = new NotificationAdapter(this,familyInvitationNotifications);
        recyclerView.setAdapter(notificationAdapter);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int)Utils.dpToPixels(this,15f)));

        Utils.removeActionBar(this);
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set again after super.onBackPressed, so a back press plays the
        // same slide-out as finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so it happens on every close that goes through finish.
        Utils.initializeServices(this);
        super.finish();
        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hide the soft keyboard on any touch
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // The event is still passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent( ev );
    }
}
