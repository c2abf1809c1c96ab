/*
 * Plots on a Google map the contacts within 2 km of the device, each titled from its stored names
 * and its distance in km. Setup and location handling match the list fragment: onCreate builds a
 * DBHelper and a PlayServiceLocation tracker that calls onLocationReady, onStart connects it and
 * checks the settings, and onStop and onDestroy stop updates. The map and the fix arrive
 * separately. onMapReady draws only if a fix is already stored, and onLocationReady draws on every
 * accepted fix. Each draw goes through setMapLocation, which regathers contacts with the static
 * getContactList (shared with ContactListFragment), redraws the markers and moves the camera.
 */
package com.albevel.expandsales.activities.nearbycontacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.location.PlayServiceLocation;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.OnLocationReadyListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContactMapFragment extends Fragment implements OnMapReadyCallback, OnLocationReadyListener {
    private DBHelper dbHelper;
    private LocalStorage localStorage;
    private Channel mChannel = null;
    List<Address> addressList;
    List<Contact> contacts = new ArrayList<Contact>();
    private User user;
    private PlayServiceLocation locationTracker;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Last accepted fix; onMapReady uses it when the map arrives after the location.
     */
    private Location bestLastLocation;
    /**
     * Buffer that getContactList refills on every draw; unlike in the list fragment, its entries
     * stay in place afterwards.
     */
    List<Currencies> currloc=new ArrayList<Currencies>();
    /**
     * Set only in onMapReady, so it is null until the map is ready.
     */
    private GoogleMap gMap;

    public ContactMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInstances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Runs after inflation so the SupportMapFragment declared in fragment_map can be found by
        // its id.
        initViews();
        return view;
    }

    /**
     * Init all variables
     */
    private void initInstances() {
        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        dbHelper = new DBHelper(getActivity(), mChannel.getChannelID(), user.getUserName());
        locationTracker = new PlayServiceLocation(getActivity());
        locationTracker.setOnLocationReadyListener(this);
    }

    /**
     * Init views
     */
    private void initViews() {
        SupportMapFragment childFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.google_map);
        if (childFragment != null) {
            // getMapAsync hands the GoogleMap to onMapReady on this fragment later.
            childFragment.getMapAsync(this);
        } else {
            // Without the child map, onMapReady never runs and gMap stays null.
            Toast.makeText(getActivity(), "Unable to initiate MapFragment...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        // With no stored fix, the map stays empty and a toast shows; the first accepted fix then
        // draws through onLocationReady. A latitude of 0 or below also takes this path.
        if (bestLastLocation != null && bestLastLocation.getLatitude() > 0 && bestLastLocation.getLatitude() > 0) {
            setMapLocation(bestLastLocation);
        } else {
            Toast.makeText(getActivity(), "Location is initialized. Pls wait..", Toast.LENGTH_LONG).show();
        }
    }

    private void setMapLocation(Location pickupLocation) {
        Float firstDis = 0.0f;
        List<LatLng> marker = new ArrayList<LatLng>();
        List<Float> distances = new ArrayList<Float>();
        //gather_all_data_here
        getContactList(getActivity(), dbHelper, currloc);
        // Old markers are removed before each redraw so repeated fixes do not pile markers up.
        if (gMap != null) {
            gMap.clear();
        }

        if (currloc != null && currloc.size() > 0) {
            try {
                // Same parsing and 2 km test as in the list fragment: coordinates are parsed from
                // strings and distanceTo gives metres.
                for (Currencies Temp : currloc) {

                    Location locationA = new Location("gps");
                    locationA.setLatitude(Double.parseDouble(Temp.getCurrencyCode()));
                    locationA.setLongitude(Double.parseDouble(Temp.getCurrencyDesc()));

                    Float distance = pickupLocation.distanceTo(locationA);
                    if (distance < 2000) {
                        marker.add(new LatLng(Double.parseDouble(Temp.getCurrencyCode()), Double.parseDouble(Temp.getCurrencyDesc())));
                        // The title shows kilometres: distance / 1000 turns 1534.7 m into 1.5347
                        // before ValueFormatter formats it to two decimals.
                        MarkerOptions Marker = new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(Temp.getCurrencyCode()), Double.parseDouble(Temp.getCurrencyDesc())))
                                .title(Temp.getCurrencyMajorUnitName() + " - " + ValueFormatter.getTwoDecimalPlaceValue(distance / 1000) + " KM " + " - " + Temp.getCurrencyMinorUnitName());
                        gMap.addMarker(Marker);
                    }

                }
            } catch (Exception ae) {
                // A failure stops the loop, so the entries after it get no marker; markers already
                // added stay on the map.
                Toast.makeText(getActivity(), ae.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // The camera centres on the first gathered contact at zoom 13, whether or not it passed
        // the 2 km test, rather than on the device fix.
        if (gMap != null && currloc.size() > 0) {
            gMap.getUiSettings().setZoomControlsEnabled(true);
            LatLng position = new LatLng(Double.parseDouble(currloc.get(0).getCurrencyCode()), Double.parseDouble(currloc.get(0).getCurrencyDesc()));
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));
        }
    }

    @Override
    public void onLocationReady(Location location) {
        boolean isMockLocation = Utility.isMockLocation(getActivity(), location);
        if (isMockLocation) {
            showFakeGPSDialog();
        } else {
            bestLastLocation = location;
            // Each accepted fix redraws the map, so the markers follow the device.
            setMapLocation(location);
        }
    }

    /**
     * Fills currloc afresh with the contacts that have a PIN, each placed by the Geocoder from its
     * address and PIN: latitude as currency code, longitude as desc, name and address as the unit
     * names. A contact the Geocoder cannot place is left out. The list fragment gathers through it too.
     */
    static void getContactList(Context context, DBHelper dbHelper, List<Currencies> currloc) {
        currloc.clear();
        // Built on the given context, so each call uses the caller's Activity.
        Geocoder geocoder = new Geocoder(context);
        for (Contact contact : dbHelper.geNearBytContacts()) {
            try {
                // Asks for at most one result per contact. The query is the address text, a space,
                // then the PIN. Each lookup runs synchronously on the calling thread, here a
                // location or map callback.
                List<Address> places = geocoder.getFromLocationName(contact.getContactAddress() + " " + contact.getPIN(), 1);
                if (places != null && places.size() > 0) {
                    // The trailing empty strings leave the other slots blank; ContactListFragment
                    // later writes the distance into the prefix.
                    currloc.add(new Currencies(String.valueOf(places.get(0).getLatitude()), String.valueOf(places.get(0).getLongitude()), contact.getContactName(), contact.getContactAddress(), "", "", ""));
                }
            } catch (IOException e) {
                // Only logs; the loop goes on with the next contact.
                Log.e("ContactMapFragment", String.valueOf(e.getMessage()));
            }
        }
    }

    private void showFakeGPSDialog() {
        Dialog pinconfirmation = new Dialog(getActivity());
        pinconfirmation.setContentView(R.layout.layout_mocklocation_alert);
        pinconfirmation.setCancelable(true);
        pinconfirmation.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationTracker != null) {
            // Stops updates whenever the fragment leaves the screen; onStart reconnects them.
            locationTracker.stopLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (locationTracker != null) {
            locationTracker.connectAPI();
            // The settings check uses the tracker's GoogleApiClient, so it follows connectAPI.
            showEnableLocationAlert();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check play services available
        if (!checkPlayServices()) {
            // Shown only when checkPlayServices finds an error the user cannot resolve.
            ModalDialog.showDialog(getActivity(), "Alert", "Please install Google Play services!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationTracker != null) {
            locationTracker.stopLocationUpdates();
        }
    }

    private void showEnableLocationAlert() {
        // check GPS
        LocationRequest mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(30000)
                .setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(locationTracker.getGoogleApiClient(), builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // Only RESOLUTION_REQUIRED starts the system dialog, with request code 1000, the
                // code onActivityResult checks.
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(getActivity(), 1000);
                    } catch (IntentSender.SendIntentException e) {
                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        // A resolvable code shows Google's dialog with code 9000 and still returns true; only an
        // unresolvable code returns false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(getActivity(), resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        final LocationSettingsStates states = LocationSettingsStates.fromIntent(intent);
        switch (requestCode) {
            case 1000:
                // Stores the refreshed fix without redrawing; markers update on the next
                // onLocationReady or onMapReady.
                if (resultCode == Activity.RESULT_OK) {
                    // only just turn on location service
                    bestLastLocation = locationTracker.getLastBestLocation();
                }
                break;
        }
    }


}
