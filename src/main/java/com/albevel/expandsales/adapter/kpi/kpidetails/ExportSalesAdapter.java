/*
 * Shows export sales rows as two columns, customer name and amount, in a KPI detail list.
 * KPIDetailsAdapter keeps the rows and calls bind for each position. This class provides the
 * layout and the holder that writes one ExportSales row into it.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.ExportSales;
import com.albevel.expandsales.utility.Library;

public class ExportSalesAdapter extends KPIDetailsAdapter<ExportSales> {
    /**
     * Read by the inner view holder to size its columns from the screen width.
     */
    private Context context;

    public ExportSalesAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new ExportSalesViewHolder(view);
    }

    class ExportSalesViewHolder extends KpiDetailsViewHolder {

        TextView tvFirstRow, tvSecondRow;

        public ExportSalesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Columns are half the screen width less 10 pixels each; a 1440-pixel screen yields
            // 710 pixels per column.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvFirstRow.setWidth(screenWidth / 2 - 10);
            tvSecondRow.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(ExportSales sales) {
            tvFirstRow.setText(sales.getCustomerName());
            // Numeric amounts are formatted and end-aligned, other text is shown as given and
            // start-aligned. Both are set on every bind since holders are recycled. A null amount
            // clears the text only, keeping the previous alignment.
            if (sales.getAmount() != null) {
                tvSecondRow.setText(formatAmount(sales.getAmount()));
                if (Library.isNumeric(sales.getAmount())) {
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
