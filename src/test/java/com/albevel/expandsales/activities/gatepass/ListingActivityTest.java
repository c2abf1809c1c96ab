/*
 * Exercises the gate entry list and detail screens end to end. Each test logs in, syncs master
 * data from Settings, opens a list from the home menu, and works the screens through their views,
 * pickers and dialogs. Saved entries are checked in the server's store by their gate entry number,
 * and list rows are found through AppHost. The home activity from setUp is reused to open lists.
 * Helpers at the end open a list, pick an autocomplete suggestion and read a PDF's text.
 */
package com.albevel.expandsales.activities.gatepass;

import static com.albevel.expandsales.AppHost.row;
import static com.albevel.expandsales.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.stubserver.Store;
import com.albevel.expandsales.utility.LocalStorage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

/**
 * Gate pass screens, reached from the home screen's toolbar menu after login and a Settings sync,
 * against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingActivityTest {

    /**
     * Created fresh before each test and stopped after it; setUp leaves the app logged in and
     * synced.
     */
    private AppHost host;
    /**
     * The home screen from login; lists are opened by clicking its menu items.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = host.logIn("admin", "admin123");
        // Entries open only after the master data (gate entry types) is synced.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        settings.findViewById(R.id.ibOthersSync).performClick();
        // The sync finishes in the background, so the test polls the stored sync status until a
        // last-sync date string has been recorded.
        AppHost.waitFor(() -> new LocalStorage(settings).getSyncStatus().getLastOthersSyncDate().length() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void entryLinkedToAPurchaseOrderShowsInItsListOnlyAndReopensWithItsDocumentPdfAndTimes() {
        Activity entries = openList(R.id.action_gate_entry);
        assertEquals("*Gate Entry* List", ((Toolbar) entries.findViewById(R.id.appBar)).getTitle().toString());
        // The new list starts empty, so the single row checked later is the entry this test saves.
        assertEquals(0, ((RecyclerView) entries.findViewById(R.id.rv_gate_entry)).getAdapter().getItemCount());

        // The screen's help.
        shadowOf(entries).clickMenuItem(R.id.action_search);
        // The latest dialog may not yet be the help one, so the wait also requires its help text
        // view.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_help) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_help)).getText().toString().contains("GRN"));
        ShadowDialog.getLatestDialog().dismiss();

        entries.findViewById(R.id.fab_new).performClick();
        Activity entry = host.follow(entries);
        assertEquals(GateEntryDetailsActivity.class, entry.getClass());
        // A new entry opens with this type already chosen.
        assertEquals("Inward - Purchase", text(entry, R.id.ac_gate_entry_type));
        AutoCompleteTextView search = entry.findViewById(R.id.txt_inp_text);
        search.setText("PO-");
        // Suggestions load asynchronously; both PO matches must be in before one is picked.
        AppHost.waitFor(() -> search.getAdapter().getCount() == 2);
        pick(search, "PO-0001");
        assertEquals("Vendor : Steelcraft Industries ()", text(entry, R.id.txt_vendor));
        ((EditText) entry.findViewById(R.id.txt_inp_vehicleNum)).setText("MH01CD5678");
        ((EditText) entry.findViewById(R.id.txt_inp_driverName)).setText("Suresh");
        ((EditText) entry.findViewById(R.id.txt_inp_gross_weight)).setText("1200");
        ((EditText) entry.findViewById(R.id.txt_inp_tare_weight)).setText("400");
        // Gross 1200 less tare 400 gives the net weight of 800 that is checked on the server and
        // on the reopened screen. The in time is then set through the picker to 9:30 and confirmed
        // with its OK button.
        entry.findViewById(R.id.txt_inp_inTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work before saving.
        AppHost.idle();

        shadowOf(entry).clickMenuItem(R.id.action_save);
        // The time picker is an android.app dialog, not the androidx AlertDialog waited for here,
        // so the wait ends only when the save's confirmation appears.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The number is assigned on save; GE-0001 already exists in the seeded data, as the date
        // filter test shows.
        assertEquals("Gate Entry GE-0002 saved successfully.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store is read directly; get(0) fails the test if no entry carries the number.
        Map<String, Object> saved = host.server.store().find("GateEntries", e -> "GE-0002".equals(Store.str(e, "GateEntryNum"))).get(0);
        assertEquals("PO-0001", Store.str(saved, "DocNum"));
        assertEquals("800", Store.str(saved, "NetWeight"));
        // Only the time part is checked, so the date the picker kept does not matter.
        assertTrue(Store.str(saved, "InDateTime").contains("T09:30"));

        // Today's list of tagged entries shows it; the misc. list does not.
        Activity listed = host.follow(entry);
        RecyclerView rows = listed.findViewById(R.id.rv_gate_entry);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Record(s): 1", text(listed, R.id.txt_record_count));
        View row = row(rows, "GE-0002");
        assertEquals("Steelcraft Industries", ((TextView) row.findViewById(R.id.txt_vendor)).getText().toString());
        assertEquals("In Time : 09:30", ((TextView) row.findViewById(R.id.txt_in_time)).getText().toString());
        Activity misc = openList(R.id.action_misc_gate_entry);
        assertEquals("*Misc. Gate Entry* List", ((Toolbar) misc.findViewById(R.id.appBar)).getTitle().toString());
        assertEquals(0, ((RecyclerView) misc.findViewById(R.id.rv_gate_entry)).getAdapter().getItemCount());

        // It reopens with its purchase order, and its PDF is written and handed to a viewer.
        row.findViewById(R.id.root).performClick();
        Activity reopened = host.follow(listed);
        // The reopened entry loads its fields asynchronously; a filled vehicle number shows that
        // the load is done.
        AppHost.waitFor(() -> text(reopened, R.id.txt_inp_vehicleNum).length() > 0);
        assertEquals("PO-0001", text(reopened, R.id.txt_inp_text));
        assertEquals("Vendor : Steelcraft Industries ()", text(reopened, R.id.txt_vendor));
        assertEquals("MH01CD5678", text(reopened, R.id.txt_inp_vehicleNum));
        assertEquals("800", text(reopened, R.id.txt_inp_net_weight));
        // The report is written in the background, so the test waits until the viewer intent is
        // queued on the application.
        shadowOf(reopened).clickMenuItem(R.id.action_report);
        AppHost.waitFor(() -> shadowOf(reopened.getApplication()).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(reopened.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        String printed = pdfText(new File(reopened.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf"));
        assertTrue(printed, printed.contains("Gate Entry GE-0002"));
        assertTrue(printed, printed.contains("PO-0001"));

        // Edited without touching its times, it keeps them.
        ((EditText) reopened.findViewById(R.id.txt_inp_vehicleNum)).setText("MH01CD5679");
        shadowOf(reopened).clickMenuItem(R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Read after the confirmation appears, by which time the store holds the edited row.
        Map<String, Object> edited = host.server.store().find("GateEntries", e -> "GE-0002".equals(Store.str(e, "GateEntryNum"))).get(0);
        assertEquals("MH01CD5679", Store.str(edited, "VehicleNum"));
        assertTrue(Store.str(edited, "InDateTime").contains("T09:30"));
    }

    /**
     * Only a vehicle number is filled in; no purchase or sale order is picked.
     */
    @Test
    public void entryWithoutItsDocumentIsRefused() {
        Activity entries = openList(R.id.action_gate_entry);
        entries.findViewById(R.id.fab_new).performClick();
        Activity entry = host.follow(entries);
        ((EditText) entry.findViewById(R.id.txt_inp_vehicleNum)).setText("MH01CD5678");
        // The row count before saving shows afterwards that nothing reached the server.
        int before = host.server.store().table("GateEntries").size();

        shadowOf(entry).clickMenuItem(R.id.action_save);
        // The refusal appears as a snackbar, not a dialog, so idling is enough before reading it.
        AppHost.idle();

        TextView snackbar = entry.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Pls select PO or SO Document.", snackbar.getText().toString());
        assertEquals(before, host.server.store().table("GateEntries").size());
    }

    @Test
    public void closedEntryReopensClosedAndStaysClosedWhenSavedAgain() {
        Activity entries = openList(R.id.action_gate_entry);
        entries.findViewById(R.id.fab_new).performClick();
        Activity entry = host.follow(entries);
        AutoCompleteTextView search = entry.findViewById(R.id.txt_inp_text);
        search.setText("PO-");
        AppHost.waitFor(() -> search.getAdapter().getCount() == 2);
        pick(search, "PO-0001");
        ((EditText) entry.findViewById(R.id.txt_inp_vehicleNum)).setText("MH01CD5678");
        entry.findViewById(R.id.txt_inp_inTime).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AutoCompleteTextView status = entry.findViewById(R.id.ac_status);
        // Passing false sets the text without filtering, so no drop-down opens.
        status.setText("Close", false);
        // The item-click listener is called directly, with a ListView holding the field's adapter
        // as its parent, choosing position 1 to go with the text Close; the store then holds
        // status 1.
        ListView dropDown = new ListView(entry);
        dropDown.setAdapter(status.getAdapter());
        status.getOnItemClickListener().onItemClick(dropDown, null, 1, 1);
        shadowOf(entry).clickMenuItem(R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1", Store.str(savedEntry(), "GateEntryStatus"));

        // Listed with the closed ones, reopened and saved again without touching the status, it stays closed.
        Activity listed = host.follow(entry);
        // The list's own load must end before the filter is opened.
        AppHost.waitFor(() -> listed.findViewById(R.id.pb_sr).getVisibility() != View.VISIBLE);
        listed.findViewById(R.id.txt_date_filter).performClick();
        AppHost.idle();
        View filter = ((AppCompatActivity) listed).getSupportFragmentManager().findFragmentByTag("DATE_FILTER").getView();
        ((CompoundButton) filter.findViewById(R.id.chk_show_all)).setChecked(true);
        // With show-all checked, submitting lists the closed entry as the one row.
        filter.findViewById(R.id.btn_submit).performClick();
        RecyclerView rows = listed.findViewById(R.id.rv_gate_entry);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, "GE-0002").findViewById(R.id.root).performClick();
        Activity reopened = host.follow(listed);
        AppHost.waitFor(() -> text(reopened, R.id.txt_inp_vehicleNum).length() > 0);
        assertEquals("Close", text(reopened, R.id.ac_status));
        ((EditText) reopened.findViewById(R.id.txt_inp_driverName)).setText("Suresh");
        shadowOf(reopened).clickMenuItem(R.id.action_save);
        // No dialog is waited on here, so the test polls the store until the edited driver name is
        // saved, then checks the status.
        AppHost.waitFor(() -> "Suresh".equals(Store.str(savedEntry(), "DriverName")));
        assertEquals("1", Store.str(savedEntry(), "GateEntryStatus"));
    }

    /**
     * The list is rebuilt through an ActivityController from the menu list's intent, so recreate()
     * can replay a configuration change such as turning the screen.
     */
    @Test
    public void theDateFilterOpenWhenTheScreenTurnsClosesAndOpensAgain() {
        ActivityController<ListingActivity> list = Robolectric.buildActivity(ListingActivity.class,
                openList(R.id.action_gate_entry).getIntent()).setup();
        AppHost.waitFor(() -> list.get().findViewById(R.id.pb_sr).getVisibility() != View.VISIBLE);
        list.get().findViewById(R.id.txt_date_filter).performClick();
        AppHost.idle();

        list.recreate();
        AppHost.idle();
        // After recreation the filter fragment is not restored.
        assertNull(list.get().getSupportFragmentManager().findFragmentByTag("DATE_FILTER"));
        list.get().findViewById(R.id.txt_date_filter).performClick();
        AppHost.idle();
        // Opening the filter again gives a fragment with a view.
        assertNotNull(list.get().getSupportFragmentManager().findFragmentByTag("DATE_FILTER").getView());
    }

    /**
     * A to-date is picked in the filter; the list then holds the one seeded entry, GE-0001.
     */
    @Test
    public void theDateFilterListsTheDayOfAPickedToDate() {
        Activity entries = openList(R.id.action_gate_entry);
        entries.findViewById(R.id.txt_date_filter).performClick();
        AppHost.idle();
        View filter = ((AppCompatActivity) entries).getSupportFragmentManager().findFragmentByTag("DATE_FILTER").getView();
        filter.findViewById(R.id.et_to_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, Calendar.DECEMBER, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The field shows the picked day as dd-MM-yyyy.
        assertEquals("01-12-2026", ((TextView) filter.findViewById(R.id.et_to_date)).getText().toString());
        filter.findViewById(R.id.btn_submit).performClick();
        RecyclerView rows = entries.findViewById(R.id.rv_gate_entry);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertNotNull(row(rows, "GE-0001"));
    }

    /**
     * Reads the store fresh on each call, so the polling in the test above sees the latest save;
     * get(0) fails if GE-0002 is absent.
     */
    private Map<String, Object> savedEntry() {
        return host.server.store().find("GateEntries", e -> "GE-0002".equals(Store.str(e, "GateEntryNum"))).get(0);
    }

    @Test
    public void theMiscListShowsItsHelp() {
        Activity misc = openList(R.id.action_misc_gate_entry);
        shadowOf(misc).clickMenuItem(R.id.action_search);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_help) != null);
        // The misc list has its own help text.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_help)).getText().toString().startsWith("Purchase orders"));
    }

    // ---- helpers ----

    private Activity openList(int menuItem) {
        shadowOf(home).clickMenuItem(menuItem);
        Activity list = host.follow(home);
        assertEquals(ListingActivity.class, list.getClass());
        AppHost.waitFor(() -> list.findViewById(R.id.pb_sr).getVisibility() != View.VISIBLE);
        return list;
    }

    /**
     * Builds each suggestion's row view with the field's parent and clicks the first whose
     * account-name label starts with the text, so a number matches a row that shows more after it.
     * If none matches, it throws an AssertionError naming the missing text.
     */
    private static void pick(AutoCompleteTextView field, String text) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, (android.view.ViewGroup) field.getParent());
            if (((TextView) view.findViewById(R.id.lbl_account_name)).getText().toString().startsWith(text)) {
                view.performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("No suggestion " + text);
    }

    /**
     * Turns PDFBox's IOException into an AssertionError so callers need no throws clause;
     * try-with-resources closes the document.
     */
    private static String pdfText(File file) {
        try (PDDocument document = PDDocument.load(file)) {
            return new PDFTextStripper().getText(document);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
