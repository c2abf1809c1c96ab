/*
 * Renders a list of ItemDetails rows, each with two editable quantity fields, price, colour, size,
 * manufacture date, warranty, a delete button and an optional attachment name. The adapter holds
 * the list and forwards every click to the onInputItemClickListener given at construction, passing
 * along the clicked view, the row's item or its id. loadWithNewData swaps in a copied list and
 * redraws every row. Because holders are recycled, bind sets every field, hint, visibility and
 * listener on each call.
 */
package com.albevel.expandsales.adapter.grn.inputitem;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.grn.onInputItemClickListener;
import com.albevel.expandsales.model.document.ItemDetails;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class InputItemAdapter extends RecyclerView.Adapter<InputItemAdapter.MyViewHolder>  {

    /**
     * Kept as the caller's own list from the constructor until loadWithNewData replaces it with a
     * copy.
     */
    private List<ItemDetails> itemDetailsList ;
    private onInputItemClickListener mListener;

    public InputItemAdapter(List<ItemDetails> itemDetails, onInputItemClickListener listener) {
        this.itemDetailsList = itemDetails;
        this.mListener = listener;
    }

    public void loadWithNewData(List<ItemDetails> itemDetails) {
        // Copying means later edits to the caller's list are not seen until the next load;
        // notifyDataSetChanged then rebinds all rows.
        this.itemDetailsList = new ArrayList<>(itemDetails);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row, parent, false);
        return new MyViewHolder(vView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes straight into itemDetailsList, so the list must not change without a
        // notify call.
        holder.bind(itemDetailsList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }

    /**
     * Inner (non-static) class so its click handlers can reach the adapter's mListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView tvItemBatchNum, tvAvlQtyDoc, tvPrice, tvColor, tvSize, tvMfgDate, tvWarranty;
        TextInputEditText etItemQty, etItemStkQty;
        TextInputLayout tfItemQty, tfItemStkQty;
        ImageButton ibDelete;

        //    For Attachment :
        MaterialTextView tvAttachmentName;
        ConstraintLayout layoutAttachment;

        public MyViewHolder(View view) {
            super(view);

            tvItemBatchNum = view.findViewById(R.id.txt_item_batch_num);
            tvAvlQtyDoc = view.findViewById(R.id.txt_avl_qty);
            tvPrice = view.findViewById(R.id.txt_price);
            tvColor = view.findViewById(R.id.txt_color);
            tvSize = view.findViewById(R.id.txt_size);
            tvMfgDate = view.findViewById(R.id.txt_mfg_date);
            tvWarranty = view.findViewById(R.id.txt_warranty);
            ibDelete = view.findViewById(R.id.ib_delete);

            etItemQty = view.findViewById(R.id.txt_inp_item_qty);
            etItemStkQty = view.findViewById(R.id.txt_inp_item_stk_qty);
            tfItemQty = view.findViewById(R.id.layout_inp_item_qty);
            tfItemStkQty = view.findViewById(R.id.layout_inp_item_stk_qty);

//            For Attachment :
            tvAttachmentName = view.findViewById(R.id.tvAttachmentName);
            layoutAttachment = view.findViewById(R.id.layout_attachment);
        }

        /**
         * Each view is given a value on every call, including fallbacks, so a recycled holder
         * never shows the previous row's data.
         */
        public void bind(final ItemDetails items) {

            tvItemBatchNum.setText(items.getItemBatchNum());

            // Set the QTY
            if(items.getAdjQtyByThisDoc() != null && items.getAdjQtyByThisDoc().length()>0)
                etItemQty.setText(items.getAdjQtyByThisDoc());
            else
                etItemQty.setText("0.00");

//          Set the Stk QTY
            if(items.getAdjStkQtyByThisDoc() != null  && items.getAdjStkQtyByThisDoc().length()>0)
                etItemStkQty.setText(items.getAdjStkQtyByThisDoc());
            else
                etItemStkQty.setText("0.00");

            tvPrice.setText(String.valueOf(items.getItemRate()));
            tvColor.setText(items.getProdColorName());
            tvSize.setText(items.getProdSizeName());


            // The date must have at least 10 characters; only its leading yyyy-MM-dd part is
            // parsed. If parsing fails, the view is cleared.
            try {
                // The first ten characters are converted from yyyy-MM-dd to dd-MM-yyyy, so a value
                // shaped like yyyy-MM-ddTHH:mm:ss shows as dd-MM-yyyy.
                tvMfgDate.setText(Library.getDateWithoutDay(items.getItemMfgDate().substring(0, 10), "yyyy-MM-dd", "dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
                tvMfgDate.setText("");
            }
            tvWarranty.setText(items.getItemWarrantyPeriod());

            // Both quantity fields call the same callback; the listener can tell them apart only
            // by the view v.
            etItemQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onInputQtyCLick(v, items);
                }
            });

            etItemStkQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onInputQtyCLick(v, items);
                }
            });

            ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the item id is sent for deletion, not its position.
                    mListener.onDelete(v, items.getItemId());
                }
            });


            // Set on every bind so the enabled state of a recycled holder does not carry over.
            etItemQty.setEnabled(true);
            etItemStkQty.setEnabled(true);

            // The hint carries the available amount, e.g. an available quantity of 12.5 gives "Qty
            // (Avl - 12.5)".
            tfItemQty.setHint("Qty (Avl - "+items.getAvlQty()+")");
            tfItemStkQty.setHint("Stk Qty (Avl - "+items.getAvlStkQty()+")");

//            For Attachments :

            if(!TextUtils.isEmpty(items.getArchive())) {
                layoutAttachment.setVisibility(View.VISIBLE);
                tvAttachmentName.setText(items.getArchive());
            }
            else
                layoutAttachment.setVisibility(View.GONE);

            // Attached even when the attachment layout is hidden; it sends both the image string
            // and the archive name.
            tvAttachmentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAttachmentClick(items.getImageString(),items.getArchive());
                }
            });

        }
    }


}
