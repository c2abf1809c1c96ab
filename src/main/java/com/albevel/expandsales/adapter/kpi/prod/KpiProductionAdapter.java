/*
 * Lists production figures as a striped two-field list, with the process name and its quantity on
 * each row. The constructor's list supplies the row count through getItemCount and the item for
 * each position in onBindViewHolder. After binding, the row background alternates by position.
 */
package com.albevel.expandsales.adapter.kpi.prod;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.KPI.production.Production;
import com.albevel.expandsales.utility.Library;

import java.util.List;

public class KpiProductionAdapter extends RecyclerView.Adapter<KpiProductionAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Stored as given and read on every bind. An empty list shows no rows, and a null one throws
     * in getItemCount.
     */
    private List<Production> productionList;

    public KpiProductionAdapter(Context mContext, List<Production> productionList) {
        this.mContext = mContext;
        this.productionList = productionList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_rv_kpi_production, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(productionList.get(position));

        // Position parity picks the stripe: index 0 gets #f2f6fb and index 1 gets #ffffff. Setting
        // both cases stops a recycled row from keeping its previous colour.
        if (position % 2 != 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f2f6fb"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return productionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProcessName, tvQty;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProcessName = itemView.findViewById(R.id.tv_process_name);
            tvQty = itemView.findViewById(R.id.tv_qty);
        }

        public void bind(Production production){
            // Both the process name and the quantity are trimmed, so neither getter may return
            // null. The trimmed quantity then goes through Library.getDecimalPlaceValue before
            // display.
            tvProcessName.setText(production.getProcessName().trim());
            tvQty.setText(Library.getDecimalPlaceValue(production.getQty().trim()));
        }
    }
}
