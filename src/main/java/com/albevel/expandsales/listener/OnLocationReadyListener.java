/*
 * Receives a location once one is available.
 */
package com.albevel.expandsales.listener;

import android.location.Location;

public interface OnLocationReadyListener  {
    void onLocationReady(Location location);
}
