/*
 * Lets the user create a new nominal ledger account or edit an existing one, then sends it to a
 * server. onCreate reads the session and permission flags from local storage and the local
 * database, binds the views, and fills the pickers from database tables. It then registers the
 * listeners and finally lets processIntent choose between create mode and edit mode. In edit mode
 * the account is fetched through ApiHelper and copied into the form. Picker listeners store the
 * chosen IDs in fields, and the type code "1" to "8" in typeOfAccount decides which sections are
 * shown, which checks validateInput runs and which IDs saveAccount creates before it serializes a
 * NominalAccount and posts it with Retrofit.
 */
package com.albevel.expandsales.activities.accounts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.accounts.NominalAccountDetailsApiResopnse;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountGroup;
import com.albevel.expandsales.model.accounts.BankAccountTypes;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.accounts.NominalAccount;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state is kept in fields. Picker choices are stored as IDs when the user picks from a list,
 * and saving reads those IDs instead of parsing the picker text back.
 */
public class CreateAccountActivity extends AppCompatActivity {
    /**
     * Base URL read from LocalStorage. Both the Retrofit save call and the ApiHelper used by
     * loadData use it.
     */
    private String mApiUrl;
    private CoordinatorLayout rootLayout;
    private Toolbar appBar;
    /**
     * These lists are loaded from DBHelper in loadAutoCompleteSources. The pick listeners and the
     * get...Name lookups search them, so they must be filled before any of those run.
     */
    private ArrayList<Countries> countries;
    private ArrayList<States> states;
    private ArrayList<FinancialYear> financialYears;
    private ArrayList<BankAccountTypes> bankAccountTypes;
    private ArrayList<AccountGroup> accountGroups;

    /**
     * Contact name loaded in edit mode. The focus listener compares the typed name against it,
     * ignoring case, so the account's own contact is not reported as already existing.
     */
    private String companyName = "";
    private MaterialAutoCompleteTextView acTypeOfAccount, acAccountGroup, acFinancialYear, acDrCr, acCountry, acState, acBankAccountType;
    private TextInputEditText
            etAcctName, etOpenBalance, etBankAcctName, etBankAcctNo, etIFSCCode, etBankName,
            etemail, etAddress, etPin, etBankCountEmail;

    private TextInputEditText etcontactPerson, etmobile, etcity, etpan, etgstn;

    private TextInputLayout textFieldTypeOfAccount, textFieldAccountGroup, textFieldDrCr, textFieldFinancialYear;
    private TextInputLayout textFieldState, textFieldCountry, textFieldBankAcctType;
    private TextInputLayout textfieldcontperson, textfieldcity;
    private ArrayAdapter<Countries> arrayAdapterCountry;
    private ArrayAdapter<AccountGroup> arrayAdapterAccountGroup;
    /**
     * typeOfAccount holds a code from "1" to "8", equal to the item's position in
     * typeOfAccountList plus one. isNew is "1" in create mode and holds the intent's value
     * otherwise.
     */
    private String
            countryID, financialYearID, stateId, accountGroupName, financialYearCaption, stateName,
            countryName, typeOfAccount, bankAcctTypeID, stateCode, accGroupID,
            accountTypeName, isNew = "1";
    private ArrayAdapter<BankAccountTypes> bankAccountTypesArrayAdapter;
    /**
     * Set only by loadData. In edit mode saveAccount reads the account, bank and party contact IDs
     * from its first element, so the fetch has to complete before an existing account is saved.
     */
    private List<NominalAccount> mNominalAccount;
    private ArrayAdapter<FinancialYear> arrayAdapterFY;
    private ArrayAdapter<States> arrayAdapterState;

    private ConstraintLayout layoutBankDetails, layoutContactDetails;
    private Calendar myCalendar;
    private MaterialTextView txtCDheader;
    private DBHelper helper;
    /**
     * isFreeUser, canEdit and canAppend hold "0" or "1" as strings. canEdit and canAppend start as
     * "1" and are only read from the database when isFreeUser is "1", so other users always see
     * the save action.
     */
    private String mpId = "", channelName, channelId, accountID = "", isFreeUser = "0", canEdit = "1", canAppend = "1";
    private User user;


    /**
     * 0 means Dr. and 1 means Cr. saveAccount negates the opening balance when this is 1.
     */
    private int drCrIndex = 0;
    private List<String> typeOfAccountList = null, drCrAccountList = null;

