/*
 * Backs an autocomplete dropdown of Items, showing each item's batch number and SKU and filtering
 * by a case-insensitive substring match on the batch number. add() loads the full list into
 * tempItems, the shown list mList and the ArrayAdapter's own storage. The filter searches
 * tempItems and, only when something matches, replaces mList and the adapter contents with the
 * matches. getView reads from mList, so mList must stay in step with the adapter's contents.
 */
package com.albevel.expandsales.adapter.grn.inputitem;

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
import com.albevel.expandsales.listener.grn.OnItemClickListener;
import com.albevel.expandsales.model.item.Items;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends ArrayAdapter<Items> {
    private Context context;
    /**
     * The currently shown subset; getView indexes it by position.
     */
    private List<Items> mList;
    /**
     * The full set from the last add() call; filtering always searches this, never the narrowed
     * list.
     */
    private List<Items> tempItems;
    private OnItemClickListener listener;

    /**
     * This constructor leaves listener unset.
     */
    public ItemAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.mList = new ArrayList<>();
        this.tempItems = new ArrayList<>();
    }

    public ItemAdapter(Context context, int resource, OnItemClickListener listener) {
        super(context, resource);
        this.context = context;
        this.listener = listener;
        this.mList = new ArrayList<>();
        this.tempItems = new ArrayList<>();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated only when no recycled view is supplied.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_autocomplete_textview, parent, false);
        }

        final Items items = mList.get(position);

        // Rows with a null or empty batch number get blank text and no click listener.
        TextView lbl_account_name = convertView.findViewById(R.id.lbl_account_name);
        TextView lbl_grp_name = convertView.findViewById(R.id.lbl_grp_name);
        if (items.getItemBatchNum() != null && items.getItemBatchNum().length() > 0) {

            lbl_account_name.setText(items.getItemBatchNum());
            lbl_grp_name.setText(items.getSku());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items);
                }
            });
        } else {
            lbl_account_name.setText("");
            lbl_grp_name.setText("");
            convertView.setOnClickListener(null);
        }

        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so list
     * fields are replaced only in publishResults.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The chosen item's toString() becomes the text placed in the input field.
            return resultValue.toString();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                List<Items> suggestions = new ArrayList<>();
                for (Items items : tempItems) {
                    // Note: change the "contains" to "startsWith" to weaken the search ability
                    if (items.getItemBatchNum() != null && items.getItemBatchNum().toLowerCase().contains(constraint.toString().toLowerCase()))
                        suggestions.add(items);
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
            // With zero matches the previous list and adapter contents are kept as they were.
            if (results != null && results.count > 0) {
                mList = new ArrayList<>((List<Items>) results.values);
                clear();
                addAll(mList);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Overloads ArrayAdapter.add to replace everything: both lists get their own copies, so later
     * changes to lstAccounts do not affect them.
     */
    public void add(List<Items> lstAccounts) {
        this.mList = new ArrayList<>(lstAccounts);
        this.tempItems = new ArrayList<>(lstAccounts);
        clear();
        addAll(lstAccounts);
        notifyDataSetChanged();
    }

}
