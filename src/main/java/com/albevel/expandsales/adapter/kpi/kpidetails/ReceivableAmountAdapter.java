/*
 * Binds ReceivableAmount records to the two-column KPI details row, with the customer name first
 * and the amount second. Holders are built with both cells set to half the screen width minus 10
 * px, using the Context the adapter keeps. bind formats a non-null amount through the inherited
 * formatAmount and aligns it by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.ReceivableAmount;
import com.albevel.expandsales.utility.Library;

public class ReceivableAmountAdapter extends KPIDetailsAdapter<ReceivableAmount> {
    /**
     * Needed by the inner holder for the display metrics. It is the same Context given to the base
     * adapter.
     */
    private Context context;

    public ReceivableAmountAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new ReceivableAmountViewHolder(view);
    }

    class ReceivableAmountViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow;
        TextView tvSecondRow;
        public ReceivableAmountViewHolder(View itemView) {
            super(itemView);
                     tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);
            // A 1080 px screen gives 530 px per cell, 1060 px for the pair.
            int halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvFirstRow.setWidth(halfScreenWidth);
            tvSecondRow.setWidth(halfScreenWidth);
        }


        @Override
        public void bind(ReceivableAmount receivableAmount) {
            tvFirstRow.setText(receivableAmount.getCustomerName());

            // A null amount shows as empty. Otherwise a string that does not parse as a double is
            // shown as given.
            if (receivableAmount.getAmount() != null) {
                String formattedAmount = formatAmount(receivableAmount.getAmount());
                tvSecondRow.setText(formattedAmount);
                // Alignment follows the unformatted amount: end when it is numeric, start when
                // not.
                if (Library.isNumeric(receivableAmount.getAmount())) {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // An explicit empty string clears any amount left from an earlier bind.
                tvSecondRow.setText("");
            }

        }
    }
}
