/*
 * Shows a contact's call-log entries in a one-column list and, when a phone icon is tapped, dials
 * the number and opens an interaction screen for that call when the user comes back. The list
 * comes from the fragment arguments under "ContactCallLogs", and processBundle builds the adapter
 * with click callbacks. A phone tap stores the number, document ID and contact ID and name from
 * the host activity. onResume then sees the stored number and starts InteractionActivity.
 * readCallLog holds a second route that looks up today's matching call in the device call log and
 * opens InteractionActivity with that call's real ID, date and duration.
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
import com.albevel.expandsales.adapter.contacts.ContCallLogFragAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.InteractionActivity;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.contacts.OnContactCalllogClickListner;
import com.albevel.expandsales.model.CallLogList;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.contacts.ContactCallLogs;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * The host activity must be a ContactDetailsActivity, because the click callbacks cast
 * getActivity() to it to read the current contact.
 */
public class ContactCallLogsFragment extends Fragment {
    ContCallLogFragAdapter mAdapter;
    ConstraintLayout noRecord;
    RecyclerView rvContactCallListing;
    /**
     * Holds the same list instance the adapter displays.
     */
    private ArrayList<ContactCallLogs> contactCallLogs;
    private LocalStorage localStorage;
    private User user;
    private Channel mChannel = null;
    private DBHelper dbHelper;
    /**
     * phoneNo doubles as a pending-call marker: it is null until a phone tap and is cleared only
     * at the end of readCallLog.
     */
    private String callId, callDate, callDuration, phoneNo, DocID;
    private String callContactID, callContactName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so dbHelper and the user and channel already exist when the
        // views and callbacks are built.
        initInstances();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_call_logs, container, false);
        // initViews must run before processBundle, which sets the visibility of
        // rvContactCallListing and noRecord and would fail on null views otherwise.
        initViews(view);
        processBundle();

        return view;
    }

    /**
     * init instances
     */
    private void initInstances() {
        // LocalStorage must already hold user details and a channel, since getChannelID() and
        // getUserName() are called on them without null checks.
        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        // The database helper is scoped to the current channel ID and user name.
        dbHelper = new DBHelper(getActivity(), mChannel.getChannelID(), user.getUserName());
    }

    /**
     * init views
     */
    private void initViews(View view) {
        rvContactCallListing = view.findViewById(R.id.rvContactCallListing);
        // A span count of 1 makes the grid behave as a single-column vertical list.
        rvContactCallListing.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvContactCallListing.setItemAnimator(new DefaultItemAnimator());
        noRecord = view.findViewById(R.id.content_no_Records);
    }

    /**
     * Chooses between showing the list and showing the no-records layout: a null bundle, a missing
     * entry or an empty list all show noRecord.
     */
    private void processBundle() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Unchecked cast; the value stored under "ContactCallLogs" must be an ArrayList of
            // ContactCallLogs, or reading it fails with a ClassCastException.
            contactCallLogs = (ArrayList<ContactCallLogs>) bundle.getSerializable("ContactCallLogs");
            if (contactCallLogs != null && contactCallLogs.size() > 0) {
                noRecord.setVisibility(View.GONE);
                mAdapter = new ContCallLogFragAdapter(contactCallLogs, new OnContactCalllogClickListner() {
                    @Override
                    public void onPhoneClick(ContactCallLogs selectedClientSummary) {
                        // Dialing comes first, but the fields set next are still read only later,
                        // in onResume, after the user returns from the call screen.
                        Utility.dialPhoneNumber(getContext(), selectedClientSummary.getContactPersonPhone());
                        phoneNo = selectedClientSummary.getContactPersonPhone();
                        DocID = selectedClientSummary.getDocID();
                        // Contact ID and name come from the host activity, not from the tapped
                        // row.
                        callContactID = ((ContactDetailsActivity) getActivity()).contact.getContactID();
                        callContactName = ((ContactDetailsActivity) getActivity()).contact.getContactName();
                    }

                    @Override
                    public void onDocInfoClick(ContactCallLogs selectedClientSummary) {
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

                    // Tapping a row body has no effect.
                    @Override
                    public void onItemClick(ContactCallLogs contactCallLogs) {

                    }
                });
                rvContactCallListing.setAdapter(mAdapter);
                rvContactCallListing.setVisibility(View.VISIBLE);
                noRecord.setVisibility(View.GONE);
            } else {
                rvContactCallListing.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);
            }
        } else {
            rvContactCallListing.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On first display phoneNo is null, so nothing happens; only after a phone tap does returning
     * to this screen trigger the interaction screen.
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
            // log.
            intent.putExtra("CallID", "22222");
            intent.putExtra("CallDate", callDate);
            intent.putExtra("CallDuration", "60");
            intent.putExtra("CallPhoneNo", phoneNo);
            intent.putExtra("IsFromContact", "1");
            startActivity(intent);
            // Finishing the host activity removes the contact screen, so Back from the interaction
            // screen does not return here.
            getActivity().finish();
        }
    }

    /**
     * Finds the newest call to phoneNo made today and, if dbHelper does not already report it for
     * DocID, opens InteractionActivity with its real ID, date and duration; phoneNo and DocID must
     * be set first.
     */
    public void readCallLog() {
        ArrayList<CallLogList> calllogLsts = new ArrayList<>();
        final Uri queryUri = Uri.parse("content://call_log/calls");
        // Column order fixes the cursor indices used below: 0 is the row ID, 1 the duration and 2
        // the date.
        final String[] projection = {CallLog.Calls._ID, CallLog.Calls.DURATION, CallLog.Calls.DATE};
        Cursor cursor;
        // Strictly greater than O means API 27 and later use the Bundle-based query; older
        // versions fall through to the selection-string query.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            final String[] selectionArgs = {phoneNo};
            final Bundle queryArgs = new Bundle();

            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});

            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // Matches rows for the stored number whose TYPE is 2 and whose duration is above zero;
            // the number is bound through selectionArgs instead of being concatenated.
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
                    // A row is kept only when its day string equals today's day string as returned
                    // by Library.getDate, so calls from earlier days are skipped even if they are
                    // newer than any other match.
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
                // The interaction screen opens only when searchCallID returns false for this call
                // ID and document ID.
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
                    startActivity(intent);
                }
            }
        } else {
            // Before API 27 the LIMIT 1 is appended to the sort-order string, so the cursor holds
            // at most the newest matching row and the loop runs at most once.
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
                            startActivity(intent);
                        }
                    }
                }
                cursor.close();
            }
        }
        // Clearing phoneNo stops a later onResume from opening the interaction screen again for
        // the same tap.
        phoneNo = null;
    }
}
