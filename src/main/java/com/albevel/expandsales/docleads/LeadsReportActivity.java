package com.albevel.expandsales.docleads;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only report of the user's leads in the local database, counted by stage and by status, as
 * two plain lists of "name — count". Started without extras from the lead dashboards' menu.
 * <p>
 * The counts come from DBHelper.getStagesCount / getStatusCount (DocLeads joined with Stages and
 * DocLeadStatus, grouped), the same queries the lead list's count sheet uses, filtered on the
 * user's channel.
 */
public class LeadsReportActivity extends AppCompatActivity {
    private static final String TAG = "LeadsReportActivity";

    private DBHelper mDBHelper;
    private User mUser;

    private MaterialTextView tvTotal, tvStageEmpty, tvStatusEmpty;
    private LinearLayout layoutStages, layoutStatuses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads_report);

        initInstances();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cheap local queries, so the counts are refreshed whenever the screen is shown.
        loadData();
    }

    private void initInstances() {
        LocalStorage localStorage = new LocalStorage(this);
        mUser = localStorage.getUserDetails();
        mDBHelper = new DBHelper(this, mUser.getChannelID(), mUser.getUserName());
    }

    private void initViews() {
        Toolbar appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Leads Report");
            if (!TextUtils.isEmpty(mUser.getChannelName())) {
                appBar.setSubtitle(mUser.getChannelName());
            }
            setSupportActionBar(appBar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        tvTotal = findViewById(R.id.txt_leads_report_total);
        tvStageEmpty = findViewById(R.id.txt_leads_report_stage_empty);
        tvStatusEmpty = findViewById(R.id.txt_leads_report_status_empty);
        layoutStages = findViewById(R.id.layout_leads_report_stages);
        layoutStatuses = findViewById(R.id.layout_leads_report_statuses);
    }

    private void loadData() {
        List<String[]> stages = new ArrayList<>();
        List<String[]> statuses = new ArrayList<>();
        try {
            // getStagesCount / getStatusCount append the clause before their GROUP BY, so it ends
            // with a space. Both tables hold ChannelID only on DocLeads.
            String whereClause = "WHERE DocLeads.ChannelID="
                    + DatabaseUtils.sqlEscapeString(String.valueOf(mUser.getChannelID())) + " ";
            stages = toRows(mDBHelper.getStagesCount(whereClause));
            statuses = toRows(mDBHelper.getStatusCount(whereClause));
        } catch (Exception e) {
            Log.e(TAG, "loadData", e);
            AlertHelper.showErrorToast(this, e.getMessage());
        }

        // Every lead counted has exactly one status, so the status counts add up to the total.
        int total = 0;
        for (String[] row : statuses) {
            total += Library.getInt(row[1]);
        }
        tvTotal.setText("Total leads: " + total);

        fillList(layoutStages, tvStageEmpty, stages);
        fillList(layoutStatuses, tvStatusEmpty, statuses);
    }

    /**
     * The DBHelper count members return each group as "Name (count)"; this splits it back into
     * {name, count}. Text not in that form is kept whole as the name.
     */
    private List<String[]> toRows(List<String> items) {
        List<String[]> rows = new ArrayList<>();
        if (items == null) return rows;
        for (String item : items) {
            if (item == null) continue;
            String name = item;
            String count = "";
            int open = item.lastIndexOf(" (");
            if (open >= 0 && item.endsWith(")")) {
                name = item.substring(0, open);
                count = item.substring(open + 2, item.length() - 1);
            }
            if (TextUtils.isEmpty(name) || "null".equals(name)) {
                name = "(none)";
            }
            rows.add(new String[]{name, count});
        }
        return rows;
    }

    private void fillList(LinearLayout container, View emptyView, List<String[]> rows) {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String[] row : rows) {
            View rowView = inflater.inflate(R.layout.layout_leads_report_row, container, false);
            TextView tvName = rowView.findViewById(R.id.txt_leads_report_row_name);
            TextView tvCount = rowView.findViewById(R.id.txt_leads_report_row_count);
            tvName.setText(row[0]);
            tvCount.setText(row[1]);
            container.addView(rowView);
        }
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        container.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
