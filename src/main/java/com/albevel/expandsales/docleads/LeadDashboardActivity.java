/*
 * Shows a dashboard of lead counts and routes taps on its cards to lead and contact listings. At
 * creation it reads the user, API URL and permission flags from local storage and the local
 * database. It then applies the saved date-range filter and either fetches counts from the server
 * or reads the cached counts row. Only the open, quoted, close-won and close-lost figures come
 * from that row; the follow-up, overdue, total and contact figures are recomputed by local SQL
 * each time the cards are filled. A swipe refresh chains a contact upload, a lead sync and a
 * reload. The sFromDate/sToDate fields set by loadLeadFilter are shared by the server call and the
 * overdue and total queries, so loadLeadFilter must run before either.
 */
package com.albevel.expandsales.docleads;

import android.animation.Animator;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.contacts.ContactsListingActivity;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.api.LeadDashBoard;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.notification.NotificationHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.bottomsheet.OnLeadFilterEventsListener;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.listener.lead.dashboard.GetResponseListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.dialog.LeadFilter;
import com.albevel.expandsales.model.lead.contact.ContactResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardCounts;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.albevel.expandsales.utils.LogHelper;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the eight cards wired in createEvents; the close-won and
 * close-lost cards are only displayed and get no listener here.
 */
