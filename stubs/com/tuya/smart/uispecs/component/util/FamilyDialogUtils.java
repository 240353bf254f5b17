// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;

/** The panels' dialogs. */
public final class FamilyDialogUtils {
    private FamilyDialogUtils() {
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
    }
}
