/*
 * Static helpers that serialize lead documents, interaction sets and contacts to JSON with Gson,
 * parse numeric text to an int, format today or a day offset from today, and check whether a
 * location provider is on. The JSON and location helpers catch any exception, log it under TAG,
 * and return an empty string or false instead.
 */
package com.albevel.expandsales.lib;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.lead.interaction.InteractionSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GenericLibrary {
    private static final String TAG = "GenericLibrary";

    public static String documentObjectToJSON(ArrayList<DocLead> documents) {

        String json = "";
        try {
            GsonBuilder gb = new GsonBuilder();
            gb.serializeNulls();
            // Writes only fields marked with Gson's @Expose; serializeNulls keeps null fields as
            // explicit JSON nulls.
            gb.excludeFieldsWithoutExposeAnnotation();
            Gson gsonObject = gb.create();
            json = gsonObject.toJson(documents);
        } catch (Exception e) {
            Log.e(TAG, e.toString());

        }
        // Still empty if serialization threw.
        return json;
    }

    public static String interactionSetObjectToJSON(List<InteractionSet> interactionSets) {

        String json = "";
        try {
            GsonBuilder gb = new GsonBuilder();
            gb.serializeNulls();
            gb.excludeFieldsWithoutExposeAnnotation();
            Gson gsonObject = gb.create();
            json = gsonObject.toJson(interactionSets);
        } catch (Exception e) {
            Log.e(TAG, e.toString());

        }
        return json;
    }

    public static String contactObjectToJSON(ArrayList<Contact> contacts) {

        String json = "";
        try {
            // No @Expose filter here, so every non-transient field of each contact is written.
            GsonBuilder gb = new GsonBuilder();
            gb.serializeNulls();
            Gson gsonObject = gb.create();
            json = gsonObject.toJson(contacts);
        } catch (Exception e) {
            Log.e(TAG, e.toString());

        }
        return json;
    }

    public static int getInt(String str) {
        // Parses as a double, then truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3;
        // null or non-numeric text throws.
        return (int) Double.parseDouble(str);
    }

    public static String getCurrentDate(String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        return sdf.format(new Date(calendar.getTimeInMillis()));
    }

    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        // The offset rolls over month and year ends: with days = -1 on 1 January, the result is 31
        // December of the year before.
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        // If the GPS check throws, the network check is skipped and both flags stay false.
        if (gps_enabled || network_enabled) {
            return true;
        }
        return false;
    }
}
