/*
 * Shows the follow-up history and the matching call-log rows for one lead document, and records a
 * new follow-up through a bottom sheet. onCreate builds helpers from the stored user, reads the
 * document and contact ids from the launching intent and fills both lists from the local database;
 * an incoming-call or visit launch opens the sheet at once. After the user dials a number from the
 * history, onResume searches the device call log for today's outgoing call to it and reopens the
 * sheet with that call's id, time and duration. onSaveClick, called back by the sheet, writes the
 * follow-up locally, moves the document's due date, can add a calendar event and a WorkManager
 * reminder, and after a launch from a contact uploads contacts and the lead. The call fields,
 * phoneNo and isSaved carry state between these steps and decide where back navigation leads.
 */
package com.albevel.expandsales.docleads;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.activities.contacts.ContactDetailsActivity;
import com.albevel.expandsales.activities.freeUserLeads.FreeLeadListingActivity;
import com.albevel.expandsales.adapter.lead.CallLogAdapter;
import com.albevel.expandsales.adapter.lead.InteractionHistoryAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.interaction.InteractionUpdateFragment;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.ReminderWorker;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.bottomsheet.OnInteractionUpdateClickListener;
import com.albevel.expandsales.listener.lead.OnCallLogIconClickListener;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.model.CallLogList;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.contact.ContactResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.lead.interaction.InteractionHistory;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.albevel.expandsales.utils.LogHelper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every InteractionUpdateFragment shown here gets this activity as its
 * OnInteractionUpdateClickListener, so the filled Interactions arrive in onSaveClick.
 */
public class InteractionActivity extends AppCompatActivity implements OnInteractionUpdateClickListener {

    private static final String TAG = "InteractionActivity";
    private static final String DATE_TIME_FORMAT = "dd-MMM-yyyy hh:mm a";
    private TextView tvDealText;

    private MaterialTextView tvListHeader;
    ConstraintLayout noCallRecords;
    private MaterialButton btnAddFollowup;
    private MaterialCardView cvInteractions,cvCallLog;

    private RecyclerView rvInteractionHistory,rvCallLog;

    private InteractionHistoryAdapter mAdapter;
    private CallLogAdapter mCallLogAdapter;

    private DBHelper mDBHelper;
    private LocalStorage mLocalStorage;
    private User mUser;
    /**
     * Only callDuration starts as an empty string; docId, callId and callDate stay null until
     * processIntent, readCallLog or the add button assign them, and whatever they hold at save
     * time is written into the new interaction.
     */
    private String docId,callId,callDate,callDuration = "";
    private String docContactName;
    private String contactId, channelId;
    private String contactName, dealName ,mApiUrl;
    /**
     * isSaved turns true only after a full successful save and makes back navigation open a lead
     * listing; isFromContact depends only on whether an IsFromContact extra exists, not on its
     * value; isForCallLog is set true by showBottomSheet and false by the add button.
     */
    private boolean isSaved = false, isFromContact = false,isForCallLog;
    private boolean cateLoaded = false;
    /**
     * Read once in initInstances and passed unchanged to every sheet this activity opens.
     */
    private ArrayList<INTERACTIONCATEGORIES> interCategorylist;

    private View vwInteractionHistory,vwCallLog;
    /**
     * phoneNo comes from a dial in the list or the CallPhoneNo extra and triggers the call-log
     * lookup in onResume; a canAppend of "0" blocks adding a follow-up; visitID is stored on the
     * saved interaction and handed back to ContactDetailsActivity.
     */
    public String phoneNo = "",isFreeUser="0",canAppend ="1",visitID = null;

    /**
     * Used by syncLeadDocument to upload the document after contacts are sent.
     */
    private LeadFunctions leadFunctions = null;
    private ApiHelper mapiHelper = null;

