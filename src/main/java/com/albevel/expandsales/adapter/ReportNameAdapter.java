/*
 * Shows reports by group name in a RecyclerView and calls the listener with the tapped Report.
 * onBindViewHolder passes the public listener field into MyViewHolder.bind on every bind.
 * Assigning a new listener to that field therefore affects rows bound afterwards, while rows
 * already bound keep the old one until they are rebound.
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
import com.albevel.expandsales.listener.OnReportNameClick;
import com.albevel.expandsales.model.Report;

import java.util.List;

public class ReportNameAdapter extends RecyclerView.Adapter<ReportNameAdapter.MyViewHolder> {
    private List<Report> reports;
    private Context context;
    public OnReportNameClick listener;

    public ReportNameAdapter(Context context,List<Report> reports,OnReportNameClick listener) {
        this.reports=reports;
        this.context = context;
        this.listener=listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_misreports, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(reports.get(position),listener);
    }

    @Override
    public int getItemCount() {
        // The size of the constructor's list, read again on each call.
        return reports.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvReportName;
        public MyViewHolder(View view) {
            super(view);
            tvReportName = view.findViewById(R.id.tvReportName);
        }

        public void bind(Report report,OnReportNameClick listener){
            tvReportName.setText(report.getReportGroupName());

            // Replaced on each bind so a tap on a recycled row reports the Report it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(report);
                }
            });
        }
    }
}
