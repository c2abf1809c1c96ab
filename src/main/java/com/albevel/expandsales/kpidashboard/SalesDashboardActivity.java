/*
 * Shows a sales KPI dashboard with two top-item cards, two pie charts and a monthly bar chart,
 * filled from one remote call. onCreate runs initInstances, initViews, createEvents and
 * loadChartData in that order. The load calls callDashboardAPI, which stores the returned lists in
 * fields, fills the cards, calls initializeCharts and then reports to an ApiResponseListener that
 * clears the loading indicator. A swipe-to-refresh gesture repeats the same load, and
 * isSwipeCalled decides whether the progress bar or the swipe spinner marks it. Stored settings
 * read at start decide the channel, the consolidation flags and which product breakdown is
 * charted.
 */
package com.albevel.expandsales.kpidashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.ProgressBarHelper;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.salesdashboard.FYSales;
import com.albevel.expandsales.model.salesdashboard.SalesDashboardResponse;
import com.albevel.expandsales.model.salesdashboard.TopCustomers;
import com.albevel.expandsales.model.salesdashboard.TopProductCategories;
import com.albevel.expandsales.model.salesdashboard.TopProductFamilies;
import com.albevel.expandsales.model.salesdashboard.TopProductGroups;
import com.albevel.expandsales.model.salesdashboard.TopProducts;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that holds the dashboard state; every list field stays null until the first successful
 * response.
 */
public class SalesDashboardActivity extends AppCompatActivity {

    private User mUser = null;
    private LocalStorage localStorage = null;
    /**
     * Stored KPI settings; only index 1 is read here, as the product filter.
     */
    private String[] kpiConfig;

    private String mApiUrl;
    private DBHelper mDBHelper = null;
    /**
     * Only channels[0] is used, both for the local database and as a request parameter.
     */
    private String[] channels;

    private List<TopCustomers> topCustomersList = null;
    private List<TopProducts> topProductsList = null;
    private List<TopProductGroups> topProductGroups = null;
    private List<TopProductCategories> topProductCategories = null;
    private List<TopProductFamilies> topProductFamilies = null;
    private List<FYSales> fySalesList = null;
    /**
     * Both hold "1" or "0" because the request takes these flags as strings, not booleans.
     */
    private String isConsolidated, isGSTConsolidated;
    private String strSelectedCnl;
    /**
     * Chooses the product pie chart's source: "0" top products, "1" groups, "2" categories, "3"
     * families.
     */
    private String prodFilterIndex = "0";
    private ProgressBarHelper progressBarHelper = null;
    /**
     * Once a swipe has happened this stays true, so every later load, including one it starts
     * itself, relies on the swipe spinner instead of the progress bar.
     */
    private boolean isSwipeCalled = false;

    private PieChart pieChartProducts, pieChartCustomers;
    private BarChart barChartSales;
    private ConstraintLayout layoutCharts;
    private CoordinatorLayout rootLayout;
    private SwipeRefreshLayout layoutSwpRef;

    private MaterialTextView txtProdName;
    private MaterialTextView txtProdQty;
    private MaterialTextView txtCustomerName;
    private MaterialTextView txtDocAmount;
    private MaterialCardView cvCustomer, cvProduct;