    /**
     * The call order matters: initInstances must come first because initViews reads mUser for the
     * subtitle and processIntent may open the sheet, which needs mDBHelper and interCategorylist;
     * loadData runs after processIntent because both lists are queried by docId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);

        initInstances();
        initViews();
        processIntent();
        createEvents();

        loadData();

        // The header reads "contact - deal", preferring ContactName and falling back to
        // DocContactName, so contact X and deal Y give "X - Y"; when both names are empty the view
        // keeps the text it had.
        if(!TextUtils.isEmpty(contactName)) {
            String dealText = contactName + " - " + dealName;
            tvDealText.setText(dealText);

        }else if(!TextUtils.isEmpty(docContactName)) {
            String dealText = docContactName + " - " + dealName;
            tvDealText.setText(dealText);
        }
        UiHelper.hideKeyboard(this);
    }

    /**
     * All helpers hang off the user stored in LocalStorage: its channel id and user name open the
     * DBHelper that LeadFunctions and ApiHelper share, and channelId, the first entry of the
     * stored channel details, is sent with contact uploads.
     */
    private void initInstances() {
        mLocalStorage = new LocalStorage(this);
        mUser = mLocalStorage.getUserDetails();
        mDBHelper = new DBHelper(this, mUser.getChannelID(), mUser.getUserName());
        leadFunctions = new LeadFunctions(this, mDBHelper, mUser);
        channelId = mLocalStorage.getChannelDetails()[0];
        this.mApiUrl = mLocalStorage.getApiBaseUrl();
        this.mapiHelper = new ApiHelper(this, this.mDBHelper, this.mUser, this.mApiUrl);

        interCategorylist = mDBHelper.getCategory();
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.appBar);
        // Without a toolbar in the layout no action bar is set; when present, the up arrow it
        // enables is handled in onOptionsItemSelected.
        if (toolbar != null) {
            toolbar.setTitle("Follow-up Update");
            toolbar.setSubtitle(mUser.getChannelName());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvDealText = findViewById(R.id.txt_deal_text);
        tvListHeader = findViewById(R.id.txt_list_header);
        btnAddFollowup = findViewById(R.id.btn_add_followup);
        rvInteractionHistory = findViewById(R.id.list_inter_history);
        rvInteractionHistory.setLayoutManager(new GridLayoutManager(this,1));
        rvInteractionHistory.setItemAnimator(new DefaultItemAnimator());
        rvInteractionHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        rvCallLog = findViewById(R.id.list_inter_call_log);
        rvCallLog.setLayoutManager(new GridLayoutManager(this,1));
        rvCallLog.setItemAnimator(new DefaultItemAnimator());
        rvCallLog.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        this.cvInteractions = findViewById(R.id.card_interaction_history);
        this.cvCallLog = findViewById(R.id.card_call_log);
        this.noCallRecords = findViewById(R.id.content_no_Records);
        this.vwInteractionHistory = findViewById(R.id.vw_dash_interaction);
        this.vwCallLog = findViewById(R.id.vw_dash_call_log);
    }

