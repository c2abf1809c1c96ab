/*
 * Shows today's visit points for the current user on a Google map, with one marker per check-in
 * location and a blue line joining them in list order. onCreate loads the points from the local
 * database synchronously before asking the map fragment for its map, so the list is already filled
 * when onMapReady draws on it. The up button and the back key both end the screen with RESULT_OK
 * through setFinish.
 */
package com.albevel.expandsales.visitlog;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnLocationReadyListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.visitlog.VisitPoints;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitMap extends AppCompatActivity implements OnMapReadyCallback, OnLocationReadyListener {

    private GoogleMap gMap;
    private LocalStorage localStorage;
    private User user;
    private Channel mChannel = null;
    private DBHelper dbHelper;

    /**
     * Starts as an empty list and is replaced in getVisitPoints; onMapReady also checks for null
     * and empty before drawing anything.
     */
    List<VisitPoints> visitPoints = new ArrayList<VisitPoints>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_map);

        // initInstances must run first, because initViews reads the channel name and
        // getVisitPoints uses dbHelper and the user.
        initInstances();
        initViews();
        this.getVisitPoints();
        this.initMapView();
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        // The helper is built with the stored channel's id and the user name.
        dbHelper = new DBHelper(this, mChannel.getChannelID(), user.getUserName());
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Today's Log");
            toolbar.setSubtitle(mChannel.getChannelName());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initMapView() {
        // get google map fragment
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map);

        // If the layout has no map fragment with that id, a toast is shown and no map is drawn.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        } else {
            Toast.makeText(getApplicationContext(), "Unable to initiate MapFragment...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.gMap = googleMap;

        List<LatLng> visitPointLatLon = new ArrayList<>();
        List<PolylineOptions> polylines = new ArrayList<>();
        PolylineOptions polylineOptions;

        if (visitPoints != null && visitPoints.size() > 0) {

            for (VisitPoints visitPoint : visitPoints) {

                // InTimeLocationX is used as latitude and InTimeLocationY as longitude; both are
                // strings, so a non-numeric value throws NumberFormatException here.
                visitPointLatLon.add(new LatLng(Double.parseDouble(visitPoint.getInTimeLocationX()), Double.parseDouble(visitPoint.getInTimeLocationY())));

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(visitPoint.getInTimeLocationX()),
                                Double.parseDouble(visitPoint.getInTimeLocationY())))
                        .title(visitPoint.getInTime() + " - " + visitPoint.getPurpose());
                // Tapping a marker shows its title, the visit's in-time and purpose joined by a
                // spaced dash.
                this.gMap.addMarker(markerOptions);
            }

            if (visitPointLatLon.size() > 0) {
                // The polyline follows the order in which DBHelper returned the points, drawn 5
                // pixels wide.
                polylineOptions = new PolylineOptions().addAll(visitPointLatLon)
                        .color(Color.BLUE)
                        .width(5);
                this.gMap.addPolyline(polylineOptions);
            }

            this.gMap.getUiSettings().setZoomControlsEnabled(true);

            // The camera centres on the first visit in the list at zoom level 13, without
            // animation.
            final LatLng actualPosition = new LatLng(Double.parseDouble(visitPoints.get(0).getInTimeLocationX()), Double.parseDouble(visitPoints.get(0).getInTimeLocationY()));
            this.gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(actualPosition, 13));
        }
    }

    @Override
    public void onLocationReady(final Location location) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (android.R.id.home == menuItem.getItemId()) {
            setFinish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        setFinish();
    }

    /**
     * get current user's visit points
     */
    private void getVisitPoints() {
        // The date is formatted in the device's default time zone as a four-digit year, two-digit
        // month and two-digit day joined by dashes.
        final String DATE_FORMAT = "yyyy-MM-dd";

        String date = new SimpleDateFormat(DATE_FORMAT).format(new Date());
        // Points are matched by this date string and the user's contact id, not by the user name.
        visitPoints = dbHelper.getTodayVisitPoints(date, user.getContactID());
    }

    private void setFinish() {
        // RESULT_OK is set on both exit paths, so a caller waiting for a result always receives
        // it.
        setResult(RESULT_OK);
        finish();
    }
}
