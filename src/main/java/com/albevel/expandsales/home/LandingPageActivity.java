/*
 * Home screen that hosts a dashboard fragment and a task fragment in one container, switched by a
 * bottom navigation bar. onCreate reads the channel id and user from LocalStorage and asks the
 * local database whether menu option 809 exists, which decides whether the dashboard tab is shown.
 * It creates both fragments once, so tab switches reuse the same instances, then sets up the views
 * and the navigation in that order.
 */
package com.albevel.expandsales.home;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.homefragment.AutomateTaskFragment;
import com.albevel.expandsales.home.homefragment.DashBoardFragment;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LandingPageActivity extends AppCompatActivity {

    Toolbar toolbar;
    BottomNavigationView bottomNavigationView;
    FrameLayout dynamiclayout;
    boolean isKpiVisible = false;
    private LocalStorage localStorage;
    private String channelId;
    private User user;
    private DBHelper helper;


    private DashBoardFragment dashBoardFragment;

    private AutomateTaskFragment automateTaskFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);

        localStorage = new LocalStorage(this);
        // Only the first element of the stored channel details is used, as the id for the database
        // helper.
        channelId = localStorage.getChannelDetails()[0];
        user = localStorage.getUserDetails();
        helper = new DBHelper(this, channelId, user.getUserName());

        String query = "SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex='809';";
        String s = helper.getSingleValue(query);
        // The count comes back as text; a value that is not an integer makes parseInt throw.
        if (Integer.parseInt(s) > 0) {
            isKpiVisible = true;
        }
        dashBoardFragment = new DashBoardFragment(localStorage,this);
        automateTaskFragment=new AutomateTaskFragment(this,localStorage);

        // initView must run first, because createView uses the navigation view it looks up.
        initView();
        createView();
    }

    private void initView() {
        dynamiclayout = findViewById(R.id.flFragment);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        toolbar = findViewById(R.id.appBar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void createView() {
        if (!isKpiVisible) {
            bottomNavigationView.getMenu().removeItem(R.id.menu_dashboard);
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int menu_id = item.getItemId();

                if (menu_id == R.id.menu_dashboard) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, dashBoardFragment).commit();
                    return true;
                } else if (menu_id == R.id.menu_quick_access) {
                    // Selecting Quick Access swaps nothing, so the container keeps whatever
                    // fragment it showed, or stays empty on first launch.
                    return true;
                } else if (menu_id == R.id.menu_todo) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, automateTaskFragment).commit();

                    return true;
                }
                // Returning false leaves the selection unchanged for any other menu item.
                return false;
            }
        });

        // This is set after the listener is registered, so the selection triggers it and loads the
        // first fragment. Without the dashboard the start tab is Quick Access, which loads no
        // fragment.
        if (isKpiVisible) {
            bottomNavigationView.setSelectedItemId(R.id.menu_dashboard);
        } else {
            bottomNavigationView.setSelectedItemId(R.id.menu_quick_access);
        }
    }
}
