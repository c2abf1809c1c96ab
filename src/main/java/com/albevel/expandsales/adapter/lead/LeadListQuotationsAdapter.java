/*
 * Lists quotations for a lead, one row per LeadListQuotations, with the number, amount, status,
 * open date and due date. Fields are joined with trailing commas so the row reads as one line.
 * Dates are reformatted to "dd-MM-yyyy" through Library.getDateWithDay. A ParseException thrown
 * there leaves bind, and onBindViewHolder only logs it.
 */
package com.albevel.expandsales.adapter.lead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.lead.OnLeadListQuotationListener;
import com.albevel.expandsales.model.lead.LeadListQuotations;
import com.albevel.expandsales.utility.Library;

import java.text.ParseException;
import java.util.List;

public class LeadListQuotationsAdapter extends RecyclerView.Adapter<LeadListQuotationsAdapter.MyViewHolder> {
    private List<LeadListQuotations> list;
    private OnLeadListQuotationListener listener;

    public LeadListQuotationsAdapter(List<LeadListQuotations> list, OnLeadListQuotationListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lead_list_quotation, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            holder.bind(list.get(position), listener);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuotationNo, tvDocAmount, tvDocStatusName, tvDocOpenDate, tvDocDueDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvQuotationNo = itemView.findViewById(R.id.txt_quotation_no);
            tvDocAmount = itemView.findViewById(R.id.txt_doc_amount);
            tvDocStatusName = itemView.findViewById(R.id.txt_doc_status_name);
            tvDocOpenDate = itemView.findViewById(R.id.txt_doc_open_date);
            tvDocDueDate = itemView.findViewById(R.id.txt_doc_due_date);
        }

        public void bind(final LeadListQuotations quotations, final OnLeadListQuotationListener listener) throws ParseException {
            String sQuotationNo;
            String sDocAmount;
            String sDocStatusName;
            String sDocOpenDate;
            String sDocDueDate;

            // A null number still shows "," so the separator stays in place; the amount below
            // follows the same rule.
            sQuotationNo = quotations.getQuotationNo() != null ? quotations.getQuotationNo().concat(",") : ",";
            tvQuotationNo.setText(sQuotationNo);


            sDocAmount = quotations.getDocAmount() != null ? quotations.getDocAmount().concat(",") : ",";
            tvDocAmount.setText(sDocAmount);

            sDocStatusName = quotations.getDocStatusName();
            tvDocStatusName.setText(sDocStatusName);

            // Only the first 10 characters, the "yyyy-MM-dd" part, are parsed, so any time suffix
            // is ignored. A non-empty value shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            sDocOpenDate = (quotations.getDocOpenDate() != null &&
                    quotations.getDocOpenDate().length() > 0) ? Library.getDateWithDay(quotations.getDocOpenDate().substring(0, 10), "yyyy-MM-dd", "dd-MM-yyyy") : "";

            // Unlike the open date, the due date is parsed whole and must match "yyyy-MM-dd
            // HH:mm:ss" exactly.
            sDocDueDate = (quotations.getDocDueDate() != null &&
                    quotations.getDocDueDate().length() > 0) ? Library.getDateWithDay(quotations.getDocDueDate(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy") : "";
            // Both dates are formatted before either view is written. A ParseException from either
            // one skips both of these setText calls.
            tvDocOpenDate.setText("Open on: " + sDocOpenDate + ",");
            tvDocDueDate.setText("Due on: " + sDocDueDate);
        }
    }
}
