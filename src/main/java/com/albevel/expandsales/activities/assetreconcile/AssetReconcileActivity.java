/*
 * Loads a channel's fixed-asset list from a server and lets the user mark assets as reconciled,
 * either by typing an asset ID and pressing search or by scanning a code, then posts the
 * reconciled ones back. onCreate runs setup in a fixed order: stored settings, views, listeners,
 * list layout, then an asynchronous fetch. The `assets` field is the shared state: the fetch
 * replaces it, both search paths mutate items in it, and loadData rebinds a fresh adapter to it.
 * The sync menu action sends items flagged "1" and, after a success, fetches the list again.
 * Leaving by back or up asks for confirmation first, then opens the home screen.
 */
package com.albevel.expandsales.activities.assetreconcile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.albevel.expandsales.adapter.AssetsAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.assets.Assets;
import com.albevel.expandsales.model.assets.AssetsResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetReconcileActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private ConstraintLayout rootLayout;
    private AssetsAdapter assetsAdapter;

    /**
     * Base URL read from local storage and passed to RetrofitClientInstance for both the fetch and
     * the sync calls.
     */
    private String mApiUrl;
    private LocalStorage localStorage = null;
    private DBHelper helper = null;
    private User user;
    private String channelName;
    private ConnectionUtility connectionUtility = null;
    /**
     * Read from the login details in initInstances; the server calls take the MP ID from `user`
     * instead.
     */
    private String mpId = "";
    private String channelId = "";

    private RecyclerView recyclerFiles;

    /**
     * Starts empty, so a search made before the fetch completes finds nothing. A successful fetch
     * assigns a new list object here rather than filling this one, so an adapter built earlier
     * keeps the old list until loadData runs again.
     */
    private List<Assets> assets = new ArrayList<>();

    /**
     * Identifies the scanner result in onActivityResult; any other request code is passed to super
     * and otherwise ignored.
     */
    private static final int REQ_CODE_ASSET_SCANNER = 1;
    private EditText etInputText;
    private ImageButton ibCamScan;
    /**
     * Pattern given to Library.getDate for the reconcile timestamp: four-digit year, then month,
     * day and a 24-hour time.
     */
    private static final String DB_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_reconcile);
        // Keeps the soft keyboard hidden when the screen opens, even though createEvents gives the
        // input field focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        // Must run before initViews, which uses channelName as the toolbar subtitle.
        initInstances();
        initViews();
        createEvents();
        initRecyclerView();
        // Only enqueues the request and returns at once, so the loadData call below shows the
        // current, initially empty, list. The fetched assets appear when the success callback
        // calls loadData.
        getAssetsAPICall();
        loadData();
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The database helper is scoped to the logged-in user's channel ID and username.
        this.helper = new DBHelper(this, user.getChannelID(), user.getUserName());
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.appBar);
        if(toolbar != null) {
            toolbar.setTitle("Assets Reconcile");
            toolbar.setSubtitle(channelName);
            setSupportActionBar(toolbar);
            // setSupportActionBar has just installed the toolbar, so the action bar is non-null
            // here; up navigation is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = (ConstraintLayout) findViewById(R.id.rootLayout);

        ibCamScan = (ImageButton) findViewById(R.id.ib_camera);
        etInputText = (EditText) findViewById(R.id.et_inp_text);

        recyclerFiles = (RecyclerView) findViewById(R.id.recyclerFiles);
    }

    private void createEvents() {

        etInputText.setFocusable(true);
        // Clears the field and puts focus on it, ready for keyboard or scanner-wedge input.
        AssetReconcileActivity.clearEditText(etInputText);

        ibCamScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openCamera = new Intent(AssetReconcileActivity.this, ScannerActivity.class);
                // The scanned value comes back through onActivityResult under
                // REQ_CODE_ASSET_SCANNER.
                startActivityForResult(openCamera, REQ_CODE_ASSET_SCANNER);
            }
        });

        etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true; any
                // other action returns false so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        UiHelper.hideKeyboard(AssetReconcileActivity.this);
                        String inputVal = etInputText.getText().toString();
                        // Empty input does nothing, and the field is not cleared.
                        if (inputVal.length() > 0) {

                            // The match is made against the local list, yet the search still needs
                            // connectivity; the CustomException lands in the catch below and its
                            // message is shown in a snackbar.
                            if (!NetworkHelper.isConnectedToInternet(AssetReconcileActivity.this)) {
                                throw new CustomException(getString(R.string.no_internet));
                            }

                            // After the loop, `counter` equals the list index of the match.
                            // Example: IDs [A1, null, B7] with input "B7": A1 fails and counter
                            // becomes 1; the null item is skipped but still counted, making 2; B7
                            // matches and the break leaves counter at 2.
                            boolean isNodeFound = false;
                            int counter = 0;
                            // IDs are compared with exact, case-sensitive equals, and items
                            // with a null ID are skipped.
                            for (Assets asset : assets) {
                                if (asset.getAssetID() != null) {
                                    if (asset.getAssetID().equals(inputVal)) {
                                        isNodeFound = true;
                                        break;
                                    }
                                }
                                counter++;
                            }

                            if (isNodeFound) {

                                // Only the first item with a matching ID is marked; later
                                // duplicates are left unchanged.
                                Snackbar.make(rootLayout, "Asset found", Snackbar.LENGTH_LONG).show();
                                // The list is indexed by the counter found above.
                                assets.get(counter).setAssetReconciled("1");
                                assets.get(counter).setAssetReconciledDate(Library.getDate(DB_DATE_TIME_FORMAT));
                                assets.get(counter).setAssetReconciledByUsername(user.getUserName());
                                // A new adapter is built so the marked row shows its changed
                                // state.
                                loadData();

                            } else {
                                Snackbar.make(rootLayout, "Asset not found", Snackbar.LENGTH_LONG).show();
                            }
                            // Reached after both found and not found, but not when the
                            // connectivity check throws, so the typed text stays in that case.
                            AssetReconcileActivity.clearEditText(etInputText);
                        }
                    } catch (Exception ex) {
                        // Catches the CustomException above and any other error raised while
                        // searching or marking.
                        Snackbar.make(rootLayout, ex.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static and public, so it takes the field as an argument; it is also used after each typed
     * search.
     */
    public static void clearEditText(EditText etInputText) {
        etInputText.setText("");
        etInputText.requestFocus();
    }

    private void initRecyclerView() {
        // A grid with a span count of 1 lays items out as a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerFiles.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerFiles.addItemDecoration(itemDecoration);
        recyclerFiles.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Rebuilds the adapter rather than notifying the old one, so it always shows whichever list
     * object `assets` currently points to.
     */
    private void loadData() {
        assetsAdapter = new AssetsAdapter(this, assets);
        recyclerFiles.setAdapter(assetsAdapter);
    }

    /**
     * When offline, only a toast is shown and no request is made. The progress dialog cannot be
     * cancelled and stays until one of the listener callbacks dismisses it.
     */
    private void getAssetsAPICall() {
        if (NetworkHelper.isConnectedToInternet(this)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.setCancelable(false);
            progressDialog.show();

            getAssetsList(new RetrofitListener() {
                @Override
                public void onSuccess(String responseCode, String responseMessage) {
                    loadData();
                    progressDialog.dismiss();
                    // The list is shown first, and the input is made focusable again once the data
                    // has loaded.
                    etInputText.setFocusable(true);
                }

                @Override
                public void onFailure(Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available. Check your network or Wifi and try again…", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the user's credentials, MP ID and channel ID to the fixed-assets endpoint. Retrofit on
     * Android delivers these callbacks on the main thread, which is why the listener can touch
     * views. listener.onSuccess is called only for code "200" with a non-empty asset list; every
     * other outcome goes to listener.onFailure.
     */
    public void getAssetsList(final RetrofitListener listener) {

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);

        Call<AssetsResponse> call = service.getFixedAssets(user.getUserName(), user.getPassword(), user.getMpId(), channelId);
        call.enqueue(new Callback<AssetsResponse>() {
            @Override
            public void onResponse(Call<AssetsResponse> call, Response<AssetsResponse> response) {
                try {
                    AssetsResponse resp = response.body();
                    // The body is null on a non-success HTTP status, which falls to the
                    // connection-error branch. Only the first RESPONSE entry is read.
                    if (resp != null && resp.getResponseArrayList() != null && resp.getResponseArrayList().size() > 0) {

                        ArrayList<RESPONSE> responseArrayList = resp.getResponseArrayList();
                        RESPONSE response1 = responseArrayList.get(0);

                        String responseCode = response1.getResponseCode();
                        // "200" is success; "204", "500" and any other code are reported as
                        // failures.
                        switch (responseCode) {
                            case "200":
                                //Success
                                if (resp.getAssets() != null && resp.getAssets().size() > 0) {

                                    // Replaces the shared list with the server's list, which
                                    // loadData then displays when the listener's onSuccess runs.
                                    assets = resp.getAssets();
                                    listener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                } else {
                                    // Thrown inside the try, so the catch below converts it into
                                    // listener.onFailure, the same as the other non-success codes.
                                    throw new Exception("No Assets found.");
                                }
                                break;
                            case "204":
                                throw new Exception("No Assets found.");
                            case "500":
                                throw new Exception(response1.getResponseMessage());
                            default:
                                throw new Exception(response1.getResponseMessage());
                        }
                    } else {
                        throw new Exception("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception ex) {
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<AssetsResponse> call, Throwable t) {
                // A transport error such as a timeout or an unreachable host arrives here as a
                // Throwable and is wrapped in an Exception for the listener.
                listener.onFailure(new Exception(t));
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_ASSET_SCANNER) {
            // A cancelled or failed scan is ignored without any message.
            if (resultCode == RESULT_OK) {

                // The scanner returns its value in the "qr_code" extra. If the extra is absent,
                // the value is null and equals never matches it.
                String data_result = data.getStringExtra("qr_code");
                boolean isNodeFound = false;
                int counter = 0;
                // Same linear search as the typed path: null IDs are skipped but counted, so
                // `counter` stays equal to the list index.
                for (Assets asset : assets) {
                    if (asset.getAssetID() != null) {
                        if (asset.getAssetID().equals(data_result)) {
                            isNodeFound = true;
                            break;
                        }
                    }
                    counter++;
                }

                if (isNodeFound) {
                    // As in the typed search, the flag, reconcile date and username are recorded.
                    assets.get(counter).setAssetReconciled("1");
                    assets.get(counter).setAssetReconciledDate(Library.getDate(DB_DATE_TIME_FORMAT));
                    assets.get(counter).setAssetReconciledByUsername(user.getUserName());
                    loadData();
                } else {
                    // A missed scan uses a modal dialog, while a missed typed search uses a
                    // snackbar.
                    ModalDialog.showDialog(this, "Information", "Asset not found");
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sync_menu resource supplies the action_sync item handled below.
        getMenuInflater().inflate(R.menu.sync_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up shows the same exit confirmation as the back button. This branch then falls through
        // to the superclass call.
        if (id == android.R.id.home) {
            navToBack();
        } else if (id == R.id.action_sync) {
            if (NetworkHelper.isConnectedToInternet(this)) {
                syncAssetsReconcileData();
            } else {
                Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
            }
            // Returns true whether or not the sync ran, so the event is consumed either way.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends only items whose reconciled flag is "1"; calling equals on the literal means a null
     * flag is simply excluded. Example: 5 assets with 2 marked gives a two-item list. With none
     * marked, the empty list is still serialized and sent.
     */
    private void syncAssetsReconcileData() {
        try {
            List<Assets> assetsList = new ArrayList<>();
            for (Assets asset : assets) {
                if("1".equals(asset.getAssetReconciled())){
                    assetsList.add(asset);
                }
            }
            if (NetworkHelper.isConnectedToInternet(this)) {
                setAssetReconcile(Library.serializeJson(assetsList), new RetrofitListener() {
                    @Override
                    public void onSuccess(String responseCode, String responseMessage) {

                        Toast.makeText(getApplicationContext(), responseMessage, Toast.LENGTH_LONG).show();
                        // Fetches the list again after a successful post, so the screen then shows
                        // the server's data in place of the local list.
                        getAssetsAPICall();
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Internet is not available. Check your network or Wifi and try again…", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the serialized reconciled list, along with credentials, MP ID and channel ID. Code
     * "200" in the first RESPONSE entry counts as success. Every branch dismisses the progress
     * dialog before calling the listener.
     */
    private void setAssetReconcile(String listSerializeJson, final RetrofitListener listener) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Syncing Data");
        progressDialog.setMessage("Please wait...");

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);

        Call<AssetsResponse> call = service.setAssetReconcileData(user.getUserName(), user.getPassword(), user.getMpId(), channelId, listSerializeJson);
        progressDialog.show();
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<AssetsResponse>() {
            @Override
            public void onResponse(Call<AssetsResponse> call, Response<AssetsResponse> response) {
                AssetsResponse resp = response.body();
                try {
                    if (resp != null && resp.getResponseArrayList() != null && resp.getResponseArrayList().size() > 0) {

                        RESPONSE response1 = resp.getResponseArrayList().get(0);
                        String responseCode = response1.getResponseCode();
                        String responseMessage = response1.getResponseMessage();

                        // A null response code throws here, and the catch below reports it through
                        // onFailure.
                        if (responseCode.equals("200")) {
                            progressDialog.dismiss();
                            listener.onSuccess(responseCode, responseMessage);

                        } else {
                            progressDialog.dismiss();
                            listener.onFailure(new Exception(responseMessage));
                        }
                    } else {
                        progressDialog.dismiss();
                        listener.onFailure(new Exception("Response not available..."));
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<AssetsResponse> call, Throwable t) {
                progressDialog.dismiss();
                listener.onFailure(new Exception(t));
            }
        });
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    private void navToBack(){
        // The negative button does nothing, so the dialog only closes and the user stays on this
        // screen.
        AlertHelper.showAppExitDialog(this, "Information", "Are you sure you want to exit? Any unsynced data will be lost !!", new OnDialogBtnClickListener() {
            @Override
            public void onPositiveBtnClick(View view) {
                // Home is started and this activity finished, so it leaves the back stack.
                // Reconcile flags set here live only in the `assets` objects, which this activity
                // does not save before finishing.
                startActivity(new Intent(AssetReconcileActivity.this, UserHomeActivity.class));
                finish();
            }

            @Override
            public void onNegativeBtnClick(View view) {

            }
        });
    }
}
