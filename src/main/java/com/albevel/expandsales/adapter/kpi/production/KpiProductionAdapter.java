/*
 * Shows a list of Production records in a RecyclerView, one row per record, inflated from
 * recycler_row_production. Each row alternates its background colour by position, and the record
 * itself is handed to the holder's bind.
 */
package com.albevel.expandsales.adapter.kpi.production;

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

import java.util.List;

public class KpiProductionAdapter extends RecyclerView.Adapter<KpiProductionAdapter.MyViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list appear only once the adapter is
     * notified.
     */
    private List<Production> productionList;
    private Context mContext;

    public KpiProductionAdapter(Context context, List<Production> productionList) {
        mContext = context;
        this.productionList = productionList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row_production, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(productionList.get(position));

        // Alternate row background colours
        if (position % 2 == 1) {
            // Odd positions get white and even ones, row 0 included, the tinted colour. Both
            // branches set a colour because a recycled holder keeps whatever colour it was last
            // given.
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#f2f6fb"));
        }
    }

    @Override
    public int getItemCount() {
        return productionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvChannelName, tvInQty, tvOpening, tvOutQty, tvClosing, tvProdName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(final Production production) {
        }
    }
}
