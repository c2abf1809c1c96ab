/*
 * Forwards connectivity broadcasts to a single statically bound NetworkUtility. The status passed
 * on is true only when an active network exists and is both available and connected. Broadcasts
 * that arrive while nothing is bound are ignored.
 */
package com.albevel.expandsales.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so a listener bound once is seen by any receiver instance. Calling bindListener
     * again replaces it.
     */
    private static NetworkUtility networkUtility;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkUtility != null)
            networkUtility.checkConnectionStatus((activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()));
    }

    public static void bindListener(NetworkUtility networkUtility) {
        ConnectivityChangeReceiver.networkUtility = networkUtility;
    }
}
