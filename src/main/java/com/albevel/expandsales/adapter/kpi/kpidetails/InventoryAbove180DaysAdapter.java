/*
 * Shows inventory rows as three columns, product number, product name and amount, in a KPI detail
 * list. KPIDetailsAdapter holds the rows and binds each position. This subclass inflates the
 * three-column layout and fills it from an InventoryAbove180Days item.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.InventoryAbove180Days;
import com.albevel.expandsales.utility.Library;

public class InventoryAbove180DaysAdapter extends KPIDetailsAdapter<InventoryAbove180Days> {
    /**
     * Kept for the inner view holder, which reads the screen width from it.
     */
    private Context context;

    public InventoryAbove180DaysAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_three_cols, parent, false);
        return new InventoryAbove180DaysViewHolder(view);
    }

    class InventoryAbove180DaysViewHolder extends KpiDetailsViewHolder {
        TextView tvRow1, tvRow2, tvRow3;

        public InventoryAbove180DaysViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRow1 = itemView.findViewById(R.id.tv_firstrow);
            tvRow2 = itemView.findViewById(R.id.tv_secondrow);
            tvRow3 = itemView.findViewById(R.id.tv_thirdrow);

            // Each of the three columns is set to half the screen width less 10 pixels, so on a
            // 1080-pixel screen each is 530 pixels and together they take 1590 pixels.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvRow1.setWidth(screenWidth / 2 - 10);
            tvRow2.setWidth(screenWidth / 2 - 10);
            tvRow3.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(InventoryAbove180Days days) {

            // Product number and name are shown as given; only the third column is formatted as an
            // amount.
            tvRow1.setText(days.getProdNum());
            tvRow2.setText(days.getProdName());
            // A numeric amount is formatted and end-aligned, and other text is start-aligned. A
            // null amount shows empty text and keeps the alignment from the holder's previous row.
            if (days.getAmount() != null) {
                tvRow3.setText(formatAmount(days.getAmount()));
                if (Library.isNumeric(days.getAmount())) {
                    tvRow3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvRow3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                tvRow3.setText("");
            }


        }
    }
}
