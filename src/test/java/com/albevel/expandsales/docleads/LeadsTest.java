/*
 * Drives the lead screens end to end under Robolectric, against a fresh AppHost created for each
 * test and stopped after it. Shared helpers log in, run the Settings syncs and open the lead
 * dashboard through its home-grid card. Other helpers fill the lead form, pick a product through
 * ProductList and enter items in ItemWindowActivity. Screens started for a result are built here
 * from the lead's own request, and their result is handed back to the lead by hand. Assertions
 * read both the device's SQLite tables through DBHelper and the host's server tables, so each test
 * checks what the screens show, what was stored and what was posted. The static, package-visible
 * helpers can also be called from other tests in this package.
 */
package com.albevel.expandsales.docleads;

import static com.albevel.expandsales.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Robolectric runner supplies the Android framework on the JVM, so the shadowOf calls below
 * reach the shadows of real activities, dialogs and services.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    /**
     * Holds the application context, the server tables the assertions read, and the navigation
     * helpers used by every method below.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new host per test means server rows edited through store().update in one test are not
        // seen by the next.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Runs after every test, including a failed one, so the host is always stopped.
        host.stop();
    }

    private Activity openDashboard() {
        // Master sync only: no lead sync and no calendar account.
        return openDashboard(host, false);
    }

    /**
     * Login as admin, Sync All in Settings (the masters) and, with leads, the Settings lead sync;
     * then the Leads card.
     */
    static Activity openDashboard(AppHost host, boolean withLeads) {
        return openDashboard(host, withLeads, null);
    }

    /** As above; a calendar account, when given, is picked in Settings' account chooser. */
    static Activity openDashboard(AppHost host, boolean withLeads, String calendarAccount) {
        return openDashboard(host, host.logIn("admin", "admin123"), withLeads, calendarAccount);
    }

    /**
     * Takes an already logged-in home screen, so a test can log in as a different user first; the
     * charter test does this.
     */
    private static Activity openDashboard(AppHost host, Activity home, boolean withLeads, String calendarAccount) {
        // Opens Settings from the home menu; follow returns the activity that the given screen
        // started.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        settings.findViewById(R.id.btn_sync_all).performClick();
        // The sync counts as finished once the device-number toast is the latest toast; the
        // dashboard steps below need the synced masters.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));
        if (calendarAccount != null) {
            // Tapping the account e-mail starts an account chooser for a result; the test answers
            // it with RESULT_OK and the account name extra, as the chooser would.
            settings.findViewById(R.id.tv_acc_email_id).performClick();
            Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
            shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK,
                    new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, calendarAccount));
        }
        if (withLeads) {
            // Lead sync is detected as finished when LocalStorage holds a non-empty last lead sync
            // date.
            settings.findViewById(R.id.btn_leadSync).performClick();
            AppHost.waitFor(() -> !android.text.TextUtils.isEmpty(new LocalStorage(settings).getSyncStatus().getLastLeadSyncDate()));
        }
        // The Leads card is the grid entry whose menu value is "796"; the click goes to the view
        // the adapter builds for that position rather than through the grid.
        GridView grid = home.findViewById(R.id.grid_view_option);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("796".equals(((CardMenu) grid.getAdapter().getItem(i)).getMenu())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        // Fails here if no card matched, because the followed screen is then not the dashboard.
        Activity dashboard = host.follow(home);
        assertEquals(LeadDashboardActivity.class, dashboard.getClass());
        return dashboard;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Fills the lead form: contact, deal name, first stage and source, close date today. */
    static void fillLead(Activity lead, String contact, String dealName) {
        MaterialAutoCompleteTextView ac = lead.findViewById(R.id.ac_leads_contact);
        // Typing filters the drop-down; the person then taps the contact's row in it.
        ac.setText(contact);
        AppHost.idle();
        // A detached ListView stands in as the AdapterView parent that onItemClick expects;
        // position and id are both the row index.
        ListView dropDown = new ListView(lead);
        dropDown.setAdapter(ac.getAdapter());
        for (int i = 0; i < ac.getAdapter().getCount(); i++) {
            // Only the first row whose text equals the contact exactly is clicked; when no row
            // matches, no contact gets picked.
            if (contact.equals(ac.getAdapter().getItem(i).toString())) {
                ac.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                break;
            }
        }
        ((EditText) lead.findViewById(R.id.et_leads_deal_name)).setText(dealName);
        ((Spinner) lead.findViewById(R.id.sp_leads_stage)).setSelection(1);
        ((Spinner) lead.findViewById(R.id.sp_leads_source)).setSelection(1);
        // Tapping the due-date field opens a DatePickerDialog, which is then the latest dialog.
        lead.findViewById(R.id.et_leads_due_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // Calendar's month is zero-based, just as DatePickerDialog expects, so the fields pass
        // through unchanged.
        picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the date confirmation run before the caller goes on.
        AppHost.idle();
    }

    /** Picks the product named through ProductList and enters its qty. */
    private void addProduct(Activity lead, String name, String qty) {
        lead.findViewById(R.id.btn_leads_add_product).performClick();
        // The host does not start ProductList, so it is built here with the exact intent the lead
        // asked with.
        ShadowActivity.IntentForResult request = request(lead, ProductList.class);
        Activity list = Robolectric.buildActivity(ProductList.class, request.intent).setup().get();
        AppHost.idle();
        RecyclerView rv = list.findViewById(R.id.recyclerListItem);
        // Without a layout pass the RecyclerView has no attached rows, and
        // findViewHolderForAdapterPosition would return null.
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // A row matches when its first visible text ends in " - " plus the name; for example,
            // "X - Copper Jug 1.5L" matches "Copper Jug 1.5L".
            if (AppHost.visibleTexts(row).get(0).endsWith(" - " + name)) {
                row.performClick();
                break;
            }
        }
        // Picking a row must finish the list; its result code and intent are then delivered to the
        // lead as the framework would deliver them.
        assertTrue(list.isFinishing());
        shadowOf(lead).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.idle();
        // After the pick, the lead asks for the quantity in an AlertDialog; confirming it adds the
        // product row.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_leads_dlg_qty)).setText(qty);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** The screen started for a result, as the app asked for it; it is started here, not by the host. */
    private ShadowActivity.IntentForResult request(Activity from, Class<?> screen) {
        ShadowActivity.IntentForResult request;
        // Skips earlier for-result requests from the same screen until the one aimed at the wanted
        // class is found.
        do {
            request = shadowOf(from).getNextStartedActivityForResult();
        } while (request != null && !screen.getName().equals(request.intent.getComponent().getClassName()));
        // Fails with the screen's class name when no matching request exists.
        assertTrue(screen.getName(), request != null);
        Intent started;
        // Also drains the same start from the application's queue of started activities, so that
        // entry is not left waiting there.
        do {
            started = shadowOf(host.app).getNextStartedActivity();
        } while (started != null && !screen.getName().equals(started.getComponent().getClassName()));
        return request;
    }

    /** Saves the item window and hands its result back to the lead that asked for it. */
    private static void saveItemWindow(Activity lead, ShadowActivity.IntentForResult request, Activity window) {
        // Saving must finish the window; its result then goes back to the lead through the
        // original request.
        shadowOf(window).clickMenuItem(R.id.action_save);
        assertTrue(window.isFinishing());
        shadowOf(lead).receiveResult(request.intent, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        AppHost.idle();
    }

    private static void layout(View view) {
        // The width is fixed at 1080 px and the height is capped at 4000 px, so rows below that
        // height get no view holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Lays the view out at the height it measured, which attaches the visible rows.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The deal names the lead list shows, top to bottom. */
    static List<String> dealNames(Activity listing) {
        RecyclerView rv = listing.findViewById(R.id.recyclerLeadsDetailsListing);
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A fresh holder is created and bound for each position instead of reading attached
        // children, so every row is read even without a layout pass.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The bound text can carry more than the deal name; a new lead reads as its deal name
            // followed by ": ".
            names.add(((TextView) holder.itemView.findViewById(R.id.tvDealName)).getText().toString());
        }
        return names;
    }

    private String value(String sql, String... args) {
        return value(host, sql, args);
    }

    static String value(AppHost host, String sql, String... args) {
        // Opens a readable database for each call; try-with-resources closes both the cursor and
        // the database.
        try (SQLiteDatabase db = new DBHelper(host.app).getReadableDatabase();
             Cursor c = db.rawQuery(sql, args)) {
            // Returns the first column of the first row, or null when there is no row; COUNT(*)
            // always yields a row, so an empty table gives "0".
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private Map<String, Object> serverLead(String dealName) {
        // Returns the first server lead with that deal name, or null when that lead never reached
        // the server.
        for (Map<String, Object> row : host.server.table("DocLeads")) {
            if (dealName.equals(row.get("DealName"))) return row;
        }
        return null;
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online means an active, connected Wi-Fi network; offline sets no active network at all.
        NetworkInfo info = online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static void swipe(Activity dashboard) throws Exception {
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.layout_refresh);
        // No swipe gesture is simulated, so the refresh listener is read from SwipeRefreshLayout's
        // private field and called directly; if that field were renamed, getDeclaredField would
        // throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    static <T extends Fragment> T fragment(Activity screen, String tag) {
        // Idling first lets pending fragment transactions commit, so a sheet that was just shown
        // can be found by its tag.
        AppHost.idle();
        @SuppressWarnings("unchecked")
        T fragment = (T) ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment;
    }

    /** The dashboard's range filter set to "All". */
    private static void allRange(Activity board) {
        // Opens the filter sheet, selects All in the date-range group and confirms with OK.
        board.findViewById(R.id.txt_lead_filter).performClick();
        DialogFragment range = fragment(board, "LEAD_FILTER");
        ((com.google.android.material.button.MaterialButtonToggleGroup) range.getView().findViewById(R.id.tg_date_range))
                .check(R.id.btn_all);
        range.getView().findViewById(R.id.btn_ok).performClick();
    }

    private String dealValue(String column, String dealName) {
        // The column name is placed into the query text, so only fixed column names go there; the
        // deal name is bound as a parameter.
        return value("SELECT " + column + " FROM DocLeads WHERE DealName=?", dealName);
    }

    @Test
    public void leadMadeOfflineIsKeptUnsyncedThenSyncsAndTheServersLeadsReachTheList() throws Exception {
        // The seed's follow-ups fall due on fixed days; one that falls due today moves to tomorrow.
        LocalDate today = LocalDate.now();
        // Every server follow-up whose end date starts with today's ISO date gets tomorrow's date
        // at T16:00:00, so afterwards the only follow-up due today is the new lead's.
        host.server.store().update("Interactions", row -> String.valueOf(row.get("InterEndDate")).startsWith(today.toString()),
                row -> row.put("InterEndDate", today.plusDays(1) + "T16:00:00"));
        Activity dashboard = openDashboard();
        // The device goes offline before saving, so the save cannot post the lead.
        setOnline(false);
        dashboard.findViewById(R.id.fab).performClick();
        Activity lead = host.follow(dashboard);
        assertEquals(LeadsActivity.class, lead.getClass());
        fillLead(lead, "Meena Iyer", "Iyer Home Needs - new jugs");
        addProduct(lead, "Copper Jug 1.5L", "4");
        shadowOf(lead).clickMenuItem(R.id.action_leads_save);

        // Saved offline: kept unsynced, listed, and nothing reached the server.
        Activity listing = host.follow(lead);
        assertEquals(LeadListing.class, listing.getClass());
        // The listing shows only this lead, and its deal name is followed by ": ".
        assertEquals(java.util.Collections.singletonList("Iyer Home Needs - new jugs: "), dealNames(listing));
        assertEquals("0", dealValue("IsSynced", "Iyer Home Needs - new jugs"));
        // value reads the first DocProducts row; for the quantity of four it holds 5000.
        assertEquals(5000.0, Double.parseDouble(value("SELECT ProdDocValue FROM DocProducts")), 0.001);
        // The offline save sent nothing to the server.
        assertNull(serverLead("Iyer Home Needs - new jugs"));

        // Back on the dashboard its follow-up is due today.
        listing.onBackPressed();
        Activity board = host.follow(listing);
        // Before the range filter is changed, today's count and the total both count only this
        // lead.
        assertEquals("1", text(board, R.id.txt_today_count));
        assertEquals("1", text(board, R.id.txt_totalleads_count));

        // Online again, the swipe uploads the lead and pulls the server's leads.
        setOnline(true);
        swipe(board);
        // The server-given doc number OPP-0004 appearing in the local row shows that the upload
        // finished and the local copy was updated.
        AppHost.waitFor(() -> "OPP-0004".equals(dealValue("DocNum", "Iyer Home Needs - new jugs")));
        Map<String, Object> posted = serverLead("Iyer Home Needs - new jugs");
        assertEquals("OPP-0004", posted.get("DocNum"));
        // The server keeps the amount with two decimals.
        assertEquals("5000.00", posted.get("DocAmount"));
        assertEquals("1", dealValue("IsSynced", "Iyer Home Needs - new jugs"));
        // The uploaded lead plus the pulled server leads make four local rows, so the uploaded
        // lead was not stored twice by the pull.
        assertEquals("4", value("SELECT COUNT(*) FROM DocLeads"));

        // The range filter "All" counts every lead; the count opens the list of those leads.
        allRange(board);
        // The server counts the open leads of all dates (three); the device's total counts those
        // open or closed: all four.
        AppHost.waitFor(() -> "3".equals(text(board, R.id.txt_open_count)));
        assertEquals("All", text(board, R.id.txt_lead_count));
        assertEquals("4", text(board, R.id.txt_totalleads_count));
        // The All card opens the list of the leads that the total counts.
        board.findViewById(R.id.card_all).performClick();
        Activity all = host.follow(board);
        List<String> names = dealNames(all);
        assertEquals(4, names.size());
        // Deal names are matched by prefix because the list adds text after the name.
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("Sharma Kitchen Mart - winter launch")));

        // The list's filter narrows it to the leads whose follow-up is due today.
        all.findViewById(R.id.txt_lead_filter).performClick();
        DialogFragment filter = fragment(all, "LEAD_FILTER");
        ((com.google.android.material.button.MaterialButtonToggleGroup) filter.getView().findViewById(R.id.tg_due_date_range))
                .check(R.id.btn_today);
        filter.getView().findViewById(R.id.btn_ok).performClick();
        AppHost.idle();
        // Only the new lead is left, because the seed follow-ups due today were moved to tomorrow
        // at the start.
        assertEquals(java.util.Collections.singletonList("Iyer Home Needs - new jugs: "), dealNames(all));
    }

    @Test
    public void leadCountSheetKeepsItsCountWhenTheScreenTurns() {
        Activity dashboard = openDashboard(host, true);
        allRange(dashboard);
        AppHost.idle();
        dashboard.findViewById(R.id.card_all).performClick();
        // An ActivityController is built from the followed screen's intent so that the listing can
        // be recreated below.
        ActivityController<LeadListing> listing = Robolectric.buildActivity(LeadListing.class,
                host.follow(dashboard).getIntent()).setup();
        listing.get().findViewById(R.id.txt_lead_count).performClick();
        // The count sheet's title reports the three leads of the list.
        assertEquals("Lead(s): 3", ((TextView) fragment(listing.get(), "LEAD_COUNT").getView().findViewById(R.id.txt_title)).getText().toString());

        // recreate destroys the listing and builds a new one; the sheet must come back with the
        // same title and a non-empty status list.
        listing.recreate();
        Fragment sheet = fragment(listing.get(), "LEAD_COUNT");
        assertEquals("Lead(s): 3", ((TextView) sheet.getView().findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((RecyclerView) sheet.getView().findViewById(R.id.list_status)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void openAndClosedCountsAreTheRowsOfTheirLists() {
        // The ERP has closed the knife sets lead too: two leads closed, one quoted (an open one).
        host.server.store().update("DocLeads", row -> "OPP-0003".equals(row.get("DocNum")),
                row -> row.put("DocStatusID", "6326508304775410003"));
        Activity dashboard = openDashboard(host, true);
        allRange(dashboard);
        // The wait is on the open count; once it reads one, the closed count must read two.
        AppHost.waitFor(() -> "1".equals(text(dashboard, R.id.txt_open_count)));
        assertEquals("2", text(dashboard, R.id.txt_closed_count));
        // For each tile, its count must equal the number of rows in the list that the tile opens.
        for (int[] tile : new int[][]{{R.id.card_open, R.id.txt_open_count}, {R.id.card_closed, R.id.txt_closed_count}}) {
            dashboard.findViewById(tile[0]).performClick();
            assertEquals(text(dashboard, tile[1]), String.valueOf(dealNames(host.follow(dashboard)).size()));
        }
    }

    @Test
    public void charterLeadKeepsTwoItineraryLegsAndAnAttachment() throws Exception {
        // Beta's Leads menu row carries a charter URL: its new leads are charter leads.
        Activity dashboard = openDashboard(host, host.logIn("MPBETA000002", "ravi", "ravi456"), false, null);
        dashboard.findViewById(R.id.fab).performClick();
        Activity lead = host.follow(dashboard);
        // That user's new lead opens as the charter screen, not LeadsActivity.
        assertEquals(AirLinesLeadActivity.class, lead.getClass());
        fillLead(lead, "Kavya Rao", "Rao Linen House - charter");
        String[][] legs = {{"Mumbai - Goa", "2.5"}, {"Goa - Mumbai", "3"}};
        for (String[] leg : legs) {
            lead.findViewById(R.id.btn_leads_add_leg).performClick();
            // Each leg is entered in the ADD_ITINERARY sheet, which is shown again for every tap.
            DialogFragment sheet = fragment(lead, "ADD_ITINERARY");
            ((EditText) sheet.getView().findViewById(R.id.txt_inp_route)).setText(leg[0]);
            ((EditText) sheet.getView().findViewById(R.id.txt_inp_duration)).setText(leg[1]);
            sheet.getView().findViewById(R.id.btn_save).performClick();
            AppHost.idle();
        }
        List<String> shown = AppHost.visibleTexts(lead.findViewById(R.id.rv_leads_itinerary));
        // Each leg is shown as the route, two spaces, then the duration in brackets followed by "
        // Hrs".
        assertTrue(shown.toString(), shown.contains("Mumbai - Goa  (2.5 Hrs)") && shown.contains("Goa - Mumbai  (3 Hrs)"));

        // A file attached from the phone is listed with the lead.
        File map = new File(lead.getCacheDir(), "route-map.png");
        // Writes a small four-byte file to the cache so the picked Uri points at real content.
        Files.write(map.toPath(), new byte[]{1, 2, 3, 4});
        lead.findViewById(R.id.btn_leads_attach).performClick();
        ShadowActivity.IntentForResult pick;
        // Skips earlier for-result starts until the chooser; the intent wrapped inside it must be
        // a GET_CONTENT request.
        do {
            pick = shadowOf(lead).getNextStartedActivityForResult();
        } while (!Intent.ACTION_CHOOSER.equals(pick.intent.getAction()));
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Answers the chooser with RESULT_OK and a file Uri, as a file picker would.
        shadowOf(lead).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(map)));
        RecyclerView attachments = lead.findViewById(R.id.rv_leads_attachments);
        layout(attachments);
        assertEquals(java.util.Collections.singletonList("route-map.png"), AppHost.visibleTexts(attachments));

        shadowOf(lead).clickMenuItem(R.id.action_leads_save);
        String docId = dealValue("DocID", "Rao Linen House - charter");
        // Right after saving, two DocLeadImages rows for this lead carry FreeTextFile, and the
        // count is the same after posting.
        assertEquals("2", value("SELECT COUNT(*) FROM DocLeadImages WHERE DocID=? AND FreeTextFile IS NOT NULL", docId));
        // The contact is on the server, so the lead is posted at once, legs with it.
        AppHost.waitFor(() -> !TextUtils.isEmpty(dealValue("DocNum", "Rao Linen House - charter")));
        assertEquals("1", serverLead("Rao Linen House - charter").get("IsForAircraft"));
        assertEquals(serverLead("Rao Linen House - charter").get("DocNum"), dealValue("DocNum", "Rao Linen House - charter"));
        assertEquals("2", value("SELECT COUNT(*) FROM DocLeadImages WHERE DocID=? AND FreeTextFile IS NOT NULL", docId));
        List<String> routes = new ArrayList<>();
        // Server file rows with comments hold the routes in leg order, and the attachment's row
        // carries the expected image string.
        for (Map<String, Object> file : host.server.table("DocumentFiles")) {
            if (docId.equals(file.get("DocID")) && file.get("FileComments") != null) routes.add((String) file.get("FileComments"));
            if (docId.equals(file.get("DocID")) && "route-map.png".equals(file.get("ImageName"))) {
                assertEquals("AQIDBA==", file.get("ImageString"));
            }
        }
        assertEquals(java.util.Arrays.asList("Mumbai - Goa", "Goa - Mumbai"), routes);
        // Locally, the attachment row is the one that holds an image string.
        assertEquals("route-map.png", value("SELECT ImageName FROM DocLeadImages WHERE DocID=? AND ImageString IS NOT NULL", docId));
        // The first follow-up lists the legs.
        assertTrue(value("SELECT InterNote FROM Interactions WHERE OpportunityDocID=?", docId).contains("1) Mumbai - Goa  (2.5 Hrs)"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpIsShownAndALeadWithoutDealNameIsRefused() throws Exception {
        Activity dashboard = openDashboard();
        shadowOf(dashboard).clickMenuItem(R.id.action_help);
        // The help dialog may appear after some delay, so the test waits for a dialog that
        // contains the help text view.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_help) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_help)).getText().toString()
                .startsWith("Leads: the dashboard counts"));

        dashboard.findViewById(R.id.fab).performClick();
        Activity lead = host.follow(dashboard);
        fillLead(lead, "Meena Iyer", "");
        // The deal-name field and the contact field must have the same top padding.
        assertEquals(lead.findViewById(R.id.et_leads_deal_name).getPaddingTop(), lead.findViewById(R.id.ac_leads_contact).getPaddingTop());
        AppHost.picture(lead, "new-lead");
        shadowOf(lead).clickMenuItem(R.id.action_leads_save);
        AppHost.idle();
        // The empty deal name is refused with a snackbar, the screen stays open and no lead row is
        // written.
        assertEquals("Enter the deal name.", text(lead, com.google.android.material.R.id.snackbar_text));
        assertFalse(lead.isFinishing());
        assertEquals("0", value("SELECT COUNT(*) FROM DocLeads"));
    }

    @Test
    public void editedLeadIsSavedAndSentToTheServer() {
        Activity dashboard = openDashboard(host, true);
        allRange(dashboard);
        AppHost.idle();
        dashboard.findViewById(R.id.card_all).performClick();
        Activity listing = host.follow(dashboard);

        // A tap on the row opens the lead with its values.
        RecyclerView rv = listing.findViewById(R.id.recyclerLeadsDetailsListing);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Each row is bound and checked; the row whose deal name starts with the wanted text is
        // clicked.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.tvDealName)).getText().toString().startsWith("Sharma Kitchen Mart - knife sets")) {
                holder.itemView.performClick();
            }
        }
        Activity lead = host.follow(listing);
        assertEquals(LeadsActivity.class, lead.getClass());
        // The opened lead shows the stored doc number, contact and amount with two decimals.
        assertEquals("Doc# OPP-0003", text(lead, R.id.tv_leads_doc_num));
        assertEquals("Rajesh Sharma", text(lead, R.id.ac_leads_contact));
        assertEquals("8990.00", text(lead, R.id.et_leads_value));

        ((EditText) lead.findViewById(R.id.et_leads_value)).setText("9500");
        ((EditText) lead.findViewById(R.id.et_leads_remarks)).setText("Add gift boxes");
        shadowOf(lead).clickMenuItem(R.id.action_leads_save);
        // Waits until the server holds the new amount; the edit keeps the doc number and adds no
        // second local row.
        AppHost.waitFor(() -> "9500.00".equals(serverLead("Sharma Kitchen Mart - knife sets").get("DocAmount")));
        assertEquals("Add gift boxes", serverLead("Sharma Kitchen Mart - knife sets").get("DocNotes"));
        assertEquals("OPP-0003", serverLead("Sharma Kitchen Mart - knife sets").get("DocNum"));
        assertEquals("9500.00", dealValue("DocAmount", "Sharma Kitchen Mart - knife sets"));
        assertEquals("1", value("SELECT COUNT(*) FROM DocLeads WHERE DealName=?", "Sharma Kitchen Mart - knife sets"));
    }

    @Test
    public void productItemsAreEnteredInTheItemWindowAndSentWithTheLead() {
        Activity dashboard = openDashboard();
        dashboard.findViewById(R.id.fab).performClick();
        Activity lead = host.follow(dashboard);
        fillLead(lead, "Rajesh Sharma", "Sharma Kitchen Mart - knife gift sets");
        addProduct(lead, "Kitchen Knife Set (5 pcs)", "3");

        // The product tracks items: its items are entered in the item window, qty by qty.
        RecyclerView products = lead.findViewById(R.id.rv_leads_products);
        layout(products);
        RecyclerView.ViewHolder row = products.findViewHolderForAdapterPosition(0);
        // The items link is visible only on a product that tracks items.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_leads_prod_items).getVisibility());
        row.itemView.findViewById(R.id.tv_leads_prod_items).performClick();
        ShadowActivity.IntentForResult request = request(lead, ItemWindowActivity.class);
        Activity window = Robolectric.buildActivity(ItemWindowActivity.class, request.intent).setup().get();
        // Two entries, with quantities 2 and 1 and lengths 20 and 22, add up to 3, the product's
        // quantity.
        for (String[] item : new String[][]{{"2", "20"}, {"1", "22"}}) {
            ((EditText) window.findViewById(R.id.et_Qty)).setText(item[0]);
            ((EditText) window.findViewById(R.id.et_length)).setText(item[1]);
            window.findViewById(R.id.btn_add).performClick();
            AppHost.idle();
        }
        saveItemWindow(lead, request, window);

        shadowOf(lead).clickMenuItem(R.id.action_leads_save);
        String docId = dealValue("DocID", "Sharma Kitchen Mart - knife gift sets");
        // The saved items for the lead sum to 3.
        assertEquals(3.0, Double.parseDouble(value("SELECT SUM(ItemQty) FROM DocItems WHERE DocID=?", docId)), 0.001);
        // The lead goes up with its product's items; the server keeps them for the items pull.
        AppHost.waitFor(() -> serverLead("Sharma Kitchen Mart - knife gift sets") != null);
        List<String> quantities = new ArrayList<>();
        for (Map<String, Object> item : host.server.table("DocItems")) {
            if (docId.equals(item.get("DocID"))) quantities.add((String) item.get("ItemQty"));
        }
        // Sorting removes any dependence on the order of the server rows before the quantities are
        // compared.
        java.util.Collections.sort(quantities);
        assertEquals(java.util.Arrays.asList("1", "2"), quantities);
    }

    @Test
    public void itemsEnteredEarlierAreSavedAgainWhenTheItemWindowIsReopened() {
        Activity dashboard = openDashboard();
        dashboard.findViewById(R.id.fab).performClick();
        Activity lead = host.follow(dashboard);
        fillLead(lead, "Rajesh Sharma", "Sharma Kitchen Mart - knife gift sets");
        addProduct(lead, "Kitchen Knife Set (5 pcs)", "3");
        RecyclerView products = lead.findViewById(R.id.rv_leads_products);
        // The first round enters quantities 2 and 1; the second round reopens the window and saves
        // the listed items unchanged.
        for (int round = 0; round < 2; round++) {
            layout(products);
            products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_leads_prod_items).performClick();
            ShadowActivity.IntentForResult request = request(lead, ItemWindowActivity.class);
            Activity window = Robolectric.buildActivity(ItemWindowActivity.class, request.intent).setup().get();
            // First the items are entered; on reopening, the person saves the listed items unchanged.
            for (String qty : round == 0 ? new String[]{"2", "1"} : new String[0]) {
                ((EditText) window.findViewById(R.id.et_Qty)).setText(qty);
                window.findViewById(R.id.btn_add).performClick();
                AppHost.idle();
            }
            saveItemWindow(lead, request, window);
        }
        shadowOf(lead).clickMenuItem(R.id.action_leads_save);
        String docId = dealValue("DocID", "Sharma Kitchen Mart - knife gift sets");
        // The items still sum to 3, not 6, so reopening and saving replaces the stored items
        // rather than adding them a second time.
        assertEquals(3.0, Double.parseDouble(value("SELECT SUM(ItemQty) FROM DocItems WHERE DocID=?", docId)), 0.001);
    }
}
