/*
 * Robolectric tests of the accounts module: receipts, payments, journals, nominal accounts, and
 * the cashbook and ledger summaries, all against the fake server AppHost exposes. Most tests log
 * in, run Settings' Sync All so that ledgers and financial years exist locally, then go from home
 * to the Accounts dashboard and on to a card. Helpers click grid cards, turn RecyclerView rows
 * into joined text, pick entries from autocomplete fields and confirm dialogs. Results are checked
 * both in what the screens render and in the server's Vouchers and Accounts tables, as well as in
 * the PDFs and share intents the screens produce. Many steps wait, because server calls finish
 * asynchronously.
 */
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Server IDs of the Cash in Hand account and of the Sharma Kitchen Mart party, as saved
     * vouchers carry them in DrAccountID and CrAccountID.
     */
    private static final String CASH = "6326508390000000001";
    private static final String SHARMA = "6326508390000000003";

    private AppHost host;
    /**
     * Home screen from the latest login; openCard, click and syncAll all start from it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
        // Clears the spinner flag here as well, so a test that fails before clearing it cannot
        // leave real spinner selection on for the next test.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logs in, runs Settings' Sync All (masters, cash and bank ledgers, financial years) and returns home. */
    private void loginAndSync(String userName, String password) {
        home = host.logIn(userName, password);
        syncAll();
    }

    /** Settings' Sync All from home, in the first channel the server lists. */
    private void syncAll() {
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        // Sync All needs a channel. The wait lasts until the channel spinner lists at least one
        // entry from the server.
        AppHost.waitFor(() -> ((Spinner) settings.findViewById(R.id.spChannel)).getCount() > 0);
        settings.findViewById(R.id.btn_sync_all).performClick();
        // The other masters (cash and bank ledgers, financial years) come last. A free user's login
        // already stamps their sync date, so the end is the sync's own message.
        AppHost.waitFor(() -> ShadowToast.showedToast("Other masters synced successfully!"));
    }

    /** Home → Accounts card → the dashboard card with the given title. */
    private Activity openCard(String title) {
        Activity dashboard = click(home, "Accounts");
        assertEquals(AccountDashBoardActivity.class, dashboard.getClass());
        return click(dashboard, title);
    }

    /**
     * Clicks the first card whose title matches and returns the screen it started. If no card
     * matches, it fails with AssertionError.
     */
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

    /**
     * Renders each row by creating and binding a holder outside the list's own layout, then joins
     * the holder's visible texts with " | ". An absent adapter or a hidden list gives an empty
     * list, which lets the waits poll until rows appear.
     */
    private static List<String> rows(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        if (rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE) return texts;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Every holder is created as view type 0, for position i.
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(holder, i);
            texts.add(String.join(" | ", AppHost.visibleTexts(holder.itemView)));
        }
        return texts;
    }

    /**
     * Binds the row at position exactly as rows does, then clicks the bound view, firing whatever
     * listener the adapter attached for that position.
     */
    private static void clickRow(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** Types three letters of a ledger account and picks the first account the server offers. */
    private static void pickAccount(AutoCompleteTextView field, String firstLetters) {
        field.setText(firstLetters);
        // Suggestions come from the server after the text changes, so the wait lasts until the
        // adapter has at least one.
        AppHost.waitFor(() -> field.getAdapter().getCount() > 0);
        ListAdapter adapter = field.getAdapter();
        // Builds the first suggestion's view, with a throwaway ListView as its parent, and clicks
        // it. The idle then lets the field take the chosen account.
        adapter.getView(0, null, new ListView(field.getContext())).performClick();
        AppHost.idle();
    }

    /** Journal card → a new voucher, its Dr account picked by the first letters. */
    private Activity newJournalWithDr(String firstLetters) {
        Activity list = openCard("Journal");
        list.findViewById(R.id.fab).performClick();
        Activity details = host.follow(list);
        pickAccount(details.findViewById(R.id.ac_ledger), firstLetters);
        return details;
    }

    /** Taps the positive button of the app's dialog on top, once the server's answer has shown it. */
    private static void confirmDialog() {
        // The app shows its AlertDialog only after the server answers. The wait needs both the
        // type and isShowing, so an older dialog that has been dismissed does not match.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private List<Map<String, Object>> vouchers() {
        // Keeps only vouchers for the MPID the admin logs into, so a test sees just the records
        // its own steps created.
        return host.server.store().find("Vouchers", v -> "MPALPHA00001".equals(v.get("MPID")));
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
        // The validation snackbar is posted, so an idle is needed before it can be read.
        AppHost.idle();
        assertEquals("Enter Amount", snackbar(details));
        assertTrue(vouchers().isEmpty());

        ((TextView) details.findViewById(R.id.txt_Amt)).setText("2500");
        details.findViewById(R.id.btn_save).performClick();
        // The save reaches the server asynchronously. The stored record keeps the amount as the
        // string "2500", with cash on the Dr side and the party on the Cr side.
        AppHost.waitFor(() -> !vouchers().isEmpty());
        Map<String, Object> saved = vouchers().get(0);
        assertEquals(CASH, saved.get("DrAccountID"));
        assertEquals(SHARMA, saved.get("CrAccountID"));
        assertEquals("2500", saved.get("Amount"));
        // Confirming the success dialog leaves the details screen for the receipt list.
        confirmDialog();
        list = host.follow(details);
        // list is reassigned, so the lambda below needs this separate copy that is effectively
        // final.
        Activity receipts = list;
        AppHost.waitFor(() -> !rows(receipts, R.id.recyclerAccountDetailsListing).isEmpty());
        String row = rows(list, R.id.recyclerAccountDetailsListing).get(0);
        assertTrue(row, row.contains("RCT/0001") && row.contains("Sharma Kitchen Mart") && row.contains("2500"));

        // Cashbook: cash rises from its opening 25,000 by the receipt.
        Activity cashbook = openCard("Cashbook");
        AppHost.waitFor(() -> !rows(cashbook, R.id.recyclerAccountSummaryListing).isEmpty());
        // The cash balance goes from 25,000 to 25,000 + 2,500 = 27,500 Dr. On screen the amount is
        // grouped by thousands; the PDF below prints it with two decimals and no grouping.
        assertTrue(rows(cashbook, R.id.recyclerAccountSummaryListing).contains("Cash in Hand | Cash-in-hand | 27,500 Dr."));
        // Every report is written to this one Report.pdf, so pdfText is given the same file after
        // each report menu click.
        File pdf = new File(cashbook.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        Shadows.shadowOf(cashbook).clickMenuItem(R.id.action_report);
        assertTrue(pdfText(pdf).contains("Cash in Hand | Cash-in-hand | 27500.00 Dr."));

        // Ledger (debtors): the party's 12,000 falls by it; its transactions show the receipt.
        Activity ledger = openCard("Ledger");
        AppHost.waitFor(() -> !rows(ledger, R.id.recyclerAccountSummaryListing).isEmpty());
        List<String> debtors = rows(ledger, R.id.recyclerAccountSummaryListing);
        // The debtor's balance goes from 12,000 to 12,000 − 2,500 = 9,500 Dr.
        assertTrue(debtors.toString(), debtors.contains("Sharma Kitchen Mart | Sundry Debtors | 9,500 Dr."));
        // The ledger summary's PDF lists the debtors with their balances.
        Shadows.shadowOf(ledger).clickMenuItem(R.id.action_report);
        assertTrue(pdfText(pdf).contains("Sharma Kitchen Mart | Sundry Debtors | 9500.00 Dr."));

        // Clicks the row found by its rendered text, since the debtor's position depends on the
        // list's order.
        clickRow(ledger, R.id.recyclerAccountSummaryListing, debtors.indexOf("Sharma Kitchen Mart | Sundry Debtors | 9,500 Dr."));
        Activity transactions = host.follow(ledger);
        assertEquals(AccountTransactionsActivity.class, transactions.getClass());
        AppHost.waitFor(() -> !rows(transactions, R.id.list_transactions).isEmpty());
        String transaction = rows(transactions, R.id.list_transactions).get(0);
        // From the party's side the receipt is a 2,500 credit, and the contra account is shown
        // with the voucher type in brackets.
        assertTrue(transaction, transaction.contains("RCT/0001") && transaction.contains("2,500 Cr.")
                && transaction.contains("Cash in Hand (Receipt)"));
        assertEquals("Closing Balance : 9,500 Dr.",
                ((TextView) transactions.findViewById(R.id.tvClosingBalance)).getText().toString());

        // The account's ledger PDF: its transactions between the dates, with its balances.
        Shadows.shadowOf(transactions).clickMenuItem(R.id.action_report);
        String text = pdfText(pdf);
        assertTrue(text, text.contains("Sharma Kitchen Mart") && text.contains("RCT/0001")
                && text.contains("Cash in Hand (Receipt)") && text.contains("Closing balance: 9500.00 Dr."));

        // Share sends that PDF to the party's phone on WhatsApp.
        Shadows.shadowOf(transactions).clickMenuItem(R.id.action_share);
        // Sharing builds the PDF first, so the wait lasts until an activity has been started.
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Intent share = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("919820011111@s.whatsapp.net", share.getStringExtra("jid"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Waits for the report the app writes and hands to a PDF viewer, and returns its text. */
    private String pdfText(File pdf) throws Exception {
        // Deletes the file, waits for a started ACTION_VIEW intent with type application/pdf, then
        // extracts the file's text with PDFBox.
        pdf.delete();
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Intent viewer = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        try (PDDocument document = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(document);
        }
    }

    @Test
    public void paymentOpenedFromItsListIsEditedSharedAndDeleted() {
        // Puts one voucher straight into the server store before login, with cash on the Cr side,
        // so that the Payment list shows it after the sync.
        host.server.store().add("Vouchers",
                voucher("77001", "155", "PMT/0001", "6326508390000000004", CASH, "1000", "Advance to supplier"));
        loginAndSync("admin", "admin123");
        Activity list = openCard("Payment");
        AppHost.waitFor(() -> !rows(list, R.id.recyclerAccountDetailsListing).isEmpty());
        assertTrue(rows(list, R.id.recyclerAccountDetailsListing).get(0).contains("Patel Steel Works"));

        clickRow(list, R.id.recyclerAccountDetailsListing, 0);
        Activity details = host.follow(list);
        assertEquals("Patel Steel Works", ((TextView) details.findViewById(R.id.ac_ledger)).getText().toString());
        assertEquals("Cash in Hand", ((TextView) details.findViewById(R.id.ac_InOutType)).getText().toString());
        assertEquals("1000", ((TextView) details.findViewById(R.id.txt_Amt)).getText().toString());
        ((TextView) details.findViewById(R.id.txt_Amt)).setText("1200");
        details.findViewById(R.id.btn_save).performClick();
        // Editing updates the same record: the count stays at 1 and the voucher number is still
        // PMT/0001.
        AppHost.waitFor(() -> "1200".equals(vouchers().get(0).get("Amount")));
        assertEquals(1, vouchers().size());
        assertEquals("PMT/0001", vouchers().get(0).get("VoucherNumber"));
        confirmDialog();
        Activity edited = host.follow(details);
        AppHost.waitFor(() -> !rows(edited, R.id.recyclerAccountDetailsListing).isEmpty()
                && rows(edited, R.id.recyclerAccountDetailsListing).get(0).contains("1200"));

        clickRow(edited, R.id.recyclerAccountDetailsListing, 0);
        Activity reopened = host.follow(edited);
        // Share hands the voucher to WhatsApp, addressed to the party's phone.
        Shadows.shadowOf(reopened).clickMenuItem(R.id.action_share);
        Intent share = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("919898033333@s.whatsapp.net", share.getStringExtra("jid"));
        // The shared text lists the voucher number, the party and the amount, each on its own
        // line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Voucher Num : PMT/0001\nPayment To : Patel Steel Works\nAmount : Rs. 1200"));

        // Deleting asks for confirmation first. The server then removes the voucher, and a second
        // dialog closes the screen back to the list, which shows its no-records view.
        Shadows.shadowOf(reopened).clickMenuItem(R.id.action_delete);
        confirmDialog();
        AppHost.waitFor(() -> vouchers().isEmpty());
        assertTrue(vouchers().isEmpty());
        confirmDialog();
        Activity after = host.follow(reopened);
        AppHost.waitFor(() -> after.findViewById(R.id.content_no_Records).getVisibility() == View.VISIBLE);
        assertTrue(rows(after, R.id.recyclerAccountDetailsListing).isEmpty());
    }

    @Test
    public void accountCreatedShowsAmongTheNominalAccounts() {
        loginAndSync("admin", "admin123");
        Activity nominal = openCard("Nominal Account");
        assertEquals(NominalAccountListingActivity.class, nominal.getClass());
        // Debtors are listed first.
        AppHost.waitFor(() -> !rows(nominal, R.id.recyclerAccountDetailsListing).isEmpty());
        // Before any account is created, the only nominal account listed is this debtor with its
        // 12,000 opening balance.
        assertEquals("[Sharma Kitchen Mart | Sundry Debtors | 12,000 Dr.]", rows(nominal, R.id.recyclerAccountDetailsListing).toString());

        nominal.findViewById(R.id.fab).performClick();
        Activity create = host.follow(nominal);
        assertEquals(CreateAccountActivity.class, create.getClass());
        // A new account opened from this list defaults to the Debtor type.
        assertEquals("Debtor", ((TextView) create.findViewById(R.id.ac_TypeOfAcct)).getText().toString());
        ((TextView) create.findViewById(R.id.et_AcctName)).setText("Mehta Traders");
        choose(create.findViewById(R.id.ac_AcctGroup), "Sundry Debtors");
        ((TextView) create.findViewById(R.id.et_OpenBalance)).setText("4000");
        ((TextView) create.findViewById(R.id.et_contactPerson)).setText("Anil Mehta");
        ((TextView) create.findViewById(R.id.et_mobile)).setText("9811122233");
        ((TextView) create.findViewById(R.id.et_email)).setText("anil@mehta.example");
        ((TextView) create.findViewById(R.id.et_city)).setText("Nashik");
        ((TextView) create.findViewById(R.id.et_Pin)).setText("422001");
        // The state is required for a party.
        Shadows.shadowOf(create).clickMenuItem(R.id.action_save);
        AppHost.idle();
        // The expected text includes the trailing space the app's message carries.
        assertEquals("Enter state ", snackbar(create));
        choose(create.findViewById(R.id.ac_state), "Maharashtra");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_save);
        AppHost.waitFor(() -> host.server.table("Accounts").stream().anyMatch(a -> "Mehta Traders".equals(a.get("AccountName"))));
        Map<String, Object> account = host.server.table("Accounts").stream()
                .filter(a -> "Mehta Traders".equals(a.get("AccountName"))).findFirst().get();
        // The stored record holds the type "8" the app sends for this form, the group name, and
        // "MH" as the state code for Maharashtra.
        assertEquals("8", account.get("TypeOfAccount"));
        assertEquals("Sundry Debtors", account.get("AccGroupName"));
        assertEquals("MH", account.get("StateCode"));
        confirmDialog();
        Activity listed = host.follow(create);
        assertEquals(NominalAccountListingActivity.class, listed.getClass());
        AppHost.waitFor(() -> rows(listed, R.id.recyclerAccountDetailsListing).size() == 2);
        assertTrue(rows(listed, R.id.recyclerAccountDetailsListing).contains("Mehta Traders | Sundry Debtors | 4,000 Dr."));

        // Opened from the list, the account comes back from the server for editing.
        clickRow(listed, R.id.recyclerAccountDetailsListing,
                rows(listed, R.id.recyclerAccountDetailsListing).indexOf("Mehta Traders | Sundry Debtors | 4,000 Dr."));
        Activity edit = host.follow(listed);
        TextView mobile = edit.findViewById(R.id.et_mobile);
        // The edit screen fills its fields from the server asynchronously, so the wait lasts until
        // the mobile number has arrived.
        AppHost.waitFor(() -> "9811122233".equals(mobile.getText().toString()));
        assertEquals("Mehta Traders", ((TextView) edit.findViewById(R.id.et_AcctName)).getText().toString());
        // The opening balance is shown grouped as "4,000", but after the save the server stores it
        // as "4000.0", still in a single record.
        assertEquals("4,000", ((TextView) edit.findViewById(R.id.et_OpenBalance)).getText().toString());
        assertEquals("Maharashtra", ((TextView) edit.findViewById(R.id.ac_state)).getText().toString());
        mobile.setText("9811100000");
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
        AppHost.waitFor(() -> host.server.table("Accounts").stream().anyMatch(a -> "9811100000".equals(a.get("PhoneTelNo"))));
        assertEquals(1, host.server.table("Accounts").stream().filter(a -> "Mehta Traders".equals(a.get("AccountName"))).count());
        assertEquals("4000.0", host.server.table("Accounts").stream()
                .filter(a -> "Mehta Traders".equals(a.get("AccountName"))).findFirst().get().get("OpeningBalance"));
    }

    @Test
    public void aNewPartyWhoseContactIsAnExistingCompanyIsRefused() {
        loginAndSync("admin", "admin123");
        Activity nominal = openCard("Nominal Account");
        nominal.findViewById(R.id.fab).performClick();
        Activity create = host.follow(nominal);
        ((TextView) create.findViewById(R.id.et_AcctName)).setText("Sharma Traders");
        choose(create.findViewById(R.id.ac_AcctGroup), "Sundry Debtors");
        ((TextView) create.findViewById(R.id.et_OpenBalance)).setText("4000");
        // Focus moves into the contact field and then on to the mobile field, as a user's typing
        // would, before the other fields are filled.
        TextView contact = create.findViewById(R.id.et_contactPerson);
        contact.requestFocus();
        contact.setText("Sharma Kitchen Mart");
        create.findViewById(R.id.et_mobile).requestFocus();
        ((TextView) create.findViewById(R.id.et_mobile)).setText("9811122233");
        ((TextView) create.findViewById(R.id.et_email)).setText("sharma@traders.example");
        ((TextView) create.findViewById(R.id.et_city)).setText("Nashik");
        ((TextView) create.findViewById(R.id.et_Pin)).setText("422001");
        choose(create.findViewById(R.id.ac_state), "Maharashtra");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_save);
        AppHost.idle();
        // A contact name equal to an existing company's name blocks the save, and no account is
        // added.
        assertEquals("Customer Name already exists", snackbar(create));
        assertTrue(host.server.table("Accounts").stream().noneMatch(a -> "Sharma Traders".equals(a.get("AccountName"))));
    }

    @Test
    public void journalNeedsBothAccountsAndListsItsDrAndCrSides() {
        loginAndSync("admin", "admin123");
        Activity details = newJournalWithDr("Pat");
        ((TextView) details.findViewById(R.id.txt_Amt)).setText("750");
        ((TextView) details.findViewById(R.id.txt_Narration)).setText("Set off against supplier");
        details.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        assertEquals("Select Cr. Account Name", snackbar(details));
        assertTrue(vouchers().isEmpty());

        // The first save is refused without a Cr account. Once one is picked, the second save
        // reaches the server.
        pickAccount(details.findViewById(R.id.ac_journalCrAcctName), "Sha");
        details.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> !vouchers().isEmpty());
        assertEquals("6326508390000000004", vouchers().get(0).get("DrAccountID"));
        assertEquals(SHARMA, vouchers().get(0).get("CrAccountID"));
        confirmDialog();
        Activity journals = host.follow(details);
        AppHost.waitFor(() -> !rows(journals, R.id.recyclerAccountDetailsListing).isEmpty());
        // The row's second column is copied from the row itself, so the assert does not depend on
        // today's date or how it is formatted.
        assertEquals("[JV/0001 | " + rows(journals, R.id.recyclerAccountDetailsListing).get(0).split(" \\| ")[1]
                        + " | Patel Steel Works | 750 Dr. | Sharma Kitchen Mart | 750 Cr. | Set off against supplier]",
                rows(journals, R.id.recyclerAccountDetailsListing).toString());
    }

    @Test
    public void theDrAccountRefusedAsCrIsNotSaved() {
        loginAndSync("admin", "admin123");
        Activity details = newJournalWithDr("Pat");
        // Picking the Dr account again as Cr shows a toast and leaves Cr unset, so the save still
        // asks for a Cr account.
        pickAccount(details.findViewById(R.id.ac_journalCrAcctName), "Pat");
        assertEquals("Dr and Cr cannot be same", ShadowToast.getTextOfLatestToast());
        ((TextView) details.findViewById(R.id.txt_Amt)).setText("750");
        ((TextView) details.findViewById(R.id.txt_Narration)).setText("Set off against supplier");
        details.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        assertEquals("Select Cr. Account Name", snackbar(details));
        assertTrue(vouchers().isEmpty());
    }

    @Test
    public void freeModeWithoutAppendRightRefusesANewVoucherAndAPreviousYearListsByQuarter() {
        // ERP "free" mode on, and ravi's group may not add accounts entries.
        host.server.store().update("ErpConfig", c -> "42".equals(c.get("ErpConfigIndex")), c -> c.put("ErpConfigValue", "1"));
        loginAndSync("ravi", "ravi123");
        Activity dashboard = click(home, "Accounts");
        Spinner years = (Spinner) ((Toolbar)
                dashboard.findViewById(R.id.appBar)).getMenu().findItem(R.id.spinner).getActionView();
        // Selects the second entry in the dashboard's year spinner; the Receipt list opened next
        // then defaults its period filter to "1st Quarter".
        years.setSelection(1);
        AppHost.idle();
        Activity list = click(dashboard, "Receipt");
        AutoCompleteTextView period = list.findViewById(R.id.ac_datefilter);
        assertEquals("1st Quarter", period.getText().toString());
        assertEquals("1st Quarter", period.getAdapter().getItem(0));

        list.findViewById(R.id.fab).performClick();
        AppHost.idle();
        // follow returns the same list because the FAB started no screen; the dialog's message
        // gives the reason.
        assertEquals(list, host.follow(list));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You don't have creation rights !!", message.getText().toString());
    }

    @Test
    public void aFreeUsersAccountsListTheVouchersOfTheFreeMp() {
        // A free user has no channel yet: Settings selects the name's position, -1, which a phone's
        // spinner passes over for the first channel (Robolectric's default calls the listener with -1).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        home = host.freeLogIn("free.user@example.com");
        syncAll();
        // Real spinner selection is needed only for the sync, so the flag is cleared straight
        // after it.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        Activity dashboard = click(home, "Accounts");
        Spinner years = (Spinner) ((Toolbar)
                dashboard.findViewById(R.id.appBar)).getMenu().findItem(R.id.spinner).getActionView();
        years.setSelection(1);
        AppHost.idle();
        Activity list = click(dashboard, "Receipt");
        AppHost.waitFor(() -> !rows(list, R.id.recyclerAccountDetailsListing).isEmpty());
        String row = rows(list, R.id.recyclerAccountDetailsListing).get(0);
        assertTrue(row, row.contains("RCT/0001") && row.contains("Walk-in Customer") && row.contains("1500"));
    }

    /** Picks the drop-down entry with the given text, as a tap on the list under the field does. */
    private static void choose(AutoCompleteTextView field, String text) {
        // A ListView is built only to pass a parent to the listener. setText with false skips
        // filtering, then the field's item-click listener is called as a tap on entry i would call
        // it.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(field.getAdapter().getItem(i)))) {
                field.setText(text, false);
                field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("No entry " + text);
    }

    private static Map<String, Object> voucher(String id, String type, String number, String dr, String cr,
                                               String amount, String remarks) {
        // A LinkedHashMap keeps the columns in insertion order. Amounts and IDs are strings, and
        // the date is today at midnight in ISO form.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("MPID", "MPALPHA00001");
        row.put("ChannelID", "1");
        row.put("VoucherTypeIndex", type);
        row.put("VoucherID", id);
        row.put("VoucherNumber", number);
        row.put("VoucherDate", LocalDate.now() + "T00:00:00");
        row.put("DrAccountID", dr);
        row.put("CrAccountID", cr);
        row.put("Amount", amount);
        row.put("Remarks", remarks);
        return row;
    }
}
