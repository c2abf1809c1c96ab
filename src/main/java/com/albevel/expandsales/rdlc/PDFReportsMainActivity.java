/*
 * Collects a date range, a channel selection and report-specific filter values, sends them to a
 * report service and opens the PDF that comes back. onCreate sets things up in a fixed order:
 * stored user and channel data, the ReportLinkMaster extra and its detail rows, the views, the
 * interval list, the listeners, the channel list and the financial-year date strings. Choosing an
 * interval fills the from/to fields through generateDate, and the previous/next buttons step the
 * shared cStatic calendar for the month, week and day intervals. Pressing Go builds the
 * comma-separated Arguments string from the dynamic filter controls or from presets, calls the
 * service, decodes the Base64 PDF into Report.pdf and hands that file to an external viewer. Each
 * channel check is written back to LocalStorage, and the channel list and its summary text are
 * then rebuilt from the stored value.
 */
package com.albevel.expandsales.rdlc;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.ReportLedgerAccountNameAdapter;
import com.albevel.expandsales.adapter.multichannelselect.MultiChannelAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.kpidashboard.KPIDashboardActivity;
import com.albevel.expandsales.listener.OnChannelCheckListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.rdlcreport.ReportLinkMaster;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetails;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.reports.ReportBottomNavActivity;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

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

public class PDFReportsMainActivity extends AppCompatActivity {
    private static final String TAG = "PDFReportsMainActivity";
    /**
     * Display and entry format of both date fields; getReportPDF converts from this format to
     * yyyy-MM-dd before the request.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    private LinearLayout parentLayout;
    private CoordinatorLayout rootLayout;
    /**
     * The financial-year and quarter bounds start as day-month prefixes, and setDate appends the
     * year once in onCreate, which turns each into a full dd-MM-yyyy string that generateDate can
     * parse. FY start and Q1 to Q3 take the year the financial year starts in; the FY end and Q4
     * take the following year.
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
    private Spinner spInterval, spChannelList;
    private TextInputLayout textFieldChannelList, textFieldStage;
    private MaterialAutoCompleteTextView acChannelList;
    private AutoCompleteTextView acStage;
    private EditText etFromDate, etToDate;
    private TextView tvAccountName;
    private RecyclerView rvAccountName;
    /**
     * One listener serves both date fields; isFromDate records which field opened the dialog, so
     * onDateSet writes the picked date into that field.
     */
    private DatePickerDialog.OnDateSetListener dpDate;
    /**
     * Created in createEvents. It seeds the date dialog and is the calendar getToday formats, so a
     * date picked in the dialog also changes what generateDate treats as today.
     */
    private Calendar myCalendar = null;
    private LocalStorage localStorage = null;
    private DBHelper mDBHelper = null;
    private User mUser = null;
    private ImageButton bprev, bnext;
    private MaterialCheckBox chkConsolidated, chkGstConsolidated;
    private Button btnGo;
    /**
     * Channel details from LocalStorage: element 0 goes to DBHelper and to the report call, and
     * element 1 becomes the toolbar subtitle.
     */
    private String[] mChannels;
    private ReportLedgerAccountName accountName = null;
    private List<String> intervalList = null;
    private String mApiUrl;
    /**
     * Set from the intent extra. initViews, loadSpinnerDS and the Go path all dereference it, so
     * the screen cannot open without that extra.
     */
    private ReportLinkMaster reportLinkMaster = null;
    private boolean isFromDate = false;
    private boolean isSevenTransChecked = false;
    private String IsConsolidated = "0";
    /**
     * Selects what the previous/next buttons step: one of the three constants below, or 0 for FY
     * and the quarters, which have no navigation.
     */
    private int forNav = 0;
    private static final int FOR_MONTH = 1;
    private static final int FOR_WEEK = 2;
    private static final int FOR_DAY = 3;
    private ArrayList<String> channelNames = null;
    /**
     * Channels shown in the multi-select list; getChannelList rebuilds it and sets each selection
     * flag from the stored IDs.
     */
    private List<Channel> mList = null;
    private List<ReportLedgerAccountName> accountNameList = new ArrayList<>();
    private MultiChannelAdapter mChannelAdapter;
    private List<Channel> channelList = new ArrayList<>();
    private MultiChannelAdapter adapterChannel = null;
    /**
     * Comma-separated IDs of the selected channels as stored in LocalStorage. It is sent as the
     * last argument of the report call and drives the summary text.
     */
    private String strSelectedCnl = "";
    private ReportLedgerAccountNameAdapter adapter = null;
    private String isConsolidated = "0";
    private String isGSTConsolidated = "0";
    TextInputEditText editText;
    private TextInputLayout textInputLayout;
    private RadioGroup radioGroup;
    private MaterialTextView radioText;
    private RadioButton radioButton;
    private View emptyView;
    /**
     * Static, so every instance of this screen shares it; it is the position the previous/next
     * buttons move. generateDate sets it to null, so the first step after an interval change
     * starts again from the current date.
     */
    private static Calendar cStatic;
    List<TextInputLayout> allTil = new ArrayList<>();
    List<TextInputEditText> allEds = new ArrayList<>();
    List<RadioGroup> allRGs = new ArrayList<>();
    /**
     * Holds exactly one entry per ReportLinkDetails row, in the same order, so getControlValues
     * can read the control for row i at index i. Rows without an input get a placeholder entry.
     */
    List<View> allViewInstance = new ArrayList<>();
    private boolean isFilterExpanded = false;
    private ImageButton ibFilterToggle;
    /**
     * Set once bindFilterFields has run. getControlValues reads the dynamic controls only when
     * this is true; otherwise it uses preset strings.
     */
    private boolean hasFilterList = false;
    private List<ReportLinkDetails> reportLinkDetailsList = new ArrayList<>();
    /**
     * Comma-separated filter values sent to the service. getControlValues resets it and builds it
     * again before each request.
     */
    private String Arguments = "";
    private ArrayAdapter<String> arrayAdapterStages;
    private String stagesName = "";
    /**
     * Stage picked in the stage dropdown. "0" with an empty name stands for the first entry; both
     * values go into Arguments for detail 9300.
     */
    private String StagesID = "0";
    private ArrayList<Stages> stages;
    /**
     * Chooses which screen navBack opens.
     */
    private boolean isFromKPI = false;

