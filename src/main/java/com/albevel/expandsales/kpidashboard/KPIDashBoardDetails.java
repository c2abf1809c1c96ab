/*
 * Shows one KPI report from a remote service as a list, with a column header chosen by the report
 * index. onCreate runs the setup in a fixed order: storage-backed instances, then intent extras,
 * then view lookups, then an asynchronous fetch. The fetch fills dataList and reports through a
 * RetrofitListener. On success, loadData attaches an adapter and sets the matching header. For
 * reports 1023 and 1032, a menu action flips GroupByView, clears the list and fetches again. An
 * info dialog shows the consolidation flags and the selected channels.
 */
package com.albevel.expandsales.kpidashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.albevel.expandsales.adapter.kpi.kpidetails.KPIDetailsAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.KPI.KPIApiResponse;
import com.albevel.expandsales.model.KPI.kpidetails.IKpiDetails;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KPIDashBoardDetails extends AppCompatActivity {

    private User mUser = null;
    private LocalStorage localStorage = null;
    /**
     * ReportIndex selects the server report, the adapter variant, the header layout and whether
     * grouping applies; ReportName is only the toolbar title.
     */
    private String ReportIndex, ReportName, mApiUrl;
    private DBHelper mDBHelper = null;

    private RecyclerView rvKPIDetails;
    private TextView header1TvRow1, header1TvRow2, header2TvRow1, header2TvRow2, header2TvRow3,
            header2TvRow4, header2TvRow5, header2TvRow6, header2TvRow7, header3TvRow1, header3TvRow2, header3TvRow3;

    /**
     * Filled only by a successful fetch and never replaced, so every reload has to clear it first
     * or rows would be appended after the old ones.
     */
    private ArrayList<IKpiDetails> dataList = new ArrayList<>();

    /**
     * Index 0 is passed to DBHelper and the API call; index 1 is shown as the toolbar subtitle and
     * as the fallback channel text in the info dialog.
     */
    private String[] channels;
    private String strSelectedCnl = "";
    /**
     * These three flags are "0"/"1" strings sent as-is to the server; the first two come from
     * intent extras and GroupByView may change at runtime.
     */
    private String Consolidated = "0";
    private String GstConsolidated = "0";
    private String GroupByView = "0";
    /**
     * Only one of these three header rows is made visible per report, by initHeader.
     */
    private ConstraintLayout layoutHeader1,layoutHeader2,layoutHeader3;

    /**
     * Order matters: initInstances must run before processIntent and initViews because they read
     * channels and localStorage, and initViews must run before loadData because loadData uses
     * rvKPIDetails.
     */
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpidash_board_details);
        initInstances();
        processIntent();
        initViews();
        // Read before loadData because loadKPIDetails sends it as a query parameter.
        strSelectedCnl = localStorage.getKpiSelectedChannel();
        loadData();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each header cell gets half the screen width minus 10 px. For example, a 1080 px wide
        // display gives 1080 / 2 - 10 = 530 px. This runs right after the request is queued, so
        // the widths are set before the response arrives and initHeader fills in the texts.
        int HeaderWidth = displayMetrics.widthPixels / 2 - 10;

        header2TvRow1.setWidth(HeaderWidth);
        header2TvRow2.setWidth(HeaderWidth);
        header2TvRow3.setWidth(HeaderWidth);
        header2TvRow4.setWidth(HeaderWidth);
        header2TvRow5.setWidth(HeaderWidth);
        header2TvRow6.setWidth(HeaderWidth);
        header2TvRow7.setWidth(HeaderWidth);

        header1TvRow1.setWidth(HeaderWidth);
        header1TvRow2.setWidth(HeaderWidth);
        header3TvRow1.setWidth(HeaderWidth);
        header3TvRow2.setWidth(HeaderWidth);
        header3TvRow3.setWidth(HeaderWidth);

        // In the two- and three-column headers the last column is end-aligned, presumably to line
        // up with amounts. In the seven-column header only the second cell (Amount) is
        // end-aligned.
        header1TvRow1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header1TvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        header2TvRow1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header2TvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        header2TvRow3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header2TvRow4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header2TvRow5.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header2TvRow6.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header2TvRow7.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header3TvRow1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header3TvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        header3TvRow3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
    }

    /**
     * Loads the API base URL, channel array and logged-in user from local storage; loadKPIDetails
     * needs these for credentials and the URL.
     */
    private void initInstances() {
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        channels = localStorage.getChannelDetails();
        mUser = localStorage.getUserDetails();
        // The database helper is scoped to the first channel entry and the user name; showDialog
        // uses it to resolve channel names.
        mDBHelper = new DBHelper(this, channels[0], mUser.getUserName());
    }

    /**
     * The two consolidation flags are kept exactly as the extras give them, so they can be null
     * when missing; showDialog checks them for null before comparing.
     */
    void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            ReportIndex = intent.getStringExtra("ReportIndex");
            ReportName = intent.getStringExtra("ReportName");
            Consolidated = intent.getStringExtra("isConsolidatedChecked");
            GstConsolidated = intent.getStringExtra("isGSTConsolidatedChecked");
            // Reports 1023 and 1032 start in grouped view; they are also the only reports that
            // show the details menu item, which toggles this flag.
            if(ReportIndex.equals("1023") || ReportIndex.equals("1032")){
                GroupByView="1";
            }
        }
    }

    /**
     * Only looks up views and sets up the toolbar; header texts and visibility are set later by
     * initHeader, once data has loaded.
     */
    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(ReportName);
            toolbar.setSubtitle(channels[1]);
            setSupportActionBar(toolbar);
            // Enables the up arrow, whose android.R.id.home click is handled in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        layoutHeader1 = findViewById(R.id.kpi_layout_header1);
        layoutHeader2 = findViewById(R.id.kpi_layout_header2);
        layoutHeader3 = findViewById(R.id.kpi_layout_header3);

        rvKPIDetails = findViewById(R.id.rvKPIDetails);
        header1TvRow1 = findViewById(R.id.header1_tv_row1);
        header1TvRow2 = findViewById(R.id.header1_tv_row2);

        header2TvRow1 = findViewById(R.id.header2_tv_row1);
        header2TvRow2 = findViewById(R.id.header2_tv_row2);
        header2TvRow3 = findViewById(R.id.header2_tv_row3);
        header2TvRow4 = findViewById(R.id.header2_tv_row4);
        header2TvRow5 = findViewById(R.id.header2_tv_row5);
        header2TvRow6 = findViewById(R.id.header2_tv_row6);
        header2TvRow7 = findViewById(R.id.header2_tv_row7);

        header3TvRow1 = findViewById(R.id.header3_tv_row1);
        header3TvRow2 = findViewById(R.id.header3_tv_row2);
        header3TvRow3 = findViewById(R.id.header3_tv_row3);
    }

    /**
     * Shows a progress dialog the user cannot cancel, sets up the list, then fetches. The dialog
     * is dismissed on every outcome: success, server message, failure and no connection. It is
     * also called again after the grouping toggle.
     */
    private void loadData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        progressDialog.setCancelable(false);
        // Keeps the screen on while the dialog is showing.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rvKPIDetails.setLayoutManager(new GridLayoutManager(this, 1));
        // Adds the divider only once; without this check each reload would stack another divider
        // decoration.
        if (rvKPIDetails.getItemDecorationCount() == 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            rvKPIDetails.addItemDecoration(itemDecoration);
        }
        rvKPIDetails.setItemAnimator(new DefaultItemAnimator());

        // With no connection, no request is made and the list keeps whatever adapter it had
        // before.
        if (NetworkHelper.isConnectedToInternet(this)) {
            loadKPIDetails(new RetrofitListener() {
                @Override
                public void onSuccess(String Code, String Message) {
                    // Only "200" builds the list. A "204" from loadKPIDetails also arrives in
                    // onSuccess, but it goes to the else branch and shows the server message as an
                    // info toast.
                    if (Code.equals("200")) {
                        progressDialog.dismiss();

                        // A new adapter is created for each successful load; the factory receives
                        // ReportIndex, so the row layout can follow the report.
                        KPIDetailsAdapter adapter = KPIDetailsAdapter.create(KPIDashBoardDetails.this, ReportIndex);
                        rvKPIDetails.setAdapter(adapter);
                        adapter.addData(dataList);
                        // Headers are set only after a successful load, so on failure or 204 the
                        // header rows keep their layout defaults.
                        initHeader(ReportIndex);
                    } else {
                        progressDialog.dismiss();
                        AlertHelper.showInfoToast(KPIDashBoardDetails.this, Message);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    progressDialog.dismiss();
                    // Network errors arrive here wrapped by loadKPIDetails, so the toast shows the
                    // wrapped exception's message.
                    AlertHelper.showErrorToast(KPIDashBoardDetails.this, e.getMessage());
                }

            });
        }else {
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "No internet is available",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the user's credentials, channel, report index, selected channels and the three flags
     * in one call. Only the first RESPONSE entry is checked. 200 appends rows for this report to
     * dataList and then reports success. 204 reports success without adding rows. Any other code
     * becomes a failure carrying the server message.
     */
    private void loadKPIDetails(final RetrofitListener listener) {
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<KPIApiResponse> call = apiService.getKPIDashboardDetails(mUser.getUserName(), mUser.getPassword(),
                mUser.getMpId(), channels[0], ReportIndex, strSelectedCnl, Consolidated, GstConsolidated,GroupByView);

        call.enqueue(new Callback<KPIApiResponse>() {
            @Override
            public void onResponse(Call<KPIApiResponse> call, Response<KPIApiResponse> response) {
                // With Retrofit, body() is null for a non-2xx HTTP status, so such replies take
                // the "Response not available..." branch.
                KPIApiResponse mResponse = response.body();
                try {
                    // A null body, a null list or an empty list all count as a missing response.
                    if (mResponse != null && mResponse.getResponses() != null && mResponse.getResponses().size() > 0) {
                        RESPONSE response1 = mResponse.getResponses().get(0);
                        String ResponseCode = response1.getResponseCode();
                        String ResponseMessage = response1.getResponseMessage();
                        if (ResponseCode.equals("200")) {
                            // The rows are added before the listener runs, because the listener's
                            // success path hands dataList to the new adapter.
                            dataList.addAll(mResponse.getKpiDetails(ReportIndex));
                            listener.onSuccess(ResponseCode, ResponseMessage);
                        } else if(ResponseCode.equals("204"))
                        {
                            // No data: the listener receives "204" and the server message, and
                            // loadData shows it as an info toast.
                            listener.onSuccess(ResponseCode, ResponseMessage);
                        }
                        else {
                            listener.onFailure(new Exception(ResponseMessage));
                        }
                    } else {
                        listener.onFailure(new Exception("Response not available..."));
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null ResponseCode, is passed
                    // on as a failure instead of being thrown from the callback.
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<KPIApiResponse> call, Throwable e) {
                // Wraps the transport Throwable so the listener only handles Exception.
                listener.onFailure(new Exception(e));
            }
        });
    }

    /**
     * Picks one of three header rows per report index: two columns (layoutHeader1), seven columns
     * (layoutHeader2) or three columns (layoutHeader3), and hides the others. Indexes not listed
     * here, such as 1023 and 1032, fall to default, which changes nothing.
     */
    private void initHeader(String reportIndex) {
        switch (reportIndex) {
            // Every case from here up to 156, plus 137/144, uses the two-column header; only the
            // label texts differ.
            case "180":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("AccountName");
                header1TvRow2.setText("Cash Balance");
                break;
            case "181":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("AccountName");
                header1TvRow2.setText("Bank Balance");
                break;
            case "182":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("AccountName");
                header1TvRow2.setText("Total Income");
                break;
            case "183":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("AccountName");
                header1TvRow2.setText("Total Expense");
                break;
            case "197":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("AccountName");
                header1TvRow2.setText("Sales Return");
                break;
            case "177":
            case "178":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("Supplier");
                header1TvRow2.setText("Amount");
                break;
            case "176":
            case "186":
            case "187":
            case "199":
            case "200":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("Customer");
                header1TvRow2.setText("Amount");
                break;
            case "184":
            case "185":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("AccountName");
                header1TvRow2.setText("Amount");
                break;
            case "156":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("PO Number");
                header1TvRow2.setText("Supplier Name");
                break;
            // Receivable-style reports use the seven-column header, with customer labels; case 153
            // below uses the same columns with supplier labels.
            case "138":
            case "145":
                layoutHeader1.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader2.setVisibility(View.VISIBLE);
                header2TvRow1.setText("CustomerName");
                header2TvRow2.setText("Amount");
                header2TvRow3.setText("DueDate");
                header2TvRow4.setText("DocNum");
                header2TvRow5.setText("OpenDate");
                header2TvRow6.setText("ReferenceNum");
                header2TvRow7.setText("ReferenceDate");
                break;
            case "137":
            case "144":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.VISIBLE);
                header1TvRow1.setText("Customer Name");
                header1TvRow2.setText("Amount");
                break;
            case "153":
                layoutHeader1.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader2.setVisibility(View.VISIBLE);
                header2TvRow1.setText("SupplierName");
                header2TvRow2.setText("Amount");
                header2TvRow3.setText("DueDate");
                header2TvRow4.setText("DocNum");
                header2TvRow5.setText("OpenDate");
                header2TvRow6.setText("ReferenceNum");
                header2TvRow7.setText("ReferenceDate");
                break;
            // Product reports use the three-column header.
            case "201":
            case "202":
                layoutHeader2.setVisibility(View.GONE);
                layoutHeader1.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.VISIBLE);
                header3TvRow1.setText("ProdNum");
                header3TvRow2.setText("ProdName");
                header3TvRow3.setText("Amount");
                break;
            // Report 154 hides all three header rows, so its list shows with no header.
            case "154":
                layoutHeader1.setVisibility(View.GONE);
                layoutHeader3.setVisibility(View.GONE);
                layoutHeader2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the info dialog each time it opens. Each consolidation section is shown only when its
     * flag is exactly "1". An empty channel selection shows the default channel name; otherwise
     * the selected channels are resolved through the database, one per line.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_kpi_ui_config);

        LinearLayout layoutConsolidated = dialog.findViewById(R.id.layout_consolidated);
        LinearLayout layoutGSTConsolidated = dialog.findViewById(R.id.layout_gst_consolidated);

        TextView tvChannels = dialog.findViewById(R.id.tv_kpi_dialog_channels);
        Button btnClose = dialog.findViewById(R.id.btn_dialog_close);

        // Null-checked because processIntent copies these straight from intent extras.
        if (Consolidated != null && Consolidated.equals("1")) {
            layoutConsolidated.setVisibility(View.VISIBLE);
        } else {
            layoutConsolidated.setVisibility(View.GONE);
        }
        if (GstConsolidated != null && GstConsolidated.equals("1")) {
            layoutGSTConsolidated.setVisibility(View.VISIBLE);
        } else {
            layoutGSTConsolidated.setVisibility(View.GONE);
        }


        // An empty selection is treated as the default channel; channels[1] is the same name shown
        // in the toolbar subtitle.
        if (strSelectedCnl != null && (strSelectedCnl.length() == 0)) {
            tvChannels.setText(channels[1]);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // The stored selection string is passed unchanged to DBHelper, which returns the
            // display names that are listed.
            List<String> selectedChannels = mDBHelper.getChannels(strSelectedCnl);
            for (String channel : selectedChannels) {
                stringBuilder.append(channel).append("\n");
            }
            tvChannels.setText(stringBuilder.toString());
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Back and the toolbar up arrow both go through navToBack, so both simply finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        navToBack();
    }

    /**
     * menu_info must contain both action_info and action_details; the details item is shown only
     * for the two grouped reports set in processIntent.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        MenuItem item = menu.findItem(R.id.action_details);
        if (ReportIndex.equals("1023") || ReportIndex.equals("1032")){
            item.setVisible(true);
        }else {
            item.setVisible(false);
        }
        return true;
    }

    /**
     * action_info opens the info dialog; action_details toggles grouping and reloads.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            navToBack();
            return true;
        } else if (id == R.id.action_info) {
            showDialog();
            return true;
        } else if (id == R.id.action_details) {
            // Cleared first because a successful reload appends to dataList instead of replacing
            // it.
            dataList.clear();
            // Flips the flag, for example "1" becomes "0". Any value other than "1" becomes "1".
            // loadData then sends the new value to the server.
            if (GroupByView.equals("1")){
                GroupByView="0";
            }else {
                GroupByView="1";
            }
            loadData();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends this activity.
     */
    private void navToBack() {
        finish();
    }
}
