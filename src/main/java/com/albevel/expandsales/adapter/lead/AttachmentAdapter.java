/*
 * Lists attached document files, one row per file with its trimmed name and a delete icon. Row
 * clicks do nothing by themselves: tapping the name passes that file's DocumentFiles to
 * OnAttachmentClickListener.onFileNameClick, and tapping the icon passes the view and the row's
 * current adapter position to onDeleteClick. The caller owns any removal. After changing the data,
 * it hands a fresh list to loadWithNewData, which replaces the adapter's list and redraws every
 * row.
 */
package com.albevel.expandsales.adapter.lead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnAttachmentClickListener;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> {

    /**
     * Starts as the caller's own list (not copied); after loadWithNewData it is the adapter's
     * private copy, so later edits to the caller's list are not seen until the next reload.
     */
    private List<DocumentFiles> list;
    private OnAttachmentClickListener listener;

    public AttachmentAdapter(List<DocumentFiles> list, OnAttachmentClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    public void loadWithNewData(List<DocumentFiles> list) {
        // Copying means a caller that clears or reuses its list afterwards does not change what
        // the adapter shows. notifyDataSetChanged then rebinds all rows, since no finer change is
        // reported.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachment, parent, false);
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
        MaterialTextView tvFileName;
        ImageView ivDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFileName = itemView.findViewById(R.id.tvFileName);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }

        public void bind(final DocumentFiles documentFiles) {

            tvFileName.setText(documentFiles.getImageName().trim());
            tvFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFileNameClick(documentFiles);

                }
            });

           ivDelete.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The position is read when the icon is tapped, not when the row was bound, so
                   // it stays correct after earlier rows are removed. RecyclerView can report
                   // NO_POSITION (-1) while an update is still pending.
                   listener.onDeleteClick(view, getAdapterPosition());
               }
           });
        }
    }
}
