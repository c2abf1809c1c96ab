/*
 * Shows payable amount rows as two columns, supplier name and amount, in a KPI detail list.
 * KPIDetailsAdapter keeps the rows and calls bind per position. This subclass provides the
 * two-column layout and the view holder that fills it from a PayableAmount.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.PayableAmount;
import com.albevel.expandsales.utility.Library;

public class PayableAmountAdapter extends KPIDetailsAdapter<PayableAmount> {

    /**
     * Kept because the inner view holder reads the screen width through it.
     */
    private Context context;

    public PayableAmountAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new PayableAomuntViewHolder(view);
    }

    class PayableAomuntViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow, tvSecondRow;

        public PayableAomuntViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Each column is half the screen width less 10 pixels; a 1440-pixel screen gives 710
            // pixels per column.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvFirstRow.setWidth(screenWidth / 2 - 10);
            tvSecondRow.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(PayableAmount amount) {
            tvFirstRow.setText(amount.getSupplierName());
            // A null amount shows empty text, and this branch leaves the alignment from the
            // holder's earlier binding.
            if (amount.getAmount() != null) {
                tvSecondRow.setText(formatAmount(amount.getAmount()));
                // Recycled holders need the alignment set each time: numeric amounts to the end
                // edge, any other text to the start.
                if (Library.isNumeric(amount.getAmount())) {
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
