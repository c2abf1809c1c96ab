/*
 * Supplies document suggestions for a drop-down search, matching typed text against document
 * number, contact name and vehicle number. add(List) stores the full set in tempItems and the
 * shown set in list, and loads the same items into ArrayAdapter's own store, which drives the row
 * count. Each filter pass searches tempItems and, when it finds matches, replaces list and the
 * stored items together, so getView's list.get(position) lines up with the count. Tapping a filled
 * row sends its Documents to the listener.
 */
package com.albevel.expandsales.adapter.gatepass;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnDocSearchItemClickListener;
import com.albevel.expandsales.model.gatepass.Documents;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends ArrayAdapter<Documents> {

    private Context context;
    /**
     * list holds the rows getView draws; tempItems keeps the full set from the last add(List), so
     * each search starts from every document rather than from the previous results.
     */
    private List<Documents> list, tempItems;
    private OnDocSearchItemClickListener listener;
    private String caseType;

    public SearchAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.list = new ArrayList<>();
        this.tempItems = new ArrayList<>();
    }

    /**
     * A non-empty caseType makes rows show the vehicle number beside the document number;
     * otherwise the document notes are shown there.
     */
    public SearchAdapter(Context context, int resource, String caseType, OnDocSearchItemClickListener listener) {
        super(context, resource);
        this.context = context;
        this.listener = listener;
        this.caseType = caseType;
        this.list = new ArrayList<>();
        this.tempItems = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is reused when the drop-down recycles rows, so only a null one is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_autocomplete_textview, parent, false);
        }

        Documents documents = list.get(position);

        // Rows with neither a document number nor a contact name are shown blank, without a click listener.
        if (documents.getDocNum() != null && documents.getDocNum().length() > 0 ||
                documents.getContactName() != null && documents.getContactName().length() > 0) {
            TextView lblAccountName = (TextView) convertView.findViewById(R.id.lbl_account_name);
            TextView lblGrpName = (TextView) convertView.findViewById(R.id.lbl_grp_name);

            if (!TextUtils.isEmpty(caseType)) {
                if (!TextUtils.isEmpty(documents.getVehicleNum())) {
                    // For example, document "GE12" with vehicle "AB 1234" shows "GE12   (AB
                    // 1234)"; with no vehicle number only "GE12" is shown.
                    lblAccountName.setText(documents.getDocNum() + "   (" + documents.getVehicleNum() + ")");
                } else {
                    lblAccountName.setText(documents.getDocNum());
                }
            } else {
                if (!TextUtils.isEmpty(documents.getDocNotes())) {
                    lblAccountName.setText(documents.getDocNum() + "   (" + documents.getDocNotes() + ")");
                } else {
                    lblAccountName.setText(documents.getDocNum());
                }
            }


            lblGrpName.setText(documents.getContactName());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(documents, null);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.lbl_account_name)).setText(null);
            ((TextView) convertView.findViewById(R.id.lbl_grp_name)).setText(null);
            // A recycled view may still carry an earlier row's listener, so it is removed here.
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object obj) {
            // The text a chosen suggestion turns into comes from Documents.toString.
            return ((obj.toString()));
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // A null constraint returns empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                List<Documents> suggestions = new ArrayList<Documents>();

                // Typing "ab" and then deleting back to "a" still searches the full set, because
                // filtering never narrows tempItems.
                for (Documents customer : tempItems) {
                    // Case-insensitive substring match. The document number must be non-null;
                    // a null contact name or vehicle number does not match.
                    if (customer.getDocNum().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            customer.getContactName() != null && customer.getContactName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            customer.getVehicleNum() != null && customer.getVehicleNum().toLowerCase().contains(constraint.toString().toLowerCase()))  {
                        suggestions.add(customer);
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
            // With no matches the previous suggestions stay in place, because list and the stored
            // items are only replaced when count is above zero.
            if (results != null && results.count > 0) {
                // Updating list before clear and addAll keeps getView's list the same length as
                // the count ArrayAdapter reports.
                list = new ArrayList<>((List<Documents>) results.values);
                clear();
                addAll(list);
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Overloads ArrayAdapter.add to take a whole list. Both fields get new ArrayList copies, so
     * later changes to the caller's list do not alter the suggestions.
     */
    public void add(List<Documents> customerList) {
        list = new ArrayList<>(customerList);
        tempItems = new ArrayList<>(customerList);
        clear();
        addAll(customerList);
        notifyDataSetChanged();
    }
}
