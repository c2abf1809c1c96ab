/*
 * Shows a list of account balances in one of two modes chosen by the VoucherTypeIndex extra. "005"
 * gives a cashbook summary that loads account types "5,6" and is filtered by a picked date. "006"
 * gives a ledger summary that is filtered by a picked account type. onCreate ends in
 * updateDatePicker, and every reload (date pick, swipe, type choice) goes through that method,
 * which rebuilds the date range and calls loadData. loadData fills the shared adapter, keeps the
 * full result in allAccountList for the name search, and shows the summed closing balance. The
 * report menu action fetches a PDF for the current mode through Retrofit and opens it.
 */
package com.albevel.expandsales.activities.accounts;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.accounts.AccountSummaryAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.accounts.AccountSummaryApiResponse;
import com.albevel.expandsales.listener.accounts.OnAccountSummaryClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountSummarylist;
import com.albevel.expandsales.model.accounts.AccountTransactions;
import com.albevel.expandsales.model.accounts.Balances;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.text.NumberFormat;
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

public class AccountSummaryActivity extends AppCompatActivity {

    private Toolbar appBar;
    private TextInputEditText etDateFilter;
    private MaterialTextView etTotalClosingAmt;
    private RecyclerView rvAccountlist;

    private CustomAutoCompleteTextView acLedger;
    private ProgressBar pbSr;
    private SwipeRefreshLayout layoutSwpRef;
    private AccountSummaryAdapter mAdapter;
    private Date date;
    /**
     * Full list from the last successful load; the name search filters it and restores it when the
     * search text is cleared.
     */
    private List<AccountSummarylist> allAccountList = new ArrayList<>();
    /**
     * Filtered subset built by the search box; it is only replaced while the mode is "005" or
     * "006".
     */
    private List<AccountSummarylist> searchedAccountList = new ArrayList<>();
    private CoordinatorLayout rootLayout;
    private List<String> dateFilterList = null;
    private int intervalIndex = 0;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Calendar myCalendar = null;
    /**
     * voucherTypeIndex stays "" unless the intent carries it, and then neither mode branch in
     * initViews, the search, or the report switch runs.
     */
    private String voucherTypeIndex = "", channelName, mApiUrl;
    private boolean isSwipeCalled = false;
    private User user;
    private LocalStorage localStorage;
    /**
     * Flag passed to the account summary request: 1 for the cashbook mode, 0 for the ledger mode.
     */
    private int ForCashbook = 1;
    /**
     * Both dates are held as dd-MM-yyyy text and converted to yyyy-MM-dd only when a request is
     * built.
     */
    private String sFromDate = "", sToDate = "";
    private ConstraintLayout contentNorecord;
    private SyncStatus status;

    private static Calendar calendar;

    private TextInputLayout textFieldDateFilter, textFieldTypeOfAccount;
    private MaterialAutoCompleteTextView acTypeOfAccount;
    private List<String> typeOfAccountList;
    /**
     * Account type code(s) sent to the API: "5,6" in cashbook mode, otherwise one code set by
     * setTypeOfAccount.
     */
    private String typeOfAccount;
    private static final int FOR_MONTH = 1, FOR_WEEK = 2, FOR_DAY = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. Storage and dates must exist before the views use
        // them, and voucherTypeIndex must be read before initViews switches on it. Views must be
        // found before the sources, adapter and listeners attach to them. updateDatePicker comes
        // last because it starts the first network load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_summary);
        initInstances();
        processIntent();
        initViews();

        loadAutoCompleteSources();

