/*
 * Replaces LocationServices' factory methods under Robolectric so the fused location client and
 * the settings client are dynamic proxies backed by the context's LocationManager. Each factory
 * call builds a fresh proxy, and the proxy reads the LocationManager on every call, so fixes a
 * test sets later are still seen. Location updates are delivered once, posted to the main looper,
 * so the callback sees the fix only after that looper runs. The settings check succeeds or fails
 * depending on whether location is enabled at the moment of the call.
 */
package com.albevel.expandsales;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * What Google Play services' fused location provider does on a phone: it answers with the
 * device's current fix, here the last location Android's LocationManager has (tests give it one
 * through Robolectric's ShadowLocationManager, a mock one included), and its settings check
 * passes while location is on.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    /**
     * LocationServices has both Activity and Context overloads, and each one is shadowed
     * separately; both lead to the same proxy builder.
     */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(android.app.Activity activity) {
        return fusedClient(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return fusedClient(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(android.app.Activity activity) {
        return settingsClient(activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return settingsClient(context);
    }

    private static FusedLocationProviderClient fusedClient(Context context) {
        // The LocationManager is captured once per client, but its last fix is read again on each
        // call through currentLocation.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // Dispatch is on the method name alone, so every overload of a name gets the
                    // same answer, and any name not listed throws UnsupportedOperationException.
                    switch (method.getName()) {
                        case "getCurrentLocation":
                        case "getLastLocation":
                            // Both answer with an already completed task whose result is null when
                            // neither provider has a fix.
                            return Tasks.forResult(currentLocation(lm));
                        case "requestLocationUpdates":
                            Location location = currentLocation(lm);
                            // Nothing is delivered when there is no fix, or when the second
                            // argument is not a LocationCallback, as with an overload taking a
                            // PendingIntent there.
                            if (location != null && args[1] instanceof LocationCallback) {
                                LocationCallback callback = (LocationCallback) args[1];
                                // The result is posted rather than called inline, so it arrives
                                // after requestLocationUpdates has returned; only this one result
                                // is ever sent.
                                new Handler(Looper.getMainLooper()).post(() ->
                                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                        case "flushLocations":
                            return Tasks.forResult(null);
                        // Object's own methods also reach the handler; answering them here keeps
                        // the proxy usable in hash sets and logs instead of falling to the default
                        // branch and throwing.
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationProviderClient";
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    private static SettingsClient settingsClient(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(),
                new Class<?>[]{SettingsClient.class}, (proxy, method, args) -> {
                    if (!"checkLocationSettings".equals(method.getName())) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    // Checked on every call, so a test that turns location on or off between
                    // checks gets the new answer.
                    if (lm.isLocationEnabled()) {
                        return Tasks.forResult(null);
                    }
                    // The failure is a plain ApiException carrying SETTINGS_CHANGE_UNAVAILABLE,
                    // not a ResolvableApiException, so a caller that looks for a resolution finds
                    // none.
                    return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
                });
    }

    /**
     * GPS is tried first, then network. A test that sets only a network fix gets that fix, one
     * that sets both gets the GPS fix, and with neither the result is null.
     */
    private static Location currentLocation(LocationManager lm) {
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
