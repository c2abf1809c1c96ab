/*
 * Feeds vendor contacts to an autocomplete field. add loads the full contact list, the name filter
 * narrows it as the user types, and getView draws each suggestion as contact number and name and
 * forwards a tap to OnVendorClickListener. tempItems holds the unfiltered source and mList the
 * contacts currently shown. The base ArrayAdapter contents are kept equal to mList so that its
 * count matches the rows getView reads.
 */
package com.albevel.expandsales.adapter.grn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.grn.OnVendorClickListener;
import com.albevel.expandsales.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class VendorAdapter extends ArrayAdapter<Contact> {
    private Context context;
    /**
     * Only the three-argument constructor sets this; the two-argument one leaves it null.
     */
    private OnVendorClickListener listener;
    /**
     * Contacts currently displayed and indexed by getView; replaced on each filter pass that finds
     * matches.
     */
    private List<Contact> mList;
    /**
     * Full list from the last add call. Filtering always searches this, so widening a query brings
     * earlier contacts back.
     */
    private List<Contact> tempItems;

    public VendorAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        mList = new ArrayList<>();
        tempItems = new ArrayList<>();
    }

    public VendorAdapter(@NonNull Context context, int resource, OnVendorClickListener listener) {
        super(context, resource);
        this.context = context;
        this.listener = listener;
        mList = new ArrayList<>();
        tempItems = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.layout_autocomplete_textview, parent, false);
        }

        final Contact contact = mList.get(position);

        // A contact without a name gets blank labels and no click handler, which also removes any
        // handler left on a recycled view.
        if (contact.getContactName() != null && contact.getContactName().length() > 0) {
            TextView lblAccountName = (TextView) v
                    .findViewById(R.id.lbl_account_name);
            TextView lblGrpName = (TextView) v.findViewById(R.id.lbl_grp_name);
            lblAccountName.setText(contact.getContactNumber());
            lblGrpName.setText(contact.getContactName());

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(contact);
                }
            });
        } else {
            ((TextView) v.findViewById(R.id.lbl_account_name)).setText("");
            ((TextView) v.findViewById(R.id.lbl_grp_name)).setText("");
            v.setOnClickListener(null);
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return resultValue.toString();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                List<Contact> suggestions = new ArrayList<>();
                for (Contact people : tempItems) {
                    if (people.getContactName().toLowerCase().contains(constraint.toString().toLowerCase())
                            || people.getContactNumber().toLowerCase().contains(constraint.toString().toLowerCase()))
                        suggestions.add(people);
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
            // When there are no matches or the constraint is null, nothing is published and the
            // earlier suggestions remain.
            if (results != null && results.count > 0) {
                List<Contact> filterList = (List<Contact>) results.values;
                mList = new ArrayList<>(filterList);
                clear();
                addAll(mList);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Overloads ArrayAdapter.add(T) for a whole list. It resets both the filter source and the
     * displayed list, then refills the base adapter.
     */
    public void add(List<Contact> prodList) {
        mList = new ArrayList<>(prodList);
        tempItems = new ArrayList<>(prodList);
        clear();
        addAll(prodList);
        notifyDataSetChanged();
    }
}
