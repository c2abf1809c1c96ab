/*
 * Shows a list of item details in a RecyclerView, each row giving quantity, rate and manufacture
 * date, and reports row taps and delete taps to an OnOutputItemClickListener. The adapter holds
 * the list, and onBindViewHolder hands each element to MyViewHolder.bind, which fills the row and
 * attaches fresh click handlers. New data goes through loadWithNewData, which copies the given
 * list and redraws every row.
 */
package com.albevel.expandsales.adapter.grn;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.listener.grn.OnOutputItemClickListener;
import com.albevel.expandsales.model.document.ItemDetails;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

    /**
     * Taken as-is from the constructor, so changes the caller makes to that list show up only
     * after a notify call; loadWithNewData stores its own copy instead.
     */
    private List<ItemDetails> itemDetailsList;
    /**
     * Parse pattern for the manufacture date of rows that carry a batch number.
     */
    private String FETCH_DATE_FORMAT = "MM/dd/yyyy";
    private OnOutputItemClickListener mListener;

    public ItemAdapter(List<ItemDetails> itemDetailsList, OnOutputItemClickListener listener) {
        this.itemDetailsList = itemDetailsList;
        this.mListener = listener;
    }

    public void loadWithNewData(List<ItemDetails> itemDetails){
        // Copying means later edits to the caller's list are not seen until the next load.
        this.itemDetailsList = new ArrayList<>(itemDetails);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.layout_item_add, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(itemDetailsList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView tvItemQty;
        MaterialTextView tvtItemRate;
        MaterialTextView tvItemMfgDate;
        ImageButton ibDelete;

        public MyViewHolder(View view) {
            super(view);
            tvItemQty = (MaterialTextView) view.findViewById(R.id.txt_item_qty);
            tvtItemRate = (MaterialTextView) view.findViewById(R.id.txt_item_rate);
            tvItemMfgDate = (MaterialTextView) view.findViewById(R.id.txt_item_mfg_date);
            ibDelete = (ImageButton) view.findViewById(R.id.ib_delete);
        }

        public void bind(final ItemDetails items) {

            // Quantity and rate both go through ValueFormatter.getFourDecimalPlaceValue before
            // display.
            tvItemQty.setText(ValueFormatter.getFourDecimalPlaceValue(items.getItemQty()));
            tvtItemRate.setText(ValueFormatter.getFourDecimalPlaceValue(items.getItemRate()));

            // The stored date format depends on the kind of row: rows without a batch number hold
            // the date as yyyy-MM-dd, rows with one as MM/dd/yyyy, and both are shown as
            // dd-MM-yyyy.
            if (TextUtils.isEmpty(items.getItemBatchNum())) {
                tvItemMfgDate.setText(Library.convertDate(items.getItemMfgDate(), "yyyy-MM-dd", "dd-MM-yyyy"));
            } else {
                tvItemMfgDate.setText(Library.convertDate(items.getItemMfgDate(), FETCH_DATE_FORMAT, "dd-MM-yyyy"));
            }
            
            // Handlers are reattached on every bind so that a recycled row acts on the item it
            // currently shows.
            ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets one of two forms: the row id with an empty string for rows
                    // without a batch number, or -1 with the item id otherwise, so it has to check
                    // which argument is set.
                    if (TextUtils.isEmpty(items.getItemBatchNum()))
                        mListener.onDeleteClick(view, items.getId(),"");
                    else
                        mListener.onDeleteClick(view, -1,items.getItemId());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick(view, items);
                }
            });
        }
    }
}
