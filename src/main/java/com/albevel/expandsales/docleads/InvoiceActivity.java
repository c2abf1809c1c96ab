/*
 * Lets the user pick a date range, fetches the invoices for that range from a web service, lists
 * them, and opens a chosen invoice as a PDF. The interval spinner drives generateDate, which fills
 * the From and To fields from the financial-year and quarter strings that setDate completes, or
 * from the month, week and day helpers. For Month, Week and Day, the previous and next arrows move
 * a shared static Calendar cursor, cStatic, and generateDate clears it on every new selection. The
 * Go button sends the two dates through getInvoiceList, whose callback builds the adapter. Tapping
 * a row calls getReportPDF; generateBytestoPDF then writes the Base64 payload to Report.pdf and
 * openPDF hands that file to a viewer.
 */
package com.albevel.expandsales.docleads;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.albevel.expandsales.adapter.lead.InvoiceAdapter;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.lead.OnInvoiceClickListner;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.invoice.Invoices;
import com.albevel.expandsales.model.invoice.InvoicesResponse;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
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

/**
 * Retrofit runs enqueue callbacks on the Android main thread, so the listener objects passed
 * around below can update views, dialogs and snackbars directly.
 */
public class InvoiceActivity extends AppCompatActivity {

    private static final String TAG = "PaySlipActivity";
    /**
     * Every date shown in the From and To fields uses this pattern; getInvoiceList converts it to
     * yyyy-MM-dd before sending.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * These are the values of forNav, which tell the arrows what step size to use. Zero means none
     * of them and applies to the financial year and the quarters.
     */
    private static final int FOR_MONTH = 1;
    private static final int FOR_WEEK = 2;
    private static final int FOR_DAY = 3;
    /**
     * Navigation cursor shared by the prev and next helpers. It is static, so it belongs to the
     * class rather than to one screen. generateDate sets it to null so that the next helper call
     * starts again from the current date.
     */
    private static Calendar cStatic = null;

    private String mApiUrl;
    /**
     * Channel details from LocalStorage: index 1 is shown as the toolbar subtitle and index 0 is
     * sent with both service calls.
     */
    private String[] mChannels;

    /**
     * Day-month prefixes of the financial year and its quarters. setDate appends a year to each
     * once, in onCreate, and after that each holds a full dd-MM-yyyy date that generateDate
     * parses. A second setDate call would append a second year and make parsing fail.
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

    private CoordinatorLayout rootLayout;
    private Spinner spInterval;
    private EditText etFromDate, etToDate;
    private ImageButton bprev, bnext;
    private Button btnGo;

    private RecyclerView rvInvoice;
    private InvoiceAdapter invoiceAdapter;

    /**
     * Holds the last date chosen in a picker. Both pickers open on it, and getToday formats it.
     */
    private Calendar myCalendar = null;
    private DatePickerDialog.OnDateSetListener dpDate;

    private LocalStorage localStorage = null;
    private User mUser = null;

    private List<String> intervalList = null;

