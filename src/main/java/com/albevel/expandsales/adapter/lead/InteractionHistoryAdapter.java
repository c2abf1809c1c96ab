/*
 * Shows a lead's interaction history, one row per InteractionHistory. Each row holds the open
 * date, status, next follow-up date, description, optional notes, contact name and phone, a synced
 * marker and a call button. Date text goes through Library helpers that can throw ParseException.
 * bind catches that for each date and blanks only that field, so one bad date does not leave the
 * rest of the row unfilled. Tapping the call button passes the row's contact phone to
 * OnCallLogIconClickListener.onPhoneClick.
 */
package com.albevel.expandsales.adapter.lead;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.lead.OnCallLogIconClickListener;
import com.albevel.expandsales.model.lead.interaction.InteractionHistory;
import com.albevel.expandsales.utility.Library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InteractionHistoryAdapter extends RecyclerView.Adapter<InteractionHistoryAdapter.MyViewHolder> {

    private List<InteractionHistory> list;
    /**
     * Receives the phone number from each row's call button; the adapter itself does not place the
     * call.
     */
    private OnCallLogIconClickListener listener;

    public InteractionHistoryAdapter(List<InteractionHistory> list, OnCallLogIconClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interaction_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // If a date fails to parse, bind leaves that date blank and still fills the other fields.
        try {
            holder.bind(list.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private String castDate(String date_po) {
        String date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date newDate = sdf.parse(date_po);

            sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            date = sdf.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            date = "";
        }
        return date;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvInterOpenDate, tvInterStatusName, tvInterDate, tvInterDesc,
                tvInterNotes, tvContactPersonNamePhone;
        ImageView imageSynced;
        ImageButton ibCall;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvInterOpenDate = itemView.findViewById(R.id.txt_inter_OpenDate);
            tvInterStatusName = itemView.findViewById(R.id.txt_inter_status_name);
            tvInterDate = itemView.findViewById(R.id.txt_inter_date);
            tvInterDesc = itemView.findViewById(R.id.txt_inter_desc);
            tvInterNotes = itemView.findViewById(R.id.txt_inter_notes);
            imageSynced = itemView.findViewById(R.id.image_synced);
            tvContactPersonNamePhone = itemView.findViewById(R.id.txt_contact_person_name_phone);
            ibCall = itemView.findViewById(R.id.ibCallbtn);
        }

        public void bind(final InteractionHistory history) throws ParseException {

            try {
                // The open date is wrapped in "( ... )" only when formatting succeeds; on a
                // ParseException the view is cleared instead of keeping a recycled row's date.
                tvInterOpenDate.setText("( " + Library.getDateWithoutDay(history.getInterOpenDate()
                        , "yyyy-MM-dd kk:mm:ss", "dd-MMM-yyyy, E kk:mm:ss") + " )");
            } catch (ParseException e) {
                e.printStackTrace();
                tvInterOpenDate.setText("");
            }
            // The status and description are trimmed before display, so they must not be null.
            tvInterStatusName.setText(history.getInterStatusName().trim());
            try {
                // The end date is trimmed before parsing, so stray spaces around the stored value
                // do not cause a ParseException.
                tvInterDate.setText("Next Follow-Up date: " + Library.getDateWithDay(history.getInterEndDate().trim(), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
                tvInterDate.setText("");
            }
            tvInterDesc.setText(history.getInterDesc().trim());


            if (!TextUtils.isEmpty(history.getInterNotes())){
                tvInterNotes.setVisibility(View.VISIBLE);
                tvInterNotes.setText(history.getInterNotes().trim());
            }else {
                tvInterNotes.setVisibility(View.GONE);
            }
            tvContactPersonNamePhone.setText(history.getContactPersonName() + " - " + history.getContactPersonPhone());

            // The button is offered only when a non-empty phone number exists; the name-and-phone
            // line above is still written either way.
            if (history.getContactPersonPhone() != null && history.getContactPersonPhone().length() > 0) {
                ibCall.setVisibility(View.VISIBLE);
            } else {
                ibCall.setVisibility(View.GONE);
            }
            // Only the exact string "1" counts as synced. INVISIBLE, unlike GONE, keeps the icon's
            // space, so synced and unsynced rows line up.
            if (history.getIsSynced().equals("1")) {
                imageSynced.setVisibility(View.VISIBLE);
            } else {
                imageSynced.setVisibility(View.INVISIBLE);
            }
            // The listener is set again on every bind and captures this row's history. A recycled
            // holder therefore dials the current row's phone, not the one it showed before.
            ibCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPhoneClick(history.getContactPersonPhone());
                }
            });

        }

    }
}
