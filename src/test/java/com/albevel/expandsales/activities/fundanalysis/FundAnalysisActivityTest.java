/*
 * Drives the fund analysis screen as a user would, after a login through AppHost and opening it
 * from the home menu. One test enters a period, presses Go and reads back the PDF that the screen
 * writes and hands to a viewer. The other picks an interval, steps back and forth, and checks the
 * from and to fields after every step. Each test gets its own AppHost, which is stopped after it.
 */
package com.albevel.expandsales.activities.fundanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FundAnalysisActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void fundAnalysisPdfIsWrittenFromTheAccountsOfThePeriod() throws Exception {
        Activity home = host.logIn("admin", "admin123");
        Shadows.shadowOf(home).clickMenuItem(R.id.action_fund_analysis);
        Activity screen = host.follow(home);
        assertEquals(FundAnalysisActivity.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.etFromDate)).setText("01/04/2026");
        ((EditText) screen.findViewById(R.id.etToDate)).setText("31/05/2026");
        screen.findViewById(R.id.btnGo).performClick();
        // The report is built in the background, so the test polls until the application has
        // queued the viewer intent before taking it.
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);

        Intent viewer = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The PDF is read from the app's external documents folder under a fixed name, and must
        // already be there once the viewer intent is queued.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Fund_Analysis.pdf");
        String text;
        try (PDDocument pdf = PDDocument.load(file)) {
            text = new PDFTextStripper().getText(pdf);
        }
        assertTrue(text, text.startsWith("Fund Analysis"));
        // The period entered as dd/MM/yyyy is printed in yyyy-MM-dd form.
        assertTrue(text, text.contains("Period: 2026-04-01 to 2026-05-31"));
        // April and May: the debtor's invoice and cheque, the bank's receipt and the purchase.
        assertTrue(text, text.contains("Sharma Kitchen Mart | 23000 | 15000"));
        assertTrue(text, text.contains("HDFC Bank Current A/c | 15000 | 0"));
        assertTrue(text, text.contains("Patel Steel Works | 0 | 20000"));
        assertTrue(text, text.contains("Records: 4"));
    }

    @Test
    public void weekStepsGoOneWeekAtATimeAcrossMonths() throws Exception {
        Activity home = host.logIn("admin", "admin123");
        Shadows.shadowOf(home).clickMenuItem(R.id.action_fund_analysis);
        Activity screen = host.follow(home);
        ((Spinner) screen.findViewById(R.id.spInterval)).setSelection(6);
        // Idling lets the selection at position 6 take effect; the assertions below expect it to
        // set a Monday-to-Sunday range.
        AppHost.idle();

        // The week of today, Monday to Sunday; then sixty weeks back and sixty forward, one at a time.
        Calendar monday = Calendar.getInstance();
        // Calendar numbers Sunday 1 to Saturday 7, so (day + 5) % 7 is the number of days back to
        // Monday: Monday (2) gives 0, Wednesday (4) gives 2, and Sunday (1) gives 6, the Monday
        // before.
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        assertWeek(screen, monday);
        // Sixty weeks each way crosses month and year ends, and every step is checked, not only
        // the last.
        for (int i = 0; i < 60; i++) {
            screen.findViewById(R.id.bprev).performClick();
            monday.add(Calendar.DATE, -7);
            assertWeek(screen, monday);
        }
        for (int i = 0; i < 60; i++) {
            screen.findViewById(R.id.bnext).performClick();
            monday.add(Calendar.DATE, 7);
            assertWeek(screen, monday);
        }
    }

    /**
     * Builds the expected text from the Monday and the day six later, and compares it with both
     * fields joined the same way. The Monday is cloned so the caller's calendar does not move.
     */
    private static void assertWeek(Activity screen, Calendar monday) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar sunday = (Calendar) monday.clone();
        sunday.add(Calendar.DATE, 6);
        assertEquals(format.format(monday.getTime()) + " - " + format.format(sunday.getTime()),
                AppHost.text(screen, R.id.etFromDate) + " - " + AppHost.text(screen, R.id.etToDate));
    }
}