    /**
     * Document and contact fields are read only when both DocId and ContactId are present; the
     * call fields are taken together only when CallID is non-empty, so a blank CallID leaves
     * callId and callDate null.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("DocId") && intent.hasExtra("ContactId")) {
                this.docId = intent.getStringExtra("DocId");
                this.dealName = intent.getStringExtra("DealName");
                this.contactId = intent.getStringExtra("ContactId");
                this.contactName = intent.getStringExtra("ContactName");
                this.docContactName = intent.getStringExtra("DocContactName");

                if(intent.hasExtra("CallID")){
                    if(!TextUtils.isEmpty(intent.getStringExtra("CallID"))) {
                        this.callId = intent.getStringExtra("CallID");
                        this.callDate = intent.getStringExtra("CallDate");
                        this.callDuration = intent.getStringExtra("CallDuration");
                        this.phoneNo = intent.getStringExtra("CallPhoneNo");
                    }
                }

                if (intent.hasExtra("IsFromContact")) {
                    this.isFromContact = true;
                }

                // The sheet opens only when IsForIncomingCall equals the string "1"; any other
                // value, or none, leaves it closed.
                if (intent.hasExtra("IsForIncomingCall") && intent.getStringExtra("IsForIncomingCall").equals("1")) {
                    this.showBottomSheet();
                }

            }
            // VisitID is read even without DocId and ContactId, and on its own it opens the call
            // sheet too.
            if(intent.hasExtra("VisitID")){
                this.visitID = intent.getStringExtra("VisitID");
                this.showBottomSheet();
            }
        }
    }

    /**
     * Wires the add button and the two cards that switch between the follow-up list and the
     * call-log list.
     */
    private void createEvents() {
        btnAddFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A canAppend of "0" only shows a dismissable refusal; any other value opens the
                // sheet.
                if(canAppend.equals("0")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(InteractionActivity.this);

                    builder.setMessage("You are not authorised to make a Follow-Up");
                    builder.setCancelable(true);

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }else{
                    // Clearing the call fields makes a manual follow-up save with an empty call id
                    // and date rather than those of an earlier call; callDuration is replaced by
                    // the sheet's value at save time anyway.
                    isForCallLog = false;
                    callId = "";
                    callDate = "";
                    callDuration = "";
                    InteractionHistory lastInter = mDBHelper.getLastInteraction(docId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("InteractionCategory", interCategorylist);
                    // LastInteraction and the isForCallLog flag are sent only when the document
                    // already has an interaction, so a first follow-up's sheet gets the categories
                    // alone.
                    if (lastInter != null) {
                        bundle.putSerializable("LastInteraction", lastInter);
                        bundle.putBoolean("isForCallLog", isForCallLog);
                    }
                    InteractionUpdateFragment bsAppointmentFragment = InteractionUpdateFragment.newInstance();
                    bsAppointmentFragment.addOnInteractionUpdateClickListener(InteractionActivity.this);
                    bsAppointmentFragment.show(getSupportFragmentManager(), "INTERACTION_UPDATE");
                    // The bundle is attached after show(); the fragment transaction commits
                    // asynchronously, so the arguments are in place by the time the fragment is
                    // created.
                    bsAppointmentFragment.setArguments(bundle);
                }

            }
        });

        // Selecting the history card shows its list and hides both the call-log list and the
        // empty-state view.
        this.cvInteractions.setOnClickListener(v ->{
            this.rvInteractionHistory.setVisibility(View.VISIBLE);
            this.rvCallLog.setVisibility(View.GONE);
            this.noCallRecords.setVisibility(View.GONE);
            this.vwInteractionHistory.setVisibility(View.VISIBLE);
            this.vwCallLog.setVisibility(View.INVISIBLE);
        });

        // Shows the call-log list when the database holds at least one call-log row for docId,
        // otherwise the empty-state view, and moves the visible marker view to this card.
        this.cvCallLog.setOnClickListener(v ->{
            this.rvInteractionHistory.setVisibility(View.GONE);

            if(mDBHelper.getInterCallLog(docId) != null && mDBHelper.getInterCallLog(docId).size() > 0){
                this.rvCallLog.setVisibility(View.VISIBLE);
            }else{
                this.noCallRecords.setVisibility(View.VISIBLE);
            }

            this.vwInteractionHistory.setVisibility(View.INVISIBLE);
            this.vwCallLog.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Both lists are rebuilt from the database, so calling this after a save or sync shows the new
     * rows.
     */
    private void loadData() {
        getInteractionFromLocal();
    }

    private void getInteractionFromLocal() {
        // Fresh adapters replace the old ones on every reload rather than updating their data.
        List<InteractionHistory> interHistories = mDBHelper.getInteractionHistory(docId);
        List<InteractionHistory> callLogHistories = mDBHelper.getInterCallLog(docId);
        mAdapter = new InteractionHistoryAdapter(interHistories, new OnCallLogIconClickListener() {
            @Override
            public void onPhoneClick(String phoneNumber) {
                Utility.dialPhoneNumber(InteractionActivity.this, phoneNumber);
                phoneNo = phoneNumber;
            }

            @Override
            public void onItemClick(InteractionHistory interactionHistory) {

            }
        });

        rvInteractionHistory.setAdapter(mAdapter);

         mCallLogAdapter = new CallLogAdapter(callLogHistories);
         rvCallLog.setAdapter(mCallLogAdapter);

        // The count covers follow-up rows only; call-log rows are not included.
        tvListHeader.setText("Follow-up Count: " + mAdapter.getItemCount());
    }

    private void onFinishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The home arrow follows the same checks as onBackPressed, except that VisitID is not passed
     * to ContactDetailsActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            // isFromContact is checked before isSaved, so a saved follow-up launched from a
            // contact still returns to that contact's details; otherwise the paid flag in
            // LocalStorage picks LeadListing over FreeLeadListingActivity.
            if (isFromContact) {
                Intent intent = new Intent(InteractionActivity.this, ContactDetailsActivity.class);
                intent.putExtra("ContactID", contactId);
                startActivity(intent);
                finish();
            } else if (isSaved) {
                if (mLocalStorage.getPaidUser()) {
                    startActivity(new Intent(InteractionActivity.this, LeadListing.class));
                } else {
                    startActivity(new Intent(InteractionActivity.this, FreeLeadListingActivity.class));
                }
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Rather than returning to the caller, a new screen is started and this one finished, in the
     * same order of checks as the home arrow.
     */
    @Override
    public void onBackPressed() {
        if (isFromContact) {
            Intent intent = new Intent(InteractionActivity.this, ContactDetailsActivity.class);
            intent.putExtra("ContactID", contactId);

            // VisitID is forwarded only when non-empty, so ContactDetailsActivity sees the extra
            // only after a visit launch.
            if(!TextUtils.isEmpty(visitID))
                intent.putExtra("VisitID",visitID);

            startActivity(intent);
            finish();
        } else if (isSaved) {
            if (mLocalStorage.getPaidUser()) {
                startActivity(new Intent(InteractionActivity.this, LeadListing.class));
            } else {
                startActivity(new Intent(InteractionActivity.this, FreeLeadListingActivity.class));
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * The save is a chain: the status ids must exist, then the newest interaction of this document
     * holding the first status is switched to the second, then the new interaction is inserted,
     * then the document due date moves. Each step runs only when the one before returned true, and
     * the first failure ends with its own toast and leaves isSaved false.
     */
    @Override
    public void onSaveClick(Interactions interactions) {
        String colName = "InterStatusID";
        String tableName = "InteractionStatus";
        String columnName = "interstatusindex=1";
        // Status ids are looked up by interstatusindex 1 and 3 in the local InteractionStatus
        // table; an empty first id ends the save with the toast asking for that master data to be
        // synced.
        String statusID = this.mDBHelper.getSingleValue("SELECT " + colName + " FROM " + tableName + " WHERE " + columnName);

        String columnName2 = "interstatusindex=3";
        String statusID2 = this.mDBHelper.getSingleValue("SELECT " + colName + " FROM " + tableName + " WHERE " + columnName2);

        // The duration entered or kept in the sheet replaces any value set by the intent or
        // readCallLog before it is written.
        callDuration = interactions.getInterCallDuration();

        if (!TextUtils.isEmpty(statusID)) {
            interactions.setContactId(contactId);
            interactions.setChannelId(mUser.getChannelID());
            interactions.setInterStatusId(statusID);

            // Same fallback as the header: the contact name from the intent wins, the document's
            // contact name is used otherwise.
            if(!TextUtils.isEmpty(contactName))
                interactions.setContactName(contactName);
            else if(!TextUtils.isEmpty(docContactName))
                interactions.setContactName(docContactName);

            interactions.setOpportunityDocId(docId);
            interactions.setInterCallLogID(callId);
            interactions.setInterCallDateTime(callDate);
            interactions.setInterCallDuration(callDuration);
            interactions.setVisitLogId(visitID);

            // Both values are quoted with sqlEscapeString, and ordering by InterOpenDate
            // descending with limit 1 picks only the newest matching row.
            String sql = "select ID from Interactions where OpportunityDocID = " + DatabaseUtils.sqlEscapeString(docId) + " and InterStatusID = " + DatabaseUtils.sqlEscapeString(statusID) + " ";
            sql += " Order By InterOpenDate Desc Limit 1";
            String id = this.mDBHelper.getSingleValue(sql);

            if (this.mDBHelper.updateLastInterStatus(id, statusID2)) {
                if (mDBHelper.addInteraction(interactions, "0")) {
                    // Only the date part of the end time is kept, converting yyyy-MM-dd HH:mm:ss
                    // to yyyy-MM-dd for the document's due date.
                    String docNewDate = Library.convertDate(interactions.getInterEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    if (mDBHelper.updateDocDueDate(docId, docNewDate)) {
                        isSaved = true;
                        Toast.makeText(InteractionActivity.this, "Next followup date updated successfully.", Toast.LENGTH_LONG).show();
                        // The lists refresh right after the database writes, before the calendar
                        // and upload steps run.
                        loadData();

                        // Calendar event and reminder are made only when a calendar email is
                        // stored; the event starts and ends at InterStartDate, so it has zero
                        // length, and the contact's Mobile from the Contacts table is appended to
                        // the description.
                        if(mLocalStorage.getCalenderEmail().length() > 0) {
                            String conMob = mDBHelper.getSingleValue("SELECT Mobile FROM Contacts WHERE ContactID =" + DatabaseUtils.sqlEscapeString(String.valueOf(interactions.getContactId())));
                            String eventName = !TextUtils.isEmpty(contactName) ? contactName : docContactName;
                            addEvents("ExpandSales: Follow-Up with " + eventName, interactions.getInterDesc() + "\nContact : " + conMob, interactions.getInterStartDate(), interactions.getInterStartDate(), "", 1, 1);
                            scheduleNotification("ExpandSales: Follow-Up with " + eventName, interactions.getInterDesc() + "\nContact : " + conMob, interactions.getInterStartDate());
                        }

                        // Only a launch from a contact uploads at once, and only with a network
                        // connection; other launches keep the new row local.
                        if (isFromContact) {
                            if (NetworkHelper.isConnectedToInternet(this)) {
                                syncContact(docId);
                            } else {
                                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        Toast.makeText(InteractionActivity.this, "Unable to update Document follow-up date.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(InteractionActivity.this, "Unable to update next followup.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(InteractionActivity.this, "Unable to update previous Interaction status.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(InteractionActivity.this, "Sync InteractionStatus master.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Finds the calendar that belongs to the stored email, inserts a timed event there, then adds
     * an alert reminder; any failure is reported as a toast and never stops the save that called
     * it.
     */
    private void addEvents(String title, String description, String startDate, String endDate, String Location, int AllDay, int HasAlarm) {

        try {
            // Both times are parsed with the pattern the database uses and become epoch
            // milliseconds, as DTSTART and DTEND require.
            long startMillis = ValueFormatter.getMiliSecTime(startDate, "yyyy-MM-dd HH:mm:ss");
            long endMillis = ValueFormatter.getMiliSecTime(endDate, "yyyy-MM-dd HH:mm:ss");

            int calID = -1;
            String calName = "";
            String accountName = mLocalStorage.getCalenderEmail();
            String[] projection = new String[]{
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME};

            // Four placeholders are all bound to the same email: the account name must match, and
            // at least one of calendar name, owner account or display name must match as well.
            String selection = CalendarContract.Calendars.ACCOUNT_NAME + " =? and (" + CalendarContract.Calendars.NAME + " =? or " + CalendarContract.Calendars.OWNER_ACCOUNT + " =? or " + CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " =?)" ;
            String[] selectionArgs = new String[]{accountName, accountName, accountName, accountName};


            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, projection,
                    selection, selectionArgs, null);

            try {
                // Only the first matching row is considered; calID stays -1 unless that row's
                // ACCOUNT_NAME equals the email.
                if (cursor.moveToFirst()) {
                    calName = cursor.getString(1);
                    if (calName.equals(accountName)) {
                        calID = cursor.getInt(0);
                    }
                }
            } finally {
                cursor.close();
            }

            ContentValues values = new ContentValues();

            values.put(CalendarContract.Events.CALENDAR_ID, calID);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.DTSTART, startMillis);
            values.put(CalendarContract.Events.HAS_ALARM, HasAlarm);
            values.put(CalendarContract.Events.DTEND, endMillis);
            values.put(CalendarContract.Events.ALL_DAY, 0); // 0 for false, 1 for true
            values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1);
            // Timed events need EVENT_TIMEZONE; the device's default zone is used so the stored
            // instant shows at its local time.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

            // get the event ID that is the last element in the Uri
            long eventID = Long.parseLong(uri.getLastPathSegment());

            ContentValues reminders = new ContentValues();
            // An alert 30 minutes before DTSTART, tied to the id of the event just inserted.
            reminders.put(CalendarContract.Reminders.MINUTES, 30);
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);


            // without calendar write permission the reminder is skipped
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            Uri uri2 = cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);

        } catch (SecurityException se) {
            se.printStackTrace();
            Log.e(TAG, se.toString());
            Toast.makeText(this, se.toString(), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // phoneNo is set after dialling from the list, so returning here looks the call up in the
        // call log and opens the sheet for it. readCallLog clears phoneNo.
        if(!TextUtils.isEmpty(this.phoneNo)){
            readCallLog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens the sheet for a call: setCancelable(false) stops back or outside taps from closing it,
     * and isForCallLog stays true until the add button resets it.
     */
    public void showBottomSheet(){
        this.isForCallLog = true;
        final InteractionHistory lInteraction = mDBHelper.getLastInteraction(docId);

        Bundle bundle = new Bundle();
        bundle.putSerializable("InteractionCategory", interCategorylist);
        if (lInteraction != null) {
            // The call duration and the call flag reach the sheet only when the document already
            // has an interaction to carry them.
            lInteraction.setInterCallDuration(this.callDuration);
            bundle.putSerializable("LastInteraction", lInteraction);
            bundle.putBoolean("isForCallLog",isForCallLog);
        }
        InteractionUpdateFragment bsAppointmentFragment = InteractionUpdateFragment.newInstance();
        bsAppointmentFragment.addOnInteractionUpdateClickListener(InteractionActivity.this);
        bsAppointmentFragment.show(getSupportFragmentManager(), "INTERACTION_UPDATE");
        bsAppointmentFragment.setCancelable(false);
        bsAppointmentFragment.setArguments(bundle);
    }


    /**
     * Looks for today's outgoing call to phoneNo with a duration above zero; if its call-log id is
     * not yet saved for this document, its id, time and duration go into the fields and the sheet
     * opens. Above API level 26 the query takes a Bundle with sort arguments; older versions put
     * the order and LIMIT 1 into the sortOrder string.
     */
    @SuppressLint("Range")
    public void readCallLog(){
        final Calendar calender = Calendar.getInstance();
        ArrayList<CallLogList> callLogData = new ArrayList<>();
        Cursor cur;
        Uri allCalls = Uri.parse("content://call_log/calls");
        String[] requiredColumns = new String[]{CallLog.Calls._ID, CallLog.Calls.DURATION, CallLog.Calls.DATE};
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O){
            final String[] num = {phoneNo};
            Bundle callLogQueryBundle = new Bundle();
            // Rows come newest first by DATE, the call time in epoch milliseconds.
            callLogQueryBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});
            callLogQueryBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // TYPE and DURATION are compared inline, and only the number is a bound argument.
            callLogQueryBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, CallLog.Calls.NUMBER + " =? And " + CallLog.Calls.TYPE +" = " + CallLog.Calls.OUTGOING_TYPE + " And " + CallLog.Calls.DURATION + " > 0");
            callLogQueryBundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, num);
            cur = getContentResolver().query(allCalls, requiredColumns,callLogQueryBundle, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    int resultCount = cur.getCount();
                    Log.e("CallLogDate",resultCount + " - " + cur.getString(2));
                    // Today is read from the device clock and compared as yyyy-MM-dd text with the
                    // call's DATE formatted the same way, so calls from earlier days are skipped.
                    String strDate = Library.getDate(calender.getTime(), "yyyy-MM-dd");
                    String cDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cur.getString(2))));
                    if(strDate.equals(cDate)) {
                        CallLogList callRecord = new CallLogList();
                        callRecord.setCallId(cur.getString(0));
                        callRecord.setCallDur(cur.getString(1));
                        callRecord.setCallDate(cur.getString(2));
                        callLogData.add(callRecord);
                    }
                }
                cur.close();
            }
            CallLogList recentCall = null;
            if(callLogData.size() > 0)
                recentCall = callLogData.stream().max(Comparator.comparing(CallLogList::getCallDate)).orElseThrow(null);
            if(recentCall != null){
                this.callId = recentCall.getCallId();
                // searchCallID keeps a call already saved on this document from opening a second
                // sheet; callId is still overwritten when it matches.
                if(!this.mDBHelper.searchCallID(this.callId,this.docId)){
                    // "HH" prints hours 0 to 23, so 00:15 is written as 00:15:00.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(Long.parseLong(recentCall.getCallDate()));
                    this.callDate = sdf.format(date);
                    this.callDuration = recentCall.getCallDur();
                    this.showBottomSheet();
                }
            }

        }else{
            // Here the provider sorts and limits to one row, so at most one call is checked.
            cur = getContentResolver().query(allCalls, requiredColumns, CallLog.Calls.NUMBER + " =? And " + CallLog.Calls.TYPE +" = " + CallLog.Calls.OUTGOING_TYPE + " And " + CallLog.Calls.DURATION + " > 0 ", new String[]{this.phoneNo},CallLog.Calls.DATE + " DESC Limit 1");
            if (cur != null) {
                while (cur.moveToNext()) {
                    int resultCount = cur.getCount();
                    Log.e("CallLogDate",resultCount + " - " + cur.getString(2));
                    String strDate = Library.getDate(calender.getTime(), "yyyy-MM-dd");
                    String cDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cur.getString(2))));
                    if(strDate.equals(cDate)) {
                        this.callId = cur.getString(0);
                        if(!this.mDBHelper.searchCallID(this.callId,this.docId)){
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(Long.parseLong(cur.getString(2)));
                            this.callDate = sdf.format(date);
                            this.callDuration = cur.getString(1);
                            this.showBottomSheet();
                        }
                    }
                }
                cur.close();
            }
        }
        // Runs whether or not a call matched, so onResume stays quiet until the next dial sets a
        // number again.
        this.phoneNo = null;
    }


    /**
     * Uploads the contacts getAllContact returns for this document, each with its files, and moves
     * on to the lead upload only after the contact upload succeeds; with no contacts the lead goes
     * up directly. The progress dialog is dismissed on every path before the next step or error
     * message.
     */
    private void syncContact(final String docID) {
        final ProgressDialog progressDialog = new ProgressDialog(InteractionActivity.this);
        progressDialog.setMessage("Uploading contacts...");
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            ArrayList<Contact> contacts = mDBHelper.getAllContact("0", docID);

            for (Contact mContact : contacts) {
                mContact.setFiles(mDBHelper.getContactFile(mContact.getContactID()));
            }

            if (contacts != null && contacts.size() > 0) {
                // The whole list is sent as one JSON string in the request.
                String contactJson = GenericLibrary.contactObjectToJSON(contacts);
                setContacts(contactJson, new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        progressDialog.dismiss();
                        syncLeadDocument(docID, message);
                    }

                    @Override
                    public void onFailure(String message) {
                        progressDialog.dismiss();
                        ModalDialog.showDialog(InteractionActivity.this, "Sync Error", message);
                    }
                });
            } else {
                progressDialog.dismiss();
                syncLeadDocument(docID, "");
            }
        } catch (Exception ex) {
            progressDialog.dismiss();
            LogHelper.writeExceptionLog(ex);
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the contact JSON with the user's credentials, MP id and channel id through Retrofit;
     * enqueue runs the request off the main thread, and on Android the callbacks come back on the
     * main thread, so the listeners can touch views.
     */
    private void setContacts(String contacts, final SetContactResponseListener mListener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<SetContactResponse> call = service.setLeadContacts(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), channelId, contacts);
        call.enqueue(new Callback<SetContactResponse>() {
            @Override
            public void onResponse(Call<SetContactResponse> call, Response<SetContactResponse> response) {

                try {
                    SetContactResponse objResp = response.body();
                    // A null body or an empty response list is turned into a CustomException and
                    // reported through onFailure.
                    if (objResp != null && objResp.getResponse() != null && objResp.getResponse().size() > 0) {
                        int count = 0;
                        for (ContactResponse resp : objResp.getResponse()) {
                            // A ResponseCode of "200" marks the contact synced with no message;
                            // any other code stores the server message, and count rises only when
                            // that local update succeeds. Codes 200, 500, 200 give a count of 1.
                            if (resp.getResponseCode().equals("200")) {
                                boolean isUpdated = mDBHelper.updateContactStatus(resp.getContactId(), "1", "0", "");
                            } else {
                                boolean isUpdated = mDBHelper.updateContactStatus(resp.getContactId(), "0", "1", resp.getResponseMessage());
                                if (isUpdated) {
                                    count = count + 1;
                                }
                            }
                        }

                        // Both outcomes go to onSuccess; syncLeadDocument compares the
                        // partial-sync text exactly, so these strings must stay in step with it.
                        if (count == 0) {
                            mListener.onSuccess("Contact synced...");
                        } else {
                            mListener.onSuccess("One or more contact not synced...");
                            // Reloads the lists when at least one contact failed to sync.
                            loadData();
                        }

                    } else {
                        throw new CustomException(getString(R.string.server_error));
                    }

                } catch (CustomException e) {
                    mListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SetContactResponse> call, Throwable t) {
                LogHelper.writeExceptionLog(new Exception(t));
                mListener.onFailure(t.getMessage());
            }
        });

    }

    /**
     * Uploads the document through LeadFunctions.setLead and reloads the lists when it finishes. A
     * partial contact result takes precedence and is shown in a dialog; otherwise the three known
     * texts show as a toast and any other text as an Info dialog.
     */
    private void syncLeadDocument(final String docId, final String contactRespMsg) {
        this.leadFunctions.setLead(docId, new OnProcessListener() {
            @Override
            public void onFinish(String message) {

                loadData();

                if (contactRespMsg.equals("One or more contact not synced...")) {
                    ModalDialog.showDialog(InteractionActivity.this, "Info", contactRespMsg);
                } else {
                    if (message.equals("Lead synced...") || message.equals("Data Synced") || message.equals("Record Not Found...")) {
                        Toast.makeText(InteractionActivity.this, message, Toast.LENGTH_LONG).show();

                        // After a lead upload from a visit, back navigation opens the contact
                        // details with the VisitID, since this path runs only when isFromContact
                        // is true.
                        if(message.equals("Lead synced...") && !TextUtils.isEmpty(visitID))
                            onBackPressed();

                    } else {
                        ModalDialog.showDialog(InteractionActivity.this, "Info", message);
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                ModalDialog.showDialog(InteractionActivity.this, "Error", message);
            }
        });
    }

    /**
     * The delay is the start time minus now in whole seconds, so a start 90 minutes ahead gives
     * 5400. The title and body keys carry the texts to ReminderWorker.
     */
    private void scheduleNotification(String title, String description, String startDate) {

        long startSeconds = Library.convertDate(startDate, "yyyy-MM-dd HH:mm:ss").getTime()/1000;
        long currentSeconds = System.currentTimeMillis()/1000;

        long diff = startSeconds - currentSeconds;

        // creating a WorkManager object
        WorkManager workManager = WorkManager.getInstance(this);

        Data.Builder firstData = new Data.Builder();
        firstData.putString("title", title);
        firstData.putString("body", description);

        // fires at the follow-up start time
        workManager.enqueue(new OneTimeWorkRequest.Builder(ReminderWorker.class).setInitialDelay(diff, TimeUnit.SECONDS).setInputData(firstData.build()).build());
    }

}
