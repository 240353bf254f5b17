package com.soldaro.adaprox.controller2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as the system and a user would: starts activities from intents, taps, types, reads the screen. */
public final class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents that no activity of the app answers, in the order started: they open other apps (browser, mail). */
    public final List<Intent> otherApps = new ArrayList<>();
    private final java.util.Map<Activity, Activity> resultTo = new java.util.HashMap<>();

    /** Starts the launcher activity that the manifest declares, then follows every activity it starts. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        return follow();
    }

    /** Starts each activity that the app asked for since the last call, as the system would, and returns the top one. */
    public Activity follow() {
        do {
            idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) allowPermissions(top());
                else if (next.getComponent() == null && next.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()) == null) otherApps.add(next);
                else startFor(top(), next);
                idle();
            }
        } while (returnFromFinished());
        return top();
    }

    /** When the top activities have finished, the system destroys them and brings back the one below. */
    private boolean returnFromFinished() {
        boolean back = false;
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            deliverResult(stack.remove(stack.size() - 1).pause().stop().destroy().get());
            back = true;
        }
        if (back && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        return back;
    }

    /** Starts the activity, noting who asked when it was asked for a result. */
    private void startFor(Activity requester, Intent intent) {
        start(intent);
        ShadowActivity.IntentForResult r;
        while (requester != null && (r = shadowOf(requester).getNextStartedActivityForResult()) != null) {
            if (r.intent.filterEquals(intent)) resultTo.put(top(), requester);
        }
    }

    /** A finished activity that was started for a result hands it to the one that asked, as the system does. */
    private void deliverResult(Activity done) {
        Activity requester = resultTo.remove(done);
        if (requester != null) shadowOf(requester).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The user answers the system's permission dialog with "Allow". */
    private static void allowPermissions(Activity requester) {
        ShadowActivity.PermissionsRequest request = shadowOf(requester).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        requester.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null) throw new AssertionError("no activity for " + intent);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            Activity below = top();
            if (below != null) stack.get(stack.size() - 1).pause().stop();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + component, e);
        }
    }

    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The screen draws a frame every 16 ms for this long: view animations (which Robolectric does not draw) advance
     * and end as they are drawn, calling their views back.
     */
    public void drawFrames(long ms) {
        View root = top().getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        try {
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            for (long t = 0; t < ms; t += 16) {
                drawingTime.setLong(info, SystemClock.uptimeMillis());
                root.draw(screen);
                shadowOf(Looper.getMainLooper()).idleFor(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        follow();
    }

    /** The user leaves the app (home button): the top activity pauses, stops and saves its state, which the system keeps as a parcel. */
    public void toBackground() {
        Bundle state = new Bundle();
        stack.get(stack.size() - 1).pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
        idle();
    }

    /** The user comes back to the app: the top activity restarts and resumes. */
    public void toForeground() {
        stack.get(stack.size() - 1).restart().resume();
        follow();
    }

    /** The view on screen that shows this text, or null. */
    public View viewWithText(String text) {
        for (View root : roots()) {
            View v = find(root, text);
            if (v != null) return v;
        }
        return null;
    }

    public void tap(String text) {
        View v = viewWithText(text);
        if (v == null) throw new AssertionError("no '" + text + "' on screen:\n" + describe());
        tap(v);
    }

    public void tap(View v) {
        View target = v;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        // A touch that no clickable view takes does nothing (e.g. a button the app made unclickable).
        if (target != null && target.isClickable()) target.performClick();
        follow();
    }

    /** Presses and holds the view showing this text (or its nearest long-clickable parent). */
    public void longPress(String text) {
        View v = viewWithText(text);
        if (v == null) throw new AssertionError("no '" + text + "' on screen:\n" + describe());
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        follow();
    }

    /** A long press on the view, or on the nearest view above it that takes one. */
    public void longPress(View v) {
        View target = v;
        while (target != null && !target.isLongClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        (target != null ? target : v).performLongClick();
        follow();
    }

    /** The user presses Back. Robolectric's Activity.onBackPressed finishes without calling the activity's own finish(); a device calls it. */
    public Activity back() {
        Activity a = top();
        a.onBackPressed();
        if (a.isFinishing()) {
            shadowOf(a).resetIsFinishing();
            a.finish();
        }
        return follow();
    }

    public void type(int editTextId, String text) {
        EditText e = (EditText) view(editTextId);
        if (e == null) throw new AssertionError("no field " + editTextId + " on screen");
        e.setText(text);
        idle();
    }

    /** The shown view with this id in the top activity or its popups, or null. */
    public View view(int id) {
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** What the screen shows: the activity, its fragments and the visible texts. */
    public String describe() {
        Activity a = top();
        StringBuilder sb = new StringBuilder("activity: ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) fragments(f, sb, "  ");
        }
        sb.append("texts:\n");
        for (View root : roots()) texts(root, sb);
        return sb.toString();
    }

    private static void fragments(Fragment f, StringBuilder sb, String indent) {
        if (!f.isVisible()) return;
        sb.append(indent).append("fragment: ").append(f.getClass().getSimpleName()).append('\n');
        for (Fragment c : f.getChildFragmentManager().getFragments()) fragments(c, sb, indent + "  ");
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) roots.add(top().getWindow().getDecorView());
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : (List<?>) views.get(global.getMethod("getInstance").invoke(null))) {
                if (((View) v).isShown() && activityOf(((View) v).getContext()) == top()) roots.add((View) v);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return roots;
    }

    private static Activity activityOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }
}
