/*
 * Shows an account's transactions in a RecyclerView. Each row carries the voucher number, a
 * reformatted date, a signed amount and an optional account and voucher-type line. loadNewData
 * swaps in a copy of the data, and onBindViewHolder calls bind, catching and logging any
 * ParseException that the date conversion throws. Rows have no click handling.
 */
package com.albevel.expandsales.adapter.accounts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.accounts.AccountTransactions;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountTransactionAdapter extends RecyclerView.Adapter<AccountTransactionAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until loadNewData runs.
     */
    private List<AccountTransactions> mAccountTransactions = new ArrayList<>();

    public void loadNewData(List<AccountTransactions> newData){
        mAccountTransactions.clear();
        mAccountTransactions = new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_acc_trans_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // A ParseException from bind is caught and logged here. The voucher number is set
            // before the date, so that row shows its new number, but its amount and type line are
            // not updated.
            holder.bind(mAccountTransactions.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() { return mAccountTransactions.size();}

    public class MyViewHolder extends RecyclerView.ViewHolder{

        MaterialTextView tvVoucherDate, tvAmount, tvVoucherNum, tvVoucherType;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvVoucherNum = itemView.findViewById(R.id.txt_voucher_num);
            tvVoucherDate = itemView.findViewById(R.id.txt_date);
            tvAmount = itemView.findViewById(R.id.txt_amount);
            tvVoucherType = itemView.findViewById(R.id.tvVoucherType);
        }

        public void bind(AccountTransactions accountTransactions)
                throws ParseException {
            tvVoucherNum.setText(accountTransactions.getVoucherNumber());

            // The 'T' is swapped for a space to match the "yyyy-MM-dd kk:mm:ss" input pattern, and
            // the date is requested in "dd-MM-yyyy" form.
            tvVoucherDate.setText(Library.convertDate(
                    accountTransactions.getVoucherDate().replace("T"," "),
                    "yyyy-MM-dd kk:mm:ss",
                    "dd-MM-yyyy"));

            // Negative amounts show their absolute value with " Cr." and all others show " Dr.",
            // grouped by the en-IN locale, so "-2500" displays as "2,500 Cr.".
            if((Double.parseDouble(accountTransactions.getAmount())) < 0){
                tvAmount.setText(NumberFormat.getNumberInstance(new Locale("en", "in"))
                        .format(Math.abs(Double.parseDouble(accountTransactions.getAmount())))
                        + " Cr.");
            }
            else {
                tvAmount.setText(NumberFormat.getNumberInstance(new Locale("en", "in"))
                        .format(Math.abs(Double.parseDouble(accountTransactions.getAmount())))
                        + " Dr.");
            }

            // TextUtils.isEmpty is true for both null and empty, so the extra line such as "Sales
            // (Invoice)" appears only when an account name is present. Otherwise the line is
            // hidden with GONE and takes no space.
            if(!TextUtils.isEmpty(accountTransactions.getAccountName())){
                tvVoucherType.setText(accountTransactions.getAccountName() + " ("
                        + accountTransactions.getVoucherTypeName() + ")");
                tvVoucherType.setVisibility(View.VISIBLE);
            }
            else
                tvVoucherType.setVisibility(View.GONE);
        }
    }
}
