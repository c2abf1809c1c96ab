/*
 * Stands in for the phone's call log in tests with an in-memory SQLite table using the call log's
 * column names. A test fills it through addOutgoingCall and the app reads it through query. Writes
 * made through the provider interface change nothing: insert answers null, and delete and update
 * answer 0.
 */
package com.albevel.expandsales;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

/** The phone's call log in tests (content://call_log/calls): an in-memory calls table answering the app's selections. */
public class CallLogProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // SQLiteDatabase.create(null) opens a database held only in memory, so each provider
        // instance starts with an empty table and nothing outlives it.
        db = SQLiteDatabase.create(null);
        // The column names match the CallLog.Calls constants used below, so the app's selections
        // on those constants run unchanged against this table.
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, duration INTEGER, date INTEGER)");
        return true;
    }

    /** The dialer logs an outgoing call of the given length, made now; returns its id. */
    public long addOutgoingCall(String number, int seconds) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        values.put(CallLog.Calls.DURATION, seconds);
        // The date is the wall-clock time of the insert in milliseconds, so a call added during a
        // test is dated to that moment.
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        return db.insert("calls", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The Uri is not looked at, so every path reads the same table; projection, selection,
        // arguments and order pass straight to SQLite, with no grouping or having.
        return db.query("calls", projection, selection, args, null, null, sortOrder);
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
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
