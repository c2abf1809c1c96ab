/*
 * Lists a contact's interactions and turns taps on them into follow-up screens: opening the
 * interaction, logging a call, showing document info or starting a visit. The list comes from the
 * fragment arguments under "ContactInteractions", and processBundle builds the adapter with the
 * click callbacks. A row tap first loads the document through LeadFunctions and opens
 * InteractionActivity only if that succeeds. A phone tap stores the number, document ID and
 * contact ID and name. An outgoing tap dials and relies on onResume to open the interaction screen
 * once the user returns. An incoming tap opens it at once through inComingCallInteraction.
 * readCallLog holds a second route that looks up today's matching call in the device call log and
 * uses its real ID, date and duration.
 */
package com.albevel.expandsales.activities.contacts.fragments;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.contacts.ContactDetailsActivity;
import com.albevel.expandsales.activities.uservisit.VisitDetailsFragment;
import com.albevel.expandsales.adapter.contacts.ContInteractionFragAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.InteractionActivity;
import com.albevel.expandsales.docleads.LeadFunctions;
import com.albevel.expandsales.helper.NavigationHelper;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.contacts.OnContactInteractionClickListener;
import com.albevel.expandsales.listener.lead.GetSingleLeadResponseListener;
import com.albevel.expandsales.model.CallLogList;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.contacts.ContactInteractions;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * The host activity must be a ContactDetailsActivity, because several callbacks cast getActivity()
 * to it to read the current contact.
 */
