/*
 * Lists the channel's retail or bulk order documents for a chosen date range and lets the user
 * open, copy, cancel, print or share each one. onCreate wires everything in order, and the initial
 * date-filter selection runs generateDate, which sets sFromDate and sToDate and calls
 * getRetailOrderSummary. That method loads pages of 20 into allRetailOrder, adding a trailing null
 * placeholder when more may follow, and the scroll listener calls loadMore to fetch the next page.
 * Row actions call getRetailOrder, which stores the full order in orderDoc before its listener
 * runs. Print builds two receipt texts for a Bluetooth thermal printer, and the PDF actions fetch
 * invoice bytes to view, email or send.
 */
package com.albevel.expandsales.activities.retailorder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.retailorder.RetailOrderListAdapter;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnOrderDocClickListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.retailorder.CashAccount;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequence;
import com.albevel.expandsales.model.retailorder.DocExistingData;
import com.albevel.expandsales.model.retailorder.DocExistingDataResponse;
import com.albevel.expandsales.model.retailorder.DocumentDetailsRTL;
import com.albevel.expandsales.model.retailorder.LoyaltyContact;
import com.albevel.expandsales.model.retailorder.OrderDocuments;
import com.albevel.expandsales.model.retailorder.ProductDocDetails;
import com.albevel.expandsales.model.retailorder.ProductDocs;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetailOrderListingActivity extends AppCompatActivity {

    private Toolbar appBar;
    private CoordinatorLayout rootLayout;
    private FloatingActionButton fab;
    private ProgressBar pbSr;
    private RecyclerView rvOrderlist;
    private RetailOrderListAdapter mAdapter;
    private CustomAutoCompleteTextView acSearchText;
    private MaterialAutoCompleteTextView acDateFilter;
    private TextInputLayout textFieldDateFilter;
    private SwipeRefreshLayout layoutSwpRef;
    private ConstraintLayout contentNorecord;
    private SyncStatus status;
    /**
     * Type index "11" entries that productString collects while it builds the bulk receipt.
     * hsncodewiseTax and the TOTAL line then read this list, so it is only valid right after
     * productString has run for the same order.
     */
    private ArrayList<ProductDocs> selectedServiceProdDoc = new ArrayList<>();

    private DBHelper helper = null;
    /**
     * Backing list shared with mAdapter, which is built from it. When another page may exist, its
     * last element is a null placeholder, so code reading rows must skip nulls and paging code
     * removes that placeholder before appending.
     */
    private List<OrderDocuments> allRetailOrder = new ArrayList<>();
    /**
     * Result of the most recent search filter. It never contains the null placeholder, because the
     * filter drops null entries.
     */
    private List<OrderDocuments> searchedRetailOrderList = new ArrayList<>();
    private List<String> dateFilterList = null;
    private int intervalIndex = 0;
    /**
     * Captured once in initInstances and never advanced. getToday therefore formats the moment the
     * activity was created, not the current moment.
     */
    private Calendar myCalendar = null;
    /**
     * Set by the pull-to-refresh listener and never cleared. From then on swipeRefreshFalse only
     * stops the swipe indicator.
     */
    private boolean isSwipeCalled = false;
    /**
     * Day-month prefixes for the financial year and its quarters, with April as the first month.
     * setDate appends the year to each, giving full dd-MM-yyyy strings that generateDate parses.
     */
    private String FY_FIRST_DATE = "01-04-", FY_LAST_DATE = "31-03-";
    private String Q1_FIRST_DATE = "01-04-", Q1_LAST_DATE = "30-06-";
    private String Q2_FIRST_DATE = "01-07-", Q2_LAST_DATE = "30-09-";
    private String Q3_FIRST_DATE = "01-10-", Q3_LAST_DATE = "31-12-";
    private String Q4_FIRST_DATE = "01-01-", Q4_LAST_DATE = "31-03-";
    /**
     * Current filter range as dd-MM-yyyy strings. getRetailOrderSummary converts them to
     * yyyy-MM-dd for the request.
     */
    private String sFromDate = "";
    private String sToDate = "";
    private RetailSaleFunctions retailSaleFunctions;
    private String channelId;
    private String channelName;
    private User user;
    private ApiHelper mApiHelper;
    private String mApiUrl;
    private LocalStorage localStorage;
    /**
     * "0" lists retail orders and "1" lists bulk orders. processIntent may replace it from the
     * "IsBulk" extra, and it picks the toolbar title, the adapter mode, the request filter and the
     * receipt layout.
     */
    private String bulkOrder = "0";
    /**
     * Year suffixes used by setDate only when isPrevFy is true, in place of years taken from the
     * clock.
     */
    private String FYStart = "";
    private String FYEnd = "";
    private String FYID = "";
    /**
     * When true, the Day, Week and Month filter entries are omitted. Dropdown positions are then
     * shifted by 3 so they still map to the quarter and year cases of generateDate.
     */
    private Boolean isPrevFy = false;
    private static Calendar cStatic;
    /**
     * Guards the scroll listener so the end of the list triggers at most one loadMore until a
     * response arrives. It is also set true after a short final page to stop further paging.
     */
    private boolean isLoading;
    /**
     * Row offset sent to the summary API. It is reset to 0 for every fresh load and raised by 20
     * per extra page. A value above 0 tells the response handler to append rather than replace.
     */
    private int offset = 0;
    /**
     * Full order loaded by getRetailOrder. Each row action reads it in its onSuccess callback, so
     * it must be assigned before the listener is called.
     */
    private OrderDocuments orderDoc = new OrderDocuments();

    private final static int FOR_MONTH = 1;
    private final static int FOR_WEEK = 2;
    private final static int FOR_DAY = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_listing);

        // Order matters here. Instances come first because later steps use localStorage, user and
        // helper. The intent is read before initViews and initAdapter, which depend on bulkOrder.
        // The adapter must exist before createViews registers the search watcher that calls it.
        // setDate must finish the quarter strings before initDateFilter runs generateDate.
        initInstances();
        processIntent();
        initViews();
        initAdapter();
        createViews();
        setDate();
        // Selecting the default filter entry here makes the first server request, through
        // generateDate and getRetailOrderSummary.
        initDateFilter();
        initScrollListener();

    }

    /**
     * Reads the channel, API base URL, user and sync status from LocalStorage. DBHelper is opened
     * for the user's channel and user name, and the same helper instance goes to
     * RetailSaleFunctions and ApiHelper, so all three work against one local database.
     */
    private void initInstances() {

        localStorage = new LocalStorage(this);
        channelId = localStorage.getChannel().getChannelID();
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        channelName = localStorage.getChannelDetails()[1];
        myCalendar = Calendar.getInstance();
        status = localStorage.getSyncStatus();
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        retailSaleFunctions = new RetailSaleFunctions(this, localStorage, helper);
        mApiHelper = new ApiHelper(this, helper, user, mApiUrl);

    }

    private void initViews() {

        // The toolbar title depends on bulkOrder, so processIntent must already have run. The up
        // button it enables is handled in onOptionsItemSelected.
        if ((appBar = findViewById(R.id.toolbar)) != null) {
            if (bulkOrder.equals("0")) {
                appBar.setTitle("Retail Order");
            } else {
                appBar.setTitle("Bulk Order");
            }
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout = findViewById(R.id.rootLayout);
        fab = findViewById(R.id.fab);
        pbSr = findViewById(R.id.pb_sr);
        rvOrderlist = findViewById(R.id.recyclerAccountDetailsListing);
        // A one-column grid behaves as a plain list. Because GridLayoutManager extends
        // LinearLayoutManager, the scroll listener's cast to LinearLayoutManager succeeds.
        rvOrderlist.setLayoutManager(new GridLayoutManager(this, 1));
        rvOrderlist.setItemAnimator(new DefaultItemAnimator());
        acSearchText = findViewById(R.id.txt_inp_text);
        acDateFilter = findViewById(R.id.ac_datefilter);
        textFieldDateFilter = findViewById(R.id.text_datefilter);
        layoutSwpRef = findViewById(R.id.layout_refresh);
        contentNorecord = findViewById(R.id.content_no_Records);
        acSearchText.setHint("Doc num or Amt");

    }

    private void createViews() {

        // Starts a new order in the detail screen, passing the bulk flag through. It is allowed
        // only after all four master-data syncs have run at least once.
        fab.setOnClickListener(view -> {

            // Each sync date is non-empty only after that sync has completed. If any one is empty,
            // the dialog offers to open the settings screen instead of creating an order.
            if (status.getLastProdSyncDate().length() > 0 && status.getLastContSyncDate().length() > 0
                    && status.getLastOthersSyncDate().length() > 0
                    && status.getLastPriceListSyncDate().length() > 0) {

                Intent intent = new Intent(this, RetailOrderDetailActivity.class);
                intent.putExtra("isNew", "1");
                intent.putExtra("IsBulk", bulkOrder);
                startActivity(intent);

            } else {

                AlertHelper.showDialogSingleBtn(this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        startActivity(new Intent(RetailOrderListingActivity.this, SettingsActivity.class));
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {

                    }

                });
            }

        });

        acSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty query restores the full list, including the null placeholder, so paging
                // still works after the search is cleared.
                String searchText = s.toString();
                if (searchText.length() == 0) {
                    mAdapter.loadNewData(allRetailOrder);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // Matches the document number case-insensitively, or the amount text as
                        // typed. For example, "12" matches a DocNum containing "12" in any case,
                        // or an amount such as "1200.00". The null check drops the paging
                        // placeholder.
                        searchedRetailOrderList = allRetailOrder.stream()
                                .filter(order -> order != null && (order.getDocNum().toLowerCase().contains(searchText.toLowerCase())
                                        || order.getDocAmount().contains(searchText)))
                                .collect(Collectors.toList());
                        mAdapter.loadNewData(searchedRetailOrderList);
                    } else {
                        // Streams need API level 24, so older devices show this message on each
                        // keystroke and the list stays as it was.
                        Snackbar.make(rootLayout, "Search Account feature is available only for Android Nougat (7) and above !!", Snackbar.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        acDateFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                // Maps the dropdown position to a generateDate case. With isPrevFy the list starts
                // at "1st Quarter", so position 0 becomes case 3 and "Financial Year" at position
                // 4 becomes case 7.
                if (!isPrevFy) {
                    generateDate(j);
                } else {
                    j = j + 3;
                    generateDate(j);
                }
            }
        });

        // Reloads the first page of the current range, and marks that the swipe indicator, not
        // pbSr, must be cleared when the load ends.
        layoutSwpRef.setOnRefreshListener(() -> {
            isSwipeCalled = true;
            offset = 0;
            getRetailOrderSummary();
        });

    }

    /**
     * The adapter is handed allRetailOrder itself, so in-place changes to that list followed by
     * notify calls are what the adapter shows. The boolean tells it whether rows are bulk orders.
     */
    private void initAdapter() {
        mAdapter = new RetailOrderListAdapter(allRetailOrder, this,
                bulkOrder.equals("1"), new OnOrderDocClickListener() {
            @Override
            public void onItemClick(String docID) {

                // Opening a row first fetches the full order by ID. The detail screen then gets it
                // as the "OrderDetails" extra with IsNew "0", which means an existing order is
                // being edited.
                if (NetworkHelper.isConnectedToInternet(RetailOrderListingActivity.this)) {
                    pbSr.setVisibility(View.VISIBLE);
                    getRetailOrder(docID, new RetrofitListener() {
                        @Override
                        public void onSuccess(String code, String message) {
                            pbSr.setVisibility(View.GONE);
                            fab.setEnabled(true);
                            swipeRefreshFalse();
                            try {
                                if (status.getLastProdSyncDate().length() > 0 && status.getLastContSyncDate().length() > 0
                                        && status.getLastOthersSyncDate().length() > 0
                                        && status.getLastPriceListSyncDate().length() > 0) {

                                    // orderDoc here is the document getRetailOrder stored just
                                    // before calling onSuccess.
                                    Intent intent = new Intent(RetailOrderListingActivity.this, RetailOrderDetailActivity.class);
                                    intent.putExtra("IsNew", "0");
                                    intent.putExtra("OrderDetails", orderDoc);
                                    intent.putExtra("IsBulk", bulkOrder);
                                    startActivity(intent);
                                } else {
                                    AlertHelper.showDialogSingleBtn(RetailOrderListingActivity.this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                                        @Override
                                        public void onPositiveBtnClick(View view) {
                                            startActivity(new Intent(RetailOrderListingActivity.this, SettingsActivity.class));
                                        }

                                        @Override
                                        public void onNegativeBtnClick(View view) {

                                        }

                                    });
                                }

                            } catch (Exception ex) {
                                Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Exception ex) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                            fab.setEnabled(true);
                            swipeRefreshFalse();
                        }
                    });
                } else {
                    AlertHelper.showNoInternet(RetailOrderListingActivity.this);
                    fab.setEnabled(true);
                    swipeRefreshFalse();

                }

            }

            // Fetches the full order, then prints two receipts: the bulk-style summary from
            // getBulkFomattedPrintString, and the short one that printInvoice builds itself. An
            // exception while building the text stops before anything is sent to the printer.
            @Override
            public void onPrintClick(String docID) {

                try {

                    if (NetworkHelper.isConnectedToInternet(RetailOrderListingActivity.this)) {

                        pbSr.setVisibility(View.VISIBLE);
                        getRetailOrder(docID, new RetrofitListener() {
                            @Override
                            public void onSuccess(String responseCode, String responseMessage) {

                                pbSr.setVisibility(View.GONE);
                                fab.setEnabled(true);
                                swipeRefreshFalse();
                                try {
                                    // This can throw when the order has no loyalty contact or no
                                    // RTL detail entry, because the builder reads the first
                                    // element of each list. The catch shows the message as a
                                    // toast.
                                    String printText = getBulkFomattedPrintString(orderDoc);
                                    Log.e("printer txt", printText);
                                    printInvoice(printText, orderDoc);

                                } catch (Exception ex) {
                                    Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Exception ex) {
                                pbSr.setVisibility(View.GONE);
                                Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                                fab.setEnabled(true);
                                swipeRefreshFalse();
                            }
                        });

                    } else {

                        AlertHelper.showNoInternet(RetailOrderListingActivity.this);
                        fab.setEnabled(true);
                        swipeRefreshFalse();
                    }

                } catch (Exception ex) {
                    Log.e("tag", String.valueOf(ex.getMessage()));
                    Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onDownloadClick(String docID) {

                try {
                    pbSr.setVisibility(View.VISIBLE);
                    // Requests the invoice PDF bytes for this document using the fixed report
                    // code. On success the bytes are saved through Library.generateBytestoPDF and
                    // then opened with Library.openPDF. No connectivity check is made first, so an
                    // offline call reaches onFailure.
                    mApiHelper.getInvoicePDF("213", docID, new ReportPDFResponseListener() {
                        @Override
                        public void onSuccess(PDFByte pdfByte) {

                            pbSr.setVisibility(View.GONE);
                            Library.generateBytestoPDF(pdfByte.getByteArray(), RetailOrderListingActivity.this);
                            Library.openPDF(RetailOrderListingActivity.this);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (Exception ex) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            // Copy opens the detail screen as a new order (IsNew "1"), pre-filled from the fetched
            // order. Unlike the open action, the order travels inside a Bundle under the same
            // "OrderDetails" key.
            @Override
            public void onCopyClick(String docID) {
                if (NetworkHelper.isConnectedToInternet(RetailOrderListingActivity.this)) {
                    pbSr.setVisibility(View.VISIBLE);
                    getRetailOrder(docID, new RetrofitListener() {
                        @Override
                        public void onSuccess(String code, String message) {

                            pbSr.setVisibility(View.GONE);
                            fab.setEnabled(true);
                            swipeRefreshFalse();
                            try {

                                if (status.getLastProdSyncDate().length() > 0 && status.getLastContSyncDate().length() > 0
                                        && status.getLastOthersSyncDate().length() > 0
                                        && status.getLastPriceListSyncDate().length() > 0) {
                                    Bundle b = new Bundle();
                                    b.putSerializable("OrderDetails", orderDoc);
                                    Intent intent = new Intent(RetailOrderListingActivity.this, RetailOrderDetailActivity.class);
                                    intent.putExtra("IsNew", "1");
                                    intent.putExtra("OrderDetails", b);
                                    intent.putExtra("IsBulk", bulkOrder);
                                    startActivity(intent);
                                } else {
                                    AlertHelper.showDialogSingleBtn(RetailOrderListingActivity.this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                                        @Override
                                        public void onPositiveBtnClick(View view) {
                                            startActivity(new Intent(RetailOrderListingActivity.this, SettingsActivity.class));
                                        }

                                        @Override
                                        public void onNegativeBtnClick(View view) {

                                        }

                                    });
                                }

                            } catch (Exception ex) {
                                Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Exception ex) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                            fab.setEnabled(true);
                            swipeRefreshFalse();
                        }
                    });
                } else {
                    AlertHelper.showNoInternet(RetailOrderListingActivity.this);
                    fab.setEnabled(true);
                    swipeRefreshFalse();
                }
            }

            @Override
            public void onCancelClick(String docID) {
                // Asks for confirmation first. Success and failure both reset offset and reload
                // the first page, so the list reflects the server state either way.
                AlertHelper.showInfoDialog(RetailOrderListingActivity.this, "Info", "Do you want to cancel this order ?", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        pbSr.setVisibility(View.VISIBLE);
                        mApiHelper.cancelRetailOrder(docID, new ApiResponseListener() {
                            @Override
                            public void onSuccess(String message) {
                                pbSr.setVisibility(View.GONE);
                                Toast.makeText(RetailOrderListingActivity.this, "Successfully Cancelled the Order.", Toast.LENGTH_SHORT).show();
                                offset = 0;
                                getRetailOrderSummary();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                pbSr.setVisibility(View.GONE);
                                Toast.makeText(RetailOrderListingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                offset = 0;
                                getRetailOrderSummary();
                            }

                            @Override
                            public void onUnAuthorized(String errorMessage) {

                            }
                        });
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {
                    }

                });
            }

            // Downloads the invoice PDF and hands it to an email app as an attachment. If
            // Report.pdf is not found in the app's documents directory after the save, a toast
            // suggests downloading instead.
            @Override
            public void onSendEmail(String docID, String toEmail) {
                try {
                    pbSr.setVisibility(View.VISIBLE);
                    mApiHelper.getInvoicePDF("213", docID, new ReportPDFResponseListener() {
                        @Override
                        public void onSuccess(PDFByte pdfByte) {

                            pbSr.setVisibility(View.GONE);
                            try {

                                Library.generateBytestoPDF(pdfByte.getByteArray(), RetailOrderListingActivity.this);
                                // Looks for Report.pdf under
                                // getExternalFilesDir(DIRECTORY_DOCUMENTS). This is the only file
                                // the email and message actions ever share.
                                File sdFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");

                                if (sdFile.exists()) {

                                    // The authority must match a FileProvider declared for this
                                    // package name plus ".provider", or getUriForFile throws
                                    // IllegalArgumentException, which the catch below shows as a
                                    // toast.
                                    Uri fileUri = FileProvider.getUriForFile(RetailOrderListingActivity.this,
                                            getPackageName() + ".provider", sdFile);

                                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                    // Lets the receiving app read the content URI, which it cannot
                                    // otherwise open.
                                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Invoice");
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                    // message/rfc822 limits ACTION_SEND handlers to apps that
                                    // declare they accept email messages.
                                    sendIntent.setType("message/rfc822");

                                    startActivity(sendIntent);
                                } else {
                                    Toast.makeText(RetailOrderListingActivity.this, "Some error caused please try after sometime or you can download the invoice..!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                Log.e("email error : ", String.valueOf(ex.getMessage()));
                                Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception ex) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            // Downloads the invoice PDF and sends it straight to the messaging app for the given
            // number. If that app is missing, the package lookup fails and the exception message
            // is shown as a toast.
            @Override
            public void onSendWhatsApp(String docID, String Phone1) {

                try {
                    pbSr.setVisibility(View.VISIBLE);
                    mApiHelper.getInvoicePDF("213", docID, new ReportPDFResponseListener() {
                        @Override
                        public void onSuccess(PDFByte pdfByte) {

                            pbSr.setVisibility(View.GONE);
                            try {

                                Library.generateBytestoPDF(pdfByte.getByteArray(), RetailOrderListingActivity.this);

                                // Prefixes "91", then strips plus signs and spaces. For example,
                                // Phone1 "12 34" gives "911234", and "+91 12" gives "919112"
                                // because the prefix is added before the plus is removed.
                                String phone1 = "91" + Phone1;
                                phone1 = phone1.replace("+", "");
                                phone1 = phone1.replace(" ", "");

                                File sdFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");

                                if (sdFile.exists()) {

                                    // Throws when WhatsApp is not installed
                                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                                    Uri fileUri = FileProvider.getUriForFile(RetailOrderListingActivity.this,
                                            getPackageName() + ".provider", sdFile);

                                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                    sendIntent.setPackage("com.whatsapp");
                                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                                    // Addresses the chat directly by the normalized number
                                    // followed by the app's user-ID suffix.
                                    sendIntent.putExtra("jid", phone1 + "@s.whatsapp.net");
                                    sendIntent.setDataAndType(fileUri, "application/pdf");

                                    startActivity(sendIntent);

                                } else {
                                    Toast.makeText(RetailOrderListingActivity.this, "Some error caused please try after sometime or you can download the invoice..!", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception ex) {
                                Log.e("WhatsApp error : ", String.valueOf(ex.getMessage()));
                                Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception ex) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

        });

        rvOrderlist.setAdapter(mAdapter);
    }

    /**
     * Builds eight entries, or five when isPrevFy is set. Positions line up with generateDate
     * cases 0 to 7 once the isPrevFy shift of 3 is applied.
     */
    private void initDateFilter() {
        dateFilterList = new ArrayList<>();

        if (!isPrevFy) {
            dateFilterList.add("Day");
            dateFilterList.add("Week");
            dateFilterList.add("Month");
        }

        dateFilterList.add("1st Quarter");
        dateFilterList.add("2nd Quarter");
        dateFilterList.add("3rd Quarter");
        dateFilterList.add("4th Quarter");
        dateFilterList.add("Financial Year");


        ((MaterialAutoCompleteTextView) textFieldDateFilter.getEditText())
                .setAdapter(new ArrayAdapter<>(this, R.layout.list_item_1, dateFilterList));

        // setText with filtering off shows the first entry without opening the dropdown. In both
        // branches the matching case is then run, so the initial range is loaded at once: today's
        // date normally, or Q1 when isPrevFy is set.
        if (!isPrevFy) {
            acDateFilter.setText(dateFilterList.get(0), false);
            generateDate(0);
        } else {
            acDateFilter.setText(dateFilterList.get(0), false);
            generateDate(3);
        }
    }

    private void loadData() {
        fab.setEnabled(false);
        if (NetworkHelper.isConnectedToInternet(RetailOrderListingActivity.this)) {
            pbSr.setVisibility(View.VISIBLE);
            getRetailOrder("", new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {

                    mAdapter.loadNewData(allRetailOrder);
                    rvOrderlist.setVisibility(View.VISIBLE);
                    rvOrderlist.setAdapter(mAdapter);
                    contentNorecord.setVisibility(View.GONE);
                    pbSr.setVisibility(View.GONE);
                    fab.setEnabled(true);
                    swipeRefreshFalse();
                }

                @Override
                public void onFailure(Exception ex) {
                    pbSr.setVisibility(View.GONE);
                    mAdapter.loadNewData(new ArrayList<>());
                    Toast.makeText(RetailOrderListingActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    rvOrderlist.setAdapter(mAdapter);
                    contentNorecord.setVisibility(View.VISIBLE);
                    rvOrderlist.setVisibility(View.GONE);
                    fab.setEnabled(true);
                    swipeRefreshFalse();
                }
            });
        } else {
            AlertHelper.showNoInternet(RetailOrderListingActivity.this);
            fab.setEnabled(true);
            swipeRefreshFalse();

        }

    }

    /**
     * Ends whichever loading indicator the load used. Callers that show pbSr during a
     * swipe-started load hide it themselves.
     */
    private void swipeRefreshFalse() {
        if (isSwipeCalled) {
            layoutSwpRef.setRefreshing(false);
        } else {
            pbSr.setVisibility(View.GONE);
        }
    }

    /**
     * Must run exactly once, because each call appends another year to the prefix strings. A
     * second call would yield values such as "01-04-YY" that no longer parse as dd-MM-yyyy.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int yearTick, nextYearTick;

        if (!isPrevFy) {
            // April is the first month of the financial year. For example, with month index 1 in
            // year Y, the FY runs from 01-04-(Y-1) to 31-03-Y, and Q4 runs from 01-01-Y to 31-03-Y.
            if (monthOfYear >= Calendar.APRIL) {
                yearTick = currentYear;
                nextYearTick = currentYear + 1;
                FY_FIRST_DATE = FY_FIRST_DATE + yearTick;
                FY_LAST_DATE = FY_LAST_DATE + nextYearTick;
                Q1_FIRST_DATE = Q1_FIRST_DATE + yearTick;
                Q1_LAST_DATE = Q1_LAST_DATE + yearTick;
                Q2_FIRST_DATE = Q2_FIRST_DATE + yearTick;
                Q2_LAST_DATE = Q2_LAST_DATE + yearTick;
                Q3_FIRST_DATE = Q3_FIRST_DATE + yearTick;
                Q3_LAST_DATE = Q3_LAST_DATE + yearTick;
                Q4_FIRST_DATE = Q4_FIRST_DATE + nextYearTick;
                Q4_LAST_DATE = Q4_LAST_DATE + nextYearTick;
            } else {
                yearTick = currentYear - 1;
                nextYearTick = currentYear;
                FY_FIRST_DATE = FY_FIRST_DATE + yearTick;
                FY_LAST_DATE = FY_LAST_DATE + nextYearTick;
                Q1_FIRST_DATE = Q1_FIRST_DATE + yearTick;
                Q1_LAST_DATE = Q1_LAST_DATE + yearTick;
                Q2_FIRST_DATE = Q2_FIRST_DATE + yearTick;
                Q2_LAST_DATE = Q2_LAST_DATE + yearTick;
                Q3_FIRST_DATE = Q3_FIRST_DATE + yearTick;
                Q3_LAST_DATE = Q3_LAST_DATE + yearTick;
                Q4_FIRST_DATE = Q4_FIRST_DATE + nextYearTick;
                Q4_LAST_DATE = Q4_LAST_DATE + nextYearTick;
            }
        } else {
            // Uses the supplied FYStart and FYEnd years instead of the clock. The quarters ending
            // in the calendar year get FYStart, and Q4 and the year end get FYEnd.
            FY_FIRST_DATE = FY_FIRST_DATE + FYStart;
            FY_LAST_DATE = FY_LAST_DATE + FYEnd;
            Q1_FIRST_DATE = Q1_FIRST_DATE + FYStart;
            Q1_LAST_DATE = Q1_LAST_DATE + FYStart;
            Q2_FIRST_DATE = Q2_FIRST_DATE + FYStart;
            Q2_LAST_DATE = Q2_LAST_DATE + FYStart;
            Q3_FIRST_DATE = Q3_FIRST_DATE + FYStart;
            Q3_LAST_DATE = Q3_LAST_DATE + FYStart;
            Q4_FIRST_DATE = Q4_FIRST_DATE + FYEnd;
            Q4_LAST_DATE = Q4_LAST_DATE + FYEnd;
        }
    }

    /**
     * Formats the fixed myCalendar time with the device locale, giving the activity's creation day
     * as "today".
     */
    private String getToday(String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType, getCurrentLocale());
        return sdf.format(myCalendar.getTime());
    }

    // The locale list API is only available from Nougat
    private Locale getCurrentLocale() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            return getResources().getConfiguration().locale;
        }
    }

    /**
     * Sets sFromDate and sToDate for the selected filter case, then always reloads from offset 0.
     * A ParseException skips the reload and leaves the range as it was.
     */
    private void generateDate(int j) {

        cStatic = null;
        Date date = null;
        String todayDate = getToday("dd-MM-yyyy");
        // Parsing today's formatted string back drops the time of day. That lets the before and
        // after checks compare whole days, so a quarter starting today counts as started.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = sdf.parse(todayDate);

            Calendar calendar = Calendar.getInstance();
            // Cases 0 to 2 are Day, Week and Month, 3 to 6 are the quarters, and 7 is the
            // financial year. Any other value keeps the previous range.
            switch (j) {
                case 0:  //Day
                    sFromDate = todayDate;
                    sToDate = todayDate;
                    break;

                case 1:  //Weekly
                    sFromDate = getWeekFirstDate();
                    sToDate = getWeekLastDate();
                    break;

                case 2:  //Month
                    sFromDate = getMonthFirstDate();
                    sToDate = getMonthLastDate();
                    break;

                case 3:  //Quarter 1
                    // A quarter is applied only if it began today or earlier. Its end date is capped
                    // at today while the quarter is still running. For example, partway through
                    // Q2, Q2 runs from 01-07-Y to today.
                    if (!sdf.parse(Q1_FIRST_DATE).after(date)) {
                        sFromDate = Q1_FIRST_DATE;
                        if (sdf.parse(Q1_LAST_DATE).before(date)) {
                            sToDate = Q1_LAST_DATE;
                        } else {
                            sToDate = todayDate;
                        }
                    }
                    break;

                case 4:  //Quarter 2
                    if (!sdf.parse(Q2_FIRST_DATE).after(date)) {
                        sFromDate = Q2_FIRST_DATE;
                        if (sdf.parse(Q2_LAST_DATE).before(date)) {
                            sToDate = Q2_LAST_DATE;
                        } else {
                            sToDate = todayDate;
                        }
                    }
                    break;

                case 5:  //Quarter 3
                    if (!sdf.parse(Q3_FIRST_DATE).after(date)) {
                        sFromDate = Q3_FIRST_DATE;
                        if (sdf.parse(Q3_LAST_DATE).before(date)) {
                            sToDate = Q3_LAST_DATE;
                        } else {
                            sToDate = todayDate;
                        }
                    }
                    break;

                case 6:  //Quarter 4
                    // A quarter that has not started leaves the range unchanged. For example, in
                    // August of year Y, Q4 begins 01-01-(Y+1), which is after today, so the
                    // request reuses the previously selected range.
                    if (!sdf.parse(Q4_FIRST_DATE).after(date)) {
                        sFromDate = Q4_FIRST_DATE;
                        if (sdf.parse(Q4_LAST_DATE).before(date)) {
                            sToDate = Q4_LAST_DATE;
                        } else {
                            sToDate = todayDate;
                        }
                    }
                    break;

                // Recomputes the current financial year from the clock and writes it back into
                // FY_FIRST_DATE and FY_LAST_DATE. For example, in February of Y the range is
                // 01-04-(Y-1) to 31-03-Y. With isPrevFy set, the strings built by setDate are used
                // as they are.
                case 7:  //Financial Year
                    if (!isPrevFy) {
                        int mm = calendar.get(Calendar.MONTH);
                        int yy = calendar.get(Calendar.YEAR);
                        int yearOfNext = yy + 1;
                        int yearOfPrev = yy - 1;
                        if (mm >= Calendar.APRIL) {
                            sFromDate = "01-04-" + yy;
                            sToDate = "31-03-" + yearOfNext;
                        } else {
                            sFromDate = "01-04-" + yearOfPrev;
                            sToDate = "31-03-" + yy;
                        }
                        FY_FIRST_DATE = sFromDate;
                        FY_LAST_DATE = sToDate;
                    } else {
                        sFromDate = FY_FIRST_DATE;
                        sToDate = FY_LAST_DATE;
                    }
                    break;
                default:
                    break;
            }

            // A new range always restarts paging from the first page.
            offset = 0;
            getRetailOrderSummary();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the day to the month's actual minimum, 1, and formats it as dd-MM-yyyy.
     */
    private String getMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    /**
     * getActualMaximum respects month length and leap years, so February yields 28 or 29.
     */
    private String getMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    private String getWeekFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // This picks the Monday of the current week, with weeks counted from Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    /**
     * Moves to the Monday of the current Monday-first week and adds six days, giving that week's
     * Sunday. Together with getWeekFirstDate this spans Monday to Sunday inclusive.
     */
    private String getWeekLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like back, sending the user to the home screen rather than to the
        // previous screen in the stack.
        if (item.getItemId() == android.R.id.home) {
            navToBack();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the home activity explicitly and finishes this one, so this screen is not left on the
     * back stack.
     */
    public void navToBack() {
        startActivity(new Intent(this, UserHomeActivity.class));
        finish();
    }

    /**
     * Overrides the default back behaviour so the system back button goes to the same place as the
     * toolbar's up button.
     */
    @Override
    public void onBackPressed() {
        navToBack();
    }

    /**
     * Fetches one order by docID with the same credentials, channel and bulk flag as the list
     * request. Its result reaches callers only through orderDoc, which is set before the listener
     * is called; callers must read it inside onSuccess.
     */
    private void getRetailOrder(String docID, RetrofitListener retrofitListener) {

        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The two empty strings and the final 1 are passed as literals for this request. Only the
        // document ID and bulk flag vary between calls.
        Call<DocExistingDataResponse> call = apiService.getRetailOrder(user.getUserName(), user.getPassword(), user.getMpId(), channelId, docID, "", "", bulkOrder, 1);
        call.enqueue(new Callback<DocExistingDataResponse>() {
            @Override
            public void onResponse(Call<DocExistingDataResponse> call, Response<DocExistingDataResponse> response) {
                switch (String.valueOf(response.code())) {
                    case "200":
                        // Both the HTTP status and the first embedded RESPONSE code must be "200".
                        // Only then is the first document of the first data block taken as the
                        // order.
                        ArrayList<DocExistingData> docExistingData = response.body().getExistingData();
                        if (docExistingData != null && docExistingData.size() > 0) {
                            RESPONSE resData = docExistingData.get(0).getResponses().get(0);
                            switch (resData.getResponseCode()) {
                                case "200":
                                    orderDoc = docExistingData.get(0).getDocumentsList().get(0);
                                    retrofitListener.onSuccess(resData.getResponseCode(), resData.getResponseMessage());
                                    break;
                                default:
                                    orderDoc = new OrderDocuments();
                                    retrofitListener.onFailure(new Exception(resData.getResponseMessage()));
                                    break;
                            }
                        }
                        break;
                    default:
                        // Any non-200 HTTP status clears orderDoc to an empty order, so a later
                        // read cannot see the order from a previous request.
                        orderDoc = new OrderDocuments();
                        retrofitListener.onFailure(new Exception(response.message()));
                        break;
                }

            }

            @Override
            public void onFailure(Call<DocExistingDataResponse> call, Throwable t) {
                // Network or conversion failures are wrapped in an Exception, whose message is
                // shown as a toast by the callers.
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Builds the short receipt: order number and reformatted open date, each type index "8" entry
     * with its quantity to two decimals and unit, a count of those entries, a QR code holding the
     * document ID, and the counter user's name. For example, two "8" entries and one "11" entry
     * give "Product Count : 2". The bracket tags and b and qrcode tags are the printer library's
     * formatted-text markup.
     */
    private String getFomattedPrintString(String docID, String docNum, String docOpenDate, List<ProductDocs> productDocsList) throws ParseException {
        String printText = "";
        String tempText = "[L]<b>Order No. : </b>" + docNum + "[L]<b> " +
                Library.getDateWithoutDay(docOpenDate, "yyyy-MM-dd'T'hh:mm:ss", "dd-MM-yyyy hh:mm:ss") +
                "</b>" + "\n[C]================================================\n";
        int noOfProd = 0;

        for (ProductDocs docs : productDocsList) {
            if (docs.getProdTypeIndex().equals("8")) {
                tempText += "[L]" + docs.getProdNum() + "-" + docs.getProdDesc() + "\n[L]" + "Qty : " + Library.get2DecimalValue(docs.getProdDocQty())
                        + docs.getUOMName() + "\n";
                noOfProd++;
            }

        }

        tempText += "[L]<b>Product Count : </b>" + noOfProd + "\n";
        // The QR code encodes docID, the same ID the row actions use to fetch the order.
        tempText = tempText + "[C]<qrcode size='20'>" + docID + "</qrcode>\n[L]\n"
                + "[L]<b>Counter :</b> " + user.getUserPersonName() + "\n";

        printText = tempText + "";
        Log.d("Report", printText);
        return printText;
    }

    /**
     * Printing runs on a worker thread because the Bluetooth connect and write calls block.
     * A failure inside run() is shown as a toast; the surrounding catch only covers creating and
     * starting the thread.
     */
    private void printInvoice(String printText, OrderDocuments doc) {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    final EscPosPrinter printer;

                    // Both receipts go through the connection held in
                    // Constants.bluetoothConnection, which must be paired and set before printing.
                    EscPosPrinterCommands printerCommands = new EscPosPrinterCommands(Constants.bluetoothConnection);
                    try {
                        printerCommands.connect();
                    } catch (EscPosConnectionException e) {
                        runOnUiThread(() -> Toast.makeText(RetailOrderListingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
                        return;
                    }

                    try {
                        // The numbers are the library's resolution in DPI, paper width in
                        // millimetres and characters per line. The 48-column width matches the
                        // 48-character separator lines in the receipt texts.
                        printer = new EscPosPrinter(printerCommands, 203, 80f, 48);

                        // Prints the detailed receipt, cuts, and then prints and cuts the short
                        // receipt. A failure partway stops the remaining steps, so the first copy
                        // may already have printed.
                        printer.printFormattedText(printText);
                        printerCommands.cutPaper();
                        printer.printFormattedText(getFomattedPrintString(doc.getDocID(), doc.getDocNum(), doc.getDocOpenDate(), doc.getProductDocsList()));
                        printerCommands.cutPaper();

                    } catch (EscPosConnectionException | EscPosParserException | EscPosEncodingException |
                             EscPosBarcodeException | ParseException e) {
                        runOnUiThread(() -> Toast.makeText(RetailOrderListingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());

                    }
                }
            };
            thread.start();
        } catch (Exception e) {
            throw new RuntimeException(e);

        }
    }

    /**
     * Only "IsBulk" is read. Without it bulkOrder stays "0", so the screen lists retail orders.
     */
    private void processIntent() {

        Intent intent = getIntent();

        if (intent.hasExtra("IsBulk")) {
            bulkOrder = intent.getStringExtra("IsBulk");
        }


    }

    /**
     * Builds the totals block. It relies on selectedServiceProdDoc having just been filled by
     * productString for the same order. Service entries are shown separately with their MRP
     * values.
     */
    private String hsncodewiseTax(ArrayList<ProductDocs> productDocs, CashAccount payment, double dispatchQty) {
        String validText = "";
        // The cast to int truncates, so an order quantity of 2.75 prints as 2.
        validText += "\n[L]<b>Order Qty :</b>[C][R]" + (int) dispatchQty;
        if (selectedServiceProdDoc != null && selectedServiceProdDoc.size() > 0) {
            validText += "\n[L]<b>Total :</b>[C][R]" + Library.get2DecimalValue((retailSaleFunctions.getNetAmount(productDocs) - retailSaleFunctions.getNetAmount(selectedServiceProdDoc)));
            for (ProductDocs docs : selectedServiceProdDoc) {
                validText += "\n[L]<b>" + docs.getProdDesc() + "</b>[R]" + docs.getProdMRPValue();
            }
        }
        // Example: net 1000, service net 100 and an advance of 300 print Total 900, the service
        // lines, Total Amount 1000, Advance Payment 300 and Due Amount 700. A null payment or an
        // amount of 0 leaves out the advance and due lines.
        validText += "\n[L]<b>Total Amount :</b>[C][R]" + Library.get2DecimalValue(retailSaleFunctions.getNetAmount(productDocs)) + (payment != null && Library.get2DecimalValue(payment.getAmount()) > 0 ?
                "\n[L]<b>Advance Payment :</b>[C][R]" + String.valueOf(Library.get2DecimalValue(payment.getAmount())) +
                        "\n[L]<b>Due Amount :</b>[C][R]" + Library.get2DecimalValue(retailSaleFunctions.getNetAmount(productDocs) - Library.get2DecimalValue(payment.getAmount()))
                : "");

        return validText + "\n";

    }

    /**
     * Builds the main receipt from the first loyalty contact and the first RTL detail, so an order
     * lacking either throws. Retail orders skip the customer and note sections. Quantities,
     * discounts and amounts are divided by the order quantity stored in DocUserField2.
     */
    public String getBulkFomattedPrintString(OrderDocuments doc) throws ParseException {
        LoyaltyContact contact = doc.getLoyaltyContactsList().get(0);

        ArrayList<ProductDocs> productDocs = doc.getProductDocsList();
        ArrayList<ProductDocDetails> productDocdet = doc.getProductDocDetails();
        DocumentDetailsRTL docDetailsRTL = doc.getDocumentDetailsRTLList().get(0);
        // The divisor for per-unit values here and in productString. As a double it does not throw
        // when zero; the divisions then print Infinity or NaN.
        double dispatchQty = Library.get2DecimalValue(docDetailsRTL.getDocUserField2());

        // Service products are collected again for this order by productString
        selectedServiceProdDoc.clear();

        String printText = "";

        // Java evaluates this concatenation left to right, so productString fills
        // selectedServiceProdDoc before the TOTAL part reads its size and net amount. Example:
        // three entries with one service, net 1000, service net 100 and order quantity 2 give
        // TOTAL 2 and 450.
        printText = "[L]<b>" + localStorage.getChannel().getChannelName() + "[R]" +
                "<b><font size='normal'>Order Details</font>\n" +
                "[L]<font size='normal'>" + localStorage.getChannel().getContAddDetails() + "\n" +
                "[L]<font size='normal'>" + localStorage.getChannel().getStateCode() + "\n" +
                "[L]<font size='normal'>" + localStorage.getChannel().getPostalCode() + "\n" +
                "[L]<font size='normal'>" + "India" + "\n" +
                "[L]<font size='normal'>" + "Ph:" + localStorage.getChannel().getPhoneTelNo() + "[C][R]\n" +
                "[L]<b>GSTN:</b> [L]<b>" + localStorage.getChannel().getGSTN() + "</b>[C][R]\n" +
                "[L]<b>CIN:</b> [L]<b>" + localStorage.getChannel().getCIN() + "</b>[C][R]\n" +
                "[L]<b>PANNum:</b> [L]<b>" + localStorage.getChannel().getPANNum() + "</b>[C][R]\n" +
                "[L]<b>No : </b>" + doc.getDocNum() + "[L]<b> " + Library.getDateWithoutDay(doc.getDocOpenDate(), "yyyy-MM-dd'T'hh:mm:ss", "dd-MM-yyyy hh:mm:ss")
                + "</b>\n" + (bulkOrder.equals("1") ? "[C]================================================\n" +
                "[L]<b><font size='normal'>Customer : </font></b>[C]" + contact.getLoyaltyContactName() + "[L]\n" +
                "[L]Ph : " + contact.getLoyaltyContactPhone1() + "\n" +
                "[C]------------------------------------------------\n" : "[C]------------------------------------------------\n") +
                "[L]<b>Description \n" +
                "[L]HSN " + "[C]Qty [C]MRP [C] Disc. [R]Amt. </b>\n" +
                productString(productDocs, productDocdet, dispatchQty) +
                "[L]\n[L]TOTAL : [L]" + Math.abs(productDocs.size() - selectedServiceProdDoc.size()) + "[R]\u20b9" + Library.get2DecimalValue((retailSaleFunctions.getNetAmount(productDocs) - retailSaleFunctions.getNetAmount(selectedServiceProdDoc))/dispatchQty) + "\n[C]" +
                "================================================\n";

        // Only the first cash-account entry is treated as the advance payment.
        CashAccount payment = null;
        if (doc.getCashAccount() != null && doc.getCashAccount().size() > 0) {
            payment = doc.getCashAccount().get(0);
        }
        // Bulk orders add the due date, only when one is set and reformatted to dd-MM-yyyy, and
        // the notes from the first RTL detail. Both layouts end with the document-ID QR code and
        // the counter user's name.
        printText += hsncodewiseTax(productDocs, payment, dispatchQty) + (bulkOrder.equals("1") ? ((!TextUtils.isEmpty(doc.getDocDueDate()) ? "[L]Due Date :[C]"
                        + Library.getDateWithoutDay(doc.getDocDueDate(), "yyyy-MM-dd'T'hh:mm:ss", "dd-MM-yyyy hh:mm:ss") + "\n" : "") +

                        "[L]Note : [L]" + doc.getDocumentDetailsRTLList().get(0).getDocNotes() + "\n"
                ) : "\n") +
                "[C]================================================\n" +
                "[C]<qrcode size='20'>" + doc.getDocID() + "</qrcode>\n" +
                "[L]\n" + "[L]<b>Counter :</b> " + user.getUserPersonName() + "\n";
        return printText;
    }

    /**
     * Builds one row group per type index "8" entry and collects "11" entries for the totals.
     * Entries with any other type index are left out of both.
     */
    private String productString(ArrayList<ProductDocs> productDocs, ArrayList<ProductDocDetails> productDocdetails, double dispatchQty) {
        String productLine = "";

        for (ProductDocs docs : productDocs) {
            if (docs.getProdTypeIndex().equals("8")) {
                // The HSN code comes from the local ProductDocs table by product ID, not from the
                // fetched order. An empty result or the literal text "null" prints as four spaces.
                String HSNCode = helper.getSingleValue("SELECT ProdHSNCode from ProductDocs where ProdID = " + docs.getProdID());
                String schemeCode = "";
                // Takes the first non-empty scheme code among this entry's details. When one is
                // found, it is printed on its own line under the row.
                for (ProductDocDetails det : productDocdetails) {
                    if (det.getProdDocID().equals(docs.getProdDocID())) {
                        if (!TextUtils.isEmpty(det.getSchemeCode())) {
                            schemeCode = det.getSchemeCode();
                            break;
                        }
                    }
                }

                // Values are per unit of order quantity. For example, quantity 10, discount 20 and
                // MRP value 200 with order quantity 2 print 5, 10 and 100. An empty ProdMRPDisc
                // prints the percentage with a "%" instead. Column widths of 8, 7 and 9 come from
                // addSpaceInText.
                productLine += "[L]" + docs.getProdNum() + "-" + docs.getProdDesc() + "\n"
                        + "[L]" + (TextUtils.isEmpty(HSNCode) ? "    " : HSNCode.equals("null") ? "    " : HSNCode) + "[C]"
                        + ((docs.getProdTypeIndex().equals("8")) ? Library.getDecimalPlaceValue(String.valueOf((Double.parseDouble(docs.getProdDocQty())/dispatchQty))) + docs.getUOMName() : "    ") + "[C]"
                        + RetailOrderDetailActivity.addSpaceInText(Library.getDecimalPlaceValue(docs.getProdMRP()), 8, false) + "[C]"
                        + (docs.getProdTypeIndex().equals("8") ? RetailOrderDetailActivity.addSpaceInText((TextUtils.isEmpty(docs.getProdMRPDisc()) ?
                        (Library.get2DecimalValue(docs.getProdMRPDiscPercentage()) + "%") :
                        (Library.get2DecimalValue(Double.parseDouble(docs.getProdMRPDisc())/dispatchQty))), 7, true)
                        : "       ") + "[R]" + RetailOrderDetailActivity.addSpaceInText((Library.get2DecimalValue(docs.getProdTypeIndex().equals("8") ?
                        (Double.parseDouble(docs.getProdMRPValue()))/dispatchQty : Double.parseDouble(docs.getProdMRPValue()))), 9, true) + (!TextUtils.isEmpty(schemeCode) ? "\n[L]" + schemeCode + "\n" : "\n");
            } else if (docs.getProdTypeIndex().equals("11")) {
                // These entries are excluded from the product rows and the TOTAL count, and
                // reappear as separate lines in hsncodewiseTax.
                selectedServiceProdDoc.add(docs);
            }
        }
        return productLine;
    }

    /**
     * Pages on scroll: reaching the final row, which is the null placeholder when more pages
     * exist, requests the next page.
     */
    private void initScrollListener() {
        rvOrderlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Example: with 20 rows plus the placeholder the list size is 21, so position
                    // 20 becoming fully visible triggers loadMore.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            == allRetailOrder.size() - 1) {
                        loadMore();
                        // Set after the request is queued, so further scroll events before the
                        // response cannot queue another page.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * The step of 20 matches the page size the response handler uses to decide whether another
     * page may exist.
     */
    private void loadMore() {
        offset += 20;
        getRetailOrderSummary();
    }

    /**
     * Loads one page for the current range and offset into allRetailOrder. It then brings the
     * local order-number sequence in line with the server's. The floating button stays disabled
     * until a response or failure arrives.
     */
    private void getRetailOrderSummary() {
        fab.setEnabled(false);
        pbSr.setVisibility(View.VISIBLE);
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The range is kept as dd-MM-yyyy for display and comparison and converted to yyyy-MM-dd
        // only for the request.
        Call<DocExistingDataResponse> call = apiService.getRetailOrderSummary(user.getUserName(), user.getPassword(), user.getMpId(), channelId,
                Library.convertDate(sFromDate, "dd-MM-yyyy", "yyyy-MM-dd"), Library.convertDate(sToDate, "dd-MM-yyyy", "yyyy-MM-dd"), bulkOrder, offset);
        call.enqueue(new Callback<DocExistingDataResponse>() {
            @Override
            public void onResponse(Call<DocExistingDataResponse> call, Response<DocExistingDataResponse> response) {
                switch (String.valueOf(response.code())) {
                    case "200":
                        ArrayList<DocExistingData> docExistingData = response.body().getExistingData();
                        if (docExistingData != null && docExistingData.size() > 0) {
                            RESPONSE response1 = docExistingData.get(0).getResponses().get(0);
                            switch (response1.getResponseCode()) {
                                case "200":
                                    List<OrderDocuments> documentsList = docExistingData.get(0).getDocumentsList();
                                    if (documentsList != null && documentsList.size() > 0) {

                                        rvOrderlist.setVisibility(View.VISIBLE);
                                        contentNorecord.setVisibility(View.GONE);
                                        pbSr.setVisibility(View.GONE);

                                        // On later pages, the trailing null placeholder is removed
                                        // before the new rows are appended, so it never ends up in
                                        // the middle of the list; a first page replaces the list.
                                        if (offset > 0) {
                                            allRetailOrder.remove(allRetailOrder.size() - 1);
                                            int scrollPos = allRetailOrder.size();
                                            mAdapter.notifyItemRemoved(scrollPos);
                                            mAdapter.notifyDataSetChanged();
                                            // Lets the scroll listener fire again for the next
                                            // page once this one is appended.
                                            isLoading = false;
                                        } else {
                                            allRetailOrder.clear();
                                        }

                                        // New rows are appended after the placeholder is removed,
                                        // or after clearing on a first page. Either way
                                        // allRetailOrder ends up holding every row loaded so far
                                        // for this range.
                                        allRetailOrder.addAll(documentsList);

                                        // A null entry marks that more pages can be loaded
                                        if (documentsList.size() >= 20) {
                                            allRetailOrder.add(null);
                                            isLoading = false;
                                        } else {
                                            // A page of fewer than 20 rows is treated as the last
                                            // one, so isLoading stays true and scrolling no longer
                                            // requests more.
                                            isLoading = true;
                                        }

                                        mAdapter.loadNewData(allRetailOrder);

                                    } else {
                                        pbSr.setVisibility(View.GONE);

                                        // An empty later page means the previous page ended
                                        // exactly at a multiple of 20. The placeholder is dropped
                                        // and paging stops, keeping the rows already shown.
                                        if (offset > 0) {
                                            allRetailOrder.remove(allRetailOrder.size() - 1);
                                            int scrollPos = allRetailOrder.size();
                                            mAdapter.notifyItemRemoved(scrollPos);
                                            mAdapter.notifyDataSetChanged();
                                            isLoading = true;
                                        } else {
                                            // An empty first page shows the no-records view and
                                            // clears the list.
                                            Toast.makeText(RetailOrderListingActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                                            contentNorecord.setVisibility(View.VISIBLE);
                                            rvOrderlist.setVisibility(View.GONE);
                                            offset = 0;
                                            allRetailOrder.clear();
                                        }
                                    }


                                    // Runs for every successful "200" response, whether or not
                                    // documents came back. It reads the first sequence entry from
                                    // the server and the local one for the order document type.
                                    DeviceNumberSequence deviceSequenceNumber = docExistingData.get(0).getDeviceNumberSequence().get(0);
                                    DeviceNumberSequence docSequence = helper.getDeviceNumberSequence(RetailOrderDetailActivity.ORDER_DOC_TYPE_ID);
                                    int estorSeq = Library.getInt(docSequence.getSeqNum());
                                    int serverSeq = Library.getInt(deviceSequenceNumber.getSeqNum());

                                    // The server value replaces the local one when it is below 1
                                    // or not behind the local number. For example, local 15 and
                                    // server 17 replace it, while local 20 and server 17 keep the
                                    // local value.
                                    if (serverSeq < 1 || serverSeq >= estorSeq) {
                                        helper.truncateDeviceSequence(RetailOrderDetailActivity.ORDER_DOC_TYPE_ID);
                                        try {
                                            helper.addDeviceNumberSequence(deviceSequenceNumber, "1");
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                    break;


                                default:

                                    // A non-"200" inner response code assigns a fresh empty list
                                    // to allRetailOrder and shows the no-records view.
                                    allRetailOrder = new ArrayList<>();
                                    pbSr.setVisibility(View.GONE);
                                    Toast.makeText(RetailOrderListingActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                                    contentNorecord.setVisibility(View.VISIBLE);
                                    rvOrderlist.setVisibility(View.GONE);
                                    break;
                            }
                            swipeRefreshFalse();
                        }
                        break;
                    // Any non-200 HTTP status is handled the same way as the inner failure: empty
                    // list, no-records view, and the loading indicator ended.
                    default:
                        allRetailOrder = new ArrayList<>();
                        pbSr.setVisibility(View.GONE);
                        Toast.makeText(RetailOrderListingActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                        contentNorecord.setVisibility(View.VISIBLE);
                        rvOrderlist.setVisibility(View.GONE);
                        swipeRefreshFalse();
                        break;
                }

                // Reached on every response path, so the floating button is enabled again whatever
                // the outcome.
                fab.setEnabled(true);
            }

            // Called for network or conversion failures. It shows the error and then the
            // no-records view, but leaves allRetailOrder as it was.
            @Override
            public void onFailure(Call<DocExistingDataResponse> call, Throwable t) {
                Log.e("Retail Order", String.valueOf(t.getMessage()));
                Toast.makeText(RetailOrderListingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                pbSr.setVisibility(View.GONE);
                Toast.makeText(RetailOrderListingActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                contentNorecord.setVisibility(View.VISIBLE);
                rvOrderlist.setVisibility(View.GONE);
                swipeRefreshFalse();
                fab.setEnabled(true);
            }
        });
    }

}
