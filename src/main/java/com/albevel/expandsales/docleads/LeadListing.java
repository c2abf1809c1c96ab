/*
 * Shows the user's leads for the selected channel as a list read from the local database, and lets
 * the user create, open, reassign, sync, search and call them. Each refresh goes through loadData,
 * which builds a SQL where clause from the view key in dataType (set by the launching intent, the
 * filter sheet or the search dialog) plus the open-date range from the stored filter index, then
 * fetches rows through DBHelper, rebuilds the adapter and counts unsynced rows. The same key also
 * yields the status and stage clauses handed to the lead-count sheet. Syncing first uploads
 * unsynced contacts through a Retrofit service, then hands off to LeadFunctions to sync lead
 * documents and reloads the list. Dialing a lead's number stores the call context in fields that
 * onResume later matches against today's outgoing call log, to open an interaction screen
 * prefilled with that call.
 */
package com.albevel.expandsales.docleads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.LeadsDetailsAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.fragments.ChangeAssignedToFragment;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnLeadListingClickListener;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.bottomsheet.OnChangeAssignedToEventListener;
import com.albevel.expandsales.listener.bottomsheet.OnLeadFilterEventsListener;
import com.albevel.expandsales.listener.lead.GetSingleLeadResponseListener;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.model.CallLogList;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.dialog.LeadCountArgs;
import com.albevel.expandsales.model.dialog.LeadFilter;
import com.albevel.expandsales.model.lead.contact.ContactResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.albevel.expandsales.utils.LogHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All filter choices, the view key and the pending call context are plain instance fields, set in
 * onCreate and changed by the UI callbacks below.
 */
public class LeadListing extends AppCompatActivity {
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * Rows of the most recent load; loadLeadList replaces the list as a whole and loadData reads
     * it to count unsynced leads.
     */
    List<LeadsDetails> leadsDetails = new ArrayList<>();
    private CoordinatorLayout rootLayout;
    private FloatingActionButton fab;
    //UI Objects
    private RecyclerView recyclerFiles;
    // Adapter objects
    private LeadsDetailsAdapter mAdapterLead;
    /**
     * tvLeadCount and tvLeadFilter are tap targets in the activity layout; the four tv_* views,
     * the call button and dialogBtnOk belong to the reused follow-up dialog and are bound in
     * initFollowUpDialog.
     */
    private MaterialTextView tvLeadCount, tvLeadFilter, tv_ContactName, tv_ContactNo, tv_InterSummary, tv_InterNote;
    private Button dialogBtnOk;
    private ImageView iv_CallBtn;
    private MaterialTextView tv_unSyncedCount;
    private LocalStorage localStorage;
    /**
     * Created in onCreate for the user's channel and user name; every query in this activity goes
     * through it, so it must exist before loadData runs.
     */
    private DBHelper helper = null;
    private ConnectionUtility connectionUtility = null;
    private Dialog mDialog;
    /**
     * mApiUrl, mpId and channelId feed the contact upload; dataType is the view key for the list,
     * empty meaning the default view; the call* fields hold the lead and call details of the last
     * number dialed and are consumed by readCallLog.
     */
    private String mApiUrl, mpId = "", channelId, dataType = "", callId = "", callDate = "", callDuration = "",
            callPhoneNo, callDocID = "", callDealName = "", callContactID = "", callContactName = "",
            callDocContactName = "";
    //user data
    private User user;
    private String recordCountTitle = "Lead(s) available# ";
    /**
     * String flags holding "0" or "1": isForAircraft picks AirLinesLeadActivity over LeadsActivity
     * and is passed to queries and syncs; canAppend "0" blocks lead creation and is only read from
     * the database for free users.
     */
    private String isForAircraft = "0";
    private String isFreeUser = "0";
    private String canAppend = "1";
    /**
     * Filter sheet state: sort direction by due date, and whether to show only error leads, which
     * makes loadLeadList ignore its where clause.
     */
    private boolean isDueDateAsc = false, showErrorLead = false;
    private boolean hasDataLoaded = false;
    /**
     * Id of the range button the filter sheet shows as selected, -1 for none; loadLeadList resets
     * it to match dataType on every load.
     */
    private int dueDateRangeBtnId = -1;
    private boolean isHeaderExpanded = false;
    /**
     * Rebuilt by loadStatusStages on each successful load and passed to the lead-count sheet.
     */
    private LeadCountArgs leadCountArgs;
    private LeadFunctions leadFunctions = null;

    /**
     * Request code for every InteractionActivity launch from this screen, from both the update
     * action and readCallLog.
     */
    private int REQ_CODE_INTERACTION = 120;
    /**
     * Document number used by the "filter" view; both clause builders escape it with
     * DatabaseUtils.sqlEscapeString.
     */
    private String mDocNum = "";

