/*
 * Shows a list of assets in a RecyclerView. onCreateViewHolder inflates one row layout,
 * MyViewHolder looks up its three text views once per row, and onBindViewHolder fills them from
 * the asset at that position. The constructor keeps the caller's list itself, and getItemCount
 * reads that same list's size.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.assets.Assets;

import java.util.List;

/**
 * Shows the channel's fixed assets on the reconcile screen. Assets marked reconciled ("1") get a
 * green row.
 */
public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.MyViewHolder> {
    private List<Assets> assets;
    private Context context;

    public AssetsAdapter(Context context, List<Assets> assets) {
        this.context = context;
        this.assets = assets;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_assets_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Assets asset = assets.get(position);
        holder.tvAssetCode.setText(asset.getAssetCode());
        holder.tvAssetDesc.setText(asset.getAssetDesc());
        holder.tvAssetStatus.setText(asset.getAssetStatusName());
        // Calling equals on the literal means a null reconciled value does not throw; null or any
        // value other than "1" gives a white row.
        if ("1".equals(asset.getAssetReconciled())) {
            // Both branches set a colour because rows are recycled, so a green row reused for an
            // unreconciled asset would otherwise stay green.
            holder.itemView.setBackgroundColor(Color.parseColor("#C8E6C9"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAssetCode;
        public TextView tvAssetDesc;
        public TextView tvAssetStatus;

        public MyViewHolder(View view) {
            super(view);
            tvAssetCode = view.findViewById(R.id.tv_asset_code);
            tvAssetDesc = view.findViewById(R.id.tv_asset_desc);
            tvAssetStatus = view.findViewById(R.id.tv_asset_status);
        }
    }
}
