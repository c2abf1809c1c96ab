/*
 * Lists account summaries in a RecyclerView, one row per AccountSummarylist, showing account name,
 * group name and closing balance. loadNewData copies and installs the rows, bind fills each row,
 * and a tap passes that row's summary to the listener.
 */
package com.albevel.expandsales.adapter.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.accounts.OnAccountSummaryClickListener;
import com.albevel.expandsales.model.accounts.AccountSummarylist;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountSummaryAdapter extends RecyclerView.Adapter<AccountSummaryAdapter.MyViewHolder> {
    /**
     * Set only by loadNewData, which replaces it with a copy of the supplied list.
     */
    List<AccountSummarylist> accountSummarylist;
    private OnAccountSummaryClickListener listener;
    private String voucherTypeIndex;

    public AccountSummaryAdapter(String voucherTypeIndex, OnAccountSummaryClickListener listener){
        this.listener = listener;
        this.voucherTypeIndex = voucherTypeIndex;
    }

    public void loadNewData(List<AccountSummarylist> newData){
        accountSummarylist = new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_accountsummarylisting,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(accountSummarylist.get(position));
    }

    @Override
    public int getItemCount() {
        return accountSummarylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvAccountName, tvAcctGroupName, tvClosingAmt ;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvAccountName = itemView.findViewById(R.id.txt_Accountname);
            tvAcctGroupName = itemView.findViewById(R.id.txt_AccountGroupname);
            tvClosingAmt = itemView.findViewById(R.id.txt_ClosingAmt);
        }

        public void bind(AccountSummarylist accountSummary){
            tvAccountName.setText(accountSummary.getAccountName());

            // The balance string is parsed as a double. A negative value shows its absolute value
            // with " Cr.", and zero or a positive value shows " Dr.", so "-1500.5" becomes
            // "1,500.5 Cr." and "200" becomes "200 Dr.".
            if((Double.parseDouble(accountSummary.getClosingBalance())) < 0){
                // Formatted with the en-IN locale, which adds digit grouping and, by
                // NumberFormat's default, keeps at most three fraction digits.
                tvClosingAmt.setText(NumberFormat.getNumberInstance(
                        new Locale("en", "in"))
                        .format(Math.abs(Double.parseDouble(
                                accountSummary.getClosingBalance()))) + " Cr.");
            }
            else {
                tvClosingAmt.setText(NumberFormat.getNumberInstance(
                        new Locale("en", "in"))
                        .format(Math.abs(Double.parseDouble(
                                accountSummary.getClosingBalance()))) + " Dr.");
            }

            tvAcctGroupName.setText(accountSummary.getAccGroupName());
            // Reassigned on each bind so a recycled row reports the summary it now displays.
            itemView.setOnClickListener(v -> listener.onItemClick(accountSummary));
        }
    }
}
