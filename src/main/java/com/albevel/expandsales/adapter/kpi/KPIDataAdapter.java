/*
 * Shows KPIDashboard items as tiles in a RecyclerView and reports taps to an
 * OnKPITileClickListener. Each tile is inflated from layout_kpi_tiles. bind then writes the
 * caption and a formatted value, and attaches a click handler that passes the bound item back to
 * the listener.
 */
package com.albevel.expandsales.adapter.kpi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnKPITileClickListener;
import com.albevel.expandsales.model.kpidashboard.KPIDashboard;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class KPIDataAdapter extends RecyclerView.Adapter<KPIDataAdapter.MyViewHolder> {
    private List<KPIDashboard> kpiDashboards;
    private Context context;
    public OnKPITileClickListener listener;

    public KPIDataAdapter(Context context, List<KPIDashboard> kpiDashboards, OnKPITileClickListener listener) {
        this.kpiDashboards = kpiDashboards;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public KPIDataAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kpi_tiles, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final KPIDataAdapter.MyViewHolder holder, final int position) {
        // Each binding overwrites the holder's value, caption and click handler, so a recycled
        // tile keeps nothing from its previous item.
        holder.bind(kpiDashboards.get(position), this.listener);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView cvKPITiles;
        public TextView tvCaption, tvValue;
        public ConstraintLayout clTilesContainer;

        public MyViewHolder(View v) {
            super(v);
            tvValue = v.findViewById(R.id.tvValue);
            tvCaption = v.findViewById(R.id.tvCaption);
        }

        public void bind(final KPIDashboard kpiDashboard, final OnKPITileClickListener listener) {

            // A null value shows "0" and is not parsed.
            if (kpiDashboard.getValue() != null) {

                // A dot in the text is what adds the " Cr" suffix. "1234567.5" shows as
                // 12,34,567.5 Cr in en-IN grouping, while "1500" shows as 1,500. The default
                // number format keeps at most three fraction digits, so "2.34567" becomes 2.346
                // Cr. Both branches need text that Double.parseDouble accepts, or it throws
                // NumberFormatException.
                if (kpiDashboard.getValue().contains(".")) {
                    double d = Double.parseDouble(kpiDashboard.getValue());
                    tvValue.setText(NumberFormat.getNumberInstance(new Locale("en", "in")).format(d) + " Cr");
                } else {
                    double d = Double.parseDouble(kpiDashboard.getValue());
                    tvValue.setText(NumberFormat.getNumberInstance(new Locale("en", "in")).format(d));
                }

            } else {
                tvValue.setText("0");

            }

            tvCaption.setText(kpiDashboard.getCaption());
            // The handler captures this call's kpiDashboard and listener, so a tap on a recycled
            // tile reports the item bound to it last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(kpiDashboard);

                }


            });

        }

    }

    @Override
    public int getItemCount() {
        // Reads the list the adapter was given, so its current size decides how many tiles exist.
        return kpiDashboards.size();
    }


}
