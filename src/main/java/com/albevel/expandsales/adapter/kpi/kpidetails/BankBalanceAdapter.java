/*
 * Shows bank balance rows as two columns, account name and amount, in a KPI detail list.
 * KPIDetailsAdapter holds the rows, calls bind for each position and stripes the rows. This
 * subclass supplies the two-column layout and a view holder that fills it.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.BankBalance;
import com.albevel.expandsales.utility.Library;

public class BankBalanceAdapter extends KPIDetailsAdapter<BankBalance> {

    /**
     * Kept here because the inner view holder reads the screen width from it.
     */
    private Context context;

    public BankBalanceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new BankBalanceViewHolder(view);
    }

    class BankBalanceViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow, tvSecondRow;

        public BankBalanceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Each column is set to half the screen width less 10 pixels, so a 1080-pixel screen
            // gives two 530-pixel columns.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvFirstRow.setWidth(screenWidth / 2 - 10);
            tvSecondRow.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(BankBalance balance) {
            tvFirstRow.setText(balance.getAccountName());
            // Alignment is set on every binding because holders are recycled: numeric amounts go
            // to the end edge and other text to the start. A null amount blanks the column, and
            // that branch keeps the alignment from the holder's previous binding.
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
