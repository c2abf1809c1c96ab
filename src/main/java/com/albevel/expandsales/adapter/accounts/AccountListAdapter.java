/*
 * Shows account vouchers in a RecyclerView, one row per AccountList item, with the row layout
 * chosen by voucher type. loadNewData replaces the rows and redraws them, onCreateViewHolder
 * inflates a row, and MyViewHolder.bind fills it in. Every row shares the voucherTypeIndex given
 * at construction, which decides which account name and amount views are shown. The listener
 * receives the item of any tapped row.
 */
package com.albevel.expandsales.adapter.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.accounts.OnAccountListingClickListener;
import com.albevel.expandsales.model.accounts.AccountList;
import com.albevel.expandsales.utility.Library;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.MyViewHolder> {
    List<AccountList> accountLists;
    private OnAccountListingClickListener listener;
    /**
     * Fixed for the adapter's lifetime and compared as a string in bind, so "4" and "04" would not
     * match the same case.
     */
    private String voucherTypeIndex;

    public AccountListAdapter(String voucherTypeIndex, OnAccountListingClickListener listener){
        this.voucherTypeIndex = voucherTypeIndex;
        this.listener = listener;
    }

    public void loadNewData(List<AccountList> newData){
        // Copies the caller's list, so later edits to newData do not change the rows until
        // loadNewData is called again.
        accountLists = new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_account_listing,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(accountLists.get(position));
    }

    @Override
    public int getItemCount() {
        return accountLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvAccountName, tvVoucherDate, tvVoucherNum, tvAmt, tvNarration ;
        /**
         * Second row holding the credit account name and amount; bind shows it only for the
         * journal codes.
         */
        LinearLayout journalCrAccountLayout;
        TextView tvJournalCrName, tvJournalCrAmt;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvAccountName = itemView.findViewById(R.id.txt_Accountname);
            tvVoucherDate = itemView.findViewById(R.id.txt_voucherentry_date);
            tvVoucherNum = itemView.findViewById(R.id.txt_voucher_num);
            tvAmt = itemView.findViewById(R.id.txt_Amt);
            tvNarration = itemView.findViewById(R.id.txt_narration);
            journalCrAccountLayout = itemView.findViewById(R.id.rowJournalCrLayout);
            tvJournalCrName = itemView.findViewById(R.id.txt_CrAccountname);
            tvJournalCrAmt = itemView.findViewById(R.id.txt_CrAmt);
        }

        public void bind(AccountList accountList){
            try {
                // The 'T' between date and time is replaced by a space so the text fits the
                // "yyyy-MM-dd kk:mm:ss" input pattern; on a ParseException the error is logged and
                // the date view is not set.
                tvVoucherDate.setText(Library.getDateWithDay(
                        (accountList.getVoucherDate().replace("T", " ")),
                        "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // For "154" the row names the credit account, and for "155" the debit account. Any
            // code other than these and the four journal codes matches no case, so name, amount
            // and credit row are not set here.
            switch (voucherTypeIndex){
                case "154":
                    journalCrAccountLayout.setVisibility(View.GONE);
                    tvAmt.setText(accountList.getAmount());
                    tvAccountName.setText(accountList.getCrAccountName());
                    break;
                case "155":
                    journalCrAccountLayout.setVisibility(View.GONE);
                    tvAmt.setText(accountList.getAmount());
                    tvAccountName.setText(accountList.getDrAccountName());
                    break;
                case "4":
                case "42":
                case "43":
                case "44":
                    //For Journal Transactions
                    journalCrAccountLayout.setVisibility(View.VISIBLE);
                    tvAccountName.setText(accountList.getDrAccountName());
                    tvJournalCrName.setText(accountList.getCrAccountName());
                    // Journal rows show the same amount twice, once beside each account, so "500"
                    // becomes "500 Dr." on the debit row and "500 Cr." on the credit row.
                    tvAmt.setText(accountList.getAmount() + " Dr.");
                    tvJournalCrAmt.setText(accountList.getAmount() + " Cr." );
                    break;
            }

            tvVoucherNum.setText(accountList.getVoucherNumber());
            tvNarration.setText(accountList.getRemarks());

            // Set again on every bind so a recycled holder reports the item it currently shows,
            // not one it bound earlier.
            itemView.setOnClickListener(v -> listener.onItemClick(accountList));
        }
    }
}
