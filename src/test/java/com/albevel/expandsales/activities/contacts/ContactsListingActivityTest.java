/*
 * Exercises the contacts list and the quick-contact form against the fake server and the app's
 * local SQLite database. The setup logs in, runs Settings' full sync so that contacts can be
 * opened or created, then opens the Contacts card and keeps that list screen for every test.
 * Helpers read single values from the local tables, click a listed row by its company text,
 * simulate a drop-down choice, simulate a camera shot, and save through the menu. The tests cover
 * several cases. A new contact is created, edited while unsynced, synced and pulled back. A large
 * photo is saved, and picked lookups survive an edit. Blank or duplicate companies are refused.
 * The details tabs load leads and call logs. A visit-log reply is still stored after its screen is
 * gone.
 */
package com.albevel.expandsales.activities.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.CameraApp;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadsActivity;
import com.albevel.expandsales.docleads.QuickContactActivity;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactsListingActivityTest {

    private AppHost host;
    /**
     * The list screen opened in setup. Tests return to it after child screens, and the value
     * helper uses it as the database context.
     */
    private Activity list;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity home = host.logIn("admin", "admin123");
        // A contact is opened or created only after the master data is synced in Settings.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        settings.findViewById(R.id.btn_sync_all).performClick();
        // The wait ends on this particular toast, taken here as the sign that the full sync has
        // finished.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Settings is closed so that home is the current screen again before its Contacts card is
        // clicked.
        settings.finish();

        GridView grid = home.findViewById(R.id.grid_view_option);
        // The card is found by its title rather than its position. There is no break, so every
        // card with that title would be clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("Contacts".equals(((CardMenu) grid.getAdapter().getItem(i)).getTitle())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        list = host.follow(home);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private List<String> texts(Activity activity) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView());
    }

    private String value(String sql, String... args) {
        // The helper returns the first column of the first row as a string, or null when the query
        // matches nothing. The cursor is closed by try-with-resources.
        SQLiteDatabase db = new DBHelper(list).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private void openRow(RecyclerView rows, String name) {
        // Only the rows the RecyclerView currently has laid out are searched. A contact outside
        // them fails with the assertion below even if it exists in the data.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvContactCompanyName)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private QuickContactActivity openNewContact() {
        list.findViewById(R.id.fabBtn).performClick();
        return (QuickContactActivity) host.follow(list);
    }

    /** Picks the row of the field's drop-down whose text is the given one. */
    private void pick(AutoCompleteTextView field, String text) {
        // The item-click listener expects an AdapterView parent, so a throwaway ListView over the
        // same adapter stands in for the real popup. The position is also passed as the row id.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (text.equals(field.getAdapter().getItem(i).toString())) {
                // Passing false sets the text without filtering the adapter, so the listener sees
                // the unfiltered row at the position found.
                field.setText(text, false);
                field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    private void fill(QuickContactActivity quick, String company) {
        EditText companyName = quick.findViewById(R.id.ac_companyName);
        // The company field must hold focus first, so that moving focus away afterwards counts as
        // leaving it.
        companyName.requestFocus();
        companyName.setText(company);
        // Leaving the company field runs the duplicate check.
        quick.findViewById(R.id.et_contactPerson).requestFocus();
        ((EditText) quick.findViewById(R.id.et_contactPerson)).setText("Nilesh Desai");
        ((EditText) quick.findViewById(R.id.et_mobile)).setText("9820044444");
        ((EditText) quick.findViewById(R.id.et_email)).setText("nilesh@desai.example");
        pick(quick.findViewById(R.id.ac_state), "Maharashtra");
    }

    private void attachPhoto(QuickContactActivity quick) {
        attachPhoto(quick, 64, 48);
    }

    /** Attachment, camera: the phone's camera app writes its photo to the file it is given. */
    private void attachPhoto(QuickContactActivity quick, int width, int height) {
        // The fake camera is installed before the tap so that the capture intent the form sends
        // has something to resolve to.
        CameraApp.install(quick);
        quick.findViewById(R.id.ibAttachment).performClick();
        AppHost.idle();
        ((BottomSheetDialogFragment) quick.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet"))
                .getDialog().findViewById(R.id.tvCamera).performClick();
        AppHost.idle();
        // The intent the form sent must be an image capture, and the shot bitmap of the given size
        // is written to the file it names. The attachment label then shows a generated IMG_ name.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, CameraApp.shoot(quick, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)).getAction());
        assertTrue(((TextView) quick.findViewById(R.id.tvAttachmentName)).getText().toString().startsWith("IMG_"));
    }

    private void save(QuickContactActivity quick) {
        Shadows.shadowOf(quick).clickMenuItem(R.id.action_save);
        System.gc();
        AppHost.idle();
    }

    @Test
    public void aCreatedContactShowsInTheListSyncsAndComesBackFromThePull() {
        RecyclerView rows = list.findViewById(R.id.recyclerContactsListing);
        // The master-data sync in setup left three contacts in the list.
        assertEquals(3, rows.getAdapter().getItemCount());
        QuickContactActivity quick = openNewContact();
        fill(quick, "Desai Traders");
        quick.findViewById(R.id.et_DOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so month 4 is May. The form shows it as dd-MM-yyyy and
        // the table stores it as yyyy-MM-dd, as the assertions below check.
        picker.updateDate(1990, 4, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("14-05-1990", ((EditText) quick.findViewById(R.id.et_DOB)).getText().toString());
        attachPhoto(quick);
        save(quick);

        assertTrue(quick.isFinishing());
        // Robolectric does not return a finished activity's result on its own. The form's result
        // code and intent are handed to the list here, and the list then reloads and shows four
        // rows.
        Shadows.shadowOf(list).receiveResult(quick.getIntent(), Shadows.shadowOf(quick).getResultCode(),
                Shadows.shadowOf(quick).getResultIntent());
        AppHost.idle();
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Desai Traders"));
        String id = value("SELECT ContactID FROM Contacts WHERE ContactCompanyName = ?", "Desai Traders");
        // A newly created contact is stored locally as unsynced, with IsSynced 0, until the list's
        // sync runs.
        assertEquals("0", value("SELECT IsSynced FROM Contacts WHERE ContactID = ?", id));
        assertEquals("1990-05-14", value("SELECT DOB FROM Contacts WHERE ContactID = ?", id));
        assertTrue(value("SELECT ImageName FROM ContactFiles WHERE ContactID = ?", id).startsWith("IMG_"));

        // Not yet synced, so its details offer Edit: the mobile number is changed.
        openRow(rows, "Desai Traders");
        Activity details = host.follow(list);
        // The details screen's pager gets its adapter only after the contact has loaded. The edit
        // button is clicked only after that.
        AppHost.waitFor(() -> ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter() != null);
        details.findViewById(R.id.ivEdit).performClick();
        QuickContactActivity edit = (QuickContactActivity) host.follow(details);
        assertEquals("Desai Traders", ((EditText) edit.findViewById(R.id.ac_companyName)).getText().toString());
        assertEquals("14-05-1990", ((EditText) edit.findViewById(R.id.et_DOB)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("9820055555");
        save(edit);
        assertTrue(edit.isFinishing());
        details.finish();
        assertEquals("9820055555", value("SELECT Mobile FROM Contacts WHERE ContactID = ?", id));

        Shadows.shadowOf(list).clickMenuItem(R.id.action_sync);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "Contact synced successfully!".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> saved = null;
        // Server IDs may not be strings, so both sides are compared as strings. If several rows
        // matched, the last one would win.
        for (Map<String, Object> row : host.server.table("Contacts")) {
            if (id.equals(String.valueOf(row.get("ContactID")))) saved = row;
        }
        // The server names the local company and mobile fields ContactName and PhoneTelNo.
        assertEquals("Desai Traders", saved.get("ContactName"));
        assertEquals("9820055555", saved.get("PhoneTelNo"));
        assertEquals("1990-05-14", saved.get("DOB"));
        boolean photo = false;
        for (Map<String, Object> file : host.server.table("ContactFiles")) {
            // The flag becomes true as soon as any file row of this contact carries a non-empty
            // image string.
            photo |= id.equals(String.valueOf(file.get("ContactID")))
                    && !String.valueOf(file.get("ImageString")).isEmpty();
        }
        assertTrue(photo);
        // The pull replaced the local contacts with the server's, the new one among them, synced.
        assertEquals("1", value("SELECT IsSynced FROM Contacts WHERE ContactID = ?", id));
        // The ContactNumber that the server assigned shows up locally only because the pull
        // replaced the local row.
        assertEquals(String.valueOf(saved.get("ContactNumber")),
                value("SELECT ContactNumber FROM Contacts WHERE ContactID = ?", id));
        assertEquals(4, rows.getAdapter().getItemCount());

        // Search by name, phone or e-mail.
        ((EditText) list.findViewById(R.id.txt_inp_text)).setText("desai");
        // The lower-case query still matches the capitalised company, leaving one row.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFullSizeCameraPhotoIsSavedWithTheContact() {
        QuickContactActivity quick = openNewContact();
        fill(quick, "Desai Traders");
        // The camera's 1600 x 1200 photo is 7.5 MB once decoded.
        attachPhoto(quick, 1600, 1200);
        save(quick);
        String id = value("SELECT ContactID FROM Contacts WHERE ContactCompanyName = ?", "Desai Traders");
        // SQLite column names are case-insensitive, so this spelling reads the ImageString column.
        assertFalse(value("SELECT IMageString FROM ContactFiles WHERE ContactID = ?", id).isEmpty());
    }

    @Test
    public void aContactsPickedTurnoverLocationAndSizeAreSavedAndKeptOnEdit() {
        QuickContactActivity quick = openNewContact();
        fill(quick, "Desai Traders");
        pick(quick.findViewById(R.id.et_turnover), "1 - 5 Crore");
        pick(quick.findViewById(R.id.et_location), "Dadar");
        pick(quick.findViewById(R.id.et_companysize), "Large");
        save(quick);
        String id = value("SELECT ContactID FROM Contacts WHERE ContactCompanyName = ?", "Desai Traders");
        // The three IDs, joined by slashes, are those of the picked turnover, location and size
        // rows.
        String picked = "6326508395000000003/6326508396000000002/6326508333000000003";
        // Concatenating the three columns with || lets a single value check compare all of them at
        // once.
        String sql = "SELECT TurnOver || '/' || Locations || '/' || CompanySize FROM Contacts WHERE ContactID = ?";
        assertEquals(picked, value(sql, id));

        // Edited and saved again without touching them, they stay as picked.
        QuickContactActivity edit = Robolectric.buildActivity(QuickContactActivity.class, new Intent(list, QuickContactActivity.class)
                .putExtra("IsReadOnly", false).putExtra("ContactId", id)).setup().get();
        assertEquals("1 - 5 Crore", ((EditText) edit.findViewById(R.id.et_turnover)).getText().toString());
        save(edit);
        assertEquals(picked, value(sql, id));
    }

    @Test
    public void aRequiredFieldLeftEmptyOrADuplicateCompanyIsRefused() {
        QuickContactActivity quick = openNewContact();
        // Saving an untouched form must raise a snackbar and keep the form open.
        save(quick);
        assertTrue(AppHost.snackbarShows(quick, "Company cannot be left blank"));
        assertFalse(quick.isFinishing());

        // This company already exists in the synced master data. Leaving the field therefore puts
        // an error on it, and saving is refused with another snackbar.
        fill(quick, "Sharma Kitchen Mart");
        assertTrue(String.valueOf(((EditText) quick.findViewById(R.id.ac_companyName)).getError())
                .startsWith("Company Rajesh Sharma is already available"));
        save(quick);
        assertTrue(AppHost.snackbarShows(quick, "Company already exist.. "));
        assertFalse(quick.isFinishing());
        // Both refusals left the table at its three synced contacts.
        assertEquals("3", value("SELECT COUNT(*) FROM Contacts"));
    }

    @Test
    public void aContactsTabsShowItsLeadsFromTheServer() {
        RecyclerView rows = list.findViewById(R.id.recyclerContactsListing);
        openRow(rows, "Rajesh Sharma");
        Activity details = host.follow(list);
        assertEquals(ContactDetailsActivity.class, details.getClass());
        // The leads come from the server asynchronously. The checks wait until the first one is
        // displayed.
        AppHost.waitFor(() -> texts(details).contains("OPP-0001"));
        // Leads tab: the server's leads of this contact only.
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Rajesh Sharma", "OPP-0001", "OPP-0003", "OPP-0003 ( INT-0004 )")));
        assertFalse(shown.contains("OPP-0002"));
        // A lead tapped is fetched from the server and opened.
        RecyclerView leads = details.findViewById(R.id.rvContactLeadListing);
        leads.getChildAt(0).performClick();
        // Tapping a lead fetches it from the server before starting its screen.
        // peekNextStartedActivity waits without consuming the start, and getNextStartedActivity
        // then takes it.
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Intent opened = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(LeadsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6326508340000000001", opened.getStringExtra("DocID"));
        // The fetched lead was stored in the local DocLeads table before its screen was opened.
        assertEquals("OPP-0001", value("SELECT DocNum FROM DocLeads WHERE DocID = ?", "6326508340000000001"));

        ViewPager pager = details.findViewById(R.id.viewPager);
        // Index 2 is the third tab. A 185-second call is 3 × 60 + 5, shown as "3m : 5 s".
        pager.setCurrentItem(2);
        AppHost.idle();
        // Call logs tab: the logged call of OPP-0001, 185 s long.
        shown = texts(details);
        assertTrue(shown.toString(), shown.contains("3m : 5 s"));
        assertTrue(shown.toString(), shown.contains("No visits found."));

        // A synced contact opens read-only from its details.
        assertEquals(View.GONE, details.findViewById(R.id.ivEdit).getVisibility());
        details.findViewById(R.id.ivinfo).performClick();
        QuickContactActivity readOnly = (QuickContactActivity) host.follow(details);
        EditText company = readOnly.findViewById(R.id.ac_companyName);
        assertEquals("Sharma Kitchen Mart", company.getText().toString());
        assertFalse(company.isEnabled());
    }

    @Test
    public void aContactLeftWhileItsVisitLogSyncsStoresTheVisits() {
        // The user's one visit is to another contact, so Rajesh Sharma's tab has none to show.
        host.server.store().add("UserVisitLogs", new HashMap<>(Map.of("MPID", "MPALPHA00001", "UserName", "admin",
                "VisitLogID", "V1", "VisitDate", "2026-12-01T00:00:00", "InTime", "2026-12-01T10:00:00",
                "contactid", "6326508330000004002", "contactname", "Meena Iyer")));
        openRow(list.findViewById(R.id.recyclerContactsListing), "Rajesh Sharma");
        AppHost.idle();
        // The details screen is built from the recorded start intent through a controller, so the
        // test can pause, stop and destroy it itself.
        ActivityController<ContactDetailsActivity> details = Robolectric.buildActivity(ContactDetailsActivity.class,
                Shadows.shadowOf(host.app).getNextStartedActivity()).setup();
        AppHost.waitFor(() -> texts(details.get()).contains("OPP-0001"));
        // The visit log tab is made and starts its sync; the contact is closed before the reply.
        ((ViewPager) details.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // The screen is destroyed before the visit-log reply arrives. The wait then proves the
        // reply is still written to the local UserVisitLog table, including a visit to another
        // contact.
        details.pause().stop().destroy();
        AppHost.waitFor(() -> "1".equals(value("SELECT COUNT(*) FROM UserVisitLog")));
        assertEquals("V1", value("SELECT VisitLogID FROM UserVisitLog"));
    }
}
