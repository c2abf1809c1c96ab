/*
 * Shows a bar chart of report values fetched from the server. onCreate reads the stored settings
 * through initInstances, sets up the toolbar and calls getReportData. getReportData shows a
 * progress dialog and sends a Retrofit request with fixed filter arguments. The callback reads the
 * RESPONSE, Report and REPORTRESULT arrays from the body. When the code is "200", it fills the
 * BarEntry and labels fields from Report and gives them to the chart. Both callbacks dismiss the
 * dialog when they finish.
 */
package com.albevel.expandsales.reports;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.LocalStorage;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportChartActivity extends AppCompatActivity {
    private final static String TAG = "ReportChartActivity";
    BarChart chart;
    private LocalStorage mLocalStorage;
    private User mUser = null;
    private String mApiUrl;
    private String channelName = "";
    private String channelID = "";
    private String mpId =  "";
    /**
     * A new dialog is created on each showProgress call, and cancelProgress dismisses only the
     * most recent one.
     */
    public ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_chart);
        // Has to run first, because getReportData reads mApiUrl, mUser, mpId and channelID, all
        // set here.
        initInstances();
        Toolbar toolbar = findViewById(R.id.appBar);
        if(toolbar != null){
                toolbar.setTitle("Report Details");
                // initInstances has already run, so channelName holds the stored channel name
                // here.
                toolbar.setSubtitle(channelName);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        chart = (BarChart) findViewById(R.id.bar_chart);

        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(2f, 0));
        entries.add(new BarEntry(4f, 1));
        entries.add(new BarEntry(6f, 2));
        entries.add(new BarEntry(8f, 3));
        entries.add(new BarEntry(7f, 4));
        entries.add(new BarEntry(3f, 5));

        BarDataSet bardataset = new BarDataSet(entries, "Projects");

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("January");
        labels.add("February");
        labels.add("March");
        labels.add("April");
        labels.add("May");
        labels.add("June");

        bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
        getReportData();
    }

    /**
     * Reads the channel details twice, using index 1 as the name and index 0 as the id. The MPID
     * comes from the login details.
     */
    private void initInstances(){
        this.mLocalStorage = new LocalStorage(this);
        this.mApiUrl = this.mLocalStorage.getApiBaseUrl();
        this.channelName = this.mLocalStorage.getChannelDetails()[1];
        this.mUser = this.mLocalStorage.getUserDetails();
        this.mpId = this.mLocalStorage.getLoginDetails().getMPID();
        this.channelID = this.mLocalStorage.getChannelDetails()[0];
   }

    /**
     * These lists are never cleared, so every successful response adds to them. Inside the
     * callback, BarEntry.add resolves to this list field, while new BarEntry(...) still refers to
     * the chart class.
     */
    ArrayList<BarEntry> BarEntry = new ArrayList<>();
    ArrayList<String> labels = new ArrayList<String>();

    private void getReportData(){
        this.showProgress();
        // This request uses the configured base URL in mApiUrl.
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(this.mApiUrl).create(GetDataService.class);
        // Credentials, MPID, content type and channel id are passed by position, and the remaining
        // arguments are fixed literals. Every call therefore asks for the same filter. What each
        // position means is defined by GetDataService.
        Call<Object> call = apiService.getReportData(this.mUser.getUserName(),this.mUser.getPassword(),this.mpId,"application/json",this.channelID,"2021-01-01","2021-03-03", ""  ,"Domestic Sales","6366431807567237411","0","6360669685367194881","","0","","");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The body arrives as a plain Gson Object. It is serialised again with
                    // serializeNulls so that null fields stay as JSON null, then parsed with
                    // org.json for keyed access.
                    String jsonString = new GsonBuilder().serializeNulls().create().toJson(response.body());
                    JSONObject mainJsonObject = new JSONObject(jsonString);
                    //Call Response Data
                    JSONArray Response = mainJsonObject.getJSONArray("RESPONSE");
                    JSONArray Report = mainJsonObject.getJSONArray("Report");
                    mainJsonObject.getJSONArray("REPORTRESULT");
                    if(Response != null && Response.length() > 0 ){
                        JSONObject responseObj;
                        String responseMessge,responseCode;
                        // Only the first RESPONSE element is read, and its code is compared as a
                        // string.
                        responseObj = Response.getJSONObject(0);
                        responseCode = responseObj.get("ResponseCode").toString();
                        responseMessge = responseObj.get("ResponseMessage").toString();
                        switch (responseCode){
                            case "200":
                                if(Report.length() > 0){
                                    // For example, Report [{ProdDocValue:"12.5",
                                    // ProdGroupName:"A"}, {ProdDocValue:"3", ProdGroupName:"B"}]
                                    // gives entries (0, 12.5) and (1, 3) with labels A and B.
                                    // IndexAxisValueFormatter then maps each x index to its label.
                                    for(int i = 0 ; i < Report.length(); i++){
                                        JSONObject object = Report.getJSONObject(i);
                                        // A non-numeric ProdDocValue throws NumberFormatException,
                                        // which the catch below also handles.
                                        BarEntry.add(new BarEntry(i, Float.parseFloat(object.getString("ProdDocValue"))));
                                        labels.add(object.getString("ProdGroupName"));
                                    }
                                    BarDataSet barDataSet = new BarDataSet(BarEntry,"Report Details");
                                    barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                                    chart.setData(new BarData(barDataSet));
                                    chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
                                } else{
                                    //Show no records
                                    Toast.makeText(getApplicationContext() , "No records available" , Toast.LENGTH_LONG).show();
                                }
                                break;
                            // "204" shows the same message as an empty Report, and any other code
                            // shows the server's ResponseMessage.
                            case "204":
                                Toast.makeText(getApplicationContext() , "No records available" , Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), responseMessge , Toast.LENGTH_LONG).show();
                                break;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Response not available form Server!!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    Log.e(TAG, e.toString());
                    Toast.makeText(getApplicationContext(), "No records available!" , Toast.LENGTH_LONG).show();
                }
                // Placed after the try/catch, so the dialog is dismissed on success, on an empty
                // result and on a parse error.
                cancelProgress();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // String.valueOf turns a null message into "null" for the log.
                Log.e(TAG , String.valueOf(t.getMessage()));
                Toast.makeText(ReportChartActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                cancelProgress();
            }
        });
    }
    
    private void showProgress() {
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setMessage("Processing");
        // Together with FLAG_KEEP_SCREEN_ON, keeps the dialog up and the screen on until
        // cancelProgress runs.
        this.pDialog.setCancelable(false);
        this.pDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.pDialog.show();
    }

    private void cancelProgress(){
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
