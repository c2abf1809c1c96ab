/*
 * Covers lead follow-ups from the lead list: adding an interaction, reassigning a lead, the lead
 * report, and logging a call placed from a row. openList opens the dashboard, sets its range to
 * All and opens the list of every lead. row binds list rows by hand until a deal name matches,
 * while value and serverRows read the local database and the stub server. CalendarProvider and
 * callLogAndDialer install in-memory versions of the phone's calendar, call log and dialer, so the
 * app's writes to them can be checked. callFromRow replays a tap on the lead's number followed by
 * a pause and resume of the list.
 */
package com.albevel.expandsales.docleads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.view.View;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.startup.AppInitializer;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.WorkManagerInitializer;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.CallLogProvider;
import com.albevel.expandsales.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeadFollowUpTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The dashboard on the range "All", then its list of all leads. */
    private Activity openList() {
        // The range All is chosen so every lead, the winter deal included, is in the list the card
        // opens.
        Activity dashboard = LeadsTest.openDashboard(host, true);
        dashboard.findViewById(R.id.txt_lead_filter).performClick();
        DialogFragment range = LeadsTest.fragment(dashboard, "LEAD_FILTER");
        ((MaterialButtonToggleGroup) range.getView().findViewById(R.id.tg_date_range)).check(R.id.btn_all);
        range.getView().findViewById(R.id.btn_ok).performClick();
        // Idles so the new range is applied before the card is tapped.
        AppHost.idle();
        dashboard.findViewById(R.id.card_all).performClick();
        return host.follow(dashboard);
    }

    /** The row of the lead list whose deal name starts with dealName, bound as the list binds it. */
    private static View row(Activity listing, String dealName) {
        // Creates and binds one holder per position until a deal name starts with dealName, so the
        // shown name may run on past it. Throws an AssertionError when no row matches.
        RecyclerView rv = listing.findViewById(R.id.recyclerLeadsDetailsListing);
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (((android.widget.TextView) holder.itemView.findViewById(R.id.tvDealName)).getText().toString().startsWith(dealName)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + dealName);
    }

    /**
     * Delegates to LeadsTest.value with this test's host. Results come back as strings, counts
     * included, so the tests compare them as text.
     */
    private String value(String sql, String... args) {
        return LeadsTest.value(host, sql, args);
    }

    /**
     * Scans the whole server table for rows whose key equals value by String equals, so a stored
     * value of another type never matches.
     */
    private List<Map<String, Object>> serverRows(String table, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : host.server.table(table)) {
            if (value.equals(row.get(key))) rows.add(row);
        }
        return rows;
    }

    /**
     * The lead every test here acts on, named by the start of its deal name, and its DocID in both
     * databases.
     */
    private static final String WINTER = "Sharma Kitchen Mart - winter launch";
    private static final String WINTER_ID = "6326508340000000001";

    /** The phone's calendar: calendars (with the user's account), events and reminders. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * One database per provider instance, created in onCreate. Each URI's first path segment
         * names the table it uses.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lasts only as long as the provider.
            db = SQLiteDatabase.create(null);
            // SQLiteDatabase.insert with a column missing from these tables fails and returns -1.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, name TEXT, ownerAccount TEXT, calendar_displayName TEXT)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER, allDay INTEGER, hasAttendeeData INTEGER, eventTimezone TEXT)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, minutes INTEGER, event_id INTEGER, method INTEGER)");
            // One calendar, id 3, whose account is the one the test later passes to openDashboard,
            // so events filed under that account get calendar_id 3.
            db.execSQL("INSERT INTO calendars VALUES (3, 'admin@example.com', 'admin@example.com', 'admin@example.com', 'admin@example.com')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Events.CONTENT_URI ends in the segment events, so it queries that table. Group-by
            // and having are passed as null.
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the URI with the new row id appended, from which the caller can read the
            // event id. A failed insert appends -1.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        /**
         * Type lookup, delete and update change nothing; the tests here only query and insert.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void interactionMovesTheDueDateAndSyncsToTheServer() throws Exception {
        // Registers the in-memory calendar under the real calendar authority, so the app's
        // calendar writes land in it.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // What the manifest's startup provider does when the app's process starts on a phone.
        AppInitializer.getInstance(host.app).initializeComponent(WorkManagerInitializer.class);
        // Same steps as openList, repeated here because this dashboard is opened with a calendar
        // account.
        Activity dashboard = LeadsTest.openDashboard(host, true, "admin@example.com");
        dashboard.findViewById(R.id.txt_lead_filter).performClick();
        DialogFragment range = LeadsTest.fragment(dashboard, "LEAD_FILTER");
        ((MaterialButtonToggleGroup) range.getView().findViewById(R.id.tg_date_range)).check(R.id.btn_all);
        range.getView().findViewById(R.id.btn_ok).performClick();
        AppHost.idle();
        dashboard.findViewById(R.id.card_all).performClick();
        Activity listing = host.follow(dashboard);
        // Tapping the row's follow-up date opens that lead's interactions screen.
        row(listing, WINTER).findViewById(R.id.layout_followup_date).performClick();
        Activity inter = host.follow(listing);
        assertEquals(InteractionActivity.class, inter.getClass());
        // Counting first lets the checks below measure the change rather than an absolute number
        // of rows.
        int before = Integer.parseInt(value("SELECT COUNT(*) FROM Interactions WHERE OpportunityDocID=?", WINTER_ID));

        inter.findViewById(R.id.btn_add_followup).performClick();
        DialogFragment sheet = LeadsTest.fragment(inter, "INTERACTION_UPDATE");
        // The follow-up description is required.
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_desc)).setText("");
        // With an empty description the update is refused: the helper text explains why and no
        // interaction is added.
        sheet.getView().findViewById(R.id.btn_update).performClick();
        AppHost.idle();
        assertEquals("Followup description cannot be left blank",
                ((TextInputLayout) sheet.getView().findViewById(R.id.layout_inter_desc)).getHelperText().toString());
        assertEquals(String.valueOf(before), value("SELECT COUNT(*) FROM Interactions WHERE OpportunityDocID=?", WINTER_ID));

        // The next follow-up defaults to tomorrow at this time.
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_desc)).setText("Confirm the delivery slot");
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_note)).setText("Prefers a morning delivery");
        sheet.getView().findViewById(R.id.btn_update).performClick();
        AppHost.idle();
        // Tomorrow as yyyy-MM-dd, from now plus 24 × 60 × 60 × 1000 = 86,400,000 ms, the day the
        // default follow-up falls on.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));
        assertEquals(String.valueOf(before + 1), value("SELECT COUNT(*) FROM Interactions WHERE OpportunityDocID=?", WINTER_ID));
        // The lead's due date moves to the new follow-up's day.
        assertEquals(tomorrow, value("SELECT DocDueDate FROM DocLeads WHERE DocID=?", WINTER_ID));
        // With a calendar account set, the follow-up is put in the phone's calendar with a
        // 30-minute reminder, and a reminder is scheduled for its time.
        ContentResolver resolver = host.app.getContentResolver();
        // Exactly one event, filed in calendar 3 and titled after the lead's contact. Its id then
        // finds the reminder row.
        try (Cursor event = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{"_id", "calendar_id", "title"},
                null, null, null)) {
            assertEquals(1, event.getCount());
            event.moveToFirst();
            assertEquals(3, event.getInt(1));
            assertEquals("ExpandSales: Follow-Up with Rajesh Sharma", event.getString(2));
            try (Cursor reminder = resolver.query(CalendarContract.Reminders.CONTENT_URI, new String[]{"minutes"},
                    "event_id=?", new String[]{event.getString(0)}, null)) {
                assertTrue(reminder.moveToFirst());
                assertEquals(30, reminder.getInt(0));
            }
        }
        // Reads the enqueued work through the WorkManager initialized above; get() blocks until
        // the query returns.
        List<WorkInfo> reminders = WorkManager.getInstance(host.app)
                .getWorkInfos(WorkQuery.Builder.fromStates(java.util.Collections.singletonList(WorkInfo.State.ENQUEUED)).build()).get();
        assertEquals(1, reminders.size());
        // One of the work's tags is the worker's class name, which picks out the reminder job.
        assertTrue(reminders.get(0).getTags().contains("com.albevel.expandsales.helper.ReminderWorker"));
        // When due, the reminder posts a notification that opens the lead list.
        WorkManagerImpl work = (WorkManagerImpl) WorkManager.getInstance(host.app);
        String workId = reminders.get(0).getId().toString();
        // Fetches the work spec on a separate thread and waits for it, keeping the database read
        // off the test's thread.
        WorkSpec spec = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(workId)).get();
        // A positive initial delay shows the reminder waits for the follow-up time instead of
        // running at once.
        assertTrue(spec.initialDelay > 0);
        // Builds the worker parameters by hand with a direct executor, so doWork can be called now
        // without waiting out the delay.
        WorkerParameters parameters = new WorkerParameters(reminders.get(0).getId(), spec.input, reminders.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, work.getWorkTaskExecutor(),
                work.getConfiguration().getWorkerFactory(), null, null);
        Worker worker = (Worker) work.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(host.app, spec.workerClassName, parameters);
        // Running the reminder must succeed and post notification id 1.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("ExpandSales: Follow-Up with Rajesh Sharma", shadowOf(posted).getContentTitle().toString());
        // Tapping the notification must open the lead list.
        assertEquals(LeadListing.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // The list's sync pushes the interaction; the server keeps it under its lead, moves the
        // lead's due date, and the next pull brings it back with its number.
        shadowOf(listing).clickMenuItem(R.id.action_sync);
        AppHost.waitFor(() -> !TextUtils.isEmpty(value("SELECT InterNum FROM Interactions WHERE InterDesc=?", "Confirm the delivery slot")));
        List<Map<String, Object>> saved = serverRows("Interactions", "InterDesc", "Confirm the delivery slot");
        assertEquals(1, saved.size());
        assertEquals(WINTER_ID, saved.get(0).get("OpportunityDocID"));
        assertEquals("Prefers a morning delivery", saved.get(0).get("InterNote"));
        // The server's date may carry a time part, so only its start is compared.
        assertTrue(((String) serverRows("DocLeads", "docid", WINTER_ID).get(0).get("DocDueDate")).startsWith(tomorrow));
        // The local number equals the server's, showing the pull matched the pushed row.
        assertEquals(saved.get(0).get("InterNum"), value("SELECT InterNum FROM Interactions WHERE InterDesc=?", "Confirm the delivery slot"));
    }

    @Test
    public void reassignedLeadShowsItsNewOwnerAndReachesTheServer() {
        Activity listing = openList();
        // Opens the row's options popup and fires the change-owner item through the popup's own
        // listener.
        row(listing, WINTER).findViewById(R.id.txt_view_options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_change_assigned_to));
        DialogFragment sheet = LeadsTest.fragment(listing, "CHANGE_ASSIGNED_TO");
        MaterialAutoCompleteTextView users = sheet.getView().findViewById(R.id.ac_users);
        ListView dropDown = new ListView(listing);
        dropDown.setAdapter(users.getAdapter());
        // For the matching user, it sets the text with filtering off and calls the listener with a
        // ListView over the same adapter, as a tap in the drop-down would.
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            if ("Ravi Kumar".equals(users.getAdapter().getItem(i).toString())) {
                users.setText("Ravi Kumar", false);
                users.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
        sheet.getView().findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        assertEquals("Ravi Kumar", value("SELECT OwnerUserName FROM DocLeads WHERE DocID=?", WINTER_ID));
        // IsSynced 0 marks the local change as not yet sent.
        assertEquals("0", value("SELECT IsSynced FROM DocLeads WHERE DocID=?", WINTER_ID));

        // The row's sync sends the lead with its new owner.
        row(listing, WINTER).findViewById(R.id.txt_view_options).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_sync));
        // The row's sync sends the lead; the wait ends when the server row's owner id has changed.
        AppHost.waitFor(() -> "1002".equals(serverRows("DocLeads", "docid", WINTER_ID).get(0).get("OwnerUserID")));
        assertEquals("Ravi Kumar", serverRows("DocLeads", "docid", WINTER_ID).get(0).get("OwnerUserName"));
    }

    @Test
    public void leadReportCountsMatchTheTables() {
        Activity dashboard = LeadsTest.openDashboard(host, true);
        shadowOf(dashboard).clickMenuItem(R.id.action_info);
        Activity report = host.follow(dashboard);
        assertEquals(LeadsReportActivity.class, report.getClass());
        // The report's total must equal the local row count of DocLeads.
        assertEquals("Total leads: " + value("SELECT COUNT(*) FROM DocLeads"),
                AppHost.text(report, R.id.txt_leads_report_total));
        // Stage names and counts are read as one list of visible texts, where a stage's name is
        // followed directly by its lead count.
        List<String> stages = AppHost.visibleTexts(report.findViewById(R.id.layout_leads_report_stages));
        String stage = value("SELECT StageName FROM Stages WHERE StageID=(SELECT StageID FROM DocLeads WHERE DocID=?)", WINTER_ID);
        String count = value("SELECT COUNT(*) FROM DocLeads WHERE StageID=(SELECT StageID FROM DocLeads WHERE DocID=?)", WINTER_ID);
        int at = stages.indexOf(stage);
        assertTrue(stages.toString(), at >= 0);
        assertEquals(count, stages.get(at + 1));
    }

    /** The phone's call log, and a dialer app that takes tel: numbers; returns the call log. */
    private CallLogProvider callLogAndDialer() {
        CallLogProvider calls = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        // Implicit intents match only filters that include the DEFAULT category.
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        return calls;
    }

    /** The person taps the lead's phone number, the dialer places the call, and the app resumes. */
    private Activity callFromRow(Activity listing, CallLogProvider calls, String number, int seconds) {
        // Tapping the number must start ACTION_DIAL with the number as a tel: URI.
        row(listing, WINTER).findViewById(R.id.tvContactNo).performClick();
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        // A length above 0 records one outgoing call of that many seconds; 0 adds none, for a
        // return with no new call.
        if (seconds > 0) calls.addOutgoingCall(number, seconds);
        // Pausing and resuming the list mirrors leaving for the dialer and coming back; the resume
        // is where the list checks the call log.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(listing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(listing);
        // Returns the activity the list started on resume, or the list itself when it started
        // nothing.
        return host.follow(listing);
    }

    @Test
    public void loggedCallOpensTheInteractionWithItsDurationOnlyOnce() {
        CallLogProvider calls = callLogAndDialer();
        Activity listing = openList();

        // A 95-second call opens the interaction screen, with the call's id and duration passed as
        // extras.
        Activity inter = callFromRow(listing, calls, "9820011111", 95);
        assertEquals(InteractionActivity.class, inter.getClass());
        String callId = inter.getIntent().getStringExtra("CallID");
        assertEquals("95", inter.getIntent().getStringExtra("CallDuration"));
        DialogFragment sheet = LeadsTest.fragment(inter, "INTERACTION_UPDATE");
        // 95 seconds is shown as minutes and seconds: 1 × 60 + 35, so 1:35.
        assertEquals("1:35", ((EditText) sheet.getView().findViewById(R.id.inp_inter_duration)).getText().toString());
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_desc)).setText("Called about the delivery slot");
        sheet.getView().findViewById(R.id.btn_update).performClick();
        AppHost.idle();
        // The duration is stored in seconds, under the call log id taken from the intent.
        assertEquals("95", value("SELECT InterCallDuration FROM Interactions WHERE InterCallLogID=?", callId));

        // The same call, found again on the next return, is not logged twice.
        Activity again = callFromRow(listing, calls, "9820011111", 0);
        assertEquals(listing, again);
        assertEquals("1", value("SELECT COUNT(*) FROM Interactions WHERE InterCallLogID=?", callId));
    }

    @Test
    public void callDurationTypedAsMinutesOnlyIsSaved() {
        CallLogProvider calls = callLogAndDialer();
        Activity listing = openList();

        Activity inter = callFromRow(listing, calls, "9820011111", 95);
        String callId = inter.getIntent().getStringExtra("CallID");
        DialogFragment sheet = LeadsTest.fragment(inter, "INTERACTION_UPDATE");
        // The person types the duration as whole minutes, without a colon.
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_duration)).setText("2");
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_desc)).setText("Called about the delivery slot");
        // A duration of 2 typed without a colon is read as whole minutes, so 2 × 60 = 120 seconds
        // is stored.
        sheet.getView().findViewById(R.id.btn_update).performClick();
        AppHost.idle();
        assertEquals("120", value("SELECT InterCallDuration FROM Interactions WHERE InterCallLogID=?", callId));
    }
}
