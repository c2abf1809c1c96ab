/*
 * Shows PendingB2BOrders records as rows of the seven-column KPI details layout. The stored
 * Context lets the inner holder size every cell when it is created. onCreateViewHolder inflates a
 * row and wraps it in that holder. bind fills six cells from getters, sends the amount through the
 * inherited formatAmount, and picks the amount's alignment from Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.PendingB2BOrders;
import com.albevel.expandsales.utility.Library;

public class PendingB2BOrdersAdapter extends KPIDetailsAdapter<PendingB2BOrders> {
    /**
     * Kept here because the non-static inner holder reads it to get the display metrics.
     */
    private Context context;

    public PendingB2BOrdersAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_seven_cols, parent, false);
        return new PendingB2BOrdersViewHolder(view);
    }


    class PendingB2BOrdersViewHolder extends KPIDetailsAdapter<PendingB2BOrders>.KpiDetailsViewHolder {
        TextView tvRow1;
        TextView tvRow2;
        TextView tvRow3;
        TextView tvRow4;
        TextView tvRow5;
        TextView tvRow6;
        TextView tvRow7;
        public PendingB2BOrdersViewHolder(View itemView) {
            super(itemView);
            tvRow1 = itemView.findViewById(R.id.tv_row1);
            tvRow2 = itemView.findViewById(R.id.tv_row2);
            tvRow3 = itemView.findViewById(R.id.tv_row3);
            tvRow4 = itemView.findViewById(R.id.tv_row4);
            tvRow5 = itemView.findViewById(R.id.tv_row5);
            tvRow6 = itemView.findViewById(R.id.tv_row6);
            tvRow7 = itemView.findViewById(R.id.tv_row7);
            // Integer pixels with truncation: a 1080 px wide display gives 540 - 10 = 530 per
            // cell, and so does a 1081 px one. Seven cells at 530 add up to 3710 px.
            int halfScreenWidth =context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvRow1.setWidth(halfScreenWidth);
            tvRow2.setWidth(halfScreenWidth);
            tvRow3.setWidth(halfScreenWidth);
            tvRow4.setWidth(halfScreenWidth);
            tvRow5.setWidth(halfScreenWidth);
            tvRow6.setWidth(halfScreenWidth);
            tvRow7.setWidth(halfScreenWidth);
        }


        @Override
        public void bind(PendingB2BOrders pendingB2BOrders) {
            // The amount goes to the second cell and is set last, below. tvRow1 and tvRow3 to
            // tvRow7 take the other getters one to one.
            tvRow1.setText(pendingB2BOrders.getCustomerName());
            tvRow3.setText(pendingB2BOrders.getDueDate());
            tvRow4.setText(pendingB2BOrders.getDocNum());
            tvRow5.setText(pendingB2BOrders.getOpenDate());
            tvRow6.setText(pendingB2BOrders.getReferenceNum());
            tvRow7.setText(pendingB2BOrders.getReferenceDate());
            // A null amount leaves the cell empty. A value that does not parse as a double is
            // shown as it is.
            if (pendingB2BOrders.getAmount() != null) {
                String formattedAmount = formatAmount(pendingB2BOrders.getAmount());
                tvRow2.setText(formattedAmount);
                if (Library.isNumeric(pendingB2BOrders.getAmount())) {
                    tvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // Clearing rather than skipping keeps a holder that is bound again from showing
                // the previous record's amount.
                tvRow2.setText("");
            }
        }
    }
}
