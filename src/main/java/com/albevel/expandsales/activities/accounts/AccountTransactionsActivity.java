/*
 * Shows one account's ledger transactions for a chosen date range, with its opening and closing
 * balances, and can fetch the same range as a PDF report to open or share. onCreate sets things up
 * in a fixed order: stored session details, intent extras, views, the list adapter, the interval
 * spinner, the listeners, and finally the financial-year date strings. Choosing an interval fills
 * the from and to date fields. The M, W and D intervals also enable prev/next arrows, which step a
 * shared static calendar. The Go button, and only the first spinner selection, send the field
 * range to the summary API and render the rows and balances. The report menu item downloads PDF
 * bytes through Retrofit; share also looks up the account's phone number and hands the stored file
 * to WhatsApp.
 */
package com.albevel.expandsales.activities.accounts;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.accounts.AccountTransactionAdapter;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.accounts.AccountSummaryApiResponse;
import com.albevel.expandsales.listener.accounts.NominalAccountDetailsApiResopnse;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountSummarylist;
import com.albevel.expandsales.model.accounts.AccountTransactions;
import com.albevel.expandsales.model.accounts.Balances;
import com.albevel.expandsales.model.accounts.NominalAccount;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in instance fields, except the navigation cursor cStatic, which is static and
 * so is shared by every instance of this activity.
 */
public class AccountTransactionsActivity extends AppCompatActivity {

    private Toolbar appBar;
    private EditText etFromDate, etToDate;
    private ImageButton bprev, bnext;
    private RecyclerView rvTransList;
    private ProgressBar pbSr;
    private MaterialTextView tvOpeningBalance, tvClosingBalance;
    private ConstraintLayout rootLayout;

    private AccountTransactionAdapter mAdapter;

    private String channelName;
    private String mApiUrl;
    private String mpId = "";
    /**
     * Stays empty unless the launching intent carries VoucherTypeIndex. onPrepareOptionsMenu
     * compares it to "005" to decide whether sharing is offered.
     */
    private String voucherTypeIndex = "";
    private String accountname, accountID;

    private MaterialButton btnGo;
    private Spinner spInterval;

    private static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * These hold only a day and month until setDate appends a year to each FY and Q string. If
     * generateDate parses one before that, parsing with DATE_FORMAT fails and its catch clears the
     * end date.
     */
    private String FY_FIRST_DATE = "01-04-";
    private String FY_LAST_DATE = "31-03-";
    private String Q1_FIRST_DATE = "01-04-";
    private String Q1_LAST_DATE = "30-06-";
    private String Q2_FIRST_DATE = "01-07-";
    private String Q2_LAST_DATE = "30-09-";
    private String Q3_FIRST_DATE = "01-10-";
    private String Q3_LAST_DATE = "31-12-";
    private String Q4_FIRST_DATE = "01-01-";
    private String Q4_LAST_DATE = "31-03-";

    /**
     * Backs both date pickers. It is created in createViews, moved by every picked date, and read
     * by getToday, so it is the picker's starting point as well as the default end date.
     */
    private Calendar myCalendar = null;
    private DatePickerDialog.OnDateSetListener dpDate;

    private List<String> intervalList = null;

