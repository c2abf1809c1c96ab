/*
 * Shows logged calls from InteractionHistory records, one row per call. Each row shows the contact
 * name and phone, the call date and time, the duration in minutes and seconds, and, only when
 * present, the description and the next follow-up date. The list is taken once in the constructor
 * and is never replaced, so the caller must update that same list and notify the adapter. Date
 * text is reformatted through Library.convertDate from "yyyy-MM-dd kk:mm:ss" after the ISO 'T'
 * separator becomes a space.
 */
package com.albevel.expandsales.adapter.lead;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.lead.interaction.InteractionHistory;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.MyViewHolder> {

    private List<InteractionHistory> list;

    public CallLogAdapter(List<InteractionHistory> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cal_log, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView tvCallLogTime, tvCallLogDate, tvContactPersonDetails, tvLeadInterValue, tvLeadInterSummary, tvInterDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCallLogTime = itemView.findViewById(R.id.tvCallTime);
            tvCallLogDate = itemView.findViewById(R.id.tvCallDate);
            tvContactPersonDetails = itemView.findViewById(R.id.tvValue);
            tvLeadInterValue = itemView.findViewById(R.id.tvLeadInterValue);
            tvLeadInterSummary = itemView.findViewById(R.id.tvLeadInterSummary);
            // Hidden once when the holder is built; bind never shows it again, so it stays gone on
            // every row, recycled ones included.
            tvLeadInterValue.setVisibility(View.GONE);
            tvInterDate = itemView.findViewById(R.id.tvInterdate);
        }

        public void bind(InteractionHistory history) {

            // Call duration is given in seconds
            int min  = (int) Double.parseDouble(history.getInterCallDuration()) / 60;
            // The cast applies before % and /, so fractions are dropped first: "125.7" becomes
            // 125, giving min 2 and sec 5 and the text "2m : 5 s". A null or non-numeric duration
            // throws out of bind.
            int sec = (int) Double.parseDouble(history.getInterCallDuration()) % 60;

            tvContactPersonDetails.setText(history.getContactPersonName() + " - " + history.getContactPersonPhone());
            // Replacing 'T' turns an ISO timestamp into the "yyyy-MM-dd kk:mm:ss" form, where kk
            // is the hour counted 1–24, before it is reformatted as day, short month, weekday and
            // 12-hour time.
            tvCallLogDate.setText(Library.convertDate(history.getInterCallDateTime().replace("T", " "), "yyyy-MM-dd kk:mm:ss", "dd-MMM, E hh:mm a"));

            tvCallLogTime.setText(min + "m : " + sec + " s");

            // Both the summary and the follow-up date set their visibility in both branches. A
            // recycled holder would otherwise keep a view shown or hidden from its previous row.
            if (!TextUtils.isEmpty(history.getInterDesc())){
                tvLeadInterSummary.setVisibility(View.VISIBLE);
                tvLeadInterSummary.setText(history.getInterDesc());
            }else {
                tvLeadInterSummary.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(history.getInterEndDate())){
                tvInterDate.setVisibility(View.VISIBLE);
                tvInterDate.setText("Next Follow-Up date: " + Library.convertDate(history.getInterEndDate().replace("T", " "), "yyyy-MM-dd kk:mm:ss", "dd-MMM, E hh:mm a"));
            }else {
                tvInterDate.setVisibility(View.GONE);
            }
        }
    }
}
