/*
 * Shows a two-column grid of KPI tiles for the stored user and channel. onCreate reads the API
 * URL, user and channel from LocalStorage, attaches an adapter to the shared kpiDashboards list,
 * and only then calls loadKPIData. loadKPIData sends one asynchronous Retrofit request and, on
 * success, refills that same list and notifies the adapter, so no new adapter is ever created. A
 * tap routes either to the PDF report screen or to the details screen. The Up button always
 * returns to the user home screen.
 */
package com.albevel.expandsales.kpidashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.kpi.KPIDataAdapter;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnKPITileClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.kpidashboard.KPIDashboard;
import com.albevel.expandsales.model.kpidashboard.KPIDataResponse;
import com.albevel.expandsales.model.rdlcreport.ReportLinkMaster;
import com.albevel.expandsales.rdlc.PDFReportsMainActivity;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * KPI dashboard (menu 809): one tile per KPIDashboard row of RequestKPIDashboardData, for the
 * user's channel. A tile opens its details (KPIDashBoardDetails) or, when it links a report, that
 * PDF report, which comes back here.
 */
public class KPIDashboardActivity extends AppCompatActivity {

    private static final String TAG = "KPIDashboardActivity";
    private RecyclerView rvKpiTiles;
    private TextView tvMsg;
    /**
     * The adapter keeps this exact list instance, so loads must clear and refill it; assigning a
     * new list here would leave the grid showing the old one.
     */
    private List<KPIDashboard> kpiDashboards = new ArrayList<>();
    private LocalStorage localStorage;
    private User mUser;
    private String mApiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_dashboard);
        localStorage = new LocalStorage(this);
        // Both values are read once and reused by loadKPIData, which calls mUser's getters with no
        // null check, so stored user details must exist before this screen opens.
        mApiUrl = localStorage.getApiBaseUrl();
        mUser = localStorage.getUserDetails();

        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setTitle("KPI Dashboard");
        // Index 1 of the channel details array is used as the subtitle, so that array needs at
        // least two entries.
        toolbar.setSubtitle(localStorage.getChannelDetails()[1]);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvMsg = findViewById(R.id.txt_msg);
        rvKpiTiles = findViewById(R.id.rv_kpi_tiles);
        rvKpiTiles.setLayoutManager(new GridLayoutManager(this, 2));
        // The listener is bound when the adapter is built; the list handed over is still empty
        // here and is filled later by the network callback.
        rvKpiTiles.setAdapter(new KPIDataAdapter(this, kpiDashboards, new OnKPITileClickListener() {
            @Override
            public void onItemClick(KPIDashboard kpiDashboard) {
                // A tile linked to a PDF report opens it; the others open the rows behind them.
                if (!TextUtils.isEmpty(kpiDashboard.getReportLinkIndex()) && !"0".equals(kpiDashboard.getReportLinkIndex())) {
                    // The report descriptor is built from the tile alone: the caption becomes the
                    // name and the tile's link index is passed on, with the class fixed at "1" and
                    // an empty link ID.
                    ReportLinkMaster master = new ReportLinkMaster();
                    master.setReportLinkName(kpiDashboard.getCaption());
                    master.setReportLinkIndex(kpiDashboard.getReportLinkIndex());
                    master.setReportClassIndex("1");
                    master.setReportLinkID("");
                    Intent intent = new Intent(KPIDashboardActivity.this, PDFReportsMainActivity.class);
                    intent.putExtra("ReportLinkMaster", master);
                    intent.putExtra("isFromKPI", true);
                    startActivity(intent);
                    return;
                }
                // Tiles whose link index is empty or "0" reach this point; the details screen
                // receives the report index, the caption, and both consolidated flags as the
                // string "0".
                Intent intent = new Intent(KPIDashboardActivity.this, KPIDashBoardDetails.class);
                intent.putExtra("ReportIndex", kpiDashboard.getReportIndex());
                intent.putExtra("ReportName", kpiDashboard.getCaption());
                intent.putExtra("isConsolidatedChecked", "0");
                intent.putExtra("isGSTConsolidatedChecked", "0");
                startActivity(intent);
            }
        }));
        // This runs after setAdapter, so the response handler's getAdapter() always finds an
        // adapter to notify.
        loadKPIData();
    }

    private void loadKPIData() {
        // When offline, no request is sent and the grid stays empty; loadKPIData is only called
        // from onCreate, so the screen has to be reopened to try again.
        if (!NetworkHelper.isConnectedToInternet(this)) {
            Toast.makeText(this, "No internet is available", Toast.LENGTH_LONG).show();
            return;
        }
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The last three request arguments are fixed values: "0", "0" and an empty string.
        Call<KPIDataResponse> call = service.getKPIDashboardData(mUser.getUserName(), mUser.getPassword(),
                mUser.getMpId(), mUser.getChannelID(), "0", "0", "");
        // The call is asynchronous. On Android, Retrofit delivers its callbacks on the main
        // thread, so the views below can be updated directly.
        call.enqueue(new Callback<KPIDataResponse>() {
            @Override
            public void onResponse(Call<KPIDataResponse> call, Response<KPIDataResponse> response) {
                KPIDataResponse kpiResponse = response.body();
                // Retrofit's body() is null for an unsuccessful HTTP status. That case, and a
                // missing or empty status list, are all reported as a server connection problem.
                if (kpiResponse == null || kpiResponse.getResponses() == null || kpiResponse.getResponses().size() <= 0) {
                    AlertHelper.showErrorToast(KPIDashboardActivity.this, "Cannot connect to server. Please try after sometime.");
                    return;
                }
                // Only the first status entry is checked; any further entries are ignored.
                RESPONSE responseItem = kpiResponse.getResponses().get(0);
                // Success requires code "200" and a non-null tile list. An empty tile list still
                // counts as success, which hides the message and leaves a blank grid.
                if (responseItem.getResponseCode().equals("200") && kpiResponse.getkPIDashboard() != null) {
                    kpiDashboards.clear();
                    kpiDashboards.addAll(kpiResponse.getkPIDashboard());
                    rvKpiTiles.getAdapter().notifyDataSetChanged();
                    tvMsg.setVisibility(View.GONE);
                } else {
                    // In this case the server's own message is shown in place of the tiles.
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setText(responseItem.getResponseMessage());
                }
            }

            @Override
            public void onFailure(Call<KPIDataResponse> call, Throwable t) {
                // Network and parsing failures show only the throwable's message as a toast.
                AlertHelper.showErrorToast(KPIDashboardActivity.this, t.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up starts UserHomeActivity explicitly and finishes this screen, rather than relying on
        // the default back navigation.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, UserHomeActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
