package com.albevel.expandsales.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Used to check to see if connected.
 */
public class ConnectionUtility {

    private static final String TAG = "ConnectionUtility";
    private Context context;

    public ConnectionUtility(Context context) {
        this.context = context;
    }

    /**
     * Check to see if network connection available
     *
     * @return True if network is available
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected. This does not
        // prove the internet can be reached.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Check to see if the phone is connected to the internet
     *
     * @return true if connected
     */
    public boolean isConnected() {
        // Any lookup that resolves returns true and a failed lookup returns false. The DNS lookup
        // blocks, so keep this off the main thread.
        String connectionAddress = "www.google.com";
        try {
            InetAddress ipAddress = InetAddress.getByName(connectionAddress);
            return !ipAddress.equals("");

        } catch (UnknownHostException e) {
            Log.e(TAG, "isConnected: ", e);
            return false;
        }
    }


}
