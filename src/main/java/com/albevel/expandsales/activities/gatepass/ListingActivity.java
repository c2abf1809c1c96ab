/*
 * Shows a list of gate entries of one type, fetched from the server for a date range, and opens
 * the details screen to add or view an entry. onCreate runs the setup steps in a fixed order:
 * storage and defaults first, then the intent's entry type, which the toolbar title needs, then
 * the views, which the adapter needs, and finally the first load. The date filter dialog and the
 * sync menu item both reload through loadData, which replaces the adapter rows and refreshes the
 * record count. Opening or creating an entry requires master data to have been synced first.
 */
package com.albevel.expandsales.activities.gatepass;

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
import com.albevel.expandsales.adapter.gatepass.GateEntryListAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadDashboardActivity;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnDateFilterClickListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnGateEntryListClickListener;
import com.albevel.expandsales.listener.gatepass.GateEntryListAPIResponse;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.gatepass.GateEntryList;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ListingActivity extends AppCompatActivity {
    private Toolbar    appBar;
    private ProgressBar pbSr;
    private RecyclerView rvGateEntry;
    private FloatingActionButton fabNew;
    private MaterialTextView tvRecordCount, tvDateFilter;

    // VARIABLES
    private User user;
    private LocalStorage localStorage;
    private DBHelper helper=null;
    private ConnectionUtility connectionUtility=null;
    private String  mpId = "", channelName, channelId;
    /**
     * Holds the rows on screen; updateHeader reads its item count, so the count always matches
     * what loadData last put here.
     */
    GateEntryListAdapter mAdapter;
    /**
     * Never added to in this class; passing it to the adapter clears the rows when the server
     * returns nothing.
     */
    List<GateEntryList> mGateEntryList = new ArrayList<>();

    private ConstraintLayout rootLayout;

    private Calendar mCalender;
    /**
     * The two dates are "yyyy-MM-dd" strings sent as-is to the API and back into the filter
     * dialog; mShowAll starts as "0" and is passed through unchanged.
     */
    private String mFromDate, mToDate, mShowAll;
    /**
     * intervalIndex is the interval the filter dialog last reported, so reopening the dialog
     * restores that choice; mUserView comes from storage and is sent to the API as a string.
     */
    private int mUserView, intervalIndex;
    /**
     * gateEntryType stays "" if the intent lacks the extra; otherwise processIntent sets it to "1"
     * or "0".
     */
    private String mApiUrl,gateEntryType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);


        // processIntent must run before initViews because the title depends on gateEntryType, and
        // initViews before initAdapter because the adapter is attached to the RecyclerView found
        // there.
        initInstances();
        processIntent();
        initViews();
        initAdapter();
        createEvents();
        loadData();
    }

    /**
     * Sets the default filter to today only, with interval 0 and show-all "0", so the first load
     * lists just today's entries.
     */
    private void initInstances() {
        mShowAll="0";
        intervalIndex=0;
        localStorage = new LocalStorage(this);
        connectionUtility=new ConnectionUtility(this);
        // Channel details is an array whose index 1 is shown as the subtitle and index 0 is kept
        // as the channel id.
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user=localStorage.getUserDetails();
        channelId=localStorage.getChannelDetails()[0];
        // The database helper is only used later to look up help topics from the menu.
        helper=new DBHelper(this,user.getChannelID(),user.getUserName());
        mCalender = Calendar.getInstance();
        mFromDate = ValueFormatter.getDate("yyyy-MM-dd");
        mToDate = ValueFormatter.getDate("yyyy-MM-dd");

        mUserView = localStorage.getMyView();
    }
    private void initViews() {
        // APP BAR SETUP
        appBar = findViewById(R.id.appBar);
        if(appBar != null) {
            // Any type other than "1", including the empty default, gets the miscellaneous title.
            if(gateEntryType.equals("1")) {
                appBar.setTitle("*Gate Entry* List");
            } else {
                appBar.setTitle("*Misc. Gate Entry* List");
            }
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout=findViewById(R.id.rootLayout) ;

        tvRecordCount = findViewById(R.id.txt_record_count);

        tvDateFilter = findViewById(R.id.txt_date_filter);

        pbSr= findViewById(R.id.pb_sr);

        fabNew = findViewById(R.id.fab_new);

        rvGateEntry = findViewById(R.id.rv_gate_entry);

        rvGateEntry.setLayoutManager(new GridLayoutManager(this, 1));
        rvGateEntry.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Any extra value other than "1" is treated as the miscellaneous type "0"; without the extra
     * the type stays "".
     */
    void processIntent(){
        Intent intent = getIntent();
        if(intent!=null) {
            if(intent.hasExtra("GateEntryType")){
                if(intent.getStringExtra("GateEntryType").equals("1")){
                    gateEntryType=intent.getStringExtra("GateEntryType");
                }else {
                    gateEntryType="0";
                }
            }
        }
    }

    private void initAdapter(){
        mAdapter = new GateEntryListAdapter(new OnGateEntryListClickListener() {
            @Override
            public void onRowClick(GateEntryList gateEntryList) {
                try {
                    // An empty last sync date means master data was never synced, so a dialog
                    // points the user to Settings instead of opening the entry.
                    if(localStorage.getSyncStatus().getLastOthersSyncDate().length()>0){
                        Intent intent = new Intent(ListingActivity.this, GateEntryDetailsActivity.class);
                        intent.putExtra("GateEntryType", gateEntryType);
                        intent.putExtra("isNew", "0");
                        String d = ValueFormatter.getDate("yyyy-MM-dd");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date currentDate = sdf.parse(d);
                        // Entries from earlier days are opened read-only
                        if (ValueFormatter.getDate("yyyy-MM-dd", gateEntryList.getGateEntrydate()).before(currentDate)) {
                            intent.putExtra("isEdit", false);
                        } else {
                            intent.putExtra("isEdit", true);
                        }
                        intent.putExtra("GateEntryID", gateEntryList.getGateEntryID());
                        startActivity(intent);
                    }else{
                        AlertHelper.showDialogSingleBtn(ListingActivity.this, "Sync Now", "Pls sync master data from Settings page !!", new OnDialogBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(View v) {
                                startActivity(new Intent(ListingActivity.this, SettingsActivity.class));
                            }

                            @Override
                            public void onNegativeBtnClick(View v) {

                            }
                        });
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        });
        rvGateEntry.setAdapter(mAdapter);
    }

    private void createEvents() {
        fabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same sync check as for a row click; a new entry always starts editable with an
                // empty id.
                if(localStorage.getSyncStatus().getLastOthersSyncDate().length()>0){
                    Intent intent = new Intent(ListingActivity.this, GateEntryDetailsActivity.class);


                    intent.putExtra("GateEntryType",gateEntryType);
                    intent.putExtra("isNew","1");
                    intent.putExtra("GateEntryID","");
                    intent.putExtra("isEdit",true);
                    startActivity(intent);
                }else{
                    AlertHelper.showDialogSingleBtn(ListingActivity.this, "Sync Now", "Pls sync master data from Settings page !!", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View v) {
                            startActivity(new Intent(ListingActivity.this, SettingsActivity.class));
                        }

                        @Override
                        public void onNegativeBtnClick(View v) {

                        }
                    });
                }
            }
        });

        tvDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog starts from the current filter state, and its callback stores the new
                // dates, interval and show-all flag before reloading, so later reloads from the
                // sync menu keep the filter.
                DateFilterDialogFragment fragment = DateFilterDialogFragment.newInstance(mFromDate, mToDate,intervalIndex,mShowAll);
                fragment.setOnDateFilterClickListener(new OnDateFilterClickListener(){

                    @Override
                    public void onClick(Date fromDate, Date toDate, int index, String showAll) {
                        mFromDate = ValueFormatter.getDate("yyyy-MM-dd", fromDate);
                        mToDate = ValueFormatter.getDate("yyyy-MM-dd", toDate);
                        intervalIndex=index;
                        mShowAll=showAll;
                        loadData();
                    }
                });
                fragment.show(getSupportFragmentManager(), "DATE_FILTER");
            }
        });
    }

    /**
     * Without a connection, only the no-internet alert is shown; the progress bar is never made
     * visible and the list is left as it was.
     */
    private void loadData() {
        if (NetworkHelper.isConnectedToInternet(ListingActivity.this)) {
            pbSr.setVisibility(View.VISIBLE);
            ApiHelper apiHelper = new ApiHelper(ListingActivity.this, null, user, mApiUrl);
            apiHelper.getGateEntryList(mFromDate, mToDate, gateEntryType, String.valueOf(mUserView),mShowAll,new GateEntryListAPIResponse() {
                @Override
                public void onSuccess(List<GateEntryList> gateEntryLists) {
                    // An empty success result clears the previous rows and refreshes the record
                    // count.
                    if(gateEntryLists!=null && gateEntryLists.size() > 0){
                        mAdapter.loadNewData(gateEntryLists);
                        pbSr.setVisibility(View.GONE);
                        updateHeader();
                    }else{
                        pbSr.setVisibility(View.GONE);
                        mAdapter.loadNewData(mGateEntryList);
                        Toast.makeText(ListingActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                        updateHeader();
                    }
                }

                @Override
                public void onNoRecord(String msg) {
                    pbSr.setVisibility(View.GONE);
                    mAdapter.loadNewData(mGateEntryList);
                    Toast.makeText(ListingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }

                // Unauthorized, unknown and failure results keep the previous rows and only hide
                // the progress bar, show the message and refresh the count.
                @Override
                public void onUnAuthorized(String msg) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(ListingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }

                @Override
                public void onUnknownError(String msg) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(ListingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }

                @Override
                public void onFailure(String errorMsg) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(ListingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    updateHeader();
                }
            });
        } else {
            AlertHelper.showNoInternet(ListingActivity.this);
        }
    }

    /**
     * Counts come from the adapter, so after an error the old count is shown again.
     */
    private void updateHeader() {
        tvRecordCount.setText("Record(s): " + mAdapter.getItemCount());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lead_list, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_search);
        // The search item is reused as the help button by swapping its icon; onOptionsItemSelected
        // handles it as help.
        menuItem.setIcon(com.albevel.expandsales.R.drawable.ic_baseline_help_outline_24);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Up goes to the home screen and finishes this screen. Because this case breaks
            // instead of returning, the super call below still runs and gives the result.
            case android.R.id.home:
                startActivity(new Intent(this, UserHomeActivity.class));
                this.finish();
                break;

            // Reloads with the current filter, the same as after a date filter change.
            case R.id.action_sync:
                loadData();
                return true;

            case R.id.action_search:

                // Gate entry type "1" uses its own help topic and the miscellaneous type "0" the
                // second one. Without the extra (type "") no help is shown.
                if(gateEntryType.equals("1")){
                    LeadDashboardActivity.getHelp(this,helper,user,mApiUrl,"861");
                }else if(gateEntryType.equals("0")){
                    LeadDashboardActivity.getHelp(this,helper,user,mApiUrl,"864");
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, UserHomeActivity.class));
        this.finish();
    }
}