    /**
     * Inclusive open-date bounds in yyyy-MM-dd, set by loadLeadFilterRange; both empty means no
     * date restriction.
     */
    String sFromDate = "", sToDate = "";
    /**
     * Stored range choice: 1 today, 2 this week, 3 this month, 4 no range, anything else today.
     */
    private int rangeIndex = 0;
    /**
     * Set once in createEvents; getToday formats this instance's time, so "today" for the range is
     * the moment the events were wired.
     */
    private Calendar myCalendar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lead_listing);

        // LocalStorage supplies the channel, login, user and sync data read throughout onCreate
        // and the sync methods.
        localStorage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);

        // Index 1 of the stored channel details is shown as the toolbar subtitle; index 0 is the
        // channel id read again further down.
        String[] arrSelectedChannelDetails = localStorage.getChannelDetails();
        String channelName = arrSelectedChannelDetails[1];

        mApiUrl = localStorage.getApiBaseUrl();

        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Leads");
            toolbar.setSubtitle(channelName);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar is non-null once the toolbar is set as the action bar; the up
            // arrow arrives as android.R.id.home in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.rootLayout = findViewById(R.id.rootLayout);
        this.fab = findViewById(R.id.fab);
        // The add button passes three gates in order: creation rights, master-data sync, then the
        // editor that matches the current lead type.
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canAppend stays "1" unless the ErpConfig flag is "1" and the menu row says
                // otherwise. Both button handlers of this alert are empty, so it only informs.
                if (canAppend.equals("0")) {
                    AlertHelper.showDialogSingleBtn(LeadListing.this, "Alert", "You don't have creation rights !!",
                            new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View view) {


                                }

                                @Override
                                public void onNegativeBtnClick(View view) {


                                }
                            });
                } else {
                    SyncStatus syncStatus = localStorage.getSyncStatus();

                    // Creating a lead needs all four master-data last-sync dates to be non-empty;
                    // if any one is empty the dialog's positive button sends the user to
                    // SettingsActivity instead of the editor.
                    if (!(syncStatus.getLastProdSyncDate().length() > 0 && syncStatus.getLastContSyncDate().length() > 0 && syncStatus.getLastOthersSyncDate().length() > 0 && syncStatus.getLastPriceListSyncDate().length() > 0)) {

                        AlertHelper.showDialogSingleBtn(LeadListing.this, "Sync Now", "Pls sync master data for Lead Management !!", new OnDialogBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(View view) {
                                Intent i = new Intent(LeadListing.this, SettingsActivity.class);
                                startActivity(i);
                            }

                            @Override
                            public void onNegativeBtnClick(View view) {

                            }

                        });
                    } else {

                        // A new lead opens with IsNew "1", an empty DocID and DocHasError "0";
                        // isForAircraft chooses which editor receives them.
                        if (isForAircraft.equals("0")) {
                            Intent i = new Intent(LeadListing.this, LeadsActivity.class);
                            i.putExtra("IsNew", "1");
                            i.putExtra("DocID", "");
                            i.putExtra("DocHasError", "0");
                            startActivity(i);
                        } else {
                            Intent i = new Intent(LeadListing.this, AirLinesLeadActivity.class);
                            i.putExtra("IsNew", "1");
                            i.putExtra("DocID", "");
                            i.putExtra("DocHasError", "0");
                            startActivity(i);
                        }

                    }
                }
            }
        });
        // mpId, user and channelId are read before DBHelper and LeadFunctions are built, since
        // both take the user and the upload needs all three.
        this.mpId = localStorage.getLoginDetails().getMPID();
        this.user = localStorage.getUserDetails();
        this.channelId = localStorage.getChannelDetails()[0];
        helper = new DBHelper(this, this.user.getChannelID(), this.user.getUserName());
        // LeadFunctions shares this DBHelper and user; it runs the lead-document sync and the
        // single-lead lookup used by the search dialog.
        leadFunctions = new LeadFunctions(this, helper, this.user);


        // Integer.parseInt throws NumberFormatException if the stored index is not an integer
        // string, so LocalStorage must hold a numeric index here.
        rangeIndex = Integer.parseInt(localStorage.getLeadFilterIndex());
        String query = "SELECT MenuOptionURL FROM MenuOptions where MenuOptionIndex = 796";
        String airLine = helper.getSingleValue(query);

        // isForAircraft becomes "1" only when the menu option URL is non-empty and contains
        // "charter"; a null or empty result leaves it "0".
        if (!TextUtils.isEmpty(airLine)) {
            if (airLine.contains("charter")) {
                isForAircraft = "1";
            } else {
                isForAircraft = "0";
            }
        } else {
            isForAircraft = "0";
        }

        // A null lookup falls back to "0"; only a value of "1" makes the CanAppend lookup below
        // run.
        isFreeUser = helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") != null ? helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") : "0";

        if (isFreeUser.equals("1")) {
            // Same null fallback, but defaulting to "0", so a missing menu row denies creation to
            // a free user.
            canAppend = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796") != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796") : "0";
        }
        // Order matters: initViews binds the views loadData writes to, processIntent sets dataType
        // before the first load, createEvents creates myCalendar which loadLeadFilterRange reads
        // through getToday, and initFollowUpDialog binds the dialog views that the adapter
        // callbacks fill.
        initViews();
        processIntent();
        createEvents();
        initFollowUpDialog();


        // The date range is set before loadData so the first query already includes it.
        loadLeadFilterRange();
        this.loadData();
    }

    /**
     * Reads the launching intent: IsSaved "1" shows a confirmation snackbar, and DataType chooses
     * the initial view key such as "today" or "overdue".
     */
    void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("IsSaved"))
                if (intent.getStringExtra("IsSaved").equals("1"))
                    Snackbar.make(this.rootLayout, "Lead created successfully!", Snackbar.LENGTH_LONG).show();
            if (intent.hasExtra("DataType"))
                this.dataType = intent.getStringExtra("DataType");
        }
    }

    /**
     * Binds the list and header views; a GridLayoutManager with one column lays rows out as a
     * single vertical list.
     */
    private void initViews() {
        recyclerFiles = findViewById(R.id.recyclerLeadsDetailsListing);
        recyclerFiles.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerFiles.setItemAnimator(new DefaultItemAnimator());

        this.tvLeadCount = findViewById(R.id.txt_lead_count);
        this.tvLeadFilter = findViewById(R.id.txt_lead_filter);
        this.tv_unSyncedCount = findViewById(R.id.tv_unSyncedCount);
    }

    /**
     * Wires the header taps: the count opens LeadCountFragment with the clauses of the last load,
     * and the filter text opens LeadFilterFragment, whose OK replaces the view key, range button,
     * error flag and sort order before reloading.
     */
    private void createEvents() {
        this.myCalendar = Calendar.getInstance();

        this.tvLeadCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadCountFragment fragment = LeadCountFragment.newInstance();
                // Depends on loadData having already created mAdapterLead and leadCountArgs; the
                // item count shown in the sheet is the current adapter's.
                fragment.setValues(leadCountArgs, user, mAdapterLead.getItemCount());
                fragment.show(getSupportFragmentManager(), "LEAD_COUNT");
            }
        });

        this.tvLeadFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeadFilterFragment fragment = LeadFilterFragment.newInstance();
                fragment.setValues(dueDateRangeBtnId, showErrorLead, isDueDateAsc);
                fragment.addOnLeadFilterEventsListener(new OnLeadFilterEventsListener() {
                    @Override
                    public void onOkCLick(View view, LeadFilter filter) {
                        dueDateRangeBtnId = filter.getDueDateRangeBtnId();
                        // getRange becomes the view key, so the sheet's range values map onto the
                        // same dataType cases used by loadLeadList and loadStatusStages.
                        dataType = filter.getRange();
                        showErrorLead = filter.isShowErrorLead();
                        isDueDateAsc = filter.isDueDateAsc();
                        loadData();
                    }
                });
                fragment.show(getSupportFragmentManager(), "LEAD_FILTER");
            }
        });
    }

    /**
     * Builds one follow-up dialog per activity and reuses it; onFollowUpClick fills its views and
     * rebinds its buttons on each show. It is not cancelable, so back and outside taps do not
     * close it; only its OK handler dismisses it.
     */
    private void initFollowUpDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        mDialog.setContentView(R.layout.dialog_followup_details);
        mDialog.setCancelable(false);

        tv_ContactName = mDialog.findViewById(R.id.tv_contactName);
        tv_InterSummary = mDialog.findViewById(R.id.tv_LastSummary);
        tv_InterNote = mDialog.findViewById(R.id.tv_Notes);
        tv_ContactNo = mDialog.findViewById(R.id.tv_contactNo);
        iv_CallBtn = mDialog.findViewById(R.id.iv_CallBtn);
        dialogBtnOk = mDialog.findViewById(R.id.dialog_btn_ok);

    }

    /**
     * Rebuilds the list and the count clauses for the current filters, then refreshes the unsynced
     * badge. An exception from either builder is only logged, so the badge is then counted from
     * whatever list was loaded last.
     */
    void loadData() {
        try {
            this.loadLeadList();
            // Runs after loadLeadList, so it is skipped whenever the list query throws.
            this.loadStatusStages();
        } catch (Exception e) {
            Log.e("TAG", "loadData failed", e);
        }
        int unSyncCnt = 0;
        for (LeadsDetails lead : this.leadsDetails) {
            // A lead counts once if it has a row error, a document error or is not yet synced;
            // e.g. three leads, one with HasError "1" and another with IsSynced "0", give
            // "UnSynced : 2".
            if (lead.getHasError().equals("1") || lead.getDocHasError().equals("1") || lead.getIsSynced().equals("0")) {
                unSyncCnt = unSyncCnt + 1;
            }
        }
        if (unSyncCnt > 0) {
            this.tv_unSyncedCount.setVisibility(View.VISIBLE);
            this.tv_unSyncedCount.setText("UnSynced : " + unSyncCnt);
        } else {
            this.tv_unSyncedCount.setVisibility(View.GONE);
        }

    }

    /**
     * Builds two where clauses, for the status and stage breakdowns in the lead-count sheet, from
     * the same view key as loadLeadList. An empty or unknown key keeps the starting clauses: the
     * user's channel with status index 1 or 3. The date views instead select leads having an
     * interaction of status index 1 whose end date lies in the window.
     */
    private void loadStatusStages() {
        String statusWhereClause = "WHERE DocLeads.ChannelID='" + this.user.getChannelID() + "'  " +
                "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
        String stagesWhereClause = "WHERE DocLeads.ChannelID='" + this.user.getChannelID() + "'  " +
                "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
        switch (this.dataType) {
            case "seven_days":
                // The window starts today at 00:00:00 and ends at 23:59:59 on the date
                // Library.addDate returns for seven days ahead; BETWEEN includes both ends.
                String sevenDayDateFrom = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String sevenDaysDateTo = Library.addDate(new Date(), "yyyy-MM-dd", 7) + " 23:59:59";
                statusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + sevenDayDateFrom + "' AND '" + sevenDaysDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        " AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                stagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + sevenDayDateFrom + "' AND '" + sevenDaysDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        " AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                break;
            // Today's window runs from 00:00:00 to 23:59:59 of today; tomorrow's below has the
            // same shape one day later.
            case "today":
                String todaysDateFrom = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String todayDateTo = Library.getDate("yyyy-MM-dd") + " 23:59:59";
                statusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + todaysDateFrom + "' AND '" + todayDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                stagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + todaysDateFrom + "' AND '" + todayDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                break;
            case "tomorrow":
                String tommorowDateFrom = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 00:00:00";
                String tommorowDateTo = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 23:59:59";
                statusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + tommorowDateFrom + "' AND '" + tommorowDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                stagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + tommorowDateFrom + "' AND '" + tommorowDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                break;
            // Open, progress and closed views use only the channel and a single status index: 1, 2
            // and 3 respectively.
            case "open":
                statusWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('1') ";
                stagesWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('1') ";
                break;
            case "overdue":
                // Overdue means an interaction of status index 1 ending before today's midnight,
                // and only lead status index 1, unlike the 1-or-3 of the date views.
                String overDueDateFrom = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                statusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate < '" + overDueDateFrom + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1') ";
                stagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate < '" + overDueDateFrom + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1') ";
                break;
            case "progress":
                statusWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('2') ";
                stagesWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('2') ";
                break;
            case "closed":
                statusWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('3') ";
                stagesWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('3') ";

                break;
            // The filter view narrows to one document number, escaped as a SQL string literal.
            case "filter":
                statusWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "'  AND DocLeads.DocNum=" + DatabaseUtils.sqlEscapeString(this.mDocNum) + " ";
                stagesWhereClause = "WHERE ChannelID='" + this.user.getChannelID() + "'  AND DocLeads.DocNum=" + DatabaseUtils.sqlEscapeString(this.mDocNum) + " ";
                break;
        }
        // A fresh LeadCountArgs on each load, so the count sheet never mixes in clauses from an
        // earlier view.
        this.leadCountArgs = new LeadCountArgs();
        leadCountArgs.setShowErrorLead(showErrorLead);
        leadCountArgs.setWhereClauseStatus(statusWhereClause);
        leadCountArgs.setWhereClauseStages(stagesWhereClause);
    }

    /**
     * Builds the list query from dataType and the date range, loads the rows, and replaces the
     * adapter with one bound to the new list and the item callbacks below. It also sets
     * dueDateRangeBtnId so the filter sheet reflects the view just loaded.
     */
    private void loadLeadList() throws ParseException {
        String dueDateCondition = "";
        // Both bounds are needed; with rangeIndex 4 both are empty and no open-date condition is
        // built. E.g. rangeIndex 1 puts the same date on both sides, keeping only leads opened
        // today.
        if (!TextUtils.isEmpty(this.sFromDate) && !TextUtils.isEmpty(this.sToDate)) {
            dueDateCondition = " AND Strftime('%Y-%m-%d', A.docopendate) >= '" + this.sFromDate + "' " +
                    "AND Strftime('%Y-%m-%d', A.docopendate) <= '" + this.sToDate + "' ";
        }
        // The open-date range is not applied to the today, tomorrow and seven-days views
        String rangeCondition = "";
        // Default view: the user's channel and a status id whose DocLeadStatus index is 1 or 3.
        String whereClause = "WHERE A.ChannelID='" + this.user.getChannelID() + "'  " +
                "AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";
        switch (this.dataType) {
            case "seven_days":
                String sevenDayDateFrom = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String sevenDaysDateTo = Library.addDate(new Date(), "yyyy-MM-dd", 7) + " 23:59:59";
                this.recordCountTitle = "Lead(s) available within 7 days# ";
                whereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + sevenDayDateFrom + "' AND '" + sevenDaysDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        " AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";
                // Marks the matching range button for the filter sheet; views without a date
                // window reset it to -1.
                this.dueDateRangeBtnId = R.id.btn_seven_days;
                break;
            case "today":
                String todaysDateFrom = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String todayDateTo = Library.getDate("yyyy-MM-dd") + " 23:59:59";
                this.recordCountTitle = "Lead(s) available for Today# ";
                whereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + todaysDateFrom + "' AND '" + todayDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";
                this.dueDateRangeBtnId = R.id.btn_today;
                break;
            case "tomorrow":
                String tommorowDateFrom = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 00:00:00";
                String tommorowDateTo = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 23:59:59";
                this.recordCountTitle = "Lead(s) available for Tomorrow# ";
                whereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate BETWEEN '" + tommorowDateFrom + "' AND '" + tommorowDateTo + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        " AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";
                this.dueDateRangeBtnId = R.id.btn_tomorrow;
                break;
            case "open":
                // The open view matches the status by name, case-insensitively, instead of by
                // index.
                whereClause = " WHERE A.ChannelID='" + this.user.getChannelID() + "'" +
                        " AND A.docstatusid IN (  SELECT docstatusid FROM DocLeadStatus WHERE LOWER(DocStatusName) = LOWER('open')) ";
                this.dueDateRangeBtnId = -1;
                rangeCondition = dueDateCondition;
                break;
            case "overdue":
                String overDueDateFrom = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                this.recordCountTitle = "Overdue leads# ";
                whereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON" +
                        " Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND" +
                        " Interactions.InterEndDate < '" + overDueDateFrom + "' AND Interactions.ChannelID = '" + this.user.getChannelID() + "' ) " +
                        "AND E.DocStatusIndex IN ('1') ";
                this.dueDateRangeBtnId = R.id.btn_overdue;
                rangeCondition = dueDateCondition;
                break;
            case "progress":
                whereClause = " WHERE A.ChannelID='" + this.user.getChannelID() + "'" +
                        " AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('2') ) ";
                this.dueDateRangeBtnId = -1;
                rangeCondition = dueDateCondition;
                break;
            case "closed":
                whereClause = " WHERE A.ChannelID='" + this.user.getChannelID() + "'" +
                        " AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('3') ) ";
                this.dueDateRangeBtnId = -1;
                rangeCondition = dueDateCondition;
                break;
            case "filter":
                whereClause = " WHERE A.ChannelID='" + this.user.getChannelID() + "' AND A.DocNum=" + DatabaseUtils.sqlEscapeString(this.mDocNum) + " ";
                this.dueDateRangeBtnId = -1;
                rangeCondition = dueDateCondition;
                break;
            // Any other key, including the empty default, keeps the starting where clause and
            // applies the date range.
            default:
                this.recordCountTitle = "Lead(s) available# ";
                this.dueDateRangeBtnId = -1;
                rangeCondition = dueDateCondition;
                break;
        }
        // With showErrorLead the helper overload without a where clause is used, so view key, date
        // range and isForAircraft do not shape that list.
        if (showErrorLead) {
            this.leadsDetails = helper.getLeadsSummery(isDueDateAsc);
        } else {
            this.leadsDetails = helper.getLeadsSummery(whereClause + rangeCondition, isDueDateAsc, isForAircraft);
        }
        // A new adapter on each load; the callbacks read activity fields when tapped, so they
        // always see the latest state.
        mAdapterLead = new LeadsDetailsAdapter(this, this.leadsDetails, helper, channelId, isForAircraft, new OnLeadListingClickListener() {
            @Override
            public void onItemClick(LeadsDetails leadsDetails) {
                // Existing leads open with IsNew "0" and carry their own DocHasError flag to the
                // editor.
                if (isForAircraft.equals("0")) {
                    Intent i = new Intent(LeadListing.this, LeadsActivity.class);
                    i.putExtra("IsNew", "0");
                    i.putExtra("DocID", leadsDetails.getDocID());
                    i.putExtra("DocHasError", leadsDetails.getDocHasError());
                    startActivity(i);
                } else {
                    Intent i = new Intent(LeadListing.this, AirLinesLeadActivity.class);
                    i.putExtra("IsNew", "0");
                    i.putExtra("DocID", leadsDetails.getDocID());
                    i.putExtra("DocHasError", leadsDetails.getDocHasError());
                    startActivity(i);
                }

            }

            @Override
            public void onLeadUpdate(String DocId, String txtDealName, String ContactId, String ContactName, String DocContactName) {
                // Opens InteractionActivity for the lead with deal and contact names, tagged with
                // the interaction request code.
                Intent intent = new Intent(LeadListing.this, InteractionActivity.class);
                intent.putExtra("DocId", DocId);
                intent.putExtra("DealName", txtDealName);
                intent.putExtra("ContactId", ContactId);
                intent.putExtra("ContactName", ContactName);
                intent.putExtra("DocContactName", DocContactName);
                startActivityForResult(intent, REQ_CODE_INTERACTION);
            }

            @Override
            public void onChangeAssignedToClick(String docId) {
                // After the new assignee is confirmed with OK, the list reloads to show it.
                ChangeAssignedToFragment fragment = ChangeAssignedToFragment.newInstance();
                fragment.setValues(docId);
                fragment.ChangeAssignedToEventListener(new OnChangeAssignedToEventListener() {
                    @Override
                    public void onOkClick(View v) {
                        loadData();
                    }
                });
                fragment.show(getSupportFragmentManager(), "CHANGE_ASSIGNED_TO");
            }

            @Override
            public void onSyncClick(String docId) {
                // Syncs only this lead's contacts and document; without a connection a snackbar
                // appears and nothing is uploaded.
                if (NetworkHelper.isConnectedToInternet(LeadListing.this)) {
                    syncContact(docId);
                } else {
                    Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void onPhoneClick(String MobileNo, LeadsDetails leadsDetails) {
                // The dialer starts first; the lead's details are kept in the call* fields so
                // readCallLog can tie the call to this lead when the activity resumes.
                Utility.dialPhoneNumber(LeadListing.this, MobileNo);
                callPhoneNo = MobileNo;
                callDocID = leadsDetails.getDocID();
                callDealName = leadsDetails.getDealName();
                callContactID = leadsDetails.getContactId();
                callContactName = leadsDetails.getContactName();
                callDocContactName = leadsDetails.getDocContactName();

            }

            @Override
            public void onFollowUpClick(String ContactName, LeadsDetails leads) {
                // Fills the shared dialog for this lead, overwriting or hiding whatever an earlier
                // lead left in it.
                tv_ContactName.setText("Contact Person : " + ContactName);

                if (!TextUtils.isEmpty(leads.getFollowUpRemarks())) {
                    tv_InterSummary.setVisibility(View.VISIBLE);
                    // A first-interaction remark, in any letter case, is replaced by the next
                    // follow-up date converted from yyyy-MM-dd to dd-MM-yyyy with the day; on
                    // ParseException only the stack trace is printed and the summary text is left
                    // as it was.
                    if (leads.getFollowUpRemarks().equalsIgnoreCase("first interaction for opportunity"))
                            try {
                                tv_InterSummary.setText("Summary : Next Follow-up on ( " + Library.getDateWithDay(leads.getFollowUpDate() , "yyyy-MM-dd" ,  "dd-MM-yyyy") + " )");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                    else

                    tv_InterSummary.setText("Summary : " + leads.getFollowUpRemarks());
                } else {
                    tv_InterSummary.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(leads.getInterNote())) {
                    tv_InterNote.setVisibility(View.VISIBLE);
                    tv_InterNote.setText("Notes : " + leads.getInterNote());
                } else {
                    tv_InterNote.setVisibility(View.GONE);
                }

                tv_ContactNo.setText("Contact No. : " + leads.getMobile());

                // Listeners are replaced on every show, so the call button dials this lead and
                // records its details exactly as onPhoneClick does.
                iv_CallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utility.dialPhoneNumber(LeadListing.this, leads.getMobile());

                        callPhoneNo = leads.getMobile();
                        callDocID = leads.getDocID();
                        callDealName = leads.getDealName();
                        callContactID = leads.getContactId();
                        callContactName = leads.getContactName();
                        callDocContactName = leads.getDocContactName();

                    }
                });

                dialogBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                // Shown only after every view and listener has been set for this lead.
                mDialog.show();
            }

            @Override
            public void OnCheckInClick(String contactId, String contactName) {
                Toast.makeText(LeadListing.this,"Checked In ",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnCheckOutClick(String contactId, String contactName) {
                Toast.makeText(LeadListing.this,"Checked out",Toast.LENGTH_SHORT).show();
            }
        });
        // The count reflects the adapter built for the list just loaded.
        recyclerFiles.setAdapter(mAdapterLead);
        this.tvLeadCount.setText("Lead(s) : " + this.mAdapterLead.getItemCount());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lead_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The search item is hidden every time the menu is prepared.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up opens UserHomeActivity and finishes this screen; the event still falls through to the
        // superclass call below.
        if (id == android.R.id.home) {
            Intent intent = new Intent(LeadListing.this, UserHomeActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.action_sync) {
            if (NetworkHelper.isConnectedToInternet(this)) {
                // Passes an empty doc id where a list row passes its own, so the sync is not
                // narrowed to one lead.
                syncContact("");
            } else {
                Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
            }
            return true;
        } else if (id == R.id.action_search) {
            if (NetworkHelper.isConnectedToInternet(this)) {
                showLeadSearchDialog();
            } else {
                Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens LeadDashboardActivity without calling the superclass, so the back key does
        // not finish this activity.
        Intent i = new Intent(LeadListing.this, LeadDashboardActivity.class);
        startActivity(i);
    }

    /**
     * Two-stage sync: unsynced contacts are uploaded first, then syncLeadDocument syncs the lead
     * documents and reloads. A contact upload failure stops with an error dialog and no lead sync;
     * an empty contact list goes straight to the lead stage.
     */
    private void syncContact(final String docID) {
        final ProgressDialog progressDialog = new ProgressDialog(LeadListing.this);
        progressDialog.setMessage("Uploading contacts...");
        // Keeps the screen on during the upload; the dialog cannot be cancelled, so it stays until
        // a callback or the catch block dismisses it.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            String contSyncStatus = "0";
            // Contacts with sync status "0" for this doc id; each gets its files attached before
            // the list is converted to JSON.
            ArrayList<Contact> contactList = helper.getAllContact(contSyncStatus, docID);
            for (Contact contact : contactList) {
                contact.setFiles(helper.getContactFile(contact.getContactID()));
            }

            if (contactList != null && contactList.size() > 0) {
                setContacts(GenericLibrary.contactObjectToJSON(contactList), new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String msg) {
                        progressDialog.dismiss();
                        syncLeadDocument(docID, msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        progressDialog.dismiss();
                        ModalDialog.showDialog(LeadListing.this, "Sync Error", msg);
                    }
                });
            } else {
                // With nothing to upload, the lead stage runs with an empty message, so only the
                // lead result decides what the user sees.
                progressDialog.dismiss();
                syncLeadDocument(docID, "");
            }
        } catch (Exception ex) {
            progressDialog.dismiss();
            LogHelper.writeExceptionLog(ex);
            Toast.makeText(LeadListing.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the contacts JSON with the user's credentials, mpId and channelId. Retrofit's enqueue
     * runs the request off the main thread and on Android delivers these callbacks on it, so the
     * handlers can touch views and the DB helper directly.
     */
    private void setContacts(final String contactJson, final SetContactResponseListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(this.mApiUrl).create(GetDataService.class);
        Call<SetContactResponse> call = service.setLeadContacts(this.user.getUserName(), this.user.getPassword(), this.mpId, this.channelId, contactJson);
        call.enqueue(new Callback<SetContactResponse>() {

            @Override
            public void onResponse(Call<SetContactResponse> call, Response<SetContactResponse> response) {
                try {

                    SetContactResponse contactResponse = response.body();
                    // A null body, null list or empty list is treated as a server error and
                    // reported through onFailure.
                    if (contactResponse != null && contactResponse.getResponse() != null && contactResponse.getResponse().size() > 0) {
                        long contNotSynced = 0;
                        for (ContactResponse contResp : contactResponse.getResponse()) {
                            // Code "200" marks the contact synced with no error; any other code
                            // stores it unsynced with the server's message, counted only when that
                            // update returns true.
                            if (contResp.getResponseCode().equals("200")) {
                                helper.updateContactStatus(contResp.getContactId(), "1", "0", "");
                            } else {
                                if (helper.updateContactStatus(contResp.getContactId(), "0", "1", contResp.getResponseMessage()))
                                    contNotSynced++;
                            }
                        }

                        // A partial failure still reports success so the lead stage runs;
                        // syncLeadDocument matches this exact text to show an info dialog, so both
                        // strings must stay identical. The list reloads at once so the error badge
                        // appears.
                        if (contNotSynced == 0)
                            listener.onSuccess("Contact synced...");
                        else {
                            listener.onSuccess("One or more contact not synced...");
                            loadData();
                        }
                    } else {
                        // Thrown and caught within this method only to route the server-error text
                        // to onFailure.
                        throw new CustomException(getString(R.string.server_error));
                    }

                } catch (CustomException customException) {
                    listener.onFailure(customException.getMessage());

                }

            }

            @Override
            public void onFailure(Call<SetContactResponse> call, Throwable t) {
                LogHelper.writeExceptionLog(new Exception(t));
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Passes the last lead sync time to LeadFunctions.syncLead, then stores a new one on finish.
     * The stored value is kept as dd-MM-yyyy hh:mm a and converted to yyyy-MM-dd hh:mm a for the
     * call; the time written back uses the stored format so the next call can convert it again.
     */
    private void syncLeadDocument(String docId, String syncErrorMessage) {
        String lastSyncDate = Library.convertDate(localStorage.getSyncStatus().getLastLeadSyncDate(), "dd-MM-yyyy hh:mm a", "yyyy-MM-dd hh:mm a");

        this.leadFunctions.syncLead(lastSyncDate, "", isForAircraft, docId, "1", new OnProcessListener() {
            @Override
            public void onFinish(String msg) {
                loadData();
                localStorage.setLeadSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
                // A partial contact failure outranks the lead result; otherwise three known
                // messages show as a toast and any other text is treated as an error and shown in
                // a dialog.
                if (syncErrorMessage.equals("One or more contact not synced...")) {
                    ModalDialog.showDialog(LeadListing.this, "Info", syncErrorMessage);
                } else {
                    if (msg.equals("Lead synced...") || msg.equals("Data Synced") || msg.equals("Record Not Found...")) {
                        Toast.makeText(LeadListing.this, msg, Toast.LENGTH_LONG).show();
                    }
                    //For Error
                    else {
                        ModalDialog.showDialog(LeadListing.this, "Info", msg);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the sync time is not updated and the list is not reloaded.
                ModalDialog.showDialog(LeadListing.this, "Error", errorMessage);
            }
        });
    }

    // Display Dialog with DocNum edittext
    private void showLeadSearchDialog() {
        // Looks up a lead by document number through LeadFunctions.getSingleLead; on success the
        // list switches to the "filter" view for that number.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_lead_search);
        dialog.setCancelable(false);

        final ConstraintLayout root = dialog.findViewById(R.id.dialog_root);
        final ProgressBar pb = dialog.findViewById(R.id.pb_dialog);
        final TextInputEditText etDocNum = dialog.findViewById(R.id.et_doc_num);

        Button btnCancel;
        btnCancel = dialog.findViewById(R.id.dialog_btn_cancel);
        final Button btnOk = dialog.findViewById(R.id.dialog_btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper-cased before the lookup and before it is stored for the filter query.
                final String docNum = etDocNum.getText().toString().toUpperCase();
                if (docNum.length() == 0) {
                    Snackbar.make(root, "Enter DocNum.", Snackbar.LENGTH_SHORT).show();
                } else {
                    // OK is disabled and the progress bar shown while the lookup runs, so a second
                    // tap cannot start another; both failure callbacks undo this.
                    btnOk.setEnabled(false);
                    pb.setVisibility(View.VISIBLE);
                    // isForAircraft is passed so the lookup matches the current lead type.
                    leadFunctions.getSingleLead(docNum, isForAircraft, new GetSingleLeadResponseListener() {

                        @Override
                        public void onSuccess(String message) {
                            dialog.dismiss();
                            // mDocNum must be set before loadData, because both clause builders
                            // read it in the "filter" case.
                            dataType = "filter";
                            mDocNum = docNum;
                            loadData();
                        }

                        @Override
                        public void onNoRecord(String message) {
                            btnOk.setEnabled(true);
                            pb.setVisibility(View.GONE);
                            // Shown on the activity root, behind the still-open dialog.
                            Snackbar.make(rootLayout, "No Lead available for the DocNum.", Snackbar.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(String message) {
                            btnOk.setEnabled(true);
                            pb.setVisibility(View.GONE);
                            Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Cancel also clears the view key, so the list returns to the default view even if
                // a search filter was active.
                dataType = "";
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Formats the calendar captured in createEvents rather than a fresh clock reading, in the
     * configuration locale.
     */
    private String getToday(String format) {
        return new SimpleDateFormat(format, this.getCurrentLocale()).format(this.myCalendar.getTime());
    }

    /**
     * Turns rangeIndex into the inclusive open-date bounds used by loadLeadList. E.g. index 2 on a
     * Wednesday gives the Monday two days earlier through the Sunday four days later.
     */
    private void loadLeadFilterRange() {
        String fromDate = this.getToday("yyyy-MM-dd");
        switch (this.rangeIndex) {
            case 1:
                this.sFromDate = fromDate;
                this.sToDate = fromDate;
                break;
            case 2:
                this.sFromDate = this.getWeekFirstDate();
                this.sToDate = this.getWeekLastDate();
                break;
            case 3:
                this.sFromDate = this.getMonthFirstDate();
                this.sToDate = this.getMonthLastDate();
                break;
            // Index 4 clears both bounds, so loadLeadList adds no open-date condition.
            case 4:
                this.sFromDate = "";
                this.sToDate = "";
                break;
            default:
                this.sFromDate = fromDate;
                this.sToDate = fromDate;
                break;
        }
    }

    /**
     * From Android N the first entry of the configuration's LocaleList is used; older versions
     * read the single deprecated locale field.
     */
    private Locale getCurrentLocale() {
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = getResources().getConfiguration().getLocales().get(0);
        } else {
            currentLocale = getResources().getConfiguration().locale;
        }
        return currentLocale;
    }

    private String getMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // getActualMinimum is 1 and getActualMaximum is the real length of the current month, e.g.
        // 29 for February of a leap year, giving the month's first and last dates.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", this.getCurrentLocale()).format(calendar.getTime());
    }

    private String getMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", this.getCurrentLocale()).format(calendar.getTime());
    }

    private String getWeekFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // The Monday is taken within the current week, which is taken to start on Monday whatever
        // the default locale defines.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new SimpleDateFormat("yyyy-MM-dd", this.getCurrentLocale()).format(calendar.getTime());
    }

    /**
     * Moves to Monday of the current week as getWeekFirstDate does, then adds six days to reach
     * Sunday; adding to DAY_OF_MONTH rolls over month and year ends.
     */
    private String getWeekLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return new SimpleDateFormat("yyyy-MM-dd", this.getCurrentLocale()).format(calendar.getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the phone and call-button handlers set this. On return from the dialer the call
        // log gives the call's id and duration.
        if (!TextUtils.isEmpty(callPhoneNo)) {
            readCallLog();
        }
    }

    /**
     * Finds today's latest outgoing, connected call to callPhoneNo and, when helper.searchCallID
     * returns false for its id and the lead in callDocID, opens InteractionActivity prefilled with
     * the call id, time, duration and number. Reading the call log through the content resolver
     * needs the call-log read permission.
     */
    public void readCallLog() {

        List<CallLogList> calllist = new ArrayList<>();
        Uri queryUri = Uri.parse("content://call_log/calls");
        String[] projection = {CallLog.Calls._ID, CallLog.Calls.DURATION, CallLog.Calls.DATE};

        // Above Oreo the query takes a Bundle of ContentResolver sort and selection arguments;
        // older versions use the plain selection and a sort string with LIMIT 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {

            // Main String for Selection
            String sSelectionClause = CallLog.Calls.NUMBER + " =? And " + CallLog.Calls.TYPE + " = " + CallLog.Calls.OUTGOING_TYPE + " And " + CallLog.Calls.DURATION + " > 0";

            String[] sSelectionArgs = {callPhoneNo}; // sending String[] for dynamic params

            Bundle queryArgs = new Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, sSelectionClause);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, sSelectionArgs);

            // The cursor is closed after reading; a null cursor leaves the list empty and nothing
            // opens.
            Cursor cursor = getContentResolver().query(queryUri, projection, queryArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Log.e("CallLogDate", cursor.getCount() + " - " + cursor.getString(2));
                    String today = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                    // CallLog DATE holds epoch milliseconds; formatting it in the device's default
                    // time zone lets only calls made on today's date through.
                    String strCallDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cursor.getString(2))));

                    if (today.equals(strCallDate)) {
                        CallLogList callLogList = new CallLogList();
                        callLogList.setCallId(cursor.getString(0));
                        callLogList.setCallDur(cursor.getString(1));
                        callLogList.setCallDate(cursor.getString(2));
                        calllist.add(callLogList);
                    }
                }
                cursor.close();
            }

            CallLogList callLogList;
            // max by call date keeps the most recent of today's matching calls.
            if (calllist.size() > 0)
                callLogList = calllist.stream().max(Comparator.comparing(CallLogList::getCallDate)).orElseThrow(null);
            else
                callLogList = null;

            if (callLogList != null) {
                callId = callLogList.getCallId();
                // Opens the interaction screen only when searchCallID returns false for this call
                // id and doc id.
                if (!helper.searchCallID(callId, callDocID)) {
                    // The call time is reformatted as yyyy-MM-dd HH:mm:ss for the interaction
                    // screen.
                    callDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(callLogList.getCallDate())));
                    callDuration = callLogList.getCallDur();
                    Intent intent = new Intent(LeadListing.this, InteractionActivity.class);
                    intent.putExtra("DocId", callDocID);
                    intent.putExtra("DealName", callDealName);
                    intent.putExtra("ContactId", callContactID);
                    intent.putExtra("ContactName", callContactName);
                    intent.putExtra("DocContactName", callDocContactName);
                    intent.putExtra("CallID", callId);
                    intent.putExtra("CallDate", callDate);
                    intent.putExtra("CallDuration", callDuration);
                    intent.putExtra("CallPhoneNo", callPhoneNo);
                    startActivityForResult(intent, REQ_CODE_INTERACTION);
                }
            }

        } else {
            // DEFAULT_SORT_ORDER is newest first, so LIMIT 1 fetches only the latest matching
            // call.
            Cursor cursor = this.getContentResolver().query(queryUri, projection, CallLog.Calls.NUMBER + " =? And " + CallLog.Calls.TYPE + " = " + CallLog.Calls.OUTGOING_TYPE + " AND " + CallLog.Calls.DURATION + " > 0", new String[]{callPhoneNo}, CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT 1");
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String today = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                    String strCallDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cursor.getString(2))));
                    // That single row is used only if it was made today, the same check as the
                    // newer path.
                    if (today.equals(strCallDate)) {
                        callId = cursor.getString(0);
                        if (!helper.searchCallID(callId, callDocID)) {
                            callDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(cursor.getString(2))));
                            callDuration = cursor.getString(1);
                            Intent intent = new Intent(LeadListing.this, InteractionActivity.class);
                            intent.putExtra("DocId", callDocID);
                            intent.putExtra("DealName", callDealName);
                            intent.putExtra("ContactId", callContactID);
                            intent.putExtra("ContactName", callContactName);
                            intent.putExtra("DocContactName", callDocContactName);
                            intent.putExtra("CallID", callId);
                            intent.putExtra("CallDate", callDate);
                            intent.putExtra("CallDuration", callDuration);
                            intent.putExtra("CallPhoneNo", callPhoneNo);
                            startActivityForResult(intent, REQ_CODE_INTERACTION);
                        }
                    }
                }
                cursor.close();
            }
        }
        // Cleared in every case so the next onResume, such as returning from InteractionActivity,
        // does not read the call log again.
        callPhoneNo = null;
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    private void CheckInClick() {

    }
}
