/*
 * Shows a list of accounting vouchers of one type, fetched from the server for a chosen date
 * range, and lets the user search it, refresh it, open an entry or start a new one. onCreate reads
 * the voucher type and financial-year choice from the launching intent and builds year-suffixed
 * quarter and financial-year boundary strings. It then fills the date-range dropdown, whose
 * default choice runs generateDate; that sets sFromDate and sToDate and calls loadData. loadData
 * sends that range and the voucher type through ApiHelper and puts the returned rows into
 * allAccountList and the adapter, which the search box then filters. Rights read from the local
 * ErpConfig and MenuOptions tables, together with the saved sync status, decide whether the add
 * button and row taps open AccountDetailsActivity or show a dialog instead.
 */
package com.albevel.expandsales.activities.accounts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.accounts.AccountListAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.accounts.AccountListApiResponse;
import com.albevel.expandsales.listener.accounts.OnAccountListingClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountList;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Keeps all screen state in fields that the methods below share: the voucher type and
 * financial-year settings are set once at creation, while the date range and fetched list change
 * with each filter choice or refresh.
 */
public class AccountsListingActivity extends AppCompatActivity {

    private LocalStorage localStorage;
    private DBHelper helper = null;
    private User user;
    /**
     * voucherTypeIndex stays empty unless the intent supplies VoucherTypeIndex. It picks the
     * toolbar title, the search field and the server query, and it is passed on to
     * AccountDetailsActivity.
     */
    private String mApiUrl, voucherTypeIndex="", channelName;
    /**
     * Both hold "0" or "1" as text. canAppend starts as "1", so creation stays allowed unless
     * isFreeUser is "1" and the menu-rights query lowers it.
     */
    private String isFreeUser = "0", canAppend = "1";

    private CustomAutoCompleteTextView acLedger;

    private Toolbar appBar;
    private FloatingActionButton fab;
    private ProgressBar pbSr;
    private CoordinatorLayout rootLayout;
    private RecyclerView rvAccountlist;

    private ConstraintLayout contentNorecord;
    private AccountListAdapter mAdapter;
    /**
     * allAccountList is the last non-empty server result and the source that the search filters;
     * searchedAccountList holds the latest filtered result.
     */
    private List<AccountList> allAccountList = new ArrayList<>();
    private List<AccountList> searchedAccountList = new ArrayList<>();

    private MaterialAutoCompleteTextView acDateFilter;

    private TextInputLayout textFieldDateFilter;
    /**
     * Display labels whose positions the dropdown listener maps onto generateDate cases.
     */
    private List<String> dateFilterList = null;
    private int intervalIndex =0;

    private static Calendar cStatic;
    private Calendar myCalendar = null;
    /**
     * The first swipe sets this and nothing here clears it, so from then on swipeRefreshFalse
     * stops the swipe indicator instead of hiding the progress bar.
     */
    private boolean isSwipeCalled = false;
    private SwipeRefreshLayout layoutSwpRef;

    private static final int FOR_MONTH = 1;
    private static final int FOR_WEEK = 2;
    private static final int FOR_DAY = 3;

    /**
     * These hold a "dd-MM-" prefix to which setDate appends a year, giving full dd-MM-yyyy
     * strings. setDate must therefore run exactly once, and only after FYStart and FYEnd are
     * known.
     */
    private String FY_FIRST_DATE = "01-04-";
    private String FY_LAST_DATE = "31-03-";

    private String Q1_FIRST_DATE = "01-04-";
    private String Q1_LAST_DATE = "30-06-";

    private String Q2_FIRST_DATE = "01-07-";
    private String Q2_LAST_DATE = "30-09-";

    private String Q3_FIRST_DATE = "01-10-";
    private String Q3_LAST_DATE = "31-12-";

    /**
     * The fourth quarter falls in the calendar year after the first three, so setDate gives it the
     * later year.
     */
    private String Q4_FIRST_DATE = "01-01-";
    private String Q4_LAST_DATE = "31-03-";

