/*
 * Lists the MIS report views of one report group and turns a user's pick into a filtered request
 * for ReportDetailsActivity. onCreate loads the group-to-views map from ExpandableListDataPump and
 * fills the fiscal-year and quarter date strings through setDate. A child click looks up the
 * report's ids in the local ReportMaster table, builds and wires the filter dialog's views, and
 * then shows MisReportFilterFragment. Inside the dialog, the interval spinner drives generateDate
 * to fill the from and to fields, and the prev and next buttons step those dates through the
 * shared static calendar cStatic. Typing exactly three characters in the account box fetches
 * ledger names over Retrofit, and apply packs every filter value into Intent extras.
 */
package com.albevel.expandsales.reports;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.ledgeraccount.AccountAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnReportAccountClickListener;
import com.albevel.expandsales.listener.RetrofitReportAccountListener;
import com.albevel.expandsales.model.ReportCriteria;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountNameResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.CustomExpandableListAdapter;
import com.albevel.expandsales.utility.ExpandableListDataPump;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the listener for ReportViewBottomSheet; that callback opens the details screen
 * with no filter extras.
 */
public class SubReportListing extends AppCompatActivity implements ReportViewBottomSheet.BottomSheetListener {

    private DBHelper helper = null;
    private static final String TAG = "SubReportListing";
    private ExpandableListView expandableListView;
    private ExpandableListAdapter expandableListAdapter;
    private HashMap<String, List<String>> expandableListDetail;
    private List<String> expandableListTitle;
    private String ReportGroupID;
    private Dialog dialogFilter;
    private Spinner spInterval, spReportcriteria;
    private ConstraintLayout layoutTop, layoutDprDwn, layoutFrom, layoutTo;
    private ConstraintLayout layoutReportCriteria;
    private LinearLayout rootLayout;
    private EditText etFromDate, etToDate;
    private CheckBox chkConsolidated, chkGSTConsolidated;
    private Button btn_apply;
    private TextView tv_header;
    /**
     * These constants name the navigation mode stored in forNav. Only FOR_FY (0) matches a spinner
     * position in generateDate; the month, week and day intervals sit at positions 5, 6 and 7
     * instead.
     */
    private final static int FOR_FY = 0, FOR_MONTH = 1, FOR_WEEK = 2, FOR_DAY = 3;
    private final static String DATE_FORMAT = "dd/MM/yyyy";
    private ImageButton bprev, bnext;
    /**
     * Static, so every instance of this activity shares it. A null value means the next prev or
     * next step starts from the current date; generateDate resets it to null so each interval
     * change starts again from today.
     */
    private static Calendar cStatic;
    /**
     * Only the dateSetListener callback writes to this calendar, and updateDatePicker formats it
     * afterwards.
     */
    private Calendar calender;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private DatePickerDialog.OnDateSetListener dpDate;

    private User mUser = null;
    private String[] mChannels;
    private String mApiUrl;
    /**
     * Criteria rows for the picked report, read from DBHelper. Spinner positions index straight
     * into this list, so the spinner adapter must be built from it in the same order.
     */
    private ArrayList<ReportCriteria> reportCriteria;
    private CustomAutoCompleteTextView acAccountName;
    /**
     * Filled by the ledger search and handed to accountAdapter through refreshData. Typing fewer
     * than three characters empties it.
     */
    private List<ReportLedgerAccountName> accountNameList = new ArrayList<>();
    private String accountName = "";
    /**
     * Set only when a suggestion is tapped. The apply button refuses report index "83" while this
     * value is empty.
     */
    private String accountID = "";
    /**
     * Holds "0" or "1" and is sent as a string extra. The two checkbox handlers keep it and
     * isGSTNConsolidated from both being "1" at once.
     */
    private String isConsolidated = "0";
    private String isGSTNConsolidated = "0";
    /**
     * FieldName of the selected criteria row, sent as the reportCriteria extra. It stays "" when
     * the report has no criteria.
     */
    private String Criteria = "";
    private String reportName = "";
    private String reportViewId = "";
    private String reportID = "";
    private String reportIndex = "";
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Left at 0, so a date set through dateSetListener goes to updateDatePicker's end-date branch.
     */
    private int listenerType = 0;
    private AccountAdapter accountAdapter = null;

