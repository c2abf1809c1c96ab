/*
 * Lists B2B sales totals per customer in the shared two-column KPI detail layout, with the
 * customer name on the left and the amount on the right. Row storage and the call into bind come
 * from KPIDetailsAdapter. Here only the layout inflation and the per-row cell filling are defined.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.TotalB2BSalesData;
import com.albevel.expandsales.utility.Library;

public class TotalB2BSalesDataAdapter extends KPIDetailsAdapter<TotalB2BSalesData> {
    /**
     * Used by the inner holder, which needs display metrics to size the two cells.
     */
    private Context context;

    public TotalB2BSalesDataAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public KpiDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new TotalB2BSalesDataViewHolder(view);
    }

    class TotalB2BSalesDataViewHolder extends KpiDetailsViewHolder{
        TextView tvFirstRow, tvSecondRow;

        public TotalB2BSalesDataViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Splits the display width in two and subtracts 10 pixels, so a 720-pixel screen
            // yields 360 - 10 = 350 pixels per cell.
            int width = (context.getResources().getDisplayMetrics().widthPixels/2) - 10;
            tvFirstRow.setWidth(width);
            tvSecondRow.setWidth(width);
        }

        @Override
        public void bind(TotalB2BSalesData totalB2BSalesData) {
            tvFirstRow.setText(totalB2BSalesData.getCustomerName());
            // Alignment is decided on the raw amount, not on the text that formatAmount returns.
            // Both branches assign it, so a recycled holder never keeps an old alignment.
            if(totalB2BSalesData.getAmount()!=null){
                tvSecondRow.setText(formatAmount(totalB2BSalesData.getAmount()));
                if(Library.isNumeric(totalB2BSalesData.getAmount())){
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }else{
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }

            }else{
                // Clearing the cell on a null amount keeps a recycled row from showing stale text.
                tvSecondRow.setText("");
            }
        }
    }
}
