/*
 * Feeds account suggestions to an autocomplete field, filtered by account name as the user types.
 * add installs the full account list. nameFilter searches the unfiltered copy in tempItems, and
 * publishResults replaces the shown copy in list together with the ArrayAdapter's own items, which
 * getView then reads by position. A tapped row passes its Accounts object to whichever listener
 * the chosen constructor set.
 */
package com.albevel.expandsales.adapter.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.accounts.OnJournalCrAccountClickListener;
import com.albevel.expandsales.listener.accounts.OnLedgerAccountClickListener;
import com.albevel.expandsales.model.accounts.Accounts;

import java.util.ArrayList;
import java.util.List;

public class LedgerAccountAdapter extends ArrayAdapter<Accounts> {
    private Context context;
    private OnLedgerAccountClickListener listener;
    private OnJournalCrAccountClickListener journalCrlistener;
    /**
     * list holds the rows currently shown and tempItems holds the unfiltered set the filter
     * searches; add is the only method that replaces both together.
     */
    private List<Accounts> list, tempItems;

    /**
     * Sets only journalCrlistener and leaves listener null, so clicks fall through to the journal
     * credit listener.
     */
    public LedgerAccountAdapter(Context context, int resource, OnJournalCrAccountClickListener listener) {
        super(context, resource);
        this.context = context;
        this.journalCrlistener = listener;
        list = new ArrayList<>();
        tempItems = new ArrayList<>();
    }

    public LedgerAccountAdapter(Context context, int resource, OnLedgerAccountClickListener listener) {
        super(context, resource);
        this.context = context;
        this.listener = listener;
        list = new ArrayList<>();
        tempItems = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_autocomplete_textview, parent, false);
        }

        // Reads from list rather than getItem, which relies on list and the adapter's items always
        // being updated together in add and publishResults.
        final Accounts ledger = list.get(position);
        if (ledger.getAccountName() != null && ledger.getAccountName().length() > 0) {
            TextView lblName = convertView.findViewById(R.id.lbl_account_name);
            TextView lblGrpName = convertView.findViewById(R.id.lbl_grp_name);

            lblName.setText(ledger.getAccountName());
            lblGrpName.setText(ledger.getAccGroupName());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(ledger);
                    else
                        journalCrlistener.onItemClick(ledger);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.lbl_account_name)).setText("");
            ((TextView) convertView.findViewById(R.id.lbl_grp_name)).setText("");
            // setClickable(false) must come after this line, because setOnClickListener turns
            // clickability back on. A row with no account name is shown blank and ignores taps.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text placed in the field for a chosen suggestion is the Accounts object's
            // toString.
            return resultValue.toString();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Android's Filter runs this on a worker thread. Matching is a case-insensitive
            // substring test, so typing "cash" matches "Petty Cash", and entries with a null name
            // are skipped.
            if (constraint != null) {
                List<Accounts> suggestions = new ArrayList<>();
                for (Accounts ledgers : tempItems) {
                    if (ledgers.getAccountName() != null && ledgers.getAccountName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(ledgers);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields empty results with count 0, which publishResults
                // ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // When nothing matches, the previous suggestions stay in place; only a non-empty
            // result replaces list and the adapter's items.
            if (results != null && results.count > 0) {
                list = new ArrayList<>((List<Accounts>) results.values);
                clear();
                addAll(list);
                notifyDataSetChanged();
            }
        }
    };

    public void add(List<Accounts> addresults) {
        this.list = new ArrayList<Accounts>(addresults);
        // Both copies come from the same input, so filtering always starts from the full set
        // passed here.
        this.tempItems = new ArrayList<Accounts>(addresults);
        clear();
        addAll(addresults);
        notifyDataSetChanged();
    }
}