public class LeadDashboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Database scoped to the user's channel ID and user name, created in initInstances; every
     * count, cache and sync-status query goes through it.
     */
    private DBHelper mDBHelper = null;
    /**
     * Read from local storage once; its channel ID and user name scope the lead queries, and its
     * credentials go with the contact upload.
     */
    private User mUser = null;
    private ConnectionUtility connectionUtility;
    private LocalStorage mLocalStorage;
    /**
     * Fetches the server counts for a date range and reports back through GetResponseListener.
     */
    private LeadDashBoard mLeadDashBoard;
    private String mApiUrl;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set true on the first swipe refresh and not cleared anywhere in this class, so from then on
     * hideProgressBar stops the swipe spinner instead of hiding the ProgressBar.
     */
    private boolean isRefreshCalled = false;
    private MaterialCardView cardOpen, cardClosed, cardToday, cardTomorrow, cardSevenDays, cardOverdue, cardAll, cardCoantact, cardCloseWon, cardCloseLost;
    private MaterialTextView tvOpenCount, tvClosedCount, tvTodayCount,
            tvTomorrowCount, tvSevenCount, tvOverdueCount, tvTotalLeadCount, tvContactsCount, tvCloseWonCount, tvCloseLostCount;
    private MaterialTextView tvSyncStatus;
    private ProgressBar pb;
    private FloatingActionButton fab;
    private MaterialTextView tvLeadCount, tvLeadFilter;
    /**
     * Id of the filter dialog button matching the current range; handed to the dialog on open and
     * replaced with the dialog's choice on OK.
     */
    private int openDateRangeBtnId = -1;
    /**
     * Range selector read from storage: 1 today, 2 week, 3 month, 4 all; any other value is
     * treated as today by loadLeadFilter.
     */
    private int rangeIndex = 0;
    /**
     * "yyyy-MM-dd" bounds of the selected range, filled by loadLeadFilter; both empty for "All",
     * which drops the open-date condition from the overdue and total queries.
     */
    private String sFromDate = "", sToDate = "";

    /**
     * "1" when the menu option URL contains "charter"; chooses the new-lead screen and is passed
     * to the lead sync.
     */
    private String isForAircraft = "0";
    /**
     * Hides the invoice menu item when "1".
     */
    private String isFreeUser = "0";
    /**
     * "0" blocks lead creation in newLead; it only moves off the default "1" for free users.
     */
    private String canAppend = "1";

    /**
     * Captured once in initInstances, so getToday formats the creation moment, not the current
     * time.
     */
    private Calendar myCalendar = null;
    private static final String DATE_FORMAT = "dd-MM-yyyy";

    /**
     * Set in loadDashBoardData; stays 0 until then, so the contact card shows its toast before the
     * first load.
     */
    private int ContactCount;

    private NotificationHelper mNotificationHelper;

    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private final static String default_notification_channel_id = "default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initViews needs mUser from initInstances, loadLeadFilter needs
        // rangeIndex and the label view, and createEvents needs every view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_dashboard);
        initInstances();
        initViews();
        loadLeadFilter();
        createEvents();

        // Same "yyyy-MM-dd" form as the stamp written by getDashBoardCount, so the string
        // comparison below is exact.
        String sCurrentDate = Library.getDate("yyyy-MM-dd");
        String sLeadDashBoardSyncDate = mLocalStorage.getLeadDashBoardSyncDate();
        // With no recorded lead sync the user is pointed to Settings, but the dashboard still
        // loads below.
        if (mLocalStorage.getSyncStatus().getLastLeadSyncDate() == null || mLocalStorage.getSyncStatus().getLastLeadSyncDate().length() < 1) {
            AlertHelper.showDialogSingleBtn(this, "Sync Now", "Pls sync Lead data for Lead Management !!", new OnDialogBtnClickListener() {
                @Override
                public void onPositiveBtnClick(View view) {
                    startActivity(new Intent(LeadDashboardActivity.this, SettingsActivity.class));
                }

                @Override
                public void onNegativeBtnClick(View view) {

                }
            });
        }
        // Both dates are "yyyy-MM-dd", so this matches only after getDashBoardCount has stamped
        // today's date. loadData reapplies the filter range and asks the server for the counts
        // when online; loadFromLocal reads local tables only.
        if (!sCurrentDate.equalsIgnoreCase(sLeadDashBoardSyncDate)) {
            loadData();
        } else {
            loadFromLocal();
        }

        // The prompt keeps appearing until it is cancelled, because only onTargetCancel stores the
        // shown flag; tapping the target does not.
        if (mLocalStorage.getShownTapPrompt() == 0) {
            showTapPrompt();
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent objIntent = new Intent(LeadDashboardActivity.this, LeadListing.class);

        // Counts every DocLeads row whatever its status or owner and runs on each tap, including
        // the contact card; Integer.parseInt needs a numeric result.
        int iOpenLeads = Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM DocLeads;"));
        // Each lead card passes a "DataType" extra naming its view to LeadListing; the "all" card
        // sends none.
        if (id == R.id.card_open) {
            if (iOpenLeads > 0) {
                objIntent.putExtra("DataType", "open");
                startActivity(objIntent);
            } else {
                Toast.makeText(this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_closed) {
            if (iOpenLeads > 0) {
                objIntent.putExtra("DataType", "closed");
                startActivity(objIntent);
            } else {
                Toast.makeText(this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_today) {
            if (iOpenLeads > 0) {
                objIntent.putExtra("DataType", "today");
                startActivity(objIntent);
            } else {
                Toast.makeText(this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_tomorrow) {
            if (iOpenLeads > 0) {
                objIntent.putExtra("DataType", "tomorrow");
                startActivity(objIntent);
            } else {
                Toast.makeText(this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_seven_day) {
            if (iOpenLeads > 0) {
                objIntent.putExtra("DataType", "seven_days");
                startActivity(objIntent);
            } else {
                Toast.makeText(this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_overdue) {
            if (iOpenLeads > 0) {
                objIntent.putExtra("DataType", "overdue");
                startActivity(objIntent);
            } else {
                Toast.makeText(this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_all) {
            if (iOpenLeads > 0) {
                startActivity(objIntent);
            } else {
                Toast.makeText(this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }

        // Uses the contact total from the last loadDashBoardData rather than querying again.
        if (id == R.id.card_Contact) {
            if (ContactCount > 0) {
                Intent intent = new Intent(LeadDashboardActivity.this, ContactsListingActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "No contact(s) are available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu objMenu) {
        getMenuInflater().inflate(R.menu.lead_dashboard_menu, objMenu);
        // The invoice item is hidden for free users, and the info item is always hidden here.
        MenuItem infoAction = objMenu.findItem(R.id.action_info),
                invoiceAction = objMenu.findItem(R.id.action_invoice);
        if (isFreeUser.equals("1")) {
            invoiceAction.setVisible(false);
        } else {
            invoiceAction.setVisible(true);
        }
        infoAction.setVisible(false);
        objMenu.findItem(R.id.action_help).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem objMenuItem) {
        int id = objMenuItem.getItemId();
        // The up button and onBackPressed both open the home screen and finish this activity
        // rather than returning through the back stack.
        if (id == android.R.id.home) {
            Intent objIntent = new Intent(LeadDashboardActivity.this, UserHomeActivity.class);
            startActivity(objIntent);
            finish();
        } else if (id == R.id.action_info) {
            startActivity(new Intent(LeadDashboardActivity.this, LeadsReportActivity.class));
            return true;
        } else if (id == R.id.action_invoice) {
            startActivity(new Intent(LeadDashboardActivity.this, InvoiceActivity.class));
            return true;
        } else if (id == R.id.action_help) {
            // After the help request is queued, this branch falls through to the superclass
            // result.
            getHelp(this, mDBHelper, mUser, mApiUrl, "796"); //-- Leads
        }
        return super.onOptionsItemSelected(objMenuItem);
    }

    @Override
    public void onBackPressed() {
        Intent objIntent = new Intent(LeadDashboardActivity.this, UserHomeActivity.class);
        startActivity(objIntent);
        finish();
    }

    private void initInstances() {
        mLocalStorage = new LocalStorage(this);
        mUser = mLocalStorage.getUserDetails();
        mApiUrl = mLocalStorage.getApiBaseUrl();
        // The database is per channel and user, so it must be built after mUser is loaded.
        mDBHelper = new DBHelper(this, mUser.getChannelID(), mUser.getUserName());
        mLeadDashBoard = new LeadDashBoard(mUser, this, mApiUrl);
        connectionUtility = new ConnectionUtility(this);
        String idx = mLocalStorage.getLeadFilterIndex();
        // The stored filter index must be a numeric string, or Integer.parseInt throws during
        // creation.
        rangeIndex = Integer.parseInt(idx);
        myCalendar = Calendar.getInstance();
        mNotificationHelper = new NotificationHelper(this, "101", "Followup Reminder");
        String sMenuOpt = mDBHelper.getSingleValue("SELECT MenuOptionURL FROM MenuOptions where MenuOptionIndex = 796");
        // An empty or missing URL keeps isForAircraft at its default "0".
        if (!TextUtils.isEmpty(sMenuOpt)) {
            if (sMenuOpt.contains("charter")) {
                isForAircraft = "1";
            } else {
                isForAircraft = "0";
            }
        }

        String sFreeUser = "0";
        // The same query runs twice, once as the null check and once for the value; a null result
        // leaves "0".
        if (mDBHelper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") != null) {
            sFreeUser = mDBHelper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42");
        }
        isFreeUser = sFreeUser;
        // Only free users have creation rights re-read from the menu option; a null result there
        // becomes "0", which newLead treats as no rights.
        if (sFreeUser.equals("1")) {
            if (mDBHelper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796") != null) {
                canAppend = mDBHelper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796");
            } else {
                canAppend = "0";
            }
        }
    }

    private void initViews() {
        Toolbar objToolbar = findViewById(R.id.appBar);
        if (objToolbar != null) {
            objToolbar.setTitle("Lead Dashboard");
            objToolbar.setSubtitle(mUser.getChannelName());
            setSupportActionBar(objToolbar);
            // Enabling home-as-up makes the toolbar arrow arrive as android.R.id.home in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refreshLayout = findViewById(R.id.layout_refresh);
        cardOpen = findViewById(R.id.card_open);
        cardCloseWon = findViewById(R.id.card_close_won);
        cardCloseLost = findViewById(R.id.card_close_lost);
        cardClosed = findViewById(R.id.card_closed);
        cardToday = findViewById(R.id.card_today);
        cardTomorrow = findViewById(R.id.card_tomorrow);
        cardSevenDays = findViewById(R.id.card_seven_day);
        cardOverdue = findViewById(R.id.card_overdue);
        cardAll = findViewById(R.id.card_all);
        cardCoantact = findViewById(R.id.card_Contact);
        tvOpenCount = findViewById(R.id.txt_open_count);
        tvCloseWonCount = findViewById(R.id.txt_close_won_count);
        tvCloseLostCount = findViewById(R.id.txt_close_lost_count);
        tvClosedCount = findViewById(R.id.txt_closed_count);
        tvTodayCount = findViewById(R.id.txt_today_count);
        tvTomorrowCount = findViewById(R.id.txt_tomorrow_count);
        tvSevenCount = findViewById(R.id.txt_seven_count);
        tvOverdueCount = findViewById(R.id.txt_overdue_count);
        tvTotalLeadCount = findViewById(R.id.txt_totalleads_count);
        tvContactsCount = findViewById(R.id.txt_Contact_count);
        tvSyncStatus = findViewById(R.id.txt_sync_status);
        pb = findViewById(R.id.pb);
        fab = findViewById(R.id.fab);
        tvLeadCount = findViewById(R.id.txt_lead_count);
        tvLeadFilter = findViewById(R.id.txt_lead_filter);
    }

    private void createEvents() {
        cardOpen.setOnClickListener(this);
        cardClosed.setOnClickListener(this);
        cardToday.setOnClickListener(this);
        cardTomorrow.setOnClickListener(this);
        cardSevenDays.setOnClickListener(this);
        cardAll.setOnClickListener(this);
        cardOverdue.setOnClickListener(this);
        cardCoantact.setOnClickListener(this);

        // The floating button goes through newLead, which checks rights and master-data sync
        // first.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newLead();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marked before any work so that hideProgressBar on every later path stops the
                // swipe spinner.
                isRefreshCalled = true;
                if (NetworkHelper.isConnectedToInternet(LeadDashboardActivity.this)) {
                    // Starts the chain syncContact, then syncLeadDocument, then loadData; each
                    // step starts the next only from its callback.
                    syncContact();
                } else {
                    // Offline, the spinner is stopped straight away and nothing is synced.
                    hideProgressBar();
                    AlertHelper.showNoInternet(LeadDashboardActivity.this);
                }
            }
        });
        tvLeadFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LeadDashBoardFilterFragment dialog = LeadDashBoardFilterFragment.newInstance();

                dialog.setValues(openDateRangeBtnId);
                dialog.addOnLeadFilterEventsListener(new OnLeadFilterEventsListener() {
                    @Override
                    public void onOkCLick(View parentView, LeadFilter filter) {
                        // On OK the range is kept in the fields and in storage, so it survives a
                        // restart, then loadData re-derives the dates and fetches again.
                        openDateRangeBtnId = filter.getDueDateRangeBtnId();
                        rangeIndex = Integer.parseInt(filter.getRange());
                        mLocalStorage.setLeadFilterIndex(filter.getRange());
                        loadData();
                    }
                });
                dialog.show(getSupportFragmentManager(),"LEAD_FILTER");
            }
        });
    }

    private Notification getNotification(String content) {
        // Builds a reminder notification on the default channel
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, default_notification_channel_id);
        mBuilder.setContentTitle("Scheduled Notification");
        mBuilder.setContentText(content);
        mBuilder.setSmallIcon(R.drawable.erp_small_icon);
        mBuilder.setAutoCancel(true);
        // setChannelId replaces the "default" channel given to the builder, so the notification is
        // posted on NOTIFICATION_CHANNEL_ID.
        mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        return mBuilder.build();
    }

    private void loadData() {
        // Re-deriving the range first keeps sFromDate/sToDate in step with rangeIndex before the
        // server or local queries read them.
        loadLeadFilter();
        if (NetworkHelper.isConnectedToInternet(this)) {
            getDashBoardCount();
        } else {
            loadFromLocal();
        }
    }

    private void loadFromLocal() {
        // The cached row is the one stored by the last successful server fetch; the four server
        // figures come from it.
        LeadDashBoardCounts objModel = mDBHelper.getLeadDashBoardCount();
        if (objModel != null) {
            loadDashBoardData(objModel);
        } else {
            try {
                // With no cached row the counts are computed locally for the current range and
                // user; an empty result makes get(0) throw, which is caught and shown as a toast.
                objModel = mDBHelper.updateLeadDashBoardCounts(sFromDate, sToDate, mUser.getUserID()).get(0);
                loadDashBoardData(objModel);
            } catch (Exception ex) {
                Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // Runs whether or not counts were loaded, so the progress indicator always stops and the
        // sync hint reflects the DocLeads table.
        hideProgressBar();
        setSyncVisibility();
    }

    private void syncContact() {
        // A modal, non-cancelable dialog keeps the screen on while contacts are gathered and
        // uploaded.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Uploading contacts...");
        pd.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pd.setCancelable(false);
        pd.show();
        try {
            ///  Contact Sync
            ArrayList<Contact> lstContacts = mDBHelper.getAllContact("0", "");
            // Files are attached to each contact before serialisation so they travel in the same
            // JSON payload.
            for (Contact contact : lstContacts) {
                contact.setFiles(mDBHelper.getContactFile(contact.getContactID()));
            }
            // With nothing to upload the chain skips straight to the lead sync with an empty
            // contact message.
            if (lstContacts != null && lstContacts.size() > 0) {
                String strContacts = GenericLibrary.contactObjectToJSON(lstContacts);
                setContacts(strContacts, new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        pd.dismiss();
                        syncLeadDocument(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        pd.dismiss();
                        hideProgressBar();
                        ModalDialog.showDialog(LeadDashboardActivity.this, "Sync Error", message);
                    }
                });
            } else {
                pd.dismiss();
                syncLeadDocument("");
            }
        } catch (Exception ex) {
            pd.dismiss();
            hideProgressBar();
            LogHelper.writeExceptionLog(ex);
            Toast.makeText(LeadDashboardActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setContacts(String strContacts, final SetContactResponseListener objContactResponseListener) {
        // Credentials, channel and the contact JSON go in one asynchronous Retrofit call; its
        // callbacks arrive on the main thread, so they can touch views and dialogs.
        Call<SetContactResponse> mCall = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class)
                .setLeadContacts(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), mUser.getChannelID(), strContacts);
        mCall.enqueue(new Callback<SetContactResponse>() {
            @Override
            public void onResponse(Call<SetContactResponse> call, Response<SetContactResponse> response) {
                try {
                    SetContactResponse objResult = response.body();
                    // A missing body or an empty response list is turned into a CustomException,
                    // which reaches the listener as a server error.
                    if (objResult != null && objResult.getResponse() != null && objResult.getResponse().size() > 0) {
                        int iResultCount = 0;
                        // Each contact is marked synced on code "200"; any other code stores the
                        // server message against it, and failures that updateContactStatus reports
                        // as applied are counted. Example: codes "200", "500", "200" with the
                        // second update returning true give iResultCount 1, so onFailure fires.
                        for (ContactResponse objContactResponse : objResult.getResponse()) {
                            if (objContactResponse.getResponseCode().equals("200")) {
                                mDBHelper.updateContactStatus(objContactResponse.getContactId(), "1", "0", "");
                            } else {
                                boolean bIsConsumed = mDBHelper.updateContactStatus(objContactResponse.getContactId(), "0", "1", objContactResponse.getResponseMessage());
                                if (bIsConsumed) {
                                    iResultCount++;
                                }
                            }
                        }

                        if (iResultCount == 0) {
                            objContactResponseListener.onSuccess("Contact synced...");
                        } else {
                            objContactResponseListener.onFailure("One or more contact not synced...");
                            // After partial failure the counts are reloaded here as well as the
                            // failure dialog being shown.
                            loadData();
                        }

                    } else {
                        throw new CustomException(getString(R.string.server_error));
                    }
                } catch (CustomException ex) {
                    objContactResponseListener.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SetContactResponse> call, Throwable t) {
                // Network-level failures are logged and their message is passed on as a failure.
                LogHelper.writeExceptionLog(new Exception(t));
                objContactResponseListener.onFailure(t.getMessage());
            }
        });
    }


    private void syncLeadDocument(String strContactMessage) {
        // Lead sync starts from the last recorded lead sync time, converted from day-first to
        // year-first text with the same time of day.
        LeadFunctions objFunctions = new LeadFunctions(this, mDBHelper, mUser);
        SyncStatus ss = mLocalStorage.getSyncStatus();
        String sLastSyncDate = ss.getLastLeadSyncDate();
        sLastSyncDate = Library.convertDate(sLastSyncDate, "dd-MM-yyyy hh:mm a", "yyyy-MM-dd hh:mm a");
        // isForAircraft is forwarded so the sync matches the kind of lead screen in use.
        objFunctions.syncLead(sLastSyncDate, "", isForAircraft, "", "1", new OnProcessListener() {
            @Override
            public void onFinish(String message) {
                // Counts are reloaded before any message is shown, on success and failure alike.
                loadData();
                if (strContactMessage.equals("One or more contact not synced...")) {
                    ModalDialog.showDialog(LeadDashboardActivity.this, "Info", strContactMessage);
                } else {
                    // Routine outcomes appear as a toast; any other message is shown in a dialog
                    // that needs dismissal.
                    if (message.equals("Lead synced...") || message.equals("Data Synced") || message.equals("Record Not Found...")) {
                        Toast.makeText(LeadDashboardActivity.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        ModalDialog.showDialog(LeadDashboardActivity.this, "Info", message);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ModalDialog.showDialog(LeadDashboardActivity.this, "Error", message);
                loadData();
            }
        });
    }

    /**
     * Counts leads with status index 1 or 3 for this channel and user that have an interaction of
     * status index 1 ending between 00:00:00 and 23:59:59 today. The locals shadow the range
     * fields, so the dashboard filter does not apply.
     */
    private String forToday() {
        String sToday = "";
        String sCurDate = Library.getDate("yyyy-MM-dd");
        String sFromDate = sCurDate + " 00:00:00";
        String sToDate = sCurDate + " 23:59:59";

        if (TextUtils.isEmpty(sFromDate) || TextUtils.isEmpty(sToDate)) {
        }

        String sQuery;
        // BETWEEN compares text here, so the window only works if InterEndDate is stored as text
        // that sorts like "yyyy-MM-dd HH:mm:ss".
        sQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.docstatusid = DocLeadStatus.docstatusid WHERE DocId IN " +
                "(SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                "WHERE InteractionStatus.InterStatusIndex IN (1) " +
                " AND Interactions.InterEndDate BETWEEN '" + sFromDate + "' AND '" + sToDate + "' AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) " +
                "AND DocStatusIndex IN ('1','3') AND ChannelId='" + mUser.getChannelID() + "' AND UserName='" + mUser.getUserName() + "';";

        String sTotalLeads = mDBHelper.getSingleValue(sQuery);
        // A null or empty query result is shown as "0".
        if (sTotalLeads != null && sTotalLeads.length() > 0) {
            sToday = sTotalLeads;
        } else {
            sToday = "0";
        }
        return sToday;
    }

    private String forTomorrow() {
        String sToday = "";
        // Same query as forToday, with the window covering the whole day returned by
        // Library.addDate with offset 1.
        String sFromDate = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 00:00:00";
        String sToDate = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 23:59:59";

        if (TextUtils.isEmpty(sFromDate) || TextUtils.isEmpty(sToDate)) {
        }

        String sQuery;
        sQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.docstatusid = DocLeadStatus.docstatusid WHERE DocId IN " +
                "(SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                "WHERE InteractionStatus.InterStatusIndex IN (1) " +
                " AND Interactions.InterEndDate BETWEEN '" + sFromDate + "' AND '" + sToDate + "' AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) " +
                "AND DocStatusIndex IN ('1','3') AND ChannelId='" + mUser.getChannelID() + "' AND UserName='" + mUser.getUserName() + "';";

        String sTotalLeads = mDBHelper.getSingleValue(sQuery);
        if (sTotalLeads != null && sTotalLeads.length() > 0) {
            sToday = sTotalLeads;
        } else {
            sToday = "0";
        }
        return sToday;
    }

    private String forSevenDays() {
        String sToday = "";
        String sCurDate = Library.getDate("yyyy-MM-dd");
        String sFromDate = sCurDate + " 00:00:00";
        // The window starts at today's midnight and ends at 23:59:59 of the Library.addDate
        // offset-7 day, so it also includes today's follow-ups.
        String sToDate = Library.addDate(new Date(), "yyyy-MM-dd", 7) + " 23:59:59";

        if (TextUtils.isEmpty(sFromDate) || TextUtils.isEmpty(sToDate)) {
        }

        String sQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.docstatusid = DocLeadStatus.docstatusid WHERE DocId IN " +
                "(SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON Interactions.InterStatusId = InteractionStatus.InterStatusId " +
                "WHERE InteractionStatus.InterStatusIndex IN (1) " +
                " AND Interactions.InterEndDate BETWEEN '" + sFromDate + "' AND '" + sToDate + "' AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) " +
                "AND DocStatusIndex IN ('1','3') AND ChannelId='" + mUser.getChannelID() + "' AND UserName='" + mUser.getUserName() + "';";

        String sTotalLeads = mDBHelper.getSingleValue(sQuery);
        if (sTotalLeads != null && sTotalLeads.length() > 0) {
            sToday = sTotalLeads;
        } else {
            sToday = "0";
        }
        return sToday;
    }

    /**
     * Counts only status index 1 leads whose interaction of status index 1 ended before sCurDate.
     * Unlike the three follow-up counts, it also honours the dashboard range on the lead's open
     * date when both bounds are set.
     */
    private String forOverDueLeads(String sCurDate) {
        String sToday = "";
        String sDocOpenDate = "";

        if (!TextUtils.isEmpty(sFromDate) && !TextUtils.isEmpty(sToDate))
            sDocOpenDate = " AND Strftime('%Y-%m-%d', DocLeads.docopendate) >= '" + sFromDate + "' AND Strftime('%Y-%m-%d', DocLeads.docopendate) <= '" + sToDate + "' ";

        String sQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.docstatusid = DocLeadStatus.docstatusid WHERE DocId IN " +
                "(SELECT OpportunityDocId FROM Interactions INNER JOIN InteractionStatus ON " +
                "Interactions.InterStatusId = InteractionStatus.InterStatusId WHERE InteractionStatus.InterStatusIndex IN (1) AND Interactions.InterEndDate < '" + sCurDate + "' " +
                "AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) AND DocStatusIndex IN ('1') AND ChannelId='" + mUser.getChannelID() + "' AND UserName='" + mUser.getUserName() + "'" + sDocOpenDate;

        String sTotalLeads = mDBHelper.getSingleValue(sQuery);
        if (sTotalLeads != null && sTotalLeads.length() > 0) {
            sToday = sTotalLeads;
        } else {
            sToday = "0";
        }
        return sToday;
    }

    /**
     * Counts leads of status index 1 or 3 for the channel, limited by open date when a range is
     * set; unlike the other counts it is not limited to the current user name.
     */
    private String forTotalLeads() {
        String sToday = "", sDocOpenDate = "";
        if (!TextUtils.isEmpty(sFromDate) && !TextUtils.isEmpty(sToDate))
            sDocOpenDate = " AND Strftime('%Y-%m-%d', DocLeads.docopendate) >= '" + sFromDate + "' AND Strftime('%Y-%m-%d', DocLeads.docopendate) <= '" + sToDate + "' ";

        String sQuery = "SELECT COUNT(id) FROM DocLeads WHERE ChannelID='" + mUser.getChannelID() + "' " +
                "AND docstatusid IN ( SELECT docstatusid FROM DocLeadStatus WHERE DocStatusIndex IN ('1','3') ) " +
                sDocOpenDate;

        String sTotalLeads = mDBHelper.getSingleValue(sQuery);
        if (sTotalLeads != null && sTotalLeads.length() > 0) {
            sToday = sTotalLeads;
        } else {
            sToday = "0";
        }
        return sToday;
    }

    private void getDashBoardCount() {
        showProgressBar();
        // The current range is copied at call time and sent to the server.
        String sFromDate = this.sFromDate;
        String sToDate = this.sToDate;
        mLeadDashBoard.callDashBoard(sFromDate, sToDate, new GetResponseListener() {
            @Override
            public void onSuccess(LeadDashBoardCounts objModel) {
                // The cache holds a single row, so it is cleared before the fresh counts are
                // stored.
                mDBHelper.truncateLeadDashBoardCounts();
                mDBHelper.addLeadDashBoardCounts(objModel);
                String sCurrentDate = Library.getDate("yyyy-MM-dd");
                // Stamping today makes onCreate read from the cache on later openings the same
                // day.
                mLocalStorage.setLeadDashBoardSyncDate(sCurrentDate);
                hideProgressBar();
                setSyncVisibility();
                loadDashBoardData(objModel);
            }

            @Override
            public void onNoRecord(String message) {
                // The cache is cleared but no date is stamped, so the next opening asks the server
                // again.
                mDBHelper.truncateLeadDashBoardCounts();
                hideProgressBar();
                Toast.makeText(LeadDashboardActivity.this, "No record available.", Toast.LENGTH_SHORT).show();
                setSyncVisibility();
                showNoRecord();
                // The counts of the range are then computed from the local tables.
                loadFromLocal();
            }

            @Override
            public void onFailure(String message) {
                hideProgressBar();
                AlertHelper.showErrorToast(LeadDashboardActivity.this, message);
            }
        });
    }

    /**
     * Fills the four server figures from the model, then runs the local queries for the rest, so
     * the cards mix cached server counts with counts computed now.
     */
    private void loadDashBoardData(LeadDashBoardCounts objModel) {
        String sCurDate = Library.getDate("yyyy-MM-dd");
        // The overdue cutoff is today's midnight: an interaction that ended yesterday evening
        // counts, one that ends at nine this morning does not.
        sCurDate = sCurDate + " 00:00:00";
        tvOpenCount.setText(objModel.getOpenCount());
        // The "closed" card shows the quoted count from the model.
        tvClosedCount.setText(objModel.getQuotatedCount());
        tvCloseWonCount.setText(objModel.getCloseWonCount());
        tvCloseLostCount.setText(objModel.getCloseLostCount());
        tvTodayCount.setText(forToday());
        tvTomorrowCount.setText(forTomorrow());
        tvSevenCount.setText(forSevenDays());
        tvTotalLeadCount.setText(forTotalLeads());

        String sOverDueLeads = forOverDueLeads(sCurDate);
        // Overdue is shown in red when above zero and in sky blue otherwise.
        if (Library.getInt(sOverDueLeads) > 0) {
            tvOverdueCount.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            tvOverdueCount.setTextColor(getResources().getColor(R.color.colorSkyBlue));
        }
        tvOverdueCount.setText(sOverDueLeads);

        // Counts every Contacts row without a channel filter, and stores the total for the contact
        // card check in onClick.
        ContactCount = Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM Contacts"));

        tvContactsCount.setText(String.valueOf(ContactCount));

    }

    private void showProgressBar() {
        // After a swipe refresh the swipe spinner is already running, so the separate ProgressBar
        // is not shown.
        if (!isRefreshCalled) pb.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        if (!isRefreshCalled) pb.setVisibility(View.GONE);
        else refreshLayout.setRefreshing(false);
    }

    private void setSyncVisibility() {
        // The "sync needed" hint appears only when DocLeads has no rows at all.
        int iOpenLeads = Integer.parseInt(mDBHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM DocLeads;"));
        if (iOpenLeads > 0) {
            tvSyncStatus.setVisibility(View.GONE);
        } else {
            tvSyncStatus.setVisibility(View.VISIBLE);
        }
    }

    private void showNoRecord() {

    }

    private String getToday(String sFormat) {
        // Uses the activity's calendar, so "today" is the date the activity was created.
        SimpleDateFormat objSimpleDateFormat = new SimpleDateFormat(sFormat, getCurrentLocale());
        return objSimpleDateFormat.format(myCalendar.getTime());
    }

    /**
     * Maps rangeIndex to the label, the dialog button and the date bounds; called from onCreate
     * and again on every loadData.
     */
    private void loadLeadFilter() {
        String sToday = getToday("yyyy-MM-dd");
        switch (rangeIndex) {
            case 1:
                //today
                tvLeadCount.setText("Today");
                openDateRangeBtnId = R.id.btn_today;
                sFromDate = sToday;
                sToDate = sToday;
                break;
            case 2:
                //week
                tvLeadCount.setText("Week");
                openDateRangeBtnId = R.id.btn_week;
                sFromDate = getWeekFirstDate();
                sToDate = getWeekLastDate();
                break;
            case 3:
                //month
                tvLeadCount.setText("Month");
                openDateRangeBtnId = R.id.btn_month;
                sFromDate = getMonthFirstDate();
                sToDate = getMonthLastDate();
                break;
            case 4:
                //all
                tvLeadCount.setText("All");
                openDateRangeBtnId = R.id.btn_all;
                // Clearing both bounds makes the overdue and total queries skip the open-date
                // condition.
                sFromDate = "";
                sToDate = "";
                break;
            default:
                tvLeadCount.setText("Today");
                openDateRangeBtnId = R.id.btn_today;
                sFromDate = sToday;
                sToDate = sToday;
                break;
        }
    }

    private Locale getCurrentLocale() {
        // API 24 and later expose a locale list and the first entry is used; older versions only
        // have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            return getResources().getConfiguration().locale;
        }
    }

    private String getMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // getActualMinimum is always 1, giving the first day of the current month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale());
        return sdf.format(calendar.getTime()); // Set calendar's date to the first of the month
    }

    private String getMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum follows the month's real length, for example 29 for February in a leap
        // year and 30 for April.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale());
        return sdf.format(calendar.getTime()); // Set calendar's date to the last of the month
    }

    /**
     * Setting DAY_OF_WEEK moves within the current week, which is taken to start on Monday
     * whatever the default locale defines.
     */
    private String getWeekFirstDate() {
        // Monday is forced as the week start so a Sunday default does not shift the range.
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale());
        return sdf.format(cal.getTime());
    }

    private String getWeekLastDate() {
        // Monday of the current week plus six days is that week's Sunday; add rolls across month
        // ends, so a Monday on the 29th of a 30-day month gives the 5th of the next month.
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale());
        return sdf.format(cal.getTime());
    }

    void enterReveal(View myView) {
        // The reveal grows from the view's centre to half of the larger of the view width and the
        // floating button height, and the view is made visible before the animation starts.
        int cx = myView.getMeasuredWidth() / 2;
        int cy = myView.getMeasuredHeight() / 2;
        int finalRadius = Math.max(myView.getWidth(), fab.getHeight()) / 2;
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
        myView.setVisibility(View.VISIBLE);
        anim.start();
    }

    private void showTapPrompt() {
        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(fab, "Create new lead", "Click here to create new leads\nTo skip the process click out of the circle")
                        .outerCircleColor(R.color.colorSkyBlue)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.colorWhite)   // Specify a color for the target circle
                        .titleTextSize(14)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.colorWhite)      // Specify the color of the title text
                        .descriptionTextSize(13)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.colorWhite)  // Specify the color of the description text
                        .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                        .dimColor(R.color.black)            // Dims the content behind the view with the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        newLead();
                    }

                    @Override
                    public void onTargetCancel(TapTargetView view) {
                        view.dismiss(false);
                        mLocalStorage.setShownTapPrompt(1);
                    }
                });
    }

    /**
     * The floating button and the first-run prompt both start a new lead this way.
     */
    private void newLead() {
        // Without creation rights, an alert appears whose buttons do nothing.
        if (canAppend.equals("0")) {
            AlertHelper.showDialogSingleBtn(LeadDashboardActivity.this, "Alert", "You don't have creation rights !!", new OnDialogBtnClickListener() {
                @Override
                public void onNegativeBtnClick(View view) {

                }

                @Override
                public void onPositiveBtnClick(View view) {

                }
            });
        } else {
            SyncStatus objSyncStatus = mLocalStorage.getSyncStatus();
            // All five master-data sync dates must be non-empty before a lead can be created;
            // otherwise the user is sent to Settings.
            if (objSyncStatus.getLastProdSyncDate().length() > 0 && objSyncStatus.getLastContSyncDate().length() > 0
                    && objSyncStatus.getLastOthersSyncDate().length() > 0 && objSyncStatus.getLastPriceListSyncDate().length() > 0 && objSyncStatus.getLastCategorySyncDate().length() > 0) {
                // The aircraft flag picks AirLinesLeadActivity instead of LeadsActivity.
                Intent objIntent = new Intent(LeadDashboardActivity.this,
                        isForAircraft.equals("0") ? LeadsActivity.class : AirLinesLeadActivity.class);
                // The extras mark a new document with an empty id and no error state.
                objIntent.putExtra("IsNew", "1");
                objIntent.putExtra("DocID", "");
                objIntent.putExtra("DocHasError", "0");
                startActivity(objIntent);
            } else {
                AlertHelper.showDialogSingleBtn(LeadDashboardActivity.this, "Sync Now", "Pls sync master data for Lead Management !!", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        startActivity(new Intent(LeadDashboardActivity.this, SettingsActivity.class));
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {

                    }
                });
            }
        }
    }

    /**
     * Static, with every dependency passed in; the given context is used only to show the help
     * dialog.
     */
    public static void getHelp(final Context context, DBHelper mDBHelper, final User mUser, String mApiBaseUrl, String sHelpId) {
        new ApiHelper(context, mDBHelper, mUser, mApiBaseUrl).requestGetHelp(sHelpId, new ApiResponseListener() {
            @Override
            public void onSuccess(String response) {
                // An empty response is shown as "No Help Found !!!".
                if (!TextUtils.isEmpty(response)) {
                    ModalDialog.showHelpDialog(context, "Help", response);
                } else {
                    ModalDialog.showHelpDialog(context, "Help", "No Help Found !!!");
                }
            }

            @Override
            public void onUnAuthorized(String response) {
                ModalDialog.showHelpDialog(context, "Help", "No Help Found !!!");
            }

            @Override
            public void onFailure(String response) {
                ModalDialog.showHelpDialog(context, "Help", "No Help Found !!!");
            }
        });
    }
}
