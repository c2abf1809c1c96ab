/*
 * Shows a lead dashboard for the free-user setup: count cards are filled from the local database,
 * and taps lead to lead listings, contacts or lead creation. onCreate builds the helpers and flags
 * from LocalStorage and DBHelper, binds the views, turns the stored range index into a label and a
 * dd-MM-yyyy date window, wires the listeners and then loads the counts. The filter bottom sheet
 * writes a new range back to storage and reloads through the same loadData path. The follow-up
 * counts come from direct SQL over DocLeads and Interactions, scoped to the user's channel.
 * Creation rights and sync state decide whether a new lead may be started.
 */
package com.albevel.expandsales.activities.freeUserLeads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.contacts.ContactsListingActivity;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.AirLinesLeadActivity;
import com.albevel.expandsales.docleads.InvoiceActivity;
import com.albevel.expandsales.docleads.LeadDashBoardFilterFragment;
import com.albevel.expandsales.docleads.LeadsReportActivity;
import com.albevel.expandsales.helper.api.LeadDashBoard;
import com.albevel.expandsales.helper.notification.NotificationHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.bottomsheet.OnLeadFilterEventsListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.dialog.LeadFilter;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardCounts;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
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

/**
 * SetTextI18n is suppressed because the cards receive literal labels and count strings through
 * setText.
 */
