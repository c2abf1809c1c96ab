/*
 * Follows a free user, a Google account the ERP does not know, through the free-leads area of the
 * app with Robolectric and the host's fake server. Helpers chain the common path: openFreeLeads
 * logs in and opens the leads card, and saveLead fills and saves a lead and returns the list.
 * openUpgrade and openPortal then branch from that list's sync menu. The tests cover several
 * cases. A saved lead updates the list and the dashboard counts. Contact details are blocked
 * behind an upgrade prompt. A call to the lead's number becomes a logged follow-up. The upgrade
 * with a channel code moves local data to the ERP. The registration portal builds its URL, hands
 * back a channel code and unregisters its connectivity receiver.
 */
package com.albevel.expandsales.activities.freeUserLeads;

import static com.albevel.expandsales.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.CallLogProvider;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.UserLoginActivity;
import com.albevel.expandsales.activities.contacts.ContactsListingActivity;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.InteractionActivity;
import com.albevel.expandsales.docleads.interaction.InteractionUpdateFragment;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.utility.ConnectivityChangeReceiver;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FreeLeadDashBoardActivityTest {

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
    public void aSavedFreeLeadShowsInTheListAndTheCounts() {
        Activity dashBoard = openFreeLeads();
        assertEquals(FreeLeadDashBoardActivity.class, dashBoard.getClass());
        assertEquals("0", text(dashBoard, R.id.txt_totalleads_count));

        dashBoard.findViewById(R.id.fab).performClick();
        Activity details = host.follow(dashBoard);
        assertEquals(FreeLeadDetailsActivity.class, details.getClass());
        // A required field left empty is refused, as the form says.
        fillLead(details, "", "9812345678", "Office chairs");
        details.findViewById(R.id.btn_free_lead_save).performClick();
        assertEquals("Enter the company / customer name",
                ((TextInputLayout) details.findViewById(R.id.til_free_lead_company)).getError().toString());
        assertFalse(details.isFinishing());
        assertEquals("0", new DBHelper(details).getSingleValue("SELECT COUNT(*) FROM DocLeads"));

        ((EditText) details.findViewById(R.id.et_free_lead_company)).setText("Sunrise Traders");
        details.findViewById(R.id.btn_free_lead_save).performClick();

        Activity listing = host.follow(details);
        assertEquals(FreeLeadListingActivity.class, listing.getClass());
        RecyclerView list = listing.findViewById(R.id.recyclerLeadsDetailsListing);
        assertEquals(1, list.getAdapter().getItemCount());
        // The saved lead's company and mobile are both shown in its single row.
        assertTrue(AppHost.visibleTexts(list).containsAll(java.util.Arrays.asList("Sunrise Traders", "9812345678")));

        // Up goes back to the dashboard, whose counts now hold the lead.
        shadowOf(listing).clickMenuItem(android.R.id.home);
        dashBoard = host.follow(listing);
        assertEquals(FreeLeadDashBoardActivity.class, dashBoard.getClass());
        assertEquals("1", text(dashBoard, R.id.txt_totalleads_count));
        assertEquals("1", text(dashBoard, R.id.txt_open_count));
        // The contact count is 1 because saving the lead also created a contact, which the upgrade
        // test reads from the Contacts table.
        assertEquals("1", text(dashBoard, R.id.txt_Contact_count));
        // The Open card lists the open leads.
        dashBoard.findViewById(R.id.card_open).performClick();
        Activity openLeads = host.follow(dashBoard);
        // The Open card passes DataType "open", so the list shows only open leads.
        assertEquals("open", openLeads.getIntent().getStringExtra("DataType"));
        assertEquals(1, ((RecyclerView) openLeads.findViewById(R.id.recyclerLeadsDetailsListing)).getAdapter().getItemCount());
        shadowOf(openLeads).clickMenuItem(android.R.id.home);
        dashBoard = host.follow(openLeads);

        // The lead's contact is listed, but its details ask a free user to upgrade first.
        dashBoard.findViewById(R.id.card_Contact).performClick();
        Activity contacts = host.follow(dashBoard);
        assertEquals(ContactsListingActivity.class, contacts.getClass());
        RecyclerView contactList = contacts.findViewById(R.id.recyclerContactsListing);
        // findViewHolderForAdapterPosition only finds rows that are laid out. Here it opens the
        // first contact.
        contactList.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle();
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Upgrade your Account to use this feature !!"));
        // Nothing was started, so the details screen stayed closed behind the upgrade dialog.
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void backOnTheLeadListLeavesIt() {
        Activity listing = saveLead(openFreeLeads(), "Sunrise Traders", "9812345678", "Office chairs");
        assertEquals(FreeLeadListingActivity.class, listing.getClass());
        // Back on the list finishes it without starting the dashboard, unlike Up.
        listing.onBackPressed();
        AppHost.idle();
        assertTrue(listing.isFinishing());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void aCallToTheLeadsContactIsLoggedAsItsFollowUp() {
        Activity listing = saveLead(openFreeLeads(), "Sunrise Traders", "9812345678", "Office chairs");
        String docId = new DBHelper(listing).getSingleValue("SELECT DocID FROM DocLeads");
        // The phone's dialer and its call log: the user calls the lead's number for 45 seconds.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:9812345678")), dialer);
        CallLogProvider callLog = Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        long callId = callLog.addOutgoingCall("9812345678", 45);

        RecyclerView list = listing.findViewById(R.id.recyclerLeadsDetailsListing);
        // The number in the lead's row is what starts the dial intent, with the number in a tel:
        // URI.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContactNo).performClick();
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9812345678", dial.getDataString());
        // Back from the call: the list reads the call log and opens the lead's follow-up for the call.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(listing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(listing);
        Intent followUp = shadowOf(listing).peekNextStartedActivityForResult().intent;
        assertEquals(InteractionActivity.class.getName(), followUp.getComponent().getClassName());
        assertEquals(docId, followUp.getStringExtra("DocId"));
        assertEquals(String.valueOf(callId), followUp.getStringExtra("CallID"));
        assertEquals("45", followUp.getStringExtra("CallDuration"));

        Activity interaction = host.follow(listing);
        // The follow-up form is the fragment tagged INTERACTION_UPDATE inside the interaction
        // screen.
        InteractionUpdateFragment sheet = (InteractionUpdateFragment) ((AppCompatActivity) interaction)
                .getSupportFragmentManager().findFragmentByTag("INTERACTION_UPDATE");
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_desc)).setText("Called about the quote");
        sheet.getView().findViewById(R.id.btn_update).performClick();
        AppHost.idle();
        DBHelper db = new DBHelper(interaction);
        // Exactly one interaction must link the lead, the typed description and the call's log ID.
        assertEquals("1", db.getSingleValue("SELECT COUNT(*) FROM Interactions WHERE OpportunityDocID='" + docId
                + "' AND InterDesc='Called about the quote' AND InterCallLogID='" + callId + "'"));
    }

    @Test
    public void theUpgradeWithTheRightChannelCodeLandsTheLocalDataOnTheServerAndReturnsToLogin() {
        Activity listing = saveLead(openFreeLeads(), "Sunrise Traders", "9812345678", "Office chairs");
        DBHelper db = new DBHelper(listing);
        String docId = db.getSingleValue("SELECT DocID FROM DocLeads");
        String contactId = db.getSingleValue("SELECT ContactID FROM Contacts");

        // The code used here is the one the fake server accepts. It ends in an alert whose
        // positive button finishes the upgrade.
        ChannelCodeVerifyFragment sheet = openUpgrade(listing);
        enterChannelCode(sheet, "PUNE-7731");
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The ERP now holds the free user, with the contact, the lead and its follow-up in the
        // code's channel.
        Map<String, Object> erpUser = host.server.table("users").stream()
                .filter(row -> "free.user@example.com".equals(row.get("UserName"))
                        && "MPALPHA00001".equals(row.get("MPID"))).findFirst().orElse(null);
        assertNotNull(erpUser);
        assertEquals("3", erpUser.get("ChannelID"));
        // The server's lead key is lower-case docid, unlike the local DocID.
        Map<String, Object> lead = host.server.table("DocLeads").stream()
                .filter(row -> docId.equals(row.get("docid"))).findFirst().orElse(null);
        assertNotNull(lead);
        assertEquals("MPALPHA00001", lead.get("MPID"));
        assertEquals("3", lead.get("ChannelID"));
        // The uploaded contact must be related to the new user's own contact through
        // ContBusRelRelatedToContactID.
        assertTrue(host.server.table("Contacts").stream().anyMatch(row -> contactId.equals(row.get("ContactID"))
                && erpUser.get("ContactID").equals(row.get("ContBusRelRelatedToContactID"))));
        assertTrue(host.server.table("Interactions").stream().anyMatch(row -> docId.equals(row.get("OpportunityDocID"))));
        // The device forgets the free user and goes back to login.
        assertEquals("0", db.getSingleValue("SELECT COUNT(*) FROM DocLeads"));
        assertFalse(new LocalStorage(listing).getLoginStatus());
        assertEquals(UserLoginActivity.class, host.follow(listing).getClass());
    }

    @Test
    public void theRegistrationPortalsAccountVerifyAddressOpensTheChannelCodeCheck() {
        Activity portal = openPortal();
        assertEquals(RegisterWebViewActivity.class, portal.getClass());
        // The phone reports its connection; the screen then loads the portal for this user.
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle();
        WebView webView = portal.findViewById(R.id.webView);
        LocalStorage localStorage = new LocalStorage(portal);
        assertEquals("https://portal.example/solouser?userID=" + localStorage.getUserDetails().getUserID()
                + "&name=Free%20User&email=free.user@example.com", shadowOf(webView).getLastLoadedUrl());
        assertEquals(localStorage.getFcmToken(), shadowOf(webView).getLastAdditionalHttpHeaders().get("DeviceID"));

        // The portal is not here: the address it sends the WebView to after registering is.
        shadowOf(webView).getWebViewClient().onPageFinished(webView,
                "https://www.vendor.example/accountverify?code=PUNE-7731");
        AppHost.idle();
        ChannelCodeVerifyFragment sheet = (ChannelCodeVerifyFragment) ((AppCompatActivity) portal)
                .getSupportFragmentManager().findFragmentByTag("Channel code");
        EditText code = sheet.getView().findViewById(R.id.txt_inp_channel_code);
        assertEquals("PUNE-7731", code.getText().toString());
        sheet.getView().findViewById(R.id.btn_verify).performClick();
        // Verifying from the portal's sheet creates the ERP user asynchronously, so the test waits
        // for it to appear.
        AppHost.waitFor(() -> host.server.table("users").stream()
                .anyMatch(row -> "free.user@example.com".equals(row.get("UserName")) && "MPALPHA00001".equals(row.get("MPID"))));
        assertTrue(host.server.table("users").stream().anyMatch(row -> "free.user@example.com".equals(row.get("UserName"))
                && "3".equals(row.get("ChannelID"))));
    }

    @Test
    public void theRegistrationPortalGetsTheContactsNameAndEmailEncoded() {
        Activity portal = openPortal();
        LocalStorage localStorage = new LocalStorage(portal);
        User user = localStorage.getUserDetails();
        // Query encoding must turn the spaces into %20, the ampersand into %26 and the plus into
        // %2B. An unencoded ampersand or plus would break or change the query.
        user.setContactName("Rao & Sons");
        user.setContEMail("rao+leads@example.com");
        localStorage.setUserDetails(user);
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle();
        assertEquals("https://portal.example/solouser?userID=" + user.getUserID()
                        + "&name=Rao%20%26%20Sons&email=rao%2Bleads@example.com",
                shadowOf((WebView) portal.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theRegistrationPortalStopsListeningForTheConnectionWhenClosed() {
        Activity portal = openPortal();
        // The open portal holds exactly one ConnectivityChangeReceiver, and destroying it must
        // unregister that receiver.
        assertEquals(1, connectivityReceivers());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(portal);
        assertEquals(0, connectivityReceivers());
    }

    @Test
    public void theUpgradeIsRefusedForAWrongChannelCodeOrAUserNameTheErpAlreadyHas() {
        Activity listing = saveLead(openFreeLeads(), "Sunrise Traders", "9812345678", "Office chairs");
        DBHelper db = new DBHelper(listing);
        ChannelCodeVerifyFragment sheet = openUpgrade(listing);
        enterChannelCode(sheet, "PUNE-0000");
        // enterChannelCode clears the toasts first, so any toast seen here came from this
        // verification.
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid channel code.", ShadowToast.getTextOfLatestToast());

        // Another user of the channel's ERP already has this user name.
        host.server.store().add("users", new java.util.HashMap<>(Map.of("UserID", "2001", "UserName",
                "free.user@example.com", "UserPassword", "other123", "MPID", "MPALPHA00001")));
        enterChannelCode(sheet, "PUNE-7731");
        AppHost.waitFor(() -> AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .toString().contains("Invalid User"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String docId = db.getSingleValue("SELECT DocID FROM DocLeads");
        assertTrue(host.server.table("DocLeads").stream().noneMatch(row -> docId.equals(row.get("docid"))));
        assertEquals("1", db.getSingleValue("SELECT COUNT(*) FROM DocLeads"));
        assertTrue(new LocalStorage(listing).getLoginStatus());
    }

    // ---- helpers ----

    /** Creates a lead from the dashboard's button and returns the list that opens after saving. */
    private Activity saveLead(Activity dashBoard, String company, String mobile, String leadName) {
        dashBoard.findViewById(R.id.fab).performClick();
        Activity details = host.follow(dashBoard);
        fillLead(details, company, mobile, leadName);
        details.findViewById(R.id.btn_free_lead_save).performClick();
        return host.follow(details);
    }

    /** A free user (Google account the ERP does not know) opens the Leads card on home. */
    private Activity openFreeLeads() {
        Activity home = host.freeLogIn("free.user@example.com");
        assertEquals(UserHomeActivity.class, home.getClass());
        GridView grid = home.findViewById(R.id.grid_view_option);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The card is matched by its menu code rather than its title or position. Without a
            // break, every card with that code would be clicked.
            if ("796".equals(((CardMenu) grid.getAdapter().getItem(i)).getMenu())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        return host.follow(home);
    }

    private void fillLead(Activity details, String company, String mobile, String leadName) {
        ((EditText) details.findViewById(R.id.et_free_lead_company)).setText(company);
        ((EditText) details.findViewById(R.id.et_free_lead_mobile)).setText(mobile);
        ((EditText) details.findViewById(R.id.et_free_lead_name)).setText(leadName);
        ((Spinner) details.findViewById(R.id.sp_free_lead_source)).setSelection(1);
        details.findViewById(R.id.et_free_lead_due_date).performClick();
        AppHost.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The due date picker is accepted with whatever date it opened on.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** The list's sync item offers the upgrade; "Upgrade" opens the channel code sheet. */
    private ChannelCodeVerifyFragment openUpgrade(Activity listing) {
        shadowOf(listing).clickMenuItem(R.id.action_sync);
        AppHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        ChannelCodeVerifyFragment sheet = (ChannelCodeVerifyFragment) ((AppCompatActivity) listing)
                .getSupportFragmentManager().findFragmentByTag("Channel verify");
        sheet.getView().findViewById(R.id.btn_show_field).performClick();
        return sheet;
    }

    /** Saves a lead; the sync menu's registration button then opens the portal. */
    private Activity openPortal() {
        Activity listing = saveLead(openFreeLeads(), "Sunrise Traders", "9812345678", "Office chairs");
        shadowOf(listing).clickMenuItem(R.id.action_sync);
        AppHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        return host.follow(listing);
    }

    private long connectivityReceivers() {
        return shadowOf(host.app).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof ConnectivityChangeReceiver).count();
    }

    private void enterChannelCode(ChannelCodeVerifyFragment sheet, String code) {
        // Resetting toasts first means a later wait on the latest toast sees only the reply to
        // this code.
        ShadowToast.reset();
        ((EditText) sheet.getView().findViewById(R.id.txt_inp_channel_code)).setText(code);
        sheet.getView().findViewById(R.id.btn_verify).performClick();
    }

}
