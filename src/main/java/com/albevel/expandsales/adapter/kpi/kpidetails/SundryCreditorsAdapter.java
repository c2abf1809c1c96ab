/*
 * Shows SundryCreditors records in the two-column KPI details row, with the account name first and
 * the amount second. Each holder sets both cells to half the screen width minus 10 px, using the
 * Context kept by the adapter. bind formats a non-null amount with the inherited formatAmount and
 * aligns it by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.SundryCreditors;
import com.albevel.expandsales.utility.Library;

public class SundryCreditorsAdapter extends KPIDetailsAdapter<SundryCreditors> {
    /**
     * The inner holder reads this field for the display metrics. It holds the same Context that is
     * passed to super.
     */
    private Context context;

    public SundryCreditorsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new SundryCreditorViewHolder(view);
    }

    class SundryCreditorViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow;
        TextView tvSecondRow;
        public SundryCreditorViewHolder(View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);
            // Truncating division: a 1081 px screen gives 540 - 10 = 530 px per cell.
            int halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvFirstRow.setWidth(halfScreenWidth);
            tvSecondRow.setWidth(halfScreenWidth);
        }


        @Override
        public void bind(SundryCreditors sundryCreditors) {
            tvFirstRow.setText(sundryCreditors.getAccountName());

            // A null amount gives an empty cell. A non-null value that does not parse as a double
            // is shown as given.
            if (sundryCreditors.getAmount() != null) {
                String formattedAmount = formatAmount(sundryCreditors.getAmount());
                tvSecondRow.setText(formattedAmount);
                if (Library.isNumeric(sundryCreditors.getAmount())) {
                    // Both branches set alignment, so a holder bound again takes the alignment for
                    // its new amount rather than the old one.
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // Empty text replaces any amount from an earlier bind.
                tvSecondRow.setText("");
            }

        }
    }
}
