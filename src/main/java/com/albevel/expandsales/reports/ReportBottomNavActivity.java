/*
 * Hosts the reports screen: a toolbar, a frame whose fragment is swapped by a bottom navigation
 * bar, and an options menu with a help item. onCreate reads the channel and user from LocalStorage
 * and builds one DBHelper. initView then creates the MISActivity and RDLCListingActivity fragments
 * once and wires the listeners. Opening the RDLC tab depends on a count from the MenuOptions
 * table. Both the Up button and Back lead to UserHomeActivity.
 */
package com.albevel.expandsales.reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadDashboardActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.rdlc.RDLCListingActivity;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ReportBottomNavActivity extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;
    FrameLayout dynamiclayout;
    private LocalStorage localStorage;
    private User user;
    private String channelId;
    private DBHelper helper;
    Toolbar toolbar;
    /**
     * Both fragments are created once in initView, and these same instances are placed into
     * flFragment again on every tab change.
     */
    MISActivity misActivity;
    RDLCListingActivity rdlcListingActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_bottom_nav);
        this.localStorage = new LocalStorage(this);
        this.channelId = this.localStorage.getChannelDetails()[0];
        this.user = this.localStorage.getUserDetails();
        // Has to exist before initView, which passes it to MISActivity and uses it in the tab
        // listener.
        this.helper = new DBHelper(this,this.channelId,this.user.getUserName());
        initView();
    }

    private void initView(){
        misActivity = new MISActivity(this,this.localStorage, this.helper);
        rdlcListingActivity = new RDLCListingActivity(this, this.localStorage);
        dynamiclayout = findViewById(R.id.flFragment);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        toolbar = findViewById(R.id.appBar);
        toolbar.setTitle("Reports");
        toolbar.setSubtitle("");
        // Must come before getSupportActionBar, which returns the toolbar set here.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        createEvent();
    }

    private void createEvent(){
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Makes the options menu get rebuilt through onCreateOptionsMenu on every tab tap.
                invalidateOptionsMenu();
                switch (item.getItemId()) {
                    case R.id.Html_reports:
                        // replace removes whichever fragment is currently in flFragment before
                        // adding this one.
                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,misActivity).commit();
                        return true;
                    case R.id.Rdlc_reports:
                        // The count comes back as text and is parsed as an int. Zero keeps the
                        // current fragment in place and shows the unauthorized toast. Returning
                        // false then keeps the current tab selected.
                        int reportCount = Integer.parseInt(helper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='807';"));
                        if(reportCount > 0){
                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,rdlcListingActivity).commit();
                       } else {
                            AlertHelper.showUnauthorizedToast(ReportBottomNavActivity.this, getString(R.string.menu_access_not_authorized));
                            return false;
                        }
                        return true;
                }
                // Unknown item ids return false, so they are not shown as selected.
                return false;
            }
        });
        // Selecting the tab from code runs the listener above, which loads MISActivity as the
        // first fragment. The listener therefore has to be set before this call.
        bottomNavigationView.setSelectedItemId(R.id.Html_reports);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_refresh but replaces the refresh icon with a help icon. Tapping
        // action_refresh opens help rather than refreshing.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_refresh, menu);
        MenuItem refresh = menu.findItem(R.id.action_refresh);
        refresh.setIcon(R.drawable.ic_baseline_help_outline_24);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            navToBack();
        } else if(id == R.id.action_refresh){
            // Passes the help code "810" together with the helper, the user and the stored API
            // base URL to the static getHelp.
            LeadDashboardActivity.getHelp(this ,this.helper,this.user,this.localStorage.getApiBaseUrl(),"810");
        }

        // Both handled branches still fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public void navToBack(){
        Intent i = new Intent(this, UserHomeActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then navToBack starts UserHomeActivity and
        // finishes this activity.
        super.onBackPressed();
        navToBack();
    }
}
