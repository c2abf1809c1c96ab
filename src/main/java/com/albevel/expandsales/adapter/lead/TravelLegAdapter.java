/*
 * Shows itinerary legs stored as DocumentFiles, one row per leg. Each row gets a date line, built
 * from the ';'-separated text in getFreeTextFile, and a remarks line, built from the file comments
 * plus an optional hours value. Tapping the delete icon reports the row to
 * OnLeadItemClickListener.onDeleteClick, and tapping anywhere else on the row reports it to
 * onEditClick. Both pass the position at tap time. loadWithNewData replaces the list with a copy
 * and rebinds every row.
 */
package com.albevel.expandsales.adapter.lead;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnLeadItemClickListener;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.utility.Library;

import java.util.ArrayList;
import java.util.List;

public class TravelLegAdapter extends RecyclerView.Adapter<TravelLegAdapter.MyViewHolder> {

    private List<DocumentFiles> files;
    public OnLeadItemClickListener listener;
    private Context context;

    public TravelLegAdapter(List<DocumentFiles> files, OnLeadItemClickListener listener) {
        this.files = files;
        this.listener = listener;
    }

    /**
     * Copies the list, so later edits to the caller's list appear only after another reload.
     */
    public void loadWithNewData(List<DocumentFiles> files) {
        this.files = new ArrayList<>(files);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_itinerary_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(files.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTravelDate, tvRemarks;
        public ImageView ivDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTravelDate = itemView.findViewById(R.id.tv_date_time);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }

        public void bind(final DocumentFiles files, final OnLeadItemClickListener listener) {

            if (!TextUtils.isEmpty(files.getFreeTextFile())) {
                // ';'-separated fields: [0] date, [1] time, [3] text shown after the date, [4] hours
                String[] split = files.getFreeTextFile().split(";");
                // Field [1] may be missing, so the length is checked before it is read.
                // split drops trailing empty fields but keeps a single space: "d; " gives ["d","
                // "], while "d;;x" gives ["d","","x"].
                if (split.length > 1 && !TextUtils.isEmpty(split[1]) && !split[1].equals(" ")) {
                    // With a time present, the date and time are joined by a space and parsed
                    // together as "dd-MM-yyyy, E hh:mm a", then reshown as day, short month,
                    // weekday and 12-hour time. Field [3], if non-blank, is appended after " - ".
                    String date_time = Library.convertDate(split[0] + " " + split[1], "dd-MM-yyyy, E hh:mm a", "dd-MMM, E hh:mm a");
                    if (split.length > 3) {
                        if (!TextUtils.isEmpty(split[3]) && !split[3].equals(" ")) {
                            tvTravelDate.setText(date_time + " - " + split[3]);
                        } else {
                            tvTravelDate.setText(date_time);
                        }
                    } else {
                        tvTravelDate.setText(date_time);
                    }

                } else {
                    // Without a usable time, only field [0] is reformatted, using the date-only
                    // pattern "dd-MM-yyyy, E". A value with no ';' at all gives a one-element
                    // array and lands here.
                    String date = Library.convertDate(split[0], "dd-MM-yyyy, E", "dd-MMM, E");
                    if (split.length > 3) {
                        if (!TextUtils.isEmpty(split[3]) && !split[3].equals(" ")) {
                            tvTravelDate.setText(date + " - " + split[3]);
                        } else {
                            tvTravelDate.setText(date);
                        }
                    } else {
                        tvTravelDate.setText(date);
                    }
                }

                // Hours come only from a non-blank fifth field: text ending ";3" as field [4]
                // gives remarks "<comments>  (3 Hrs)". Otherwise the remarks are the comments
                // alone.
                if (split.length > 4) {
                    if (!TextUtils.isEmpty(split[4]) && !split[4].equals(" ")) {
                        tvRemarks.setText(files.getFileComments() + "  (" + split[4] + " Hrs)");
                    } else {
                        tvRemarks.setText(files.getFileComments());
                    }
                } else {
                    tvRemarks.setText(files.getFileComments());
                }
            } else {
                // Cleared explicitly so a recycled holder does not keep a previous leg's date.
                tvTravelDate.setText("");
                tvRemarks.setText(files.getFileComments());
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects removals made since the row
                    // was bound.
                    listener.onDeleteClick(view, getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole row acts as the edit target, while the delete icon handles its own
                    // taps separately.
                    listener.onEditClick(view, getAdapterPosition());
                }
            });
        }
    }

}
