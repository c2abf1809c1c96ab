/*
 * Robolectric tests of the nearby-contacts screen, driven through the real app the way a user
 * would reach it. setUp logs in, runs the Settings master-data sync so the contacts exist, then
 * opens the screen from the home menu. fix() feeds one GPS location through the shadow
 * LocationManager, and markerTitles() reads the markers the shadow map fragment recorded. Each
 * test registers Geocoder places, sends fixes, and checks both the contact list and the map
 * markers, including that a mock fix is turned away.
 */
package com.albevel.expandsales.activities.nearbycontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.ShadowPlaceGeocoder;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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
        // markers is a static list on the shadow, so it must be emptied before each test or
        // markers from an earlier test would show up in markerTitles().
        ShadowSupportMapFragment.markers.clear();
        // The phone's GPS is on; without Play services the fixes come from it.
        locationManager = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity home = host.logIn("admin", "admin123");
        // The contacts come with the master-data sync in Settings.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        settings.findViewById(R.id.btn_sync_all).performClick();
        // The sync runs in the background; this toast is the last one it shows, so waiting for it
        // ensures the contacts are stored before the nearby screen opens.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));
        settings.finish();
        Shadows.shadowOf(home).clickMenuItem(R.id.action_near_by_contacts);
        nearby = host.follow(home);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds a GPS fix stamped with the current wall-clock and elapsed-realtime times so it reads
     * as fresh, marks it as mock or real, and hands it to the LocationManager's listeners. The
     * idle that follows lets the main looper handle it before the caller asserts.
     */
    private void fix(double latitude, double longitude, boolean mock) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        fix.setMock(mock);
        Shadows.shadowOf(locationManager).simulateLocation(fix);
        AppHost.idle();
    }

    private List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : ShadowSupportMapFragment.markers) {
            // Marker titles take the form "name - rest"; keeping the part before the first " - "
            // turns "Rajesh Sharma - ..." into "Rajesh Sharma". A title without " - " is kept
            // whole.
            titles.add(marker.getTitle().split(" - ")[0]);
        }
        return titles;
    }

    @Test
    public void aFixListsAndMarksTheContactsWithinTwoKilometres() {
        assertEquals(NearByContactsActivity.class, nearby.getClass());
        // The seeded contacts' addresses and PINs; Anil Patel's the Geocoder cannot place.
        ShadowPlaceGeocoder.addPlace(19.1197, 72.8464, "Shop 4, SV Road, Andheri West, Mumbai 400058");
        ShadowPlaceGeocoder.addPlace(19.0205, 72.8385, "12 Ranade Road, Dadar West, Mumbai 400014");
        // 1 km north of Rajesh Sharma's shop; Meena Iyer's is 12 km away.
        fix(19.1287, 72.8464, false);

        RecyclerView list = nearby.findViewById(R.id.rv_contacts);
        // Only one row is shown: the contact whose place cannot be found and the one 12 km away
        // are both left out.
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(list);
        // The shown address drops the PIN. The distance comes from a 0.009° latitude gap, which at
        // about 111.2 km a degree is about 1.0007 km, shown as "1.00 KM".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Rajesh Sharma", "Shop 4, SV Road, Andheri West, Mumbai", "1.00 KM")));
        assertEquals(Arrays.asList("Rajesh Sharma"), markerTitles());

        // The next fix, 30 s on, gathers afresh: nothing is listed or marked twice.
        ShadowSupportMapFragment.markers.clear();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The same position once more; the single row and single marker prove the earlier results
        // were replaced, not added to.
        fix(19.1287, 72.8464, false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Rajesh Sharma"), markerTitles());
    }

    @Test
    public void eachFixMarksANearbyContactOnce() {
        ShadowPlaceGeocoder.addPlace(19.1197, 72.8464, "Shop 4, SV Road, Andheri West, Mumbai 400058");
        fix(19.1287, 72.8464, false);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Only 0.0001° (about 11 m) further north. Markers are not cleared between the two fixes,
        // so a single title means the second fix did not add a second marker for the same contact.
        fix(19.1288, 72.8464, false);
        assertEquals(Arrays.asList("Rajesh Sharma"), markerTitles());
    }

    @Test
    public void aMockFixIsRefused() {
        // A point far from every seeded contact, sent with the mock flag set.
        fix(22.5402, 88.3961, true);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(alert.getWindow().getDecorView()).contains("Fake location detected"));
        RecyclerView list = nearby.findViewById(R.id.rv_contacts);
        // The refused fix leaves both the list and the map empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(ShadowSupportMapFragment.markers.isEmpty());
    }
}
