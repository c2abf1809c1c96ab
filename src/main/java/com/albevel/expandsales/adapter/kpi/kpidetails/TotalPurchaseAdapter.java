/*
 * Shows purchase totals per supplier in the shared two-column KPI detail layout, with the supplier
 * on the left and the amount on the right. KPIDetailsAdapter handles the data. This class adds
 * layout inflation and a holder that fills the two cells.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.TotalPurchase;
import com.albevel.expandsales.utility.Library;

public class TotalPurchaseAdapter extends KPIDetailsAdapter<TotalPurchase> {
    /**
     * The inner holder reads display metrics through this context to set its cell widths.
     */
    private Context context;

    public TotalPurchaseAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public KpiDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new TotalPurchaseViewHolder(view);
    }

    class TotalPurchaseViewHolder extends KpiDetailsViewHolder{
        TextView tvFirstRow, tvSecondRow;

        public TotalPurchaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Each of the two cells is widthPixels / 2 - 10 wide, using integer division, so a
            // 1081-pixel screen gives 540 - 10 = 530.
            int width = (context.getResources().getDisplayMetrics().widthPixels/2) - 10;
            tvFirstRow.setWidth(width);
            tvSecondRow.setWidth(width);
        }

        @Override
        public void bind(TotalPurchase totalPurchase) {
            tvFirstRow.setText(totalPurchase.getSupplier());
            if(totalPurchase.getAmount()!=null){
                tvSecondRow.setText(formatAmount(totalPurchase.getAmount()));
                // Alignment depends on whether Library.isNumeric accepts the raw amount. Setting
                // it in both branches keeps recycled holders consistent.
                if(Library.isNumeric(totalPurchase.getAmount())){
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }else{
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            }else{
                // Null amounts blank the cell rather than leaving the previous supplier's figure
                // in place.
                tvSecondRow.setText("");
            }
        }
    }
}
