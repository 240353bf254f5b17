// Stand-in for android-storage (com.snatik.storage; not served by any registry): only the members this app
// calls, doing the real work on the app's own directories.
package com.snatik.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files in the app's directories. Failures are logged and reported as false, as in the library. */
public class Storage {
    private static final String TAG = "Storage";

    private final Context context;

    public Storage(Context context) {
        this.context = context;
    }

    public String getInternalCacheDirectory() {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Writes the bitmap as a PNG to {@code path}. */
    public boolean createFile(String path, Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return createFile(path, stream.toByteArray());
    }

    public boolean createFile(String path, byte[] content) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Failed to create file: " + path, e);
            return false;
        }
    }
}
