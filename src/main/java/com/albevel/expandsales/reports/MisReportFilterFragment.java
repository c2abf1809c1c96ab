/*
 * Shows a bottom sheet that gathers filter choices for one report and, on Apply, starts
 * ReportDetailsActivity with them as intent extras and then finishes the hosting activity. The
 * caller passes the report identifiers through setValues before the view is built. onCreateView
 * then attaches the listeners, fills the interval, criteria and account lists, and selects Month
 * as the default interval. Choosing an interval fills the from and to fields through generateDate.
 * For Month, Week and Day, the previous and next buttons step that range using the class-wide
 * calendar cStatic, which generateDate resets. Typing three characters into the account field
 * queries the server through Retrofit and passes the reply to AccountAdapter.
 */
package com.albevel.expandsales.reports;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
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
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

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
 * Holds the report identifiers from setValues, the chosen range in the two date fields, the
 * selected criterion, the account and the consolidation flags. Apply reads all of them at once to
 * build one intent.
 */
public class MisReportFilterFragment extends BottomSheetDialogFragment {

    private ImageButton btnClose;
    private MaterialButton btnApply, btnCancel;
    private ImageButton btnPrev, btnNext;
    private MaterialAutoCompleteTextView acInterval;
    private CustomAutoCompleteTextView acAccountName;
    private MaterialAutoCompleteTextView acCriteria;
    private TextInputLayout tfCriteria, tfInterval, tfAccountName;
    private List<String> intervalList;
    private ConstraintLayout layoutTop, layoutDprDwn, layoutFrom, layoutReportCriteria;
    private LinearLayout rootLayout;
    private EditText etFromDate, etToDate;
    private MaterialCheckBox cbConsolidated, cbGstConsolidated;

    private Calendar calender;
    private DatePickerDialog.OnDateSetListener dpDate;

    private static final String DATE_FORMAT="dd/MM/yyyy";
    /**
     * Shared by every instance of this class. The prev/next helpers move it in place, so
     * consecutive presses step on from the last range shown. generateDate sets it back to null, so
     * the next press starts again from the current date.
     */
    private static Calendar cStatic;
    private Calendar myCalendar = null;
    private boolean isFromDate = false;
    /**
     * True only while "Last 7 transactions" is the chosen interval. Apply then sends the
     * financial-year start and today instead of the field values, and generateDate skips its
     * empty-range check.
     */
    private boolean forLastSevenTrans = false;
    /**
     * These hold day/month prefixes only, until setDate appends a year to each, turning "01/04/"
     * into "01/04/Y". The Financial Year case of generateDate later replaces the FY pair with full
     * dates again.
     */
    private String FY_FIRST_DATE = "01/04/", FY_LAST_DATE = "31/03/";
    private String Q1_FIRST_DATE = "01/04/", Q1_LAST_DATE = "30/06/";
    private String Q2_FIRST_DATE = "01/07/", Q2_LAST_DATE = "30/09/";
    private String Q3_FIRST_DATE = "01/10/", Q3_LAST_DATE = "31/12/";
    private String Q4_FIRST_DATE = "01/01/", Q4_LAST_DATE = "31/03/";
    /**
     * Values of forNav that tell the prev/next buttons which pair of date helpers to call.
     */
    private static final int FOR_FY = 0;
    private static final int FOR_MONTH = 1;
    private static final int FOR_WEEK = 2;
    private static final int FOR_DAY = 3;
    private int forNav = FOR_FY;
    /**
     * The flags are the strings "0" and "1", exactly as sent in the intent. accountID stays ""
     * until an item is picked from the account dropdown.
     */
    private String accountName="", accountID="", isConsolidated="0", isGSTNConsolidated = "0";

    /**
     * Latest server result for the account search. The text watcher clears it when fewer than
     * three characters remain.
     */
    private List<ReportLedgerAccountName> accountNameList;
    private AccountAdapter accountAdapter = null;
    /**
     * Criteria rows loaded from DBHelper for reportID. When the list is non-empty, Apply requires
     * a chosen criterion.
     */
    List<ReportCriteria> reportCriteria;

    private String reportName = "", reportViewId = "", reportID = "", reportIndex = "";
    /**
     * Field name of the chosen criterion, not its display name. It is sent as the reportCriteria
     * extra.
     */
    private String Criteria="";
    private String reportGroupId;

    private User mUser;
    private DBHelper mDBHelper;
    private int listenerType=0;
    private String mApiUrl;

    public MisReportFilterFragment() {
    }

