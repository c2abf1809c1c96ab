/*
 * Shows a swipeable row of eight KPI cards whose amounts come either from a fresh server call or,
 * when offline, from values cached in LocalStorage. onCreateView builds the helpers and seeds the
 * card adapter with placeholder cards in a fixed order, and onViewCreated attaches that adapter to
 * the pager and starts getKpiValue. When online, getKpiValue asks ApiHelper for the KPI total and,
 * on success, calls loadKPIData. loadKPIData fetches the per-report values, rewrites card 0 from
 * the stored total and cards 1 to 7 by report index, and writes each raw value back into
 * LocalStorage. When offline, updateKpiValue(0) rebuilds the cards from those stored values, so
 * the cache written by the online path is what the offline path reads.
 */
package com.albevel.expandsales.home.homefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.home.CardPagerAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.ProgressBarHelper;
import com.albevel.expandsales.kpidashboard.KPIDashBoardDetails;
import com.albevel.expandsales.kpidashboard.KPIDashboardActivity;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.OnViewPagerClickListener;
import com.albevel.expandsales.model.KPI.total.KpiTotal;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.kpidashboard.KPIDashboard;
import com.albevel.expandsales.model.kpidashboard.KPIDataResponse;
import com.albevel.expandsales.model.option.home.CardItem;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Card positions 0 to 7 are fixed by the order of the addCardItem calls in onCreateView. Every
 * editCardItem call in updateKpiValue and in loadKPIData's switch addresses a card by that
 * position, so adding or reordering a card means changing all three places together.
 */
public class DashBoardFragment extends Fragment {

    /**
     * Set by the two-argument constructor, or taken from getActivity() in onCreateView when the
     * framework recreated the fragment through the no-argument constructor. loadKPIData's failure
     * path casts it to Activity.
     */
    private Context context;
    /**
     * Must be non-null after onCreateView: its name feeds DBHelper, and its name, password, mpId
     * and channel id go with every KPI request.
     */
    private User mUser;
    private ApiHelper mApiHelper;
    private DBHelper helper;
    private ProgressBarHelper progressBarHelper;
    /**
     * Supplies the API URL, user, channel, refresh flags and the cached KPI values that
     * updateKpiValue reads back; loadKPIData writes those values through a separate LocalStorage
     * instance.
     */
    private LocalStorage localStorage;
    /**
     * Only the first entry is used, as the channel passed to DBHelper, so the stored channel
     * details must hold at least one element.
     */
    private String[] channels;
    private String mApiUrl;
    /**
     * Both flags are refreshed from LocalStorage at the start of each getKpiValue call. They are
     * sent as "1" or "0" to the APIs and to the detail screen opened from a card.
     */
    private boolean isConsolidatedChecked = false;
    private boolean isGSTConsolidatedChecked = false;
    /**
     * Request code passed with startActivityForResult when a report card opens
     * KPIDashBoardDetails.
     */
    private int REQUEST_CODE_KPI_DETAILS = 101;
    /**
     * Holds the last per-report list taken from a response with code "200"; it stays null until
     * then.
     */
    private List<KPIDashboard> kpiDashboardList = null;
    private GridView gv_kpi_list;
    private GridView gv_report_list;
    /**
     * Built in onCreateView, before the view exists, so the pager can receive an already filled
     * adapter in onViewCreated.
     */
    private CardPagerAdapter mCardAdapter;
    private boolean fromKaiRefreshed = false;

    /**
     * Needed by the framework to recreate the fragment. In that case context and localStorage
     * start null and onCreateView fills them in.
     */
    public DashBoardFragment(){
    }

    /**
     * Lets the caller hand over an existing LocalStorage and Context instead of having
     * onCreateView create them.
     */
    public DashBoardFragment(LocalStorage localStorage, Context context){
        this.localStorage = localStorage;
        this.context = context;
    }

