/*
 * Android screen that creates, edits, shares and deletes one accounting voucher, with the voucher
 * type chosen by the VoucherTypeIndex intent extra. onCreate runs a fixed sequence. It reads local
 * settings and permission rows, binds the views, applies the type and any existing voucher from
 * the intent, prepares the cash/bank dropdown and dates, wires the listeners, and then fills the
 * form from the loaded voucher. Both party fields search accounts remotely once three characters
 * are typed, and they hold the picked IDs in fields that validation and saving read later. Saving
 * serialises one VoucherSet to JSON and posts it over Retrofit; a successful save or delete
 * returns to the listing screen with the same type and financial-year extras.
 */
package com.albevel.expandsales.activities.accounts;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.accounts.LedgerAccountAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.accounts.LedgerAccountApiResponse;
import com.albevel.expandsales.listener.accounts.OnJournalCrAccountClickListener;
import com.albevel.expandsales.listener.accounts.OnLedgerAccountClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountList;
import com.albevel.expandsales.model.accounts.Accounts;
import com.albevel.expandsales.model.accounts.VoucherSet;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The picked account IDs live in fields, not in the views. ledgerAccountID, journalCrAccountID and
 * inOutAccountID are set when a suggestion is picked, when the dropdown changes or when an
 * existing voucher is loaded. The two party IDs are cleared whenever the typed text drops below
 * three characters.
 */
public class AccountDetailsActivity extends AppCompatActivity {

    private CoordinatorLayout rootLayout;
    private Toolbar appBar;
    MaterialButton btnSave, btnclear;
    /**
     * Written by initAdapter and updateDatePicker; saveVouchers reads dates back from the text
     * fields or from the loaded voucher, not from these two fields.
     */
    Date dVoucherDate;
    Date dChequeDate;
    /**
     * Shared by both date pickers to seed the dialog's starting day; updateDatePicker replaces it
     * with a fresh instance after each pick.
     */
    Calendar mCalender;
    TextInputEditText etVoucherDate, etChequeDate;
    /**
     * dateFormat renders day-month-year followed by the short weekday; saveVouchers parses the
     * same "dd-MM-yyyy, E" pattern back out of the voucher and cheque fields, so the two must stay
     * in step.
     */
    DateFormat dateFormat, timeFormat;
    TextInputLayout textFieldLedger, textFieldInOutType, textFieldJournal;
    ConstraintLayout layoutChequeDetails;
    CustomAutoCompleteTextView acLedger, acJournalCr;
    AccountList accountLists;
    /**
     * For payments and journals the ledger field is the Dr side; for receipts it is the Cr side.
     * The in/out dropdown takes the opposite side of receipts and payments (see saveVouchers).
     */
    String ledgerAccountName, ledgerAccountID, journalCrAccountID, journalCrAccountName, inOutAccountID, inOutAccountName;
    ArrayList<Accounts> inOutAccountsList;
    ArrayAdapter<Accounts> arrayAdapterInOutAccounts;
    TextInputEditText etAmt, etNarration, etChequeNum;
    MaterialAutoCompleteTextView acInOutAccount;
    /**
     * Filled in initAdapter from the first system-generated CashAndBankMaster row with
     * TypeOfAccount 5, and used as the preselected in/out account.
     */
    String defaultCashAccountID = "";
    ImageButton ibDrInfo, ibCrInfo;
    /**
     * Help texts from R.array.text_All_help; createEvents uses indexes 0 and 1, sometimes with the
     * word "Creditor" swapped out.
     */
    String[] strHelp;

