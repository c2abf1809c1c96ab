/*
 * Shows the products chosen for a retail order as rows of layout_order_prod_row, with name,
 * quantity, MRP, amounts, discount and scheme code. Each row's quantity is the product's contact
 * quantity divided by the bulk order quantity given to the constructor, and the per-row amount and
 * the scheme discount are computed from that quotient. Tapping a row hands the product and its
 * bound position to the listener for editing. removeItem and restoreItem change the same list that
 * getData returns, so a removed row can be put back at its old index.
 */
package com.albevel.expandsales.adapter.retailorder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnOrderProductClickListener;
import com.albevel.expandsales.model.retailorder.ProductDocDetails;
import com.albevel.expandsales.model.retailorder.ProductDocs;
import com.albevel.expandsales.utility.Library;

import java.util.ArrayList;
import java.util.List;

public class SelectedProdAdapter extends RecyclerView.Adapter<SelectedProdAdapter.MyViewHolder> {

    private List<ProductDocs> products;
    private Context context;
    private OnOrderProductClickListener listener;
    private String IsNew;
    /**
     * Fixed for the adapter's lifetime; when false, the per-row amount and discount views are
     * hidden for every row.
     */
    private boolean isBulk;
    /**
     * Divisor applied to every product's contact quantity in bind.
     */
    private double bulOrderQyt;
    /**
     * Searched in bind for the entry whose ProdDocID matches a scheme-applied product, to get its
     * scheme code and detail discount percentage.
     */
    private ArrayList<ProductDocDetails> productDocDetails;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvprodname, tvqty, tvMrp, tvTotlAmt, tvTotSAmt, tvdisc,tvScheme;

        public MyViewHolder(View view) {
            super(view);

            tvprodname = (TextView) view.findViewById(R.id.tv_prod);
            tvqty = (TextView) view.findViewById(R.id.tv_qty);
            tvMrp = (TextView) view.findViewById(R.id.tv_mrp);
            tvTotlAmt = (TextView) view.findViewById(R.id.tv_totmrp);
            tvTotSAmt = (TextView) view.findViewById(R.id.tv_disc);
            tvdisc = (TextView) view.findViewById(R.id.tv_discount);

            tvTotSAmt.setVisibility(View.VISIBLE);

            tvScheme = (TextView) view.findViewById(R.id.tv_scheme);
            tvScheme.setVisibility(View.VISIBLE);
        }

