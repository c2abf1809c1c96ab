/*
 * Shows the report links returned by the server, limited to those whose index appears in a
 * comma-separated list kept in the local DB. onCreateView reads the API URL, channels and user
 * from LocalStorage and builds the DBHelper and progress bar. onViewCreated binds the views, wires
 * swipe-to-refresh and calls loadData. loadData checks connectivity, and getReportLinkMaster
 * enqueues a Retrofit call whose reply is stored in reportLinkMasters before the listener runs.
 * refreshRecyclerView then matches that stored list against the DB indexes and sets an adapter; a
 * tap opens RDLCMainActivity for one index and PDFReportsMainActivity for the rest.
 */
package com.albevel.expandsales.rdlc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.adapter.ReportLinkMasterAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.uihelper.ProgressBarHelper;
import com.albevel.expandsales.listener.OnReportLinkClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.rdlcreport.ReportLinkMaster;
import com.albevel.expandsales.model.rdlcreport.ReportLinkMasterResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that lists report links allowed by the local DB and opens one in
 * PDFReportsMainActivity. The two-argument constructor sets context and localStorage; when the
 * system recreates the fragment through the empty constructor, onCreateView takes them from the
 * host activity.
 */
public class RDLCListingActivity  extends Fragment {
    private RecyclerView rvReportLinkMaaster;
    private TextView tvMsg;
    private SwipeRefreshLayout layoutSwpRef;
    private Context context;
    private DBHelper dbHelper;
    private String mApiUrl;
    /**
     * Stays null unless the two-argument constructor supplies it; onCreateView then builds one
     * from the context.
     */
    private LocalStorage localStorage=null;
    private User mUser=null;
    /**
     * Only the first entry is read, as the second DBHelper argument.
     */
    private String[] channels;
    /**
     * Decides which loading indicator is shown and hidden. It is set by the first swipe and never
     * cleared in this class, so every later load uses the swipe indicator.
     */
    private boolean isSwipeCalled=false;
    private ProgressBarHelper progressBarHelper=null;
    /**
     * Written by the network callback before the listener runs and read by refreshRecyclerView;
     * null until the first reply that has a RESPONSE entry.
     */
    private ArrayList<ReportLinkMaster> reportLinkMasters;

    public RDLCListingActivity(Context context,LocalStorage localStorage) {
        this.context = context;
        this.localStorage = localStorage;
    }

