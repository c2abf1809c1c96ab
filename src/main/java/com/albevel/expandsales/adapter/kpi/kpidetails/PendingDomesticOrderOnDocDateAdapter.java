/*
 * Binds PendingDomesticOrderOnDocDate records to the two-column KPI details row, with the customer
 * in the first cell and the amount in the second. The adapter saves its Context so the inner
 * holder can set both cells to just under half the screen width when it is created. bind then
 * formats the amount through the base class's formatAmount and aligns it by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.PendingDomesticOrderOnDocDate;
import com.albevel.expandsales.utility.Library;

public class PendingDomesticOrderOnDocDateAdapter extends KPIDetailsAdapter<PendingDomesticOrderOnDocDate> {
    private Context context;

    public PendingDomesticOrderOnDocDateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent only supplies layout params and the returned view is
        // not added to it here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new PendingDomesticOrderOnDocDateViewHolder(view);
    }

    class PendingDomesticOrderOnDocDateViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow;
        TextView tvSecondRow;
        public PendingDomesticOrderOnDocDateViewHolder(View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);
            // With a 720 px wide screen each cell is 720 / 2 - 10 = 350 px, so the two cells take
            // 700 px of it.
            int halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvFirstRow.setWidth(halfScreenWidth);
            tvSecondRow.setWidth(halfScreenWidth);
        }


        @Override
        public void bind(PendingDomesticOrderOnDocDate pendingDomesticOrderOnDocDate) {
            tvFirstRow.setText(pendingDomesticOrderOnDocDate.getCustomer());

            // A null amount gives an empty cell. Otherwise a string that does not parse as a double
            // is shown unformatted.
            if (pendingDomesticOrderOnDocDate.getAmount() != null) {
                String formattedAmount = formatAmount(pendingDomesticOrderOnDocDate.getAmount());
                tvSecondRow.setText(formattedAmount);
                if (Library.isNumeric(pendingDomesticOrderOnDocDate.getAmount())) {
                    // Both branches set alignment, so a holder bound again never keeps the
                    // previous value's alignment for a new non-null amount.
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                tvSecondRow.setText("");
            }

        }
    }
}
