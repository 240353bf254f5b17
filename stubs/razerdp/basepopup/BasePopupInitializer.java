// Stand-in for razerdp BasePopup 2.2.x (not served by any registry): the library's start-up hook, which keeps
// track of the app's Activities so that a popup built with a non-Activity context shows over the top one.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared as a provider in the manifest, so it registers before any Activity starts; the first popup also
 * registers it, for apps that don't declare it. Holds created, not yet destroyed Activities, the last one
 * resumed on top.
 */
public class BasePopupInitializer extends ContentProvider {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application registeredWith;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ACTIVITIES.remove(activity);
                    ACTIVITIES.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    ACTIVITIES.remove(activity);
                    ACTIVITIES.add(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ACTIVITIES.remove(activity);
                }
            };

    /** Registers with the context's application (once); an Activity passed in counts as live from now on. */
    static synchronized void track(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application && registeredWith != app) {
            if (registeredWith != null) {
                registeredWith.unregisterActivityLifecycleCallbacks(CALLBACKS);
                ACTIVITIES.clear();
            }
            registeredWith = (Application) app;
            registeredWith.registerActivityLifecycleCallbacks(CALLBACKS);
        }
        if (context instanceof Activity && !ACTIVITIES.contains(context)) {
            ACTIVITIES.add((Activity) context);
        }
    }

    static synchronized Activity topActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        track(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
