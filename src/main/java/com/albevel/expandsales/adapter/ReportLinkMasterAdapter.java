/*
 * Lists report links by name in a RecyclerView and passes the tapped ReportLinkMaster to the
 * caller's listener. onCreateViewHolder inflates a single-text row, and MyViewHolder.bind sets the
 * name and the tap handler together. The caller's list is used as passed, so the adapter must be
 * notified after the list changes.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnReportLinkClickListener;
import com.albevel.expandsales.model.rdlcreport.ReportLinkMaster;

import java.util.List;

public class ReportLinkMasterAdapter extends RecyclerView.Adapter<ReportLinkMasterAdapter.MyViewHolder> {

    private List<ReportLinkMaster> reportLinkMasters;
    private Context context;
    private OnReportLinkClickListener listener;

    public ReportLinkMasterAdapter(Context context, List<ReportLinkMaster> reportLinkMasters, OnReportLinkClickListener listener) {
        this.reportLinkMasters = reportLinkMasters;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReportLinkMasterAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_report_link_master, parent, false);
        return new ReportLinkMasterAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportLinkMasterAdapter.MyViewHolder holder, int position) {
        holder.bind(reportLinkMasters.get(position));
    }

    @Override
    public int getItemCount() {
        return reportLinkMasters.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvReportLinkName;

        public MyViewHolder(View view) {
            super(view);
            // Looked up once per holder so that each rebind only replaces the text.
            tvReportLinkName = view.findViewById(R.id.txt_report_link_name);
        }

        public void bind(ReportLinkMaster reportLinkMaster){
            tvReportLinkName.setText(reportLinkMaster.getReportLinkName());

            // A new handler on every bind keeps a recycled row tied to the entry it now shows
            // rather than an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(reportLinkMaster);
                }
            });
        }
    }
}