    /**
     * The order of these calls matters. processIntent needs mDBHelper from initInstances, and
     * initViews and loadSpinnerDS read the reportLinkMaster that processIntent sets. The listeners
     * need the views, loadChannelList needs the mList that getChannelList fills, and setDate must
     * run exactly once to complete the quarter strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfreportsmain);
        initInstances();
        processIntent();
        initViews();
        loadSpinnerDS();
        createEvents();
        getChannelList();
        loadUiData();
        loadChannelList();
        setDate();
    }

    /**
     * Reads the API base URL, the user, the channel details and the stored channel selection. The
     * DBHelper is opened for channel element 0 and the user name.
     */
    private void initInstances() {
        localStorage = new LocalStorage(PDFReportsMainActivity.this);
        mApiUrl = localStorage.getApiBaseUrl();
        mUser = localStorage.getUserDetails();
        mChannels = localStorage.getChannelDetails();
        mDBHelper = new DBHelper(PDFReportsMainActivity.this, mChannels[0], mUser.getUserName());
        strSelectedCnl = localStorage.getLedgerSelectedChannel();
        mList = new ArrayList<>();
    }

    private void initViews() {
        // The title is the report's link name and the subtitle is channel element 1, so
        // reportLinkMaster must already be set when this runs.
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle(reportLinkMaster.getReportLinkName());
            toolbar.setSubtitle(mChannels[1]);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        spInterval = findViewById(R.id.sp_interval);
        textFieldChannelList = findViewById(R.id.text_field_channel_list);
        acChannelList = findViewById(R.id.ac_channel_list);
        spChannelList = findViewById(R.id.sp_channel_list);
        rootLayout = findViewById(R.id.layout_root);
        etFromDate = findViewById(R.id.et_from_date);
        etToDate = findViewById(R.id.et_to_date);
        tvAccountName = findViewById(R.id.tv_account_name);
        bprev = findViewById(R.id.ib_prev);
        bnext = findViewById(R.id.ib_next);
        chkConsolidated = findViewById(R.id.chk_consolidated);
        chkGstConsolidated = findViewById(R.id.chk_gst_consolidated);
        btnGo = findViewById(R.id.btn_go);
        parentLayout = findViewById(R.id.ll_filter_controls);
        ibFilterToggle = findViewById(R.id.ib_filter_toggle);
        textFieldStage = findViewById(R.id.text_field_stage);
        acStage = findViewById(R.id.ac_stage);
    }

    private void processIntent() {
        Intent intent = getIntent();
        // Loads the report definition and then its filter rows from the local database, keyed by
        // the report link index.
        if (intent != null && intent.hasExtra("ReportLinkMaster")) {
            reportLinkMaster = (ReportLinkMaster) intent.getSerializableExtra("ReportLinkMaster");
            reportLinkDetailsList = mDBHelper.getReportLinkDetails(reportLinkMaster.getReportLinkIndex());
            // Only the three report link IDs below get a preset here; getControlValues overwrites
            // Arguments before every request anyway.
            if (reportLinkMaster.getReportLinkID().equals("6326508419628125001")) {
                Arguments = ",30,,4,,,,,,0,,0,,0,,0";
            } else if (reportLinkMaster.getReportLinkID().equals("6326508419787500001")) {
                Arguments = ",,,,,1,,2,,,,,,0,,0,,0";
            } else if (reportLinkMaster.getReportLinkID().equals("6326508419790629674")) {
                Arguments = ",0,,0,,0";
            }
        }
        // isFromKPI stays false when the extra is absent.
        if (intent.hasExtra("isFromKPI")) {
            isFromKPI = intent.getBooleanExtra("isFromKPI", false);
        }
    }

