/*
 * Shows a scrollable list of GRNList document rows and reports a tapped row to the listener.
 * loadNewData swaps in a copy of the given list and redraws every row. Each onBindViewHolder call
 * hands one GRNList to MyViewHolder.bind, which builds the title, reformats the open date, looks
 * up the currency prefix through DBHelper and fills amount, status, stage and product details. The
 * channel ID given to the constructor is the only input to that lookup, so every row shows the
 * same prefix.
 */
package com.albevel.expandsales.adapter.grn;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.grn.OnGRNListClickListener;
import com.albevel.expandsales.model.grn.GRNList;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class GRNListAdapter extends RecyclerView.Adapter<GRNListAdapter.MyViewHolder> {

    /**
     * The adapter's own copy of the rows; loadNewData replaces it rather than adding to it.
     */
    private List<GRNList> grnLists ;
    private DBHelper mDBHelper;
    private OnGRNListClickListener mListener;
    private String channelID,docTypeIndex;

    public GRNListAdapter(DBHelper mDBHelper,String channelID,String docTypeIndex, OnGRNListClickListener listener) {
        grnLists = new ArrayList<>();
        this.mListener = listener;
        this.mDBHelper = mDBHelper;
        this.channelID = channelID;
        this.docTypeIndex = docTypeIndex;
    }

    /**
     * Copies the incoming list, so later changes to the caller's list do not show until this is
     * called again; notifyDataSetChanged then rebinds every visible row.
     */
    public void loadNewData(List<GRNList> grnListData) {
        grnLists.clear();
        grnLists = new ArrayList<>(grnListData);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GRNListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_grn_list, viewGroup, false);

        return new GRNListAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GRNListAdapter.MyViewHolder myViewHolder,final int position) {

        myViewHolder.bind(grnLists.get(position));

    }

    @Override
    public int getItemCount() {
        return grnLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout root;
        MaterialTextView tvDocNum, tvOpenDate, tvVendor, tvDocAmount, tvStatus, tvStage, tvProdDetails;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            tvDocNum = itemView.findViewById(R.id.txt_doc_num);
            tvOpenDate = itemView.findViewById(R.id.txt_open_date);
            tvVendor = itemView.findViewById(R.id.txt_vendor);
            tvDocAmount = itemView.findViewById(R.id.txt_doc_amount);
            tvStatus = itemView.findViewById(R.id.txt_status_name);
            tvStage = itemView.findViewById(R.id.txt_stage_name);
            tvProdDetails = itemView.findViewById(R.id.txt_prod_details);
        }

        /**
         * The title adds vehicle and notes in parentheses only when present. For example, docNum
         * "G1", vehicle "V9" and notes "N" give "G1 ( V9 - N )"; without notes this is "G1 ( V9
         * )", without a vehicle "G1 ( N )", and with neither just "G1".
         */
        public void bind(final GRNList grnLists) {

            String date;
            String currencyName;
            if(!TextUtils.isEmpty(grnLists.getVehicleNum()))
            {
                if(!TextUtils.isEmpty(grnLists.getDocNotes()))
                {
                    tvDocNum.setText(grnLists.getDocNum() + " ( " + grnLists.getVehicleNum() + " - "+ grnLists.getDocNotes() + " )");
                }
                else
                {
                    tvDocNum.setText(grnLists.getDocNum() + " ( " + grnLists.getVehicleNum() + " )");
                }
            }
            else if(!TextUtils.isEmpty(grnLists.getDocNotes()))
            {
                tvDocNum.setText(grnLists.getDocNum() + " ( "+ grnLists.getDocNotes() + " )");
            }
            else
            {
                tvDocNum.setText(grnLists.getDocNum());
            }

            if(grnLists.getDocOpenDate()!=null)
            {
                try {
                    // Only the first ten characters, the yyyy-MM-dd part, are parsed and turned
                    // into dd-MM-yyyy, so the stored value must be at least ten characters long
                    // for substring to succeed.
                    date = Library.getDateWithDay(grnLists.getDocOpenDate().substring(0,10), "yyyy-MM-dd", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A value that does not parse is shown as an empty date rather than failing
                    // the bind.
                    date = "";
                }
                tvOpenDate.setText(date);
            }
            else
                tvOpenDate.setText("");
            tvVendor.setText(grnLists.getContactName());

            // Runs a database query on every bind. The returned prefix is used both for the amount
            // label and to replace "Rs." in the product details.
            currencyName = mDBHelper.getSingleValue("select Currencies.CurrencyPrefix from Channels inner join Currencies on Channels.CurrencyID = Currencies.CurrencyID where Channels.ChannelID = "
                    + channelID);

            tvDocAmount.setText(currencyName + " " + grnLists.getDocAmount());
            tvStatus.setText(grnLists.getDocStatusName());

            // Visibility is set in both branches because holders are recycled. A field hidden for
            // one item would otherwise stay hidden for the next item bound to the same holder.
            if (!TextUtils.isEmpty(grnLists.getStageName()))
            {
                tvStage.setVisibility(View.VISIBLE);
                tvStage.setText(grnLists.getStageName());
            }
            else
                tvStage.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(grnLists.getProdDetails()))
            {
                tvProdDetails.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(currencyName))
                {
                   // Each "Rs." in the details text becomes the channel prefix, so prefix "USD"
                   // turns "Rs.50" into "USD50". With an empty prefix the text is shown unchanged.
                   String txtProdDetail =  grnLists.getProdDetails().replace("Rs.", currencyName);
                   tvProdDetails.setText(txtProdDetail);
                }
                else
                    tvProdDetails.setText(grnLists.getProdDetails());
            }
            else {
                // The text is cleared as well as hidden, so a recycled holder keeps no details
                // from its previous item.
                tvProdDetails.setVisibility(View.GONE);
                tvProdDetails.setText("");
            }

            // A new listener is set on every bind so that it captures this row's item; a recycled
            // holder therefore never reports the item it showed before.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRowClick(grnLists);
                }
            });
        }
    }
}