public class ContactInteractionsFragment extends Fragment {
    ContInteractionFragAdapter mAdapter;
    ConstraintLayout noRecord;
    RecyclerView rvContactInteractionListing;
    private ArrayList<ContactInteractions> contactInteractions;
    /**
     * Built in initInstances from the same dbHelper and user; onItemClick uses it to fetch a
     * single document before navigating.
     */
    private LeadFunctions leadFunctions = null;
    private LocalStorage localStorage;
    private User user;
    private Channel mChannel = null;
    private DBHelper dbHelper;
    /**
     * phoneNo doubles as a pending-call marker: null until a phone tap, and cleared only at the
     * end of readCallLog.
     */
    private String callId, callDate, callDuration, phoneNo, DocID;
    private String callContactID, callContactName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so dbHelper and leadFunctions exist before any adapter
        // callback can fire.
        initInstances();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_interactions, container, false);
        // initViews must run before processBundle, which sets the visibility of the list and
        // noRecord views.
        initViews(view);
        processBundle();

        return view;
    }

    /**
     * init instances
     */
    private void initInstances() {
        // LocalStorage must already hold user details and a channel; getChannelID() and
        // getUserName() are called on them without null checks.
        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        dbHelper = new DBHelper(getActivity(), mChannel.getChannelID(), user.getUserName());
        // LeadFunctions shares this fragment's dbHelper, so fetched documents go through the same
        // channel- and user-scoped database.
        leadFunctions = new LeadFunctions(getActivity(), dbHelper, user);
    }

    /**
     * init views
     */
    private void initViews(View view) {
        rvContactInteractionListing = view.findViewById(R.id.rvContactInteractionListing);
        // A span count of 1 makes the grid behave as a single-column vertical list.
        rvContactInteractionListing.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvContactInteractionListing.setItemAnimator(new DefaultItemAnimator());
        noRecord = view.findViewById(R.id.content_no_Records);
    }

    /**
     * Shows the list when the arguments hold a non-empty list; a null bundle, a missing entry or
     * an empty list show the no-records layout instead.
     */
    private void processBundle() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Unchecked cast; the value stored under "ContactInteractions" must be an ArrayList of
            // ContactInteractions.
            contactInteractions = (ArrayList<ContactInteractions>) bundle.getSerializable("ContactInteractions");
            if (contactInteractions != null && contactInteractions.size() > 0) {
                mAdapter = new ContInteractionFragAdapter(contactInteractions, new OnContactInteractionClickListener() {
                    @Override
                    public void onItemClick(ContactInteractions contactInteractions1) {
                        // Passes the row's document number and ID with a fixed "0" third argument;
                        // navigation waits for the listener, so nothing opens if the fetch reports
                        // no record or a failure.
                        leadFunctions.getSingleDoc(contactInteractions1.getDocNum(), contactInteractions1.getDocID(), "0", new GetSingleLeadResponseListener() {
                            @Override
                            public void onSuccess(String successMsg) {
                                // This intent carries no call extras, so the interaction screen
                                // opens for the document itself rather than for a phone call.
                                Intent intent = new Intent(getActivity(), InteractionActivity.class);
                                intent.putExtra("DocId", contactInteractions1.getDocID());
                                intent.putExtra("DealName", contactInteractions1.getDealName());
                                intent.putExtra("ContactId", ((ContactDetailsActivity) getActivity()).contact.getContactID());
                                intent.putExtra("ContactName", ((ContactDetailsActivity) getActivity()).contact.getContactName());
                                intent.putExtra("DocContactName", "");
                                intent.putExtra("IsFromContact", "1");
                                startActivity(intent);
                                // Finishing the host activity means Back from the interaction
                                // screen does not return to this contact.
                                getActivity().finish();
                            }

                            @Override
                            public void onNoRecord(String noRecordMsg) {
                                // The no-record and failure messages from LeadFunctions are shown
                                // as short toasts, and the user stays on this screen.
                                Toast.makeText(getActivity(), noRecordMsg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(String failureMsg) {
                                Toast.makeText(getActivity(), failureMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onPhoneClick(ContactInteractions selectedClientSummary, boolean isIncoming) {
                        // The fields are set before branching because inComingCallInteraction
                        // reads them at once; for outgoing calls onResume reads them later.
                        phoneNo = selectedClientSummary.getContactPersonPhone();
                        DocID = selectedClientSummary.getDocID();
                        callContactID = ((ContactDetailsActivity) getActivity()).contact.getContactID();
                        callContactName = ((ContactDetailsActivity) getActivity()).contact.getContactName();
                        // An outgoing tap dials and waits for onResume; an incoming tap skips
                        // dialing and goes straight to the interaction screen.
                        if (!isIncoming) {
                            Utility.dialPhoneNumber(getContext(), selectedClientSummary.getContactPersonPhone());
                        } else {
                            inComingCallInteraction();
                        }
                    }

                    @Override
                    public void onDocInfoClick(ContactInteractions selectedClientSummary) {
                        // For DocNum 12 and InterNum 3 the dialog reads "Doc # 12", a line break,
                        // then "Interaction # 3"; both button callbacks do nothing further.
                        AlertHelper.showDialogSingleBtn(getActivity(), "Info", "Doc # " + selectedClientSummary.getDocNum() + "\n" + "Interaction # " + selectedClientSummary.getInterNum(), new OnDialogBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(View view) {

                            }

                            @Override
                            public void onNegativeBtnClick(View view) {

                            }
                        });
                    }

                    @Override
                    public void onVisitClick(String docID) {
                        Bundle bundle = new Bundle();
                        // IsNew true together with the contact and document IDs asks
                        // VisitDetailsFragment to start a new visit for this contact and document.
                        bundle.putBoolean("IsNew", true);
                        bundle.putString("ContactID", ((ContactDetailsActivity) getActivity()).contact.getContactID());
                        bundle.putString("ContactName", ((ContactDetailsActivity) getActivity()).contact.getContactName());
                        bundle.putString("DocID", docID);
                        // Loads the visit fragment into R.id.layout_root of the host under the tag
                        // "VisitDetails", passing false for both boolean options of
                        // NavigationHelper.loadFragment.
                        NavigationHelper.loadFragment(getContext(), new VisitDetailsFragment(), bundle, R.id.layout_root, "VisitDetails", false, false);
                    };
                });
                rvContactInteractionListing.setAdapter(mAdapter);
                rvContactInteractionListing.setVisibility(View.VISIBLE);
                noRecord.setVisibility(View.GONE);
            } else {
                rvContactInteractionListing.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);
            }
        } else {
            rvContactInteractionListing.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On first display phoneNo is null, so nothing happens; only after a phone tap does returning
     * here open the interaction screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(phoneNo)) {
            // HH is hour 0-23, so a call at 00:15 is stamped 00:15.
            callDate = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
            Intent intent = new Intent(getContext(), InteractionActivity.class);
            intent.putExtra("DealName", "");
            intent.putExtra("ContactId", callContactID);
            intent.putExtra("ContactName", callContactName);
            intent.putExtra("DocContactName", "");
            intent.putExtra("DocId", DocID);
            // CallID and CallDuration are fixed strings here, not values read from the device call
            // log; unlike readCallLog, this intent sets no IsForIncomingCall extra.
            intent.putExtra("CallID", "22222");
            intent.putExtra("CallDate", callDate);
            intent.putExtra("CallDuration", "60");
            intent.putExtra("CallPhoneNo", phoneNo);
            intent.putExtra("IsFromContact", "1");
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Finds the newest call to phoneNo made today and, if dbHelper does not already report it for
     * DocID, opens InteractionActivity with the call's real data marked as not incoming; phoneNo
     * and DocID must already be set.
     */
    public void readCallLog() {
        ArrayList<CallLogList> calllogLsts = new ArrayList<>();
        final Uri queryUri = Uri.parse("content://call_log/calls");
        // Column order fixes the cursor indices used below: 0 is the row ID, 1 the duration and 2
        // the date.
        final String[] projection = {CallLog.Calls._ID, CallLog.Calls.DURATION, CallLog.Calls.DATE};
        Cursor cursor;
        // Strictly greater than O means API 27 and later use the Bundle-based query; older
        // versions use the selection-string query.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            final String[] selectionArgs = {phoneNo};
            final Bundle queryArgs = new Bundle();

            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});

            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // Matches rows for the stored number whose TYPE is 2 and whose duration is above zero,
            // with the number bound through selectionArgs.
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    CallLog.Calls.NUMBER + " =? And " + CallLog.Calls.TYPE + " = 2 And " + CallLog.Calls.DURATION + " > 0");

            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            cursor = getContext().getContentResolver().query(queryUri, projection, queryArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Log.e("CallLogDate", cursor.getCount() + " - " + cursor.getString(2));
                    String date1 = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                    // The call-log DATE column holds epoch milliseconds; formatting it as
                    // yyyy-MM-dd in the default time zone gives a day string to compare with
                    // today's.
                    String date2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cursor.getString(2))));
                    // Only calls whose day matches today's string from Library.getDate are
                    // collected; older matches are ignored.
                    if (date1.equals(date2)) {
                        CallLogList calllog = new CallLogList();
                        calllog.setCallId(cursor.getString(0));
                        calllog.setCallDur(cursor.getString(1));
                        calllog.setCallDate(cursor.getString(2));
                        calllogLsts.add(calllog);
                    }
                }
                cursor.close();
            }
            CallLogList lst = null;
            if (calllogLsts.size() > 0) {
                // Picks the entry with the greatest getCallDate string; the comparison is lexical,
                // which matches numeric order while the millisecond strings have equal length.
                lst = calllogLsts.stream().max(Comparator.comparing(CallLogList::getCallDate)).orElseThrow(null);
            }
            if (lst != null) {
                callId = lst.getCallId();
                // Navigation happens only when searchCallID returns false for this call ID and
                // document ID; otherwise the method just clears phoneNo.
                if (!dbHelper.searchCallID(callId, DocID)) {
                    callDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(lst.getCallDate())));
                    callDuration = lst.getCallDur();
                    Intent intent = new Intent(getContext(), InteractionActivity.class);
                    intent.putExtra("DealName", "");
                    intent.putExtra("ContactId", callContactID);
                    intent.putExtra("ContactName", callContactName);
                    intent.putExtra("DocContactName", "");
                    intent.putExtra("DocId", DocID);
                    intent.putExtra("CallID", callId);
                    intent.putExtra("CallDate", callDate);
                    intent.putExtra("CallDuration", callDuration);
                    intent.putExtra("CallPhoneNo", phoneNo);
                    intent.putExtra("IsFromContact", "1");
                    // "0" marks an outgoing call, the counterpart of the "1" set in
                    // inComingCallInteraction.
                    intent.putExtra("IsForIncomingCall", "0");
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        } else {
            // Before API 27 the LIMIT 1 is appended to the sort-order string, so at most the
            // newest matching row is read.
            cursor = getContext().getContentResolver().query(queryUri, projection, CallLog.Calls.NUMBER + " =? And " + CallLog.Calls.TYPE + " = 2 And " + CallLog.Calls.DURATION + " > 0 "
                    , new String[]{phoneNo}, CallLog.Calls.DATE + " DESC Limit 1");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Log.e("CallLogDate", cursor.getCount() + " - " + cursor.getString(2));

                    String date1 = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                    String date2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cursor.getString(2))));
                    if (date1.equals(date2)) {
                        callId = cursor.getString(0);
                        if (!dbHelper.searchCallID(callId, DocID)) {
                            callDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(cursor.getString(2))));
                            callDuration = cursor.getString(1);
                            Intent intent = new Intent(getContext(), InteractionActivity.class);
                            intent.putExtra("DealName", "");
                            intent.putExtra("ContactId", callContactID);
                            intent.putExtra("ContactName", callContactName);
                            intent.putExtra("DocContactName", "");
                            intent.putExtra("DocId", DocID);
                            intent.putExtra("CallID", callId);
                            intent.putExtra("CallDate", callDate);
                            intent.putExtra("CallDuration", callDuration);
                            intent.putExtra("CallPhoneNo", phoneNo);
                            intent.putExtra("IsFromContact", "1");
                            intent.putExtra("IsForIncomingCall", "0");
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }
                cursor.close();
            }
        }
        // Clearing phoneNo stops a later onResume from reopening the interaction screen for the
        // same tap.
        phoneNo = null;
    }

    /**
     * Opens the interaction screen for an incoming call without touching the call log: the date is
     * the current time, CallID is "1", CallDuration is "0" and IsForIncomingCall is "1". It reads
     * the fields that onPhoneClick set just before calling it, then finishes the host activity.
     */
    private void inComingCallInteraction() {
        callDate = Library.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
        Intent intent = new Intent(getContext(), InteractionActivity.class);
        intent.putExtra("DealName", "");
        intent.putExtra("ContactId", callContactID);
        intent.putExtra("ContactName", callContactName);
        intent.putExtra("DocContactName", "");
        intent.putExtra("DocId", DocID);
        intent.putExtra("CallID", "1");
        intent.putExtra("CallDate", callDate);
        intent.putExtra("CallDuration", "0");
        intent.putExtra("CallPhoneNo", phoneNo);
        intent.putExtra("IsFromContact", "1");
        intent.putExtra("IsForIncomingCall", "1");
        startActivity(intent);
        getActivity().finish();
    }
}
