/*
 * Shows cash balance rows as two columns, account name and amount, in a KPI detail list. The base
 * KPIDetailsAdapter stores the rows and binds each position. This subclass chooses the two-column
 * layout and maps each CashBalance onto its text views.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.CashBalance;
import com.albevel.expandsales.utility.Library;

public class CashBalanceAdapter extends KPIDetailsAdapter<CashBalance> {

    /**
     * Kept so the view holder, an inner class, can read the screen width.
     */
    private Context context;

    public CashBalanceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new CashBalanceViewHolder(view);
    }

    class CashBalanceViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow, tvSecondRow;

        public CashBalanceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);
            // Both columns get half the screen width minus 10 pixels; on a 720-pixel screen that
            // is 350 pixels each.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvFirstRow.setWidth(screenWidth / 2 - 10);
            tvSecondRow.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(CashBalance balance) {
            tvFirstRow.setText(balance.getAccountName());
            // The amount goes through formatAmount, and its alignment is reset on each bind
            // because the holder may be reused. A null amount shows empty text but leaves whatever
            // alignment the holder last had.
            if (balance.getAmount() != null) {
                tvSecondRow.setText(formatAmount(balance.getAmount()));
                if (Library.isNumeric(balance.getAmount())) {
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
