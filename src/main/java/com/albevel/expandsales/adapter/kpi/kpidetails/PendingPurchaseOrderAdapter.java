/*
 * Displays PendingPurchaseOrder records in the seven-column KPI details row, with the supplier
 * name in the first cell. The adapter stores the Context it gets so the inner holder can size all
 * seven cells from the display width when it is created. Each bind copies the supplier, due date,
 * document number, open date and reference fields into their cells. It then formats the amount
 * through the base class's formatAmount and aligns it by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.PendingPurchaseOrder;
import com.albevel.expandsales.utility.Library;

public class PendingPurchaseOrderAdapter extends KPIDetailsAdapter<PendingPurchaseOrder> {
    private Context context;

    public PendingPurchaseOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the inflated row gets matching layout params. attachToRoot
        // false leaves adding it to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_seven_cols, parent, false);
        return new PendingPurchaseOrderViewHolder(view);
    }


    class PendingPurchaseOrderViewHolder extends KPIDetailsAdapter<PendingPurchaseOrder>.KpiDetailsViewHolder {
        TextView tvRow1;
        TextView tvRow2;
        TextView tvRow3;
        TextView tvRow4;
        TextView tvRow5;
        TextView tvRow6;
        TextView tvRow7;
        public PendingPurchaseOrderViewHolder(View itemView) {
            super(itemView);
            tvRow1 = itemView.findViewById(R.id.tv_row1);
            tvRow2 = itemView.findViewById(R.id.tv_row2);
            tvRow3 = itemView.findViewById(R.id.tv_row3);
            tvRow4 = itemView.findViewById(R.id.tv_row4);
            tvRow5 = itemView.findViewById(R.id.tv_row5);
            tvRow6 = itemView.findViewById(R.id.tv_row6);
            tvRow7 = itemView.findViewById(R.id.tv_row7);
            // Every cell gets the same width: on a 1080 px screen that is 530 px each, and 3710 px
            // across all seven.
            int halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvRow1.setWidth(halfScreenWidth);
            tvRow2.setWidth(halfScreenWidth);
            tvRow3.setWidth(halfScreenWidth);
            tvRow4.setWidth(halfScreenWidth);
            tvRow5.setWidth(halfScreenWidth);
            tvRow6.setWidth(halfScreenWidth);
            tvRow7.setWidth(halfScreenWidth);
        }


        @Override
        public void bind(PendingPurchaseOrder pendingPurchaseOrder) {
            // The first cell holds the supplier, where the B2B and export adapters put a customer.
            // The amount still goes to the second cell.
            tvRow1.setText(pendingPurchaseOrder.getSupplierName());
            tvRow3.setText(pendingPurchaseOrder.getDueDate());
            tvRow4.setText(pendingPurchaseOrder.getDocNum());
            tvRow5.setText(pendingPurchaseOrder.getOpenDate());
            tvRow6.setText(pendingPurchaseOrder.getReferenceNum());
            tvRow7.setText(pendingPurchaseOrder.getReferenceDate());
            // A null amount empties the cell. A non-null value that does not parse as a double is
            // shown as given.
            if (pendingPurchaseOrder.getAmount() != null) {
                String formattedAmount = formatAmount(pendingPurchaseOrder.getAmount());
                tvRow2.setText(formattedAmount);
                if (Library.isNumeric(pendingPurchaseOrder.getAmount())) {
                    // Alignment is set in both branches so it always matches the current non-null
                    // amount.
                    tvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                tvRow2.setText("");
            }

        }



    }
}