    private static final int FOR_MONTH = 1;
    private static final int FOR_WEEK = 2;
    private static final int FOR_DAY = 3;
    /**
     * Holds the step the prev/next arrows take, using FOR_MONTH, FOR_WEEK or FOR_DAY. A value of 0
     * means no step; generateDate resets it to 0 before the chosen interval sets one.
     */
    private int forNav = 0;
    /**
     * Set by whichever date field was tapped, so the shared dpDate listener knows which field
     * receives the picked date.
     */
    private boolean isFromDate = false;
    /**
     * Cursor for the arrows. Null means start from the current day, and generateDate sets it back
     * to null on every interval change. Because it is static, its position survives into later
     * instances of this activity.
     */
    private static Calendar cStatic;
    /**
     * Sent to the summary API. It is 1 for voucher type 005 and 0 for 006, and stays at 1 for any
     * other type or when none is passed.
     */
    private int forCashBook = 1;
    /**
     * Lets only the first spinner selection, the default M chosen in createViews, load data by
     * itself. Later selections only refill the date fields and wait for Go.
     */
    private boolean isFirstLoad = true;
    /**
     * Recipient number for sharing. loadAcctPhnNumber fills it before it calls shareInWhatsapp.
     */
    private String toNumber;
    private User user;
    private String channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_transactions);

        // The order matters. processIntent must run before initViews, which puts accountname in
        // the toolbar. initViews must run before initAdapter and createViews, which use the views
        // it looks up. loadSpinnerDS gives the spinner its eight entries before createViews
        // selects index 5.
        initInstances();
        processIntent();
        initViews();
        initAdapter();
        loadSpinnerDS();
        createViews();
        // generateDate parses the quarter strings whenever a quarter is chosen, so setDate must
        // complete them before any quarter can be picked.
        setDate();
    }

    private void initInstances() {
        // getChannelDetails() is read twice: index 1 is the channel name, shown as the toolbar
        // subtitle and in the share message, and index 0 is the channel id sent with the report
        // request.
        LocalStorage localStorage = new LocalStorage(this);
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
    }

    private void initViews() {
        appBar = findViewById(R.id.appBar);

        // Toolbar setup is skipped when the layout has no appBar. getSupportActionBar() returns
        // non-null only after setSupportActionBar, so the up arrow is enabled inside the same
        // branch.
        if (appBar != null) {
            appBar.setTitle(accountname);
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        spInterval = findViewById(R.id.sp_interval);
        rootLayout = findViewById(R.id.layout_root);
        etFromDate = findViewById(R.id.et_from_date);
        etToDate = findViewById(R.id.et_to_date);
        bprev = findViewById(R.id.ib_prev);
        bnext = findViewById(R.id.ib_next);
        pbSr = findViewById(R.id.pb_sr);
        tvOpeningBalance = findViewById(R.id.tvOpeningBalance);
        tvClosingBalance = findViewById(R.id.tvClosingBalance);
        btnGo = findViewById(R.id.btnGo);

        rvTransList = findViewById(R.id.list_transactions);
        // A grid with one column lays the rows out as a plain vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        rvTransList.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvTransList.addItemDecoration(itemDecoration);
        rvTransList.setItemAnimator(new DefaultItemAnimator());
    }

    private void initAdapter() {
        mAdapter = new AccountTransactionAdapter();
        rvTransList.setAdapter(mAdapter);
    }

    private void createViews() {
        myCalendar = Calendar.getInstance();

        // default interval: month
        spInterval.setSelection(5);
        // position indexes intervalList, so 0 is FY, 1 to 4 are Q1 to Q4, 5 is M, 6 is W and 7 is
        // D. generateDate turns that position into a date range.
        spInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                generateDate(position);
                // The fetch runs asynchronously, so clearing the flag right after starting it
                // still stops later selections from fetching by themselves.
                if (isFirstLoad) {
                    loadData();
                    isFirstLoad = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // One listener serves both date fields. It writes the picked day into myCalendar, so the
        // next picker opens on that day, and updateDatePicker then chooses the target field from
        // isFromDate.
        dpDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDatePicker();
            }
        };

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on myCalendar's date: the last picked date, or the moment
                // createViews ran if nothing has been picked yet.
                isFromDate = true;
                new DatePickerDialog(AccountTransactionsActivity.this, dpDate,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = false;
                new DatePickerDialog(AccountTransactionsActivity.this, dpDate,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        bprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows only rewrite the date fields; nothing is fetched until Go is pressed.
                // Each case calls the first-date helper before the last-date helper, because the
                // first one moves cStatic and the second one reads where it landed.
                String sFromDate = "";
                String sToDate = "";
                switch (forNav) {
                    case FOR_WEEK:
                        sFromDate = getPrevWeekFirstDate();
                        sToDate = getPrevWeekLastDate();
                        break;
                    case FOR_MONTH:
                        sFromDate = getPrevMonthFirstDate();
                        sToDate = getPrevMonthLastDate();
                        break;
                    case FOR_DAY:
                        sFromDate = getPrevDate();
                        // In day mode the range is a single day, so both fields get the same date.
                        sToDate = sFromDate;
                        break;
                }
                etFromDate.setText(sFromDate);
                etToDate.setText(sToDate);
            }
        });

        // Mirrors the previous arrow. For a month, the first-date helper advances cStatic by one
        // month and the last-date helper pins it to that month's last day.
        bnext.setOnClickListener(view -> {
            String sFromDate = "";
            String sToDate = "";
            switch (forNav) {
                case FOR_WEEK:
                    sFromDate = getNextWeekFirstDate();
                    sToDate = getNextWeekLastDate();
                    break;
                case FOR_MONTH:
                    sFromDate = getNextMonthFirstDate();
                    sToDate = getNextMonthLastDate();
                    break;
                case FOR_DAY:
                    sFromDate = getNextDate();
                    sToDate = sFromDate;
                    break;
            }
            etFromDate.setText(sFromDate);
            etToDate.setText(sToDate);
        });

        // Go fetches whatever range the two fields show at that moment.
        btnGo.setOnClickListener(view -> loadData());
    }

    //to receive data from previous activity
    private void processIntent() {
        Intent i = getIntent();
        if (i != null) {
            // Account name and id are read only when VoucherTypeIndex is present. Otherwise they
            // stay null and voucherTypeIndex stays empty.
            if (i.hasExtra("VoucherTypeIndex")) {
                voucherTypeIndex = i.getStringExtra("VoucherTypeIndex");
                accountname = i.getStringExtra("AccountName");
                accountID = i.getStringExtra("AccountID");

                if (voucherTypeIndex.equals("005")) {
                    forCashBook = 1; //Cash
                } else if(voucherTypeIndex.equals("006")) {
                    forCashBook = 0; //Bank
                }
            }
        }
    }

    private void loadSpinnerDS() {
        // This order is the position contract used by generateDate and by the setSelection(5) that
        // picks M.
        intervalList = new ArrayList<>();
        intervalList.add("FY");
        intervalList.add("Q1");
        intervalList.add("Q2");
        intervalList.add("Q3");
        intervalList.add("Q4");
        intervalList.add("M");
        intervalList.add("W");
        intervalList.add("D");

        ArrayAdapter<String> intervalDataAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_center_line1, intervalList);
        spInterval.setAdapter(intervalDataAdapter);
    }

    private void setDate() {
        Calendar c = Calendar.getInstance();
        // Must run exactly once per instance. Every field is extended with +=, so a second call
        // would add another year onto each string.
        int month = c.get(Calendar.MONTH);
        int currYear = c.get(Calendar.YEAR);

        // The financial year runs April to March. In February of year Y it is 01-04-(Y-1) to
        // 31-03-Y, and Q4 is 01-01-Y to 31-03-Y.
        if (month >= Calendar.APRIL) {
            // Example: called in August of year Y, this gives FY 01-04-Y to 31-03-(Y+1), Q3
            // 01-10-Y to 31-12-Y, and Q4 01-01-(Y+1) to 31-03-(Y+1).
            int futureYear = currYear + 1;
            FY_FIRST_DATE += currYear;
            FY_LAST_DATE += futureYear;
            Q1_FIRST_DATE += currYear;
            Q1_LAST_DATE += currYear;
            Q2_FIRST_DATE += currYear;
            Q2_LAST_DATE += currYear;
            Q3_FIRST_DATE += currYear;
            Q3_LAST_DATE += currYear;
            Q4_FIRST_DATE += futureYear;
            Q4_LAST_DATE += futureYear;
        } else {
            int prevYear = currYear - 1;
            FY_FIRST_DATE += prevYear;
            FY_LAST_DATE += currYear;
            Q1_FIRST_DATE += prevYear;
            Q1_LAST_DATE += prevYear;
            Q2_FIRST_DATE += prevYear;
            Q2_LAST_DATE += prevYear;
            Q3_FIRST_DATE += prevYear;
            Q3_LAST_DATE += prevYear;
            Q4_FIRST_DATE += currYear;
            Q4_LAST_DATE += currYear;
        }
    }

    private String getMonthFirstDate() {
        // Uses a fresh calendar set to now rather than cStatic, so the result is always day 1 of
        // the current month.
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.set(Calendar.DATE, aCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date firstDateOfMonth = aCalendar.getTime();
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(firstDateOfMonth);
    }

    private String getMonthLastDate() {
        Calendar aCalendar = Calendar.getInstance();
        // getActualMaximum returns the real length of the current month, for example 30 for April
        // or 29 for a February in a leap year.
        aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDateOfMonth = aCalendar.getTime();
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(lastDateOfMonth);
    }

    private String getPrevMonthFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // With cStatic on 15-05-Y, the month is 4 (0-based) and becomes 3, and day 1 then gives
        // 01-04-Y. From January, month 0 becomes -1, which is December of Y-1. From February,
        // month 12 of year Y-1 works out to January of Y.
        int month = cStatic.get(Calendar.MONTH);
        int year = cStatic.get(Calendar.YEAR);

        // the calendar is lenient, so out-of-range months roll over into the adjacent year
        if (month == Calendar.FEBRUARY) {
            month = 12;
            year -= 1;
        } else {
            month -= 1;
        }

        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getPrevMonthLastDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // Pins cStatic, which getPrevMonthFirstDate has just moved, to the last day of that month:
        // 01-04-Y becomes 30-04-Y. cStatic stays on that day, still inside the same month, for the
        // next press.
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextMonthFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // From 30-04-Y (month 3) this sets month 4 and then day 1, returning 01-05-Y. December
        // moves to January of the next year through the lenient calendar.
        int month = cStatic.get(Calendar.MONTH);
        int year = cStatic.get(Calendar.YEAR);

        if (month == 12) {
            month = 1;
            year += 1;
        } else {
            month += 1;
        }

        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextMonthLastDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // Same as getPrevMonthLastDate, but after a forward step: cStatic, already moved to
        // 01-05-Y, becomes 31-05-Y.
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getWeekFirstDate() {
        Calendar aCalendar = Calendar.getInstance();
        // Picks the Monday of the calendar's current week. Weeks are taken to start on Monday,
        // so this is the Monday on or before today.
        aCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        aCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date firstDateOfWeek = aCalendar.getTime();
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(firstDateOfWeek);
    }

    private String getWeekLastDate() {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        aCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Monday plus 6 days is the Sunday that ends the Monday-first week.
        aCalendar.add(Calendar.DATE, 6);
        Date lastDateOfWeek = aCalendar.getTime();
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(lastDateOfWeek);
    }

    private String getPrevWeekFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // The first day of the week is set before DAY_OF_WEEK, so the set lands on the Monday of
        // cStatic's Monday-to-Sunday week. The -7 then reaches the previous Monday; from a
        // Wednesday that is 9 days back.
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        cStatic.add(Calendar.DATE, -7);

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getPrevWeekLastDate() {
        // Works on a clone, so cStatic stays on the Monday for the next press. cStatic was just
        // set by getPrevWeekFirstDate, so the clone keeps its Monday week start, already sits on
        // Monday, and adding 6 gives that week's Sunday.
        Calendar aCalendar = (cStatic == null) ? Calendar.getInstance() : (Calendar) cStatic.clone();

        aCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        aCalendar.add(Calendar.DATE, 6);
        Date lastDateOfWeek = aCalendar.getTime();
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(lastDateOfWeek);
    }

    private String getNextWeekFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // From a Wednesday, the Monday of the same week plus 7 days lands 5 days ahead.
        cStatic.add(Calendar.DATE, 7);

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextWeekLastDate() {
        // Clones cStatic, left on the new Monday by getNextWeekFirstDate, and adds 6 to get that
        // week's Sunday without moving the cursor.
        Calendar aCalendar = (cStatic == null) ? Calendar.getInstance() : (Calendar) cStatic.clone();

        aCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        aCalendar.add(Calendar.DATE, 6);
        Date lastDateOfWeek = aCalendar.getTime();
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(lastDateOfWeek);
    }

    private String getPrevDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // Steps cStatic back one day. Starting from null it begins at the current day, so the
        // first press after choosing D shows yesterday.
        cStatic.add(Calendar.DATE, -1);

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // Steps cStatic forward one day. Starting from null, the first press after choosing D
        // shows tomorrow.
        cStatic.add(Calendar.DATE, 1);

        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private Locale getCurrentLocale() {
        // From API 24 (N), the configuration holds a LocaleList, and entry 0 is the user's primary
        // locale. Older versions have only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        }
        return getResources().getConfiguration().locale;
    }

    private String getToday(String dateFormat) {
        // Formats myCalendar, not a new calendar. After a date has been picked, this returns that
        // picked date instead of the current day.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return sdf.format(myCalendar.getTime());
    }

    private void generateDate(int pos) {

        // Every interval change resets the arrow cursor and mode, disables both date fields, and
        // hides the arrows. Only M, W and D turn the arrows back on below.
        cStatic = null;
        forNav = 0;
        setDatePickerEnabled(false);
        setNavEnabled(false);

        //FY, Q1, Q2, Q3, Q4, MONTHLY, WEEKLY, DAILY
        String newFromDate = "";
        // The end date defaults to getToday's date, and a quarter that is still running keeps it
        // as its end.
        String newToDate = getToday(DATE_FORMAT);

        SimpleDateFormat fmt = new SimpleDateFormat(DATE_FORMAT);
        try {
            // Today is formatted and parsed back so it sits at midnight, like the quarter dates.
            // The comparisons below are then by date only; a quarter has started on its first day.
            Date newToDate_Obj = fmt.parse(newToDate);
            Calendar aCalendar = Calendar.getInstance();
            int currentYear;
            switch (pos) {
                // Example with today 10-08-Y. Q3 starts 01-10-Y, after today, so both fields stay
                // empty. Q1 ends 30-06-Y, before today, so it gives 01-04-Y to 30-06-Y. Q2
                // contains today, so it gives 01-07-Y to 10-08-Y.
                case 3: //Quarter 3
                    Date q3fdobj = fmt.parse(Q3_FIRST_DATE);
                    if (!q3fdobj.after(newToDate_Obj)) {
                        newFromDate = Q3_FIRST_DATE;

                        Date q3ldobj = fmt.parse(Q3_LAST_DATE);
                        if (q3ldobj.before(newToDate_Obj)) {
                            newToDate = Q3_LAST_DATE;
                        }
                    } else {
                        newToDate = "";
                    }
                    break;
                // Q4 falls in the later calendar year of the financial year, so between April and
                // December it has not started and both fields stay empty.
                case 4: //Quarter 4
                    Date q4fdobj = fmt.parse(Q4_FIRST_DATE);
                    if (!q4fdobj.after(newToDate_Obj)) {
                        newFromDate = Q4_FIRST_DATE;

                        Date q4ldobj = fmt.parse(Q4_LAST_DATE);
                        if (q4ldobj.before(newToDate_Obj)) {
                            newToDate = Q4_LAST_DATE;
                        }
                    } else {
                        newToDate = "";
                    }
                    break;
                case 0: //Fiscal Year
                    // Computed here from the current calendar rather than from the strings setDate
                    // built, then written back into the FY fields. Unlike the quarters, the end
                    // stays 31 March even while that date is still ahead.
                    int cmon = aCalendar.get(Calendar.MONTH);
                    currentYear = aCalendar.get(Calendar.YEAR);

                    int nextYear = currentYear + 1;
                    int prevYear = currentYear - 1;

                    if (cmon >= Calendar.APRIL) {
                        newFromDate = "01-04-" + currentYear;
                        newToDate = "31-03-" + nextYear;
                    } else {
                        newFromDate = "01-04-" + prevYear;
                        newToDate = "31-03-" + currentYear;
                    }
                    FY_FIRST_DATE = newFromDate;
                    FY_LAST_DATE = newToDate;
                    break;
                case 5: //Month
                    // M, W and D each set a navigation mode, so the arrows step by that unit
                    // starting from cStatic, which is null and therefore the current day.
                    forNav = FOR_MONTH;
                    newFromDate = getMonthFirstDate();
                    newToDate = getMonthLastDate();
                    setNavEnabled(true);
                    break;
                case 6: //Week
                    forNav = FOR_WEEK;
                    newFromDate = getWeekFirstDate();
                    newToDate = getWeekLastDate();
                    setNavEnabled(true);
                    break;
                case 7: //Day
                    forNav = FOR_DAY;
                    setNavEnabled(true);
                    // A single day: from and to both hold the date returned by getToday.
                    newFromDate = newToDate;
                    break;
                case 1: //Quarter 1
                    Date q1fdobj = fmt.parse(Q1_FIRST_DATE);
                    if (!q1fdobj.after(newToDate_Obj)) {
                        newFromDate = Q1_FIRST_DATE;

                        Date q1ldobj = fmt.parse(Q1_LAST_DATE);
                        if (q1ldobj.before(newToDate_Obj)) {
                            newToDate = Q1_LAST_DATE;
                        }
                    } else {
                        newToDate = "";
                    }
                    break;
                case 2: //Quarter 2
                    Date q2fdobj = fmt.parse(Q2_FIRST_DATE);
                    if (!q2fdobj.after(newToDate_Obj)) {
                        newFromDate = Q2_FIRST_DATE;

                        Date q2ldobj = fmt.parse(Q2_LAST_DATE);
                        if (q2ldobj.before(newToDate_Obj)) {
                            newToDate = Q2_LAST_DATE;
                        }
                    } else {
                        newToDate = "";
                    }
                    break;
                default:
                    // Positions outside 0 to 7 leave both fields empty.
                    newToDate = "";
                    break;
            }
        } catch (ParseException e) {
            // A parse failure clears the end date but keeps any start date already assigned.
            newToDate = "";
            e.printStackTrace();
        }
        // Empty text is how an unavailable range appears. Nothing is fetched here; that waits for
        // the first-load path or Go.
        etFromDate.setText(newFromDate);
        etToDate.setText(newToDate);
    }

    private void setDatePickerEnabled(boolean isEnabled) {
        // A disabled view receives no clicks, so while disabled the picker listeners set in
        // createViews do not open.
        etFromDate.setClickable(isEnabled);
        etFromDate.setEnabled(isEnabled);
        etToDate.setClickable(isEnabled);
        etToDate.setEnabled(isEnabled);
    }

    private void setNavEnabled(boolean isEnabled) {
        bprev.setClickable(isEnabled);
        bprev.setEnabled(isEnabled);
        // INVISIBLE rather than GONE keeps the arrows' space, so the date fields do not shift when
        // the arrows are hidden.
        bprev.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
        bnext.setClickable(isEnabled);
        bnext.setEnabled(isEnabled);
        bnext.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateDatePicker() {
        // Same dd-MM-yyyy pattern as DATE_FORMAT, so loadData and getReportPDF can convert the
        // picked text.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, getCurrentLocale());

        if (isFromDate) {
            etFromDate.setText(sdf.format(myCalendar.getTime()));
        } else {
            etToDate.setText(sdf.format(myCalendar.getTime()));
        }
    }

    private void loadData() {

        // Reads the field text at call time, not cached state, so whatever generateDate, an arrow
        // or a picker last wrote is the range that gets fetched.
        if (NetworkHelper.isConnectedToInternet(this)) {
            pbSr.setVisibility(View.VISIBLE);

            String fromDate = etFromDate.getText().toString().trim();
            String toDate = etToDate.getText().toString().trim();
            // The fields show dd-MM-yyyy, but the API receives yyyy-MM-dd; for example, 05-04-Y is
            // sent as Y-04-05.
            fromDate = Library.convertDate(fromDate, "dd-MM-yyyy", "yyyy-MM-dd");
            toDate = Library.convertDate(toDate, "dd-MM-yyyy", "yyyy-MM-dd");

            ApiHelper apiHelper = new ApiHelper(this, null, user, mApiUrl);
            apiHelper.getAccountSummaryList(fromDate, toDate, forCashBook, accountID, "", new AccountSummaryApiResponse() {
                @Override
                public void onSuccess(List<AccountSummarylist> summarylistList, List<AccountTransactions> accountTransactionsList, List<Balances> balancesList) {

                    if (accountTransactionsList != null && accountTransactionsList.size() > 0) {

                        // Only the first Balances entry is used. A negative amount is shown as its
                        // absolute value with en-IN grouping and a Cr. suffix, a positive one with
                        // Dr. For example, -2500.5 shows 2,500.5 Cr. and 2500.5 shows 2,500.5 Dr.
                        if (balancesList != null && balancesList.size() > 0) {
                            if (!TextUtils.isEmpty(balancesList.get(0).getOpeningBalance())) {
                                if (Double.parseDouble(balancesList.get(0).getOpeningBalance()) < 0) {
                                    tvOpeningBalance.setText("Opening Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getOpeningBalance()))) + " Cr.");
                                } else if (Double.parseDouble(balancesList.get(0).getOpeningBalance()) > 0) {
                                    tvOpeningBalance.setText("Opening Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getOpeningBalance()))) + " Dr.");
                                } else {
                                    // Zero reaches this branch and shows the server string as is,
                                    // unformatted, followed by Dr., for example "0.00 Dr.".
                                    tvOpeningBalance.setText("Opening Balance : " + balancesList.get(0).getOpeningBalance() + " Dr.");
                                }
                            }
                            // The closing balance follows the same sign rule as the opening
                            // balance: negative is Cr., positive is Dr., and zero is the raw text
                            // with Dr.
                            if (!TextUtils.isEmpty(balancesList.get(0).getClosingBalance())) {
                                if (Double.parseDouble(balancesList.get(0).getClosingBalance()) < 0) {
                                    tvClosingBalance.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getClosingBalance()))) + " Cr.");
                                } else if (Double.parseDouble(balancesList.get(0).getClosingBalance()) > 0) {
                                    tvClosingBalance.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getClosingBalance()))) + " Dr.");
                                } else {
                                    tvClosingBalance.setText("Closing Balance : " + balancesList.get(0).getClosingBalance() + " Dr.");
                                }
                            }
                        }

                        // The progress bar is hidden only after the rows are handed to the
                        // adapter.
                        mAdapter.loadNewData(accountTransactionsList);
                        pbSr.setVisibility(View.GONE);
                    } else {
                        pbSr.setVisibility(View.GONE);
                        // A success response with no transaction rows still updates the balances,
                        // using the same rendering as above.
                        if (balancesList != null && balancesList.size() > 0) {
                            if (!TextUtils.isEmpty(balancesList.get(0).getOpeningBalance())) {
                                if (Double.parseDouble(balancesList.get(0).getOpeningBalance()) < 0) {
                                    tvOpeningBalance.setText("Opening Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getOpeningBalance()))) + " Cr.");
                                } else if (Double.parseDouble(balancesList.get(0).getOpeningBalance()) > 0) {
                                    tvOpeningBalance.setText("Opening Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getOpeningBalance()))) + " Dr.");
                                } else {
                                    tvOpeningBalance.setText("Opening Balance : " + balancesList.get(0).getOpeningBalance() + " Dr.");
                                }
                            }
                            if (!TextUtils.isEmpty(balancesList.get(0).getClosingBalance())) {
                                if (Double.parseDouble(balancesList.get(0).getClosingBalance()) < 0) {
                                    tvClosingBalance.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getClosingBalance()))) + " Cr.");
                                } else if (Double.parseDouble(balancesList.get(0).getClosingBalance()) > 0) {
                                    tvClosingBalance.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                            .format(Math.abs(Double.parseDouble(balancesList.get(0).getClosingBalance()))) + " Dr.");
                                } else {
                                    tvClosingBalance.setText("Closing Balance : " + balancesList.get(0).getClosingBalance() + " Dr.");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNoRecord(String message, List<Balances> balancesList) {
                    pbSr.setVisibility(View.GONE);
                    // Loading an empty list clears rows left over from a previously fetched range.
                    List<AccountTransactions> accountTransactionsList = new ArrayList<>();
                    mAdapter.loadNewData(accountTransactionsList);
                    // Same balance rendering as in onSuccess, so a range with no entries still
                    // shows its opening and closing figures.
                    if (balancesList != null && balancesList.size() > 0) {
                        if (!TextUtils.isEmpty(balancesList.get(0).getOpeningBalance())) {
                            if (Double.parseDouble(balancesList.get(0).getOpeningBalance()) < 0) {
                                tvOpeningBalance.setText("Opening Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                        .format(Math.abs(Double.parseDouble(balancesList.get(0).getOpeningBalance()))) + " Cr.");
                            } else if (Double.parseDouble(balancesList.get(0).getOpeningBalance()) > 0) {
                                tvOpeningBalance.setText("Opening Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                        .format(Math.abs(Double.parseDouble(balancesList.get(0).getOpeningBalance()))) + " Dr.");
                            } else {
                                tvOpeningBalance.setText("Opening Balance : " + balancesList.get(0).getOpeningBalance() + " Dr.");
                            }
                        }
                        if (!TextUtils.isEmpty(balancesList.get(0).getClosingBalance())) {
                            if (Double.parseDouble(balancesList.get(0).getClosingBalance()) < 0) {
                                tvClosingBalance.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                        .format(Math.abs(Double.parseDouble(balancesList.get(0).getClosingBalance()))) + " Cr.");
                            } else if (Double.parseDouble(balancesList.get(0).getClosingBalance()) > 0) {
                                tvClosingBalance.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in"))
                                        .format(Math.abs(Double.parseDouble(balancesList.get(0).getClosingBalance()))) + " Dr.");
                            } else {
                                tvClosingBalance.setText("Closing Balance : " + balancesList.get(0).getClosingBalance() + " Dr.");
                            }
                        }
                    }
                }

                @Override
                public void onUnAuthorized(String message) {
                    // The error callbacks only hide the progress bar and toast the server message;
                    // the list and balances keep their previous content.
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(AccountTransactionsActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnknownError(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(AccountTransactionsActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(AccountTransactionsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The progress bar is never shown on this path, so there is nothing to hide.
            AlertHelper.showNoInternet(this);
        }
    }

    public void navToBack() {
        // Calls super directly, because onBackPressed in this class delegates here; calling
        // this.onBackPressed would recurse without end.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu assumes this menu contains action_save, action_report and
        // action_share, since findItem returns null for a missing id.
        getMenuInflater().inflate(R.menu.leads_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemSave = menu.findItem(R.id.action_save);
        MenuItem itemReport = menu.findItem(R.id.action_report);
        MenuItem itemShare = menu.findItem(R.id.action_share);

        // Save is hidden and report is always offered. Share is hidden for cash (005) and shown
        // for every other value, including the empty one left when no voucher type was passed.
        itemSave.setVisible(false);
        itemReport.setVisible(true);

        if (voucherTypeIndex.equals("005")) { //For Cash
            itemShare.setVisible(false);
        } else {
            itemShare.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            navToBack();
        } else if (id == R.id.action_report) {
            // Report checks connectivity before asking for the PDF. Share does not; its only check
            // is the one in loadAcctPhnNumber, after the PDF has arrived.
            if (NetworkHelper.isConnectedToInternet(this)) {
                getReportApiCall(false);
            } else {
                Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
            }
            return true;
        } else if (id == R.id.action_share) {
            getReportApiCall(true);
        }
        return super.onOptionsItemSelected(item);
    }

    private void getReportApiCall(boolean isFromShare) {
        ProgressDialog progressDialog;

        // The dialog cannot be cancelled, so the user waits until getReportPDF calls back.
        // FLAG_KEEP_SCREEN_ON stops the screen from sleeping while the report is generated.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Generating Report PDF...");
        progressDialog.show();
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getReportPDF(new ReportPDFResponseListener() {
            @Override
            public void onSuccess(PDFByte pdfBytes) {
                progressDialog.dismiss();
                // The bytes go to Library.generateBytestoPDF before either branch, so opening or
                // sharing follows that step.
                Library.generateBytestoPDF(pdfBytes.getByteArray(), AccountTransactionsActivity.this);

                if (!isFromShare) {
                    Library.openPDF(AccountTransactionsActivity.this);
                } else {
                    // Sharing first looks up the account's phone number; shareInWhatsapp runs from
                    // that lookup's success callback.
                    loadAcctPhnNumber(accountID);
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void getReportPDF(ReportPDFResponseListener responseListener) {
        // Uses the same field text and yyyy-MM-dd conversion as loadData. The report therefore
        // covers the range last written to the fields, which can differ from the range on screen
        // if the arrows, a picker or the spinner changed the fields after Go.
        String fromDate = etFromDate.getText().toString().trim();
        String toDate = etToDate.getText().toString().trim();
        fromDate = Library.convertDate(fromDate, "dd-MM-yyyy", "yyyy-MM-dd");
        toDate = Library.convertDate(toDate, "dd-MM-yyyy", "yyyy-MM-dd");

        // Credentials and ids come from the stored User, the channel id and accountID. The last
        // two string arguments are fixed values, passed as they stand.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<PDFBytesResponse> call = service.getAccountTransactionReportPDF(user.getUserName(), user.getPassword(), user.getMpId(),
                channelId, accountID, fromDate, toDate, "10008", "1");

        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                // Retrofit returns a null body() for non-2xx HTTP responses, and those fall into
                // the generic failure message below.
                PDFBytesResponse pdfBytesResponse = response.body();

                try {
                    if (pdfBytesResponse != null && pdfBytesResponse.getResponses() != null && pdfBytesResponse.getResponses().size() > 0) {
                        RESPONSE responseModel = pdfBytesResponse.getResponses().get(0);

                        // Only the first RESPONSE entry is checked. Its code is compared as the
                        // string "200", separately from the HTTP status, and only the first
                        // PDFByte entry is passed on.
                        if (responseModel.getResponseCode().equals("200")) {
                            PDFByte pdfByte = pdfBytesResponse.getPdfBytes().get(0);
                            responseListener.onSuccess(pdfByte);
                        } else {
                            responseListener.onFailure(responseModel.getResponseMessage());
                        }
                    } else {
                        responseListener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as get(0) on an empty list or a
                    // null code, becomes a failure carrying its message, so the progress dialog is
                    // still dismissed.
                    responseListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                // Transport failures report the throwable's toString, which includes its class
                // name as well as its message.
                responseListener.onFailure(t.toString());
            }
        });
    }

    private void shareInWhatsapp() {
        // Looks for Report.pdf in the app-specific external Documents directory. If no such file
        // exists, the method does nothing and gives no feedback.
        File pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");

        // The end date in the message is converted from the field's dd-MM-yyyy to yyyy-MM-dd.
        String message = "Dear User," + "\n" + "Greetings!" + "\n" +
                "Please find the enclosed ledger details as on" + Library.convertDate(etToDate.getText().toString().trim(), "dd-MM-yyyy", "yyyy-MM-dd") + "\n" +
                "You need PDF Reader to open the attached file." + "\n" +
                        "Warm Regards," + "\n" + channelName +
                "Note: If your are not the intended recipient of this message. Please delete the message immediately.";

        if (pdfFile.exists()) {
            // The authority, package name plus ".provider", must match a FileProvider declared in
            // the manifest whose paths cover this directory; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
            try {
                // Created as ACTION_MAIN, but setAction switches it to ACTION_SEND before launch.
                // setPackage limits delivery to WhatsApp, and the jid extra names the chat as the
                // number plus the @s.whatsapp.net suffix.
                Intent webIntent = new Intent(Intent.ACTION_MAIN);
                webIntent.putExtra("jid", toNumber + "@s.whatsapp.net");
                webIntent.putExtra(Intent.EXTRA_STREAM, uri);
                webIntent.putExtra(Intent.EXTRA_TEXT, message);
                webIntent.setAction(Intent.ACTION_SEND);
                webIntent.setPackage("com.whatsapp");
                webIntent.setType("application/pdf");
                startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                // startActivity throws this when no installed app with that package handles the
                // intent.
                Toast.makeText(this, "WhatsApp not Installed." + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void loadAcctPhnNumber(String partnerID) {
        if (NetworkHelper.isConnectedToInternet(this)) {
            ApiHelper apiHelper = new ApiHelper(this, null, user, mApiUrl);
            apiHelper.getNominalAccountDetails(partnerID, new NominalAccountDetailsApiResopnse() {
                @Override
                public void onSuccess(List<NominalAccount> nominalAccountList) {
                    // Only the first NominalAccount is read, and toNumber becomes "91" followed by
                    // its phone field. shareInWhatsapp is called from this callback whether or not
                    // the list was null.
                    if (nominalAccountList != null) {
                        toNumber = "91" + nominalAccountList.get(0).getPhoneTelNo();
                    }
                    shareInWhatsapp();
                }

                @Override
                public void onNoRecord(String message) {
                    // The no-record and error outcomes only show a toast; nothing is shared.
                    Toast.makeText(AccountTransactionsActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnAuthorized(String message) {
                    Toast.makeText(AccountTransactionsActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnknownError(String message) {
                    Toast.makeText(AccountTransactionsActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(AccountTransactionsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection no lookup runs, so the PDF fetched for sharing is not sent.
            AlertHelper.showNoInternet(this);
        }
    }
}
