/*
 * Covers the marketing survey listing: syncing surveys from the test server, keeping them when a
 * download is refused, saving a survey with a full-size camera photo, and creating a survey that
 * needs remarks before it saves and uploads. openSyncedListing logs in, opens the Marketing Survey
 * card and syncs, waiting for the success toast. dealers and snackbar read what the screens show,
 * and localSurveys counts the CUSTOMIZED_MKTSURVEY rows in the device database. setUp turns on
 * real spinner selection before the host is built, and tearDown clears it after the host stops.
 */
package com.albevel.expandsales.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.CameraApp;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.model.option.home.CardMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MarketingListingTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A spinner tells its listener of a selection as on a phone: once it changes, on layout
        // (Robolectric's default calls the listener at each setSelection, even to the same item).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null when no snackbar is on screen, so an absent message differs from an empty
        // one.
        return text == null ? null : text.getText().toString();
    }

    private static List<String> dealers(Activity listing) {
        RecyclerView list = listing.findViewById(R.id.recyclerMarketingListing);
        // Measures with unspecified specs, then lays out at 1000 by 4000 so the listing rows exist
        // as children to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvDealerName)).getText().toString());
        }
        return names;
    }

    /** Logs in, opens the marketing surveys and syncs them from the server. */
    private Activity openSyncedListing() {
        Activity home = host.logIn("admin", "admin123");
        GridView grid = home.findViewById(R.id.grid_view_option);
        // Scans every card and clicks the one titled Marketing Survey.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("Marketing Survey".equals(((CardMenu) grid.getAdapter().getItem(i)).getTitle())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        Activity listing = host.follow(home);
        shadowOf(listing).clickMenuItem(R.id.action_sync);
        // The sync finishes asynchronously, and this toast is the sign that it succeeded.
        AppHost.waitFor(() -> "Marketing Records synced!".equals(ShadowToast.getTextOfLatestToast()));
        return listing;
    }

    private static int localSurveys(Activity screen) {
        SQLiteDatabase db = new DBHelper(screen).getReadableDatabase();
        // Counts rows straight from the app's database, apart from what the listing shows;
        // try-with-resources closes the cursor.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM CUSTOMIZED_MKTSURVEY", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void aRefusedDownloadKeepsTheSurveysOnTheDevice() {
        Activity listing = openSyncedListing();
        // The first sync stored one survey on the device.
        assertEquals(1, localSurveys(listing));

        // The password changed on the server since this login: the next download is refused.
        host.server.store().update("users", row -> "admin".equals(row.get("UserName")),
                (Map<String, Object> row) -> row.put("UserPassword", "changed"));
        shadowOf(listing).clickMenuItem(R.id.action_sync);
        // The refused download ends in a dialog; both the stored count and the listing must be as
        // they were before it.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, localSurveys(listing));
        assertEquals(List.of("Rajesh Sharma"), dealers(listing));
    }

    @Test
    public void aFullSizeCameraPhotoIsSavedWithTheSurvey() throws Exception {
        Activity listing = openSyncedListing();
        assertEquals(List.of("Rajesh Sharma"), dealers(listing));
        ((RecyclerView) listing.findViewById(R.id.recyclerMarketingListing)).getChildAt(0).performClick();
        Activity survey = host.follow(listing);

        // The phone's camera app writes a 1600 x 1200 photo (7.5 MB once decoded) into the file it is given.
        CameraApp.install(survey);
        // The attachment icon opens a bottom sheet, found by its tag after pending work runs, and
        // its camera option starts the capture.
        survey.findViewById(R.id.ivAttachment).performClick();
        AppHost.idle();
        ((AppCompatActivity) survey).getSupportFragmentManager().findFragmentByTag("AttachmentBottomSheet")
                .getView().findViewById(R.id.tvCamera).performClick();
        CameraApp.shoot(survey, Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888));
        // Saving after the shot stores the survey together with its image.
        shadowOf(survey).clickMenuItem(R.id.action_save);
        AppHost.idle();

        SQLiteDatabase db = new DBHelper(survey).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT Image FROM CUSTOMIZED_MKTSURVEY WHERE DealerName = 'Rajesh Sharma'", null)) {
            assertTrue(c.moveToFirst());
            // The surveyed dealer's Image column must hold a non-empty value after the large
            // photo.
            assertFalse(c.getString(0).isEmpty());
        }
    }

    @Test
    public void aSurveyWithItsRemarksIsSavedAndReachesTheServerButNotWithoutThem() {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, "admin", "admin123");
        AppHost.waitFor(login::isFinishing);
        // Logs in through the ERP screens step by step, and home is the activity the finished
        // login started.
        Activity home = host.follow(login);
        // The dealers are the contacts of the master-data sync in Settings.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        settings.findViewById(R.id.btn_sync_all).performClick();
        // This toast is taken as the end of the full master-data sync that brings in the dealer
        // contacts.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Closing settings leaves home, whose grid is used next.
        settings.finish();
        GridView grid = home.findViewById(R.id.grid_view_option);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("Marketing Survey".equals(((CardMenu) grid.getAdapter().getItem(i)).getTitle())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        Activity listing = host.follow(home);
        assertEquals(MarketingListing.class, listing.getClass());

        // Nothing local yet: the sync pulls the channel's surveys.
        shadowOf(listing).clickMenuItem(R.id.action_sync);
        AppHost.waitFor(() -> "Marketing Records synced!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Rajesh Sharma"), dealers(listing));

        listing.findViewById(R.id.fab).performClick();
        Activity survey = host.follow(listing);
        assertEquals(MarketingSurvey.class, survey.getClass());
        AutoCompleteTextView dealer = survey.findViewById(R.id.autocomplete_DealerName);
        dealer.setText("Meena");
        // Typing part of a name filters the suggestions asynchronously, and exactly one match is
        // expected.
        AppHost.waitFor(() -> dealer.getAdapter().getCount() == 1);
        dealer.showDropDown();
        assertTrue(dealer.isPopupShowing());
        // The suggestion list is drawn, then its first row is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dealer.setListSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dealer.performCompletion();
        AppHost.idle();
        assertEquals("Meena Iyer", dealer.getText().toString());
        ((Spinner) survey.findViewById(R.id.spDealerType)).setSelection(2);
        // The dealer type selection is processed before the other spinners are set.
        AppHost.idle();
        ((Spinner) survey.findViewById(R.id.splastbusiness)).setSelection(1);
        ((Spinner) survey.findViewById(R.id.spccDuraroof)).setSelection(2);
        ((Spinner) survey.findViewById(R.id.spmarketingRequirement)).setSelection(3);
        AppHost.idle();

        // Wall painting needs its remarks.
        shadowOf(survey).clickMenuItem(R.id.action_save);
        // The refused save shows a snackbar, starts no activity and leaves only the one synced
        // survey stored.
        AppHost.idle();
        assertEquals("Comments or remarks is required!", snackbar(survey));
        assertNull(shadowOf(host.app).peekNextStartedActivity());
        assertEquals(1, localSurveys(survey));

        ((EditText) survey.findViewById(R.id.et_remarks)).setText("Side wall facing the market road");
        shadowOf(survey).clickMenuItem(R.id.action_save);
        // With remarks filled in, the save returns to the listing, which then shows two dealers.
        Activity saved = host.follow(survey);
        assertEquals(MarketingListing.class, saved.getClass());
        assertEquals("Record saved successfully", snackbar(saved));
        assertEquals(2, dealers(saved).size());

        // The sync uploads both surveys and pulls them back.
        shadowOf(saved).clickMenuItem(R.id.action_sync);
        // Waits until the server holds both surveys; the new one is the second row.
        AppHost.waitFor(() -> host.server.table("MarketingSurveys").size() == 2);
        Map<String, Object> stored = host.server.table("MarketingSurveys").get(1);
        assertEquals("Meena Iyer", stored.get("DealerName"));
        assertEquals("DuraRoof Dealer", stored.get("DealerType"));
        assertEquals("Wall Painting", stored.get("MarketingRequirement"));
        // The remarks travel in UDF1, and the uploaded record also carries the channel name and a
        // non-empty survey ID.
        assertEquals("Side wall facing the market road", stored.get("UDF1"));
        assertEquals("Head Office", stored.get("ChannelName"));
        assertTrue(String.valueOf(stored.get("MKTServeyID")).length() > 0);
    }
}
