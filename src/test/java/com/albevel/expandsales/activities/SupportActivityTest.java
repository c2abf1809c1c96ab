/*
 * Tests the support screen reached from home's menu, after a Google-only user has stored one lead
 * on the device. The first test covers the lead export to an .xls file and its hand-off to an
 * e-mail chooser; the second covers a query runner that accepts only SELECT statements. The shared
 * helper builds the state both tests need: a Google sign-in answered in place of the real account
 * picker, the card leading to the lead dashboard, and a lead saved through its form. Results are
 * read from files in the app's external Documents folder and from the support screen's views.
 */
package com.albevel.expandsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Looks up the Material snackbar's text view from the window's decor view. It returns null
     * when no snackbar is attached, so an assert can tell "no message" apart from an empty one.
     */
    private static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** A free user (a Google account the ERP does not know) saves a lead on the device; returns home. */
    private Activity homeWithALocalLead() {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        login.findViewById(R.id.btn_continue_with_google).performClick();
        ShadowActivity shadow = shadowOf(login);
        // Google sign-in is started for result; the test answers that request itself instead of
        // showing an account picker.
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        // Builds the GoogleSignInAccount the sign-in activity would return, through the Play
        // services factory, with an e-mail, names and an empty scope set.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "free.user@example.com", "Free User",
                "Free", "User", null, Long.MAX_VALUE / 1000, "1", new java.util.HashSet<>());
        // These extras are the ones the sign-in result intent carries. With RESULT_SUCCESS as the
        // status, the login screen treats the sign-in as successful and goes on to finish.
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AppHost.waitFor(login::isFinishing);
        Activity home = host.follow(login);
        GridView grid = home.findViewById(R.id.grid_view_option);
        // Scans every card instead of using a fixed position, because the grid's order comes from
        // menu data. The loop clicks each card whose menu code is "796" and does not stop at the
        // first.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("796".equals(((CardMenu) grid.getAdapter().getItem(i)).getMenu())) {
                // getView builds a fresh view for position i. Clicking it fires the listener the
                // adapter set, as a tap on the grid cell would.
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        Activity dashBoard = host.follow(home);
        dashBoard.findViewById(R.id.fab).performClick();
        Activity details = host.follow(dashBoard);
        ((EditText) details.findViewById(R.id.et_free_lead_company)).setText("Sunrise Traders");
        ((EditText) details.findViewById(R.id.et_free_lead_mobile)).setText("9812345678");
        ((EditText) details.findViewById(R.id.et_free_lead_name)).setText("Office chairs");
        ((Spinner) details.findViewById(R.id.sp_free_lead_source)).setSelection(1);
        // The due-date field opens a DatePickerDialog. The first idle lets the dialog show; the
        // positive button then accepts the preset date, and the second idle lets it be written
        // back into the form.
        details.findViewById(R.id.et_free_lead_due_date).performClick();
        AppHost.idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        details.findViewById(R.id.btn_free_lead_save).performClick();
        // Saving leaves the details screen. The screen follow returns is not needed, and the home
        // activity captured earlier is returned because both tests open support from its menu.
        host.follow(details);
        return home;
    }

    @Test
    public void theLeadsAreExportedAsAnXlsAndHandedToAnEmail() throws Exception {
        Activity home = homeWithALocalLead();
        shadowOf(home).clickMenuItem(R.id.action_support);
        Activity support = host.follow(home);
        assertEquals(SupportActivity.class, support.getClass());

        support.findViewById(R.id.btnGenerateExcel).performClick();
        // The export is always written under the app-specific Documents folder as Opportunity.xls,
        // so the test opens it there with POI's HSSF reader.
        File xls = new File(support.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Opportunity.xls");
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = workbook.getSheet("Leads");
            assertEquals("DealName", sheet.getRow(0).getCell(3).getStringCellValue());
            // getLastRowNum is zero-based, so 1 means a header row plus exactly one data row: the
            // lead saved in the helper. Column 3 holds DealName, which is where the lead's name
            // "Office chairs" lands.
            assertEquals(1, sheet.getLastRowNum());
            assertEquals("Office chairs", sheet.getRow(1).getCell(3).getStringCellValue());
        }

        // The lead export goes to an e-mail with the file attached.
        support.findViewById(R.id.btnLead).performClick();
        AppHost.idle();
        // The e-mail is offered through a chooser, and the real ACTION_SEND intent sits inside its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("developer@support.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri stream = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is a content URI from the app's FileProvider. The test takes the URI's
        // last path segment as a file name in the same Documents folder and reads that file.
        assertEquals("com.albevel.expandsales.provider", stream.getAuthority());
        File attached = new File(support.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), stream.getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(attached.toPath()), StandardCharsets.UTF_8).contains("Office chairs"));
    }

    @Test
    public void theQueryAnalyzerRunsOnlyASelect() {
        Activity home = homeWithALocalLead();
        shadowOf(home).clickMenuItem(R.id.action_support);
        Activity support = host.follow(home);
        EditText query = support.findViewById(R.id.etInpQuery);
        TextView result = support.findViewById(R.id.tvQueryResponse);

        // A non-SELECT statement is refused before it runs: only the snackbar appears, the result
        // view stays empty, and the saved lead is still there for the next query.
        query.setText("DELETE FROM DocLeads");
        support.findViewById(R.id.btnExecQuery).performClick();
        AppHost.idle();
        assertEquals("Only SELECT statement is allowed to execute!", snackbar(support));
        assertEquals("", result.getText().toString());

        query.setText("SELECT DealName FROM DocLeads");
        support.findViewById(R.id.btnExecQuery).performClick();
        AppHost.idle();
        assertTrue(result.getText().toString(), result.getText().toString().contains("Office chairs"));

        // Real and 64-bit integer columns are shown as stored.
        query.setText("SELECT 0.1 AS Rate, 4102444800000 AS Stamp FROM DocLeads");
        support.findViewById(R.id.btnExecQuery).performClick();
        AppHost.idle();
        assertEquals("{\"results\":[{\"Rate\":0.1,\"Stamp\":4102444800000}]}", result.getText().toString());
    }
}