    /**
     * All helpers are built here rather than in a constructor because the fragment may have been
     * created without arguments. The eight placeholder cards are also seeded here, before the
     * layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the hosting activity when the no-argument constructor was used.
        if (context == null) {
            context = getActivity();
        }
        if (localStorage == null) {
            localStorage = new LocalStorage(context);
        }
        // The base URL is kept so that loadKPIData can build its Retrofit client from it on each
        // call.
        mApiUrl = localStorage.getApiBaseUrl();
        channels = localStorage.getChannelDetails();
        mUser = localStorage.getUserDetails();
        helper = new DBHelper(context,channels[0],mUser.getUserName());
        progressBarHelper = new ProgressBarHelper();
        progressBarHelper.initProgressBar(getActivity());
        // ApiHelper gets the same DB helper, user and URL, and it performs the KPI total call that
        // getKpiValue starts.
        mApiHelper = new ApiHelper(context,helper,mUser,mApiUrl);

        // A card with a report index opens the detail screen for that report. A card without one
        // opens the full KPI dashboard instead.
        mCardAdapter = new CardPagerAdapter(context, new OnViewPagerClickListener() {
            @Override
            public void onItemClick(String reportIndex, String reportName) {
                // Only card 0 is created with an empty index, so only it takes the else branch.
                // TextUtils.isEmpty already covers null as well.
                if (reportIndex != null && !TextUtils.isEmpty(reportIndex)) {
                    Intent intent = new Intent(context, KPIDashBoardDetails.class);
                    intent.putExtra("ReportIndex", reportIndex);
                    intent.putExtra("ReportName", reportName);
                    // Flags go out as the strings "1" or "0", using the values last read by
                    // getKpiValue.
                    intent.putExtra("isConsolidatedChecked", isConsolidatedChecked ? "1" : "0");
                    intent.putExtra("isGSTConsolidatedChecked", isGSTConsolidatedChecked ? "1" : "0");
                    // The result returns under REQUEST_CODE_KPI_DETAILS, which is 101.
                    startActivityForResult(intent, REQUEST_CODE_KPI_DETAILS);
                } else {
                    // navFromHome uses only the class of the instance passed here.
                    navFromHome(new KPIDashboardActivity());
                }
            }

            @Override
            public void onRefreshClick(View view) {
                // The refresh button on a card reruns the whole chain: the total call first, then
                // the per-report values.
                getKpiValue();
            }
        });

        // kk prints hours as 1 to 24, and E adds the short weekday after the comma. Each
        // placeholder card therefore shows the time the fragment built it.
        String lastDateUpdated = Library.getFormatedDate("dd-MM-yyyy kk:mm:ss,E");

        // Position 0 is Sales Performance with no report index. Reports 137, 176, 178, 180, 181,
        // 182 and 183 follow at positions 1 to 7, matching the indexes used in updateKpiValue and
        // loadKPIData.
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Sales Performance", "", "", lastDateUpdated));
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Total Domestic Sales", "137", "Total Domestic Sales", lastDateUpdated));
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Receivable Amount", "176", "Receivable Amount", lastDateUpdated));
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Payable Amount", "178", "Payable Amount", lastDateUpdated));
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Cash Balance", "180", "Cash Balance", lastDateUpdated));
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Bank Balance", "181", "Bank Balance", lastDateUpdated));
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Total Income", "182", "Total Income", lastDateUpdated));
        mCardAdapter.addCardItem(new CardItem("0.00 Cr", "Total Expense", "183", "Total Expense", lastDateUpdated));

        // The adapter already holds the cards, so the pager shows the "0.00 Cr" placeholders as
        // soon as onViewCreated attaches it.
        return inflater.inflate(R.layout.fragment_dashboard, container, false);

    }

    /**
     * The adapter is attached and the first fetch is started only once the view exists, which
     * happens again each time the view is recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gv_kpi_list=view.findViewById(R.id.kpi_tile_list);
        gv_report_list=view.findViewById(R.id.report_tile_list);
        ((ViewPager) view.findViewById(R.id.view_pager)).setAdapter(mCardAdapter);
        // Runs on every view creation, so returning to this fragment fetches the values again.
        getKpiValue();
    }

    /**
     * Reads the current channel and flags, then either fetches online (the total first, then the
     * per-report values) or fills the cards from the cache when offline. The flags are stored in
     * fields so that the card click handler sends the same values.
     */
    public void getKpiValue() {
        String selectedChannel = localStorage.getKpiSelectedChannel();
        isConsolidatedChecked = localStorage.getKpiConsolidated();
        isGSTConsolidatedChecked = localStorage.getKpiGstConsolidated();

        if (NetworkHelper.isConnectedToInternet(context)) {
            // loadKPIData starts only from this success callback, so the two requests run one
            // after the other and never in parallel.
            mApiHelper.getKpiTotal(isConsolidatedChecked ? "1" : "0", isGSTConsolidatedChecked ? "1" : "0", selectedChannel, new ApiResponseListener() {
                @Override
                public void onSuccess(String message) {
                    // With an argument of 1, updateKpiValue only reads the stored total and leaves
                    // the cards unchanged. The cards are rewritten by loadKPIData just below.
                    updateKpiValue(1);

                    if (fromKaiRefreshed) {
                        Toast.makeText(context, "KPI data refreshed", Toast.LENGTH_SHORT).show();
                    }
                    // Card data is reloaded with the fragment's own flags
                    loadKPIData(DashBoardFragment.this.isConsolidatedChecked ? "1" : "0", DashBoardFragment.this.isGSTConsolidatedChecked ? "1" : "0", localStorage.getKpiSelectedChannel());
                }

                @Override
                public void onFailure(String message) {
                    // A failed total call shows its message and skips loadKPIData, so the cards
                    // keep whatever they showed before.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }

                // An unauthorized total call leads to no action here; the logout dialog is raised
                // only from loadKPIData's listener.
                @Override
                public void onUnAuthorized(String message) {

                }
            });
        } else {
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // Passing 0 makes updateKpiValue rebuild the cards from the cached values and the
            // stored total's update time.
            updateKpiValue(0);
        }
    }

    /**
     * Passing 0 rebuilds the eight cards from values cached in LocalStorage; any other value only
     * reads the stored total. Every card shows the update time of the stored KPI total, converted
     * from "yyyy-MM-dd kk:mm:ss" to "dd-MM-yyyy kk:mm:ss" by Library.getDateWithDay.
     */
    private void updateKpiValue(int isFromLocal) {

        // The stored total must be non-null, because getDateUpdated is called on it for every
        // card.
        KpiTotal kpiTotalValue = localStorage.getKpiTotalValue();

        if (isFromLocal == 0) {
            // A ParseException anywhere in this block stops at the failing card and leaves later
            // cards unchanged. A non-numeric cached value throws NumberFormatException, which this
            // catch does not handle.
            try {
                // For total value card in dashboard

                if (!TextUtils.isEmpty(localStorage.getKpiTotalValue().getValue())) {
                    // Card 0 always gets the " Cr" suffix when a value exists. The en-IN number
                    // format keeps at most three decimals, so a cached "12.3456" shows as "12.346
                    // Cr".
                    mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getKpiTotalValue().getValue())) + " Cr", "Sales Performance", "", "", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 0);
                } else {
                    // An empty cached total leaves the amount blank but still updates the date
                    // line.
                    mCardAdapter.editCardItem(new CardItem("", "Sales Performance", "", "", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 0);
                }

                // For Total Domestic Sales card in dashboard
                if (!TextUtils.isEmpty(localStorage.getTotalDomesticSalesValue())) {
                    // Only values containing a decimal point get the " Cr" suffix. For example,
                    // "45.5" shows as "45.5 Cr", while "1500" shows as "1,500" with no unit.
                    if (localStorage.getTotalDomesticSalesValue().contains(".")) {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getTotalDomesticSalesValue())) + " Cr", "Total Domestic Sales", "137", "Total Domestic Sales", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 1);

                    } else {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getTotalDomesticSalesValue())), "Total Domestic Sales", "137", "Total Domestic Sales", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 1);
                    }
                } else {
                    // An empty or null cached value gives a blank amount. The title and report
                    // index stay, so the card still opens its detail screen.
                    mCardAdapter.editCardItem(new CardItem("", "Total Domestic Sales", "137", "Total Domestic Sales", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 1);
                }

                // For Receivable Amount card in dashboard
                if (!TextUtils.isEmpty(localStorage.getReceivableAmountValue())) {
                    // Same dot rule as card 1, applied to report 176 at position 2.
                    if (localStorage.getReceivableAmountValue().contains(".")) {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getReceivableAmountValue())) + " Cr", "Receivable Amount", "176", "Receivable Amount", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 2);
                    } else {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getReceivableAmountValue())), "Receivable Amount", "176", "Receivable Amount", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 2);

                    }
                } else {
                    mCardAdapter.editCardItem(new CardItem("", "Receivable Amount", "176", "Receivable Amount", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 2);
                }

                // For Payable Amount card in dashboard
                if (!TextUtils.isEmpty(localStorage.getPayableAmountValue())) {
                    // Same dot rule, applied to report 178 at position 3.
                    if (localStorage.getPayableAmountValue().contains(".")) {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getPayableAmountValue())) + " Cr", "Payable Amount", "178", "Payable Amount", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 3);

                    } else {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getPayableAmountValue())), "Payable Amount", "178", "Payable Amount", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 3);
                    }
                } else {
                    mCardAdapter.editCardItem(new CardItem("", "Payable Amount", "178", "Payable Amount", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 3);
                }

                // For Cash Balance amount card in dashboard
                if (!TextUtils.isEmpty(localStorage.getCashBalanceValue())) {
                    // Same dot rule, applied to report 180 at position 4.
                    if (localStorage.getCashBalanceValue().contains(".")) {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getCashBalanceValue())) + " Cr", "Cash Balance", "180", "Cash Balance", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 4);

                    } else {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getCashBalanceValue())), "Cash Balance", "180", "Cash Balance", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 4);
                    }
                } else {
                    mCardAdapter.editCardItem(new CardItem("", "Cash Balance", "180", "Cash Balance", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 4);
                }

                // For Bank Balance amount card in dashboard
                if (!TextUtils.isEmpty(localStorage.getBankBalanceValue())) {
                    // Same dot rule, applied to report 181 at position 5.
                    if (localStorage.getBankBalanceValue().contains(".")) {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getBankBalanceValue())) + " Cr", "Bank Balance", "181", "Bank Balance", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 5);

                    } else {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getBankBalanceValue())), "Bank Balance", "181", "Bank Balance", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 5);
                    }
                } else {
                    mCardAdapter.editCardItem(new CardItem("", "Bank Balance", "181", "Bank Balance", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 5);
                }

                // For Total Income amount card in dashboard
                if (!TextUtils.isEmpty(localStorage.getTotalIncomeValue())) {
                    // Same dot rule, applied to report 182 at position 6.
                    if (localStorage.getTotalIncomeValue().contains(".")) {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getTotalIncomeValue())) + " Cr", "Total Income", "182", "Total Income", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 6);

                    } else {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getTotalIncomeValue())), "Total Income", "182", "Total Income", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 6);
                    }
                } else {
                    mCardAdapter.editCardItem(new CardItem("", "Total Income", "182", "Total Income", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 6);
                }

                // For Total Expense value card in dashboard
                if (!TextUtils.isEmpty(localStorage.getTotalExpenseValue())) {
                    // Same dot rule, applied to report 183 at position 7, the last card.
                    if (localStorage.getTotalExpenseValue().contains(".")) {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getTotalExpenseValue())) + " Cr", "Total Expense", "183", "Total Expense", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 7);

                    } else {
                        mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getTotalExpenseValue())), "Total Expense", "183", "Total Expense", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 7);
                    }
                } else {
                    mCardAdapter.editCardItem(new CardItem("", "Total Expense", "183", "Total Expense", Library.getDateWithDay(kpiTotalValue.getDateUpdated(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss")), 7);
                }
            } catch (ParseException e) {
                // The error is only printed. No toast is shown, and cards not yet reached keep
                // their previous text.
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the four-argument loadKPIData with UI feedback: a toast on success, the logout dialog
     * on a 401, and an error toast on any other failure. When offline, it only shows a toast and
     * leaves the cards as they are.
     */
    private void loadKPIData(String isConsolidatedChecked, String isGSTConsolidatedChecked, String selectedChannel) {

        if (NetworkHelper.isConnectedToInternet(context)) {
            loadKPIData(isConsolidatedChecked, isGSTConsolidatedChecked, selectedChannel, new ApiResponseListener() {
                @Override
                public void onSuccess(String message) {
                    Toast.makeText(context, "Data refreshed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnAuthorized(String message) {
                    ModalDialog.showLogoutDialog(context, "", "");
                }

                @Override
                public void onFailure(String message) {
                    // AlertHelper receives an Activity, so this path requires context to be an
                    // Activity. On the no-argument path, that holds because onCreateView takes it
                    // from getActivity().
                    AlertHelper.showErrorToast((Activity) context, message);
                }
            });
        } else {
            Toast.makeText(context, "No internet is available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the per-report KPI values with the user's credentials and the given flags, updates
     * the cards in the Retrofit callback, caches each value and reports the outcome through
     * listener. Every error, including a response code other than "200" or "401", is funnelled
     * into listener.onFailure.
     */
    private void loadKPIData(String isConsolidatedChecked, String isGSTConsolidatedChecked, String selectedChannel, final ApiResponseListener listener) {

        // A new Retrofit service is built on each call from the stored base URL.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);

        // The flags arrive as "1" or "0" strings. The user's name, password, mpId and channel id
        // are sent on every request.
        Call<KPIDataResponse> call = service.getKPIDashboardData(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), mUser.getChannelID(), isConsolidatedChecked, isGSTConsolidatedChecked, selectedChannel);
        // enqueue runs asynchronously, so this method returns before any card changes.
        call.enqueue(new Callback<KPIDataResponse>() {
            @Override
            public void onResponse(Call<KPIDataResponse> call, Response<KPIDataResponse> response) {

                // body() is null for an unsuccessful HTTP status. That falls through to the
                // generic "Cannot connect" failure below.
                KPIDataResponse kpiResponse = response.body();
                try {
                    if (kpiResponse != null && kpiResponse.getResponses() != null && kpiResponse.getResponses().size() > 0) {
                        // Only the first status entry is checked; any later entries are ignored.
                        RESPONSE responseItem = kpiResponse.getResponses().get(0);

                        // The status is a string compared with "200" and "401". A null code throws
                        // a NullPointerException, which the catch below turns into onFailure.
                        if (responseItem.getResponseCode().equals("200")) {

                            // Cards refreshed here show the device's current time, not a time
                            // taken from the response.
                            String lastDateUpdated = Library.getFormatedDate("dd-MM-yyyy kk:mm:ss,E");

                            // Card 0 is rebuilt from the total already held in LocalStorage, not
                            // from this response.
                            if (!TextUtils.isEmpty(localStorage.getKpiTotalValue().getValue())) {
                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(localStorage.getKpiTotalValue().getValue())) + " Cr", "Sales Performance", "", "", lastDateUpdated), 0);
                            } else {
                                mCardAdapter.editCardItem(new CardItem("", "Sales Performance", "", "", lastDateUpdated), 0);
                            }

                            // If this list is null, the loop throws and the call ends in
                            // onFailure, after card 0 has already been updated.
                            kpiDashboardList = kpiResponse.getkPIDashboard();

                            // Values are written through this new instance. updateKpiValue later
                            // reads them back through the field localStorage when offline.
                            LocalStorage ls = new LocalStorage(context);

                            for (KPIDashboard item : kpiDashboardList) {
                                // Each known report index maps to a fixed card position, and any
                                // index not listed is skipped. A null index throws inside the
                                // switch and ends in onFailure.
                                switch (item.getReportIndex()) {
                                    case "137":
                                        if (!TextUtils.isEmpty(item.getValue())) {
                                            if (item.getValue().contains(".")) {
                                                // The caption from the server replaces the
                                                // placeholder title. The same dot rule as in
                                                // updateKpiValue decides whether " Cr" is added.
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())) + " Cr", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 1);

                                            } else {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())), item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 1);
                                            }
                                        } else {
                                            mCardAdapter.editCardItem(new CardItem("", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 1);
                                        }
                                        // The raw server string is passed to the cache unchanged,
                                        // even when it is empty. The offline path then shows a
                                        // blank amount for it.
                                        ls.setTotalDomesticSalesValue(item.getValue());
                                        break;
                                    case "176":
                                        if (!TextUtils.isEmpty(item.getValue())) {
                                            if (item.getValue().contains(".")) {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())) + " Cr", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 2);
                                            } else {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())), item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 2);
                                            }
                                        } else {
                                            mCardAdapter.editCardItem(new CardItem("", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 2);
                                        }
                                        ls.setReceivableAmountValue(item.getValue());
                                        break;
                                    case "178":
                                        if (!TextUtils.isEmpty(item.getValue())) {
                                            if (item.getValue().contains(".")) {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())) + " Cr", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 3);

                                            } else {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())), item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 3);
                                            }
                                        } else {
                                            mCardAdapter.editCardItem(new CardItem("", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 3);
                                        }
                                        ls.setPayableAmountValue(item.getValue());
                                        break;
                                    case "180":
                                        if (!TextUtils.isEmpty(item.getValue())) {
                                            if (item.getValue().contains(".")) {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())) + " Cr", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 4);

                                            } else {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())), item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 4);
                                            }
                                        } else {
                                            mCardAdapter.editCardItem(new CardItem("", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 4);
                                        }
                                        ls.setCashBalanceValue(item.getValue());
                                        break;
                                    case "181":
                                        if (!TextUtils.isEmpty(item.getValue())) {
                                            if (item.getValue().contains(".")) {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())) + " Cr", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 5);

                                            } else {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())), item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 5);
                                            }
                                        } else {
                                            mCardAdapter.editCardItem(new CardItem("", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 5);
                                        }
                                        ls.setBankBalanceValue(item.getValue());
                                        break;
                                    case "182":
                                        if (!TextUtils.isEmpty(item.getValue())) {
                                            if (item.getValue().contains(".")) {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())) + " Cr", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 6);

                                            } else {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())), item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 6);
                                            }
                                        } else {
                                            mCardAdapter.editCardItem(new CardItem("", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 6);
                                        }
                                        ls.setTotalIncomeValue(item.getValue());
                                        break;
                                    case "183":
                                        if (!TextUtils.isEmpty(item.getValue())) {
                                            if (item.getValue().contains(".")) {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())) + " Cr", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 7);

                                            } else {
                                                mCardAdapter.editCardItem(new CardItem(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(item.getValue())), item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 7);
                                            }
                                        } else {
                                            mCardAdapter.editCardItem(new CardItem("", item.getCaption(), item.getReportIndex(), item.getCaption(), lastDateUpdated), 7);
                                        }
                                        ls.setTotalExpenseValue(item.getValue());
                                        break;
                                }
                            }

                            // Success is reported only after every list item has been applied and
                            // cached.
                            listener.onSuccess(responseItem.getResponseMessage());
                        } else if (responseItem.getResponseCode().equals("401")) {
                            // A 401 goes to onUnAuthorized, which the three-argument wrapper turns
                            // into the logout dialog.
                            listener.onUnAuthorized(responseItem.getResponseMessage());
                        } else {
                            // Any other code is thrown, so the single catch below delivers the
                            // server's message to onFailure.
                            throw new CustomException(responseItem.getResponseMessage());
                        }

                    } else {
                        // This branch covers a missing body or an empty status list.
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception ex) {
                    // Catches every exception from the block, including NumberFormatException from
                    // a non-numeric value. Cards already edited before the exception keep their
                    // new text.
                    listener.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<KPIDataResponse> call, Throwable t) {
                // Network or conversion failures reported by Retrofit land here with the
                // throwable's message.
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Starts the given activity's class in a new task; the instance itself is used only for
     * getClass().
     */
    private void navFromHome(Activity activity) {
        Intent intent = new Intent(context, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
