/*
 * Shows the current channel's leads from the local database, filtered by a shared dataType key
 * that comes from the launching intent or the filter sheet, and routes taps to the detail,
 * interaction, reassignment and sync screens. onCreate reads the stored session, channel and
 * config values, then calls initViews, processIntent, createEvents, initFollowUpDialog,
 * loadLeadFilterRange and loadData in that order. loadData rebuilds the list through loadLeadList
 * and stores count clauses through loadStatusStages, and both switch on the same dataType. When a
 * lead's number is dialled, its context is kept in the call* fields so that onResume can read the
 * device call log and open an interaction prefilled with today's latest outgoing call. Uploads run
 * syncContact, then setContacts, then syncLeadDocument, each step reporting through a listener.
 */
package com.albevel.expandsales.activities.freeUserLeads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.AirLinesLeadActivity;
import com.albevel.expandsales.docleads.InteractionActivity;
import com.albevel.expandsales.docleads.LeadCountFragment;
import com.albevel.expandsales.docleads.LeadFilterFragment;
import com.albevel.expandsales.docleads.LeadFunctions;
import com.albevel.expandsales.docleads.fragments.ChangeAssignedToFragment;
import com.albevel.expandsales.helper.FreeUserDocSyncHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.LoginAPIResponseListner;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnLeadListingClickListener;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.bottomsheet.OnChangeAssignedToEventListener;
import com.albevel.expandsales.listener.bottomsheet.OnLeadFilterEventsListener;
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

public class FreeLeadListingActivity extends AppCompatActivity {
    /**
     * Pattern of sFromDate and sToDate; syncLeadDocument converts both from this pattern to
     * yyyy-MM-dd before handing them to the lead sync.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * Replaced on every loadLeadList with a fresh result from DBHelper, then wrapped in a new
     * adapter.
     */
    List<LeadsDetails> leadsDetails = new ArrayList<>();
    private User user;
    private LocalStorage localStorage;
    private LeadlisitingAdapter mAdapterLead;
    private DBHelper helper = null;
    private ConnectionUtility connectionUtility = null;
    /**
     * dataType starts as "" rather than null because a Java switch on a null String throws, and
     * loadLeadList switches on it during onCreate. The call* fields hold the context of the lead
     * whose number was last dialled, and readCallLog copies them into the interaction intent.
     */
    private String mApiUrl, mpId = "", dataType = "",
            channelId, callPhoneNo, callId = "", callDate = "", callDuration = "", callDocID = "",
            callDealName = "", callContactID = "", callContactName = "", callDocContactName = "";
    /**
     * These flags are "0"/"1" strings compared with equals. canAppend starts at "1", so only free
     * users, whose value onCreate reads from the menu table, can be refused lead creation.
     */
    private String recordCountTitle = "Lead(s) available# ", isForAircraft = "0", isFreeUser = "0", canAppend = "1";
    /**
     * Filter-sheet state that LeadFilterFragment receives and then writes back on OK; isDueDateAsc
     * sets the sort order and showErrorLead switches to the error-lead query.
     */
    private boolean isDueDateAsc = false, showErrorLead = false;
    private boolean hasDataLoaded = false;
    /**
     * -1 means no due-date range button is selected. loadLeadList resets it for every dataType, so
     * the value the filter sheet preselects always matches the current list.
     */
    private int dueDateRangeBtnId = -1;
    private CoordinatorLayout rootLayout;
    private FloatingActionButton fab;
    private boolean isHeaderExpanded = false;
    private RecyclerView recyclerFiles;
    private MaterialTextView tvLeadCount, tvLeadFilter, tv_ContactName, tv_ContactNo,
            tv_InterSummary, tv_InterNote;
    /**
     * Rebuilt by loadStatusStages on every loadData and read by the lead-count click handler;
     * onCreate calls loadData, so it is set before any click can reach it.
     */
    private LeadCountArgs leadCountArgs;
    private Button dialogBtnOk;

    // follow up dialog on phone click
    private ImageView iv_CallBtn;
    private Dialog mDialog;

    private LeadFunctions leadFunctions = null;

