/*
 * Fragment that lists visit logs from the local database and can sync them with the server for a
 * date range picked in a filter dialog. onCreate builds the storage, database and sync helpers and
 * restores the saved filter index. onCreateView then wires the views, derives sFromDate/sToDate
 * from that index and either syncs or reads the local table. Every sync callback stops the running
 * indicator and reloads the list from the database, so the screen always shows stored rows, never
 * raw server data. The shared isSwipeCalled flag decides whether the swipe spinner or the progress
 * bar is the indicator to stop.
 */
package com.albevel.expandsales.activities.uservisit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.VisitLogAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NavigationHelper;
import com.albevel.expandsales.helper.api.VisitLogSync;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.listener.OnSyncFinishListener;
import com.albevel.expandsales.listener.OnVisitItemClickListener;
import com.albevel.expandsales.listener.bottomsheet.OnVisitFilterEventListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.dialog.LeadFilter;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.visitlog.VisitMap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class VisitLogsFragment extends Fragment {
    /**
     * Pattern of sFromDate/sToDate; loadVisitFilter and the date helpers build those strings with
     * the same literal "dd-MM-yyyy", so changing one without the others breaks the conversion in
     * sync.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    //region [properties]
    private LocalStorage mLocalStorage = null;

    private RecyclerView rvVisitLogListing;
    private FloatingActionButton fabNewVisit;
    private SwipeRefreshLayout layoutSwpRef = null;
    private String mApiUrl = "";
    private Channel mChannel = null;
    private DBHelper dbHelper = null;
    private VisitLogSync mVisitLogSync = null;
    private UiHelper mUiHelper = null;
    private CoordinatorLayout rootLayout;
    private TextView tvMsg;
    /**
     * Id of the range button the filter dialog should show as selected; set by loadVisitFilter and
     * by the dialog's OK handler.
     */
    private int openDateRangeBtnId = View.NO_ID;
    /**
     * Filter choice: 1 today, 2 week, 3 month, 4 all; any other value falls through to today in
     * loadVisitFilter.
     */
    private int rangeIndex = 0;
    /**
     * Range bounds in dd-MM-yyyy, both empty when the filter is "All"; they must be set by
     * loadVisitFilter before sync reads them.
     */
    String sFromDate = "", sToDate = "";
    private MaterialTextView tvVisitCount, tvVisitFilter;
    private Calendar myCalendar = null;
    /**
     * True when the current sync came from a pull-to-refresh, so swipeRefreshFalse stops the swipe
     * spinner instead of hiding the progress bar.
     */
    private boolean isSwipeCalled = false;
    //endregion

    public VisitLogsFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so mUiHelper, dbHelper and rangeIndex already exist when the
        // view is set up.
        initInstances();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_visit_logs, container, false);
        // Order matters: rootLayout must exist before processIntent shows a snackbar, and
        // loadVisitFilter must fill the date strings before loadData can call sync.
        initViews(view);
        mUiHelper.initProgressBar(getActivity());
        // Process intent arguments.
        processIntent();
        loadVisitFilter();
        createEvents();
        initRecyclerView();
        loadData();
        return view;
    }

    //region | Initialization |
    private void initInstances() {
        mLocalStorage = new LocalStorage(this.getContext());
        mApiUrl = mLocalStorage.getApiBaseUrl();
        User user = mLocalStorage.getUserDetails();
        mChannel = mLocalStorage.getChannel();
        // The database helper is keyed by channel id and user name, so each user and channel pair
        // reads its own visit logs.
        dbHelper = new DBHelper(getContext(), mChannel.getChannelID(), user.getUserName());
        mVisitLogSync = new VisitLogSync(getContext(), dbHelper, user, mApiUrl);
        mUiHelper = new UiHelper();
        // The filter index is stored as a string; a value that is not an integer makes parseInt
        // throw NumberFormatException here.
        rangeIndex = Integer.parseInt(mLocalStorage.getVisitFilterIndex());
        myCalendar = Calendar.getInstance();
    }

    private void initViews(View view) {
        // The toolbar belongs to the host activity; options menu callbacks are enabled only when
        // it is found.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Visit Log");
            toolbar.setSubtitle(mChannel.getChannelName());
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
        }
        rootLayout = view.findViewById(R.id.layout_root);
        fabNewVisit = view.findViewById(R.id.fab_new_visit);
        rvVisitLogListing = view.findViewById(R.id.rvVisitLogListing);
        tvMsg = view.findViewById(R.id.txt_msg);
        layoutSwpRef = view.findViewById(R.id.layout_swp_ref);
        tvVisitCount = view.findViewById(R.id.txt_lead_count);
        tvVisitFilter = view.findViewById(R.id.txt_lead_filter);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu has no action_refresh item, which would throw here.
        menu.findItem(R.id.action_refresh).setVisible(false);
    }

    private void processIntent() {
        // A snackbar appears only when the details screen has set its static isVisitLogged flag
        // and this fragment got arguments; IsSaved wins over IsUpdated if both are true.
        if (VisitDetailsFragment.isVisitLogged) {
            if (getArguments() != null) {
                if (getArguments().getBoolean("IsSaved")) {
                    Snackbar.make(rootLayout, "Check-in successfully!", Snackbar.LENGTH_LONG).show();
                } else if (getArguments().getBoolean("IsUpdated")) {
                    Snackbar.make(rootLayout, "Check-out successfully!", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    //endregion

    //region | Event |
    private void createEvents() {
        fabNewVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // IsNew true opens the details screen in create (check-in) mode with no visit id.
                bundle.putBoolean("IsNew", true);
                NavigationHelper.loadFragment(getContext(), new VisitDetailsFragment(),
                        bundle, R.id.layout_container, "VisitDetails", false, false);
            }
        });

        layoutSwpRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before sync so no progress bar is shown, since the swipe layout already
                // shows its own spinner.
                isSwipeCalled = true;
                if (NetworkHelper.isConnectedToInternet(getContext())) {
                    sync();
                } else {
                    // Offline: stop the swipe spinner, warn and fall back to the rows already
                    // stored.
                    swipeRefreshFalse();
                    AlertHelper.showNoInternet(getActivity());
                    loadLocalData();
                }
            }
        });

        tvVisitFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitFilterFragment dialog = VisitFilterFragment.newInstance();
                // Passes the current range button so the dialog opens with it selected.
                dialog.setValues(openDateRangeBtnId);
                dialog.addOnLeadFilterEventsListener(new OnVisitFilterEventListener() {
                    @Override
                    public void onOkCLick(final View v, final LeadFilter leadFilter) {
                        openDateRangeBtnId = leadFilter.getDueDateRangeBtnId();
                        // The range string from the dialog is parsed into rangeIndex and also
                        // saved, so the next onCreate restores the same filter.
                        rangeIndex = Integer.parseInt(leadFilter.getRange());
                        mLocalStorage.setVisitFilterIndex(leadFilter.getRange());
                        loadVisitFilter();
                        // Recomputes the date strings for the new range, then fetches that range
                        // from the server.
                        sync();
                    }
                });
                dialog.show(getFragmentManager(), "LEAD_FILTER");
            }
        });
    }
    //endregion

    private void initRecyclerView() {
        // A grid with one span lays the rows out as a single-column list.
        rvVisitLogListing.setLayoutManager(new GridLayoutManager(getContext(), 1));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvVisitLogListing.setItemAnimator(new DefaultItemAnimator());
        rvVisitLogListing.addItemDecoration(decoration);
    }

    private void loadData() {
        // Syncing on open happens only after a visit was logged; otherwise the list comes straight
        // from the database.
        if (VisitDetailsFragment.isVisitLogged) {
            if (NetworkHelper.isConnectedToInternet(getContext())) {
                // Cleared so this sync shows the progress bar rather than expecting a swipe
                // spinner.
                isSwipeCalled = false;
                sync();
            } else {
                AlertHelper.showNoInternet(getActivity());
                loadLocalData();
            }
        } else {
            loadLocalData();
        }
    }

    private void sync() {
        if (!isSwipeCalled) {
            mUiHelper.showProgressBar();
        }
        // The filter keeps dates as dd-MM-yyyy, while the request takes yyyy-MM-dd; for "All" both
        // strings are empty.
        mVisitLogSync.sync(Library.convertDate(sFromDate, DATE_FORMAT, "yyyy-MM-dd"), Library.convertDate(sToDate, DATE_FORMAT, "yyyy-MM-dd"),
                new OnSyncFinishListener() {
                    @Override
                    public void onSuccess(final String msg) {
                        // Each outcome stops the indicator and reloads local rows, so the list
                        // reflects whatever the sync managed to store.
                        swipeRefreshFalse();
                        Toast.makeText(getContext(), "Data synced successfully.", Toast.LENGTH_SHORT).show();
                        loadLocalData();
                    }

                    @Override
                    public void onUnAuthorized(final String msg) {
                        swipeRefreshFalse();
                        // Unauthorized, not-found and failure messages come from the sync helper
                        // and are shown as given.
                        Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG).show();
                        loadLocalData();
                    }

                    @Override
                    public void onRecordNotFound(final String msg) {
                        swipeRefreshFalse();
                        Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG).show();
                        loadLocalData();
                    }

                    @Override
                    public void onFailure(final String msg) {
                        swipeRefreshFalse();
                        Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG).show();
                        loadLocalData();
                    }
                });
    }

    private void loadLocalData() {
        // Reads the whole stored list; the date range only limits what sync fetches, not which
        // rows are shown here.
        List<VisitLog> visitLogs = dbHelper.getVisitLogList();
        if (visitLogs != null && visitLogs.size() > 0) {
            // A new adapter is built on each load, replacing the previous one and its data.
            VisitLogAdapter visitLogAdapter = new VisitLogAdapter(getContext(), visitLogs, new OnVisitItemClickListener() {
                @Override
                public void onItemClick(final VisitLog visitLog) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsNew", false);
                    // The visit id lets the details screen open an existing log instead of a new
                    // one.
                    bundle.putString("VisitLogId", visitLog.getVisitLogId());
                    NavigationHelper.loadFragment(getContext(), new VisitDetailsFragment(),
                            bundle, R.id.layout_container, "VisitDetails", false, false);
                }

                @Override
                public void onFollowUpClick(final String docId, final String visitLogId) {

                }
            });

            rvVisitLogListing.setAdapter(visitLogAdapter);
            // With at least one row the list is shown; a null or empty list shows the "no visit"
            // message instead.
            showNoVisit(false);
        } else {
            showNoVisit(true);
        }
    }

    //region | Swipe refresh layout |
    private void swipeRefreshFalse() {
        // Stops whichever indicator sync started, based on how the sync was triggered.
        if (isSwipeCalled) {
            layoutSwpRef.setRefreshing(false);
        } else {
            mUiHelper.hideProgressBar();
        }
    }
    //endregion

    //region | Recycler view related |
    private void showNoVisit(final boolean show) {
        if (show) {
            rvVisitLogListing.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
            // Text comes from resources through the activity, so the fragment must be attached
            // when this runs.
            tvMsg.setText(getActivity().getString(R.string.no_visit_text));
        } else {
            rvVisitLogListing.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
        }
    }
    //endregion

    //region | Filter |
    private String getToday(String pattern) {
        // myCalendar is captured once in onCreate, so "today" is the fragment's creation day even
        // if it stays open past midnight.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, getCurrentLocale());
        return sdf.format(myCalendar.getTime());
    }

    private void loadVisitFilter() {
        // "Today" uses the same day string for both bounds, so the range covers one day.
        String sToday = getToday("dd-MM-yyyy");
        // Maps the stored index to the label, the selected dialog button and the from/to strings;
        // unknown values act like 1.
        switch (rangeIndex) {
            case 1:
                tvVisitCount.setText("Today");
                openDateRangeBtnId = R.id.btn_today;
                sFromDate = sToday;
                sToDate = sToday;
                break;
            case 2:
                tvVisitCount.setText("Week");
                openDateRangeBtnId = R.id.btn_week;
                sFromDate = getWeekFirstDate();
                sToDate = getWeekLastDate();
                break;
            case 3:
                tvVisitCount.setText("Month");
                openDateRangeBtnId = R.id.btn_month;
                sFromDate = getMonthFirstDate();
                sToDate = getMonthLastDate();
                break;
            case 4:
                tvVisitCount.setText("All");
                openDateRangeBtnId = R.id.btn_all;
                // Empty bounds mean no date range for the "All" filter.
                sFromDate = "";
                sToDate = "";
                break;
            default:
                tvVisitCount.setText("Today");
                openDateRangeBtnId = R.id.btn_today;
                sFromDate = sToday;
                sToDate = sToday;
        }
    }

    private Locale getCurrentLocale() {
        Locale locale;
        // From Android N the configuration holds a locale list, and its first entry is the primary
        // locale; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        return locale;
    }

    private String getMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // The actual minimum day of any month is 1, so this moves to the first day of the current
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    private String getMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        // The actual maximum depends on the month, e.g. 28 or 29 in February and 31 in January, so
        // the last day is always valid.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    private String getWeekFirstDate() {
        Calendar calendar = Calendar.getInstance();
        // Weeks are taken to start on Monday, so setting DAY_OF_WEEK keeps the current week. On a
        // Sunday this yields the Monday six days earlier.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Weeks start on Monday here, so the Monday of the current week is the lower bound.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }

    private String getWeekLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Monday plus 6 days is the Sunday that closes the same Monday-to-Sunday week.
        calendar.add(Calendar.DATE, 6);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", getCurrentLocale());
        return sdf.format(calendar.getTime());
    }
    //endregion | Filter |

    //region | Menu |
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Adds the map action to the menu; this runs only if initViews enabled the options menu.
        menuInflater.inflate(R.menu.visitmap_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The map screen is opened only with a connection; offline, a toast explains why nothing
        // happens.
        if (item.getItemId() == R.id.action_map) {
            if (NetworkHelper.isConnectedToInternet(getContext())) {
                startActivity(new Intent(getActivity(), VisitMap.class));
            } else {
                Toast.makeText(getActivity(), "No internet available", Toast.LENGTH_LONG).show();
            }
            // Returning true marks the map item as handled, whether or not the map opened.
            return true;
        }
        // Other items, such as the home arrow, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
    //endregion
}
