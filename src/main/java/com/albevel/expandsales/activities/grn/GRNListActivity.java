/*
 * Lists documents of one type (goods receipt note, purchase order or delivery note, picked by the
 * DocTypeIndex extra) for a date range fetched from a remote API, and opens GRNActivity either to
 * view a tapped row or to create a new document. onCreate runs setup in a fixed order: local
 * storage and database, then intent extras, then views (which use docTypeIndex and the database to
 * set the title and creation rights), the adapter, click handlers and finally the first load. The
 * from/to dates and interval index are shared state: the date filter dialog rewrites them and
 * reloads, and every launch of GRNActivity carries them along. Opening or creating a document
 * needs a completed master-data sync.
 */
package com.albevel.expandsales.activities.grn;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.activities.gatepass.DateFilterDialogFragment;
import com.albevel.expandsales.adapter.grn.GRNListAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadDashboardActivity;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnDateFilterClickListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.grn.GRNListAPIResponse;
import com.albevel.expandsales.listener.grn.OnGRNListClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.grn.GRNList;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GRNListActivity extends AppCompatActivity {

    private LocalStorage localStorage;
    private Toolbar appBar;
    private FloatingActionButton fabNew;
    private RecyclerView rvGRN;
    private DBHelper helper = null;
    private ConnectionUtility connectionUtility = null;
    private User user;
    /**
     * docTypeIndex is "25", "6" or "29" for the three titled lists. canAppend starts at "1", so
     * creation stays allowed unless the free-user check in initViews overwrites it. isFreeUser
     * starts at "0".
     */
    private String docTypeIndex, channelId, mFromDate,mToDate,mpId = "",mApiUrl,isFreeUser = "0", canAppend = "1";
    /**
     * mUserView comes from local storage and is sent to the list API as a string; intervalIndex is
     * the filter dialog's interval choice, 0 by default.
     */
    private int mUserView,intervalIndex = 0;
    private ProgressBar pbSr;
    private GRNListAdapter mAdapter;
    private MaterialTextView tvRecordCount,tvDateFilter;
    private ConstraintLayout rootLayout;
    /**
     * Never filled here; onNoRecord hands this empty list to the adapter to clear the rows.
     */
    List<GRNList> mGRNList = new ArrayList<>();
    private String channelName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_g_r_n_list);
        // initInstances must run before processIntent, because it sets both dates to today and
        // processIntent may then replace them; run the other way round, a range passed in the
        // intent would be lost.
        initInstances();
        processIntent();
        // initViews needs docTypeIndex from processIntent and the database helper from
        // initInstances, and initAdapter and createEvents need the views it finds.
        initViews();
        initAdapter();
        createEvents();
        loadData();
    }


    /*
    Retrieving data from intent
    */
    void processIntent(){
        Intent data = getIntent();
        // The activity depends on the DocTypeIndex extra: initViews and the help menu call equals
        // on docTypeIndex.
        if(data != null && data.hasExtra("DocTypeIndex")){
            docTypeIndex  = data.getStringExtra("DocTypeIndex");

            // A caller restores a saved filter by passing intervalIndex together with fromDate and
            // toDate; without intervalIndex the today-to-today defaults stay.
            if(data.hasExtra("intervalIndex")){
                mFromDate = data.getStringExtra("fromDate");
                mToDate = data.getStringExtra("toDate");
                intervalIndex = data.getIntExtra("intervalIndex",0);
            }
        }
    }

    /*
    Initializing instances
    */
    private void initInstances(){
        localStorage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);
        // Index 0 of the channel details array is used as the channel id and index 1 as the
        // display name.
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The local database is opened per channel and user name.
        helper = new DBHelper(this,user.getChannelID(),user.getUserName());
        // With both ends set to today in yyyy-MM-dd, the first load shows only today's documents
        // unless the intent supplies a range.
        mFromDate = ValueFormatter.getDate("yyyy-MM-dd");
        mToDate = ValueFormatter.getDate("yyyy-MM-dd");
        mUserView = localStorage.getMyView();
    }

    /*
    Initializing views
    */
    private void initViews(){

        appBar = (Toolbar) findViewById(R.id.appBar);
        if (appBar != null) {
            String canFree = "0";
            String sql = "SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42";
            // A non-null value of ErpConfig row 42 is taken as the free-user flag ("1" means
            // free); a null result keeps "0".
            isFreeUser = helper.getSingleValue(sql) != null ? helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") : "0";
            // Only free users are restricted: canAppend is read from the MenuOptions row for the
            // document type (861 for "25", 864 for "6", 865 for "29") and becomes "0" when that
            // query returns null. Non-free users and unmatched types keep canAppend "1", and an
            // unmatched type also keeps the layout's default title.
            if(docTypeIndex.equals("25")){
                appBar.setTitle("*Good Receipt Note* List");
                if(isFreeUser.equals("1")){
                    String sCanAppend = "SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 861";
                    canAppend = helper.getSingleValue(sCanAppend) != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 861") : canFree;
                }
            }
            else if(docTypeIndex.equals("6")){
                appBar.setTitle("*Purchase Order* List");
                if(isFreeUser.equals("1")){
                    String sCanAppend = "SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 864";
                    canAppend = helper.getSingleValue(sCanAppend) != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 864") : canFree;
                }
            }
            else if(docTypeIndex.equals("29")){
                appBar.setTitle("*Delivery Note* List");
                if(isFreeUser.equals("1")){
                    String sCanAppend = "SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 865";
                    canAppend = helper.getSingleValue(sCanAppend) != null ? helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 865") : canFree;
                }
            }
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout = (ConstraintLayout) findViewById(R.id.rootLayout);

        tvRecordCount = (MaterialTextView) findViewById(R.id.txt_record_count);
        tvDateFilter = findViewById(R.id.txt_date_filter);

        pbSr = (ProgressBar) findViewById(R.id.pb_sr);


        fabNew = findViewById(R.id.fab_new);

        rvGRN = (RecyclerView) findViewById(R.id.rv_grn);
        // A grid with span count 1 lays rows out in a single column.
        rvGRN.setLayoutManager(new GridLayoutManager(this,1));
        rvGRN.setItemAnimator(new DefaultItemAnimator());





    }



    private void initAdapter(){
        /*
        Initializing adapter for RecyclerView
        */
        mAdapter = new GRNListAdapter(helper, channelId,docTypeIndex, new OnGRNListClickListener() {
            @Override
            public void onRowClick(GRNList grnList) {
                // Opening a document needs a non-empty last sync date; otherwise the dialog offers
                // to open settings. isNew "0" plus DocID and DocNum identify the existing
                // document, and the current filter travels with it.
                if(localStorage.getSyncStatus().getLastOthersSyncDate().length() > 0){
                    Intent grnActivity = new Intent(GRNListActivity.this,GRNActivity.class);
                    grnActivity.putExtra("isNew","0");
                    grnActivity.putExtra("DocID",grnList.getDocID());
                    grnActivity.putExtra("DocNum",grnList.getDocNum());
                    grnActivity.putExtra("DocTypeIndex",docTypeIndex);
                    grnActivity.putExtra("fromDate",mFromDate);
                    grnActivity.putExtra("toDate",mToDate);
                    grnActivity.putExtra("intervalIndex",intervalIndex);
                    startActivity(grnActivity);
                }
                else {
                    AlertHelper.showDialogSingleBtn(GRNListActivity.this, "Sync Now",
                            "Pls sync master data from Settings page !!", new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View alertDialog) {
                                    startActivity(new Intent(GRNListActivity.this, SettingsActivity.class));
                                }

                                @Override
                                public void onNegativeBtnClick(View alertDialog) {

                                }
                            });
                }

            }
        });
        rvGRN.setAdapter(mAdapter);
    }

    private void createEvents(){
        fabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact value "0" blocks creation; the dialog's buttons do nothing, so
                // the user stays on the list.
                if(canAppend.equals("0")){
                    AlertHelper.showDialogSingleBtn(GRNListActivity.this, "Alert",
                            "You don't have creation rights !!", new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View alertDialog) {

                                }

                                @Override
                                public void onNegativeBtnClick(View alertDialog) {

                                }
                            });
                }
                else {
                    // The same sync check as row clicks applies before creating a document.
                    if(localStorage.getSyncStatus().getLastOthersSyncDate().length() > 0){
                        Intent grnActivity = new Intent(GRNListActivity.this,GRNActivity.class);
                        // isNew "1" with empty DocID and DocNum starts a blank document of the
                        // current type.
                        grnActivity.putExtra("isNew","1");
                        grnActivity.putExtra("DocID","");
                        grnActivity.putExtra("DocNum","");
                        grnActivity.putExtra("DocTypeIndex",docTypeIndex);
                        grnActivity.putExtra("fromDate",mFromDate);
                        grnActivity.putExtra("toDate",mToDate);
                        grnActivity.putExtra("intervalIndex",intervalIndex);
                        startActivity(grnActivity);
                    }
                    else {
                        AlertHelper.showDialogSingleBtn(GRNListActivity.this, "Sync Now",
                                "Pls sync master data from Settings page !!", new OnDialogBtnClickListener() {
                                    @Override
                                    public void onPositiveBtnClick(View alertDialog) {
                                        startActivity(new Intent(GRNListActivity.this, SettingsActivity.class));
                                    }

                                    @Override
                                    public void onNegativeBtnClick(View alertDialog) {

                                    }
                                });
                    }
                }

            }
        });

        tvDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current range and interval with an empty tag. On
                // confirm, both dates are formatted back to yyyy-MM-dd, the interval is stored and
                // the list reloads; for example, picking the first to the last of a month sends
                // those two days to getGRNList.
                DateFilterDialogFragment dateFilterDialogFragment = DateFilterDialogFragment.newInstance(mFromDate, mToDate,intervalIndex,"");
                dateFilterDialogFragment.setOnDateFilterClickListener(new OnDateFilterClickListener() {
                    @Override
                    public void onClick(Date fromDate, Date toDate, int SpinnerIntervalIndex,String tag) {
                        mFromDate = ValueFormatter.getDate("yyyy-MM-dd",fromDate);
                        mToDate = ValueFormatter.getDate("yyyy-MM-dd",toDate);
                        intervalIndex = SpinnerIntervalIndex;
                        loadData();
                    }
                });
                dateFilterDialogFragment.show(getSupportFragmentManager(), "DATE_FILTER");
            }
        });
    }

    private void loadData(){
        // With no connection only an alert is shown; the rows and count stay as they were.
        if(NetworkHelper.isConnectedToInternet(GRNListActivity.this)){
            pbSr.setVisibility(View.VISIBLE);
            ApiHelper apiHelper = new ApiHelper(GRNListActivity.this,null,user,mApiUrl);
            // The request sends the current range, the document type and the user view; the
            // progress bar is hidden in every callback.
            apiHelper.getGRNList(mFromDate, mToDate,docTypeIndex,String.valueOf(mUserView), new GRNListAPIResponse() {
                @Override
                public void onSuccess(List<GRNList> grnLists) {
                    // Rows are replaced and the count refreshed only for a non-empty result. A
                    // null or empty list shows a toast but leaves the previous rows and count on
                    // screen.
                    if(grnLists != null && grnLists.size() > 0){
                        mAdapter.loadNewData(grnLists);
                        pbSr.setVisibility(View.GONE);
                        updateHeader();
                    }
                    else{
                        pbSr.setVisibility(View.GONE);
                        Toast.makeText(GRNListActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNoRecord(String noRecord) {
                    pbSr.setVisibility(View.GONE);
                    // Unlike the empty-success path, a no-record response clears the rows, so the
                    // header then reads "Record(s): 0".
                    mAdapter.loadNewData(mGRNList);
                    Toast.makeText(GRNListActivity.this, noRecord, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }

                @Override
                public void onUnAuthorized(String unAuthorized) {
                    // The error callbacks leave the adapter's data unchanged, so updateHeader
                    // shows the count of whatever rows are already loaded.
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNListActivity.this, unAuthorized, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }

                @Override
                public void onUnknownError(String unknownError) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNListActivity.this, unknownError, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }

                @Override
                public void onFailure(String failure) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNListActivity.this, failure, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }
            });
        }
        else AlertHelper.showNoInternet(GRNListActivity.this);

    }

    private void updateHeader(){
        // The count comes from the adapter's items, so it matches the visible rows, not any total
        // reported by the server.
        tvRecordCount.setText("Record(s): "+mAdapter.getItemCount());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lead_list, menu);

        // The menu's search item is given a help icon and acts as a help button in
        // onOptionsItemSelected.
        MenuItem help = menu.findItem(R.id.action_search);
        help.setIcon(R.drawable.ic_baseline_help_outline_24);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Up goes to UserHomeActivity and finishes this screen rather than returning to the
            // previous one; after break the call falls through to the superclass.
            case android.R.id.home:
                startActivity(new Intent(GRNListActivity.this,UserHomeActivity.class));
                finish();
                break;
            // Sync reruns the API load with the current filter.
            case R.id.action_sync:
                loadData();
                return true;
            case R.id.action_search:
                // Help is looked up with the same menu option ids that decide creation rights; an
                // unmatched type shows nothing but still consumes the click.
                if (docTypeIndex.equals("25")){
                    String menuOptionIdGRN = "861";
                    LeadDashboardActivity.getHelp(GRNListActivity.this,helper,user,mApiUrl,menuOptionIdGRN);
                }
                else if(docTypeIndex.equals("6")){
                    String menuOptionIdGRN = "864";
                    LeadDashboardActivity.getHelp(GRNListActivity.this,helper,user,mApiUrl,menuOptionIdGRN);
                }
                else if(docTypeIndex.equals("29")){
                    String menuOptionIdGRN = "865";
                    LeadDashboardActivity.getHelp(GRNListActivity.this,helper,user,mApiUrl,menuOptionIdGRN);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed(){
        // Back behaves like Up: it opens UserHomeActivity and finishes this screen.
        startActivity(new Intent(GRNListActivity.this,UserHomeActivity.class));
        finish();
    }


}
