/*
 * Loads one report from the server for the dates and criteria passed in the launching Intent, then
 * draws it as a table. onCreate runs four steps in order: initInstances reads the API URL, channel
 * and login from LocalStorage; initViews binds the toolbar; processIntent copies the extras into
 * fields; getReportData sends the request. The async callback turns the "Report" rows and the
 * "REPORTRESULT" column definitions into CaseInsensitiveMap lists through the shared
 * ReportFunction, and init joins them into a header row and data rows. Up and Back both start the
 * screen the report came from again, then finish this one.
 */
package com.albevel.expandsales.reports;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.helper.CaseInsensitiveMap;
import com.albevel.expandsales.kpidashboard.KPIDashboardActivity;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportDetailsActivity extends AppCompatActivity {
    private ConstraintLayout rootLayout;
    private static final String TAG = "ReportDetailsActivity";
    private TextView tvTitle;
    private TextView tv_subtitle;
    private TextView tv_total;
    /**
     * Dates arrive as dd/MM/yyyy text and are converted to yyyy-MM-dd only when the request is
     * built. Each of these "" defaults is replaced by whatever the Intent holds, null included.
     */
    String fromDate = "";
    String toDate = "";
    String isConsolidated = "";
    String isGSTNConsolidated = "";
    String reportName = "";
    String reportCriteria = "";
    String reportViewID = "";
    String reportID = "";
    String ReportGroupID = "";
    String accountID = "";
    /**
     * Column definitions from the response's "REPORTRESULT" array, one map per field with
     * FieldName, FieldHeaderText and IsVisible.
     */
    private ArrayList<CaseInsensitiveMap> resultSet;
    /**
     * Data rows from the response's "Report" array, one map per row keyed by field name.
     */
    private ArrayList<CaseInsensitiveMap> opportunityRegisters;
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private LocalStorage mLocalStorage = null;
    private ReportFunction mReportFunction = null;
    private User mUser = null;
    private String channelName = "";
    private String channelID = "";
    private String mpId = "";
    /**
     * Field names in the order getKeys met them; this order fixes the column order of every row.
     */
    private List<String> rsKeys = new ArrayList<String>();
    /**
     * "0" makes getKeys keep every column definition, whatever its IsVisible value.
     */
    private String isStandardReport = "0";
    private String fyFirstDate = "";
    private String TopLedgerRecord="";
    private String reportIndex="";
    /**
     * Chooses where Up and Back go: the KPI dashboard when true, SubReportListing otherwise.
     */
    private boolean isFromKPI=false;

    private String mApiUrl;

    public ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: getReportData reads the fields filled by initInstances and
        // processIntent, and its callback writes to tv_total, which initViews binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);
        // Keeps the screen on while the report loads and is read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initInstances();
        initViews();
        processIntent();
        getReportData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When an Item in ActionBar is pressed
        switch (item.getItemId()) {
            // The toolbar's Up arrow does the same as Back, so both paths return to the same
            // previous screen.
            case android.R.id.home:
                 if (!isFromKPI) {
                     Intent intent = new Intent(ReportDetailsActivity.this, SubReportListing.class);
                     intent.putExtra("ReportGroupID", ReportGroupID);
                     startActivity(intent);
                 } else{
                     Intent intent = new Intent(ReportDetailsActivity.this, KPIDashboardActivity.class);
                     startActivity(intent);
                 }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {

         // Back does not call super. The previous screen is started again instead, and this one
         // finishes: SubReportListing with the group id, or the KPI dashboard when the report was
         // opened from it.
         if (!isFromKPI) {
             Intent intent = new Intent(ReportDetailsActivity.this, SubReportListing.class);
             intent.putExtra("ReportGroupID", ReportGroupID);
             startActivity(intent);
         } else{
             Intent intent = new Intent(ReportDetailsActivity.this, KPIDashboardActivity.class);
             startActivity(intent);
         }
         finish();
    }
    private void initInstances() {
        mLocalStorage = new LocalStorage(this);
        mApiUrl = mLocalStorage.getApiBaseUrl();
        // Index 1 of the channel details is used as the name shown in the subtitle, and index 0 as
        // the id sent with the request.
        channelName = mLocalStorage.getChannelDetails()[1];
        mUser = mLocalStorage.getUserDetails();
        mpId = mLocalStorage.getLoginDetails().getMPID();
        channelID = mLocalStorage.getChannelDetails()[0];
        mReportFunction = new ReportFunction(this);
    }

    private void initViews() {
        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.appBar);
        if (myChildToolbar != null) {
            setSupportActionBar(myChildToolbar);
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            tvTitle = (TextView) myChildToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getResources().getString(R.string.tv_title_txt));
            tv_subtitle = (TextView) myChildToolbar.findViewById(R.id.tv_subtitle);
            tv_subtitle.setText(channelName);
            // tv_total is only bound when the toolbar exists; the response callback writes the
            // record count to it.
            tv_total = (TextView) myChildToolbar.findViewById(R.id.tv_total);
        }
        rootLayout = (ConstraintLayout)findViewById(R.id.rootLayout);

    }

    /**
     * getStringExtra gives null for a missing extra. The keys must match the sender exactly,
     * including the case of "reportViewId" and "reportGroupID" and the "#Top" key.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
            isConsolidated = intent.getStringExtra("isConsolidated");
            isGSTNConsolidated = intent.getStringExtra("isGSTNConsolidated");
            reportName = intent.getStringExtra("reportName");
            reportViewID = intent.getStringExtra("reportViewId");
            reportCriteria = intent.getStringExtra("reportCriteria");
            reportID = intent.getStringExtra("reportID");
            ReportGroupID = intent.getStringExtra("reportGroupID");
            accountID = intent.getStringExtra("accountID");
            reportIndex = intent.getStringExtra("reportIndex");
            fyFirstDate = intent.getStringExtra("fyFirstDate");
            TopLedgerRecord=intent.getStringExtra("#Top");
            isFromKPI=intent.getBooleanExtra("isFromKPI", false);
        }
    }


    private void getReportData() {

        // The dialog cannot be cancelled by the user; each callback path below dismisses it.
        showProgress();
        // The server is sent yyyy-MM-dd, so the dd/MM/yyyy text from the Intent is rewritten here.
        String tempFromDate = Library.convertDate(fromDate, "dd/MM/yyyy", "yyyy-MM-dd");
        String tempToDate = Library.convertDate(toDate, "dd/MM/yyyy", "yyyy-MM-dd");
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The user name and password go with every request. The arguments are positional, so their
        // order must match GetDataService.getReportData.
        Call<Object> call = service.getReportData(mUser.getUserName(), mUser.getPassword(), mpId,
                "application/json", channelID, tempFromDate, tempToDate, accountID,
                reportName, reportViewID, isConsolidated, reportID, reportCriteria,
                isGSTNConsolidated,TopLedgerRecord,reportIndex);
        // enqueue returns at once; Retrofit on Android runs these callbacks on the main thread, so
        // they may touch views.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {

                    // The body is parsed by Retrofit into plain objects and turned back into JSON
                    // text with serializeNulls. JSON nulls therefore survive, and org.json's
                    // getString later shows them as the text "null", which init clears to "".
                    String objResponse = new GsonBuilder().serializeNulls().create().toJson(response.body());
                    JSONObject response1 = new JSONObject(objResponse);
                    // getJSONArray throws JSONException when a key is missing or is not an array,
                    // so a body lacking any of these three lands in the catch below with "No
                    // records available!".
                    JSONArray jsonArray = response1.getJSONArray("RESPONSE");
                    JSONArray reportArray = response1.getJSONArray("Report");
                    JSONArray resultSetArray = response1.getJSONArray("REPORTRESULT");

                    int count = reportArray.length();
                    // The count is shown before the response code is checked, so it reflects the
                    // "Report" array even for non-200 codes.
                    tv_total.setText("Total Records : " + count);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Only the first RESPONSE entry is read for the code and message.
                        JSONObject obj = jsonArray.getJSONObject(0);
                        String resCode = obj.get("ResponseCode").toString();
                        String resMessage = obj.get("ResponseMessage").toString();
                        // "200" with rows builds the table; "200" with no rows and "204" both show
                        // the no-records toast; any other code shows the server's own message.
                        switch (resCode) {
                            case "200":
                                if (reportArray.length() > 0) {
                                    // Both lists must be filled before init, which reads these two
                                    // fields.
                                    opportunityRegisters = mReportFunction.getJSONKey(reportArray);
                                    resultSet=mReportFunction.getJSONKey(resultSetArray);
                                    init();
                                } else {
                                    Toast.makeText(getApplicationContext(), "No records available", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case "204":
                                Toast.makeText(getApplicationContext(), "No records available", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), resMessage, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Response not available from Server!!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException ex) {

                    Log.e(TAG, ex.toString());
                    Toast.makeText(getApplicationContext(), "No records available!", Toast.LENGTH_LONG).show();
                }
                // Reached after the success path and after a JSONException, so the dialog closes
                // in both cases.
                cancelProgress();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On network or conversion failure the dialog closes and the throwable's message
                // is shown.
                cancelProgress();
                Log.e(TAG, t.toString());
                Toast.makeText(ReportDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the table from the two lists. Each data row is projected onto rsKeys order, keeping
     * only fields that row has, and each cell is then formatted as a number or shown as text.
     */
    private void init() {
        try {
            // Also appends every FieldName to ReportFunction's header list, which getHeaders
            // returns next; that list grows on each call, so init relies on being run once per
            // ReportFunction.
            Map<String, String> labelsByField = mReportFunction.getKeys(resultSet,isStandardReport);
            rsKeys = mReportFunction.getHeaders();
            List<String> fieldLabels = new ArrayList<String>();
            List<Map<String, String>> listResultSet = new ArrayList<>();

            for (int i = 0; i < opportunityRegisters.size(); i++) {

                Map<String, String> map = opportunityRegisters.get(i);
                Map<String, String> tempMap = new LinkedHashMap<String, String>();
                for (String ss : rsKeys) {
                     // The lookup uses the lowercased field name. A field missing from a row is
                     // left out of tempMap, so that row has fewer cells.
                     String FieldValue = map.get(ss.toLowerCase());
                    if(FieldValue != null)
                    {

                        // A JSON null comes through as the text "null" and is shown blank.
                        if(map.get(ss.toLowerCase()).equals("null"))
                        {
                            FieldValue = "";
                        }
                        tempMap.put(ss, FieldValue);
                        // Header labels are collected once, from the fields present in the first
                        // row.
                        if (i == 0) {
                            fieldLabels.add(labelsByField.get(ss));
                        }
                    }
                }
                listResultSet.add(tempMap);
            }


                // The header row goes into table_main and the data rows into a separate
                // report_table.
                TableLayout tablelayout = (TableLayout) this.findViewById(R.id.table_main);
                final TableRow hrow = new TableRow(this);
                final TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                // The same params, with a 100 px right margin, are used by the header row and
                // every data row.
                params.setMargins(0, 0, 100, 0);
                hrow.setLayoutParams(params);
                TableLayout tbLayout = (TableLayout) findViewById(R.id.report_table);

            for (int i = 0; i < listResultSet.size(); i++) {
                final TableRow row = new TableRow(this);
                row.setLayoutParams(params);
                Map<String, String> data = listResultSet.get(i);
                if (i == 0) {
                    TableRow rowHead = new TableRow(this);
                    rowHead.setLayoutParams(params);
                    rowHead.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    for (String ss : fieldLabels) {
                        TextView txtHeader = new TextView(this, null, 0, R.style.TextViewHeading);
                        txtHeader.setText(ss.toUpperCase());
                        rowHead.addView(txtHeader);
                    }
                    // Inserted at index 0 so the header sits above anything else in table_main.
                    tablelayout.addView(rowHead, i);
                }
                // size and pos place a separator after each cell except the last.
                int size = data.size();
                int pos = 0;
                for (String item : data.keySet()) {
                    String value = data.get(item);
                    try
                    {

                        // value is never null here because tempMap only stores non-null values.
                        // Text that Double.parseDouble rejects throws NumberFormatException and
                        // falls to the catch.
                        if (value.toLowerCase().equals("null"))
                        {
                            value = "";
                        }
                        else
                        {
                            // Numbers use the en-IN number format, which groups digits and keeps
                            // at most three fraction digits by default, so "2.34567" is shown as
                            // "2.346".
                            NumberFormat nf = NumberFormat.getNumberInstance(new Locale("en","in"));
                            value=nf.format(BigDecimal.valueOf(Double.parseDouble(value)));
                        }


                        TextView txtData = new TextView(this, null, 0, R.style.TextViewData);
                        txtData.setText(value);
                        row.setPadding(5, 10, 5, 10);
                        // Numbers are right-aligned; text from the catch below is left-aligned, so
                        // the two kinds can be told apart in a column.
                        txtData.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_END);
                        row.addView(txtData);
                    }
                    catch (Exception ex)
                    {
                        // Non-numeric values are shown as plain text
                        if (value.toLowerCase().equals("null"))
                        {
                            value = "";
                        }
                        TextView txtData = new TextView(this, null, 0, R.style.TextViewData);
                        txtData.setText(value);
                        row.setPadding(5, 10, 5, 10);
                        txtData.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                        row.addView(txtData);

                    }

                    if (pos != size - 1) {
                        View separator = new View(this);
                        separator.setLayoutParams(new TableRow.LayoutParams(
                                3, TableRow.LayoutParams.MATCH_PARENT));
                        // A 3 px wide, full-height grey line between cells.
                        separator.setBackgroundColor(Color.parseColor("#555454"));
                        row.addView(separator);
                    }
                    pos++;
                }
                // Rows alternate backgrounds: odd indexes get table_border and even indexes get
                // custom_edittext.
                if (i % 2 != 0) {
                    row.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.table_border));
                } else {
                    row.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.custom_edittext));
                }
                tbLayout.addView(row);
            }
            // An empty TextView in the TextViewEmptybottom style is added after the last data row.
            TextView txtBottom = new TextView(this, null, 0, R.style.TextViewEmptybottom);
            tbLayout.addView(txtBottom);

        } catch (Exception ex) {
            // Any failure while building stops the loop and shows its message; rows already added
            // stay on screen.
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the date text of the earliest entry for the given key, comparing entries from index
     * 1 onward, so the list needs at least two entries. Because the test is !before, a later entry
     * with an equal date replaces the current pick: with equal dates at indexes 1 and 3, index 3's
     * text is returned.
     */
    private String getMinDate(ArrayList<CaseInsensitiveMap> list, String pattern) {
        String dtStart = list.get(1).get(pattern);
        Date max = Library.convertDate(dtStart, "dd/MM/yyyy");
        for (int i = 1; i < list.size(); i++) {
            String strTemp = list.get(i).get(pattern);
            Date temp = Library.convertDate(strTemp, "dd/MM/yyyy");
            if (!max.before(temp)) {
                max = temp;
                dtStart = strTemp;
            }
        }
        return dtStart;
    }

    /**
     * Returns the date text of the latest entry for the given key, from index 1 onward, so the
     * list needs at least two entries. Only a strictly later date replaces the pick, so on ties
     * the first one found is kept.
     */
    private String getMaxDate(ArrayList<CaseInsensitiveMap> list, String pattern) {
        String dtStart = list.get(1).get(pattern);
        Date max = Library.convertDate(dtStart, "dd/MM/yyyy");
        for (int i = 1; i < list.size(); i++) {
            String strTemp = list.get(i).get(pattern);
            Date temp = Library.convertDate(strTemp, "dd/MM/yyyy");
            if (max.before(temp)) {
                max = temp;
                dtStart = strTemp;
            }
        }
        return dtStart;
    }



    private void showProgress() {
        // Progress Dialog
        pDialog = new ProgressDialog(ReportDetailsActivity.this);
        pDialog.setMessage("Processing");
        pDialog.setCancelable(false);
        pDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pDialog.show();

    }
    private void cancelProgress() {
        // The null check covers the case where no dialog has been shown yet.
        if (pDialog != null) pDialog.dismiss();
    }

}
