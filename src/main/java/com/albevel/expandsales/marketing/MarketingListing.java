/*
 * Lists the marketing survey records kept in the local database and syncs them with the server.
 * onCreate loads the base URL, channel, user and MPID from LocalStorage, builds the DBHelper,
 * shows a save or update banner from the launching intent, binds the list and registers a
 * connectivity receiver. The sync menu runs sendRecordToERP, which posts the surveys from
 * getAllMarketingRecords as one JSON array and calls getMarketingRecordsFromERP only on
 * ResponseCode 200, or at once when there is nothing to upload. That method replaces the local
 * table with the server's MarketingData and calls loadData to rebind the list. Tapping a row or
 * the button opens MarketingSurvey in edit or new mode.
 */
package com.albevel.expandsales.marketing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.adapter.MarketingAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.listener.OnMarketingListClickListener;
import com.albevel.expandsales.model.MKTSurvey;
import com.albevel.expandsales.model.MarketingList;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.ConnectivityChangeReceiver;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.albevel.expandsales.utility.NetworkUtility;
import com.albevel.expandsales.utils.LogHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketingListing extends AppCompatActivity {
    private static final String TAG = "MarketingListing";
    /**
     * Rows currently bound to the list; loadData replaces them with a fresh read from the database
     * on every call.
     */
    List<MarketingList> marketingLists = new ArrayList<>();
    /**
     * Base URL from LocalStorage; each request builds its Retrofit service from it.
     */
    private String mApiUrl;
    /**
     * Last state reported by the connectivity listener; it starts false and is set by each
     * callback.
     */
    private boolean internetconnected = false;
    private CoordinatorLayout rootLayout;
    private LocalStorage localStorage;
    /**
     * Index 0 of getChannelDetails; it is passed to DBHelper together with channelName.
     */
    private String channelID = "";
    /**
     * Index 1 of getChannelDetails; it is shown as the toolbar subtitle and sent as a parameter
     * when fetching records.
     */
    private String channelName = "";
    private User user;
    private DBHelper dbHelper;
    private JSONParser parser;
    /**
     * Taken from the login details and sent with both the upload request and the fetch request.
     */
    private String mpId = "";
    private RecyclerView recyclerFiles;
    private ConnectionUtility connectionUtility = null;
    /**
     * Created in onCreate, registered in getConnectivityStatus and unregistered in onDestroy.
     */
    private ConnectivityChangeReceiver connectivityChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_listing);

        // Configuration is read before DBHelper is built because DBHelper takes the channel id and
        // name read here.
        localStorage = new LocalStorage(MarketingListing.this);
        mApiUrl = localStorage.getApiBaseUrl();
        channelName = localStorage.getChannelDetails()[1];
        user = localStorage.getUserDetails();
        mpId = localStorage.getLoginDetails().getMPID();
        channelID = localStorage.getChannelDetails()[0];
        dbHelper = new DBHelper(MarketingListing.this, channelID, channelName);
        parser = new JSONParser();
        // rootLayout must be found before processIntent and the sync methods run, because they
        // anchor their Snackbars to it.
        rootLayout = findViewById(R.id.rootLayout);
        connectionUtility = new ConnectionUtility(this);
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        Toolbar toolbar = findViewById(R.id.appBar);
        // Toolbar setup is skipped when the layout has no appBar view, and then no up button is
        // set.
        if (toolbar != null) {
            toolbar.setTitle("Marketing Survey Listing");
            toolbar.setSubtitle(channelName);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FloatingActionButton fab = findViewById(R.id.fab);

        processIntent();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IsNew 1 opens MarketingSurvey for a new record; the row click below sends 0 plus
                // the record id instead.
                Intent surveyIntent = new Intent(MarketingListing.this, MarketingSurvey.class);
                surveyIntent.putExtra("IsNew", 1);
                startActivity(surveyIntent);
            }
        });
        // The list is bound from the database first; the receiver registered next is released in
        // onDestroy.
        loadData();
        getConnectivityStatus();
    }

    /**
     * Turns result extras from the launching intent into one Snackbar. IsSaved is checked first,
     * so when both extras exist only the save result shows. A missing value defaults to 0 and
     * counts as failure: IsSaved=1 shows the success text, IsSaved=0 shows the failure text, and
     * an intent with neither extra shows nothing.
     */
    void processIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("IsSaved")) {
            if (intent.getIntExtra("IsSaved", 0) == 1)
                Snackbar.make(rootLayout, "Record saved successfully", Snackbar.LENGTH_SHORT).show();
            else
                Snackbar.make(rootLayout, "Unable to saved record!", Snackbar.LENGTH_SHORT).show();
        } else if (intent.hasExtra("IsUpdated")) {
            if (intent.getIntExtra("IsUpdated", 0) == 1)
                Snackbar.make(rootLayout, "Record updated successfully", Snackbar.LENGTH_SHORT).show();
            else
                Snackbar.make(rootLayout, "Unable to update record!", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the list from a fresh database read. It is called from onCreate and after each
     * server fetch, and each call installs a new adapter over the current rows.
     */
    void loadData() {
        marketingLists = dbHelper.getMarketingListing();
        recyclerFiles = findViewById(R.id.recyclerMarketingListing);
        recyclerFiles.setLayoutManager(new GridLayoutManager(MarketingListing.this, 1));
        recyclerFiles.setLayoutManager(new GridLayoutManager(MarketingListing.this, 1));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                MarketingListing.this,
                DividerItemDecoration.VERTICAL);
        recyclerFiles.setItemAnimator(new DefaultItemAnimator());
        // Prevents a further divider from stacking up each time loadData runs again after a sync.
        if (recyclerFiles.getItemDecorationCount() == 0)
            recyclerFiles.addItemDecoration(mDividerItemDecoration);
        // Row taps open MarketingSurvey in edit mode, passing the row's MKTServeyID with IsNew 0.
        recyclerFiles.setAdapter(new MarketingAdapter(MarketingListing.this, marketingLists, new OnMarketingListClickListener() {
            @Override
            public void onItemClick(MarketingList data) {
                Intent surveyIntent = new Intent(MarketingListing.this, MarketingSurvey.class);
                surveyIntent.putExtra("MKTServeyID", data.getMKTServeyID());
                surveyIntent.putExtra("IsNew", 0);
                startActivity(surveyIntent);
            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates sync_menu, whose action_sync item starts the upload-then-fetch sync.
        getMenuInflater().inflate(R.menu.sync_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_sync is handled here; other items go to the superclass.
        if (id == R.id.action_sync) {
            sendRecordToERP();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uploads the local surveys, then refreshes from the server. Offline it only shows a Snackbar.
     * With no local rows (a null or empty list) it skips the upload, so a fetch runs only after an
     * accepted upload or when there is nothing to upload.
     */
    void sendRecordToERP() {
        if (NetworkHelper.isConnectedToInternet(MarketingListing.this)) {
            List<MKTSurvey> mktSurveyList = dbHelper.getAllMarketingRecords();
            if (mktSurveyList != null && mktSurveyList.size() > 0) {
                // The dialog is created before the try so that the outer catch can dismiss it.
                final ProgressDialog progressDialog = new ProgressDialog(MarketingListing.this);
                try {
                    JSONArray mktSurveyArray = new JSONArray();
                    for (MKTSurvey mktSurvey : mktSurveyList) {
                        // Each survey becomes one JSON object; the arguments after the first list
                        // keys and values in alternating pairs, and those keys are the field names
                        // the server receives.
                        mktSurveyArray.put(parser.generateJSONObjectWithNotNull("", "MKTServeyID", mktSurvey.getMKTServeyID(), "ASE_Name", mktSurvey.getASE_Name(), "ASM_Name", mktSurvey.getASM_Name(), "Flag", mktSurvey.getFlag(), "ContactID", mktSurvey.getContactID(), "DealerName", mktSurvey.getDealerName(),
                                "DealerType", mktSurvey.getDealerType(), "DealerCode", mktSurvey.getDealerCode(), "Zone", mktSurvey.getZone(), "Location", mktSurvey.getLocation(),
                                "Address", mktSurvey.getAddress(), "PinNo", mktSurvey.getPinNo(), "Email", mktSurvey.getEmail(),
                                "ContactPerson", mktSurvey.getContactPerson(), "ContactNumber", mktSurvey.getContactNumber(), "LastBusiness", mktSurvey.getLastBusiness(), "CCBusinessCompanies", mktSurvey.getCCBusinessCompanies(),
                                "CCBusinessQTY", mktSurvey.getCCBusinessQTY(), "CCQTYMonths", mktSurvey.getCCQTYMonths(), "GSBNLB", mktSurvey.getGSBNLB(), "InShopBrandingReq", "",
                                "InShopBranding", mktSurvey.getInShopBranding(), "ISBCompanyName", mktSurvey.getISBCompanyName(), "MarketingRequirement", mktSurvey.getMarketingRequirement(),
                                "MarketingRequirementTypeIndex", mktSurvey.getMarketingRequirementTypeIndex(), "Width", mktSurvey.getWidth(), "Length", mktSurvey.getLength(), "UDF1", mktSurvey.getUDF1(),
                                "UDF2", mktSurvey.getUDF2(), "Image", mktSurvey.getImage()));
                    }
                    // The whole array goes to the server as one string parameter in a single
                    // request.
                    String jsonString = mktSurveyArray.toString();
                    // Keeps the screen on while the dialog is up so the device does not sleep
                    // during the upload.
                    progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    progressDialog.setMessage("Syncing Survey Records...");
                    progressDialog.show();
                    GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
                    // The stored user name, password and mpId accompany the serialized surveys.
                    Call<Object> call = apiService.setMarketingRecords("application/json", user.getUserName(), user.getPassword(), mpId, jsonString);
                    call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // The body is re-serialized with Gson so that org.json can parse it; a
                            // missing body serializes to the text null, which the check below
                            // turns into the Response not available dialog.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            String result = gson.toJson(response.body());
                            if (result != null && !result.toLowerCase().equals("null")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The reply must carry a RESPONSE array whose first object has
                                    // ResponseCode and ResponseMessage; a missing key throws
                                    // JSONException, and the generic sync error is shown.
                                    JSONArray responseArray = jsonObject.getJSONArray("RESPONSE");
                                    JSONObject responseJSON = responseArray.getJSONObject(0);
                                    String code = responseJSON.getString("ResponseCode");
                                    String message = responseJSON.getString("ResponseMessage");
                                    // Only code 200 continues to the fetch, so the local table is
                                    // replaced only after the server has accepted the upload. Any
                                    // other code shows the code and the message, so code 500 with
                                    // message X appears as 500: X.
                                    if (code.equals("200")) {
                                        progressDialog.dismiss();
                                        getMarketingRecordsFromERP();
                                    } else {
                                        progressDialog.dismiss();
                                        ModalDialog.showDialog(MarketingListing.this
                                                , "Error"
                                                , code + ": " + message);
                                    }
                                } catch (JSONException ex) {
                                    progressDialog.dismiss();
                                    LogHelper.writeExceptionLog(ex);
                                    ModalDialog.showDialog(MarketingListing.this
                                            , "Error"
                                            , "Unable to sync survey records!");
                                } catch (Exception ex) {
                                    progressDialog.dismiss();
                                    LogHelper.writeExceptionLog(ex);
                                    ModalDialog.showDialog(MarketingListing.this
                                            , "Error"
                                            , "Unable to sync survey records!");
                                }

                            } else {
                                progressDialog.dismiss();
                                ModalDialog.showDialog(MarketingListing.this
                                        , "Error"
                                        , "Response not available!");
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            // A network failure is logged and reported to the user.
                            progressDialog.dismiss();
                            Log.e("TAG", t.toString());
                            ModalDialog.showDialog(MarketingListing.this
                                    , "Error"
                                    , "Unable to sync survey records!");
                        }
                    });
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    LogHelper.writeExceptionLog(ex);
                }
            } else {
                // Nothing is stored locally, so there is nothing to upload and the fetch runs at
                // once.
                getMarketingRecordsFromERP();
            }
        } else {
            Snackbar.make(rootLayout, "Internet is not available!!", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the channel's survey records and replaces the local table with them. The request
     * carries the stored credentials, mpId and channelName; the dialog is shown before enqueueing,
     * and each reply branch dismisses it.
     */
    void getMarketingRecordsFromERP() {
        if (NetworkHelper.isConnectedToInternet(MarketingListing.this)) {
            final ProgressDialog progressDialog = new ProgressDialog(MarketingListing.this);
            progressDialog.setMessage("Syncing Marketing Survey Records...");
            GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
            Call<Object> call = apiService.getMarketingRecords(user.getUserName(), user.getPassword(), mpId, channelName, "application/json");
            progressDialog.show();
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Unlike the upload path there is no null check here; a missing body becomes
                    // the text null, which JSONObject rejects, so the catch shows the generic sync
                    // error.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String result = gson.toJson(response.body());
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray responseArray = object.getJSONArray("RESPONSE");
                        // An empty RESPONSE array has no code to read and is reported as Response
                        // not available.
                        if (responseArray.length() > 0) {
                            // Local rows are cleared only on a 200 or 204 reply.
                            JSONObject responseObject = responseArray.getJSONObject(0);
                            String rspMessage = responseObject.getString("ResponseMessage");
                            String rspCode = responseObject.getString("ResponseCode");
                            if (rspCode.equals("200")) {
                                // MarketingData is read before truncating, so a reply with code
                                // 200 but no such array throws before any local row is deleted.
                                JSONArray surveyDataArray = object.getJSONArray("MarketingData");
                                // The table is emptied before inserting, so after a full pass it
                                // holds only the rows the server returned.
                                dbHelper.truncateMarketingRecords();
                                // With an empty MarketingData array nothing is inserted and no
                                // toast is shown, yet the cleared table is still rebound below.
                                if (surveyDataArray.length() > 0) {
                                    long recordCount = 0;
                                    for (int index = 0; index < surveyDataArray.length(); index++) {
                                        JSONObject marketingObject = surveyDataArray.getJSONObject(index);
                                        MKTSurvey mktSurvey = parser.convertJSONtoMarketing(marketingObject);
                                        // Every successful insert is counted for the toast below.
                                        if (dbHelper.insertMarketing(mktSurvey, "1") > 0)
                                            recordCount++;
                                    }

                                    // For example, three objects with two successful inserts give
                                    // a recordCount of 2 and the synced toast; if every insert
                                    // fails, the count stays 0 and the no-new-records toast shows.
                                    if (recordCount > 0) {
                                        Toast.makeText(getApplicationContext(), "Marketing Records synced!", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "No new records available !", Toast.LENGTH_LONG).show();
                                    }
                                }
                                // Rebinds so the list matches the refreshed table.
                                loadData();
                                progressDialog.dismiss();
                            } else if (rspCode.equals("204")) {
                                dbHelper.truncateMarketingRecords();
                                loadData();
                                Toast.makeText(getApplicationContext(), "No new records available !", Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                ModalDialog.showDialog(MarketingListing.this
                                        , "Expand Sales"
                                        , rspCode + ": " + rspMessage);
                            }
                        } else {
                            progressDialog.dismiss();
                            ModalDialog.showDialog(MarketingListing.this
                                    , "Expand Sales"
                                    , "Response not available!");
                        }
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        LogHelper.writeExceptionLog(ex);
                        ModalDialog.showDialog(MarketingListing.this
                                , "Expand Sales"
                                , "Unable to sync survey records!");
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    progressDialog.dismiss();
                    // Wraps the Throwable in an Exception before handing it to LogHelper.
                    LogHelper.writeExceptionLog(new Exception(t));
                    ModalDialog.showDialog(MarketingListing.this
                            , "Expand Sales"
                            , "Unable to sync survey records!");
                }
            });
        } else {
            Snackbar.make(rootLayout, "Internet is not available!!", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the receiver for CONNECTIVITY_ACTION broadcasts and binds a listener through the
     * static bindListener call, and the listener copies each reported state into
     * internetconnected. onCreate calls this once, which matches the single unregister in
     * onDestroy.
     */
    void getConnectivityStatus() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityChangeReceiver, intentFilter);
        ConnectivityChangeReceiver.bindListener(new NetworkUtility() {
            @Override
            public void checkConnectionStatus(boolean isConnected) {
                if (isConnected) {
                    internetconnected = true;
                } else {
                    internetconnected = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in getConnectivityStatus; unregistering a receiver that
        // was never registered throws IllegalArgumentException, so the two calls must stay paired.
        unregisterReceiver(connectivityChangeReceiver);
    }
}
