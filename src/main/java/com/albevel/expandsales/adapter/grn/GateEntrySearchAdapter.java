/*
 * Supplies gate entry suggestions for an auto-complete input, matching typed text against entry
 * number or vehicle number. add() stores the full list in tempItems and the shown list in mList,
 * and also loads it into the ArrayAdapter's own items. nameFilter searches tempItems and, when
 * something matches, replaces both mList and the adapter's items with the matches. getView reads
 * from mList, so it must match the adapter's item count; each update here keeps them in step by
 * clearing and re-adding together. A tapped row is sent to the listener.
 */
package com.albevel.expandsales.adapter.grn;

import android.app.Activity;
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
import com.albevel.expandsales.listener.OnGateEntryListClickListener;
import com.albevel.expandsales.model.gatepass.GateEntryList;

import java.util.ArrayList;
import java.util.List;

public class GateEntrySearchAdapter extends ArrayAdapter<GateEntryList> {
    private Context context;
    /**
     * tempItems is the full source for filtering; mList is the subset currently on screen.
     */
    private List<GateEntryList> tempItems, mList;
    private OnGateEntryListClickListener listener;

    /**
     * This form leaves listener unset; only the three-argument form supplies one for row taps.
     */
    public GateEntrySearchAdapter(Context context, int resourceId) {
        super(context, resourceId);
        this.context = context;
        mList = new ArrayList<>();
        tempItems = new ArrayList<>();
    }

    public GateEntrySearchAdapter(Context context, int resourceId, OnGateEntryListClickListener listener) {
        super(context, resourceId);
        this.context = context;
        this.listener = listener;
        mList = new ArrayList<>();
        tempItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        // A recycled row view is reused as is; its labels and click handler are overwritten below
        // in both cases.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_autocomplete_textview, parent, false);
        }
        // Rows with a null or empty gate entry number are shown blank, without a click listener.
        final GateEntryList gateEntryList = mList.get(position);
        if (gateEntryList.getGateEntryNum() != null && gateEntryList.getGateEntryNum().length() > 0) {
            TextView lbl_accn = (TextView) view.findViewById(R.id.lbl_account_name);
            TextView lbl_grp = (TextView) view.findViewById(R.id.lbl_grp_name);
            lbl_accn.setText(gateEntryList.getGateEntryNum());
            lbl_grp.setText(gateEntryList.getVehiclenum());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRowClick(gateEntryList);
                }
            });
        } else {
            ((TextView) view.findViewById(R.id.lbl_account_name)).setText("");
            ((TextView) view.findViewById(R.id.lbl_grp_name)).setText("");
            view.setOnClickListener(null);
        }
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text put into the input when a suggestion is chosen is the item's toString().
            return resultValue.toString();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Runs off the main thread. A null query yields empty results with count 0, which
            // publishResults ignores. Matching is case-insensitive on either field, so query "ab"
            // matches entry "GE-AB1" or vehicle "xab9".
            if (charSequence != null) {
                List<GateEntryList> suggestions = new ArrayList<>();
                for (GateEntryList people : tempItems) {
                    // Note: change the "contains" to "startsWith" to only begin with here
                    if ((people.getGateEntryNum() != null && people.getGateEntryNum().toLowerCase().contains(charSequence.toString().toLowerCase()))
                            || (people.getVehiclenum() != null && people.getVehiclenum().toLowerCase().contains(charSequence.toString().toLowerCase()))) {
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
            // Results with no matches are ignored, so the previous suggestions stay on screen
            // instead of an empty list.
            if (results != null && results.count > 0) {
                mList = new ArrayList<>((List<GateEntryList>) results.values);
                clear();
                addAll(mList);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Overloads rather than overrides ArrayAdapter.add(T). Both lists are fresh copies, so later
     * changes to accountsList do not alter the filter source or the shown rows.
     */
    public void add(List<GateEntryList> accountsList) {
        mList = new ArrayList<>(accountsList);
        tempItems = new ArrayList<>(accountsList);
        clear();
        addAll(accountsList);
        notifyDataSetChanged();
    }

}
