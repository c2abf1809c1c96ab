package com.albevel.expandsales.helper;

import android.content.Context;

import com.albevel.expandsales.utility.ConnectionUtility;

/**
 * Tells whether the device has a connected network before a server call is made.
 */
public class NetworkHelper {

    public static boolean isConnectedToInternet(Context context) {
        return new ConnectionUtility(context).isNetworkAvailable();
    }
}
