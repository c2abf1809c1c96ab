/*
 * Lists a contact's visit logs from the local database and refreshes them from the server through
 * VisitLogSync. A sync starts when the view is created, and onStart reloads from the database each
 * time the fragment starts, so stored rows appear even without a finished sync. Every sync outcome
 * ends in loadLocalData, which rebuilds the adapter from dbHelper.getVisitLogList(ContactID). When
 * a DocID argument is present, a successful sync first runs LeadFunctions.syncLead for that
 * document. The FAB and row taps load VisitDetailsFragment into layout_root, passing the contact
 * and, for rows, the visit log ID.
 */
package com.albevel.expandsales.activities.contacts.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.uservisit.VisitDetailsFragment;
import com.albevel.expandsales.adapter.VisitLogAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadFunctions;
import com.albevel.expandsales.helper.NavigationHelper;
import com.albevel.expandsales.helper.api.VisitLogSync;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.OnSyncFinishListener;
import com.albevel.expandsales.listener.OnVisitItemClickListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.helper.NetworkHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class UserVisitLogFragment extends Fragment {
    private FrameLayout rootLayout;
    private RecyclerView rvVisitLogListing;
    private FloatingActionButton fabNewVisit;
    private TextView tvMsg;
    ArrayList<VisitLog> visitLogs;
    String ContactID = null;
    String ContactName = null;
    /**
     * sFromDate and sToDate are held in this pattern, and sync converts them to yyyy-MM-dd before
     * calling VisitLogSync.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    String sFromDate = "", sToDate = "";
    private SwipeRefreshLayout layoutSwpRef;
    /**
     * Becomes true once the user pulls to refresh. sync and swipeRefreshFalse use it to choose
     * between the swipe spinner and the UiHelper progress bar.
     */
    private boolean isSwipeCalled = false;
    private Channel mChannel = null;
    private DBHelper dbHelper = null;
    private VisitLogSync mVisitLogSync = null;
    private UiHelper mUiHelper = null;
    private LocalStorage mLocalStorage;
    private String mApiUrl;
    /**
     * Stays empty unless a non-empty DocID argument arrives. When set, a successful visit sync
     * also syncs that lead before reloading.
     */
    private String docID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initInstances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_visit_log, container, false);

        // The progress bar must be initialised before sync, which shows it unless a swipe started
        // the sync.
        mUiHelper.initProgressBar(getActivity());

        initViews(view);

        processBundle();

        createEvents();

        // Runs after processBundle, so docID is already read when the success callback checks it.
        sync();


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the database each time the fragment starts, independent of any sync.
        loadLocalData();
    }


    private void initInstances() {

        mLocalStorage = new LocalStorage(getContext());
        mApiUrl = mLocalStorage.getApiBaseUrl();
        User user = mLocalStorage.getUserDetails();
        mChannel = mLocalStorage.getChannel();
        dbHelper = new DBHelper(getContext(), mChannel.getChannelID(), user.getUserName());
        // The sync helper shares this fragment's dbHelper and the stored API base URL.
        mVisitLogSync = new VisitLogSync(getContext(), dbHelper, user, mApiUrl);
        mUiHelper = new UiHelper();

    }


    private void initViews(View view) {
        fabNewVisit = (FloatingActionButton) view.findViewById(R.id.fab_new_visit);
        rvVisitLogListing = (RecyclerView) view.findViewById(R.id.rvUserVisitLogListing);
        rvVisitLogListing.setLayoutManager(new GridLayoutManager(getContext(), 1));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvVisitLogListing.setItemAnimator(new DefaultItemAnimator());
        rvVisitLogListing.addItemDecoration(divider);
        rootLayout = (FrameLayout) view.findViewById(R.id.layout_root);
        tvMsg = (TextView) view.findViewById(R.id.txt_msg);
        layoutSwpRef = (SwipeRefreshLayout) view.findViewById(R.id.layout_swp_ref);
    }

    private void processBundle() {

        if (getArguments() != null) {

            // The IsSaved and IsUpdated flags each trigger a sync plus a check-in or check-out
            // Snackbar. IsSaved is checked first, so only one message is shown.
            if (getArguments().getBoolean("IsSaved")) {
                sync();
                Snackbar.make(rootLayout, "Check-in successfully!", Snackbar.LENGTH_LONG).show();
            } else if (getArguments().getBoolean("IsUpdated")) {
                sync();
                Snackbar.make(rootLayout, "Check-out successfully!", Snackbar.LENGTH_LONG).show();
            }

            // ContactID and ContactName are taken only when both are non-empty. Otherwise both
            // stay null, and the list query and the bundles below receive null.
            if (!TextUtils.isEmpty(getArguments().getString("ContactID")) && !TextUtils.isEmpty(getArguments().getString("ContactName"))) {
                ContactID = getArguments().getString("ContactID");
                ContactName = getArguments().getString("ContactName");
            }

            if (!TextUtils.isEmpty(getArguments().getString("DocID"))){
                docID = getArguments().getString("DocID");
            }

        } else {
            // With no arguments the empty message shows at once; a later loadLocalData can still
            // replace it.
            rvVisitLogListing.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    private void createEvents() {
        fabNewVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // IsNew true tells VisitDetailsFragment to start a new visit for this contact; no
                // VisitLogId is passed.
                bundle.putBoolean("IsNew", true);
                bundle.putString("ContactID", ContactID);
                bundle.putString("ContactName", ContactName);
                NavigationHelper.loadFragment(getContext(), new VisitDetailsFragment(), bundle,
                        R.id.layout_root, "VisitDetails", false, false);
            }
        });

        layoutSwpRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeCalled = true;
                // Offline, the spinner stops, the alert shows, and stored rows are still reloaded.
                if (NetworkHelper.isConnectedToInternet(getContext()))
                    sync();
                else {
                    swipeRefreshFalse();
                    AlertHelper.showNoInternet(getActivity());
                    loadLocalData();
                }
            }
        });
    }

    /**
     * Hides whichever indicator was used: the swipe spinner after a pull, the UiHelper progress
     * bar otherwise.
     */
    private void swipeRefreshFalse() {
        if (isSwipeCalled)
            layoutSwpRef.setRefreshing(false);
        else
            mUiHelper.hideProgressBar();
    }

    private void sync() {

        if (!isSwipeCalled) {
            mUiHelper.showProgressBar();
        }

        mVisitLogSync.sync(Library.convertDate(sFromDate, DATE_FORMAT, "yyyy-MM-dd"),
                Library.convertDate(sToDate, DATE_FORMAT, "yyyy-MM-dd"), new OnSyncFinishListener() {
            @Override
            public void onSuccess(String message) {
                // Sync results can arrive after the fragment is detached; returning here avoids
                // using a null context.
                if (getActivity() == null) return;

                Toast.makeText(getContext(), "Data synced successfully.", Toast.LENGTH_SHORT).show();

                swipeRefreshFalse();

                // With no docID, the list reloads at once. Otherwise the lead is synced first, and
                // the list reloads whether that lead sync finishes or fails.
                if (TextUtils.isEmpty(docID)){
                    loadLocalData();
                } else {
                    LeadFunctions leadFunctions = new LeadFunctions(getContext(),dbHelper,mLocalStorage.getUserDetails());
                    leadFunctions.syncLead("","","0",docID,"0",new OnProcessListener() {
                        @Override
                        public void onFinish(String message) {
                            loadLocalData();
                        }

                        @Override
                        public void onFailure(String message) {
                            loadLocalData();
                        }
                    });
                }

            }

            // Every non-success path still reloads local data while the fragment is attached, so
            // the list always reflects what is stored.
            @Override
            public void onUnAuthorized(String message) {
                swipeRefreshFalse();
                Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                loadLocalData();
            }

            @Override
            public void onRecordNotFound(String message) {
                swipeRefreshFalse();

                Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                loadLocalData();
            }

            @Override
            public void onFailure(String message) {
                swipeRefreshFalse();
                Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                loadLocalData();
            }
        });
    }

    private void loadLocalData() {
        // Also guards calls made from sync callbacks after the fragment has left its activity.
        if (getActivity() == null) return;

        // The list is filtered by ContactID. This local variable shadows the visitLogs field,
        // which stays unset.
        List<VisitLog> visitLogs = dbHelper.getVisitLogList(ContactID);

        if (visitLogs != null && visitLogs.size() > 0) {

            // A new adapter is built on every load instead of updating the old one.
            VisitLogAdapter mAdapter = new VisitLogAdapter(getContext(), visitLogs, new OnVisitItemClickListener() {
                @Override
                public void onItemClick(VisitLog visitLog) {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsNew", false);
                    // An existing row passes IsNew false with its VisitLogId, so
                    // VisitDetailsFragment opens that visit.
                    bundle.putString("VisitLogId", visitLog.getVisitLogId());
                    bundle.putString("ContactID", ContactID);
                    bundle.putString("ContactName", ContactName);
                    NavigationHelper.loadFragment(getContext(), new VisitDetailsFragment(), bundle,
                            R.id.layout_root, "VisitDetails", false, false);

                }

                // Follow-up clicks do nothing in this list.
                @Override
                public void onFollowUpClick(String docId, String visitLogId) {
                }
            });
            rvVisitLogListing.setAdapter(mAdapter);

            showNoVisit(false);
        } else {
            showNoVisit(true);
        }
    }

    private void showNoVisit(boolean isNoVisit) {

        if (isNoVisit) {
            rvVisitLogListing.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
            // getActivity is used without a null check, but showNoVisit is only called from
            // loadLocalData after its attached check.
            tvMsg.setText(getActivity().getString(R.string.no_visit_text));
        } else {
            rvVisitLogListing.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
        }
    }
}