    private void loadSpinnerDS() {
        // Spinner positions map directly to the cases in generateDate: 0 FY, 1 to 4 the quarters,
        // 5 month, 6 week, 7 day.
        intervalList = new ArrayList<>();
        intervalList.add("FY");
        intervalList.add("Q1");
        intervalList.add("Q2");
        intervalList.add("Q3");
        intervalList.add("Q4");
        intervalList.add("M");
        intervalList.add("W");
        intervalList.add("D");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PDFReportsMainActivity.this,
                R.layout.layout_spinner_center_line1, intervalList);
        spInterval.setAdapter(arrayAdapter);
        // Only report index 11159 shows the stage field. It is filled with stage names in database
        // order, and it stays visible but empty when no stages exist.
        if (reportLinkMaster.getReportLinkIndex().equals("11159")) {
            textFieldStage.setVisibility(View.VISIBLE);
            stages = mDBHelper.getStageTypes();
            if (stages != null && stages.size() > 0) {
                List<String> spinnerList = new ArrayList<String>();
                for (Stages s : stages) {
                    spinnerList.add(s.getStageName());
                }
                arrayAdapterStages = new ArrayAdapter<>(PDFReportsMainActivity.this,
                        R.layout.list_item_1, spinnerList);
                ((AutoCompleteTextView) textFieldStage.getEditText()).setAdapter(arrayAdapterStages);
            }
        }
    }

    private void createEvents() {
        // myCalendar starts at the current moment. It must exist before any date dialog opens or
        // getToday runs.
        myCalendar = Calendar.getInstance();
        // Position 5 is the month interval, so the screen opens on the current month with
        // navigation shown.
        spInterval.setSelection(5);
        spInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                generateDate(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dpDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // DatePicker reports the month zero-based, the same as Calendar.MONTH, so the
                // value is stored unchanged.
                myCalendar.set(Calendar.YEAR, i);
                myCalendar.set(Calendar.MONTH, i1);
                myCalendar.set(Calendar.DAY_OF_MONTH, i2);
                updateDatePicker();
            }
        };
        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells updateDatePicker to write the picked date into the from field; the
                // to-field listener below clears the flag.
                isFromDate = true;
                new DatePickerDialog(PDFReportsMainActivity.this, dpDate,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = false;
                new DatePickerDialog(PDFReportsMainActivity.this, dpDate,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        bprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fromDate = "";
                String toDate = "";
                // forNav is 0 for FY and the quarters. The arrows are hidden then, but if one were
                // reached, no case would match and both fields would be cleared.
                switch (forNav) {
                    case FOR_MONTH:
                        // The first-date call must come before the last-date call, because it
                        // moves cStatic and the last-date call reads the month it leaves behind.
                        fromDate = getPrevMonthFirstDate();
                        toDate = getPrevMonthLastDate();
                        break;
                    case FOR_WEEK:
                        // The same order applies here: the first-date call moves cStatic to a
                        // Monday, and the last-date call adds six days to a copy of it.
                        fromDate = getPrevWeekFirstDate();
                        toDate = getPrevWeekLastDate();
                        break;
                    case FOR_DAY:
                        fromDate = getPrevDate();
                        // Day mode uses a one-day range.
                        toDate = fromDate;
                        break;
                }
                etFromDate.setText(fromDate);
                etToDate.setText(toDate);
            }
        });

        bnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fromDate = "";
                String toDate = "";
                switch (forNav) {
                    // Mirrors the previous-button handler, stepping forward; the first-date call
                    // again has to run before the last-date call.
                    case FOR_MONTH:
                        fromDate = getNextMonthFirstDate();
                        toDate = getNextMonthLastDate();
                        break;
                    case FOR_WEEK:
                        fromDate = getNextWeekFirstDate();
                        toDate = getNextWeekLastDate();
                        break;
                    case FOR_DAY:
                        fromDate = getNextDate();
                        toDate = fromDate;
                        break;
                }
                etFromDate.setText(fromDate);
                etToDate.setText(toDate);
            }
        });
        chkConsolidated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking one consolidation box unchecks the other. getReportPDF reads isChecked
                // on both boxes, so a request never sends "1" for both flags.
                if (((CompoundButton) view).isChecked()) {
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
                if (((CompoundButton) view).isChecked()) {
                    isGSTConsolidated = "1";
                    chkConsolidated.setChecked(false);
                } else {
                    isGSTConsolidated = "0";
                }
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go builds Arguments. The service is called only if every mandatory text field is
                // filled.
                getControlValues();
            }
        });
        ibFilterToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing only hides the panel, so the dynamic fields stay in place and keep
                // their values.
                if (isFilterExpanded) {
                    parentLayout.setVisibility(View.GONE);
                    isFilterExpanded = false;
                    ibFilterToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                } else {
                    parentLayout.setVisibility(View.VISIBLE);
                    isFilterExpanded = true;
                    ibFilterToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);
                    // The fields are built on the first expansion only, because bindFilterFields
                    // adds views and allViewInstance entries each time it runs.
                    if (!hasFilterList) {
                        bindFilterFields();
                    }
                }
            }
        });
        acStage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedItem = (String) adapterView.getItemAtPosition(i);
                // Position 0 means no stage, whatever its label. Other positions are matched back
                // to a Stages object by name, so when names repeat the first match wins.
                if (i == 0) {
                    StagesID = "0";
                    stagesName = "";
                } else {
                    for (int j = 0; j < stages.size(); j++) {
                        if (stages.get(j).getStageName().equals(selectedItem)) {
                            stagesName = selectedItem;
                            StagesID = stages.get(j).getStageID();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Loading channel list data from local DB.
     */
    private void getChannelList() {
        // Reads the selection from storage again so it reflects what join has just saved. An empty
        // stored string splits into one empty element, which the length check skips. IDs are
        // compared case-insensitively, and channels not in the stored list keep the selection flag
        // the database returned.
        strSelectedCnl = localStorage.getLedgerSelectedChannel();
        String[] cnlArr = strSelectedCnl.split(",");
        List<Channel> mTemp = mDBHelper.getChannels();
        List<Channel> checkedChannels = new ArrayList<>();
        for (Channel channel: mTemp){
            for (String str: cnlArr){
                if (str.length() > 0) {
                    if (str.equalsIgnoreCase(channel.getChannelID())) {
                        channel.setSelected(true);
                    }
                }
            }
            checkedChannels.add(channel);
        }
        mList.clear();
        mList = new ArrayList<>(checkedChannels);
    }

    private void loadChannelList() {
        // Each check change saves the selection and then rebuilds the channels, the summary text
        // and a new adapter from storage. getChannelList must run before loadUiData, because it
        // refreshes the strSelectedCnl value that loadUiData reads.
        mChannelAdapter = new MultiChannelAdapter(PDFReportsMainActivity.this,
                R.layout.layout_channel_list_cbox, mList, new OnChannelCheckListener() {
            @Override
            public void onChecked(List<Channel> list) {
                // The adapter passes the whole list with each channel's selection flag; join keeps
                // only the selected IDs.
                channelList = new ArrayList<>(list);
                join(channelList);
                getChannelList();
                loadUiData();
                loadChannelList();
            }
        });
        AutoCompleteTextView view = (AutoCompleteTextView) textFieldChannelList.getEditText();
        view.setAdapter(mChannelAdapter);
    }

    //update view by selected date from calendar
    private void updateDatePicker() {
        // Uses the device locale, as the other date strings here do, so the fields stay
        // consistent.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        if (isFromDate) {
            etFromDate.setText(dateFormat.format(myCalendar.getTime()));
        } else {
            etToDate.setText(dateFormat.format(myCalendar.getTime()));
        }
    }

    private void setDatePickerEnabled(boolean flag) {
        etFromDate.setClickable(flag);
        etFromDate.setEnabled(flag);
        etToDate.setClickable(flag);
        etToDate.setEnabled(flag);
    }

    /**
     * INVISIBLE rather than GONE keeps the space the buttons take, so the date row does not shift.
     */
    private void setNavEnabled(boolean flag) {
        bprev.setClickable(flag);
        bprev.setEnabled(flag);
        bprev.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        bnext.setClickable(flag);
        bnext.setEnabled(flag);
        bnext.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Formats myCalendar instead of reading the clock again, so after a pick in the date dialog
     * this returns the picked date.
     */
    private String getToday(String mask) {
        return new SimpleDateFormat(mask, getCurrentLocale())
                .format(myCalendar.getTime());
    }

    private void generateDate(int q) {
        // Every call first clears the navigation state and the shared cStatic, and disables both
        // date fields and the arrows. Only month, week and day turn the arrows back on.
        cStatic = null;
        forNav = 0;
        setDatePickerEnabled(false);
        setNavEnabled(false);
        String fromDate = "";
        String toDate = "";
        String today = getToday(DATE_FORMAT);
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        try {
            // todayDate is midnight of the day getToday reports; the quarter comparisons below use
            // it.
            Date todayDate = format.parse(today);
            Calendar calStatic = Calendar.getInstance();
            int month, year;
            switch (q) {
                case 0:
                    month = calStatic.get(Calendar.MONTH);
                    year = calStatic.get(Calendar.YEAR);
                    int lastYear = year - 1;
                    int nextYear = year + 1;
                    fromDate = "01-04-";
                    // In May of year Y this gives 01-04-Y to 31-03-(Y+1); in February of Y it gives
                    // 01-04-(Y-1) to 31-03-Y.
                    if (month >= Calendar.APRIL) {
                        fromDate += year;
                        toDate = "31-03-" + nextYear;
                    } else {
                        fromDate += lastYear;
                        toDate = "31-03-" + year;
                    }
                    FY_FIRST_DATE = fromDate;
                    FY_LAST_DATE = toDate;
                    break;
                // Example, with Y the year the financial year starts in and today in mid-August of
                // Y: Q1 has ended, so it runs 01-04-Y to 30-06-Y. Q2 has started and 30-09-Y is
                // not before today, so it runs 01-07-Y to today. Q3 and Q4 lie ahead and leave
                // both fields empty.
                case 1:
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    Date myDate = dateFormat.parse(Q1_FIRST_DATE);
                    // A quarter counts as started when its first day is not after today. A
                    // started quarter ends on its last day if that has passed, otherwise on today.
                    // A quarter not yet started leaves both fields empty, which disables Go and
                    // shows the toast below.
                    if (!myDate.after(todayDate)) {
                        fromDate = Q1_FIRST_DATE;
                        // On the quarter's last day, before() is false, so the end becomes today's
                        // string, which is that same day.
                        if (format.parse(Q1_LAST_DATE).before(todayDate)) {
                            toDate = Q1_LAST_DATE;
                        } else {
                            toDate = getToday(DATE_FORMAT);
                        }
                    } else {
                        fromDate = "";
                        toDate = "";
                    }
                    break;
                case 2:
                    dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    myDate = dateFormat.parse(Q2_FIRST_DATE);
                    if (!myDate.after(todayDate)) {
                        fromDate = Q2_FIRST_DATE;
                        if (format.parse(Q2_LAST_DATE).before(todayDate)) {
                            toDate = Q2_LAST_DATE;
                        } else {
                            toDate = getToday(DATE_FORMAT);
                        }
                    } else {
                        fromDate = "";
                        toDate = "";
                    }
                    break;
                case 3:
                    dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    myDate = dateFormat.parse(Q3_FIRST_DATE);
                    if (!myDate.after(todayDate)) {
                        fromDate = Q3_FIRST_DATE;
                        if (format.parse(Q3_LAST_DATE).before(todayDate)) {
                            toDate = Q3_LAST_DATE;
                        } else {
                            toDate = getToday(DATE_FORMAT);
                        }
                    } else {
                        fromDate = "";
                        toDate = "";
                    }
                    break;
                case 4:
                    dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    myDate = dateFormat.parse(Q4_FIRST_DATE);
                    if (!myDate.after(todayDate)) {
                        fromDate = Q4_FIRST_DATE;
                        if (format.parse(Q4_LAST_DATE).before(todayDate)) {
                            toDate = Q4_LAST_DATE;
                        } else {
                            toDate = getToday(DATE_FORMAT);
                        }
                    } else {
                        fromDate = "";
                        toDate = "";
                    }
                    break;
                case 5:
                    // Month and week take the real current date from fresh Calendar instances, so
                    // unlike day mode they ignore a date picked earlier.
                    forNav = FOR_MONTH;
                    fromDate = getMonthFirstDate();
                    toDate = getMonthLastDate();
                    setNavEnabled(true);
                    break;
                case 6:
                    forNav = FOR_WEEK;
                    fromDate = getWeekFirstDate();
                    toDate = getWeekLastDate();
                    setNavEnabled(true);
                    break;
                case 7:
                    forNav = FOR_DAY;
                    // Day mode starts from getToday, so it follows the last date picked in the
                    // dialog.
                    fromDate = today;
                    toDate = fromDate;
                    setNavEnabled(true);
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        // Only a quarter that has not started yet, or a parse failure, leaves a field empty, and
        // both cases end here.
        if (fromDate.length() > 0 && toDate.length() > 0) {
            btnGo.setEnabled(true);
        } else {
            btnGo.setEnabled(false);
            AlertHelper.showErrorToast(PDFReportsMainActivity.this, "Future Date-Range selected.");
        }
    }

    /**
     * Get current locale.
     */
    private Locale getCurrentLocale() {
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older versions expose a single locale field.
        Locale locale = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = this.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = this.getResources().getConfiguration().locale;
        }
        return locale;
    }


    /**
     * Appends the year to each prefix exactly once; a second call would append another year and
     * break parsing in generateDate. Example in August of Y: FY runs 01-04-Y to 31-03-(Y+1), Q1 to
     * Q3 fall in Y, and Q4 runs 01-01-(Y+1) to 31-03-(Y+1). In February of Y, every one of these
     * years is one lower.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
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
            int lastYear = year - 1;
            FY_FIRST_DATE += lastYear;
            FY_LAST_DATE += year;
            Q1_FIRST_DATE += lastYear;
            Q1_LAST_DATE += lastYear;
            Q2_FIRST_DATE += lastYear;
            Q2_LAST_DATE += lastYear;
            Q3_FIRST_DATE += lastYear;
            Q3_LAST_DATE += lastYear;
            Q4_FIRST_DATE += year;
            Q4_LAST_DATE += year;
        }
    }

    private String getMonthFirstDate() {
        // Sets the day to the month's actual minimum; getMonthLastDate sets the actual maximum
        // instead, which gives 29 for February in a leap year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(calendar.getTime());
    }

    private String getMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(calendar.getTime());
    }

    private String getPrevMonthFirstDate() {
        // Works on cStatic, creating it from the current date on the first step after an interval
        // change. It rewrites the month and year fields and then moves to day one of the resulting
        // month, and getPrevMonthLastDate relies on that position.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        int month = cStatic.get(Calendar.MONTH);
        int year = cStatic.get(Calendar.YEAR);
        if (month == 1) {
            month = 12;
            --year;
        } else {
            --month;
        }
        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DATE));
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getPrevMonthLastDate() {
        // Moves to the last day of whatever month getPrevMonthFirstDate left cStatic in, and
        // leaves cStatic there for the next press.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DATE));
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextMonthFirstDate() {
        // Forward counterpart of getPrevMonthFirstDate: it rewrites cStatic's month and year
        // fields, then moves to day one so getNextMonthLastDate can read that month.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        int month = cStatic.get(Calendar.MONTH);
        int year = cStatic.get(Calendar.YEAR);
        if (month == 12) {
            month = 1;
            ++year;
        } else {
            ++month;
        }
        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DATE));
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextMonthLastDate() {
        // Moves to the last day of the month getNextMonthFirstDate left cStatic in.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DATE));
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    /**
     * Moves to the Monday of the current week, with weeks counted from Monday.
     */
    private String getWeekFirstDate() {
        // Example: on a Thursday this gives the Monday three days earlier.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(calendar.getTime());
    }

    private String getWeekLastDate() {
        // Monday of the current week plus six days, which is the Sunday that ends it. Because
        // weeks start on Monday, on a Sunday both helpers return the week that Sunday closes.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DATE, 6);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(calendar.getTime());
    }

    private String getPrevWeekFirstDate() {
        // Moves cStatic to the Monday of its week and then back seven days, so repeated presses
        // step back one week at a time. The Monday-first setting is applied each time because
        // cStatic may have just been created.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, -7);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getPrevWeekLastDate() {
        // Works on a copy, so cStatic stays on the Monday set by getPrevWeekFirstDate; six days
        // later is that week's Sunday. The copy keeps cStatic's Monday-first setting.
        Calendar calendar = cStatic == null ? Calendar.getInstance() : (Calendar) cStatic.clone();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DATE, 6);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(calendar.getTime());
    }

    private String getNextWeekFirstDate() {
        // Same as getPrevWeekFirstDate but seven days forward, so each press advances one week.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, 7);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextWeekLastDate() {
        // Copy of cStatic moved to Monday plus six days, giving the Sunday of the week
        // getNextWeekFirstDate just reached.
        Calendar calendar = cStatic == null ? Calendar.getInstance() : (Calendar) cStatic.clone();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DATE, 6);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(calendar.getTime());
    }

    private String getPrevDate() {
        // Steps cStatic back one day. Calendar carries the change across month and year ends, for
        // example from day one of a month to the last day of the previous month.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.add(Calendar.DATE, -1);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private String getNextDate() {
        // Steps cStatic forward one day, carrying across month and year ends the same way.
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.add(Calendar.DATE, 1);
        return new SimpleDateFormat(DATE_FORMAT, getCurrentLocale()).format(cStatic.getTime());
    }

    private void getReportPDF(final ReportPDFResponseListener listener) {
        // Both fields go through Library.convertDate from dd-MM-yyyy to yyyy-MM-dd. They are sent
        // with the user credentials, channel element 0, both consolidation flags, Arguments, the
        // report indexes and the selected channel IDs.
        String dateFrom = Library.convertDate(etFromDate.getText().toString().trim(), DATE_FORMAT, "yyyy-MM-dd");
        String dateTo = Library.convertDate(etToDate.getText().toString().trim(), DATE_FORMAT, "yyyy-MM-dd");
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                .create(GetDataService.class);
        Call<PDFBytesResponse> call = service.getReportPDF(mUser.getUserName(),
                mUser.getPassword(), mUser.getMpId(),mChannels[0],
                dateFrom, dateTo, chkConsolidated.isChecked() ? "1" : "0",
                Arguments, reportLinkMaster.getReportLinkIndex(),
                reportLinkMaster.getReportClassIndex(), "1",
                "", chkGstConsolidated.isChecked() ? "1" : "0", strSelectedCnl);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the listener can touch views.
        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                PDFBytesResponse bytesResponse = response.body();
                try {
                    // The listener gets the first PDFByte when the first RESPONSE has code "200",
                    // that response's message for any other code, and a fixed connection message
                    // when the body or its response list is missing or empty.
                    if (bytesResponse != null && bytesResponse.getResponses() != null &&
                            bytesResponse.getResponses().size() > 0) {
                        RESPONSE responseData = bytesResponse.getResponses().get(0);
                        if (responseData.getResponseCode().equals("200")) {
                            listener.onSuccess(bytesResponse.getPdfBytes().get(0));
                        } else {
                            listener.onFailure(responseData.getResponseMessage());
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception ex) {
                    listener.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                // Network and conversion errors arrive here, and the throwable's text is what the
                // snackbar shows.
                listener.onFailure(t.toString());
            }
        });
    }

    private void generateBytestoPDF(String data) {
        // Writes the decoded report over Report.pdf in the app-specific Documents folder,
        // replacing any earlier report. On any error the file is deleted, so openPDF, which runs
        // right after, finds no file and does nothing; the error is logged and shown in a toast.
        try {
            File rootPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File pdfFile = new File(rootPath,"Report.pdf");
            // createNewFile does nothing if the file already exists; the stream opened with append
            // set to false then truncates it.
            pdfFile.createNewFile();
            byte[] pdfAsBytes = Base64.decode(data, Base64.DEFAULT);
            try (FileOutputStream os = new FileOutputStream(pdfFile, false)) {
                os.write(pdfAsBytes);
                os.flush();
            }
        } catch (Exception ex) {
            new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf").delete();
            Log.e(TAG, String.valueOf(ex.getMessage()));
            Toast.makeText(PDFReportsMainActivity.this,ex.getMessage(),Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void openPDF() {
        // The viewer gets a FileProvider content URI with a read grant, which lets another app
        // read this app's private file. The authority must match the provider declared for the
        // app.
        File rootPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(rootPath, "Report.pdf");
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileUri = FileProvider.getUriForFile(PDFReportsMainActivity.this,
                    getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(fileUri, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(PDFReportsMainActivity.this, "No Application available to view pdf.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    private void loadUiData() {
        // Up to two selected channels are listed by name, for example "North, South"; three or
        // more collapse to a count such as "Selected Channel(s) : 4". An empty selection shows
        // "Select Channel".
        StringBuilder sb = new StringBuilder();
        if (strSelectedCnl.length() > 0) {
            channelNames = mDBHelper.getChannels(strSelectedCnl);
            if (channelNames.size() < 3) {
                boolean isFirst = true;
                for (String cnl : channelNames) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        sb.append(", ");
                    }
                    sb.append(cnl);
                }
            } else {
                sb.append("Selected Channel(s) : ").append(channelNames.size());
            }
        } else {
            sb.append("Select Channel");
        }
        // Passing false turns off filtering, so setting the summary text does not open the
        // dropdown.
        acChannelList.setText(sb.toString(), false);
    }

    /**
     * Joining checked channel id by ','
     *
     * @param mList List of Channel having Channel ID.
     */
    private void join(List<Channel> mList) {
        // Example: with channels 3 and 7 selected, the builder holds "3,7," and "3,7" is stored.
        StringBuilder sb = new StringBuilder();
        for (Channel c : mList) {
            if (c.isSelected()){
                sb.append(c.getChannelID()).append(",");
            }
        }
        // The trailing comma is cut off. With nothing selected, an empty string is stored, which
        // loadUiData then shows as Select Channel.
        if (sb.length() > 0) {
            String finalStr = sb.toString();
            finalStr = finalStr.substring(0, finalStr.length() - 1);
            localStorage.setLedgerSelectedChannel(finalStr);
        } else {
            localStorage.setLedgerSelectedChannel("");
        }
    }

    private void getPDFApiCall() {
        // The dialog cannot be cancelled and keeps the screen on. Both listener callbacks dismiss
        // it first, so it closes whether or not the request succeeds.
        ProgressDialog dialog = new ProgressDialog(PDFReportsMainActivity.this);
        dialog.setTitle("Please wait");
        dialog.setCancelable(false);
        dialog.setMessage("Generating Report PDF...\nIt may take some time.");
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getReportPDF(new ReportPDFResponseListener() {
            @Override
            public void onSuccess(PDFByte response) {
                dialog.dismiss();
                // The file is written first and opened second; openPDF skips the viewer when
                // writing failed and the file was removed.
                generateBytestoPDF(response.getByteArray());
                openPDF();
            }

            @Override
            public void onFailure(String message) {
                dialog.dismiss();
                Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void bindFilterFields() {
        // Builds one control per ReportLinkDetails row, in list order, inside the filter panel and
        // records each in allViewInstance. A type 1 row without a SearchID becomes an outlined
        // text field with the row caption as hint and its default value. A type 6 row becomes a
        // radio group, and every other row, including type 1 with a SearchID, only gets a
        // placeholder.
        Arguments = ",";
        hasFilterList = true;
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        flp.setMargins(0, 16, 0, 0);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        for (ReportLinkDetails details: reportLinkDetailsList) {
            // Integer.parseInt throws on a non-numeric control type index, which would stop the
            // panel from being built.
            switch (Integer.parseInt(details.getReportControlTypeIndex())) {
                case 1:
                    if (TextUtils.isEmpty(details.getSearchID())) {
                        textInputLayout = new TextInputLayout(new ContextThemeWrapper(this,
                                com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox));
                        textInputLayout.setLayoutParams(flp);
                        textInputLayout.setBoxBackgroundColor(ContextCompat.getColor(PDFReportsMainActivity.this,
                                android.R.color.white));
                        textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                        editText = new TextInputEditText(new ContextThemeWrapper(textInputLayout.getContext(),
                                R.style.AppMaterialTextInputEditText));
                        editText.setHint(details.getReportControlCaption());
                        if (!TextUtils.isEmpty(details.getDefaultValue())) {
                            editText.setText(details.getDefaultValue());
                        } else {
                            editText.setText("");
                        }
                        allViewInstance.add(editText);
                        textInputLayout.addView(editText, tlp);
                        parentLayout.addView(textInputLayout, flp);
                    } else {
                        allViewInstance.add(emptyView);
                    }
                    break;
                case 6:
                    radioText = new MaterialTextView(PDFReportsMainActivity.this);
                    LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    radioText.setLayoutParams(rlp);
                    radioGroup = new RadioGroup(PDFReportsMainActivity.this);
                    LinearLayout.LayoutParams rgl = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    rgl.setMargins(24, 16, 0, 0);
                    radioGroup.setLayoutParams(rgl);
                    // The caption is split on commas: the first piece becomes a label placed as
                    // child 0 of the group, and each later piece becomes a radio button, with the
                    // first one checked. Example: "Type,Summary,Detail" gives label Type and
                    // buttons Summary (checked) and Detail. getControlValues depends on this child
                    // order.
                    String[] rCaption = details.getReportControlCaption().split(",");
                    radioText.setText(rCaption[0]);
                    radioGroup.addView(radioText);
                    for (int i = 1; i <= rCaption.length - 1; i++) {
                        radioButton = new RadioButton(PDFReportsMainActivity.this);
                        LinearLayout.LayoutParams rbtnlp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        radioButton.setLayoutParams(rbtnlp);
                        radioButton.setText(rCaption[i]);
                        radioGroup.addView(radioButton);
                        if (i == 1) {
                            radioButton.setChecked(true);
                        }
                    }
                    allViewInstance.add(radioGroup);
                    parentLayout.addView(radioGroup);
                    break;
                default:
                    allViewInstance.add(emptyView);
                    break;
            }
        }
        // Report 11159 gets an extra read-only Created By field holding the user name. It is added
        // after the per-row entries so it does not shift their indexes, and getControlValues never
        // reads it.
        if (reportLinkMaster.getReportLinkIndex().equals("11159")) {
            textInputLayout = new TextInputLayout(new ContextThemeWrapper(this,
                    com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox));
            textInputLayout.setLayoutParams(flp);
            textInputLayout.setBoxBackgroundColor(ContextCompat.getColor(PDFReportsMainActivity.this,
                    android.R.color.white));
            textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            editText = new TextInputEditText(new ContextThemeWrapper(textInputLayout.getContext(),
                    R.style.AppMaterialTextInputEditText));
            editText.setHint("Created By");
            editText.setText(mUser.getUserName());
            editText.setEnabled(false);
            allViewInstance.add(editText);
            textInputLayout.addView(editText, tlp);
            parentLayout.addView(textInputLayout, flp);
        }
    }

    private void getControlValues() {
        // When the panel has been built, walks the rows in order and appends one value per row:
        // the first value is prefixed with one comma and later ones with two. An empty mandatory
        // text field shows a snackbar and returns without calling the service. When the panel has
        // not been built, four report indexes get a preset string and any other report sends an
        // empty Arguments.
        Arguments = "";
        if (hasFilterList) {
            for (int i = 0; i < reportLinkDetailsList.size(); i++) {
                // Example: a text row holding "A" followed by a radio row with its first button
                // checked gives ",A,,0".
                ReportLinkDetails details = reportLinkDetailsList.get(i);
                switch (Integer.parseInt(details.getReportControlTypeIndex())) {
                    case 1:
                        if (TextUtils.isEmpty(details.getSearchID())) {
                            TextView aed = (TextView) allViewInstance.get(i);
                            if (details.getIsMandatory().equals("1")) {
                                if (TextUtils.isEmpty(aed.getText().toString())) {
                                    Snackbar.make(rootLayout, details.getReportControlCaption() + " is " +
                                            "required...", Snackbar.LENGTH_LONG).show();
                                    return;
                                } else {
                                    if (!TextUtils.isEmpty(Arguments)) {
                                        Arguments = Arguments + ",," + aed.getText().toString();
                                    } else {
                                        Arguments = "," + aed.getText().toString();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(Arguments)) {
                                    Arguments = Arguments + ",," + aed.getText().toString();
                                } else {
                                    Arguments = "," + aed.getText().toString();
                                }
                            }
                        } else {
                            // A type 1 row with a SearchID has no input, so only the separator is
                            // added, which keeps later values in position.
                            if (!TextUtils.isEmpty(Arguments)) {
                                Arguments = Arguments + ",,";
                            } else {
                                Arguments = ",";
                            }
                        }
                        break;
                    case 4:
                        // Type 4 rows have no control. They append fixed text: the user name for
                        // detail 9302, the chosen stage ID and name for 9300, or "0" with an empty
                        // value otherwise. These always start with a single comma, even as the
                        // first value.
                        if (details.getReportLinkDetailIndex().equals("9302")) {
                            Arguments = Arguments + ",UserID," + mUser.getUserName();
                        } else if (details.getReportLinkDetailIndex().equals("9300")) {
                            Arguments = Arguments + "," + StagesID + "," + stagesName;
                        } else {
                            Arguments = Arguments + ",0,";
                        }
                        break;
                    case 6:
                        RadioGroup rg = (RadioGroup) allViewInstance.get(i);
                        RadioButton rbtn = findViewById(rg.getCheckedRadioButtonId());
                        String[] rCaption = details.getReportControlCaption().split(",");
                        // Finds the child whose id equals the checked id and appends its button
                        // position minus one, so the first button gives 0. Child 0 is the label
                        // and is skipped. This relies on RadioGroup giving an id to each
                        // RadioButton added without one.
                        for (int j = 1; j <= rCaption.length - 1; j++) {
                            if (rg.getCheckedRadioButtonId() == rg.getChildAt(j).getId()) {
                                if (!TextUtils.isEmpty(Arguments)) {
                                    Arguments = Arguments + ",," + (j - 1);
                                } else {
                                    Arguments = "," + (j - 1);
                                }
                            }
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(Arguments)) {
                            Arguments = Arguments + ",,";
                        } else {
                            Arguments = ",";
                        }
                        break;
                }
            }
        } else {
            if (reportLinkMaster.getReportLinkIndex().equals("25")) {
                Arguments = ",30,,4,,,,,,0,,0,,0,,0";
            } else if (reportLinkMaster.getReportLinkIndex().equals("50")) {
                Arguments = ",,,,,0,,0,,,,,,0,,0,,0";
            } else if (reportLinkMaster.getReportLinkIndex().equals("825")) {
                Arguments = ",0,,0,,0";
            } else if (reportLinkMaster.getReportLinkIndex().equals("11159")) {
                Arguments = ",,,0,,,0,,0,,0,,,0," + "UserID," + mUser.getUserName();
            }
        }
        Log.e(TAG, Arguments);
        getPDFApiCall();
    }

    @Override
    public void onBackPressed() {
        navBack();
    }

    /**
     * Back does not call super; it starts either the report list or the KPI dashboard, depending
     * on the isFromKPI extra, and finishes this screen.
     */
    private void navBack() {
        if (!isFromKPI) {
            Intent intent = new Intent(PDFReportsMainActivity.this,
                    ReportBottomNavActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(PDFReportsMainActivity.this,
                    KPIDashboardActivity.class);
            startActivity(intent);
        }
        // finish closes this screen after the chosen screen has been started; the intent sets no
        // flags, so no other screens are cleared.
        finish();
    }


}
