/*
 * Bottom sheet that shows a title with a lead count and two three-column grids of strings read
 * from DBHelper's status and stage count queries. The caller passes the query inputs through
 * setValues before the sheet is shown. onSaveInstanceState and onCreate carry those inputs across
 * recreation, and onCreateView binds the views and fills both grids. In error mode the grids come
 * from the error-lead queries, and the stored where clauses are not used.
 */
package com.albevel.expandsales.docleads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.OneLineAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.dialog.LeadCountArgs;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class LeadCountFragment extends BottomSheetDialogFragment {
    /**
     * Decides in loadData whether the error-lead queries or the where-clause queries fill the
     * grids.
     */
    private boolean showErrorLead = false;
    private ImageButton ibBack;
    private RecyclerView rvStatus, rvStages;
    private MaterialTextView txtTitle;
    private User user;
    private String whereClauseStatus, whereClauseStages;
    /**
     * Used only in the title; the caller supplies the number, and this class does not compute it.
     */
    private int mCount = 0;

    public static LeadCountFragment newInstance() {
        return new LeadCountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
        // Restores the values written by onSaveInstanceState, so the keys must stay identical in
        // both methods. A fresh instance without saved state keeps the defaults until setValues
        // runs.
        if (savedInstanceState != null) {
            showErrorLead = savedInstanceState.getBoolean("ShowErrorLead");
            whereClauseStatus = savedInstanceState.getString("WhereClauseStatus");
            whereClauseStages = savedInstanceState.getString("WhereClauseStages");
            user = (User) savedInstanceState.getSerializable("User");
            mCount = savedInstanceState.getInt("Count");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_lead_status_count, container, false);

        // initViews must come first because createEvents and loadData use the views it binds.
        initViews(view);
        createEvents();
        loadData();

        return view;
    }

    /**
     * Call this before the sheet is shown, because loadData in onCreateView reads user. These are
     * plain fields, not arguments; onSaveInstanceState keeps them if the system recreates the
     * fragment.
     */
    public void setValues(LeadCountArgs args, User u, int count) {
        showErrorLead = args.isShowErrorLead();
        whereClauseStatus = args.getWhereClauseStatus();
        whereClauseStages = args.getWhereClauseStages();
        user = u;
        mCount = count;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ShowErrorLead", showErrorLead);
        outState.putString("WhereClauseStatus", whereClauseStatus);
        outState.putString("WhereClauseStages", whereClauseStages);
        outState.putSerializable("User", user);
        outState.putInt("Count", mCount);
    }

    private void initViews(View view) {
        txtTitle = view.findViewById(R.id.txt_title);
        ibBack = view.findViewById(R.id.ib_back);
        rvStatus = view.findViewById(R.id.list_status);
        rvStages = view.findViewById(R.id.list_stages);

        rvStatus.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvStatus.setItemAnimator(new DefaultItemAnimator());
        rvStages.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvStages.setItemAnimator(new DefaultItemAnimator());
    }

    private void createEvents() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadData() {
        txtTitle.setText("Lead(s): " + mCount);
        // A new DBHelper is created on each load, built from the user's channel id and user name.
        DBHelper db = new DBHelper(getContext(), user.getChannelID(), user.getUserName());
        List<String> statuses;
        List<String> stages;
        if (showErrorLead) {
            statuses = db.getErrorLeadStatusCount();
            stages = db.getErrorLeadStagesCount();
        } else {
            statuses = db.getStatusCount(whereClauseStatus);
            stages = db.getStagesCount(whereClauseStages);
        }
        // Each list is shown as returned, one string per cell and three cells per row, as set in
        // initViews.
        rvStatus.setAdapter(new OneLineAdapter(statuses));
        rvStages.setAdapter(new OneLineAdapter(stages));
    }
}
