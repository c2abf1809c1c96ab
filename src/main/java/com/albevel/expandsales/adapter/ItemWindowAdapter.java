package com.albevel.expandsales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.docleads.ItemWindowActivity;
import com.albevel.expandsales.listener.OnItemWindowClickListener;
import com.albevel.expandsales.model.ProdItem;

import java.util.ArrayList;

/**
 * Lists the items a product's quantity was split into (ItemWindowActivity). Each row shows the
 * batch number, the three dimensions, the qty and the two measures with the labels that
 * ItemWindowActivity.setValueInForm strips ("Length : ", "Width : ", "Height : ", "Qty : ",
 * "M 1 : ", "M 2 : "); the edit and delete buttons report the row's current position to the
 * listener. The activity builds a new adapter after every change.
 */
public class ItemWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ItemWindowActivity activity;
    private final ArrayList<ProdItem> items;
    private final OnItemWindowClickListener listener;

    public ItemWindowAdapter(ItemWindowActivity activity, ArrayList<ProdItem> items, OnItemWindowClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_window_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** A null or blank value shows as "-" after its label. */
    private static String labelled(String label, String value) {
        return label + (value == null || value.trim().isEmpty() ? "-" : value.trim());
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBatch, tvLength, tvWidth, tvHeight, tvQty, tvMeasure1, tvMeasure2;
        private final ImageButton ibEdit, ibDelete;

        ItemViewHolder(View view) {
            super(view);
            tvBatch = view.findViewById(R.id.tv_item_batch);
            tvLength = view.findViewById(R.id.tv_item_length);
            tvWidth = view.findViewById(R.id.tv_item_width);
            tvHeight = view.findViewById(R.id.tv_item_height);
            tvQty = view.findViewById(R.id.tv_item_qty);
            tvMeasure1 = view.findViewById(R.id.tv_item_measure1);
            tvMeasure2 = view.findViewById(R.id.tv_item_measure2);
            ibEdit = view.findViewById(R.id.ib_item_edit);
            ibDelete = view.findViewById(R.id.ib_item_delete);

            // The position is read at click time, so a row that moved reports where it is now.
            ibEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null)
                        listener.onEditClick(v, pos);
                }
            });
            ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null)
                        listener.onDeleteClick(v, pos);
                }
            });
        }

        void bind(ProdItem item) {
            tvBatch.setText(labelled("Batch : ", item.getItemBatchNum()));
            tvLength.setText(labelled("Length : ", item.getItemLength()));
            tvWidth.setText(labelled("Width : ", item.getItemWidth()));
            tvHeight.setText(labelled("Height : ", item.getItemHeight()));
            tvQty.setText(labelled("Qty : ", item.getItemQty()));
            tvMeasure1.setText(labelled("M 1 : ", item.getItemUDF4()));
            tvMeasure2.setText(labelled("M 2 : ", item.getItemUDF5()));
        }
    }
}
