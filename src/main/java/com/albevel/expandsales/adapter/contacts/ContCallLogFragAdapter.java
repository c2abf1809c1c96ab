/*
 * Lists a contact's call-log entries, each row showing when the call happened, how long it lasted,
 * who was called, what it concerned and the next follow-up date. bind formats every field from one
 * ContactCallLogs and chooses the incoming or outgoing icon from the duration text. It routes the
 * call and document buttons to the listener with that entry. The list is held as given, not
 * copied.
 */
package com.albevel.expandsales.adapter.contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.contacts.OnContactCalllogClickListner;
import com.albevel.expandsales.model.contacts.ContactCallLogs;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class ContCallLogFragAdapter extends RecyclerView.Adapter<ContCallLogFragAdapter.MyViewHolder> {

    ArrayList<ContactCallLogs> contactCallLogs;
    OnContactCalllogClickListner listener;

    public ContCallLogFragAdapter(ArrayList<ContactCallLogs> contactCallLogs, OnContactCalllogClickListner listener) {
        this.contactCallLogs = contactCallLogs;
        this.listener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_cont_calllog_farg_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(contactCallLogs.get(position));
    }

    @Override
    public int getItemCount() {
        return contactCallLogs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView tvCallLogTime;
        MaterialTextView tvCallLogDate;
        MaterialTextView tvContactPersonDetails;
        MaterialTextView tvLeadInterValue;
        MaterialTextView tvLeadInterSummary;
        MaterialTextView tvInterdate;
        ImageButton ibCall;
        ImageButton ibDocInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCallLogTime = itemView.findViewById(R.id.tvCallTime);
            tvCallLogDate = itemView.findViewById(R.id.tvCallDate);
            tvContactPersonDetails = itemView.findViewById(R.id.tvValue);
            tvLeadInterValue = itemView.findViewById(R.id.tvLeadInterValue);
            tvLeadInterSummary = itemView.findViewById(R.id.tvLeadInterSummary);
            ibCall = itemView.findViewById(R.id.ibCallbtn);
            ibDocInfo = itemView.findViewById(R.id.ibDocInfo);
            tvInterdate = itemView.findViewById(R.id.tvInterdate);
        }

        public void bind(ContactCallLogs callLogs) {

            int iCallDuration;
            int iCallDurMin;
            int iCallDurSec;
            // The duration text must be non-null and numeric, or Double.parseDouble throws; the
            // cast drops the fraction, so "125.70" becomes 125 seconds.
            iCallDuration = (int) Double.parseDouble(callLogs.getInterCallDuration());

            // Split into whole minutes and leftover seconds: 125 gives 2 and 5, which the label
            // below shows as "2m : 5 s".
            iCallDurMin = iCallDuration / 60;
            iCallDurSec = iCallDuration % 60;

            if (!TextUtils.isEmpty(callLogs.getInterCallDateTime())) {
                // The 'T' between date and time is swapped for a space so the text fits the space
                // in the input pattern before Library.convertDate reformats it.
                tvCallLogDate.setText(Library.convertDate(callLogs.getInterCallDateTime().replace("T", " "),
                        "yyyy-MM-dd kk:mm:ss", "dd-MMM, E hh:mm a"));
            } else {
                tvCallLogDate.setText("");
            }


            tvCallLogTime.setText(iCallDurMin + "m : " + iCallDurSec + " s");

            if (!TextUtils.isEmpty(callLogs.getContactPersonName())) {
                // When a name exists the two are joined by concatenation, so a null phone appears
                // as the word null; with no name only the phone is shown.
                tvContactPersonDetails.setText(callLogs.getContactPersonName() + " - " + callLogs.getContactPersonPhone());
            } else {
                tvContactPersonDetails.setText(callLogs.getContactPersonPhone());
            }

            // Example: deal "Renewal" with description "Pricing" shows "Regarding : Renewal :
            // Pricing"; a deal with no description keeps the trailing " : ", and with no deal only
            // the description follows the prefix.
            if (!TextUtils.isEmpty(callLogs.getDealName())) {
                if (!TextUtils.isEmpty(callLogs.getInterDesc())) {
                    tvLeadInterValue.setText("Regarding : " + callLogs.getDealName() + " : " + callLogs.getInterDesc());
                } else {
                    tvLeadInterValue.setText("Regarding : " + callLogs.getDealName() + " : ");
                }
            } else {
                if (!TextUtils.isEmpty(callLogs.getInterDesc())) {
                    tvLeadInterValue.setText("Regarding : " + callLogs.getInterDesc());
                } else {
                    tvLeadInterValue.setText("Regarding : ");
                }
            }

            // The description also fills the summary line, which is set to GONE when the
            // description is empty so it takes no space.
            if (!TextUtils.isEmpty(callLogs.getInterDesc())) {
                tvLeadInterSummary.setText(callLogs.getInterDesc());
                tvLeadInterSummary.setVisibility(View.VISIBLE);
            } else {
                tvLeadInterSummary.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, replacing those left by the entry this recycled row
            // showed before.
            ibCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhoneClick(callLogs);
                }
            });

            ibDocInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDocInfoClick(callLogs);
                }
            });

            // Set only when a start date exists; otherwise the label is cleared.
            if (!TextUtils.isEmpty(callLogs.getInterStartDate())) {
                tvInterdate.setText("Next Follow-Up date: "+Library.convertDate(callLogs.getInterStartDate().replace("T", " "),
                        "yyyy-MM-dd kk:mm:ss", "dd-MMM, E hh:mm a"));
            } else {
                tvInterdate.setText("");
            }

            // Only the exact text "0.00" counts as zero, selecting the incoming icon and hiding
            // the duration; any other text, such as "0", selects the outgoing icon and shows the
            // duration.
            if (callLogs.getInterCallDuration().equals("0.00")) {
                ibCall.setImageResource(R.drawable.incoming_call_new_24);
                tvCallLogTime.setVisibility(View.GONE);
            } else {
                ibCall.setImageResource(R.drawable.outgoing_call_24);
                tvCallLogTime.setVisibility(View.VISIBLE);
            }

        }
    }
}
