/*
 * Records a visit's check-in and check-out against the local database, stamping each with the
 * device time, a GPS fix and a reverse-geocoded address. onCreate sets up storage, the database
 * helper and the location clients. onCreateView binds the views, reads the arguments and puts the
 * screen in one of three states through loadData: new visit, checked in but not out, or completed.
 * onStart checks the location settings, then gets a current fix, falling back to the last known
 * fix and then to continuous updates. A fix goes to GeocodeIntentService, whose reply through
 * AddressResultReceiver sets strAddress and refreshes the screen. The buttons act only when
 * internet, automatic time, location, a nonzero fix and an address are all present; saveData then
 * inserts or updates the VisitLog and opens a log list.
 */
package com.albevel.expandsales.activities.uservisit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.activities.contacts.fragments.UserVisitLogFragment;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NavigationHelper;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.utility.GeocodeIntentService;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.helper.NetworkHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VisitDetailsFragment extends Fragment {

    private static final String TAG = "VisitDetails";
    //region <Variables>
    private boolean isContinue = false;
    /**
     * Captured once in processIntent. Every time and date this screen shows or saves comes from
     * this instant, not from the moment a button is pressed.
     */
    private Date dNow = null;
    /**
     * Request code for the date-settings screen opened by showDateTimeSettingsDialog.
     * onActivityResult has no branch for it, and onResume re-checks the setting when the user
     * comes back instead.
     */
    static final int REQUEST_CODE_DATE_SETTINGS = 1;

    /**
     * Built with no Handler in initInstances. For that reason onReceiveResult moves its view work
     * onto the UI thread itself with runOnUiThread.
     */
    AddressResultReceiver resultReceiver;

    /**
     * "HH" is the 0-23 hour field, so a time 15 minutes into the midnight hour formats as
     * "00:15:00", not "24:15:00".
     */
    private SimpleDateFormat sTimeFormat = null;
    /**
     * Display date pattern dd-MM-yyyy. The check-out path passes the resulting sDate as the visit
     * date to updateVisitLogData.
     */
    private SimpleDateFormat sDateFormat = null;
    /**
     * Both are formatted once from dNow in processIntent. updateUi and both save paths reuse them,
     * so a check-in made minutes after opening the screen still carries the opening time.
     */
    private String sTime, sDate;
    /**
     * Built in showEnableLocationAlert. getLastBestLocation reuses it for continuous updates, so
     * showEnableLocationAlert (called from onStart) must run before that fallback can request
     * updates.
     */
    private LocationRequest locationRequest;

    /**
     * Latest address from the geocode service. It stays null until the first reply and is set to
     * "" when the device is offline. While it is empty both buttons refuse to save and show a
     * snackbar instead.
     */
    private String strAddress;

    /**
     * 1 means a new visit (in fields are live), 2 means checked in and awaiting check-out (out
     * fields are live), and 3 means complete. It stays 0 when no arguments arrive. updateUi writes
     * fresh values only for 1 and 2.
     */
    private int visitStatus;
    /**
     * Set only when the screen opens an existing visit. It is the key that the check-out update
     * uses.
     */
    private String visitLogId = null;

    /**
     * Rebuilt on every geocode request and handed to startService.
     */
    Intent intent;

    /**
     * Created in initInstances from the stored channel id and user name. A stored user and channel
     * must therefore exist before this fragment is created.
     */
    private DBHelper dbHelper = null;
    private LocalStorage storage = null;

    private User mUser = null;
    private Channel mChannel = null;
    /**
     * ContactID and ContactName are set only when both arrive non-empty in the arguments. When
     * they are missing, a check-in is logged against the signed-in user's own contact instead.
     * docID comes either from the DocID argument or from picking a lead in the dropdown.
     */
    private String ContactID = null, ContactName = null, docID = null, interID = null,dealName;

    /**
     * Written by onActivityResult from the outcome of the location-settings resolution. The
     * buttons consult the isLocationEnabled() method instead.
     */
    private boolean isLocationEnabled = true;

    private Toolbar toolbar;
    private TextView tvCheckInTime, tvCheckOutTime, tvInLocation, tvOutLocation, tvInLocationLbl, tvOutLocationLbl, tvCheckInTimeLbl, tvCheckOutTimeLbl,tvUserName;
    private MaterialButton btnCheckIn, btnCheckOut;

    private UiHelper mUiHelper;

    /**
     * Last fix that was not flagged as mock. Both buttons and callGeocodeIntentService treat a
     * latitude or longitude of exactly 0 as no fix at all.
     */
    private Location mLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Created in createEvents, so it exists only after onCreateView. onStop removes it from the
     * fused client.
     */
    private LocationCallback locationCallback;
    /**
     * Used only by the refresh menu item, which checks the GPS provider alone.
     */
    private LocationManager locationManager;
    private CoordinatorLayout rootLayout;
    private EditText etPurpose;
    /**
     * Filled by loadData when an existing visit id is opened. Check-out needs it non-null with an
     * in time. A new visit leaves it null, so check-out on a brand-new visit reports that no
     * check-in log was found.
     */
    private VisitLog visitLog = null;
    private ConstraintLayout layoutInTime, layoutOutTime, layoutUsername, layoutInLocation, layoutOutLocation,layoutPurpose;
    private TextView tvAppBar1, tvAppBar2;

    private MaterialAutoCompleteTextView acLeadName;
    private TextInputLayout textfieldleadName;
    /**
     * Passed to ActivityCompat.requestPermissions with the activity, so the permission result is
     * delivered to the activity rather than to this fragment.
     */
    public static final int LOCATION_REQUEST = 1000;
    /**
     * Static, so one value is shared by every instance. processIntent resets it to false, and only
     * a successful insert or update sets it back to true.
     */
    public static boolean isVisitLogged = true;

    //endregion

    private ArrayList<DocLead> docLeads = new ArrayList<>();
    /**
     * Backs the lead dropdown with the contact's DocLead rows. ArrayAdapter shows each row by its
     * toString.
     */
    private ArrayAdapter<DocLead> arrayAdapterleadnames;

    //region <Controller Setup>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initViews reads mChannel and processIntent queries
        // dbHelper.
        initInstances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_visit_details, container, false);
        initViews(view);
        // Order matters: initViews must bind every view before processIntent, since loadData and
        // the lead picker write into them. createEvents comes last and also creates the location
        // callback.
        processIntent();
        createEvents();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen re-checks the location settings and
        // fetches a new fix.
        showEnableLocationAlert();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Continuous updates are removed here. onStart fetches a location again.
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so the prompt keeps coming back until both automatic time
        // and automatic time zone are on. The spinner is hidden so it does not sit behind the
        // dialog.
        if (!isAutoDateTime()) {
            mUiHelper.hideProgressBar();
            showDateTimeSettingsDialog();
        }
    }

    //endregion

    //region <Custom Methods>

    private void initInstances() {
        storage = new LocalStorage(getContext());
        mUser = storage.getUserDetails();
        mChannel = storage.getChannel();
        dbHelper = new DBHelper(getContext(),mChannel.getChannelID(),mUser.getUserName());
        mUiHelper = new UiHelper();
        mUiHelper.initProgressBar(getActivity());
        // The spinner stays up until a geocode reply, a settings failure or an error path hides
        // it.
        mUiHelper.showProgressBar();

        // A null Handler means the callback arrives on whatever thread the sender uses.
        resultReceiver = new AddressResultReceiver(null);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    private void processIntent() {
        // Cleared here so that only a save made during this screen's life can set it.
        isVisitLogged = false;
        dNow = new Date();
        sDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        sTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        sDate = sDateFormat.format(dNow);
        sTime = sTimeFormat.format(dNow);

        // With no arguments, loadData never runs. The layouts keep their XML visibility and
        // visitStatus stays 0, so updateUi fills in no fields.
        if (getArguments() != null) {
            boolean isNew = getArguments().getBoolean("IsNew");
            String visitId = getArguments().getString("VisitLogId");
            // Both ContactID and ContactName must be non-empty, otherwise the lead picker stays in
            // its layout default state and no DocID is read.
            if (!TextUtils.isEmpty(getArguments().getString("ContactID")) && !TextUtils.isEmpty(getArguments().getString("ContactName"))) {
                ContactID = getArguments().getString("ContactID");
                ContactName = getArguments().getString("ContactName");
                try {
                    textfieldleadName.setVisibility(View.VISIBLE);
                    // Loads the lead documents belonging to this contact. The list is reused by
                    // loadData to find the saved lead's deal name and by the item listener to
                    // match a choice.
                    docLeads = dbHelper.getLeadDocumentName(ContactID);
                    arrayAdapterleadnames = new ArrayAdapter<>(getContext(), R.layout.list_item_1,docLeads);
                    MaterialAutoCompleteTextView autoCompleteText = (MaterialAutoCompleteTextView) textfieldleadName.getEditText();
                    autoCompleteText.setAdapter(arrayAdapterleadnames);
                    // Preselects the lead only for contact visits. The item listener can still
                    // replace it later.
                    if (!TextUtils.isEmpty(getArguments().getString("DocID"))) {
                        docID=getArguments().getString("DocID");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // A new visit loads no record. An existing visit needs a non-empty VisitLogId;
                // with isNew false and no id, nothing is loaded. strAddress is still null here
                // because no geocode has returned yet.
                if (isNew) {
                    loadData(null, sDate, sTime, strAddress);
                } else {
                    if (visitId != null && visitId.length() > 0){
                        visitLogId = visitId;
                        loadData(visitId, sDate, sTime, strAddress);
                    }
                }
            } catch (Exception ex){
                // Any failure while loading shows its message in a toast and leaves the screen
                // partly filled.
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initViews(View view) {
        // The toolbar belongs to the host activity. If it is absent, the title, the up button and
        // the options-menu callbacks (including refresh) are all skipped, since setHasOptionsMenu
        // is called only inside this branch.
        toolbar =  getActivity().findViewById(R.id.toolbar);
        if (toolbar!=null) {
            toolbar.setTitle("Visit Details");
            toolbar.setSubtitle(mChannel.getChannelName());

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
        }

        rootLayout = view.findViewById(R.id.layout_root);

        etPurpose = view.findViewById(R.id.etPurpose);
        btnCheckIn = view.findViewById(R.id.btn_check_in);
        btnCheckOut = view.findViewById(R.id.btn_check_out);

        tvInLocation = view.findViewById(R.id.tvInLocation);
        tvInLocationLbl = view.findViewById(R.id.tvInLocationLbl);
        tvOutLocation = view.findViewById(R.id.tvOutLocation);
        tvOutLocationLbl = view.findViewById(R.id.tvOutLocationLbl);
        tvCheckInTime = view.findViewById(R.id.tvCheckInTime);
        tvCheckInTimeLbl = view.findViewById(R.id.tvCheckInTimeLbl);
        tvCheckOutTime = view.findViewById(R.id.tvCheckOutTime);
        tvCheckOutTimeLbl = view.findViewById(R.id.tvCheckOutTimeLbl);
        tvUserName = view.findViewById(R.id.tvUserName);


        layoutUsername = view.findViewById(R.id.layout_username);
        layoutInTime = view.findViewById(R.id.layout_in_time);
        layoutOutTime = view.findViewById(R.id.layout_out_time);
        layoutInLocation = view.findViewById(R.id.layout_in_location);
        layoutOutLocation = view.findViewById(R.id.layout_out_location);
        layoutPurpose = view.findViewById(R.id.layout_purpose);
        textfieldleadName = view.findViewById(R.id.text_field_leadName);
        acLeadName = view.findViewById(R.id.ac_LeadName);
    }

    private void createEvents() {
        // Gates are checked in this order: internet, automatic time, an enabled provider, a
        // nonzero fix, a non-empty purpose, a non-empty address. For example, a fix at latitude 0
        // stops at the third check with "Please refresh Location", and no purpose is read.
        btnCheckIn.setOnClickListener(view->{
            if (NetworkHelper.isConnectedToInternet(getActivity())) {
                if (!isAutoDateTime()) {
                    showDateTimeSettingsDialog();
                } else if (isLocationEnabled()) {
                    if (mLocation != null && mLocation.getLatitude() != 0 && mLocation.getLongitude() != 0) {
                        String purpose = etPurpose.getText().toString();
                        if (purpose.length() > 0) {
                            String latitude = String.valueOf(mLocation.getLatitude());
                            String longitude = String.valueOf(mLocation.getLongitude());
                            if(!TextUtils.isEmpty(strAddress)) {
                                // The check-in date is stored as yyyy-MM-dd from dNow, while the
                                // time is the HH:mm:ss sTime taken at the same instant.
                                String date = ValueFormatter.getDate("yyyy-MM-dd",dNow);
                                // The coordinates go into the in X and Y slots as latitude and
                                // longitude. Out fields, lead details and order details are passed
                                // as null.
                                saveData(true, date, sTime, null, strAddress, null, latitude, longitude, null, null, purpose, null);
                            }
                            else
                                Snackbar.make(rootLayout, "Unable to fetch Address from Network", Snackbar.LENGTH_SHORT).show();
                        } else
                            Snackbar.make(rootLayout, "Enter purpose for today's visit", Snackbar.LENGTH_SHORT).show();
                    } else
                        Snackbar.make(rootLayout, "Please refresh Location", Snackbar.LENGTH_SHORT).show();
                }
                else {
                    // The spinner is hidden before prompting, and the prompt may then start a new
                    // location fetch.
                    mUiHelper.hideProgressBar();
                    showEnableLocationAlert();
                }
            }
            else {
                new AlertDialog.Builder(getContext()).setTitle("No Internet").setMessage("Check Your Internet Connection and Try Again...").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        });

        // Same gates as check-in except the purpose check. The values fill the out fields instead
        // of the in fields.
        btnCheckOut.setOnClickListener(view->{
            if (NetworkHelper.isConnectedToInternet(getContext())) {
                if (!isAutoDateTime()) {
                    showDateTimeSettingsDialog();
                } else if (isLocationEnabled()) {
                    if (mLocation != null && mLocation.getLatitude() != 0 && mLocation.getLongitude() != 0) {
                        String latitude = String.valueOf(mLocation.getLatitude());
                        String longitude = String.valueOf(mLocation.getLongitude());
                        // sDate is in dd-MM-yyyy form here, unlike the yyyy-MM-dd date used at
                        // check-in.
                        if(!TextUtils.isEmpty(strAddress))
                            saveData(false, sDate, null, sTime, null, strAddress, null, null, latitude, longitude, null, null);
                        else
                            Snackbar.make(rootLayout, "Unable to fetch Address from Network", Snackbar.LENGTH_SHORT).show();
                    } else
                        Snackbar.make(rootLayout, "Please refresh Location", Snackbar.LENGTH_SHORT).show();
                } else {
                    mUiHelper.hideProgressBar();
                    showEnableLocationAlert();
                }
            }
            else {
                new AlertDialog.Builder(getContext()).setTitle("No Internet").setMessage("Check Your Internet Connection and Try Again...").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        });
        // Every non-null location in a batch replaces mLocation and starts its own geocode
        // request. While isContinue is false, updates are removed after the first fix.
        // getLastBestLocation sets isContinue to true, and it becomes false again only once a
        // non-empty address arrives, so updates keep flowing until then.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        mLocation = location;
                        callGeocodeIntentService();
                        Log.e(TAG,"Location Callback");
                        if(!isContinue) {
                            if (mFusedLocationClient != null) {
                                mFusedLocationClient.removeLocationUpdates(locationCallback);
                                Log.e(TAG, "Remove Callback");
                            }
                        }
                    }
                }
            }
        };
        // Matches the chosen row to docLeads by deal name, but copies dealName and docID from the
        // chosen row itself. If no entry in the list has that deal name, the earlier docID is
        // kept.
        acLeadName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DocLead leaddoc = (DocLead) parent.getItemAtPosition(position);
                for(int i=0;i<docLeads.size();i++){
                    if(docLeads.get(i).getDealName().equals(leaddoc.getDealName())) {
                        dealName = leaddoc.getDealName();
                        docID=leaddoc.getDocID();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Shown when a fix is flagged as mock. mLocation is not replaced, so the previous fix, or
     * null, remains.
     */
    private void showFakeGPSDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.layout_mocklocation_alert);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Check-in builds a new VisitLog under a fresh GUID, inserts it and, for a lead visit, rolls
     * the lead's interaction forward, then opens a log list. Check-out writes only the out fields
     * onto the record loaded by loadData. Every exception ends in a snackbar showing its message.
     */
    private void saveData(boolean isCheckIn, String visitDate, String inTime, String outTime, String inAddress, String outAddress, String inX, String inY, String outX, String outY, String purpose, String orderDetails) {
        try {
            if (isCheckIn) {
                VisitLog visitLog = new VisitLog();
                // This id is reused below as the new interaction's visit log id, which ties the
                // two records together.
                String id= Library.getGUID("62");
                visitLog.setVisitLogId(id);
                // Without a contact, the visit is logged under the signed-in user's own name and
                // contact id.
                if (!TextUtils.isEmpty(ContactID)) {
                    visitLog.setContactName(ContactName);
                    visitLog.setContactId(ContactID);
                } else {
                    visitLog.setContactName(mUser.getUserName());
                    visitLog.setContactId(mUser.getContactID());
                }
                visitLog.setInTime(inTime);
                visitLog.setOutTime(outTime);
                visitLog.setVisitDate(visitDate);
                visitLog.setInTimeLocationAddress(inAddress);
                visitLog.setOutTimeLocationAddress(outAddress);
                visitLog.setInTimeLocationX(inX);
                visitLog.setInTimeLocationY(inY);
                visitLog.setOutTimeLocationX(outX);
                visitLog.setOutTimeLocationY(outY);
                visitLog.setPurpose(purpose);
                visitLog.setDocID(docID);
                visitLog.setInterID(interID);
                // A row id above 0 counts as a successful insert. Anything else shows the failure
                // snackbar and does not navigate.
                Long logID = dbHelper.insertVisitLogData(visitLog, "0");
                if(logID > 0) {
                    isVisitLogged = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsSaved", true);
                    if (!TextUtils.isEmpty(ContactID)) {
                        bundle.putString("ContactID", ContactID);
                        bundle.putString("ContactName", ContactName);
                        // Runs only for a visit tied to both a contact and a lead document. It
                        // closes the lead's latest open interaction, opens a new one for this
                        // visit and moves the lead's due date.
                        if(!TextUtils.isEmpty(docID))
                        {
                            bundle.putString("DocID", docID);
                            // The status ids are looked up by index: 1 is the open status and 3 is
                            // the closed status. The category is the one flagged as default.
                            String defIntCategory="Select InterCategoryID from InteractionCategory where InterCategoryDefault = 1";
                            String interCategoryID=dbHelper.getSingleValue(defIntCategory);
                            String str_status_Open = "SELECT InterStatusID FROM InteractionStatus WHERE interstatusindex=1";
                            String interStatusOpenID= dbHelper.getSingleValue(str_status_Open);
                            String str_status_Close = "SELECT InterStatusID FROM InteractionStatus WHERE interstatusindex=3";
                            String interStatusCloseID= dbHelper.getSingleValue(str_status_Close);
                            // Picks the most recent open interaction (by InterOpenDate) for this
                            // document. That row is the one closed below.
                            String str_interID="select ID from Interactions where OpportunityDocID = '"+docID+"' and InterStatusID = '"+interStatusOpenID+"'  Order By InterOpenDate Desc Limit 1";
                            String prviousInterID=dbHelper.getSingleValue(str_interID);
                            String currentDateTime= Library.getDate("yyyy-MM-dd HH:mm:ss");
                            // The contact's own name and mobile fill the interaction's contact
                            // person fields.
                            Contact contact=dbHelper.getContact(ContactID);
                            Interactions interactions=new Interactions();
                            interactions.setContactId(ContactID);
                            interactions.setChannelId(mUser.getChannelID());
                            interactions.setInterStatusId(interStatusOpenID);
                            interactions.setContactName(ContactName);
                            interactions.setOpportunityDocId(docID);
                            interactions.setVisitLogId(id);
                            interactions.setInterDesc(purpose);
                            interactions.setInterStartDate(currentDateTime);
                            // The end date is the current time moved by Library.addDate with 1. It
                            // later becomes the document's next due date.
                            interactions.setInterEndDate(Library.addDate(new Date(),"yyyy-MM-dd HH:mm:ss",1));
                            interactions.setContactPersonName(contact.getContactName());
                            interactions.setContactPersonPhone(contact.getMobile());
                            interactions.setInterOpenDate(currentDateTime);
                            interactions.setInterCategoryID(interCategoryID);
                            // && short-circuits, so the new interaction is added only after
                            // closing the previous one succeeds, and the due date moves only if
                            // both succeed. Navigation below happens either way.
                            if(dbHelper.updateLastInterStatus(prviousInterID,interStatusCloseID) && dbHelper.addInteraction(interactions,"0")) {
                                // Keeps only the date part: a yyyy-MM-dd HH:mm:ss end date is
                                // reduced to its yyyy-MM-dd prefix before updating the document.
                                String nextDueDate=Library.convertDate(interactions.getInterEndDate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
                                if(dbHelper.updateDocDueDate(docID,nextDueDate))
                                    Toast.makeText(getContext(), "Next followup date updated successfully.", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Contact visits return to that contact's visit log inside layout_root,
                        // while the user's own visits open VisitLogsFragment in layout_container.
                        // Both carry IsSaved in the bundle.
                        NavigationHelper.loadFragment(getContext(), new UserVisitLogFragment(), bundle, R.id.layout_root, TAG, true, false);
                    }
                    else
                        NavigationHelper.loadFragment(getContext(), new VisitLogsFragment(), bundle, R.id.layout_container, "VisitLogs", true, true);
                }
                else
                    Snackbar.make(rootLayout, "Unable to saved Check-In data...", Snackbar.LENGTH_SHORT).show();
            }
            else {
                // Requires a record loaded through an existing visit id, with an in time. A fresh
                // check-in screen has no loaded record and reports that the log was not found.
                if(visitLog != null && visitLog.getInTime().length() > 0) {
                    // A record that already has an out time is rejected. loadData also hides both
                    // buttons in that case.
                    if (visitLog.getOutTime() != null && visitLog.getOutTime().length() > 0) {
                        Snackbar.make(rootLayout, "Check-out time already logged!!!", Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        // The loaded record is replaced by an object holding only the out time,
                        // address and coordinates. The update is keyed by visitLogId and
                        // visitDate.
                        visitLog = new VisitLog();
                        visitLog.setOutTime(outTime);
                        visitLog.setOutTimeLocationAddress(outAddress);
                        visitLog.setOutTimeLocationX(outX);
                        visitLog.setOutTimeLocationY(outY);

                        // A count above 0 is success. On success the bundle carries IsUpdated, and
                        // the target screen is chosen the same way as after check-in.
                        if (dbHelper.updateVisitLogData(visitLog, visitLogId, visitDate, "0") > 0) {
                            isVisitLogged = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IsUpdated", true);
                            if (!TextUtils.isEmpty(ContactID)) {
                                bundle.putString("ContactID", ContactID);
                                bundle.putString("ContactName", ContactName);

                                NavigationHelper.loadFragment(getContext(), new UserVisitLogFragment(), bundle, R.id.layout_root, "VisitDetails", true, false);
                            }
                            else
                                NavigationHelper.loadFragment(getContext(), new VisitLogsFragment(), bundle, R.id.layout_container, "VisitLogs", true, true);
                        }
                        else
                            Snackbar.make(rootLayout, "Unable to saved Check-out.", Snackbar.LENGTH_SHORT).show();
                    }
                }
                else {
                    Snackbar.make(rootLayout, "Today's check-in log not found!", Snackbar.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e) {
            Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets visitStatus and the screen to one of three states. Completed (3) shows all fields
     * read-only with no buttons. Checked in (2) shows check-out only. New (1) shows the in fields
     * only.
     */
    private void loadData(String visitId,String date, String inTime, String inAddress) {
        if(visitId != null) {
            // The record is kept in the visitLog field because check-out later reads its in and
            // out times.
            visitLog = dbHelper.getVisitLog(null, visitId);
            if (visitLog.getOutTime() != null && visitLog.getOutTime().length() > 0) {
                visitStatus = 3;
                tvCheckOutTime.setText(visitLog.getOutTime());
                tvOutLocation.setText(visitLog.getOutTimeLocationAddress());

                layoutInTime.setVisibility(View.VISIBLE);
                layoutInLocation.setVisibility(View.VISIBLE);
                layoutOutTime.setVisibility(View.VISIBLE);
                layoutOutLocation.setVisibility(View.VISIBLE);
                btnCheckIn.setVisibility(View.GONE);
                btnCheckOut.setVisibility(View.GONE);

                etPurpose.setEnabled(false);
            }
            else {
                // The out fields are prefilled with the screen-open time and the current
                // strAddress, which is still null at this point. updateUi overwrites both once a
                // geocode reply arrives.
                visitStatus = 2;
                tvCheckOutTime.setText(inTime);
                tvOutLocation.setText(inAddress);

                layoutInTime.setVisibility(View.VISIBLE);
                layoutInLocation.setVisibility(View.VISIBLE);
                layoutOutTime.setVisibility(View.VISIBLE);
                layoutOutLocation.setVisibility(View.VISIBLE);
                btnCheckIn.setVisibility(View.GONE);
                btnCheckOut.setVisibility(View.VISIBLE);
                // For contact visits the purpose stays editable, but the lead is fixed to the one
                // saved with the visit. Its deal name is looked up by DocID; the last match wins,
                // and no match leaves dealName as it was.
                if(!TextUtils.isEmpty(ContactID)) {
                    etPurpose.setEnabled(true);
                    for(DocLead docLead: docLeads){
                        if(docLead.getDocID().equals(visitLog.getDocID())){
                            dealName=docLead.getDealName();
                        }
                    }
                    textfieldleadName.setEnabled(false);
                    acLeadName.setEnabled(false);
                    // Passing false sets the text without filtering, so the dropdown does not pop
                    // open.
                    acLeadName.setText(dealName,false);
                }
                else
                    etPurpose.setEnabled(false);
            }

            tvCheckInTime.setText(visitLog.getInTime());
            tvInLocation.setText(visitLog.getInTimeLocationAddress());
            etPurpose.setText(visitLog.getPurpose());
        }
        else {
            // The out layouts are hidden because only check-in is possible. The in fields show the
            // open time and whatever address is known so far.
            visitStatus = 1;
            layoutInTime.setVisibility(View.VISIBLE);
            layoutInLocation.setVisibility(View.VISIBLE);
            layoutOutTime.setVisibility(View.GONE);
            layoutOutLocation.setVisibility(View.GONE);
            etPurpose.setEnabled(true);
            tvCheckInTime.setText(inTime);
            tvInLocation.setText(inAddress);
            if(!TextUtils.isEmpty(ContactID)) {
                // Default purpose for a contact visit: a contact named X gives "X (Visit)".
                etPurpose.setText(ContactName+" (Visit)");
            }
            else
                etPurpose.setText("");
        }
    }

    /**
     * Reads the global settings and needs both automatic time and automatic time zone to be "1".
     * If either is "0", the result is false.
     */
    private boolean isAutoDateTime(){

        String dateTImeSetting = Settings.Global.getString(getActivity().getContentResolver(), Settings.Global.AUTO_TIME);
        String dateTimeZoneSetting = Settings.Global.getString(getActivity().getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        return dateTImeSetting.equals("1") && dateTimeZoneSetting.equals("1");
    }

    void showDateTimeSettingsDialog()
    {
        // Cannot be dismissed by tapping outside. Yes opens the system date settings, and on
        // return onResume checks again.
        new android.app.AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle("Expand Sales")
                .setMessage("You need to turn on Automatic Date & Time/ Time Zone. Open setting?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivityForResult(intent,REQUEST_CODE_DATE_SETTINGS);
                dialog.cancel();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // cancel
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Asks for high-accuracy updates every 10 s (at fastest 5 s), and setAlwaysShow makes the
     * system ask the user if settings fall short. On success a one-shot fix is fetched. A
     * resolvable failure opens the system dialog. Settings that cannot be fixed here show a toast.
     * Other status codes match neither case and leave the spinner showing.
     */
    private void showEnableLocationAlert()
    {
        SettingsClient settingsClient =  LocationServices.getSettingsClient(getActivity());
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new
                LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        settingsClient
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        getCurrentLocation();
                    }
                }).addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // Started through the fragment, so the user's choice returns
                                    // to this fragment's onActivityResult with code 1001.
                                    startIntentSenderForResult(rae.getResolution().getIntentSender(), 1001, null, 0, 0, 0, null);

                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Log.e(TAG,"Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                                Toast.makeText(getActivity(),"Location settings are inadequate, and cannot be fixed here. Fix in Settings.",Toast.LENGTH_LONG).show();
                                mUiHelper.hideProgressBar();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // OK records whether location is now present and then tries the last known fix. Cancel, or
        // any other code, marks location as disabled. In both cases the spinner is hidden first.
        if (requestCode == 1001) {
            mUiHelper.hideProgressBar();
            switch (resultCode) {
                case Activity.RESULT_OK:
                    final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
                    isLocationEnabled = states.isLocationPresent();
                    getLastBestLocation();
                    break;
                case Activity.RESULT_CANCELED:
                default:
                    isLocationEnabled = false;
                    break;
            }
        }
    }

    /**
     * True when either the GPS or the network provider is on. A provider query that throws is
     * logged and counts as disabled.
     */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

        if (gps_enabled || network_enabled)
            return true;

        return false;
    }

    /**
     * Uses sTime from the screen-open instant, not the time the fix arrived. The address written
     * is the one just received.
     */
    private void updateUi(){
        if(visitStatus == 1){
            tvCheckInTime.setText(sTime);
            tvInLocation.setText(strAddress);
        }
        else if(visitStatus == 2){
            tvCheckOutTime.setText(sTime);
            tvOutLocation.setText(strAddress);
        }

        mUiHelper.hideProgressBar();
    }

    //endregion

    //region <Menu Creation>

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds no items itself.
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Refresh needs the GPS provider specifically; an enabled network provider alone is
            // not enough here, unlike in isLocationEnabled. Without GPS, it runs the settings
            // check, which fetches a fix if it succeeds.
            case R.id.action_refresh:
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (NetworkHelper.isConnectedToInternet(getContext())) {
                        getCurrentLocation();
                    }
                    else {
                        new AlertDialog.Builder(getContext()).setTitle("No Internet").setMessage("Check Your Internet Connection and Try Again...").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                    }
                } else {
                    mUiHelper.hideProgressBar();
                    showEnableLocationAlert();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Sends the coordinates and the receiver to GeocodeIntentService, with FETCH_TYPE_EXTRA set to
     * 2. The spinner shown here is hidden by AddressResultReceiver. A fix at latitude or longitude
     * 0 is refused before any request is made.
     */
    private void callGeocodeIntentService() {
        if (mLocation != null && mLocation.getLatitude()!=0 && mLocation.getLongitude()!=0) {
            mUiHelper.showProgressBar();
            intent = new Intent(getContext(), GeocodeIntentService.class);
            intent.putExtra("RECEIVER", resultReceiver);
            intent.putExtra("FETCH_TYPE_EXTRA", 2);
            intent.putExtra("LOCATION_LATITUDE_DATA_EXTRA", mLocation.getLatitude());
            intent.putExtra("LOCATION_LONGITUDE_DATA_EXTRA", mLocation.getLongitude());
            getActivity().startService(intent);
        }
        else
            Snackbar.make(rootLayout, "Location is not available, Please refresh Location", Snackbar.LENGTH_SHORT).show();
    }
    @TargetApi(Build.VERSION_CODES.M)
    private void getLastBestLocation() {
        // When neither fine nor coarse permission is granted, both are requested and this call
        // fetches nothing. The caller has to trigger a fetch again later.
        if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},LOCATION_REQUEST);
        }
        else
        {
            // A null last location switches to continuous updates with isContinue set, and the
            // location callback then geocodes each fix. A mock fix shows the warning dialog and is
            // not used.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Got last known location. In some rare situations, this can be null.
                    if (location != null) {
                        if (Utility.isMockLocation(getContext(), location)) {
                            mUiHelper.hideProgressBar();
                            showFakeGPSDialog();
                        }
                        else {
                            mLocation = location;
                            if (NetworkHelper.isConnectedToInternet(getActivity())) {
                                callGeocodeIntentService();
                            } else {
                                mUiHelper.hideProgressBar();
                                // Clearing the address blocks both buttons until a geocode
                                // succeeds.
                                strAddress = "";
                                new AlertDialog.Builder(getActivity()).setTitle("No Internet").setMessage("Check Your Internet Connection and Try Again...").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                        }
                    } else {
                        mUiHelper.showProgressBar();
                        isContinue = true;
                        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    }
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},LOCATION_REQUEST);
        }
        else
        {
            mFusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null).addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        if (Utility.isMockLocation(getContext(), location)) {
                            mUiHelper.hideProgressBar();
                            showFakeGPSDialog();
                        }
                        else {
                            mLocation = location;
                            if (NetworkHelper.isConnectedToInternet(getActivity())) {
                                callGeocodeIntentService();
                                Toast.makeText(getActivity(), "Location Updated", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                mUiHelper.hideProgressBar();
                                strAddress = "";
                                new AlertDialog.Builder(getActivity()).setTitle("No Internet").setMessage("Check Your Internet Connection and Try Again...").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                        }
                    }
                    else{
                        getLastBestLocation();
                    }
                }
            });
        }
    }

    //endregion

    //region <Address Result Receiver>
    public class AddressResultReceiver extends ResultReceiver
    {
        /**
         * initInstances passes null, so the framework calls onReceiveResult without posting it to
         * any Handler.
         */
        public AddressResultReceiver(Handler handler)
        {
            super(handler);
        }

        @Override
        protected void onReceiveResult(final int resultCode, final Bundle resultData) {
            // After the fragment is detached, only the spinner is hidden, because there is no
            // activity left to run UI work on.
            if (getActivity() != null) {
                // Code 0 carries the address under RESULT_ADDRESS. A non-empty address refreshes
                // the live fields and clears isContinue, so the next location callback removes the
                // updates. An empty address keeps strAddress empty and shows a snackbar.
                if (resultCode == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            strAddress = resultData.getString("RESULT_ADDRESS");
                            mUiHelper.hideProgressBar();
                            if (!TextUtils.isEmpty(strAddress)) {
                                updateUi();
                                isContinue=false;
                            } else
                                Snackbar.make(rootLayout, "Unable to fetch Address from Network", Snackbar.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Any other code shows the service's message from RESULT_DATA_KEY and leaves
                    // strAddress unchanged.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mUiHelper.hideProgressBar();
                            Snackbar.make(rootLayout, resultData.getString("RESULT_DATA_KEY"), Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            else
                mUiHelper.hideProgressBar();
        }
    }
    //endregion
}