        public void bind(final ProductDocs product, final int position) {

            // Contact quantity "24" with bulOrderQyt 12 gives 2.0. A zero divisor gives Infinity,
            // or NaN for 0/0, under double division. Empty or non-numeric text makes parseDouble
            // throw NumberFormatException.
            double categoryQyt=Double.parseDouble(product.getProdContactQty())/bulOrderQyt;

            String prodMrp = "0";
            String totMrpAmt = "0.00";

            if (!TextUtils.isEmpty(product.getProdMRP()))
                prodMrp = String.valueOf(Library.getInt(product.getProdMRP()));

            if (!TextUtils.isEmpty(product.getProdMRPValue()))
                totMrpAmt = product.getProdMRPValue();


            tvprodname.setText(product.getProdDesc());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                tvprodname.setTooltipText(product.getProdDesc());


            tvqty.setText("" + Library.getDecimalPlaceValue(String.valueOf(categoryQyt)));
            tvMrp.setText("Mrp: " + prodMrp);
            // Per-row amount is MRP times the divided quantity: MRP 50 with quantity 2.0 gives
            // 100.
            tvTotSAmt.setText(Library.get2DecimalValue(Double.parseDouble(prodMrp) * categoryQyt));
            tvTotlAmt.setText(Library.getTwoDecimalPlaceValue(totMrpAmt));

            if (!isBulk) {
                tvTotSAmt.setVisibility(View.GONE);
                tvdisc.setVisibility(View.GONE);
            }
            else
            {
                // Type index "11" uses INVISIBLE rather than GONE for the amount and quantity, so
                // those views keep their space in the row while the discount collapses.
                if(product.getProdTypeIndex().equals("11"))
                {
                    tvTotSAmt.setVisibility(View.INVISIBLE);
                    tvdisc.setVisibility(View.GONE);
                    tvqty.setVisibility(View.INVISIBLE);
                }
                else
                {
                    // Both bulk branches set all three views explicitly, because a recycled holder
                    // may still carry the INVISIBLE state from a type "11" row.
                    tvTotSAmt.setVisibility(View.VISIBLE);
                    tvdisc.setVisibility(View.VISIBLE);
                    tvqty.setVisibility(View.VISIBLE);
                }
            }

            String discText="";

            // For scheme products, every detail entry with a matching ProdDocID rewrites the
            // scheme label and discount text, so the last match wins. With no match, discText
            // stays empty.
            if (product.isSchemeApplied())
            {
                 for (ProductDocDetails details : productDocDetails)
                 {
                     if (product.getProdDocID().equals(details.getProdDocID()))
                     {
                         tvScheme.setText(details.getSchemeCode());
                         tvScheme.setVisibility(View.VISIBLE);

                         // A positive percentage discount takes precedence and is shown with a "%"
                         // suffix.
                         if (!TextUtils.isEmpty(product.getProdMRPDiscPercentage()) && Double.parseDouble(product.getProdMRPDiscPercentage()) > 0)
                             discText = Library.get2DecimalValue(product.getProdMRPDiscPercentage()) + "%";
                         else
                         {
                             // Remaining flat discount is the product's discount amount minus MRP
                             // × quantity × detail percentage / 100. For example, discount 30, MRP
                             // 50, quantity 2 and 10% give 30 − 10 = 20.
                             double subTotal=Library.get2DecimalValue(product.getProdMRPDisc()) - ((Library.get2DecimalValue(prodMrp) * categoryQyt) * Library.get2DecimalValue(details.getProdDocDetailDiscPercentage())) /100;

                             // Recomputes the same expression as subTotal for display. A result of
                             // zero or less shows "₹0.00" instead of a negative amount.
                             discText = subTotal>0? "₹" + Library.get2DecimalValue((Library.get2DecimalValue(product.getProdMRPDisc()) - ((Library.get2DecimalValue(prodMrp) * categoryQyt) * Library.get2DecimalValue(details.getProdDocDetailDiscPercentage())) /100)):"₹0.00";
                         }
                     }
                 }

            }
            else
            {
                // Without a scheme, a positive percentage is shown as a percent, otherwise the
                // flat discount amount with a rupee sign; the scheme label is hidden.
                if (!TextUtils.isEmpty(product.getProdMRPDiscPercentage()) && Double.parseDouble(product.getProdMRPDiscPercentage()) > 0)
                    discText = Library.get2DecimalValue(product.getProdMRPDiscPercentage()) + "%";
                else
                    discText = "₹" + Library.get2DecimalValue(product.getProdMRPDisc());

                tvScheme.setVisibility(View.GONE);
            }

            tvdisc.setText("Disc. :" + discText);

            // The listener receives the position captured at this bind, not a value looked up at
            // click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEditClick(product, position);
                }
            });
        }
    }


    /**
     * Stores the given list reference itself, so removeItem and restoreItem act on the caller's
     * list.
     */
    public SelectedProdAdapter(Context context, List<ProductDocs> products, String IsNew, OnOrderProductClickListener listener, boolean isBulk, double bulOrderQyt,ArrayList<ProductDocDetails> productDocDetails) {
        this.products = products;
        this.context = context;
        this.listener = listener;
        this.IsNew = IsNew;
        this.isBulk = isBulk;
        this.bulOrderQyt = bulOrderQyt;
        this.productDocDetails=productDocDetails;
    }

    @Override
    public SelectedProdAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_order_prod_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectedProdAdapter.MyViewHolder holder, int position) {
        ProductDocs product = products.get(position);

        holder.bind(product, position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Removes from the backing list first, then notifies, so the RecyclerView sees a count that
     * matches getItemCount.
     */
    public void removeItem(int position) {
        products.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Reverses removeItem by reinserting the product at the given index and animating the
     * insertion.
     */
    public void restoreItem(ProductDocs product, int position) {
        products.add(position, product);
        notifyItemInserted(position);
    }

    /**
     * Returns the live backing list, including any changes made by removeItem and restoreItem.
     */
    public List<ProductDocs> getData()
    {
        return products;
    }
}
