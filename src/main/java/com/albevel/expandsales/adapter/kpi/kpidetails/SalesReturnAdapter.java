/*
 * Fills the two-column KPI details row with SalesReturn records: the account name goes in the
 * first cell and the sales return value, as the amount, in the second. The adapter keeps its
 * Context so the inner holder can fix both widths when it is created. bind formats the value
 * through the inherited formatAmount and chooses its alignment by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.SalesReturn;
import com.albevel.expandsales.utility.Library;

public class SalesReturnAdapter extends KPIDetailsAdapter<SalesReturn> {
    private Context context;

    public SalesReturnAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached to it; the
        // caller adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new SalesReturnViewHolder(view);
    }

    class SalesReturnViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow;
        TextView tvSecondRow;
        public SalesReturnViewHolder(View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);
            // Integer math: a 720 px screen gives 350 px per cell.
            int halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvFirstRow.setWidth(halfScreenWidth);
            tvSecondRow.setWidth(halfScreenWidth);
        }


        @Override
        public void bind(SalesReturn salesReturn) {
            tvFirstRow.setText(salesReturn.getAccountName());

            // The amount comes from getSalesReturn. Null shows empty, and any other value that does
            // not parse as a double is shown as given.
            if (salesReturn.getSalesReturn() != null) {
                String formattedAmount = formatAmount(salesReturn.getSalesReturn());
                tvSecondRow.setText(formattedAmount);
                if (Library.isNumeric(salesReturn.getSalesReturn())) {
                    // The unformatted return value decides alignment, so formatting cannot change
                    // it.
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // Clearing the cell keeps a holder bound again from showing an older account's
                // return.
                tvSecondRow.setText("");
            }

        }
    }
}