    public RDLCListingActivity() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if (context == null) {
            context = getActivity();
        }
        if (localStorage == null) {
            localStorage = new LocalStorage(context);
        }
        mApiUrl = localStorage.getApiBaseUrl();
        channels = localStorage.getChannelDetails();
        mUser = localStorage.getUserDetails();
        // Needs a non-empty channel array and a non-null user from LocalStorage, or this throws
        // before the view exists.
        dbHelper=new DBHelper(context,channels[0],mUser.getUserName());
        progressBarHelper=new ProgressBarHelper();
        // Set up here so that loadData, first called from onViewCreated, can show it.
        progressBarHelper.initProgressBar(getActivity());
        return  inflater.inflate(R.layout.activity_rdlc_listing, container, false);

    }

    public  void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        rvReportLinkMaaster=view.findViewById(R.id.rvReportLinkMaaster);
        layoutSwpRef=view.findViewById(R.id.layout_swp_ref);
        tvMsg=view.findViewById(R.id.txt_msg);
        // The views and layout manager must be ready before loadData, because a reply can set the
        // adapter or change tvMsg.
        createEvents();
        initRecyclerView();
        loadData();
    }

    private void createEvents() {
        //swipe Refresh
        layoutSwpRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeCalled=true;
                loadData();
            }
        });
    }

    private void initRecyclerView(){
        // A one-column grid, which lays the items out as a vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        rvReportLinkMaaster.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rvReportLinkMaaster.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadData(){
        if(NetworkHelper.isConnectedToInternet(context)) {
            // A swipe already shows its own spinner, so the progress bar is only used for loads
            // not started by a swipe.
            if (!isSwipeCalled)
                progressBarHelper.showProgressBar();
            getReportLinkMaster(new RetrofitListener() {
                @Override
                public void onSuccess(String response, String message) {
                    // The code is compared as the string "200". On any other code the list is left
                    // as it was and only the server message is shown.
                    if (response.equals("200")) {
                        swipeRefreshFalse();
                        refreshRecyclerView();
                    } else {
                        swipeRefreshFalse();
                        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Exception ex) {

                    // The list is still rebuilt from whatever reportLinkMasters holds, so an
                    // earlier successful fetch stays visible and a null list shows the no-record
                    // message.
                    swipeRefreshFalse();
                    refreshRecyclerView();
                    Toast.makeText(context.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else {
                swipeRefreshFalse();
                // The no-internet text replaces the message, but the visibility of the list and
                // tvMsg is left unchanged.
                tvMsg.setText(getString(R.string.no_internet_text));
                Toast.makeText(context.getApplicationContext(), "No internet is available", Toast.LENGTH_LONG).show();
            }

    }


    private void refreshRecyclerView() {
        // The index string is split on commas, so "12, 7" gives "12" and " 7". Whitespace is
        // removed later by trim on both sides, which makes " 7" match a master whose index is "7".
        String[] indexs=dbHelper.getReportLinkIndexs().split(",");
        // The set drops repeated indexes. The list is built in the set's iteration order, not the
        // order of the DB string.
        Set<String> indexList = new HashSet<String>(Arrays.asList(indexs));
        ArrayList<ReportLinkMaster> orderedMasters=new ArrayList<>();

        // A null or empty fetch result shows the no-record message without reading the DB indexes
        // further.
        if(reportLinkMasters!=null && reportLinkMasters.size()>0){
            for (String key:indexList)
                for (ReportLinkMaster master:reportLinkMasters)
                    if(key.trim().equals(master.getReportLinkIndex().trim()))
                        orderedMasters.add(master);

            // Fetched links whose index is absent from the DB list are left out; if none match,
            // the no-record message is shown.
            if(orderedMasters.size()>0) {
                rvReportLinkMaaster.setAdapter(new ReportLinkMasterAdapter(context, orderedMasters, new OnReportLinkClickListener() {
                    @Override
                    public void onItemClick(ReportLinkMaster master) {
                        // The tapped master goes to the chosen activity as the "ReportLinkMaster"
                        // extra.
                        Intent intent=new Intent(context,"805".equals(master.getReportLinkIndex()) ? RDLCMainActivity.class : PDFReportsMainActivity.class);
                        intent.putExtra("ReportLinkMaster",master);
                        startActivity(intent);
                    }
                }));
                showNoData(false);
            }else {
                showNoData(true);
            }
        }else {
            showNoData(true);
        }
    }

    private void showNoData(boolean flag){
        if(flag) {
            rvReportLinkMaaster.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
            // From the held context: a reply may arrive after the fragment has left its activity.
            tvMsg.setText(context.getString(R.string.no_record_found));
        }
        else {
            rvReportLinkMaaster.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
        }
    }

    private void swipeRefreshFalse() {
        // Hides only the indicator that loadData showed for this load.
        if(isSwipeCalled)
            layoutSwpRef.setRefreshing(false);
        else
            progressBarHelper.hideProgressBar();
    }

    private void getReportLinkMaster(final RetrofitListener listener){
        // A service is created on each call. It sends the user name, password and mp id, with an
        // empty fourth argument.
        Call<ReportLinkMasterResponse> masterCall = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class)
                .getReportLinkMaster(mUser.getUserName(),mUser.getPassword(),mUser.getMpId(),"");
        masterCall.enqueue(new Callback<ReportLinkMasterResponse>() {
            @Override
            public void onResponse(Call<ReportLinkMasterResponse> call, Response<ReportLinkMasterResponse> response) {
                try {
                    ReportLinkMasterResponse masterResponse = response.body();
                    // Only the first RESPONSE entry is read. A null body or an empty response list
                    // is reported as a failure.
                    if (masterResponse != null && masterResponse.getResponses() != null && masterResponse.getResponses().size() > 0) {
                        RESPONSE resp = masterResponse.getResponses().get(0);
                        String respCode = resp.getResponseCode();
                        String respMsg = resp.getResponseMessage();
                        // The list is stored even when the code is not "200", though the listener
                        // only rebuilds the list on "200".
                        reportLinkMasters=masterResponse.getReportLinkMasters();
                        listener.onSuccess(respCode, respMsg);
                    } else
                        listener.onFailure(new Exception("Response not available..."));

                } catch (Exception e) {
                    // This also catches exceptions thrown from the listener's onSuccess, so a UI
                    // error there is reported through onFailure.
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ReportLinkMasterResponse> call, Throwable t) {
                // The Throwable is wrapped so the listener receives an Exception; its message is
                // the one shown in the toast.
                listener.onFailure(new Exception(t));
            }
        });
    }

}
