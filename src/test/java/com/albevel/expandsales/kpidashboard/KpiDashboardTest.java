/*
 * Exercises the admin user's KPI screens against the test server's seeded figures: the KPI
 * Dashboard card and its tile details, the landing-page dashboard, the ledger and production
 * screen, and the sales dashboard. setUp logs in anew for each test. Screens are reached either
 * through the home grid card or through menu, which clicks an options item on home and follows the
 * activity it starts. rows lays out a RecyclerView at a fixed size so that its children exist,
 * then compares each child's visible texts as strings. Some tests first add server records or
 * change a stored password to steer what the screens load.
 */
package com.albevel.expandsales.kpidashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.UserLoginActivity;
import com.albevel.expandsales.home.LandingPageActivity;
import com.albevel.expandsales.rdlc.PDFReportsMainActivity;
import com.albevel.expandsales.reports.ReportsTest;
import com.albevel.expandsales.utility.LocalStorage;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KpiDashboardTest {

    private AppHost host;
    /**
     * The home activity from the admin login, the starting point for every card and menu item.
     */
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

    private Activity menu(int item) {
        Shadows.shadowOf(home).clickMenuItem(item);
        return host.follow(home);
    }

    private static List<List<String>> rows(RecyclerView list) {
        // A RecyclerView creates child views only after measure and layout; without this the child
        // count stays zero and no rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(AppHost.visibleTexts(list.getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void tilesShowTheServersTotalsAndATileOpensTheRowsBehindIt() {
        Activity dashboard = ReportsTest.openCard(host, home, "KPI Dashboard");
        assertEquals(KPIDashboardActivity.class, dashboard.getClass());
        RecyclerView tiles = dashboard.findViewById(R.id.rv_kpi_tiles);
        // Tiles fill in once the server answers, so the test waits for a non-empty adapter before
        // laying them out.
        AppHost.waitFor(() -> tiles.getAdapter().getItemCount() > 0);

        List<List<String>> shown = rows(tiles);
        // Channel 1: invoices of 95,950 (0.0096 Cr); the debtor's balance 10,800; cash 8,000.
        assertEquals("[0.01 Cr, Total Domestic Sales]", shown.get(0).toString());
        // The receivable 10,800 is 0.00108 Cr and cash 8,000 is 0.0008 Cr, and both are displayed
        // as 0.001 Cr, while 0.0096 Cr is displayed as 0.01.
        assertEquals("[0.001 Cr, Receivable Amount]", shown.get(1).toString());
        assertEquals("[0.001 Cr, Cash Balance]", shown.get(3).toString());

        // The second tile, Receivable Amount, opens its detail rows.
        tiles.getChildAt(1).performClick();
        Activity details = host.follow(dashboard);
        assertEquals(KPIDashBoardDetails.class, details.getClass());
        RecyclerView rows = details.findViewById(R.id.rvKPIDetails);
        // The details adapter appears only after the rows load, so its presence marks the data as
        // ready.
        AppHost.waitFor(() -> rows.getAdapter() != null);
        // The single debtor row repeats the 10,800 from the receivable tile.
        assertEquals("[[Sharma Kitchen Mart, 10,800]]", rows(rows).toString());
        assertEquals("Customer", ((TextView) details.findViewById(R.id.header1_tv_row1)).getText().toString());
    }

    @Test
    public void switchingTheDetailsViewKeepsOneDividerBetweenRows() {
        Activity dashboard = ReportsTest.openCard(host, home, "KPI Dashboard");
        RecyclerView tiles = dashboard.findViewById(R.id.rv_kpi_tiles);
        AppHost.waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        // Laying out the tiles creates the child views that the click below needs.
        rows(tiles);
        tiles.getChildAt(1).performClick();
        Activity details = host.follow(dashboard);
        RecyclerView rows = details.findViewById(R.id.rvKPIDetails);
        AppHost.waitFor(() -> rows.getAdapter() != null);

        RecyclerView.Adapter<?> first = rows.getAdapter();
        // Switching the details view installs a new adapter; only one item decoration may remain
        // afterwards, rather than one more for each switch.
        Shadows.shadowOf(details).clickMenuItem(R.id.action_details);
        AppHost.waitFor(() -> rows.getAdapter() != first);
        assertEquals(1, rows.getItemDecorationCount());
    }

    @Test
    public void reportTileOpensItsPdfReportWhichReturnsToTheDashboard() {
        Activity dashboard = ReportsTest.openCard(host, home, "KPI Dashboard");
        RecyclerView tiles = dashboard.findViewById(R.id.rv_kpi_tiles);
        AppHost.waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        List<List<String>> shown = rows(tiles);
        // The eighth tile is a report tile that carries the sales register total.
        assertEquals("[0.01 Cr, Sales Register]", shown.get(7).toString());

        tiles.getChildAt(7).performClick();
        Activity report = host.follow(dashboard);
        assertEquals(PDFReportsMainActivity.class, report.getClass());
        assertEquals("Sales Register", ((androidx.appcompat.app.AppCompatActivity) report).getSupportActionBar().getTitle().toString());
        // Going back from the report returns to the dashboard activity it was opened from.
        report.onBackPressed();
        assertEquals(KPIDashboardActivity.class, host.follow(report).getClass());
    }

    @Test
    public void landingPageDashboardShowsTheSalesTotalAndTheTilesFigures() {
        Activity landing = menu(R.id.action_dashboard);
        assertEquals(LandingPageActivity.class, landing.getClass());
        LocalStorage storage = new LocalStorage(landing);
        // Loading is taken as finished once the cash balance of 8,000 has been stored as 0.0008.
        AppHost.waitFor(() -> "0.0008".equals(storage.getCashBalanceValue()));

        assertEquals("0.0096", storage.getKpiTotalValue().getValue());
        assertEquals("0.0096", storage.getTotalDomesticSalesValue());
        ViewPager cards = landing.findViewById(R.id.view_pager);
        // The pager holds eight cards, and one of them shows the sales total rounded to 0.01 Cr.
        assertEquals(8, cards.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(cards).contains("0.01 Cr"));
    }

    @Test
    public void landingPageCardsFollowTheSavedConsolidatedSetting() {
        // A sale of channel 2 of the MP, which only the consolidated view counts: 10,00,000.
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("MPID", "MPALPHA00001");
        invoice.put("ChannelID", "2");
        invoice.put("DocID", "6326508420000000999");
        invoice.put("DocOpenDate", LocalDate.now().toString());
        invoice.put("ContactName", "Meena Iyer");
        invoice.put("ProdDocValue", "1000000");
        // The invoice is in the server store before the landing page opens, so the page's load can
        // include it.
        host.server.store().add("SalesInvoices", invoice);
        // The setting is saved before the landing page opens, and the cards must follow it.
        new LocalStorage(home).setKpiConsolidated(true);

        Activity landing = menu(R.id.action_dashboard);
        LocalStorage storage = new LocalStorage(landing);
        // A non-zero sales value is taken as the sign that the load has ended.
        AppHost.waitFor(() -> !"0".equals(storage.getTotalDomesticSalesValue()));

        // The total and its card both count every channel: 11,02,950 (0.1103 Cr).
        assertEquals("0.1103", storage.getKpiTotalValue().getValue());
        // 11,02,950 is 0.1103 Cr to four places, and the sales card carries that same consolidated
        // total.
        assertEquals("0.1103", storage.getTotalDomesticSalesValue());
    }

    @Test
    public void kpiLedgerAndProductionListTheServersFigures() {
        // A production entry of today, which the daily interval asks for.
        Map<String, Object> entry = new HashMap<>();
        entry.put("MPID", "MPALPHA00001");
        entry.put("ChannelID", "1");
        entry.put("ProductionDate", LocalDate.now().toString());
        entry.put("ProcessName", "Assembly");
        entry.put("Qty", "35");
        host.server.store().add("ProductionEntries", entry);
        // The entry exists before the screen opens, so the daily production load can include it.
        Activity screen = menu(R.id.action_kpi_ledger);
        assertEquals(KpiProdLedgerActivity.class, screen.getClass());

        // Each toggle opens its section; the section's adapter appearing marks its load as done.
        screen.findViewById(R.id.ib_legr_toggle).performClick();
        RecyclerView ledger = screen.findViewById(R.id.rv_kpi_ledger);
        AppHost.waitFor(() -> ledger.getAdapter() != null);
        // The row texts are passed as the failure message, so a failure shows what the ledger
        // actually held.
        assertTrue(rows(ledger).toString(), rows(ledger).toString().contains("Sharma Kitchen Mart"));

        screen.findViewById(R.id.ib_production_toggle).performClick();
        RecyclerView production = screen.findViewById(R.id.rv_kpi_production);
        AppHost.waitFor(() -> production.getAdapter() != null);
        // Only the added entry appears, as its process name and quantity.
        assertEquals("[[Assembly, 35]]", rows(production).toString());
    }

    @Test
    public void salesDashboardShowsTheTopCustomerAndProduct() {
        Activity screen = menu(R.id.action_sales_dashboard);
        assertEquals(SalesDashboardActivity.class, screen.getClass());
        TextView customer = screen.findViewById(R.id.txt_customer_name);
        // The customer name is filled in after the load, so non-empty text marks the data as
        // shown.
        AppHost.waitFor(() -> customer.getText().length() > 0);

        // Sharma Kitchen Mart bought 40,800 of channel 1's sales: 0.41 lakh.
        assertEquals("Sharma Kitchen Mart", customer.getText().toString());
        // 40,800 divided by 1,00,000 is 0.408 lakh, shown to two places as 0.41.
        assertEquals("Amount : 0.41 (In Lacs)", ((TextView) screen.findViewById(R.id.txt_amt)).getText().toString());
        assertEquals("Steel Water Bottle 1L", ((TextView) screen.findViewById(R.id.txt_trending_prodname)).getText().toString());
        PieChart customers = screen.findViewById(R.id.pie_chart_customers);
        // The top customer is also the first slice of the customers pie chart.
        assertEquals("Sharma Kitchen Mart", customers.getData().getDataSet().getEntryForIndex(0).getLabel());
    }

    @Test
    public void salesDashboardSwipeReloadsTheCharts() throws Exception {
        Activity screen = menu(R.id.action_sales_dashboard);
        AppHost.waitFor(() -> "Data refreshed".equals(ShadowToast.getTextOfLatestToast()));
        // The first load ends with the same toast, so the count is taken after it to tell the
        // swipe's toast apart.
        int toasts = ShadowToast.shownToastCount();

        SwipeRefreshLayout refresh = screen.findViewById(R.id.layout_swp_ref);
        // No gesture is simulated: the refreshing state is set, and the listener in the private
        // mListener field is called directly, as a swipe would call it.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Data refreshed", ShadowToast.getTextOfLatestToast());
        // Once the reload is done the refresh indicator must be turned off again.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void salesDashboardUnauthorizedAnswerLogsOut() {
        // The password changed on the server since this login.
        host.server.store().update("users", row -> "admin".equals(row.get("UserName")),
                (Map<String, Object> row) -> row.put("UserPassword", "changed"));
        // With the stale password the dashboard's request is refused, and the login dialog
        // appears.
        Activity screen = menu(R.id.action_sales_dashboard);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The login status is already cleared while the dialog is showing, before its button is
        // pressed.
        assertFalse(new LocalStorage(screen).getLoginStatus());
        dialog.findViewById(R.id.dialog_login).performClick();
        assertEquals(UserLoginActivity.class, host.follow(screen).getClass());
    }
}
