/*
 * Backs an autocomplete list of ledger accounts: each row shows an account's name and group name,
 * and a tap on a row passes that account to a click listener. add() loads a new set of accounts,
 * and the name filter picks matches from that set and swaps them in as the displayed rows. getView
 * reads rows from the private list, not from the ArrayAdapter's own item storage, so add and
 * publishResults always update both together.
 */
package com.albevel.expandsales.adapter.ledgeraccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnReportAccountClickListener;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends ArrayAdapter<ReportLedgerAccountName> {

    /**
     * list mirrors the rows now displayed. tempItems keeps the full set from the last add() and is
     * the only source the filter searches, so a new search never runs on an already narrowed set.
     */
    private List<ReportLedgerAccountName> list, tempItems;
    private Context context;
    private OnReportAccountClickListener listener;

    public AccountAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        this.context = context;
        list = new ArrayList<>();
        tempItems = new ArrayList<>();
    }


    public AccountAdapter(Context context, int resource, OnReportAccountClickListener listener) {
        super(context, resource);
        this.context = context;
        this.listener = listener;
        list = new ArrayList<>();
        tempItems = new ArrayList<>();
    }


    /**
     * The input is copied twice, so later changes to the caller's list affect neither copy. clear
     * and addAll then refresh the ArrayAdapter's own items, which decide the row count.
     */
    public void add(List<ReportLedgerAccountName> listAccounts) {
        list = new ArrayList<>(listAccounts);
        tempItems = new ArrayList<>(listAccounts);
        clear();
        addAll(listAccounts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_autocomplete_textview, parent, false);
        }
        // position indexes list, which stays aligned with the adapter's items because add and
        // publishResults fill both from the same data.
        ReportLedgerAccountName account = list.get(position);
        // Rows with a null or empty name are blanked and made non-clickable. Because convertView
        // may be recycled, the else branch also clears text and a click listener left over from an
        // earlier row.
        if (account.getAccountName() != null && account.getAccountName().length() > 0) {
            TextView lblEmployee = convertView.findViewById(R.id.lbl_account_name);
            TextView lblRoleName = convertView.findViewById(R.id.lbl_grp_name);
            lblEmployee.setText(account.getAccountName());
            lblRoleName.setText(account.getAccGroupName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(account);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.lbl_account_name)).setText("");
            ((TextView) convertView.findViewById(R.id.lbl_grp_name)).setText("");
            convertView.setOnClickListener(null);
        }
        return convertView;
    }


    Filter nameFilter = new Filter() {
        // The text put into the field when a suggestion is chosen comes from the model's toString.
        public CharSequence convertResultToString(Object resultValue) {
            return resultValue.toString();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0. Matching is a case-insensitive
            // substring test, so "cash" matches an account named "Petty Cash".
            if (constraint != null) {
                List<ReportLedgerAccountName> suggestions = new ArrayList<>();
                for (ReportLedgerAccountName people : tempItems) {
                    if (people.getAccountName() != null && people.getAccountName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only a non-empty result replaces the rows. When nothing matches, the items shown
            // before stay in place.
            if (results != null && results.count > 0) {
                list = new ArrayList<>((List<ReportLedgerAccountName>) results.values);
                clear();
                addAll(list);
                notifyDataSetChanged();
            }
        }
    };

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
