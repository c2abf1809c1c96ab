/*
 * Lists PendingExportOrderOnDocDate records in the two-column KPI details row, with the customer
 * first and the amount second. Creating a holder inflates the row and fixes both cell widths from
 * the stored Context. Binding sets the customer and passes a non-null amount through formatAmount,
 * choosing end or start alignment by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.PendingExportOrderOnDocDate;
import com.albevel.expandsales.utility.Library;

public class PendingExportOrderOnDocDateAdapter extends KPIDetailsAdapter<PendingExportOrderOnDocDate> {
    /**
     * Kept for the inner holder, which needs the display metrics when it is built.
     */
    private Context context;

    public PendingExportOrderOnDocDateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new PendingExportOrderOnDueDateViewHolder(view);
    }


    class PendingExportOrderOnDueDateViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow;
        TextView tvSecondRow;
        public PendingExportOrderOnDueDateViewHolder(View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);
            // Computed once per holder, not per bind: for a 1440 px screen each cell is 720 - 10 =
            // 710 px.
            int halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvFirstRow.setWidth(halfScreenWidth);
            tvSecondRow.setWidth(halfScreenWidth);
        }


        @Override
        public void bind(PendingExportOrderOnDocDate pendingExportOrderOnDocDate) {
            tvFirstRow.setText(pendingExportOrderOnDocDate.getCustomer());

            // A null amount leaves the second column blank. Otherwise a value that does not parse
            // as a double is shown as given.
            if (pendingExportOrderOnDocDate.getAmount() != null) {
                String formattedAmount = formatAmount(pendingExportOrderOnDocDate.getAmount());
                tvSecondRow.setText(formattedAmount);
                // isNumeric is checked on the raw getter value, so formatting does not affect the
                // alignment choice.
                if (Library.isNumeric(pendingExportOrderOnDocDate.getAmount())) {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // Clears the cell so a holder bound again shows no stale amount.
                tvSecondRow.setText("");
            }

        }



    }
}
