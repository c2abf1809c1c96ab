/*
 * A fragment that lists report groups from the local database in a two-column grid. Tapping a
 * group opens SubReportListing for that group, and a button opens SettingsActivity. The host can
 * pass in its context, LocalStorage and DBHelper through the three-argument constructor. After a
 * recreation through the empty constructor, onViewCreated builds any of them that are still null.
 * When the query returns nothing, the data layout is hidden and a no-data layout is shown.
 */
package com.albevel.expandsales.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.ReportNameAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.listener.OnReportNameClick;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class MISActivity extends Fragment {
    private String mpId =  "";
    private String channelId;
    private User user;
    private RecyclerView rvMISReport;
    private LinearLayout layoutData;
    private ConstraintLayout layoutNoData;
    private Context context;
    private DBHelper helper;
    private LocalStorage localStorage;
    /**
     * Used by the system when it recreates the fragment. onViewCreated then takes context,
     * localStorage and helper from the host activity and the stored user.
     */
    public MISActivity(){

    }

    /**
     * ReportBottomNavActivity uses this constructor to pass its own LocalStorage and DBHelper
     * instances, so the fragment works with the same objects as its host.
     */
    public MISActivity(Context context, LocalStorage localStorage , DBHelper helper){
        this.context = context;
        this.localStorage = localStorage;
        this.helper = helper;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mis, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each fallback runs only when its field is null, so instances passed in through the
        // constructor are kept.
        if (context == null) {
            context = getActivity();
        }
        if (localStorage == null) {
            localStorage = new LocalStorage(context);
        }
        // Index 0 of the channel details is taken as the channel id. Together with the user name,
        // it keys the DBHelper built below.
        this.channelId = this.localStorage.getChannelDetails()[0];
        String channelName = this.localStorage.getChannelDetails()[1];
        this.mpId = this.localStorage.getLoginDetails().getMPID();
        this.user = this.localStorage.getUserDetails();
        // The helper is built only after channelId and user have been read, because its
        // constructor needs both.
        if (helper == null) {
            helper = new DBHelper(context, channelId, user.getUserName());
        }
        this.rvMISReport = (RecyclerView) view.findViewById(R.id.rvMISReport);
        this.layoutData = (LinearLayout) view.findViewById(R.id.layout_data);
        this.layoutNoData = (ConstraintLayout) view.findViewById(R.id.layout_no_data);
        MaterialButton updateMasterBtn = (MaterialButton) view.findViewById(R.id.btn_sync_rpt_master);
        // Runs after the three views are looked up, because loadData sets their visibility and the
        // adapter.
        loadData();
        updateMasterBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context , SettingsActivity.class));
            }
        });
    }

    /**
     * Queries the report types and chooses a layout. A non-empty list fills a grid with two
     * columns; for example, 3 reports give two rows, with two cells in the first and one in the
     * second. A null or empty list shows only the no-data layout.
     */
    private void loadData(){
        List<Report> reportList = this.helper.getReportTypes();
        if(reportList != null && reportList.size() > 0){
            this.layoutNoData.setVisibility(View.GONE);
            this.layoutData.setVisibility(View.VISIBLE);
            this.rvMISReport.setLayoutManager(new GridLayoutManager(this.context,2 ));
            this.rvMISReport.setItemAnimator(new DefaultItemAnimator());
            this.rvMISReport.setAdapter(new ReportNameAdapter(this.context, reportList, new OnReportNameClick() {
                @Override
                public void onItemClick(Report report) {
                    // The group id is passed under the extra key "ReportGroupID", and
                    // SubReportListing has to read it by that exact key.
                    String mReportGroupID = report.getReportGroupID();
                    Intent reportIntent = new Intent(MISActivity.this.context, SubReportListing.class);
                    reportIntent.putExtra("ReportGroupID",mReportGroupID);
                    startActivity(reportIntent);
                }
            }));
        } else {
            this.layoutNoData.setVisibility(View.VISIBLE);
            this.layoutData.setVisibility(View.GONE);
        }
    }
}
