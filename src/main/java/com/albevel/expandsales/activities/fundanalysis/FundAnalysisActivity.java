/*
 * Lets the user pick a date range, fetches a fund analysis report for it as a PDF, saves the PDF
 * and opens it in a viewer. Choosing an interval in the spinner runs generateDate, which fills the
 * from and to fields for the financial year, a quarter, or the current month, week or day. It
 * turns on the previous and next arrows only for month, week and day. Those arrows move the shared
 * static Calendar cStatic, which keeps its position between clicks until the next spinner choice
 * clears it. Go sends the range and check box states through Retrofit; on success the base64 bytes
 * are decoded to a file and a viewer intent is launched, and on failure a toast is shown.
 */
package com.albevel.expandsales.activities.fundanalysis;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.util.Base64;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.kpidashboard.KPIDashboardActivity;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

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

public class FundAnalysisActivity extends AppCompatActivity {
    private DatePickerDialog.OnDateSetListener dpDate;
    private Date dStartDate, dEndDate;
    private TextView tvStartDate, tvEndDate;
    private EditText etFromDate, etToDate;
    private Calendar calender;
    private ImageButton bnext, bprev;
    private CheckBox chkConsolidated, chkGstConsolidated;
    /**
     * Set to "1" or "0" by the check box click listeners, but getReportPDF builds its flags from
     * isChecked() on the boxes, so the boxes decide the request.
     */
    String isConsolidated = "0";
    String isGSTConsolidated = "0";
    private ConstraintLayout rootLayout;
    /**
     * Pattern of the dates shown in the from and to fields and parsed in generateDate;
     * getReportPDF converts from this pattern to yyyy-MM-dd before sending.
     */
    private final static String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Day-and-month prefixes only. setDate appends the year during onCreate, giving full
     * dd/MM/yyyy strings that the quarter cases parse; the financial-year case overwrites the FY
     * pair with values it computes itself.
     */
    private String FY_FIRST_DATE = "01/04/", FY_LAST_DATE = "31/03/";
    private String Q1_FIRST_DATE = "01/04/", Q1_LAST_DATE = "30/06/";
    private String Q2_FIRST_DATE = "01/07/", Q2_LAST_DATE = "30/09/";
    private String Q3_FIRST_DATE = "01/10/", Q3_LAST_DATE = "31/12/";
    private String Q4_FIRST_DATE = "01/01/", Q4_LAST_DATE = "31/03/";
    private Button btnGo;
    /**
     * Created in CreateEventsViews and read by getToday, so "today" is the moment the listeners
     * were wired and is not refreshed later.
     */
    private Calendar myCalendar = null;
    /**
     * Cursor for the previous and next arrows. Being static, it outlives this activity instance,
     * so generateDate nulls it on each spinner choice and the next arrow click starts again from
     * the current date.
     */
    private static Calendar cStatic;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Spinner spInterval;
    /**
     * Matches the FOR_* constants.
     */
    private int forNav = 0;
    /**
     * forNav is reset to 0 on every spinner choice, which equals FOR_FY; the month, week and day
     * choices then overwrite it.
     */
    private final static int FOR_FY = 0, FOR_MONTH = 1, FOR_WEEK = 2, FOR_DAY = 3;
    private List<String> intervalList = null;
    private boolean isFromDate = false;
    private int listenerType = 0;
    /**
     * Channel filter read from local storage in onCreate and sent as the last argument of the
     * report request.
     */
    private String strSelectedCnl = "";
    private User user;
    private String channelId;
    private String channelName;
    private String mApiUrl;
    private LocalStorage localStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_analysis);


        localStorage = new LocalStorage(this);
        mApiUrl =  localStorage.getApiBaseUrl();
        // getChannelDetails() returns an array: the first element is sent as the channel id with
        // the report request, and the second becomes the toolbar subtitle.
        channelId = localStorage.getChannelDetails()[0];
        channelName = localStorage.getChannelDetails()[1];
        user = localStorage.getUserDetails();

        Toolbar appBar = this.findViewById(R.id.appBar);
        if(appBar != null){
            appBar.setTitle("Fund Analysis Report");
            appBar.setSubtitle(channelName);
            this.setSupportActionBar(appBar);
            // The up arrow is handled in onOptionsItemSelected, which routes it through navToBack
            // just like the back key.
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }



        calender = Calendar.getInstance();
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, day);
                updateDatePicker(listenerType);

            }
        };

        // Order matters here. Views must be bound before loadSpinnerDS sets the adapter,
        // CreateEventsViews creates myCalendar that generateDate reads through getToday, and
        // setDate appends the years that the quarter cases parse.
        initViews();
        loadSpinnerDS();
        strSelectedCnl = localStorage.getKpiSelectedChannel();
        CreateEventsViews();
        setDate();
    }

    public void updateDatePicker(int i) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
        if (i == 1) {
            dStartDate = calender.getTime();
            tvStartDate.setText(sdf.format(calender.getTime()));
        } else {
            dEndDate = calender.getTime();
            tvEndDate.setText(sdf.format(calender.getTime()));
        }
    }


    public void initViews() {
        spInterval = findViewById(R.id.spInterval);
        rootLayout = findViewById(R.id.rootLayout);
        etFromDate = findViewById(R.id.etFromDate);
        etToDate = findViewById(R.id.etToDate);
        bprev = findViewById(R.id.bprev);
        bnext = findViewById(R.id.bnext);
        chkConsolidated = findViewById(R.id.chkConsolidated);
        chkGstConsolidated = findViewById(R.id.chkGstConsolidated);
        btnGo = findViewById(R.id.btnGo);
    }


    public void CreateEventsViews() {
        myCalendar = Calendar.getInstance();

        // Every interval choice runs generateDate, which rebuilds both dates and the enabled state
        // of the arrows, date fields and Go button.
        spInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                generateDate(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromDate = true;
                new DatePickerDialog(FundAnalysisActivity.this, dpDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DATE)).show();
            }
        });

        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromDate = false;
                new DatePickerDialog(FundAnalysisActivity.this, dpDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DATE)).show();
            }
        });

        bprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fromDate = "";
                String toDate = "";

                // forNav picks the stepping rule. Each first-date helper moves cStatic, and the
                // matching last-date helper reads that moved position, so the first date must be
                // computed before the last.
                switch (forNav) {
                    case FOR_FY:
                        fromDate = getPrevFYFirstDate();
                        toDate = getPrevFYLastDate();
                        break;
                    case FOR_MONTH:
                        fromDate = getPrevMonthFirstDate();
                        toDate = getPrevMonthLastDate();
                        break;
                    case FOR_WEEK:
                        fromDate = getPrevWeekFirstDate();
                        toDate = getPrevWeekLastDate();
                        break;
                    case FOR_DAY:
                        fromDate = getPrevDate();
                        // A day range has the same start and end; getPrevDate moves cStatic back
                        // one day, counting from now right after a reset.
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
                // Mirrors the previous-arrow switch but steps cStatic forward, with the same
                // first-then-last order.
                switch (forNav) {
                    case FOR_FY:
                        fromDate = getNextFYFirstDate();
                        toDate = getNextFYLastDate();
                        break;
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
                // Checking either box unchecks the other, so clicks leave at most one of the two
                // consolidation flags set to "1" in the request.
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

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs inside the Retrofit response callback. The base64 is written
                // to disk first and openPDF then looks for that file, so a failed write, whose
                // file is deleted, leads to nothing being opened.
                getReportPDF(new ReportPDFResponseListener() {
                    @Override
                    public void onSuccess(PDFByte pdfb) {
                        generateBytestoPDF(pdfb.getByteArray());
                        openPDF();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The message comes from the server's RESPONSE, from an exception, or from
                        // the network Throwable, so its wording varies.
                        Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_LONG).show();

                    }
                });

            }
        });
    }
    /**
     * Decodes the base64 PDF into a fixed file name, overwriting any earlier report.
     * Base64.DEFAULT accepts input wrapped across lines. A decode or IO failure removes the file,
     * and is logged and shown as a toast.
     */
    private void generateBytestoPDF(String base64) {
        try {
            File file, dir;
            // getExternalFilesDir gives an app-specific folder, so writing here needs no storage
            // permission; openPDF rebuilds the same path to find the file.
            dir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            file = new File(dir, "Fund_Analysis.pdf");
            file.createNewFile();

            byte[] pdfAsBytes = Base64.decode(base64, Base64.DEFAULT);
            // try-with-resources closes the stream even when write throws, before the catch below
            // removes the partial file.
            try (FileOutputStream os = new FileOutputStream(file, false)) {
                os.write(pdfAsBytes);
                os.flush();
            }
        } catch (Exception ex) {
            new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Fund_Analysis.pdf").delete();
            Log.e("TAG", String.valueOf(ex.getMessage()));
            Toast.makeText(this,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    private void openPDF(){
        File path = this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(path, "Fund_Analysis.pdf");
        // The file is absent when generateBytestoPDF failed and deleted it; in that case nothing
        // happens and no further message is shown.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getUriForFile needs a provider declared with the authority packageName + ".provider"
            // that covers this folder. Otherwise it throws IllegalArgumentException, which reaches
            // the catch in getReportPDF's onResponse and is shown as a toast.
            Uri apkURI = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider",file);
            // setFlags replaces any earlier flags, so it comes first and the later addFlags calls
            // add to it; the read grant lets the viewer open a content URI it could not otherwise
            // read.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
    private void getReportPDF(ReportPDFResponseListener reportPDFResponseListener)
    {
        // Dates are read back from the text fields in their shown dd/MM/yyyy form and sent to the
        // server as yyyy-MM-dd.
        String convertedFromDate = Library.convertDate(etFromDate.getText().toString().trim(), "dd/MM/yyyy", "yyyy-MM-dd");
        String convertedToDate = Library.convertDate(etToDate.getText().toString().trim(), "dd/MM/yyyy", "yyyy-MM-dd");



        // Built from the API base URL that onCreate read from local storage.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);

        // Non-cancelable, so the user cannot dismiss it while the request runs; both Retrofit
        // callbacks dismiss it.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Please wait");
        dialog.setCancelable(false);
        dialog.setMessage("Fetching data...");

        // Passes the stored user's name, password and mpId, the channel id, the two converted
        // dates, the consolidated and GST-consolidated flags taken from the check boxes, a fixed
        // "1", and the selected KPI channel.
        Call<PDFBytesResponse> call = service.getFundAnalysisPDF(user.getUserName(), user.getPassword(), user.getMpId(),
                channelId, convertedFromDate, convertedToDate, (chkConsolidated.isChecked()) ? "1" : "0",
                (chkGstConsolidated.isChecked()) ? "1" : "0", "1", strSelectedCnl);


        dialog.show(); //show the progress message bar
        // Keeps the display awake while the report downloads.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {

                // body() is null when the HTTP status is not successful, which falls into the
                // generic connection message below.
                PDFBytesResponse bytesResponse = response.body();

                try {
                    if (bytesResponse != null && bytesResponse.getResponses() != null && bytesResponse.getResponses().size() > 0) {
                        RESPONSE res = bytesResponse.getResponses().get(0);
                        // Only the first RESPONSE entry is checked, and its code is compared as
                        // the string "200"; on a match the first PDFByte is handed to the
                        // listener.
                        if (res.getResponseCode().equals("200")) {
                            List<PDFByte> bytes = bytesResponse.getPdfBytes();

                            reportPDFResponseListener.onSuccess(bytes.get(0));
                        } else {
                            reportPDFResponseListener.onFailure(res.getResponseMessage());
                        }


                    } else {
                        reportPDFResponseListener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    reportPDFResponseListener.onFailure(e.getMessage());
                }
                // Dismissed only after the listener has returned, so the dialog stays up while the
                // PDF is written and the viewer is launched.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                // Network or conversion errors; toString on the Throwable includes its class name
                // as well as its message.
                dialog.dismiss();

                reportPDFResponseListener.onFailure(t.toString());
            }
        });

    }

    /**
     * Moves cStatic back one day, starting from the current date and time after a reset; repeated
     * clicks keep counting back from the last result.
     */
    private String getPrevDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        cStatic.add(Calendar.DATE, -1);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private void loadSpinnerDS() {
        intervalList = new ArrayList<>();
        intervalList.add("Financial Year");
        intervalList.add("1st Quarter");
        intervalList.add("2nd Quarter");
        intervalList.add("3rd Quarter");
        intervalList.add("4th Quarter");
        intervalList.add("Month");
        intervalList.add("Week");
        intervalList.add("Day");

        // These positions are what generateDate switches on: 0 is the financial year, 1 to 4 the
        // quarters, 5 month, 6 week and 7 day.
        ArrayAdapter<String> aa = new ArrayAdapter<>(this, R.layout.layout_spinner_center_line1, intervalList);
        spInterval.setAdapter(aa);
        // Position 1 makes the first quarter the initial interval.
        spInterval.setSelection(1);


    }

    /**
     * Like getPrevDate but one day forward; both use cStatic, so mixing the two arrows moves a
     * single cursor.
     */
    private String getNextDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        cStatic.add(Calendar.DATE, 1);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    /**
     * Formats myCalendar, not a fresh Calendar, with the configuration locale from
     * getCurrentLocale.
     */
    private String getToday(String date_format) {
        SimpleDateFormat sdf = new SimpleDateFormat(date_format, getCurrentLocale());
        return sdf.format(myCalendar.getTime());
    }

    private void setDatePickerEnabled(boolean isEnabled) {
        etFromDate.setClickable(isEnabled);
        etFromDate.setEnabled(isEnabled);
        etToDate.setClickable(isEnabled);
        etToDate.setEnabled(isEnabled);
    }

    /* START - ALL LOGIC FUNCTION */
    private void generateDate(int position) {
        // Clearing cStatic and forNav makes every spinner choice restart navigation from today
        // with the arrows off; only the month, week and day cases turn them back on.
        cStatic = null;
        forNav = 0;
        setDatePickerEnabled(false);
        setNavEnabled(false);
        // toDate starts as today and keeps that value unless a case replaces it, so a quarter that
        // has begun but not yet ended runs up to today.
        String toDate = getToday(DATE_FORMAT);
        String fromDate = "";
        // Parsing today's dd/MM/yyyy text yields today at midnight, which is what the quarter
        // bounds are compared against.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        Calendar cal = Calendar.getInstance();
        try {
            Date today = format.parse(toDate);

            switch (position) {
                case 0:// FIN YEAR
                    // Calendar.MONTH counts from 0, so APRIL is 3. In January 2025 the year runs
                    // from 01/04/2024 to 31/03/2025; in May 2024 it runs from 01/04/2024 to
                    // 31/03/2025.
                    int month = cal.get(Calendar.MONTH);
                    int currYear = cal.get(Calendar.YEAR);
                    int nextYear = currYear + 1, prevYear = currYear - 1;
                    if (month >= Calendar.APRIL) {
                        fromDate = "01/04/" + currYear;
                        toDate = "31/03/" + nextYear;
                    } else {
                        fromDate = "01/04/" + prevYear;
                        toDate = "31/03/" + currYear;
                    }
                    // Replaces the strings setDate produced with the values just computed.
                    FY_FIRST_DATE = fromDate;
                    FY_LAST_DATE = toDate;
                    break;

                case 1:// 1st QUARTER
                    Date date = format.parse(Q1_FIRST_DATE);
                    // before() is strict: on a quarter's first day the start equals today, so the
                    // quarter counts as not started and both dates stay empty. With Q1 at
                    // 01/04/2024 to 30/06/2024, on 15/05/2024 the range is 01/04/2024 to
                    // 15/05/2024, and on 10/07/2024 it is the full quarter.
                    if (date.before(today)) {
                        fromDate = Q1_FIRST_DATE;
                        date = format.parse(Q1_LAST_DATE);
                        if (date.before(today)) {
                            toDate = Q1_LAST_DATE;
                        }
                    } else {
                        // fromDate is still empty here, so clearing toDate disables Go below and
                        // shows the future-range toast.
                        toDate = "";
                    }
                    break;

                case 2:// 2nd QUARTER
                    date = format.parse(Q2_FIRST_DATE);
                    if (date.before(today)) {
                        fromDate = Q2_FIRST_DATE;
                        date = format.parse(Q2_LAST_DATE);
                        if (date.before(today)) {
                            toDate = Q2_LAST_DATE;
                        }
                    } else {
                        toDate = "";
                    }
                    break;

                case 3:// 3rd QUARTER
                    date = format.parse(Q3_FIRST_DATE);
                    if (date.before(today)) {
                        fromDate = Q3_FIRST_DATE;
                        date = format.parse(Q3_LAST_DATE);
                        if (date.before(today)) {
                            toDate = Q3_LAST_DATE;
                        }
                    } else {
                        toDate = "";
                    }
                    break;

                case 4:// 4th QUARTER
                    // setDate gives Q4 the later calendar year. When the screen opens between
                    // April and December, for example 01/01/2025 to 31/03/2025 in May 2024, Q4
                    // lies after today, so it is reported as a future range.
                    date = format.parse(Q4_FIRST_DATE);
                    if (date.before(today)) {
                        fromDate = Q4_FIRST_DATE;
                        date = format.parse(Q4_LAST_DATE);
                        if (date.before(today)) {
                            toDate = Q4_LAST_DATE;
                        }
                    } else {
                        toDate = "";
                    }
                    break;

                case 5:// MONTH
                    // Covers the whole current month even though its last day may lie ahead; the
                    // check below only looks for empty strings, not for future dates.
                    fromDate = getMonthFirstDate();
                    toDate = getMonthLastDate();
                    forNav = FOR_MONTH;
                    setNavEnabled(true);
                    break;

                case 6:// WEEK
                    // Monday to Sunday of the current week; Wednesday 15/05/2024 gives 13/05/2024
                    // to 19/05/2024.
                    fromDate = getWeekFirstDate();
                    toDate = getWeekLastDate();
                    forNav = FOR_WEEK;
                    setNavEnabled(true);
                    break;

                case 7:// DAY
                    forNav = FOR_DAY;
                    setNavEnabled(true);
                    // Today to today, taken from the default value of toDate.
                    fromDate = toDate;
                    break;

                default:
                    // Not reached with the eight spinner entries; an empty end date disables Go.
                    toDate = "";
                    break;
            }
        } catch (ParseException pe) {
            // A parse failure blanks both fields, which also produces the disabled Go button and
            // the future-range toast below.
            fromDate = toDate = "";
            pe.printStackTrace();
            Toast.makeText(getApplicationContext(), pe.getMessage(), Toast.LENGTH_LONG).show();
        }
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        // Go is enabled only when both fields hold text; any empty date disables it and shows the
        // future-range message.
        if (fromDate.length() > 0 && toDate.length() > 0) {
            btnGo.setEnabled(true);
        } else {
            btnGo.setEnabled(false);
            AlertHelper.showErrorToast(this,"Future Date-Range selected!!");
        }
    }

    private String getMonthFirstDate() {
        Calendar c = Calendar.getInstance();
        // getActualMinimum of DAY_OF_MONTH is 1 in the Gregorian calendar; the time of day is kept
        // but not formatted.
        c.set(Calendar.DATE, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getMonthLastDate() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum allows for month length and leap years, giving 29 for February 2024.
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private void setNavEnabled(boolean isNavVisible) {
        bprev.setClickable(isNavVisible);
        bprev.setEnabled(isNavVisible);
        // INVISIBLE keeps the arrows' space in the layout, so the date fields do not shift when
        // the arrows appear or disappear.
        bprev.setVisibility((isNavVisible) ? View.VISIBLE : View.INVISIBLE);

        bnext.setClickable(isNavVisible);
        bnext.setEnabled(isNavVisible);
        bnext.setVisibility((isNavVisible) ? View.VISIBLE : View.INVISIBLE);
    }

    //FINANCIAL YEAR
    private String getPrevFYFirstDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        int qq = cStatic.get(Calendar.WEEK_OF_YEAR);
        int yy = cStatic.get(Calendar.YEAR);
        yy = yy - 1;
        cStatic.set(Calendar.MONTH, qq);
        cStatic.set(Calendar.YEAR, yy);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getPrevFYLastDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        int qq = cStatic.get(Calendar.WEEK_OF_YEAR);
        cStatic.set(Calendar.MONTH, qq);
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextFYFirstDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        int mm = cStatic.get(Calendar.MONTH);
        int yy = cStatic.get(Calendar.YEAR);
        if (mm == 12) {
            yy = yy + 1;
            mm = 1;
        } else
            mm = mm + 1;

        cStatic.set(Calendar.MONTH, mm);
        cStatic.set(Calendar.YEAR, yy);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextFYLastDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }
    /* END - FINANCIAL YEAR */

    //MONTH
    private String getPrevMonthFirstDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        // Calendar is lenient by default, so the month of -1 set below resolves to December of the
        // year before; from January 2024 (month 0) the result is 01/12/2023.
        int mm = cStatic.get(Calendar.MONTH);
        int yy = cStatic.get(Calendar.YEAR);
        if (mm == 1) {
            yy = yy - 1;
            mm = 12;
        } else
            mm = mm - 1;

        // move to the first day so a shorter target month does not roll over
        cStatic.set(Calendar.DATE, 1);
        cStatic.set(Calendar.MONTH, mm);
        cStatic.set(Calendar.YEAR, yy);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getPrevMonthLastDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        // Reads the month that getPrevMonthFirstDate has just moved cStatic into, so it must run
        // after that call in the same click; from 01/02/2024 it returns 29/02/2024.
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextMonthFirstDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        // December is month 11. Adding one gives 12, which the lenient Calendar resolves to
        // January of the next year, so 10/12/2024 gives 01/01/2025.
        int mm = cStatic.get(Calendar.MONTH);
        int yy = cStatic.get(Calendar.YEAR);
        if (mm == 12) {
            yy = yy + 1;
            mm = 1;
        } else
            mm = mm + 1;

        // move to the first day so a shorter target month does not roll over
        cStatic.set(Calendar.DATE, 1);
        cStatic.set(Calendar.MONTH, mm);
        cStatic.set(Calendar.YEAR, yy);
        cStatic.set(Calendar.DATE, cStatic.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextMonthLastDate() {
        if (cStatic == null)
            cStatic = Calendar.getInstance();
        // Like getPrevMonthLastDate, it relies on cStatic already being in the target month.
        cStatic.set(Calendar.DATE, cStatic.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }
    /* END - MONTH */

    //WEEK
    private String getWeekFirstDate() {
        // The Monday of the current week, with weeks counted from Monday.
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getWeekLastDate() {
        // Repeats the Monday lookup and adds 6 days to reach that week's Sunday, crossing month
        // ends when needed; Monday 29/04/2024 gives 05/05/2024.
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DAY_OF_MONTH, 6);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getPrevWeekFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
            // With Monday-first weeks, setting DAY_OF_WEEK below moves to the Monday on or before
            // the current day, even when the current day is a Sunday.
            cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        }

        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Then one week back. From Wednesday 15/05/2024 the first date is 06/05/2024, and later
        // clicks step back a further week each.
        cStatic.add(Calendar.DATE, -7);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getPrevWeekLastDate() {

        // Works on a copy so cStatic stays on the Monday; the clone keeps the Monday-first
        // setting, giving 12/05/2024 for the example above. From the arrow handler,
        // getPrevWeekFirstDate has already run, so the null fallback is not taken.
        Calendar c = (cStatic == null) ? Calendar.getInstance() : (Calendar) cStatic.clone();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DAY_OF_MONTH, 6);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());
    }

    private String getNextWeekFirstDate() {
        if (cStatic == null) {
            cStatic = Calendar.getInstance();
            cStatic.setFirstDayOfWeek(Calendar.MONDAY);
        }

        cStatic.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // One week forward from the Monday of cStatic's week. From Wednesday 15/05/2024 this gives
        // 20/05/2024, and getNextWeekLastDate then gives 26/05/2024.
        cStatic.add(Calendar.DATE, 7);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(cStatic.getTime());
    }

    private String getNextWeekLastDate() {
        // A copy, leaving cStatic on the Monday so the next click continues from there.
        Calendar c = (cStatic == null) ? Calendar.getInstance() : (Calendar) cStatic.clone();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getCurrentLocale());
        return sdf.format(c.getTime());

    }

    /* END - ALL LOGIC FUNCTION */

    private Locale getCurrentLocale(){
        // Get the current configuration
        Configuration conf = getResources().getConfiguration();
        // Supplies the locale for the SimpleDateFormat instances in getToday and the range
        // helpers, so they format with the app's configuration locale rather than the JVM default.
        Locale curr_locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For Android 7.0 and onwards
            // Get the locale list
            LocaleList locale_list = conf.getLocales();
            // Locale will be the first one
            curr_locale = locale_list.get(0);
        }else{
            // Get the current locale
            curr_locale = conf.locale;
        }
        return curr_locale;
    }
    /**
     * Appends the year to each "dd/MM/" prefix with +=, so it must run exactly once per activity
     * instance; a second call would tack on a second year and every later parse of these strings
     * would fail. Calendar.MONTH counts from 0. For example, on 15 Feb 2024 (month 1) the
     * financial year is 01/04/2023 to 31/03/2024, and Q4 is 01/01/2024 to 31/03/2024.
     */
    private void setDate() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int currYear = cal.get(Calendar.YEAR);
        int nextYear = currYear + 1, prevYear = currYear - 1;
        if (month >= Calendar.APRIL) {
            FY_FIRST_DATE += currYear;
            FY_LAST_DATE += nextYear;

            Q1_FIRST_DATE += currYear;
            Q1_LAST_DATE += currYear;

            Q2_FIRST_DATE += currYear;
            Q2_LAST_DATE += currYear;

            Q3_FIRST_DATE += currYear;
            Q3_LAST_DATE += currYear;

            Q4_FIRST_DATE += nextYear;//year changes after dec
            Q4_LAST_DATE += nextYear;//year changes after dec
        } else {
            FY_FIRST_DATE += prevYear;
            FY_LAST_DATE += currYear;

            Q1_FIRST_DATE += prevYear;
            Q1_LAST_DATE += prevYear;

            Q2_FIRST_DATE += prevYear;
            Q2_LAST_DATE += prevYear;

            Q3_FIRST_DATE += prevYear;
            Q3_LAST_DATE += prevYear;

            Q4_FIRST_DATE += currYear;//year changes after dec
            Q4_LAST_DATE += currYear;//year changes after dec
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar up arrow leave this screen through navToBack rather
        // than the default back behaviour.
        navToBack();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            navToBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void navToBack(){
        // Opens the KPI dashboard explicitly and then finishes this activity, which removes it
        // from the back stack so returning from the dashboard does not show it again.
        Intent i = new Intent(this, KPIDashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        this.finish();
    }
}
