/*
 * Shows overdue orders as two columns, PO number and supplier name, in a KPI detail list. Unlike
 * the amount adapters, it shows the second column's text unformatted. Only that column's alignment
 * depends on whether the text is numeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.OverDueOrder;
import com.albevel.expandsales.utility.Library;

public class OverDueOrderAdapter extends KPIDetailsAdapter<OverDueOrder> {
    /**
     * Used both to read the screen width and as the context for the error toast.
     */
    private Context context;

    public OverDueOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new OverDueOrderViewHolder(view);
    }

    class OverDueOrderViewHolder extends KpiDetailsViewHolder {

        TextView tvFirstRow, tvSecondRow;

        public OverDueOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Each column gets half the screen width less 10 pixels; a 720-pixel screen gives 350
            // pixels each.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvFirstRow.setWidth(screenWidth / 2 - 10);
            tvSecondRow.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(OverDueOrder order) {
            tvFirstRow.setText(order.getPoNumber());
            // The text is set before the try block, so it stays on screen even if choosing the
            // alignment fails.
            tvSecondRow.setText(order.getSupplierName());
            try {
                // The null check runs first, so isNumeric never receives null, and a null name
                // aligns to the start.
                if (order.getSupplierName() != null && Library.isNumeric(order.getSupplierName())) {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } catch (Exception e) {
                // Any exception while choosing the alignment is shown as a long toast with its
                // message, and the binding carries on.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
