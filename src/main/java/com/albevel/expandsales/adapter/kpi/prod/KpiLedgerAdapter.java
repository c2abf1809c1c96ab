/*
 * Renders ledger entries as a striped list, one row per entry, with account name, opening, in
 * amount, out amount and closing. onCreateViewHolder inflates the row layout. onBindViewHolder
 * copies the entry at that position into the holder's five text views and then colours the row
 * background by position. getItemCount reports the list size, so the list given to the constructor
 * drives both how many rows there are and what they show.
 */
package com.albevel.expandsales.adapter.kpi.prod;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.prodledger.Ledger;

import java.util.List;

public class KpiLedgerAdapter extends RecyclerView.Adapter<KpiLedgerAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Read on every bind and count. The adapter stores the caller's list itself, so later changes
     * to it appear only after the adapter is notified. A null list makes getItemCount throw.
     */
    private List<Ledger> ledgerList;

    public KpiLedgerAdapter(Context mContext, List<Ledger> ledgerList) {
        this.mContext = mContext;
        this.ledgerList = ledgerList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_rv_kpi_ledger, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(ledgerList.get(position));

        // Rows are striped by position: even indexes such as 0, 2 and 4 get #f2f6fb, and odd ones
        // get #ffffff. Both branches set a colour, so a recycled row never keeps its old stripe.
        if (position % 2 != 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f2f6fb"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return ledgerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvAccountName, tvOpening, tvInAmt, tvOutAmt, tvClosing;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAccountName = itemView.findViewById(R.id.tv_account_name);
            tvOpening = itemView.findViewById(R.id.tv_opening);
            tvInAmt = itemView.findViewById(R.id.tv_in_amt);
            tvOutAmt = itemView.findViewById(R.id.tv_out_amt);
            tvClosing = itemView.findViewById(R.id.tv_closing);
        }

        public void bind(Ledger ledger){
            // The name and the in and out amounts are trimmed, so those getters must not return
            // null, or trim() throws NullPointerException. Opening and closing are shown as
            // returned.
            tvAccountName.setText(ledger.getAccountName().trim());
            tvOpening.setText(ledger.getOpening());
            tvInAmt.setText(ledger.getInAmt().trim());
            tvOutAmt.setText(ledger.getOutAmt().trim());
            tvClosing.setText(ledger.getClosing());
        }
    }
}