    private SyncStatus status;
    /**
     * The current range in dd-MM-yyyy form; generateDate writes it and loadData converts it for
     * the request.
     */
    private String sFromDate = "", sToDate = "";

    /**
     * These are the years split from the financial-year caption in createViews, and they are used
     * only when isPrevFy is true.
     */
    private String FYStart = "";
    private String FYEnd = "";
    private String FYID = "";

    /**
     * True when the intent asks for an earlier financial year. It removes Day, Week and Month from
     * the filter and takes the years from FYStart and FYEnd instead of from today.
     */
    private Boolean isPrevFy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_listing);

        // Order matters here. processIntent must run before initViews, which titles the toolbar by
        // voucher type, and before createViews, which reads the caption for FYID. createViews sets
        // FYStart and FYEnd before setDate uses them, and initDateFilter then picks the default
        // range, which calls generateDate and loadData.
        initInstances();
        processIntent();
        initViews();
        createViews();
        setDate();
        initDateFilter();
        initAdapter();
    }


    /**
     * Reads the base URL, user, channel and sync status from LocalStorage, opens the DBHelper for
     * this channel and user, and derives isFreeUser and canAppend from local config tables.
     */
    private void initInstances(){
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();

        // The channel name is the second entry of the saved channel details and becomes the
        // toolbar subtitle.
        channelName = localStorage.getChannelDetails()[1];

        // myCalendar is captured once here, so getToday reports the date on which this activity
        // was created.
        myCalendar = Calendar.getInstance();

        status = localStorage.getSyncStatus();

        helper = new DBHelper(this
                , user.getChannelID()
                , user.getUserName());

        // IFNULL turns a missing config value into 0, and a null result from the query is also
        // treated as "0".
        String accSegRights = helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42");
        if(accSegRights == null){
            accSegRights = "0";
        }else{
            accSegRights = helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42");
        }

        isFreeUser = accSegRights;

        // Only when config 42 is "1" does the CanAppend flag of menu option 868 decide creation
        // rights; any other value leaves canAppend at "1".
        if(isFreeUser.equals("1")){
            String creationRights = "0";
            creationRights = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868");
            if(creationRights == null){
                creationRights = "0";
            }else{
                creationRights = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868");
            }

            canAppend = creationRights;
        }
    }

    /**
     * Binds the views and sets the toolbar title from voucherTypeIndex. All lookups sit inside the
     * toolbar null check, so without a toolbar the other view fields stay null.
     */
    private void initViews(){
        appBar = findViewById(R.id.toolbar);
        if(appBar != null) {
            // Codes are compared as exact strings, so "005" and "5" differ; a code with no
            // matching case keeps the layout's own title.
            switch(voucherTypeIndex){
                case "4":
                    appBar.setTitle("Journal List");
                    break;
                case "42":
                    appBar.setTitle("Party Journal");
                    break;
                case "43":
                    appBar.setTitle("Credit Note List ");
                    break;
                case "44":
                    appBar.setTitle("Debit Note List");
                    break;
                case "154":
                    appBar.setTitle("Receipt List");
                    break;
                case "155":
                    appBar.setTitle("Payment List");
                    break;
                case "005":
                    appBar.setTitle("Cashbook");
                    break;
                case "006":
                    appBar.setTitle("Ledger");
                    break;
            }

            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            rootLayout = findViewById(R.id.rootLayout);
            fab = findViewById(R.id.fab);

            pbSr = findViewById(R.id.pb_sr);

            rvAccountlist = findViewById(R.id.recyclerAccountDetailsListing);
            // A one-column grid, which lays the rows out as a plain vertical list.
            rvAccountlist.setLayoutManager(new GridLayoutManager(
                    this, 1)
            );
            rvAccountlist.setItemAnimator(new DefaultItemAnimator());

            acLedger = findViewById(R.id.txt_inp_text);
            acDateFilter = findViewById(R.id.ac_datefilter);

            textFieldDateFilter = findViewById(R.id.text_datefilter);

            layoutSwpRef = findViewById(R.id.layout_refresh);

            contentNorecord = findViewById(R.id.content_no_Records);
        }
    }

    /**
     * Wires up the add button, search box, date dropdown and swipe refresh, then reads the caption
     * for FYID into FYStart and FYEnd.
     */
    private void createViews(){
        fab.setOnClickListener(fabView->{
            // Without creation rights, a single-button alert is shown whose buttons do nothing.
            if(canAppend.equals("0")){
                AlertHelper.showDialogSingleBtn(this,"Alert"
                        ,"You don't have creation rights !!"
                        ,new OnDialogBtnClickListener(){
                            @Override
                            public void onPositiveBtnClick(View v) {
                            }

                            @Override
                            public void onNegativeBtnClick(View v) {
                            }
                        }
                );
            }else{
                // A new voucher can be made only after all four master-data syncs have a recorded
                // date; otherwise the user is offered the settings screen.
                if(status.getLastProdSyncDate().length() > 0 &&
                        status.getLastContSyncDate().length() > 0 &&
                        status.getLastOthersSyncDate().length() > 0 &&
                        status.getLastPriceListSyncDate().length() > 0){

                    Intent intent = new Intent(this, AccountDetailsActivity.class);
                    // isNew "1" marks a new voucher. FY_LAST_DATE is the full dd-MM-yyyy end date
                    // built by setDate or by case 7 of generateDate.
                    intent.putExtra("isNew", "1");
                    intent.putExtra("VoucherTypeIndex", voucherTypeIndex);
                    intent.putExtra("IsPreviousFY", isPrevFy);
                    intent.putExtra("FYLastDate", FY_LAST_DATE);
                    intent.putExtra("FYID", FYID);
                    startActivity(intent);
                }else{

                    AlertHelper.showDialogSingleBtn(this,"Sync Now"
                            ,"Pls sync master data !!"
                            ,new OnDialogBtnClickListener(){
                                @Override
                                public void onPositiveBtnClick(View v) {
                                    startActivity(new Intent(AccountsListingActivity.this, SettingsActivity.class));
                                }
                                @Override
                                public void onNegativeBtnClick(View v) {
                                }
                            });
                }
            }
        });

        acLedger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchKey = s.toString();

                // Clearing the box restores the whole last fetched list.
                if(searchKey.length() == 0 ){

                    mAdapter.loadNewData(allAccountList);
                    rvAccountlist.setAdapter(mAdapter);
                }
                else{
                    // Streams need API 24, so on older devices the list is left as it is and a
                    // snackbar explains why.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // Only payment and receipt lists are filtered; other types keep the previous search result
                        switch(voucherTypeIndex){
                            case "155":
                                // Payments match on the debit account name and receipts on the
                                // credit account name, as a case-insensitive substring; for
                                // example, the key "BAN" matches "Main bank".
                                searchedAccountList = allAccountList
                                        .stream()
                                        .filter( x->x.getDrAccountName().toLowerCase().contains(searchKey.toLowerCase()))
                                        .collect(Collectors.toList());
                            break;
                            case "154":
                                searchedAccountList = allAccountList
                                        .stream()
                                        .filter(x->x.getCrAccountName().toLowerCase().contains(searchKey.toLowerCase()))
                                        .collect(Collectors.toList());
                            break;
                        }

                        mAdapter.loadNewData(searchedAccountList);
                        rvAccountlist.setAdapter(mAdapter);
                    } else {
                        Snackbar.make(rootLayout, "Search Account feature is available only for Android Nougat (7) and above !!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        acDateFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index dateFilterList, which drops Day, Week and Month for an earlier
                // year. Adding 3 maps its five entries onto generateDate cases 3 to 7, so position
                // 0 (1st Quarter) gives case 3.
                if(!isPrevFy)
                    generateDate(position);
                else
                    generateDate(position + 3);
            }
        });

        // A swipe reloads with the current range and marks the load as swipe-driven, so that the
        // indicator is stopped when the load ends.
        layoutSwpRef.setOnRefreshListener(()->{
            isSwipeCalled = true;
            loadData();
        });

        // The caption is split on "-", so caption "Y-Z" gives FYStart "Y" and FYEnd "Z". A null
        // caption, or one without "-", leaves both empty.
        String FYCaption = helper.getSingleValue("select financialYearCaption from FinancialYear where FinancialYearID = "+FYID);
        String[] FYYears = FYCaption == null ? new String[0] : FYCaption.split("-");

        if(FYYears.length > 1) {
            FYStart = FYYears[0];
            FYEnd = FYYears[1];
        }

    }

    /**
     * Reads the voucher type and, when IsPreviousFY is present, both that flag and FYID; without
     * that extra, FYID stays empty.
     */
    private void processIntent(){
        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("VoucherTypeIndex"))
                voucherTypeIndex = intent.getStringExtra("VoucherTypeIndex");

            if(intent.hasExtra("IsPreviousFY")) {
                isPrevFy = intent.getBooleanExtra("IsPreviousFY", false);
                FYID = intent.getStringExtra("FYID");
            }
        }
    }

    /**
     * Row taps go through the same sync check as the add button and open AccountDetailsActivity in
     * edit mode with the tapped voucher.
     */
    private void initAdapter(){
        mAdapter = new AccountListAdapter(voucherTypeIndex, new OnAccountListingClickListener() {
            @Override
            public void onItemClick(AccountList voucher) {

                if(status.getLastProdSyncDate().length() > 0 &&
                        status.getLastContSyncDate().length() > 0 &&
                        status.getLastOthersSyncDate().length() > 0 &&
                        status.getLastPriceListSyncDate().length() > 0){
                    Intent intent = new Intent(AccountsListingActivity.this,  AccountDetailsActivity.class);
                    // isNew "0" together with the AccountDetails extra makes the details screen
                    // open an existing voucher.
                    intent.putExtra("isNew", "0");
                    intent.putExtra("VoucherTypeIndex", voucherTypeIndex);
                    intent.putExtra("AccountDetails", voucher);
                    intent.putExtra("FYID", FYID);
                    intent.putExtra("FYLastDate", FY_LAST_DATE);
                    intent.putExtra("IsPreviousFY", isPrevFy);
                    startActivity(intent);
                }else{

                    AlertHelper.showDialogSingleBtn(AccountsListingActivity.this,"Sync Now"
                            ,"Pls sync master data !!"
                            ,new OnDialogBtnClickListener(){
                                @Override
                                public void onPositiveBtnClick(View v) {
                                    startActivity(new Intent(AccountsListingActivity.this, SettingsActivity.class));
                                }

                                @Override
                                public void onNegativeBtnClick(View v) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Builds the dropdown entries and selects a default; the default's generateDate call also
     * starts the first load.
     */
    private void initDateFilter(){

        dateFilterList = new ArrayList<String>();
        if(!isPrevFy) {
            dateFilterList.add("Day");
            dateFilterList.add("Week");
            dateFilterList.add("Month");
        }
        dateFilterList.add("1st Quarter");
        dateFilterList.add("2nd Quarter");
        dateFilterList.add("3rd Quarter");
        dateFilterList.add("4th Quarter");
        dateFilterList.add("Financial Year");

        MaterialAutoCompleteTextView dropdown = (MaterialAutoCompleteTextView)textFieldDateFilter.getEditText();
        dropdown.setAdapter(new ArrayAdapter<String>(
                this, R.layout.list_item_1,dateFilterList));

        // setText with false fills the field without filtering the dropdown. The current year
        // defaults to Month (case 2), while an earlier year defaults to its first entry, 1st
        // Quarter, which is case 3.
        if(!isPrevFy){
            acDateFilter.setText(dateFilterList.get(2), false);
            generateDate(2);
        }else{
            acDateFilter.setText(dateFilterList.get(0), false);
            generateDate(3);

        }
    }


    /**
     * Fetches vouchers of the current type from sFromDate to sToDate. Without a connection it
     * shows the no-internet alert and only ends the loading state.
     */
    private void loadData(){
        if (NetworkHelper.isConnectedToInternet(this)) {
            pbSr.setVisibility(View.VISIBLE);
            ApiHelper apiHelper = new ApiHelper(this
                    ,null
                    , this.user
                    , mApiUrl);

            // The range is kept as dd-MM-yyyy but sent as yyyy-MM-dd, so 05-11-Y is sent as
            // Y-11-05.
            String FromDate = Library.convertDate(sFromDate, "dd-MM-yyyy","yyyy-MM-dd");
            String ToDate = Library.convertDate(sToDate, "dd-MM-yyyy","yyyy-MM-dd");



            apiHelper.getAccountList(FromDate
                    ,ToDate
                    , voucherTypeIndex
                    , new AccountListApiResponse() {
                        @Override
                        public void onSuccess(List<AccountList> accountList) {
                            // Only a non-empty list replaces allAccountList. A null or empty
                            // success shows the no-records view like onNoRecord does, but leaves
                            // the adapter's rows as they were.
                            if(accountList != null && accountList.size() > 0){

                                allAccountList = accountList;

                                mAdapter.loadNewData(accountList);
                                rvAccountlist.setVisibility(View.VISIBLE);
                                rvAccountlist.setAdapter(mAdapter);

                                contentNorecord.setVisibility(View.GONE);
                                pbSr.setVisibility(View.GONE);

                                swipeRefreshFalse();
                            }
                            else{
                                pbSr.setVisibility(View.GONE);
                                Toast.makeText(AccountsListingActivity.this,"No records."
                                        ,Toast.LENGTH_SHORT).show();
                                contentNorecord.setVisibility(View.VISIBLE);
                                rvAccountlist.setVisibility(View.GONE);

                                swipeRefreshFalse();
                            }
                        }

                        @Override
                        public void onNoRecord(String msg) {
                            pbSr.setVisibility(View.GONE);

                            // The adapter is emptied so that rows from an earlier range do not
                            // remain behind the no-records view.
                            mAdapter.loadNewData(new ArrayList<AccountList>());
                            Toast.makeText(AccountsListingActivity.this, msg, Toast.LENGTH_SHORT).show();
                            rvAccountlist.setAdapter(mAdapter);

                            contentNorecord.setVisibility(View.VISIBLE);
                            rvAccountlist.setVisibility(View.GONE);

                            swipeRefreshFalse();
                        }

                        @Override
                        public void onUnAuthorized(String msg) {
                            // This error path and the two below only hide progress and show the
                            // message; the list and its visibility stay as the last load left
                            // them.
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(AccountsListingActivity.this
                                    ,msg
                                    ,Toast.LENGTH_SHORT).show();
                            swipeRefreshFalse();
                        }

                        @Override
                        public void onFailure(String msg) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(AccountsListingActivity.this
                                    ,msg
                                    ,Toast.LENGTH_SHORT).show();
                            swipeRefreshFalse();

                        }

                        @Override
                        public void onUnknownError(String msg) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(AccountsListingActivity.this
                                    ,msg
                                    ,Toast.LENGTH_SHORT).show();
                            swipeRefreshFalse();
                        }
                    });
        } else {
            AlertHelper.showNoInternet(this);
            swipeRefreshFalse();
        }
    }


    /**
     * Ends the loading state for whichever trigger applies: the swipe indicator once a swipe has
     * happened, and otherwise the progress bar.
     */
    private void swipeRefreshFalse(){
        if(isSwipeCalled){
            layoutSwpRef.setRefreshing(false);
        }else{
            pbSr.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Calendar.MONTH is zero-based and the financial year runs from 1 April to 31 March. In
     * month 1 of year Y, the year is 01-04-(Y-1) to 31-03-Y and Q4 is 01-01-Y to 31-03-Y.
     */
    private void setDate(){
        final Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH);

        // For the current year, the year suffix comes from today's month. For an earlier year it
        // comes from the caption years, so an empty FYStart leaves strings like "01-04-" that
        // generateDate cannot parse.
        if(!isPrevFy) {
            // From April on, the financial year began this calendar year. For example, month index
            // 5 (June) in year Y puts Q1 to Q3 in Y and puts Q4 and the year end in Y+1.
            if (todayMonth >= Calendar.APRIL) {
                FY_FIRST_DATE += todayYear;
                FY_LAST_DATE += (todayYear + 1);

                Q1_FIRST_DATE += todayYear;
                Q1_LAST_DATE += todayYear;

                Q2_FIRST_DATE += todayYear;
                Q2_LAST_DATE += todayYear;

                Q3_FIRST_DATE += todayYear;
                Q3_LAST_DATE += todayYear;

                Q4_FIRST_DATE += (todayYear + 1);
                Q4_LAST_DATE += (todayYear + 1);
            } else {
                FY_FIRST_DATE += (todayYear - 1);
                FY_LAST_DATE += todayYear;

                Q1_FIRST_DATE += (todayYear - 1);
                Q1_LAST_DATE += (todayYear - 1);

                Q2_FIRST_DATE += (todayYear - 1);
                Q2_LAST_DATE += (todayYear - 1);

                Q3_FIRST_DATE += (todayYear - 1);
                Q3_LAST_DATE += (todayYear - 1);

                Q4_FIRST_DATE += todayYear;
                Q4_LAST_DATE += todayYear;
            }
        }else{
            FY_FIRST_DATE += FYStart;
            FY_LAST_DATE += FYEnd;

            Q1_FIRST_DATE += FYStart;
            Q1_LAST_DATE += FYStart;

            Q2_FIRST_DATE += FYStart;
            Q2_LAST_DATE += FYStart;

            Q3_FIRST_DATE += FYStart;
            Q3_LAST_DATE += FYStart;

            Q4_FIRST_DATE += FYEnd;
            Q4_LAST_DATE += FYEnd;
        }
    }

    /**
     * Formats the date captured at creation, not the current time.
     */
    private String getToday(String format){
        return new SimpleDateFormat(format, getCurrentLocale()).format(myCalendar.getTime());
    }
    /**
     * API 24 and above expose a locale list whose first entry is the primary locale; older
     * versions use the single locale field.
     */
    private Locale getCurrentLocale(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return getResources().getConfiguration().getLocales().get(0);
        }
        return getResources().getConfiguration().locale;
    }

    /**
     * Sets sFromDate and sToDate for a filter case (0 Day, 1 Week, 2 Month, 3 to 6 the quarters, 7
     * the financial year) and then loads data. A ParseException is printed and skips the load.
     */
    private void generateDate(int index){
        cStatic = null;


        // Formatting and then reparsing today drops the time of day, so the comparisons below are
        // by whole date.
        String today = getToday("dd-MM-yyyy");

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        try {

            Date todayDate =  sdf.parse(today);
            // c1 reads the clock at call time and is used only by the financial-year case.
            Calendar c1 = Calendar.getInstance();


            switch (index) {
                case 0:{
                    sFromDate = today;
                    sToDate = today;
                    break;
                }
                case 1:{
                    sFromDate = getWeekFirstDate();
                    sToDate = getWeekLastDate();
                    break;
                }
                case 2:{
                    sFromDate = getMonthFirstDate();
                    sToDate = getMonthLastDate();
                    break;
                }
                // A quarter starts only if its first date is today or earlier. Otherwise
                // sFromDate and sToDate keep their previous values. A running quarter ends at
                // today; a finished one ends at its last date.
                case 3:{
                    // For example, with today in May of Y, Q1 runs from 01-04-Y to 30-06-Y. Its
                    // start is not after today and its end is not before it, so the range becomes
                    // 01-04-Y to today.
                    Date q1FirstDate = sdf.parse(Q1_FIRST_DATE);
                    if(!q1FirstDate.after(todayDate)){

                        sFromDate = Q1_FIRST_DATE;

                        Date q1LastDate = sdf.parse(Q1_LAST_DATE);

                        if(q1LastDate.before(todayDate))
                            sToDate = Q1_LAST_DATE;
                        else
                            sToDate = today;
                    }
                    break;
                }
                case 4:{

                    // Asked in May of Y, Q2 starts on 01-07-Y, which is after today, so the range
                    // is not changed and loadData reloads the previous one.
                    Date q2FirstDate = sdf.parse(Q2_FIRST_DATE);
                    if(!q2FirstDate.after(todayDate)){

                        sFromDate = Q2_FIRST_DATE;

                        Date q2LastDate = sdf.parse(Q2_LAST_DATE);

                        if(q2LastDate.before(todayDate))
                            sToDate = Q2_LAST_DATE;
                        else
                            sToDate = today;
                    }
                    break;
                }
                case 5:{

                    Date q3FirstDate = sdf.parse(Q3_FIRST_DATE);
                    if(!q3FirstDate.after(todayDate)){

                        sFromDate = Q3_FIRST_DATE;

                        Date q3LastDate = sdf.parse(Q3_LAST_DATE);

                        if(q3LastDate.before(todayDate))
                            sToDate = Q3_LAST_DATE;
                        else
                            sToDate = today;
                    }
                    break;
                }
                case 6:{

                    // For the current year Q4 carries the later calendar year, so it starts only
                    // once January is reached.
                    Date q4FirstDate = sdf.parse(Q4_FIRST_DATE);
                    if(!q4FirstDate.after(todayDate)){

                        sFromDate = Q4_FIRST_DATE;

                        Date q4LastDate = sdf.parse(Q4_LAST_DATE);

                        if(q4LastDate.before(todayDate))
                            sToDate = Q4_LAST_DATE;
                        else
                            sToDate = today;
                    }
                    break;
                }
                case 7:{

                    // Unlike the quarters, the financial year is not capped at today. In month
                    // index 1 (February) of year Y, the range is 01-04-(Y-1) to 31-03-Y. These
                    // values also overwrite FY_FIRST_DATE and FY_LAST_DATE, which the details
                    // screen receives.
                    if(!isPrevFy) {
                        int currentMonth =  c1.get(Calendar.MONTH);
                        int currentYear =  c1.get(Calendar.YEAR);

                        if(currentMonth >= Calendar.APRIL){
                            sFromDate = "01-04-"+ currentYear;
                            sToDate = "31-03-"+(currentYear+1);
                        }else{
                            sFromDate = "01-04-"+(currentYear-1);
                            sToDate = "31-03-"+currentYear;
                        }

                        FY_FIRST_DATE = sFromDate;
                        FY_LAST_DATE = sToDate;
                    }else{
                        // An earlier year uses the bounds that setDate built from the caption
                        // years.
                        sFromDate = FY_FIRST_DATE;
                        sToDate = FY_LAST_DATE;
                    }
                    break;
                }
            }

            loadData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * getActualMinimum of DATE is 1, which gives the first day of the current month in dd-MM-yyyy
     * form.
     */
    private String getMonthFirstDate(){

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        Date firstDate = cal.getTime();

        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(firstDate);
    }

    /**
     * getActualMaximum follows the month's length, so February gives 28 or 29 and April gives 30.
     */
    private String getMonthLastDate(){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        Date lastDate = cal.getTime();

        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(lastDate);
    }

    /**
     * On a Wednesday this is two days back, and on a Sunday it is six days back.
     */
    private String getWeekFirstDate(){
        Calendar c = Calendar.getInstance();
        // Weeks are counted from Monday, so this is the Monday on or before today.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
        Date firstDate = c.getTime();

        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(firstDate);
    }

    /**
     * Takes the same Monday as getWeekFirstDate and adds six days, giving the Sunday that ends the
     * week; on a Wednesday that Sunday is four days ahead.
     */
    private String getWeekLastDate(){
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
        c.add(Calendar.DATE, 6);
        Date sunday = c.getTime();

        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(sunday);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through navToBack like the back key, and super is still called
        // afterwards.
        if(item.getItemId() == android.R.id.home){
            navToBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; navToBack takes the place of the default finish.
        navToBack();
    }

    /**
     * Opens the dashboard with FYID so that it keeps the chosen financial year, then finishes this
     * screen.
     */
    public void navToBack(){
        Intent intent = new Intent(this, AccountDashBoardActivity.class);
        intent.putExtra("FYID", FYID);
        startActivity(intent);
        finish();
    }

}