    /**
     * Slice colours for both pie charts; MPAndroidChart reuses them from the start when there are
     * more slices than colours.
     */
    int[] COLORS = new int[]{
            ColorTemplate.rgb("#2ecc71"),
            ColorTemplate.rgb("#f1c40f"),
            ColorTemplate.rgb("#03A9F4"),
            ColorTemplate.rgb("#e74c3c"),
            ColorTemplate.rgb("#3498db"),
            ColorTemplate.rgb("#a6acaf"),
            ColorTemplate.rgb("#803400"),
            ColorTemplate.rgb("#009DDC"),
            ColorTemplate.rgb("#FF009688"),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_dashboard);
        // initInstances must come first, because initViews reads mUser for the toolbar subtitle
        // and uses progressBarHelper.
        initInstances();
        initViews();
        createEvents();
        loadChartData();
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        channels = localStorage.getChannelDetails();
        mUser = localStorage.getUserDetails();
        // The database helper is scoped to the first channel and the logged-in user's name.
        mDBHelper = new DBHelper(this, channels[0], mUser.getUserName());
        progressBarHelper = new ProgressBarHelper();
        strSelectedCnl = localStorage.getKpiSelectedChannel();
        // Converts the stored boolean to "1" for true and "0" for false, ready for the request.
        isConsolidated = localStorage.getKpiConsolidated() ? "1" : "0";
        isGSTConsolidated = localStorage.getKpiGstConsolidated() == false ? "0" : "1";
        kpiConfig = localStorage.getKpiConfig();
        // Assumes the stored config has at least two elements, since index 1 is read directly.
        prodFilterIndex = kpiConfig[1];
    }

    private void initViews() {
        //region Set custom app bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Sales Dashboard");
            toolbar.setSubtitle(mUser.getChannelName());
            setSupportActionBar(toolbar);
            // After setSupportActionBar the action bar is the toolbar itself, so this call does
            // not see null here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.rootLayout);
        //endregion
        pieChartProducts = findViewById(R.id.pie_chart_products);
        pieChartCustomers = findViewById(R.id.pie_chart_customers);
        barChartSales = findViewById(R.id.bar_chart_sales);
        layoutCharts = findViewById(R.id.ll_tiles);
        txtProdName = findViewById(R.id.txt_trending_prodname);
        txtProdQty = findViewById(R.id.txt_prod_qty);
        txtCustomerName = findViewById(R.id.txt_customer_name);
        txtDocAmount = findViewById(R.id.txt_amt);
        cvCustomer = (MaterialCardView) findViewById(R.id.card_top_customer);
        cvProduct = (MaterialCardView) findViewById(R.id.card_trending_prod);
        layoutSwpRef = findViewById(R.id.layout_swp_ref);
        // The progress bar needs the activity as its host before showProgressBar can be called in
        // loadChartData.
        progressBarHelper.initProgressBar(this);

    }

    private void createEvents() {
        layoutSwpRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loading so loadChartData leaves the progress bar hidden and the swipe
                // spinner alone shows progress.
                isSwipeCalled = true;
                loadChartData();
            }
        });
    }

    private void loadChartData() {
        // When offline, no request is made; the indicator is still stopped so a pulled-down
        // spinner does not keep spinning.
        if (NetworkHelper.isConnectedToInternet(this) == true) {
            // The progress bar covers only loads not started by a swipe, so two indicators are
            // never shown at once.
            if (isSwipeCalled == false) progressBarHelper.showProgressBar();
            callDashboardAPI(new ApiResponseListener() {
                @Override
                public void onSuccess(String response) {
                    swipeRefreshFalse();
                    Toast.makeText(SalesDashboardActivity.this, "Data refreshed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnAuthorized(String response) {
                    // On an unauthorised response the chart area is shown and the logout dialog is
                    // opened with the server's message.
                    layoutCharts.setVisibility(View.VISIBLE);
                    swipeRefreshFalse();
                    ModalDialog.showLogoutDialog(SalesDashboardActivity.this, "Alert", response);
                }

                @Override
                public void onFailure(String response) {
                    // Failures from the server, from parsing and from the network all arrive here
                    // with a message.
                    layoutCharts.setVisibility(View.VISIBLE);
                    swipeRefreshFalse();
                    AlertHelper.showErrorToast(SalesDashboardActivity.this, response);
                }
            });
        } else {
            swipeRefreshFalse();
            Toast.makeText(getApplicationContext(), "Internet not available !!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops whichever indicator loadChartData started: the swipe spinner once a swipe has
     * occurred, otherwise the progress bar.
     */
    private void swipeRefreshFalse() {
        if (isSwipeCalled) layoutSwpRef.setRefreshing(false);
        else {
            progressBarHelper.hideProgressBar();
        }
    }

    private void callDashboardAPI(final ApiResponseListener callback) {
        // The service is built on each call from the stored base URL.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // Sends the user's credentials, the first channel, both consolidation flags, the chosen
        // channel and the product filter index.
        Call<SalesDashboardResponse> salesDashboardResponse = service.getSalesDashboardData(
                mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), channels[0], isConsolidated, isGSTConsolidated, strSelectedCnl, prodFilterIndex);

        // The call runs in the background; on Android Retrofit delivers these callbacks on the
        // main thread, which is why views are changed directly in onResponse.
        salesDashboardResponse.enqueue(new Callback<SalesDashboardResponse>() {
            @Override
            public void onResponse(Call<SalesDashboardResponse> call, Response<SalesDashboardResponse> response) {
                // body() is null for an HTTP error status, which falls through to the "Cannot
                // connect" exception below.
                SalesDashboardResponse salesResponse = response.body();
                try
                {
                    // Only the first status entry in the response list decides the outcome.
                    if(salesResponse != null && salesResponse.getResponses() != null && salesResponse.getResponses().size() > 0)
                    {
                        RESPONSE res = salesResponse.getResponses().get(0);

                        // "200" loads the data, "401" triggers logout, and any other code is
                        // thrown with the server's message so the catch sends it to onFailure.
                        if(res.getResponseCode().equals("200")) {
                            topCustomersList = salesResponse.getTopCustomers();
                            topProductsList = salesResponse.getTopProducts();
                            fySalesList = salesResponse.getFySales();
                            topProductGroups = salesResponse.getTopProductGroups();
                            topProductCategories = salesResponse.getTopProductCategories();
                            topProductFamilies = salesResponse.getTopProductFamilies();
                            // Each card is hidden when its list is empty, so the text below is set
                            // only for a visible card.
                            cvCustomer.setVisibility(topCustomersList.isEmpty() ? View.GONE : View.VISIBLE);
                            cvProduct.setVisibility(topProductsList.isEmpty() ? View.GONE : View.VISIBLE);
                            // The first product and first customer are shown only when their
                            // lists are not empty; otherwise the matching card is hidden.
                            if (!topProductsList.isEmpty()) {
                                txtProdName.setText(topProductsList.get(0).getProdName());
                                txtProdQty.setText("Quantity : " + topProductsList.get(0).getProdDocQty() + " " + topProductsList.get(0).getUomCode());
                            }
                            if (!topCustomersList.isEmpty()) {
                                txtCustomerName.setText(topCustomersList.get(0).getContactName());
                                txtDocAmount.setText("Amount : " + topCustomersList.get(0).getDocAmount() + " (In Lacs)");
                            }
                            // Charts are built before onSuccess, so an exception while building
                            // them goes to onFailure and the "Data refreshed" toast is not shown.
                            initializeCharts();
                            callback.onSuccess(res.getResponseMessage());

                        } else if(res.getResponseCode().equals("401")) { //un-authorized
                            callback.onUnAuthorized(res.getResponseMessage());

                        } else throw new CustomException(res.getResponseMessage());

                    }
                    else {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                }
                catch (Exception ex)
                {
                    // Every exception in this block, including a number-parse error from the
                    // charts, is reported through onFailure with its message.
                    callback.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SalesDashboardResponse> call, Throwable t) {
                // Covers transport and body-conversion errors, where no server status code exists.
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Rebuilds all three charts from the list fields set by the last successful response; it is
     * called only from that response handler.
     */
    private void initializeCharts() {

        // Reused as scratch for each parsed value across all three charts.
        float Value = 0;
        List<PieEntry> prodEntries = new ArrayList<>();
        List<PieEntry> custEntries = new ArrayList<>();
        List<BarEntry> salesEntries = new ArrayList<>();
        ArrayList<String> keyList = new ArrayList<String>();
        ArrayList<String> monthIndexList = new ArrayList<String>();
        PieDataSet dataSetProd = null;
        PieDataSet dataSetCust;
        BarDataSet dataSetSales;

        // Only the chosen breakdown is charted; for example "2" builds slices from
        // topProductCategories and labels the centre "Top Product Categories".
        switch (prodFilterIndex) {
            case "0":
                if (topProductsList.size() > 0) {
                    for (TopProducts topProd : topProductsList) {
                        // Quantities arrive as strings; a non-numeric one makes parseFloat throw
                        // NumberFormatException, which the response handler reports as a failure.
                        Value = Float.parseFloat(topProd.getProdDocQty());
                        prodEntries.add(new PieEntry(Value, topProd.getProduct()));
                    }
                }
                dataSetProd = new PieDataSet(prodEntries, "\n\nTop 5 Products (FY - Total Qty)");
                pieChartProducts.setCenterText("Top Products");
                break;
            case "1":
                if (topProductGroups.size() > 0) {
                    for (TopProductGroups topProdGrp : topProductGroups) {
                        Value = Float.parseFloat(topProdGrp.getProdDocQty());
                        prodEntries.add(new PieEntry(Value, topProdGrp.getProdName()));
                    }
                }
                dataSetProd = new PieDataSet(prodEntries, "\n\nTop 5 Product Groups (FY - Total Qty)");
                pieChartProducts.setCenterText("Top Product Groups");
                break;
            case "2":
                if (topProductCategories.size() > 0) {
                    for (TopProductCategories topProdCat : topProductCategories) {
                        Value = Float.parseFloat(topProdCat.getProdDocQty());
                        prodEntries.add(new PieEntry(Value, topProdCat.getProdName()));
                    }
                }
                dataSetProd = new PieDataSet(prodEntries, "\n\nTop 5 Product Categories (FY - Total Qty)");
                pieChartProducts.setCenterText("Top Product Categories");
                break;
            case "3":
                if (topProductFamilies.size() > 0) {
                    for (TopProductFamilies topProdFam : topProductFamilies) {
                        Value = Float.parseFloat(topProdFam.getProdDocQty());
                        prodEntries.add(new PieEntry(Value, topProdFam.getProdName()));
                    }
                }
                dataSetProd = new PieDataSet(prodEntries, "\n\nTop 5 Product Families (FY - Total Qty)");
                pieChartProducts.setCenterText("Top Product Families");
                break;
        }

        // The data set is attached first and styled right after; the styling shows up because
        // invalidate is called below.
        PieData pieDataProd = new PieData(dataSetProd);
        pieChartProducts.setData(pieDataProd);
        dataSetProd.setValueTextSize(12f);
        dataSetProd.setColors(COLORS);

        pieChartProducts.getLegend().setTextSize(12f);
        pieChartProducts.getDescription().setEnabled(false); // Hide the description
        // Both axes animate over 2000 ms each time the data reloads.
        pieChartProducts.animateXY(2000, 2000); // Set the animations
        pieChartProducts.getLegend().setWordWrapEnabled(true);
        pieChartProducts.setCenterTextSize(14f);
        pieChartProducts.setCenterTextColor(Color.BLUE);
        // Slice names are left off the chart and appear only in the legend.
        pieChartProducts.setDrawEntryLabels(false);
        pieChartProducts.setVisibility(View.VISIBLE); // display the chart
        pieChartProducts.invalidate(); // refresh

        // Customer amounts are in lacs, matching the card text and the data set label.
        if (topCustomersList.size() > 0) {
            for (TopCustomers topCust : topCustomersList) {
                // Uses getContact for the slice label while the top card shows getContactName.
                Value = Float.parseFloat(topCust.getDocAmount());
                custEntries.add(new PieEntry(Value, topCust.getContact()));
            }
        }

        dataSetCust = new PieDataSet(custEntries, "\n\nTop 5 Customers (FY - In Lacs)");
        PieData pieDataCust = new PieData(dataSetCust);
        pieChartCustomers.setData(pieDataCust);
        dataSetCust.setValueTextSize(12f);
        dataSetCust.setColors(COLORS);

        pieChartCustomers.getLegend().setTextSize(12f);
        pieChartCustomers.getDescription().setEnabled(false); // Hide the description
        pieChartCustomers.animateXY(2000, 2000); // Set the animations
        pieChartCustomers.getLegend().setWordWrapEnabled(true);
        pieChartCustomers.setCenterText("Top Customers");
        pieChartCustomers.setCenterTextSize(14f);
        pieChartCustomers.setCenterTextColor(Color.BLUE);
        pieChartCustomers.setDrawEntryLabels(false);
        pieChartCustomers.setVisibility(View.VISIBLE); // display the chart
        pieChartCustomers.invalidate(); // refresh

        // Bars start at x = 1, so the tap listener subtracts 1 to find the entry in keyList; for
        // example a tap on the third bar (x = 3) reads keyList.get(2).
        int index = 1;
        if (fySalesList.size() > 0) {
            for (FYSales fySales : fySalesList) {
                Value = Float.parseFloat(fySales.getValue());
                salesEntries.add(new BarEntry(index, Value, fySales.getName()));
                // Keeps "name - value" text in the same order as the bars, for the snackbar shown
                // on tap.
                keyList.add(fySales.getName() + " - " + fySales.getValue());
                monthIndexList.add(fySales.getMonthIndex());
                index++;
            }
        }


        dataSetSales = new BarDataSet(salesEntries, "\n\nSales(FY - In Lacs)");
        BarData barDataSales = new BarData(dataSetSales);
        barChartSales.setData(barDataSales);
        dataSetSales.setValueTextSize(12f);
        // Every sales bar has the same colour.
        dataSetSales.setColors(ColorTemplate.rgb("#0074F0"));

        barChartSales.getDescription().setEnabled(false); // Hide the description
        barChartSales.animateXY(2000, 2000); // Set the animations

        // Value labels are drawn only while 12 or fewer bars are visible, so zooming out past that
        // hides them.
        barChartSales.setMaxVisibleValueCount(12); // Max number of values drawn with labels
        barChartSales.getXAxis().setDrawGridLines(false);
        barChartSales.setPinchZoom(true); // Scaling the bar chart
        barChartSales.setDrawBarShadow(false);
        barChartSales.setDrawGridBackground(false);
        barChartSales.getXAxis().setDrawGridLines(false);

        // A tap on a bar shows a snackbar in the root layout with that bar's name and value taken
        // from keyList.
        barChartSales.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // display msg when value selected
                Snackbar.make(rootLayout, keyList.get((int) (e.getX() - 1)), Snackbar.LENGTH_LONG).show();

            }

            // Clearing the selection does nothing; the snackbar closes by itself after its long
            // duration.
            @Override
            public void onNothingSelected() {

            }
        });

        // The bar chart is made visible only after its data is attached.
        barChartSales.setVisibility(View.VISIBLE); // display the chart
        barChartSales.invalidate(); // refresh
    }

}
