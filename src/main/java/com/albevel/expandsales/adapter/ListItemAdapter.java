/*
 * Shows product items as one-line rows of number and name, and reports the tapped row's
 * ProductItem to an OnListItemClickListener; onBindViewHolder just passes the item and listener to
 * the holder's bind.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnListItemClickListener;
import com.albevel.expandsales.model.ProductItem;

import java.util.List;

public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.MyViewHolder> {

    private List<ProductItem> productItem;
    private Context context;
    private final OnListItemClickListener listener;

    public ListItemAdapter(Context context, List<ProductItem> productItem, OnListItemClickListener listener) {
        this.productItem = productItem;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The item at this position and the constructor's listener go to bind, which sets the text
        // and the tap handler.
        holder.bind(productItem.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return productItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItemName;

        public MyViewHolder(View view) {
            super(view);
            tvItemName = (TextView) view.findViewById(R.id.tvItemName);
        }

        public void bind(final ProductItem productItem, final OnListItemClickListener listener) {
            // Example: prodNum "A12" and name "Valve" give "A12 - Valve"; a null part appears as
            // "null" through string concatenation.
            tvItemName.setText(productItem.getProdNum() + " - " + productItem.getProductName());
            // Replaced on every bind, so a recycled row reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(productItem);
                }
            });
        }
    }
}
