/*
 * Shows RawMaterialsAbove360Days records in the three-column KPI details row: product number,
 * product name, then amount. The stored Context lets the inner holder size the three cells from
 * the screen width when it is created. bind formats the amount with the inherited formatAmount and
 * aligns it by Library.isNumeric.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.RawMaterialsAbove360Days;
import com.albevel.expandsales.utility.Library;

public class RawMaterialsAbove360DaysAdapter extends KPIDetailsAdapter<RawMaterialsAbove360Days> {
    private Context context;

    public RawMaterialsAbove360DaysAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_three_cols, parent, false);
        return new RawMaterialsAbove360DaysViewHolder(view);
    }

    /**
     * Its fields are named tvRow1 to tvRow3 but map to the layout's tv_firstrow, tv_secondrow and
     * tv_thirdrow ids.
     */
    class RawMaterialsAbove360DaysViewHolder extends KPIDetailsAdapter<RawMaterialsAbove360Days>.KpiDetailsViewHolder {
        TextView tvRow1;
        TextView tvRow2;
        TextView tvRow3;
        public RawMaterialsAbove360DaysViewHolder(View itemView) {
            super(itemView);
            tvRow1 = itemView.findViewById(R.id.tv_firstrow);
            tvRow2 = itemView.findViewById(R.id.tv_secondrow);
            tvRow3 = itemView.findViewById(R.id.tv_thirdrow);
            // Each cell is half the screen minus 10 px, so three of them together are wider than
            // the screen: at 1080 px, 3 × 530 = 1590 px.
            int halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 10;
            tvRow1.setWidth(halfScreenWidth);
            tvRow2.setWidth(halfScreenWidth);
            tvRow3.setWidth(halfScreenWidth);


        }

        @Override
        public void bind(RawMaterialsAbove360Days rawMaterialsAbove360Days) {
            tvRow1.setText(rawMaterialsAbove360Days.getProdNum());
            tvRow2.setText(rawMaterialsAbove360Days.getProdName());
            // A null amount leaves the third column blank. Otherwise a value that does not parse as
            // a double is shown as given.
            if (rawMaterialsAbove360Days.getAmount() != null) {
                String formattedAmount = formatAmount(rawMaterialsAbove360Days.getAmount());
                tvRow3.setText(formattedAmount);
                // The raw value decides alignment: end when it is numeric, start otherwise.
                if (Library.isNumeric(rawMaterialsAbove360Days.getAmount())) {
                    tvRow3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    tvRow3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            } else {
                // Blanking the cell stops a holder bound again from keeping the previous
                // material's amount.
                tvRow3.setText("");
            }
        }
    }
}
