/*
 * Lists products in a RecyclerView. Each row is labelled with the product number and name, and
 * shaded when the product has attributes. onBindViewHolder passes the product and the shared
 * listener to MyViewHolder.bind, which sets the label, makes a tap report the whole ProductItem
 * and chooses the background. Each holder remembers its row's original background so the shading
 * can be undone when the holder is reused.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnListItemClickListener;
import com.albevel.expandsales.model.ProductItem;

import java.util.List;

public class ProdMappingItemAdapter extends RecyclerView.Adapter<ProdMappingItemAdapter.MyViewHolder> {
    private List<ProductItem> productItem;
    private Context context;
    /**
     * One final listener serves every row, so it cannot be swapped after construction.
     */
    private final OnListItemClickListener listener;

    public ProdMappingItemAdapter(Context context, List<ProductItem> productItem, OnListItemClickListener listener) {
        this.productItem = productItem;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ProdMappingItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item, parent, false);
        return new ProdMappingItemAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProdMappingItemAdapter.MyViewHolder holder, int position) {
       holder.bind(productItem.get(position),listener);


    }

    @Override
    public int getItemCount() {
        return productItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItemName;
        private final Drawable defaultBackground;

        public MyViewHolder(View view) {
            super(view);
            tvItemName = (TextView) view.findViewById(R.id.tvItemName);
            // Captured before any bind changes the background. This is the drawable restored for
            // products without attributes.
            defaultBackground = view.getBackground();
        }

        public void bind(ProductItem productItem, OnListItemClickListener listener){

            // For example, product number "P1" and name "Bolt" produce the label "P1 - Bolt".
            tvItemName.setText(productItem.getProdNum() + " - " + productItem.getProductName());
            // Set again on every bind so a recycled row reports the product it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(productItem);
                }
            });

            // Products with attributes are highlighted
            if (productItem.getProdHasAttributes().equals("1")) {

                // The flag is compared as the string "1"; any other value restores the row's own
                // background.
                itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
            } else {
                itemView.setBackground(defaultBackground);
            }
        }
    }
}
