package com.albevel.expandsales;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What a phone's Geocoder does: it answers the address of a place from its coordinates, and the
 * place of an address. Here the places are those a test names through {@link #addPlace}; a fix
 * within about 100 m of one gets its address, a name holding its address gets the place.
 */
@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {

    private static final List<Address> places = new ArrayList<>();

    public static void addPlace(double latitude, double longitude, String addressLine) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, addressLine);
        places.add(address);
    }

    @Resetter
    public static void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (found.size() < maxResults && Math.abs(place.getLatitude() - latitude) < 0.001
                    && Math.abs(place.getLongitude() - longitude) < 0.001) {
                found.add(place);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (found.size() < maxResults && locationName.contains(place.getAddressLine(0))) {
                found.add(place);
            }
        }
        return found;
    }
}
