/*
 * Hosts the near-by contacts screen: a toolbar subtitled with the stored channel name, and a
 * ViewPager whose tabs hold a ContactListFragment and a ContactMapFragment. onCreate runs
 * initInstances, initViews and createEvents in that order. The toolbar subtitle needs mChannel,
 * and createEvents needs the viewPager and tabLayout that initViews finds.
 */
package com.albevel.expandsales.activities.nearbycontacts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.tabs.TabLayout;

public class NearByContactsActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private DBHelper dbHelper;
    private LocalStorage localStorage;
    private Channel mChannel = null;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_contacts);
        initInstances();
        initViews();
        createEvents();
    }

    /**
     * Init all variables
     */
    private void initInstances() {
        localStorage = new LocalStorage(this);
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        dbHelper = new DBHelper(this, mChannel.getChannelID(), user.getUserName());
    }

    /**
     * Init all views
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Near by Contacts");
            toolbar.setSubtitle(mChannel.getChannelName());
            setSupportActionBar(toolbar);
            // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so
            // the up arrow appears on it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
    }

    /**
     * Init all events
     */
    private void createEvents() {
        Fragment contactList = new ContactListFragment();
        Fragment contactMap = new ContactMapFragment();

        // Pages follow the order of the addFragment calls: List first, Map second.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(contactList, "       List       ");
        adapter.addFragment(contactMap, "       Map       ");
        viewPager.setAdapter(adapter);
        // One tab is built per adapter page from the page titles, so the space-padded titles
        // become the tab labels.
        tabLayout.setupWithViewPager(viewPager);
    }
}
