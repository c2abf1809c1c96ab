/*
 * Shows a sale order's products as rows of layout_lead_bottomsheet, with a name, a description,
 * and bold-labelled quantity, rate and discount percentage. The delete, edit and item-window icons
 * pass the clicked view and the row's current adapter position to the OnLeadItemClickListener. The
 * item-window icon is hidden on every bind.
 */
package com.albevel.expandsales.adapter.saleorder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnLeadItemClickListener;
import com.albevel.expandsales.model.retailorder.ProductDocs;

import java.util.List;

public class SalesOrderProdAdapter extends RecyclerView.Adapter<SalesOrderProdAdapter.MyViewHolder> {

    private List<ProductDocs> productDocs;
    public OnLeadItemClickListener listener;
    private String isSynced = "";
    private Context context;


    public SalesOrderProdAdapter(List<ProductDocs> productDocs, OnLeadItemClickListener listener) {
        this.productDocs = productDocs;
        this.listener = listener;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvProd, tv_Qty, tv_Rate,tv_Discount,tv_Description;
        public ImageView ivDelete, ivEdit,ivItemWindow;

        public MyViewHolder(View view) {
            super(view);
            tvProd = view.findViewById(R.id.tvProd);
            tv_Qty = view.findViewById(R.id.tv_Qty);
            tv_Rate = view.findViewById(R.id.tv_Rate);
            tv_Discount = view.findViewById(R.id.tv_Discount);
            tv_Description=view.findViewById(R.id.tv_Description);
            ivDelete = view.findViewById(R.id.ivDelete);
            ivEdit = view.findViewById(R.id.ivEdit);
            ivItemWindow=view.findViewById(R.id.ivItemWindow);
        }

        public void bind(final ProductDocs productDocs, OnLeadItemClickListener listener) {


            tvProd.setText(productDocs.getProdName());
            // Values are concatenated into HTML, so a null quantity, rate or percentage appears as
            // the text "null".
            tv_Qty.setText( Html.fromHtml("<b>Qty:</b> "+productDocs.getProdDocQty()));
            tv_Rate.setText(Html.fromHtml( "<b>Rate:</b> "+productDocs.getProdMRP()));
            tv_Discount.setText( Html.fromHtml("<b>Discount:</b> "+productDocs.getProdMRPDiscPercentage()+" %"));
            tv_Description.setText(productDocs.getProdDesc());

            // Delete is re-enabled on every bind so a recycled holder never keeps a disabled
            // state.
            ivDelete.setEnabled(true);
            ivItemWindow.setVisibility(View.GONE);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the index reflects inserts and
                    // removals since binding. RecyclerView returns NO_POSITION (−1) while the row
                    // is pending removal.
                    listener.onDeleteClick(view,getAdapterPosition());
                }
            });

            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEditClick(view,getAdapterPosition());
                }
            });

            ivItemWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemWindowClick(view,getAdapterPosition());
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_lead_bottomsheet, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SalesOrderProdAdapter.MyViewHolder holder, int position) {
        ProductDocs productDocs = this.productDocs.get(position);

        // Passes the adapter's listener so all three icon callbacks report to the same handler.
        holder.bind(productDocs,listener);


    }


    @Override
    public int getItemCount() {
        return productDocs.size();
    }



}
