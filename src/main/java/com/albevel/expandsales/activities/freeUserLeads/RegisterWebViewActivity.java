/*
 * Shows a registration web page inside a WebView and reloads it as the network comes and goes.
 * onCreate finds the views and reads the stored user and device token. It registers a connectivity
 * receiver whose bound listener swaps between the WebView and a no-network image and loads the
 * start page with the user's ID, name and email. It then configures the WebView and the
 * swipe-to-refresh handler. Every load goes through loadUrl, which clears isFirstLoad so later
 * refreshes reload the page WebViewClientHelper last recorded instead of the start page.
 */
package com.albevel.expandsales.activities.freeUserLeads;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.WebViewClientHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.services.FCMInstanceService;
import com.albevel.expandsales.utility.ConnectivityChangeReceiver;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.NetworkUtility;

import java.util.HashMap;
import java.util.Map;

public class RegisterWebViewActivity extends AppCompatActivity {

    private AlertDialog.Builder builder;
    private TextView toolbarText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private WebView webView;
    private LocalStorage localStorage;
    private ProgressDialog progressDialog;
    private ImageView nonet;
    /**
     * Stays true until the first call to loadUrl; it decides whether a swipe refresh loads the
     * start page or the last loaded page.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by the first Back press when the WebView has no history; a second press within 2000 ms
     * exits, and a posted task clears the flag once that time has passed.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * When non-empty, a single Back press with no WebView history leaves the screen; while empty,
     * the double-press rule applies.
     */
    private String redirectUrl = "";
    private String API_BASE_URL = "";
    private User user;
    private DBHelper mDBHelper = null;
    private ApiHelper mApiHelper = null;
    /**
     * Holds the DeviceID header; WebView.loadUrl attaches these headers to the request it starts.
     */
    private Map<String, String> reqHeaders;
    private ConnectivityChangeReceiver connectivityChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web_view);
        initViews();
        initInstances();

        //register listener for internet change
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        this.registerReceiver(connectivityChangeReceiver, intentFilter);

        ConnectivityChangeReceiver.bindListener(new NetworkUtility() {
            @Override
            public void checkConnectionStatus(boolean isConnected) {
                // Each time connectivity is reported back, the start page is loaded again, so the
                // user lands on the first registration page rather than the one they were on.
                if (isConnected) {
                    nonet.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                    // The contact name and the email are percent-encoded ("A B" becomes "A%20B"),
                    // except the "@" of the email. The ID goes into the query unchanged.
                    loadUrl("https://portal.example/solouser?userID=" + localStorage.getUserDetails().getUserID() + "&name=" + Uri.encode(localStorage.getUserDetails().getContactName()) + "&email=" + Uri.encode(localStorage.getUserDetails().getContEMail(), "@"), reqHeaders);

                } else {
                    nonet.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }
        });


        initWebViews();
        createEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityChangeReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only when there is none does it decide whether
        // to leave the screen, and returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(redirectUrl)) {
                // Example: a press at 0 ms shows the toast, a press at 1500 ms exits, while a
                // press at 2500 ms finds the flag cleared and shows the toast again.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                } else {
                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(RegisterWebViewActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            } else {
                super.onBackPressed();
            }
            return true;
        }
        // Keys other than Back keep their default handling.
        return super.onKeyDown(keyCode, event);

    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Registration");
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar ran on the line
            // before.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        swipeRefreshLayout = findViewById(R.id.layout_swipe_refresh);
        nonet = findViewById(R.id.nonet);
        webView = findViewById(R.id.webView);
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        API_BASE_URL = localStorage.getApiBaseUrl();

        user = localStorage.getUserDetails();
        // The database and API helpers are scoped by the stored user's channel ID and user name,
        // so a stored user must exist before this screen opens.
        mDBHelper = new DBHelper(this, user.getChannelID(), user.getUserName());
        mApiHelper = new ApiHelper(this, mDBHelper, user, API_BASE_URL);

        String deviceToken = FCMInstanceService.getStoredToken(this);

        reqHeaders = new HashMap<>();
        // The stored push token is sent as DeviceID with every load made through loadUrl.
        reqHeaders.put("DeviceID", deviceToken);
    }

    private void initWebViews() {
        webView.getSettings().setJavaScriptEnabled(true);

        // Page-load callbacks go to WebViewClientHelper, whose static loadedUrl a later swipe
        // refresh reloads.
        WebViewClientHelper mWebViewClientHelper = new WebViewClientHelper(this, this, mDBHelper, user, API_BASE_URL, localStorage);
        webView.setWebViewClient(mWebViewClientHelper);

        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("Dealer Portal")
                        .setMessage(message)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .create()
                        .show();
                // The JsResult is confirmed at once, so the page's alert() call returns without
                // waiting for OK; the dialog only displays the message.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The progress dialog is dismissed when we reach 100%
                if (progressDialog == null) {
                    // Created lazily on the first progress event of a load and not cancelable, so
                    // the user cannot close it while loading.
                    progressDialog = new ProgressDialog(RegisterWebViewActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }

                progressDialog.setMessage("Loading " + newProgress + "%");

                // Example: events at 10, 60 and 100 show one dialog reading Loading 10%, then 60%,
                // then close it; nulling the field lets the next load create a fresh dialog.
                if (newProgress == 100) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    private void createEvents() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Before any load, the start page with the user's details is requested; afterwards,
            // the page last recorded by WebViewClientHelper is reloaded.
            if (isFirstLoad) {
                loadUrl("https://portal.example/solouser?userID=" + localStorage.getUserDetails().getUserID() + "&name=" + Uri.encode(localStorage.getUserDetails().getContactName()) + "&email=" + Uri.encode(localStorage.getUserDetails().getContEMail(), "@"), reqHeaders);
            } else {
                loadUrl(WebViewClientHelper.loadedUrl, reqHeaders);
            }
            // The spinner stops at once; load progress is shown by the progress dialog instead.
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    private void loadUrl(String url, Map<String, String> headers) {
        // Cleared on every load so later swipe refreshes reload the current page instead of the
        // start page.
        isFirstLoad = false;
        webView.loadUrl(url, headers);
    }
}