    private int forNav = 0;//For Month, Week & Day
    /**
     * Tells the shared dpDate listener which field to fill. Each field's click handler sets it
     * before opening its dialog.
     */
    private boolean isFromDate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // initInstances must come first because initViews reads mChannels for the subtitle, and
        // loadSpinnerDS must come before createEvents because setSelection(5) indexes the list.
        initInstances();
        initViews();
        loadSpinnerDS();
        createEvents();
        setDate();
    }

    /**
     * Reads the service base URL, the signed-in user and the channel details once; every later
     * request reuses these fields.
     */
    private void initInstances() {
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        mUser = localStorage.getUserDetails();
        mChannels = localStorage.getChannelDetails();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Invoice");
            // Reads mChannels[1], so the stored channel details must hold at least two entries.
            toolbar.setSubtitle(mChannels[1]);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        spInterval = findViewById(R.id.sp_interval);
        rootLayout = findViewById(R.id.layout_root);
        etFromDate = findViewById(R.id.et_from_date);
        etToDate = findViewById(R.id.et_to_date);
        bprev = findViewById(R.id.ib_prev);
        bnext = findViewById(R.id.ib_next);
        btnGo = findViewById(R.id.btn_go);

        rvInvoice = findViewById(R.id.rvInvoice);
        // A grid with a single span lays the invoices out as a one-column list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        rvInvoice.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvInvoice.setItemAnimator(new DefaultItemAnimator());
        rvInvoice.addItemDecoration(itemDecoration);
    }

    private void loadSpinnerDS() {
        // The order of these labels is the position index that generateDate switches on: 0 is FY,
        // 1 to 4 are the quarters, 5 is Month, 6 is Week and 7 is Day.
        intervalList = new ArrayList<>();
        intervalList.add("FY");
        intervalList.add("Q1");
        intervalList.add("Q2");
        intervalList.add("Q3");
        intervalList.add("Q4");
        intervalList.add("Month");
        intervalList.add("Week");
        intervalList.add("Day");
        spInterval.setAdapter(new ArrayAdapter<>(this, R.layout.layout_spinner_center_line1, intervalList));
    }

    private void createEvents() {
        myCalendar = Calendar.getInstance();

        // Position 5 is Month, so the screen opens on the current calendar month; generateDate
        // receives the index through onItemSelected.
        spInterval.setSelection(5);
        spInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                generateDate(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Shared by both date pickers: it writes the chosen day into myCalendar, and
        // updateDatePicker then routes the text to From or To according to isFromDate.
        dpDate = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDatePicker();
        };

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = true;
                // The dialog opens on myCalendar, so it shows the previously picked date, or the
                // current date before any pick.
                DatePickerDialog DatePickerDialog = new DatePickerDialog(InvoiceActivity.this, dpDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                DatePickerDialog.show();
            }
        });

        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromDate = false;
                DatePickerDialog DatePickerDialog = new DatePickerDialog(InvoiceActivity.this, dpDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                DatePickerDialog.show();
            }
        });

        // Steps the range back one unit of forNav. Each case calls the first-date helper before
        // the last-date helper, because the first moves cStatic and the second reads from it. When
        // forNav is 0 no case matches and both fields would be emptied, but generateDate hides the
        // arrows in that state.
        bprev.setOnClickListener(view -> {
            String fd = "";
            String ld = "";
            switch (forNav){
                case FOR_MONTH:
                    fd = getPrevMonthFirstDate();
                    ld = getPrevMonthLastDate();
                    break;
                case FOR_WEEK:
                    fd = getPrevWeekFirstDate();
                    ld = getPrevWeekLastDate();
                    break;
                case FOR_DAY:
                    fd = getPrevDate();
                    // A Day range uses the shifted day as both From and To.
                    ld = fd;
                    break;
            }
            etFromDate.setText(fd);
            etToDate.setText(ld);
        });

        // Mirrors the previous-arrow handler but steps forward, with the same first-then-last call
        // order.
        bnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fd = "";
                String ld = "";
                switch (forNav){
                    case FOR_MONTH:
                        fd = getNextMonthFirstDate();
                        ld = getNextMonthLastDate();
                        break;
                    case FOR_WEEK:
                        fd = getNextWeekFirstDate();
                        ld = getNextWeekLastDate();
                        break;
                    case FOR_DAY:
                        fd = getNextDate();
                        ld = fd;
                        break;
                }
                etFromDate.setText(fd);
                etToDate.setText(ld);
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be cancelled and keeps the screen on. Each of the listener
                // callbacks dismisses it, so every path out of getInvoiceList has to reach one of
                // them.
                ProgressDialog pd = new ProgressDialog(InvoiceActivity.this);
                pd.setTitle("Please wait");
                pd.setCancelable(false);
                pd.setMessage("Fetching Invoices");
                pd.show();
                pd.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getInvoiceList(new ApiResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        pd.dismiss();
                        // getInvoiceList built invoiceAdapter just before calling onSuccess, so
                        // attaching it here shows the new list.
                        rvInvoice.setAdapter(invoiceAdapter);
                        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUnAuthorized(String message) {
                        pd.dismiss();
                        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(String message) {
                        pd.dismiss();
                        // Clearing the adapter removes rows from an earlier search, so they are
                        // not taken as results for this range.
                        rvInvoice.setAdapter(null);
                        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    private void getInvoiceList(ApiResponseListener listener) {
        // Library.convertDate is given the display pattern and the service pattern, turning the
        // dd-MM-yyyy text into yyyy-MM-dd.
        String fd = Library.convertDate(etFromDate.getText().toString().trim(), DATE_FORMAT, "yyyy-MM-dd");
        String ld = Library.convertDate(etToDate.getText().toString().trim(), DATE_FORMAT, "yyyy-MM-dd");

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<InvoicesResponse> call = service.getInvoiceList(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(),
                mChannels[0], fd, ld);

        call.enqueue(new Callback<InvoicesResponse>() {
            @Override
            public void onResponse(Call<InvoicesResponse> call, Response<InvoicesResponse> response) {
                InvoicesResponse invoicesResponse = response.body();
                try {
                    // Only the first RESPONSE entry is read. A missing body, a missing list or an
                    // empty list all end in the generic connection message.
                    if (invoicesResponse != null && invoicesResponse.getResponseArrayList() != null && invoicesResponse.getResponseArrayList().size() > 0) {
                        RESPONSE responseMessage = invoicesResponse.getResponseArrayList().get(0);
                        // The service's status code is compared as the string "200", not as a
                        // number.
                        if (responseMessage.getResponseCode().equals("200")) {
                            // Each row click fetches that invoice's PDF by its document ID, writes
                            // it to a file and opens it, behind its own non-cancellable progress
                            // dialog.
                            invoiceAdapter = new InvoiceAdapter(invoicesResponse.getInvoices(), new OnInvoiceClickListner() {
                                @Override
                                public void onItemClick(Invoices invoices) {
                                    ProgressDialog pd = new ProgressDialog(InvoiceActivity.this);
                                    pd.setTitle("Please wait");
                                    pd.setCancelable(false);
                                    pd.setMessage("Generating Invoice PDF...");
                                    pd.show();
                                    pd.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    getReportPDF(invoices.getDocID(), new ReportPDFResponseListener() {
                                        @Override
                                        public void onSuccess(PDFByte pdfByte) {
                                            pd.dismiss();
                                            // If writing fails, generateBytestoPDF deletes
                                            // Report.pdf, so openPDF then finds no file and opens
                                            // nothing.
                                            generateBytestoPDF(pdfByte.getByteArray());
                                            openPDF();
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            pd.dismiss();
                                            Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            });

                            listener.onSuccess(responseMessage.getResponseMessage());
                        } else {
                            listener.onFailure(responseMessage.getResponseMessage());
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception ex) {
                    // Any exception thrown while reading the body, such as one from a null
                    // response code, is reported through onFailure with its message.
                    listener.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<InvoicesResponse> call, Throwable t) {
                // Network and conversion errors arrive here instead of in onResponse; the
                // Throwable's text is shown as it is.
                listener.onFailure(t.toString());
            }
        });
    }

    private void getReportPDF(String docId, ReportPDFResponseListener listener) {
        String fd = Library.convertDate(etFromDate.getText().toString().trim(), DATE_FORMAT, "yyyy-MM-dd");
        String ld = Library.convertDate(etToDate.getText().toString().trim(), DATE_FORMAT, "yyyy-MM-dd");

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // Requests the PDF for docId using the stored user's credentials and channel index 0.
        Call<PDFBytesResponse> call = service.getOpportunityReportPDF(mUser.getUserName(), mUser.getPassword(),
                mUser.getMpId(), mChannels[0], "7", docId, "", "1");

        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                PDFBytesResponse pdfBytesResponse = response.body();
                try {
                    // Applies the same checks as getInvoiceList: the first RESPONSE entry decides
                    // the outcome, and only the first PDFByte of the body reaches the listener.
                    if (pdfBytesResponse != null && pdfBytesResponse.getResponses() != null && pdfBytesResponse.getResponses().size() > 0) {
                        RESPONSE responseMessage = pdfBytesResponse.getResponses().get(0);
                        if (responseMessage.getResponseCode().equals("200")) {

                            PDFByte pdfByte = pdfBytesResponse.getPdfBytes().get(0);

                            listener.onSuccess(pdfByte);
                        } else {
                            listener.onFailure(responseMessage.getResponseMessage());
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
                listener.onFailure(t.toString());
            }
        });
    }

    /**
     * Writes the date held in myCalendar into whichever field opened the picker, formatted with
     * the device locale.
     */
    private void updateDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        if (isFromDate)
            etFromDate.setText(sdf.format(myCalendar.getTime()));
        else
            etToDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Toggles both date fields together; generateDate turns them off on every interval change.
     */
    private void setDatePickerEnabled(boolean value){
        etFromDate.setClickable(value);
        etFromDate.setEnabled(value);
        etToDate.setClickable(value);
        etToDate.setEnabled(value);
    }

    /**
     * Hides the arrows as well as disabling them. INVISIBLE keeps their space in the layout, so
     * the row does not shift when they appear for Month, Week and Day.
     */
    private void setNavEnabled(boolean value){
        bprev.setClickable(value);
        bprev.setEnabled(value);
        bprev.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        bnext.setClickable(value);
        bnext.setEnabled(value);
        bnext.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Formats myCalendar, the same calendar the picker writes into, so after a pick this returns
     * the picked date rather than the current one.
     */
    private String getToday(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, getCurrentLocale());
        return sdf.format(myCalendar.getTime());
    }

    /**
     * Fills From and To for spinner position i, and enables Go only when both are non-empty. It
     * first clears cStatic and forNav and disables the date fields and arrows, so each selection
     * starts from the same state.
     */
    private void generateDate(int i){
        String today = "";
        String fd = "";
        String ld = "";
        cStatic = null;
        forNav = 0;
        setDatePickerEnabled(false);
        setNavEnabled(false);
        today = getToday(DATE_FORMAT);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        try {
            // Quarter bounds are compared against tDate. If any parse throws, fd and ld stay empty
            // and Go ends up disabled.
            Date tDate = sdf.parse(today);
            Calendar c = Calendar.getInstance();
            int m = 0;
            switch (i) {
                case 0:
                    m = c.get(Calendar.MONTH);
                    int y = c.get(Calendar.YEAR);
                    int y1 = c.get(Calendar.YEAR) + 1;
                    int y2 = c.get(Calendar.YEAR) - 1;
                    // The financial year runs from April to March. In May of year Y this gives
                    // 01-04-Y to 31-03-(Y+1). In February of year Y it gives 01-04-(Y-1) to 31-03-Y.
                    if (m >= Calendar.APRIL) {
                        fd = "01-04-" + y;
                        ld = "31-03-" + y1;
                    } else {
                        fd = "01-04-" + y2;
                        ld = "31-03-" + y;
                    }
                    FY_FIRST_DATE = fd;
                    FY_LAST_DATE = ld;
                    fd = FY_FIRST_DATE;
                    ld = FY_LAST_DATE;
                    break;
                case 1:
                    // All quarter cases follow one rule. If the quarter has started, From is its
                    // first day and To is its last day or the reference date, whichever is
                    // earlier; otherwise both stay empty. Example in May of year Y: Q1 gives
                    // 01-04-Y to the reference date, while Q2 starts on 01-07-Y, after it, so Q2
                    // gives nothing and the future-range toast appears.
                    Date q1StartDate1 = sdf.parse(Q1_FIRST_DATE);
                    if (!q1StartDate1.after(tDate)) {
                        fd = Q1_FIRST_DATE;
                        Date q1EndDate1 = sdf.parse(Q1_LAST_DATE);
                        if (q1EndDate1.before(tDate)) {
                            ld = Q1_LAST_DATE;
                        } else {
                            ld = today;
                        }
                    }
                    break;
                case 2:
                    Date q2StartDate2 = sdf.parse(Q2_FIRST_DATE);
                    if (!q2StartDate2.after(tDate)) {
                        fd = Q2_FIRST_DATE;
                        Date q2EndDate2 = sdf.parse(Q2_LAST_DATE);
                        if (q2EndDate2.before(tDate)) {
                            ld = Q2_LAST_DATE;
                        } else {
                            ld = today;
                        }
                    }
                    break;
                case 3:
                    Date q3StartDate3 = sdf.parse(Q3_FIRST_DATE);
                    if (!q3StartDate3.after(tDate)) {
                        fd = Q3_FIRST_DATE;
                        Date q3EndDate3 = sdf.parse(Q3_LAST_DATE);
                        if (q3EndDate3.before(tDate)) {
                            ld = Q3_LAST_DATE;
                        } else {
                            ld = today;
                        }
                    }
                    break;
                case 4:
                    // Q4 carries the later calendar year once the financial year has begun in
                    // April. From April to December of year Y it therefore starts on 01-01-(Y+1),
                    // and with the current date as reference it yields empty dates.
                    Date q4StartDate4 = sdf.parse(Q4_FIRST_DATE);
                    if (!q4StartDate4.after(tDate)) {
                        fd = Q4_FIRST_DATE;
                        Date q4EndDate4 = sdf.parse(Q4_LAST_DATE);
                        if (q4EndDate4.before(tDate)) {
                            ld = Q4_LAST_DATE;
                        } else {
                            ld = today;
                        }
                    }
                    break;
                case 5://Month
                    // Month, Week and Day are the cases that set forNav and show the arrows.
                    // cStatic was just cleared, so the first arrow press steps from the current
                    // date.
                    forNav = FOR_MONTH;
                    fd = getMonthFirstDate();
                    ld = getMonthLastDate();
                    setNavEnabled(true);
                    break;
                case 6://WEEK
                    forNav = FOR_WEEK;
                    fd = getWeekFirstDate();
                    ld = getWeekLastDate();
                    setNavEnabled(true);
                    break;
                case 7://DAY
                    forNav = FOR_DAY;
                    fd = today;
                    ld = today;
                    setNavEnabled(true);
                    break;
            }

        }catch (ParseException e){
            e.printStackTrace();
        }

        etFromDate.setText(fd);
        etToDate.setText(ld);

        // An empty fd or ld comes from a quarter that has not started or from a parse failure;
        // both disable Go and show the same toast.
        if (fd.length() > 0 && ld.length() > 0) {
            btnGo.setEnabled(true);
        }
        else {
            btnGo.setEnabled(false);
            AlertHelper.showErrorToast(this, "Future Date-Range selected.");
        }
    }

    private Locale getCurrentLocale(){
        // On API 24 and later the configuration exposes a locale list, and its first entry is the
        // primary locale.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            return getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    /**
     * Completes the financial-year and quarter prefixes with years, based on the current month. In
     * May of Y, FY runs from 01-04-Y to 31-03-(Y+1) and Q4 from 01-01-(Y+1) to 31-03-(Y+1). In
     * February of Y, FY starts on 01-04-(Y-1), Q1 to Q3 fall in Y-1 and Q4 falls in Y. It must run
     * once, before any quarter is parsed.
     */
    private void setDate(){
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);

        // Calendar.MONTH is zero-based, so APRIL is 3 and the test is true from April through
        // December.
        if (m >= Calendar.APRIL) {
            int y1 = c.get(Calendar.YEAR) + 1;
            FY_FIRST_DATE += y;
            FY_LAST_DATE += y1;
            Q1_FIRST_DATE += y;
            Q1_LAST_DATE += y;
            Q2_FIRST_DATE += y;
            Q2_LAST_DATE += y;
            Q3_FIRST_DATE += y;
            Q3_LAST_DATE += y;
            Q4_FIRST_DATE += y1;
            Q4_LAST_DATE += y1;
        } else {
            int y2 = c.get(Calendar.YEAR) - 1;
            FY_FIRST_DATE += y2;
            FY_LAST_DATE += y;
            Q1_FIRST_DATE += y2;
            Q1_LAST_DATE += y2;
            Q2_FIRST_DATE += y2;
            Q2_LAST_DATE += y2;
            Q3_FIRST_DATE += y2;
            Q3_LAST_DATE += y2;
            Q4_FIRST_DATE += y;
            Q4_LAST_DATE += y;
        }
    }

    /**
     * Uses a fresh Calendar on each call, so cStatic does not affect it; the day is set to the
     * month's actual minimum, the 1st.
     */
    private String getMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    /**
     * getActualMaximum gives 28 to 31 depending on the month and leap year, for example 29 for
     * February of a leap year.
     */
    private String getMonthLastDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    /**
     * Reads the cursor's month and year, steps the month and writes both back. The default lenient
     * Calendar turns an out-of-range month such as -1 into December of the previous year.
     */
    private String getPrevMonthFirstDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        int m = cStatic.get(Calendar.MONTH);
        int y = cStatic.get(Calendar.YEAR);
        if (m == 1) {
            y--;
            m = 12;
        } else {
            m--;
        }
        // Start from the 1st so a shorter target month does not roll over
        cStatic.set(Calendar.DAY_OF_MONTH, 1);
        cStatic.set(Calendar.MONTH, m);
        cStatic.set(Calendar.YEAR, y);
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Takes the month the cursor was just moved to by getPrevMonthFirstDate and moves the cursor
     * to that month's last day. The next step reads its month from there.
     */
    private String getPrevMonthLastDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Works like getPrevMonthFirstDate but steps forward. A month value of 12 from the step is
     * rolled by the lenient Calendar into January of the next year.
     */
    private String getNextMonthFirstDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        int m = cStatic.get(Calendar.MONTH);
        int y = cStatic.get(Calendar.YEAR);
        if (m == 12) {
            y++;
            m = 1;
        } else {
            m++;
        }
        // Start from the 1st so a shorter target month does not roll over
        cStatic.set(Calendar.DAY_OF_MONTH, 1);
        cStatic.set(Calendar.MONTH, m);
        cStatic.set(Calendar.YEAR, y);
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextMonthLastDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.set(Calendar.DAY_OF_MONTH, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getWeekFirstDate() {
        Calendar cal = Calendar.getInstance();
        // Moves to Monday within the calendar week that contains today. The week is taken to
        // start on Monday, so on a Sunday the result is the Monday before.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cal.getTime());
    }

    /**
     * Takes the same Monday as getWeekFirstDate and adds six days, giving the Sunday that ends
     * that week.
     */
    private String getWeekLastDate() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cal.getTime());
    }

    /**
     * On first use the cursor is created with Monday as the week start, so setting DAY_OF_WEEK
     * lands inside a Monday-to-Sunday week.
     */
    private String getPrevWeekFirstDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
            cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        }
        // Moves the shared cursor to the Monday of its week, then one whole week.
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, -7);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getPrevWeekLastDate(){
        // Works on a clone, so reading the week's end does not move the shared cursor. From the
        // Monday that getPrevWeekFirstDate set, Monday plus six days is the Sunday.
        Calendar c = cStatic == null ? Calendar.getInstance() : (Calendar) cStatic.clone();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getNextWeekFirstDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
            cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        }
        // Moves the shared cursor to the Monday of its week, then one whole week.
        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cStatic.add(Calendar.DATE, 7);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextWeekLastDate(){
        // Like getPrevWeekLastDate, this works on a clone so the cursor stays on the Monday set by
        // getNextWeekFirstDate.
        Calendar c = cStatic == null ? Calendar.getInstance() : (Calendar) cStatic.clone();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getPrevDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        // add carries across month and year ends; for example, one day back from 1 March is the
        // last day of February.
        cStatic.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextDate(){
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
        }
        cStatic.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Base64-decodes strByte and writes it over Report.pdf in the app's external Documents folder.
     * Because append is false, any earlier report is replaced.
     */
    private void generateBytestoPDF(String strByte) {
        try {
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File myFile = new File(storageDir, "Report.pdf");
            myFile.createNewFile();

            byte[] pdfAsBytes = Base64.decode(strByte, Base64.DEFAULT);
            FileOutputStream os = new FileOutputStream(myFile, false);
            try {
                os.write(pdfAsBytes);
                os.flush();
            } finally {
                os.close();
            }
        } catch (Exception e) {
            // Deleting the partly written file matters because openPDF only checks that the file
            // exists; without this it could open broken or stale content.
            new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf").delete();
            Log.e(TAG, String.valueOf(e.getMessage()));
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void openPDF(){
        File statement = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        // A missing file, as after a failed write, ends here silently with no message.
        if(statement.exists()){
            Intent intent=new Intent(Intent.ACTION_VIEW);
            // getUriForFile throws unless a FileProvider with this package-based authority is
            // declared in the manifest and its paths cover the Documents folder.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",statement);
            // Read permission lets the viewer open the content URI without storage access, and
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try
            {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                // Shown when no installed app accepts an application/pdf view intent.
                Toast.makeText(this, "No Application available to view pdf.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
