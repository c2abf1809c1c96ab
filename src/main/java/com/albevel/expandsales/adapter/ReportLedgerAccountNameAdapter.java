/*
 * Shows ledger accounts with code, name and group name in a RecyclerView, and narrows them by a
 * name search through Filterable. addData keeps the given list as the displayed one and a separate
 * copy as the full set. The filter searches the copy and rewrites the displayed list, so every
 * search starts from all accounts. Until addData is called there is no data and the count is zero.
 * A row tap hands the account object to the listener.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnReportAccountClickListener;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;

import java.util.ArrayList;
import java.util.List;

public class ReportLedgerAccountNameAdapter extends RecyclerView.Adapter<ReportLedgerAccountNameAdapter.MyViewHolder> implements Filterable {
    private OnReportAccountClickListener listener = null;
    private Context context = null;
    private List<ReportLedgerAccountName> ledgerAccount = null;
    private List<ReportLedgerAccountName> ledgerAccountFull = null;

    public ReportLedgerAccountNameAdapter(Context context, OnReportAccountClickListener onReportAccountClickListener) {
        this.context = context;
        this.listener = onReportAccountClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ledger_account, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(ledgerAccount.get(position));

    }

    @Override
    public int getItemCount() {
        // The list is null until addData runs, so the adapter reports zero rows on first layout.
        if(ledgerAccount != null){
            return ledgerAccount.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return accountFilter;
    }

    // Filters the full account list by account name, case-insensitively
    private Filter accountFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing the pattern and each name makes the match case-insensitive, and
            // trimming drops surrounding spaces. For example, " CASH " matches an account named
            // "Petty Cash". An empty pattern is contained in every string, so it keeps each
            // account that has a name.
            String filterPattern = constraint.toString().toLowerCase().trim();
            List<ReportLedgerAccountName> filteredList = new ArrayList<>();
            for(ReportLedgerAccountName item:ledgerAccountFull){
                // An account with a null name never matches, not even an empty pattern.
                if(item.getAccountName() != null && item.getAccountName().toLowerCase().contains(filterPattern)){
                    filteredList.add(item);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This clears the same list object that was passed to addData, because that list is
            // what the adapter displays.
            ledgerAccount.clear();
            if(results != null && results.count > 0) {
                ledgerAccount.addAll((List) results.values);
            }
            notifyDataSetChanged();
        }
    };

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAccountCode,tvAccountName,tvAccGroupName;
        public MyViewHolder(View view) {
            super(view);
            tvAccountCode = view.findViewById(R.id.tvAccountCode);
            tvAccountName = view.findViewById(R.id.tvAccountName);
            tvAccGroupName = view.findViewById(R.id.tvAccGroupName);
        }

        public void bind(ReportLedgerAccountName reportLedgerAccountName) {
            tvAccountCode.setText(reportLedgerAccountName.getAccountCode());
            tvAccountName.setText(reportLedgerAccountName.getAccountName());
            tvAccGroupName.setText(reportLedgerAccountName.getAccGroupName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(reportLedgerAccountName);
                }
            });
        }
    }

    public void addData(List<ReportLedgerAccountName> ledgerAccountName){
        this.ledgerAccount= ledgerAccountName;
        // The copy keeps the full set apart from the displayed list, which the filter clears and
        // refills in place.
        this.ledgerAccountFull = new ArrayList<>(ledgerAccountName);
        notifyDataSetChanged();
    }
}
