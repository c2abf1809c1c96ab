/*
 * Pulls master data for the signed-in user and channel from the server through Retrofit and
 * rewrites the matching local tables through DBHelper, showing progress in one shared
 * ProgressDialog and a notification per stage. A full run is chained: the reports stage, once all
 * four of its requests succeed, starts products, whose callbacks lead to contact upload or
 * download, then price lists, then the other-master stage, which ends with lead sync and the
 * device number sequence. The public entry points share the syncState flag, so only one stage runs
 * at a time, and each stage clears the flag before it starts the next. Most fetch methods follow
 * one pattern: read the first RESPONSE entry, on 200 empty the table and insert the new rows, on
 * 204 usually just empty it, then report to a listener, whose callbacks the grouping stages count
 * to compute percent and to tell when they are done.
 */
package com.albevel.expandsales.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadFunctions;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.notification.NotificationHelper;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.lead.InterCategoryResponseListener;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizes;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizesResponse;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypeResponse;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypes;
import com.albevel.expandsales.model.ContLocations.ContLocations;
import com.albevel.expandsales.model.ContLocations.ContLocationsResponse;
import com.albevel.expandsales.model.ContTurnover.ContTurnover;
import com.albevel.expandsales.model.ContTurnover.ContTurnoverResponse;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.ContactStatus.ContactStatus;
import com.albevel.expandsales.model.ContactStatus.ContactStatusResponse;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.Employees.Employees;
import com.albevel.expandsales.model.Employees.EmployeesResponse;
import com.albevel.expandsales.model.Interaction;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.ProductResponse;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.ReportCriteria;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountGroup;
import com.albevel.expandsales.model.accounts.AccountGroupResponse;
import com.albevel.expandsales.model.accounts.AccountResponse;
import com.albevel.expandsales.model.accounts.Accounts;
import com.albevel.expandsales.model.accounts.BankAccountTypeResponse;
import com.albevel.expandsales.model.accounts.BankAccountTypes;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.accounts.FinancialYearResponse;
import com.albevel.expandsales.model.countries.CountriesResponse;
import com.albevel.expandsales.model.currencies.CurrenciesResponse;
import com.albevel.expandsales.model.document.DocumentTypes;
import com.albevel.expandsales.model.document.DocumentTypesResponse;
import com.albevel.expandsales.model.erpconfig.ErpConfig;
import com.albevel.expandsales.model.erpconfig.ErpConfigResponse;
import com.albevel.expandsales.model.gatepass.GateEntryType;
import com.albevel.expandsales.model.gatepass.GateEntryTypeResponse;
import com.albevel.expandsales.model.glossary.Glossary;
import com.albevel.expandsales.model.glossary.GlossaryResponse;
import com.albevel.expandsales.model.lead.contact.ContactGetResponse;
import com.albevel.expandsales.model.lead.contact.ContactResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIESResponse;
import com.albevel.expandsales.model.product.color.ProductColor;
import com.albevel.expandsales.model.product.color.ProductColorResponse;
import com.albevel.expandsales.model.product.condition.ProductCondition;
import com.albevel.expandsales.model.product.condition.ProductConditionResponse;
import com.albevel.expandsales.model.product.fit.ProductFit;
import com.albevel.expandsales.model.product.fit.ProductFitResponse;
import com.albevel.expandsales.model.product.producttype.ProductTypes;
import com.albevel.expandsales.model.product.producttype.ProductTypesResponse;
import com.albevel.expandsales.model.product.size.ProductSize;
import com.albevel.expandsales.model.product.size.ProductSizeResponse;
import com.albevel.expandsales.model.product.stores.Stores;
import com.albevel.expandsales.model.product.stores.StoresResponse;
import com.albevel.expandsales.model.rdlcreport.reportalternatepath.ReportAlternatePath;
import com.albevel.expandsales.model.rdlcreport.reportalternatepath.ReportAlternatePathResponse;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetails;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetailsResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequence;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequenceResponse;
import com.albevel.expandsales.model.retailorder.OtherCharge;
import com.albevel.expandsales.model.retailorder.OtherChargeResponse;
import com.albevel.expandsales.model.retailorder.ProductDiscountResponse;
import com.albevel.expandsales.model.retailorder.ProductDiscounts;
import com.albevel.expandsales.model.users.Users;
import com.albevel.expandsales.model.users.UsersResponse;
import com.albevel.expandsales.utility.ConnectivityChangeReceiver;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.albevel.expandsales.utility.NetworkUtility;
import com.albevel.expandsales.utils.LogHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance holds the Activity, storage, database helper and the sync bookkeeping fields below.
 * Every stage writes to the same ProgressDialog, counters and percent field. Two stages running
 * together would overwrite each other's progress, and the syncState guard at the public entry
 * points exists to prevent that. The instance registers a connectivity receiver on the Activity in
 * its constructor and starts a channel download at once, so creating one already causes network
 * and database work.
 */
public class DemosyncHelper {

    private Activity activity;
    private Context context;
    private NotificationHelper mNotificationHelper;
    private ProgressDialog progressDialog;
    /**
     * Set by the connectivity listener bound in the constructor: true after a connected notice,
     * false after a disconnected one. It starts false and stays false until the first notice
     * arrives.
     */
    private boolean isInternetAvailable = false;
    /**
     * Guard shared by the public sync entry points. Each refuses to start, with a toast, while it
     * is true. Each stage's success and failure callbacks set it back to false. The chained stages
     * clear it before they call the next entry point, which would otherwise see it set and refuse.
     */
    private boolean syncState = false;
    /**
     * Row counter for the product, contact and price-list stages. Each stage sets it to 0 before
     * its request and again when the response arrives. Its background insert loop then raises it
     * and compares it with the list size to decide success. getOtherChargeMaster also raises it
     * while adding charges.
     */
    int count = 0;
    /**
     * Counts contact-file rows whose insert returned true during contact downloads. It is only
     * ever added to, so it holds a running total for this instance.
     */
    int filescounts = 0;
    /**
     * Last progress value, from 0 to 100, handed to the dialog. It is a field rather than a local
     * because the Runnables posted with runOnUiThread read it when they run, and by then an insert
     * loop may already have moved it further.
     */
    int percent = 0;
    /**
     * Number of onFinish calls seen by the running other-master or POS stage. Both entry points
     * set it to 0 before they start. It is compared with otherMasterCount for other masters and
     * with 2 for POS.
     */
    int othersCount = 0;
    /**
     * This is the number of onFinish calls that syncOtherMaster waits for before it closes the
     * other-master stage. Completion is tested with ==, so it fires on exactly the call that
     * reaches this value. With 30, the fifteenth call shows 15 * 100 / 30 = 50 percent. The value
     * must be kept in step with the number of onFinish calls that getOtherMasterData can produce.
     */
    int otherMasterCount = 30;
    /**
     * Number of report requests, out of four, that have reported success in the current reports
     * run. syncReportMaster sets it to 0 when it starts.
     */
    int reportCount = 0;
    String TAG = DemosyncHelper.class.getSimpleName();
    /**
     * Wraps stored settings: API base URL, user, login and channel details, and every sync time
     * this class records.
     */
    private LocalStorage localStorage = null;
    String mApiUrl;
    /**
     * Flag string handed to lead sync, either "1" or "0". syncAllLead sets it from a menu option
     * URL, and it keeps its previous value when that lookup comes back empty.
     */
    String isForAircraft = "0";
    /**
     * Channels parsed from the last channel download. It is reset to an empty list before each
     * request and replaced by the parsed list when a reply arrives.
     */
    List<Channel> channelList = null;
    User user;

    /**
     * Converts single JSON objects into model objects for the raw-JSON fetches: channels, report
     * criteria, reports, sources, stages, designations, states, interactions, document statuses
     * and price lists.
     */
    JSONParser parser;

    /**
     * Supplies the MPID sent with the raw-JSON and several typed requests. Other requests send
     * user.getMpId() instead.
     */
    private LoginDetails loginDetails = null;
    /**
     * Both default to empty strings and are filled from stored channel details in the constructor.
     * channelID keys the DBHelper database and is sent with channel-scoped requests.
     */
    private String channelID = "", channelName = "";

    private ConnectivityChangeReceiver connectivityChangeReceiver = null;
    /**
     * Local database access for every table this class rewrites. It is created once per instance
     * for the stored channel and user name.
     */
    DBHelper dbHelper;
    /**
     * Created in the constructor and again in syncProductMaster(int). Its pending callbacks and
     * messages are cleared when the product stage ends, on success and on failure.
     */
    Handler handler;
    /**
     * Holds the last background insert thread started by the product, contact or price-list stage.
     * Each start replaces the reference.
     */
    Thread th;
    /**
     * Scratch object for the price-list insert loop. It is reassigned for each row on the
     * background thread.
     */
    PriceList priceList;
    /**
     * Scratch object for the states insert loop. It is reassigned for each row parsed from the
     * STATES array.
     */
    States states;
    String userName;

    /**
     * Needs stored user, login and channel details. It reads the user name to open the DBHelper
     * database and ends by fetching channels, which dereferences user and loginDetails. It
     * registers a receiver on the passed Activity, so the Activity must be alive when this runs.
     */
    public DemosyncHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        localStorage = new LocalStorage(this.context);
        channelName = localStorage.getChannelDetails()[1];

        // Base URL for every Retrofit client built in this class. It is read once here, so a later
        // change in storage is not seen by an existing instance.
        mApiUrl = localStorage.getApiBaseUrl();
        // Notifications for all stages use this helper's channel, given as "100" with a readable
        // channel name. syncProductMaster(int) swaps in a new helper with the same values.
        mNotificationHelper = new NotificationHelper(this.context, "100", "App Data Synchronization");
        // One dialog is reused by every stage. Each stage sets its own title, message, style,
        // maximum and keep-screen-on flag before showing it.
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        parser = new JSONParser();
        handler = new Handler();
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        //Register BroadcastReceiver to track connection changes.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity broadcasts go to the receiver while it stays registered on the Activity.
        // The listener bound below only records the result in isInternetAvailable.
        activity.registerReceiver(connectivityChangeReceiver, intentFilter);
        // bindListener is called on the receiver class rather than on the instance just
        // registered.
        ConnectivityChangeReceiver.bindListener(new NetworkUtility() {
            @Override
            public void checkConnectionStatus(boolean isConnected) {
                if (isConnected) {
                    isInternetAvailable = true;

                } else {
                    isInternetAvailable = false;

                }
            }
        });
        // User and login details come from storage at construction time. Later calls keep these
        // copies, except syncAllLead, which reads the user again for lead sync.
        user = localStorage.getUserDetails();
        loginDetails = localStorage.getLoginDetails();

