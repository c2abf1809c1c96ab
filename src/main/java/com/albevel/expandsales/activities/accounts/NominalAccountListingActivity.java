/*
 * Shows the nominal accounts of one account type, loaded from the server for a single day, with a
 * local name search and a button that opens the account-creation screen. onCreate runs setup in a
 * fixed order: stored settings and rights flags, view lookup, the list adapter, listeners, and the
 * type dropdown (which defaults the type to "8"). updateDatePicker then triggers the first
 * loadData. loadData calls ApiHelper, and its callbacks fill allAccountList, toggle the list and
 * the no-record panel, and stop the loading indicator through swipeRefreshFalse. Both back paths
 * open AccountDashBoardActivity.
 */
package com.albevel.expandsales.activities.accounts;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.accounts.AccountSummaryAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.accounts.AccountSummaryApiResponse;
import com.albevel.expandsales.listener.accounts.OnAccountSummaryClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountSummarylist;
import com.albevel.expandsales.model.accounts.AccountTransactions;
import com.albevel.expandsales.model.accounts.Balances;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class NominalAccountListingActivity extends AppCompatActivity {
    private Toolbar appBar ;
    private RecyclerView rvAccountlist;
    private AccountSummaryAdapter mAdapter ;
    private DBHelper helper = null;
    private LocalStorage localStorage;
    private String mApiUrl,channelName,typeOfAccount;
    private MaterialAutoCompleteTextView acTypeOfAccount;
    private User user;
    private CoordinatorLayout rootLayout;
    private ProgressBar pbSr;
    private FloatingActionButton fab;
    private SyncStatus status;
    private CustomAutoCompleteTextView acLedger ;
    private TextInputLayout textFieldTypeOfAccount;
    private SwipeRefreshLayout layoutSwpRef;
    private ConstraintLayout contentNorecord;
    /**
     * "1" marks a free-plan user; it stays "0" when the config query returns null.
     */
    private String isFreeUser = "0";
    /**
     * "0" blocks the create button. Non-free users keep the default "1"; only free users have it
     * overwritten from MenuOptions.
     */
    private  String canAppend = "1";
    /**
     * Last non-empty list returned by the server and the source the search filters. Empty or
     * failed responses leave it unchanged.
     */
    private List<AccountSummarylist> allAccountList = new ArrayList<>();
    private  List<AccountSummarylist> searchedAccountList = new ArrayList<>();
    private List<String> typeOfAccountList=null;
    private Date date;
    private String sFromDate, sToDate;
    private int intervalIndex =0 ;
    private final static int FOR_MONTH = 1, FOR_WEEK = 2, FOR_DAY = 3;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Calendar myCalendar = null;
    private boolean isSwipeCalled = false;
    private static Calendar calendar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: createViews uses the views from initViews and mAdapter
        // from initAdapter, and loadAutoCompleteSources must set typeOfAccount before
        // updateDatePicker runs the first loadData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nominal_account_listing);
        initInstances();
        initViews();
        initAdapter();
        createViews();
        loadAutoCompleteSources();
        updateDatePicker();
    }

    private void initInstances(){
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        channelName = localStorage.getChannelDetails()[1];
        myCalendar = Calendar.getInstance();
        status = localStorage.getSyncStatus();
        // Both dates start as today. This value also carries a weekday suffix, but
        // updateDatePicker reassigns both dates in plain dd-MM-yyyy before any load.
        sFromDate=sToDate=new SimpleDateFormat("dd-MM-yyyy,E").format(myCalendar.getTime());

        helper = new DBHelper(this, user.getChannelID(),user.getUserName());
        String isForFreePlan = helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42");
        // getSingleValue yields null when nothing is read, so a missing config row makes the user
        // non-free. For example, a stored value "1" makes isFreeUser "1" and triggers the rights
        // lookup below.
        isFreeUser = isForFreePlan != null ? helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") : "0";
        if (isFreeUser.equals("1")){
            String canAppendCreate = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868");
            // For free users, a null result means no creation rights ("0"). Otherwise the stored
            // CanAppend value is used as is.
            canAppend = canAppendCreate != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 868") : "0";
        }
    }

    private void initViews(){
        appBar = findViewById(R.id.toolbar);
        // Every view below is looked up only inside this branch, and later setup steps dereference
        // them.
        if (appBar != null) {
            appBar.setTitle("Nominal Account List");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            rootLayout = findViewById(R.id.rootLayout);
            fab = findViewById(R.id.fab);
            pbSr = findViewById(R.id.pb_sr);
            rvAccountlist = findViewById(R.id.recyclerAccountDetailsListing);
            // A one-column grid, so accounts appear as a single vertical list.
            rvAccountlist.setLayoutManager(new GridLayoutManager(this , 1));
            rvAccountlist.setItemAnimator(new DefaultItemAnimator());
            acTypeOfAccount = findViewById(R.id.ac_TypeOfAcctFilter);
            acLedger = findViewById(R.id.txt_inp_text);
            textFieldTypeOfAccount = findViewById(R.id.text_TypeOfAcctFilter);
            layoutSwpRef = findViewById(R.id.layout_refresh);
            contentNorecord = findViewById(R.id.content_no_Records);
        }
    }

    private void createViews(){
       fab.setOnClickListener( v ->{
         // The rights check runs on each tap, using the canAppend value fixed in initInstances.
         if(canAppend.equals("0")){
             AlertHelper.showDialogSingleBtn(this, "Alert", "You don't have creation rights !!", new OnDialogBtnClickListener() {
                 @Override
                 public void onPositiveBtnClick(View v) {

                 }

                 @Override
                 public void onNegativeBtnClick(View v) {

                 }
             });
         }else {
             Intent intent = new Intent(this, CreateAccountActivity.class);
             intent.putExtra("isNew", "1");
             intent.putExtra("AccountID", "");
             // Passes the currently selected type, which is "8" until the user picks another entry
             // from the dropdown.
             intent.putExtra("typeOfAccount", typeOfAccount);
             startActivity(intent);
         }
        });
       // Selecting a type replaces the list with a fresh server load for that type. Search text
       // already in acLedger is not re-applied to the new list.
       acTypeOfAccount.setOnItemClickListener((parent, view, position, id) -> {
            // clicked position is 0 based while typeOfAccount starts from 1
            setTypeOfAccount(position + 1);
            loadData();
        });
       layoutSwpRef.setOnRefreshListener(() -> {
            // Once set, this flag stays true for the life of the activity, so every later load
            // finishes by stopping the swipe indicator instead of hiding pbSr.
            isSwipeCalled = true;
            updateDatePicker();
        });

        acLedger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchQuery = s.toString();
                // An empty query restores the full last-loaded list.
                if(searchQuery.length() == 0){
                    mAdapter.loadNewData(allAccountList);
                    rvAccountlist.setAdapter(mAdapter);
                }else {
                    // filter the all Account List to get only whats matching the search
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The match is a case-insensitive substring of the account name, so "cash"
                        // matches "Petty Cash". Each keystroke rebuilds the list from
                        // allAccountList, not from the previous result.
                        searchedAccountList = allAccountList
                                .stream()
                                .filter(s1 -> s1.getAccountName().toLowerCase().contains(searchQuery.toLowerCase()))
                                .collect(Collectors.toList());
                        mAdapter.loadNewData(searchedAccountList);
                        rvAccountlist.setAdapter(mAdapter);
                    } else {
                        // Below API 24 the stream API is unavailable, so the list is left
                        // unfiltered and only a message is shown.
                        Snackbar.make(rootLayout,"Search Account feature is available only for Android Nougat (7) and above !!",Snackbar.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateDatePicker(){

                // myCalendar is read once in initInstances and never advanced, so both the first
                // load and every swipe refresh query the day on which the activity was created.
                date = myCalendar.getTime();
                // From and to are the same date, so the summary always covers one day.
                sFromDate =sToDate= new SimpleDateFormat("dd-MM-yyyy").format(date).toString();
                loadData();

    }


    private void swipeRefreshFalse(){
        // Stops whichever indicator belongs to the current load style: the pull-to-refresh spinner
        // after a swipe, otherwise the centre progress bar.
        if (isSwipeCalled) layoutSwpRef.setRefreshing(false);
        else pbSr.setVisibility(View.INVISIBLE);
    }

    private void loadAutoCompleteSources(){
        // load the account type drop down
        typeOfAccountList = new ArrayList<>();
        // List order sets the type codes: position p maps to code p+1 in setTypeOfAccount, so
        // "Asset" is "1" and "Debtor" is "8".
        typeOfAccountList.add("Asset");
        typeOfAccountList.add("Liability");
        typeOfAccountList.add("Income");
        typeOfAccountList.add("Expense");
        typeOfAccountList.add("Cash");
        typeOfAccountList.add("Bank");
        typeOfAccountList.add("Creditor");
        typeOfAccountList.add("Debtor");

        ArrayAdapter<String> typeOfAccountAdapter = new ArrayAdapter<String>(this, R.layout.list_item_1,  typeOfAccountList);
        ((MaterialAutoCompleteTextView) textFieldTypeOfAccount.getEditText()).setAdapter(typeOfAccountAdapter);
        // Item 7 is "Debtor", the eighth entry. Passing false sets the text without filtering the
        // dropdown, and the next line keeps typeOfAccount in step with it.
        acTypeOfAccount.setText(acTypeOfAccount.getAdapter().getItem(7).toString(), false);
        typeOfAccount ="8";
    }

    private void initAdapter(){
        mAdapter = new AccountSummaryAdapter("006", new OnAccountSummaryClickListener() {
            @Override
            public void onItemClick(AccountSummarylist accountDetails) {
                // Opening an account requires all four master-data sync dates to be non-empty
                // strings. If any one is blank, the user is sent to settings to sync.
                if(status.getLastProdSyncDate().length() > 0 && status.getLastContSyncDate().length() > 0
                        && status.getLastOthersSyncDate().length() > 0 && status.getLastPriceListSyncDate().length() > 0) {
                    Intent intent = new Intent(NominalAccountListingActivity.this, CreateAccountActivity.class);
                    intent.putExtra("isNew","0");
                    // The same voucher type code given to the adapter above is forwarded to the
                    // detail screen.
                    intent.putExtra("VoucherTypeIndex", "006");
                    intent.putExtra("AccountName", accountDetails.getAccountName());
                    intent.putExtra("AccountID", accountDetails.getAccountID());
                    startActivity(intent);
                }else {
                    AlertHelper.showDialogSingleBtn(NominalAccountListingActivity.this, "Sync Now", "Pls sync master data !!",
                            new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View v) {
                                    // Only the positive button acts. Dismissing with the negative
                                    // button leaves the user on this list.
                                    startActivity(new Intent(NominalAccountListingActivity.this, SettingsActivity.class));
                                }

                                @Override
                                public void onNegativeBtnClick(View v) {

                                }
                            });
                }
            }
        });
    }

    private void loadData(){
        // Without a connection no request is made, and the current list stays on screen.
        if(NetworkHelper.isConnectedToInternet(this)) {
            pbSr.setVisibility(View.VISIBLE);
            // Dates are stored as dd-MM-yyyy and converted here to yyyy-MM-dd for the request. The
            // fixed 2 and "" arguments are passed unchanged on every call.
            new ApiHelper(this, null, user,mApiUrl).
             getAccountSummaryList(Library.convertDate(sFromDate,"dd-MM-yyyy","yyyy-MM-dd"),Library.convertDate(sToDate,"dd-MM-yyyy","yyyy-MM-dd"), 2, "", typeOfAccount,
                      new AccountSummaryApiResponse() {
                @Override
                public void onSuccess(List<AccountSummarylist> myAccountSummaryList, List<AccountTransactions> myAccountTransnList, List<Balances> myBalanceList) {
                  // A null or empty success result is treated like no records, and allAccountList
                  // keeps its previous contents.
                  if(myAccountSummaryList != null && myAccountSummaryList.size() > 0){
                      // The list object is kept by reference so that the search filter works on
                      // what was just shown.
                      allAccountList = myAccountSummaryList;
                      mAdapter.loadNewData(myAccountSummaryList);
                      rvAccountlist.setVisibility(View.VISIBLE);
                      rvAccountlist.setAdapter(mAdapter);
                      contentNorecord.setVisibility(View.GONE);
                      pbSr.setVisibility(View.GONE);
                      swipeRefreshFalse();
                  }else {
                      pbSr.setVisibility(View.GONE);
                      // Clearing the search after this point restores the last non-empty list,
                      // because allAccountList is not emptied here.
                      Toast.makeText(NominalAccountListingActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                      contentNorecord.setVisibility(View.VISIBLE);
                      rvAccountlist.setVisibility(View.GONE);
                      swipeRefreshFalse();
                  }
                }

                @Override
                public void onNoRecord(String errorMessage, List<Balances> myBalanceList) {
                    pbSr.setVisibility(View.GONE);
                    // The adapter is emptied but allAccountList is not, so clearing the search box
                    // brings back the earlier result.
                    mAdapter.loadNewData(new ArrayList<>());
                    Toast.makeText(NominalAccountListingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    rvAccountlist.setAdapter(mAdapter);
                    contentNorecord.setVisibility(View.VISIBLE);
                    rvAccountlist.setVisibility(View.GONE);
                    swipeRefreshFalse();
                }

                @Override
                public void onUnAuthorized(String errorMessage) {
                    // On authorisation, unknown-error and failure responses, only the indicator
                    // and a toast change; the list currently shown is left as it was.
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(NominalAccountListingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    swipeRefreshFalse();
                }

                @Override
                public void onUnknownError(String errorMessage) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(NominalAccountListingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    swipeRefreshFalse();
                }

                @Override
                public void onFailure(String errorMessage) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(NominalAccountListingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    swipeRefreshFalse();
                }
            });
        }else {
            AlertHelper.showNoInternet(this);
            swipeRefreshFalse();
        }
    }

    /**
     * Turns a 1-based dropdown position into the type code string. A position outside 1 to 8
     * matches no case and leaves typeOfAccount unchanged.
     */
    private void setTypeOfAccount(int position) {
        try {
            switch (position){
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
                    typeOfAccount = "5";
                    break;
                case 6:
                    typeOfAccount = "6";
                    break;
                case 7:
                    typeOfAccount = "7";
                    break;
                case 8:
                    typeOfAccount = "8";
                    break;
            }

        } catch (Exception e) {
            // Any exception surfaces as a short snackbar on the root layout rather than ending the
            // activity.
            Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }

    }

    public void navToBack(){
        // Starts the dashboard as a new screen instead of popping this one. No finish() is called,
        // so this activity stays beneath it.
        Intent in = new Intent(this, AccountDashBoardActivity.class);
        startActivity(in);
    }

    @Override
    public void onBackPressed() {
        // The system back action is redirected to the same dashboard navigation as the toolbar
        // arrow.
        navToBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // toolbar back button
        if (id == android.R.id.home) {
            navToBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
