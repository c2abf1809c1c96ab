/*
 * Lists marketing entries, one row per MarketingList showing its ASE name, dealer name, contact
 * number, address and dealer type. onBindViewHolder passes the entry and the adapter's public
 * listener to the holder's bind. bind fills the five text views and reports a tap on the whole row
 * with the entry itself.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnMarketingListClickListener;
import com.albevel.expandsales.model.ContactGist;
import com.albevel.expandsales.model.MarketingList;

import java.util.ArrayList;
import java.util.List;

public class MarketingAdapter extends RecyclerView.Adapter<MarketingAdapter.MyViewHolder> {

    /**
     * Public and read again at every bind, so a listener assigned later applies to rows bound
     * after that assignment.
     */
    public OnMarketingListClickListener listener;
    private List<MarketingList> marketingLists;
    private Context context;
    private ArrayList<ContactGist> contactList;

    public MarketingAdapter(Context context, List<MarketingList> marketingLists, OnMarketingListClickListener listener) {
        this.marketingLists = marketingLists;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_marketinglisting, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Delegates to bind with the entry at this position and the current listener.
        holder.bind(marketingLists.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Row count follows the current size of the list passed to the constructor.
        return marketingLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvASEName;
        public TextView tvDealerName;
        public TextView tvContactNum;
        public TextView tvAddress;
        public TextView tvDealerType;

        public MyViewHolder(View view) {
            super(view);
            tvASEName = (TextView) view.findViewById(R.id.tvASEName);
            tvDealerName = (TextView) view.findViewById(R.id.tvDealerName);
            tvContactNum = (TextView) view.findViewById(R.id.tvContactNum);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvDealerType = (TextView) view.findViewById(R.id.tvDealerType);

        }

        public void bind(final MarketingList marketingList, final OnMarketingListClickListener listener) {

            // Each value is shown as the model returns it, with no trimming or empty checks.
            tvASEName.setText(marketingList.getASE_Name());
            tvDealerName.setText(marketingList.getDealerName());
            tvContactNum.setText(marketingList.getContactNumber());
            tvAddress.setText(marketingList.getAddress());
            tvDealerType.setText(marketingList.getDealerType());

            // Replaced on every bind, so a recycled row reports the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(marketingList);
                }
            });
        }
    }
}
