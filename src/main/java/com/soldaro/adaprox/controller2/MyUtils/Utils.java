package com.soldaro.adaprox.controller2.MyUtils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.soldaro.adaprox.controller2.ADScene.ADScene;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADMember;
import com.soldaro.adaprox.controller2.Home.ADMemberRole;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.UIModules.ErrorPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared by the screens: theme and setup, messages and popups, input checks, view
 * and bitmap helpers, id lists of the home models and the product catalogue asset.
 *
 * Popups that are shown without a context go on the current activity: the last activity created
 * or resumed, tracked through the application's lifecycle callbacks once any helper here has seen
 * a context.
 */
public class Utils {
    private static final String TAG = "Utils";

    /** The product catalogue read by ADProductManager, in src/main/assets. */
    public static final String PRODUCT_CATALOGUE_ASSET = "product_catalogue.json";

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static boolean trackingActivities = false;

    private Utils() {
    }

    //================================ Current activity ======================================

    private static void trackActivities(Context context) {
        if (trackingActivities || context == null) return;
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) return;
        trackingActivities = true;
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }

            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    /**
     * The activity popups without a context are shown on; the application context when no
     * activity is known yet.
     */
    private static Context popupContext(Context preferred) {
        if (preferred instanceof Activity) return preferred;
        Activity activity = currentActivity.get();
        if (activity != null) return activity;
        return preferred != null ? preferred : ContextManager.getSharedInstance().getContext();
    }

    //================================ Theme and setup ========================================

    public static boolean isNightMode(Context context) {
        trackActivities(context);
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void removeActionBar(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Run when a screen starts or closes: the activity becomes the current one and the user
     * manager is (re)initialised, which opens the login screen when no user is logged in and
     * otherwise caches the logged-in user.
     */
    public static void initializeServices(AppCompatActivity activity) {
        trackActivities(activity);
        currentActivity = new WeakReference<>(activity);
        UserManager.init(activity);
    }

    /**
     * Resolves a colour theme attribute of the context's theme.
     */
    public static int getColorFromAttr(Context context, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return typedValue.data;
        }
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

    //================================ Messages and popups ====================================

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message in an ErrorPopup and dismisses it after the given milliseconds. A
     * context that is not an activity is replaced by the current activity.
     */
    public static void showErrorPopup(Context context, String message, long durationMs) {
        trackActivities(context);
        ErrorPopup popup = new ErrorPopup(popupContext(context), message);
        popup.showPopupWindow();
        new Handler(Looper.getMainLooper()).postDelayed(popup::dismiss, durationMs);
    }

    public static void showErrorPopup(String message, long durationMs) {
        showErrorPopup(null, message, durationMs);
    }

    /**
     * Shows a LoadingPopup on the current activity and returns it; the caller dismisses it.
     */
    public static LoadingPopup showLoadingPopup() {
        LoadingPopup popup = new LoadingPopup(popupContext(null));
        popup.showPopupWindow();
        return popup;
    }

    /**
     * Shows a plain alert dialog with the title, the message and an OK button (legacy screens).
     */
    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    //================================ Validation =============================================

    public static boolean isValideEmail(String email) {
        return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The rule R.string.password_rules states: 6 to 20 characters, with at least one letter and
     * at least one digit.
     */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) return false;
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (char c : password.toCharArray()) {
            if (Character.isLetter(c)) hasLetter = true;
            else if (Character.isDigit(c)) hasDigit = true;
        }
        return hasLetter && hasDigit;
    }

    /**
     * Whether two digits stand at start. A scene's "#I" icon and "#C" colour tags are read only
     * when two digits follow the tag.
     */
    public static boolean hasTwoDigits(String s, int start) {
        return s.length() >= start + 2
                && Character.isDigit(s.charAt(start))
                && Character.isDigit(s.charAt(start + 1));
    }

    //================================ Views and bitmaps ======================================

    public static void addRippleEffect(View view) {
        addRippleEffect(view, false);
    }

    /**
     * Puts the theme's touch ripple over the view (as its foreground, so its background stays).
     * A borderless ripple may spread beyond the view's bounds.
     */
    public static void addRippleEffect(View view, boolean borderless) {
        if (view == null) return;
        TypedValue typedValue = new TypedValue();
        int attr = borderless ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground;
        view.getContext().getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId != 0) {
            view.setForeground(ContextCompat.getDrawable(view.getContext(), typedValue.resourceId));
        }
    }

    /**
     * Lets the view and everything above it draw outside their bounds.
     */
    public static void disableClipOnParents(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            disableClipOnParents((View) parent);
        }
    }

    /**
     * Fades the card's colour from one colour to the other over the given milliseconds (legacy
     * cards): its card background, or with asCardBackground false its view background.
     */
    public static void smoothBackgroundColorChange(CardView card, int fromColor, int toColor, int durationMs, boolean asCardBackground) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(durationMs);
        animator.addUpdateListener(a -> {
            if (asCardBackground) {
                card.setCardBackgroundColor((Integer) a.getAnimatedValue());
            } else {
                card.setBackgroundColor((Integer) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    public static float dpToPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns {width, height} of the screen in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Crops the bitmap to the largest centred circle; the corners become transparent.
     */
    public static Bitmap getCircleCroppedBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * The drawable resource with this name, or null when there is none.
     */
    public static Drawable getDrawableByName(Context context, String name) {
        if (name == null || name.isEmpty()) return null;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) return null;
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * The value of the static int field with this name in the given R class (e.g. R.drawable),
     * or -1 when there is none.
     */
    public static int getResId(String name, Class<?> rClass) {
        try {
            return rClass.getDeclaredField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "no resource " + name + " in " + rClass.getSimpleName());
            return -1;
        }
    }

    /**
     * The colour with its alpha scaled by the factor, e.g. 0.15 for a faint tint.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * A 64-bit hash of the string, stable across runs (used as a stable item id).
     */
    public static long hashStringToLong(String string) {
        long hash = 1125899906842597L;
        for (int i = 0; i < string.length(); i++) {
            hash = 31 * hash + string.charAt(i);
        }
        return hash;
    }

    //================================ Id lists of the models =================================

    public static List<Long> getHomeIdsFromHomes(List<ADHome> homes) {
        List<Long> ids = new ArrayList<>();
        for (ADHome home : homes) {
            if (home != null) ids.add(home.getHomeId());
        }
        return ids;
    }

    public static List<Long> getroomIdsFromRooms(List<ADRoom> rooms) {
        List<Long> ids = new ArrayList<>();
        for (ADRoom room : rooms) {
            if (room != null) ids.add(room.getRoomId());
        }
        return ids;
    }

    public static List<Long> getMemberIdsFromMembers(List<ADMember> members) {
        List<Long> ids = new ArrayList<>();
        for (ADMember member : members) {
            if (member != null) ids.add(member.getMemberId());
        }
        return ids;
    }

    public static List<String> getDevIdFromDevices(List<ADDevice> devices) {
        List<String> ids = new ArrayList<>();
        for (ADDevice device : devices) {
            if (device != null) ids.add(device.getData().getDeviceId());
        }
        return ids;
    }

    /**
     * Scene ids of the scenes, in list order.
     */
    public static List<String> getSceneIdsFromScenes(List<ADScene> scenes) {
        List<String> ids = new ArrayList<>();
        for (ADScene scene : scenes) {
            if (scene != null) ids.add(scene.getSceneId());
        }
        return ids;
    }

    /**
     * Index of the device with this id in the list, or -1.
     */
    public static int findDeviceIndexByDevId(List<ADDevice> devices, String devId) {
        for (int i = 0; i < devices.size(); i++) {
            ADDevice device = devices.get(i);
            if (device != null && device.getData().getDeviceId().equals(devId)) return i;
        }
        return -1;
    }

    /**
     * The member role for the cloud's role code; any code other than owner (2) or administrator
     * (1) is a common member.
     */
    public static ADMemberRole intToRole(int role) {
        if (role == ADMemberRole.OWNER.toInt()) return ADMemberRole.OWNER;
        if (role == ADMemberRole.ADMIN.toInt()) return ADMemberRole.ADMIN;
        return ADMemberRole.COMMON;
    }

    //================================ Assets =================================================

    /**
     * Reads the product catalogue asset as one JSON object; null if it is missing or malformed.
     */
    public static JSONObject loadJSONFromAsset(Context context) {
        trackActivities(context);
        try (InputStream inputStream = context.getAssets().open(PRODUCT_CATALOGUE_ASSET)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                content.write(buffer, 0, n);
            }
            return new JSONObject(new String(content.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read " + PRODUCT_CATALOGUE_ASSET + ": " + e);
            return null;
        }
    }
}
