// Stand-in for the phone's gallery (Android's MediaStore provider, which Robolectric does not have): content Uris of
// image files whose MediaStore.Images.Media.DATA column is the file's path.
package com.tuya.smart.camera.panel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** The images of the phone's gallery: a row with the DATA column per existing file, none for a missing one. */
public class StandInGalleryProvider extends ContentProvider {
    /** The gallery's content Uri of the image file. */
    static Uri uriOf(Context context, String path) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".gallery").path(path).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        if (new File(uri.getPath()).isFile()) cursor.addRow(new Object[] {uri.getPath()});
        return cursor;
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