        // Channel id and name are overwritten only when stored details exist. Otherwise channelID
        // stays empty, and both DBHelper and the channel-scoped requests use the empty string.
        if (localStorage.getChannelDetails().length > 0) {
            channelID = localStorage.getChannelDetails()[0];
            channelName = localStorage.getChannelDetails()[1];
        }
        // The database helper is keyed by channel id and user name, so all later reads and writes
        // in this class go to that user's data for that channel.
        userName = user.getUserName();
        dbHelper = new DBHelper(context, channelID, userName);
        // Starts the channel download at once. It runs asynchronously, and nothing else here waits
        // for it.
        getChannel();

    }

    /**
     * Asks the server for the channel list and, when at least one channel comes back, replaces the
     * local channel table with it. An empty or unparsable reply shows an alert and leaves the
     * table as it was. A network failure shows the error message in an alert.
     */
    private void getChannel() {
        channelList = new ArrayList<>();
        // Returns at once; the callbacks below run later, when the reply or the failure arrives.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getChannelMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A non-2xx reply has a null body. Gson writes it as the text "null", JSONObject
                // rejects that text, and jsonParse returns an empty list, which leads to the alert
                // below.
                channelList = jsonParse(response.body());
                List<String> strings = new ArrayList<>();
                // The table is emptied only after a non-empty parse, so a bad or empty reply never
                // clears the stored channels.
                if (channelList.size() > 0) {
                    dbHelper.truncateChannels();
                    for (Channel channel : channelList) {
                        strings.add(channel.getChannelName());
                        dbHelper.addChannel(channel);
                    }
                } else {
                    ModalDialog.showDialog(context, "Alert", "Channel not available!");

                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
                ModalDialog.showDialog(context, "Alert", t.getMessage());
            }
        });
    }

    /**
     * Turns the Retrofit body, which arrives as a generic Gson tree, back into JSON text and reads
     * its CHANNELMASTER array, converting each entry with JSONParser. For example, a body holding
     * three CHANNELMASTER objects gives three Channel objects in the same order. A missing array
     * gives an empty list.
     */
    private List<Channel> jsonParse(Object body) {
        // A default Gson omits members whose value is null, unlike the serializeNulls builders
        // used by the other raw-JSON fetches in this class.
        String json = new Gson().toJson(body);
        List<Channel> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A reply without a CHANNELMASTER key throws here and falls to the catch below.
            JSONArray jsonArray = jsonObject.getJSONArray("CHANNELMASTER");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objl = jsonArray.getJSONObject(i);
                list.add(parser.convertJSONtoChannel(objl));
            }
        } catch (JSONException e) {
            // A malformed response yields the channels parsed so far.
        }
        return list;
    }

    /**
     * Public start of the product stage. syncAll = 1 makes both outcomes continue the full chain
     * with contacts; any other value stops after products. The work starts on a new thread, but
     * the listener below is called on the main thread, either through runOnUiThread or through
     * Retrofit's Android callback delivery.
     */
    public void syncProductMaster(int syncAll) {
        // A no-argument Handler binds to the Looper of the calling thread, so this must be called
        // from a thread that has one, such as the main thread.
        handler = new Handler();

        if (syncState == false) {
            // Set before the thread starts, so a second request arriving meanwhile sees the flag
            // and gets the in-progress toast.
            syncState = true;
            // Replaces the helper made in the constructor with one of the same channel id and
            // name.
            mNotificationHelper = new NotificationHelper(context, "100", "App Data Synchronization");
            mNotificationHelper.createNotification(NotificationId.PRODUCT, activity, "Sync", "Updating Product Master", true);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    syncProductMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String code, String message) {
                            // Cleared first so that syncContactMaster(1), started below directly
                            // or through syncContact, passes its own guard instead of refusing
                            // with the in-progress toast.
                            syncState = false;
                            mNotificationHelper.cancelNotification(NotificationId.PRODUCT);
                            Toast.makeText(context, "Product synced successfully!", Toast.LENGTH_LONG).show();
                            // The product sync time is recorded on success and on failure alike.
                            localStorage.setProdSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            handler.removeCallbacksAndMessages(null);
                            if (syncAll == 1) {
                                // A stored contact sync date sends the flow through syncContact,
                                // which uploads pending local contacts before downloading. With no
                                // stored date the download starts directly. Both paths go on to
                                // the price list.
                                if (localStorage.getSyncStatus().getLastContSyncDate().length() > 0) {
                                    syncContact();
                                } else {
                                    syncContactMaster(1);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // Failure ends the product stage the same way success does, and with
                            // syncAll = 1 the chain still moves on to contacts.
                            syncState = false;
                            mNotificationHelper.cancelNotification(NotificationId.PRODUCT);
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            localStorage.setProdSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            handler.removeCallbacksAndMessages(null);
                            if (syncAll == 1) {
                                if (localStorage.getSyncStatus().getLastContSyncDate().length() > 0) {
                                    syncContact();
                                } else {
                                    syncContactMaster(1);
                                }
                            }
                        }
                    });
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        } else
            Toast.makeText(context, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
    }

    /**
     * Public start of the reports stage and of the full chain. It fires four requests and counts
     * their successes. Progress is reportCount * 100 / 4, so two successes show 50. Only the
     * fourth success closes the stage and starts syncProductMaster(1). Any single failure closes
     * the stage at once and does not start products.
     */
    public void syncReportMaster() {
        if (syncState == false) {
            // Reset before each run, so the count starts from zero and the == 4 test below fires
            // on this run's fourth success.
            reportCount = 0;
            syncState = true;
            // Uses the helper created in the constructor, or the one last set by
            // syncProductMaster(int).
            mNotificationHelper.createNotification(NotificationId.REPORTS, activity, "Sync", "Updating Reports Master", true);
            progressDialog.setTitle("Report Master");
            progressDialog.setMessage("Syncing records please wait.");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            // Keeps the screen on while the dialog is shown, so the device does not sleep in the
            // middle of a sync.
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.show();
            progressDialog.setProgress(0);
            percent = 0;
            syncReportMaster(new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {
                    reportCount++;
                    Log.e(TAG, reportCount + "");

                    // Integer progress across the four requests. For example, after the third
                    // success 3 * 100 / 4 = 75.
                    percent = (reportCount * 100) / 4;

                    // Posted to the UI thread. The Runnable reads the percent field when it runs,
                    // not when it is posted.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(percent);
                        }
                    });

                    // Four matches the four requests made by syncReportMaster(RetrofitListener).
                    // Each of them reports success at most once, so this branch runs at most once
                    // per run.
                    if (reportCount == 4) {
                        progressDialog.dismiss();
                        syncState = false;
                        localStorage.setReportsSyncStatus(getDateTime());
                        mNotificationHelper.cancelNotification(NotificationId.REPORTS);
                        Toast.makeText(context, "Reports synced successfully!", Toast.LENGTH_LONG).show();
                        updateDailySyncStatus();
                        // syncState is already false here, so the product stage passes its guard.
                        // Passing 1 carries the chain on after products.
                        syncProductMaster(1);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Any failure ends the stage. The other report requests are not cancelled, so
                    // their tables may still be rewritten after the dialog closes.
                    progressDialog.dismiss();
                    syncState = false;
                    localStorage.setReportsSyncStatus(getDateTime());
                    mNotificationHelper.cancelNotification(NotificationId.REPORTS);
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    updateDailySyncStatus();
                }
            });
        } else
            Toast.makeText(context, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();

    }

    /**
     * Runs the lead sync after the other-master stage. It picks the aircraft flag from a stored
     * menu option: a URL containing "charter" gives "1", any other non-empty URL gives "0", and an
     * empty result leaves isForAircraft as it was. The lead sync time is stored whether the sync
     * finishes or fails. No outcome is reported to the caller.
     */
    public void syncAllLead() {

        // Fetches one stored value. The fixed menu index is used as it stands.
        String qry = "SELECT MenuOptionURL FROM MenuOptions where MenuOptionIndex = 796";
        String result = dbHelper.getSingleValue(qry);
        // TextUtils.isEmpty treats null and "" alike, so a missing row also keeps the previous
        // flag.
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("charter")) {
                isForAircraft = "1";
            } else {
                isForAircraft = "0";
            }
        }
        // A new LeadFunctions is built for each call, with a fresh read of the stored user. The
        // remaining empty-string and "0" arguments are passed as they stand.
        new LeadFunctions(context, dbHelper, localStorage.getUserDetails()).syncLead("", "", isForAircraft, "", "0", new OnProcessListener() {
            @Override
            public void onFinish(String message) {
                localStorage.setLeadSyncStatus(getDateTime());
            }

            @Override
            public void onFailure(String errorMessage) {
                localStorage.setLeadSyncStatus(getDateTime());
            }
        });
    }

    /**
     * Starts four independent requests: report criteria, report master, report link details and
     * report alternate paths. It does not wait between them, so their callbacks can arrive in any
     * order. Each callback path reports to the listener at most once, as success or failure, which
     * lets the caller count up to four.
     */
    private void syncReportMaster(RetrofitListener retrofitListener) {

        //Get Report Criteria Master Data.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).
                getReportCriteria(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json", "").
                enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // serializeNulls keeps keys whose value is null, so the JSON text holds
                        // the same keys the server sent.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        String jsonstring = gson.toJson(response.body());

                        try {
                            //Response Common.
                            JSONObject jsonObj = new JSONObject(jsonstring);
                            // Only the first RESPONSE entry is read. A missing RESPONSE key, or a
                            // null body written as "null", throws JSONException and ends in
                            // onFailure.
                            JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                            String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                            String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                            ReportCriteria reportCriteria;

                            //Block Process.
                            JSONArray reportCriteriaArr = jsonObj.getJSONArray("ReportCriteria");

                            if (responseCode.equals("200")) {
                                long i = 0;
                                // The table is emptied only on a 200 reply and before any insert,
                                // so after a 200 it holds exactly the rows that inserted.
                                dbHelper.truncateReportCriteria();
                                JSONObject reportCriteriaObj;
                                for (int l = 0; l < reportCriteriaArr.length(); l++) {
                                    reportCriteriaObj = reportCriteriaArr.getJSONObject(l);
                                    reportCriteria = parser.convertJSONtoReportCriteria(reportCriteriaObj);
                                    i = dbHelper.insertReportCriteria(reportCriteria);
                                }
                                // i holds only the return of the last insert. Success is reported
                                // when that last insert gave a positive row id, or when the
                                // criteria array is empty. A last insert that returned 0 or less
                                // is reported as a failure.
                                if (i > 0 || reportCriteriaArr.length() == 0)
                                    retrofitListener.onSuccess(responseCode, responseMessage);
                                else
                                    retrofitListener.onFailure(new Exception("Unable to store Report Criteria."));
                            } else {
                                retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.toString());
                            retrofitListener.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e(TAG, t.toString());
                        retrofitListener.onFailure(new Exception(t));
                    }
                });
