/*
 * Shows a list of product images, one ImageView row for each ProductImages entry, loading each
 * entry's file URL with Glide. The list is held as given, not copied, so changes to it show only
 * after the caller notifies the adapter.
 */
package com.albevel.expandsales.adapter.catalogue;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.albevel.expandsales.R;
import com.albevel.expandsales.model.productimage.ProductImages;

import java.util.List;

public class ProductInfoMultipleImageAdapter extends RecyclerView.Adapter<ProductInfoMultipleImageAdapter.MyViewHolder> {

    Context context;
    List<ProductImages> imageFileUrl;


    public ProductInfoMultipleImageAdapter(Context context, List<ProductImages> imageFileUrl) {
        this.context = context;
        this.imageFileUrl = imageFileUrl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_catalogue_productinfo_multipleimage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the file URL of each entry reaches the holder; the other ProductImages fields are
        // not shown.
        holder.bind(imageFileUrl.get(position).getFileURL());
    }

    @Override
    public int getItemCount() {
        return imageFileUrl.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProductImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivProductImage = itemView.findViewById(R.id.iv_productImage);
        }

        /**
         * Called from onBindViewHolder for every row, so it must set the image in both branches to
         * overwrite what the recycled view showed last.
         */
        public void bind(String mFileUrl) {
            // A null or empty URL loads nothing through Glide. A URL that fails to load falls back to the same
            // no-image drawable through error().
            if (!TextUtils.isEmpty(mFileUrl)){
                Glide.with(context)
                        .load(mFileUrl)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.noimageavailble)
                        .into(ivProductImage);

            } else {
                // Clearing cancels any pending Glide load on the recycled view before the fallback
                // picture is set, so a late image from an earlier row cannot replace it.
                Glide.with(context).clear(ivProductImage);
                ivProductImage.setImageResource(R.drawable.noimageavailble);
            }

        }
    }
}
