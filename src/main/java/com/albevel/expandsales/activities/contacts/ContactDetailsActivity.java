/*
 * Shows one locally stored contact (name, initial, phone, email) above four tabs: leads,
 * follow-ups, call logs and the visit log. onCreate reads stored settings and opens the database
 * helper, then finds the views. It then reads the intent, which loads the contact from the
 * database and starts loadContactDetails. Last, it wires the edit and info icons to open
 * QuickContactActivity in edit or read-only mode. loadContactDetails makes an asynchronous
 * Retrofit call whose callback builds the tabbed pager. When a VisitID extra was given, the
 * callback moves to the visit tab and opens that visit's details over the screen. Server and
 * network errors appear as toasts.
 */
package com.albevel.expandsales.activities.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.activities.contacts.fragments.ContactCallLogsFragment;
import com.albevel.expandsales.activities.contacts.fragments.ContactInteractionsFragment;
import com.albevel.expandsales.activities.contacts.fragments.ContactLeadsFragment;
import com.albevel.expandsales.activities.contacts.fragments.UserVisitLogFragment;
import com.albevel.expandsales.activities.nearbycontacts.TabAdapter;
import com.albevel.expandsales.activities.uservisit.VisitDetailsFragment;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.QuickContactActivity;
import com.albevel.expandsales.helper.NavigationHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.contacts.ContactWiseLeadResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactDetailsActivity extends AppCompatActivity {

    //Declare instances here
    private DBHelper helper = null;
    private String channelName;
    private String mApiUrl;
    private String channelId;
    private Toolbar appBar;
    /**
     * Loaded from DBHelper in processIntent; without a ContactID extra it is never set and
     * loadContactDetails does not run, so the header and tabs stay empty.
     */
    public Contact contact;
    private MaterialTextView tvContactName, tvContactPhone, tvEmail;
    private MaterialTextView tvContactInitials;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabAdapter adapter;
    private User user;
    private ImageView ivEdit, ivInfo;
    private ProgressBar pbSr;
    private ConnectionUtility connectionUtility = null;
    /**
     * Replaced in initInstances by the stored login details' MPID.
     */
    private String mpId = "";
    private ApiHelper apiHelper;
    /**
     * Stays empty when the intent has no ContactID, and the edit and info icons pass that value on
     * as it is.
     */
    private String contactID = "";
    /**
     * Stays null without a VisitID extra; TextUtils.isEmpty treats null as empty, so selectPage is
     * then skipped.
     */
    private String visitID;

    // arguments for the visit log fragment
    Bundle Visitlogfragbundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);
        // Order matters: processIntent needs helper from initInstances and the text views from
        // initViews, and createEvents needs the icons found in initViews.
        initInstances();
        initViews();
        processIntent();
        createEvents();
    }

    private void initInstances() {
        LocalStorage localStorage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);
        //get channel details from local storage
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The local database helper is opened for this user's channel ID and user name, which
        // processIntent uses to look up the contact.
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
    }

    private void initViews() {
        appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Contact Details");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // These views are looked up only when the layout has appBar, so the later steps rely
            // on that toolbar being present.
            tvContactInitials = findViewById(R.id.tvContactInitials);
            tvContactName = findViewById(R.id.tv_name);
            tvContactPhone = findViewById(R.id.tv_mobile);
            tvEmail = findViewById(R.id.tv_email);
            viewPager = findViewById(R.id.viewPager);
            tabLayout = findViewById(R.id.tabLayout);
            ivEdit = findViewById(R.id.ivEdit);
            ivInfo = findViewById(R.id.ivinfo);
        }
        pbSr = findViewById(R.id.pb_sr);
    }

    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("ContactID")) {
                contactID = intent.getStringExtra("ContactID");
                contact = helper.getContact(contactID);
                loadContactDetails();
            }
            if (intent.hasExtra("VisitID")) {
                visitID = intent.getStringExtra("VisitID");
            }
        }
    }

    private void createEvents() {
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactDetailsActivity.this, QuickContactActivity.class);
                intent.putExtra("IsReadOnly", true);
                intent.putExtra("ContactId", contactID);
                startActivity(intent);
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactDetailsActivity.this, QuickContactActivity.class);
                intent.putExtra("IsReadOnly", false);
                intent.putExtra("ContactId", contactID);
                startActivity(intent);
            }
        });
    }

    private void loadContactDetails() {
        String firstLetter = "";
        // Takes the first character of the name and upper-cases it, e.g. "ravi" gives "R"; an
        // empty or null name gives "".
        firstLetter = !TextUtils.isEmpty(contact.getContactName()) ? contact.getContactName().substring(0, 1).toUpperCase() : "";
        tvContactInitials.setText(firstLetter);
        tvContactName.setText(contact.getContactName());
        tvContactPhone.setText(contact.getMobile());
        tvEmail.setText(contact.getEmailID());
        // An error flag of "1" wins: such a contact shows edit even if synced. Only a synced,
        // error-free contact shows the read-only info icon, and an unsynced one shows edit.
        if (contact.getHasError().equals("1")) {
            ivEdit.setVisibility(View.VISIBLE);
            ivInfo.setVisibility(View.GONE);
        } else if (contact.getIsSynced().equals("1")) {
            ivEdit.setVisibility(View.GONE);
            ivInfo.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
            ivInfo.setVisibility(View.GONE);
        }
        // The fragments and bundles are final locals so the anonymous callback below can capture
        // and fill them once the response arrives.
        final ContactLeadsFragment leadsFragment = new ContactLeadsFragment();
        final ContactInteractionsFragment interactionsFragment = new ContactInteractionsFragment();
        final ContactCallLogsFragment callLogsFragment = new ContactCallLogsFragment();
        final UserVisitLogFragment visitLogFragment = new UserVisitLogFragment();
        final Bundle leadsFragmentbundle = new Bundle();
        final Bundle interactionsFragmentbundle = new Bundle();
        final Bundle callLogsFragmentbundle = new Bundle();

        // Builds the service for the stored API base URL; the request sends the user's
        // credentials, MP id, channel id and the contact id.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create
                (GetDataService.class);
        Call<ContactWiseLeadResponse> call = service.getContactWiseLeads(user.getUserName(),
                user.getPassword(), user.getMpId(), channelId, contactID);
        // Shown before the call; each success branch and onFailure hide it again.
        pbSr.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<ContactWiseLeadResponse>() {
            @Override
            public void onResponse(Call<ContactWiseLeadResponse> call,
                                   Response<ContactWiseLeadResponse> response) {
                try {
                    ContactWiseLeadResponse contactWiseLeadResponse = response.body();

                    // A missing body or an empty response list is turned into an exception, which
                    // the catch below shows as a toast; only the first RESPONSE entry's code is
                    // checked.
                    if (contactWiseLeadResponse != null && contactWiseLeadResponse.getResponses() != null && contactWiseLeadResponse.getResponses().size() > 0) {
                        List<RESPONSE> responses = contactWiseLeadResponse.getResponses();
                        RESPONSE response1 = responses.get(0);
                        String responseCode = response1.getResponseCode();
                        // A code other than "200", "204" or "500" matches no case, so no tabs are
                        // built and the progress bar stays visible.
                        switch (responseCode) {
                            case "200":
                                // With leads present, all four fragments get their data bundles.
                                // Otherwise only the visit log gets arguments and the other three
                                // tabs are created with none.
                                if (contactWiseLeadResponse.getContactLeads() != null && contactWiseLeadResponse.getContactLeads().size() > 0) {
                                    pbSr.setVisibility(View.GONE);
                                    leadsFragmentbundle.putSerializable("ContactLeads", contactWiseLeadResponse.getContactLeads());
                                    interactionsFragmentbundle.putSerializable("ContactInteractions", contactWiseLeadResponse.getContactInteractions());
                                    callLogsFragmentbundle.putSerializable("ContactCallLogs", contactWiseLeadResponse.getContactCallLogs());
                                    Visitlogfragbundle.putString("ContactID", contactID);
                                    Visitlogfragbundle.putString("ContactName", contact.getContactName());
                                    leadsFragment.setArguments(leadsFragmentbundle);
                                    interactionsFragment.setArguments(interactionsFragmentbundle);
                                    callLogsFragment.setArguments(callLogsFragmentbundle);
                                    visitLogFragment.setArguments(Visitlogfragbundle);
                                    adapter = new TabAdapter(getSupportFragmentManager());

                                    // Tab order fixes the indexes: Leads 0, Follow-up 1, Call Logs
                                    // 2, Visit Log 3, which is why selectPage is called with 3.
                                    adapter.addFragment(leadsFragment, "Leads");
                                    adapter.addFragment(interactionsFragment, "Follow-up");
                                    adapter.addFragment(callLogsFragment, "Call Logs");
                                    adapter.addFragment(visitLogFragment, "Visit Log ");
                                    viewPager.setAdapter(adapter);
                                    tabLayout.setupWithViewPager(viewPager);
                                } else {
                                    pbSr.setVisibility(View.GONE);
                                    adapter = new TabAdapter(getSupportFragmentManager());

                                    Visitlogfragbundle.putString("ContactID", contactID);
                                    Visitlogfragbundle.putString("ContactName", contact.getContactName());
                                    visitLogFragment.setArguments(Visitlogfragbundle);

                                    adapter.addFragment(leadsFragment, "Leads");
                                    adapter.addFragment(interactionsFragment, "Follow-up");
                                    adapter.addFragment(callLogsFragment, "Call Logs");
                                    adapter.addFragment(visitLogFragment, "Visit Log ");
                                    viewPager.setAdapter(adapter);
                                    tabLayout.setupWithViewPager(viewPager);
                                }
                                // A VisitID from the intent means the screen should open on that
                                // visit, so the visit tab is selected and its details loaded.
                                if (!TextUtils.isEmpty(visitID)) {
                                    selectPage(3);
                                }
                                break;
                            // "204" builds the same four tabs as the no-leads case, with only the
                            // visit log given arguments.
                            case "204":
                                pbSr.setVisibility(View.GONE);
                                adapter = new TabAdapter(getSupportFragmentManager());

                                Visitlogfragbundle.putString("ContactID", contactID);
                                Visitlogfragbundle.putString("ContactName", contact.getContactName());
                                visitLogFragment.setArguments(Visitlogfragbundle);

                                adapter.addFragment(leadsFragment, "Leads");
                                adapter.addFragment(interactionsFragment, "Follow-up");
                                adapter.addFragment(callLogsFragment, "Call Logs");
                                adapter.addFragment(visitLogFragment, "Visit Log ");
                                viewPager.setAdapter(adapter);
                                tabLayout.setupWithViewPager(viewPager);
                                if (!TextUtils.isEmpty(visitID)) {
                                    selectPage(3);
                                }

                                break;
                            // "500" still builds the tabs so the visit log works, then throws the
                            // server's message so it appears as a toast; the visit page is not
                            // selected in this case.
                            case "500":
                                pbSr.setVisibility(View.GONE);
                                adapter = new TabAdapter(getSupportFragmentManager());

                                Visitlogfragbundle.putString("ContactID", contactID);
                                Visitlogfragbundle.putString("ContactName", contact.getContactName());
                                visitLogFragment.setArguments(Visitlogfragbundle);

                                adapter.addFragment(leadsFragment, "Leads");
                                adapter.addFragment(interactionsFragment, "Follow-up");
                                adapter.addFragment(callLogsFragment, "Call Logs");
                                adapter.addFragment(visitLogFragment, "Visit Log ");
                                viewPager.setAdapter(adapter);
                                tabLayout.setupWithViewPager(viewPager);
                                throw new Exception(response1.getResponseMessage());
                        }
                    } else {
                        pbSr.setVisibility(View.GONE);
                        throw new Exception("Cannot connect to server. Please try " +
                                "after sometime.");
                    }
                } catch(Exception e){
                    // Every exception thrown above, including server messages and the connection
                    // text, ends here as a long toast.
                    Toast.makeText(getApplicationContext()
                            , e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure (Call < ContactWiseLeadResponse > call, Throwable t){
                pbSr.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext()
                        , t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Moves the pager to the given page and re-links the tabs. It then loads VisitDetailsFragment
     * into layout_root with IsNew false and the saved visit id, so the visit details cover this
     * screen.
     */
    void selectPage(int pageNo) {
        viewPager.setCurrentItem(pageNo);
        tabLayout.setupWithViewPager(viewPager);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsNew", false);
        bundle.putString("VisitLogId", visitID);
        NavigationHelper.loadFragment(this
                , new VisitDetailsFragment()
                , bundle
                , R.id.layout_root, "VisitDetails", false, false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

// for back press
        int id = item.getItemId();
        // Calls the superclass handler rather than this class's onBackPressed, so the two pops
        // done there are not used for the up arrow.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With any back-stack entries, one back press asks for two pops, so up to two fragment
        // entries can be removed at once; only an empty stack closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().popBackStack();

        } else {
            super.onBackPressed();
        }
    }
}