    /**
     * These start as "dd/MM/" prefixes. setDate appends the year once in onCreate; generateDate's
     * fiscal-year case later overwrites the two FY values with full dates.
     */
    private String FY_FIRST_DATE = "01/04/", FY_LAST_DATE = "31/03/";
    private String Q1_FIRST_DATE = "01/04/", Q1_LAST_DATE = "30/06/";
    private String Q2_FIRST_DATE = "01/07/", Q2_LAST_DATE = "30/09/";
    private String Q3_FIRST_DATE = "01/10/", Q3_LAST_DATE = "31/12/";
    /**
     * The fourth quarter runs January to March, so setDate gives it the later calendar year of the
     * fiscal year.
     */
    private String Q4_FIRST_DATE = "01/01/", Q4_LAST_DATE = "31/03/";
    /**
     * Recreated each time CreateEventsDialogViews runs. getToday reads it, and the date pickers
     * use it as their starting date.
     */
    private Calendar myCalendar = null;
    private boolean isFromDate = false;
    /**
     * Set only by setSevenTransViews. When true, apply ignores the date fields, and generateDate
     * leaves the apply button's enabled state untouched.
     */
    private boolean forLastSevenTrans = false;
    private TextView tvStartDate, tvEndDate;
    /**
     * Takes the FOR_* values. generateDate resets it to FOR_FY for every interval that is not
     * month, week or day, and hides the nav buttons for those intervals.
     */
    private int forNav = FOR_FY;
    /**
     * Interval labels whose positions must match the case numbers in generateDate.
     */
    private List<String> intervalList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_report_listing);
        // The channel details array is read twice, at index 0 for the channel code and index 1 for
        // the display name; mChannels below reuses index 0 for the ledger search.
        LocalStorage local=new LocalStorage(this);
        mApiUrl=local.getApiBaseUrl();
        String channelcode=local.getChannelDetails()[0];
        String channelName=local.getChannelDetails()[1];

        Toolbar appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("MIS Report List");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The listener writes the picked day into calender and then lets updateDatePicker format
        // it.
        calender = Calendar.getInstance();
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, monthOfYear);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateDatePicker(listenerType);

            }
        };

        mUser=local.getUserDetails();
        mChannels=local.getChannelDetails();

        if (getIntent() != null) {
            ReportGroupID = getIntent().getStringExtra("ReportGroupID");
        }
        // The local database is opened per channel code and user name, so mUser must be non-null
        // by this point.
        helper = new DBHelper(this, channelcode, mUser.getUserName());

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        expandableListDetail = ExpandableListDataPump.getData(this, ReportGroupID);
        // Group order follows the key order of the returned HashMap. The same list object is
        // passed to the adapter and later read in onChildClick, which keeps group positions
        // consistent between them.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new CustomExpandableListAdapter(this, expandableListTitle, expandableListDetail);

        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // The group title is the report name; the child text is the report view name.
                reportName = expandableListTitle.get(groupPosition);
                // ReportIndex and ReportID are matched by report name. ReportViewID is then
                // matched by that ReportID together with the clicked child's text.
                reportIndex = helper.getSingleValue("ReportMaster", "ReportIndex", "ReportName= '" + reportName + "'");
                reportID = helper.getSingleValue("ReportMaster", "ReportID", "ReportName= '" + reportName + "'");
                reportViewId = helper.getSingleValue("ReportMaster", "ReportViewID", "ReportID= '" + reportID + "' And ReportViewName= '" + expandableListDetail.get(reportName).get(childPosition) + "'");

                // A fresh dialog is built on every click, so each dialog field is rebound to the
                // new dialog's views.
                dialogFilter = new Dialog(SubReportListing.this);
                dialogFilter.setContentView(R.layout.layout_misreport_filter);
                dialogFilter.setCancelable(true);

                // The order matters: initDialogViews binds the views, loadDialogSpinnerDS reads
                // reportIndex and spInterval, and CreateEventsDialogViews attaches listeners to
                // those views and sets myCalendar, which generateDate later reads.
                initDialogViews();
                loadDialogSpinnerDS();
                CreateEventsDialogViews();

                // When a suggestion is tapped, the handler copies its name into the text box and
                // its id into accountID, then closes the dropdown.
                accountAdapter = new AccountAdapter(SubReportListing.this, R.layout.layout_misreport_filter, new OnReportAccountClickListener() {
                    @Override
                    public void onItemClick(ReportLedgerAccountName AccountName) {
                        accountName = AccountName.getAccountName();
                        acAccountName.setText(accountName);
                        accountID = AccountName.getAccountID();
                        acAccountName.dismissDropDown();
                    }
                });

                acAccountName.setAdapter(accountAdapter);

                // The fragment receives the report identifiers, the group id and the API base URL
                // through setValues before it is shown.
                MisReportFilterFragment f = MisReportFilterFragment.newInstance();
                f.setValues(reportID, reportName, reportViewId, ReportGroupID, reportIndex, mApiUrl);
                f.show(getSupportFragmentManager(), "mis_filter");

                // Returning false means the click is not reported as handled to the
                // ExpandableListView.
                return false;
            }
        });

        // Runs once per instance. The quarter and FY strings need their year suffix before
        // generateDate parses them.
        setDate();

    }

    /**
     * Bottom-sheet callback; it starts ReportDetailsActivity without extras and keeps this
     * activity open.
     */
    @Override
    public void onButtonClicked() {
        startActivity(new Intent(this, ReportDetailsActivity.class));
    }

    /**
     * An id of 1 writes to tvStartDate; any other id writes to tvEndDate. This uses dd-MM-yyyy
     * with UK locale rather than DATE_FORMAT. For example, 5 March 2024 becomes 05-03-2024.
     */
    public void updateDatePicker(int id) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        if (id == 1) {
            tvStartDate.setText(sdf.format(calender.getTime()));
        } else {
            tvEndDate.setText(sdf.format(calender.getTime()));
        }

    }

    //Dialog Views
    public void initDialogViews() {
        spInterval = dialogFilter.findViewById(R.id.spInterval);
        spReportcriteria = dialogFilter.findViewById(R.id.spReportcriteria);

        layoutTop = dialogFilter.findViewById(R.id.layout_cl_top);
        layoutDprDwn = dialogFilter.findViewById(R.id.cln1);
        layoutFrom = dialogFilter.findViewById(R.id.cln2);
        layoutTo = dialogFilter.findViewById(R.id.cln3);
        layoutReportCriteria = dialogFilter.findViewById(R.id.layout_report_criteria);

        rootLayout = dialogFilter.findViewById(R.id.rootLayout);
        etFromDate = dialogFilter.findViewById(R.id.etFromDate);
        etToDate = dialogFilter.findViewById(R.id.etToDate);
        bprev = dialogFilter.findViewById(R.id.bprev);
        bnext = dialogFilter.findViewById(R.id.bnext);
        tv_header = dialogFilter.findViewById(R.id.tv_header);
        chkConsolidated = dialogFilter.findViewById(R.id.chkConsolidated);
        chkGSTConsolidated = dialogFilter.findViewById(R.id.chkGSTConsolidated);
        btn_apply = dialogFilter.findViewById(R.id.btn_apply);
        acAccountName = dialogFilter.findViewById(R.id.ac_account_name);

        // Only report index "83" shows the top section. The apply handler also checks for that
        // index before it requires an account.
        if (reportIndex.equals("83")) {
            layoutTop.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.GONE);
        }


    }

    /**
     * Positions 0 to 7 line up with generateDate's cases: FY, four quarters, month, week and day.
     * Position 8, "Last 7 transactions", is added only for index "83".
     */
    private void loadDialogSpinnerDS() {
        intervalList = new ArrayList<>();
        intervalList.add("Financial Year");
        intervalList.add("1st Quarter");
        intervalList.add("2nd Quarter");
        intervalList.add("3rd Quarter");
        intervalList.add("4th Quarter");
        intervalList.add("Month");
        intervalList.add("Week");
        intervalList.add("Day");

        if (reportIndex.equals("83")) {
            intervalList.add("Last 7 transactions");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_center_line1, intervalList);
        spInterval.setAdapter(adapter);
        // Position 1 is "1st Quarter", so that interval is preselected.
        spInterval.setSelection(1);

    }

    public void CreateEventsDialogViews() {

        myCalendar = Calendar.getInstance();

        tv_header.setText(reportName);

        // Each selection recomputes both date fields, the navigation mode and the enabled state of
        // apply, through generateDate.
        spInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                generateDate(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFromDate records which field opened the picker; both fields share the dpDate
                // listener.
                isFromDate = true;

                new DatePickerDialog(SubReportListing.this, dpDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }

        });

        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isFromDate = false;

                new DatePickerDialog(SubReportListing.this, dpDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }

        });
        // Steps backwards according to forNav. For day mode both fields get the same date; for
        // other modes the first and last dates come from paired helpers that share cStatic.
        bprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p_date = "", f_date = "";
                switch (forNav) {
                    case FOR_DAY:
                        p_date = getPrevDate();
                        f_date = p_date;

                        break;
                    case FOR_WEEK:
                        // The first date must be computed before the last, because
                        // getPrevWeekLastDate reads cStatic after getPrevWeekFirstDate has moved
                        // it.
                        p_date = getPrevWeekFirstDate();
                        f_date = getPrevWeekLastDate();
                        break;
                    case FOR_MONTH:
                        // getPrevMonthFirstDate moves cStatic into the earlier month, and
                        // getPrevMonthLastDate then takes that month's last day.
                        p_date = getPrevMonthFirstDate();
                        f_date = getPrevMonthLastDate();
                        break;
                    case FOR_FY:
                        p_date = getPrevFYFirstDate();
                        f_date = getPrevFYLastDate();
                        break;
                }
                etFromDate.setText(p_date);
                etToDate.setText(f_date);

            }
        });
        // Mirrors bprev and moves forward. For example, in day mode from today 15/05/2024, one
        // press gives 16/05/2024 in both fields.
        bnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String n_date = "", l_date = "";
                switch (forNav) {
                    case FOR_DAY:
                        n_date = getNextDate();
                        l_date = n_date;

                        break;
                    case FOR_WEEK:
                        // As with bprev, the first-date call moves cStatic and the last-date call
                        // reads it, so these two calls must stay in this order.
                        n_date = getNextWeekFirstDate();
                        l_date = getNextWeekLastDate();
                        break;
                    case FOR_MONTH:
                        n_date = getNextMonthFirstDate();
                        l_date = getNextMonthLastDate();
                        break;
                    case FOR_FY:
                        n_date = getNextFYFirstDate();
                        l_date = getNextFYLastDate();
                        break;
                }
                etFromDate.setText(n_date);
                etToDate.setText(l_date);

            }
        });


        // setChecked on the other box does not fire its OnClickListener, so this handler sets both
        // flags itself. The only reachable states are (1,0), (0,1) and (0,0).
        chkConsolidated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isChecked = ((CompoundButton) v).isChecked();

                if (isChecked) {
                    isConsolidated = "1";
                    isGSTNConsolidated = "0";
                    chkGSTConsolidated.setChecked(false);
                } else {
                    isConsolidated = "0";
                    isGSTNConsolidated = "0";
                }

            }
        });

        // This is the mirror of the chkConsolidated handler. Checking this box clears the other
        // box and forces isConsolidated to "0".
        chkGSTConsolidated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isChecked = ((CompoundButton) v).isChecked();

                if (isChecked) {
                    isGSTNConsolidated = "1";
                    isConsolidated = "0";
                    chkConsolidated.setChecked(false);
                } else {
                    isGSTNConsolidated = "0";
                    isConsolidated = "0";
                }

            }
        });

        //Get Report Criteria for reportID
        reportCriteria = helper.getReportCriteria(reportID);

        // With no criteria rows, the section is hidden and spReportcriteria gets no adapter, so
        // Criteria keeps its previous value.
        if (reportCriteria != null && reportCriteria.size() > 0) {
            layoutReportCriteria.setVisibility(View.VISIBLE);

            List<String> listCriteria = new ArrayList<String>();
            for (ReportCriteria item : reportCriteria) {
                listCriteria.add(item.getFieldDispName());
            }

            // Creating adapter for spinner
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_center_line1, listCriteria);
            spReportcriteria.setAdapter(arrayAdapter);


        } else {
            layoutReportCriteria.setVisibility(View.GONE);
        }

        spReportcriteria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The spinner list was built from reportCriteria in the same order, so the
                // position maps to the matching row.
                Criteria = reportCriteria.get(position).getFieldName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates are read as displayed text in dd/MM/yyyy form, or empty when
                // generateDate found a future range.
                String fdate = etFromDate.getText().toString(), tdate = etToDate.getText().toString();
                Intent intent = new Intent(SubReportListing.this, ReportDetailsActivity.class);

                //set forLastSevenTrans true if=> Report IndexID = 83  and     Last Seven  is selected in filter spinner
                if (forLastSevenTrans) {
                    // In Last 7 transactions mode the range runs from the fiscal year start to
                    // today, and "#Top" carries "Top 7" instead of an empty string.
                    intent.putExtra("fromDate", FY_FIRST_DATE);
                    intent.putExtra("toDate", Library.getDate(DATE_FORMAT));
                    intent.putExtra("#Top", "Top 7");

                } else {
                    intent.putExtra("fromDate", fdate);
                    intent.putExtra("toDate", tdate);
                    intent.putExtra("#Top", "");
                }
                // All flags are sent as strings. The account extra is added below because its
                // value depends on the report index.
                intent.putExtra("isConsolidated", isConsolidated);
                intent.putExtra("reportID", reportID);
                intent.putExtra("reportName", reportName);
                intent.putExtra("reportViewId", reportViewId);
                intent.putExtra("reportCriteria", Criteria); //Dynamic Criteria
                intent.putExtra("isGSTNConsolidated", isGSTNConsolidated);
                intent.putExtra("reportGroupID", ReportGroupID);
                intent.putExtra("reportIndex", reportIndex);
                intent.putExtra("fyFirstDate", FY_FIRST_DATE);

                if (reportIndex.equals("83")) {
                    // For index "83" an empty accountID shows a toast, and the dialog stays open
                    // so the user can pick an account.
                    if (TextUtils.isEmpty(accountID))
                        Toast.makeText(getApplicationContext(), "Pls select Account", Toast.LENGTH_LONG).show();
                    else {
                        dialogFilter.dismiss();
                        intent.putExtra("accountID", accountID);
                        startActivity(intent);
                        // This activity finishes after starting the details screen, so pressing
                        // back there does not return here.
                        SubReportListing.this.finish();
                    }

                } else {
                    dialogFilter.dismiss();
                    intent.putExtra("accountID", "");
                    startActivity(intent);
                    SubReportListing.this.finish();
                }

            }
        });


        // handle LedgerAccount data
        acAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String input = s.toString();

                // With an empty box, the adapter's filter gets an empty string and the suggestion
                // list is cleared.
                if (input.length() == 0) {
                    accountAdapter.getFilter().filter(input);
                    accountNameList.clear();
                    refreshData();
                } else if (input.length() < 3) {
                    // With one or two characters nothing is fetched, and any earlier results are
                    // cleared.
                    accountNameList.clear();
                    refreshData();
                } else if (input.length() == 3) {
                    // A server request goes out only when the length reaches exactly 3. Longer
                    // input starts no new request, so the list fetched for the first three
                    // characters stays in the adapter.
                    getLedgerName(input);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Moves cStatic back one day and returns it. For example, from 15/05/2024 repeated presses
     * give 14/05/2024, then 13/05/2024; a next press afterwards gives 14/05/2024.
     */
    private String getPrevDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // DAY_OF_MONTH add rolls across month and year ends. For example, 01/03/2024 minus one day
        // gives 29/02/2024.
        cStatic.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());
    }


    /**
     * Moves cStatic forward one day and formats it with the device locale.
     */
    private String getNextDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }

        cStatic.add(Calendar.DAY_OF_MONTH, 1);

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());

        return df.format(cStatic.getTime());
    }

    /**
     * Formats myCalendar, which holds the instant of the last CreateEventsDialogViews call, so
     * that method must have run first.
     */
    private String getToday(String dateFormat) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return df.format(myCalendar.getTime());
    }

    /**
     * Turns both clickability and enabled state on or off for both date fields together.
     */
    private void setDatePickerEnabled(boolean enabled) {
        etFromDate.setClickable(enabled);
        etFromDate.setEnabled(enabled);
        etToDate.setClickable(enabled);
        etToDate.setEnabled(enabled);
    }

    /**
     * pos is a spinner position. Every call first resets navigation to start from today and
     * disables the date fields and prev/next buttons; only the month, week and day cases turn
     * navigation back on.
     */
    private void generateDate(int pos) {
        cStatic = null;
        forNav = FOR_FY;
        setDatePickerEnabled(false);
        setNavEnabled(false);
        String fromDate = "", toDate = "", toToday = "";
        // Today is formatted and then parsed back, which drops the time of day. Quarter boundaries
        // are therefore compared as midnight dates.
        toToday = getToday(DATE_FORMAT);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        Calendar c = Calendar.getInstance();
        try {
            Date today = simpleDateFormat.parse(toToday);
            int cur_year;

            switch (pos) {
                //fy period...................................................................................
                case FOR_FY:
                    // Calendar.MONTH is zero-based, hence the +1. For example, in February 2024
                    // month is 2, which is below 4, so the range is 01/04/2023 to 31/03/2024. In
                    // June 2024 it is 01/04/2024 to 31/03/2025.
                    cur_year = c.get(Calendar.YEAR);
                    int prev_year = cur_year - 1;
                    int next_year = cur_year + 1;

                    int month = c.get(Calendar.MONTH);
                    month = month + 1;
                    if (month >= 4) {
                        fromDate = "01/04/" + cur_year;
                    } else {
                        fromDate = "01/04/" + prev_year;
                    }
                    toDate = "31/03/" + (month >= 4 ? next_year : cur_year);
                    // The two FY strings are overwritten with the full dates; the apply button
                    // later sends FY_FIRST_DATE as fyFirstDate.
                    FY_FIRST_DATE = fromDate;
                    FY_LAST_DATE = toDate;
                    setSevenTransViews(false);
                    break;

                //Quarter: a running quarter ends today, a future one stays empty

                //Q1........................
                case 1:
                    // For example, with today 15/05/2024: 01/04/2024 is not after today, so
                    // fromDate is set. 30/06/2024 is not before today, so toDate becomes today,
                    // 15/05/2024.
                    Date d_q1 = simpleDateFormat.parse(Q1_FIRST_DATE);
                    // A quarter that starts on today's date counts as started.
                    if (!d_q1.after(today)) {
                        fromDate = Q1_FIRST_DATE;
                        d_q1 = simpleDateFormat.parse(Q1_LAST_DATE);
                        toDate = d_q1.before(today) ? Q1_LAST_DATE : toToday;
                    }
                    setSevenTransViews(false);
                    break;

                //Q2...................................
                case 2:
                    // The Q2, Q3 and Q4 cases repeat the Q1 test. For example, on 15/05/2024, Q2
                    // starts 01/07/2024, which is after today, so both dates stay empty and apply
                    // is disabled below.
                    Date d_q2 = simpleDateFormat.parse(Q2_FIRST_DATE);
                    if (!d_q2.after(today)) {
                        fromDate = Q2_FIRST_DATE;
                        d_q2 = simpleDateFormat.parse(Q2_LAST_DATE);
                        toDate = d_q2.before(today) ? Q2_LAST_DATE : toToday;
                    }
                    setSevenTransViews(false);
                    break;

                //Q3...................................
                case 3:
                    Date d_q3 = simpleDateFormat.parse(Q3_FIRST_DATE);
                    if (!d_q3.after(today)) {
                        fromDate = Q3_FIRST_DATE;
                        d_q3 = simpleDateFormat.parse(Q3_LAST_DATE);
                        toDate = d_q3.before(today) ? Q3_LAST_DATE : toToday;
                    }
                    setSevenTransViews(false);
                    break;

                //Q4...................................
                case 4:
                    Date d_q4 = simpleDateFormat.parse(Q4_FIRST_DATE);
                    if (!d_q4.after(today)) {
                        fromDate = Q4_FIRST_DATE;
                        d_q4 = simpleDateFormat.parse(Q4_LAST_DATE);
                        toDate = d_q4.before(today) ? Q4_LAST_DATE : toToday;
                    }
                    setSevenTransViews(false);
                    break;
                //month period.................................................................................
                case 5:
                    // Month mode starts from the current calendar month, and prev/next then step
                    // cStatic month by month.
                    forNav = FOR_MONTH;
                    fromDate = getMonthFirstDate();
                    toDate = getMonthLastDate();
                    setSevenTransViews(false);
                    setNavEnabled(true);
                    break;

                //week period.................................................................................
                case 6:
                    // Week mode spans Monday to Sunday of the current week.
                    forNav = FOR_WEEK;
                    fromDate = getWeekFirstDate();
                    toDate = getWeekLastDate();
                    setSevenTransViews(false);
                    setNavEnabled(true);
                    break;

                //day period.................................................................................
                case 7:
                    // Day mode sets both ends to today.
                    forNav = FOR_DAY;
                    setSevenTransViews(false);
                    setNavEnabled(true);
                    fromDate = toToday;
                    toDate = toToday;
                    break;

                //Last 7 transaction.................................................................................
                case 8:
                    // This case sets only the mode; fromDate and toDate stay empty, and the apply
                    // check below is skipped.
                    setSevenTransViews(true);
                    break;

            }

        } catch (ParseException e) {
            // A parse failure leaves both dates empty. The exception text is shown as a toast, and
            // apply is then disabled by the check below.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        if (!forLastSevenTrans) {
            // Both fields must be non-empty to apply; otherwise the range is treated as future and
            // an error toast is shown.
            if (fromDate.length() > 0 && toDate.length() > 0) {
                btn_apply.setEnabled(true);
            } else {
                btn_apply.setEnabled(false);
                AlertHelper.showErrorToast(this,"Future Date-Range selected!!");
            }
        }
    }


    /**
     * Uses a fresh calendar set to now rather than cStatic. For example, in May 2024 it returns
     * 01/05/2024.
     */
    private String getMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(calendar.getTime());
    }

    /**
     * getActualMaximum accounts for month length and leap years. For example, it returns
     * 29/02/2024 for February 2024.
     */
    private String getMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(calendar.getTime());

    }

    /**
     * The buttons are made INVISIBLE rather than GONE, so they keep their layout space when
     * hidden.
     */
    private void setNavEnabled(boolean enabled) {
        bprev.setClickable(enabled);
        bprev.setEnabled(enabled);
        bprev.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        bnext.setClickable(enabled);
        bnext.setEnabled(enabled);
        bnext.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    private String getPrevFYFirstDate() {
        int month = 1, year;
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        month = cStatic.get(Calendar.WEEK_OF_YEAR);
        year = cStatic.get(Calendar.YEAR);
        year = year - 1;

        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());


        return df.format(cStatic.getTime());
    }

    private String getPrevFYLastDate() {
        int month = 1;
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        month = cStatic.get(Calendar.WEEK_OF_YEAR);
        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());

    }


    private String getNextFYFirstDate() {
        int month = 1, year;
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        month = cStatic.get(Calendar.MONTH);
        year = cStatic.get(Calendar.YEAR);
        if (month == 12) {
            month = 1;
            year++;
        } else
            month++;

        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());


        return df.format(cStatic.getTime());
    }

    private String getNextFYLastDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());
    }


    /**
     * For example, with cStatic on 15/05/2024: MONTH is 4, the decrement gives 3 (April), and day
     * 1 gives 01/04/2024.
     */
    private String getPrevMonthFirstDate() {
        int month = 1, year;
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        month = cStatic.get(Calendar.MONTH);
        year = cStatic.get(Calendar.YEAR);
        if (month == 1) {
            month = 12;
            year--;
        } else
            month--;

        // The year and month are written back together, then the day is set to the first day of
        // the resulting month.
        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());
    }

    /**
     * Reads the month that getPrevMonthFirstDate just set. For example, it returns 30/04/2024
     * after 01/04/2024.
     */
    private String getPrevMonthLastDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());

    }

    /**
     * For example, with cStatic on 15/05/2024: MONTH is 4, the increment gives 5 (June), and the
     * result is 01/06/2024.
     */
    private String getNextMonthFirstDate() {
        int month = 1, year;
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        month = cStatic.get(Calendar.MONTH);
        year = cStatic.get(Calendar.YEAR);
        if (month == 12) {
            month = 1;
            year++;

        } else
            month++;

        cStatic.set(Calendar.MONTH, month);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());
    }

    /**
     * Depends on getNextMonthFirstDate having set the month first. For example, it returns
     * 30/06/2024 after 01/06/2024.
     */
    private String getNextMonthLastDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());

    }


    /**
     * For example, on Wednesday 15/05/2024 this returns 13/05/2024.
     */
    private String getWeekFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK keeps the calendar week the instance is in; weeks start on Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(calendar.getTime());
    }

    /**
     * Monday plus six days gives Sunday. For example, for Wednesday 15/05/2024 it returns
     * 19/05/2024.
     */
    private String getWeekLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(calendar.getTime());
    }
    /**
     * Monday is set as the first day only when cStatic is created here, and later steps keep it.
     * Each call snaps to that week's Monday and then subtracts 7 days. For example, from
     * 15/05/2024 it gives 06/05/2024.
     */
    private String getPrevWeekFirstDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
            cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        }
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());
    }

    /**
     * Works on a clone so cStatic stays on Monday for the next step. For example, after cStatic
     * moves to 06/05/2024, this returns 12/05/2024.
     */
    private String getPrevWeekLastDate() {
        Calendar calendar;
        if(cStatic==null){
            calendar = Calendar.getInstance();
        }
        else{
            calendar=(Calendar) cStatic.clone();
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(calendar.getTime());
    }
    /**
     * Snaps cStatic to Monday and adds 7 days. For example, from 15/05/2024 it gives 20/05/2024.
     */
    private String getNextWeekFirstDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
            cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        }
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DAY_OF_MONTH, 7);
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(cStatic.getTime());
    }
    /**
     * Reads a clone of the Monday that getNextWeekFirstDate set and adds 6 days. For example, it
     * returns 26/05/2024 after 20/05/2024.
     */
    private String getNextWeekLastDate() {
        Calendar calendar;
        if(cStatic==null){
            calendar = Calendar.getInstance();
        }
        else{
            calendar=(Calendar) cStatic.clone();
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return df.format(calendar.getTime());
    }

    /**
     * From API 24, configuration.getLocales() replaces the single locale field; the first entry is
     * the user's primary locale.
     */
    private Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            return getResources().getConfiguration().locale;
        }
    }

    //set current fy dates
    private void setDate() {
        // Uses the same month test as generateDate's FY case. The year suffix for each quarter
        // follows which calendar year that quarter falls in.
        Calendar c = Calendar.getInstance();
        int cur_year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        month = month + 1;
        if (month >= 4) {
            // This appends to the prefix held in each field, so a second call would add a second
            // year; onCreate calls it once.
            FY_FIRST_DATE = FY_FIRST_DATE + cur_year;
            FY_LAST_DATE = FY_LAST_DATE + (month >= 4 ? cur_year + 1 : cur_year);

            Q1_FIRST_DATE = Q1_FIRST_DATE + cur_year;
            Q1_LAST_DATE = Q1_LAST_DATE + cur_year;

            Q2_FIRST_DATE = Q2_FIRST_DATE + cur_year;
            Q2_LAST_DATE = Q2_LAST_DATE + cur_year;

            Q3_FIRST_DATE = Q3_FIRST_DATE + cur_year;
            Q3_LAST_DATE = Q3_LAST_DATE + cur_year;

            // For example, in June 2024 Q1 to Q3 get 2024, and Q4 becomes 01/01/2025 to
            // 31/03/2025.
            Q4_FIRST_DATE = Q4_FIRST_DATE + (cur_year + 1);
            Q4_LAST_DATE = Q4_LAST_DATE + (cur_year + 1);
        } else {
            // For example, in February 2024 the fiscal year is 01/04/2023 to 31/03/2024, and Q4
            // (01/01/2024 to 31/03/2024) is the running quarter.
            FY_FIRST_DATE = FY_FIRST_DATE + (cur_year - 1);
            FY_LAST_DATE = FY_LAST_DATE + (cur_year);

            Q1_FIRST_DATE = Q1_FIRST_DATE + (cur_year - 1);
            Q1_LAST_DATE = Q1_LAST_DATE + (cur_year - 1);

            Q2_FIRST_DATE = Q2_FIRST_DATE + (cur_year - 1);
            Q2_LAST_DATE = Q2_LAST_DATE + (cur_year - 1);

            Q3_FIRST_DATE = Q3_FIRST_DATE + (cur_year - 1);
            Q3_LAST_DATE = Q3_LAST_DATE + (cur_year - 1);

            Q4_FIRST_DATE = Q4_FIRST_DATE + cur_year;
            Q4_LAST_DATE = Q4_LAST_DATE + cur_year;
        }


    }

    //Back to previous activity
    @Override
    public void onBackPressed() {
        // Starts ReportBottomNavActivity instead of calling super, so this activity is not
        // finished here.
        navToBack();
    }


    /**
     * Wraps searchLedgerName and routes both outcomes through refreshData, so the adapter is
     * refreshed even when the fetch fails.
     */
    private void getLedgerName(String accountNameSearch) {

        searchLedgerName(accountNameSearch, new RetrofitReportAccountListener() {
            @Override
            public void onSuccess(List<ReportLedgerAccountName> accountNameList) {

                // The server list replaces the field outright; refreshData then passes it to the
                // adapter.
                SubReportListing.this.accountNameList = accountNameList;
                refreshData();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                refreshData();
            }
        });


    }


    /**
     * Passes the current accountNameList to AccountAdapter.add.
     */
    private void refreshData() {
        accountAdapter.add(accountNameList);
    }

    private void searchLedgerName(String accountNameSearch, RetrofitReportAccountListener listener) {


        // A service is created on each search from the stored API base URL.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);


        // The user's stored credentials, id and channel code (index 0 of the channel details)
        // travel with every search string.
        Call<ReportLedgerAccountNameResponse> call = service.getReportLedgerAccountName(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), mChannels[0], accountNameSearch);

        call.enqueue(new Callback<ReportLedgerAccountNameResponse>() {
            @Override
            public void onResponse(Call<ReportLedgerAccountNameResponse> call, Response<ReportLedgerAccountNameResponse> response) {

                ReportLedgerAccountNameResponse res = response.body();
                try
                {
                    // A missing body or an empty RESPONSE list is reported as a connection failure
                    // with a fixed message.
                    if (res == null || res.getResponses() == null || res.getResponses().size() <= 0) {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    } else {
                        RESPONSE response1 = res.getResponses().get(0);
                        String responseCode = response1.getResponseCode();
                        String message = response1.getResponseMessage();
                        // Only the first RESPONSE entry is checked. A code of "200" passes the
                        // ledger list on; any other code passes the server's message to onFailure.
                        if (responseCode.equals("200")) {
                            listener.onSuccess(res.getReportLedgerAccountNames());
                        } else {
                            listener.onFailure(message);
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Any exception here, such as a null response code, becomes an onFailure call
                    // with the exception's message.
                    listener.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReportLedgerAccountNameResponse> call, Throwable t) {
                // Network or conversion errors reach the listener as the throwable's message.
                listener.onFailure(t.getMessage());
            }
        });


    }

    /**
     * Passing true hides both date rows and turns on Last 7 transactions mode; passing false shows
     * them and turns it off.
     */
    private void setSevenTransViews(boolean showHide) {
        if (showHide) {
            layoutFrom.setVisibility(View.GONE);
            layoutTo.setVisibility(View.GONE);
            forLastSevenTrans = true;
        } else {
            layoutFrom.setVisibility(View.VISIBLE);
            layoutTo.setVisibility(View.VISIBLE);
            forLastSevenTrans = false;
        }
    }

    /**
     * The home (up) button uses the same navigation as back, and the item is still passed to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navToBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the report navigation screen and leaves finishing this activity to the system.
     */
    void navToBack() {
        startActivity(new Intent(this, ReportBottomNavActivity.class));
    }

}