@SuppressLint("SetTextI18n")
public class FreeLeadDashBoardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Format of sFromDate and sToDate and of the dates this screen shows; the SQL side uses
     * yyyy-MM-dd instead.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    private static final String default_notification_channel_id = "default";
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private ProgressBar pb;
    /**
     * Only the cards registered in createEvents react to taps, and onClick routes each one by its
     * view id.
     */
    private MaterialCardView cardOpen, cardCloseWon, cardCloseLost, cardClosed, cardToday, cardTomorrow,
            cardSevenDays, cardOverdue, cardAll, cardCoantact;
    private MaterialTextView tvOpenCount, tvCloseWonCount, tvCloseLostCount, tvClosedCount,
            tvTodayCount, tvTomorrowCount, tvSevenCount, tvOverdueCount, tvTotalLeadCount, tvSyncStatus,
            tvLeadCount, tvLeadFilter, tvContactsCount;
    private String mApiUrl;
    private FloatingActionButton fab;
    private ConnectionUtility connectionUtility;
    private LeadDashBoard mLeadDashBoard;
    private DBHelper mDBHelper = null;
    private User mUser = null;
    private LocalStorage mLocalStorage;
    private boolean isRefreshCalled = false;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Id of the range button to preselect in the filter sheet; it stays -1 until loadLeadFilter or
     * the sheet's OK callback sets it.
     */
    private int openDateRangeBtnId = -1;
    /**
     * Range choice: 1 Today, 2 Week, 3 Month, 4 All; loadLeadFilter treats any other value like 1.
     */
    private int rangeIndex = 0;
    /**
     * Inclusive date window in dd-MM-yyyy; both bounds are empty for the All range.
     */
    private String sFromDate = "", sToDate = "";
    /**
     * String flags compared with "0" and "1". isForAircraft picks the new-lead screen, and
     * isFreeUser decides whether canAppend is read from the database.
     */
    private String isForAircraft = "0", isFreeUser = "0";
    /**
     * Contacts row count from the last loadDashBoardData call, used to gate the contacts card.
     */
    private int ContactCount;
    /**
     * Starts as "1", so lead creation is allowed unless the free-user branch in initInstances
     * reads a "0".
     */
    private String canAppend = "1";
    /**
     * Captured once in initInstances, so getToday reports the day the activity was created, even
     * after midnight passes.
     */
    private Calendar myCalendar = null;
    private NotificationHelper mNotificationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lead_dash_board);

        // Order matters: initInstances supplies mUser and rangeIndex, initViews binds the text
        // views that loadLeadFilter writes to, and createEvents needs the bound views before it
        // can attach listeners.
        initInstances();
        initViews();
        loadLeadFilter();
        createEvents();
        Library.getDate("yyyy-MM-dd");
        mLocalStorage.getLeadDashBoardSyncDate();

        // loadData runs loadLeadFilter again and then fills every card.
        loadData();

        // The first-run prompt keeps appearing until one of its callbacks stores 1.
        if (mLocalStorage.getShownTapPrompt() == 0) {
            showTapPrompt();
        }


    }

    /**
     * Reads the stored user and base URL, then builds a database helper scoped to that user's
     * channel and name; every later query goes through mDBHelper.
     */
    private void initInstances() {

        mLocalStorage = new LocalStorage(this);
        mUser = mLocalStorage.getUserDetails();
        mApiUrl = mLocalStorage.getApiBaseUrl();
        mDBHelper = new DBHelper(this, mUser.getChannelID(), mUser.getUserName());
        mLeadDashBoard = new LeadDashBoard(mUser, this, mApiUrl);
        connectionUtility = new ConnectionUtility(this);
        // The stored index is a string and must parse as an integer, or Integer.parseInt throws
        // here and onCreate fails.
        rangeIndex = Integer.parseInt(mLocalStorage.getLeadFilterIndex());
        myCalendar = Calendar.getInstance();
        mNotificationHelper = new NotificationHelper(this, "101", "Followup Reminder");

        // When the MenuOptions row with index 796 has a URL, one containing "charter" sets
        // isForAircraft to "1"; an empty result leaves the default "0".
        String MenuOptionURL = mDBHelper.getSingleValue("SELECT MenuOptionURL FROM MenuOptions where MenuOptionIndex = 796");
        if (!TextUtils.isEmpty(MenuOptionURL)) {
            if (MenuOptionURL.contains("charter")) {
                isForAircraft = "1";
            } else {
                isForAircraft = "0";
            }
        }

        // The same query runs once for the null test and once for the value. A null result falls
        // back to "0", while IFNULL in the SQL covers a null column.
        isFreeUser = mDBHelper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") != null
                ? mDBHelper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") : "0";

        // Only free users read creation rights; for everyone else canAppend keeps its default "1".
        if (isFreeUser.equals("1")) {
            canAppend = mDBHelper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796") != null
                    ? mDBHelper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796") : "0";
        }

    }

    /**
     * Binds views only; loadLeadFilter and loadDashBoardData fill in their values later.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.appBar);
        // The toolbar may be absent from the layout. When present, it carries the channel name as
        // subtitle and enables the up arrow handled under android.R.id.home.
        if (toolbar != null) {
            toolbar.setTitle("Lead Dashboard");
            toolbar.setSubtitle(mUser.getChannelName());
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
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


    /**
     * Sends each registered card to FreeLeadListingActivity with a DataType extra naming its
     * bucket, or to contacts, but only after checking that local data exists.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        Intent intent = new Intent(FreeLeadDashBoardActivity.this, FreeLeadListingActivity.class);
        String mDocCount = "SELECT COUNT(*) AS RowCount FROM DocLeads;";

        // The DocLeads total is read on every click, whichever card was tapped, and must be a
        // numeric string or Integer.parseInt throws. A zero total shows a sync toast instead of
        // opening the list.
        int mCountValue = Integer.parseInt(mDBHelper.getSingleValue(mDocCount));

        // Each lead branch checks the overall DocLeads total, not the number shown on that card,
        // so a card showing 0 still opens its list when any other lead exists.
        if (id == R.id.card_open) {
            if (mCountValue > 0) {
                intent.putExtra("DataType", "open");
                startActivity(intent);
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_closed) {
            if (mCountValue > 0) {
                intent.putExtra("DataType", "closed");
                startActivity(intent);
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_today) {
            if (mCountValue > 0) {
                intent.putExtra("DataType", "today");
                startActivity(intent);
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_tomorrow) {
            if (mCountValue > 0) {
                intent.putExtra("DataType", "tomorrow");
                startActivity(intent);
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_seven_day) {
            if (mCountValue > 0) {
                intent.putExtra("DataType", "seven_days");
                startActivity(intent);
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.card_overdue) {
            if (mCountValue > 0) {
                intent.putExtra("DataType", "overdue");
                startActivity(intent);
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }
        // The all card adds no DataType, so the listing receives no bucket extra.
        if (id == R.id.card_all) {
            if (mCountValue > 0) {
                startActivity(intent);
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "Record not available. Pls sync.", Toast.LENGTH_SHORT).show();
            }
        }

        // Gated by ContactCount, which is only as current as the last loadDashBoardData call.
        if (id == R.id.card_Contact) {
            if (ContactCount > 0) {
                startActivity(new Intent(FreeLeadDashBoardActivity.this, ContactsListingActivity.class));
            } else {
                Toast.makeText(FreeLeadDashBoardActivity.this, "No contact(s) are available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Wires the taps: cards go to onClick, the fab goes to newLead, and the filter text opens the
     * range bottom sheet.
     */
    @SuppressLint("SimpleDateFormat")
    private void createEvents() {
        //setting up click event listeners
        cardOpen.setOnClickListener(this);
        cardClosed.setOnClickListener(this);
        cardToday.setOnClickListener(this);
        cardTomorrow.setOnClickListener(this);
        cardSevenDays.setOnClickListener(this);
        cardAll.setOnClickListener(this);
        cardOverdue.setOnClickListener(this);
        cardCoantact.setOnClickListener(this);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                newLead();
            }
        });

        tvLeadFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is built on each tap and seeded with the currently selected range
                // button id.
                LeadDashBoardFilterFragment bottomSheetFragment = LeadDashBoardFilterFragment.newInstance();
                bottomSheetFragment.setValues(openDateRangeBtnId);

                bottomSheetFragment.addOnLeadFilterEventsListener(new OnLeadFilterEventsListener() {
                    @Override
                    public void onOkCLick(View v, LeadFilter filter) {

                        //save filter data
                        openDateRangeBtnId = filter.getDueDateRangeBtnId();
                        // The range is parsed before it is saved, so a non-numeric value throws
                        // before storage changes. The saved copy is what initInstances reads on
                        // the next launch.
                        rangeIndex = Integer.parseInt(filter.getRange());
                        mLocalStorage.setLeadFilterIndex(filter.getRange());

                        // loadData recomputes the label and the date window from the new
                        // rangeIndex before it reloads the counts.
                        loadData();
                    }
                });
                bottomSheetFragment.show(getSupportFragmentManager(), "LEAD_FILTER");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both extra menu items are hidden on this screen, so the info and invoice entries are not
        // shown here.
        getMenuInflater().inflate(R.menu.lead_dashboard_menu, menu);

        MenuItem mnu_info = menu.findItem(R.id.action_info);
        MenuItem mnu_invoice = menu.findItem(R.id.action_invoice);
        mnu_invoice.setVisible(false);
        mnu_info.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up starts the home screen and closes this one. It then still falls through to super,
        // whose result is returned.
        if (id == android.R.id.home) {
            startActivity(new Intent(this, UserHomeActivity.class));
            finish();

        } else if (id == R.id.action_info) {
            startActivity(new Intent(this, LeadsReportActivity.class));
            return true;
        } else if (id == R.id.action_invoice) {
            startActivity(new Intent(this, InvoiceActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back goes to UserHomeActivity explicitly and finishes this screen, instead of the
        // default back handling.
        startActivity(new Intent(this, UserHomeActivity.class));
        finish();
    }

    /**
     * While a swipe refresh is in progress, the layout's own spinner is used and the progress bar
     * stays hidden.
     */
    private void showProgressBar() {
        if (!isRefreshCalled) {
            pb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears whichever indicator is showing: the progress bar for a normal load, or the swipe
     * spinner for a refresh.
     */
    private void hideProgressBar() {
        if (!isRefreshCalled) {
            pb.setVisibility(View.GONE);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Maps rangeIndex to the header label, the button id to preselect and the dd-MM-yyyy window;
     * for example, 3 gives Month, running from the first to the last day of the current month.
     */
    private void loadLeadFilter() {
        String today = getToday(DATE_FORMAT);
        switch (rangeIndex) {
            // default sits above case 1, so an unknown index such as 0 or 7 falls through into
            // Today.
            default:
            case 1:
                tvLeadCount.setText("Today");
                openDateRangeBtnId = R.id.btn_today;
                sFromDate = today;
                sToDate = today;
                break;
            case 2:
                tvLeadCount.setText("Week");
                openDateRangeBtnId = R.id.btn_week;
                sFromDate = getWeekFirstDate();
                sToDate = getWeekLastDate();
                break;
            case 3:
                tvLeadCount.setText("Month");
                openDateRangeBtnId = R.id.btn_month;
                sFromDate = getMonthFirstDate();
                sToDate = getMonthLastDate();
                break;
            case 4:
                tvLeadCount.setText("All");
                openDateRangeBtnId = R.id.btn_all;
                // All leaves both bounds empty, and loadFromLocal still passes these strings to
                // Library.convertDate.
                sFromDate = "";
                sToDate = "";
                break;
        }
    }

    private String getToday(String format) {
        // Formats the calendar captured in initInstances using the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, getCurrentLocale());
        return sdf.format(myCalendar.getTime());
    }

    private Locale getCurrentLocale() {
        Locale locale;
        // API 24 and later expose a locale list, and its first entry is taken; older versions only
        // have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        return locale;
    }

    private String getMonthFirstDate() {
        Calendar c = Calendar.getInstance();
        // Sets the day to the smallest valid day of the current month, then formats that date.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));

        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getMonthLastDate() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum follows the real length of the month: 30 for a 30-day month, or 29 for
        // February in a leap year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));

        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getWeekFirstDate() {
        Calendar c = Calendar.getInstance();
        // Moves within the Monday-first week containing today; a Wednesday the 10th gives Monday
        // the 8th.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getWeekLastDate() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // Repeats the Monday lookup from getWeekFirstDate, then moves forward to Sunday. On a
        // Sunday the 14th, Monday is the 8th and the result is the 14th.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        int days = 6; // Add +6 if your week start from Monday
        // Adding to DAY_OF_MONTH carries into the next month, so a Monday the 29th of a 30-day
        // month gives the 5th of the following month.
        c.add(Calendar.DAY_OF_MONTH, days);

        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    /**
     * Each reload recomputes the filter first, so the date window always matches the current
     * rangeIndex.
     */
    private void loadData() {
        loadLeadFilter();
        loadFromLocal();
    }

    private void loadFromLocal() {
        // A stored counts row, when present, is shown as it is and the filter window plays no
        // part. Only when it is null are counts computed for sFromDate to sToDate and the user id.
        LeadDashBoardCounts dashBoardCount = mDBHelper.getLeadDashBoardCount();

        if (dashBoardCount != null) {
            loadDashBoardData(dashBoardCount);
        } else {
            try {
                // The counts compare the dates as yyyy-MM-dd; the filter keeps them as dd-MM-yyyy.
                ArrayList<LeadDashBoardCounts> arrDashBoardCount = mDBHelper.updateLeadDashBoardCounts(
                        Library.convertDate(sFromDate, DATE_FORMAT, "yyyy-MM-dd"),
                        Library.convertDate(sToDate, DATE_FORMAT, "yyyy-MM-dd"), mUser.getUserID());
                // Only the first row of the returned list is used. An empty list throws here, and
                // like any failure in this block it appears as a long toast with the exception
                // text.
                dashBoardCount = arrDashBoardCount.get(0);
                loadDashBoardData(dashBoardCount);
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void loadDashBoardData(LeadDashBoardCounts data) {
        // todayGMT is today's midnight as yyyy-MM-dd 00:00:00, which forOverDueLeads uses as its
        // upper bound.
        String sDate = Library.getDate("yyyy-MM-dd");
        String todayGMT = sDate + " 00:00:00";

        // The status counts come from the database object, while the follow-up and total counts
        // are recomputed below by direct queries. The closed card shows the object's quoted count.
        tvOpenCount.setText(data.getOpenCount());
        tvClosedCount.setText(data.getQuotatedCount());
        tvCloseWonCount.setText(data.getCloseWonCount());
        tvCloseLostCount.setText(data.getCloseLostCount());
        tvTodayCount.setText(forToday());
        tvTomorrowCount.setText(forTomorrow());
        tvSevenCount.setText(forSevenDays());
        tvTotalLeadCount.setText(forTotalLeads());

        // Overdue turns red when above zero and sky blue otherwise, and the color is set before
        // the text.
        String overdueCount = forOverDueLeads(todayGMT);
        if (Library.getInt(overdueCount) > 0) {
            tvOverdueCount.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            tvOverdueCount.setTextColor(getResources().getColor(R.color.colorSkyBlue));
        }
        tvOverdueCount.setText(overdueCount);


        String SQL = "SELECT COUNT(*) AS RowCount FROM Contacts";
        // Kept in the field so that onClick can gate the contacts card on it.
        ContactCount = Integer.parseInt(mDBHelper.getSingleValue(SQL));
        tvContactsCount.setText(String.valueOf(ContactCount));
    }

    /**
     * Counts the user's leads in status index 1 or 3 that have an interaction with status index 1
     * ending between today's 00:00:00 and 23:59:59 in the user's channel. A null or empty result
     * becomes "0".
     */
    private String forToday() {
        String todate = Library.getDate("yyyy-MM-dd") + " 00:00:00";
        String tomdate = Library.getDate("yyyy-MM-dd") + " 23:59:59";
        // The bounds are yyyy-MM-dd HH:mm:ss strings, so BETWEEN compares them as text in date
        // order, with both ends included.
        String sSQLQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads " +
                "INNER JOIN DocLeadStatus " +
                "ON DocLeads.docstatusid = DocLeadStatus.docstatusid " +

                "WHERE DocId IN (SELECT OpportunityDocId FROM Interactions INNER " +
                "JOIN InteractionStatus ON Interactions.InterStatusId = " +
                "InteractionStatus.InterStatusId WHERE " +
                "InteractionStatus.InterStatusIndex IN (1) " +
                " AND Interactions.InterEndDate BETWEEN '" + todate + "' AND '" + tomdate + "' " +
                "AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) " +
                "AND DocStatusIndex IN ('1','3') " +
                "AND ChannelId='" + mUser.getChannelID() + "' " +
                "AND UserName='" + mUser.getUserName() + "';";

        String count = mDBHelper.getSingleValue(sSQLQuery);
        String result = "0";

        if (count != null && count.length() > 0) {
            result = count;
        }
        return result;
    }

    /**
     * Same query as forToday, with the window moved one day ahead through Library.addDate. If
     * today is the 10th, the bounds are the 11th at 00:00:00 and the 11th at 23:59:59.
     */
    private String forTomorrow() {
        String todate = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 00:00:00";
        String tomdate = Library.addDate(new Date(), "yyyy-MM-dd", 1) + " 23:59:59";

        String sSQLQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads " +
                "INNER JOIN DocLeadStatus " +
                "ON DocLeads.docstatusid = DocLeadStatus.docstatusid " +

                "WHERE DocId IN (SELECT OpportunityDocId FROM Interactions INNER " +
                "JOIN InteractionStatus ON Interactions.InterStatusId = " +
                "InteractionStatus.InterStatusId WHERE " +
                "InteractionStatus.InterStatusIndex IN (1) " +
                " AND Interactions.InterEndDate BETWEEN '" + todate + "' AND '" + tomdate + "' " +
                "AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) " +
                "AND DocStatusIndex IN ('1','3') " +
                "AND ChannelId='" + mUser.getChannelID() + "' " +
                "AND UserName='" + mUser.getUserName() + "';";

        String count = mDBHelper.getSingleValue(sSQLQuery);
        String result = "0";

        if (count != null && count.length() > 0) {
            result = count;
        }
        return result;
    }

    /**
     * The window starts at today's midnight and ends seven days ahead at 23:59:59, so it spans
     * eight calendar days; from the 10th it reaches the 17th inclusive.
     */
    private String forSevenDays() {
        String todate = Library.getDate("yyyy-MM-dd") + " 00:00:00";
        String tomdate = Library.addDate(new Date(), "yyyy-MM-dd", 7) + " 23:59:59";

        String sSQLQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads " +
                "INNER JOIN DocLeadStatus " +
                "ON DocLeads.docstatusid = DocLeadStatus.docstatusid " +

                "WHERE DocId IN (SELECT OpportunityDocId FROM Interactions INNER " +
                "JOIN InteractionStatus ON Interactions.InterStatusId = " +
                "InteractionStatus.InterStatusId WHERE " +
                "InteractionStatus.InterStatusIndex IN (1) " +
                " AND Interactions.InterEndDate BETWEEN '" + todate + "' AND '" + tomdate + "' " +
                "AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) " +
                "AND DocStatusIndex IN ('1','3') " +
                "AND ChannelId='" + mUser.getChannelID() + "' " +
                "AND UserName='" + mUser.getUserName() + "';";

        String count = mDBHelper.getSingleValue(sSQLQuery);
        String result = "0";

        if (count != null && count.length() > 0) {
            result = count;
        }
        return result;
    }

    /**
     * Unlike the other windows, this counts interactions ending strictly before the midnight
     * string passed in, and only for leads in status index 1, so status 3 leads never count as
     * overdue.
     */
    private String forOverDueLeads(String todate) {
        String sSQLQuery = "SELECT COUNT(DocId) AS RowCount FROM DocLeads " +
                "INNER JOIN DocLeadStatus " +
                "ON DocLeads.docstatusid = DocLeadStatus.docstatusid " +

                "WHERE DocId IN (SELECT OpportunityDocId FROM Interactions INNER " +
                "JOIN InteractionStatus ON Interactions.InterStatusId = " +
                "InteractionStatus.InterStatusId WHERE " +
                "InteractionStatus.InterStatusIndex IN (1) " +
                "AND Interactions.InterEndDate < '" + todate + "' " +
                "AND Interactions.ChannelID = '" + mUser.getChannelID() + "' ) " +
                "AND DocStatusIndex IN ('1') " +
                "AND ChannelId='" + mUser.getChannelID() + "' " +
                "AND UserName='" + mUser.getUserName() + "';";

        String count = mDBHelper.getSingleValue(sSQLQuery);
        String result = "0";

        if (count != null && count.length() > 0) {
            result = count;
        }
        return result;
    }

    /**
     * Counts DocLeads rows by channel and by status index 1 or 3 only. Unlike the follow-up
     * counts, it has no UserName filter and no interaction condition.
     */
    private String forTotalLeads() {
        String sSQLQuery = "SELECT COUNT(id) FROM DocLeads " +
                "WHERE ChannelID='" + mUser.getChannelID() + "' AND " +
                "docstatusid IN ( " +
                "SELECT docstatusid FROM DocLeadStatus " +
                "WHERE DocStatusIndex IN ('1','3') " +
                ") ";

        String count = mDBHelper.getSingleValue(sSQLQuery);
        String result = "0";

        if (count != null && count.length() > 0) {
            result = count;
        }
        return result;
    }

    /**
     * Spotlights the fab on first launch. Tapping the target records the prompt as shown and
     * starts a lead, just as the fab would.
     */
    private void showTapPrompt() {
        TapTargetView.showFor(this,
                TapTarget.forView(fab, "Create new lead", "Click here to create new leads\n" +
                        "To skip the process click out of the circle")
                        .outerCircleColor(R.color.colorSkyBlue)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.colorWhite)   // Specify a color for the target circle
                        .titleTextSize(14)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.colorWhite)      // Specify the color of the title text
                        .descriptionTextSize(13)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.colorWhite)  // Specify the color of the description text
                        .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                        .dimColor(R.color.black)            // If set, will dim behind the view with 30% opacity of the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // The flag is stored before newLead, so the prompt counts as shown even
                        // when newLead only shows an alert.
                        mLocalStorage.setShownTapPrompt(1);

                        newLead();
                    }

                    @Override
                    public void onTargetCancel(TapTargetView view) {
                        view.dismiss(false);
                        // Cancelling, like tapping the target, marks the prompt as shown, so it
                        // does not appear again on the next onCreate.
                        mLocalStorage.setShownTapPrompt(1);
                    }
                });
    }

    /**
     * The fab and the first-run prompt both start a new lead this way.
     */
    private void newLead() {
        // Only an explicit "0" blocks creation, and both button callbacks of this alert are empty.
        if (canAppend.equals("0")) {
            AlertHelper.showDialogSingleBtn(FreeLeadDashBoardActivity.this,
                    "Alert", "You don't have creation rights !!", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View v) {
                        }

                        @Override
                        public void onNegativeBtnClick(View v) {
                        }
                    });
        } else {
            // Creation needs all five master-data sync dates to be non-empty; if any one is empty,
            // the sync alert appears instead.
            SyncStatus syncStatus = mLocalStorage.getSyncStatus();

            if (syncStatus.getLastProdSyncDate().length() > 0 && syncStatus.getLastContSyncDate().length() > 0
                    && syncStatus.getLastOthersSyncDate().length() > 0 && syncStatus.getLastPriceListSyncDate().length() > 0
                    && syncStatus.getLastCategorySyncDate().length() > 0) {
                // A new document opens in the details screen, or the airline one when
                // isForAircraft is "1".
                Intent intent = new Intent(FreeLeadDashBoardActivity.this,
                        isForAircraft.equals("0") ? FreeLeadDetailsActivity.class : AirLinesLeadActivity.class);
                // The extras are passed as strings: IsNew "1", an empty DocID and DocHasError "0".
                intent.putExtra("IsNew", "1");
                intent.putExtra("DocID", "");
                intent.putExtra("DocHasError", "0");
                startActivity(intent);
            } else {
                AlertHelper.showDialogSingleBtn(FreeLeadDashBoardActivity.this,
                        "Sync Now", "Pls sync master data for Lead Management !!", new OnDialogBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(View v) {
                                // The positive button opens SettingsActivity; the negative
                                // callback is empty.
                                startActivity(new Intent(FreeLeadDashBoardActivity.this, SettingsActivity.class));
                            }

                            @Override
                            public void onNegativeBtnClick(View v) {
                            }
                        });
            }
        }
    }

}