    public static MisReportFilterFragment newInstance() {
        return new MisReportFilterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set here, before the dialog is built, so that it takes effect on the sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
        // Reads the stored user and opens DBHelper for that user's channel and name. loadCriteria
        // and searchLedgerName both depend on these objects.
        initInstances();
        // A recreated instance has lost the values given to setValues. They are restored from the
        // bundle written in onSaveInstanceState, under the same keys.
        if (savedInstanceState != null) {
            reportID = savedInstanceState.getString("reportID");
            reportName = savedInstanceState.getString("reportName");
            reportViewId = savedInstanceState.getString("reportViewId");
            reportGroupId = savedInstanceState.getString("reportGroupID");
            reportIndex = savedInstanceState.getString("reportIndex");
            mApiUrl = savedInstanceState.getString("ApiUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_mis_report_filter, container, false);
        // Views are bound first because every later step in this method touches them.
        initViews(view);
        createEvents();

        // Creates accountAdapter, which the account text watcher uses, then builds the lists that
        // setDefaultValue picks from. loadInterval and loadCriteria read reportIndex and reportID,
        // so setValues must already have run.
        loadAccountNames();
        loadInterval();
        loadCriteria();

        // Selects Month (index 5) and fills its range, then preselects the first criterion.
        setDefaultValue();
        setVisibility();
        // Appends the current years to the FY and quarter prefixes. It runs after setDefaultValue,
        // whose Month case does not use them, and before the user can pick a quarter.
        setDate();

        return view;
    }

    /**
     * Call this before the view is created. Until then reportID, reportIndex and the other names
     * keep their "" defaults, and reportGroupId and mApiUrl stay null. onSaveInstanceState keeps
     * the values if the system recreates the sheet.
     */
    public void setValues(final String reportID,
                         final String reportName,
                         final String reportViewId,
                         final String reportGroupId,
                         final String reportIndex,
                         final String mApiUrl) {
        this.reportID = reportID;
        this.reportName = reportName;
        this.reportViewId = reportViewId;
        this.reportGroupId = reportGroupId;
        this.reportIndex = reportIndex;
        this.mApiUrl = mApiUrl;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match the ones read back in onCreate.
        outState.putString("reportID", reportID);
        outState.putString("reportName", reportName);
        outState.putString("reportViewId", reportViewId);
        outState.putString("reportGroupID", reportGroupId);
        outState.putString("reportIndex", reportIndex);
        outState.putString("ApiUrl", mApiUrl);
    }

    /**
     * Runs from onCreate, before any view exists. It needs the fragment to be attached, since it
     * reads the context.
     */
    private void initInstances() {
        mUser = new LocalStorage(getContext()).getUserDetails();
        mDBHelper = new DBHelper(getContext(), mUser.getChannelID(), mUser.getUserName());
        accountNameList = new ArrayList<>();
        reportCriteria = new ArrayList<>();
        // Captured once here. getToday and both date pickers use this moment rather than the time
        // of each later call.
        myCalendar = Calendar.getInstance();
    }

    private void initViews(View view) {
        tfAccountName = view.findViewById(R.id.text_filed_account_name);
        tfCriteria = view.findViewById(R.id.text_filed_criteria);
        tfInterval = view.findViewById(R.id.text_filed_interval);
        acInterval = view.findViewById(R.id.ac_interval);
        acCriteria = view.findViewById(R.id.ac_criteria);
        acAccountName = view.findViewById(R.id.ac_account_name);
        layoutTop = view.findViewById(R.id.layout_cl_top);
        layoutDprDwn = view.findViewById(R.id.cln1);
        layoutFrom = view.findViewById(R.id.cln2);
        layoutReportCriteria = view.findViewById(R.id.layout_report_criteria);
        rootLayout = view.findViewById(R.id.rootLayout);
        etFromDate = view.findViewById(R.id.etFromDate);
        etToDate = view.findViewById(R.id.etToDate);
        btnClose = view.findViewById(R.id.image_close);
        cbConsolidated = view.findViewById(R.id.cb_consolidated);
        cbGstConsolidated = view.findViewById(R.id.cb_gst_consolidated);
        btnApply = view.findViewById(R.id.btn_apply);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnPrev = view.findViewById(R.id.bprev);
        btnNext = view.findViewById(R.id.bnext);
    }

    /**
     * Registers every listener of the sheet. The handlers read lists and the adapter that
     * onCreateView builds right after this call.
     */
    private void createEvents() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        acAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit drops the chosen account, including the setText made when a dropdown
                // item is picked. So when reportIndex is "83", Apply needs a fresh pick after the
                // text changes.
                accountID = "";
                String search = charSequence.toString();
                // With 0 to 2 characters the list is emptied. At exactly 3 characters the server
                // is queried. Longer text makes no new request. For example, typing "abc" queries
                // once and typing on to "abcd" does not query again.
                if (search.length() == 0) {
                    accountAdapter.getFilter().filter(search);
                    accountNameList.clear();
                    refreshData();
                } else if(search.length() < 3){
                    accountNameList.clear();
                    refreshData();
                } else if(search.length() == 3){
                    getLedgerName(search);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        acInterval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // val always comes from intervalList, which backs this dropdown. The loop
                // therefore stops with trackItem one past the match, and the decrement gives the
                // index; for example, "Month" gives 5.
                String val = (String) parent.getItemAtPosition(position);
                int trackItem = 0;
                for(String item : intervalList) {
                    trackItem+=1;
                    if(item.equals(val)) {
                        break;
                    }
                }
                trackItem-=1;
                generateDate(trackItem);
            }
        });