    private DatePickerDialog.OnDateSetListener mVoucherDateSetListener;
    private DatePickerDialog.OnDateSetListener mChequeDateSetListener;
    private DBHelper helper = null;
    private ConnectionUtility connectionUtility = null;
    String mApiUrl;
    /**
     * isNew is "1" for a new voucher and "0" when an existing one arrives in the intent.
     * isFreeUser "1" turns on the canEdit/canAppend gating of buttons and menu items.
     */
    private String mpId = "", voucherTypeIndex = "", isNew = "1", isFreeUser = "0", channelId;
    /**
     * canEdit and canAppend keep "1" unless initInstances reads them for a free user.
     */
    private String canEdit = "1";
    private String canAppend = "1";
    /**
     * Two separate adapters back the Dr/ledger field and the Cr field; refreshData picks between
     * them by its 0/1 argument.
     */
    private LedgerAccountAdapter accountAdapter = null;
    private LedgerAccountAdapter JournalCrAdapter = null;
    String channelName;
    String toNumber;
    /**
     * Shared result list for both searches; each successful response replaces it with a new
     * ArrayList, and shortening either field's text clears it.
     */
    private List<Accounts> accountNameList = new ArrayList<>();
    private User user;
    private ApiHelper apiHelper;
    /**
     * FY_LAST_DATE arrives as dd-MM-yyyy and becomes the default voucher date for a previous year.
     * FinancialYear is looked up from FinancialYearID in createEvents and sent with every save.
     */
    private String FY_LAST_DATE = "", FinancialYearID = "", FinancialYear = "";
    private boolean isPrevFY = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountdetails);
        // Keeps the soft keyboard hidden when the screen opens, so the form shows in full until a
        // field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Order matters here. processIntent styles views bound by initViews, and initAdapter reads
        // isPrevFY and FY_LAST_DATE set by processIntent. createEvents reads the type and
        // permissions and builds the adapters the text watchers use. loadData runs last so its
        // values overwrite the defaults initAdapter placed.
        initInstances();
        initViews();
        processIntent();
        initAdapter();
        createEvents();
        loadData();
    }

    private void initInstances() {
        LocalStorage storage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);
        // Index 1 of the channel details becomes the toolbar subtitle; index 0 (channelId) is sent
        // with the save and delete calls.
        channelName = storage.getChannelDetails()[1];
        mApiUrl = storage.getApiBaseUrl();
        mpId = storage.getLoginDetails().getMPID();
        user = storage.getUserDetails();
        channelId = storage.getChannelDetails()[0];
        // The local database is opened per channel ID and user name, so every lookup below reads
        // that user's data.
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        apiHelper = new ApiHelper(this, null, user, mApiUrl);
        dateFormat = new SimpleDateFormat("dd-MM-yyyy, E");
        timeFormat = new SimpleDateFormat("hh:mm a");
        mCalender = Calendar.getInstance();
        String isFreeUserCheck = helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42");
        // When the ErpConfig lookup returns null, isFreeUser falls back to "0". The permission
        // reads are then skipped and canEdit/canAppend stay "1".
        isFreeUser = isFreeUserCheck != null ? helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") : "0";
        if (isFreeUser.equals("1")) {
            String Check_canEdit = helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 868");
            // A null MenuOptions result gives "0", which hides save/clear in createEvents and the
            // delete item in onPrepareOptionsMenu for the matching mode.
            canEdit = Check_canEdit != null ? helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 868") : "0";
            String checkCanAppend = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868");
            canAppend = checkCanAppend != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868") : "0";
        }
        strHelp = getResources().getStringArray(R.array.text_All_help);
    }

    private void initViews() {
        appBar = findViewById(R.id.appBar);
        // The title set here is replaced in processIntent with the voucher type's name. The
        // subtitle keeps the channel name.
        if (appBar != null) {
            appBar.setTitle("Account Details");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            // The up arrow reports android.R.id.home, which onOptionsItemSelected routes to
            // navToBack.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.layout_root);
        layoutChequeDetails = findViewById(R.id.layout_Chequedetails);
        textFieldLedger = findViewById(R.id.text_field_ledger);
        acLedger = findViewById(R.id.ac_ledger);
        textFieldInOutType = findViewById(R.id.text_field_InOutType);
        acInOutAccount = findViewById(R.id.ac_InOutType);
        etVoucherDate = findViewById(R.id.txt_dateEntry);
        etAmt = findViewById(R.id.txt_Amt);
        etNarration = findViewById(R.id.txt_Narration);
        etChequeDate = findViewById(R.id.txt_Chequedate);
        etChequeNum = findViewById(R.id.txt_Chequeno);
        btnSave = findViewById(R.id.btn_save);
        btnclear = findViewById(R.id.btn_clear);
        textFieldJournal = findViewById(R.id.text_field_journal);
        acJournalCr = findViewById(R.id.ac_journalCrAcctName);
        ibDrInfo = findViewById(R.id.ibDrInfo);
        ibCrInfo = findViewById(R.id.ibCrInfo);
    }

    private void processIntent() {
        Intent intent = getIntent();
        // Without the VoucherTypeIndex extra, voucherTypeIndex stays "" and no case below matches.
        // The form keeps its layout defaults, isNew stays "1" and loadData has nothing to load.
        if (intent != null && intent.hasExtra("VoucherTypeIndex")) {
            voucherTypeIndex = intent.getStringExtra("VoucherTypeIndex");
            isNew = intent.getStringExtra("isNew");
            // Only an existing voucher ("0") is deserialised into accountLists, which loadData,
            // deleteVouchers and shareDataOnWhatsApp all read.
            if (isNew.equals("0"))
                accountLists = (AccountList) intent.getSerializableExtra("AccountDetails");
            // FYLastDate is read only when IsPreviousFY is true. FYID is read whenever the
            // IsPreviousFY extra is present; otherwise FinancialYearID stays "".
            if (intent.hasExtra("IsPreviousFY")) {
                isPrevFY = intent.getBooleanExtra("IsPreviousFY", false);
                if (isPrevFY)
                    FY_LAST_DATE = intent.getStringExtra("FYLastDate");
                FinancialYearID = intent.getStringExtra("FYID");
            }
            // Receipt (154) and payment (155) show the in/out dropdown and hide the Cr field.
            // Types 42, 43, 44 and 4 hide the dropdown, show the Cr field and its two help
            // buttons, and label the fields Dr and Cr.
            switch (voucherTypeIndex) {
                case "154":
                    appBar.setTitle("Receipt");
                    textFieldLedger.setHint("Received From");
                    textFieldInOutType.setHint("In");
                    textFieldInOutType.setVisibility(View.VISIBLE);
                    textFieldJournal.setVisibility(View.GONE);
                    break;

                case "155":
                    appBar.setTitle("Payment");
                    textFieldLedger.setHint("Payment To");
                    textFieldInOutType.setHint("Out");
                    textFieldInOutType.setVisibility(View.VISIBLE);
                    textFieldJournal.setVisibility(View.GONE);
                    break;

                case "42":
                    appBar.setTitle("Party Journal");
                    textFieldInOutType.setVisibility(View.GONE);
                    textFieldJournal.setVisibility(View.VISIBLE);
                    ibDrInfo.setVisibility(View.VISIBLE);
                    ibCrInfo.setVisibility(View.VISIBLE);
                    textFieldLedger.setHint("Dr");
                    textFieldJournal.setHint("Cr");
                    break;

                case "43":
                    appBar.setTitle("Credit Note List ");
                    textFieldInOutType.setVisibility(View.GONE);
                    textFieldJournal.setVisibility(View.VISIBLE);
                    ibDrInfo.setVisibility(View.VISIBLE);
                    ibCrInfo.setVisibility(View.VISIBLE);
                    textFieldLedger.setHint("Dr");
                    textFieldJournal.setHint("Cr");
                    break;

                case "44":
                    appBar.setTitle("Debit Note List");
                    textFieldInOutType.setVisibility(View.GONE);
                    textFieldJournal.setVisibility(View.VISIBLE);
                    ibDrInfo.setVisibility(View.VISIBLE);
                    ibCrInfo.setVisibility(View.VISIBLE);
                    textFieldLedger.setHint("Dr");
                    textFieldJournal.setHint("Cr");
                    break;

                case "4":
                    appBar.setTitle("Journal");
                    textFieldInOutType.setVisibility(View.GONE);
                    textFieldJournal.setVisibility(View.VISIBLE);
                    ibDrInfo.setVisibility(View.VISIBLE);
                    ibCrInfo.setVisibility(View.VISIBLE);
                    textFieldLedger.setHint("Dr");
                    textFieldJournal.setHint("Cr");
                    break;
            }
        }
    }

    private void initAdapter() {
        // If no row matches, the ID is null and getAccountName finds no equal ID, so the dropdown
        // starts with empty text.
        defaultCashAccountID = helper.getSingleValue("select AccountID from CashAndBankMaster where TypeOfAccount in (5) and IsSystemGenerated = 1 Limit 1");
        // The cash/bank list backs the in/out dropdown and is searched by name in its item-click
        // listener.
        inOutAccountsList = helper.getCashAndBankMaster();
        inOutAccountName = getAccountName(defaultCashAccountID);
        arrayAdapterInOutAccounts = new ArrayAdapter<>(this, R.layout.list_item_1, inOutAccountsList);
        ((MaterialAutoCompleteTextView) textFieldInOutType.getEditText()).setAdapter(arrayAdapterInOutAccounts);
        inOutAccountID = defaultCashAccountID;
        // Passing false to setText fills the field without filtering, so the dropdown does not pop
        // open at start.
        acInOutAccount.setText(inOutAccountName, false);
        // Both dates reset to the calendar's time. Because the clear button calls initAdapter
        // again, clearing also restores the default in/out account and the voucher date.
        dChequeDate = mCalender.getTime();
        dVoucherDate = mCalender.getTime();
        // In a previous year the voucher date starts at FY_LAST_DATE, parsed as dd-MM-yyyy and
        // shown in the display pattern. If parsing fails, a toast shows and the field keeps its
        // earlier text.
        if (!isPrevFY)
            etVoucherDate.setText(dateFormat.format(mCalender.getTime()));
        else {
            try {
                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(FY_LAST_DATE);
                etVoucherDate.setText(dateFormat.format(date));
            } catch (Exception ex) {
                Toast.makeText(this, "convert string to date : " + ex, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void createEvents() {
        // Each journal-style type wires its two help buttons to strHelp[0] or strHelp[1]. For 43,
        // Dr shows strHelp[1] and Cr shows strHelp[0] with "Creditor" replaced by "Debtor". Types
        // 154 and 155 attach no help listeners.
        switch (voucherTypeIndex) {
            case "42":
                ibDrInfo.setOnClickListener(v -> showHelpDialog(strHelp[0].replace("Creditor", "Party")));
                ibCrInfo.setOnClickListener(v -> showHelpDialog(strHelp[0].replace("Creditor", "Party")));
                break;
            case "43":
                ibDrInfo.setOnClickListener(v -> showHelpDialog(strHelp[1]));
                ibCrInfo.setOnClickListener(v -> showHelpDialog(strHelp[0].replace("Creditor", "Debtor")));
                break;
            case "44":
                ibDrInfo.setOnClickListener(v -> showHelpDialog(strHelp[0]));
                ibCrInfo.setOnClickListener(v -> showHelpDialog(strHelp[1]));
                break;
            case "4":
                ibDrInfo.setOnClickListener(v -> showHelpDialog(strHelp[1]));
                ibCrInfo.setOnClickListener(v -> showHelpDialog(strHelp[1]));
                break;
        }
        // Only free users are gated. A new voucher follows canAppend and an existing one follows
        // canEdit, and "0" hides both save and clear. Other users keep the buttons as the layout
        // defines them.
        if (isFreeUser.equals("1")) {
            if (isNew.equals("1")) {
                if (canAppend.equals("0")) {
                    btnSave.setVisibility(View.GONE);
                    btnclear.setVisibility(View.GONE);
                } else {
                    btnSave.setVisibility(View.VISIBLE);
                    btnclear.setVisibility(View.VISIBLE);
                }
            } else {
                if (canEdit.equals("0")) {
                    btnSave.setVisibility(View.GONE);
                    btnclear.setVisibility(View.GONE);
                } else {
                    btnSave.setVisibility(View.VISIBLE);
                    btnclear.setVisibility(View.VISIBLE);
                }
            }
        }
        // Searches accounts for the Dr/ledger field as the user types.
        acLedger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trace for typing "abcd": "a" and "ab" clear the list and ID, "abc" fires one
                // remote search, and "abcd" sends nothing, so the adapter keeps the "abc" results.
                // Deleting back to "ab" clears everything again. loadData sets ledgerAccountID
                // after setText, so the clearing here cannot wipe a loaded ID.
                String searchText = charSequence.toString();
                if (searchText.length() == 0) {
                    accountAdapter.getFilter().filter(searchText);
                    ledgerAccountID = null;
                    accountNameList.clear();
                    refreshData(0);
                } else if (searchText.length() < 3) {
                    accountNameList.clear();
                    ledgerAccountID = null;
                    refreshData(0);
                } else if (searchText.length() == 3) {
                    // Without a connection no request is made, and the field keeps whatever
                    // suggestions it had.
                    if (NetworkHelper.isConnectedToInternet(AccountDetailsActivity.this))
                        getLedgerAccountName(searchText, 0);
                    else
                        Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Picking a suggestion is refused when it equals the current Cr account. Otherwise the ID,
        // name and share phone number are stored and the dropdown closes.
        accountAdapter = new LedgerAccountAdapter(AccountDetailsActivity.this, R.layout.activity_accountdetails, (OnLedgerAccountClickListener) account -> {
            UiHelper.hideKeyboard(AccountDetailsActivity.this);
            if (!account.getAccountID().equals(journalCrAccountID)) {
                ledgerAccountID = account.getAccountID();
                ledgerAccountName = account.getAccountName();
                // The phone number gets a "91" prefix; for example a stored number 12345 becomes
                // "9112345". shareDataOnWhatsApp appends a suffix to this to address the share.
                toNumber = "91" + account.getPhoneTelNo();
                acLedger.setText(ledgerAccountName);
                acLedger.dismissDropDown();
            } else
                Toast.makeText(AccountDetailsActivity.this, "Dr and Cr cannot be same", Toast.LENGTH_LONG).show();
        });
        acLedger.setAdapter(accountAdapter);
        // Mirrors the ledger watcher but passes 1, so results go to JournalCrAdapter and
        // journalCrAccountID is the ID cleared.
        acJournalCr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String searchText = charSequence.toString();
                if (searchText.length() == 0) {
                    JournalCrAdapter.getFilter().filter(searchText);
                    journalCrAccountID = null;
                    accountNameList.clear();
                    refreshData(1);
                } else if (searchText.length() < 3) {
                    accountNameList.clear();
                    journalCrAccountID = null;
                    refreshData(1);
                } else if (searchText.length() == 3) {
                    if (NetworkHelper.isConnectedToInternet(AccountDetailsActivity.this))
                        getLedgerAccountName(searchText, 1);
                    else
                        Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The same Dr/Cr clash check as the ledger field, this time comparing against
        // ledgerAccountID.
        JournalCrAdapter = new LedgerAccountAdapter(AccountDetailsActivity.this, R.layout.activity_accountdetails, (OnJournalCrAccountClickListener) account -> {
            UiHelper.hideKeyboard(AccountDetailsActivity.this);
            if (!account.getAccountID().equals(ledgerAccountID)) {
                journalCrAccountID = account.getAccountID();
                journalCrAccountName = account.getAccountName();
                acJournalCr.setText(journalCrAccountName);
                acJournalCr.dismissDropDown();
            } else
                Toast.makeText(AccountDetailsActivity.this, "Dr and Cr cannot be same", Toast.LENGTH_LONG).show();
        });
        acJournalCr.setAdapter(JournalCrAdapter);
        // The clicked item is matched by name in inOutAccountsList, and the ID comes from the
        // clicked item itself. TypeOfAccount "6" reveals the cheque section and prefills today's
        // date; any other type hides it and blanks the cheque date.
        acInOutAccount.setOnItemClickListener((parent, view, position, id) -> {
            Accounts selectedItem = (Accounts) parent.getItemAtPosition(position);
            for (int i = 0; i < inOutAccountsList.size(); i++) {
                if (inOutAccountsList.get(i).getAccountName().equals(selectedItem.getAccountName())) {
                    inOutAccountID = selectedItem.getAccountID();
                    inOutAccountName = inOutAccountsList.get(i).getAccountName();
                    String isBank = selectedItem.getTypeOfAccount();
                    if (isBank.equals("6")) {
                        layoutChequeDetails.setVisibility(View.VISIBLE);
                        etChequeDate.setText(dateFormat.format(mCalender.getTime()));
                    } else {
                        layoutChequeDetails.setVisibility(View.GONE);
                        etChequeDate.setText("");
                    }
                    break;
                }
            }
        });
        // Each dialog opens on mCalender's date. After any earlier pick that is the current day,
        // because updateDatePicker replaces the calendar.
        etVoucherDate.setOnClickListener(v -> new DatePickerDialog(this, mVoucherDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH)).show());
        etChequeDate.setOnClickListener(v -> new DatePickerDialog(this, mChequeDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH)).show());
        // The click lambdas above read these listener fields only when tapped, so assigning the
        // listeners afterwards still works.
        mVoucherDateSetListener = (datePicker, year, month, day) -> {
            mCalender.set(Calendar.YEAR, year);
            mCalender.set(Calendar.MONTH, month);
            mCalender.set(Calendar.DAY_OF_MONTH, day);
            // 1 routes the picked date to the voucher field; any other value routes it to the
            // cheque field.
            updateDatePicker(1);
        };
        mChequeDateSetListener = (datePicker, year, month, day) -> {
            mCalender.set(Calendar.YEAR, year);
            mCalender.set(Calendar.MONTH, month);
            mCalender.set(Calendar.DAY_OF_MONTH, day);
            updateDatePicker(2);
        };
        // Nothing is sent unless every check in validateInput passes.
        btnSave.setOnClickListener(v -> {
            UiHelper.hideKeyboard(AccountDetailsActivity.this);
            if (validateInput())
                saveVouchers();
        });
        // Clearing the two party texts runs their watchers, which null both party IDs. initAdapter
        // then restores the default in/out account and the dates.
        btnclear.setOnClickListener(v -> {
            acLedger.setText("", false);
            acJournalCr.setText("", false);
            etAmt.setText("");
            etNarration.setText("");
            initAdapter();
        });
        // The resulting FinancialYear text is sent as the year parameter in saveVoucherApi.
        FinancialYear = helper.getSingleValue("select financialyear from FinancialYear where FinancialYearID = " + FinancialYearID);
    }

    /**
     * 0 hands accountNameList to the ledger adapter and 1 hands it to the Cr adapter; what add
     * does with it is up to LedgerAccountAdapter.
     */
    private void refreshData(int isJournalcr) {
        if (isJournalcr == 0)
            accountAdapter.add(accountNameList);
        else
            JournalCrAdapter.add(accountNameList);
    }

    /**
     * The account-type filter depends on the voucher type and side. Type 43 searches "1,2,3,4" for
     * Cr (isJournalcr 1) and "7,8" for Dr, 44 is the reverse, 42 always uses "1,2,3,4" and 4
     * always uses "7,8". Receipts and payments send "".
     */
    private void getLedgerAccountName(String searchText, final int isJournalcr) {
        String accountTypeIndex = "";
        switch (voucherTypeIndex) {
            case "42":
                accountTypeIndex = "1,2,3,4";
                break;
            case "43":
                accountTypeIndex = isJournalcr == 1 ? "1,2,3,4" : "7,8";
                break;
            case "44":
                accountTypeIndex = isJournalcr == 1 ? "7,8" : "1,2,3,4";
                break;
            case "4":
                accountTypeIndex = "7,8";
                break;
            case "155": //Payment
                accountTypeIndex = "";
                break;
            case "154": //Receipt
                accountTypeIndex = "";
                break;
        }
        apiHelper.getLedgerAccountName(searchText, "0", accountTypeIndex, new LedgerAccountApiResponse() {
            @Override
            public void onSuccess(List<Accounts> accountsList) {
                // The response is copied into a new list that replaces the shared field before it
                // is handed to the matching adapter.
                accountNameList = new ArrayList<>(accountsList);
                refreshData(isJournalcr);
            }

            @Override
            public void onNoRecord(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                // With no records, the adapter receives accountNameList as it stands, which the
                // watcher emptied when the text was shorter.
                refreshData(isJournalcr);
            }

            @Override
            public void onUnAuthorized(String message) {
                // Authorisation, unknown and transport errors only show the message and leave the
                // suggestions untouched.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUnknownError(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Linear search of the cash/bank list. Entries with null IDs are skipped, and a null or
     * unmatched ID yields "".
     */
    private String getAccountName(String id) {
        for (Accounts e : inOutAccountsList) {
            if (e.getAccountID() != null && e.getAccountID().equals(id))
                return e.getAccountName();
        }
        return "";
    }

    /**
     * Stores the picked date and its display text for the chosen field, then swaps in a fresh
     * calendar so the next picker starts from the current day.
     */
    private void updateDatePicker(int isVoucher) {
        if (isVoucher == 1) {
            dVoucherDate = mCalender.getTime();
            etVoucherDate.setText(dateFormat.format(mCalender.getTime()));
        } else {
            dChequeDate = mCalender.getTime();
            etChequeDate.setText(dateFormat.format(mCalender.getTime()));
        }
        mCalender = Calendar.getInstance();
    }

    /**
     * Runs only for an existing voucher. Payment (155) puts Dr in the ledger field and Cr in the
     * in/out dropdown, receipt (154) does the reverse, and journal types fill Dr and Cr directly.
     */
    private void loadData() {
        if (accountLists != null) {
            try {
                switch (voucherTypeIndex) {
                    case "155": {
                        acLedger.setText(accountLists.getDrAccountName());
                        ledgerAccountID = accountLists.getDrAccountID();
                        acInOutAccount.setText(accountLists.getCrAccountName(), false);
                        inOutAccountID = accountLists.getCrAccountID();
                        toNumber = "91" + accountLists.getDrPhoneTelNo();
                        // If the TypeOfAccount lookup returns null, isBank becomes "", which takes
                        // the else branch and hides the cheque section.
                        String isBank = helper.getSingleValue("select TypeOfAccount from CashAndBankMaster where AccountID = " + accountLists.getCrAccountID()) != null ?
                                helper.getSingleValue("select TypeOfAccount from CashAndBankMaster where AccountID = " + accountLists.getCrAccountID()) : "";
                        if (isBank.equals("6")) {
                            layoutChequeDetails.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(accountLists.getCrChequeDetails())) {
                                // Cheque details are split on commas, with element 0 as the number
                                // and element 1 as the date. For example "A1,B2" puts A1 in the
                                // number field and B2 in the date field.
                                String[] temp = accountLists.getCrChequeDetails().split(",");
                                etChequeDate.setText(temp[1]);
                                etChequeNum.setText(temp[0]);
                            }
                        } else {
                            layoutChequeDetails.setVisibility(View.GONE);
                            etChequeDate.setText("");
                            etChequeNum.setText("");
                        }
                    }
                    break;
                    case "154": {
                        acLedger.setText(accountLists.getCrAccountName());
                        ledgerAccountID = accountLists.getCrAccountID();
                        acInOutAccount.setText(accountLists.getDrAccountName(), false);
                        inOutAccountID = accountLists.getDrAccountID();
                        toNumber = "91" + accountLists.getCrPhoneTelNo();
                        String isBank = helper.getSingleValue("select TypeOfAccount from CashAndBankMaster where AccountID = " + accountLists.getDrAccountID()) != null ?
                                helper.getSingleValue("select TypeOfAccount from CashAndBankMaster where AccountID = " + accountLists.getDrAccountID()) : "";
                        if (isBank.equals("6")) {
                            layoutChequeDetails.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(accountLists.getDrChequeDetails())) {
                                String[] temp = accountLists.getDrChequeDetails().split(",");
                                etChequeDate.setText(temp[1]);
                                etChequeNum.setText(temp[0]);
                            }
                        } else {
                            layoutChequeDetails.setVisibility(View.GONE);
                            etChequeDate.setText("");
                            etChequeNum.setText("");
                        }
                    }
                    break;
                    case "42":
                    case "43":
                    case "44":
                    case "4": {
                        acLedger.setText(accountLists.getDrAccountName());
                        ledgerAccountID = accountLists.getDrAccountID();
                        acJournalCr.setText(accountLists.getCrAccountName(), false);
                        journalCrAccountID = accountLists.getCrAccountID();
                    }
                    break;
                }
                // The server date has a "T" between date and time; swapping it for a space matches
                // the "yyyy-MM-dd kk:mm:ss" pattern. The field is then disabled because an edit
                // saves the original date from accountLists.
                etVoucherDate.setText(Library.getDateWithDay(accountLists.getVoucherDate().replace("T", " "), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy"));
                etVoucherDate.setEnabled(false);
                etAmt.setText(accountLists.getAmount());
                etNarration.setText(accountLists.getRemarks());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new voucher gets an empty ID and the date from the field, converted from the display
     * pattern to yyyy-MM-dd. An edit reuses the stored ID and original date. Any exception while
     * building the set, such as a failed conversion, shows a Snackbar and nothing is sent.
     */
    private void saveVouchers() {
        try {
            List<VoucherSet> vouchers = new ArrayList<>();
            VoucherSet voucherSet = new VoucherSet();
            if (isNew.equals("1")) {
                voucherSet.setVoucherID("");
                voucherSet.setVoucherDate(Library.convertDate(etVoucherDate.getText().toString(), "dd-MM-yyyy, E", "yyyy-MM-dd"));
            } else {
                voucherSet.setVoucherID(accountLists.getVoucherID());
                voucherSet.setVoucherDate(Library.convertDate(accountLists.getVoucherDate().replace("T", " "), "yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd"));
            }
            voucherSet.setRemarks(etNarration.getText().toString());
            voucherSet.setAmount(etAmt.getText().toString());
            voucherSet.setChequeNum(etChequeNum.getText().toString());
            voucherSet.setChequeDate(Library.convertDate(etChequeDate.getText().toString(), "dd-MM-yyyy, E", "yyyy-MM-dd"));
            // Payment debits the party and credits the in/out account, and receipt does the
            // reverse. Every other type debits the ledger field and credits the Cr field.
            switch (voucherTypeIndex) {
                case "155":
                    voucherSet.setCrAccountID(inOutAccountID);
                    voucherSet.setDrAccountID(ledgerAccountID);
                    break;
                case "154":
                    voucherSet.setCrAccountID(ledgerAccountID);
                    voucherSet.setDrAccountID(inOutAccountID);
                    break;
                default:
                    voucherSet.setCrAccountID(journalCrAccountID);
                    voucherSet.setDrAccountID(ledgerAccountID);
                    break;
            }
            vouchers.add(voucherSet);
            // Only the single voucherSet is serialised; this JSON string is the body parameter
            // passed to saveVoucherApi.
            String resultSet = Library.serializeJson(voucherSet);
            Log.e("Set JSON", resultSet);
            saveVoucherApi(resultSet, new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {
                    // On OK the listing opens with the same type and year extras, and this screen
                    // finishes, so Back does not return to the saved form.
                    AlertHelper.showDialogSingleBtn(AccountDetailsActivity.this, "Information", message,
                            new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View v) {
                                    Intent intent1 = new Intent(AccountDetailsActivity.this, AccountsListingActivity.class);
                                    intent1.putExtra("VoucherTypeIndex", voucherTypeIndex);
                                    intent1.putExtra("IsPreviousFY", isPrevFY);
                                    intent1.putExtra("FYID", FinancialYearID);
                                    startActivity(intent1);
                                    AccountDetailsActivity.this.finish();
                                }

                                @Override
                                public void onNegativeBtnClick(View v) {

                                }
                            });
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure the form stays as it is, so the user can correct it and save
                    // again.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the Retrofit service for mApiUrl and posts the credentials, channel, type, financial
     * year, a "1"/"0" previous-year flag and the JSON. The progress dialog keeps the screen on
     * until it is dismissed. Every result path dismisses it before calling the listener.
     */
    private void saveVoucherApi(String resultSet, RetrofitListener retrofitListener) {
        ProgressDialog progressDoalog = new ProgressDialog(AccountDetailsActivity.this);
        progressDoalog.setTitle("Saving Data");
        progressDoalog.setMessage("Please wait...");
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<CommonResponse> call = service.saveVouchers(user.getUserName(), user.getPassword(), user.getMpId(), channelId, voucherTypeIndex, FinancialYear, isPrevFY ? "1" : "0", resultSet);
        progressDoalog.show();
        progressDoalog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Retrofit gives a null body for non-2xx HTTP replies; that case falls to
                // "Response not available...".
                CommonResponse commonResponse = response.body();
                try {
                    if (commonResponse != null && commonResponse.getResponses() != null && commonResponse.getResponses().size() > 0) {
                        RESPONSE res = commonResponse.getResponses().get(0);
                        String code = res.getResponseCode();
                        String mesage = res.getResponseMessage();
                        // Only the first RESPONSE counts. Code "200" reports success with the
                        // server message, and any other code becomes a failure carrying that
                        // message.
                        if (code.equals("200")) {
                            progressDoalog.dismiss();
                            retrofitListener.onSuccess(code, mesage);
                        } else {
                            progressDoalog.dismiss();
                            retrofitListener.onFailure(new Exception(mesage));
                        }
                    } else {
                        progressDoalog.dismiss();
                        retrofitListener.onFailure(new Exception("Response not available..."));
                    }
                } catch (Exception ex) {
                    progressDoalog.dismiss();
                    retrofitListener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressDoalog.dismiss();
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Reachable only from the delete menu item, which onPrepareOptionsMenu shows only for existing
     * vouchers, so accountLists is set. It sends the voucher's ID, number and raw server date.
     */
    private void deleteVouchers() {
        ProgressDialog progressDoalog = new ProgressDialog(AccountDetailsActivity.this);
        progressDoalog.setTitle("Deleting Data");
        progressDoalog.setMessage("Please wait...");
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<CommonResponse> call = service.DeleteVoucher(user.getUserName(), user.getPassword(), user.getMpId(), channelId, voucherTypeIndex, accountLists.getVoucherID(), accountLists.getVoucherNumber(), accountLists.getVoucherDate());
        progressDoalog.show();
        progressDoalog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Handles the response like saveVoucherApi, but reports errors with toasts here
                // instead of through a listener.
                CommonResponse commonResponse = response.body();
                try {
                    if (commonResponse != null && commonResponse.getResponses() != null && commonResponse.getResponses().size() > 0) {
                        RESPONSE res = commonResponse.getResponses().get(0);
                        String code = res.getResponseCode();
                        String mesage = res.getResponseMessage();
                        if (code.equals("200")) {
                            progressDoalog.dismiss();
                            AlertHelper.showDialogSingleBtn(AccountDetailsActivity.this, "Information", mesage,
                                    new OnDialogBtnClickListener() {
                                        @Override
                                        public void onPositiveBtnClick(View v) {
                                            // As after a save, the listing screen gets the year it
                                            // looks up its financial-year caption by.
                                            Intent intent1 = new Intent(AccountDetailsActivity.this, AccountsListingActivity.class);
                                            intent1.putExtra("VoucherTypeIndex", voucherTypeIndex);
                                            intent1.putExtra("IsPreviousFY", isPrevFY);
                                            intent1.putExtra("FYID", FinancialYearID);
                                            startActivity(intent1);
                                            AccountDetailsActivity.this.finish();
                                        }

                                        @Override
                                        public void onNegativeBtnClick(View v) {
                                        }
                                    });
                        } else {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), mesage, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressDoalog.dismiss();
                        Toast.makeText(getApplicationContext(), "No Resopnes", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    progressDoalog.dismiss();
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressDoalog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // New vouchers hide both share and delete. Existing vouchers always show share, and show
        // delete unless the user is free with canEdit "0".
        MenuItem action_share = menu.findItem(R.id.action_share);
        MenuItem action_delete = menu.findItem(R.id.action_delete);
        if (isFreeUser.equals("1")) {
            if (isNew.equals("0")) {
                action_share.setVisible(true);
                if (canEdit.equals("0")) {
                    action_delete.setVisible(false);
                } else {
                    action_delete.setVisible(true);
                }
            } else {
                action_delete.setVisible(false);
                action_share.setVisible(false);
            }
        } else {
            if (isNew.equals("0")) {
                action_share.setVisible(true);
                action_delete.setVisible(true);
            } else {
                action_delete.setVisible(false);
                action_share.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates share_menu; which items are visible is decided in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow takes the same route as the system Back button.
        if (id == android.R.id.home)
            navToBack();
        else if (id == R.id.action_share) {
            UiHelper.hideKeyboard(this);
            shareDataOnWhatsApp();
            return true;
        } else if (id == R.id.action_delete) {
            UiHelper.hideKeyboard(this);
            // Only the positive button of the confirmation dialog calls deleteVouchers; the
            // negative one does nothing.
            AlertHelper.showAppExitDialog(this, "Alert", "Are you sure you want delete this record  ?",
                    new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View v) {
                            deleteVouchers();
                        }

                        @Override
                        public void onNegativeBtnClick(View v) {

                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order (party, Cr for journal types, amount, narration), and the first failure
     * returns false with focus on that field.
     */
    private boolean validateInput() {
        // The party check fails when either the text or the selected ID is empty. A Snackbar
        // is shown only for types 155, 154 and 4, but focus still moves for the others.
        if (TextUtils.isEmpty(acLedger.getText().toString()) || TextUtils.isEmpty(ledgerAccountID)) {
            switch (voucherTypeIndex) {
                case "155":
                    Snackbar.make(rootLayout, "Select Payment To", Snackbar.LENGTH_LONG).show();
                    break;

                case "154":
                    Snackbar.make(rootLayout, "Select Received From", Snackbar.LENGTH_LONG).show();
                    break;
                case "4":
                    Snackbar.make(rootLayout, "Select Dr. Account Name", Snackbar.LENGTH_LONG).show();
                    break;
            }
            acLedger.requestFocus();
            return false;
        } else if ((TextUtils.isEmpty(acJournalCr.getText().toString()) || TextUtils.isEmpty(journalCrAccountID)) && (voucherTypeIndex.equals("4") || voucherTypeIndex.equals("42") || voucherTypeIndex.equals("43") || voucherTypeIndex.equals("44"))) {
            Snackbar.make(rootLayout, "Select Cr. Account Name", Snackbar.LENGTH_LONG).show();
            acJournalCr.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etAmt.getText().toString())) {
            Snackbar.make(rootLayout, "Enter Amount", Snackbar.LENGTH_LONG).show();
            etAmt.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etNarration.getText().toString())) {
            Snackbar.make(rootLayout, "Enter Narration", Snackbar.LENGTH_LONG).show();
            etNarration.requestFocus();
            return false;
        }
        return true;

    }

    /**
     * Calls the superclass directly because onBackPressed is overridden to call this method;
     * calling this.onBackPressed would recurse.
     */
    public void navToBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    /**
     * The message is built from the loaded voucher in accountLists, not from the edited fields.
     * Only 155, 154 and 4 add a party line. Any exception, including a missing target app or a
     * date conversion failure, ends in the "not installed" toast.
     */
    public void shareDataOnWhatsApp() {
        PackageManager packageManager = getPackageManager();

        try {
            String DetailsData = "";
            String detailsData1 = "";
            switch (voucherTypeIndex) {
                case "155":
                    detailsData1 = "Payment To : " + accountLists.getDrAccountName() + "\n";
                    break;
                case "154":
                    detailsData1 = "Received From : " + accountLists.getCrAccountName() + "\n";
                    break;
                case "4":
                    detailsData1 = "Dr. : " + accountLists.getDrAccountName() + "\nCr. : " + accountLists.getCrAccountName() + "\n";
                    break;
            }
            // The layout is "Voucher Num", the optional party line, "Amount : Rs.", the date in
            // the display pattern, then "Narration", followed by a blank line.
            DetailsData = "Voucher Num : " + accountLists.getVoucherNumber() + "\n" + detailsData1 +
                    "Amount : Rs. " + accountLists.getAmount() + "\nDate : " +
                    Library.convertDate(accountLists.getVoucherDate().replace("T", " "), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy, E")
                    + "\nNarration : " + accountLists.getRemarks() + "\n\n";
            Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
            // The recipient is toNumber with the app's account suffix, set from the picked or
            // loaded party's phone.
            whatsappIntent.putExtra("jid", toNumber + "@s.whatsapp.net");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, DetailsData);
            whatsappIntent.setAction(Intent.ACTION_SEND);
            // Setting the package makes the send intent go only to com.whatsapp; if no such app is
            // installed, startActivity throws and the catch below handles it.
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setType("text/plain");
            startActivity(whatsappIntent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given help text in a single-button dialog; neither button callback does anything.
     */
    private void showHelpDialog(String message) {
        AlertHelper.showDialogSingleBtn(this, "Help", message,
                new OnDialogBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(View v) {
                    }

                    @Override
                    public void onPositiveBtnClick(View v) {
                    }
                });
    }
}