    /**
     * Request code used by both interaction launches, the one from a list item and the one from a
     * detected call.
     */
    private int REQ_CODE_INTERACTION = 120;
    /**
     * Document number that the "filter" dataType matches in both clause builders.
     */
    private String mDocNum = "";
    /**
     * Range in dd-MM-yyyy set by loadLeadFilterRange; both are empty for the "till now" choice.
     */
    String sFromDate = "";
    String sToDate = "";
    /**
     * Parsed from the stored lead filter index; loadLeadFilterRange maps 1 to today, 2 to this
     * week, 3 to this month, 4 to till now, and any other value to today.
     */
    private int rangeIndex = 0;
    /**
     * Created in createEvents and read by getToday, so createEvents must run before
     * loadLeadFilterRange or getToday would dereference null.
     */
    private Calendar myCalendar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lead_listing);
        localStorage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);

        // Index 1 of the stored channel details becomes the toolbar subtitle, and index 0 becomes
        // channelId further down.
        String channelDetails[] = localStorage.getChannelDetails();

        mApiUrl = localStorage.getApiBaseUrl();

        Toolbar appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Leads");
            appBar.setSubtitle(channelDetails[1]);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout = findViewById(R.id.rootLayout);
        fab = findViewById(R.id.fab);

        // Creating a lead passes two gates: the user must have append rights, and every
        // master-data sync must have run at least once.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (canAppend.equals("0")) {
                    AlertHelper.showDialogSingleBtn(FreeLeadListingActivity.this, "Alert", "You don't have creation rights !!", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View v) {

                        }

                        @Override
                        public void onNegativeBtnClick(View v) {

                        }
                    });
                } else {
                    SyncStatus syncStatus = localStorage.getSyncStatus();
                    // All four last-sync dates must be non-empty; if any is empty the user is
                    // offered the settings screen to sync instead of a blank lead form.
                    if (syncStatus.getLastProdSyncDate().length() > 0 && syncStatus.getLastContSyncDate().length() > 0
                            && syncStatus.getLastOthersSyncDate().length() > 0 && syncStatus.getLastPriceListSyncDate().length() > 0) {
                        // Aircraft mode sends the new lead to the airline form, and otherwise to
                        // the free lead form; both get IsNew "1", an empty DocID and no error
                        // flag.
                        if (isForAircraft.equals("0")) {
                            Intent New = new Intent(FreeLeadListingActivity.this, FreeLeadDetailsActivity.class);
                            New.putExtra("IsNew", "1");
                            New.putExtra("DocID", "");
                            New.putExtra("DocHasError", "0");
                            startActivity(New);
                        } else {
                            Intent Air = new Intent(FreeLeadListingActivity.this, AirLinesLeadActivity.class);
                            Air.putExtra("IsNew", "1");
                            Air.putExtra("DocID", "");
                            Air.putExtra("DocHasError", "0");
                            startActivity(Air);
                        }
                    } else {
                        AlertHelper.showDialogSingleBtn(FreeLeadListingActivity.this, "Sync Now", "Pls sync master data for Lead Management !!", new OnDialogBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(View v) {
                                startActivity(new Intent(FreeLeadListingActivity.this, SettingsActivity.class));
                            }

                            @Override
                            public void onNegativeBtnClick(View v) {

                            }
                        });
                    }
                }

            }
        });

        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The database helper is scoped to the user's channel and user name, and it must exist
        // before the SQL lookups below and before LeadFunctions, which receives it.
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        leadFunctions = new LeadFunctions(this, helper, user);

        // A stored filter index that is not numeric makes parseInt throw NumberFormatException
        // here, inside onCreate.
        rangeIndex = Integer.parseInt(localStorage.getLeadFilterIndex());

        // A URL for menu option 796 that contains "charter" turns on aircraft mode. An empty or
        // null result leaves isForAircraft at its default "0".
        String menuOptionURL = helper.getSingleValue("SELECT MenuOptionURL FROM MenuOptions where MenuOptionIndex = 796");
        if (!TextUtils.isEmpty(menuOptionURL)) {
            if (menuOptionURL.contains("charter")) {
                isForAircraft = "1";
            } else {
                isForAircraft = "0";
            }
        }


        // When the ErpConfig lookup returns null the user is treated as non-free; otherwise the
        // stored value, with IFNULL mapping a null column to 0, decides.
        if (helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") != null) {
            isFreeUser = helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42");
        } else {
            isFreeUser = "0";
        }

        // Only free users have creation rights read from the menu table, and a null lookup becomes
        // "0", which blocks the add button. Non-free users keep the default "1".
        if (isFreeUser.equals("1")) {
            canAppend = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796")
                    != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796") : "0";
        }

        // The order matters. initViews must find the list and labels before loadData fills them,
        // processIntent must set dataType before the first query, createEvents creates myCalendar
        // for loadLeadFilterRange, and initFollowUpDialog must exist before an adapter callback
        // binds its views.
        initViews();
        processIntent();
        createEvents();
        initFollowUpDialog();
        loadLeadFilterRange();
        loadData();

    }

    private void initViews() {
        recyclerFiles = findViewById(R.id.recyclerLeadsDetailsListing);
        // A grid with a span count of 1 lays the leads out as a single-column list.
        recyclerFiles.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerFiles.setItemAnimator(new DefaultItemAnimator());

        tvLeadCount = findViewById(R.id.txt_lead_count);
        tvLeadFilter = findViewById(R.id.txt_lead_filter);
    }

    void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A detail screen can reopen this list with IsSaved "1" to confirm a save. rootLayout
            // is already assigned in onCreate, so the Snackbar has a parent.
            if (intent.hasExtra("IsSaved")) {
                if (intent.getStringExtra("IsSaved").equals("1")) {
                    Snackbar.make(rootLayout, "Lead created successfully!", Snackbar.LENGTH_LONG).show();
                }
            }
            // DataType picks the query branch in loadLeadList and loadStatusStages; a missing or
            // unknown key falls to their default branches.
            if (intent.hasExtra("DataType")) {
                dataType = intent.getStringExtra("DataType");
            }
        }
    }

    private void createEvents() {
        myCalendar = Calendar.getInstance();

        tvLeadCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count sheet gets the clauses stored by the last loadStatusStages and the
                // number of rows the adapter currently shows.
                LeadCountFragment countFragment = LeadCountFragment.newInstance();
                countFragment.setValues(leadCountArgs, user, mAdapterLead.getItemCount());
                countFragment.show(getSupportFragmentManager(), "LEAD_COUNT");
            }
        });

        tvLeadFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadFilterFragment leadFilterFragment = LeadFilterFragment.newInstance();
                leadFilterFragment.setValues(
                        dueDateRangeBtnId,
                        showErrorLead,
                        isDueDateAsc
                );
                // The sheet returns a range string that replaces dataType, so filter choices and
                // intent extras share the same key set. The other values are copied back before
                // loadData rebuilds the list.
                leadFilterFragment.addOnLeadFilterEventsListener(new OnLeadFilterEventsListener() {
                    @Override
                    public void onOkCLick(View v, LeadFilter leadFilter) {
                        dueDateRangeBtnId = leadFilter.getDueDateRangeBtnId();
                        dataType = leadFilter.getRange();
                        showErrorLead = leadFilter.isShowErrorLead();
                        isDueDateAsc = leadFilter.isDueDateAsc();
                        loadData();
                    }
                });
                leadFilterFragment.show(getSupportFragmentManager(), "LEAD_FILTER");
            }
        });
    }

    /**
     * One dialog is built and reused for every lead. onFollowUpClick rebinds its texts and button
     * listeners each time, and because it is not cancelable only the OK button closes it.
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
     * This runs on create, after the filter or reassignment sheet is confirmed, after a partly
     * failed contact upload and after a lead sync finishes; both steps read dataType.
     */
    void loadData() {
        loadLeadList();
        loadStatusStages();
    }

    private void loadLeadList() {
        String tempWhereClause = "";

        // Each branch builds a WHERE clause on alias A and sets dueDateRangeBtnId, so the filter
        // sheet highlights the matching button. Status branches match DocStatusIndex, while date
        // branches match leads with an interaction of status index 1 whose end date falls in a
        // window.
        switch (dataType) {
            case "progress":

                tempWhereClause = " WHERE A.ChannelID='" + user.getChannelID() + "' AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('2') ) ";
                dueDateRangeBtnId = -1;
                break;

            case "closed":

                tempWhereClause = " WHERE A.ChannelID='" + user.getChannelID() + "' AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('3') ) ";
                dueDateRangeBtnId = -1;
                break;

            case "filter":

                tempWhereClause = " WHERE A.ChannelID='" + user.getChannelID() + "' AND A.DocNum='" + mDocNum + "' ";
                dueDateRangeBtnId = -1;
                break;

            case "open":

                tempWhereClause = " WHERE A.ChannelID='" + user.getChannelID() + "' AND A.docstatusid IN ( " +
                        " SELECT docstatusid FROM DocLeadStatus WHERE LOWER(DocStatusName) = LOWER('open')) ";
                dueDateRangeBtnId = -1;
                break;

            case "today":
                // Bounds are "yyyy-MM-dd" text plus a fixed time, so BETWEEN covers the whole day:
                // on the 10th the window runs from the 10th at 00:00:00 to the 10th at 23:59:59.
                String today_start = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String today_end = Library.getDate("yyyy-MM-dd") + " 23:59:59";

                recordCountTitle = "Lead(s) available for Today# ";
                // A lead qualifies when any of its status-1 interactions in this channel ends
                // today and the lead's own status index is 1 or 3.
                tempWhereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + today_start + "' AND '" + today_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";
                dueDateRangeBtnId = R.id.btn_today;
                break;

            case "tomorrow":

                // The same window moved one day ahead: on the 10th it runs from the 11th at
                // 00:00:00 to the 11th at 23:59:59.
                String tmrw_start = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 00:00:00";
                String tmrw_end = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 23:59:59";
                recordCountTitle = "Lead(s) available for Tomorrow# ";
                tempWhereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + tmrw_start + "' AND '" + tmrw_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        " AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";

                dueDateRangeBtnId = R.id.btn_tomorrow;

                break;

            case "seven_days":

                // The window starts at today's midnight and ends seven days later at 23:59:59, so
                // it spans eight calendar days: on the 10th it covers the 10th through the 17th.
                String sevenDaysTmrwStart = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String sevenDaysTmrwEnd = Library.addDate(new Date(), "yyyy-MM-dd", 7) + " 23:59:59";
                recordCountTitle = "Lead(s) available within 7 days# ";
                tempWhereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + sevenDaysTmrwStart + "' AND '" + sevenDaysTmrwEnd + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        " AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";

                dueDateRangeBtnId = R.id.btn_seven_days;
                break;

            case "overdue":

                // Overdue means an end date strictly before today's 00:00:00, so an interaction
                // due earlier today is not counted. This branch limits status through alias E with
                // index 1 only, instead of the docstatusid subquery.
                String passed_date = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                recordCountTitle = "Overdue leads# ";
                tempWhereClause = "WHERE A.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate < '" + passed_date + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND E.DocStatusIndex IN ('1') ";

                dueDateRangeBtnId = R.id.btn_overdue;
                break;

            default:

                // The default branch resets the title and lists every lead in the channel with
                // status index 1 or 3.
                recordCountTitle = "Lead(s) available# ";
                tempWhereClause = "WHERE A.ChannelID='" + user.getChannelID() + "' " +
                        " AND A.docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) ";
                dueDateRangeBtnId = -1;
                break;
        }

        // With error leads shown, the clause built above is ignored and only the sort flag reaches
        // the database.
        if (showErrorLead) {
            leadsDetails = helper.getLeadsSummery(isDueDateAsc);
        } else {
            leadsDetails = helper.getLeadsSummery(
                    tempWhereClause,
                    isDueDateAsc,
                    isForAircraft);
        }

        // A new adapter replaces the old one on every load. Its callbacks read activity fields at
        // click time, so they see the current aircraft flag and dialog views.
        mAdapterLead = new LeadlisitingAdapter(this, leadsDetails, helper, channelId,
                isForAircraft, new OnLeadListingClickListener() {
            @Override
            public void onItemClick(LeadsDetails lead) {
                // Existing leads open with IsNew "0", their DocID and their error flag, on the
                // same screen the add button would choose.
                if (isForAircraft.equals("0")) {
                    Intent leadDetail = new Intent(FreeLeadListingActivity.this, FreeLeadDetailsActivity.class);
                    leadDetail.putExtra("IsNew", "0");
                    leadDetail.putExtra("DocID", lead.getDocID());
                    leadDetail.putExtra("DocHasError", lead.getDocHasError());
                    startActivity(leadDetail);
                } else {
                    Intent leadDetail = new Intent(FreeLeadListingActivity.this, AirLinesLeadActivity.class);
                    leadDetail.putExtra("IsNew", "0");
                    leadDetail.putExtra("DocID", lead.getDocID());
                    leadDetail.putExtra("DocHasError", lead.getDocHasError());
                    startActivity(leadDetail);
                }

            }

            @Override
            public void onLeadUpdate(String docId, String dealName,
                                     String contactId, String contactName,
                                     String docContactName) {
                // This opens an interaction without any call extras, unlike the launch from
                // readCallLog.
                Intent interactionIntent = new Intent(FreeLeadListingActivity.this, InteractionActivity.class);
                interactionIntent.putExtra("DocId", docId);
                interactionIntent.putExtra("DealName", dealName);
                interactionIntent.putExtra("ContactId", contactId);
                interactionIntent.putExtra("ContactName", contactName);
                interactionIntent.putExtra("DocContactName", docContactName);
                startActivityForResult(interactionIntent, REQ_CODE_INTERACTION);
            }

            @Override
            public void onChangeAssignedToClick(String docId) {
                ChangeAssignedToFragment changeAssignedToFragment = ChangeAssignedToFragment.newInstance();
                changeAssignedToFragment.setValues(docId);
                // After a reassignment the list reloads, so a lead that now belongs to someone
                // else drops out if the query filters on assignment.
                changeAssignedToFragment.ChangeAssignedToEventListener(new OnChangeAssignedToEventListener() {
                    @Override
                    public void onOkClick(View v) {
                        loadData();
                    }
                });
                changeAssignedToFragment.show(getSupportFragmentManager(), "CHANGE_ASSIGNED_TO");
            }

            @Override
            public void onSyncClick(String docId) {
                // Offline, this only shows a notice; online, this callback does nothing further.
                if (!NetworkHelper.isConnectedToInternet(FreeLeadListingActivity.this)) {
                    Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPhoneClick(String mobileNo, LeadsDetails lead) {
                // The dialer opens first, and the lead's context is saved for later. When the user
                // returns, onResume sees callPhoneNo and readCallLog matches the call.
                Utility.dialPhoneNumber(FreeLeadListingActivity.this, mobileNo);
                callPhoneNo = mobileNo;
                callDocID = lead.getDocID();
                callDealName = lead.getDealName();
                callContactID = lead.getContactId();
                callContactName = lead.getContactName();
                callDocContactName = lead.getDocContactName();
            }

            @Override
            public void onFollowUpClick(String contactPersonName, LeadsDetails leads) {

                tv_ContactName.setText("Contact Person : " + contactPersonName);

                if (!TextUtils.isEmpty(leads.getFollowUpRemarks())) {
                    tv_InterSummary.setVisibility(View.VISIBLE);

                    // The fixed remark "first interaction for opportunity" is replaced with the
                    // next follow-up date in dd-MM-yyyy with its day. On a ParseException the
                    // reused dialog keeps whatever summary text it held before.
                    if (leads.getFollowUpRemarks().equalsIgnoreCase("first interaction for opportunity")) {
                        try {
                            tv_InterSummary.setText("Summary : Next Follow-up on ( " + Library.getDateWithDay(leads.getFollowUpDate(), "yyyy-MM-dd", "dd-MM-yyyy") + " )");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        tv_InterSummary.setText("Summary : " + leads.getFollowUpRemarks());
                    }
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
                // The listeners are set again on each open so that the call button and its stored
                // call context use this lead, not the one shown last.
                iv_CallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utility.dialPhoneNumber(FreeLeadListingActivity.this, leads.getMobile());

                        callPhoneNo = leads.getMobile();
                        callDocID = leads.getDocID();
                        callDealName = leads.getDealName();
                        callContactID = leads.getContactId();
                        callContactName = leads.getContactName();
                        callDocContactName = leads.getDocContactName();
                    }
                });
                // OK only dismisses the dialog; the views keep their text until the next follow-up
                // click overwrites it.
                dialogBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

                mDialog.show();

            }

            @Override
            public void OnCheckInClick(String contactId, String contactName) {
                // Check-in and check-out only show a toast here; nothing is stored.
                Toast.makeText(FreeLeadListingActivity.this, "Checked In ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnCheckOutClick(String contactId, String contactName) {
                Toast.makeText(FreeLeadListingActivity.this, "Checked out", Toast.LENGTH_SHORT).show();
            }
        });

        recyclerFiles.setAdapter(mAdapterLead);
        // The label shows the adapter's count, which is the number of rows the query returned.
        tvLeadCount.setText("Lead(s) : " + mAdapterLead.getItemCount());
    }

    private void loadStatusStages() {
        String tempStatusWhereClause = "", tempStagesWhereClause = "";

        // Status and stage clauses are identical in every branch and use the table names DocLeads
        // and DocLeadStatus rather than alias A. They are stored in leadCountArgs for the count
        // sheet to run later.
        switch (dataType) {
            case "progress":

                tempStatusWhereClause = "WHERE ChannelID='" + user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('2') ";
                tempStagesWhereClause = "WHERE ChannelID='" + user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('2') ";
                break;

            case "closed":

                tempStatusWhereClause = "WHERE ChannelID='" + user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('3') ";
                tempStagesWhereClause = "WHERE ChannelID='" + user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('3') ";
                break;

            case "filter":

                tempStatusWhereClause = "WHERE ChannelID='" + user.getChannelID() + "'  AND DocLeads.DocNum='" + mDocNum + "' ";
                tempStagesWhereClause = "WHERE ChannelID='" + user.getChannelID() + "'  AND DocLeads.DocNum='" + mDocNum + "' ";
                break;

            case "open":

                tempStatusWhereClause = "WHERE ChannelID='" + user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('1') ";
                tempStagesWhereClause = "WHERE ChannelID='" + user.getChannelID() + "' AND DocLeadStatus.DocStatusIndex IN ('1') ";
                break;

            // The date windows are built the same way as in loadLeadList, so the counts cover the
            // same leads as the list for each date key.
            case "today":
                String today_start = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String today_end = Library.getDate("yyyy-MM-dd") + " 23:59:59";
                tempStatusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + today_start + "' AND '" + today_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                tempStagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + today_start + "' AND '" + today_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                break;

            case "tomorrow":
                String tmrw_start = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 00:00:00";
                String tmrw_end = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 23:59:59";
                tempStatusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + tmrw_start + "' AND '" + tmrw_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                tempStagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + tmrw_start + "' AND '" + tmrw_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                break;

            case "seven_days":
                String Seven_today_start = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                String Seven_tmrw_end = Library.addDate(new Date(), "yyyy-MM-dd", 7) + " 23:59:59";
                tempStatusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + Seven_today_start + "' AND '" + Seven_tmrw_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        " AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                tempStagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate BETWEEN '" + Seven_today_start + "' AND '" + Seven_tmrw_end + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        " AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                break;

            case "overdue":

                String passed_date = Library.getDate("yyyy-MM-dd") + " 00:00:00";
                tempStatusWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate < '" + passed_date + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1') ";
                tempStagesWhereClause = "WHERE DocLeads.DocId IN (SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                        "WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate < '" + passed_date + "' AND Interactions.ChannelID = '" + user.getChannelID() + "' ) " +
                        "AND DocLeadStatus.DocStatusIndex IN ('1') ";
                break;

            default:

                tempStatusWhereClause = "WHERE DocLeads.ChannelID='" + user.getChannelID() + "' " +
                        " AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                tempStagesWhereClause = "WHERE DocLeads.ChannelID='" + user.getChannelID() + "' " +
                        " AND DocLeadStatus.DocStatusIndex IN ('1','3') ";
                break;
        }

        // A fresh args object on every load, so the count sheet never reuses clauses from an
        // earlier filter; showErrorLead travels with them.
        leadCountArgs = new LeadCountArgs();
        leadCountArgs.setShowErrorLead(showErrorLead);
        leadCountArgs.setWhereClauseStatus(tempStatusWhereClause);
        leadCountArgs.setWhereClauseStages(tempStagesWhereClause);
    }

    /**
     * This formats myCalendar, which is captured once in createEvents, so "today" is the day the
     * activity was created even if it stays open past midnight.
     */
    private String getToday(String dateFormat) {
        Date date = myCalendar.getTime();
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return dateFormat1.format(date);
    }

    /**
     * The range is computed once in onCreate. For example, index 3 in a 30-day month gives the
     * 01st to the 30th of that month, and index 4 gives empty strings.
     */
    private void loadLeadFilterRange() {
        String dateDefaultFormat = "dd-MM-yyyy";
        String today = getToday(dateDefaultFormat);

        switch (rangeIndex) {
            case 1: // Today

                sFromDate = today;
                sToDate = today;

                break;

            case 2: // current week

                sFromDate = getWeekFirstDate();
                sToDate = getWeekLastDate();
                break;

            case 3: // current Month

                sFromDate = getMonthFirstDate();
                sToDate = getMonthLastDate();
                break;

            case 4: // Till now
                sFromDate = "";
                sToDate = "";
                break;

            default:
                sFromDate = today;
                sToDate = today;
                break;
        }

    }

    /**
     * API 24 and above read the first entry of the locale list; older releases use the single
     * deprecated locale field.
     */
    private Locale getCurrentLocale() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return this.getResources().getConfiguration().getLocales().get(0);
        } else {
            return this.getResources().getConfiguration().locale;
        }
    }

    private String getMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // getActualMinimum of DAY_OF_MONTH is 1, so this gives the first day of the current month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        String dateDefaultFormat = "dd-MM-yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateDefaultFormat, getCurrentLocale());
        return dateFormat.format(calendar.getTime());
    }

    private String getMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum follows the month's real length, so February gives 28 or 29 and April
        // gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String dateDefaultFormat = "dd-MM-yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateDefaultFormat, getCurrentLocale());
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Calendar.set(DAY_OF_WEEK, MONDAY) moves within the Monday-first week containing today, so
     * Sunday the 14th gives Monday the 8th.
     */
    private String getWeekFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String dateDefaultFormat = "dd-MM-yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateDefaultFormat, getCurrentLocale());
        return dateFormat.format(calendar.getTime());
    }

    /**
     * This takes the same Monday as getWeekFirstDate and adds six days to reach Sunday; add rolls
     * the month, so Monday the 29th of a 31-day month gives Sunday the 4th of the next month.
     */
    private String getWeekLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        String DATE_FORMAT = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    /**
     * onResume also runs on first start, but callPhoneNo is null until a number is dialled, and
     * TextUtils.isEmpty treats null as empty, so the call log is read only after a dial.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(callPhoneNo)) {
            readCallLog();
        }
    }

    /**
     * This finds today's latest answered outgoing call to the saved number. If that call is not
     * yet recorded for the lead, it opens InteractionActivity with the call's id, time and
     * duration. callPhoneNo is cleared at the end, so each dial is handled once.
     */
    public void readCallLog() {
        List<CallLogList> callLogData = new ArrayList<>();
        Cursor cursor;

        Uri CALL_URI = Uri.parse("content://call_log/calls");
        String[] strFields = {
                CallLog.Calls._ID,
                CallLog.Calls.DURATION,
                CallLog.Calls.DATE
        };

        // Above API 26, query arguments go in a Bundle with a descending date sort, and every
        // matching row is scanned. Older releases put "DESC LIMIT 1" into the sort string, so only
        // the newest row is read.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            String[] selectionArgs = new String[]{callPhoneNo};
            Bundle queryArgs = new Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // The number is matched by exact equality against the string that was dialled, so a
            // log entry stored in another format, such as with a country prefix, does not match.
            // Only outgoing calls with a duration above zero count.
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, CallLog.Calls.NUMBER + " =? " + "And " + CallLog.Calls.TYPE + " = " + CallLog.Calls.OUTGOING_TYPE + " And " + CallLog.Calls.DURATION + " > 0");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            cursor = getContentResolver().query(CALL_URI, strFields, queryArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Log.e("CallLogDate", "" + cursor.getCount() + " - " + cursor.getString(2));

                    // The log's DATE column holds epoch milliseconds; both sides are formatted as
                    // yyyy-MM-dd and compared as text, so only calls placed today are kept.
                    String currentDate = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                    String callLogDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cursor.getString(2))));
                    if (currentDate.equals(callLogDate)) {
                        CallLogList callLogList = new CallLogList();
                        callLogList.setCallId(cursor.getString(0));
                        callLogList.setCallDur(cursor.getString(1));
                        callLogList.setCallDate(cursor.getString(2));
                        callLogData.add(callLogList);
                    }
                }
                cursor.close();
            }

            CallLogList callLogList = null;
            if (callLogData.size() > 0) {
                // getCallDate is a millisecond string, so the comparison is lexicographic; strings
                // of equal length, such as 13-digit millisecond values, order the same as their
                // numbers. The list is non-empty here, so max always finds a value.
                callLogList = callLogData.stream().max(Comparator.comparing(CallLogList::getCallDate)).orElseThrow(null);
            }

            if (callLogList != null) {
                callId = callLogList.getCallId();
                // searchCallID checks whether this call id is already recorded against the lead,
                // so returning to the screen again does not open a second interaction for the same
                // call.
                boolean callExist = helper.searchCallID(callId, callDocID);
                if (!callExist) {
                    // HH is the 0–23 hour field, so a call at 00:15 is written as "00:15:00".
                    callDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(callLogList.getCallDate())));
                    callDuration = callLogList.getCallDur();

                    Intent interaction = new Intent(this, InteractionActivity.class);
                    interaction.putExtra("DocId", callDocID);
                    interaction.putExtra("DealName", callDealName);
                    interaction.putExtra("ContactId", callContactID);
                    interaction.putExtra("ContactName", callContactName);
                    interaction.putExtra("DocContactName", callDocContactName);
                    interaction.putExtra("CallID", callId);
                    interaction.putExtra("CallDate", callDate);
                    interaction.putExtra("CallDuration", callDuration);
                    interaction.putExtra("CallPhoneNo", callPhoneNo);

                    startActivityForResult(interaction, REQ_CODE_INTERACTION);
                }
            }

        } else {
            // This path reads at most one row, the newest match, so an older call from today is
            // ignored when a later call to the same number was placed on another day.
            cursor = getContentResolver().query(CALL_URI, strFields, CallLog.Calls.NUMBER + " =? " + "And " + CallLog.Calls.TYPE + " = " + CallLog.Calls.OUTGOING_TYPE + " AND " + CallLog.Calls.DURATION + " > 0",
                    new String[]{callPhoneNo}, strFields[2] + " DESC LIMIT 1");

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String currentDate = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                    String callLogDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cursor.getString(2))));

                    if (currentDate.equals(callLogDate)) {
                        callId = cursor.getString(0);
                        boolean callExist = helper.searchCallID(callId, callDocID);
                        if (!callExist) {
                            callDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(cursor.getString(2))));
                            callDuration = cursor.getString(1);

                            Intent interaction = new Intent(this, InteractionActivity.class);
                            interaction.putExtra("DocId", callDocID);
                            interaction.putExtra("DealName", callDealName);
                            interaction.putExtra("ContactId", callContactID);
                            interaction.putExtra("ContactName", callContactName);
                            interaction.putExtra("DocContactName", callDocContactName);
                            interaction.putExtra("CallID", callId);
                            interaction.putExtra("CallDate", callDate);
                            interaction.putExtra("CallDuration", callDuration);
                            interaction.putExtra("CallPhoneNo", callPhoneNo);

                            startActivityForResult(interaction, REQ_CODE_INTERACTION);
                        }
                    }
                }
                cursor.close();
            }
        }

        // Clearing the number stops later resumes from reading the log again until another call is
        // placed.
        callPhoneNo = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lead_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Search is hidden on every menu preparation, so the search branch below is unreachable
        // from this menu.
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Sync requires a connection and passes through two dialogs: the upgrade prompt, then
            // channel-code verification. Only a verified response starts the document sync.
            case R.id.action_sync:
                if (NetworkHelper.isConnectedToInternet(this)) {

                    AlertHelper.showUpgradeDialog(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ChannelCodeVerifyFragment channelCodeVerifyFragment = ChannelCodeVerifyFragment.newInstance();
                            channelCodeVerifyFragment.ChannelverifyToEventListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApiHelper apiHelper = new ApiHelper(FreeLeadListingActivity.this, helper, user, mApiUrl);
                                    apiHelper.verifyChannelCode(Constants.Channel_Code, new LoginAPIResponseListner() {
                                        @Override
                                        public void onSuccess(List<User> user, String msg) {
                                            // The first returned user supplies the contact ID and
                                            // password, which are copied onto the session user so
                                            // FreeUserDocSyncHelper uses them; the fragment closes
                                            // only on success.
                                            FreeLeadListingActivity.this.user.setContactID(user.get(0).getContactID());
                                            FreeLeadListingActivity.this.user.setPassword(user.get(0).getPassword());

                                            User tempUser = FreeLeadListingActivity.this.user;
                                            FreeUserDocSyncHelper syncHelpr = new FreeUserDocSyncHelper(FreeLeadListingActivity.this, helper, tempUser, mApiUrl, localStorage);
                                            syncHelpr.sync();
                                            channelCodeVerifyFragment.dismiss();

                                        }

                                        @Override
                                        public void onUnAuthorized(String msg) {
                                            // On an unauthorized response or a failure the
                                            // verification fragment stays open, so the user can
                                            // try again.
                                            ModalDialog.showDialog(FreeLeadListingActivity.this, "User Error", "Invalid User \n please contact Sample Vendor  ");
                                        }


                                        @Override
                                        public void onFailure(String msg) {
                                            Toast.makeText(FreeLeadListingActivity.this, msg, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            });
                            channelCodeVerifyFragment.show(getSupportFragmentManager(), "Channel verify");
                        }
                    });

                } else {
                    Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
                }

                return true;

            case android.R.id.home:
                // Up always starts the dashboard and finishes this screen instead of popping the
                // back stack; the break then falls through to the superclass handler.
                startActivity(new Intent(FreeLeadListingActivity.this, FreeLeadDashBoardActivity.class));
                finish();
                break;

            case R.id.action_search:
                if (!NetworkHelper.isConnectedToInternet(this)) {
                    Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The progress dialog cannot be cancelled and is dismissed on every exit path: success,
     * failure, no contacts, or an exception. Contacts are read with status "0" for this document.
     */
    private void syncContact(String docId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Uploading contacts...");
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {

            ArrayList<Contact> contactList = helper.getAllContact("0", docId);

            // Files are attached before the null check that follows, so a null list would throw
            // here; the catch then dismisses the dialog and shows the message.
            for (Contact item : contactList) {
                item.setFiles(helper.getContactFile(item.getContactID()));
            }

            // With no pending contacts the upload is skipped and the lead sync runs with an empty
            // contact message.
            if (contactList != null && contactList.size() > 0) {
                setContacts(GenericLibrary.contactObjectToJSON(contactList), new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String msg) {
                        progressDialog.dismiss();
                        syncLeadDocument(docId, msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        progressDialog.dismiss();
                        ModalDialog.showDialog(FreeLeadListingActivity.this, "Sync Error", msg);
                    }
                });
            } else {
                progressDialog.dismiss();
                syncLeadDocument(docId, "");
            }

        } catch (Exception e) {
            progressDialog.dismiss();
            LogHelper.writeExceptionLog(e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The request is sent asynchronously with the session's user name and password, the MPID and
     * the channel; the listener is called back from Retrofit's response callback.
     */
    private void setContacts(String json, SetContactResponseListener responseListener) {

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<SetContactResponse> call1 = service.setLeadContacts(
                user.getUserName(),
                user.getPassword(),
                mpId,
                channelId,
                json);

        call1.enqueue(new Callback<SetContactResponse>() {
            @Override
            public void onResponse(retrofit2.Call<SetContactResponse> call, Response<SetContactResponse> response) {

                try {

                    SetContactResponse responseData = response.body();
                    // A null body or an empty response list is turned into a CustomException, so
                    // the caller gets onFailure with the server-error text.
                    if (responseData != null && responseData.getResponse() != null && responseData.getResponse().size() > 0) {

                        int failCount = 0;
                        for (ContactResponse item : responseData.getResponse()) {
                            // Code "200" marks the contact as synced with no error text. Any other
                            // code marks it failed with the server's message, and failCount grows
                            // only when that local update succeeds.
                            if (item.getResponseCode().equals("200")) {
                                helper.updateContactStatus(item.getContactId(), "1", "0", "");
                            } else {
                                boolean isUpdated = helper.updateContactStatus(item.getContactId(), "0", "1", item.getResponseMessage());
                                if (isUpdated) {
                                    failCount++;
                                }

                            }

                        }

                        // Both outcomes go to onSuccess; partial failure also reloads the list.
                        // syncLeadDocument matches this exact message text, so the two strings
                        // must stay identical.
                        if (failCount == 0) {
                            responseListener.onSuccess("Contact synced...");
                        } else {
                            responseListener.onSuccess("One or more contact not synced...");
                            loadData();
                        }

                    } else {
                        throw new CustomException(getString(R.string.server_error));
                    }
                } catch (CustomException ex) {
                    responseListener.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SetContactResponse> call, Throwable t) {
                // A transport failure is logged, and its message, which may be null, goes to the
                // listener.
                LogHelper.writeExceptionLog(new Exception(t));
                responseListener.onFailure(t.getMessage());
            }
        });
    }

    private void syncLeadDocument(String docId, String syncContactMsg) {
        // Converts the dd-MM-yyyy range to yyyy-MM-dd for the sync request; for index 4 both
        // inputs are empty strings.
        String fromDate = Library.convertDate(sFromDate, DATE_FORMAT, "yyyy-MM-dd");
        String toDate = Library.convertDate(sToDate, DATE_FORMAT, "yyyy-MM-dd");
        leadFunctions.syncLead(fromDate, toDate, isForAircraft, docId, "", new OnProcessListener() {
            @Override
            public void onFinish(String msg) {

                // The list reloads before any message. A partial contact failure takes priority
                // over the lead result; three known success texts show as a toast, and any other
                // text shows as a modal.
                loadData();
                if (syncContactMsg.equals("One or more contact not synced...")) {
                    ModalDialog.showDialog(FreeLeadListingActivity.this, "Info", syncContactMsg);
                } else if (msg.equals("Lead synced...") || msg.equals("Data Synced") || msg.equals("Record Not Found...")) {
                    Toast.makeText(FreeLeadListingActivity.this, msg, Toast.LENGTH_LONG).show();
                } else {
                    ModalDialog.showDialog(FreeLeadListingActivity.this, "Info", msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                ModalDialog.showDialog(FreeLeadListingActivity.this, "Error", msg);
            }
        });

    }

}
