/*
 * Tests the PDF reports reached from the RDLC tab of the reports screen. setUp logs in and opens
 * Settings once so that channels are stored. It then opens the "RDLC Reports" card through
 * ReportsTest.openCard, switches the bottom navigation to the RDLC tab and keeps that screen in
 * reportList. Each test opens a link by its visible name with openLink, fills the date fields and
 * presses Go. viewedPdf then checks the started ACTION_VIEW intent for a PDF type and extracts the
 * written file's text with PDFBox, so the assertions can look for report rows and the record
 * count.
 */
package com.albevel.expandsales.rdlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.reports.ReportBottomNavActivity;
import com.albevel.expandsales.reports.ReportsTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PdfReportsTest {

    private AppHost host;
    /**
     * Reports screen with the RDLC tab selected; openLink searches its link list and follows the
     * screens it starts.
     */
    private Activity reportList;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity home = host.logIn("admin", "admin123");
        // Opening Settings stores the channels, which the report screens list.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        // A filled channel spinner shows that Settings has finished storing channels before the
        // report screens read them.
        AppHost.waitFor(() -> ((Spinner) settings.findViewById(R.id.spChannel)).getCount() > 0);
        Activity reports = ReportsTest.openCard(host, home, "RDLC Reports");
        assertEquals(ReportBottomNavActivity.class, reports.getClass());
        ((BottomNavigationView) reports.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Rdlc_reports);
        // Idling runs the tab's fragment transaction, so the link list's view exists before
        // findViewById.
        AppHost.idle();
        RecyclerView links = reports.findViewById(R.id.rvReportLinkMaaster);
        // The adapter is set only once the link list has loaded, and openLink depends on that.
        AppHost.waitFor(() -> links.getAdapter() != null);
        reportList = reports;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity openLink(String name) {
        RecyclerView links = reportList.findViewById(R.id.rvReportLinkMaaster);
        // An EXACTLY 1080x1920 spec gives the list a phone-sized viewport. Only rows that fit are
        // laid out as children, so a link below the fold is not found and the method throws.
        links.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        links.layout(0, 0, 1080, 1920);
        for (int i = 0; i < links.getChildCount(); i++) {
            if (AppHost.visibleTexts(links.getChildAt(i)).contains(name)) {
                links.getChildAt(i).performClick();
                // Returns the activity that the row's click started from reportList.
                return host.follow(reportList);
            }
        }
        throw new AssertionError("No report " + name);
    }

    /** The PDF handed to the viewer: the started intent's type and the file's text. */
    private String viewedPdf(Activity screen, String fileName) throws Exception {
        // The file is looked up in the app's external Documents folder. The name is passed per
        // screen ("Report.pdf" here, "report.pdf" for the ledger), and the two differ on a
        // case-sensitive file system.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);
        // peek only waits for the viewer to be started. The get on the next line removes that
        // intent, so a later peek in the same test sees only newer starts.
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Intent viewer = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue(file.exists());
        // try-with-resources closes the document after its text is stripped.
        try (PDDocument pdf = PDDocument.load(file)) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    public void pdfReportIsWrittenWithTheRowsOfThePeriodAndOpenedInAViewer() throws Exception {
        Activity screen = openLink("Sales Register");
        assertEquals(PDFReportsMainActivity.class, screen.getClass());
        ((EditText) screen.findViewById(R.id.et_from_date)).setText("01-04-2026");
        ((EditText) screen.findViewById(R.id.et_to_date)).setText("30-06-2026");
        // This screen is given dd-MM-yyyy dates, while the ledger screen below is given
        // dd/MM/yyyy.
        screen.findViewById(R.id.btn_go).performClick();

        String text = viewedPdf(screen, "Report.pdf");
        assertTrue(text, text.contains("Sales Register"));
        assertTrue(text, text.contains("SI-2601") && text.contains("SI-2602") && text.contains("SI-2603"));
        // August and the other channel are outside the report asked.
        assertFalse(text, text.contains("SI-2604") || text.contains("SI-2605"));
        // "Records: 3" agrees with the three invoice numbers asserted above, so the count line and
        // the listed rows match.
        assertTrue(text, text.contains("Records: 3"));
    }

    @Test
    public void backLeavesThePdfReport() {
        Activity screen = openLink("Sales Register");
        // Back must both finish this screen and start ReportBottomNavActivity; the next started
        // activity shows the second part.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(ReportBottomNavActivity.class.getName(),
                Shadows.shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ledgerPdfNeedsAnAccountAndListsThatAccountsVouchers() throws Exception {
        Activity screen = openLink("Ledger");
        assertEquals(RDLCMainActivity.class, screen.getClass());
        ((EditText) screen.findViewById(R.id.et_from_date)).setText("01/04/2026");
        ((EditText) screen.findViewById(R.id.et_to_date)).setText("31/03/2027");
        // The first Go is pressed with no account chosen.
        screen.findViewById(R.id.btn_go).performClick();
        AppHost.idle();
        // A null next started activity means no viewer and no other screen was started, so the
        // report was refused.
        assertEquals(null, Shadows.shadowOf(host.app).peekNextStartedActivity());

        // The account search is the toolbar's search action view. setQuery with submit false only
        // sets the text, which is what filters rv_account_name.
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.appBar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("Sha", false);
        RecyclerView accounts = screen.findViewById(R.id.rv_account_name);
        AppHost.waitFor(() -> accounts.getAdapter().getItemCount() > 0);
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        accounts.layout(0, 0, 1080, 800);
        // The first match becomes the ledger's account before Go is pressed again.
        accounts.getChildAt(0).performClick();
        screen.findViewById(R.id.btn_go).performClick();

        String text = viewedPdf(screen, "report.pdf");
        assertTrue(text, text.contains("Ledger : Sharma Kitchen Mart"));
        assertTrue(text, text.contains("Receipt by cheque") && text.contains("Sales invoice SI-2603"));
        // Vouchers of other accounts stay out.
        assertFalse(text, text.contains("Payment for steel sheets"));
        assertTrue(text, text.contains("Records: 5"));
    }

    @Test
    public void weekIntervalStepsOneWholeWeekAtATime() throws Exception {
        Activity screen = openLink("Ledger");
        ((Spinner) screen.findViewById(R.id.sp_interval)).setSelection(6);
        AppHost.idle();
        // Ten weeks on and ten back pass through months with a fifth week: no week is skipped.
        AppHost.assertStepsByWholeWeeks(screen.findViewById(R.id.ib_next), screen.findViewById(R.id.ib_prev),
                screen.findViewById(R.id.et_from_date), screen.findViewById(R.id.et_to_date));
    }
}