        initAdapter();
        createEvents();
        updateDatePicker();
    }

    /**
     * voucherTypeIndex keeps its "" default when the intent or the extra is missing.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("VoucherTypeIndex")) {
                voucherTypeIndex = intent.getStringExtra("VoucherTypeIndex");
            }
        }
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        String[] channelDetails = localStorage.getChannelDetails();
        // The toolbar subtitle is the second entry of the stored channel details array.
        channelName = channelDetails[1];
        myCalendar = Calendar.getInstance();

        status = localStorage.getSyncStatus();

        // This initial text includes the weekday suffix, but updateDatePicker rewrites both dates
        // in plain dd-MM-yyyy before the first load.
        sFromDate = new SimpleDateFormat("dd-MM-yyyy,E").format(myCalendar.getTime());
        sToDate = sFromDate;
    }

    private void initViews() {
        appBar = findViewById(R.id.appBar);
        textFieldTypeOfAccount = findViewById(R.id.text_TypeOfAcctFilter);
        textFieldDateFilter = findViewById(R.id.text_datefilter);
        if (appBar != null) {
            // The mode decides which filter field is visible and the starting typeOfAccount. In
            // ledger mode the starting code "8" matches the "Debtor" entry that
            // loadAutoCompleteSources preselects.
            switch (voucherTypeIndex) {
                case "005":
                    ForCashbook = 1;
                    appBar.setTitle("Cashbook Summary");
                    textFieldDateFilter.setVisibility(View.VISIBLE);
                    textFieldTypeOfAccount.setVisibility(View.GONE);
                    typeOfAccount = "5,6";
                    break;
                case "006":
                    ForCashbook = 0;
                    appBar.setTitle("Ledger Summary");
                    textFieldDateFilter.setVisibility(View.GONE);
                    textFieldTypeOfAccount.setVisibility(View.VISIBLE);
                    typeOfAccount = "8";
                    break;
            }
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            etDateFilter = findViewById(R.id.txt_datefilter);
            // This text is a placeholder; updateDatePicker replaces it at the end of onCreate.
            etDateFilter.setText(sToDate);

            rootLayout = findViewById(R.id.rootLayout);
            pbSr = findViewById(R.id.pb_sr);
            rvAccountlist = findViewById(R.id.recyclerAccountSummaryListing);
            // A one-column grid lays the accounts out as a plain vertical list.
            rvAccountlist.setLayoutManager(new GridLayoutManager(this, 1));
            rvAccountlist.setItemAnimator(new DefaultItemAnimator());
            acLedger = (CustomAutoCompleteTextView) findViewById(R.id.txt_inp_text);

            acTypeOfAccount = findViewById(R.id.ac_TypeOfAcctFilter);

            layoutSwpRef = findViewById(R.id.layout_refresh);
            contentNorecord = findViewById(R.id.content_no_Records);
            etTotalClosingAmt = findViewById(R.id.txt_totalClosingAmt);
        }
    }

    private void createEvents() {
        // Writes the picked day into myCalendar, which the date dialog also reads to open on the
        // current selection, then reloads through updateDatePicker.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDatePicker();
            }
        };

        acLedger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int start, int charIndex) {
                // Matching is a case-insensitive substring test on the account name. For example,
                // "cash" matches "Petty Cash A/c".
                String searchName = charSequence.toString();
                if (searchName.length() == 0) {
                    // An empty search restores the full list from the last load without calling
                    // the server.
                    mAdapter.loadNewData(allAccountList);
                    rvAccountlist.setAdapter(mAdapter);
                } else {
                    // Streams need API 24 (Nougat). On older devices only a notice is shown and
                    // the list is left as it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        switch (voucherTypeIndex) {
                            case "005":
                            case "006":
                                searchedAccountList = allAccountList.stream()
                                        .filter(c -> c.getAccountName().toLowerCase().contains(searchName.toLowerCase()))
                                        .collect(Collectors.toList());
                                break;
                        }

                        mAdapter.loadNewData(searchedAccountList);
                        rvAccountlist.setAdapter(mAdapter);
                    } else {
                        Snackbar.make(rootLayout, "Search Account feature is available only for Android Nougat (7) and above !!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(AccountSummaryActivity.this, dateSetListener,
                        // set DatePicker as current date
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker();
                datePickerDialog.show();
            }
        });

        // Marks that the load came from a swipe, so swipeRefreshFalse stops the swipe spinner
        // instead of hiding pbSr.
        layoutSwpRef.setOnRefreshListener(() -> {
            isSwipeCalled = true;
            updateDatePicker();
        });

        acTypeOfAccount.setOnItemClickListener((adapter, view, position, id) -> {
            // Positions are zero-based in the list of six names, so "Creditor" at position 4
            // becomes 5, which setTypeOfAccount maps to code "7".
            int selectedType = position + 1;
            setTypeOfAccount(selectedType);
            updateDatePicker();
        });
    }

    private void initAdapter() {
        // Tapping an account opens its transactions only when all four master-data sync dates are
        // non-empty. Otherwise a single-button dialog offers to open the settings screen.
        mAdapter = new AccountSummaryAdapter(voucherTypeIndex, new OnAccountSummaryClickListener() {
            @Override
            public void onItemClick(AccountSummarylist c) {
                if (!(status.getLastProdSyncDate().length() > 0 && status.getLastContSyncDate().length() > 0 && status.getLastOthersSyncDate().length() > 0 && status.getLastPriceListSyncDate().length() > 0))
                    AlertHelper.showDialogSingleBtn(AccountSummaryActivity.this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            startActivity(new Intent(AccountSummaryActivity.this, SettingsActivity.class));
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {

                        }
                    });
                else {
                    // The transactions screen receives the mode and the tapped account's name and
                    // ID, with isNew set to "0".
                    Intent intent = new Intent(AccountSummaryActivity.this, AccountTransactionsActivity.class);
                    intent.putExtra("isNew", "0");
                    intent.putExtra("VoucherTypeIndex", voucherTypeIndex);
                    intent.putExtra("AccountName", c.getAccountName());
                    intent.putExtra("AccountID", c.getAccountID());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Stops whichever progress indicator the current load used. The success and error callbacks in
     * loadData also hide pbSr directly.
     */
    private void swipeRefreshFalse() {
        if (isSwipeCalled)
            layoutSwpRef.setRefreshing(false);
        else pbSr.setVisibility(View.INVISIBLE);
    }

    private void updateDatePicker() {
        // myCalendar is the single source of the picked day; this reads it back after a pick or on
        // a refresh.
        date = myCalendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        etDateFilter.setText(dateFormat.format(date));
        // sToDate is read back from the field, so it always holds exactly the dd-MM-yyyy text
        // shown.
        sToDate = etDateFilter.getText().toString();
        // The range always starts on the latest 1 April on or before the picked date and ends on the
        // picked date. For example, picking 20-08-2023 gives 01-04-2023 to 20-08-2023. Both values
        // stay in dd-MM-yyyy form here and are converted only when the request is built.
        sFromDate = "01-04-" + (myCalendar.get(Calendar.MONTH) < Calendar.APRIL
                ? myCalendar.get(Calendar.YEAR) - 1 : myCalendar.get(Calendar.YEAR));

        loadData();
    }

    private void loadData() {
        // The connection is checked before each load. When offline, an alert is shown, the spinner
        // is stopped, and the current list stays on screen.
        if (NetworkHelper.isConnectedToInternet(this)) {
            pbSr.setVisibility(View.VISIBLE);
            ApiHelper apiHelper = new ApiHelper(this, null, user, mApiUrl);
            // The API receives both dates in yyyy-MM-dd, the cashbook flag, an empty string
            // argument, and the type code(s). The callback methods below handle the possible
            // results.
            apiHelper.getAccountSummaryList(
                    Library.convertDate(sFromDate, "dd-MM-yyyy", "yyyy-MM-dd"),
                    Library.convertDate(sToDate, "dd-MM-yyyy", "yyyy-MM-dd"),
                    ForCashbook, "", typeOfAccount,
                    new AccountSummaryApiResponse() {
                        @Override
                        public void onSuccess(@Nullable List<AccountSummarylist> items, @Nullable List<AccountTransactions> transactionList, @Nullable List<Balances> openingbalance) {
                            double totalClosing = 0;
                            // A non-empty result replaces allAccountList, so any later search
                            // filters the new data. An empty or null result shows the no-records
                            // panel and leaves allAccountList unchanged.
                            if (items != null && items.size() > 0) {
                                allAccountList = items;
                                mAdapter.loadNewData(items);
                                rvAccountlist.setVisibility(View.VISIBLE);
                                rvAccountlist.setAdapter(mAdapter);
                                contentNorecord.setVisibility(View.GONE);
                                pbSr.setVisibility(View.GONE);
                                swipeRefreshFalse();
                            } else {
                                pbSr.setVisibility(View.GONE);
                                Toast.makeText(AccountSummaryActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                                contentNorecord.setVisibility(View.VISIBLE);
                                rvAccountlist.setVisibility(View.GONE);
                                swipeRefreshFalse();
                            }

                            // The total adds each account's closing balance parsed from text, so
                            // every value must be a parseable number. For example, "1500.50" and
                            // "-2000" give -499.5.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                totalClosing = (items != null ? items : new ArrayList<AccountSummarylist>()).stream()
                                        .map(i -> Double.parseDouble(i.getClosingBalance()))
                                        .reduce(0d, (sum, current) -> sum + current);
                            else
                                Snackbar.make(rootLayout, "Search Account feature is available only for Android Nougat (7) and above !!", Snackbar.LENGTH_LONG).show();

                            // The sign sets the label and the absolute value is shown. With the
                            // sum above, -499.5 appears as "499.5 Cr.", and a positive or zero sum
                            // gets "Dr." instead.
                            if (totalClosing < 0)
                                etTotalClosingAmt.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in")).format(Math.abs(totalClosing)) + " Cr.");
                            else
                                etTotalClosingAmt.setText("Closing Balance : " + NumberFormat.getNumberInstance(new Locale("en", "in")).format(Math.abs(totalClosing)) + " Dr.");

                        }

                        @Override
                        public void onNoRecord(@Nullable String message, @Nullable List<Balances> openingbalance) {
                            pbSr.setVisibility(View.GONE);
                            // The adapter is emptied and the total is reset. allAccountList keeps
                            // its earlier contents, so clearing a search would bring those back.
                            mAdapter.loadNewData(new ArrayList<AccountSummarylist>());
                            Toast.makeText(AccountSummaryActivity.this, message, Toast.LENGTH_SHORT).show();
                            rvAccountlist.setAdapter(mAdapter);
                            contentNorecord.setVisibility(View.VISIBLE);
                            rvAccountlist.setVisibility(View.GONE);
                            etTotalClosingAmt.setText("Closing Balance : " + "0.0");
                            swipeRefreshFalse();
                        }

                        // Authorization, unknown errors and call failures only show the message
                        // and stop the spinner; the list shown stays as it was.
                        @Override
                        public void onUnAuthorized(@Nullable String message) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(AccountSummaryActivity.this, message, Toast.LENGTH_SHORT).show();
                            swipeRefreshFalse();
                        }

                        @Override
                        public void onUnknownError(String message) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(AccountSummaryActivity.this, message, Toast.LENGTH_SHORT).show();
                            swipeRefreshFalse();
                        }

                        @Override
                        public void onFailure(String message) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(AccountSummaryActivity.this, message, Toast.LENGTH_SHORT).show();
                            swipeRefreshFalse();
                        }
                    }
            );
        } else {
            AlertHelper.showNoInternet(this);
            swipeRefreshFalse();
        }
    }

    private void loadAutoCompleteSources() {
        // The order of these names fixes the position-to-code mapping in setTypeOfAccount, so
        // entries must not be reordered without changing that switch.
        typeOfAccountList = new ArrayList<>();
        typeOfAccountList.add("Asset");
        typeOfAccountList.add("Liability");
        typeOfAccountList.add("Income");
        typeOfAccountList.add("Expense");
        typeOfAccountList.add("Creditor");
        typeOfAccountList.add("Debtor");

        // The adapter is attached through the text field layout's edit text. The next line then
        // reads it back from acTypeOfAccount, so both references must be the same view.
        MaterialAutoCompleteTextView autoCompleteTextView = (MaterialAutoCompleteTextView) textFieldTypeOfAccount.getEditText();
        ArrayAdapter<String> accountAdapter = new ArrayAdapter<>(this, R.layout.list_item_1, typeOfAccountList);
        autoCompleteTextView.setAdapter(accountAdapter);
        // Preselects the sixth entry, "Debtor", without filtering (false), which matches the
        // initial ledger code "8".
        acTypeOfAccount.setText(acTypeOfAccount.getAdapter().getItem(5).toString(), false);
    }

    /**
     * Turns a 1-based list position into the server's type code: 1 to 4 keep their number, 5 gives
     * "7" and 6 gives "8". Any other value leaves typeOfAccount unchanged.
     */
    private void setTypeOfAccount(int indexid) {
        try {
            switch (indexid) {
                case 1:
                    typeOfAccount = "1";
                    break;

                case 2:
                    typeOfAccount = "2";
                    break;

                case 3:
                    typeOfAccount = "3";
                    break;

                case 4:
                    typeOfAccount = "4";
                    break;

                case 5:
                    typeOfAccount = "7";
                    break;

                case 6:
                    typeOfAccount = "8";
                    break;
            }
        } catch (Exception e) {
            Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Back and Up both start the dashboard screen and close this one, rather than returning to
     * whatever screen opened it.
     */
    public void navToBack() {
        startActivity(new Intent(AccountSummaryActivity.this, AccountDashBoardActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.leads_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu resource has both a save and a report item, so this screen hides save and shows
        // only report.
        MenuItem saveItem = menu.findItem(R.id.action_save);
        MenuItem reportItem = menu.findItem(R.id.action_report);

        saveItem.setVisible(false);
        reportItem.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow goes through the same path as the Back button.
        if (id == android.R.id.home)
            navToBack();

        else if (id == R.id.action_report) {
            // The report needs a connection; when offline only a snackbar is shown and no dialog
            // opens.
            if (NetworkHelper.isConnectedToInternet(this))
                getReportApiCall();
            else
                Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getReportApiCall() {
        // The dialog cannot be cancelled and keeps the screen on while the report is built. Each
        // listener dismisses it on both success and failure.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Generating Report PDF...");
        progressDialog.show();
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        switch (voucherTypeIndex) {
            case "005":
                getReportPDF(new ReportPDFResponseListener() {
                    @Override
                    public void onSuccess(PDFByte bytes) {
                        progressDialog.dismiss();
                        // The returned bytes are written to a PDF through Library and then opened
                        // from there.
                        Library.generateBytestoPDF(bytes.getByteArray(), AccountSummaryActivity.this);
                        Library.openPDF(AccountSummaryActivity.this);
                    }

                    @Override
                    public void onFailure(String message) {
                        progressDialog.dismiss();
                        Toast.makeText(AccountSummaryActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case "006":
                getLedgerReportPDF(new ReportPDFResponseListener() {
                    @Override
                    public void onSuccess(PDFByte bytes) {
                        progressDialog.dismiss();
                        Library.generateBytestoPDF(bytes.getByteArray(), AccountSummaryActivity.this);
                        Library.openPDF(AccountSummaryActivity.this);
                    }

                    @Override
                    public void onFailure(String message) {
                        progressDialog.dismiss();
                        Toast.makeText(AccountSummaryActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }

    private void getReportPDF(ReportPDFResponseListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The cashbook report sends the user's credentials and channel, an empty string, the same
        // date range as the list (converted to yyyy-MM-dd), and two fixed codes.
        Call<PDFBytesResponse> call = service.getAccountTransactionReportPDF(user.getUserName(), user.getPassword(), user.getMpId(),
                user.getChannelID(), "",
                Library.convertDate(sFromDate, "dd-MM-yyyy", "yyyy-MM-dd"),
                Library.convertDate(sToDate, "dd-MM-yyyy", "yyyy-MM-dd"),
                "10010", "1");
        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                // Success needs a body with at least one response entry whose code is "200", and
                // then the first PDF entry is passed on. Any other code passes its message to the
                // listener. A missing body or empty response list gives a generic connection
                // message.
                PDFBytesResponse res = response.body();
                try {
                    if (res != null && res.getResponses() != null && res.getResponses().size() > 0) {
                        RESPONSE resp = res.getResponses().get(0);
                        if (resp.getResponseCode().equals("200")) {
                            listener.onSuccess(res.getPdfBytes().get(0));
                        } else listener.onFailure(resp.getResponseMessage());
                    } else listener.onFailure("Cannot connect to server. Please try after sometime.");
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                // Retrofit calls this for transport errors such as no response or a conversion
                // failure; the throwable's text is shown as is.
                listener.onFailure(t.toString());
            }
        });
    }


    private void getLedgerReportPDF(ReportPDFResponseListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The ledger report sends no dates, only the selected typeOfAccount with its own fixed
        // codes. It reads the response in the same way as getReportPDF.
        Call<PDFBytesResponse> call = service.getLedgerSummaryReportPDF(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID(),
                typeOfAccount, "10007", "1");
        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                // A null body, an empty response list, or a code other than "200" is reported
                // through onFailure, exactly as in the cashbook report.
                PDFBytesResponse res = response.body();
                try {
                    if (res != null && res.getResponses() != null && res.getResponses().size() > 0) {
                        RESPONSE resp = res.getResponses().get(0);
                        if (resp.getResponseCode().equals("200")) {
                            listener.onSuccess(res.getPdfBytes().get(0));
                        } else listener.onFailure(resp.getResponseMessage());
                    } else listener.onFailure("Cannot connect to server. Please try after sometime.");
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                listener.onFailure(t.toString());
            }
        });
    }
}
