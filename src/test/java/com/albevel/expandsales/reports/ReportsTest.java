/*
 * Tests the MIS reports, the report chart and the report navigation screen, each starting logged
 * in as admin on the home screen. MIS tests go through reportsAfterSync, which sees the empty
 * state, opens Settings from its sync button, runs the Reports sync and waits for the stored sync
 * date before reopening the card. misGroup then picks a group, and openFilter expands a report in
 * SubReportListing and returns the "mis_filter" sheet. Applying that sheet opens
 * ReportDetailsActivity, whose tables rows flattens to visible texts for comparison. Several tests
 * rebuild screens with Robolectric controllers from intents obtained this way, to check recreation
 * and teardown.
 */
package com.albevel.expandsales.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.utility.LocalStorage;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private AppHost host;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = host.logIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Opens the home card with the title; returns the screen it opens. */
    public static Activity openCard(AppHost host, Activity home, String title) {
        GridView grid = home.findViewById(R.id.grid_view_option);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((CardMenu) grid.getAdapter().getItem(i)).getTitle())) {
                grid.getAdapter().getView(i, null, grid).performClick();
                return host.follow(home);
            }
        }
        // Reaching here means no card had the title.
        throw new AssertionError("No card " + title);
    }

    /** The MIS tab's "update" button opens Settings, whose Reports sync fills the report master. */
    private Activity reportsAfterSync() {
        Activity reports = openCard(host, home, "MIS Reports");
        assertEquals(ReportBottomNavActivity.class, reports.getClass());
        View sync = reports.findViewById(R.id.btn_sync_rpt_master);
        // Before syncing, the MIS tab shows the empty layout, which shows that the report master
        // starts empty.
        assertEquals(View.VISIBLE, reports.findViewById(R.id.layout_no_data).getVisibility());
        sync.performClick();
        Activity settings = host.follow(reports);
        settings.findViewById(R.id.ibReportsSync).performClick();
        // The last reports sync date stays empty until the Reports sync has stored its data, so a
        // non-empty value means the master is filled.
        AppHost.waitFor(() -> !new LocalStorage(settings).getSyncStatus().getLastReportsSyncDate().isEmpty());
        // The card is opened again from home so that a fresh reports screen reads the newly synced
        // master.
        return openCard(host, home, "MIS Reports");
    }

    /** The MIS reports after the sync: opens the named group's list of reports and returns it. */
    private Activity misGroup(String group) {
        Activity reports = reportsAfterSync();
        // Group rows are matched by their visible text in rvMISReport.
        click(reports.findViewById(R.id.rvMISReport), group);
        return host.follow(reports);
    }

    private static void click(RecyclerView list, String text) {
        // Same fixed 1080x1920 layout as PdfReportsTest.openLink: only the children that get laid
        // out are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (AppHost.visibleTexts(item).contains(text)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("No item " + text);
    }

    /** Opens the report's first view in SubReportListing; returns the filter sheet's view. */
    private View openFilter(Activity subReports, String reportName) {
        ExpandableListView list = subReports.findViewById(R.id.expandableListView);
        // If several groups carry reportName, the last one is used; child 0 of that group is the
        // report's first view.
        int group = -1;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (reportName.equals(list.getExpandableListAdapter().getGroup(i))) group = i;
        }
        list.expandGroup(group);
        // performItemClick takes a flat list position, so the packed (group, child 0) position is
        // converted. The view argument is null, so the click listener is reached without a row
        // view.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        list.performItemClick(null, flat, 0);
        AppHost.idle();
        // Idling above commits the sheet's transaction, so it can be found by its tag.
        Fragment sheet = ((AppCompatActivity) subReports).getSupportFragmentManager().findFragmentByTag("mis_filter");
        assertNotNull(sheet);
        return sheet.getView();
    }

    private static List<List<String>> rows(TableLayout table) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Children that are not TableRows are skipped, so each list entry holds exactly one
            // row's texts.
            if (!(table.getChildAt(i) instanceof TableRow)) continue;
            rows.add(AppHost.visibleTexts(table.getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void misReportWithADateRangeAndCriteriaShowsTheMatchingRowsOnly() {
        Activity subReports = misGroup("Sales");
        assertEquals(SubReportListing.class, subReports.getClass());

        View filter = openFilter(subReports, "Customer-wise Sales");
        // The first criteria is preselected: grouped by customer.
        assertEquals("Customer", ((TextView) filter.findViewById(R.id.ac_criteria)).getText().toString());
        ((EditText) filter.findViewById(R.id.etFromDate)).setText("01/04/2026");
        ((EditText) filter.findViewById(R.id.etToDate)).setText("30/06/2026");
        filter.findViewById(R.id.btn_apply).performClick();
        Activity details = host.follow(subReports);
        assertEquals(ReportDetailsActivity.class, details.getClass());
        TableLayout table = details.findViewById(R.id.report_table);
        // The table is filled only after the report data arrives, so the test waits for a child.
        AppHost.waitFor(() -> table.getChildCount() > 0);

        List<List<String>> header = rows(details.findViewById(R.id.table_main));
        // The header lives in the separate table_main, so rows(table) below holds only data rows.
        assertEquals("[[CUSTOMER, QTY, AMOUNT]]", header.toString());
        // Channel 1 invoices of April to June: Anil Patel (August) and the Pune branch stay out.
        assertEquals("[[Sharma Kitchen Mart, 72, 28,800], [Meena Iyer, 30, 13,500]]", rows(table).toString());
        // The total matches the two data rows above.
        assertEquals("Total Records : 2", ((TextView) details.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void backFromAMisReportReturnsToItsGroupAndClosesTheReport() {
        Activity subReports = misGroup("Sales");
        // The filter is applied with its default values and no dates typed.
        openFilter(subReports, "Customer-wise Sales").findViewById(R.id.btn_apply).performClick();
        Activity details = host.follow(subReports);
        details.onBackPressed();
        assertTrue(details.isFinishing());
        // follow(details) returns the activity started on back, so back starts SubReportListing
        // rather than only finishing.
        assertEquals(SubReportListing.class, host.follow(details).getClass());
    }

    @Test
    public void ledgerReportWithoutTheRequiredAccountIsRefused() {
        Activity subReports = misGroup("Accounts");
        View filter = openFilter(subReports, "Ledger");

        // The Ledger filter shows the account block, which the other reports here leave alone.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.layout_cl_top).getVisibility());
        filter.findViewById(R.id.btn_apply).performClick();
        AppHost.idle();
        // The missing account is reported through the field's helper text. The sheet stays open
        // and nothing is started.
        assertEquals("Select Account", ((TextInputLayout) filter.findViewById(R.id.text_filed_account_name)).getHelperText().toString());
        assertFalse(subReports.isFinishing());
        assertEquals(null, Shadows.shadowOf(host.app).peekNextStartedActivity());
    }

    @Test
    public void reportChartHoldsTheReportsValues() {
        Shadows.shadowOf(home).clickMenuItem(R.id.action_report_chart);
        Activity chartScreen = host.follow(home);
        assertEquals(ReportChartActivity.class, chartScreen.getClass());
        BarChart chart = chartScreen.findViewById(R.id.bar_chart);
        // The chart's data is set only after the report values arrive.
        AppHost.waitFor(() -> chart.getData() != null);

        // Sales of January to 3 March 2021 by product group, from the server's invoices.
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        assertEquals(2, bars.getEntryCount());
        // Bars are read by index in their data set order, 0 then 1. The x-axis formatter maps x
        // value 1 to the second bar's group name.
        assertEquals(21500f, bars.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(15950f, bars.getEntryForIndex(1).getY(), 0.01f);
        assertTrue(chart.getData().getYMax() > 0);
        // Each bar is named by its product group.
        assertEquals("Linen", chart.getXAxis().getValueFormatter().getFormattedValue(1));
    }

    @Test
    public void ledgerAccountTextEditedAfterThePickIsNotSentAsThatAccount() {
        Activity subReports = misGroup("Accounts");
        View filter = openFilter(subReports, "Ledger");

        AutoCompleteTextView account = filter.findViewById(R.id.ac_account_name);
        account.setText("Sha");
        // Typing triggers the adapter's filtering, so the test waits until suggestions exist.
        AppHost.waitFor(() -> account.getAdapter().getCount() > 0);
        ListAdapter accounts = account.getAdapter();
        // The suggestion's row view is built with a throwaway ListView as its parent and clicked;
        // the assertion shows that the pick fills the field.
        accounts.getView(0, null, new ListView(account.getContext())).performClick();
        assertEquals("Sharma Kitchen Mart", account.getText().toString());
        // The user then types another account's name without picking it.
        account.setText("Patel Steel Works");
        filter.findViewById(R.id.btn_apply).performClick();
        AppHost.idle();
        // String.valueOf turns a null helper text into "null", so a missing message fails the
        // comparison instead of throwing.
        assertEquals("Select Account", String.valueOf(((TextInputLayout) filter.findViewById(R.id.text_filed_account_name)).getHelperText()));
        assertEquals(null, Shadows.shadowOf(host.app).peekNextStartedActivity());
    }

    @Test
    public void misWeekIntervalStepsOneWholeWeekAtATime() throws Exception {
        Activity subReports = misGroup("Sales");
        View filter = openFilter(subReports, "Customer-wise Sales");

        AutoCompleteTextView interval = filter.findViewById(R.id.ac_interval);
        ListView dropDown = new ListView(interval.getContext());
        // The drop-down is never shown here, so a ListView with the same adapter stands in as the
        // parent. setText with filter false sets "Week" without filtering, and the listener is
        // called with position and id 6 as a user's pick would be.
        dropDown.setAdapter(interval.getAdapter());
        interval.setText("Week", false);
        interval.getOnItemClickListener().onItemClick(dropDown, null, 6, 6);
        // Ten weeks on and ten back pass through months with a fifth week: no week is skipped.
        AppHost.assertStepsByWholeWeeks(filter.findViewById(R.id.bnext), filter.findViewById(R.id.bprev),
                filter.findViewById(R.id.etFromDate), filter.findViewById(R.id.etToDate));
        // Apply is still enabled after stepping ten weeks forward and back.
        assertTrue(filter.findViewById(R.id.btn_apply).isEnabled());
    }

    @Test
    public void reportGroupsStillShowWhenTheScreenTurns() {
        // The screen is rebuilt from the synced screen's intent so the controller owns its
        // lifecycle; recreate then acts as a configuration change such as turning the phone.
        ActivityController<ReportBottomNavActivity> reports = Robolectric.buildActivity(ReportBottomNavActivity.class,
                reportsAfterSync().getIntent()).setup();
        reports.recreate();
        AppHost.idle();
        // Looks for the Sales group in the recreated screen's MIS list.
        AppHost.row(reports.get().findViewById(R.id.rvMISReport), "Sales");
    }

    @Test
    public void rdlcTabLetsTheScreenTurn() {
        ActivityController<ReportBottomNavActivity> reports = Robolectric.buildActivity(ReportBottomNavActivity.class,
                reportsAfterSync().getIntent()).setup();
        ((BottomNavigationView) reports.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Rdlc_reports);
        AppHost.idle();
        RecyclerView links = reports.get().findViewById(R.id.rvReportLinkMaaster);
        AppHost.waitFor(() -> links.getAdapter() != null);
        // The screen is recreated while the RDLC tab is selected and its links have loaded. The
        // MIS list is then searched for Sales, so the recreated screen must show the MIS list.
        reports.recreate();
        AppHost.idle();
        AppHost.row(reports.get().findViewById(R.id.rvMISReport), "Sales");
    }

    @Test
    public void rdlcTabLeftBeforeItsReplyArrivesShowsNoReports() {
        // The MP's one PDF report is not among those the user's group may open.
        host.server.store().remove("ReportLinkMaster", row -> !"50".equals(row.get("ReportLinkIndex")));
        ActivityController<ReportBottomNavActivity> reports = Robolectric.buildActivity(ReportBottomNavActivity.class,
                reportsAfterSync().getIntent()).setup();
        ((BottomNavigationView) reports.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Rdlc_reports);
        // Running pending transactions now creates the RDLC fragment's view, so its message view
        // can be kept before the reply arrives.
        reports.get().getSupportFragmentManager().executePendingTransactions();
        TextView message = reports.get().getSupportFragmentManager().findFragmentById(R.id.flFragment)
                .getView().findViewById(R.id.txt_msg);
        // The user leaves the screen before the list's reply arrives.
        reports.pause().stop().destroy();
        String none = host.app.getString(R.string.no_record_found);
        AppHost.waitFor(() -> none.contentEquals(message.getText()));
        assertEquals(none, message.getText().toString());
    }

    @Test
    public void misFilterKeepsItsReportWhenTheScreenTurns() {
        // Built from the intent of the screen that misGroup opened, so the controller can recreate
        // it.
        ActivityController<SubReportListing> subReports = Robolectric.buildActivity(SubReportListing.class,
                misGroup("Sales").getIntent()).setup();
        openFilter(subReports.get(), "Customer-wise Sales");
        // Recreated while the sheet is showing. The sheet is found again by its tag below and
        // keeps its criteria, so the fragment manager restores it with its report.
        subReports.recreate();
        AppHost.idle();
        View filter = subReports.get().getSupportFragmentManager().findFragmentByTag("mis_filter").getView();
        assertEquals("Customer", ((TextView) filter.findViewById(R.id.ac_criteria)).getText().toString());
        ((EditText) filter.findViewById(R.id.etFromDate)).setText("01/04/2026");
        ((EditText) filter.findViewById(R.id.etToDate)).setText("30/06/2026");
        filter.findViewById(R.id.btn_apply).performClick();
        Activity details = host.follow(subReports.get());
        TableLayout table = details.findViewById(R.id.report_table);
        AppHost.waitFor(() -> table.getChildCount() > 0);
        // Gives the same rows as the first MIS test, so the restored sheet still targets
        // Customer-wise Sales.
        assertEquals("[[Sharma Kitchen Mart, 72, 28,800], [Meena Iyer, 30, 13,500]]", rows(table).toString());
    }
}
