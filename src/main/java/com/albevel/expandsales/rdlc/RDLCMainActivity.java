/*
 * Shows a ledger report screen: the user picks channels, a date range and an account, and a PDF of
 * that account's ledger is fetched from the server, saved and opened in a viewer. onCreate wires
 * views and listeners, reads the stored channel selection and fills the channel spinner, whose
 * first element is replaced by a summary label. The interval spinner drives generateDate, which
 * fills both date fields and, for month, week or day, turns on the arrows that move the static
 * cursor cStatic. Typing three characters in the search box queries account names, and tapping a
 * result selects the account that Go sends.
 */
package com.albevel.expandsales.rdlc;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.albevel.expandsales.reports.ReportBottomNavActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.ReportLedgerAccountNameAdapter;
import com.albevel.expandsales.adapter.multichannelselect.MultiChannelAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnChannelCheckListener;
import com.albevel.expandsales.listener.OnReportAccountClickListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.RetrofitReportAccountListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountNameResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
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

public class RDLCMainActivity extends AppCompatActivity {
    private Spinner spInterval, spChannelList;
    private CoordinatorLayout rootLayout;
    private EditText etFromDate, etToDate;
    private TextView tvAccountName;
    private ImageButton bprev, bnext;
    /**
     * Consolidated and GST consolidated exclude each other. Limit data locks the interval spinner
     * while it is checked.
     */
    private CheckBox chkConsolidated, chkGstConsolidated, chkLimitData;
    private RecyclerView rvAccountName;
    private Button btnGo;

    /**
     * These start as day/month prefixes. setDate appends the calendar year once, after which
     * generateDate parses them as dd/MM/yyyy. Case 0 of generateDate also overwrites the FY pair
     * with a freshly computed range.
     */
    private String FY_FIRST_DATE = "01/04/", FY_LAST_DATE = "31/03/";
    private String Q1_FIRST_DATE = "01/04/", Q1_LAST_DATE = "30/06/";
    private String Q2_FIRST_DATE = "01/07/", Q2_LAST_DATE = "30/09/";
    private String Q3_FIRST_DATE = "01/10/", Q3_LAST_DATE = "31/12/";
    private String Q4_FIRST_DATE = "01/01/", Q4_LAST_DATE = "31/03/";

    private String mApiUrl;
    private User mUser;
    /**
     * Index 0 is used as the channel id for the local database and for every request, and index 1
     * as the toolbar subtitle.
     */
    private String[] mChannels;

    /**
     * Shared by both date dialogs and by getToday. It holds the last picked date, not necessarily
     * the current one.
     */
    private Calendar myCalendar = null;
    private LocalStorage localStorage = null;
    private DBHelper mDBHelper = null;

    /**
     * Set only by tapping a search result and cleared when the search box is emptied. Go refuses
     * to send while it is null.
     */
    private ReportLedgerAccountName accountName = null;
    private List<String> intervalList = null;
    private DatePickerDialog.OnDateSetListener dpDate;
    /**
     * Tells the single date-set listener which field the open dialog belongs to.
     */
    private boolean isFromDate = false, isSevenTransChecked = false;
    private String IsConsolidated = "0";
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * forNav holds one of these codes. 0 means the arrows have no range to move.
     */
    private static final int FOR_MONTH = 1, FOR_WEEK = 2, FOR_DAY = 3;
    private int forNav = 0;

    /**
     * Navigation cursor for the arrows. It is static, so it is shared by every instance of this
     * activity. It is reset to null whenever an interval is chosen, so the next arrow tap starts
     * again from the current date.
     */
    private static Calendar cStatic;

    /**
     * setting filter
     */
    private ArrayList<String> channelNames = null;
    /**
     * Channels read from the database, with selection flags set from the stored IDs. Its first
     * element is overwritten with a summary label by loadUiData.
     */
    private List<Channel> list = null;
    /**
     * Current search results handed to the account list adapter.
     */
    private List<ReportLedgerAccountName> accountNameList = new ArrayList<>();

