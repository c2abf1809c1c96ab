/*
 * Lists a contact's leads, one row per ContactLeads entry, showing a deal line, document number,
 * opening date and an amount with an "Rs." prefix. bind fills each view from the entry and reports
 * a row tap to the listener with that entry. The list is held as given, not copied.
 */
package com.albevel.expandsales.adapter.contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.contacts.OnContactLeadsClickListner;
import com.albevel.expandsales.model.contacts.ContactLeads;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.ArrayList;

public class ContLeadFragAdapter extends RecyclerView.Adapter<ContLeadFragAdapter.MyViewHolder> {

    ArrayList<ContactLeads> contactLeads;
    private OnContactLeadsClickListner listener;

    public ContLeadFragAdapter(ArrayList<ContactLeads> contactLeads, OnContactLeadsClickListner listener) {
        this.contactLeads = contactLeads;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_cont_lead_frag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(contactLeads.get(position));
    }

    @Override
    public int getItemCount() {
        return contactLeads.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView tvDocNum;
        MaterialTextView tvDocDate;
        MaterialTextView tvLeadValue;
        MaterialTextView tvDealName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDealName = itemView.findViewById(R.id.tvDealName);
            tvDocNum = itemView.findViewById(R.id.tvDocNum);
            tvDocDate = itemView.findViewById(R.id.tvDocDate);
            tvLeadValue = itemView.findViewById(R.id.tvLeadValue);
        }

        public void bind(ContactLeads leads) {

            // Example: deal "Renewal" with description "Pricing" gives "Renewal : Pricing"; when
            // both are empty the label is set to empty text, which clears whatever the recycled
            // row showed.
            if (!TextUtils.isEmpty(leads.getDealName())) {
                if (!TextUtils.isEmpty(leads.getDocDesc())){
                    tvDealName.setText(leads.getDealName()  + " : " + leads.getDocDesc());
                } else {
                    tvDealName.setText(leads.getDealName()  + " : ");
                }

            } else {
                if (!TextUtils.isEmpty(leads.getDocDesc())) {
                    tvDealName.setText(leads.getDocDesc());
                } else {
                    tvDealName.setText("");
                }
            }
            tvDocNum.setText(leads.getDocNum());

            try {
                // getDocOpenDate must be non-null; on a ParseException the date view is not set,
                // so a recycled row keeps the date it showed before.
                tvDocDate.setText(Library.getDateWithoutDay(leads.getDocOpenDate().replace("T", " "),
                        "yyyy-MM-dd kk:mm:ss", "dd-MMM-yyyy, E"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A null or empty amount shows "Rs. 0.00"; any other text is shown after the prefix as
            // received, with no formatting.
            if (!TextUtils.isEmpty(leads.getDocAmount())) {
                tvLeadValue.setText("Rs. " + leads.getDocAmount());
            } else {
                tvLeadValue.setText("Rs. 0.00");
            }

            // The lambda captures this entry, so a tap reports the lead the row shows now.
            itemView.setOnClickListener(v -> {
                listener.onItemClick(leads);
            });

        }
    }
}