//Get Report Master Data
        String ids = dbHelper.getReportIndexs();
        // The ids are read when this request is built, while the criteria request above is still
        // in flight. They therefore come from the local database as it stood before this run's
        // criteria were stored.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getReportMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), ids).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                String jsonstring = gson.toJson(response.body());

                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                    String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                    //Block Process.
                    JSONArray reportArr = jsonObj.getJSONArray("Reports");
                    Report report;
                    if (responseCode.equals("200")) {
                        long i = 0;
                        // Same rules as the criteria block: empty the table on 200, insert each
                        // report, and judge success by the last insert id or by an empty array.
                        dbHelper.truncateReportMaster();
                        JSONObject reportObj;
                        for (int j = 0; j < reportArr.length(); j++) {
                            reportObj = reportArr.getJSONObject(j);
                            report = parser.convertJSONtoReport(reportObj);
                            i = dbHelper.insertReportMaster(report);
                        }
                        // Example: with five reports, success depends only on the fifth insert's
                        // id, whatever the first four returned.
                        if (i > 0 || reportArr.length() == 0)
                            retrofitListener.onSuccess(responseCode, responseMessage);
                        else
                            retrofitListener.onFailure(new Exception("Unable to store Report Master."));
                    } else {
                        retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });

        //Get Report Map
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getReportLinkDetail(user.getUserName(), user.getPassword(), loginDetails.getMPID(), channelID, "25,50,825,11159,138,156,176,178,184").enqueue(new Callback<ReportLinkDetailsResponse>() {
            // The link-details request sends the channel id and a fixed comma-separated list of
            // report indexes, used as they stand.
            @Override
            public void onResponse(Call<ReportLinkDetailsResponse> call, Response<ReportLinkDetailsResponse> response) {

                try {

                    ReportLinkDetailsResponse reportLinkDetailsResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    // A null body, or a null or empty response list, throws the no_response
                    // message, which the catch turns into onFailure.
                    if (reportLinkDetailsResponse != null && reportLinkDetailsResponse.getResponseArrayList() != null && reportLinkDetailsResponse.getResponseArrayList().size() > 0) {

                        responses = reportLinkDetailsResponse.getResponseArrayList();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        // 200 stores the rows, 204 empties the table and counts as success, and
                        // any other code fails with the server's message.
                        switch (responseCode) {

                            case "200":

                                List<ReportLinkDetails> reportLinkDetailsList = reportLinkDetailsResponse.getReportLinkDetailsList();

                                // The table is emptied before the new rows go in. Success needs at
                                // least one add to return true, or an empty list.
                                dbHelper.truncateReportLinkDetails();

                                long i = 0;

                                for (ReportLinkDetails reportLinkDetails : reportLinkDetailsList) {

                                    // Counts adds that returned true. Example: of five rows, three
                                    // true give i = 3 and success; none true gives failure unless
                                    // the list was empty.
                                    if (dbHelper.addReportLinkDetails(reportLinkDetails)) {

                                        i++;

                                    }
                                }

                                if (i > 0 || reportLinkDetailsList.isEmpty()) {

                                    retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                } else
                                    throw new Exception("Unable to store Report Link Details.");

                                break;

                            // 204 is treated as success with no rows, after the old rows are
                            // removed.
                            case "204":

                                dbHelper.truncateReportLinkDetails();

                                retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());

                                break;

                            default:

                                responseMessage = response1.getResponseMessage();

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    // String.valueOf turns a null message into the text "null", so the log call
                    // always gets a string.
                    Log.e(TAG, String.valueOf(e.getMessage()));

                    // The message is prefixed so the user can tell which request failed when the
                    // stage's toast shows it.
                    retrofitListener.onFailure(new Exception("ReportLinkDetails: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ReportLinkDetailsResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception(t));
            }
        });

        //Get Report Path
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getReportAlternatePath(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "1").enqueue(new Callback<ReportAlternatePathResponse>() {
            // Same flow as the link-details request above, applied to the alternate-path table:
            // 200 replaces the rows, 204 empties the table and succeeds, other codes fail. The
            // fixed "1" argument is passed as it stands.
            @Override
            public void onResponse(Call<ReportAlternatePathResponse> call, Response<ReportAlternatePathResponse> response) {

                try {

                    ReportAlternatePathResponse reportAlternatePathResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    if (reportAlternatePathResponse != null && reportAlternatePathResponse.getResponseArrayList() != null && reportAlternatePathResponse.getResponseArrayList().size() > 0) {

                        responses = reportAlternatePathResponse.getResponseArrayList();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        switch (responseCode) {

                            case "200":

                                List<ReportAlternatePath> reportAlternatePathList = reportAlternatePathResponse.getReportAlternatePathList();

                                dbHelper.truncateReportAlternatePath();

                                long i = 0;

                                for (ReportAlternatePath reportAlternatePath : reportAlternatePathList) {

                                    if (dbHelper.addReportAlternatePath(reportAlternatePath)) {

                                        i++;

                                    }
                                }

                                // Success needs at least one add that returned true, or an empty
                                // list; otherwise the throw below reaches the catch and onFailure.
                                if (i > 0 || reportAlternatePathList.isEmpty()) {

                                    retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                } else
                                    throw new Exception("Unable to store Report Alternate Path.");

                                break;

                            case "204":

                                dbHelper.truncateReportAlternatePath();

                                retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());

                                break;

                            default:

                                responseMessage = response1.getResponseMessage();

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    retrofitListener.onFailure(new Exception("ReportLinkDetails: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ReportAlternatePathResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Current device time as text in the pattern dd-MM-yyyy hh:mm a, that is day-month-year with a
     * 12-hour clock and an AM/PM marker. Every sync time stored by this class is written in this
     * form.
     */
    private String getDateTime() {
        return Library.getDate("dd-MM-yyyy hh:mm a");
    }

    /**
     * Marks the daily sync as done once any reports sync time has been stored; a non-empty
     * last-reports date is the only test. It never sets the flag back to false. Every stage calls
     * it after storing its own time.
     */
    private void updateDailySyncStatus() {
        if (localStorage.getSyncStatus().getLastReportsSyncDate().length() > 0)
            localStorage.setDailySync(true);
    }

    /**
     * Downloads the product master, empties the product table and inserts the rows on a separate
     * thread, moving the dialog after each true insert. Success needs every insert to return true.
     * 204, any other code and an empty body report failure. The caller's listener gets exactly one
     * call on each of these paths.
     */
    private void syncProductMaster(RetrofitListener retrofitListener) {

        progressDialog.setTitle("Product Master");
        progressDialog.setMessage("Syncing records please wait.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Counters are reset before the request, so the dialog starts at 0 even if a previous
        // stage left a higher value.
        count = 0;
        percent = 0;
        // The caller runs this on a background thread, so showing the dialog is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        });

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getProductMasterNew(user.getUserName(), user.getPassword(), loginDetails.getMPID(), channelID, "application/json").enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {

                try {

                    List<Product> productList;

                    ProductResponse productResponse = response.body();

                    String responseCode;

                    RESPONSE respObj;

                    // A null body, a null response list or an empty one all go to the else branch
                    // and fail with the no_response message.
                    if (productResponse != null && productResponse.getResponses() != null && productResponse.getResponses().size() > 0) {

                        respObj = productResponse.getResponses().get(0);

                        responseCode = respObj.getResponseCode();

                        switch (responseCode) {

                            case "200":

                                productList = productResponse.getProducts();

                                // Emptied on the callback thread before the insert thread starts,
                                // so the table is empty while the rows are being written.
                                dbHelper.truncateProuctMaster();

                                count = 0;

                                // Inserts run off the callback thread so that thread returns
                                // quickly; results come back through runOnUiThread.
                                th = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            for (Product product : productList) {
                                                if (dbHelper.insertProduct(product)) {
                                                    count++;
                                                    // Example: with 8 products, the third true insert
                                                    // gives 3 * 100 / 8 = 37, the remainder dropped. The
                                                    // loop divides only when it has rows, so an empty
                                                    // list never divides by zero.
                                                    percent = (count * 100) / productList.size();
                                                    // Each true insert posts its own Runnable, and each
                                                    // reads the latest percent when it runs.
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressDialog.show();
                                                            progressDialog.setProgress(percent);
                                                        }
                                                    });
                                                }
                                            }
                                            // Success needs every insert to have returned true. An
                                            // empty list also passes, since 0 == 0. If any insert
                                            // returns false, failure is reported instead.
                                            if (count == productList.size()) {
                                                progressDialog.dismiss();
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Called on the UI thread, so the caller's toast and
                                                        // chaining run there.
                                                        retrofitListener.onSuccess(respObj.getResponseCode(), respObj.getResponseMessage());
                                                    }
                                                });
                                            } else {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.dismiss();
                                                        retrofitListener.onFailure(new Exception("Unable to store Product Master."));
                                                    }
                                                });
                                            }
                                        } catch (Exception ex) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    Log.e(TAG, ex.toString());
                                                    retrofitListener.onFailure(ex);
                                                }
                                            });
                                        }
                                    }
                                });
                                th.start();
                                break;

                            // 204 empties the product table and then fails with a fixed message,
                            // so an empty server list leaves no products stored locally.
                            case "204":

                                progressDialog.dismiss();

                                dbHelper.truncateProuctMaster();

                                throw new Exception("No records available in 'Product Master'.");

                            // Any other code fails with the server's own message.
                            default:

                                progressDialog.dismiss();

                                throw new Exception(respObj.getResponseMessage());
                        }

                    } else {

                        progressDialog.dismiss();

                        throw new Exception(context.getString(R.string.no_response));
                    }

                } catch (Exception ex) {

                    // Every exception thrown above, including the 204 and no_response ones, ends
                    // here and reaches the listener as a failure.
                    progressDialog.dismiss();

                    Log.e(TAG, ex.toString());

                    retrofitListener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {

                // A network failure leaves the product table untouched, because it is emptied only
                // on a 200 or 204 reply.
                progressDialog.dismiss();

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Uploads local contacts, each with its files attached, before the contact download.
     * getAllContact("0", "") supplies the list, and when it is empty the download starts at once.
     * A successful upload goes on to syncContactMaster(1); a failed upload skips the download and
     * goes to syncPriceListMaster(1). An exception here shows a toast, and the chain stops. It
     * does not check syncState and is reached only from the product stage after that stage has
     * cleared the flag.
     */
    private void syncContact() {
        // A separate, indeterminate dialog, so the shared progressDialog is left free for the
        // download stage that follows.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Uploading contacts...");
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.setCancelable(false);
        dialog.show();
        try {
            ArrayList<Contact> contacts = dbHelper.getAllContact("0", "");
            // Each contact gets its stored files before upload, so the JSON built below carries
            // them together.
            for (Contact contact : contacts) {
                ArrayList<ContactFiles> files = dbHelper.getContactFile(contact.getContactID());
                contact.setFiles(files);
            }

            if (contacts != null && contacts.size() > 0) {
                // GenericLibrary turns the list into the JSON text the upload endpoint takes.
                setContacts(GenericLibrary.contactObjectToJSON(contacts), new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String responseMessage) {
                        dialog.dismiss();
                        syncContactMaster(1);
                    }

                    // An upload failure, including any non-200 result for a single contact, moves
                    // straight to the price list, and the contact download is skipped for this
                    // run.
                    @Override
                    public void onFailure(String errorMessage) {
                        dialog.dismiss();
                        syncPriceListMaster(1);
                    }
                });
            } else {
                dialog.dismiss();
                syncContactMaster(1);
            }
        } catch (Exception e) {
            // Only exceptions raised before the upload request is queued end here; network and
            // server errors arrive through the listener instead.
            dialog.dismiss();
            LogHelper.writeExceptionLog(e);
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the contacts JSON and applies the per-contact results to local status. A 200 entry is
     * updated with "1", "0" and no message; any other code with "0", "1" and the server message. i
     * counts only the non-200 entries whose status update returned true. The listener gets
     * onSuccess when i is 0 and onFailure otherwise. Example: three results, one non-200 whose
     * update returns true, give i = 1 and onFailure.
     */
    private void setContacts(String contacts, SetContactResponseListener setContactResponseListener) {
        // Sends user.getMpId() and user.getChannelID() from the stored user rather than
        // loginDetails and the channelID field.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).setLeadContacts(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID(), contacts).enqueue(new Callback<SetContactResponse>() {
            @Override
            public void onResponse(Call<SetContactResponse> call, Response<SetContactResponse> response) {
                try {
                    SetContactResponse setContactResponse = response.body();
                    List<ContactResponse> contactResponseList;
                    // A null body, a null result list or an empty one raise the server_error
                    // message, which the catch hands to onFailure.
                    if (setContactResponse != null && setContactResponse.getResponse() != null && setContactResponse.getResponse().size() > 0) {

                        contactResponseList = setContactResponse.getResponse();

                        long i = 0;

                        for (ContactResponse contactResponse : contactResponseList) {

                            // Each result is matched to its local contact by the contact id the
                            // server returns.
                            if (contactResponse.getResponseCode().equals("200")) {

                                dbHelper.updateContactStatus(contactResponse.getContactId(), "1", "0", "");
                            } else {

                                // The server's message is stored with the contact, so it stays
                                // with that record locally.
                                if (dbHelper.updateContactStatus(contactResponse.getContactId(), "0", "1", contactResponse.getResponseMessage())) {

                                    i++;
                                }
                            }
                        }

                        // A non-200 entry whose status update returns false does not raise i, so
                        // it does not turn the result into a failure.
                        if (i == 0)

                            setContactResponseListener.onSuccess("Contact synced...");
                        else
                            setContactResponseListener.onFailure("One or more contact not synced...");

                    } else
                        throw new CustomException(context.getString(R.string.server_error));
                } catch (CustomException e) {
                    setContactResponseListener.onFailure(e.getMessage());

                }
            }

            @Override
            public void onFailure(Call<SetContactResponse> call, Throwable t) {
                LogHelper.writeExceptionLog(new Exception(t));
                setContactResponseListener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Public start of the contact download. The download runs from a new thread. Both outcomes
     * clear syncState, store the contact sync time, update the daily flag and, with syncAll = 1,
     * go on to syncPriceListMaster(1).
     */
    public void syncContactMaster(int syncAll) {
        if (syncState == false) {
            // Set before the thread starts, so an overlapping request is refused even while the
            // download is still being prepared.
            syncState = true;
            mNotificationHelper.createNotification(NotificationId.CONTACT, activity, "Sync", "Updating Contact Master", true);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    syncContactMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String code, String message) {
                            // Cleared before chaining so that the price-list entry point passes
                            // its guard.
                            syncState = false;
                            mNotificationHelper.cancelNotification(NotificationId.CONTACT);
                            localStorage.setContSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            Toast.makeText(context, "Contact synced successfully!", Toast.LENGTH_LONG).show();
                            // With syncAll = 1 the chain moves on to price lists whether contacts
                            // synced or not.
                            if (syncAll == 1)
                                syncPriceListMaster(1);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            syncState = false;
                            mNotificationHelper.cancelNotification(NotificationId.CONTACT);
                            localStorage.setContSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            if (syncAll == 1)
                                syncPriceListMaster(1);
                        }
                    });
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        } else
            Toast.makeText(context, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
    }

    /**
     * Downloads contacts and contact files, empties both tables and inserts on a background
     * thread. count rises for every contact whether its insert succeeded or not, so it always
     * reaches the list size and success is reported unless an exception is thrown. An empty list
     * also succeeds, since the loop never runs and 0 == 0. 204 and other codes report failure.
     */
    private void syncContactMaster(RetrofitListener retrofitListener) {
        progressDialog.setTitle("Contact Master");
        progressDialog.setMessage("Syncing records please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        count = 0;
        percent = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        });

        // The contact request uses the MPID from loginDetails and the channelID field.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getCustomerMasterNew(user.getUserName(), user.getPassword(), loginDetails.getMPID(), channelID, "application/json").enqueue(new Callback<ContactGetResponse>() {
            @Override
            public void onResponse(Call<ContactGetResponse> call, Response<ContactGetResponse> response) {

                try {

                    // Reset again when the reply arrives, so the loop below always counts from
                    // zero.
                    count = 0;

                    List<Contact> contactList;

                    List<ContactFiles> contFiles;

                    String responseCode;

                    RESPONSE respObj;

                    ContactGetResponse contactGetResponse = response.body();

                    if (contactGetResponse != null && contactGetResponse.getResponses() != null && contactGetResponse.getResponses().size() > 0) {

                        respObj = contactGetResponse.getResponses().get(0);

                        responseCode = respObj.getResponseCode();

                        switch (responseCode) {

                            case "200":

                                // Both tables are emptied before the insert thread starts, so
                                // contacts and their files are replaced together.
                                dbHelper.truncateContactsMaster();

                                dbHelper.truncateContactFiles();

                                contactList = contactGetResponse.getContacts();

                                contFiles = contactGetResponse.getContactFilesList();

                                th = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The insert flag "1" is passed for every downloaded
                                            // contact.
                                            for (Contact contact : contactList) {
                                                if (dbHelper.insertContact(contact, "1")) {
                                                    count++;
                                                    // Example: four contacts move the bar to 25, 50, 75
                                                    // and 100. The same step is taken on the false
                                                    // branch below, so the bar also reaches 100 when
                                                    // some inserts fail.
                                                    percent = (count * 100) / contactList.size();
                                                } else {
                                                    count++;
                                                    percent = (count * 100) / contactList.size();
                                                }
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.setProgress(percent);
                                                    }
                                                });
                                            }

                                            // Files are inserted after all contacts, on the same
                                            // thread. A false insert is skipped without failing
                                            // the stage.
                                            if (contFiles.size() > 0) {
                                                for (ContactFiles files : contFiles) {
                                                    if (dbHelper.insertContactFiles(files))
                                                        filescounts++;
                                                }
                                            }

                                            // When the loop ends without an exception, count
                                            // equals the list size, since both branches above
                                            // raise it.
                                            if (count == contactList.size()) {
                                                progressDialog.dismiss();
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        retrofitListener.onSuccess(respObj.getResponseCode(), respObj.getResponseMessage());
                                                    }
                                                });
                                            }

                                        } catch (Exception e) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    Log.e(TAG, e.toString());
                                                    retrofitListener.onFailure(e);
                                                }
                                            });
                                        }
                                    }
                                });
                                th.start();

                                break;

                            // 204 is a failure here with a fixed message, and unlike the product
                            // stage the tables are not emptied for it.
                            case "204":

                                progressDialog.dismiss();

                                retrofitListener.onFailure(new Exception("No records available in Contacts."));

                                break;

                            // Any other code fails with the server's message.
                            default:

                                progressDialog.dismiss();

                                throw new Exception(respObj.getResponseMessage());
                        }

                    } else {

                        progressDialog.dismiss();

                        throw new Exception(context.getString(R.string.no_response));
                    }

                } catch (Exception ex) {

                    progressDialog.dismiss();

                    Log.e(TAG, ex.toString());

                    retrofitListener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<ContactGetResponse> call, Throwable t) {

                progressDialog.dismiss();

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Public start of the price-list stage. The download runs from a new thread. Both outcomes
     * clear syncState, store the price-list sync time, update the daily flag and, with syncAll =
     * 1, go on to syncOtherMaster(1).
     */
    public void syncPriceListMaster(int syncAll) {
        if (syncState == false) {
            syncState = true;
            mNotificationHelper.createNotification(NotificationId.PRICELIST, activity, "Sync", "Updating Price List Master", true);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    syncPriceListMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String code, String message) {
                            // Cleared before chaining so that syncOtherMaster passes its guard.
                            syncState = false;
                            mNotificationHelper.cancelNotification(NotificationId.PRICELIST);
                            localStorage.setPriceListSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            Toast.makeText(context, "Price List synced successfully!", Toast.LENGTH_LONG).show();
                            // With syncAll = 1 the chain reaches the last stage whether price
                            // lists synced or not.
                            if (syncAll == 1) {
                                syncOtherMaster(1);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            syncState = false;
                            mNotificationHelper.cancelNotification(NotificationId.PRICELIST);
                            localStorage.setPriceListSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            if (syncAll == 1) {
                                syncOtherMaster(1);
                            }
                        }
                    });
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        } else
            Toast.makeText(context, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
    }

    /**
     * Downloads the price list as a raw JSON body, empties the table on a 200 reply and inserts
     * each parsed row on a background thread. Success needs every insert to return true. An empty
     * PriceList array succeeds, since 0 == 0 and the loop never divides. Any code other than 200
     * fails with a fixed message.
     */
    private void syncPriceListMaster(RetrofitListener retrofitListener) {
        progressDialog.setTitle("Price-List Master");
        progressDialog.setMessage("Syncing records please wait.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        count = 0;
        percent = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        });

        // The fixed "5,10" and "1" arguments go to the endpoint as they stand, along with the MPID
        // and channel.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getPriceListMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), channelID, "5,10", "1", "application/json").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                count = 0;

                // A null body is written as the text "null", which JSONObject rejects, so the
                // JSONException catch reports failure.
                final String jsonstring = new GsonBuilder().serializeNulls().create().toJson(response.body());
                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    final String respCode = jarr.getJSONObject(0).getString("ResponseCode");
                    final String respMsg = jarr.getJSONObject(0).getString("ResponseMessage");

                    // Read before the code check, so a reply without a PriceList array fails
                    // through the JSONException catch whatever its code.
                    final JSONArray jsonArray = jsonObj.getJSONArray("PriceList");
                    if (respCode.equals("200")) {
                        // Emptied on the callback thread before the insert thread starts, and only
                        // on a 200 reply.
                        dbHelper.truncatePriceList();
                        th = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        priceList = parser.convertJSONtoPriceList(obj);
                                        // Each row is parsed into the shared priceList field and
                                        // inserted with the flag "1".
                                        if (dbHelper.insertPriceList(priceList, "1")) {
                                            count++;
                                            // Example: the 50th true insert out of 200 rows gives
                                            // 50 * 100 / 200 = 25.
                                            percent = (count * 100) / jsonArray.length();
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.setProgress(percent);
                                                }
                                            });
                                        }
                                    }
                                    // If any insert returns false, count stays below the length,
                                    // and the throw below reaches the catch, which reports the
                                    // failure on the UI thread.
                                    if (count == jsonArray.length()) {
                                        progressDialog.dismiss();
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                retrofitListener.onSuccess(respCode, respMsg);
                                            }
                                        });
                                    } else
                                        throw new Exception("Unable to store PriceList.");
                                } catch (final Exception ex) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            Log.e(TAG, ex.toString());
                                            retrofitListener.onFailure(ex);
                                        }
                                    });
                                }
                            }
                        });
                        th.start();
                    } else {
                        // The server's message is not passed on; every non-200 code reports the
                        // same fixed text.
                        progressDialog.dismiss();
                        retrofitListener.onFailure(new Exception("PriceList not available."));
                    }
                } catch (final JSONException e) {
                    // JSON errors on the callback thread are reported directly, without a hop to
                    // the UI thread.
                    progressDialog.dismiss();
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Public start of the last stage in the chain. It starts every other-master fetch at once
     * through getOtherMasterData and counts their onFinish calls against otherMasterCount. On
     * completion it records the others and category sync times and starts lead sync. When a
     * financial year is stored locally, it then fetches the device number sequence for the first
     * one.
     */
    public void syncOtherMaster(int syncAll) {
        if (syncState == false) {
            // Reset before the run, so the completion test below counts only this run's callbacks.
            othersCount = 0;
            syncState = true;
            // The notification posted here is removed on completion or on the first failure.
            mNotificationHelper.createNotification(NotificationId.OTHERS, activity, "Sync", "Updating others Master", true);
            progressDialog.setTitle("Other Master");
            progressDialog.setMessage("Syncing records please wait.");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.show();
            progressDialog.setProgress(0);
            percent = 0;
            // All fetches are queued before any callback can run, so the counting below sees only
            // this run's calls.
            getOtherMasterData(new OnProcessListener() {
                @Override
                public void onFinish(String message) {
                    othersCount++;
                    Log.e(TAG, othersCount + "");

                    // Integer progress across all other-master callbacks, for example 20 * 100 /
                    // 30 = 66, with the remainder dropped. Callbacks run one after another on the
                    // thread that delivers them, so the increment above is not split between two
                    // callbacks.
                    percent = (othersCount * 100) / otherMasterCount;

                    activity.runOnUiThread(() -> progressDialog.setProgress(percent));

                    // Completion runs on the call that brings the count to the target, and the
                    // test is not met again while the count grows past it.
                    if (othersCount == otherMasterCount) {
                        progressDialog.dismiss();
                        syncState = false;
                        localStorage.setOthersSyncStatus(getDateTime());
                        // The category sync time is stored here too, since interaction categories
                        // are fetched within this stage.
                        localStorage.setCategorySyncStatus(getDateTime());
                        mNotificationHelper.cancelNotification(NotificationId.OTHERS);
                        Toast.makeText(context, "Other masters synced successfully!", Toast.LENGTH_LONG).show();
                        // Lead sync starts after syncState is cleared, on completion and on
                        // failure alike.
                        syncAllLead();
                        updateDailySyncStatus();

                        // The financial-year table was refreshed by getFinancialYear within this
                        // stage. With no rows, the sequence fetch is skipped and a dialog says
                        // why.
                        if (dbHelper.getFinancialYears().size() == 0) {
                            ModalDialog.showDialog(context, "Expand POS", "Financial year not available.");
                            return;
                        }
                        // Only the first row returned by getFinancialYears is used; the row order
                        // is whatever DBHelper returns.
                        FinancialYear financialYear = dbHelper.getFinancialYears().get(0);

                        // The sequence result is only shown to the user; it does not change any
                        // sync state.
                        getDocNumberSequence(financialYear.getFinancialYearId(), new RetrofitListener() {
                            @Override
                            public void onSuccess(String code, String message) {

                                Toast.makeText(context, "Device Number Sequence synced successfully.", Toast.LENGTH_LONG).show();

                            }

                            @Override
                            public void onFailure(Exception e) {

                                ModalDialog.showDialog(context, "Expand POS", e.getMessage());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Any one failure ends the stage. The fetches started with it are not
                    // cancelled and may still rewrite their tables. othersCount is set back to 0
                    // only at the next start.
                    progressDialog.dismiss();
                    syncState = false;
                    localStorage.setOthersSyncStatus(getDateTime());
                    mNotificationHelper.cancelNotification(NotificationId.OTHERS);
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    syncAllLead();
                    updateDailySyncStatus();
                }
            });

        } else
            Toast.makeText(context, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
    }

    /**
     * Public start of the POS master stage. It runs the other-charge and schemes fetches together
     * and counts their onFinish calls. Both must finish to reach 2 * 100 / 2 = 100 and close the
     * stage. It stores the POS sync time and does not continue any chain.
     */
    public void syncPosMasterData() {
        if (syncState == false) {
            othersCount = 0;
            syncState = true;
            // The POS stage posts and cancels its notification under the CONTACT id, the same id
            // the contact stage uses.
            mNotificationHelper.createNotification(NotificationId.CONTACT, activity, "Sync", "Updating POS Master", true);
            progressDialog.setTitle("POS Master");
            progressDialog.setMessage("Syncing records please wait.");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.show();
            progressDialog.setProgress(0);
            percent = 0;
            // Both requests are queued at once, so either may finish first.
            getPOSMaster(new OnProcessListener() {
                @Override
                public void onFinish(String message) {
                    othersCount++;
                    Log.e(TAG, othersCount + "");

                    // Example: the first finish shows 1 * 100 / 2 = 50.
                    percent = (othersCount * 100) / 2;

                    activity.runOnUiThread(() -> progressDialog.setProgress(percent));

                    // Two matches the two fetches started by getPOSMaster.
                    if (othersCount == 2) {

                        progressDialog.dismiss();

                        syncState = false;

                        mNotificationHelper.cancelNotification(NotificationId.CONTACT);

                        localStorage.setPOSSyncStatus(getDateTime());

                        updateDailySyncStatus();

                        Toast.makeText(context, "POS Master synced successfully!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // A failure from either fetch ends the stage. The other fetch is not cancelled
                    // and may still rewrite its table.
                    progressDialog.dismiss();
                    syncState = false;
                    mNotificationHelper.cancelNotification(NotificationId.CONTACT);
                    localStorage.setPOSSyncStatus(getDateTime());
                    updateDailySyncStatus();
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        } else
            Toast.makeText(context, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
    }

    /**
     * Starts both POS fetches without waiting between them. It forwards each success as onFinish
     * and each failure as onFailure with the exception message, so with both succeeding the
     * listener hears onFinish twice.
     */
    private void getPOSMaster(OnProcessListener listener) {
        getOtherChargeMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        // Schemes and offers report success for every response code, so only exceptions, a null
        // body or a network error make this fetch fail.
        syncSchemesOfferMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Requests other charges for the channel as of today, sending every product id from the local
     * database as a JSON array, for example ["11","27"] for two ids. Once a response entry is
     * read, the other-charge table is emptied before the code is checked, so a non-200 reply also
     * leaves it empty. A 200 reply with no rows fails with the server message.
     */
    private void getOtherChargeMaster(RetrofitListener l) {

        // Product ids come from the local product table, so charges follow the products synced
        // earlier.
        ArrayList<String> list = dbHelper.getProdId();
        String arr = new Gson().toJson(list);
        // Today's date in yyyy-MM-dd, from the device clock in the default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Sends user.getMpId() with the channelID field.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getOtherChargeMaster(user.getUserName(), user.getPassword(), user.getMpId(), channelID, date, arr).enqueue(new Callback<OtherChargeResponse>() {
            @Override
            public void onResponse(Call<OtherChargeResponse> call, Response<OtherChargeResponse> response) {
                ArrayList<OtherCharge> otherCharge;
                List<RESPONSE> rESPONSES;
                OtherChargeResponse otherChargeResponse = response.body();
                try {
                    // A non-2xx reply has a null body and goes to the else branch below.
                    if (otherChargeResponse != null) {

                        otherCharge = otherChargeResponse.getOtherCharge();

                        rESPONSES = otherChargeResponse.getResponses();

                        // An empty response list fails with the no_response message without
                        // touching the table.
                        if (rESPONSES.size() > 0) {

                            RESPONSE response1 = rESPONSES.get(0);

                            String code = response1.getResponseCode();

                            String message = response1.getResponseMessage();

                            // Runs for every response code, so the old charges are removed before
                            // the code is known.
                            dbHelper.truncateOtherChargeMaster();
                            if (code.equals("200")) {

                                if (otherCharge.size() > 0) {
                                    try {
                                        for (OtherCharge oc : otherCharge) {
                                            // Each add is made without checking its result; only
                                            // an exception turns the batch into a failure.
                                            dbHelper.addOtherCharge(oc, "1");
                                            count++;
                                        }
                                        l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                    } catch (Exception ex) {

                                        progressDialog.dismiss();

                                        Log.e(TAG, ex.toString());

                                        l.onFailure(ex);
                                    }
                                } else {
                                    // A 200 reply with no charges counts as a failure, carrying
                                    // the server's message.
                                    progressDialog.dismiss();
                                    l.onFailure(new Exception(otherChargeResponse.getResponses().get(0).getResponseMessage()));
                                }
                            } else {
                                progressDialog.dismiss();
                                l.onFailure(new Exception(otherChargeResponse.getResponses().get(0).getResponseMessage()));
                            }
                        } else {
                            progressDialog.dismiss();
                            l.onFailure(new Exception(context.getString(R.string.no_response)));
                        }
                    } else {
                        progressDialog.dismiss();
                        l.onFailure(new Exception(otherChargeResponse.getResponses().get(0).getResponseMessage()));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    l.onFailure(new Exception(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<OtherChargeResponse> call, Throwable t) {
                progressDialog.dismiss();
                l.onFailure(new Exception(t.getMessage()));
            }
        });
    }

    /**
     * Downloads schemes and offers for the channel. Once a response entry is read, the discount
     * table is emptied for any code. A 200 reply with rows reports success only if at least one
     * add returns a positive id. A 200 reply with no rows, and any other code, report success with
     * a no-records message. Exceptions and a null body report failure, and exceptions and network
     * errors also show a toast.
     */
    private void syncSchemesOfferMaster(RetrofitListener l) {

        // Sends user.getMpId() with the channelID field.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).
                getSchemesandOffers(user.getUserName(), user.getPassword(), user.getMpId(), channelID).
                enqueue(new Callback<ProductDiscountResponse>() {
                    @Override
                    public void onResponse(Call<ProductDiscountResponse> call, Response<ProductDiscountResponse> response) {
                        ProductDiscountResponse productDiscountResponse = response.body();
                        if (productDiscountResponse != null) {
                            try {

                                ArrayList<ProductDiscounts> productDiscounts = productDiscountResponse.getProductDiscounts();

                                List<RESPONSE> responses = productDiscountResponse.getResponses();

                                RESPONSE response1;

                                // An empty response list throws no_response, which the general
                                // catch below reports as a failure.
                                if (responses.size() > 0)
                                    response1 = responses.get(0);
                                else
                                    throw new Exception(context.getResources().getString(R.string.no_response));

                                String code = response1.getResponseCode();

                                String message = response1.getResponseMessage();

                                // Emptied before the switch, so every code, 200 or not, clears the
                                // old discounts.
                                dbHelper.truncateProductDiscounts();

                                switch (code) {

                                    case "200":

                                        long i = 0;

                                        // Example: three discounts where two adds return positive
                                        // ids give i = 2 and success. Three non-positive results
                                        // give i = 0, and no callback is made.
                                        if (productDiscounts.size() > 0) {

                                            for (ProductDiscounts discounts : productDiscounts) {

                                                if (dbHelper.addProductDiscounts(discounts, "1") > 0) {

                                                    i++;
                                                }
                                            }

                                            if (i > 0)

                                                l.onSuccess(code, message);
                                        } else
                                            l.onSuccess(code, "No records available in Schemes and Offers Master!");
                                        break;

                                    // Every code other than 200 still counts as success for the
                                    // POS stage, with a fixed no-records message.
                                    default:

                                        l.onSuccess(code, "No records available in Schemes and Offers Master!");

                                        break;
                                }

                            } catch (SQLiteException e) {
                                // Database errors are caught first so they are logged under the
                                // same tag; both catches show the same toast and report failure.
                                Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                                Log.e("syncSchemesOfferMaster", String.valueOf(e.getMessage()));
                                l.onFailure(e);
                            } catch (Exception e) {
                                Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                                Log.e("syncSchemesOfferMaster", String.valueOf(e.getMessage()));
                                l.onFailure(e);
                            }
                        } else {
                            // A null body fails without a toast, unlike the exception paths above.
                            l.onFailure(new Exception(context.getString(R.string.no_response)));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductDiscountResponse> call, Throwable t) {

                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();

                        Log.e("syncSchemesOfferMaster", t.toString());

                        l.onFailure(new Exception(t));
                    }
                });
    }

    /**
     * Starts every other-master fetch at once, without waiting for any reply, and routes them all
     * into one listener. Each success becomes onFinish and each failure becomes onFailure with the
     * exception message. That gives at most 30 onFinish calls: one from each of the 28
     * single-request fetches, and two from syncStatusMaster, which runs two requests on one
     * listener. Interaction categories, the 29th call, add the last one.
     */
    private void getOtherMasterData(OnProcessListener listener) {
        // Fetch order here is only the order the requests are queued; replies can arrive in any
        // order.
        getDocumentTypes(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getDocumentTypes");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        // The log tags on these adapters only trace which fetch finished; they have no effect on
        // counting.
        getSourceMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getSourceMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getCountryMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getCountryMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getStageMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getStageMaster");

                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getDesignationMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getDesignationMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getCurrencyMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getCurrencyMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        syncStatesMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "syncStatesMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        syncStatusMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "syncStatusMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getProductColor(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getProductColor");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getProductFit(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getProductFit");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getProductCondition(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getProductCondition");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getProductSize(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getProductSize");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getUserMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getUserMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getGlossaryMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "getGlossaryMaster");
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getStores(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getErpConfigMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getGateEntryMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getCashAndBankMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getFinancialYear(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getAccountGroup(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getBankAccountTypes(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getProductTypes(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getContStatus(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getContCompanySizes(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getContLocations(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getContTurnover(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getContCompanyType(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        getEmployee(new RetrofitListener() {
            @Override
            public void onSuccess(String code, String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });

        // Interaction categories come back as a list and are inserted here rather than in the
        // fetch. onFinish fires only when the list is not empty and the last insert id is
        // positive. onNoRecord, onUnAuthorized and onUnknownError all count as finished and pass
        // their message on.
        getInteractionCategories(new InterCategoryResponseListener() {
            @Override
            public void onSuccess(ArrayList<INTERACTIONCATEGORIES> responseList) {
                // An empty list on a 200 reply makes no callback at all.
                if (responseList.size() > 0) {

                    long i = 0;

                    for (INTERACTIONCATEGORIES interactionCategories : responseList) {

                        i = dbHelper.insertCategory(interactionCategories);
                    }

                    // i holds only the last insert's id. Example: with four categories, only the
                    // fourth insert decides whether onFinish fires.
                    if (i > 0)
                        listener.onFinish("");
                }
            }

            // A 204 reply has already emptied the category table before this is called.
            @Override
            public void onNoRecord(String message) {
                listener.onFinish(message);
            }

            @Override
            public void onUnAuthorized(String message) {
                listener.onFinish(message);
            }

            @Override
            public void onUnknownError(String message) {
                listener.onFinish(message);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * Fetches the device document number sequences for this user, channel and financial year,
     * sending the app package name as a parameter. On 200 it empties the local sequences and needs
     * at least one add returning a positive id to succeed. 204 fails with a message asking for the
     * sequence to be set for the user in the ERP. Any other code fails with the server message.
     */
    public void getDocNumberSequence(String financialYearId, RetrofitListener l) {

        // Sends user.getMpId() and user.getUserID() with the channelID field. The last argument is
        // an empty string.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getDeviceNumSequence(user.getUserName(), user.getPassword(), user.getMpId(), channelID, user.getUserID(), financialYearId, "com.albevel.expandsales", "").enqueue(new Callback<DeviceNumberSequenceResponse>() {
            @Override
            public void onResponse(Call<DeviceNumberSequenceResponse> call, Response<DeviceNumberSequenceResponse> response) {

                try {

                    DeviceNumberSequenceResponse deviceNumberSequenceResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    DeviceNumberSequence deviceNumberSequence;

                    // A null body, or a null or empty response list, fails with the no_response
                    // message.
                    if (deviceNumberSequenceResponse != null && deviceNumberSequenceResponse.getResponses() != null && deviceNumberSequenceResponse.getResponses().size() > 0) {

                        responses = deviceNumberSequenceResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        switch (responseCode) {

                            case "200":

                                List<DeviceNumberSequence> deviceNumberSequenceList = deviceNumberSequenceResponse.getDeviceNumberSequence();

                                // The table is emptied before any row is read, and only on a 200
                                // reply.
                                dbHelper.truncateDeviceSequence(null);

                                long i = 0;

                                for (int j = 0; j < deviceNumberSequenceList.size(); j++) {

                                    deviceNumberSequence = deviceNumberSequenceList.get(j);

                                    // Each row is added with the flag "1". Only a positive return
                                    // counts.
                                    if (dbHelper.addDeviceNumberSequence(deviceNumberSequence, "1") > 0)

                                        i++;
                                }

                                // Example: of three rows, one positive add gives i = 1 and
                                // success. All three at 0 or below give failure.
                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                else
                                    throw new Exception("Unable to store Device Number Sequence.");


                                break;

                            // 204 leaves the stored sequences in place and fails with a message
                            // naming the current user.
                            case "204":

                                throw new Exception("Pls set Document Sequence for POS user  '" + user.getUserName() + "' in ERP.");

                            default:

                                responseMessage = response1.getResponseMessage();

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    l.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<DeviceNumberSequenceResponse> call, Throwable t) {

                l.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Fetches document types for a fixed id list. On 200 it empties the table, adds every row
     * without checking the results and reports success, even for an empty list. 204 empties the
     * table and fails, and other codes fail. Every failure is wrapped in CustomException, which is
     * the only exception type caught here.
     */
    private void getDocumentTypes(RetrofitListener l) {
        // The fixed "1,25,6,29" id list is passed as it stands.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getDocumentTypes(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "1,25,6,29").enqueue(new Callback<DocumentTypesResponse>() {
            @Override
            public void onResponse(Call<DocumentTypesResponse> call, Response<DocumentTypesResponse> response) {

                try {

                    DocumentTypesResponse documentTypesResponse = response.body();

                    String responseCode;

                    String responseMessage;

                    List<RESPONSE> responses;

                    if (documentTypesResponse != null && documentTypesResponse.getResponses() != null && documentTypesResponse.getResponses().size() > 0) {

                        responses = documentTypesResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        switch (responseCode) {

                            case "200":

                                // The table is emptied only after a 200 reply is confirmed.
                                dbHelper.truncateDocumentTypes();

                                for (DocumentTypes documentTypes : documentTypesResponse.getDocumentTypes()) {

                                    dbHelper.addDocumentTypes(documentTypes);
                                }

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            // 204 empties the table but is still reported as a failure, so it ends
                            // the other-master stage.
                            case "204":

                                dbHelper.truncateDocumentTypes();

                                l.onFailure(new CustomException(response1.getResponseMessage()));
                                break;

                            default:

                                responseMessage = response1.getResponseMessage();

                                l.onFailure(new CustomException(responseMessage));
                                break;
                        }

                    } else
                        throw new CustomException(context.getString(R.string.no_response));

                } catch (CustomException e) {

                    l.onFailure(new CustomException(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<DocumentTypesResponse> call, Throwable t) {
                l.onFailure(new CustomException(t.getMessage()));
            }
        });
    }

    /**
     * Raw-JSON fetch of document sources. On 200 it empties the table and inserts each row,
     * keeping only the last insert id, and reports success when that id is positive. With an empty
     * array, or a last insert of 0 or less, neither callback is made. Any code other than 200
     * fails with the code and message joined, for example "500- message".
     */
    private void getSourceMaster(RetrofitListener retrofitListener) {
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getSourceMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // A null body is written as "null", which JSONObject rejects, so the catch reports
                // failure.
                String jsonstring = gson.toJson(response.body());

                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                    String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                    //Block Process.
                    JSONArray sourceArr = jsonObj.getJSONArray("DocumentSource");
                    Source source;
                    if (responseCode.equals("200")) {
                        long i = 0;
                        // Emptied only on a 200 reply, after the DocumentSource array has been
                        // read.
                        dbHelper.truncateSourceMaster();
                        JSONObject sourceObj;
                        for (int j = 0; j < sourceArr.length(); j++) {
                            sourceObj = sourceArr.getJSONObject(j);
                            source = parser.convertJSONtoSource(sourceObj);
                            i = dbHelper.insertSourceMaster(source);
                        }
                        // Example: with four sources, only the fourth insert's id decides whether
                        // success is reported.
                        if (i > 0)
                            retrofitListener.onSuccess(responseCode, responseMessage);
                    } else {
                        retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Typed fetch of countries. On 200 it empties the table and inserts each country, judging
     * success by the last insert id alone. An empty list, or a last id of 0 or less, makes no
     * callback. 204 empties the table and fails with the server message, and other codes fail the
     * same way.
     */
    private void getCountryMaster(RetrofitListener retrofitListener) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getCountryMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json").enqueue(new Callback<CountriesResponse>() {
            @Override
            public void onResponse(Call<CountriesResponse> call, Response<CountriesResponse> response) {

                try {

                    CountriesResponse countriesResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<Countries> countriesList;

                    Countries countries;

                    if (countriesResponse != null && countriesResponse.getResponses() != null && countriesResponse.getResponses().size() > 0) {

                        if (countriesResponse != null && countriesResponse.getResponses() != null && countriesResponse.getResponses().size() > 0) {

                            responses = countriesResponse.getResponses();

                            RESPONSE response1 = responses.get(0);

                            responseCode = response1.getResponseCode();

                            responseMessage = response1.getResponseMessage();

                            // Every code other than 200 throws, so a failure here ends the
                            // other-master stage.
                            switch (responseCode) {

                                case "200":

                                    countriesList = countriesResponse.getCountriesList();

                                    // Emptied only after the list is taken from the response, and
                                    // only on 200.
                                    dbHelper.truncateCountryMaster();

                                    long i = 0;

                                    for (Countries countries1 : countriesList) {

                                        countries = countries1;

                                        i = dbHelper.insertCountry(countries);
                                    }

                                    // i holds the last insert's id, not a count. Example: ids 5, 6
                                    // and 0 for three countries give i = 0, and no callback is
                                    // made.
                                    if (i > 0)

                                        retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                    break;

                                // 204 removes all stored countries and still fails.
                                case "204":

                                    dbHelper.truncateCountryMaster();

                                    throw new Exception(responseMessage);

                                default:

                                    throw new Exception(responseMessage);
                            }
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, e.toString());

                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<CountriesResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Raw-JSON fetch of stages, read from the Stages array. On 200 it empties the table and
     * inserts each stage, reporting success only when the last insert id is positive; an empty
     * array makes no callback. Other codes fail with the code and message joined.
     */
    private void getStageMaster(RetrofitListener retrofitListener) {
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getStageMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // A null body becomes the text "null", and the JSONException catch reports
                // failure.
                String jsonstring = gson.toJson(response.body());

                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                    String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                    //Block Process.
                    JSONArray jsonArray = jsonObj.getJSONArray("Stages");
                    Stages stages;
                    // The Stages array has already been read, so its absence fails even on a
                    // non-200 code.
                    if (responseCode.equals("200")) {
                        long i = 0;
                        dbHelper.truncateStagesMaster();
                        JSONObject stageObj;
                        for (int j = 0; j < jsonArray.length(); j++) {
                            stageObj = jsonArray.getJSONObject(j);
                            stages = parser.convertJSONtoStages(stageObj);
                            i = dbHelper.insertStagesMaster(stages);
                        }
                        // Only the last insert decides; earlier non-positive ids do not matter.
                        if (i > 0)
                            retrofitListener.onSuccess(responseCode, responseMessage);
                    } else {
                        retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Raw-JSON fetch of designations. On 200 it empties the table and inserts each row, reporting
     * success when the last insert id is positive; an empty array makes no callback. Unlike most
     * fetches here, 204 reports success and leaves the existing designation rows in place. Other
     * codes fail with the code and message joined.
     */
    private void getDesignationMaster(RetrofitListener retrofitListener) {
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getDesignationMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                String jsonstring = gson.toJson(response.body());

                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                    String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                    //Block Process.
                    JSONArray desigationArr = jsonObj.getJSONArray("Designation");
                    Designation designation;
                    // The Designation array is read before this check, so a reply without it fails
                    // through the catch whatever its code.
                    if (responseCode.equals("200")) {
                        long i = 0;
                        dbHelper.truncateDesignationMaster();
                        JSONObject desigObj;
                        for (int j = 0; j < desigationArr.length(); j++) {
                            desigObj = desigationArr.getJSONObject(j);
                            designation = parser.convertJSONtoDesignation(desigObj);
                            i = dbHelper.insertDesignation(designation);
                        }
                        if (i > 0)
                            retrofitListener.onSuccess(responseCode, responseMessage);
                    } else if (responseCode.equals("204")) {
                        // The existing rows are kept on 204, since this branch does not empty the
                        // table.
                        retrofitListener.onSuccess(responseCode, responseMessage);
                    } else {
                        retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Typed fetch of currencies. On 200 it empties the table and inserts each currency, reporting
     * success only when the last insert id is positive; an empty list makes no callback. 204
     * empties the table and fails with the server message, and other codes fail with it too.
     */
    private void getCurrencyMaster(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getCurrencyMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json").enqueue(new Callback<CurrenciesResponse>() {
            @Override
            public void onResponse(Call<CurrenciesResponse> call, Response<CurrenciesResponse> response) {

                try {

                    CurrenciesResponse currenciesResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<Currencies> currenciesList;

                    Currencies currencies;

                    if (currenciesResponse != null && currenciesResponse.getResponses() != null && currenciesResponse.getResponses().size() > 0) {

                        responses = currenciesResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                currenciesList = currenciesResponse.getCurrenciesList();

                                // Emptied only on 200, after the list is taken from the response.
                                dbHelper.truncateCurrencyMaster();

                                long i = 0;

                                for (Currencies currencies1 : currenciesList) {

                                    currencies = currencies1;

                                    i = dbHelper.insertCurrency(currencies);
                                }

                                // Example: with two currencies whose inserts return 7 and 8, i = 8
                                // and success is reported.
                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            // 204 clears all stored currencies and is reported as a failure.
                            case "204":

                                dbHelper.truncateCurrencyMaster();

                                throw new Exception(responseMessage);

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<CurrenciesResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Raw-JSON fetch of states from the STATES array. On 200 it empties the table and counts
     * inserts that return true, needing at least one for success; an empty array makes no
     * callback. 204 empties the table and succeeds. Other codes fail with the code and message
     * joined. JSON errors and network failures also dismiss the shared dialog.
     */
    private void syncStatesMaster(RetrofitListener retrofitListener) {
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getStateMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A null body becomes "null", which JSONObject rejects, so the catch reports
                // failure.
                Gson gson = new GsonBuilder().serializeNulls().create();
                String jsonstring = gson.toJson(response.body());
                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                    String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                    //Block Process.
                    JSONArray StateArr = jsonObj.getJSONArray("STATES");
                    // The STATES array is read before this check, so its absence fails whatever
                    // the code.
                    if (responseCode.equals("200")) {
                        long i = 0;
                        dbHelper.truncateStatesMaster();
                        JSONObject jsonObject;

                        for (int j = 0; j < StateArr.length(); j++) {
                            jsonObject = StateArr.getJSONObject(j);
                            states = parser.convertJSONtoState(jsonObject);
                            // Each parsed state goes through the shared states field before
                            // insert.
                            if (dbHelper.insertStatesMaster(states)) {
                                i++;
                            }
                        }
                        // Example: ten states with three true inserts give i = 3 and success.
                        if (i > 0)
                            retrofitListener.onSuccess(responseCode, responseMessage);
                    } else if (responseCode.equals("204")) {
                        // 204 removes every stored state and still counts as success.
                        dbHelper.truncateStatesMaster();
                        retrofitListener.onSuccess(responseCode, responseMessage);
                    } else {
                        retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                    }
                } catch (JSONException e) {
                    // Dismisses the shared dialog that the other-master stage shows, before the
                    // failure reaches that stage's listener.
                    progressDialog.dismiss();
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }


    /**
     * Runs two requests on one listener: interaction statuses and document statuses, each with its
     * own table. Each can call onSuccess once, so full success gives the caller two calls, which
     * count as two of the thirty in otherMasterCount. Each judges success by its last insert id,
     * and an empty array makes no callback for that request.
     */
    private void syncStatusMaster(RetrofitListener retrofitListener) {

        // One service instance is built and used for both requests.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);

        // Both requests are queued at once, so either may report first.
        service.getInteractionMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                String jsonstring = gson.toJson(response.body());

                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                    String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                    //Block Process.
                    JSONArray statusArr = jsonObj.getJSONArray("InteractionStatus");
                    Interaction interaction;
                    // On 200 the interaction-status table is emptied and refilled from the
                    // InteractionStatus array.
                    if (responseCode.equals("200")) {
                        long i = 0;
                        dbHelper.truncateInteractionStatusMaster();
                        JSONObject statusObj;
                        for (int j = 0; j < statusArr.length(); j++) {
                            statusObj = statusArr.getJSONObject(j);
                            interaction = parser.convertJSONtoInteraction(statusObj);
                            i = dbHelper.insertInteraction(interaction);
                        }
                        // Example: with three statuses, only the third insert's id decides whether
                        // this request reports success.
                        if (i > 0)
                            retrofitListener.onSuccess(responseCode, responseMessage);
                    } else {
                        retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });

        // Second request on the same listener: document statuses, read from the documentstatus
        // array into the lead-status table.
        service.getDocumentStatusMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                String jsonstring = gson.toJson(response.body());
                try {
                    //Response Common.
                    JSONObject jsonObj = new JSONObject(jsonstring);
                    JSONArray jarr = jsonObj.getJSONArray("RESPONSE");
                    String responseCode = jarr.getJSONObject(0).getString("ResponseCode");
                    String responseMessage = jarr.getJSONObject(0).getString("ResponseMessage");

                    //Block Process.
                    JSONArray jsonArray = jsonObj.getJSONArray("documentstatus");
                    DocLeadStatus docStatus;
                    if (responseCode.equals("200")) {
                        long i = 0;
                        // Emptied only on 200, after the documentstatus array has been read.
                        dbHelper.truncateLeadStatusMaster();
                        JSONObject jsonObject;
                        for (int j = 0; j < jsonArray.length(); j++) {
                            jsonObject = jsonArray.getJSONObject(j);
                            docStatus = parser.convertJSONtoDocumentStatus(jsonObject);
                            i = dbHelper.insertLeadStatus(docStatus);
                        }
                        if (i > 0)
                            retrofitListener.onSuccess(responseCode, responseMessage);
                    } else {
                        retrofitListener.onFailure(new Exception(responseCode + "- " + responseMessage));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    retrofitListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Typed fetch of product colors. On 200 it deletes the old rows and counts adds that return
     * true; at least one is needed for success, and zero true adds, including an empty list, make
     * no callback. 204 deletes the rows and succeeds. Other codes, exceptions and network errors
     * fail with a ProductColor prefix on the message.
     */
    private void getProductColor(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getProductColors(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ProductColorResponse>() {
            @Override
            public void onResponse(Call<ProductColorResponse> call, Response<ProductColorResponse> response) {

                try {

                    ProductColorResponse productColorResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ProductColor> productColorList;

                    ProductColor productColor;

                    if (productColorResponse != null && productColorResponse.getResponses() != null && productColorResponse.getResponses().size() > 0) {

                        responses = productColorResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                productColorList = productColorResponse.getProductColorList();

                                // Deleted only after a 200 reply and once the list has been taken.
                                dbHelper.deleteProductColor();

                                long i = 0;

                                for (ProductColor productColor1 : productColorList) {

                                    productColor = productColor1;

                                    // Example: five colors with four true adds give i = 4 and
                                    // success.
                                    if (dbHelper.addProductColor(productColor))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            // 204 counts as success with no colors stored.
                            case "204":

                                dbHelper.deleteProductColor();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                // Any other code throws the server's message, which the catch
                                // prefixes and reports.
                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    // String.valueOf keeps the log call safe when the exception has no message.
                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ProductColor: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductColorResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ProductColor: " + t.getMessage()));
            }
        });
    }

    /**
     * Typed fetch of product fits, following the color fetch's rules: on 200 delete the old rows
     * and count true adds, with at least one needed for success and zero making no callback; 204
     * deletes and succeeds; other codes, exceptions and network errors fail with a prefixed
     * message.
     */
    private void getProductFit(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getProductFit(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ProductFitResponse>() {
            @Override
            public void onResponse(Call<ProductFitResponse> call, Response<ProductFitResponse> response) {

                try {

                    ProductFitResponse productFitResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ProductFit> productFitList;

                    ProductFit productFit;

                    if (productFitResponse != null && productFitResponse.getResponses() != null && productFitResponse.getResponses().size() > 0) {

                        responses = productFitResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                productFitList = productFitResponse.getProductFitList();

                                // Deleted only after a 200 reply is confirmed.
                                dbHelper.deleteProductFit();

                                long i = 0;

                                for (ProductFit productFit1 : productFitList) {

                                    productFit = productFit1;

                                    if (dbHelper.addProductFit(productFit))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteProductFit();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ProductColor: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductFitResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ProductColor: " + t.getMessage()));
            }
        });
    }

    /**
     * Typed fetch of product conditions. On 200 it deletes the old rows and needs at least one
     * true add to report success; an empty list makes no callback. 204 deletes the rows and
     * succeeds. Other codes and errors fail with a prefixed message.
     */
    private void getProductCondition(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getProductConditions(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ProductConditionResponse>() {
            @Override
            public void onResponse(Call<ProductConditionResponse> call, Response<ProductConditionResponse> response) {

                try {

                    ProductConditionResponse productConditionResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ProductCondition> productConditionList;

                    ProductCondition productCondition;

                    if (productConditionResponse != null && productConditionResponse.getResponses() != null && productConditionResponse.getResponses().size() > 0) {

                        responses = productConditionResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                productConditionList = productConditionResponse.getProductConditionList();

                                // Deleted only on 200, after the list is taken from the response.
                                dbHelper.deleteProductCondition();

                                long i = 0;

                                for (ProductCondition productCondition1 : productConditionList) {

                                    productCondition = productCondition1;

                                    if (dbHelper.addProductCondition(productCondition))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteProductCondition();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ProductColor: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductConditionResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ProductColor: " + t.getMessage()));
            }
        });
    }

    /**
     * Typed fetch of product sizes. On 200 it deletes the old rows and needs at least one true add
     * to report success; an empty list makes no callback. 204 deletes the rows and succeeds. Other
     * codes and errors fail with a prefixed message.
     */
    private void getProductSize(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getProductSize(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ProductSizeResponse>() {
            @Override
            public void onResponse(Call<ProductSizeResponse> call, Response<ProductSizeResponse> response) {

                try {

                    ProductSizeResponse productSizeResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ProductSize> productSizeList;

                    ProductSize productSize;

                    if (productSizeResponse != null && productSizeResponse.getResponses() != null && productSizeResponse.getResponses().size() > 0) {

                        responses = productSizeResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                productSizeList = productSizeResponse.getProductSizeList();

                                // Deleted only on 200, before the size rows are added.
                                dbHelper.deleteProductSize();

                                long i = 0;

                                for (ProductSize productSize1 : productSizeList) {

                                    productSize = productSize1;

                                    if (dbHelper.addProductSize(productSize))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteProductSize();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ProductColor: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductSizeResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ProductColor: " + t.getMessage()));
            }
        });
    }

    /**
     * Typed fetch of the user master for the MPID. On 200 it deletes the stored users and needs at
     * least one true add to report success; an empty list makes no callback. 204 deletes the
     * stored users and succeeds. Other codes and errors fail with a UserMaster prefix.
     */
    private void getUserMaster(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getUserMaster(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<UsersResponse>() {
            @Override
            public void onResponse(Call<UsersResponse> call, Response<UsersResponse> response) {

                try {

                    UsersResponse usersResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<Users> usersList;

                    Users users;

                    if (usersResponse != null && usersResponse.getResponses() != null && usersResponse.getResponses().size() > 0) {

                        responses = usersResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                usersList = usersResponse.getUsers();

                                // The stored users are replaced as a whole; no row from the
                                // previous download survives a 200 reply.
                                dbHelper.deleteUserMaster();

                                long i = 0;

                                for (Users users1 : usersList) {

                                    users = users1;

                                    if (dbHelper.addUserMaster(users))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteUserMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("UserMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<UsersResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("UserMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Typed fetch of glossary entries. On 200 it deletes the old entries and needs at least one
     * true add to report success; an empty list makes no callback. 204 deletes the entries and
     * succeeds. Other codes and errors fail with a GlossaryMaster prefix.
     */
    private void getGlossaryMaster(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getGlossaryMaster(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<GlossaryResponse>() {
            @Override
            public void onResponse(Call<GlossaryResponse> call, Response<GlossaryResponse> response) {

                try {

                    GlossaryResponse glossaryResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<Glossary> glossaryList;

                    Glossary glossary;

                    if (glossaryResponse != null && glossaryResponse.getResponses() != null && glossaryResponse.getResponses().size() > 0) {

                        responses = glossaryResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                glossaryList = glossaryResponse.getGlossaries();

                                // Deleted only on 200, after the glossary list is taken.
                                dbHelper.deleteGlossaryMaster();

                                long i = 0;

                                for (Glossary glossary1 : glossaryList) {

                                    glossary = glossary1;

                                    if (dbHelper.addGlossary(glossary))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteGlossaryMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("GlossaryMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<GlossaryResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("GlossaryMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Typed fetch of ERP configuration for a fixed id list. On 200 it deletes the stored
     * configuration and needs at least one true add to report success; an empty list makes no
     * callback. 204 deletes it and succeeds. Other codes and errors fail with an ErpConfigMaster
     * prefix.
     */
    private void getErpConfigMaster(RetrofitListener l) {

        // The fixed "25,42" list is passed as it stands.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getErpConfigMaster(user.getUserName(), user.getPassword(), user.getMpId(), "25,42").enqueue(new Callback<ErpConfigResponse>() {
            @Override
            public void onResponse(Call<ErpConfigResponse> call, Response<ErpConfigResponse> response) {

                try {

                    ErpConfigResponse erpConfigResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ErpConfig> erpConfigList;

                    ErpConfig erpConfig;

                    if (erpConfigResponse != null && erpConfigResponse.getResponses() != null && erpConfigResponse.getResponses().size() > 0) {

                        responses = erpConfigResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                erpConfigList = erpConfigResponse.getErpConfigs();

                                dbHelper.deleteErpConfig();

                                long i = 0;

                                for (ErpConfig erpConfig1 : erpConfigList) {

                                    erpConfig = erpConfig1;

                                    if (dbHelper.addErpConfig(erpConfig))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteErpConfig();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ErpConfigMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ErpConfigResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ErpConfigMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Channel-scoped fetch of gate entry types. On 200 it deletes the stored types and needs at
     * least one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with a GateEntryTypeMaster prefix.
     */
    private void getGateEntryMaster(RetrofitListener l) {

        // Sends user.getMpId() with the channelID field, so the types follow the channel chosen in
        // the constructor.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getGateEntryMaster(user.getUserName(), user.getPassword(), user.getMpId(), channelID).enqueue(new Callback<GateEntryTypeResponse>() {
            @Override
            public void onResponse(Call<GateEntryTypeResponse> call, Response<GateEntryTypeResponse> response) {

                try {

                    GateEntryTypeResponse gateEntryTypeResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<GateEntryType> gateEntryTypeList;

                    GateEntryType gateEntryType;

                    // This response type exposes its entries through getResponseArrayList rather
                    // than getResponses; the null and empty checks are the same.
                    if (gateEntryTypeResponse != null && gateEntryTypeResponse.getResponseArrayList() != null && gateEntryTypeResponse.getResponseArrayList().size() > 0) {

                        responses = gateEntryTypeResponse.getResponseArrayList();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                gateEntryTypeList = gateEntryTypeResponse.getGateEntryTypeList();

                                dbHelper.deleteGateEntryType();

                                long i = 0;

                                for (GateEntryType gateEntryType1 : gateEntryTypeList) {

                                    gateEntryType = gateEntryType1;

                                    if (dbHelper.addGateEntryTypes(gateEntryType))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteGateEntryType();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("GateEntryTypeMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<GateEntryTypeResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("GateEntryTypeMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Channel-scoped fetch of cash and bank ledger accounts. On 200 it deletes the stored accounts
     * and needs at least one true add to report success; an empty list makes no callback. 204
     * deletes them and succeeds. Other codes and errors fail with a CashAndBankMaster prefix.
     */
    private void getCashAndBankMaster(RetrofitListener l) {

        // The empty-string and "1" arguments after the channel id are passed as they stand.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getLedgerAccounts(user.getUserName(), user.getPassword(), user.getMpId(), channelID, "", "1", "").enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {

                try {

                    AccountResponse accountResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<Accounts> accountsList;

                    Accounts accounts;

                    if (accountResponse != null && accountResponse.getResponses() != null && accountResponse.getResponses().size() > 0) {

                        responses = accountResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                accountsList = accountResponse.getAccounts();

                                dbHelper.deleteCashAndBankMaster();

                                long i = 0;

                                for (Accounts accounts1 : accountsList) {

                                    accounts = accounts1;

                                    if (dbHelper.addCashAndBankAccounts(accounts))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteCashAndBankMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("CashAndBankMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("CashAndBankMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches financial years for the MPID. On 200 it deletes the stored years and needs at least
     * one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. syncOtherMaster reads this table after the stage completes, to pick the year for
     * the device number sequence.
     */
    private void getFinancialYear(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getFinancialYearMaster(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<FinancialYearResponse>() {
            @Override
            public void onResponse(Call<FinancialYearResponse> call, Response<FinancialYearResponse> response) {

                try {

                    FinancialYearResponse financialYearResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<FinancialYear> financialYearList;

                    FinancialYear financialYear;

                    if (financialYearResponse != null && financialYearResponse.getResponses() != null && financialYearResponse.getResponses().size() > 0) {

                        responses = financialYearResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                financialYearList = financialYearResponse.getFinancialYears();

                                // Deleted only on 200. After a 204 the table is empty, and
                                // syncOtherMaster then shows its no-financial-year dialog.
                                dbHelper.deleteFinancialYearMaster();

                                long i = 0;

                                for (FinancialYear financialYear1 : financialYearList) {

                                    financialYear = financialYear1;

                                    if (dbHelper.addFinancialYear(financialYear))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteFinancialYearMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("FinancialYearMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<FinancialYearResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("FinancialYearMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches account groups for the MPID. On 200 it deletes the stored groups and needs at least
     * one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with an AccountGroupMaster prefix.
     */
    private void getAccountGroup(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getAccountGroupMaster(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<AccountGroupResponse>() {
            @Override
            public void onResponse(Call<AccountGroupResponse> call, Response<AccountGroupResponse> response) {

                try {

                    AccountGroupResponse accountGroupResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<AccountGroup> accountGroupList;

                    AccountGroup accountGroup;

                    if (accountGroupResponse != null && accountGroupResponse.getResponses() != null && accountGroupResponse.getResponses().size() > 0) {

                        responses = accountGroupResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                accountGroupList = accountGroupResponse.getAccountGroups();

                                dbHelper.deleteAccountGroupMaster();

                                long i = 0;

                                for (AccountGroup accountGroup1 : accountGroupList) {

                                    accountGroup = accountGroup1;

                                    if (dbHelper.addAccountGroup(accountGroup))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteAccountGroupMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("AccountGroupMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<AccountGroupResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("AccountGroupMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches bank account types for the MPID. On 200 it deletes the stored types and needs at
     * least one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with a BankAccountTypeMaster prefix.
     */
    private void getBankAccountTypes(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getBankAccountTypes(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<BankAccountTypeResponse>() {
            @Override
            public void onResponse(Call<BankAccountTypeResponse> call, Response<BankAccountTypeResponse> response) {

                try {

                    BankAccountTypeResponse bankAccountTypeResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<BankAccountTypes> bankAccountTypesList;

                    BankAccountTypes bankAccountTypes;

                    if (bankAccountTypeResponse != null && bankAccountTypeResponse.getResponses() != null && bankAccountTypeResponse.getResponses().size() > 0) {

                        responses = bankAccountTypeResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                bankAccountTypesList = bankAccountTypeResponse.getBankAccountTypes();

                                dbHelper.deleteBankAccountTypeMaster();

                                long i = 0;

                                for (BankAccountTypes bankAccountTypes1 : bankAccountTypesList) {

                                    bankAccountTypes = bankAccountTypes1;

                                    if (dbHelper.addBankAccountType(bankAccountTypes))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteBankAccountTypeMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("BankAccountTypeMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<BankAccountTypeResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("BankAccountTypeMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Channel-scoped fetch of stores. On 200 it deletes the stored stores and needs at least one
     * true add to report success; an empty list makes no callback. 204 deletes them and succeeds.
     * Other codes and errors fail with a Stores prefix.
     */
    private void getStores(RetrofitListener l) {

        // Sends user.getMpId() with the channelID field.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getStores(user.getUserName(), user.getPassword(), user.getMpId(), channelID).enqueue(new Callback<StoresResponse>() {
            @Override
            public void onResponse(Call<StoresResponse> call, Response<StoresResponse> response) {

                try {

                    StoresResponse storesResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<Stores> storeList;

                    Stores stores;

                    if (storesResponse != null && storesResponse.getResponses() != null && storesResponse.getResponses().size() > 0) {

                        responses = storesResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                storeList = storesResponse.getStoreList();

                                dbHelper.deleteStores();

                                long i = 0;

                                for (Stores stores1 : storeList) {

                                    stores = stores1;

                                    if (dbHelper.addStore(stores))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteStores();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("Stores: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<StoresResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("Stores: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches product types for the MPID. On 200 it deletes the stored types and needs at least
     * one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with a ProductTypeMaster prefix.
     */
    private void getProductTypes(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getProductTypes(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ProductTypesResponse>() {
            @Override
            public void onResponse(Call<ProductTypesResponse> call, Response<ProductTypesResponse> response) {

                try {

                    ProductTypesResponse productTypesResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ProductTypes> productTypesList;

                    ProductTypes productTypes;

                    if (productTypesResponse != null && productTypesResponse.getResponses() != null && productTypesResponse.getResponses().size() > 0) {

                        responses = productTypesResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                productTypesList = productTypesResponse.getProductTypes();

                                dbHelper.deleteProductTypeMaster();

                                long i = 0;

                                for (ProductTypes productTypes1 : productTypesList) {

                                    productTypes = productTypes1;

                                    if (dbHelper.addProductType(productTypes))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteProductTypeMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ProductTypeMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductTypesResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ProductTypeMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches contact statuses for the MPID. On 200 it deletes the stored statuses and needs at
     * least one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with a ContactStatusMaster prefix.
     */
    private void getContStatus(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getContactStatus(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ContactStatusResponse>() {
            @Override
            public void onResponse(Call<ContactStatusResponse> call, Response<ContactStatusResponse> response) {

                try {

                    ContactStatusResponse contactStatusResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ContactStatus> contactStatuses;

                    ContactStatus contactStatus;

                    if (contactStatusResponse != null && contactStatusResponse.getResponses() != null && contactStatusResponse.getResponses().size() > 0) {

                        responses = contactStatusResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                contactStatuses = contactStatusResponse.getContactStatuses();

                                dbHelper.deleteContStatusMaster();

                                long i = 0;

                                for (ContactStatus contactStatus1 : contactStatuses) {

                                    contactStatus = contactStatus1;

                                    if (dbHelper.addContactStatus(contactStatus))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteContStatusMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:
                                // The server's message is thrown and then reported with the prefix
                                // by the catch below.
                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ContactStatusMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ContactStatusResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches contact turnover bands for the MPID. On 200 it deletes the stored rows and needs at
     * least one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with a prefixed message.
     */
    private void getContTurnover(RetrofitListener retrofitListener) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getTurnover(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ContTurnoverResponse>() {
            @Override
            public void onResponse(Call<ContTurnoverResponse> call, Response<ContTurnoverResponse> response) {

                try {

                    ContTurnoverResponse contTurnoverResponse = response.body();

                    // Logs the raw body at debug level before any check, including when it is
                    // null.
                    Log.d(TAG, "" + response.body());

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ContTurnover> contTurnovers;

                    ContTurnover contTurnover;

                    if (contTurnoverResponse != null && contTurnoverResponse.getResponses() != null && contTurnoverResponse.getResponses().size() > 0) {

                        responses = contTurnoverResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                contTurnovers = contTurnoverResponse.getContTurnovers();

                                dbHelper.deleteContCompTurnoverMaster();

                                long i = 0;

                                for (ContTurnover contTurnover1 : contTurnovers) {

                                    contTurnover = contTurnover1;

                                    if (dbHelper.addContTurnover(contTurnover))

                                        i++;
                                }

                                if (i > 0)

                                    retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteContCompTurnoverMaster();

                                retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:
                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    retrofitListener.onFailure(new Exception("ContactStatusMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ContTurnoverResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches contact locations. On 200 it deletes the stored locations and needs at least one
     * true add to report success; an empty list makes no callback. 204 deletes them and succeeds.
     * Other codes and errors fail with a prefixed message.
     */
    private void getContLocations(RetrofitListener retrofitListener) {

        // The channel sent here comes from the stored user through user.getChannelID(), not from
        // the channelID field.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getContactLocations(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID()).enqueue(new Callback<ContLocationsResponse>() {
            @Override
            public void onResponse(Call<ContLocationsResponse> call, Response<ContLocationsResponse> response) {

                try {

                    ContLocationsResponse contLocationsResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ContLocations> contLocationss;

                    ContLocations contLocations;

                    if (contLocationsResponse != null && contLocationsResponse.getResponses() != null && contLocationsResponse.getResponses().size() > 0) {

                        responses = contLocationsResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                contLocationss = contLocationsResponse.getContLocationss();

                                dbHelper.deleteContCompLocationMaster();

                                long i = 0;

                                for (ContLocations contLocations1 : contLocationss) {

                                    contLocations = contLocations1;

                                    if (dbHelper.addContlocation(contLocations))

                                        i++;
                                }

                                if (i > 0)

                                    retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteContCompLocationMaster();

                                retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:
                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    retrofitListener.onFailure(new Exception("ContactStatusMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ContLocationsResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches contact company sizes for the MPID. On 200 it deletes the stored sizes and needs at
     * least one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with a prefixed message.
     */
    private void getContCompanySizes(RetrofitListener retrofitListener) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getContactCompanySizes(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ContCompanySizesResponse>() {
            @Override
            public void onResponse(Call<ContCompanySizesResponse> call, Response<ContCompanySizesResponse> response) {

                try {

                    ContCompanySizesResponse contCompanySizesResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ContCompanySizes> contCompanySizes;

                    ContCompanySizes companySizes;

                    if (contCompanySizesResponse != null && contCompanySizesResponse.getResponses() != null && contCompanySizesResponse.getResponses().size() > 0) {

                        responses = contCompanySizesResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                contCompanySizes = contCompanySizesResponse.getContCompanySizes();

                                dbHelper.deleteContCompSizeMaster();

                                long i = 0;

                                for (ContCompanySizes contCompanySizes1 : contCompanySizes) {

                                    companySizes = contCompanySizes1;

                                    if (dbHelper.addContactCompanySize(companySizes))

                                        i++;
                                }

                                if (i > 0)

                                    retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteContCompSizeMaster();

                                retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:
                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    retrofitListener.onFailure(new Exception("ContactStatusMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ContCompanySizesResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                retrofitListener.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches contact company types for the MPID. On 200 it deletes the stored types and needs at
     * least one true add to report success; an empty list makes no callback. 204 deletes them and
     * succeeds. Other codes and errors fail with a ContCompanyType prefix.
     */
    private void getContCompanyType(RetrofitListener l) {

        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getContactCompanyTypes(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<ContactCompanyTypeResponse>() {
            @Override
            public void onResponse(Call<ContactCompanyTypeResponse> call, Response<ContactCompanyTypeResponse> response) {

                try {

                    ContactCompanyTypeResponse contactCompanyTypeResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<ContactCompanyTypes> contactCompanyTypes;

                    ContactCompanyTypes contactCompanyType;

                    if (contactCompanyTypeResponse != null && contactCompanyTypeResponse.getResponses() != null && contactCompanyTypeResponse.getResponses().size() > 0) {

                        responses = contactCompanyTypeResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                contactCompanyTypes = contactCompanyTypeResponse.getContactCompanyTypes();

                                dbHelper.deleteContCompanyTypeMaster();

                                long i = 0;

                                for (ContactCompanyTypes contactCompanyTypes1 : contactCompanyTypes) {

                                    contactCompanyType = contactCompanyTypes1;

                                    if (dbHelper.addContactCompanyType(contactCompanyType))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteContCompanyTypeMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("ContCompanyType: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ContactCompanyTypeResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("ContCompanyType: " + t.getMessage()));
            }
        });
    }

    /**
     * Fetches employees for the stored user's channel. On 200 it deletes the stored employees and
     * needs at least one true add to report success; an empty list makes no callback. 204 deletes
     * them and succeeds. Other codes and errors fail with an Employees prefix.
     */
    private void getEmployee(RetrofitListener l) {

        // Sends user.getChannelID() and a fixed "3", passed as it stands.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getEmployees(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID(), "3").enqueue(new Callback<EmployeesResponse>() {
            @Override
            public void onResponse(Call<EmployeesResponse> call, Response<EmployeesResponse> response) {

                try {

                    EmployeesResponse employeesResponse = response.body();

                    String responseCode;

                    List<RESPONSE> responses;

                    String responseMessage;

                    List<Employees> employeesList;

                    Employees employees;

                    if (employeesResponse != null && employeesResponse.getResponses() != null && employeesResponse.getResponses().size() > 0) {

                        responses = employeesResponse.getResponses();

                        RESPONSE response1 = responses.get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        switch (responseCode) {

                            case "200":

                                employeesList = employeesResponse.getEmployees();

                                dbHelper.deleteEmployeesMaster();

                                long i = 0;

                                for (Employees employees1 : employeesList) {

                                    employees = employees1;

                                    if (dbHelper.addEmployees(employees))

                                        i++;
                                }

                                if (i > 0)

                                    l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            case "204":

                                dbHelper.deleteEmployeesMaster();

                                l.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                break;

                            default:

                                throw new Exception(responseMessage);
                        }

                    } else
                        throw new Exception(context.getString(R.string.no_response));

                } catch (Exception e) {

                    Log.e(TAG, String.valueOf(e.getMessage()));

                    l.onFailure(new Exception("Employees: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<EmployeesResponse> call, Throwable t) {

                Log.e(TAG, t.toString());

                l.onFailure(new Exception("Employees: " + t.getMessage()));
            }
        });
    }

    /**
     * Public fetch of interaction categories that leaves inserting to the caller. On 200 it
     * deletes the stored categories and hands the server list to onSuccess. On 204 it deletes them
     * and calls onNoRecord. Any other code, a null body or an empty response list reaches
     * onFailure with a message.
     */
    public void getInteractionCategories(InterCategoryResponseListener listener) {

        // Sends user.getMpId(), as the other typed fetches do.
        RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getInteractionCategories(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<INTERACTIONCATEGORIESResponse>() {
            @Override
            public void onResponse(Call<INTERACTIONCATEGORIESResponse> call, Response<INTERACTIONCATEGORIESResponse> response) {

                String responseCode;

                String responseMessage;

                INTERACTIONCATEGORIESResponse interresponse = response.body();

                try {

                    if (interresponse != null && interresponse.getResponses() != null && interresponse.getResponses().size() > 0) {

                        RESPONSE response1 = interresponse.getResponses().get(0);

                        responseCode = response1.getResponseCode();

                        responseMessage = response1.getResponseMessage();

                        // Only 200 and 204 are told apart; every other code goes to onFailure with
                        // the server's message.
                        if (responseCode.equals("200")) {

                            // Deleted before the list is handed on, so the caller's inserts land
                            // in an empty table.
                            dbHelper.deleteInterCategory();

                            listener.onSuccess(interresponse.getInteractionCategories());

                        } else if (responseCode.equals("204")) {

                            // 204 also clears the table, so no categories remain stored after this
                            // reply.
                            dbHelper.deleteInterCategory();

                            listener.onNoRecord(responseMessage);

                        } else {

                            throw new CustomException(responseMessage);
                        }
                    } else {
                        // Both a missing body and an empty response list report this fixed
                        // message.
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<INTERACTIONCATEGORIESResponse> call, Throwable t) {

                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Ids for the per-stage sync notifications. The same id is passed to createNotification and
     * cancelNotification, so a stage removes the notification it posted. The POS stage uses
     * CONTACT.
     */
    static class NotificationId {
        static final int PRODUCT = 1;
        /**
         * Shared by the contact download and the POS stage. Since only one stage runs at a time,
         * each cancels its own notification under this id.
         */
        static final int CONTACT = 2;
        static final int STATUS = 3;
        static final int REPORTS = 4;
        static final int STATE = 5;
        static final int OTHERS = 6;
        static final int PRICELIST = 7;
    }
}
