/*
 * Lists a per-product GST breakdown in a RecyclerView: product name, MRP, either the three
 * CGST/SGST/IGST lines or a single other-charge line, and the total GST. bind chooses between the
 * two layouts from each row's other-charge percentage. The adapter keeps the list it is given and
 * reads it by position each time a row is bound.
 */
package com.albevel.expandsales.adapter.retailorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.retailorder.GSTList;
import com.albevel.expandsales.utility.Library;

import java.util.List;

public class ProdGstDetailAdapter extends RecyclerView.Adapter<ProdGstDetailAdapter.MyViewHolder> {

    private List<GSTList> gstLists;
    private Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvProdNum, tvProdMRP, tvOtherChargeNameCGST, tvOtherChargeNameSGST,
                tvOtherChargeNameIGST, tvotherType, tvTotalGST;


        /**
         * Recomputed on every bind, so a recycled holder never carries the previous row's value.
         */
        public boolean isOtherType = false;

        public MyViewHolder(View view) {
            super(view);
            tvProdNum = view.findViewById(R.id.tvProdNum);
            tvProdMRP = view.findViewById(R.id.tvProdMRP);
            tvOtherChargeNameCGST = view.findViewById(R.id.tvOtherChargeNameCGST);
            tvOtherChargeNameSGST = view.findViewById(R.id.tvOtherChargeNameSGST);
            tvOtherChargeNameIGST = view.findViewById(R.id.tvOtherChargeNameIGST);
            tvotherType = view.findViewById(R.id.tvOtherChargeTypeName);
            tvTotalGST = view.findViewById(R.id.tvTotalGST);
        }

        public void bind(GSTList gstList) {

            //bind data
            tvProdNum.setText(gstList.getProdName());


            // The MRP goes through Library.getDecimalPlaceValue and has " INR" added after it.
            tvProdMRP.setText(Library.getDecimalPlaceValue(gstList.getProdMRP()) + " INR");

            // The percentage arrives as a string. Any value above zero selects the single
            // other-charge line: "5" hides the three GST lines, while "0" shows them. A null or
            // non-numeric string makes parseDouble throw.
            isOtherType = Double.parseDouble(gstList.getOtherChargeTypePercentage()) > 0;
            // All four labels are built on every bind, even the hidden ones, each in the form
            // "<name> <percent>% - <amount> INR".
            String CGST = "CGST " + Library.getDecimalPlaceValue(gstList.getOtherChargeCGSTPercentage()) + "% - " + Library.getDecimalPlaceValue(gstList.getOtherChargeCGSTAmount()) + " INR";
            String SGST = "SGST " + Library.getDecimalPlaceValue(gstList.getOtherChargeSGSTPercentage()) + "% - " + Library.getDecimalPlaceValue(gstList.getOtherChargeSGSTAmount()) + " INR";
            String IGST = "IGST " + Library.getDecimalPlaceValue(gstList.getOtherChargeIGSTPercentage()) + "% - " + Library.getDecimalPlaceValue(gstList.getOtherChargeIGSTAmount()) + " INR";
            String otherType = gstList.getOtherChargeTypeName() + " " + Library.getDecimalPlaceValue(gstList.getOtherChargeTypePercentage()) + "% - " + Library.getDecimalPlaceValue(gstList.getOtherChargeTypeAmount()) + " INR";

            tvOtherChargeNameCGST.setText(CGST);
            tvOtherChargeNameSGST.setText(SGST);
            tvOtherChargeNameIGST.setText(IGST);
            tvotherType.setText(otherType);

            // Both branches set every visibility explicitly, because a recycled row may still hold
            // the opposite state from its last bind.
            if (isOtherType) {
                tvOtherChargeNameCGST.setVisibility(View.GONE);
                tvOtherChargeNameSGST.setVisibility(View.GONE);
                tvOtherChargeNameIGST.setVisibility(View.GONE);
                tvotherType.setVisibility(View.VISIBLE);
            } else {
                tvOtherChargeNameCGST.setVisibility(View.VISIBLE);
                tvOtherChargeNameSGST.setVisibility(View.VISIBLE);
                tvOtherChargeNameIGST.setVisibility(View.VISIBLE);
                tvotherType.setVisibility(View.GONE);
            }

            tvTotalGST.setText(gstList.getTotalGST());

            // set click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


    }


    public ProdGstDetailAdapter(Context context, List<GSTList> gstLists) {
        this.context = context;
        this.gstLists = gstLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_prod_tax_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads the row straight from the list passed to the constructor, so changes the caller
        // makes to that list appear only after a notify call.
        GSTList gstList = gstLists.get(position);
        holder.bind(gstList);
    }

    @Override
    public int getItemCount() {
        return gstLists.size();
    }
}
