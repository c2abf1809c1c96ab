/*
 * Fills a two-column KPI detail list with sundry debtor rows, showing the account name in the left
 * cell and the amount in the right. KPIDetailsAdapter supplies row storage and calls bind. This
 * subclass only inflates the shared two-column layout and returns a holder whose bind fills both
 * cells.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.SundryDebtors;
import com.albevel.expandsales.utility.Library;

public class SundryDebtorsAdapters extends KPIDetailsAdapter<SundryDebtors> {
    /**
     * Kept so the inner view holder can read the display width when it sizes its cells.
     */
    private Context context;

    public SundryDebtorsAdapters(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public KpiDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new SundryDebtorsViewHolder(view);
    }

    class SundryDebtorsViewHolder extends KpiDetailsViewHolder{
        TextView tvFirstRow, tvSecondRow;

        public SundryDebtorsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Each cell takes half the screen width less 10 pixels, so a 1080-pixel-wide display
            // gives 1080 / 2 - 10 = 530 pixels per cell.
            int width = (context.getResources().getDisplayMetrics().widthPixels/2) - 10;
            tvFirstRow.setWidth(width);
            tvSecondRow.setWidth(width);
        }

        @Override
        public void bind(SundryDebtors sundryDebtors) {
            tvFirstRow.setText(sundryDebtors.getAccountName());
            if(sundryDebtors.getAmount()!=null){
                tvSecondRow.setText(formatAmount(sundryDebtors.getAmount()));
                // Alignment is set in both branches because holders are recycled: a numeric amount
                // goes to the end edge and other text to the start.
                if(Library.isNumeric(sundryDebtors.getAmount())){
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }else{
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }

            }else{
                // A null amount blanks the cell so that a recycled row does not show the previous
                // row's figure.
                tvSecondRow.setText("");
            }
        }
    }
}
