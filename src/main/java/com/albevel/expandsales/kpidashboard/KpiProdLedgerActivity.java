/*
 * Shows three collapsible KPI cards (ledger, product and production), each with a progress bar and
 * a single-column list filled from an ApiHelper request. onCreate runs setup in a fixed order:
 * storage and API helper, then views, spinner entries, list layouts and finally listeners.
 * Expanding a card starts its load. Ledger and product stop reloading once a non-empty list has
 * been bound, but production reloads on every expand. The interval spinner sets the from/to dates
 * that only the production request sends. The show and hide progress-bar methods, keyed by the
 * PRODUCT, LEDGER and PRODUCTION codes, swap each card between its spinner and its list while a
 * request runs.
 */
package com.albevel.expandsales.kpidashboard;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.kpi.prod.KpiLedgerAdapter;
import com.albevel.expandsales.adapter.kpi.prod.KpiProductAdapter;
import com.albevel.expandsales.adapter.kpi.prod.KpiProductionAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.listener.KpiProdLedgerRespListener;
import com.albevel.expandsales.listener.KpiProductionRespListner;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.KPI.prodledger.Ledger;
import com.albevel.expandsales.model.KPI.prodledger.Products;
import com.albevel.expandsales.model.KPI.production.Production;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class KpiProdLedgerActivity extends AppCompatActivity {
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private DBHelper mDBHelper = null;
    private LocalStorage mLocalStorage = null;
    private ApiHelper mApiHelper = null;
    private User mUser = null;
    private Channel mChannel = null;
    private String mWebApi;
    private CardView cardLedger, cardProduction, cardProduct;
    private RecyclerView rvKpiLedger, rvKpiProduction, rvKpiProd;
    private ProgressBar pbLedger, pbProd, pbProduction;
    private TextView tvLedTitle, tvProdTitle;
    private ImageButton ibLedgerToggle, ibProdToggle, ibProductionToggle;
    /**
     * Each flag mirrors whether its card is currently at wrap-content height; only the toggle
     * click handlers flip them, and the interval listener reads the production one to decide
     * whether to reload.
     */
    private boolean isLedgerExpanded = false, isProdExpanded = false, isProductionExpanded = false;
    /**
     * Set to true only by the show methods, which run only after a non-empty list has arrived. A
     * failed or empty response leaves the flag false, so the next expand retries.
     */
    private boolean hasProdList = false, hasLedgerList = false, hasProductionList = false;
    private Spinner spInterval;
    /**
     * Dates in yyyy-MM-dd form written by generateDate and sent only with the production request;
     * they stay empty strings until the spinner reports a selection.
     */
    String sFromDate = "", sToDate = "";
    /**
     * Request codes passed to showProgressBar and hideProgressBar to pick which progress bar and
     * list pair to swap.
     */
    private static final int PRODUCT = 1;
    private static final int LEDGER = 2;
    private static final int PRODUCTION = 3;

    private List<String> intervalList = null;
    private static Calendar cStatic;
    private static final int FOR_MONTH = 1;
    private static final int FOR_WEEK = 2;
    private static final int FOR_DAY = 3;
    /**
     * Records which interval kind the last generateDate call chose (FOR_DAY, FOR_WEEK or
     * FOR_MONTH), or 0 if the position matched none of them.
     */
    private int forNav = 0;
    /**
     * Created in createEvents and read by getToday, so generateDate, and therefore the spinner
     * listener, depend on createEvents having run first.
     */
    private Calendar myCalendar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_prod_ledger);

        // Order matters: initViews reads mChannel set by initInstances, initRecyclerView and
        // loadSpinnerDS need the views found by initViews, and createEvents creates myCalendar
        // before any spinner selection can call generateDate.
        initInstances();
        initViews();
        loadSpinnerDS();
        initRecyclerView();
        processIntent();
        createEvents();
    }

    private void processIntent() {
    }

    /**
     * Reads the API base URL, user and channel from LocalStorage once and builds the ApiHelper
     * that all three loaders share for the life of the activity.
     */
    private void initInstances() {
        mLocalStorage = new LocalStorage(this);
        mWebApi = mLocalStorage.getApiBaseUrl();
        mUser = mLocalStorage.getUserDetails();
        mChannel = mLocalStorage.getChannel();

        mApiHelper = new ApiHelper(this, null, mUser, mWebApi);
    }

    private void initRecyclerView() {
        // One decoration instance is added to all three lists; a GridLayoutManager with span count
        // 1 lays each list out as a single vertical column.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        rvKpiProd.setLayoutManager(new GridLayoutManager(this, 1));
        rvKpiProd.addItemDecoration(dividerItemDecoration);
        rvKpiProd.setItemAnimator(new DefaultItemAnimator());

        rvKpiLedger.setLayoutManager(new GridLayoutManager(this, 1));
        rvKpiLedger.addItemDecoration(dividerItemDecoration);
        rvKpiLedger.setItemAnimator(new DefaultItemAnimator());

        rvKpiProduction.setLayoutManager(new GridLayoutManager(this, 1));
        rvKpiProduction.addItemDecoration(dividerItemDecoration);
        rvKpiProduction.setItemAnimator(new DefaultItemAnimator());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("KPI - Tracking");

            // The subtitle is read from the stored channel, which must already have been loaded by
            // initInstances.
            toolbar.setSubtitle(mChannel.getChannelName());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rvKpiProd = (RecyclerView) findViewById(R.id.rv_kpi_prod);
        rvKpiLedger = (RecyclerView) findViewById(R.id.rv_kpi_ledger);
        rvKpiProduction = (RecyclerView) findViewById(R.id.rv_kpi_production);

        pbProd = (ProgressBar) findViewById(R.id.pb_prod);
        pbLedger = (ProgressBar) findViewById(R.id.pb_ledger);
        pbProduction = (ProgressBar) findViewById(R.id.pb_production);

        tvLedTitle = (TextView) findViewById(R.id.tv_l_led_title);
        cardLedger = (CardView) findViewById(R.id.card_ledger);
        cardProduction = (CardView) findViewById(R.id.card_production);

        tvProdTitle = (TextView) findViewById(R.id.tv_l_prod_title);
        cardProduct = (CardView) findViewById(R.id.card_product);

        ibLedgerToggle = (ImageButton) findViewById(R.id.ib_legr_toggle);
        ibProdToggle = (ImageButton) findViewById(R.id.ib_prod_toggle);
        ibProductionToggle = (ImageButton) findViewById(R.id.ib_production_toggle);

        spInterval = findViewById(R.id.spInterval);
    }

    private void createEvents() {
        myCalendar = Calendar.getInstance();

        ibLedgerToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup.LayoutParams layoutParams = cardLedger.getLayoutParams();
                if (isLedgerExpanded) {
                    // Collapsing sets a fixed 40dp height, converted to pixels by
                    // Library.getDp2Int, so only the card's header stays visible. The list and its
                    // adapter are kept, not cleared.
                    layoutParams.height = Library.getDp2Int(KpiProdLedgerActivity.this, 40);
                    cardLedger.setLayoutParams(layoutParams);
                    isLedgerExpanded = false;
                    ibLedgerToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                } else {
                    // Expanding lets the card size to its content. The ledger list is requested
                    // only if no non-empty ledger list has been bound yet, so re-expanding after a
                    // success reuses the existing adapter without a network call.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardLedger.setLayoutParams(layoutParams);
                    isLedgerExpanded = true;
                    ibLedgerToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);

                    if (!hasLedgerList) {
                        loadLedgerData();
                    }
                }
            }
        });

        ibProdToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup.LayoutParams layoutParams = cardProduct.getLayoutParams();
                if (isProdExpanded) {
                    layoutParams.height = Library.getDp2Int(KpiProdLedgerActivity.this, 40);
                    cardProduct.setLayoutParams(layoutParams);
                    isProdExpanded = false;
                    ibProdToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardProduct.setLayoutParams(layoutParams);
                    isProdExpanded = true;
                    ibProdToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);

                    // Same rule as the ledger card: a product request goes out only until a
                    // non-empty product list has been shown.
                    if (!hasProdList) {
                        loadProductData();
                    }
                }
            }
        });

        ibProductionToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup.LayoutParams layoutParams = cardProduction.getLayoutParams();
                if (isProductionExpanded) {
                    layoutParams.height = Library.getDp2Int(KpiProdLedgerActivity.this, 40);
                    cardProduction.setLayoutParams(layoutParams);
                    isProductionExpanded = false;
                    ibProductionToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardProduction.setLayoutParams(layoutParams);
                    isProductionExpanded = true;
                    ibProductionToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);

                    // Unlike the other two cards, production reloads on every expand. That way a
                    // collapsed card picks up any interval chosen while it was closed.
                    loadProductionData();
                }
            }
        });

        spInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The dates are recomputed for the new position before the reload, so the request
                // uses the just-selected interval. When the card is collapsed, only the dates
                // change and the fetch waits for the next expand.
                generateDate(i);

                if (isProductionExpanded) {
                    loadProductionData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The hierarchy type and both consolidation settings are read from LocalStorage on every call
     * and sent as "1" or "0". Offline, only a toast appears: no progress bar is shown and the flag
     * stays false.
     */
    private void loadLedgerData() {
        String hierachyType = mLocalStorage.getKpiSelectedChannel();
        String viewType, viewGST;

        viewType = (mLocalStorage.getKpiConsolidated()) ? "1" : "0";
        viewGST = (mLocalStorage.getKpiGstConsolidated()) ? "1" : "0";

        if (NetworkHelper.isConnectedToInternet(this)) {
            showProgressBar(LEDGER);

            mApiHelper.getKpiLedgerList(viewType, viewGST, hierachyType, new KpiProdLedgerRespListener() {
                @Override
                public void onSuccess(List<Products> prodList, List<Ledger> ledgerList) {
                    hideProgressBar(LEDGER);
                    // With a null or empty list, hideProgressBar has already made the list visible
                    // with whatever adapter it had before (none on first load). hasLedgerList
                    // stays false so a later expand retries.
                    if (ledgerList != null && ledgerList.size() > 0) {
                        showKpiLedgers(ledgerList);
                    }
                }

                @Override
                public void onUnAuthorized(String message) {
                    hideProgressBar(LEDGER);
                    // Unauthorized and failure responses are handled alike here: the spinner is
                    // removed and the server's message is shown as a short toast.
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    hideProgressBar(LEDGER);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors loadLedgerData with the same three request values, but calls the product endpoint
     * and reads the product list from the shared listener type.
     */
    private void loadProductData() {
        String hierachyType = mLocalStorage.getKpiSelectedChannel();
        String viewType, viewGST;

        viewType = (mLocalStorage.getKpiConsolidated()) ? "1" : "0";
        viewGST = (mLocalStorage.getKpiGstConsolidated()) ? "1" : "0";

        if (NetworkHelper.isConnectedToInternet(this)) {
            showProgressBar(PRODUCT);

            mApiHelper.getKpiProductList(viewType, viewGST, hierachyType, new KpiProdLedgerRespListener() {
                @Override
                public void onSuccess(List<Products> prodList, List<Ledger> ledgerList) {
                    hideProgressBar(PRODUCT);
                    // Only the product list from the callback is used; an empty or null result
                    // leaves hasProdList false so the next expand requests again.
                    if (prodList != null && prodList.size() > 0) {
                        showKpiProducts(prodList);
                    }
                }

                @Override
                public void onUnAuthorized(String message) {
                    hideProgressBar(PRODUCT);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    hideProgressBar(PRODUCT);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same settings as the other loaders plus sFromDate and sToDate. For example, with "Week"
     * selected on a Wednesday, the range is that week's Monday through Sunday.
     */
    private void loadProductionData() {
        String hierachyType = mLocalStorage.getKpiSelectedChannel();
        String viewType, viewGST;

        viewType = (mLocalStorage.getKpiConsolidated()) ? "1" : "0";
        viewGST = (mLocalStorage.getKpiGstConsolidated()) ? "1" : "0";

        if (NetworkHelper.isConnectedToInternet(this)) {
            showProgressBar(PRODUCTION);

            mApiHelper.getKpiProductionList(viewType, viewGST, hierachyType, sFromDate, sToDate, new KpiProductionRespListner() {
                @Override
                public void onSuccess(List<Production> productionList) {
                    hideProgressBar(PRODUCTION);
                    if (productionList != null && productionList.size() > 0) {
                        // Each success binds a fresh adapter, replacing the rows from any earlier
                        // interval.
                        showKpiProduction(productionList);
                        rvKpiProduction.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onUnAuthorized(String message) {
                    hideProgressBar(PRODUCTION);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNoRecordFound(String message) {
                    // hideProgressBar has just made the list visible; hiding it again keeps rows
                    // from a previous interval from showing under a range that has no records.
                    hideProgressBar(PRODUCTION);
                    rvKpiProduction.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    hideProgressBar(PRODUCTION);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The list is hidden while its spinner shows so a reload does not display the old rows. A code
     * outside the three constants changes nothing.
     */
    private void showProgressBar(int forRequest) {
        switch (forRequest) {
            case PRODUCT:
                pbProd.setVisibility(View.VISIBLE);
                rvKpiProd.setVisibility(View.GONE);
                break;

            case LEDGER:
                pbLedger.setVisibility(View.VISIBLE);
                rvKpiLedger.setVisibility(View.GONE);
                break;

            case PRODUCTION:
                pbProduction.setVisibility(View.VISIBLE);
                rvKpiProduction.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reverses showProgressBar and always makes the list visible, whatever the outcome. Callers
     * that need the list hidden, as in the no-record case, must hide it afterwards.
     */
    private void hideProgressBar(int forRequest) {
        switch (forRequest) {
            case PRODUCT:
                pbProd.setVisibility(View.GONE);
                rvKpiProd.setVisibility(View.VISIBLE);
                break;

            case LEDGER:
                pbLedger.setVisibility(View.GONE);
                rvKpiLedger.setVisibility(View.VISIBLE);
                break;

            case PRODUCTION:
                pbProduction.setVisibility(View.GONE);
                rvKpiProduction.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A new adapter is created for each result and replaces any previous one. Setting the flag
     * here is what stops further product requests on expand.
     */
    private void showKpiProducts(List<Products> productList) {
        KpiProductAdapter kpiProductAdapter = new KpiProductAdapter(this, productList);
        rvKpiProd.setAdapter(kpiProductAdapter);

        hasProdList = true;
    }

    /**
     * Binding a ledger list is the only place hasLedgerList becomes true, which ends ledger
     * reloads for this activity instance.
     */
    private void showKpiLedgers(List<Ledger> ledgerList) {
        KpiLedgerAdapter kpiLedAdapter = new KpiLedgerAdapter(this, ledgerList);
        rvKpiLedger.setAdapter(kpiLedAdapter);

        hasLedgerList = true;
    }

    /**
     * hasProductionList is set here, but the production reload paths do not check it, so it does
     * not stop later requests.
     */
    private void showKpiProduction(List<Production> productionList) {
        KpiProductionAdapter kpiProductionAdapter = new KpiProductionAdapter(this, productionList);
        rvKpiProduction.setAdapter(kpiProductionAdapter);

        hasProductionList = true;
    }

    /**
     * The order of these entries defines the positions generateDate switches on: Daily is 0, Week
     * is 1 and Month is 2.
     */
    private void loadSpinnerDS() {
        intervalList = new ArrayList<>();

        intervalList.add("Daily");
        intervalList.add("Week");
        intervalList.add("Month");

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.layout_spinner_center_line1, intervalList);
        spInterval.setAdapter(arrayAdapter);
    }

    // Position follows the spinner entries: 0 = daily, 1 = week, 2 = month
    private void generateDate(int monthPos) {
        // Both values are reset first. A position outside 0–2 therefore leaves forNav at 0 and
        // keeps the previous from/to dates unchanged.
        cStatic = null;
        forNav = 0;

        // "Today" comes from myCalendar, which is fixed when createEvents runs, whereas the week
        // and month helpers take a fresh Calendar on each call.
        String sToday = getToday("yyyy-MM-dd");
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            switch (monthPos) {
                case 0:
                    forNav = FOR_DAY;
                    // For Daily, from and to are the same day, so the range covers a single date.
                    sFromDate = sToday;
                    sToDate = sToday;
                    break;
                case 1:
                    forNav = FOR_WEEK;
                    sFromDate = getWeekFirstDate();
                    sToDate = getWeekLastDate();
                    break;
                case 2:
                    forNav = FOR_MONTH;
                    sFromDate = getMonthFirstDate();
                    sToDate = getMonthLastDate();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats the calendar captured in createEvents with the given pattern and the device's
     * current locale.
     */
    private String getToday(String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, getCurrentLocale());

        return format.format(myCalendar.getTime());
    }

    /**
     * On API 24 and above, the first entry of the configuration's locale list is used; older
     * versions fall back to the single locale field.
     */
    private Locale getCurrentLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }

        return locale;
    }

    private String getMonthFirstDate() {
        Calendar cldr = Calendar.getInstance();
        // getActualMinimum(DATE) is 1 for every month, so this gives the first of the current
        // month while keeping year and month.
        cldr.set(Calendar.DATE, cldr.getActualMinimum(Calendar.DATE));
        return new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale()).format(cldr.getTime());
    }

    private String getMonthLastDate() {
        Calendar cldr = Calendar.getInstance();
        // getActualMaximum follows the month's real length; in a non-leap February it is 28, so
        // the range ends on the 28th rather than a fixed 30 or 31.
        cldr.set(Calendar.DATE, cldr.getActualMaximum(Calendar.DATE));
        return new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale()).format(cldr.getTime());
    }

    private String getWeekFirstDate() {
        Calendar cal = Calendar.getInstance();
        // Weeks are taken to start on Monday whatever the locale, so this moves to the Monday on or
        // before today.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, setting DAY_OF_WEEK stays inside the current
        // Monday-to-Sunday week. On a Sunday this lands six days back; on a Wednesday, two days
        // back.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        return new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale()).format(cal.getTime());
    }

    private String getWeekLastDate() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // These two lines must match getWeekFirstDate so both ends come from the same Monday-first
        // week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Adding six days to that Monday gives the Sunday that ends the week; for example, a
        // Monday on day 10 yields day 16, and month or year boundaries roll over automatically.
        cal.add(Calendar.DATE, 6);

        return new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale()).format(cal.getTime());
    }
}
