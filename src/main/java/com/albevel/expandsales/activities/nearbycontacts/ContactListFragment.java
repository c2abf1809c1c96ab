/*
 * Shows, as a one-column list, the contacts that lie within 2 km of the device. onCreate builds a
 * DBHelper for the stored channel and user and a PlayServiceLocation tracker that reports back
 * through onLocationReady. onStart connects the tracker and asks Play services to check the
 * location settings, and onStop and onDestroy stop the updates. Utility may flag a reported fix as
 * mock, and then only a dialog appears. Any other fix becomes bestLastLocation, and loadData
 * regathers the contacts through ContactMapFragment.getContactList, measures each one against the
 * fix and hands the near ones to the adapter.
 */
package com.albevel.expandsales.activities.nearbycontacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.ContactListAdapter;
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
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment  extends Fragment implements OnLocationReadyListener {
    private RecyclerView rvContacts;
    private DBHelper dbHelper;
    private LocalStorage localStorage;
    private Channel mChannel = null;
    private ProgressBar pbSr;
    private ContactListAdapter mAdapter;
    List<Address> addressList;
    List<Contact> contacts = new ArrayList<Contact>();
    /**
     * Gathering buffer that ContactMapFragment.getContactList refills on every load; loadData
     * empties it again once the near entries have been copied out. The adapter is first built on
     * this list.
     */
    List<Currencies> currloc = new ArrayList<Currencies>();
    /**
     * Entries within 2 km of bestLastLocation, rebuilt from empty on every load and passed to the
     * adapter.
     */
    List<Currencies> displayCurloc = new ArrayList<Currencies>();
    private User user;
    private PlayServiceLocation locationTracker;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Last fix that passed the mock check, or the tracker's last best location after the user
     * accepts the settings dialog; loadData measures every distance from it.
     */
    private Location bestLastLocation;

    public ContactListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate so the DBHelper and the tracker exist before onStart connects the
        // tracker.
        initInstances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        initViews(view);
        return view;
    }



    /**
     * Init all variables
     */
    private void initInstances() {
        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        // Built from the stored channel ID and user name, the same pair the map fragment and the
        // activity pass in.
        dbHelper = new DBHelper(getActivity(), mChannel.getChannelID(), user.getUserName());
        locationTracker = new PlayServiceLocation(getActivity());
        // Registers this fragment so the tracker's fixes arrive in onLocationReady.
        locationTracker.setOnLocationReadyListener(this);
    }

    /**
     * Init Views
     */
    private void initViews(View rootView) {
        rvContacts = rootView.findViewById(R.id.rv_contacts);
        // A grid with one span lays the rows out like a plain vertical list.
        rvContacts.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rvContacts.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on currloc, which is still empty here; loadData later pushes the
        // filtered list through loadNewData.
        mAdapter = new ContactListAdapter(currloc);
        rvContacts.setAdapter(mAdapter);
    }

    @Override
    public void onLocationReady(Location location) {
        // A mock fix never reaches loadData, so the list keeps its previous rows and only the
        // alert appears.
        boolean isMockLocation = Utility.isMockLocation(getActivity(), location);
        if (isMockLocation) {
            showFakeGPSDialog();
        } else {
            bestLastLocation = location;
            loadData();
        }
    }

    private void loadData() {
        Float firstDis = 0.0f;
        List<LatLng> marker = new ArrayList<LatLng>();
        List<Float> distances = new ArrayList<Float>();
        //gather_all_data_here
        ContactMapFragment.getContactList(getActivity(), dbHelper, currloc);

        // An empty gather, for example when no contact could be geocoded, skips the update, so the
        // adapter keeps its previous rows.
        if (currloc != null && currloc.size() > 0) {
            try {
                // Cleared first so each fix yields a fresh subset instead of adding to the last
                // one.
                displayCurloc.clear();
                for (Currencies Temp : currloc) {

                    Location locationA = new Location("gps");
                    // Latitude and longitude arrive as decimal strings. A value parseDouble cannot
                    // read throws, and the catch below turns that into a toast, so the adapter is
                    // not updated for this fix.
                    locationA.setLatitude(Double.parseDouble(Temp.getCurrencyCode()));
                    locationA.setLongitude(Double.parseDouble(Temp.getCurrencyDesc()));

                    // distanceTo returns metres, so the 2000 limit below means 2 km.
                    Float distance = bestLastLocation.distanceTo(locationA);
                    if (distance < 2000) {
                        marker.add(new LatLng(Double.parseDouble(Temp.getCurrencyCode()), Double.parseDouble(Temp.getCurrencyDesc())));
                        // The distance in metres is stored as text in the prefix slot for the
                        // adapter, for example 1534.7f becomes "1534.7". An entry at 2000 m or
                        // more is dropped.
                        Temp.setCurrencyPrefix(String.valueOf(distance));
                        displayCurloc.add(Temp);
                    }

                }

                mAdapter.loadNewData(displayCurloc);
                // Emptied after the hand-off, so the next load starts from a fresh gather.
                currloc.clear();

            } catch (Exception ae) {
                // Any failure inside the loop, from parsing or from measuring, ends the whole pass
                // and shows its message as a short toast.
                Toast.makeText(getActivity(), ae.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showFakeGPSDialog() {
        Dialog pinconfirmation = new Dialog(getActivity());
        pinconfirmation.setContentView(R.layout.layout_mocklocation_alert);
        // Cancelable, so the user can dismiss the mock-location alert with back.
        pinconfirmation.setCancelable(true);
        pinconfirmation.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationTracker != null) {
            // Stops updates whenever the fragment leaves the screen; onStart reconnects, so
            // updates resume when it returns.
            locationTracker.stopLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (locationTracker != null) {
            locationTracker.connectAPI();
            // The settings check uses the tracker's GoogleApiClient, so it comes after connectAPI.
            showEnableLocationAlert();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check play services available
        if (!checkPlayServices()) {
            // checkPlayServices returns false only for an error the user cannot resolve, so this
            // alert appears only in that case.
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

        // Play services compares the current device settings with a high-accuracy request
        // (interval 30 s, fastest 5 s) and answers later through the callback below.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(locationTracker.getGoogleApiClient(), builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // Only RESOLUTION_REQUIRED is acted on; any other status is ignored. The system
                // dialog starts with request code 1000, the same code onActivityResult checks.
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
        // SUCCESS returns true. A resolvable code shows Google's error dialog with request code
        // 9000 and still returns true, and any other code returns false.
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
                // On RESULT_OK the tracker's last best location replaces bestLastLocation, but no
                // load runs here; the list refreshes on the next onLocationReady.
                if (resultCode == Activity.RESULT_OK) {
                    // only just turn on location service
                    bestLastLocation = locationTracker.getLastBestLocation();
                }
                break;
        }
    }
}
