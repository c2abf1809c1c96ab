package com.albevel.expandsales.helper.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.albevel.expandsales.listener.OnLocationReadyListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Device location through Google Play services' fused location provider. connectAPI connects the
 * GoogleApiClient (which the callers also use for the location-settings check); once connected,
 * the last best fix and then every update go to the OnLocationReadyListener. On a device without
 * Play services the client cannot connect, and the fixes come from the location manager's GPS and
 * network providers instead.
 */
public class PlayServiceLocation implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, android.location.LocationListener {

    private static final String TAG = "PlayServiceLocation";
    private static final long UPDATE_INTERVAL = 30000;
    private static final long FASTEST_INTERVAL = 5 * 1000;

    private final GoogleApiClient googleApiClient;
    private final LocationManager locationManager;
    private OnLocationReadyListener onLocationReadyListener;

    public PlayServiceLocation(FragmentActivity activity) {
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setOnLocationReadyListener(OnLocationReadyListener onLocationReadyListener) {
        this.onLocationReadyListener = onLocationReadyListener;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public void connectAPI() {
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    @SuppressLint("MissingPermission")
    public void stopLocationUpdates() {
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
        locationManager.removeUpdates(this);
    }

    /**
     * The newer of the fused provider's last fix (when connected) and the GPS and network
     * providers' last known fixes, or null when there is none.
     */
    @SuppressLint("MissingPermission")
    public Location getLastBestLocation() {
        Location best = null;
        try {
            if (googleApiClient.isConnected()) {
                best = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, e.toString());
        }
        return best;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);
        try {
            deliver(getLastBestLocation());
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        } catch (SecurityException e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        googleApiClient.connect();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "Play services location not available: " + connectionResult);
        try {
            deliver(getLastBestLocation());
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        deliver(location);
    }

    private void deliver(Location location) {
        if (location != null && onLocationReadyListener != null) {
            onLocationReadyListener.onLocationReady(location);
        }
    }
}
