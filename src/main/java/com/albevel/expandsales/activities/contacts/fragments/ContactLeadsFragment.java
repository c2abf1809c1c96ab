/*
 * Shows the leads handed to a contact's screen and lets the user open one of them or start a new
 * one. onCreate reads the stored user and channel and the local database settings that set two
 * string flags: canAppend decides whether the FAB may create a lead, and isForAircraft decides
 * whether leads open in AirLinesLeadActivity or LeadsActivity. onCreateView binds the views, fills
 * the list from the "ContactLeads" argument and wires the FAB. Tapping a row first fetches that
 * document through LeadFunctions.getSingleDoc while online, and only opens it on success.
 */
package com.albevel.expandsales.activities.contacts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.contacts.ContactDetailsActivity;
import com.albevel.expandsales.adapter.contacts.ContLeadFragAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.AirLinesLeadActivity;
import com.albevel.expandsales.docleads.LeadFunctions;
import com.albevel.expandsales.docleads.LeadsActivity;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.contacts.OnContactLeadsClickListner;
import com.albevel.expandsales.listener.lead.GetSingleLeadResponseListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.contacts.ContactLeads;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ContactLeadsFragment extends Fragment {

    private LocalStorage localStorage;
    private User user;
    private Channel mChannel = null;
    private DBHelper dbHelper;
    /**
     * The flags are "0"/"1" strings. By default the user is not free, may append and gets general
     * leads. canAppend is re-read only when isFreeUser is "1", so any other config value leaves
     * creation allowed.
     */
    private String isFreeUser="0",canAppend="1",isForAircraft="0";
    private ProgressBar pbSr;
    private FloatingActionButton newFab;
    private ArrayList<ContactLeads> contactLeads;
    private ContLeadFragAdapter mAdapter;
    private RecyclerView rvContactLeadListing;
    private ConstraintLayout noRecord;
    /**
     * Built in initInstances and used only by getDocumentFromErp.
     */
    private LeadFunctions leadFunctions = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so both flags are already set by the time the FAB listener can
        // read them.
        initInstances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_leads, container, false);

        // initViews must run before processBundle, because processBundle toggles the visibility of
        // rvContactLeadListing and noRecord.
        initViews(view);

        processBundle();

        createEvents();


        return view;
    }

    private void initInstances() {

        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        // The database helper is scoped to the current channel ID and user name. The channel and
        // user read from LocalStorage are used without a null check.
        dbHelper = new DBHelper(getActivity(), mChannel.getChannelID(), user.getUserName());
        leadFunctions = new LeadFunctions(getActivity(),dbHelper,user);
        // The query runs once to test for null and again to take the value, and a null result
        // falls back to "0". IFNULL makes a null ErpConfigValue in config row 42 yield 0 rather
        // than null.
        isFreeUser =(dbHelper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42")!=null?dbHelper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42"):"0");
        // Example: isFreeUser "1" with a null CanAppend for menu option 796 gives 0, so the FAB
        // later shows the no-rights alert. A missing row falls back to "0" the same way.
        if (isFreeUser.equals("1")){
            canAppend =(dbHelper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796")!=null?dbHelper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 796"):"0");
        }
        // The screen choice comes from menu option 796's URL. A URL containing "charter" sets "1",
        // any other text sets "0", and an empty or null URL keeps the default "0".
        String menuOptionURL = dbHelper.getSingleValue("SELECT MenuOptionURL FROM MenuOptions where MenuOptionIndex = 796");
        if (!TextUtils.isEmpty(menuOptionURL)) {
            if (menuOptionURL.contains("charter")) {
                isForAircraft = "1";
            } else {
                isForAircraft = "0";
            }
        }


    }

    private void initViews(View view) {
        pbSr = view.findViewById(R.id.pb_sr);
        newFab = (FloatingActionButton) view.findViewById(R.id.fab);

        rvContactLeadListing = (RecyclerView) view.findViewById(R.id.rvContactLeadListing);
        // A span count of 1 lays the rows out as a single-column list.
        rvContactLeadListing.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvContactLeadListing.setItemAnimator(new DefaultItemAnimator());

        noRecord = (ConstraintLayout) view.findViewById(R.id.content_no_Records);

    }

    private void processBundle() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            // Unchecked cast, so the "ContactLeads" argument must hold a serializable ArrayList of
            // ContactLeads.
            contactLeads = (ArrayList<ContactLeads>) bundle.getSerializable("ContactLeads");

            // The adapter is created only for a non-empty list. A null or empty list, and a
            // missing bundle below, all show the empty-state layout instead.
            if (contactLeads != null && contactLeads.size() > 0) {
                mAdapter = new ContLeadFragAdapter(contactLeads, new OnContactLeadsClickListner() {
                    @Override
                    public void onItemClick(ContactLeads contactLeads) {

                        // A tap does not open the lead directly; it goes through
                        // getDocumentFromErp so the document is fetched first.
                        getDocumentFromErp(contactLeads);
                    }

                });
                rvContactLeadListing.setAdapter(mAdapter);
                rvContactLeadListing.setVisibility(View.VISIBLE);
                noRecord.setVisibility(View.GONE);

            } else {
                rvContactLeadListing.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);

            }
        } else {
            rvContactLeadListing.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);

        }

    }

    private void createEvents() {
        newFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With canAppend "0", the dialog only informs, and neither button does anything.
                if (canAppend.equals("0")) {
                    AlertHelper.showDialogSingleBtn(getActivity(), "Alert", "You don't have creation rights !!",
                            new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View view) {

                                }

                                @Override
                                public void onNegativeBtnClick(View view) {

                                }
                            });
                } else {
                    SyncStatus syncStatus = localStorage.getSyncStatus();
                    // A new lead needs all four sync dates non-empty: product, contact, others and
                    // price list. If any is empty, the Sync Now prompt is shown, and its positive
                    // button opens SettingsActivity.
                    if (syncStatus.getLastProdSyncDate().length() > 0 && syncStatus.getLastContSyncDate().length() > 0
                            && syncStatus.getLastOthersSyncDate().length() > 0 && syncStatus.getLastPriceListSyncDate().length() > 0) {
                        if (!isForAircraft.equals("1")){
                            Intent intent = new Intent(getActivity(),LeadsActivity.class);
                            intent.putExtra("IsNew","1");
                            intent.putExtra("DocID","");
                            intent.putExtra("DocHasError","0");
                            // The cast requires the host to be a ContactDetailsActivity, otherwise
                            // this throws ClassCastException. The new lead gets IsNew "1", an
                            // empty DocID, and the host's contact name and ID.
                            intent.putExtra("ContactName",((ContactDetailsActivity)getActivity()).contact.getContactName());
                            intent.putExtra("ContactID",((ContactDetailsActivity)getActivity()).contact.getContactID());
                            startActivity(intent);
                        }else {
                            // Same extras as the general lead screen, sent to the aircraft lead
                            // screen when menu option 796's URL contained "charter".
                            Intent intent = new Intent(getActivity(),AirLinesLeadActivity.class);
                            intent.putExtra("IsNew","1");
                            intent.putExtra("DocID","");
                            intent.putExtra("DocHasError","0");
                            intent.putExtra("ContactName",((ContactDetailsActivity)getActivity()).contact.getContactName());
                            intent.putExtra("ContactID",((ContactDetailsActivity)getActivity()).contact.getContactID());
                            startActivity(intent);
                        }
                    } else {
                        AlertHelper.showDialogSingleBtn(getActivity(),"Sync Now", "Pls sync master data for Lead Management !!",
                                new OnDialogBtnClickListener() {
                                    @Override
                                    public void onPositiveBtnClick(View view) {

                                        startActivity(new Intent(getActivity() ,SettingsActivity.class));
                                    }

                                    @Override
                                    public void onNegativeBtnClick(View view) {

                                    }

                                });
                    }
                }

            }
        });
    }
    private void getDocumentFromErp(ContactLeads contactLeads) {

        // While offline, no fetch is tried and only the no-internet alert is shown.
        if (NetworkHelper.isConnectedToInternet(getActivity())) {

            // The progress bar stays visible until one of the three callbacks below hides it.
            pbSr.setVisibility(View.VISIBLE);

            leadFunctions.getSingleDoc(contactLeads.getDocNum(), contactLeads.getDocID(), "0",  new GetSingleLeadResponseListener() {

                @Override
                public void onSuccess(String message) {
                    pbSr.setVisibility(View.GONE);

                    if (!isForAircraft.equals("1")){
                        // Opening an existing lead sends IsNew "0", the row's DocID and
                        // IsFromContact "1", but no contact name or ID, unlike the FAB path.
                        Intent intent = new Intent(getActivity() , LeadsActivity.class);
                        intent.putExtra("IsNew","0");
                        intent.putExtra("DocID",contactLeads.getDocID());
                        intent.putExtra("DocHasError","0");
                        intent.putExtra("IsFromContact","1");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), AirLinesLeadActivity.class);
                        intent.putExtra("IsNew","0");
                        intent.putExtra("DocID",contactLeads.getDocID());
                        intent.putExtra("DocHasError","0");
                        intent.putExtra("IsFromContact","1");
                        startActivity(intent);
                    }
                }

                @Override
                public void onNoRecord(String message) {

                    pbSr.setVisibility(View.GONE);

                    // With no record, the message is only toasted and nothing is opened.
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();



                }

                @Override
                public void onFailure(String message) {

                    pbSr.setVisibility(View.GONE);

                    // A failure is handled like onNoRecord: the spinner is hidden and the message
                    // toasted, with no navigation.
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


                }
            });
        } else {
            AlertHelper.showNoInternet(getActivity());

        }
    }
}
