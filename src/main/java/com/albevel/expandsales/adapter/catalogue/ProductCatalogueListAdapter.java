/*
 * Shows a product catalogue as a RecyclerView list in which each non-null ProductImages entry
 * becomes a tappable row with name, number, type and image, and each null entry becomes a loading
 * row. loadNewData replaces the whole list and redraws it. getItemViewType picks the row kind from
 * whether the entry is null, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills it. A tap on a product row hands its product ID to the listener given at construction, and
 * images are fetched with Glide using the adapter's Context.
 */
package com.albevel.expandsales.adapter.catalogue;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.catalogue.OnCatalogueItemClickListener;
import com.albevel.expandsales.model.productimage.ProductImages;
import com.albevel.expandsales.utility.LocalStorage;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductCatalogueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and tested in onCreateViewHolder: a null list entry
     * maps to VIEW_TYPE_LOADING and any other entry maps to VIEW_TYPE_ITEM.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Set by each LoadingViewHolder constructor, so it refers to the shimmer container of the most
     * recently created loading row.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    private OnCatalogueItemClickListener listener;
    private Context context;
    /**
     * Backing list, in which null entries stand for loading rows; loadNewData replaces it rather
     * than editing it.
     */
    private List<ProductImages> productImagesList;
    private LocalStorage localStorage;
    private String apiBaseUrl;

    public ProductCatalogueListAdapter(Context context, OnCatalogueItemClickListener listener) {

        this.listener = listener;
        this.context = context;
        productImagesList = new ArrayList<>();
        localStorage = new LocalStorage(context);
        apiBaseUrl = localStorage.getApiBaseUrl();
    }

    public void loadNewData(List<ProductImages> modelList) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // loadNewData is called again; a null argument throws NullPointerException from the
        // ArrayList constructor.
        productImagesList = new ArrayList<>(modelList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_catalogue_productlisting, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, not the entry, picks the branch; since getItemViewType makes a
        // loading holder only for a null entry, bind never receives null.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(productImagesList.get(position));
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return productImagesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for the list [A, null], position 0 gives VIEW_TYPE_ITEM and position 1 gives
        // VIEW_TYPE_LOADING, so a trailing null shows a loading row after the products.
        return productImagesList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView imgproduct;
        TextView tvNameNo;
        TextView tvProductNum;
        TextView tvProductType;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgproduct = itemView.findViewById(R.id.img_product);
            tvNameNo = itemView.findViewById(R.id.tvName);
            tvProductNum = itemView.findViewById(R.id.tvProductNo);
            tvProductType = itemView.findViewById(R.id.tvProductType);
        }

        public void bind(ProductImages mPimage) {
            tvNameNo.setText(mPimage.getProdName());
            tvProductNum.setText(mPimage.getProdNum());
            tvProductType.setText(mPimage.getProdTypeName());
            itemView.setOnClickListener(v -> {
                // The lambda captures this product, so a tap reports the ID of the product most
                // recently bound to this row.
                listener.onItemClick(mPimage.getProdID());
            });
            // An image is loaded only when the archive name ends in .jpg or .png, in any letter
            // case. Otherwise the recycled row is reset to the no-image picture.
            if (!TextUtils.isEmpty(mPimage.getArchive()) && (mPimage.getArchive().toLowerCase().endsWith(".jpg") || mPimage.getArchive().toLowerCase().endsWith(".png"))) {

                Glide.with(context)
                        .load(mPimage.getFileURL())
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.noimage)
                        .into(imgproduct);
            } else {
                // Clearing cancels any Glide request still pending for this recycled ImageView, so
                // an older image cannot land on top of the no-image picture.
                Glide.with(context).clear(imgproduct);
                imgproduct.setImageResource(R.drawable.noimage);
            }

        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            mShimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }
}
