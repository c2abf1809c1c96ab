/*
 * Renders income totals per account as two-column KPI detail rows, with the account name beside
 * its amount. KPIDetailsAdapter holds the data and drives binding. This class chooses the
 * two-column layout and defines how an income item fills the cells.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.TotalIncome;
import com.albevel.expandsales.utility.Library;

public class TotalIncomeAdapter extends KPIDetailsAdapter<TotalIncome> {
    /**
     * Held for the inner holder, which derives its cell widths from the display.
     */
    private Context context;

    public TotalIncomeAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public KpiDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new TotalIncomeViewHolder(view);
    }

    class TotalIncomeViewHolder extends KpiDetailsViewHolder{
        TextView tvFirstRow, tvSecondRow;

        public TotalIncomeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Each cell gets half the display width minus 10 pixels. On a 1080-pixel screen that
            // is 530, which leaves 20 pixels of the row outside the two cells.
            int width = (context.getResources().getDisplayMetrics().widthPixels/2) - 10;
            tvFirstRow.setWidth(width);
            tvSecondRow.setWidth(width);
        }

        @Override
        public void bind(TotalIncome totalIncome) {
            tvFirstRow.setText(totalIncome.getAccountName());
            if(totalIncome.getAmount()!=null){
                tvSecondRow.setText(formatAmount(totalIncome.getAmount()));
                // The raw amount, not the formatted text, decides alignment: numeric goes to the
                // end and other text to the start.
                if(Library.isNumeric(totalIncome.getAmount())){
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }else{
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            }else{
                // An absent amount shows as an empty cell and leaves the alignment from the last
                // bind unchanged.
                tvSecondRow.setText("");
            }
        }
    }
}