    private List<Channel> channelList = new ArrayList<>();

    private MultiChannelAdapter adapterChannel = null;
    /**
     * Comma-separated channel IDs from local storage. The PDF request sends this value unchanged.
     */
    private String strSelectedCnl = "";
    private ReportLedgerAccountNameAdapter adapter = null;
    /**
     * Latest text in the search box, used to drop replies for an outdated query.
     */
    private String mQuery = "";
    /**
     * Set to "1" or "0" by the checkbox clicks. getReportPDF reads the checkbox states directly
     * instead.
     */
    private String isConsolidated = "0";
    private String isGSTConsolidated = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_view);
        // Order matters. initInstances supplies the storage, user and channel data that later
        // steps use. Views must exist before spinners and listeners are attached. getChannelList
        // must fill list before loadUiData rewrites its first element and loadChannelList hands it
        // to the adapter.
        initInstances();
        initViews();
        loadSpinnerDS();
        createEvents();
        getChannelList();
        loadUiData();
        loadChannelList();
        setDate();
        initRecyclerView();
    }

    /**
     * Reads the API base URL, the user, the channel pair and the stored channel selection.
     * DBHelper is opened for mChannels[0] and the user name, so mChannels needs at least one entry
     * here and two for the toolbar subtitle.
     */
    private void initInstances() {
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        mUser = localStorage.getUserDetails();
        mChannels = localStorage.getChannelDetails();
        mDBHelper = new DBHelper(this, mChannels[0], mUser.getUserName());
        strSelectedCnl = localStorage.getLedgerSelectedChannel();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Ledger Details");
            toolbar.setSubtitle(mChannels[1]);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        spInterval = findViewById(R.id.sp_interval);
        spChannelList = findViewById(R.id.sp_channel_list);
        rootLayout = findViewById(R.id.layout_root);
        etFromDate = findViewById(R.id.et_from_date);
        etToDate = findViewById(R.id.et_to_date);
        tvAccountName = findViewById(R.id.tv_account_name);
        bprev = findViewById(R.id.ib_prev);
        bnext = findViewById(R.id.ib_next);
        chkConsolidated = findViewById(R.id.chk_consolidated);
        chkGstConsolidated = findViewById(R.id.chk_gst_consolidated);
        chkLimitData = findViewById(R.id.chk_limit_data);
        rvAccountName = findViewById(R.id.rv_account_name);
        btnGo = findViewById(R.id.btn_go);
    }

    /**
     * The order of these eight labels fixes the positions that generateDate switches on: 0 FY, 1
     * to 4 the quarters, 5 month, 6 week and 7 day.
     */
    private void loadSpinnerDS() {
        intervalList = new ArrayList<>();
        intervalList.add("FY");
        intervalList.add("Q1");
        intervalList.add("Q2");
        intervalList.add("Q3");
        intervalList.add("Q4");
        intervalList.add("M");
        intervalList.add("W");
        intervalList.add("D");
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_center_line1, intervalList);
        spInterval.setAdapter(arrayAdapter);
    }

    private void createEvents() {
        // Starts at the current moment. Each dialog opens on this calendar's value, and a picked
        // date is written back into it, so a dialog reopens on the last picked date.
        myCalendar = Calendar.getInstance();
        spInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection recomputes both date fields from position i.
                generateDate(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dpDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Both dialogs share one listener, so isFromDate, set by the tap that opened the
                // dialog, decides which field gets the date.
                updateDatePicker();
            }

        };
        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = true;
                new DatePickerDialog(RDLCMainActivity.this, dpDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = false;
                new DatePickerDialog(RDLCMainActivity.this, dpDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        bprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first-date call moves the shared cursor and the last-date call reads it
                // afterwards, so fDate must be computed before tDate. With forNav 0 no case
                // matches and both fields are cleared. In that state generateDate has hidden the
                // arrows.
                String fDate = "", tDate = "";
                switch (forNav) {
                    case FOR_DAY:
                        fDate = getPrevDate();
                        // A day range starts and ends on the same date.
                        tDate = fDate;
                        break;
                    case FOR_WEEK:
                        fDate = getPrevWeekFirstDate();
                        tDate = getPrevWeekLastDate();
                        break;
                    case FOR_MONTH:
                        fDate = getPrevMonthFirstDate();
                        tDate = getPrevMonthLastDate();
                        break;
                }
                etFromDate.setText(fDate);
                etToDate.setText(tDate);
            }
        });
        bnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the previous arrow, moving forward. The same ordering of first-date
                // before last-date applies.
                String fDate = "", tDate = "";
                switch (forNav) {
                    case FOR_DAY:
                        fDate = getNextDate();
                        tDate = fDate;
                        break;
                    case FOR_WEEK:
                        fDate = getNextWeekFirstDate();
                        tDate = getNextWeekLastDate();
                        break;
                    case FOR_MONTH:
                        fDate = getNextMonthFirstDate();
                        tDate = getNextMonthLastDate();
                        break;
                }
                etFromDate.setText(fDate);
                etToDate.setText(tDate);
            }
        });
        chkConsolidated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking one box unchecks the other. setChecked does not fire the other box's
                // click listener, so only the clicked box's string changes.
                boolean checked = ((CompoundButton) view).isChecked();
                if (checked) {
                    isConsolidated = "1";
                    chkGstConsolidated.setChecked(false);
                } else {
                    isConsolidated = "0";
                }
            }
        });

        chkGstConsolidated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = ((CompoundButton) view).isChecked();
                if (checked) {
                    isGSTConsolidated = "1";
                    chkConsolidated.setChecked(false);
                } else {
                    isGSTConsolidated = "0";
                }
            }
        });
        chkLimitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locking the spinner keeps the interval from being changed while data is limited.
                boolean checked = ((CompoundButton) view).isChecked();
                if (checked) {
                    isSevenTransChecked = true;
                    spInterval.setEnabled(false);
                } else {
                    isSevenTransChecked = false;
                    spInterval.setEnabled(true);
                }
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the decoded PDF is written to report.pdf and then opened. Server and
                // exception messages are shown in a snackbar.
                if (accountName != null) {
                    getReportPDF(new ReportPDFResponseListener() {
                        @Override
                        public void onSuccess(PDFByte data) {
                            generateBytestoPDF(data.getByteArray());
                            openPDF();
                        }

                        @Override
                        public void onFailure(String msg) {
                            Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Snackbar.make(rootLayout, "Account Name is required!!", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Channel filter methods
     */
    private void getChannelList() {
        // Reloads the stored selection and the channel list from the database. Each channel whose
        // ID matches a stored ID, ignoring case, is marked selected. Zero-length tokens, such as
        // those from an empty stored value or a trailing comma, are skipped.
        strSelectedCnl = localStorage.getLedgerSelectedChannel();
        String[] selectedCNl = strSelectedCnl.split(",");
        list = mDBHelper.getChannels();
        for (Channel channel : list) {
            for (String c : selectedCNl) {
                if (c.length() > 0) {
                    if (c.equalsIgnoreCase(channel.getChannelID())) {
                        channel.setSelected(true);
                    }
                }
            }
        }
    }

    private void loadChannelList() {
        // Builds a new adapter over list on every call. On a check change, join saves the selected
        // IDs first; getChannelList then rereads them into a fresh list, loadUiData relabels its
        // first element and the adapter is rebuilt. Each step depends on the one before it.
        adapterChannel = new MultiChannelAdapter(this, R.layout.layout_channel_list_cbox, list, new OnChannelCheckListener() {
            @Override
            public void onChecked(List<Channel> channels) {
                channelList = new ArrayList<>(channels);
                join(channelList);
                getChannelList();
                loadUiData();
                loadChannelList();
            }
        });
        spChannelList.setAdapter(adapterChannel);
    }

    /**
     * Date filter methods
     */
    private void updateDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        if (isFromDate) {
            etFromDate.setText(sdf.format(myCalendar.getTime()));
        } else {
            etToDate.setText(sdf.format(myCalendar.getTime()));
        }
    }

    private void setDatePickerEnabled(boolean en) {
        etFromDate.setClickable(en);
        etFromDate.setEnabled(en);
        etToDate.setClickable(en);
        etToDate.setEnabled(en);
    }

    /**
     * INVISIBLE keeps the arrows' space in the layout, so neighbouring views do not shift when
     * navigation is switched off.
     */
    private void setNavEnabled(boolean en) {
        bprev.setClickable(en);
        bprev.setEnabled(en);
        bprev.setVisibility((en ? View.VISIBLE : View.INVISIBLE));
        bnext.setClickable(en);
        bnext.setEnabled(en);
        bnext.setVisibility((en ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * Formats myCalendar rather than a fresh clock reading. After a date has been picked in either
     * dialog, this returns the picked date.
     */
    private String getToday(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, getCurrentLocale());
        return formatter.format(myCalendar.getTime());
    }

    /**
     * Maps an interval position to a from/to pair. FY and the quarters use the precomputed
     * strings, while M, W and D compute current ranges and turn the arrows on. It first clears the
     * cursor and the navigation mode and disables the date fields and arrows, so earlier
     * navigation never carries over. A pair with either side empty disables Go; this happens for a
     * quarter that starts later or after a parse failure.
     */
    private void generateDate(int position) {
        cStatic = null;
        forNav = 0;
        setDatePickerEnabled(false);
        setNavEnabled(false);
        String frmDt = "", toDt = "";
        // today comes from myCalendar, while mnth and year below come from a fresh Calendar. The
        // FY case therefore uses the real current month.
        String today = getToday(DATE_FORMAT);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        try {
            Date date = sdf.parse(today);
            Calendar c = Calendar.getInstance();
            int mnth = c.get(Calendar.MONTH);
            int year = c.get(Calendar.YEAR);
            switch (position) {
                case 0:
                    // From April the fiscal year starting 1 April began this calendar year. For
                    // month index 1 of year Y, the range is 01/04/(Y-1) to 31/03/Y.
                    if (mnth >= Calendar.APRIL) {
                        frmDt = "01/04/" + year;
                        toDt = "31/03/" + (year + 1);
                    } else {
                        frmDt = "01/04/" + (year - 1);
                        toDt = "31/03/" + year;
                    }
                    FY_FIRST_DATE = frmDt;
                    FY_LAST_DATE = toDt;
                    break;
                case 1:
                    // A quarter is used only if its first day is not after "today".
                    // Otherwise both dates stay empty, and the check after the switch disables Go
                    // and shows the future-range toast. The end is capped at today while the
                    // quarter is still running.
                    if (!sdf.parse(Q1_FIRST_DATE).after(date)) {
                        frmDt = Q1_FIRST_DATE;
                        if (sdf.parse(Q1_LAST_DATE).before(date)) {
                            toDt = Q1_LAST_DATE;
                        } else {
                            toDt = today;
                        }
                    }
                    break;
                case 2:
                    if (!sdf.parse(Q2_FIRST_DATE).after(date)) {
                        frmDt = Q2_FIRST_DATE;
                        if (sdf.parse(Q2_LAST_DATE).before(date)) {
                            toDt = Q2_LAST_DATE;
                        } else {
                            toDt = today;
                        }
                    }
                    break;
                case 3:
                    if (!sdf.parse(Q3_FIRST_DATE).after(date)) {
                        frmDt = Q3_FIRST_DATE;
                        if (sdf.parse(Q3_LAST_DATE).before(date)) {
                            toDt = Q3_LAST_DATE;
                        } else {
                            toDt = today;
                        }
                    }
                    break;
                case 4:
                    if (!sdf.parse(Q4_FIRST_DATE).after(date)) {
                        frmDt = Q4_FIRST_DATE;
                        if (sdf.parse(Q4_LAST_DATE).before(date)) {
                            toDt = Q4_LAST_DATE;
                        } else {
                            toDt = today;
                        }
                    }
                    break;
                case 5:
                    // Covers the whole current month, for example 01 to 30 in a 30-day month.
                    forNav = FOR_MONTH;
                    frmDt = getMonthFirstDate();
                    toDt = getMonthLastDate();
                    setNavEnabled(true);
                    break;
                case 6:
                    // Covers Monday to Sunday of the current week.
                    forNav = FOR_WEEK;
                    frmDt = getWeekFirstDate();
                    toDt = getWeekLastDate();
                    setNavEnabled(true);
                    break;
                case 7:
                    // Covers only the displayed current date, as both start and end.
                    forNav = FOR_DAY;
                    frmDt = today;
                    toDt = today;
                    setNavEnabled(true);
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        etFromDate.setText(frmDt);
        etToDate.setText(toDt);
        if (frmDt.length() > 0 && toDt.length() > 0) {
            btnGo.setEnabled(true);
        } else {
            btnGo.setEnabled(false);
            AlertHelper.showErrorToast(this, "Future Date-Range selected!!");
        }
    }

    /**
     * From API 24 the configuration holds a locale list, and its first entry is the primary
     * locale. Older releases expose only the single deprecated locale field.
     */
    private Locale getCurrentLocale() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    /**
     * Appends years to the day/month prefixes so they form the April-to-March fiscal year that
     * contains the current date. For month index 5 of year Y: FY is 01/04/Y to 31/03/(Y+1), Q1 to
     * Q3 are in Y, and Q4 is 01/01/(Y+1) to 31/03/(Y+1). For month index 1, every year is one
     * lower. Because it appends rather than assigns, it relies on running once per instance, from
     * onCreate.
     */
    private void setDate() {
        Calendar c = Calendar.getInstance();
        int mnth = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        if (mnth >= Calendar.APRIL) {
            FY_FIRST_DATE += year;
            FY_LAST_DATE += (year + 1);
            Q1_FIRST_DATE += year;
            Q1_LAST_DATE += year;
            Q2_FIRST_DATE += year;
            Q2_LAST_DATE += year;
            Q3_FIRST_DATE += year;
            Q3_LAST_DATE += year;
            Q4_FIRST_DATE += (year + 1);
            Q4_LAST_DATE += (year + 1);
        } else {
            FY_FIRST_DATE += (year - 1);
            FY_LAST_DATE += year;
            Q1_FIRST_DATE += (year - 1);
            Q1_LAST_DATE += (year - 1);
            Q2_FIRST_DATE += (year - 1);
            Q2_LAST_DATE += (year - 1);
            Q3_FIRST_DATE += (year - 1);
            Q3_LAST_DATE += (year - 1);
            Q4_FIRST_DATE += year;
            Q4_LAST_DATE += year;
        }
    }

    /**
     * Uses a fresh Calendar, so the result always comes from the current month and ignores the
     * navigation cursor.
     */
    private String getMonthFirstDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    /**
     * getActualMaximum gives the real length of the month, for example 28 or 29 for February
     * depending on the leap year.
     */
    private String getMonthLastDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    /**
     * Moves the shared cursor one month index back, then to the smallest day of the resulting
     * month, and returns that date formatted. getPrevMonthLastDate reads the same cursor
     * afterwards.
     */
    private String getPrevMonthFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        int mnth = cStatic.get(Calendar.MONTH);
        int year = cStatic.get(Calendar.YEAR);
        if (mnth == 1) {
            mnth = 12;
            year -= 1;
        } else {
            mnth -= 1;
        }
        cStatic.set(Calendar.MONTH, mnth);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Sets the cursor to the last day of whatever month it now holds and leaves it there. It does
     * not change the month, so it relies on getPrevMonthFirstDate having run just before.
     */
    private String getPrevMonthLastDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Moves the shared cursor one month index forward, then to the smallest day of the resulting
     * month. getNextMonthLastDate reads the cursor afterwards.
     */
    private String getNextMonthFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        int mnth = cStatic.get(Calendar.MONTH);
        int year = cStatic.get(Calendar.YEAR);
        if (mnth == 12) {
            mnth = 1;
            year += 1;
        } else {
            mnth += 1;
        }
        cStatic.set(Calendar.MONTH, mnth);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Like getPrevMonthLastDate, this only moves to the end of the cursor's current month. It is
     * paired with getNextMonthFirstDate.
     */
    private String getNextMonthLastDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Uses a fresh Calendar, so it always reflects the current week regardless of the arrows.
     */
    private String getWeekFirstDate() {
        Calendar c = Calendar.getInstance();
        // Monday of the current week, with weeks counted from Monday.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    /**
     * The Sunday is found as that Monday plus six days.
     */
    private String getWeekLastDate() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    /**
     * Aligns the cursor to Monday of its week, with weeks starting on Monday, then steps back
     * seven days. The cursor is left on that Monday for the following last-date call and the next
     * tap.
     */
    private String getPrevWeekFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, -7);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Works on a clone, so computing the Sunday, Monday plus six days, never moves the cursor. For
     * example, a cursor on a Monday gives the Sunday six days later. A null cursor falls back to a
     * fresh calendar.
     */
    private String getPrevWeekLastDate() {
        Calendar c = (cStatic == null ? Calendar.getInstance() : (Calendar) cStatic.clone());
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    /**
     * Aligns to Monday and adds seven days. For example, a cursor on a Wednesday moves back two
     * days to its Monday, then forward seven, ending five days after that Wednesday.
     */
    private String getNextWeekFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, 7);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Reads a clone of the cursor, as getPrevWeekLastDate does, so only getNextWeekFirstDate moves
     * the cursor.
     */
    private String getNextWeekLastDate() {
        Calendar c = (cStatic == null ? Calendar.getInstance() : (Calendar) cStatic.clone());
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    /**
     * Calendar.add carries over month and year, so from the 1st of a month the cursor lands on the
     * last day of the previous month.
     */
    private String getPrevDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Adding one day also rolls over month and year ends, for example from the last day of
     * December to 1 January of the next year.
     */
    private String getNextDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Ledger methods
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            // Only a query of exactly three characters calls the server. Longer queries take no
            // branch here, so the results for those first three characters stay shown, and going
            // back to three characters queries again. Clearing the box resets the account label
            // and selection and empties the list, while one or two characters only empty the list.
            @Override
            public boolean onQueryTextChange(String s) {
                mQuery = s;
                if (s.length() == 0) {
                    adapter.getFilter().filter(s);
                    tvAccountName.setText(getString(R.string.tv_lbl_2_txt));
                    accountName = null;
                    accountNameList.clear();
                    refreshData();
                } else if (s.length() < 3) {
                    accountNameList.clear();
                    refreshData();
                } else if (s.length() == 3) {
                    getLedgerName(s);
                }
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow starts ReportBottomNavActivity with a plain intent instead of finishing
        // this activity.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, ReportBottomNavActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs asynchronously through Retrofit. A reply counts as success only when its first RESPONSE
     * has code "200", and then the first PDFByte entry is passed on. A missing body, an empty
     * response list or an exception raised while handling the reply all go to listener.onFailure.
     * The dialog is dismissed afterwards on every path.
     */
    private void getReportPDF(ReportPDFResponseListener listener) {
        // Twelve comma-separated fields, of which only the first two, the account id and name,
        // vary.
        String accountInfo = accountName.getAccountID() + "," + accountName.getAccountName() + "," + "" + "," + "0" + "," + "" + "," + "0" + "," + "" + "," + "0" + "," + "" + "," + "" + "," + "0" + "," + "";
        // The date fields hold dd/MM/yyyy and the server is sent yyyy-MM-dd, so 31/03/Y becomes
        // Y-03-31.
        String frmDt = Library.convertDate(etFromDate.getText().toString().trim(), "dd/MM/yyyy", "yyyy-MM-dd");
        String toDt = Library.convertDate(etToDate.getText().toString().trim(), "dd/MM/yyyy", "yyyy-MM-dd");

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        // Not cancelable, so the user cannot dismiss the dialog while the report is being
        // generated.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Generating Ledger Report PDF...");

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<PDFBytesResponse> call = service.getReportPDF(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), mChannels[0], frmDt, toDt, chkConsolidated.isChecked() ? "1" : "0", accountInfo, "805", "1", "1", "", chkGstConsolidated.isChecked() ? "1" : "0", strSelectedCnl);
        progressDialog.show();
        // The screen is kept on while the dialog's window is showing.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                PDFBytesResponse obj = response.body();
                try {
                    if (obj != null && obj.getResponses() != null && obj.getResponses().size() > 0) {
                        RESPONSE r = obj.getResponses().get(0);
                        if (r.getResponseCode().equals("200")) {
                            listener.onSuccess(obj.getPdfBytes().get(0));
                        } else {
                            listener.onFailure(r.getResponseMessage());
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
                // Dismissal comes after the listener, so the PDF is written and the viewer started
                // before the dialog closes.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                progressDialog.dismiss();
                // t.toString() includes the exception class name along with its message.
                listener.onFailure(t.toString());
            }
        });
    }

    /**
     * Decodes the server's Base64 text and writes it to report.pdf in the app's external Documents
     * directory. The stream is opened without append, so any earlier report is replaced. On any
     * failure, including invalid Base64 or an I/O error, the file is deleted so openPDF finds
     * nothing, and the message is logged and shown in a toast.
     */
    private void generateBytestoPDF(String encodedBytes) {
        try {
            final File dwldsPath = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "report.pdf");
            boolean isFile = dwldsPath.createNewFile();
            byte[] pdfAsBytes = Base64.decode(encodedBytes, Base64.DEFAULT);
            try (FileOutputStream os = new FileOutputStream(dwldsPath, false)) {
                os.write(pdfAsBytes);
                os.flush();
            }
        } catch (Exception e) {
            new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "report.pdf").delete();
            Log.e("TAG", String.valueOf(e.getMessage()));
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the saved report through a FileProvider content URI. The authority, the package name
     * plus ".provider", must match the provider declared for the app. The read grant lets the
     * viewer read the URI, and NO_HISTORY keeps the viewer out of the back stack once the user
     * leaves it.
     */
    private void openPDF() {
        File dwldsPath = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "report.pdf");
        // If writing failed, the report file has been removed, so nothing opens.
        if (dwldsPath.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkURI = FileProvider.getUriForFile(
                    RDLCMainActivity.this,
                    getApplicationContext()
                            .getPackageName() + ".provider", dwldsPath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(apkURI, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A one-column grid acts as a vertical list. Tapping an item stores the account, shows its
     * name and empties the result list.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(RDLCMainActivity.this, 1);
        rvAccountName.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                RDLCMainActivity.this,
                DividerItemDecoration.VERTICAL);
        rvAccountName.addItemDecoration(dividerItemDecoration);
        rvAccountName.setItemAnimator(new DefaultItemAnimator());
        adapter = new ReportLedgerAccountNameAdapter(RDLCMainActivity.this, new OnReportAccountClickListener() {
            @Override
            public void onItemClick(ReportLedgerAccountName account) {
                accountName = account;
                tvAccountName.setText("Account Name : " + account.getAccountName());
                accountNameList.clear();
                refreshData();
            }
        });
        rvAccountName.setAdapter(adapter);
    }

    /**
     * Writes a summary Channel into the first element of list. Fewer than three selected channels
     * are listed by name, each followed by a comma, so two names A and B give "A,B,". Three or
     * more give "Selected Channel : 3" style text, and no stored selection gives "-Select
     * Channels-". list must hold at least one element, or set(0) throws.
     */
    private void loadUiData() {
        StringBuilder sb = new StringBuilder();
        if (strSelectedCnl.length() > 0) {
            channelNames = mDBHelper.getChannels(strSelectedCnl);
            if (channelNames.size() < 3) {
                for (String channelName : channelNames) {
                    sb.append(channelName);
                    sb.append(",");
                }
            } else {
                sb.append("Selected Channel");
                sb.append(" : ");
                sb.append(channelNames.size());
            }
        } else {
            sb.append("-Select Channels-");
        }
        list.set(0, new Channel(sb.toString()));
    }

    /**
     * Hands accountNameList to the adapter. Callers clear or replace the list first.
     */
    private void refreshData() {
        adapter.addData(accountNameList);
    }

    /**
     * If the search for "abc" returns while the box holds "abcde", the results are applied because
     * the query still starts with the keyword. On failure the message is shown in a toast and the
     * current list is pushed again.
     */
    private void getLedgerName(String keyword) {
        searchLedgerName(keyword, new RetrofitReportAccountListener() {
            @Override
            public void onSuccess(List<ReportLedgerAccountName> accountNameList) {
                // A reply for text no longer at the start of the search box is dropped.
                if (!mQuery.startsWith(keyword)) {
                    return;
                }
                RDLCMainActivity.this.accountNameList = accountNameList;
                refreshData();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                refreshData();
            }
        });
    }

    /**
     * setCancelable is not called here, so this dialog keeps the default and can be dismissed with
     * back. Success requires code "200" in the first RESPONSE and passes the whole account list
     * on. Transport failures report only t.getMessage().
     */
    private void searchLedgerName(String key, RetrofitReportAccountListener listener) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Fetching data...");

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ReportLedgerAccountNameResponse> call = service.getReportLedgerAccountName(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), mChannels[0], key);
        progressDialog.show();
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<ReportLedgerAccountNameResponse>() {
            @Override
            public void onResponse(Call<ReportLedgerAccountNameResponse> call, Response<ReportLedgerAccountNameResponse> response) {
                ReportLedgerAccountNameResponse obj = response.body();
                try {
                    if (obj != null && obj.getResponses() != null && obj.getResponses().size() > 0) {
                        RESPONSE r = obj.getResponses().get(0);
                        String respCode = r.getResponseCode();
                        String respMsg = r.getResponseMessage();
                        if (respCode.equals("200")) {
                            listener.onSuccess(obj.getReportLedgerAccountNames());
                        } else {
                            listener.onFailure(respMsg);
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ReportLedgerAccountNameResponse> call, Throwable t) {
                progressDialog.dismiss();
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Stores the IDs of the selected channels joined by commas, without a trailing comma. Selected
     * IDs 3 and 7 give "3,7", and no selection stores an empty value, which loadUiData then shows
     * as "-Select Channels-".
     */
    private void join(List<Channel> channelList) {
        StringBuilder sb = new StringBuilder();
        for (Channel c : channelList) {
            if (c.isSelected()) {
                sb.append(c.getChannelID());
                sb.append(",");
            }
        }
        String temp = "";
        if (sb.length() > 0) {
            temp = sb.toString();
            temp = temp.substring(0, temp.length() - 1);
        }
        localStorage.setLedgerSelectedChannel(temp);
    }
}
