/*
 * Shows goods-in-dispatch rows as two columns, customer name and amount, in a KPI detail list.
 * Rows are stored and bound per position by KPIDetailsAdapter. This subclass supplies the
 * two-column layout and the GoodsinDispatch view holder.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.kpidetails.GoodsinDispatch;
import com.albevel.expandsales.utility.Library;

public class GoodsInDispatchAdapter extends KPIDetailsAdapter<GoodsinDispatch> {
    /**
     * The inner holder uses this context to read the screen width when it is built.
     */
    private Context context;

    public GoodsInDispatchAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public KpiDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_details_two_cols, parent, false);
        return new GIDViewHolder(view);
    }

    class GIDViewHolder extends KpiDetailsViewHolder {

        TextView tvFirstRow, tvSecondRow;

        public GIDViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFirstRow = itemView.findViewById(R.id.tv_firstrow);
            tvSecondRow = itemView.findViewById(R.id.tv_secondrow);

            // Sets each column to half the screen width less 10 pixels; for example 1080 pixels
            // gives 530 per column.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            tvFirstRow.setWidth(screenWidth / 2 - 10);
            tvSecondRow.setWidth(screenWidth / 2 - 10);
        }

        @Override
        public void bind(GoodsinDispatch dispatch) {
            tvFirstRow.setText(dispatch.getCustomerName());
            // Alignment is chosen again on every bind because holders are recycled. A null amount
            // sets empty text and leaves the alignment as the previous binding set it.
            if (dispatch.getAmount() != null) {
                tvSecondRow.setText(formatAmount(dispatch.getAmount()));
                if (Library.isNumeric(dispatch.getAmount())) {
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
