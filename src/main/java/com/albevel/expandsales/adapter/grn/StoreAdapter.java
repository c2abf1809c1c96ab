/*
 * Shows the store transactions for a product as rows of store name and quantity. Each row has a
 * delete icon that reports the store id to an OnStoreClickListener. The list starts empty, so the
 * adapter shows no rows until loadWithNewData supplies data.
 */
package com.albevel.expandsales.adapter.grn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.grn.OnStoreClickListener;
import com.albevel.expandsales.model.document.ProductStoreTransactions;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * This list always belongs to the adapter: it starts empty and is replaced by a copy on each
     * load.
     */
    private List<ProductStoreTransactions> transactionsList = new ArrayList<>();
    private OnStoreClickListener mListener;

    public StoreAdapter(Context context, OnStoreClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void loadWithNewData(List<ProductStoreTransactions> storesList){

        // Clearing only empties the adapter's previous copy. The caller's list is untouched
        // because the next line stores a new copy.
        this.transactionsList.clear();
        this.transactionsList = new ArrayList<>(storesList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_store, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(transactionsList.get(position));
    }

    @Override
    public int getItemCount() {
        return transactionsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView tvStoreNum;
        MaterialTextView tvTransQty;
        ImageView imageDelete;

        public MyViewHolder(View view) {
            super(view);
            tvStoreNum = (MaterialTextView) view.findViewById(R.id.txt_store_num);
            tvTransQty = (MaterialTextView) view.findViewById(R.id.txt_input_qty);
            imageDelete = (ImageView) view.findViewById(R.id.image_delete);
        }

        public void bind(final ProductStoreTransactions store) {
            // Labels are built by string concatenation, so a null store name appears as the text
            // null.
            tvStoreNum.setText("Store : " + store.getStoreName());
            tvTransQty.setText("Qty : " + store.getStoreQty());
            // The handler is rebound on each bind so that a recycled row deletes the store it
            // currently shows.
            imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDeleteClick(view, store.getStoreId());
                }
            });
        }
    }
}
