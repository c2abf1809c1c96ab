/*
 * Tests the visit log: check-in and check-out on VisitCaptureActivity, syncing from
 * VisitListingActivity, surviving screen recreation, the visit map, and refusing mock locations or
 * manual time. setUp turns on automatic date, time and time zone, resets the geocoder and map
 * shadows, and registers two places with the geocoder shadow. Tests feed GPS fixes through moveTo
 * and run the started GeocodeIntentService by hand through geocode. They write and read local rows
 * through a DBHelper built for the stored channel and user, and read the server's UserVisitLogs
 * rows through serverVisit. today() formats the current date, so any values compared with it
 * depend on the clock at run time.
 */
package com.albevel.expandsales.visitlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.ShadowPlaceGeocoder;
import com.albevel.expandsales.ShadowSupportMapFragment;
import com.albevel.expandsales.activities.uservisit.VisitLogsFragment;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.utility.GeocodeIntentService;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VisitListingActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // A phone's defaults: automatic date, time and time zone.
        Settings.Global.putString(host.app.getContentResolver(), Settings.Global.AUTO_TIME, "1");
        Settings.Global.putString(host.app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, "1");
        // The shadows keep static state, so resetting them stops places, markers and polylines
        // from an earlier test leaking into this one.
        ShadowPlaceGeocoder.reset();
        ShadowSupportMapFragment.reset();
        // The same coordinates are passed to moveTo in the tests, so the lookups resolve to these
        // two place names.
        ShadowPlaceGeocoder.addPlace(12.9716, 77.5946, "MG Road, Bengaluru");
        ShadowPlaceGeocoder.addPlace(12.9352, 77.6245, "Koramangala, Bengaluru");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void checkInAndOutAreStoredWithLocationAndAddressSyncedAndPulledBack() {
        // The fix is set before the screen opens, so the capture screen has a location as soon as
        // it starts.
        moveTo(12.9716, 77.5946, false);
        Activity capture = openNewVisit();
        // The capture screen starts the address lookup itself, and the address appears in
        // tvInLocation.
        geocode("MG Road, Bengaluru", capture, R.id.tvInLocation);

        ((EditText) capture.findViewById(R.id.etPurpose)).setText("Stock review");
        capture.findViewById(R.id.btn_check_in).performClick();
        // The visit list shows and syncs: the visit is posted and pulled back as synced.
        AppHost.waitFor(() -> visits().size() == 1 && visits().get(0).getIsSynced() == 1);
        assertTrue(AppHost.snackbarShows(capture, "Check-in successfully!"));
        VisitLog in = visits().get(0);
        assertEquals("12.9716", in.getInTimeLocationX());
        assertEquals("77.5946", in.getInTimeLocationY());
        assertEquals("MG Road, Bengaluru", in.getInTimeLocationAddress());
        assertEquals("Stock review", in.getPurpose());
        assertEquals(today(), in.getVisitDate());
        Map<String, Object> posted = serverVisit(in.getVisitLogId());
        assertEquals("MG Road, Bengaluru", posted.get("InTimeLocationAddress"));
        // The server stores the contact under the lower-case key "contactid".
        assertEquals("5001", posted.get("contactid"));

        // Back on the listing, the visit is opened from its item and checked out at another place.
        moveTo(12.9352, 77.6245, false);
        capture.onBackPressed();
        Activity list = host.follow(capture);
        assertEquals(VisitListingActivity.class, list.getClass());
        RecyclerView rv = list.findViewById(R.id.rvVisitLogListing);
        // Layout is needed before findViewHolderForAdapterPosition can return the row's holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        capture = host.follow(list);
        assertEquals(VisitCaptureActivity.class, capture.getClass());
        geocode("Koramangala, Bengaluru", capture, R.id.tvOutLocation);
        capture.findViewById(R.id.btn_check_out).performClick();
        // getOrDefault with "" makes a missing OutTimeLocationAddress read as empty instead of
        // null. The wait also needs a local out time and the synced flag.
        AppHost.waitFor(() -> !serverVisit(in.getVisitLogId()).getOrDefault("OutTimeLocationAddress", "").toString().isEmpty()
                && visits().get(0).getOutTime().length() > 0 && visits().get(0).getIsSynced() == 1);
        assertTrue(AppHost.snackbarShows(capture, "Check-out successfully!"));
        VisitLog out = visits().get(0);
        assertEquals("Koramangala, Bengaluru", out.getOutTimeLocationAddress());
        assertEquals("12.9352", out.getOutTimeLocationX());
        // Check-out leaves the check-in address unchanged.
        assertEquals("MG Road, Bengaluru", out.getInTimeLocationAddress());
        assertEquals("Koramangala, Bengaluru", serverVisit(in.getVisitLogId()).get("OutTimeLocationAddress"));
    }

    @Test
    public void theListSendsItsUnsyncedVisitsAndPullsThemBack() {
        Activity list = openVisitLog();
        // Row stored with "0" is one the sync has to send; visit() sets its address to the purpose
        // plus " place".
        db().insertVisitLogData(visit("V1", today(), "09:15:00", "12.9716", "77.5946", "Stock review"), "0");

        shadowOf(list).clickMenuItem(R.id.action_sync);
        AppHost.waitFor(() -> "User visit log data stored!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Stock review place", serverVisit("V1").get("InTimeLocationAddress"));
        // The server keeps InTime as date, "T", then time. After the pull, the local row holds the
        // time alone ("09:15:00").
        assertEquals(today() + "T09:15:00", serverVisit("V1").get("InTime"));
        // The pull back replaces the local row rather than adding a second one.
        assertEquals(1, visits().size());
        assertEquals(1, visits().get(0).getIsSynced());
        assertEquals("09:15:00", visits().get(0).getInTime());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rvVisitLogListing)).getAdapter().getItemCount());
        // Exactly one item decoration remains after the sync refreshes the list, so refreshing
        // does not add another.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rvVisitLogListing)).getItemDecorationCount());
    }

    @Test
    public void aTurnedScreenKeepsTheVisitBeingCheckedOutAndThenTheList() {
        moveTo(12.9352, 77.6245, false);
        Activity list = openVisitLog();
        db().insertVisitLogData(visit("V1", today(), "09:15:00", "12.9716", "77.5946", "Stock review"), "0");
        shadowOf(list).clickMenuItem(R.id.action_sync);
        AppHost.waitFor(() -> "User visit log data stored!".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rv = list.findViewById(R.id.rvVisitLogListing);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // The row click starts the capture screen; idling lets that start be recorded.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle();
        // getNextStartedActivity removes the started intent, and the controller built from it is
        // the capture screen used below.
        ActivityController<VisitCaptureActivity> capture = Robolectric.buildActivity(VisitCaptureActivity.class,
                shadowOf(host.app).getNextStartedActivity()).setup();
        AppHost.idle();
        // The address looked up before the turn is left unread: the turned screen asks again.
        shadowOf(host.app).getNextStartedService();

        capture.recreate();
        geocode("Koramangala, Bengaluru", capture.get(), R.id.tvOutLocation);
        capture.get().findViewById(R.id.btn_check_out).performClick();
        AppHost.waitFor(() -> visits().get(0).getOutTime().length() > 0 && visits().get(0).getIsSynced() == 1);
        assertTrue(AppHost.snackbarShows(capture.get(), "Check-out successfully!"));

        // Recreated again after check-out: the container then holds VisitLogsFragment, so the list
        // is shown rather than the finished visit.
        capture.recreate();
        AppHost.idle();
        assertTrue(capture.get().getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof VisitLogsFragment);
    }

    @Test
    public void todaysVisitPointsReachTheMapInTheOrderOfTheirCheckIn() {
        Activity list = openVisitLog();
        DBHelper db = db();
        // Rows are inserted out of order, plus one from an older date. The map must show only
        // today's rows, sorted by check-in time.
        db.insertVisitLogData(visit("V2", today(), "16:30:00", "12.9352", "77.6245", "Delivery"), "0");
        db.insertVisitLogData(visit("V1", today(), "09:15:00", "12.9716", "77.5946", "Stock review"), "0");
        db.insertVisitLogData(visit("V0", "2020-01-02", "10:00:00", "13.0358", "77.5970", "Old visit"), "0");

        shadowOf(list).clickMenuItem(R.id.action_map);
        Activity map = host.follow(list);
        assertEquals(VisitMap.class, map.getClass());
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : ShadowSupportMapFragment.markers) {
            titles.add(marker.getTitle());
        }
        // Marker titles are the in time, " - ", then the purpose.
        assertEquals(Arrays.asList("09:15:00 - Stock review", "16:30:00 - Delivery"), titles);
        List<LatLng> route = Arrays.asList(new LatLng(12.9716, 77.5946), new LatLng(12.9352, 77.6245));
        assertEquals(route.get(1), ShadowSupportMapFragment.markers.get(1).getPosition());
        // One polyline joins the points in check-in order, and the camera is moved once, to the
        // first point.
        assertEquals(1, ShadowSupportMapFragment.polylines.size());
        assertEquals(route, ShadowSupportMapFragment.polylines.get(0).getPoints());
        assertEquals(Collections.singletonList(route.get(0)), ShadowSupportMapFragment.cameraTargets);
    }

    @Test
    public void aMockLocationIsRefused() {
        moveTo(12.9716, 77.5946, true);
        Activity capture = openNewVisit();
        // The fake GPS alert shows and no address is looked up.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Fake location detected"));
        // No started service means no address lookup began for the mock fix.
        assertNull(shadowOf(host.app).getNextStartedService());

        ((EditText) capture.findViewById(R.id.etPurpose)).setText("Stock review");
        capture.findViewById(R.id.btn_check_in).performClick();
        // Advances the main looper's clock by one second, so messages that the click posted with a
        // delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppHost.visibleTexts(capture.getWindow().getDecorView()).contains("Please refresh Location"));
        assertTrue(visits().isEmpty());
    }

    @Test
    public void aManualDateAndTimeSettingIsRefused() {
        // Only AUTO_TIME is turned off; AUTO_TIME_ZONE stays on. The refusal comes at check-in,
        // since the address lookup below still runs.
        Settings.Global.putString(host.app.getContentResolver(), Settings.Global.AUTO_TIME, "0");
        moveTo(12.9716, 77.5946, false);
        Activity capture = openNewVisit();
        geocode("MG Road, Bengaluru", capture, R.id.tvInLocation);
        ((EditText) capture.findViewById(R.id.etPurpose)).setText("Stock review");
        // Reset so that getLatestDialog returns the dialog raised by the click, not an earlier
        // one.
        ShadowDialog.reset();
        capture.findViewById(R.id.btn_check_in).performClick();
        AppHost.idle();
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("You need to turn on Automatic Date & Time/ Time Zone. Open setting?"));
        assertTrue(visits().isEmpty());
    }

    // --- helpers

    private Activity openNewVisit() {
        Activity list = openVisitLog();
        list.findViewById(R.id.fabNewVisit).performClick();
        Activity capture = host.follow(list);
        assertEquals(VisitCaptureActivity.class, capture.getClass());
        return capture;
    }

    /**
     * Builds a visit for contact 5001 whose in address is the purpose plus " place", which the
     * sync test expects on the server.
     */
    private static VisitLog visit(String id, String date, String inTime, String x, String y, String purpose) {
        VisitLog visitLog = new VisitLog();
        visitLog.setVisitLogId(id);
        visitLog.setContactId("5001");
        visitLog.setContactName("admin");
        visitLog.setVisitDate(date);
        visitLog.setInTime(inTime);
        visitLog.setInTimeLocationX(x);
        visitLog.setInTimeLocationY(y);
        visitLog.setInTimeLocationAddress(purpose + " place");
        visitLog.setPurpose(purpose);
        return visitLog;
    }

    /**
     * The visit log card is found by its menu code "806", not its title. Every matching card is
     * clicked, and follow then expects the listing screen.
     */
    private Activity openVisitLog() {
        Activity home = host.logIn("admin", "admin123");
        GridView grid = home.findViewById(R.id.grid_view_option);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("806".equals(((CardMenu) grid.getAdapter().getItem(i)).getMenu())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        Activity list = host.follow(home);
        assertEquals(VisitListingActivity.class, list.getClass());
        return list;
    }

    /** The device's location fix, as the GPS gives it (or a mock location app). */
    private void moveTo(double latitude, double longitude, boolean mock) {
        // A GPS fix stamped with the current time.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setMock(mock);
        // The shadow LocationManager delivers the fix to registered listeners and keeps it as the
        // last known location.
        shadowOf(host.app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** Runs the geocoder service the screen started, as Android does, until the address shows. */
    private void geocode(String address, Activity screen, int viewId) {
        AppHost.idle();
        Intent intent = shadowOf(host.app).getNextStartedService();
        assertNotNull("no address lookup started", intent);
        assertEquals(GeocodeIntentService.class.getName(), intent.getComponent().getClassName());
        // Started services are not run by themselves here, so the service is created and given
        // start id 1 by hand; its result is what fills the screen's text view.
        Robolectric.buildService(GeocodeIntentService.class, intent).create().startCommand(0, 1);
        AppHost.waitFor(() -> address.equals(((TextView) screen.findViewById(viewId)).getText().toString()));
        assertEquals(address, ((TextView) screen.findViewById(viewId)).getText().toString());
    }

    private DBHelper db() {
        LocalStorage storage = new LocalStorage(host.app);
        // DBHelper is scoped to the stored channel ID and user name, so rows are read and written
        // for the logged-in user's channel.
        return new DBHelper(host.app, storage.getChannel().getChannelID(), storage.getUserDetails().getUserName());
    }

    private List<VisitLog> visits() {
        return db().getVisitLogList();
    }

    private Map<String, Object> serverVisit(String visitLogId) {
        List<Map<String, Object>> rows = host.server.store().find("UserVisitLogs", row -> visitLogId.equals(row.get("VisitLogID")));
        // An empty map when no row matches, so callers' get calls return null instead of failing
        // on an empty list.
        return rows.isEmpty() ? new java.util.HashMap<>() : rows.get(0);
    }

    private static String today() {
        // The date in the JVM's default time zone, in the same yyyy-MM-dd form that VisitDate
        // holds.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
