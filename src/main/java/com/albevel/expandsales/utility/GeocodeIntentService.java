/*
 * Runs forward or reverse geocoding on the IntentService worker thread and sends the first match
 * back through the ResultReceiver stored in the intent under "RECEIVER". FETCH_TYPE_EXTRA selects
 * the mode: 1 looks up a place name, and 2 turns a latitude and longitude into an address. Mode 2
 * retries once with the coordinates passed through Library.getDecimal when the first lookup finds
 * nothing. A success is sent with code 0 and the first address line under RESULT_ADDRESS. A
 * failure is sent with code 1 and an empty address. The message always goes under RESULT_DATA_KEY.
 */
package com.albevel.expandsales.utility;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeIntentService extends IntentService {

    private static final String TAG = "GEO";

    /**
     * Taken from the intent on each request before any delivery, since deliverResultToReceiver
     * sends through it.
     */
    protected ResultReceiver resultReceiver;

    public GeocodeIntentService() {
        // Name the worker thread
        super("GeocodeIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // A missing extra gives 0, which falls to the default case and is reported as "Unknown
        // Type".
        final int fetchType = intent.getIntExtra("FETCH_TYPE_EXTRA", 0);
        String errorMessage = "";

        List<Address> addresses = null;

        switch (fetchType) {
            //Return Geocoded results if the fetchType is equal to 1 (forward geocoding)
            case 1:
                final String locationName = intent.getStringExtra("LOCATION_NAME_DATA_EXTRA");
                try {
                    // Asks for at most one match, because only the first one is delivered.
                    addresses = geocoder.getFromLocationName(locationName, 1);
                } catch (final IOException e) {
                    errorMessage = "Service not available";
                    Log.e(TAG, "Service not available", e);
                }
                break;
            //Return Address(geocode in reverse) if the fetchType is equal to 2
            case 2:
                // Missing coordinates default to 0.
                double latitude = intent.getDoubleExtra("LOCATION_LATITUDE_DATA_EXTRA", 0);
                double longitude = intent.getDoubleExtra("LOCATION_LONGITUDE_DATA_EXTRA", 0);
                try {
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    //if geocoder doesn't retrieve address retry with the coordinates converted by Library.getDecimal
                    if (addresses == null || addresses.size() == 0) {
                        addresses = geocoder.getFromLocation(Library.getDecimal(latitude), Library.getDecimal(longitude), 1);
                    }
                } catch (IOException e) {
                    errorMessage = "Address Service Not Available from Network";
                    Log.e(TAG, errorMessage, e);
                } catch (IllegalArgumentException e) {
                    errorMessage = "Invalid Latitude or Longitude Used";
                    Log.e(TAG, errorMessage + ". Latitude = " + latitude + ", Longitude = " + longitude, e);
                }
                break;
            default:
                errorMessage = "Unknown Type";
                Log.e(TAG, errorMessage);
                break;
        }

        // Must be read before the deliverResultToReceiver calls below, which send through this
        // field.
        resultReceiver = intent.getParcelableExtra("RECEIVER");

        //if no addresses where found deliver error msg back to receiver
        if (addresses == null || addresses.size() == 0) {
            // An empty message here means the lookup finished without an exception but found no
            // match, so a generic message is sent instead.
            if (errorMessage.isEmpty()) {
                errorMessage = "Address Service Not Available from Network";
                Log.e(TAG, errorMessage);
            }
            deliverResultToReceiver(1, errorMessage, null);
        }
        //else deliver Address back to receiver
        else {
            // Only the first match is used.
            Address address = addresses.get(0);
            deliverResultToReceiver(0, "Address Found", address);
        }
    }

    private void deliverResultToReceiver(int resultCode, String message, Address address) {
        Bundle bundle = new Bundle();
        if (address == null) {
            bundle.putString("RESULT_ADDRESS", "");
        } else {
            // Only the first address line is sent back; the rest of the Address is dropped.
            bundle.putString("RESULT_ADDRESS", address.getAddressLine(0));
        }
        bundle.putString("RESULT_DATA_KEY", message);
        resultReceiver.send(resultCode, bundle);
    }
}
