/*
 * Renders product stock movement as a striped list, one row per product, with name, opening, in
 * quantity, out quantity and closing. The constructor's list is the only data source: getItemCount
 * returns its size, and onBindViewHolder hands the item at each position to the holder, then picks
 * the row background from the position's parity. The holder looks up its five text views once, and
 * bind passes each quantity through Library.getDecimalPlaceValue before showing it.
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
import com.albevel.expandsales.model.KPI.prodledger.Products;
import com.albevel.expandsales.utility.Library;

import java.util.List;

public class KpiProductAdapter extends RecyclerView.Adapter<KpiProductAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Indexed directly by position in onBindViewHolder. The adapter holds this same list, so edits
     * to it must be followed by a notify call to reach the screen.
     */
    private List<Products> productsList;

    public KpiProductAdapter(Context mContext, List<Products> productsList) {
        this.mContext = mContext;
        this.productsList = productsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_rv_kpi_prod, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(productsList.get(position));

        // Even positions (0, 2, 4 and so on) are painted #f2f6fb and odd ones #ffffff. Both
        // colours are assigned explicitly because recycled rows keep their earlier background.
        if (position % 2 != 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f2f6fb"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProdName, tvOpening, tvInQty, tvOutQty, tvClosing;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view lookups run once per holder here rather than on each bind, since
            // RecyclerView reuses holders across positions.
            tvProdName = itemView.findViewById(R.id.tv_prod_name);
            tvOpening = itemView.findViewById(R.id.tv_opening);
            tvInQty = itemView.findViewById(R.id.tv_in_qty);
            tvOutQty = itemView.findViewById(R.id.tv_out_qty);
            tvClosing = itemView.findViewById(R.id.tv_closing);
        }

        public void bind(Products products){
            tvProdName.setText(products.getProdName().trim());
            // Each quantity is trimmed and then passed to Library.getDecimalPlaceValue. A null
            // product name or quantity throws NullPointerException at trim().
            tvOpening.setText(Library.getDecimalPlaceValue(products.getOpening().trim()));
            tvInQty.setText(Library.getDecimalPlaceValue(products.getInQty().trim()));
            tvOutQty.setText(Library.getDecimalPlaceValue(products.getOutQty().trim()));
            tvClosing.setText(Library.getDecimalPlaceValue(products.getClosing().trim()));
        }
    }
}
