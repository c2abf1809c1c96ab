/*
 * Lists the user's sale orders fetched from the server for a chosen date range, and lets the user
 * search, open, create or cancel them. onCreate reads the stored user, channel and sync status,
 * wires the views and completes the quarter and financial-year date strings. It then selects a
 * default filter, which sets sFromDate and sToDate and starts the first load. Choosing another
 * filter or pulling to refresh repeats that path: generateDate sets the range, loadData converts
 * it and calls getSaleOrder, whose Retrofit callback replaces saleOrderList before loadData's
 * listener hands it to the adapter. Search filters saleOrderList locally without a new request,
 * and opening or creating an order requires all four master-data sync dates to be set.
 */
package com.albevel.expandsales.activities.saleOrder;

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
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.saleorder.SaleOrderListAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnDocSearchItemClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.gatepass.Documents;
import com.albevel.expandsales.model.lead.LeadResponse;
import com.albevel.expandsales.model.response.RESPONSE;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleOrderListingActivity extends AppCompatActivity {

    private LocalStorage localStorage;
    private String mApiUrl;
    private User user;
    private DBHelper helper = null;
    private String channelId, channelName;
    private SaleOrderListAdapter mAdapter;
    /**
     * Replaced wholesale by getSaleOrder on every response, so code holding an old reference to
     * this list does not see new data.
     */
    private List<DocLead> saleOrderList = new ArrayList<>();
    private List<DocLead> searchedOrderList = new ArrayList<>();
    private RecyclerView rvOrderlist;
    private CoordinatorLayout rootLayout;
    private Toolbar appBar;
    private ProgressBar pbSr;
    private FloatingActionButton fab;
    private CustomAutoCompleteTextView acSearch;

    private List<String> dateFilterList = null;
    private MaterialAutoCompleteTextView acDateFilter;
    private TextInputLayout textFieldDateFilter;
    private int intervalIndex = 0;
    private Calendar myCalendar = null;
    private SwipeRefreshLayout layoutSwpRef;
    private boolean isSwipeCalled = false;
    private ConstraintLayout contentNorecord;

    /**
     * Day-month prefixes only; setDate appends the financial-year year to each one before any of
     * them is parsed.
     */
    private String Q1_FIRST_DATE = "01-04-";
    private String Q1_LAST_DATE = "30-06-";

    private String Q2_FIRST_DATE = "01-07-";
    private String Q2_LAST_DATE = "30-09-";

    private String Q3_FIRST_DATE = "01-10-";
    private String Q3_LAST_DATE = "31-12-";

    private String Q4_FIRST_DATE = "01-01-";
    private String Q4_LAST_DATE = "31-03-";

    /**
     * Current range in dd-MM-yyyy, written by generateDate and read by loadData.
     */
    private String sFromDate = "";
    private String sToDate = "";

    private ApiHelper mApiHelper;
    private SyncStatus status;

    private static final int FOR_MONTH = 1;
    private static final int FOR_WEEK = 2;
    private static final int FOR_DAY = 3;
    private static java.util.Calendar cStatic;

    private Boolean isPrevFy = false;
    private String FY_FIRST_DATE = "01-04-";
    private String FY_LAST_DATE = "31-03-";
    private String FYStart = "";
    private String FYEnd = "";
    private String FYID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.activity_accounts_listing);
        initInstances();
        initViews();
        createViews();
        // setDate must run before initDateFilter, because initDateFilter calls generateDate, which
        // parses the quarter strings that setDate completes.
        setDate();
        initDateFilter();
        // initAdapter runs after the first load has started; loadData touches mAdapter only inside
        // the Retrofit callback, which enqueue delivers later, so the adapter exists by then.
        initAdapter();
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        channelId = localStorage.getChannel().getChannelID();
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        channelName = localStorage.getChannelDetails()[1];
        myCalendar = Calendar.getInstance();
        status = localStorage.getSyncStatus(); //reqd for checking masterdata got synched

        // DBHelper is scoped to the user's channel and user name, and ApiHelper gets the same
        // helper plus the stored base URL for the cancel request.
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        mApiHelper = new ApiHelper(this, helper, user, mApiUrl);
    }

    private void initViews() {
        appBar = findViewById(R.id.toolbar);
        if (appBar != null) {
            appBar.setTitle("Sale Order");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.rootLayout);
        fab = findViewById(R.id.fab);
        pbSr = findViewById(R.id.pb_sr);
        rvOrderlist = findViewById(R.id.recyclerAccountDetailsListing);
        // A one-column grid lays the orders out as a plain vertical list.
        rvOrderlist.setLayoutManager(new GridLayoutManager(this, 1));
        rvOrderlist.setItemAnimator(new DefaultItemAnimator());
        acSearch = findViewById(R.id.txt_inp_text);
        acDateFilter = findViewById(R.id.ac_datefilter);
        textFieldDateFilter = findViewById(R.id.text_datefilter);
        layoutSwpRef = findViewById(R.id.layout_refresh);
        contentNorecord = findViewById(R.id.content_no_Records);
        acSearch.setHint("Doc num or Amt");
    }

    private void createViews() {
        fab.setOnClickListener(view -> {
            // New orders are allowed only when the product, contact, others and price-list sync
            // dates are all non-empty; if any is empty, the dialog's positive button opens
            // SettingsActivity so the user can sync first.
            if ((status.getLastProdSyncDate().length() > 0) && (status.getLastContSyncDate().length() > 0) && (status.getLastOthersSyncDate().length() > 0) && (status.getLastPriceListSyncDate().length() > 0)) {
                Intent intent = new Intent(SaleOrderListingActivity.this, SaleOrderDetailActivity.class);
                intent.putExtra("isNew", "1");
                startActivity(intent);
            } else {
                AlertHelper.showDialogSingleBtn(SaleOrderListingActivity.this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        startActivity(new Intent(SaleOrderListingActivity.this, SettingsActivity.class));
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {

                    }
                });
            }
        });
        acSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Clearing the box restores the full saleOrderList from the last load rather than
                // refetching.
                if (text.length() == 0) {
                    mAdapter.loadNewData(saleOrderList);
                    rvOrderlist.setAdapter(mAdapter);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //toLowerCase is reqd for lead can vary upper n lower case
                        // Matches the document number case-insensitively and the amount as a plain
                        // substring, so typing "50" finds any amount containing those digits;
                        // streams need API 24, hence the version check.
                        searchedOrderList = saleOrderList.stream().filter(it -> it.getDocNum().toLowerCase().contains(text.toLowerCase()) || it.getDocAmount().contains(text)).collect(Collectors.toList());
                        mAdapter.loadNewData(searchedOrderList);
                        rvOrderlist.setAdapter(mAdapter);
                    } else
                        Snackbar.make(rootLayout, "Search Account feature is available only for Android Nougat (7) and above !!", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        acDateFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dateFilterList (0 Day through 7 Financial Year) and matches
                // the cases in generateDate.
                generateDate(position);
            }
        });
        layoutSwpRef.setOnRefreshListener(() -> {
            // The flag tells swipeRefreshFalse to stop the swipe indicator instead of hiding the
            // progress bar.
            isSwipeCalled = true;
            loadData();
        });
    }

    private void initAdapter() {
        // The adapter starts with the current saleOrderList; later loads go through loadNewData
        // rather than a new adapter.
        mAdapter = new SaleOrderListAdapter(this, saleOrderList, helper, new OnDocSearchItemClickListener() {
            @Override
            public void onItemClick(Documents documents, String status) {
                // The callback's status parameter shadows the field, so the sync dates are read
                // through SaleOrderListingActivity.this; the gate is the same as for the new-order
                // button.
                if ((SaleOrderListingActivity.this.status.getLastProdSyncDate().length() > 0) && (SaleOrderListingActivity.this.status.getLastContSyncDate().length() > 0) && (SaleOrderListingActivity.this.status.getLastOthersSyncDate().length() > 0) && (SaleOrderListingActivity.this.status.getLastPriceListSyncDate().length() > 0)) {
                    Intent intent = new Intent(SaleOrderListingActivity.this, SaleOrderDetailActivity.class);
                    intent.putExtra("IsNew", "0");
                    // The detail screen receives the document id and the status string reported by
                    // the adapter for that row.
                    intent.putExtra("DocID", documents.getDocID());
                    intent.putExtra("status", status);
                    startActivity(intent);
                } else {
                    AlertHelper.showDialogSingleBtn(SaleOrderListingActivity.this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            startActivity(new Intent(SaleOrderListingActivity.this, SettingsActivity.class));
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {

                        }
                    });
                }
            }

            @Override
            public void onCancelClick(String docID) {
                // Cancelling asks for confirmation first; only the positive button sends the
                // request.
                AlertHelper.showInfoDialog(SaleOrderListingActivity.this, "Info", "Do you want to cancel this order ?", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        pbSr.setVisibility(View.VISIBLE);
                        mApiHelper.cancelRetailOrder(docID, new ApiResponseListener() {
                            @Override
                            public void onSuccess(String message) {
                                pbSr.setVisibility(View.GONE);
                                Toast.makeText(SaleOrderListingActivity.this, "Successfully Cancelled the Order.", Toast.LENGTH_SHORT).show();
                                // The list is reloaded after success and after failure alike, so
                                // the rows show the server's state either way.
                                loadData();
                            }

                            @Override
                            public void onFailure(String message) {
                                pbSr.setVisibility(View.GONE);
                                Toast.makeText(SaleOrderListingActivity.this, message, Toast.LENGTH_SHORT).show();
                                loadData();
                            }

                            @Override
                            public void onUnAuthorized(String message) {

                            }
                        });
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {

                    }
                });
            }

        });
    }

    private void initDateFilter() {
        dateFilterList = new ArrayList<>();
        dateFilterList.add("Day");
        dateFilterList.add("Week");
        dateFilterList.add("Month");
        dateFilterList.add("1st Quarter");
        dateFilterList.add("2nd Quarter");
        dateFilterList.add("3rd Quarter");
        dateFilterList.add("4th Quarter");
        dateFilterList.add("Financial Year");
        // The dropdown is the TextInputLayout's edit text, so the adapter is set there while the
        // selection text is set on acDateFilter.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(SaleOrderListingActivity.this, R.layout.list_item_1, dateFilterList);
        ((MaterialAutoCompleteTextView) textFieldDateFilter.getEditText()).setAdapter(listAdapter);
        if (!isPrevFy) {
            // Position 2 is "Month"; setText with false sets the label without filtering the
            // dropdown, and generateDate(2) then loads the current month.
            acDateFilter.setText(dateFilterList.get(2), false); //setting default filter
            generateDate(2); //initial loading
        } else {
            acDateFilter.setText(dateFilterList.get(0), false); //setting default filter
            generateDate(FOR_DAY); //initial loading
        }
    }

    private void loadData() {
        if (NetworkHelper.isConnectedToInternet(this)) {
            pbSr.setVisibility(View.VISIBLE);
            // The range is kept as dd-MM-yyyy for display and parsing but sent to the server as
            // yyyy-MM-dd.
            getSaleOrder(Library.convertDate(sFromDate, "dd-MM-yyyy", "yyyy-MM-dd"), Library.convertDate(sToDate, "dd-MM-yyyy", "yyyy-MM-dd"), new RetrofitListener() {
                @Override
                public void onSuccess(String status, String message) {
                    // By now getSaleOrder has replaced saleOrderList, so this pushes the fresh
                    // rows into the adapter and hides the no-record view.
                    mAdapter.loadNewData(saleOrderList);
                    rvOrderlist.setVisibility(View.VISIBLE);
                    rvOrderlist.setAdapter(mAdapter);
                    contentNorecord.setVisibility(View.GONE);
                    pbSr.setVisibility(View.GONE);
                    swipeRefreshFalse();
                }

                @Override
                public void onFailure(Exception e) {
                    pbSr.setVisibility(View.GONE);
                    // On any failure the list is emptied on screen and the no-record view is
                    // shown, whatever saleOrderList holds.
                    mAdapter.loadNewData(new ArrayList<>());
                    Toast.makeText(SaleOrderListingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    rvOrderlist.setAdapter(mAdapter);
                    contentNorecord.setVisibility(View.VISIBLE);
                    rvOrderlist.setVisibility(View.GONE);
                    swipeRefreshFalse();
                }
            });

        } else {
            // Without a connection no request is made and the current rows stay on screen.
            AlertHelper.showNoInternet(this);
            swipeRefreshFalse();
        }
    }

    private void swipeRefreshFalse() {
        // A pull-to-refresh shows its own indicator, while other loads show pbSr, so each path
        // clears its own.
        if (isSwipeCalled) { //condition wrkng for swipe
            layoutSwpRef.setRefreshing(false);
        } else { //condition wrkng for manual load
            pbSr.setVisibility(View.INVISIBLE);
        }
    }

    // Appends the financial year's years to the FY and quarter date prefixes
    private void setDate() {
        // Appends with +=, so it must run once per activity instance; a second call would add
        // another year to each string.
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        if (!isPrevFy) {
            // The financial year starts in April. In February of year Y, the FY runs 01-04-(Y-1) to
            // 31-03-Y, Q1 to Q3 fall in Y-1 and Q4 falls in Y.
            if (month >= Calendar.APRIL) {
                int nextYear = year + 1;
                FY_FIRST_DATE += year;
                FY_LAST_DATE += nextYear;
                Q1_FIRST_DATE += year;
                Q1_LAST_DATE += year;
                Q2_FIRST_DATE += year;
                Q2_LAST_DATE += year;
                Q3_FIRST_DATE += year;
                Q3_LAST_DATE += year;
                Q4_FIRST_DATE += nextYear;
                Q4_LAST_DATE += nextYear;
            } else {
                int prevYear = year - 1;
                FY_FIRST_DATE += prevYear;
                FY_LAST_DATE += year;
                Q1_FIRST_DATE += prevYear;
                Q1_LAST_DATE += prevYear;
                Q2_FIRST_DATE += prevYear;
                Q2_LAST_DATE += prevYear;
                Q3_FIRST_DATE += prevYear;
                Q3_LAST_DATE += prevYear;
                Q4_FIRST_DATE += year;
                Q4_LAST_DATE += year;
            }
        } else {
            // When isPrevFy is set, the years come from FYStart and FYEnd instead of the current
            // date.
            Q1_FIRST_DATE += FYStart;
            Q1_LAST_DATE += FYStart;
            Q2_FIRST_DATE += FYStart;
            Q2_LAST_DATE += FYStart;
            Q3_FIRST_DATE += FYStart;
            Q3_LAST_DATE += FYStart;
            Q4_FIRST_DATE += FYEnd;
            Q4_LAST_DATE += FYEnd;
            FY_FIRST_DATE += FYStart;
            FY_LAST_DATE += FYEnd;
        }
    }


    private String getToday(String format) {
        // Uses myCalendar, captured in initInstances, so "today" is the day the screen was
        // created, not re-read on each filter change.
        return new SimpleDateFormat(format, getCurrentLocale()).format(myCalendar.getTime());
    }

    private Locale getCurrentLocale() {
        // From API 24 the configuration holds a locale list and the first entry is the primary
        // one; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    private void generateDate(int pos) {
        cStatic = null;
        // Today is formatted and parsed back so that it is midnight, like the parsed quarter
        // dates, and the comparisons below work on whole days.
        String today = getToday("dd-MM-yyyy");
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date todaysDate = formatter.parse(today);
            Calendar calendar = Calendar.getInstance();
            switch (pos) {
                case 0:
                    // "Day" uses today as both ends of the range.
                    sFromDate = today;
                    sToDate = today;
                    break;
                case 1:
                    // "Week" spans Monday to Sunday of the current week; see getWeekFirstDate.
                    sFromDate = getWeekFirstDate();
                    sToDate = getWeekLastDate();
                    break;
                case 2:
                    // "Month" spans the first to the last day of the current month.
                    sFromDate = getMonthFirstDate();
                    sToDate = getMonthLastDate();
                    break;
                case 3:
                    // A quarter that has not started yet uses its full range. A quarter still in
                    // progress ends at today instead of at its last day.
                    if (!formatter.parse(Q1_FIRST_DATE).after(todaysDate)) {
                        sFromDate = Q1_FIRST_DATE;
                        // A quarter whose last day is before today is already over and uses its
                        // full range.
                        if (formatter.parse(Q1_LAST_DATE).before(todaysDate)) {
                            sToDate = Q1_LAST_DATE;
                        } else {
                            sToDate = today;
                        }
                    } else {
                        sFromDate = Q1_FIRST_DATE;
                        sToDate = Q1_LAST_DATE;
                    }

                    break;
                case 4:
                    // In mid-May of year Y, Q2 is 01-07-Y to 30-09-Y; its first day is after
                    // today, so the full quarter is sent even though it has not started.
                    if (!formatter.parse(Q2_FIRST_DATE).after(todaysDate)) {
                        sFromDate = Q2_FIRST_DATE;
                        if (formatter.parse(Q2_LAST_DATE).before(todaysDate)) {
                            sToDate = Q2_LAST_DATE;
                        } else {
                            sToDate = today;
                        }
                    } else {
                        sFromDate = Q2_FIRST_DATE;
                        sToDate = Q2_LAST_DATE;
                    }
                    break;
                case 5:
                    if (!formatter.parse(Q3_FIRST_DATE).after(todaysDate)) {
                        sFromDate = Q3_FIRST_DATE;
                        if (formatter.parse(Q3_LAST_DATE).before(todaysDate)) {
                            sToDate = Q3_LAST_DATE;
                        } else {
                            sToDate = today;
                        }
                    } else {
                        sFromDate = Q3_FIRST_DATE;
                        sToDate = Q3_LAST_DATE;
                    }
                    break;
                case 6:
                    // In mid-May of year Y, Q4 falls in Y+1 and is sent whole; in mid-February of
                    // Y it has started, so the range is 01-01-Y to today.
                    if (!formatter.parse(Q4_FIRST_DATE).after(todaysDate)) {
                        sFromDate = Q4_FIRST_DATE;
                        if (formatter.parse(Q4_LAST_DATE).before(todaysDate)) {
                            sToDate = Q4_LAST_DATE;
                        } else {
                            sToDate = today;
                        }
                    } else {
                        sFromDate = Q4_FIRST_DATE;
                        sToDate = Q4_LAST_DATE;
                    }
                    break;
                case 7:
                    if (!isPrevFy) {
                        // Recomputes the financial year from the current date rather than reading
                        // the FY strings, then stores the result back into them.
                        final int month = calendar.get(Calendar.MONTH);
                        final int year = calendar.get(Calendar.YEAR);
                        int nextYear = year + 1;
                        int prevYear = year - 1;

                        if (month >= Calendar.APRIL) {
                            // With April as the first month, mid-May of year Y gives 01-04-Y to
                            // 31-03-(Y+1), and mid-February of Y gives 01-04-(Y-1) to 31-03-Y.
                            sFromDate = "01-04-" + year;
                            sToDate = "31-03-" + nextYear;
                        } else {
                            sFromDate = "01-04-" + prevYear;
                            sToDate = "31-03-" + year;
                        }
                        FY_FIRST_DATE = sFromDate;
                        FY_LAST_DATE = sToDate;
                    } else {
                        // Uses the range setDate built from FYStart and FYEnd.
                        sFromDate = FY_FIRST_DATE;
                        sToDate = FY_LAST_DATE;
                    }

                    break;
                default:
                    break;

            }
                // Reached for every position, including unknown ones, which reload the previous
                // range unchanged.
                loadData();

        } catch (ParseException e) {
            // If a date string fails to parse, the range keeps its previous value and no load
            // starts.
            e.printStackTrace();
        }
    }

    private String getMonthFirstDate() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // The actual minimum of DAY_OF_MONTH is always 1, so this moves to the first of the
        // current month.
        cal.set(java.util.Calendar.DAY_OF_MONTH, cal.getActualMinimum(java.util.Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(cal.getTime());
    }

    private String getMonthLastDate() {
        Calendar cal = java.util.Calendar.getInstance();
        // The actual maximum follows the current month's length, giving 28, 29, 30 or 31.
        cal.set(java.util.Calendar.DAY_OF_MONTH, cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(cal.getTime());
    }

    private String getWeekFirstDate() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; on a Wednesday it is 4, (4 + 5) % 7 =
        // 2, so the date moves two days back to Monday.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Moves back to the Monday of the current Monday-to-Sunday week, whatever the locale's
        // first day of the week.
        cal.add(java.util.Calendar.DATE, -((cal.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(cal.getTime());
    }

    private String getWeekLastDate() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Same shift to Monday, then six days forward to Sunday; on a Sunday (1 + 5) % 7 = 6, so
        // it goes back six days and forward six, ending on that same Sunday.
        cal.add(java.util.Calendar.DATE, -((cal.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        cal.add(java.util.Calendar.DATE, 6);
        return new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale()).format(cal.getTime());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back button.
        if (item.getItemId() == android.R.id.home)
            navToBack();

        return super.onOptionsItemSelected(item);
    }

    public void navToBack() {
        // Back and up always open UserHomeActivity and finish this screen instead of returning to
        // whatever screen came before.
        startActivity(new Intent(SaleOrderListingActivity.this, UserHomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    private void getSaleOrder(String fromDate, String toDate, RetrofitListener retrofitListener) {
        // A service is created from the stored base URL on every call.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // Sends the stored credentials, marketplace id and channel with the range; the two literal
        // arguments are sent unchanged on every request.
        Call<LeadResponse> call = service.getSaleOrder(user.getUserName(), user.getPassword(), user.getMpId(), channelId, "3", "", fromDate, toDate);
        call.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                // An HTTP 200 can still carry an error, so the first RESPONSE entry in the body
                // decides success.
                switch (String.valueOf(response.code())) {
                    case "200":
                        LeadResponse leadResponse = response.body();
                        if (leadResponse != null) {
                            RESPONSE response1 = leadResponse.getResponses().get(0);
                            switch (response1.getResponseCode()) {
                                case "200":
                                    // The server's document list replaces saleOrderList before the
                                    // listener runs, so loadData's success handler reads the new
                                    // rows.
                                    saleOrderList = leadResponse.getDocLeads();
                                    retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                    break;
                                default:
                                    // An application-level error clears saleOrderList, so a later
                                    // empty search shows no rows.
                                    saleOrderList = new ArrayList<>();
                                    retrofitListener.onFailure(new Exception(response1.getResponseMessage()));
                                    break;
                            }

                        }
                        break;
                    default:
                        // Any other HTTP status also clears saleOrderList and reports the HTTP
                        // message.
                        saleOrderList = new ArrayList<>();
                        retrofitListener.onFailure(new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                // A transport failure leaves saleOrderList as it was, but loadData's failure
                // handler still shows an empty list.
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }
}
