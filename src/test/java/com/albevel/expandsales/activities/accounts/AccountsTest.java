package com.albevel.expandsales.activities.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.model.option.home.CardMenu;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private static final String CASH = "6326508390000000001";
    private static final String SHARMA = "6326508390000000003";

    private AppHost host;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppHost.resetFileProvider();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Logs in, runs Settings' Sync All (masters, cash and bank ledgers, financial years) and returns home. */
    private void loginAndSync(String userName, String password) {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, userName, password);
        AppHost.waitFor(login::isFinishing);
        home = host.follow(login);
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        AppHost.waitFor(() -> ((android.widget.Spinner) settings.findViewById(R.id.spChannel)).getCount() > 0);
        settings.findViewById(R.id.btn_sync_all).performClick();
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Home → Accounts card → the dashboard card with the given title. */
    private Activity openCard(String title) {
        Activity dashboard = click(home, "Accounts");
        assertEquals(AccountDashBoardActivity.class, dashboard.getClass());
        return click(dashboard, title);
    }

    private Activity click(Activity screen, String title) {
        GridView grid = screen.findViewById(R.id.grid_view_option);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((CardMenu) grid.getAdapter().getItem(i)).getTitle())) {
                grid.getAdapter().getView(i, null, grid).performClick();
                return host.follow(screen);
            }
        }
        throw new AssertionError("No card " + title);
    }

    private static List<String> rows(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        if (rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE) return texts;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(holder, i);
            texts.add(String.join(" | ", AppHost.visibleTexts(holder.itemView)));
        }
        return texts;
    }

    private static void clickRow(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** Types three letters of a ledger account and picks the first account the server offers. */
    private static void pickAccount(AutoCompleteTextView field, String firstLetters) {
        field.setText(firstLetters);
        AppHost.waitFor(() -> field.getAdapter().getCount() > 0);
        ListAdapter adapter = field.getAdapter();
        adapter.getView(0, null, new ListView(field.getContext())).performClick();
        AppHost.idle();
    }

    private static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private List<Map<String, Object>> vouchers() {
        return host.server.table("Vouchers");
    }

    @Test
    public void receiptSavedShowsInItsListMovesTheBalancesAndTheTransactionsAndIsInTheLedgerPdf() throws Exception {
        loginAndSync("admin", "admin123");
        Activity list = openCard("Receipt");
        assertEquals(AccountsListingActivity.class, list.getClass());
        list.findViewById(R.id.fab).performClick();
        Activity details = host.follow(list);
        assertEquals(AccountDetailsActivity.class, details.getClass());
        // The cash account is the default "In" account.
        assertEquals("Cash in Hand", ((TextView) details.findViewById(R.id.ac_InOutType)).getText().toString());

        pickAccount(details.findViewById(R.id.ac_ledger), "Sha");
        assertEquals("Sharma Kitchen Mart", ((TextView) details.findViewById(R.id.ac_ledger)).getText().toString());
        ((TextView) details.findViewById(R.id.txt_Narration)).setText("Part payment of invoice 12");
        // A voucher without an amount is refused and nothing reaches the server.
        details.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        assertEquals("Enter Amount", snackbar(details));
        assertTrue(vouchers().isEmpty());

        ((TextView) details.findViewById(R.id.txt_Amt)).setText("2500");
        details.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> !vouchers().isEmpty() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, Object> saved = vouchers().get(0);
        assertEquals(CASH, saved.get("DrAccountID"));
        assertEquals(SHARMA, saved.get("CrAccountID"));
        assertEquals("2500", saved.get("Amount"));
        confirmDialog();
        list = host.follow(details);
        Activity receipts = list;
        AppHost.waitFor(() -> !rows(receipts, R.id.recyclerAccountDetailsListing).isEmpty());
        String row = rows(list, R.id.recyclerAccountDetailsListing).get(0);
        assertTrue(row, row.contains("RCT/0001") && row.contains("Sharma Kitchen Mart") && row.contains("2500"));

        // Cashbook: cash rises from its opening 25,000 by the receipt.
        Activity cashbook = openCard("Cashbook");
        AppHost.waitFor(() -> !rows(cashbook, R.id.recyclerAccountSummaryListing).isEmpty());
        assertTrue(rows(cashbook, R.id.recyclerAccountSummaryListing).contains("Cash in Hand | Cash-in-hand | 27,500 Dr."));

        // Ledger (debtors): the party's 12,000 falls by it; its transactions show the receipt.
        Activity ledger = openCard("Ledger");
        AppHost.waitFor(() -> !rows(ledger, R.id.recyclerAccountSummaryListing).isEmpty());
        List<String> debtors = rows(ledger, R.id.recyclerAccountSummaryListing);
        assertTrue(debtors.toString(), debtors.contains("Sharma Kitchen Mart | Sundry Debtors | 9,500 Dr."));
        clickRow(ledger, R.id.recyclerAccountSummaryListing, debtors.indexOf("Sharma Kitchen Mart | Sundry Debtors | 9,500 Dr."));
        Activity transactions = host.follow(ledger);
        assertEquals(AccountTransactionsActivity.class, transactions.getClass());
        AppHost.waitFor(() -> !rows(transactions, R.id.list_transactions).isEmpty());
        String transaction = rows(transactions, R.id.list_transactions).get(0);
        assertTrue(transaction, transaction.contains("RCT/0001") && transaction.contains("2,500 Cr.")
                && transaction.contains("Cash in Hand (Receipt)"));
        assertEquals("Closing Balance : 9,500 Dr.",
                ((TextView) transactions.findViewById(R.id.tvClosingBalance)).getText().toString());

        // The account's ledger PDF is written and handed to a viewer.
        File pdf = new File(transactions.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        pdf.delete();
        Shadows.shadowOf(transactions).clickMenuItem(R.id.action_report);
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Intent viewer = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        try (PDDocument document = PDDocument.load(pdf)) {
            String text = new PDFTextStripper().getText(document);
            assertTrue(text, text.contains("Sharma Kitchen Mart") && text.contains("RCT/0001")
                    && text.contains("Cash in Hand (Receipt)") && text.contains("Closing balance: 9500.00 Dr."));
        }
    }
}
