/*
 * Displays expense totals by account in a two-column KPI detail list, with the account name on the
 * left and the amount on the right. It reuses the list handling of KPIDetailsAdapter and adds only
 * the row layout and the cell binding.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.TotalExpense;
import com.albevel.expandsales.utility.Library;

public class TotalExpenseAdapter extends KPIDetailsAdapter<TotalExpense> {
    /**
     * Needed by TotalExpenseViewHolder, an inner class, to reach the resources that give the
     * screen width.
     */
    private Context context;

    public TotalExpenseAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public KpiDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new TotalExpenseViewHolder(view);
    }

    class TotalExpenseViewHolder extends KpiDetailsViewHolder{
        TextView tvFirstRow, tvSecondRow;

        public TotalExpenseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // The cell width is computed once per holder, not on every bind: half of widthPixels
            // minus 10, so a 1440-pixel screen gives 710 pixels per cell.
            int width = (context.getResources().getDisplayMetrics().widthPixels/2) - 10;
            tvFirstRow.setWidth(width);
            tvSecondRow.setWidth(width);
        }

        @Override
        public void bind(TotalExpense totalExpense) {
            tvFirstRow.setText(totalExpense.getAccountName());
            if(totalExpense.getAmount()!=null){
                tvSecondRow.setText(formatAmount(totalExpense.getAmount()));
                // Numeric amounts align to the text end and anything else to the start. Both cases
                // assign a value, so recycling cannot carry over the old setting.
                if(Library.isNumeric(totalExpense.getAmount())){
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }else{
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            }else{
                // Without this reset, a reused row would keep the previous expense amount.
                tvSecondRow.setText("");
            }
        }
    }
}
