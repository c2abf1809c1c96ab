/*
 * Serializes a NotificationToken to JSON with Gson and writes null fields as explicit nulls
 * instead of leaving them out; any exception is logged and an empty string is returned instead.
 */
package com.albevel.expandsales.helper;

import android.util.Log;

import com.albevel.expandsales.model.notificationtokens.NotificationToken;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    private static final String TAG = "GsonHelper";
    public static String getNotificationObjectJSON(NotificationToken notificationToken){
        String notificationObjectString = "";
        try{
            notificationObjectString = new GsonBuilder().serializeNulls().create().toJson(notificationToken);
        }catch (Exception ex){
            Log.e(TAG, String.valueOf(ex.getMessage()));
        }
        return notificationObjectString;
    }
}
