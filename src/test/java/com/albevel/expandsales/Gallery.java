/*
 * Stands in for MediaStore's provider in tests around the single file in the static field. Every
 * query returns one row holding that file's path in the DATA column, openFile opens it read-only,
 * and getType guesses its MIME type from its name. No method reads the Uri, and writes change
 * nothing.
 */
package com.albevel.expandsales;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/** The phone's gallery (MediaStore's provider) in tests: its one picture's path and content. */
public class Gallery extends ContentProvider {
    /**
     * Must be set before the app queries, opens or types anything, since query, openFile and
     * getType all dereference it; being static, it is shared by every instance.
     */
    public static File file;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{file.getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // The guess uses only the name's extension: a name ending in .jpg gives image/jpeg, and an
        // unknown extension gives null.
        return URLConnection.guessContentTypeFromName(file.getName());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