        acCriteria.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The criterion is matched by its display text, and its field name is stored. If
                // no row matches, Criteria keeps its previous value.
                String val = parent.getItemAtPosition(position).toString();
                for(ReportCriteria criteria : reportCriteria) {
                    if(criteria.getFieldDispName().equals(val)) {
                        Criteria = criteria.getFieldName();
                        break;
                    }
                }
            }
        });

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = true;
                // The picker opens on the date captured in myCalendar, not on the date currently
                // shown in the field.
                new DatePickerDialog(getContext(), dpDate, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = false;
                new DatePickerDialog(getContext(), dpDate, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String frmDate = "";
                String toDate = "";
                // Each case calls the from-date helper before the to-date helper, because the
                // second reads cStatic as the first has just moved it. The buttons are shown only
                // for Month, Week and Day.
                switch (forNav) {
                    case FOR_FY:
                        frmDate = getPrevFYFirstDate();
                        toDate = getPrevFYLastDate();
                        break;
                    case FOR_MONTH:
                        frmDate = getPrevMonthFirstDate();
                        toDate = getPrevMonthLastDate();
                        break;
                    case FOR_WEEK:
                        frmDate = getPrevWeekFirstDate();
                        toDate = getPrevWeekLastDate();
                        break;
                    case FOR_DAY:
                        // Day steps one day back from cStatic, which starts at the current date
                        // after generateDate. From and to are the same day.
                        frmDate = getPrevDate();
                        toDate = frmDate;
                        break;
                }
                etFromDate.setText(frmDate);
                etToDate.setText(toDate);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String frmDate = "";
                String toDate = "";
                // Mirrors the previous button, with the same call order, stepping forward instead.
                switch (forNav) {
                    case FOR_FY:
                        frmDate = getNextFYFirstDate();
                        toDate = getNextFYLastDate();
                        break;
                    case FOR_MONTH:
                        frmDate = getNextMonthFirstDate();
                        toDate = getNextMonthLastDate();
                        break;
                    case FOR_WEEK:
                        frmDate = getNextWeekFirstDate();
                        toDate = getNextWeekLastDate();
                        break;
                    case FOR_DAY:
                        frmDate = getNextDate();
                        toDate = frmDate;
                        break;
                }
                etFromDate.setText(frmDate);
                etToDate.setText(toDate);
            }
        });

        cbConsolidated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At most one consolidation flag is "1". setChecked on the other box does not fire
                // that box's click listener, so both flags are set directly here.
                if(((CompoundButton)view).isChecked()) {
                    isConsolidated = "1";
                    isGSTNConsolidated = "0";
                    cbGstConsolidated.setChecked(false);
                } else {
                    isConsolidated = "0";
                    isGSTNConsolidated = "0";
                }
            }
        });

        cbGstConsolidated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the consolidated box, applied from the GST side.
                if(((CompoundButton)view).isChecked()) {
                    isGSTNConsolidated = "1";
                    isConsolidated = "0";
                    cbConsolidated.setChecked(false);
                } else {
                    isGSTNConsolidated = "0";
                    isConsolidated = "0";
                }
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A criterion is required only when the report has criteria rows loaded from
                    // the database.
                    if (reportCriteria != null && reportCriteria.size() > 0) {
                        if (Criteria.length() <= 0) {
                            tfCriteria.setHelperText("Select report criteria.");
                            return;
                        } else {
                            tfCriteria.setHelperText(null);
                        }
                    }

                    String fromDte = etFromDate.getText().toString();
                    String toDate = etToDate.getText().toString();

                    Intent intent = new Intent(getContext(), ReportDetailsActivity.class);
                    // For "Last 7 transactions" the date fields are empty. The range sent is
                    // therefore the financial-year start from setDate through today, and "#Top" is
                    // set to "Top 7".
                    if(forLastSevenTrans) {
                        intent.putExtra("fromDate", FY_FIRST_DATE);
                        intent.putExtra("toDate", Library.getDate(DATE_FORMAT));
                        intent.putExtra("#Top", "Top 7");
                    } else {
                        intent.putExtra("fromDate", fromDte);
                        intent.putExtra("toDate", toDate);
                        intent.putExtra("#Top", "");
                    }

                    intent.putExtra("isConsolidated", isConsolidated);
                    intent.putExtra("reportID", reportID);
                    intent.putExtra("reportName", reportName);
                    intent.putExtra("reportViewId", reportViewId);
                    intent.putExtra("reportCriteria", Criteria);
                    intent.putExtra("isGSTNConsolidated", isGSTNConsolidated);
                    intent.putExtra("reportGroupID", reportGroupId);
                    intent.putExtra("reportIndex", reportIndex);
                    // Sent for every interval, so the details screen always gets the
                    // financial-year start.
                    intent.putExtra("fyFirstDate", FY_FIRST_DATE);

                    // Report index "83" is the only one that shows the account field. Its account
                    // must have been picked from the dropdown; otherwise a helper message is shown
                    // and the sheet stays open.
                    if(reportIndex.equals("83")) {
                        if(TextUtils.isEmpty(accountID)) {
                            tfAccountName.setHelperText("Select Account");
                            return;
                        } else {
                            tfAccountName.setHelperText(null);
                        }
                        // Dismisses the sheet, starts the details screen and finishes the hosting
                        // activity, so that activity is removed from the back stack.
                        dismiss();
                        intent.putExtra("accountID", accountID);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        dismiss();
                        intent.putExtra("accountID", "");
                        startActivity(intent);
                        getActivity().finish();
                    }
                } catch (Exception ex) {
                    // Any exception while building or launching the intent is shown as a toast
                    // instead of propagating.
                    Toast.makeText(getContext(), ex.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Formats myCalendar, the moment that was captured in initInstances.
     */
    private String getToday(String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, getCurrentLocale());
        return sdf.format(myCalendar.getTime());
    }

    /**
     * Moves the shared cStatic back one day and formats it. A null cStatic starts from now, so the
     * first press after generateDate gives yesterday.
     */
    private String getPrevDate() {
        if(cStatic == null)
            cStatic = Calendar.getInstance();
        cStatic.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Moves cStatic forward one day. After generateDate the first press gives tomorrow, and each
     * further press adds a day.
     */
    private String getNextDate() {
        if(cStatic == null)
            cStatic = Calendar.getInstance();
        cStatic.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Uses a fresh calendar, so cStatic is untouched. getActualMinimum of the day of month gives
     * 1.
     */
    private String getMonthFirstDate() {
        Calendar cWeek = Calendar.getInstance();
        cWeek.set(Calendar.DAY_OF_MONTH, cWeek.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cWeek.getTime());
    }

    /**
     * Last day of the current month, from getActualMaximum: for example 30 in April or 28 or 29 in
     * February.
     */
    private String getMonthLastDate() {
        Calendar cWeek = Calendar.getInstance();
        cWeek.set(Calendar.DAY_OF_MONTH, cWeek.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cWeek.getTime());
    }

    /**
     * INVISIBLE, rather than GONE, keeps the space the buttons take in the layout while they are
     * hidden.
     */
    private void setNavEnabled(boolean enable) {
        btnPrev.setClickable(enable);
        btnPrev.setEnabled(enable);
        btnPrev.setVisibility(enable?View.VISIBLE:View.INVISIBLE);

        btnNext.setClickable(enable);
        btnNext.setEnabled(enable);
        btnNext.setVisibility(enable?View.VISIBLE:View.INVISIBLE);
    }

    private String getPrevFYFirstDate() {
        if(cStatic == null)
            cStatic = Calendar.getInstance();
        int weekNum = cStatic.get(Calendar.WEEK_OF_YEAR);
        int year = cStatic.get(Calendar.YEAR) - 1;
        cStatic.set(Calendar.MONTH, weekNum);
        cStatic.set(Calendar.YEAR, year);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getPrevFYLastDate() {
        if(cStatic == null)
            cStatic = Calendar.getInstance();
        int weekNum = cStatic.get(Calendar.WEEK_OF_YEAR);
        cStatic.set(Calendar.MONTH, weekNum);
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextFYFirstDate() {
        if(cStatic==null)
            cStatic=Calendar.getInstance();
        int curMonth = cStatic.get(Calendar.MONTH);
        int curYear = cStatic.get(Calendar.YEAR);
        int newMonth = curMonth;
        int newYear = curYear;
        if(curMonth == 12) {
            newMonth = 1;
            newYear = curYear + 1;
        } else {
            newMonth+=1;
        }
        cStatic.set(Calendar.MONTH, newMonth);
        cStatic.set(Calendar.YEAR, newYear);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextFYLastDate() {
        if(cStatic==null)
            cStatic=Calendar.getInstance();
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getPrevMonthFirstDate() {
        if(cStatic==null)
            cStatic=Calendar.getInstance();
        int curMonth = cStatic.get(Calendar.MONTH);
        int curYear = cStatic.get(Calendar.YEAR);
        int newMonth = curMonth;
        int newYear = curYear;
        if(curMonth==1) {
            newMonth = 12;
            newYear -= 1;
        } else {
            newMonth-=1;
        }
        cStatic.set(Calendar.MONTH, newMonth);
        cStatic.set(Calendar.YEAR, newYear);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Sets cStatic to the last day of the month it currently holds. It relies on
     * getPrevMonthFirstDate having just moved cStatic to the target month.
     */
    private String getPrevMonthLastDate() {
        if(cStatic==null)
            cStatic=Calendar.getInstance();
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextMonthFirstDate() {
        if(cStatic==null)
            cStatic=Calendar.getInstance();
        int curMonth = cStatic.get(Calendar.MONTH);
        int curYear = cStatic.get(Calendar.YEAR);
        int newMonth = curMonth;
        int newYear = curYear;
        if(curMonth == 12) {
            newMonth = 1;
            newYear = curYear + 1;
        } else {
            newMonth+=1;
        }
        cStatic.set(Calendar.MONTH, newMonth);
        cStatic.set(Calendar.YEAR, newYear);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextMonthLastDate() {
        if(cStatic==null)
            cStatic=Calendar.getInstance();
        // Same as the previous-month version: it takes the month that getNextMonthFirstDate left
        // in cStatic.
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getWeekFirstDate() {
        Calendar cWeek = Calendar.getInstance();
        // Monday of the current week, with weeks counted from Monday.
        cWeek.setFirstDayOfWeek(Calendar.MONDAY);
        cWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cWeek.getTime());
    }

    /**
     * The same Monday as in getWeekFirstDate plus 6 days, so the week runs Monday to Sunday.
     */
    private String getWeekLastDate() {
        Calendar cWeek = Calendar.getInstance();
        cWeek.setFirstDayOfWeek(Calendar.MONDAY);
        cWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cWeek.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cWeek.getTime());
    }

    /**
     * Snaps cStatic to the Monday of the week it is in, then goes back 7 days, giving the previous
     * week's Monday. Repeated presses step back one more week each.
     */
    private String getPrevWeekFirstDate() {
        if(cStatic==null)
            cStatic=Calendar.getInstance();
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, -7);
        SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getPrevWeekLastDate() {
        // Works on a copy, so cStatic stays on the Monday set by getPrevWeekFirstDate, which must
        // run first. That Monday plus 6 gives the same week's Sunday.
        Calendar cWeek = cStatic == null?Calendar.getInstance():(Calendar) cStatic.clone();
        cWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cWeek.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cWeek.getTime());
    }

    /**
     * Like getPrevWeekFirstDate, but moves 7 days forward from the Monday of cStatic's week.
     */
    private String getNextWeekFirstDate() {
        if(cStatic == null)
            cStatic = Calendar.getInstance();
        cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, 7);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextWeekLastDate() {
        // A copy again, so cStatic keeps the Monday that getNextWeekFirstDate just set.
        Calendar cWeek = cStatic == null?Calendar.getInstance():(Calendar) cStatic.clone();
        cWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cWeek.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cWeek.getTime());
    }

    /**
     * Locale used for every date format in this class. getLocales needs API level N or later;
     * older levels read the locale field instead.
     */
    private Locale getCurrentLocale() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        }
        return getResources().getConfiguration().locale;
    }

    /**
     * Completes the prefixes with the years of the April-to-March financial year that holds today.
     * In February of year Y the month is before April, so FY runs 01/04/(Y-1) to 31/03/Y, Q1 to Q3
     * fall in Y-1, and Q4 falls in Y. From April of Y, FY runs 01/04/Y to 31/03/(Y+1), and Q4
     * falls in Y+1. The fields are appended to, so this runs once per sheet.
     */
    private void setDate() {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        int currentYear = now.get(Calendar.YEAR);
        int year = currentYear;

        if(month>=Calendar.APRIL) {
            year = currentYear + 1;
            FY_FIRST_DATE = FY_FIRST_DATE + currentYear;
            FY_LAST_DATE = FY_LAST_DATE + year;

            Q1_FIRST_DATE = Q1_FIRST_DATE + currentYear;
            Q1_LAST_DATE = Q1_LAST_DATE + currentYear;

            Q2_FIRST_DATE = Q2_FIRST_DATE + currentYear;
            Q2_LAST_DATE = Q2_LAST_DATE + currentYear;

            Q3_FIRST_DATE = Q3_FIRST_DATE + currentYear;
            Q3_LAST_DATE = Q3_LAST_DATE + currentYear;

            Q4_FIRST_DATE = Q4_FIRST_DATE + year;
            Q4_LAST_DATE = Q4_LAST_DATE + year;
        } else {
            year = currentYear - 1;
            FY_FIRST_DATE = FY_FIRST_DATE + year;
            FY_LAST_DATE = FY_LAST_DATE + currentYear;

            Q1_FIRST_DATE = Q1_FIRST_DATE + year;
            Q1_LAST_DATE = Q1_LAST_DATE + year;

            Q2_FIRST_DATE = Q2_FIRST_DATE + year;
            Q2_LAST_DATE = Q2_LAST_DATE + year;

            Q3_FIRST_DATE = Q3_FIRST_DATE + year;
            Q3_LAST_DATE = Q3_LAST_DATE + year;

            Q4_FIRST_DATE = Q4_FIRST_DATE + currentYear;
            Q4_LAST_DATE = Q4_LAST_DATE + currentYear;
        }
    }

    /**
     * Turns off both date fields, so the range of the chosen interval cannot be changed by hand
     * through the pickers.
     */
    private void setDatePickerEnabled(boolean enable) {
        etFromDate.setClickable(enable);
        etFromDate.setEnabled(enable);

        etToDate.setClickable(enable);
        etToDate.setEnabled(enable);
    }

    /**
     * Fills the from and to fields for the interval at the given position in intervalList and
     * resets navigation. cStatic is cleared, forNav returns to FOR_FY, and the prev/next buttons
     * hide unless the interval is Month, Week or Day.
     */
    private void generateDate(int position) {
        cStatic = null;
        forNav = FOR_FY;
        setDatePickerEnabled(false);
        setNavEnabled(false);

        String frmDate = "";
        String toDate = "";
        // Parses with the same pattern used to format today, so the Date comparisons below compare
        // whole days at midnight.
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        String today = getToday(DATE_FORMAT);
        Date mToday;
        Calendar now = Calendar.getInstance();
        int year = 0;
        int prevYear = 0;
        int nextYear = 0;
        int month = 0;
        try {
            mToday = df.parse(today);
            switch (position) {
                case 0:
                    month = now.get(Calendar.MONTH);
                    year = now.get(Calendar.YEAR);
                    nextYear = year+1;
                    prevYear = year-1;
                    // From April the year is this year's April to next year's March; earlier it is
                    // last year's April to this March. This overwrites the FY values set by
                    // setDate().
                    frmDate = month>=Calendar.APRIL?"01/04/"+year:"01/04/"+prevYear;
                    toDate = month>=Calendar.APRIL?"31/03/"+nextYear:"31/03/"+year;

                    FY_FIRST_DATE = frmDate;
                    FY_LAST_DATE = toDate;

                    setSevenTransViews(false);
                    break;

                // A quarter that has started but not ended runs up to today;
                // a quarter that has not started leaves both dates empty.
                case 1: // Quarter 1
                    // A quarter starting today counts as started, and a quarter ending today ends
                    // today. For example, Q2 in August of Y gives 01/07/Y to today, while Q3 in
                    // August starts on 01/10/Y, so both fields stay empty.
                    if (!df.parse(Q1_FIRST_DATE).after(mToday)) {
                        frmDate = Q1_FIRST_DATE;
                        toDate = df.parse(Q1_LAST_DATE).before(mToday)?Q1_LAST_DATE:today;
                    }
                    setSevenTransViews(false);
                    break;

                case 2: // Quarter 2
                    if (!df.parse(Q2_FIRST_DATE).after(mToday)) {
                        frmDate = Q2_FIRST_DATE;
                        toDate = df.parse(Q2_LAST_DATE).before(mToday)?Q2_LAST_DATE:today;
                    }
                    setSevenTransViews(false);
                    break;

                case 3: // Quarter 3
                    if (!df.parse(Q3_FIRST_DATE).after(mToday)) {
                        frmDate = Q3_FIRST_DATE;
                        toDate = df.parse(Q3_LAST_DATE).before(mToday)?Q3_LAST_DATE:today;
                    }
                    setSevenTransViews(false);
                    break;

                case 4: // Quarter 4
                    if (!df.parse(Q4_FIRST_DATE).after(mToday)) {
                        frmDate = Q4_FIRST_DATE;
                        toDate = df.parse(Q4_LAST_DATE).before(mToday)?Q4_LAST_DATE:today;
                    }
                    setSevenTransViews(false);
                    break;

                case 5: // Month
                    forNav = FOR_MONTH;
                    frmDate = getMonthFirstDate();
                    toDate = getMonthLastDate();
                    setSevenTransViews(false);
                    setNavEnabled(true);
                    break;

                case 6: // Week
                    forNav = FOR_WEEK;
                    frmDate = getWeekFirstDate();
                    toDate = getWeekLastDate();
                    setSevenTransViews(false);
                    setNavEnabled(true);
                    break;

                case 7: // Day
                    forNav = FOR_DAY;
                    frmDate = today;
                    toDate = today;
                    setSevenTransViews(false);
                    setNavEnabled(true);
                    break;

                // Hides the from/to row. Both date fields are emptied, and Apply is enabled.
                case 8: // Last 7 transactions
                    setSevenTransViews(true);
                    tfInterval.setHelperText(null);
                    btnApply.setEnabled(true);
                    break;
            }
        } catch (ParseException e) {
            // On a parse failure the message is toasted. The fields then receive whatever was set
            // before the failure, and the check below runs as usual.
            e.printStackTrace();
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        etFromDate.setText(frmDate);
        etToDate.setText(toDate);

        // Every interval except Last 7 transactions needs both dates. An unstarted quarter leaves
        // them empty, so Apply stays disabled with a helper message until another interval is
        // chosen.
        if(!forLastSevenTrans) {
            if (frmDate.length() > 0 && toDate.length() > 0) {
                tfInterval.setHelperText(null);
                btnApply.setEnabled(true);
            } else {
                tfInterval.setHelperText("Future Date-Range selected");
                btnApply.setEnabled(false);
            }
        }
    }

    /**
     * Hides or shows the from/to row and records the choice in forLastSevenTrans, which Apply and
     * the end of generateDate both read.
     */
    private void setSevenTransViews(boolean enable) {
        if(enable) {
            layoutFrom.setVisibility(View.GONE);
            forLastSevenTrans = true;
        } else {
            layoutFrom.setVisibility(View.VISIBLE);
            forLastSevenTrans = false;
        }
    }

    private void loadAccountNames() {
        // When an account is picked, the listener sets the field text, stores accountID and closes
        // the dropdown.
        accountAdapter = new AccountAdapter(getContext(), R.layout.dialog_fragment_mis_report_filter, new OnReportAccountClickListener() {
            @Override
            public void onItemClick(ReportLedgerAccountName accountName) {
                MisReportFilterFragment.this.accountName = accountName.getAccountName();
                // setText fires the text watcher, which clears accountID, so accountID has to be
                // assigned after this line.
                acAccountName.setText(MisReportFilterFragment.this.accountName);
                // accountID is set only here. Later edits to the text clear it.
                accountID = accountName.getAccountID();
                acAccountName.dismissDropDown();
            }
        });
        AutoCompleteTextView accountName = ((AutoCompleteTextView)tfAccountName.getEditText());
        accountName.setAdapter(accountAdapter);
    }

    private void loadInterval() {
        this.intervalList = new ArrayList<>();
        this.intervalList.add("Financial Year");
        this.intervalList.add("1st Quarter");
        this.intervalList.add("2nd Quarter");
        this.intervalList.add("3rd Quarter");
        this.intervalList.add("4th Quarter");
        this.intervalList.add("Month");
        this.intervalList.add("Week");
        this.intervalList.add("Day");
        // Only report index "83" offers this extra entry, at index 8, which generateDate handles
        // as case 8.
        if(reportIndex.equals("83")) {
            this.intervalList.add("Last 7 transactions");
        }
        ArrayAdapter<String> interval = new ArrayAdapter<String>(getContext(), R.layout.list_item_1, intervalList);
        AutoCompleteTextView mInterval = ((AutoCompleteTextView)tfInterval.getEditText());
        mInterval.setAdapter(interval);
    }

    private void loadCriteria() {
        // Criteria for this reportID come from the local database. The criteria section is hidden
        // when there are none.
        reportCriteria = mDBHelper.getReportCriteria(reportID);
        if(reportCriteria != null && reportCriteria.size() > 0) {
            layoutReportCriteria.setVisibility(View.VISIBLE);
        } else {
            layoutReportCriteria.setVisibility(View.GONE);
        }
        ArrayAdapter<ReportCriteria> criteria = new ArrayAdapter<>(getContext(), R.layout.list_item_1, reportCriteria);
        AutoCompleteTextView mCriteria = ((AutoCompleteTextView)tfCriteria.getEditText());
        mCriteria.setAdapter(criteria);
    }

    private void setDefaultValue() {
        if(intervalList != null && intervalList.size() > 0) {
            // Index 5 is "Month". Passing false to setText skips filtering, so the dropdown does
            // not open.
            acInterval.setText(intervalList.get(5), false);
            generateDate(5);
        }

        if(reportCriteria != null && reportCriteria.size() > 0) {
            // Defaults to the first criterion, so Apply passes its criteria check without the user
            // picking one.
            Criteria = reportCriteria.get(0).getFieldName();
            acCriteria.setText(reportCriteria.get(0).getFieldDispName(), false);
        }
    }

    private void setVisibility() {
        // The top section is shown only for report index "83", the same index that requires an
        // account on Apply.
        if(reportIndex.equals("83")) {
            layoutTop.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        // Hands the current accountNameList to the adapter. It is called after every clear and
        // after each server reply, successful or not.
        accountAdapter.add(accountNameList);
    }

    /**
     * accountName is the three-character query captured when the request was sent. The reply may
     * arrive after the user has typed further.
     */
    private void getLedgerName(String accountName) {
        searchLedgerName(accountName, new RetrofitReportAccountListener() {
            @Override
            public void onSuccess(List<ReportLedgerAccountName> accountNames) {
                // A reply for text no longer at the start of the field is dropped; longer text
                // filters it.
                String text = acAccountName.getText().toString();
                if (!text.startsWith(accountName)) {
                    return;
                }
                // Replaces the list reference with the server's list, so later clear() calls empty
                // that list.
                accountNameList = accountNames;
                refreshData();
                // If more than three characters were typed while waiting, the new list is filtered
                // by the full text; for example, "abcd" narrows the results fetched for "abc".
                if (text.length() > 3) {
                    accountAdapter.getFilter().filter(text);
                }
            }

            @Override
            public void onFailure(String _errMsg) {
                // getContext returns null once the fragment is detached, so the toast is skipped
                // in that case.
                if (getContext() != null)
                    Toast.makeText(getContext(), _errMsg, Toast.LENGTH_LONG).show();
                refreshData();
            }
        });
    }

    private void searchLedgerName(String name, RetrofitReportAccountListener mListener) {
        // Sends the user's stored credentials together with the query to the server at mApiUrl.
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread.
        Call<ReportLedgerAccountNameResponse> mCall = RetrofitClientInstance
                .getRetrofitInstance(mApiUrl)
                .create(GetDataService.class)
                .getReportLedgerAccountName(mUser.getUserName(), mUser.getPassword(),
                        mUser.getMpId(), mUser.getChannelID(), name);
        mCall.enqueue(new Callback<ReportLedgerAccountNameResponse>() {
            @Override
            public void onResponse(Call<ReportLedgerAccountNameResponse> call, Response<ReportLedgerAccountNameResponse> response) {
                ReportLedgerAccountNameResponse mResponse = response.body();
                try {
                    // Success needs a body with at least one RESPONSE entry whose code is the
                    // string "200". Other codes report that entry's message, and a missing body or
                    // empty list reports a fixed message.
                    if (mResponse != null && mResponse.getResponses() != null && mResponse.getResponses().size() > 0) {
                        RESPONSE fRes = mResponse.getResponses().get(0);
                        String rcode = fRes.getResponseCode();
                        String respMsg = fRes.getResponseMessage();
                        if (rcode.equals("200")) {
                            mListener.onSuccess(mResponse.getReportLedgerAccountNames());
                        } else mListener.onFailure(respMsg);
                    } else mListener.onFailure("Cannot connect to server. Please try after sometime.");
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null response code, goes to
                    // onFailure with its message.
                    mListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReportLedgerAccountNameResponse> call, Throwable t) {
                // Network and conversion failures pass the Throwable's message, which can be null.
                mListener.onFailure(t.getMessage());
            }
        });
    }
}
