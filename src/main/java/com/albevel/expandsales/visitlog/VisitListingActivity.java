/*
 * Lists the visit logs stored in the local database for the current channel and user, opens the
 * capture screen for new or tapped visits, and syncs with the server from the toolbar menu. Sync
 * runs as a chain: sendVisitLogs uploads the locally held logs as JSON, and only after the server
 * answers with code 200, or when there is nothing to upload, does getVisitLogs download the
 * server's list, replace the local table with it and reload the RecyclerView through loadData.
 * Credentials, channel and API base URL are read once from LocalStorage in onCreate and shared by
 * all these calls.
 */
package com.albevel.expandsales.visitlog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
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
import com.albevel.expandsales.adapter.VisitLogAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnVisitItemClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.model.visitlog.VisitLogResponse;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utils.LogHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitListingActivity extends AppCompatActivity {

    private CoordinatorLayout rootLayout;
    private FloatingActionButton fabNewVisit;
    private RecyclerView rvVisitLogListing;

    private LocalStorage storage = null;
    private ConnectionUtility connectionUtility = null;
    private User user = null;
    private DBHelper dbHelper = null;

    private String channelName = null;
    private String channelId = null;
    private String userName = null;
    private String mApiUrl;
    /**
     * Stays an empty string until onCreate reads it from the stored login details; it is sent with
     * both the upload and the download requests.
     */
    private String mpId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_listing);

        storage = new LocalStorage(this);

        mApiUrl = storage.getApiBaseUrl();
        connectionUtility = new ConnectionUtility(this);
        user = storage.getUserDetails();
        // getChannelDetails returns an array whose index 0 is used here as the channel id and
        // index 1 as the subtitle name.
        channelId = storage.getChannelDetails()[0];
        channelName = storage.getChannelDetails()[1];
        userName = user.getUserName();
        mpId = storage.getLoginDetails().getMPID();

        // The helper is built with this channel id and user name and reused for every list, insert
        // and truncate below.
        dbHelper = new DBHelper(this, channelId, userName);

        // toolbar
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Visit Log Listing");
            toolbar.setSubtitle(channelName);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Order matters: initViews must run first because processIntent needs rootLayout for its
        // Snackbar and createEvents needs the floating button.
        initViews();
        processIntent();
        createEvents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.visit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both menu actions need the network, so each checks connectivity first and shows a toast
        // instead when offline; returning true marks the item as handled.
        if (id == R.id.action_sync) {
            if (connectionUtility.isNetworkAvailable()) {
                sendVisitLogs();
            } else {
                Toast.makeText(getApplicationContext(), "No internet available", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (id == R.id.action_map) {
            if (connectionUtility.isNetworkAvailable()) {
                startActivity(new Intent(this, VisitMap.class));
            } else {
                Toast.makeText(getApplicationContext(), "No internet available", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void initViews() {
        rootLayout = findViewById(R.id.rootLayout);
        fabNewVisit = findViewById(R.id.fabNewVisit);
        rvVisitLogListing = findViewById(R.id.rvVisitLogListing);
    }

    void processIntent() {
        Intent intent = getIntent();

        // IsSaved is checked first, so an intent carrying both flags shows only the check-in
        // message; the list is loaded in every case.
        if (intent.hasExtra("IsSaved") && intent.getBooleanExtra("IsSaved", false)) {
            Snackbar.make(rootLayout, "Check-in successfully!", Snackbar.LENGTH_LONG).show();
        } else if (intent.hasExtra("IsUpdated") && intent.getBooleanExtra("IsUpdated", false)) {
            Snackbar.make(rootLayout, "Check-out successfully!", Snackbar.LENGTH_LONG).show();
        }

        loadData();
    }

    void createEvents() {
        fabNewVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitListingActivity.this, VisitCaptureActivity.class);
                // The floating button sends IsNew true with no VisitLogID, while a row tap sends
                // false together with the tapped visit's id.
                intent.putExtra("IsNew", true);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        ArrayList<VisitLog> visitList = dbHelper.getVisitLogList();
        // A GridLayoutManager with span count 1 lays the rows out as a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvVisitLogListing.setItemAnimator(new DefaultItemAnimator());
        // loadData runs again after each successful download, so the divider is added only when no
        // decoration exists yet, keeping lines from stacking.
        if (rvVisitLogListing.getItemDecorationCount() == 0) {
            rvVisitLogListing.addItemDecoration(mDividerItemDecoration);
        }
        rvVisitLogListing.setLayoutManager(mLayoutManager);
        // A new adapter is set on each call, so the list is rebuilt from the database rather than
        // updated in place.
        rvVisitLogListing.setAdapter(new VisitLogAdapter(this, visitList, new OnVisitItemClickListener() {

            @Override
            public void onItemClick(VisitLog mVisitLog) {
                Intent intent = new Intent(VisitListingActivity.this, VisitCaptureActivity.class);
                intent.putExtra("IsNew", false);
                intent.putExtra("VisitLogID", mVisitLog.getVisitLogId());
                startActivity(intent);
            }

            @Override
            public void onFollowUpClick(String docId, String visitLogId) {

            }
        }));
    }

    void sendVisitLogs() {
        // If the database has no logs to send or returns null, the upload is skipped and the
        // server list is fetched directly.
        ArrayList<VisitLog> visitLogs = dbHelper.getVisitLogs();

        if (visitLogs != null && visitLogs.size() > 0) {
            // Any exception thrown while serializing, building or queueing the request is caught
            // at the end of this block, shown as a toast and written to the exception log.
            try {
                String json = objectToJSON(visitLogs);
                final ProgressDialog progress = new ProgressDialog(this);
                progress.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                progress.setMessage("Syncing Visit Log...");

                GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
                // Credentials and MPID travel with the JSON payload, and the content type is
                // passed explicitly as application/json.
                Call<Object> call = service.setVisitLogs("application/json", userName, user.getPassword(), mpId, json);
                progress.show();
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        Gson gson = builder.create();
                        // The untyped body is turned back into JSON text so org.json can read it;
                        // a null body becomes the text null, which the check below treats as a
                        // server error.
                        String jsonResponse = gson.toJson(response.body());

                        if (jsonResponse != null && !jsonResponse.toLowerCase().equals("null")) {
                            try {
                                // Expects an object whose RESPONSE array holds at least one object
                                // with ResponseCode and ResponseMessage; a missing key or an empty
                                // array throws JSONException and lands in the catch.
                                JSONObject jsonResObject = new JSONObject(jsonResponse).getJSONArray("RESPONSE").getJSONObject(0);
                                String resCode = jsonResObject.getString("ResponseCode");
                                String resMsg = jsonResObject.getString("ResponseMessage");

                                // Only the string 200 counts as success, and only then is the
                                // server list downloaded; any other code shows the server's
                                // message and leaves the local data as it is.
                                if (resCode.equals("200")) {
                                    progress.dismiss();
                                    getVisitLogs();
                                } else {
                                    progress.dismiss();
                                    Toast.makeText(VisitListingActivity.this, resMsg, Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException ex) {
                                progress.dismiss();
                                Toast.makeText(VisitListingActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                                LogHelper.writeExceptionLog(ex);
                            }
                        } else {
                            progress.dismiss();
                            Toast.makeText(VisitListingActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        progress.dismiss();
                        Toast.makeText(VisitListingActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                        LogHelper.writeExceptionLog(new Exception(t));
                    }
                });

            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                LogHelper.writeExceptionLog(e);
            }
        } else {
            getVisitLogs();
        }
    }


    public void getVisitLogs() {

        // The dialog is shown before the request is queued and dismissed in both callbacks,
        // including after any exception caught in onResponse.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Please wait...");
        progress.setMessage("Fetching existing user visit logs...");

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<VisitLogResponse> call = service.getVisitLogs(user.getUserName(), user.getPassword(), mpId, "application/json", "30", "", "");
        progress.show();
        progress.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<VisitLogResponse>() {
            @Override
            public void onResponse(Call<VisitLogResponse> call, Response<VisitLogResponse> response) {

                VisitLogResponse mResponse = response.body();

                if (mResponse != null) {
                    try {
                        // An empty visit list does nothing here: no toast and no database change,
                        // only the dismissal at the end. A null list or null response code throws
                        // inside the try and is reported with the server error toast.
                        if (mResponse.getVisitLogs().size() > 0) {
                            ArrayList<VisitLog> mVisitLogList = mResponse.getVisitLogs();
                            ArrayList<RESPONSE> responses = mResponse.getResponse();

                            if (responses.size() > 0) {
                                int insertedCount = 0;
                                RESPONSE myResponse = responses.get(0);

                                String resCode = myResponse.getResponseCode();
                                String resMsg = myResponse.getResponseMessage();
                                if (resCode.equals("200")) {
                                    //truncate table
                                    dbHelper.truncateVisitLogData();
                                    for (VisitLog mVisitLog : mVisitLogList) {
                                        // A result above zero counts as a stored row; for example,
                                        // five logs where one insert returns zero or less leave
                                        // insertedCount at 4 and still reload the list.
                                        if (dbHelper.insertVisitLogData(mVisitLog, "1") > 0) {
                                            insertedCount++;
                                        }
                                    }

                                    if (insertedCount > 0) {
                                        Toast.makeText(VisitListingActivity.this, "User visit log data stored!", Toast.LENGTH_LONG).show();
                                        loadData();
                                    } else {
                                        Toast.makeText(VisitListingActivity.this, "No records available!!", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(VisitListingActivity.this, resMsg, Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_response), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (SQLiteException sqle) {
                        // SQLiteException is caught separately from other exceptions but handled
                        // the same way, with the server error toast and a log entry.
                        Toast.makeText(VisitListingActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        LogHelper.writeExceptionLog(sqle);
                    } catch (Exception ex) {
                        Toast.makeText(VisitListingActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        LogHelper.writeExceptionLog(ex);
                    }
                }
                // Dismissed after the try block, so every onResponse path, successful or not,
                // closes the dialog.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<VisitLogResponse> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(VisitListingActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                LogHelper.writeExceptionLog(new Exception(t));
            }
        });
    }

    /**
     * Null fields are written out as explicit JSON nulls rather than omitted; if Gson throws, the
     * error is only logged and an empty string is returned.
     */
    String objectToJSON(ArrayList<VisitLog> visitLogs) {
        String jsonString = "";
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            jsonString = gson.toJson(visitLogs);

        } catch (Exception e) {
            Log.e("VisitLogListing", e.toString());
        }

        return jsonString;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so pressing back launches UserHomeActivity instead of the default
        // finish of this screen.
        startActivity(new Intent(this, UserHomeActivity.class));
    }
}
