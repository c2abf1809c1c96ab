package com.albevel.expandsales.activities.nearbycontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.ShadowSupportMapFragment;
import com.albevel.expandsales.R;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearByContactsActivityTest {

    private AppHost host;
    private LocationManager locationManager;
    private Activity nearby;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        ShadowSupportMapFragment.markers.clear();
        // The phone's GPS is on; without Play services the fixes come from it.
        locationManager = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity home = host.logIn("admin", "admin123");
        Shadows.shadowOf(home).clickMenuItem(R.id.action_near_by_contacts);
        nearby = host.follow(home);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void fix(double latitude, double longitude, boolean mock) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setMock(mock);
        Shadows.shadowOf(locationManager).simulateLocation(fix);
        AppHost.idle();
    }

    private List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : ShadowSupportMapFragment.markers) {
            titles.add(marker.getTitle().split(" - ")[0]);
        }
        return titles;
    }

    @Test
    public void aFixListsAndMarksTheContactsWithinTwoKilometres() {
        assertEquals(NearByContactsActivity.class, nearby.getClass());
        // At Science City: Topsia is 1.1 km away, Park Circus 2.3 km.
        fix(22.5402, 88.3961, false);

        RecyclerView list = nearby.findViewById(R.id.rv_contacts);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Contact_1", "1.11 KM", "Contact_2", "0.00 KM")));
        assertTrue(texts.toString(), !texts.contains("Contact_3"));
        assertEquals(Arrays.asList("Contact_1", "Contact_2"), markerTitles());
    }

    @Test
    public void aMockFixIsRefused() {
        fix(22.5402, 88.3961, true);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(alert.getWindow().getDecorView()).contains("Fake location detected"));
        RecyclerView list = nearby.findViewById(R.id.rv_contacts);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(ShadowSupportMapFragment.markers.isEmpty());
    }
}
