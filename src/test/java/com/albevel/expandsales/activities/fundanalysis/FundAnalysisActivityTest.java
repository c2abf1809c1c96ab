package com.albevel.expandsales.activities.fundanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.home.SplashActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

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
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, "admin", "admin123");
        AppHost.waitFor(login::isFinishing);
        Activity home = host.follow(login);
        Shadows.shadowOf(home).clickMenuItem(R.id.action_fund_analysis);
        Activity screen = host.follow(home);
        assertEquals(FundAnalysisActivity.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.etFromDate)).setText("01/04/2026");
        ((EditText) screen.findViewById(R.id.etToDate)).setText("31/05/2026");
        screen.findViewById(R.id.btnGo).performClick();
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);

        Intent viewer = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Fund_Analysis.pdf");
        String text;
        try (PDDocument pdf = PDDocument.load(file)) {
            text = new PDFTextStripper().getText(pdf);
        }
        assertTrue(text, text.startsWith("Fund Analysis"));
        assertTrue(text, text.contains("Period: 2026-04-01 to 2026-05-31"));
        // April and May: the debtor's invoice and cheque, the bank's receipt and the purchase.
        assertTrue(text, text.contains("Sharma Kitchen Mart | 23000 | 15000"));
        assertTrue(text, text.contains("HDFC Bank Current A/c | 15000 | 0"));
        assertTrue(text, text.contains("Patel Steel Works | 0 | 20000"));
        assertTrue(text, text.contains("Records: 4"));
    }
}
