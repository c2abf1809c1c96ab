/*
 * Shows the contacts stored in the local database as a searchable list and syncs them with the
 * server. On creation it reads the user, API URL, channel and sync status from LocalStorage, opens
 * a DBHelper for that user's channel, and reads two config values that decide whether new contacts
 * may be created. It then fills the RecyclerView from helper.getAllContact(), and typing in the
 * search box filters that in-memory list. The add button and item taps open other screens only
 * when all four master sync dates are non-empty, and item taps work only for paid users. Sync
 * first uploads the contacts returned by helper.getAllContact("0", "") with their files, then
 * downloads the full contact master, replaces the local tables on a worker thread under a
 * horizontal progress dialog, stores the sync time and reloads the list.
 */
package com.albevel.expandsales.activities.contacts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.freeUserLeads.FreeLeadDashBoardActivity;
import com.albevel.expandsales.adapter.contacts.ContactListAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadDashboardActivity;
import com.albevel.expandsales.docleads.QuickContactActivity;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.listener.lead.dashboard.ContactListItemClickListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.contact.ContactGetResponse;
import com.albevel.expandsales.model.lead.contact.ContactResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import com.albevel.expandsales.utils.LogHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsListingActivity extends AppCompatActivity {
    private Toolbar appBar ;
    private CoordinatorLayout rootLayout;

    private RecyclerView rvContactlist;
    private ProgressBar pbSr;

    private FloatingActionButton fab;

    private LocalStorage localStorage;
    private ProgressDialog progressDialog;

    private User user;
    private String mApiUrl, channelName;
    private  SyncStatus status;

    private DBHelper helper = null;
    /**
     * Both hold "0"/"1" strings; canAppend is re-read only when isFreeUser is "1", so any other
     * user keeps the default "1" and may create contacts.
     */
    private String isFreeUser="0",canAppend="1";

    private ContactListAdapter mAdapter;
    private CustomAutoCompleteTextView acConatactName;
    /**
     * Full result of the last loadData; searching filters this list into searchedContactList, so
     * clearing the search restores it without a database read.
     */
    private List<Contact> allContactList = new ArrayList<>();
    private List<Contact> searchedContactList = new ArrayList<>();

    /**
     * Matched in onActivityResult so the list reloads after QuickContactActivity returns
     * RESULT_OK.
     */
    private static final int REQ_CODE_QUICK_CONTACT = 1;

    private ConstraintLayout contentNorecord;

    /**
     * th, count and percent are shared between the insert thread started in syncContactMaster and
     * the UI runnables it posts; count and percent are reset at the start of each download.
     */
    private Thread th;
    int count = 0, percent = 0;
    private String TAG = "ContactsListingActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initInstances creates localStorage, helper and status, which everything
        // after it uses, and initAdapter must run before loadData because loadData calls
        // mAdapter.loadNewData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_listing);
        initInstances();
        initViews();
        initAdapter();
        createViews();
        loadData();
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        // Element 1 of the channel details array becomes the toolbar subtitle in initViews, so
        // this must be set before initViews runs.
        channelName=localStorage.getChannelDetails()[1];
        status= localStorage.getSyncStatus();

        // The database helper is scoped by the user's channel ID and user name.
        helper = new DBHelper(this, user.getChannelID(),user.getUserName());
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        // A null query result falls back to "0", which treats the user as not free and leaves
        // canAppend at "1".
        isFreeUser=helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42")!= null?helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42"):"0";
        if (isFreeUser.equals("1")){
            // A null CanAppend becomes "0", which makes the add button show the no-rights alert
            // instead of opening the editor.
            canAppend=helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 870")!=null?helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 870"):"0";
        }
    }

    private void initViews() {
        appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Contacts");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.rootLayout);

        fab = findViewById(R.id.fabBtn);

        pbSr = findViewById(R.id.pb_sr);
        rvContactlist = findViewById(R.id.recyclerContactsListing);
        // A grid with a span count of 1 lays the contacts out as a single column.
        rvContactlist.setLayoutManager(new GridLayoutManager(this, 1));
        rvContactlist.setItemAnimator(new DefaultItemAnimator());

        acConatactName=findViewById(R.id.txt_inp_text);

        contentNorecord=findViewById(R.id.content_no_Records);
    }

    private void createViews() {
        fab.setOnClickListener( v -> {
            // With no creation rights the alert's buttons do nothing and no screen opens.
            if (canAppend.equals("0")){
                AlertHelper.showDialogSingleBtn(this, "Alert", "You don't have creation rights !!", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {

                    }

                    @Override
                    public void onNegativeBtnClick(View view) {

                    }
                });
            }else {
                // Every one of the four master sync dates must be non-empty; if any is empty the
                // user is offered the settings screen instead.
                if (status.getLastProdSyncDate().length() > 0 && status.getLastContSyncDate().length() > 0 && status.getLastOthersSyncDate().length() > 0 && status.getLastPriceListSyncDate().length() > 0) {
                    Intent intent=new Intent(this, QuickContactActivity.class);
                    // IsReadOnly false with an empty ContactId opens the editor for a new contact;
                    // its result returns under REQ_CODE_QUICK_CONTACT.
                    intent.putExtra("IsReadOnly",false);
                    intent.putExtra("ContactId","");
                    startActivityForResult(intent,REQ_CODE_QUICK_CONTACT);
                } else {
                    AlertHelper.showDialogSingleBtn(this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            startActivity(new Intent(ContactsListingActivity.this, SettingsActivity.class));
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {

                        }
                    });
                }
            }
        });

        acConatactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and refilters allContactList from scratch, so removing
                // characters widens the results again.
                String keyword = s.toString();
                // Empty text shows the full list again.
                if (keyword.length() == 0) {
                    mAdapter.loadNewData(allContactList);
                    rvContactlist.setAdapter(mAdapter);
                } else {
                    // Streams need API level 24; below that the list stays as it was and the
                    // snackbar is shown on each keystroke.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Case-insensitive substring match on name, phone name, mobile and email,
                        // with the three optional fields skipped when null; for example typing
                        // "SMI" matches a contact named "John Smith" because both sides are
                        // lowercased.
                        searchedContactList=allContactList.stream().filter(s2 -> (s2.getContactName().toLowerCase().contains(keyword.toLowerCase())
                                || (s2.getPhoneTelName()!=null && s2.getPhoneTelName().toLowerCase().contains(keyword.toLowerCase()))
                                || (s2.getMobile()!=null && s2.getMobile().toLowerCase().contains(keyword.toLowerCase()))
                                || (s2.getEmailID()!=null &&  s2.getEmailID().toLowerCase().contains(keyword.toLowerCase())))).collect(Collectors.toList());

                        mAdapter.loadNewData(searchedContactList);
                        rvContactlist.setAdapter(mAdapter);
                    } else {
                        Snackbar.make(rootLayout, "Search Account feature is available only for Android Nougat (7) and above !!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initAdapter(){
        // The adapter reports the tapped contact's ID; what happens next depends on paid status
        // and sync state.
        mAdapter = new ContactListAdapter(this, new ContactListItemClickListener() {
            @Override
            public void onItemClick(String contactID) {
                // Free users get an upgrade dialog whose positive button opens UserHomeActivity.
                if (localStorage.getPaidUser()){
                    if (status.getLastProdSyncDate().length() > 0 && status.getLastContSyncDate().length() > 0 && status.getLastOthersSyncDate().length() > 0 && status.getLastPriceListSyncDate().length() > 0) {
                        Intent intent=new Intent(ContactsListingActivity.this, ContactDetailsActivity.class);
                        // The extra key here is "ContactID", while the quick contact screen is
                        // given "ContactId".
                        intent.putExtra("ContactID",contactID);
                        startActivity(intent);
                    } else {
                        AlertHelper.showDialogSingleBtn(ContactsListingActivity.this, "Sync Now", "Pls sync master data !!", new OnDialogBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(View view) {
                                startActivity(new Intent(ContactsListingActivity.this, SettingsActivity.class));
                            }

                            @Override
                            public void onNegativeBtnClick(View view) {

                            }
                        });
                    }
                }else{
                    AlertHelper.showDialogSingleBtn(ContactsListingActivity.this, "Upgrade Now", "Upgrade your Account to use this feature !!", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            startActivity(new Intent(ContactsListingActivity.this, UserHomeActivity.class));
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Called on create, after a returned quick-contact result, after a partial upload failure and
     * after every download attempt, so the list always reflects the database at that moment.
     */
    private void loadData() {
        pbSr.setVisibility(View.VISIBLE);
        try {
            // Replaces the in-memory list; any search text still in the box is not reapplied to
            // the new data.
            allContactList = helper.getAllContact();
            // A null or empty result shows the no-records layout and a toast and hides the list.
            if (allContactList != null && allContactList.size() > 0) {
                pbSr.setVisibility(View.GONE);
                mAdapter.loadNewData(allContactList);
                rvContactlist.setVisibility(View.VISIBLE);
                rvContactlist.setAdapter(mAdapter);
                contentNorecord.setVisibility(View.GONE);
            } else {
                pbSr.setVisibility(View.GONE);
                Toast.makeText(this, "No records.", Toast.LENGTH_SHORT).show();
                contentNorecord.setVisibility(View.VISIBLE);
                rvContactlist.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // On a database error only the progress bar is hidden; the list and empty view keep
            // their previous visibility.
            ex.printStackTrace();
            pbSr.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.lead_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        // The search item is reused as a help button: its icon is replaced here and selecting it
        // calls LeadDashboardActivity.getHelp.
        MenuItem myActionMenuSearchItem = menu.findItem(R.id.action_search);
        MenuItem sync = menu.findItem(R.id.action_sync);
        myActionMenuSearchItem.setIcon(R.drawable.ic_baseline_help_outline_24);

        // Free users see neither the sync nor the help item.
        if (!localStorage.getPaidUser()) {
            sync.setVisible(false);
            myActionMenuSearchItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up goes to the dashboard matching the user's paid status and finishes this screen, the
        // same as the back button.
        if (id == android.R.id.home) {
            if (localStorage.getPaidUser()){
                startActivity(new Intent(this, LeadDashboardActivity.class));
                finish();
            }else{
                startActivity(new Intent(this, FreeLeadDashBoardActivity.class));
                finish();
            }
        } else if (id == R.id.action_sync) {
            // Connectivity is checked before the confirmation, so offline users get only the
            // snackbar and no dialog.
            if (NetworkHelper.isConnectedToInternet(this)) {
                UiHelper.hideKeyboard(ContactsListingActivity.this);
                AlertHelper.showAppExitDialog(this, "Alert", "Do you want Sync All Contact master data ?", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        syncContact();
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {

                    }
                });
            } else {
                Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
            }
            return true;
        } else if (id == R.id.action_search) {
            // Passes "870", the same menu option index used for the CanAppend lookup in
            // initInstances.
            LeadDashboardActivity.getHelp(this, helper, user, mApiUrl, "870");
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Two phases: upload local contacts, then on full success download the master list; an upload
     * failure stops before the download.
     */
    private void syncContact() {
        // A separate dialog from the progressDialog field; it is dismissed before the download
        // phase shows the field's horizontal dialog.
        final ProgressDialog progressDialog = new ProgressDialog(ContactsListingActivity.this);
        progressDialog.setMessage("Uploading contacts...");
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try{
            ArrayList<Contact> contacts = helper.getAllContact("0","");

            // Each contact's files are attached before serialising, so the uploaded JSON carries
            // them.
            for(Contact contact : contacts) {
                contact.setFiles(helper.getContactFile(contact.getContactID()));
            }

            // With nothing to upload the download starts straight away.
            if (contacts != null && contacts.size()>0) {
                setContacts(GenericLibrary.contactObjectToJSON(contacts), new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        progressDialog.dismiss();
                       getContactsFromERP();
                    }

                    @Override
                    public void onFailure(String error) {
                        progressDialog.dismiss();
                        // A failed or partial upload shows a modal with the message and skips the
                        // download.
                        ModalDialog.showDialog(ContactsListingActivity.this, "Sync Error", error);
                    }
                });
            } else {
                progressDialog.dismiss();
                getContactsFromERP();
            }
        }catch (Exception ex) {
            // Errors from the database read or JSON conversion close the dialog, are logged and
            // are shown as a toast.
            progressDialog.dismiss();
            LogHelper.writeExceptionLog(ex);
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setContacts(String contactJson, SetContactResponseListener listener) {
        // The contacts JSON is posted together with the user's name, password, MpId and channel
        // ID.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<SetContactResponse> call = service.setLeadContacts(
                user.getUserName(),
                user.getPassword(),
                user.getMpId(),
                user.getChannelID(),
                contactJson);
        call.enqueue(new Callback<SetContactResponse>() {
            @Override
            public void onResponse(Call<SetContactResponse> call, Response<SetContactResponse> response) {
                try {
                    SetContactResponse resp = response.body();
                    // The body holds one ContactResponse per uploaded contact; a null or empty
                    // body is treated as a server error.
                    if (resp != null && resp.getResponse() != null && resp.getResponse().size() > 0) {
                        boolean errorFlag = false;
                        for (ContactResponse res : resp.getResponse()) {
                            // A "200" contact gets status values "1", "0" and an empty message;
                            // any other code stores "0", "1" and the server's message for that
                            // contact.
                            if (res.getResponseCode().equals("200")) {
                                helper.updateContactStatus(res.getContactId(), "1", "0", "");
                            } else {
                                // errorFlag is set only when updateContactStatus for a rejected
                                // contact returns true; for example responses 200, 500, 200 with a
                                // successful update of the second row end in onFailure.
                                if (helper.updateContactStatus(res.getContactId(), "0", "1", res.getResponseMessage())) {
                                    errorFlag = true;
                                }
                            }
                        }

                        if (!errorFlag) {
                            listener.onSuccess("Contact synced...");
                        } else {
                            listener.onFailure("One or more contact not synced...");
                            // Reloads so the list reflects the statuses just written.
                            loadData();
                        }
                    } else {
                        // Converted to the server_error string and reported through the catch
                        // below.
                        throw new CustomException(getString(R.string.server_error));
                    }
                } catch (CustomException ex) {
                    listener.onFailure(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SetContactResponse> call, Throwable t) {
                LogHelper.writeExceptionLog(new Exception(t));
                // Transport failures are logged and only the throwable's message is passed on.
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Success and failure both reload the list; only success stores the current time as the
     * contact sync date.
     */
    private void getContactsFromERP() {
        syncContactMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String responseCode, String responseMessage) {
                localStorage.setContSyncStatus(getDateTime());
                loadData();
                Toast.makeText(ContactsListingActivity.this, "Contact synced successfully!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Exception ex) {
                loadData();
                Toast.makeText(ContactsListingActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void syncContactMaster(RetrofitListener listener) {
        // Reconfigures the field dialog as a 0 to 100 horizontal bar kept non-cancelable with the
        // screen kept on.
        progressDialog.setTitle("Contact Master");
        progressDialog.setMessage("Syncing records please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        count = 0;
        percent = 0;
        // Shown through runOnUiThread and reset to 0 before the request starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        });

        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ContactGetResponse> call = service.getCustomerMasterNew(
                user.getUserName(),
                user.getPassword(),
                user.getMpId(),
                user.getChannelID(), "application/json");
        call.enqueue(new Callback<ContactGetResponse>() {
            @Override
            public void onResponse(Call<ContactGetResponse> call, Response<ContactGetResponse> response) {
                try {
                    // Reset again because progress is counted inside this response.
                    count = 0;
                    ContactGetResponse resp = response.body();
                    if (resp != null && resp.getResponses() != null && resp.getResponses().size() > 0) {
                        // Only the first RESPONSE entry's code decides the outcome.
                        final RESPONSE respObj = resp.getResponses().get(0);
                        switch (respObj.getResponseCode()) {
                            case "200":
                                // Both local tables are emptied before the insert thread starts;
                                // if an insert throws partway, the tables keep only the rows
                                // written up to that point.
                                helper.truncateContactsMaster();
                                helper.truncateContactFiles();

                                final List<Contact> contactList = resp.getContacts();
                                final List<ContactFiles> contactFiles = resp.getContactFilesList();

                                // Insert the downloaded records off the UI thread, reporting progress as they go
                                th = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // count rises for every contact whatever insertContact
                                            // returns, so it counts processed rows rather than
                                            // successful inserts; a null contactList throws here
                                            // and reaches the catch below.
                                            for (Contact item : contactList) {
                                                if(helper.insertContact(item, "1"))
                                                    count++;
                                                else
                                                    count++;

                                                // Integer percentage of rows processed; with 250
                                                // contacts, after the 100th row percent is 100 * 100
                                                // / 250 = 40. The division runs only inside the
                                                // loop, so an empty list never divides by zero.
                                                percent = (count * 100) / contactList.size();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.setProgress(percent);
                                                    }
                                                });
                                            }

                                            // Files are inserted after all contacts, and a null
                                            // file list is skipped.
                                            if(contactFiles != null) {
                                                for (ContactFiles item : contactFiles) {
                                                    helper.insertContactFiles(item);
                                                }
                                            }

                                            // After the loop count equals the list size, so
                                            // success is reported; an empty contact list gives 0
                                            // == 0 and also reports success.
                                            if (count == contactList.size()) {
                                                progressDialog.dismiss();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.onSuccess(respObj.getResponseCode(), respObj.getResponseMessage());
                                                    }
                                                });
                                            }
                                        } catch (Exception ex) {
                                            // Any exception in the thread is reported to the
                                            // listener on the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    Log.e(TAG, ex.toString());
                                                    listener.onFailure(ex);
                                                }
                                            });
                                        }
                                    }
                                });
                                th.start();
                                break;
                            // "204" is reported as a failure with a fixed message, and the local
                            // tables are left untouched.
                            case "204":
                                progressDialog.dismiss();
                                listener.onFailure(new Exception("No records available in Contacts."));
                                break;
                            default:
                                progressDialog.dismiss();
                                // Any other code throws the server's message, which the catch
                                // below passes to the listener.
                                throw new Exception(respObj.getResponseMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        // A null body or empty response list is reported with the no_response
                        // string.
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    Log.e(TAG, ex.toString());
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<ContactGetResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.e(TAG, String.valueOf(t.getMessage()));
                listener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Formats the current time as day-month-year with a 12-hour clock and AM/PM marker for the
     * stored sync status.
     */
    private String getDateTime() {
        return Library.getDate("dd-MM-yyyy hh:mm a");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from the quick contact screen reloads; a cancelled one leaves
        // the list as it is.
        if (requestCode == REQ_CODE_QUICK_CONTACT) {
            if(resultCode == RESULT_OK) {
                loadData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it starts the dashboard matching paid status
        // and finishes this one.
        if (localStorage.getPaidUser()){
            startActivity(new Intent(this, LeadDashboardActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, FreeLeadDashBoardActivity.class));
            finish();
        }
    }
}
