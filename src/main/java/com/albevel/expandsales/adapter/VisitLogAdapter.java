/*
 * Lists visit log records in a RecyclerView with visit date, in and out times and their addresses,
 * purpose, a sync icon and a follow-up button shown only for some visits. MyViewHolder.bind fills
 * the text and tints the icon using the stored Context. It also wires two listener actions: a row
 * tap passes the whole VisitLog, and the follow-up button passes its document ID and visit log ID.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnVisitItemClickListener;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.utility.Library;

import java.util.List;

public class VisitLogAdapter extends RecyclerView.Adapter<VisitLogAdapter.MyViewHolder> {
    private List<VisitLog> visitLogs ;
    /**
     * bind needs it to resolve the green and gray tint colours through ContextCompat.
     */
    private Context context ;
    private OnVisitItemClickListener listener;

    public VisitLogAdapter(Context context, List<VisitLog> visitLogs, OnVisitItemClickListener onVisitItemClickListener) {
        this.visitLogs = visitLogs;
        this.context = context;
        this.listener = onVisitItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_visit_log, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(visitLogs.get(position));
    }

    @Override
    public int getItemCount() {
        return visitLogs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvVisitDate,tvInTime,tvInTimeLocationAddress,
                tvOutTime,tvOutTimeLocationAddress,tvPurpose;
        ImageView ivSynced;
        ImageView ibFollowup;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVisitDate = itemView.findViewById(R.id.txt_visit_date);
            tvInTime = itemView.findViewById(R.id.txt_in_time);

            tvInTimeLocationAddress = itemView.findViewById(R.id.tvInTimeLocationAddress);

            tvOutTime = itemView.findViewById(R.id.txt_out_time);
            tvOutTimeLocationAddress = itemView.findViewById(R.id.tvOutTimeLocationAddress);
            tvPurpose = itemView.findViewById(R.id.tvPurpose);
            ivSynced = itemView.findViewById(R.id.iv_synced);
            ibFollowup=itemView.findViewById(R.id.ib_followup_details);

        }

        public void bind(VisitLog visitLog){
            // The stored date is reordered from year-first "yyyy-MM-dd" to day-first "dd-MM-yyyy"
            // for display. The in and out times below are shown as stored.
            tvVisitDate.setText(Library.convertDate(visitLog.getVisitDate(),"yyyy-MM-dd","dd-MM-yyyy"));
            tvInTime.setText(visitLog.getInTime());
            tvInTimeLocationAddress.setText(visitLog.getInTimeLocationAddress());
            tvOutTime.setText(visitLog.getOutTime());
            tvOutTimeLocationAddress.setText(visitLog.getOutTimeLocationAddress());
            tvPurpose.setText(visitLog.getPurpose());
            // Sync status icon: green when synced, gray otherwise
            if(visitLog.getIsSynced() == 1){
                ivSynced.setColorFilter(ContextCompat.getColor(context,R.color.colorLightGreen), PorterDuff.Mode.SRC_IN);
            }else{
                ivSynced.setColorFilter(ContextCompat.getColor(context,R.color.colorLightGray), PorterDuff.Mode.SRC_IN);
            }
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    listener.onItemClick(visitLog);
                }
            });

            // TextUtils.isEmpty treats null and "" alike, so the button shows only when a document
            // ID exists and no inter ID does. For example, DocID "D7" with a null InterID shows
            // it, while any non-empty InterID hides it.
            if(!TextUtils.isEmpty(visitLog.getDocID()) && TextUtils.isEmpty(visitLog.getInterID()))
            {
                ibFollowup.setVisibility(View.VISIBLE);
            }else{
                ibFollowup.setVisibility(View.GONE);
            }
            // The handler is set even when the button is GONE. A gone view receives no taps, so it
            // fires only when visible. It is reset on each bind so it reports the current record's
            // IDs.
            ibFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFollowUpClick(visitLog.getDocID(),visitLog.getVisitLogId());
                }
            });

        }
    }
}
