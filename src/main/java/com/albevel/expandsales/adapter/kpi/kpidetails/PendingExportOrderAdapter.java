/*
 * Renders PendingExportOrder records in the seven-column KPI details row. The constructor hands
 * the Context to the base adapter and also keeps it, because the inner holder reads it to compute
 * a cell width of half the screen minus 10 px. onCreateViewHolder inflates the row for each new
 * holder. bind copies the customer, dates and reference fields straight into cells and formats
 * only the amount, which is aligned by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.PendingExportOrder;
import com.albevel.expandsales.utility.Library;

public class PendingExportOrderAdapter extends KPIDetailsAdapter<PendingExportOrder> {
    private Context context;

    public PendingExportOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_seven_cols, parent, false);
        return new PendingExportOrderViewHolder(view);
    }


    /**
     * Holds all seven cells, looked up once in the constructor, so bind needs no further view
     * lookups.
     */
    class PendingExportOrderViewHolder extends KPIDetailsAdapter<PendingExportOrder>.KpiDetailsViewHolder {
        TextView tvRow1;
        TextView tvRow2;
        TextView tvRow3;
        TextView tvRow4;
        TextView tvRow5;
        TextView tvRow6;
        TextView tvRow7;
        public PendingExportOrderViewHolder(View itemView) {
            super(itemView);
            tvRow1 = itemView.findViewById(R.id.tv_row1);
            tvRow2 = itemView.findViewById(R.id.tv_row2);
            tvRow3 = itemView.findViewById(R.id.tv_row3);
            tvRow4 = itemView.findViewById(R.id.tv_row4);
            tvRow5 = itemView.findViewById(R.id.tv_row5);
            tvRow6 = itemView.findViewById(R.id.tv_row6);
            tvRow7 = itemView.findViewById(R.id.tv_row7);
            // Odd widths lose a pixel to integer division: 1081 / 2 = 540, so each cell is 530 px.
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
        public void bind(PendingExportOrder pendingExportOrder) {
            // Cell two holds the amount and is filled after the rest. Cells one and three to seven
            // get plain getter values with no null check.
            tvRow1.setText(pendingExportOrder.getCustomerName());
            tvRow3.setText(pendingExportOrder.getDueDate());
            tvRow4.setText(pendingExportOrder.getDocNum());
            tvRow5.setText(pendingExportOrder.getOpenDate());
            tvRow6.setText(pendingExportOrder.getReferenceNum());
            tvRow7.setText(pendingExportOrder.getReferenceDate());
            // Null shows an empty amount. A non-null value that does not parse as a double
            // is shown unformatted.
            if (pendingExportOrder.getAmount() != null) {
                String formattedAmount = formatAmount(pendingExportOrder.getAmount());
                tvRow2.setText(formattedAmount);
                if (Library.isNumeric(pendingExportOrder.getAmount())) {
                    // End alignment applies only when isNumeric accepts the raw amount string, not
                    // the formatted one.
                    tvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvRow2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // Resetting to empty keeps the earlier amount from lingering when the holder is
                // bound again.
                tvRow2.setText("");
            }

        }



    }
}