    /**
     * Set and cleared by the contact name focus listener. validateInput blocks saving on it only
     * for type codes "7" and "8".
     */
    private boolean isDuplicate = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initInstances creates helper and channelName, which initViews and
        // loadAutoCompleteSources use. The adapters must exist before createView and
        // processIntent, because processIntent reads acTypeOfAccount's adapter and calls
        // setTypeOfAccount.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        initInstances();
        initViews();
        loadAutoCompleteSources();
        createView();
        processIntent();
    }

    /**
     * The "isNew" extra is expected on every start. "1" selects create mode, and any other value
     * is kept in isNew and selects edit mode for the "AccountID" extra.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (!intent.getStringExtra("isNew").equals("1")) {
                isNew = intent.getStringExtra("isNew");
                // In edit mode the type and the account name are locked. loadData fills them from
                // the server.
                textFieldTypeOfAccount.setEnabled(false);
                etAcctName.setEnabled(false);
                accountID = intent.getStringExtra("AccountID");
                loadData(accountID);
            } else {
                typeOfAccount = intent.getStringExtra("typeOfAccount");
                // typeOfAccount is 1-based while the adapter is 0-based. For example "6" shows
                // adapter item 5, "Bank", and setTypeOfAccount(6) shows the bank section. Passing
                // false to setText keeps the dropdown from opening.
                acTypeOfAccount.setText(acTypeOfAccount.getAdapter().getItem(Integer.parseInt(typeOfAccount) - 1).toString(), false);
                setTypeOfAccount(Integer.parseInt(typeOfAccount));
            }
        }
    }

    /**
     * Loads session data and, for free users, the save permissions. This runs first because every
     * later step uses helper, user or channelId.
     */
    private void initInstances() {
        LocalStorage localStorage = new LocalStorage(this);
        // Element 1 of the channel details is used as the display name and element 0 as the ID.
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        myCalendar = Calendar.getInstance();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The local database helper is scoped to the current channel and user name.
        helper = new DBHelper(this, channelId, user.getUserName());

        // The query runs twice, once for the null test and once for the value. A missing row gives
        // null and falls back to "0", while IFNULL turns a NULL column into 0 inside SQL.
        isFreeUser = (helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42")) != null ? helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") : "0";
        if (isFreeUser.equals("1")) {
            // A missing MenuOptions row gives "0", which hides the save action in
            // onCreateOptionsMenu for that mode.
            canEdit = (helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 868")) != null ? helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 868") : "0";
            canAppend = (helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868")) != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868") : "0";
        }
    }

    /**
     * Binds every view field. Later methods assume these are non-null, so this runs before any
     * adapter or listener setup.
     */
    private void initViews() {
        appBar = findViewById(R.id.appBar);
        // The toolbar is optional in the layout. When present, it shows the channel name as
        // subtitle and an up arrow that onOptionsItemSelected handles as back.
        if (appBar != null) {
            appBar.setTitle("Nominal Account");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.layout_root);
        layoutBankDetails = findViewById(R.id.layout_Bankdetails);
        layoutContactDetails = findViewById(R.id.layout_ContactDetails);

        acTypeOfAccount = findViewById(R.id.ac_TypeOfAcct);
        acAccountGroup = findViewById(R.id.ac_AcctGroup);
        acFinancialYear = findViewById(R.id.ac_FY);
        acDrCr = findViewById(R.id.ac_Dr_Cr);
        acCountry = findViewById(R.id.ac_country);
        acState = findViewById(R.id.ac_state);
        acBankAccountType = findViewById(R.id.ac_BankAcctType);

        textFieldState = findViewById(R.id.text_field_state);
        textFieldCountry = findViewById(R.id.text_field_country);
        textFieldTypeOfAccount = findViewById(R.id.text_field_TypeOfAcct);
        textFieldAccountGroup = findViewById(R.id.text_field_AcctGroup);
        textFieldDrCr = findViewById(R.id.text_field_Dr_Cr);
        textFieldFinancialYear = findViewById(R.id.text_field_FY);
        textFieldBankAcctType = findViewById(R.id.text_field_BankAcctType);

        textfieldcontperson = (TextInputLayout) findViewById(R.id.text_field_cont_person);
        textfieldcity = (TextInputLayout) findViewById(R.id.text_field_city);

        etAcctName = findViewById(R.id.et_AcctName);
        etOpenBalance = findViewById(R.id.et_OpenBalance);
        // The default keeps the required opening balance check satisfied and gives
        // Double.parseDouble a number if the user never edits it.
        etOpenBalance.setText("0.0");
        etBankAcctNo = findViewById(R.id.et_BankAcctNo);
        etBankAcctName = findViewById(R.id.et_BankAcctName);
        etBankName = findViewById(R.id.et_BankName);
        etIFSCCode = findViewById(R.id.et_IFSCCode);

        etBankCountEmail = findViewById(R.id.et_BankContEmail);
        etcontactPerson = findViewById(R.id.et_contactPerson);
        etmobile = findViewById(R.id.et_mobile);

        etemail = findViewById(R.id.et_email);
        etAddress = findViewById(R.id.et_Address);
        etPin = findViewById(R.id.et_Pin);

        etpan = findViewById(R.id.et_pan);
        etgstn = findViewById(R.id.et_gstn);

        etcity = findViewById(R.id.et_city);

        txtCDheader = findViewById(R.id.txt_CD_header);

        // Caps the mobile number at 10 characters.
        setMaxLength(10);
    }

    /**
     * Fills every picker from the local database or fixed lists and sets the default selections,
     * together with their matching ID fields.
     */
    private void loadAutoCompleteSources() {
        // The default country is the row flagged CountryDefault = 1. The initial state list is
        // loaded for it.
        countryID = helper.getSingleValue("select CountryID from Countries where CountryDefault = 1");
        // Ordering by FinancialYear descending with limit 1 picks the latest year as the default.
        financialYearID = helper.getSingleValue("select FinancialYearID from FinancialYear order by FinancialYear Desc limit 1");

        states = helper.getStateMaster(countryID);
        arrayAdapterState = new ArrayAdapter<>(this, R.layout.list_item_1, states);
        ((MaterialAutoCompleteTextView) textFieldState.getEditText()).setAdapter(arrayAdapterState);


        countries = helper.getCountryMaster();
        // countries must be loaded on the line above before this lookup. It returns "" when no
        // country matches countryID.
        countryName = getCountryName(countryID);
        arrayAdapterCountry = new ArrayAdapter<>(this, R.layout.list_item_1, countries);
        ((MaterialAutoCompleteTextView) textFieldCountry.getEditText()).setAdapter(arrayAdapterCountry);
        acCountry.setText(countryName, false);


        financialYears = helper.getFinancialYears();
        // The same order applies here: financialYears is filled first, then the caption for the
        // default ID is looked up.
        financialYearCaption = getFinancialYearCaption(financialYearID);
        arrayAdapterFY = new ArrayAdapter<>(this, R.layout.list_item_1, financialYears);
        ((MaterialAutoCompleteTextView) textFieldFinancialYear.getEditText()).setAdapter(arrayAdapterFY);
        acFinancialYear.setText(financialYearCaption, false);


        bankAccountTypes = helper.getBankAccountTypes();
        bankAccountTypesArrayAdapter = new ArrayAdapter<>(this, R.layout.list_item_1, bankAccountTypes);
        ((MaterialAutoCompleteTextView) textFieldBankAcctType.getEditText()).setAdapter(bankAccountTypesArrayAdapter);

        // No group is preselected, so accGroupID stays null until the user picks one or loadData
        // sets it. validateInput rejects that case.
        accountGroups = helper.getAccountGroups();
        arrayAdapterAccountGroup = new ArrayAdapter<>(this, R.layout.list_item_1, accountGroups);
        ((MaterialAutoCompleteTextView) textFieldAccountGroup.getEditText()).setAdapter(arrayAdapterAccountGroup);


        // The order of this list defines the type codes, since code = position + 1. For example
        // "Creditor" at index 6 becomes "7". It must stay aligned with the cases in
        // setTypeOfAccount and with loadData's index arithmetic.
        typeOfAccountList = new ArrayList<>();
        typeOfAccountList.add("Asset");
        typeOfAccountList.add("Liability");
        typeOfAccountList.add("Income");
        typeOfAccountList.add("Expense");
        typeOfAccountList.add("Cash");
        typeOfAccountList.add("Bank");
        typeOfAccountList.add("Creditor");
        typeOfAccountList.add("Debtor");
        ArrayAdapter<String> typeOfAccountArrayAdapter = new ArrayAdapter<>(this, R.layout.list_item_1, typeOfAccountList);
        ((MaterialAutoCompleteTextView) textFieldTypeOfAccount.getEditText()).setAdapter(typeOfAccountArrayAdapter);
        // Shows "Asset" with code "1" as the default. processIntent then applies the requested
        // type and its section visibility.
        acTypeOfAccount.setText(acTypeOfAccount.getAdapter().getItem(0).toString(), false);
        typeOfAccount = "1";


        // Index 0 is Dr. and index 1 is Cr., which is the same numbering drCrIndex uses.
        drCrAccountList = new ArrayList<>();
        drCrAccountList.add("Dr.");
        drCrAccountList.add("Cr.");
        ArrayAdapter<String> drCrAdapter = new ArrayAdapter<>(this, R.layout.list_item_1, drCrAccountList);
        ((MaterialAutoCompleteTextView) textFieldDrCr.getEditText()).setAdapter(drCrAdapter);
        acDrCr.setText(acDrCr.getAdapter().getItem(0).toString(), false);

    }


    /**
     * Registers the listeners that copy a picked item into the ID fields, plus the duplicate-name
     * check on the contact field.
     */
    private void createView() {


        // drCrIndex changes only when an item is picked from the list. Typed text does not affect
        // it.
        acDrCr.setOnItemClickListener((parent, view, position, id) -> drCrIndex = position);

        // Looks up the picked group by name in accountGroups and stores the name and ID of the
        // first match. If two groups share a name, the first one's ID is used.
        acAccountGroup.setOnItemClickListener((parent, view, position, id) -> {
            AccountGroup d = (AccountGroup) parent.getItemAtPosition(position);
            for (int i = 0; i < accountGroups.size(); i++) {
                if (accountGroups.get(i).getAccGroupName().equals(d.getAccGroupName())) {
                    accountGroupName = d.getAccGroupName();
                    accGroupID = accountGroups.get(i).getAccGroupID();
                    break;
                }
            }
        });

        // Same lookup by caption for the financial year, storing its caption and ID.
        acFinancialYear.setOnItemClickListener((parent, view, position, id) -> {
            FinancialYear d = (FinancialYear) parent.getItemAtPosition(position);
            for (int i = 0; i < financialYears.size(); i++) {
                if (financialYears.get(i).getFinancialYearCaption().equals(d.getFinancialYearCaption())) {
                    financialYearCaption = d.getFinancialYearCaption();
                    financialYearID = financialYears.get(i).getFinancialYearId();
                    break;
                }
            }
        });

        // Besides the name and ID, this stores stateCode. saveAccount sends stateCode, and
        // validateInput requires it for supplier and customer accounts.
        acState.setOnItemClickListener((parent, view, position, id) -> {
            States d = (States) parent.getItemAtPosition(position);
            for (int i = 0; i < states.size(); i++) {
                if (states.get(i).getStateName().equals(d.getStateName())) {
                    stateName = d.getStateName();
                    stateId = states.get(i).getStateID();
                    stateCode = states.get(i).getStateCode();
                    break;
                }
            }
        });

        // After storing the new country, the state adapter is rebuilt so the state dropdown offers
        // only that country's states.
        acCountry.setOnItemClickListener((parent, view, position, id) -> {
            Countries d = (Countries) parent.getItemAtPosition(position);
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getCountryName().equals(d.getCountryName())) {
                    countryName = d.getCountryName();
                    countryID = countries.get(i).getCountryID();
                    break;
                }
            }
            states = helper.getStateMaster(countryID);
            arrayAdapterState = new ArrayAdapter<>(this, R.layout.list_item_1, states);
            ((MaterialAutoCompleteTextView) textFieldState.getEditText()).setAdapter(arrayAdapterState);
        });

        // position + 1 gives the type code. Any type change resets the Dr/Cr picker and drCrIndex
        // to Dr.
        acTypeOfAccount.setOnItemClickListener((parent, view, position, id) -> {
            setTypeOfAccount(position + 1);
            drCrIndex = 0;
            acDrCr.setText(drCrAccountList.get(0), false);
        });

        // Stores the picked bank account type's name and ID. validateInput requires the ID for
        // bank accounts.
        acBankAccountType.setOnItemClickListener((adapterView, view, position, id) -> {
            BankAccountTypes d = (BankAccountTypes) adapterView.getItemAtPosition(position);
            for (int i = 0; i < bankAccountTypes.size(); i++) {
                if (bankAccountTypes.get(i).getBankAccountTypeName().equals(d.getBankAccountTypeName())) {
                    accountTypeName = d.getBankAccountTypeName();
                    bankAcctTypeID = bankAccountTypes.get(i).getBankAccountTypeID();
                    break;
                }
            }
        });

        // Flags the contact as a duplicate when it already exists
        etcontactPerson.setOnFocusChangeListener((v, hasFocus) -> {
            // Runs only when focus leaves the field. An empty name only sets the blank error and
            // leaves isDuplicate unchanged. A name found by getContactExist that equals
            // companyName changes neither the flag nor the error.
            String name = etcontactPerson.getText().toString().trim();
            if (!hasFocus) {
                if (name.length() > 0) {
                    Contact contact = helper.getContactExist(name);
                    if (contact != null) {
                        if (!companyName.equalsIgnoreCase(name)) {
                            isDuplicate = true;
                            etcontactPerson.setError(etcontactPerson.getHint().toString() + " " + contact.getContactName() + " is already available in " + contact.getChannelName());
                        }
                    } else {
                        isDuplicate = false;
                        etcontactPerson.setError(null);
                    }
                } else {
                    etcontactPerson.setError(etcontactPerson.getHint().toString() + " cannot be left blank");
                }
            }
        });
    }


    /**
     * Save visibility follows the mode. Users who are not free always see it. Free users need
     * canAppend other than "0" in create mode and canEdit other than "0" in edit mode; for example
     * isNew "2" with canEdit "0" hides it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.leads_menu, menu);
        MenuItem btnDoneItem = menu.findItem(R.id.action_save);
        if (isFreeUser.equals("1")) {
            if (isNew.equals("1")) {
                if (canAppend.equals("0")) {
                    btnDoneItem.setVisible(false);
                } else {
                    btnDoneItem.setVisible(true);
                }
            } else {
                if (canEdit.equals("0")) {
                    btnDoneItem.setVisible(false);
                } else {
                    btnDoneItem.setVisible(true);
                }
            }
        } else {
            btnDoneItem.setVisible(true);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                navToBack();
                return true;
            case R.id.action_save:
                UiHelper.hideKeyboard(this);
                if (validateInput())
                    saveAccount();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls super.onBackPressed directly so the overridden onBackPressed below does not call
     * itself again.
     */
    public void navToBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows a snackbar, focuses
     * the field and returns false. The common checks come first, then bank checks for code "6" and
     * contact checks for "7" and "8".
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etAcctName.getText().toString())) {
            Snackbar.make(rootLayout, " Account Name can not be left blank", Snackbar.LENGTH_SHORT).show();
            etAcctName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(acAccountGroup.getText().toString()) || accGroupID == null) {
            Snackbar.make(rootLayout, "Select Account Group", Snackbar.LENGTH_SHORT).show();
            acAccountGroup.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etOpenBalance.getText().toString())) {
            Snackbar.make(rootLayout, "Enter open Balance ", Snackbar.LENGTH_SHORT).show();
            etOpenBalance.requestFocus();
            return false;
        }

        // Bank checks apply only to code "6", the type whose bank section setTypeOfAccount shows.
        if (typeOfAccount.equals("6")) {
            //Bank type of Account Validations

            if (TextUtils.isEmpty(acBankAccountType.getText().toString()) || bankAcctTypeID == null) {
                Snackbar.make(rootLayout, "Select Bank Account Type", Snackbar.LENGTH_SHORT).show();
                acBankAccountType.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etBankAcctNo.getText().toString())) {
                Snackbar.make(rootLayout, "Enter Account No", Snackbar.LENGTH_SHORT).show();
                etBankAcctNo.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etBankName.getText().toString())) {
                Snackbar.make(rootLayout, "Enter Bank Name", Snackbar.LENGTH_SHORT).show();
                etBankName.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etBankCountEmail.getText().toString())) {
                Snackbar.make(rootLayout, "Enter Email", Snackbar.LENGTH_SHORT).show();
                etBankCountEmail.requestFocus();
                return false;
            } else if (!Pattern.compile("^[A-Za-z0-9+_.-]+@(.+)$").matcher(etBankCountEmail.getText().toString()).matches()) {
                Snackbar.make(rootLayout, "Enter A Valid Email", Snackbar.LENGTH_SHORT).show();
                etBankCountEmail.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etBankAcctName.getText())) {
                Snackbar.make(rootLayout, "Enter Bank Account Name", Snackbar.LENGTH_SHORT).show();
                etBankAcctName.requestFocus();
                return false;
            }

        }
        // Contact checks apply to codes "7" and "8". The duplicate check depends on the focus
        // listener having run for the current name.
        if (typeOfAccount.equals("7") || typeOfAccount.equals("8")) {
            //Customer And Supplier type of Account Validations
            if (TextUtils.isEmpty(etcontactPerson.getText().toString())) {
                Snackbar.make(rootLayout, "Enter " + etcontactPerson.getHint(), Snackbar.LENGTH_SHORT).show();
                etcontactPerson.requestFocus();
                return false;
            } else if (isDuplicate) {
                Snackbar.make(rootLayout, etcontactPerson.getHint() + " already exists", Snackbar.LENGTH_SHORT).show();
                etcontactPerson.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etmobile.getText().toString())) {
                Snackbar.make(rootLayout, "Enter Phone Number", Snackbar.LENGTH_SHORT).show();
                etmobile.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etemail.getText().toString())) {
                Snackbar.make(rootLayout, "Enter Email address", Snackbar.LENGTH_SHORT).show();
                etemail.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etcity.getText().toString())) {
                Snackbar.make(rootLayout, "Enter City ", Snackbar.LENGTH_SHORT).show();
                etcity.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etPin.getText().toString())) {
                Snackbar.make(rootLayout, "Enter Pin Number", Snackbar.LENGTH_SHORT).show();
                etPin.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(stateCode)) {
                Snackbar.make(rootLayout, "Enter state ", Snackbar.LENGTH_SHORT).show();
                acState.requestFocus();
                return false;
            }
        }
        return true;
    }


    /**
     * Builds a NominalAccount from the form and passes it as JSON to saveAccountApi. Text from
     * every field is copied whatever the type, including sections setTypeOfAccount has hidden.
     */
    private void saveAccount() {
        try {
            NominalAccount newAccount = new NominalAccount();
            //SET CONTACT ID

            if (isNew.equals("1")) {
                newAccount.setAccountID(Library.getGUID("63"));

                if (typeOfAccount.equals("7") || typeOfAccount.equals("8") || typeOfAccount.equals("6")) {
                    newAccount.setPartyContactID(Library.getGUID("63"));
                }


                if (typeOfAccount.equals("6")) {
                    newAccount.setContBankID(Library.getGUID("63"));
                    // Bank accounts send the bank contact email, and supplier and customer
                    // accounts send the contact email. Other types send no contact email.
                    newAccount.setContEmail(etBankCountEmail.getText().toString());
                } else {
                    if (typeOfAccount.equals("7") || typeOfAccount.equals("8")) {
                        newAccount.setContEmail(etemail.getText().toString());
                    }
                }
            } else {
                // Edit mode reuses the IDs from the fetched account. For bank accounts loadData
                // has already replaced the party contact ID with the bank contact ID.
                newAccount.setAccountID(mNominalAccount.get(0).getAccountID());
                newAccount.setContBankID(mNominalAccount.get(0).getContBankID());
                newAccount.setPartyContactID(mNominalAccount.get(0).getPartyContactID());
                if (typeOfAccount.equals("6")) {
                    newAccount.setContEmail(etBankCountEmail.getText().toString());
                } else {
                    if (typeOfAccount.equals("7") || typeOfAccount.equals("8")) {
                        newAccount.setContEmail(etemail.getText().toString());
                    }
                }

            }
            // Commas are removed because loadData shows the balance with digit grouping. For
            // example "1,500" parses to 1500.0. A value that still fails to parse throws, and the
            // catch below shows the message.
            double openingBalance = Double.parseDouble(etOpenBalance.getText().toString().replace(",", ""));
            // Income is always stored as negative, and other types are negative only when Cr. is
            // chosen. For example 500 entered as Cr. becomes -500.0, and Expense stays positive
            // because a type change resets the picker to Dr.
            if (typeOfAccount.equals("3")) {
                openingBalance = openingBalance * -1.0;
            } else if (drCrIndex == 1) {
                openingBalance = openingBalance * -1.0;
            }
            newAccount.setTypeOfAccount(typeOfAccount);
            newAccount.setAccountName(etAcctName.getText().toString());
            newAccount.setAccGroupID(accGroupID);
            newAccount.setOpeningBalance(String.valueOf(openingBalance));
            newAccount.setBankContactName(etBankName.getText().toString());
            newAccount.setBankAccountName(etBankAcctName.getText().toString());
            newAccount.setBankAccountNo(etBankAcctNo.getText().toString());
            newAccount.setBankAccountTypeID(bankAcctTypeID);
            newAccount.setIFSCCode(etIFSCCode.getText().toString());
            newAccount.setPartyContactName(etcontactPerson.getText().toString());
            newAccount.setPhoneTelNo(etmobile.getText().toString());
            newAccount.setContAddDetails(etAddress.getText().toString());
            newAccount.setCountryID(countryID);
            newAccount.setCity(etcity.getText().toString());
            newAccount.setPIN(etPin.getText().toString());
            newAccount.setStateCode(stateCode);
            newAccount.setPANNum(etpan.getText().toString());
            newAccount.setGSTN(etgstn.getText().toString());


            // On a "200" result the user confirms a dialog. The listing screen then opens and this
            // activity finishes, so back does not return to the saved form.
            String accountJson = Library.serializeJson(newAccount);
            saveAccountApi(accountJson, new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {
                    AlertHelper.showDialogSingleBtn(CreateAccountActivity.this, "Information",
                            message, new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View v) {
                                    Intent intent = new Intent(CreateAccountActivity.this, NominalAccountListingActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onNegativeBtnClick(View v) {

                                }
                            });
                }

                @Override
                public void onFailure(Exception ex) {
                    // Server messages and network errors reach the user here as a long toast.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            // Catches errors raised while building the request, such as the balance parse.
            Snackbar.make(rootLayout, ex.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows a progress dialog while the request runs. Every outcome dismisses it before calling
     * the listener exactly once: onSuccess only for code "200", and onFailure for everything else.
     */
    private void saveAccountApi(String accountJson, RetrofitListener listener) {

        ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Saving Data");
        progress.setMessage("Please wait...");

        // The user name, password and MP ID from the stored user, plus the channel ID, are sent
        // with the JSON on each save.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<CommonResponse> call = service.saveAccounts(user.getUserName(), user.getPassword(), user.getMpId(), channelId, accountJson);
        progress.show();
        // Keeps the screen on while the dialog shows, so the device does not sleep during the
        // call. The dialog window exists only after show(), hence this order.
        progress.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse json = response.body();
                try {
                    // Retrofit gives a null body for non-2xx HTTP statuses, so those end up in the
                    // "Response not available..." branch, as does an empty response list.
                    if (json != null && json.getResponses() != null && json.getResponses().size() > 0) {
                        RESPONSE r = json.getResponses().get(0);
                        String code = r.getResponseCode();
                        String message = r.getResponseMessage();
                        // Only the first RESPONSE entry decides the result. Its message is passed
                        // on as the dialog text or the failure text.
                        if (code.equals("200")) {
                            progress.dismiss();
                            listener.onSuccess(code, message);
                        } else {
                            progress.dismiss();
                            listener.onFailure(new Exception(message));
                        }
                    } else {
                        progress.dismiss();
                        listener.onFailure(new Exception("Response not available..."));
                    }
                } catch (Exception ex) {
                    // Exceptions thrown while reading the body are also reported through
                    // onFailure, after the dialog is dismissed.
                    progress.dismiss();
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Transport failures are wrapped in an Exception so the listener gets the same
                // type on every failure path.
                progress.dismiss();
                listener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Linear search of the loaded countries by ID. Entries with a null ID are skipped, and "" is
     * returned when nothing matches.
     */
    private String getCountryName(String countryID) {
        for (Countries c : countries) {
            if (c.getCountryID() != null && c.getCountryID().equals(countryID)) {
                return c.getCountryName();
            }
        }
        return "";
    }

    /**
     * Matches by state code within the current states list only, so the list must already hold the
     * right country's states. loadData reloads it before calling this.
     */
    private String getStateName(String stateCode) {
        for (States s : states) {
            if (s.getStateCode() != null && s.getStateCode().equals(stateCode)) {
                return s.getStateName();
            }
        }
        return "";
    }

    /**
     * Same search over financialYears, returning the caption for an ID or "" when none matches.
     */
    private String getFinancialYearCaption(String financialYearId) {
        for (FinancialYear f : financialYears) {
            if (f.getFinancialYearId() != null && f.getFinancialYearId().equals(financialYearId)) {
                return f.getFinancialYearCaption();
            }
        }
        return "";
    }

    /**
     * Same search over accountGroups, returning the group name for an ID or "" when none matches.
     */
    private String getAccGroupName(String accGroupID) {
        for (AccountGroup g : accountGroups) {
            if (g.getAccGroupID() != null && g.getAccGroupID().equals(accGroupID)) {
                return g.getAccGroupName();
            }
        }
        return "";
    }

    /**
     * Used by loadData to turn the stored bank account type ID into picker text. Returns "" when
     * no type matches.
     */
    private String getBankAcctTypeName(String bankAccountTypeID) {
        for (BankAccountTypes t : bankAccountTypes) {
            if (t.getBankAccountTypeID() != null && t.getBankAccountTypeID().equals(bankAccountTypeID)) {
                return t.getBankAccountTypeName();
            }
        }
        return "";
    }



    /**
     * Maps a 1-based position to a type code and shows the matching sections. The bank section is
     * shown only for 6, and the contact section for 7 and 8 with its own header and name hint. A
     * position outside 1 to 8 changes nothing.
     */
    private void setTypeOfAccount(int position) {
        try {
            switch (position) {
                case 1: //ASSET
                    typeOfAccount = "1";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    layoutBankDetails.setVisibility(View.GONE);
                    layoutContactDetails.setVisibility(View.GONE);
                    break;
                case 2: //LIABILITY
                    typeOfAccount = "2";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    layoutBankDetails.setVisibility(View.GONE);
                    layoutContactDetails.setVisibility(View.GONE);
                    break;
                case 3: //INCOME
                    typeOfAccount = "3";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    // Income and Expense hide the Dr/Cr picker. saveAccount handles Income's sign
                    // directly and leaves Expense at the drCrIndex value, which a type change
                    // resets to 0.
                    textFieldDrCr.setVisibility(View.GONE);
                    layoutBankDetails.setVisibility(View.GONE);
                    layoutContactDetails.setVisibility(View.GONE);
                    break;
                case 4: //EXPENSE
                    typeOfAccount = "4";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    textFieldDrCr.setVisibility(View.GONE);
                    layoutBankDetails.setVisibility(View.GONE);
                    layoutContactDetails.setVisibility(View.GONE);
                    break;
                case 5: //CASH A/C
                    typeOfAccount = "5";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    layoutBankDetails.setVisibility(View.GONE);
                    layoutContactDetails.setVisibility(View.GONE);
                    break;
                case 6: //BANK A/C
                    typeOfAccount = "6";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    layoutBankDetails.setVisibility(View.VISIBLE);
                    layoutContactDetails.setVisibility(View.GONE);
                    break;
                case 7: //SUPPLIER / CREDITOR A/C
                    typeOfAccount = "7";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    layoutBankDetails.setVisibility(View.GONE);
                    layoutContactDetails.setVisibility(View.VISIBLE);
                    txtCDheader.setText("SUPPLIER DETAILS");
                    // The hint names the contact as supplier or customer. The same section is
                    // reused for code "8" below with different text.
                    textfieldcontperson.setHint("Supplier Name");
                    break;
                case 8: //CUSTOMER  / DEBTOR A/C
                    typeOfAccount = "8";
                    textFieldDrCr.setVisibility(View.VISIBLE);
                    layoutBankDetails.setVisibility(View.GONE);
                    layoutContactDetails.setVisibility(View.VISIBLE);
                    txtCDheader.setText("CUSTOMER DETAILS");
                    textfieldcontperson.setHint("Customer Name");
                    break;
            }
        } catch (Exception ex) {
            Snackbar.make(rootLayout, ex.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the account only when the device is online and otherwise shows the no-internet
     * alert. Only the first element of the returned list is used to fill the form.
     */
    private void loadData(String accountID) {
        if (NetworkHelper.isConnectedToInternet(this)) {
            ApiHelper apiHelper = new ApiHelper(this, null, user, mApiUrl);
            apiHelper.getNominalAccountDetails(accountID, new NominalAccountDetailsApiResopnse() {
                @Override
                public void onSuccess(List<NominalAccount> list) {
                    if (list != null) {
                        mNominalAccount = list;
                        // The stored code maps back to the list index, for example "8" gives index
                        // 7, "Debtor". setTypeOfAccount then shows that type's sections.
                        acTypeOfAccount.setText(typeOfAccountList.get(Integer.parseInt(list.get(0).getTypeOfAccount()) - 1));
                        setTypeOfAccount(Integer.parseInt(list.get(0).getTypeOfAccount()));
                        etAcctName.setText(list.get(0).getAccountName());
                        // accGroupID is set directly, so validation passes without the user
                        // picking the group again.
                        accGroupID = list.get(0).getAccGroupID();
                        acAccountGroup.setText(list.get(0).getAccGroupName(), false);
                        // The sign only selects Dr. or Cr. and drCrIndex. The balance field below
                        // shows the absolute value.
                        if (Double.parseDouble(list.get(0).getOpeningBalance()) >= 0) { // Non-negative opening balance is a debit
                            acDrCr.setText(drCrAccountList.get(0), false);
                            drCrIndex = 0;
                        } else {
                            acDrCr.setText(drCrAccountList.get(1), false);
                            drCrIndex = 1;
                        }
                        // For bank accounts the bank contact ID is stored as the party contact ID,
                        // which saveAccount sends back in edit mode.
                        if (list.get(0).getTypeOfAccount().equals("6")) {
                            mNominalAccount.get(0).setPartyContactID(list.get(0).getBankContactID());
                        }
                        // The absolute balance is shown with en-IN grouping, for example -1500
                        // becomes "1,500" with Cr. selected. saveAccount strips the commas and
                        // reapplies the sign from drCrIndex.
                        etOpenBalance.setText(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Math.abs(Double.parseDouble(list.get(0).getOpeningBalance()))));
                        etBankName.setText(list.get(0).getBankContactName());
                        etBankAcctNo.setText(list.get(0).getBankAccountNo());
                        etBankAcctName.setText(list.get(0).getBankAccountName());
                        etIFSCCode.setText(list.get(0).getIFSCCode());
                        bankAcctTypeID = list.get(0).getBankAccountTypeID();
                        etBankCountEmail.setText(list.get(0).getBankContactEmail());
                        acBankAccountType.setText(getBankAcctTypeName(list.get(0).getBankAccountTypeID()), false);
                        etcontactPerson.setText(list.get(0).getPartyContactName());
                        // Saved so the duplicate check accepts the account's own contact name.
                        companyName = etcontactPerson.getText().toString().trim();
                        etemail.setText(list.get(0).getContEmail());
                        etmobile.setText(list.get(0).getPhoneTelNo());
                        etAddress.setText(list.get(0).getContAddDetails());
                        acCountry.setText(getCountryName(list.get(0).getCountryID()), false);
                        etcity.setText(list.get(0).getCity());
                        countryID = list.get(0).getCountryID();
                        // The state list for the account's country is rebuilt before the state
                        // name lookup, because getStateName searches only the current list.
                        states = helper.getStateMaster(countryID);
                        arrayAdapterState = new ArrayAdapter<>(CreateAccountActivity.this, R.layout.list_item_1, states);
                        ((MaterialAutoCompleteTextView) textFieldState.getEditText()).setAdapter(arrayAdapterState);
                        etPin.setText(list.get(0).getPIN());
                        acState.setText(getStateName(list.get(0).getStateCode()), false);
                        // Set directly so the state requirement in validateInput passes without a
                        // new pick.
                        stateCode = list.get(0).getStateCode();
                        etpan.setText(list.get(0).getPANNum());
                        etgstn.setText(list.get(0).getGSTN());
                    } else {
                        Toast.makeText(CreateAccountActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNoRecord(String message) {
                    // The no-record, unauthorized, unknown-error and failure callbacks all show
                    // the server's message as a short toast and leave the form as it is.
                    Toast.makeText(CreateAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnAuthorized(String message) {
                    Toast.makeText(CreateAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnknownError(String message) {
                    Toast.makeText(CreateAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(CreateAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            AlertHelper.showNoInternet(this);
        }
    }

    /**
     * Adds a LengthFilter after the filters already on the mobile field instead of replacing them.
     * For example one existing filter gives a new array of two, with the length limit last.
     */
    private void setMaxLength(int num) {
        InputFilter[] FilterArray = etmobile.getFilters();
        InputFilter[] LengthFilterArray = new InputFilter[FilterArray.length + 1];
        System.arraycopy(FilterArray, 0, LengthFilterArray, 0, FilterArray.length);
        LengthFilterArray[FilterArray.length] = new InputFilter.LengthFilter(num);
        etmobile.setFilters(LengthFilterArray);

    }


}
