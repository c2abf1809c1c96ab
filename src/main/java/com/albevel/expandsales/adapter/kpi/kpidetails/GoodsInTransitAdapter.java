/*
 * Shows goods-in-transit rows as two columns, customer name and amount, in a KPI detail list.
 * KPIDetailsAdapter owns the row list, calls bind for each visible position and sets the
 * alternating row colours. This subclass inflates the two-column layout and fills it from a
 * GoodsinTransit.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.GoodsinTransit;
import com.albevel.expandsales.utility.Library;

public class GoodsInTransitAdapter extends KPIDetailsAdapter<GoodsinTransit> {

    /**
     * Needed by the inner view holder, which reads the screen width from its resources.
     */
    private Context context;

    public GoodsInTransitAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new GITViewHolder(view);
    }

    class GITViewHolder extends KpiDetailsViewHolder {
        TextView tvFirstRow, tvSecondRow;

        public GITViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Each column is half the screen width less 10 pixels, so a 1080-pixel screen gives
            // two 530-pixel columns.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvFirstRow.setWidth(screenWidth / 2 - 10);
            tvSecondRow.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(GoodsinTransit transit) {
            tvFirstRow.setText(transit.getCustomerName());
            // Holders are recycled, so both text and alignment are written on every bind to drop
            // the previous row's values.
            if (transit.getAmount() != null) {
                // Numeric amounts are formatted with en-IN rules and at most three fraction digits, so "750.5" reads
                // "750.5". Numeric amounts are aligned to the end edge.
                tvSecondRow.setText(formatAmount(transit.getAmount()));
                if (Library.isNumeric(transit.getAmount())) {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvSecondRow.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // A null amount clears the column but does not touch the alignment, which stays as
                // the last binding left it.
                tvSecondRow.setText("");
            }

        }
    }
}
