package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceSuccessActivity;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Flows the adding tests share, for other areas' tests too: sign up, and pair the nearby stand-in
 * devices (stubs/.../standin-nearby.json) through the add-device screens, as a user would.
 */
public final class Devices {
    /** The password of the Wi-Fi network the phone is on ("Home WiFi"). */
    public static final String WIFI_PASSWORD = "sunflower42";
    static final String FAILED = "Pairing failed. Reset the device and try again.";

    private Devices() {
    }

    /** From the login screen: registers a new account (the code read from the log, as from the mail), ending on the main screen. */
    public static void signUp(AppDriver app) {
        app.tap(app.view(R.id.login_main_register));
        app.type(R.id.email_inputter_textInputEditText, "ann@example.com");
        app.type(R.id.password_inputter_textInputEditText, "Passw0rd1");
        app.tap(app.view(R.id.login_register_circular_button));
        String code = null;
        for (ShadowLog.LogItem i : ShadowLog.getLogs()) {
            if ("StandInCloud".equals(i.tag) && i.msg.startsWith("verification code")) code = i.msg.substring(i.msg.length() - 6);
        }
        app.type(R.id.login_verification_pinview, code);
        app.type(R.id.module_label_input_block_edit_text, "Ann");
        app.tap(app.view(R.id.login_register_success_next_step_button));
        assertEquals(V3MainActivity.class, app.top().getClass());
    }

    /**
     * From the main screen (signing up first if nobody is logged in): adds a device of this
     * category of the catalogue as its card reads ("Fingerbot", "Bridge", "Plug", "Camera",
     * "SwitchRobot", ...), names it newName on the success screen and goes back to the main screen.
     * The Wi-Fi password is the phone network's. One EZ-mode pairing ("Plug", "Bulb", "Diffuser",
     * "Mosquito Killer") pairs every nearby Wi-Fi device at once: the plug, three bulbs, the
     * diffuser and the mosquito killer; the others keep their product names.
     */
    public static void add(AppDriver app, String category, String newName) {
        pair(app, category, WIFI_PASSWORD);
        assertEquals(app.describe(), V2AddDeviceSuccessActivity.class, app.top().getClass());
        rename(app, productName(category), newName);
        app.tap("Done");
        app.tap(app.view(R.id.my_header_left_invisible_view));
    }

    /** From the main screen (signing up first if nobody is logged in): "+", "Add device", the category's card: its status check. */
    static void open(AppDriver app, String category) {
        if (app.top() instanceof V3LoginActivity) signUp(app);
        app.tap(app.view(R.id.v3_main_activity_main_fragment_add_imageview));
        app.tap("Add device");
        app.tap(category);
    }

    /** Goes through the add-device screens up to the success screen, or until the pairing-failed popup. */
    static void pair(AppDriver app, String category, String wifiPassword) {
        open(app, category);
        app.tap(app.view(R.id.add_device_status_check_fragment_confirm_button));
        for (int s = 0; s < 200 && !(app.top() instanceof V2AddDeviceSuccessActivity) && app.viewWithText(FAILED) == null; s++) {
            View qrCodeShown = app.view(R.id.v2_add_device_camera_qrcode_fragment_confirm_button);
            if (app.view(R.id.add_device_wifi_config_fragment_wifi_password_inputter) != null) {
                app.type(R.id.add_device_wifi_config_fragment_wifi_password_inputter, wifiPassword);
                app.tap(app.view(R.id.add_device_wifi_config_fragment_confirm_button));
            } else if (qrCodeShown != null) {
                app.tap(qrCodeShown);
            }
            wait(app, 1);
        }
    }

    /** On the success screen: taps the card of that name and renames it. */
    static void rename(AppDriver app, String name, String newName) {
        View card = (View) app.viewWithText(name).getParent();
        app.tap(card.findViewById(R.id.add_device_success_device_item_invisible_view));
        app.type(R.id.email_inputter_textInputEditText, newName);
        app.tap("Confirm");
        wait(app, 2);
    }

    /** The name a new device of that category gets: its product's name in the catalogue. */
    static String productName(String category) {
        ADProductManager catalogue = ADProductManager.getInstance();
        for (ADProductCategoryModel c : catalogue.getCategoryModels()) {
            if (c.getCategoryName().equals(category)) return catalogue.getProductModel(catalogue.getPidsByCid(c.getCid()).get(0)).getProductName();
        }
        throw new AssertionError("no category " + category);
    }

    /** The cloud's record of the device of that name in the current home, or null. */
    public static DeviceBean inCurrentHome(String name) {
        long homeId = ADHomeManager.getInstance().getCurrentHomeId();
        for (DeviceBean d : TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getDeviceList()) {
            if (name.equals(d.getName())) return d;
        }
        return null;
    }

    /** The user pulls the view down with a finger by 300 dp from near its top, and lets go. */
    public static void pullDown(AppDriver app, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        float dp = view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        Activity a = app.top();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30 * dp, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + 300 * dp, 0));
        app.drawFrames(600);
    }

    /** The user scrolls each list on screen to its end. */
    public static void scrollDown(AppDriver app) {
        scrollDown(app.top().getWindow().getDecorView());
        AppDriver.idle();
    }

    private static void scrollDown(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && v.isShown()) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollDown(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The views with that id under root. */
    static java.util.List<View> all(View root, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** Lets that many seconds pass on the phone, following the screens it opens. */
    public static Activity wait(AppDriver app, int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            app.follow();
        }
        return app.top();
    }
}
