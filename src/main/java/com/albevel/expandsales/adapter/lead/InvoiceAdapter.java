/*
 * Shows invoices, one row per Invoices, with the customer, the amount formatted with Indian digit
 * grouping and an INR suffix, the invoice, sales-order and opportunity numbers, and the document
 * date. Tapping a row's download area passes that invoice to OnInvoiceClickListner.onItemClick.
 * The parsed date is the only checked failure: bind lets its ParseException escape, and
 * onBindViewHolder logs it. loadWithNewData swaps in a copy of a new list and rebinds every row.
 */
package com.albevel.expandsales.adapter.lead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.lead.OnInvoiceClickListner;
import com.albevel.expandsales.model.invoice.Invoices;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.MyViewHolder> {

    private List<Invoices> invoices;
    private OnInvoiceClickListner listener;

    public InvoiceAdapter(List<Invoices> invoices, OnInvoiceClickListner listener) {
        this.invoices = invoices;
        this.listener = listener;
    }

    public void loadWithNewData(List<Invoices> invoices) {
        // A copy, so the caller may keep editing its own list without affecting rows already shown
        // until the next reload.
        this.invoices = new ArrayList<>(invoices);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invoice_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            holder.bind(invoices.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView tvContactName, tvNetAmount, tvInvoiceNum, tvSONum, tvOppNum, tvDate;
        ConstraintLayout clDownload;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvContactName = itemView.findViewById(R.id.tv_CustomerName);
            tvNetAmount = itemView.findViewById(R.id.tv_netAmount);
            tvInvoiceNum = itemView.findViewById(R.id.tv_invoiceNum);
            tvSONum = itemView.findViewById(R.id.tv_soNum);
            tvOppNum = itemView.findViewById(R.id.tv_oppNum);
            tvDate = itemView.findViewById(R.id.tv_date);
            clDownload = itemView.findViewById(R.id.cl_download);
        }

        public void bind(final Invoices invoices) throws ParseException {
            tvContactName.setText(invoices.getContactName());
            // The amount string is parsed as a double and grouped the Indian way: "1234567.5" is
            // shown as "12,34,567.5 INR". A null or non-numeric amount throws out of bind before
            // any later field or the click listener is set.
            tvNetAmount.setText(NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(invoices.getDocAmount())) + " INR");
            tvInvoiceNum.setText(invoices.getDocNum());
            tvSONum.setText(invoices.getSoDocNum());
            tvOppNum.setText(invoices.getOppDocNum());
            // The download and an empty date are set first, so a date that fails to parse leaves
            // neither the holder's previous invoice behind the download nor its date on the row.
            clDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole Invoices object is passed, so the listener decides what to
                    // download from it.
                    listener.onItemClick(invoices);
                }
            });
            tvDate.setText("");

            // Replacing 'T' makes the timestamp match "yyyy-MM-dd kk:mm:ss".
            tvDate.setText("Date : " + Library.getDateWithDay(invoices.getDocOpenDate().replace("T", " "), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy"));
        }

    }
}
