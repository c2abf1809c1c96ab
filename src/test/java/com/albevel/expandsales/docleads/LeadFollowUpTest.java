package com.albevel.expandsales.docleads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeadFollowUpTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The dashboard on the range "All", then its list of all leads. */
    private Activity openList() {
        Activity dashboard = LeadsTest.openDashboard(host, true);
        dashboard.findViewById(R.id.txt_lead_filter).performClick();
        DialogFragment range = LeadsTest.fragment(dashboard, "LEAD_FILTER");
        ((MaterialButtonToggleGroup) range.getView().findViewById(R.id.tg_date_range)).check(R.id.btn_all);
        range.getView().findViewById(R.id.btn_ok).performClick();
        AppHost.idle();
        dashboard.findViewById(R.id.card_all).performClick();
        return host.follow(dashboard);
    }

    /** The row of the lead list whose deal name starts with dealName, bound as the list binds it. */
    private static View row(Activity listing, String dealName) {
        RecyclerView rv = listing.findViewById(R.id.recyclerLeadsDetailsListing);
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (((android.widget.TextView) holder.itemView.findViewById(R.id.tvDealName)).getText().toString().startsWith(dealName)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + dealName);
    }

    private String value(String sql, String... args) {
        return LeadsTest.value(host, sql, args);
    }

    private List<Map<String, Object>> serverRows(String table, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : host.server.table(table)) {
            if (value.equals(row.get(key))) rows.add(row);
        }
        return rows;
    }

    private static final String WINTER = "Sharma Kitchen Mart - winter launch";
    private static final String WINTER_ID = "6326508340000000001";

    @Test
    public void interactionMovesTheDueDateAndSyncsToTheServer() {
        Activity listing = openList();
        row(listing, WINTER).findViewById(R.id.layout_followup_date).performClick();
        Activity inter = host.follow(listing);
        assertEquals(InteractionActivity.class, inter.getClass());
        int before = Integer.parseInt(value("SELECT COUNT(*) FROM Interactions WHERE OpportunityDocID=?", WINTER_ID));

        inter.findViewById(R.id.btn_add_followup).performClick();
        DialogFragment sheet = LeadsTest.fragment(inter, "INTERACTION_UPDATE");
        // The follow-up description is required.
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_desc)).setText("");
        sheet.getView().findViewById(R.id.btn_update).performClick();
        AppHost.idle();
        assertEquals("Followup description cannot be left blank",
                ((TextInputLayout) sheet.getView().findViewById(R.id.layout_inter_desc)).getHelperText().toString());
        assertEquals(String.valueOf(before), value("SELECT COUNT(*) FROM Interactions WHERE OpportunityDocID=?", WINTER_ID));

        // The next follow-up defaults to tomorrow at this time.
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_desc)).setText("Confirm the delivery slot");
        ((EditText) sheet.getView().findViewById(R.id.inp_inter_note)).setText("Prefers a morning delivery");
        sheet.getView().findViewById(R.id.btn_update).performClick();
        AppHost.idle();
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));
        assertEquals(String.valueOf(before + 1), value("SELECT COUNT(*) FROM Interactions WHERE OpportunityDocID=?", WINTER_ID));
        assertEquals(tomorrow, value("SELECT DocDueDate FROM DocLeads WHERE DocID=?", WINTER_ID));
        assertEquals("Next followup date updated successfully.", ShadowToast.getTextOfLatestToast());

        // The list's sync pushes the interaction; the server keeps it under its lead, moves the
        // lead's due date, and the next pull brings it back with its number.
        shadowOf(listing).clickMenuItem(R.id.action_sync);
        AppHost.waitFor(() -> !TextUtils.isEmpty(value("SELECT InterNum FROM Interactions WHERE InterDesc=?", "Confirm the delivery slot")));
        List<Map<String, Object>> saved = serverRows("Interactions", "InterDesc", "Confirm the delivery slot");
        assertEquals(1, saved.size());
        assertEquals(WINTER_ID, saved.get(0).get("OpportunityDocID"));
        assertEquals("Prefers a morning delivery", saved.get(0).get("InterNote"));
        assertTrue(((String) serverRows("DocLeads", "docid", WINTER_ID).get(0).get("DocDueDate")).startsWith(tomorrow));
        assertEquals(saved.get(0).get("InterNum"), value("SELECT InterNum FROM Interactions WHERE InterDesc=?", "Confirm the delivery slot"));
    }

    @Test
    public void reassignedLeadShowsItsNewOwnerAndReachesTheServer() {
        Activity listing = openList();
        row(listing, WINTER).findViewById(R.id.txt_view_options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_change_assigned_to));
        DialogFragment sheet = LeadsTest.fragment(listing, "CHANGE_ASSIGNED_TO");
        MaterialAutoCompleteTextView users = sheet.getView().findViewById(R.id.ac_users);
        ListView dropDown = new ListView(listing);
        dropDown.setAdapter(users.getAdapter());
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            if ("Ravi Kumar".equals(users.getAdapter().getItem(i).toString())) {
                users.setText("Ravi Kumar", false);
                users.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
        sheet.getView().findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        assertEquals("Ravi Kumar", value("SELECT OwnerUserName FROM DocLeads WHERE DocID=?", WINTER_ID));
        assertEquals("0", value("SELECT IsSynced FROM DocLeads WHERE DocID=?", WINTER_ID));

        // The row's sync sends the lead with its new owner.
        row(listing, WINTER).findViewById(R.id.txt_view_options).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_sync));
        AppHost.waitFor(() -> "1002".equals(serverRows("DocLeads", "docid", WINTER_ID).get(0).get("OwnerUserID")));
        assertEquals("Ravi Kumar", serverRows("DocLeads", "docid", WINTER_ID).get(0).get("OwnerUserName"));
    }

    @Test
    public void leadReportCountsMatchTheTables() {
        Activity dashboard = LeadsTest.openDashboard(host, true);
        shadowOf(dashboard).clickMenuItem(R.id.action_info);
        Activity report = host.follow(dashboard);
        assertEquals(LeadsReportActivity.class, report.getClass());
        assertEquals("Total leads: " + value("SELECT COUNT(*) FROM DocLeads"),
                LeadsTest.text(report, R.id.txt_leads_report_total));
        List<String> stages = AppHost.visibleTexts(report.findViewById(R.id.layout_leads_report_stages));
        String stage = value("SELECT StageName FROM Stages WHERE StageID=(SELECT StageID FROM DocLeads WHERE DocID=?)", WINTER_ID);
        String count = value("SELECT COUNT(*) FROM DocLeads WHERE StageID=(SELECT StageID FROM DocLeads WHERE DocID=?)", WINTER_ID);
        int at = stages.indexOf(stage);
        assertTrue(stages.toString(), at >= 0);
        assertEquals(count, stages.get(at + 1));
    }
}
