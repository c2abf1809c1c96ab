/*
 * Turns a typed or spoken phrase into navigation to another screen of the app. onCreate reads the
 * user, the channel name and two report flags from LocalStorage, opens a DBHelper for that user,
 * and wires two entry points: the keyboard's search action on the text field, and the microphone
 * button, whose transcript comes back through onActivityResult. Both paths run the lower-cased
 * phrase through the same ordered chain of substring tests, and the first match wins. A count of
 * MenuOptions rows then decides whether the user may open the target or sees the not-authorized
 * toast. KPI detail targets also get a report index, a display name and the two flags as "1"/"0"
 * strings.
 */
package com.albevel.expandsales.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.assetreconcile.AssetReconcileActivity;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadsActivity;
import com.albevel.expandsales.docleads.ProductImageMapping;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.kpidashboard.KPIDashBoardDetails;
import com.albevel.expandsales.kpidashboard.KPIDashboardActivity;
import com.albevel.expandsales.marketing.MarketingListing;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.reports.ReportBottomNavActivity;
import com.albevel.expandsales.reports.SubReportListing;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.visitlog.VisitListingActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The DB helper and the two consolidation flags are kept as fields because the editor listener and
 * onActivityResult run long after onCreate and both need them. Only onCreate assigns the flags, so
 * both search paths send the values that were stored when the activity was created.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Anchor view for every Snackbar on this screen: the no-match message, caught exception
     * messages and the missing speech recognizer message. onCreate sets it before attaching either
     * listener, so it is ready before any of those messages can appear.
     */
    private ConstraintLayout rootLayout;
    private Toolbar toolbar;
    /**
     * Source of typed queries. Its text is read only when the keyboard's search action fires, not
     * on each keystroke.
     */
    private EditText etInputText;
    private ImageButton ibVoiceSearch;
    /**
     * Created in onCreate from the stored user's channel ID and user name. Each permission check
     * below parses its getSingleValue String result as an int. The report-group lookups pass its
     * String result on unchanged.
     */
    private DBHelper mDBHelper = null;
    private LocalStorage localStorage = null;
    private String channelID = "", channelName = "";
    private User user;
    /**
     * Request code for every KPI detail launch. onActivityResult compares only against
     * VOICE_RECOGNITION_REQUEST_CODE, so a result returned under 101 gets the superclass call and
     * nothing else.
     */
    private int REQUEST_CODE_KPI_DETAILS = 101;
    /**
     * Copied from LocalStorage in onCreate. It is sent to KPIDashBoardDetails as the string "1" or
     * "0", not as a boolean extra.
     */
    private boolean isConsolidatedChecked = false;
    /**
     * GST counterpart of the flag above. It is encoded with the inverted ternary !flag ? "0" :
     * "1", which gives the same result as flag ? "1" : "0": true becomes "1" and false becomes
     * "0".
     */
    private boolean isGSTConsolidatedChecked = false;
    /**
     * Ties the speech recognizer launch to its result. startVoiceRecognitionActivity and
     * onActivityResult must use the same value, or spoken phrases would never reach the matching
     * chain.
     */
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, which would otherwise
        // return null and fail when the listeners are attached.
        setContentView(R.layout.activity_search);

        // Created first because the channel name, the user and both report flags all come from it.
        localStorage = new LocalStorage(this);
        // Takes the second element of the channel details array. getChannelDetails must return at
        // least two entries, or this line throws during start-up.
        channelName = localStorage.getChannelDetails()[1];
        user = localStorage.getUserDetails();
        // Uses the stored user's channel ID and user name, so user must be non-null here. Every
        // MenuOptions count and ReportMaster lookup on this screen goes through this one helper.
        mDBHelper = new DBHelper(this, user.getChannelID(), user.getUserName());
        // Read once. Changes made to these settings in LocalStorage while this screen is open are
        // not seen until the activity is created again.
        isConsolidatedChecked = localStorage.getKpiConsolidated();
        isGSTConsolidatedChecked = localStorage.getKpiGstConsolidated();

        // The casts must match the view types in activity_search, or start-up fails with
        // ClassCastException.
        ibVoiceSearch = (ImageButton) findViewById(R.id.ib_voice_search);
        etInputText = (EditText) findViewById(R.id.et_inp_text);
        rootLayout = (ConstraintLayout)findViewById(R.id.layout_root);

        // The microphone button only launches the recognizer. The spoken phrase is matched later,
        // in onActivityResult.
        ibVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceRecognitionActivity();
            }
        });

        // Handles the keyboard's action key. Only IME_ACTION_SEARCH is acted on, so the field must
        // request the search action in its IME options for typed searches to run at all.
        etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {

                // Stays false for every other action id, so the framework applies its default
                // handling to those.
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Covers the MenuOptions queries and every Integer.parseInt below. Any
                        // exception they raise is shown as a Snackbar and does not end the
                        // activity.
                        try{
                            String inputText = etInputText.getText().toString();
                            // An empty field produces no visible response, yet the action is still
                            // reported as handled further down.
                            if(inputText.length() > 0){

                                // Branches are tested top to bottom and the first match wins, so a
                                // broad phrase placed earlier shadows more specific ones later.
                                // Matching is on lower-cased substrings. For example, "LEADS" and
                                // "misleading" both contain "lead" and open LeadsActivity, and
                                // "lead report" stops here and never reaches the sales report
                                // branch.
                                if(inputText.toLowerCase().contains("lead") || inputText.toLowerCase().contains("opportunity")){
                                    // Permission gate: counts MenuOptions rows with index 796 and
                                    // opens the target only when the count is above zero. The
                                    // count comes back as a String and is parsed here; a zero
                                    // count leads to the toast below.
                                    if(Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='796';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, LeadsActivity.class);
                                        startActivity(intent);
                                    }else{
                                        // The user stays on the search screen with the typed text
                                        // still in the field.
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("kpi") || inputText.toLowerCase().contains("dashboard")){
                                    // Any phrase with "kpi" or "dashboard" stops here, including
                                    // "kpi sales return", because this test comes before each
                                    // individual KPI report branch. Index 809 gates the dashboard
                                    // and also every KPI detail branch below.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashboardActivity.class);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("mis reports") || inputText.toLowerCase().contains("mis report")){
                                    // Index 810 gates this branch and each ReportMaster group
                                    // branch near the end of the chain.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                                        // Opens the report screen with no extras. The PDF branch
                                        // further down opens the same screen under a different
                                        // menu index, 807.
                                        Intent intent = new Intent(SearchActivity.this, ReportBottomNavActivity.class);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if((inputText.toLowerCase().contains("export order") || inputText.toLowerCase().contains("pending export order") || inputText.toLowerCase().contains("export orders") || inputText.toLowerCase().contains("pending export orders")) && !inputText.toLowerCase().contains("pending export order on doc date")){
                                    // The negative clause leaves "pending export order on doc
                                    // date" to its own branch further down. Without it, this
                                    // branch would catch that phrase too, because it contains
                                    // "export order". The plural alternatives add nothing, since
                                    // "export orders" already contains "export order".
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        // KPI detail screens are opened with
                                        // startActivityForResult and REQUEST_CODE_KPI_DETAILS. The
                                        // other targets use plain startActivity.
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        // The report is identified by a string index plus the
                                        // display name the detail screen receives. Both are String
                                        // extras.
                                        intent.putExtra("ReportIndex", "1023");
                                        intent.putExtra("ReportName", "Pending Export Order on Due Date");
                                        // Example: with consolidated stored as true, the extra is
                                        // "1"; with false, it is "0".
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        // Uses the same request code for every KPI report, so a
                                        // returned result cannot tell which report was opened by
                                        // its request code alone.
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("total sales") || inputText.toLowerCase().contains("total domestic sales")){
                                    // Both alternatives are needed, because "total domestic sales"
                                    // does not contain the substring "total sales". A phrase such
                                    // as "total sales report" stops here and never reaches the
                                    // sales report branch.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1015");
                                        intent.putExtra("ReportName", "Total Domestic Sales");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("receivable amount")){
                                    // Needs the exact two-word phrase. "Receivables" alone matches
                                    // no branch and ends at the no-match Snackbar.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1055");
                                        intent.putExtra("ReportName", "Receivable Amount");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("payable amount")){
                                    // Does not overlap with "receivable amount", so the order
                                    // between these two branches does not change any result.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1057");
                                        intent.putExtra("ReportName", "Payable Amount");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("goods under dispatch")){
                                    // Report 1066. It is distinct from "goods in transit", report
                                    // 1065, which comes next.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1066");
                                        intent.putExtra("ReportName", "Goods Under Dispatch");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("goods in transit")){
                                    // Needs the full phrase "goods in transit". "Transit" alone
                                    // matches no branch.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1065");
                                        intent.putExtra("ReportName", "Goods in Transit");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("export sales")){
                                    // "Export sales report" stops here, not at the export report
                                    // branch, because this test comes first and "export sales
                                    // report" does not contain "export report".
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1022");
                                        intent.putExtra("ReportName", "Export Sales");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if((inputText.toLowerCase().contains("pending domestic orders") || inputText.toLowerCase().contains("pending domestic order")) && !inputText.toLowerCase().contains("pending domestic orders on doc date")){
                                    // Uses the same doc-date exclusion as the export order branch.
                                    // "Pending domestic orders on doc date" skips this branch and
                                    // is handled by report 1078 below.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1016");
                                        intent.putExtra("ReportName", "Pending Domestic Orders on Due Date");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        // Report 1016, opened under the shared KPI request code.
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("sundry creditors") || inputText.toLowerCase().contains("creditors")){
                                    // Matches any phrase that contains "creditors". The creditors
                                    // and debtors words never overlap, so testing creditors first
                                    // does not change which report opens.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1064");
                                        intent.putExtra("ReportName", "Sundry Creditors");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("sundry debtors") || inputText.toLowerCase().contains("debtors")){
                                    // Example: "debtors list" fails the creditors test and opens
                                    // report 1063 here.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1063");
                                        intent.putExtra("ReportName", "Sundry Debtors");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("pending purchase order") || inputText.toLowerCase().contains("pending purchase orders")){
                                    // Comes before the purchase report branch, so "pending
                                    // purchase order report" opens this KPI report instead of the
                                    // report group.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1032");
                                        intent.putExtra("ReportName", "Pending Purchase Order");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("overdue purchase order") || inputText.toLowerCase().contains("overdue purchase orders")){
                                    // "Overdue purchase order" does not contain "pending purchase
                                    // order", so the branch above does not catch it.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1035");
                                        intent.putExtra("ReportName", "OverDue Purchase Order");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("total purchase")){
                                    // Any phrase containing "total purchase", such as "total
                                    // purchase report", stops here, before the purchase report
                                    // branch.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1035");
                                        intent.putExtra("ReportName", "Total Purchase");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("sales return")){
                                    // Reached only when no earlier test matched. For example,
                                    // "total sales return" contains "total sales" and opens the
                                    // total sales report instead.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1076");
                                        intent.putExtra("ReportName", "Sales Return");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("pending domestic orders on doc date")){
                                    // Reached for the doc-date phrase only because the due-date
                                    // branch above excludes it explicitly. Removing that exclusion
                                    // would make this branch unreachable.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1078");
                                        intent.putExtra("ReportName", "Pending Domestic Orders on Doc Date");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("pending export order on doc date")){
                                    // Same arrangement for export orders: the export order branch
                                    // excludes this phrase, so report 1079 opens here.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1079");
                                        intent.putExtra("ReportName", "Pending Export Order on Doc Date");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("inventory above 180 days") || inputText.toLowerCase().contains("inventory")){
                                    // Typed input needs only the word "inventory" for report 1080.
                                    // Any phrase mentioning inventory therefore opens this report.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1080");
                                        intent.putExtra("ReportName", "Inventory Above 180 Days");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("raw materials above 360 days") || inputText.toLowerCase().contains("raw materials")){
                                    // Likewise, "raw materials" alone is enough to open report
                                    // 1081 from the keyboard.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                                        intent.putExtra("ReportIndex", "1081");
                                        intent.putExtra("ReportName", "Raw Materials Above 360 Days");
                                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("visit log") || inputText.toLowerCase().contains("visit")){
                                    // Gate 806. Any phrase that contains "visit", such as "visits
                                    // today", opens the visit listing.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='806';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, VisitListingActivity.class);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("pdf reports") || inputText.toLowerCase().contains("pdf")
                                        || inputText.toLowerCase().contains("cash bank") || inputText.toLowerCase().contains("bills receivable")
                                        || inputText.toLowerCase().contains("sales order status")){
                                    // Gate 807. Any one of the five alternatives opens the report
                                    // screen, and "pdf" alone is enough. "Sales order status" is
                                    // not caught by any earlier test, so it reaches this branch.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='807';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, ReportBottomNavActivity.class);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("marketing survey") || inputText.toLowerCase().contains("survey")){
                                    // Gate 811. Any phrase containing "survey" opens the marketing
                                    // listing.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='811';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, MarketingListing.class);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("assets") || inputText.toLowerCase().contains("reconcile") || inputText.toLowerCase().contains("asset")){
                                    // Gate 852. Matches "asset" anywhere, so "assets" and phrases
                                    // such as "asset report" both stop here and never reach the
                                    // report group branches below.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='852';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, AssetReconcileActivity.class);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("add image") || inputText.toLowerCase().contains("image mapping") || inputText.toLowerCase().contains("product image")){
                                    // Gate 853. Any one of the three image phrases opens the
                                    // product image screen.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='853';")) > 0) {
                                        Intent intent = new Intent(SearchActivity.this, ProductImageMapping.class);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("accounts") || inputText.toLowerCase().contains("ledger")){
                                    // The report group branches all share gate 810. They differ
                                    // only in the ReportMaster index used to look up a group ID.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                                        // The looked-up group ID is passed to SubReportListing
                                        // unchanged, as a String, and is not parsed.
                                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 355");
                                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                                        intent.putExtra("ReportGroupID", reportGroupID);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("export report")){
                                    // Only phrases that no earlier test caught reach this branch.
                                    // For example, "export order report" already opened the export
                                    // order KPI, because it contains "export order".
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 222");
                                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                                        intent.putExtra("ReportGroupID", reportGroupID);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("production report")){
                                    // Looks up the group of ReportMaster index 117 and opens its
                                    // sub-report listing.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 117");
                                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                                        intent.putExtra("ReportGroupID", reportGroupID);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("purchase report")){
                                    // Phrases with "total purchase" or "pending purchase order"
                                    // never get here; a plain "purchase report" does.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 119");
                                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                                        intent.putExtra("ReportGroupID", reportGroupID);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("sales report")){
                                    // "Total sales report" and "export sales report" are taken by
                                    // earlier KPI branches, so only other sales report phrases
                                    // reach the group for index 10.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 10");
                                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                                        intent.putExtra("ReportGroupID", reportGroupID);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else if(inputText.toLowerCase().contains("gst report")){
                                    // Last matching test in the chain. It uses the group for
                                    // ReportMaster index 542.
                                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 542");
                                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                                        intent.putExtra("ReportGroupID", reportGroupID);
                                        startActivity(intent);
                                    } else {
                                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                                    }
                                }else{
                                    // Reached when no test matched. UiHelper.hideKeyboard is
                                    // called before the no-match Snackbar is shown on rootLayout.
                                    UiHelper.hideKeyboard(SearchActivity.this);
                                    Snackbar.make(rootLayout, "No result found...", Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }catch (Exception ex){
                            // Shows the exception's own message. For example, if a count query
                            // returns text that is not a number, the NumberFormatException message
                            // appears here.
                            Snackbar.make(rootLayout, ex.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                        // Set after the try, so the search action counts as handled even when the
                        // text was empty, matched nothing or raised an exception.
                        handled = true;
                        break;
                }
                // False for any action other than search, which lets the default editor handling
                // run.
                return handled;
            }
        });
    }

    /**
     * Launches the system speech recognizer for free-form English. The transcript arrives in
     * onActivityResult under VOICE_RECOGNITION_REQUEST_CODE. The method is public, so it can also
     * be called from outside the button listener.
     */
    public void startVoiceRecognitionActivity()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model suits arbitrary spoken phrases, not just short search queries.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        // Text shown by the recognizer while it listens.
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try saying something");
        // If no app on the device can handle ACTION_RECOGNIZE_SPEECH, startActivityForResult
        // throws ActivityNotFoundException, which is shown as a snackbar.
        try {
            startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            Snackbar.make(rootLayout, "Speech recognition is not available on this device", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Acts only on a successful speech result: the first transcript goes through the same phrase
     * chain as typed input. A cancelled recognition, or any other request code such as a KPI
     * detail return, does nothing beyond the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Called first so that the superclass can still deliver results meant for other receivers,
        // such as fragments.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
            // Transcripts come back as a list. A null or empty list skips matching entirely and
            // shows no message.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                // Only the first candidate is examined; later alternatives are ignored even if one
                // of them would match. The order and phrases here mirror the typed handler, so a
                // phrase change in one chain must be copied to the other for typed and spoken
                // searches to open the same screen.
                if(results.get(0).toString().toLowerCase().contains("lead") || results.get(0).toString().toLowerCase().contains("opportunity")){
                    // Same gate 796 as the typed branch: a count above zero opens LeadsActivity,
                    // and zero shows the toast.
                    if(Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='796';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, LeadsActivity.class);
                        startActivity(intent);
                    }else{
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("kpi") || results.get(0).toString().toLowerCase().contains("dashboard")){
                    // Example: a spoken "show me the dashboard" contains "dashboard" and opens
                    // KPIDashboardActivity under gate 809.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashboardActivity.class);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("mis reports") || results.get(0).toString().toLowerCase().contains("mis report")){
                    // Saying either "mis report" or "mis reports" matches, because the plural
                    // contains the singular.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, ReportBottomNavActivity.class);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if((results.get(0).toString().toLowerCase().contains("export order") || results.get(0).toString().toLowerCase().contains("pending export order")
                        || results.get(0).toString().toLowerCase().contains("export orders") || results.get(0).toString().toLowerCase().contains("pending export orders")) && !results.get(0).toString().toLowerCase().contains("pending export order on doc date")){
                    // A spoken "pending export order on doc date" fails the negative clause and
                    // falls through to report 1079 further down.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1023");
                        intent.putExtra("ReportName", "Pending Export Order on Due Date");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        // When this detail screen finishes, its result returns to this same method
                        // with REQUEST_CODE_KPI_DETAILS and matches no condition here.
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("total sales") || results.get(0).toString().toLowerCase().contains("total domestic sales")){
                    // Example: "what are total sales" contains "total sales" and opens report
                    // 1015.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1015");
                        intent.putExtra("ReportName", "Total Domestic Sales");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("receivable amount")){
                    // Needs the exact phrase "receivable amount", as on the typed path.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1055");
                        intent.putExtra("ReportName", "Receivable Amount");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("payable amount")){
                    // Report 1057. It does not overlap with the receivable phrase above.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1057");
                        intent.putExtra("ReportName", "Payable Amount");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("goods under dispatch")){
                    // "Goods under dispatch" opens report 1066.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1066");
                        intent.putExtra("ReportName", "Goods Under Dispatch");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("goods in transit")){
                    // "Goods in transit" opens report 1065.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1065");
                        intent.putExtra("ReportName", "Goods in Transit");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("export sales")){
                    // Example: "export sales this month" reaches here, because it contains neither
                    // "export order" nor any earlier phrase.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1022");
                        intent.putExtra("ReportName", "Export Sales");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if((results.get(0).toString().toLowerCase().contains("pending domestic orders") || results.get(0).toString().toLowerCase().contains("pending domestic order")) && !results.get(0).toString().toLowerCase().contains("pending domestic orders on doc date")){
                    // The doc-date exclusion sends "pending domestic orders on doc date" on to
                    // report 1078 further down.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1016");
                        intent.putExtra("ReportName", "Pending Domestic Orders on Due Date");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("sundry creditors") || results.get(0).toString().toLowerCase().contains("creditors")){
                    // Matches any transcript that contains "creditors".
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1064");
                        intent.putExtra("ReportName", "Sundry Creditors");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("sundry debtors") || results.get(0).toString().toLowerCase().contains("debtors")){
                    // Example: "debtors list" skips the creditors test and opens report 1063 here.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1063");
                        intent.putExtra("ReportName", "Sundry Debtors");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("pending purchase order") || results.get(0).toString().toLowerCase().contains("pending purchase orders")){
                    // Tested before "purchase report", so "pending purchase order report" opens
                    // this KPI report.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1032");
                        intent.putExtra("ReportName", "Pending Purchase Order");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("overdue purchase order") || results.get(0).toString().toLowerCase().contains("overdue purchase orders")){
                    // "Overdue purchase order" does not contain "pending purchase order", so it
                    // reaches this branch.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1035");
                        intent.putExtra("ReportName", "OverDue Purchase Order");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("total purchase")){
                    // "Total purchase report" stops here, before the purchase report branch.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1035");
                        intent.putExtra("ReportName", "Total Purchase");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("sales return")){
                    // "Total sales return" would already have matched "total sales"; only other
                    // transcripts with "sales return" reach this branch.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1076");
                        intent.putExtra("ReportName", "Sales Return");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("pending domestic orders on doc date")){
                    // Reachable only because the due-date branch above excludes this exact phrase.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1078");
                        intent.putExtra("ReportName", "Pending Domestic Orders on Doc Date");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("pending export order on doc date")){
                    // Reachable only because the export order branch above excludes this exact
                    // phrase.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1079");
                        intent.putExtra("ReportName", "Pending Export Order on Doc Date");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("inventory above 180 days")){
                    // Unlike the typed path, this needs the full phrase. A spoken "inventory"
                    // alone matches no later test either, so it ends at the no-match Snackbar.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1080");
                        intent.putExtra("ReportName", "Inventory Above 180 Days");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("raw materials above 360 days")){
                    // Also needs the full phrase. "Raw materials" alone matches nothing here and
                    // ends at the no-match message.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, KPIDashBoardDetails.class);
                        intent.putExtra("ReportIndex", "1081");
                        intent.putExtra("ReportName", "Raw Materials Above 360 Days");
                        intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                        intent.putExtra("isGSTConsolidatedChecked", !isGSTConsolidatedChecked ? "0" : "1");
                        startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("visit log") || results.get(0).toString().toLowerCase().contains("visit")){
                    // Gate 806. Any transcript containing "visit" opens the visit listing.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='806';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, VisitListingActivity.class);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("pdf reports") || results.get(0).toString().toLowerCase().contains("pdf")
                        || results.get(0).toString().toLowerCase().contains("cash bank") || results.get(0).toString().toLowerCase().contains("bills receivable")
                        || results.get(0).toString().toLowerCase().contains("sales order status")){
                    // Gate 807. The same five alternatives as the typed path open the report
                    // screen.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='807';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, ReportBottomNavActivity.class);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("marketing survey") || results.get(0).toString().toLowerCase().contains("survey")){
                    // Gate 811. Any transcript containing "survey" opens the marketing listing.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='811';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, MarketingListing.class);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("assets") || results.get(0).toString().toLowerCase().contains("reconcile") || results.get(0).toString().toLowerCase().contains("asset")){
                    // Gate 852. "Asset" anywhere in the transcript matches, including "asset
                    // report".
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='852';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, AssetReconcileActivity.class);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("add image") || results.get(0).toString().toLowerCase().contains("image mapping") || results.get(0).toString().toLowerCase().contains("product image")){
                    // Gate 853 for the three image phrases.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='853';")) > 0) {
                        Intent intent = new Intent(SearchActivity.this, ProductImageMapping.class);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("accounts") || results.get(0).toString().toLowerCase().contains("ledger")){
                    // Gate 810, then the ReportMaster group for index 355 is passed to
                    // SubReportListing as a String.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 355");
                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                        intent.putExtra("ReportGroupID", reportGroupID);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("export report")){
                    // "Export order report" never reaches here, because the export order test
                    // catches it first.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 222");
                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                        intent.putExtra("ReportGroupID", reportGroupID);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("production report")){
                    // Group for ReportMaster index 117.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 117");
                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                        intent.putExtra("ReportGroupID", reportGroupID);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("purchase report")){
                    // Reached only when the transcript has neither "total purchase" nor "pending
                    // purchase order".
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 119");
                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                        intent.putExtra("ReportGroupID", reportGroupID);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("sales report")){
                    // Reached only when no earlier KPI test, such as "total sales" or "export
                    // sales", matched.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 10");
                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                        intent.putExtra("ReportGroupID", reportGroupID);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else if(results.get(0).toString().toLowerCase().contains("gst report")){
                    // Last test in the spoken chain. It uses the group for ReportMaster index 542.
                    if (Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='810';")) > 0) {
                        String reportGroupID = mDBHelper.getSingleValue("SELECT ReportGroupID FROM ReportMaster where ReportIndex = 542");
                        Intent intent = new Intent(SearchActivity.this, SubReportListing.class);
                        intent.putExtra("ReportGroupID", reportGroupID);
                        startActivity(intent);
                    } else {
                        AlertHelper.showUnauthorizedToast(SearchActivity.this, getString(R.string.menu_access_not_authorized));
                    }
                }else{
                    // Reached when the transcript matched nothing. The same keyboard hide and
                    // no-match Snackbar are used as on the typed path.
                    UiHelper.hideKeyboard(SearchActivity.this);
                    Snackbar.make(rootLayout, "No result found...", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
}
